/*
 * Data-binding class for the fitness training index card: it connects 32 views to the fields of
 * FitnessIntensityTrainingIndexBinding and writes the labels for zones 0 to 6. The constructor
 * maps the inflated views into an array, passes them to the superclass, then marks the binding
 * dirty. mDirtyFlags is the shared state: invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings takes and clears it under the same lock before
 * writing the labels. No variables or observable fields are bound, so only invalidation leads to a
 * rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltetro.peltetro.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FitnessTrainingIndexBinding extends FitnessIntensityTrainingIndexBinding {

    /**
     * Maps each view id to its slot in the bindings array handed to the superclass. Slots 8 to 31
     * are listed here. Slot 0 (the root card) and slots 1 to 7 (the views the labels are written
     * to) are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fitness_intensity_training_index_title_view, 8);
        sViewsWithIds.put(R.id.fitness_intensity_training_index_title_textView, 9);
        sViewsWithIds.put(R.id.fitness_training_index_guideline0_3, 10);
        sViewsWithIds.put(R.id.fitness_training_index_guideline0_6, 11);
        sViewsWithIds.put(R.id.fitness_training_index_guideline0_25, 12);
        sViewsWithIds.put(R.id.fitness_training_index_guideline0_5, 13);
        sViewsWithIds.put(R.id.fitness_training_index_guideline0_75, 14);
        sViewsWithIds.put(R.id.fitness_training_index_zone_0_view, 15);
        sViewsWithIds.put(R.id.fitness_training_index_zone_1_view, 16);
        sViewsWithIds.put(R.id.fitness_training_index_zone_2_view, 17);
        sViewsWithIds.put(R.id.fitness_training_index_zone_0_button, 18);
        sViewsWithIds.put(R.id.fitness_training_index_zone_1_button, 19);
        sViewsWithIds.put(R.id.fitness_training_index_zone_2_button, 20);
        sViewsWithIds.put(R.id.fitness_training_index_zone_3_view, 21);
        sViewsWithIds.put(R.id.fitness_training_index_zone_4_view, 22);
        sViewsWithIds.put(R.id.fitness_training_index_zone_5_view, 23);
        sViewsWithIds.put(R.id.fitness_training_index_zone_6_view, 24);
        sViewsWithIds.put(R.id.fitness_training_index_zone_3_button, 25);
        sViewsWithIds.put(R.id.fitness_training_index_zone_4_button, 26);
        sViewsWithIds.put(R.id.fitness_training_index_zone_5_button, 27);
        sViewsWithIds.put(R.id.fitness_training_index_zone_6_button, 28);
        sViewsWithIds.put(R.id.fitness_training_index_pieChart, 29);
        sViewsWithIds.put(R.id.fitness_training_index_upgrade_layout, 30);
        sViewsWithIds.put(R.id.fitness_training_index_upgrade_textView, 31);
    }
    /**
     * Bit 0x1 means the zone labels must be written. Starting at -1 sets every bit, so the binding
     * counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FitnessTrainingIndexBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the size of the bindings array, one slot per mapped view, indices 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    private FitnessTrainingIndexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameter order. A
        // swapped index hands a view of the wrong role to a field, or fails the cast if the types
        // differ.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.github.mikephil.charting.charts.PieChart) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[17]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[21]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[22]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[23]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[24]
            );
        // Clears the tags on the label views and on the root card once mapBindings has located
        // them, so those tags do not stay on the views.
        this.item2Text.setTag(null);
        this.item3Text.setTag(null);
        this.item4Text.setTag(null);
        this.item5Text.setTag(null);
        this.item6Text.setTag(null);
        this.item7Text.setTag(null);
        this.item8Text.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view, so the data binding library can look
        // it up from that view later.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field above has been
        // assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwriting instead of OR-ing is enough here, because 0x1 is the only flag this
            // class checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is bound, so a field change never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the flags and zeroing them in one synchronized step matters. An invalidation
        // that arrives during the writes below sets the bit again and causes another pass, instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The zone labels are filled in once, with zone numbers 0 to 6.
        if ((dirtyFlags & 0x1L) != 0) {
            TextView zone0Text = item2Text;
            // Each label formats the zone_only_int string with a single integer argument, so that
            // string must hold exactly one integer placeholder. For the fourth label the argument
            // is 3.
            TextViewBindingAdapter.setText(zone0Text,
                    String.format(zone0Text.getResources().getString(R.string.zone_only_int), 0));
            TextView zone1Text = item3Text;
            TextViewBindingAdapter.setText(zone1Text,
                    String.format(zone1Text.getResources().getString(R.string.zone_only_int), 1));
            TextView zone2Text = item4Text;
            TextViewBindingAdapter.setText(zone2Text,
                    String.format(zone2Text.getResources().getString(R.string.zone_only_int), 2));
            TextView zone3Text = item5Text;
            TextViewBindingAdapter.setText(zone3Text,
                    String.format(zone3Text.getResources().getString(R.string.zone_only_int), 3));
            TextView zone4Text = item6Text;
            TextViewBindingAdapter.setText(zone4Text,
                    String.format(zone4Text.getResources().getString(R.string.zone_only_int), 4));
            TextView zone5Text = item7Text;
            TextViewBindingAdapter.setText(zone5Text,
                    String.format(zone5Text.getResources().getString(R.string.zone_only_int), 5));
            TextView zone6Text = item8Text;
            TextViewBindingAdapter.setText(zone6Text,
                    String.format(zone6Text.getResources().getString(R.string.zone_only_int), 6));
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, telling the caller this layout declares no variables.
        return false;
    }
}
