/*
 * Keeps a skill comparison card in sync with three models: a SkillUIModel that supplies a title
 * and unit, and two SkillTableStringModel objects whose six zone strings fill two columns of a
 * table. Each setter stores its model, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the text views whose group of
 * bits is set. invalidateAll sets a bit that every group includes, so it refreshes all views,
 * including two period labels that no setter touches. Null zone values are shown as a dash.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import cn.peltetro.rq.api.model.skill.table.SkillTableStringModel;
import cn.peltetro.rq.api.model.skill.table.SkillUIModel;

import com.peltetro.peltetro.R;

/**
 * The view fields (textView3 and the others) and the model fields come from SkillCompareBinding.
 * This class fills them from the inflated layout and decides when each view is written and with
 * what.
 */
public class SkillCompareBinding2 extends SkillCompareBinding {

    /**
     * Maps view ids to their slots in the bindings array that mapBindings fills, here slots 17 to
     * 27. Views with no entry, such as the root card in slot 0 and the text views in slots 1 to
     * 16, are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.skill_compare_title_view, 17);
        sViewsWithIds.put(R.id.skill_compare_info_button, 18);
        sViewsWithIds.put(R.id.skill_compare_intensity_title_textView, 19);
        sViewsWithIds.put(R.id.skill_compare_compare_textView, 20);
        sViewsWithIds.put(R.id.tableLayout3, 21);
        sViewsWithIds.put(R.id.skill_compare_zone_1_compare_textView, 22);
        sViewsWithIds.put(R.id.skill_compare_zone_2_compare_textView, 23);
        sViewsWithIds.put(R.id.skill_compare_zone_3_compare_textView, 24);
        sViewsWithIds.put(R.id.skill_compare_zone_4_compare_textView, 25);
        sViewsWithIds.put(R.id.skill_compare_zone_5_compare_textView, 26);
        sViewsWithIds.put(R.id.skill_compare_zone_6_compare_textView, 27);
    }
    @NonNull
    private final CardView mboundView0;

    public SkillCompareBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count, one past the highest slot 27, so adding a view with a new slot
        // means raising it. null means the layout has no included bindings to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private SkillCompareBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the superclass tracks, which is why
        // onFieldChange has nothing to handle. Array slots are passed by position, so their order
        // must match SkillCompareBinding's constructor parameters. A wrong index gives the wrong
        // view or a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[20]
            , (ImageButton) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[25]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[26]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[27]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TableLayout) bindings[21]
            );
        // Clears the tag each bound view carried so mapBindings could find it, leaving the tag
        // free for other use.
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView17.setTag(null);
        this.textView18.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        this.textView23.setTag(null);
        this.textView24.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        // Slot 0 is the root CardView. Its tag is cleared like the others, but executeBindings
        // never writes to it.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library's lookup of a view's binding
        // returns this object.
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // those views. By this point the field initializer has set mDirtyFlags to all ones, and
        // this call replaces that with only the invalidateAll bit.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x8 instead of OR-ing, which drops pending model bits. Nothing
     * is lost: every group mask in executeBindings (0x9, 0xa, 0xc) and the period-label check
     * include 0x8, so the next pass rewrites every view from the current models.
     */
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings taking and clearing the
        // flags; requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own bits. Any set bit, including one left by a setter whose
        // rebind has not run yet, means the views lag behind the models.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSkillUiModel(@Nullable SkillUIModel SkillUiModel) {
        // The model field is written before its bit is set, so the pass that sees bit 0x1 reads
        // the new model. Passing null is allowed and blanks the title through the 0x9 group.
        this.mSkillUiModel = SkillUiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable routes to this setter, so observers of this
        // binding can tell which variable changed.
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings instead of running it now. Several setter calls
        // made together therefore reach the views in one pass, with their bits OR-ed together.
        super.requestRebind();
    }
    @Override
    public void setSkillTableModel(@Nullable SkillTableStringModel SkillTableModel) {
        // Bit 0x4 selects the 0xc group, which writes the first zone column (textView8, 11, 14,
        // 17, 20 and 23); id 3 matches setVariable.
        this.mSkillTableModel = SkillTableModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCompareSkillTableModel(@Nullable SkillTableStringModel CompareSkillTableModel) {
        // Bit 0x2 selects the 0xa group, which writes the second zone column (textView9, 12, 15,
        // 18, 21 and 24); id 4 matches setVariable.
        this.mCompareSkillTableModel = CompareSkillTableModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to the superclass is 0), so no
        // field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A setter that runs during this pass
        // therefore sets bits for the next pass instead of having them wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass works from one set of references
        // even if a setter replaces a field midway.
        SkillUIModel skillUiModel = mSkillUiModel;
        SkillTableStringModel compareSkillTableModel = mCompareSkillTableModel;
        SkillTableStringModel skillTableModel = mSkillTableModel;
        // Every string starts null and is written to views only in the later block with the same
        // mask that computed it. A default null from a skipped group never reaches a view.
        java.lang.String skillUiModelGetUnitTextView6ResourcesGetStringRQPluralsUnitParameterSkillUiModelGetUnit = null;
        java.lang.String compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash = null;
        java.lang.String compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash = null;
        java.lang.String compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash = null;
        java.lang.String compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash = null;
        java.lang.String rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3 = null;
        java.lang.String rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1 = null;
        java.lang.String skillUiModelTitle = null;
        java.lang.String skillTableModelZone1DashSkillCompareTextViewAndroidStringDash = null;
        java.lang.String skillTableModelZone3DashSkillCompareTextViewAndroidStringDash = null;
        java.lang.String skillTableModelZone6DashSkillCompareTextViewAndroidStringDash = null;
        java.lang.String skillTableModelZone2DashSkillCompareTextViewAndroidStringDash = null;
        java.lang.String skillTableModelZone4DashSkillCompareTextViewAndroidStringDash = null;
        java.lang.String skillTableModelZone5DashSkillCompareTextViewAndroidStringDash = null;
        boolean skillTableModelZone1IsNull = false;
        boolean skillTableModelZone3IsNull = false;
        boolean compareSkillTableModelZone4IsNull = false;
        boolean compareSkillTableModelZone2IsNull = false;
        boolean compareSkillTableModelZone6IsNull = false;
        boolean compareSkillTableModelZone5IsNull = false;
        boolean skillTableModelZone6IsNull = false;
        boolean skillTableModelZone2IsNull = false;
        boolean skillTableModelZone4IsNull = false;
        boolean skillTableModelZone5IsNull = false;
        boolean compareSkillTableModelZone3IsNull = false;
        boolean compareSkillTableModelZone1IsNull = false;

        // Mask 0x9 is the skillUiModel bit plus invalidateAll. Example: after only
        // setSkillTableModel, dirtyFlags is 0x4, and 0x4 & 0x9 is 0, so title and unit are neither
        // read nor rewritten.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null skillUiModel, the title stays null and the unit_parameter format
                // below still runs, with a null argument.
                if (skillUiModel != null) {
                    // read skillUiModel.unit
                    skillUiModelGetUnitTextView6ResourcesGetStringRQPluralsUnitParameterSkillUiModelGetUnit = skillUiModel.getUnit();
                    // read skillUiModel.title
                    skillUiModelTitle = skillUiModel.getTitle();
                }


                // format skillUiModel.unit with the unit_parameter string
                skillUiModelGetUnitTextView6ResourcesGetStringRQPluralsUnitParameterSkillUiModelGetUnit = textView6.getResources().getString(R.string.unit_parameter, skillUiModelGetUnitTextView6ResourcesGetStringRQPluralsUnitParameterSkillUiModelGetUnit);
        }
        // Mask 0xa is the compareSkillTableModel bit plus invalidateAll. In this block the two
        // locals whose names mention skillTableModel zone3 and zone1 hold compareSkillTableModel's
        // zone3 and zone1.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null compareSkillTableModel leaves all six locals null, so every IsNull flag
                // becomes true and the whole second column shows the dash.
                if (compareSkillTableModel != null) {
                    // read compareSkillTableModel.zone4
                    compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash = compareSkillTableModel.getZone4();
                    // read compareSkillTableModel.zone2
                    compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash = compareSkillTableModel.getZone2();
                    // read compareSkillTableModel.zone6
                    compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash = compareSkillTableModel.getZone6();
                    // read compareSkillTableModel.zone5
                    compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash = compareSkillTableModel.getZone5();
                    // read compareSkillTableModel.zone3
                    rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3 = compareSkillTableModel.getZone3();
                    // read compareSkillTableModel.zone1
                    rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1 = compareSkillTableModel.getZone1();
                }

                // read compareSkillTableModel.zone4 == null
                compareSkillTableModelZone4IsNull = (compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash) == (null);
                // read compareSkillTableModel.zone2 == null
                compareSkillTableModelZone2IsNull = (compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash) == (null);
                // read compareSkillTableModel.zone6 == null
                compareSkillTableModelZone6IsNull = (compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash) == (null);
                // read compareSkillTableModel.zone5 == null
                compareSkillTableModelZone5IsNull = (compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash) == (null);
                // read compareSkillTableModel.zone3 == null
                compareSkillTableModelZone3IsNull = (rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3) == (null);
                // read compareSkillTableModel.zone1 == null
                compareSkillTableModelZone1IsNull = (rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone4IsNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone2IsNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone6IsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone5IsNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone3IsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(compareSkillTableModelZone1IsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // compareSkillTableModel.zone4, or a dash when it is null
                compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash = ((compareSkillTableModelZone4IsNull) ? ("\uff0d") : (compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash));
                // compareSkillTableModel.zone2, or a dash when it is null
                compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash = ((compareSkillTableModelZone2IsNull) ? ("\uff0d") : (compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash));
                // compareSkillTableModel.zone6, or a dash when it is null
                compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash = ((compareSkillTableModelZone6IsNull) ? ("\uff0d") : (compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash));
                // compareSkillTableModel.zone5, or a dash when it is null
                compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash = ((compareSkillTableModelZone5IsNull) ? ("\uff0d") : (compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash));
                // compareSkillTableModel.zone3, or a dash when it is null
                rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3 = ((compareSkillTableModelZone3IsNull) ? ("\uff0d") : (rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3));
                // compareSkillTableModel.zone1, or a dash when it is null
                rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1 = ((compareSkillTableModelZone1IsNull) ? ("\uff0d") : (rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1));
        }
        // Mask 0xc is the skillTableModel bit plus invalidateAll. Example: zone1 "12" with zone2
        // null puts "12" in textView8 and the dash in textView11.
        if ((dirtyFlags & 0xcL) != 0) {



                // The zones are read out of order, but each goes into its own local, so the read
                // order has no effect on which view shows which zone.
                if (skillTableModel != null) {
                    // read skillTableModel.zone1
                    skillTableModelZone1DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone1();
                    // read skillTableModel.zone3
                    skillTableModelZone3DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone3();
                    // read skillTableModel.zone6
                    skillTableModelZone6DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone6();
                    // read skillTableModel.zone2
                    skillTableModelZone2DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone2();
                    // read skillTableModel.zone4
                    skillTableModelZone4DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone4();
                    // read skillTableModel.zone5
                    skillTableModelZone5DashSkillCompareTextViewAndroidStringDash = skillTableModel.getZone5();
                }

                // read skillTableModel.zone1 == null
                skillTableModelZone1IsNull = (skillTableModelZone1DashSkillCompareTextViewAndroidStringDash) == (null);
                // read skillTableModel.zone3 == null
                skillTableModelZone3IsNull = (skillTableModelZone3DashSkillCompareTextViewAndroidStringDash) == (null);
                // read skillTableModel.zone6 == null
                skillTableModelZone6IsNull = (skillTableModelZone6DashSkillCompareTextViewAndroidStringDash) == (null);
                // read skillTableModel.zone2 == null
                skillTableModelZone2IsNull = (skillTableModelZone2DashSkillCompareTextViewAndroidStringDash) == (null);
                // read skillTableModel.zone4 == null
                skillTableModelZone4IsNull = (skillTableModelZone4DashSkillCompareTextViewAndroidStringDash) == (null);
                // read skillTableModel.zone5 == null
                skillTableModelZone5IsNull = (skillTableModelZone5DashSkillCompareTextViewAndroidStringDash) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone1IsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone3IsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone6IsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone2IsNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone4IsNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(skillTableModelZone5IsNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                // skillTableModel.zone1, or a dash when it is null
                skillTableModelZone1DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone1IsNull) ? ("\uff0d") : (skillTableModelZone1DashSkillCompareTextViewAndroidStringDash));
                // skillTableModel.zone3, or a dash when it is null
                skillTableModelZone3DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone3IsNull) ? ("\uff0d") : (skillTableModelZone3DashSkillCompareTextViewAndroidStringDash));
                // skillTableModel.zone6, or a dash when it is null
                skillTableModelZone6DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone6IsNull) ? ("\uff0d") : (skillTableModelZone6DashSkillCompareTextViewAndroidStringDash));
                // skillTableModel.zone2, or a dash when it is null
                skillTableModelZone2DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone2IsNull) ? ("\uff0d") : (skillTableModelZone2DashSkillCompareTextViewAndroidStringDash));
                // skillTableModel.zone4, or a dash when it is null
                skillTableModelZone4DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone4IsNull) ? ("\uff0d") : (skillTableModelZone4DashSkillCompareTextViewAndroidStringDash));
                // skillTableModel.zone5, or a dash when it is null
                skillTableModelZone5DashSkillCompareTextViewAndroidStringDash = ((skillTableModelZone5IsNull) ? ("\uff0d") : (skillTableModelZone5DashSkillCompareTextViewAndroidStringDash));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The two period labels come from the period_int string formatted with 1 and 2. They
            // are written only on an invalidateAll pass, since no setter sets bit 0x8.
            TextViewBindingAdapter.setText(this.textView3, this.textView3.getResources().getString(R.string.period_int, 1));
            TextViewBindingAdapter.setText(this.textView4, this.textView4.getResources().getString(R.string.period_int, 2));
        }
        // Uses the same 0x9 mask as the block that computed these two strings.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, skillUiModelTitle);
            TextViewBindingAdapter.setText(this.textView6, skillUiModelGetUnitTextView6ResourcesGetStringRQPluralsUnitParameterSkillUiModelGetUnit);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // First column, from skillTableModel: zone1 to textView8, zone2 to textView11, zone3
            // to textView14, zone4 to textView17, zone5 to textView20, zone6 to textView23.
            TextViewBindingAdapter.setText(this.textView8, skillTableModelZone1DashSkillCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView11, skillTableModelZone2DashSkillCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView14, skillTableModelZone3DashSkillCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView17, skillTableModelZone4DashSkillCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView20, skillTableModelZone5DashSkillCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView23, skillTableModelZone6DashSkillCompareTextViewAndroidStringDash);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Second column, from compareSkillTableModel: zone1 to textView9, zone2 to textView12,
            // zone3 to textView15, zone4 to textView18, zone5 to textView21, zone6 to textView24.
            TextViewBindingAdapter.setText(this.textView12, compareSkillTableModelZone2DashSkillCompareCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView15, rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone3);
            TextViewBindingAdapter.setText(this.textView18, compareSkillTableModelZone4DashSkillCompareCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView21, compareSkillTableModelZone5DashSkillCompareCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView24, compareSkillTableModelZone6DashSkillCompareCompareTextViewAndroidStringDash);
            TextViewBindingAdapter.setText(this.textView9, rQLocaleStringDecimalString0DashSTGFormatSkillTableModelZone1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skillUiModel
        flag 1 (0x2L): compareSkillTableModel
        flag 2 (0x4L): skillTableModel
        flag 3 (0x8L): invalidateAll
    */

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The ids 2, 3 and 4 match the notifyPropertyChanged ids used in the setters. The value is
        // cast to the setter's model type, so an object of another type throws ClassCastException.
        if (variableId == 2) {
            setSkillUiModel((cn.peltetro.rq.api.model.skill.table.SkillUIModel) variable);
            return true;
        }
        if (variableId == 3) {
            setSkillTableModel((cn.peltetro.rq.api.model.skill.table.SkillTableStringModel) variable);
            return true;
        }
        if (variableId == 4) {
            setCompareSkillTableModel((cn.peltetro.rq.api.model.skill.table.SkillTableStringModel) variable);
            return true;
        }
        // false tells the caller this layout has no variable with that id, and no state is
        // changed.
        return false;
    }
}
