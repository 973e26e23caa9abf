/*
 * Takes a TrainingSummaryModel and writes its race count, distance, duration, pace and points into
 * five TextViews of a summary card. The constructor collects the views into an index array, hands
 * them to ItemFitnessSummaryBinding and calls invalidateAll. Setters mark bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, and updates
 * the texts only if a summary bit or a full-refresh bit was set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.peltetro.rq.api.model.fitness.TrainingSummaryModel;

import com.peltetro.peltetro.R;

import app.format.UnitFormatter;

public class FitnessSummaryBinding extends ItemFitnessSummaryBinding  {

    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Ids found by lookup take indices 6 to 12. Indices 0 to 5 are not in this map, and
        // mapBindings is asked for 13 slots in total.
        viewIndexMap.put(R.id.fitness_summary_title_view, 6);
        viewIndexMap.put(R.id.fitness_summary_title_textView, 7);
        viewIndexMap.put(R.id.fitness_summary_guideline05, 8);
        viewIndexMap.put(R.id.fitness_summary_points_title_textView, 9);
        viewIndexMap.put(R.id.fitness_summary_distance_title_textView, 10);
        viewIndexMap.put(R.id.fitness_summary_duration_title_textView, 11);
        viewIndexMap.put(R.id.fitness_summary_pace_title_textView, 12);
    }
    @NonNull
    private final CardView cardRoot;

    public FitnessSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexMap));
    }

    private FitnessSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The arguments are positional and most share the TextView type, so each index must follow
        // the parent constructor's parameter order; a swap still compiles but binds the wrong
        // view.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (Guideline) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (View) bindings[6]
        );
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.sixthTextView.setTag(null);
        this.eighthTextView.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // invalidate target to trigger a call to rebind
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new summary and 0x4 a full refresh; 0x8 and 0x10 record, within one pass,
     * whether the count is absent or present. The initial -1 has every bit set, but invalidateAll
     * in the constructor replaces it.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits. 0x4 falls inside the 0x5 mask that
            // executeBindings tests, so a full refresh rewrites all five texts even if no summary
            // was ever set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId) {
        // No observable fields are tracked, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    public void setTrainingSummary(@Nullable TrainingSummaryModel trainingSummary) {
        this.mTrainingSummary = trainingSummary;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then asks for a rebind
        // instead of updating the views now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass raises fresh bits and requests another pass, so its change is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrainingSummaryModel trainingSummary = this.mTrainingSummary;
        long summaryDirty = dirtyFlags & 0x5L;
        java.lang.Integer count;
        String pointText;
        boolean hasCount;
        String distanceText;
        String paceText;
        String durationText;
        if (summaryDirty != 0) {
            java.lang.Integer meters;
            java.lang.Double point;
            java.lang.Double avgSpeed;
            java.lang.Integer seconds;
            if (trainingSummary != null) {
                meters = trainingSummary.getMeters();
                point = trainingSummary.getPoint();
                count = trainingSummary.getCount();
                avgSpeed = trainingSummary.getAvgSpeed();
                seconds = trainingSummary.getSeconds();
            } else {
                seconds = null;
                meters = null;
                point = null;
                count = null;
                avgSpeed = null;
            }
            // safeUnbox turns a null boxed value into 0, so a missing summary or field is
            // formatted as a zero distance, pace or duration rather than throwing. Points stay
            // boxed and go to roundToMaxDigits as they are.
            int metersValue = ViewDataBinding.safeUnbox(meters);
            UnitFormatter formatter = UnitFormatter.INSTANCE;
            pointText = formatter.roundToMaxDigits(point, 1);
            hasCount = count != null;
            double avgSpeedValue = ViewDataBinding.safeUnbox(avgSpeed);
            int secondsValue = ViewDataBinding.safeUnbox(seconds);
            if (summaryDirty != 0) {
                // pick which branch of the race count text gets evaluated
                dirtyFlags |= hasCount ? 0x10L : 0x8L;
            }
            distanceText = formatter.formatKilometers(metersValue, 1);
            paceText = formatter.formatPace(avgSpeedValue, false);
            durationText = formatter.formatDuration(secondsValue);
        } else {
            hasCount = false;
            durationText = null;
            paceText = null;
            distanceText = null;
            pointText = null;
            count = null;
        }
        String runRacesText = (dirtyFlags & 0x10L) != 0
                ? firstTextView.getResources().getString(R.string.run_races, count) : null;
        long textDirty = dirtyFlags & 0x5L;
        String countText = textDirty != 0 ? hasCount ? runRacesText : "" : null;
        // Views are written only when the summary changed or a full refresh was requested;
        // otherwise the pass leaves them as they are.
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.firstTextView,
                    countText);
            TextViewBindingAdapter.setText(this.secondTextView,
                    distanceText);
            TextViewBindingAdapter.setText(this.fourthTextView,
                    durationText);
            TextViewBindingAdapter.setText(this.sixthTextView,
                    paceText);
            TextViewBindingAdapter.setText(this.eighthTextView,
                    pointText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 2 is the only variable accepted; any other id returns false, and a value of another
        // type makes the cast throw ClassCastException.
        if (variableId == 2) {
            setTrainingSummary((cn.peltetro.rq.api.model.fitness.TrainingSummaryModel) variable);
            return true;
        }
        return false;
    }
}
