/*
 * Data binding for a card that shows a skill's title and unit plus six table zone strings. Each
 * setter stores its model, marks a dirty bit, notifies the property id and requests a rebind;
 * executeBindings later takes and clears the dirty bits under the lock and writes only the text
 * views whose bits are set. The bits are shared state guarded by synchronized(this), so setters
 * and the rebind pass see a consistent value. The constructor maps the view tree, clears the
 * binding tags and forces one full first pass through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel;
import cn.peltetro.rq.api.model.skill.table.SkillUIModel;

import com.peltetro.peltetro.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SkillTableBinding extends ItemSkillTableBinding {
    
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array;
     * slots 9, 10 and 11 are filled through these ids, while slots 0 to 8 come from the layout's
     * binding tags.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
      viewIndexMap.put(R.id.skill_table_title_view, 9);
      viewIndexMap.put(R.id.skill_table_info_button, 10);
      viewIndexMap.put(R.id.skill_table_intensity_title_textView, 11);
    };
    /**
     * The card in slot 0 is the root view; it is kept so its tag can be cleared.
     */
    private final CardView cardRoot;

    // 0x1: skill UI changed, 0x2: table strings changed, 0x4: full rebind
    private long dirtyFlags = -1L;

    public SkillTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index from 0 to 11; a new view
        // slot must raise it and, if the view is found by id, be added to viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }
    private SkillTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable local fields are tracked, which fits
        // onFieldChange always returning false; the views follow in the order its constructor
        // expects, for example slot 10 as the ImageButton and slot 9 as a plain View.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (View) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.cardRoot = (CardView) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read, leaving each view's
        // tag free.
        this.cardRoot.setTag(null);
        this.skillDescriptionText.setTag(null);
        this.skillLevelText.setTag(null);
        this.skillRangeText.setTag(null);
        this.skillPointsText.setTag(null);
        this.skillStatusText.setTag(null);
        this.skillTitleText.setTag(null);
        this.skillDetailText.setTag(null);
        this.skillValueText.setTag(null);
        // setRootTag stores this binding on the root so the library can find it from the view
        // later.
        setRootTag(root);
        // Starts with a full rebind so all eight bound texts get values even before either setter
        // is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any pending 0x1 or 0x2 bits, which loses nothing
            // because 0x4 already satisfies both masks tested in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since invalidateAll leaves
            // 0x4 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setSkillUI(@Nullable SkillUIModel skillUI) {
        this.mSkillUI = skillUI;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the property id for skillUI, the same id setVariable checks; notifying lets
        // observers of this binding see the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSkillTableString(@Nullable SkillTableStringModel skillTableString) {
        this.mSkillTableString = skillTableString;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; new values are picked up
        // only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a setter running during this pass
            // sets bits for the next pass instead of having them wiped afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String skillUIUnit = null;
        SkillUIModel skillUI = this.mSkillUI;
        String skillUITitle = null;
        SkillTableStringModel skillTableString = this.mSkillTableString;

        String skillTablePoint = null;
        String skillTableStatus = null;
        String skillTableRange = null;
        String skillTableValue = null;
        String skillTableDetail = null;
        String skillTableCNZone6 = null;
        int skillTablePointNull = 0;
        int skillTableStatusNull = 0;
        int skillTableRangeNull = 0;
        int skillTableValueNull = 0;
        int skillTableDetailNull = 0;
        int skillTableEnZone6Null = 0;

        // 0x5 covers the skill UI bit and the full-rebind bit; for example, after only setSkillUI
        // the flags are 0x1, which passes this test but fails the 0x6 test below, so the six zone
        // texts keep their current values.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves title and unit null, which clears both texts.
            if (skillUI != null) {
                skillUIUnit = skillUI.getUnit();
                skillUITitle = skillUI.getTitle();
            }
        }
        // 0x6 covers the table-string bit and the full-rebind bit, so setSkillTableString alone
        // refreshes all six zone texts together.
        if ((dirtyFlags & 0x6L) != 0) {
            if (skillTableString != null) {
                skillTablePoint = skillTableString.getZone2();
                skillTableStatus = skillTableString.getZone3();
                skillTableRange = skillTableString.getZone1();
                skillTableCNZone6 = skillTableString.getZone6();
                skillTableValue = skillTableString.getZone4();
                skillTableDetail = skillTableString.getZone5();
            }

            // The null flags are computed even when the model is null, in which case every zone
            // counts as missing.
            skillTablePointNull = skillTablePoint == null ? 1 : 0;
            skillTableStatusNull = skillTableStatus == null ? 1 : 0;
            skillTableRangeNull = skillTableRange == null ? 1 : 0;
            skillTableEnZone6Null = skillTableCNZone6 == null ? 1 : 0;
            skillTableValueNull = skillTableValue == null ? 1 : 0;
            skillTableDetailNull = skillTableDetail == null ? 1 : 0;

            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTablePointNull != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTableStatusNull != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTableRangeNull != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTableEnZone6Null != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTableValueNull != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skillTableDetailNull != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        // Missing zone values are shown as a fullwidth dash
        String skillTablePointGetZone2 = null;
        String skillTableStatusGetZone3 = null;
        String skillTableRangeGetZone1 = null;
        String skillTableEnZone6GetZone6 = null;
        String skillTableValueGetZone4 = null;
        String skillTableDetailGetZone5 = null;
        // Example: if getZone3 returns null and getZone1 returns "12", skillStatusText shows the
        // dash and skillRangeText shows "12".
        if ((dirtyFlags & 0x6L) != 0) {
            if (skillTablePointNull != 0) {
                skillTablePointGetZone2 = "－";
            } else {
                skillTablePointGetZone2 = skillTablePoint;
            }
            if (skillTableStatusNull != 0) {
                skillTableStatusGetZone3 = "－";
            } else {
                skillTableStatusGetZone3 = skillTableStatus;
            }
            if (skillTableRangeNull != 0) {
                skillTableRangeGetZone1 = "－";
            } else {
                skillTableRangeGetZone1 = skillTableRange;
            }
            if (skillTableEnZone6Null != 0) {
                skillTableEnZone6GetZone6 = "－";
            } else {
                skillTableEnZone6GetZone6 = skillTableCNZone6;
            }
            if (skillTableValueNull != 0) {
                skillTableValueGetZone4 = "－";
            } else {
                skillTableValueGetZone4 = skillTableValue;
            }
            if (skillTableDetailNull != 0) {
                skillTableDetailGetZone5 = "－";
            } else {
                skillTableDetailGetZone5 = skillTableDetail;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.skillDescriptionText, skillUITitle);
            TextViewBindingAdapter.setText(this.skillLevelText, skillUIUnit);
        }
        // Zone to view mapping: zone1 to skillRangeText, zone2 to skillPointsText, zone3 to
        // skillStatusText, zone4 to skillTitleText, zone5 to skillDetailText, zone6 to
        // skillValueText.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.skillRangeText, skillTableRangeGetZone1);
            TextViewBindingAdapter.setText(this.skillPointsText, skillTablePointGetZone2);
            TextViewBindingAdapter.setText(this.skillStatusText, skillTableStatusGetZone3);
            TextViewBindingAdapter.setText(this.skillTitleText, skillTableValueGetZone4);
            TextViewBindingAdapter.setText(this.skillDetailText, skillTableDetailGetZone5);
            TextViewBindingAdapter.setText(this.skillValueText, skillTableEnZone6GetZone6);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids 2 and 1 match those passed to notifyPropertyChanged; a value of the wrong type
        // throws ClassCastException, and any other id returns false without changing state.
        if (variableId == 2) {
            setSkillUI((cn.peltetro.rq.api.model.skill.table.SkillUIModel) variable);
            return true;
        }
        if (variableId == 1) {
            setSkillTableString((cn.peltetro.rq.api.model.skill.table.SkillTableStringModel) variable);
            return true;
        }
        return false;
    }
}
