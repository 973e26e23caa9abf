/*
 * Data binding for a card that compares two skill tables side by side. The setters store a skill
 * model, a skill table and a comparison table, mark a dirty bit for each and request a rebind.
 * executeBindings then copies only the changed values into the cell text views. The skill's title
 * and formatted unit fill the header and the last cell, the skill table's six zones fill the
 * odd-numbered cells and the comparison table's zones the even ones, with a placeholder for null
 * zones. mDirtyFlags is shared between the setters and executeBindings under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel;
import cn.peltetro.rq.api.model.skill.table.SkillUIModel;

import com.peltetro.peltetro.R;

/**
 * The models and cell text views used here are fields inherited from SkillCompareStanceBinding and
 * filled in through its constructor.
 */
public class SkillCompareBindingImpl extends SkillCompareStanceBinding  {

    /**
     * Maps the resource ids of four views to fixed slots 17 to 20 of the bindings array, which
     * mapBindings fills by id; slots 0 to 16 hold the other views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root CardView, taken from slot 0 of the bindings array.
     */
    private final CardView mboundView0;
    // Dirty bits: 0x1 skill, 0x2 compare table, 0x4 skill table, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skill_compare_stance_title_view, 17);
        sViewsWithIds.put(R.id.skill_compare_stance_info_button, 18);
        sViewsWithIds.put(R.id.skill_compare_stance_intensity_title_textView, 19);
        sViewsWithIds.put(R.id.skill_compare_stance_tableLayout, 20);
    }

    /**
     * mapBindings walks the view tree under root into a 21-slot array, and the private constructor
     * casts those slots into the superclass fields.
     */
    public SkillCompareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private SkillCompareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, matching onFieldChange, which returns
        // false. Each cast must match the view type at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TableLayout) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that mapBindings used to find these views; setRootTag then marks the
        // root so the binding can be recovered from it.
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.headerText.setTag(null);
        this.cell1Text.setTag(null);
        this.cell2Text.setTag(null);
        this.cell3Text.setTag(null);
        this.cell4Text.setTag(null);
        this.cell5Text.setTag(null);
        this.cell6Text.setTag(null);
        this.cell7Text.setTag(null);
        this.cell8Text.setTag(null);
        this.cell9Text.setTag(null);
        this.cell10Text.setTag(null);
        this.cell11Text.setTag(null);
        this.cell12Text.setTag(null);
        this.cell13Text.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first executeBindings writes every view,
        // including the fixed period labels that no setter touches.
        invalidateAll();
    }

    @Override
    public void setSkill(SkillUIModel Skill) {
        this.skill = Skill;
        synchronized(this) {
            // Bit 0x1 is read through mask 0x9, so a new skill rewrites only the header and the
            // unit cell.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the id that setVariable routes to setSkill; setSkillTable notifies 3
        // and setCompareSkillTable notifies 4.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCompareSkillTable(SkillTableStringModel CompareSkillTable) {
        this.compareSkillTable = CompareSkillTable;
        synchronized(this) {
            // Bit 0x2 is tested through mask 0xa, so only the six comparison cells are rewritten
            // for this change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSkillTable(SkillTableStringModel SkillTable) {
        this.skillTable = SkillTable;
        synchronized(this) {
            // Bit 0x4 is tested through mask 0xc. With only this bit set, 0x4 & 0x9 and 0x4 & 0xa
            // are both 0, so only the skill-table cells change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x8. Every mask in
            // executeBindings includes 0x8, so this bit alone forces all groups to rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; executeBindings resets the field to 0 when it
            // takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every field, since the constructor registered zero observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setter called while bindings run
        // therefore sets its bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the three models once into locals, so the whole pass works from one set even if a
        // setter replaces a field midway.
        SkillUIModel skill = this.skill;
        SkillTableStringModel compareSkillTable = this.compareSkillTable;
        SkillTableStringModel skillTable = this.skillTable;
        String skillTitle;
        String unitText;
        // Mask 0x9 runs this block when the skill changed or everything was invalidated. A null
        // skill clears the title and still formats the unit string with a null argument.
        if ((dirtyFlags & 0x9L) != 0L) {
            String skillUnit;
            if (skill != null) {
                skillUnit = skill.getUnit();
                skillTitle = skill.getTitle();
            } else {
                skillTitle = null;
                skillUnit = null;
            }
            unitText = cell13Text.getResources().getString(R.string.unit_parameter, skillUnit);
        } else {
            skillTitle = null;
            unitText = null;
        }

        // Mask 0xa selects a change to the comparison table or a full invalidation.
        long compareTableFlags = dirtyFlags & 0xaL;
        String compareZone1;
        String compareZone2;
        String compareZone3;
        String compareZone4;
        String compareZone5;
        String compareZone6;
        boolean compareZone1Missing;
        boolean compareZone2Missing;
        boolean compareZone3Missing;
        boolean compareZone4Missing;
        boolean compareZone5Missing;
        boolean compareZone6Missing;
        if (compareTableFlags != 0L) {
            // A null table is handled like a table whose six zones are all null, so every
            // comparison cell ends up with the placeholder.
            if (compareSkillTable != null) {
                compareZone4 = compareSkillTable.getZone4();
                compareZone2 = compareSkillTable.getZone2();
                compareZone6 = compareSkillTable.getZone6();
                compareZone5 = compareSkillTable.getZone5();
                compareZone3 = compareSkillTable.getZone3();
                compareZone1 = compareSkillTable.getZone1();
            } else {
                compareZone1 = null;
                compareZone4 = null;
                compareZone2 = null;
                compareZone6 = null;
                compareZone5 = null;
                compareZone3 = null;
            }
            compareZone4Missing = compareZone4 == null;
            compareZone2Missing = compareZone2 == null;
            compareZone6Missing = compareZone6 == null;
            compareZone5Missing = compareZone5 == null;
            compareZone3Missing = compareZone3 == null;
            compareZone1Missing = compareZone1 == null;
            if (compareTableFlags != 0L) {
                dirtyFlags |= compareZone4Missing ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= compareZone2Missing ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= compareZone6Missing ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= compareZone5Missing ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= compareZone3Missing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= compareZone1Missing ? 0x200L : 0x100L;
            }
        } else {
            compareZone4Missing = false;
            compareZone2Missing = false;
            compareZone6Missing = false;
            compareZone5Missing = false;
            compareZone3Missing = false;
            compareZone1Missing = false;
            compareZone1 = null;
            compareZone4 = null;
            compareZone2 = null;
            compareZone6 = null;
            compareZone5 = null;
            compareZone3 = null;
        }

        // The skill table goes through the same steps under mask 0xc: bit 0x4 or 0x8 selects it,
        // and a null table yields six null zones.
        long skillTableFlags = dirtyFlags & 0xcL;
        String skillZone1;
        String skillZone2;
        String skillZone3;
        String skillZone4;
        String skillZone5;
        String skillZone6;
        boolean skillZone1Missing;
        boolean skillZone2Missing;
        boolean skillZone3Missing;
        boolean skillZone4Missing;
        boolean skillZone5Missing;
        boolean skillZone6Missing;
        if (skillTableFlags != 0L) {
            if (skillTable != null) {
                skillZone1 = skillTable.getZone1();
                skillZone3 = skillTable.getZone3();
                skillZone6 = skillTable.getZone6();
                skillZone2 = skillTable.getZone2();
                skillZone4 = skillTable.getZone4();
                skillZone5 = skillTable.getZone5();
            } else {
                skillZone5 = null;
                skillZone1 = null;
                skillZone3 = null;
                skillZone6 = null;
                skillZone2 = null;
                skillZone4 = null;
            }
            skillZone1Missing = skillZone1 == null;
            skillZone3Missing = skillZone3 == null;
            skillZone6Missing = skillZone6 == null;
            skillZone2Missing = skillZone2 == null;
            skillZone4Missing = skillZone4 == null;
            skillZone5Missing = skillZone5 == null;
            if (skillTableFlags != 0L) {
                dirtyFlags |= skillZone1Missing ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= skillZone3Missing ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= skillZone6Missing ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= skillZone2Missing ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= skillZone4Missing ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= skillZone5Missing ? 0x8000000L : 0x4000000L;
            }
        } else {
            skillZone1Missing = false;
            skillZone3Missing = false;
            skillZone6Missing = false;
            skillZone2Missing = false;
            skillZone4Missing = false;
            skillZone5Missing = false;
            skillZone5 = null;
            skillZone1 = null;
            skillZone3 = null;
            skillZone6 = null;
            skillZone2 = null;
            skillZone4 = null;
        }

        // Missing zone values are shown as a dash
        long compareTextFlags = 0xaL & dirtyFlags;
        String compareZone2Text;
        String compareZone4Text;
        String compareZone5Text;
        String compareZone6Text;
        if (compareTextFlags != 0L) {
            // compareZone1 and compareZone3 are overwritten in place, while the other four zones
            // go into separate text variables; both forms end up on the even cells.
            if (compareZone3Missing) {
                compareZone3 = "\uff0d";
            }
            if (compareZone1Missing) {
                compareZone1 = "\uff0d";
            }
            // For example, a null zone4 becomes the placeholder, while any non-null zone4 is shown
            // as is.
            compareZone4Text = compareZone4Missing ? "\uff0d" : compareZone4;
            compareZone2Text = compareZone2Missing ? "\uff0d" : compareZone2;
            compareZone6Text = compareZone6Missing ? "\uff0d" : compareZone6;
            compareZone5Text = compareZone5Missing ? "\uff0d" : compareZone5;
        } else {
            compareZone1 = null;
            compareZone2Text = null;
            compareZone4Text = null;
            compareZone6Text = null;
            compareZone5Text = null;
            compareZone3 = null;
        }

        long skillTextFlags = dirtyFlags & 0xcL;
        String skillZone1Text;
        String skillZone2Text;
        String skillZone3Text;
        String skillZone4Text;
        String skillZone5Text;
        String skillZone6Text;
        // The Missing flags were computed under the same mask, so they are valid here. When the
        // mask is clear they stay false and the texts stay null.
        if (skillTextFlags != 0L) {
            skillZone5Text = skillZone5Missing ? "\uff0d" : skillZone5;
            skillZone1Text = skillZone1Missing ? "\uff0d" : skillZone1;
            skillZone3Text = skillZone3Missing ? "\uff0d" : skillZone3;
            skillZone6Text = skillZone6Missing ? "\uff0d" : skillZone6;
            skillZone2Text = skillZone2Missing ? "\uff0d" : skillZone2;
            skillZone4Text = skillZone4Missing ? "\uff0d" : skillZone4;
        } else {
            skillZone1Text = null;
            skillZone2Text = null;
            skillZone3Text = null;
            skillZone4Text = null;
            skillZone5Text = null;
            skillZone6Text = null;
        }

        // Only a full invalidation writes these two labels, formatting R.string.period_int with 1
        // and 2; no setter bit reaches them.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, this.subtitleText.getResources().getString(R.string.period_int, 1));
            TextViewBindingAdapter.setText(this.nameText, this.nameText.getResources().getString(R.string.period_int, 2));
        }
        // The header and cell 13 share the skill's mask and are always written together.
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, skillTitle);
            TextViewBindingAdapter.setText(this.cell13Text, unitText);
        }
        // Skill zone n lands in the odd cell 2n-1; for example, zone 4 goes to cell 7.
        if (skillTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.cell1Text, skillZone1Text);
            TextViewBindingAdapter.setText(this.cell3Text, skillZone2Text);
            TextViewBindingAdapter.setText(this.cell5Text, skillZone3Text);
            TextViewBindingAdapter.setText(this.cell7Text, skillZone4Text);
            TextViewBindingAdapter.setText(this.cell9Text, skillZone5Text);
            TextViewBindingAdapter.setText(this.cell11Text, skillZone6Text);
        }
        // Comparison zone n lands in cell 2n; for example, zone 3 goes to cell 6.
        if (compareTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.cell2Text, compareZone1);
            TextViewBindingAdapter.setText(this.cell4Text, compareZone2Text);
            TextViewBindingAdapter.setText(this.cell6Text, compareZone3);
            TextViewBindingAdapter.setText(this.cell8Text, compareZone4Text);
            TextViewBindingAdapter.setText(this.cell10Text, compareZone5Text);
            TextViewBindingAdapter.setText(this.cell12Text, compareZone6Text);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The casts throw ClassCastException if the object is not the expected model type. A null
        // variable passes the cast and is stored as null.
        if (variableId == 2) {
            setSkill((cn.peltetro.rq.api.model.skill.table.SkillUIModel) variable);
            return true;
        }
        if (variableId == 3) {
            setSkillTable((cn.peltetro.rq.api.model.skill.table.SkillTableStringModel) variable);
            return true;
        }
        if (variableId == 4) {
            setCompareSkillTable((cn.peltetro.rq.api.model.skill.table.SkillTableStringModel) variable);
            return true;
        }
        // An unknown id leaves all state untouched and reports false, telling the caller that this
        // layout has no such variable.
        return false;
    }
}
