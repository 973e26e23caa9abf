/*
 * Connects a MainActivity to the views of its inflated layout: each field is looked up by id under
 * source and cast to its declared type. Six toolbar and action image views get debounced click
 * listeners, and all of them call target.onViewClicked with the tapped view. The constructor runs
 * once per binding, and unbind runs at most once afterwards: it nulls the activity's fields and
 * removes the listeners through the views that this object keeps in its own fields.
 */
package cn.peltetro.rq.page.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peltetro.peltetro.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null value is how a second unbind
     * is detected.
     */
    private MainActivity target;

    /**
     * These six view fields hold the views that carry click listeners, so unbind can still detach
     * the listeners after the activity's own fields are cleared.
     */
    private View viewAdd;

    private View viewCreateGroup;

    private View viewAddRace;

    private View viewSearch;

    private View viewMessage;

    private View viewSetting;

    /**
     * Each required lookup throws IllegalStateException on a missing id or a wrong view type, so a
     * layout change to any of these ids fails here, at bind time.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Find-then-cast is used where one view is needed both as a field and as a click source;
        // the quoted description only goes into the exception message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.toolBar_add_imageView, "field 'addImageView' and method 'onViewClicked'");
        target.addImageView = Utils.castView(view, R.id.toolBar_add_imageView, "field 'addImageView'", ImageView.class);
        viewAdd = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
        // it posts after a click, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.topToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar_main_activity, "field 'topToolBar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_main_activity, "field 'tabLayout'", TabLayout.class);
        target.containerMainActivity = Utils.findRequiredViewAsType(source, R.id.container_main_activity, "field 'containerMainActivity'", FrameLayout.class);
        // These radio buttons are looked up but not stored; the layout must still contain them, or
        // construction throws IllegalStateException.
        RadioButton rbRunner = Utils.findRequiredViewAsType(source, R.id.rb_runner, "field 'rbRunner'", RadioButton.class);
        RadioButton rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
        RadioButton rbAnalysis = Utils.findRequiredViewAsType(source, R.id.rb_analysis, "field 'rbAnalysis'", RadioButton.class);
        RadioButton rbTraining = Utils.findRequiredViewAsType(source, R.id.rb_training, "field 'rbTraining'", RadioButton.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_bottom_tab, "field 'rgTab'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.create_group_imageView, "field 'createGroupImageView' and method 'onViewClicked'");
        target.createGroupImageView = Utils.castView(view, R.id.create_group_imageView, "field 'createGroupImageView'", ImageView.class);
        viewCreateGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_competition_event, "field 'addRaceImageView' and method 'onViewClicked'");
        target.addRaceImageView = Utils.castView(view, R.id.iv_add_competition_event, "field 'addRaceImageView'", ImageView.class);
        viewAddRace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like the radio buttons, this layout is only checked for presence and is not kept.
        LinearLayout ll_radio_group = Utils.findRequiredViewAsType(source, R.id.layout_main_activity_radio_group, "field 'll_radio_group'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolBar_message_imageView, "field 'messageImageView' and method 'onViewClicked'");
        target.messageImageView = Utils.castView(view, R.id.toolBar_message_imageView, "field 'messageImageView'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.unreadCountTextView = Utils.findRequiredViewAsType(source, R.id.toolBar_unread_message_textView, "field 'unreadCountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolBar_setting_imageView, "field 'settingImageView' and method 'onViewClicked'");
        target.settingImageView = Utils.castView(view, R.id.toolBar_setting_imageView, "field 'settingImageView'", ImageView.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_imageView, "field 'searchImageView' and method 'onViewClicked'");
        target.searchImageView = Utils.castView(view, R.id.search_imageView, "field 'searchImageView'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling this.target lets the rest of the method clear fields,
        // while a repeat call hits the null check and throws.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.addImageView = null;
        target.topToolBar = null;
        target.tabLayout = null;
        target.containerMainActivity = null;
        target.rgTab = null;
        target.createGroupImageView = null;
        target.addRaceImageView = null;
        target.messageImageView = null;
        target.unreadCountTextView = null;
        target.settingImageView = null;
        target.searchImageView = null;
        // Removing the listeners means these views no longer hold anonymous listeners that capture
        // the activity.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewCreateGroup.setOnClickListener(null);
        viewCreateGroup = null;
        viewAddRace.setOnClickListener(null);
        viewAddRace = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
