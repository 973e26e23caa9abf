/*
 * Connects a card layout's views to the fields of HeartRateZoneItemBinding through the data
 * binding library. The static map gives each child view id a slot number, and mapBindings fills a
 * 16-slot array with the views it finds while walking the inflated tree. The public constructor
 * passes that array to the private one, which casts each slot into the superclass constructor. The
 * layout has no variables or observed fields, so a rebind only clears the dirty flags and changes
 * no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.peltetro.peltetro.R;

public class FitnessHeartRateZoneBindingImpl extends HeartRateZoneItemBinding  {

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is left for the root card,
     * which is not in the map. The 15 entries fill slots 1 to 15.
     */
    @Nullable
    private static final SparseIntArray viewIndexByIdMap;
    static {
        viewIndexByIdMap = new SparseIntArray();
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_title_view, 1);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_title_textView, 2);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_info_button, 3);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_intensity_title_textView, 4);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_unit_textView, 5);
        viewIndexByIdMap.put(R.id.tableLayout2, 6);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_1_textView, 7);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_2_textView, 8);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_3_textView, 9);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_4_textView, 10);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_5_textView, 11);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_max_textView, 12);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_rest_textView, 13);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_setting_imageButton, 14);
        viewIndexByIdMap.put(R.id.fitness_heart_rate_zone_max_info_textView, 15);
    }
    /**
     * The root CardView, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final CardView mboundView0;

    public FitnessHeartRateZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 16 must be one more than the highest slot in the map (15), or the last view
        // would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIndexByIdMap));
    }
    private FitnessHeartRateZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 0 means no observable fields are tracked, which matches
        // onFieldChange returning false. The casts follow the superclass constructor's parameter
        // order, not slot order. For example, the first view argument is slot 7, the zone 1 text
        // view, and the title view at slot 1 comes near the end.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TableLayout) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // view can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    /**
     * Sets the flags to 1 while holding the lock, then calls requestRebind outside the lock. The
     * lock covers only the flag write.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings next clears the flags. The flags
        // are read under the same lock that guards their writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
