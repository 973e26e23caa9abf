/*
 * Binds the edit fragment's views by id and routes six clickable views to its onViewClicked
 * through debouncing click listeners. The constructor fills the fragment's fields and keeps each
 * clickable view in a field of its own. unbind nulls those fields and removes the listeners, and
 * it throws if called a second time. The remark-clear text and the save button are cast only into
 * locals, so just their listeners reach the fragment.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class CountdownEventEditFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private CountdownEventEditFragment target;

    private View clearNameView;
    private View setTopView;
    private View otherView;
    private View dateView;
    private View clearRemarkView;
    private View saveView;

    public CountdownEventEditFragment_ViewBinding(final CountdownEventEditFragment target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing from the layout, with the field name in the message.
        target.shvCountdownEventDelete = Utils.findRequiredViewAsType(source, R.id.shv_countdown_event_edit, "field 'shvCountdownEventDelete'", SettingHeaderView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_countdown_event_edit_name, "field 'etName'", EditText.class);
        // Looked up and cast in two steps because the same view also needs a click listener kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_countdown_event_edit_clear_name, "field 'ivClearName' and method 'onViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_countdown_event_edit_clear_name, "field 'ivClearName'", ImageView.class);
        clearNameView = view;
        // DebouncingOnClickListener guards against rapid repeated clicks before forwarding the
        // view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_countdown_event_edit_set_top, "field 'ivSetTop' and method 'onViewClicked'");
        target.ivSetTop = Utils.castView(view, R.id.iv_countdown_event_edit_set_top, "field 'ivSetTop'", ImageView.class);
        setTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_countdown_event_edit_other, "field 'etOther' and method 'onViewClicked'");
        target.etOther = Utils.castView(view, R.id.et_countdown_event_edit_other, "field 'etOther'", EditText.class);
        otherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rgCountdownEventEdit = Utils.findRequiredViewAsType(source, R.id.rg_countdown_event_edit, "field 'rgCountdownEventEdit'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_countdown_event_edit_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_countdown_event_edit_date, "field 'tvDate'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_countdown_event_edit_clear_remark, "field 'tvClearRemark' and method 'onViewClicked'");
        // Kept only as a local; the fragment has no field for this view.
        TextView tvClearRemark = Utils.castView(view, R.id.tv_countdown_event_edit_clear_remark, "field 'tvClearRemark'", TextView.class);
        clearRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_countdown_event_edit_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_countdown_event_edite_save, "field 'btSave' and method 'onViewClicked'");
        Button btSave = Utils.castView(view, R.id.btn_countdown_event_edite_save, "field 'btSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CountdownEventEditFragment target = this.target;
        // Clearing target before the fields means any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shvCountdownEventDelete = null;
        target.etName = null;
        target.ivClearName = null;
        target.ivSetTop = null;
        target.etOther = null;
        target.rgCountdownEventEdit = null;
        target.tvDate = null;
        target.etRemark = null;
        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the fragment.
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        setTopView.setOnClickListener(null);
        setTopView = null;
        otherView.setOnClickListener(null);
        otherView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        clearRemarkView.setOnClickListener(null);
        clearRemarkView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }

}
