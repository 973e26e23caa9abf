/*
 * Connects RecordEventEditFragment's @BindView fields to views in the inflated layout and sends
 * clicks on six views to its onViewClicked. The constructor finds each view by id, checks its type
 * and assigns it. For clickable views it keeps the view and attaches a debouncing listener. unbind
 * reverses both steps and may run only once per binding.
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

import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class RecordEventEditFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the binding as cleared.
     */
    private RecordEventEditFragment target;

    /**
     * Clickable views are kept here so unbind can detach their listeners; the clear-remark and
     * save views have no field in the fragment.
     */
    private View viewClearName;
    private View viewOther;
    private View viewDate;
    private View viewFinishTime;
    private View viewClearRemark;
    private View viewSave;

    /**
     * Each required lookup fails with an exception naming the field if the id is missing from the
     * layout or the view has the wrong type.
     */
    public RecordEventEditFragment_ViewBinding(final RecordEventEditFragment target, View source) {
        this.target = target;

        View view;
        target.shvRecordEventEdit = Utils.findRequiredViewAsType(source, R.id.shv_record_event_edit, "field 'shvRecordEventEdit'", SettingHeaderView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_record_event_edit_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_record_event_edit_clear_name, "field 'ivClearName' and method 'onViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_record_event_edit_clear_name, "field 'ivClearName'", ImageView.class);
        viewClearName = view;
        // The ButterKnife debouncing listener drops a click that follows another too quickly, and
        // otherwise forwards the clicked view, whose id selects the case in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_record_event_edit_other, "field 'etOther' and method 'onViewClicked'");
        target.etOther = Utils.castView(view, R.id.et_record_event_edit_other, "field 'etOther'", EditText.class);
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.rgRecordEventEdit = Utils.findRequiredViewAsType(source, R.id.rg_record_event_edit, "field 'rgRecordEventEdit'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_record_event_edit_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_record_event_edit_date, "field 'tvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_record_event_edit_finish_time, "field 'tvFinishTime' and method 'onViewClicked'");
        target.tvFinishTime = Utils.castView(view, R.id.tv_record_event_edit_finish_time, "field 'tvFinishTime'", TextView.class);
        viewFinishTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_record_event_edit_clear_remark, "field 'tvClearRemark' and method 'onViewClicked'");
        // The cast result is not stored; the call only checks that the view is a TextView.
        Utils.castView(view, R.id.tv_record_event_edit_clear_remark, "field 'tvClearRemark'", TextView.class);
        viewClearRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_record_event_edit_remark, "field 'etRemark'", EditText.class);
        target.layoutAddPhoto = Utils.findRequiredViewAsType(source, R.id.adv_record_event_edit, "field 'layoutAddPhoto'", AddImageDefaultView.class);
        view = Utils.findRequiredView(source, R.id.tv_record_event_edit_save, "field 'tvSave' and method 'onViewClicked'");
        // As with clear-remark, the save view is type-checked but not kept in the fragment.
        Utils.castView(view, R.id.tv_record_event_edit_save, "field 'tvSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        RecordEventEditFragment target = this.target;
        // A second call throws, because the first one cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.shvRecordEventEdit = null;
        target.etName = null;
        target.ivClearName = null;
        target.etOther = null;
        target.rgRecordEventEdit = null;
        target.tvDate = null;
        target.tvFinishTime = null;
        target.etRemark = null;
        // Only the fields assigned in the constructor are cleared; the photo slot listeners set in
        // bindPhotoClicks are not touched here.
        target.layoutAddPhoto = null;

        // Detaching the listeners stops these views from holding the fragment through the click
        // callbacks.
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewFinishTime.setOnClickListener(null);
        viewFinishTime = null;
        viewClearRemark.setOnClickListener(null);
        viewClearRemark = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
