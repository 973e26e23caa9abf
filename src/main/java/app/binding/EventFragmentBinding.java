/*
 * Binds the event fragment layout. inflate builds R.layout.fragment_event, and bind resolves ten
 * child views by id in a fixed order, stopping at the first missing one with a
 * NullPointerException that names it. The count-down layout is wrapped in its own
 * CountDownItemBinding, so callers reach its inner views through countDownLayout rather than
 * through a plain View. The ConstraintLayout root is kept privately and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltetro.peltetro.R;

public final class EventFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  /**
   * Nested binding over the view with id event_count_down_layout. It is built inside bind, so it
   * exists whenever this binding does.
   */
  @NonNull
  public final CountDownItemBinding countDownLayout;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final TextView halfMarathonNumbersTextView;

  @NonNull
  public final TextView halfMarathonTitleTextView;

  @NonNull
  public final TextView marathonNumbersTextView;

  @NonNull
  public final TextView marathonTitleTextView;

  @NonNull
  public final TextView numbersTextView;

  /**
   * Held as a plain View, so a view of any class that carries event_separator_view satisfies bind.
   */
  @NonNull
  public final View separatorView;

  private EventFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull CountDownItemBinding countDownLayout,
      @NonNull MaterialButton moreButton, @NonNull TextView countDownTextView,
      @NonNull TextView halfMarathonNumbersTextView, @NonNull TextView halfMarathonTitleTextView,
      @NonNull TextView marathonNumbersTextView, @NonNull TextView marathonTitleTextView,
      @NonNull TextView numbersTextView, @NonNull View separatorView) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.countDownLayout = countDownLayout;
    this.moreButton = moreButton;
    this.countDownTextView = countDownTextView;
    this.halfMarathonNumbersTextView = halfMarathonNumbersTextView;
    this.halfMarathonTitleTextView = halfMarathonTitleTextView;
    this.marathonNumbersTextView = marathonNumbersTextView;
    this.marathonTitleTextView = marathonTitleTextView;
    this.numbersTextView = numbersTextView;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here. Passing a null parent with attachToParent false yields a
   * detached root that the caller attaches, for example by returning it from a fragment's view
   * creation.
   */
  @NonNull
  public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // The parent, when given, only supplies layout params until the manual add below.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if every id is present except event_numbers_textView, the first eight lookups and
    // the nested bind succeed, then the block exits and the message names event_numbers_textView.
    // event_separator_view is not checked in that case.
    missingId: {
      id = R.id.event_count_down_expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.event_count_down_layout;
      // Looked up as a plain View because its children are resolved by CountDownItemBinding.bind,
      // not here.
      View countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever CountDownItemBinding.bind throws propagates
      // from here unchanged, ahead of any later missing-id check. Only null results from
      // findChildViewById go through the labelled break.
      CountDownItemBinding binding_countDownLayout = CountDownItemBinding.bind(countDownLayout);

      id = R.id.event_count_down_more_button;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.event_count_down_textView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.event_half_marathon_numbers_textView;
      TextView halfMarathonNumbersTextView = ViewBindings.findChildViewById(rootView, id);
      if (halfMarathonNumbersTextView == null) {
        break missingId;
      }

      id = R.id.event_half_marathon_title_textView;
      TextView halfMarathonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (halfMarathonTitleTextView == null) {
        break missingId;
      }

      id = R.id.event_marathon_numbers_textView;
      TextView marathonNumbersTextView = ViewBindings.findChildViewById(rootView, id);
      if (marathonNumbersTextView == null) {
        break missingId;
      }

      id = R.id.event_marathon_title_textView;
      TextView marathonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (marathonTitleTextView == null) {
        break missingId;
      }

      id = R.id.event_numbers_textView;
      TextView numbersTextView = ViewBindings.findChildViewById(rootView, id);
      if (numbersTextView == null) {
        break missingId;
      }

      id = R.id.event_separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a missing child is reported first. A root that is
      // not a ConstraintLayout then throws ClassCastException.
      return new EventFragmentBinding((ConstraintLayout) rootView, expandableListView,
          binding_countDownLayout, moreButton, countDownTextView, halfMarathonNumbersTextView,
          halfMarathonTitleTextView, marathonNumbersTextView, marathonTitleTextView,
          numbersTextView, separatorView);
    }
    // Converts the failing int id to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
