/*
 * Binds the fitness status dialog layout, a ScrollView root holding twenty required children: a
 * card, five heading and detail texts, two dividers, two guidelines, four image and text pairs for
 * the good, normal, tired and very tired levels, and two buttons. The one-argument inflate
 * delegates to the three-argument form, and that form delegates to bind; bind resolves every child
 * before the private constructor stores them. A missing child fails the whole bind, so no instance
 * ever holds a partial set of views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class FitnessStatusDialogBinding {
  /**
   * Private so callers reach the root through getRoot; it is typed as ScrollView because bind
   * casts the passed root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView conditionCardView;

  @NonNull
  public final TextView conditionTitleTextView;

  @NonNull
  public final TextView detailTextView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on the dividers.
   */
  @NonNull
  public final View divider1View;

  @NonNull
  public final View divider2View;

  @NonNull
  public final TextView fatigueTitleTextView;

  @NonNull
  public final TextView fitnessTitleTextView;

  @NonNull
  public final ImageView goodImageView;

  @NonNull
  public final TextView goodTextView;

  /**
   * Guideline fields hold layout anchors that are looked up like any other child; the 03 and 06
   * suffixes follow the resource ids guideline_0_3 and guideline_0_6.
   */
  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline06;

  @NonNull
  public final ImageView normalImageView;

  @NonNull
  public final TextView normalTextView;

  @NonNull
  public final ImageView tiredImageView;

  @NonNull
  public final TextView tiredTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton upgradeButton;

  @NonNull
  public final ImageView veryTiredImageView;

  @NonNull
  public final TextView veryTiredTextView;

  @NonNull
  public final MaterialButton watchAdButton;

  /**
   * Private and called only from bind after all twenty lookups succeed, so each field is non-null
   * as annotated; the argument order must match the field list, and because many text and image
   * arguments share a type, a swap would still compile.
   */
  private FitnessStatusDialogBinding(@NonNull ScrollView rootView, @NonNull CardView conditionCardView,
      @NonNull TextView conditionTitleTextView, @NonNull TextView detailTextView,
      @NonNull View divider1View, @NonNull View divider2View, @NonNull TextView fatigueTitleTextView,
      @NonNull TextView fitnessTitleTextView, @NonNull ImageView goodImageView,
      @NonNull TextView goodTextView, @NonNull Guideline guideline03, @NonNull Guideline guideline06,
      @NonNull ImageView normalImageView, @NonNull TextView normalTextView,
      @NonNull ImageView tiredImageView, @NonNull TextView tiredTextView,
      @NonNull TextView titleTextView, @NonNull MaterialButton upgradeButton,
      @NonNull ImageView veryTiredImageView, @NonNull TextView veryTiredTextView,
      @NonNull MaterialButton watchAdButton) {
    this.rootView = rootView;
    this.conditionCardView = conditionCardView;
    this.conditionTitleTextView = conditionTitleTextView;
    this.detailTextView = detailTextView;
    this.divider1View = divider1View;
    this.divider2View = divider2View;
    this.fatigueTitleTextView = fatigueTitleTextView;
    this.fitnessTitleTextView = fitnessTitleTextView;
    this.goodImageView = goodImageView;
    this.goodTextView = goodTextView;
    this.guideline03 = guideline03;
    this.guideline06 = guideline06;
    this.normalImageView = normalImageView;
    this.normalTextView = normalTextView;
    this.tiredImageView = tiredImageView;
    this.tiredTextView = tiredTextView;
    this.titleTextView = titleTextView;
    this.upgradeButton = upgradeButton;
    this.veryTiredImageView = veryTiredImageView;
    this.veryTiredTextView = veryTiredTextView;
    this.watchAdButton = watchAdButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is attached
   * nowhere, which leaves placement to the caller.
   */
  @NonNull
  public static FitnessStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fitness_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order, alphabetical by id suffix, and sets id before each
   * lookup, so a break leaves id naming the view that failed.
   */
  @NonNull
  public static FitnessStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fitness_status_dialog_condition_cardView;
      CardView conditionCardView = ViewBindings.findChildViewById(rootView, id);
      if (conditionCardView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_condition_title_textView;
      TextView conditionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTitleTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so any widget class placed at these ids passes the
      // check.
      id = R.id.fitness_status_dialog_divider_1_view;
      View divider1View = ViewBindings.findChildViewById(rootView, id);
      if (divider1View == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_divider_2_view;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_fatigue_title_textView;
      TextView fatigueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fatigueTitleTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_fitness_title_textView;
      TextView fitnessTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessTitleTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_good_imageView;
      ImageView goodImageView = ViewBindings.findChildViewById(rootView, id);
      if (goodImageView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_good_textView;
      TextView goodTextView = ViewBindings.findChildViewById(rootView, id);
      if (goodTextView == null) {
        break missingId;
      }

      // Guidelines are looked up like visible children and are just as required; removing one from
      // the layout makes bind throw.
      id = R.id.fitness_status_dialog_guideline_0_3;
      Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_guideline_0_6;
      Guideline guideline06 = ViewBindings.findChildViewById(rootView, id);
      if (guideline06 == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_normal_imageView;
      ImageView normalImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalImageView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_normal_textView;
      TextView normalTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_tired_imageView;
      ImageView tiredImageView = ViewBindings.findChildViewById(rootView, id);
      if (tiredImageView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_tired_textView;
      TextView tiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (tiredTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both buttons are required MaterialButtons; the generic lookup returns them already typed,
      // and a view of an incompatible class at this id throws ClassCastException on assignment
      // instead of breaking.
      id = R.id.fitness_status_dialog_upgrade_button;
      MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_very_tired_imageView;
      ImageView veryTiredImageView = ViewBindings.findChildViewById(rootView, id);
      if (veryTiredImageView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_very_tired_textView;
      TextView veryTiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (veryTiredTextView == null) {
        break missingId;
      }

      id = R.id.fitness_status_dialog_watch_ad_button;
      MaterialButton watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // The root is cast only after all checks pass, so a root that is not a ScrollView throws
      // ClassCastException here, not the missing-view error.
      return new FitnessStatusDialogBinding((ScrollView) rootView, conditionCardView,
          conditionTitleTextView, detailTextView, divider1View, divider2View, fatigueTitleTextView,
          fitnessTitleTextView, goodImageView, goodTextView, guideline03, guideline06,
          normalImageView, normalTextView, tiredImageView, tiredTextView, titleTextView,
          upgradeButton, veryTiredImageView, veryTiredTextView, watchAdButton);
    }
    // For example, if the upgrade button is absent, the sixteen earlier lookups have succeeded, id
    // holds the upgrade button id, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause and an incomplete layout shows
    // up as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
