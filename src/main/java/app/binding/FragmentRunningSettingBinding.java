/*
 * Binds the fragment_running_setting layout to typed fields: a toolbar with a back button and
 * title, and three setting rows. The auto-stop and voice-prompt rows each have a SwitchCompat, a
 * title text and a View; the permission row has a title text, a View and an arrow image. inflate
 * builds the tree and passes it to bind. bind looks up all twelve children one by one and returns
 * a holder only if every one is present, so callers can use any field without a null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class FragmentRunningSettingBinding {
    /**
     * The two switch fields only expose the widgets. This class does not read or store their
     * checked state.
     */
    public final SwitchCompat autoStopSwitch;
    public final TextView autoStopTitleText;
    public final View autoStopView;
    public final ImageButton backButton;
    public final TextView permissionTitleText;
    public final View permissionView;
    public final ImageView permissionArrowImage;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final SwitchCompat voicePromptsSwitch;
    public final TextView voicePromptsTitleText;
    public final View voicePromptsView;

    /**
     * The constructor parameters are not in field declaration order; they follow the order bind
     * looks the views up, with the root first. Any new child must be added to the parameter list
     * and to the call in bind in the same position.
     */
    private FragmentRunningSettingBinding(ConstraintLayout rootLayout, SwitchCompat autoStopSwitch, TextView autoStopTitleText, View autoStopView, TextView permissionTitleText, View permissionView, ImageView permissionArrowImage, ImageButton backButton, TextView titleText, Toolbar toolbar, SwitchCompat voicePromptsSwitch, TextView voicePromptsTitleText, View voicePromptsView) {
        this.rootLayout = rootLayout;
        this.autoStopSwitch = autoStopSwitch;
        this.autoStopTitleText = autoStopTitleText;
        this.autoStopView = autoStopView;
        this.permissionTitleText = permissionTitleText;
        this.permissionView = permissionView;
        this.permissionArrowImage = permissionArrowImage;
        this.backButton = backButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.voicePromptsSwitch = voicePromptsSwitch;
        this.voicePromptsTitleText = voicePromptsTitleText;
        this.voicePromptsView = voicePromptsView;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static FragmentRunningSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, not by the inflater, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_running_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRunningSettingBinding bind(View rootView) {
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.auto_stop_switch;
        // The twelve lookups run in alphabetical order of id name, each inside the previous null
        // check, so the first id in that order that is absent is the one reported.
        SwitchCompat autoStopSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.auto_stop_switch);
        if (autoStopSwitch != null) {
            childId = R.id.auto_stop_title_textView;
            TextView autoStopTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.auto_stop_title_textView);
            if (autoStopTitleText != null) {
                childId = R.id.auto_stop_view;
                // The auto-stop, permission and voice-prompt row views are looked up as plain View
                // with no cast, so any view type under those ids satisfies the binding.
                View autoStopView = ViewBindings.findChildViewById(rootView, R.id.auto_stop_view);
                if (autoStopView != null) {
                    childId = R.id.permission_title_textView;
                    TextView permissionTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.permission_title_textView);
                    if (permissionTitleText != null) {
                        childId = R.id.permission_view;
                        View permissionView = ViewBindings.findChildViewById(rootView, R.id.permission_view);
                        if (permissionView != null) {
                            // The arrow and the next three ids use a running_ prefix, unlike the
                            // row ids before them. Alphabetical order still puts them after
                            // permission_view and before voice_prompts_switch.
                            childId = R.id.running_permission_arrow_imageView;
                            ImageView permissionArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.running_permission_arrow_imageView);
                            if (permissionArrowImage != null) {
                                childId = R.id.running_setting_back_button;
                                // The back button sits in the same search as every other child:
                                // findChildViewById walks all descendants of rootView, so it is
                                // found even though it lives inside the toolbar.
                                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.running_setting_back_button);
                                if (backButton != null) {
                                    childId = R.id.running_setting_title_textView;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.running_setting_title_textView);
                                    if (titleText != null) {
                                        childId = R.id.running_setting_toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.running_setting_toolbar);
                                        if (toolbar != null) {
                                            childId = R.id.voice_prompts_switch;
                                            SwitchCompat voicePromptsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.voice_prompts_switch);
                                            if (voicePromptsSwitch != null) {
                                                childId = R.id.voice_prompts_title_textView;
                                                TextView voicePromptsTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.voice_prompts_title_textView);
                                                if (voicePromptsTitleText != null) {
                                                    childId = R.id.voice_prompts_view;
                                                    View voicePromptsView = ViewBindings.findChildViewById(rootView, R.id.voice_prompts_view);
                                                    if (voicePromptsView != null) {
                                                        // This is reached only after all twelve checks pass.
                                                        // The ConstraintLayout cast of the root happens
                                                        // here, after the lookups, so a wrong root type is
                                                        // reported as ClassCastException only when every
                                                        // child exists.
                                                        return new FragmentRunningSettingBinding((ConstraintLayout) rootView, autoStopSwitch, autoStopTitleText, autoStopView, permissionTitleText, permissionView, permissionArrowImage, backButton, titleText, toolbar, voicePromptsSwitch, voicePromptsTitleText, voicePromptsView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // childId always holds the id of the lookup that failed. If only voice_prompts_view is
        // missing, eleven lookups succeed and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
