/*
 * Fills two label texts from the period_int string, formatted with the numbers 1 and 2. It accepts
 * no variables and watches no fields, so invalidateAll, called from the constructor, is its only
 * source of rebinding. executeBindings writes the labels once it takes that bit. The six date and
 * dash views are located by id but never written here.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peltetro.peltetro.R;

public class SkillDatesBinding extends ItemSkillPeriodBinding  {

    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Ids here take indices 3 to 8. Indices 0 to 2 are not in this map, and mapBindings is
        // asked for 9 slots.
        viewIndexMap.put(R.id.skill_start_date_1_textView, 3);
        viewIndexMap.put(R.id.skill_date_dash_1_textView, 4);
        viewIndexMap.put(R.id.skill_end_date_1_textView, 5);
        viewIndexMap.put(R.id.skill_start_date_2_textView, 6);
        viewIndexMap.put(R.id.skill_date_dash_2_textView, 7);
        viewIndexMap.put(R.id.skill_end_date_2_textView, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public SkillDatesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private SkillDatesBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fifthTextView.setTag(null);
        this.sixthTextView.setTag(null);
        setRootTag(root);
        // invalidate target to trigger a call to rebind
        invalidateAll();
    }

    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags return to zero only inside executeBindings, so after construction this
            // stays true until the first pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, so a full refresh and pending work are the same
            // thing.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // String.format fills the pattern with 1, then ":" is appended. The format uses the
            // default locale, so the digit may follow that locale.
            TextViewBindingAdapter.setText(this.fifthTextView,
                    String.format(fifthTextView.getResources().getString(R.string.period_int), 1) + ":");
            TextViewBindingAdapter.setText(this.sixthTextView,
                    String.format(sixthTextView.getResources().getString(R.string.period_int), 2) + ":");
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }
}
