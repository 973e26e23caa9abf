/*
 * Binds a power statistics layout to typed fields under a ConstraintLayout root. It exposes two
 * reload Button and ImageView pairs, a weight-entry MaterialButton, a question ImageButton, three
 * vertical Guidelines, a screen title, and nine value TextViews, each paired with a title
 * TextView. Only bind is offered, so it works on a view tree that already exists. bind resolves
 * the twenty-eight children in a fixed order and builds the holder only when every one is found;
 * otherwise it throws NullPointerException naming the first id it could not resolve.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class PowerVipBinding {
    /**
     * Each reload control is a Button paired with a separate ImageView under its own id. The
     * binding treats them as independent views, and both must be present.
     */
    public final Button avgPowerReloadButton;
    public final ImageView avgPowerReloadImageView;
    public final Button lssReloadButton;
    public final ImageView lssReloadImageView;
    /**
     * This is typed as MaterialButton, unlike the two plain reload Buttons, so its cast in bind
     * needs a MaterialButton, or a subclass of it, under that id.
     */
    public final MaterialButton powerEnterWeightButton;
    /**
     * Fields from here on come in value and title pairs for the same metric: the plain Text field
     * and the TitleText field are separate TextViews looked up under separate ids.
     */
    public final TextView powerVipAvgPowerText;
    public final TextView powerVipAvgPowerTitleText;
    public final TextView powerVipEffectivenessText;
    public final TextView powerVipEffectivenessTitleText;
    public final TextView powerVipFormPowerText;
    public final TextView powerVipFormPowerTitleText;
    /**
     * The three Guideline fields are the layout's vertical guidelines under the ids named in bind.
     * They are ordinary child views to findChildViewById and are just as required as the text
     * views.
     */
    public final Guideline powerVipGuidelineVertical0_18;
    public final Guideline powerVipGuidelineVertical0_5;
    public final Guideline powerVipGuidelineVertical0_815;
    public final TextView powerVipHorizontalPowerText;
    public final TextView powerVipHorizontalPowerTitleText;
    public final TextView powerVipHpFpText;
    public final TextView powerVipHpFpTitleText;
    public final TextView powerVipLssText;
    public final TextView powerVipLssTitleText;
    public final TextView powerVipMaxPowerText;
    public final TextView powerVipMaxPowerTitleText;
    public final TextView powerVipOscillationText;
    public final TextView powerVipOscillationTitleText;
    public final ImageButton powerVipQuestionButton;
    public final TextView powerVipStanceText;
    public final TextView powerVipStanceTitleText;
    public final TextView powerVipTitleText;
    /**
     * The root is kept privately and is the view that bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The parameter order matches the lookup order in bind, with the root first. Adding a child
     * means adding a parameter, a field assignment and an argument in the matching place in the
     * constructor call in bind.
     */
    private PowerVipBinding(ConstraintLayout rootLayout, Button avgPowerReloadButton, ImageView avgPowerReloadImageView, Button lssReloadButton, ImageView lssReloadImageView, MaterialButton powerEnterWeightButton, TextView powerVipAvgPowerText, TextView powerVipAvgPowerTitleText, TextView powerVipEffectivenessText, TextView powerVipEffectivenessTitleText, TextView powerVipFormPowerText, TextView powerVipFormPowerTitleText, Guideline powerVipGuidelineVertical0_18, Guideline powerVipGuidelineVertical0_5, Guideline powerVipGuidelineVertical0_815, TextView powerVipHorizontalPowerText, TextView powerVipHorizontalPowerTitleText, TextView powerVipHpFpText, TextView powerVipHpFpTitleText, TextView powerVipLssText, TextView powerVipLssTitleText, TextView powerVipMaxPowerText, TextView powerVipMaxPowerTitleText, TextView powerVipOscillationText, TextView powerVipOscillationTitleText, ImageButton powerVipQuestionButton, TextView powerVipStanceText, TextView powerVipStanceTitleText, TextView powerVipTitleText) {
        this.rootLayout = rootLayout;
        this.avgPowerReloadButton = avgPowerReloadButton;
        this.avgPowerReloadImageView = avgPowerReloadImageView;
        this.lssReloadButton = lssReloadButton;
        this.lssReloadImageView = lssReloadImageView;
        this.powerEnterWeightButton = powerEnterWeightButton;
        this.powerVipAvgPowerText = powerVipAvgPowerText;
        this.powerVipAvgPowerTitleText = powerVipAvgPowerTitleText;
        this.powerVipEffectivenessText = powerVipEffectivenessText;
        this.powerVipEffectivenessTitleText = powerVipEffectivenessTitleText;
        this.powerVipFormPowerText = powerVipFormPowerText;
        this.powerVipFormPowerTitleText = powerVipFormPowerTitleText;
        this.powerVipGuidelineVertical0_18 = powerVipGuidelineVertical0_18;
        this.powerVipGuidelineVertical0_5 = powerVipGuidelineVertical0_5;
        this.powerVipGuidelineVertical0_815 = powerVipGuidelineVertical0_815;
        this.powerVipHorizontalPowerText = powerVipHorizontalPowerText;
        this.powerVipHorizontalPowerTitleText = powerVipHorizontalPowerTitleText;
        this.powerVipHpFpText = powerVipHpFpText;
        this.powerVipHpFpTitleText = powerVipHpFpTitleText;
        this.powerVipLssText = powerVipLssText;
        this.powerVipLssTitleText = powerVipLssTitleText;
        this.powerVipMaxPowerText = powerVipMaxPowerText;
        this.powerVipMaxPowerTitleText = powerVipMaxPowerTitleText;
        this.powerVipOscillationText = powerVipOscillationText;
        this.powerVipOscillationTitleText = powerVipOscillationTitleText;
        this.powerVipQuestionButton = powerVipQuestionButton;
        this.powerVipStanceText = powerVipStanceText;
        this.powerVipStanceTitleText = powerVipStanceTitleText;
        this.powerVipTitleText = powerVipTitleText;
    }

    /**
     * Twenty-eight lookups are nested one inside another, each running only if the one before it
     * returned a view. The first null therefore ends the search, and childId, set just before each
     * lookup, still names the failed id when control falls through to the throw at the end.
     */
    public static PowerVipBinding bind(View rootView) {
        // childId holds the id being looked up, so the exception can name the missing view.
        int childId = R.id.avg_power_reload_button;
        // findChildViewById searches the descendants of rootView, so a root that is not a
        // ViewGroup gets null here and the error names avg_power_reload_button.
        Button avgPowerReloadButton = (Button) ViewBindings.findChildViewById(rootView, R.id.avg_power_reload_button);
        if (avgPowerReloadButton != null) {
            childId = R.id.avg_power_reload_imageView;
            // The ids are tried in alphabetical order of their names: the two reload pairs, the
            // weight button, then the power_vip_ ids from avg_power through title_textView. If
            // several ids are absent, the reported one is the earliest in that order.
            ImageView avgPowerReloadImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avg_power_reload_imageView);
            if (avgPowerReloadImageView != null) {
                childId = R.id.lss_reload_button;
                Button lssReloadButton = (Button) ViewBindings.findChildViewById(rootView, R.id.lss_reload_button);
                if (lssReloadButton != null) {
                    childId = R.id.lss_reload_imageView;
                    ImageView lssReloadImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lss_reload_imageView);
                    if (lssReloadImageView != null) {
                        childId = R.id.power_enter_weight_button;
                        // The cast throws ClassCastException, not the missing-view message, if the
                        // view under this id is found but is not a MaterialButton. The same holds
                        // for every cast in this chain.
                        MaterialButton powerEnterWeightButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.power_enter_weight_button);
                        if (powerEnterWeightButton != null) {
                            childId = R.id.power_vip_avg_power_textView;
                            TextView powerVipAvgPowerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_avg_power_textView);
                            if (powerVipAvgPowerText != null) {
                                childId = R.id.power_vip_avg_power_title_textView;
                                // Each value id is followed directly by its title id, because the
                                // shorter textView name sorts before title_textView. A layout that
                                // has a value view but lacks its title is reported at the title
                                // id.
                                TextView powerVipAvgPowerTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_avg_power_title_textView);
                                if (powerVipAvgPowerTitleText != null) {
                                    childId = R.id.power_vip_effectiveness_textView;
                                    TextView powerVipEffectivenessText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_effectiveness_textView);
                                    if (powerVipEffectivenessText != null) {
                                        childId = R.id.power_vip_effectiveness_title_textView;
                                        TextView powerVipEffectivenessTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_effectiveness_title_textView);
                                        if (powerVipEffectivenessTitleText != null) {
                                            childId = R.id.power_vip_form_power_textView;
                                            TextView powerVipFormPowerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_form_power_textView);
                                            if (powerVipFormPowerText != null) {
                                                childId = R.id.power_vip_form_power_title_textView;
                                                TextView powerVipFormPowerTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_form_power_title_textView);
                                                if (powerVipFormPowerTitleText != null) {
                                                    childId = R.id.power_vip_guideline_vertical_0_18;
                                                    // The guideline ids sort by the text after
                                                    // vertical_, so the 0_18 id comes before 0_5 and 0_5
                                                    // before 0_815. That is the order these three checks
                                                    // run in.
                                                    Guideline powerVipGuidelineVertical0_18 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.power_vip_guideline_vertical_0_18);
                                                    if (powerVipGuidelineVertical0_18 != null) {
                                                        childId = R.id.power_vip_guideline_vertical_0_5;
                                                        Guideline powerVipGuidelineVertical0_5 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.power_vip_guideline_vertical_0_5);
                                                        if (powerVipGuidelineVertical0_5 != null) {
                                                            childId = R.id.power_vip_guideline_vertical_0_815;
                                                            Guideline powerVipGuidelineVertical0_815 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.power_vip_guideline_vertical_0_815);
                                                            if (powerVipGuidelineVertical0_815 != null) {
                                                                childId = R.id.power_vip_horizontal_power_textView;
                                                                TextView powerVipHorizontalPowerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_horizontal_power_textView);
                                                                if (powerVipHorizontalPowerText != null) {
                                                                    childId = R.id.power_vip_horizontal_power_title_textView;
                                                                    TextView powerVipHorizontalPowerTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_horizontal_power_title_textView);
                                                                    if (powerVipHorizontalPowerTitleText != null) {
                                                                        childId = R.id.power_vip_hp_fp_textView;
                                                                        // For example, if only power_vip_hp_fp_textView is
                                                                        // missing, the sixteen lookups before it succeed,
                                                                        // childId is set to that id just above, this lookup
                                                                        // returns null, the remaining eleven never run, and
                                                                        // the message names that id.
                                                                        TextView powerVipHpFpText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_hp_fp_textView);
                                                                        if (powerVipHpFpText != null) {
                                                                            childId = R.id.power_vip_hp_fp_title_textView;
                                                                            TextView powerVipHpFpTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_hp_fp_title_textView);
                                                                            if (powerVipHpFpTitleText != null) {
                                                                                childId = R.id.power_vip_lss_textView;
                                                                                TextView powerVipLssText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_lss_textView);
                                                                                if (powerVipLssText != null) {
                                                                                    childId = R.id.power_vip_lss_title_textView;
                                                                                    TextView powerVipLssTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_lss_title_textView);
                                                                                    if (powerVipLssTitleText != null) {
                                                                                        childId = R.id.power_vip_max_power_textView;
                                                                                        TextView powerVipMaxPowerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_max_power_textView);
                                                                                        if (powerVipMaxPowerText != null) {
                                                                                            childId = R.id.power_vip_max_power_title_textView;
                                                                                            TextView powerVipMaxPowerTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_max_power_title_textView);
                                                                                            if (powerVipMaxPowerTitleText != null) {
                                                                                                childId = R.id.power_vip_oscillation_textView;
                                                                                                TextView powerVipOscillationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_oscillation_textView);
                                                                                                if (powerVipOscillationText != null) {
                                                                                                    childId = R.id.power_vip_oscillation_title_textView;
                                                                                                    TextView powerVipOscillationTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_oscillation_title_textView);
                                                                                                    if (powerVipOscillationTitleText != null) {
                                                                                                        childId = R.id.power_vip_question_imageButton;
                                                                                                        // The question control is an ImageButton under an id
                                                                                                        // ending in imageButton. It sorts after the
                                                                                                        // oscillation pair and before the stance pair, and
                                                                                                        // is checked there.
                                                                                                        ImageButton powerVipQuestionButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.power_vip_question_imageButton);
                                                                                                        if (powerVipQuestionButton != null) {
                                                                                                            childId = R.id.power_vip_stance_textView;
                                                                                                            TextView powerVipStanceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_stance_textView);
                                                                                                            if (powerVipStanceText != null) {
                                                                                                                childId = R.id.power_vip_stance_title_textView;
                                                                                                                TextView powerVipStanceTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_stance_title_textView);
                                                                                                                if (powerVipStanceTitleText != null) {
                                                                                                                    childId = R.id.power_vip_title_textView;
                                                                                                                    // The screen title is the last id alphabetically, so
                                                                                                                    // it is the only child reported missing only when
                                                                                                                    // every other child is present.
                                                                                                                    TextView powerVipTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_vip_title_textView);
                                                                                                                    if (powerVipTitleText != null) {
                                                                                                                        // This is the only path that returns a binding,
                                                                                                                        // reached after all twenty-eight lookups return
                                                                                                                        // views. The root cast to ConstraintLayout happens
                                                                                                                        // here, so a root of another type surfaces as
                                                                                                                        // ClassCastException only when every child exists.
                                                                                                                        return new PowerVipBinding((ConstraintLayout) rootView, avgPowerReloadButton, avgPowerReloadImageView, lssReloadButton, lssReloadImageView, powerEnterWeightButton, powerVipAvgPowerText, powerVipAvgPowerTitleText, powerVipEffectivenessText, powerVipEffectivenessTitleText, powerVipFormPowerText, powerVipFormPowerTitleText, powerVipGuidelineVertical0_18, powerVipGuidelineVertical0_5, powerVipGuidelineVertical0_815, powerVipHorizontalPowerText, powerVipHorizontalPowerTitleText, powerVipHpFpText, powerVipHpFpTitleText, powerVipLssText, powerVipLssTitleText, powerVipMaxPowerText, powerVipMaxPowerTitleText, powerVipOscillationText, powerVipOscillationTitleText, powerVipQuestionButton, powerVipStanceText, powerVipStanceTitleText, powerVipTitleText);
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
                    }
                }
            }
        }
        // getResourceName turns childId into its package:type/entry form for the message. Because
        // only the first failure is reported, a layout missing several views needs one run per
        // missing id to see them all.
        String missingId = rootView.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
