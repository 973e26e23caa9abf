/*
 * Supplies a RecyclerView with six fixed tool cards, each showing an image, title and description
 * chosen by its position. onCreateViewHolder inflates the card layout, and the holder binds its
 * views through ButterKnife. onBindViewHolder passes the position to bindData, which picks the
 * drawable and strings. A tap on a card's image goes to toolButtonPressed, which reports the
 * holder's adapter position to the listener given at construction.
 */
package cn.peltetro.rq.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.peltetro.rq.MyApplication;

import com.peltetro.peltetro.R;

import com.bumptech.glide.Glide;

public class TrainingToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case presses on cards are ignored.
     */
    private TrainingToolsAdapter.ToolClickListener listener;

    /**
     * A non-static inner class, so toolButtonPressed can reach the adapter's listener.
     */
    class ToolsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tools_imageView)
        ImageView imageView;
        @BindView(R.id.tools_title_textView)
        TextView titleTextView;
        @BindView(R.id.tools_detail_textView)
        TextView detailTextView;

        ToolsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which bindData needs before it can set anything.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Positions 0 to 5 each set all three views. Any other position falls to default and
         * leaves the views as they were last bound, which matters because holders are recycled.
         */
        public void bindData(int pos) {
            switch (pos) {
                case 0:
                    // The model is null, so Glide shows the placeholder image.
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_card1)
                            .into(imageView);
                    titleTextView.setText(R.string.training_tools_card1_title);
                    detailTextView.setText(R.string.training_tools_card1_des);
                    break;
                case 1:
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_card2)
                            .into(imageView);
                    titleTextView.setText(R.string.training_tools_card2_title);
                    detailTextView.setText(R.string.training_tools_card2_des);
                    break;
                case 2:
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_card3)
                            .into(imageView);
                    titleTextView.setText(R.string.training_tools_card3_title);
                    detailTextView.setText(R.string.training_tools_card3_des);
                    break;
                case 3:
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_card4)
                            .into(imageView);
                    titleTextView.setText(R.string.training_tools_card4_title);
                    detailTextView.setText(R.string.training_tools_card4_des);
                    break;
                // Positions 4 and 5 use drawables and strings outside the numbered card series,
                // but they load the same way.
                case 4:
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_line_bot)
                            .into(imageView);
                    titleTextView.setText(R.string.line_run_bot);
                    detailTextView.setText(R.string.your_running_assistant);
                    break;
                case 5:
                    Glide.with(MyApplication.getContext())
                            .load((Drawable) null)
                            .placeholder(R.drawable.tools_store)
                            .into(imageView);
                    titleTextView.setText(R.string.rq_store);
                    detailTextView.setText(R.string.rq_store_note);
                    break;
                default:
                    break;
            }
        }

        @OnClick(R.id.tools_imageView)
        void toolButtonPressed() {
            if (listener == null) return;

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed on unchanged.
            listener.onToolClick(getAdapterPosition());
        }
    }

    public TrainingToolsAdapter(ToolClickListener toolClickListener) {
        this.listener = toolClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check guards the cast; onCreateViewHolder only creates this one holder type.
        if (holder instanceof TrainingToolsAdapter.ToolsViewHolder) {
            ((ToolsViewHolder) holder).bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card layout params suited
        // to the RecyclerView without adding it, since the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tool_cardview, parent, false);
        return new TrainingToolsAdapter.ToolsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must match the cases in bindData. A larger count shows cards that keep stale content,
        // and a smaller one drops the last cards.
        return 6;
    }

    /**
     * pos is the adapter position of the tapped card, 0 to 5 in the order bindData uses.
     */
    public interface ToolClickListener {
        void onToolClick(int pos);
    }

}
