/*
 * Binds the record detail view for fat intake. bind looks up fifteen required child views by id
 * and stores them with the root ConstraintLayout in final public fields. They include text views
 * for carbohydrate and fat values, four guidelines, an info button, a title view and a PieChart
 * from the charting library. Each lookup runs only after the previous one succeeded, and the first
 * absent view ends binding with a NullPointerException naming it. getRoot hands back the root so
 * the caller can attach or display it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.peltetro.peltetro.R;

public final class RecordDetailFatBinding {
    private final ConstraintLayout rootView;
    public final TextView carbConsumptionTextView;
    public final TextView carbValueTextView;
    public final TextView fatConsumptionTextView;
    public final Guideline guideline025;
    public final Guideline guideline03;
    public final Guideline guideline06;
    public final Guideline guideline075;
    public final ImageButton fatInfoButton;
    /**
     * Typed as the charting library's PieChart. The view with this id must be that class or a
     * subclass, or the generic lookup's assignment fails with a ClassCastException.
     */
    public final PieChart fatPieChart;
    public final TextView fatTitleTextView;
    /**
     * A plain View, so a view of any type with this id satisfies the lookup.
     */
    public final View fatTitleView;
    public final TextView fatUnitTextView;
    public final TextView fatValueTextView;
    /**
     * Holds the view found under R.id.imageView4; the field name and the id name differ, so
     * searching for one will not find the other.
     */
    public final ImageView imageView;
    public final TextView sugarUnitTextView;

    /**
     * The parameter order differs from the field declaration order, with imageView right after the
     * root. bind passes its arguments by position, so any reorder here must be mirrored there.
     */
    private RecordDetailFatBinding(ConstraintLayout root, ImageView imageView, TextView carbConsumptionTextView, TextView carbValueTextView, TextView fatConsumptionTextView, Guideline guideline025, Guideline guideline03, Guideline guideline06, Guideline guideline075, ImageButton fatInfoButton, PieChart fatPieChart, TextView fatTitleTextView, View fatTitleView, TextView fatUnitTextView, TextView fatValueTextView, TextView sugarUnitTextView) {
        rootView = root;
        this.imageView = imageView;
        this.carbConsumptionTextView = carbConsumptionTextView;
        this.carbValueTextView = carbValueTextView;
        this.fatConsumptionTextView = fatConsumptionTextView;
        this.guideline025 = guideline025;
        this.guideline03 = guideline03;
        this.guideline06 = guideline06;
        this.guideline075 = guideline075;
        this.fatInfoButton = fatInfoButton;
        this.fatPieChart = fatPieChart;
        this.fatTitleTextView = fatTitleTextView;
        this.fatTitleView = fatTitleView;
        this.fatUnitTextView = fatUnitTextView;
        this.fatValueTextView = fatValueTextView;
        this.sugarUnitTextView = sugarUnitTextView;
    }

    /**
     * Lookups start with imageView4 and end with the sugar unit text view, and id is overwritten
     * before each one. If, for example, the pie chart is absent, the throw below reports
     * record_detail_fat_pie_chart and the later lookups never run.
     */
    public static RecordDetailFatBinding bind(View rootView) {
        int id = R.id.imageView4;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            // skip
        } else {
            id = R.id.record_detail_carb_consumption_textView;
            TextView carbConsumptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (carbConsumptionTextView == null) {
                // skip
            } else {
                id = R.id.record_detail_carb_value_textView;
                TextView carbValueTextView = ViewBindings.findChildViewById(rootView, id);
                if (carbValueTextView == null) {
                    // skip
                } else {
                    id = R.id.record_detail_fat_consumption_textView;
                    TextView fatConsumptionTextView = ViewBindings.findChildViewById(rootView, id);
                    if (fatConsumptionTextView == null) {
                        // skip
                    } else {
                        // The four guidelines are required just like the visible views, so a
                        // layout that lacks any of them cannot be bound.
                        id = R.id.record_detail_fat_guideline025;
                        Guideline guideline025 = ViewBindings.findChildViewById(rootView, id);
                        if (guideline025 == null) {
                            // skip
                        } else {
                            id = R.id.record_detail_fat_guideline03;
                            Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
                            if (guideline03 == null) {
                                // skip
                            } else {
                                id = R.id.record_detail_fat_guideline06;
                                Guideline guideline06 = ViewBindings.findChildViewById(rootView, id);
                                if (guideline06 == null) {
                                    // skip
                                } else {
                                    id = R.id.record_detail_fat_guideline075;
                                    Guideline guideline075 = ViewBindings.findChildViewById(rootView, id);
                                    if (guideline075 == null) {
                                        // skip
                                    } else {
                                        // The info button is looked up as an ImageButton, and bind
                                        // attaches no listener to it; a caller reaches it through
                                        // the public field.
                                        id = R.id.record_detail_fat_info_imageButton;
                                        ImageButton fatInfoButton = ViewBindings.findChildViewById(rootView, id);
                                        if (fatInfoButton == null) {
                                            // skip
                                        } else {
                                            id = R.id.record_detail_fat_pie_chart;
                                            PieChart fatPieChart = ViewBindings.findChildViewById(rootView, id);
                                            if (fatPieChart == null) {
                                                // skip
                                            } else {
                                                id = R.id.record_detail_fat_title_textView;
                                                TextView fatTitleTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (fatTitleTextView == null) {
                                                    // skip
                                                } else {
                                                    // Unlike the text views around it, this lookup
                                                    // accepts any View subclass, so it can fail only
                                                    // when the id is absent.
                                                    id = R.id.record_detail_fat_title_view;
                                                    View fatTitleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (fatTitleView == null) {
                                                        // skip
                                                    } else {
                                                        id = R.id.record_detail_fat_unit_textView;
                                                        TextView fatUnitTextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (fatUnitTextView == null) {
                                                            // skip
                                                        } else {
                                                            id = R.id.record_detail_fat_value_textView;
                                                            TextView fatValueTextView = ViewBindings.findChildViewById(rootView, id);
                                                            if (fatValueTextView == null) {
                                                                // skip
                                                            } else {
                                                                // This is the last lookup; only when it succeeds
                                                                // does bind construct the binding, so every field of
                                                                // a returned instance is non-null.
                                                                id = R.id.record_detail_sugar_unit_textView;
                                                                TextView sugarUnitTextView = ViewBindings.findChildViewById(rootView, id);
                                                                if (sugarUnitTextView != null) {
                                                                    // Casting rootView to ConstraintLayout assumes the
                                                                    // layout root is one; rootView itself is never
                                                                    // matched against any id.
                                                                    return new RecordDetailFatBinding((ConstraintLayout) rootView, imageView, carbConsumptionTextView, carbValueTextView, fatConsumptionTextView, guideline025, guideline03, guideline06, guideline075, fatInfoButton, fatPieChart, fatTitleTextView, fatTitleView, fatUnitTextView, fatValueTextView, sugarUnitTextView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here, where getResourceName turns the stored int id
        // into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root view object that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
