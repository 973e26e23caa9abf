/*
 * Drives the RecyclerView of shoes in MyShoesFragment, with one row per shoe followed by a final
 * row for choosing no shoe. The list viewTypes holds one layout id per position and serves as both
 * the item count and the view type, and onCreateViewHolder inflates that layout id directly. The
 * selection lives on the fragment. shoesId, where -1 means no shoe, decides which radio button is
 * checked on bind. Tapping a row's radio area or the no-shoe row updates shoesId and
 * selectedIndex, calls onShoesSelectionChanged and asks the fragment's viewModel to store the
 * choice for recordId. Tapping the body of a shoe row opens MyShoesDetailInfoFragment instead.
 */
package cn.peltetro.rq.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;
import cn.peltetro.rq.bean.Shoes;
import cn.peltetro.rq.page.shoes.MyShoesDetailInfoFragment;
import cn.peltetro.rq.page.shoes.MyShoesFragment;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.peltetro.peltetro.R;

import image.ImageLoader;

import utils.DensityUtil;
import app.common2.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyShoesFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Adapter positions 0 to shoes.size()-1 map one to one onto this list.
     */
    private ArrayList<Shoes> shoes = new ArrayList<>();
    /**
     * Holds one layout id per adapter position. After setShoes it has one more entry than shoes,
     * and the last entry is item_no_shoe.
     */
    private List<Integer> viewTypes = new ArrayList<>();
    private MyShoesFragment fragment;
    /**
     * Replaced each time a detail page is opened, so it holds the most recently created detail
     * fragment.
     */
    public MyShoesDetailInfoFragment detailFragment;

    public MyShoesFragmentAdapter(MyShoesFragment fragment) {
        this.fragment = fragment;
        // Before any data arrives, the list shows only the no-shoe row, so getItemCount returns 1.
        viewTypes.clear();
        viewTypes.add(R.layout.item_no_shoe);
    }

    public void setShoes(List<Shoes> shoes) {
        // The list passed in must be an ArrayList, or this cast throws ClassCastException. It is
        // kept by reference, not copied.
        this.shoes = (ArrayList<Shoes>) shoes;
        // Rebuilt from scratch. For example, three shoes give the types shoe, shoe, shoe, no-shoe
        // and a count of 4.
        viewTypes.clear();
        for (int i=0; i<this.shoes.size(); i++)
            viewTypes.add(R.layout.layout_my_shoes_item);
        viewTypes.add(R.layout.item_no_shoe);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a layout resource id rather than a small index, and onCreateViewHolder passes it
        // straight to inflate.
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. MyViewHolder reads shoes at the same position, which
        // works because shoe rows come first.
        if (holder instanceof MyViewHolder) {
            MyViewHolder h = (MyViewHolder)holder;
            h.bind(position);
        } else if (holder instanceof NoShoeViewHolder) {
            NoShoeViewHolder h = (NoShoeViewHolder)holder;
            h.bindNoShoe();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.layout_my_shoes_item:
                viewHolder = new MyViewHolder(view);
                break;
            case R.layout.item_no_shoe:
                viewHolder = new NoShoeViewHolder(view);
                break;
            default:
                // Rejects any view type that viewTypes does not produce.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_layout_my_shoes_item)
        RadioButton radioButton;

        @BindView(R.id.iv_layout_my_shoes_item)
        ImageView imageView;

        @BindView(R.id.tv_layout_my_shoes_item_name)
        TextView tvName;

        @BindView(R.id.tv_layout_my_shoes_item_km)
        TextView tvDistance;

        @BindView(R.id.tv_layout_my_shoes_item_time)
        TextView tvTime;

        @BindView(R.id.tv_layout_my_shoes_item_pace)
        TextView tvPace;

        @BindView(R.id.pb_layout_my_shoes_item)
        ProgressBar progressBar;

        /***clickable element***/
        @BindView(R.id.container_shoes_radio_button)
        FrameLayout containerOfRadioButton;

        View itemView;
        /**
         * The shoe last bound to or selected in this row. The row click reads it to open that
         * shoe's detail.
         */
        Shoes shoe;

        /***binding views***/
        MyViewHolder(View v) {
            super(v);
            itemView = v;
            ButterKnife.bind(this, v);

            // A tap on the row opens the detail page of whichever shoe is bound at that moment.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShoeDetail(shoe);
                }
            });

            containerOfRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks the radio button of every visible row, including the no-shoe row
                    // since it uses the same id, because no RadioGroup links buttons in separate
                    // rows. Rows off screen are not reached here and pick up the new state from
                    // shoesId when they are rebound.
                    int childCount = fragment.rvMyShoes.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = fragment.rvMyShoes.getChildAt(i);
                        RadioButton rb = child.findViewById(R.id.rb_layout_my_shoes_item);
                        rb.setChecked(false);
                    }
                    radioButton.setChecked(true);

                    // Skips the update when the position is unknown (NO_POSITION is -1) or falls
                    // outside the shoe range.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < shoes.size()) {
                        shoe = shoes.get(getAdapterPosition());
                        // selectedIndex receives the shoe id, not a list position.
                        fragment.selectedIndex = shoe.id;
                        fragment.shoesId = shoe.id;
                        fragment.onShoesSelectionChanged();
                        fragment.viewModel.updateRecordShoes(fragment.recordId, shoe.id);
                    }
                }
            });
        }

        void showShoeDetail(Shoes shoe) {
            if (shoe == null) {
                return;
            }

            // Replaces the content of container_common with the detail page and adds the change to
            // the back stack under the list fragment's class name, so Back returns to the list.
            FragmentManager fm = fragment.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            // The shoe reaches the detail fragment as a Serializable under the key "shoes".
            bundle.putSerializable("shoes", shoe);

            detailFragment = new MyShoesDetailInfoFragment();
            detailFragment.setArguments(bundle);

            ft.replace(R.id.container_common, detailFragment);
            ft.addToBackStack(fragment.getClass().getSimpleName());
            ft.commit();
        }

        public void bind(int position) {
            shoe = shoes.get(position);
            if (shoe != null) {
                // The radio button is checked exactly when this shoe is the fragment's current
                // choice.
                if (shoe.id == fragment.shoesId)
                    radioButton.setChecked(true);
                else
                    radioButton.setChecked(false);

                tvName.setText(shoe.shoes_name);
                // Distance is truncated, not rounded, so 12.9 shows as "12 km".
                tvDistance.setText(String.format(Locale.getDefault(), "%d km", (int)shoe.distance));
                tvPace.setText(TimeUtil.formatPace(shoe.avg_speed, false));
                tvTime.setText(shoe.total_time);
                // Without a target distance, the bar's max equals the distance and the bar shows
                // full. With a target, a distance of 300 and tar_distance of 500 give 300 of 500.
                if (shoe.tar_distance <= 0f) {
                    progressBar.setMax((int) shoe.distance);
                } else {
                    progressBar.setMax((int) shoe.tar_distance);
                }
                progressBar.setProgress((int) shoe.distance);

                // Sets a corner radius of 6 dp, converted to pixels for the current screen
                // density.
                RequestOptions options = RequestOptions.bitmapTransform
                        (new RoundedCorners(DensityUtil.dp2px(MyApplication.getAppContext(),6)));

                ImageLoader.with(MyApplication.getAppContext())
                        .load(shoe.pic_url)
                        .apply(options)
                        .placeholder(2131231346)
                        .into(imageView);
            }
        }
    }

    class NoShoeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_layout_my_shoes_item)
        RadioButton noShoeButton;

        NoShoeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Checked only when the fragment's shoesId is -1, the value meaning no shoe.
         */
        void bindNoShoe() {
            // Checked state is set both ways because the row may be recycled and rebound.
            noShoeButton.setChecked(fragment.shoesId == -1);
        }

        @OnClick(R.id.rb_layout_my_shoes_item)
        void noShoeButtonPressed() {
            selectNoShoe();
        }

        @OnClick(R.id.no_shoe_layout)
        void tapNoShoeLayout() {
            selectNoShoe();
        }

        /**
         * Shared by both click handlers. It clears every visible radio button, writes -1 to both
         * shoesId and selectedIndex, checks this row, then reports the change.
         */
        void selectNoShoe() {
            int childCount = fragment.rvMyShoes.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = fragment.rvMyShoes.getChildAt(i);
                RadioButton rb = child.findViewById(R.id.rb_layout_my_shoes_item);
                rb.setChecked(false);
            }

            fragment.shoesId = -1;
            fragment.selectedIndex = -1;
            noShoeButton.setChecked(true);
            fragment.onShoesSelectionChanged();
            // A null shoe id records that no shoe is attached to the record.
            fragment.viewModel.updateRecordShoes(fragment.recordId, null);
        }
    }
}
