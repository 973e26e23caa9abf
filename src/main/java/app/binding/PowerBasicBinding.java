/*
 * Binds a ConstraintLayout panel with text pairs, three vertical guidelines, an image, an image
 * button, a plain title view, a nested upgrade layout and a title text. bind finds the 15 children
 * in the same order as the constructor's parameters. The first one not found stops the search and
 * is reported by resource name in a NullPointerException. Only a complete set reaches the
 * constructor, after the root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

/**
 * The constructor is private, so bind is the only entry point, and every public field holds a view
 * that bind found.
 */
public final class PowerBasicBinding {
  private final ConstraintLayout rootView;

  public final ImageView adImageView;

  public final TextView adUpgradeTextView;

  public final TextView avgPowerTextView;

  public final TextView avgPowerTitleTextView;

  public final Guideline guidelineVertical018;

  public final Guideline guidelineVertical05;

  public final Guideline guidelineVertical0815;

  public final TextView oscillationTextView;

  public final TextView oscillationTitleTextView;

  public final ImageButton questionImageButton;

  public final TextView stanceTextView;

  public final TextView stanceTitleTextView;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  public final View titleView;

  /**
   * This nested ConstraintLayout is a child found by id and is a different object from the root,
   * even though both are ConstraintLayouts.
   */
  public final ConstraintLayout upgradeLayout;

  public final TextView recordDetailTitleTextView;

  /**
   * Assigns fields in parameter order. Several adjacent parameters share TextView or Guideline
   * types, so swapping arguments in bind compiles but mis-wires the fields.
   */
  private PowerBasicBinding(ConstraintLayout rootView, ImageView adImageView,
      TextView adUpgradeTextView, TextView avgPowerTextView, TextView avgPowerTitleTextView,
      Guideline guidelineVertical018, Guideline guidelineVertical05,
      Guideline guidelineVertical0815, TextView oscillationTextView,
      TextView oscillationTitleTextView, ImageButton questionImageButton, TextView stanceTextView,
      TextView stanceTitleTextView, View titleView, ConstraintLayout upgradeLayout,
      TextView recordDetailTitleTextView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.adUpgradeTextView = adUpgradeTextView;
    this.avgPowerTextView = avgPowerTextView;
    this.avgPowerTitleTextView = avgPowerTitleTextView;
    this.guidelineVertical018 = guidelineVertical018;
    this.guidelineVertical05 = guidelineVertical05;
    this.guidelineVertical0815 = guidelineVertical0815;
    this.oscillationTextView = oscillationTextView;
    this.oscillationTitleTextView = oscillationTitleTextView;
    this.questionImageButton = questionImageButton;
    this.stanceTextView = stanceTextView;
    this.stanceTitleTextView = stanceTitleTextView;
    this.titleView = titleView;
    this.upgradeLayout = upgradeLayout;
    this.recordDetailTitleTextView = recordDetailTitleTextView;
  }

  public static PowerBasicBinding bind(View rootView) {
    // Keeps the id of the lookup in progress so that a break can report it.
    int id;
    // For example, if everything through the oscillation title is present but the image button is
    // missing, the break leaves id at power_basic_question_imageButton and the stance, title,
    // upgrade and record title lookups never run.
    missingId: {
      id = R.id.ad_imageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.ad_upgrade_textView;
      TextView adUpgradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (adUpgradeTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_avg_power_textView;
      TextView avgPowerTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgPowerTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_avg_power_title_textView;
      TextView avgPowerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgPowerTitleTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_guideline_vertical_0_18;
      // The three guidelines are required children. Removing any of them from the layout makes
      // bind throw.
      Guideline guidelineVertical018 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical018 == null) {
        break missingId;
      }

      id = R.id.power_basic_guideline_vertical_0_5;
      Guideline guidelineVertical05 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical05 == null) {
        break missingId;
      }

      id = R.id.power_basic_guideline_vertical_0_815;
      Guideline guidelineVertical0815 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical0815 == null) {
        break missingId;
      }

      id = R.id.power_basic_oscillation_textView;
      TextView oscillationTextView = ViewBindings.findChildViewById(rootView, id);
      if (oscillationTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_oscillation_title_textView;
      TextView oscillationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (oscillationTitleTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_question_imageButton;
      ImageButton questionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (questionImageButton == null) {
        break missingId;
      }

      id = R.id.power_basic_stance_textView;
      TextView stanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (stanceTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_stance_title_textView;
      TextView stanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.power_basic_title_view;
      // A plain View target means no class check happens for this id beyond it being present.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.power_basic_upgrade_layout;
      // The implicit cast requires the view under this id to be a ConstraintLayout, or bind fails
      // with ClassCastException here.
      ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.record_detail_power_basic_title_textView;
      TextView recordDetailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all 15 lookups succeed. A root of another type then fails with
      // ClassCastException instead of the missing-id exception.
      return new PowerBasicBinding((ConstraintLayout) rootView, adImageView, adUpgradeTextView,
          avgPowerTextView, avgPowerTitleTextView, guidelineVertical018, guidelineVertical05,
          guidelineVertical0815, oscillationTextView, oscillationTitleTextView, questionImageButton,
          stanceTextView, stanceTitleTextView, titleView, upgradeLayout, recordDetailTitleTextView);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
