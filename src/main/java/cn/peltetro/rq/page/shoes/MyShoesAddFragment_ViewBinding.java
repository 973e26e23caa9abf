/*
 * Connects a MyShoesAddFragment to the views of its inflated layout. The constructor looks up each
 * view by ID, stores it in the fragment's fields, and sends clicks on seven of them to the
 * fragment's single onViewClicked(View) handler. The clickable views are also kept here, so
 * unbind() can later detach their listeners and clear every fragment field it set. The constructor
 * runs once with the fragment's root view before the fragment uses those fields, and unbind() may
 * succeed only once after that.
 */
package cn.peltetro.rq.page.shoes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

/**
 * As an Unbinder, the whole binding can be released through one unbind() call when the fragment's
 * view is torn down.
 */
public class MyShoesAddFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), and that null is how a second unbind() call is detected.
     */
    private MyShoesAddFragment target;

    /**
     * This and the View fields below are kept only so unbind() can remove their click listeners;
     * the typed references live on the fragment.
     */
    private View brandInputView;

    private View clearBrandView;

    private View modelInputView;

    private View nameInputView;

    private View colorInputView;

    private View goalKmInputView;

    private View photo0View;

    private View saveView;

    /**
     * Every lookup is required: a missing ID or a view of the wrong class throws here with a
     * message naming the field, so the layout and the fragment must agree before the screen can
     * open. source is the root view that all IDs are searched in.
     */
    public MyShoesAddFragment_ViewBinding(final MyShoesAddFragment target, View source) {
        this.target = target;

        // The header gets no listener, so unbind() only clears its field and has no listener to
        // remove.
        target.shv = Utils.findRequiredViewAsType(source, R.id.shv_my_shoes_edit,
                "field 'shv'", SettingHeaderView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_brand,
                "field 'etInputBrand' and method 'onViewClicked'");
        target.etInputBrand = Utils.castView(view, R.id.et_my_shoes_edit_input_brand,
                "field 'etInputBrand'", EditText.class);
        this.brandInputView = view;
        // Every listener calls the same onViewClicked, so the fragment has to tell the source
        // apart by clickedView's ID; the debouncing wrapper drops repeat clicks that come in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_my_shoes_edit_clear_brand,
                "field 'ivClearBrand' and method 'onViewClicked'");
        target.ivClearBrand = Utils.castView(view, R.id.iv_my_shoes_edit_clear_brand,
                "field 'ivClearBrand'", ImageView.class);
        this.clearBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_model,
                "field 'etInputModel' and method 'onViewClicked'");
        target.etInputModel = Utils.castView(view, R.id.et_my_shoes_edit_input_model,
                "field 'etInputModel'", EditText.class);
        this.modelInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_name,
                "field 'etInputName' and method 'onViewClicked'");
        target.etInputName = Utils.castView(view, R.id.et_my_shoes_edit_input_name,
                "field 'etInputName'", EditText.class);
        this.nameInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_color,
                "field 'etInputColor' and method 'onViewClicked'");
        target.etInputColor = Utils.castView(view, R.id.et_my_shoes_edit_input_color,
                "field 'etInputColor'", EditText.class);
        this.colorInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_my_shoes_edit_input_goal_km,
                "field 'etInputGoalKm' and method 'onViewClicked'");
        target.etInputGoalKm = Utils.castView(view, R.id.et_my_shoes_edit_input_goal_km,
                "field 'etInputGoalKm'", EditText.class);
        this.goalKmInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The tip and the image get no listener; the photo click is bound to clPhoto0 below.
        target.tvPhoto0Tip = Utils.findRequiredViewAsType(source,
                R.id.tv_my_shoes_edit_photo0_tip, "field 'tvPhoto0Tip'", TextView.class);

        target.ivPhoto0 = Utils.findRequiredViewAsType(source, R.id.iv_my_shoes_edit_photo0,
                "field 'ivPhoto0'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.cl_my_shoes_edit_photo0,
                "field 'clPhoto0' and method 'onViewClicked'");
        target.clPhoto0 = Utils.castView(view, R.id.cl_my_shoes_edit_photo0,
                "field 'clPhoto0'", androidx.constraintlayout.widget.ConstraintLayout.class);
        this.photo0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_my_shoes_edit_save,
                "field 'btnSave' and method 'onViewClicked'");
        // Only verifies the view type; the button is not kept on the fragment
        Utils.castView(view, R.id.btn_my_shoes_edit_save, "field 'btnSave'",
                Button.class);
        // The save button is held only here, so this field is the one reference unbind() has for
        // detaching its listener.
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The anonymous listeners capture target, so removing them along with nulling the fragment's
     * fields stops the views from keeping the fragment reachable.
     */
    @Override
    public void unbind() {
        MyShoesAddFragment myShoesAddFragment = this.target;
        if (myShoesAddFragment != null) {
            // target is cleared first, so a repeated call finds null and falls through to the
            // exception.
            this.target = null;
            myShoesAddFragment.shv = null;
            myShoesAddFragment.etInputBrand = null;
            myShoesAddFragment.ivClearBrand = null;
            myShoesAddFragment.etInputModel = null;
            myShoesAddFragment.etInputName = null;
            myShoesAddFragment.etInputColor = null;
            myShoesAddFragment.etInputGoalKm = null;
            myShoesAddFragment.tvPhoto0Tip = null;
            myShoesAddFragment.ivPhoto0 = null;
            myShoesAddFragment.clPhoto0 = null;
            this.brandInputView.setOnClickListener(null);
            this.brandInputView = null;
            this.clearBrandView.setOnClickListener(null);
            this.clearBrandView = null;
            this.modelInputView.setOnClickListener(null);
            this.modelInputView = null;
            this.nameInputView.setOnClickListener(null);
            this.nameInputView = null;
            this.colorInputView.setOnClickListener(null);
            this.colorInputView = null;
            this.goalKmInputView.setOnClickListener(null);
            this.goalKmInputView = null;
            this.photo0View.setOnClickListener(null);
            this.photo0View = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            return;
        }
        // Reached only when this binding was already unbound.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
