/*
 * Binds the overview screen: a ScrollView root holding a calendar, a record list RecyclerView and
 * four included sub-layouts. Each included layout is first found as a plain View by id and then
 * passed to that sub-layout's own bind, so the result exposes nested binding objects rather than
 * raw views. Lookups and nested binds run in one fixed order. The first failure, whether here or
 * inside a nested bind, aborts with an exception, so a returned binding is fully populated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOverviewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecordDetailDurationChartBinding durationLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RecyclerView recordListRecyclerView;

  @NonNull
  public final OverviewPeriodBinding periodLayout;

  @NonNull
  public final RunnerItemBinding runlevelLayout;

  @NonNull
  public final OverviewSummaryBinding summaryLayout;

  private FragmentOverviewBinding(@NonNull ScrollView rootView,
      @NonNull RecordDetailDurationChartBinding durationLayout,
      @NonNull CalendarView calendarView, @NonNull RecyclerView recordListRecyclerView,
      @NonNull OverviewPeriodBinding periodLayout, @NonNull RunnerItemBinding runlevelLayout,
      @NonNull OverviewSummaryBinding summaryLayout) {
    this.rootView = rootView;
    this.durationLayout = durationLayout;
    this.calendarView = calendarView;
    this.recordListRecyclerView = recordListRecyclerView;
    this.periodLayout = periodLayout;
    this.runlevelLayout = runlevelLayout;
    this.summaryLayout = summaryLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout parameters come from parent. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.duration_layout;
      View durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }
      // This nested bind runs before the calendar lookup. A view missing inside the duration
      // layout is therefore reported by that nested bind's own exception, even if the calendar is
      // also absent.
      RecordDetailDurationChartBinding binding_durationLayout = RecordDetailDurationChartBinding.bind(durationLayout);

      id = R.id.overview_calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.overview_record_list_recyclerView;
      RecyclerView recordListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordListRecyclerView == null) {
        break missingId;
      }

      // Same pattern as the duration layout: the include root must exist here, and then
      // OverviewPeriodBinding.bind checks its own children.
      id = R.id.period_layout;
      View periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }
      OverviewPeriodBinding binding_periodLayout = OverviewPeriodBinding.bind(periodLayout);

      id = R.id.runlevel_layout;
      View runlevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (runlevelLayout == null) {
        break missingId;
      }
      RunnerItemBinding binding_runlevelLayout = RunnerItemBinding.bind(runlevelLayout);

      id = R.id.summary_layout;
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      OverviewSummaryBinding binding_summaryLayout = OverviewSummaryBinding.bind(summaryLayout);

      // The root cast throws ClassCastException if rootView is not a ScrollView.
      return new FragmentOverviewBinding((ScrollView) rootView, binding_durationLayout, calendarView,
          recordListRecyclerView, binding_periodLayout, binding_runlevelLayout, binding_summaryLayout);
    }
    // Only failures of the lookups in this method reach here; exceptions from nested binds pass
    // straight through without this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
