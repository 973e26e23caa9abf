/*
 * Holds typed references to the views of a card showing fitness history: three button, text and
 * view groups for condition, fatigue and fitness, two guidelines, a line chart, a title, and an
 * upgrade area. The static bind method takes a root view that is already inflated and looks up
 * each child by resource ID in a fixed order. It then either passes all of them to the private
 * constructor or throws on the first one absent. Once built, every field is final and non-null, so
 * callers read the views directly with no further lookups or null checks, and getRoot hands back
 * the CardView the binding was built from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.LineChart;
import com.peltetro.peltetro.R;
import androidx.viewbinding.ViewBindings;

public final class FitnessHistoryBinding {
  /**
   * This is the same object bind received, cast to CardView. If the root is any other view type,
   * bind fails with a ClassCastException and the constructor never runs.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button conditionButton;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final View conditionView;

  @NonNull
  public final Button fatigueButton;

  @NonNull
  public final TextView fatigueText;

  @NonNull
  public final View fatigueView;

  @NonNull
  public final Button fitnessButton;

  @NonNull
  public final TextView fitnessText;

  @NonNull
  public final View fitnessView;

  /**
   * Guidelines are ConstraintLayout helpers that only position other views. They are held here
   * like any other child and must still be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline06;

  /**
   * bind casts whatever view carries this ID to LineChart. A different widget type under that ID
   * therefore fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  @NonNull
  public final ConstraintLayout upgradeLayout;

  @NonNull
  public final TextView upgradeText;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found. The arguments are stored as given, with no checks.
   */
  private FitnessHistoryBinding(@NonNull CardView rootView, @NonNull Button conditionButton,
      @NonNull TextView conditionText, @NonNull View conditionView, @NonNull Button fatigueButton,
      @NonNull TextView fatigueText, @NonNull View fatigueView, @NonNull Button fitnessButton,
      @NonNull TextView fitnessText, @NonNull View fitnessView, @NonNull Guideline guideline03,
      @NonNull Guideline guideline06, @NonNull LineChart lineChart, @NonNull TextView titleText,
      @NonNull View titleView, @NonNull ConstraintLayout upgradeLayout,
      @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.conditionButton = conditionButton;
    this.conditionText = conditionText;
    this.conditionView = conditionView;
    this.fatigueButton = fatigueButton;
    this.fatigueText = fatigueText;
    this.fatigueView = fatigueView;
    this.fitnessButton = fitnessButton;
    this.fitnessText = fitnessText;
    this.fitnessView = fitnessView;
    this.guideline03 = guideline03;
    this.guideline06 = guideline06;
    this.lineChart = lineChart;
    this.titleText = titleText;
    this.titleView = titleView;
    this.upgradeLayout = upgradeLayout;
    this.upgradeText = upgradeText;
  }

  /**
   * Returns the stored root unchanged. No method here reassigns it, so repeated calls give the
   * same CardView.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the inflated root of the matching layout and must be a
   * CardView. Each found child is cast to its field's declared type.
   */
  @NonNull
  public static FitnessHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned just before each lookup. When a lookup returns null, the break leaves this
    // labeled block and skips the return, so control reaches the throw below with id naming the
    // view that was not found.
    missingId: {
      id = R.id.fitness_history_condition_button;
      Button conditionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.fitness_history_condition_button);
      if (conditionButton == null) {
        break missingId;
      }

      id = R.id.fitness_history_condition_textView;
      TextView conditionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitness_history_condition_textView);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.fitness_history_condition_view;
      View conditionView = ViewBindings.findChildViewById(rootView, R.id.fitness_history_condition_view);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.fitness_history_fatigue_button;
      Button fatigueButton = (Button) ViewBindings.findChildViewById(rootView, R.id.fitness_history_fatigue_button);
      if (fatigueButton == null) {
        break missingId;
      }

      id = R.id.fitness_history_fatigue_textView;
      TextView fatigueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitness_history_fatigue_textView);
      if (fatigueText == null) {
        break missingId;
      }

      id = R.id.fitness_history_fatigue_view;
      View fatigueView = ViewBindings.findChildViewById(rootView, R.id.fitness_history_fatigue_view);
      if (fatigueView == null) {
        break missingId;
      }

      id = R.id.fitness_history_fitness_button;
      Button fitnessButton = (Button) ViewBindings.findChildViewById(rootView, R.id.fitness_history_fitness_button);
      if (fitnessButton == null) {
        break missingId;
      }

      id = R.id.fitness_history_fitness_textView;
      TextView fitnessText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitness_history_fitness_textView);
      if (fitnessText == null) {
        break missingId;
      }

      id = R.id.fitness_history_fitness_view;
      View fitnessView = ViewBindings.findChildViewById(rootView, R.id.fitness_history_fitness_view);
      if (fitnessView == null) {
        break missingId;
      }

      id = R.id.fitness_history_guideline03;
      Guideline guideline03 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.fitness_history_guideline03);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.fitness_history_guideline06;
      Guideline guideline06 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.fitness_history_guideline06);
      if (guideline06 == null) {
        break missingId;
      }

      id = R.id.fitness_history_lineChart;
      LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, R.id.fitness_history_lineChart);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.fitness_history_title_textView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitness_history_title_textView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fitness_history_title_view;
      View titleView = ViewBindings.findChildViewById(rootView, R.id.fitness_history_title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.fitness_history_upgrade_layout;
      ConstraintLayout upgradeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fitness_history_upgrade_layout);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.fitness_history_upgrade_textView;
      TextView upgradeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.fitness_history_upgrade_textView);
      if (upgradeText == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeeded. The root cast comes last, so
      // a root of the wrong type is reported only after every child was found.
      return new FitnessHistoryBinding((CardView) rootView, conditionButton, conditionText,
          conditionView, fatigueButton, fatigueText, fatigueView, fitnessButton, fitnessText,
          fitnessView, guideline03, guideline06, lineChart, titleText, titleView, upgradeLayout,
          upgradeText);
    }
    // Example: if only the fatigue text view is absent, the first four lookups succeed and the
    // fifth returns null with id set to R.id.fitness_history_fatigue_textView. getResourceName
    // then expands that to a full name of the form package:id/fitness_history_fatigue_textView for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so bind never yields a partly filled binding.
    // Lookups after the failing one are not attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
