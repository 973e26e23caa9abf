/*
 * Binds the views of the condition-info dialog layout to typed fields, so callers reach them
 * without repeated lookups. inflate builds R.layout.dialog_condition_info and passes its root to
 * bind. bind resolves seventeen child views by id in a fixed order and hands them, with the
 * CardView root, to the private constructor. bind throws a NullPointerException naming the first
 * id it cannot find, so any binding it returns has every field set. The fields are final, so a
 * binding stays tied to the view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class ConditionInfoDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView indexTextView;

  /**
   * The four marathonIndexTextView fields map one-to-one to ids ending in the same number, and so
   * do the four marathonTextView fields. For example, marathonIndexTextView3 comes from
   * condition_marathon_index_textView3, and the unnumbered field comes from the unnumbered id.
   */
  @NonNull
  public final TextView marathonIndexTextView;

  @NonNull
  public final TextView marathonIndexTextView2;

  @NonNull
  public final TextView marathonIndexTextView3;

  @NonNull
  public final TextView marathonIndexTextView4;

  @NonNull
  public final TextView marathonTextView;

  @NonNull
  public final TextView marathonTextView2;

  @NonNull
  public final TextView marathonTextView3;

  @NonNull
  public final TextView marathonTextView4;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton watchAdButton;

  @NonNull
  public final TableLayout tableLayout;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * checks nothing itself, relying on bind having found every view.
   */
  private ConditionInfoDialogBinding(@NonNull CardView rootView, @NonNull MaterialButton button,
      @NonNull TextView detailTextView, @NonNull TextView distanceTextView,
      @NonNull TextView indexTextView, @NonNull TextView marathonIndexTextView,
      @NonNull TextView marathonIndexTextView2, @NonNull TextView marathonIndexTextView3,
      @NonNull TextView marathonIndexTextView4, @NonNull TextView marathonTextView,
      @NonNull TextView marathonTextView2, @NonNull TextView marathonTextView3,
      @NonNull TextView marathonTextView4, @NonNull TextView moreTextView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull MaterialButton watchAdButton, @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.button = button;
    this.detailTextView = detailTextView;
    this.distanceTextView = distanceTextView;
    this.indexTextView = indexTextView;
    this.marathonIndexTextView = marathonIndexTextView;
    this.marathonIndexTextView2 = marathonIndexTextView2;
    this.marathonIndexTextView3 = marathonIndexTextView3;
    this.marathonIndexTextView4 = marathonIndexTextView4;
    this.marathonTextView = marathonTextView;
    this.marathonTextView2 = marathonTextView2;
    this.marathonTextView3 = marathonTextView3;
    this.marathonTextView4 = marathonTextView4;
    this.moreTextView = moreTextView;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.watchAdButton = watchAdButton;
    this.tableLayout = tableLayout;
  }

  /**
   * Returns the CardView this binding was made from. Add or set it as the dialog's content to show
   * the layout.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's own layout_ attributes have no parent
   * to resolve against. The caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ConditionInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. A
    // non-null parent still supplies layout params. Attaching by hand afterwards keeps bind
    // working on the layout's own root.
    View root = inflater.inflate(R.layout.dialog_condition_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if condition_button is found but condition_detail_textView is not, the block exits
    // at the second check and the message names condition_detail_textView. The fifteen ids after
    // it are never looked up, so only one missing view is reported per failure.
    missingId: {
      id = R.id.condition_button;
      // The result takes its type from the assignment target. A view that has this id but is not a
      // MaterialButton fails here with ClassCastException instead of the missing-id message.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.condition_detail_textView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.condition_distance_textView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.condition_index_textView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }

      id = R.id.condition_marathon_index_textView;
      TextView marathonIndexTextView = ViewBindings.findChildViewById(rootView, id);
      if (marathonIndexTextView == null) {
        break missingId;
      }

      id = R.id.condition_marathon_index_textView2;
      TextView marathonIndexTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (marathonIndexTextView2 == null) {
        break missingId;
      }

      id = R.id.condition_marathon_index_textView3;
      TextView marathonIndexTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (marathonIndexTextView3 == null) {
        break missingId;
      }

      id = R.id.condition_marathon_index_textView4;
      TextView marathonIndexTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (marathonIndexTextView4 == null) {
        break missingId;
      }

      id = R.id.condition_marathon_textView;
      TextView marathonTextView = ViewBindings.findChildViewById(rootView, id);
      if (marathonTextView == null) {
        break missingId;
      }

      id = R.id.condition_marathon_textView2;
      TextView marathonTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (marathonTextView2 == null) {
        break missingId;
      }

      id = R.id.condition_marathon_textView3;
      TextView marathonTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (marathonTextView3 == null) {
        break missingId;
      }

      id = R.id.condition_marathon_textView4;
      TextView marathonTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (marathonTextView4 == null) {
        break missingId;
      }

      id = R.id.condition_more_textView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.condition_scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.condition_title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.condition_watch_ad_button;
      MaterialButton watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type. A root that is not a CardView throws ClassCastException here.
      return new ConditionInfoDialogBinding((CardView) rootView, button, detailTextView,
          distanceTextView, indexTextView, marathonIndexTextView, marathonIndexTextView2,
          marathonIndexTextView3, marathonIndexTextView4, marathonTextView, marathonTextView2,
          marathonTextView3, marathonTextView4, moreTextView, scrollView, titleTextView,
          watchAdButton, tableLayout);
    }
    // getResourceName turns the int id back into a "package:type/entry" string, for example ending
    // in ":id/condition_scrollView". This way the message names the layout id rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, because the return inside the block skips it when all views are
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
