/*
 * Holds typed references to a screen layout with a toolbar, back and setting buttons, and a
 * RecyclerView. It also holds nine column groups, each with a title, subtotal and total text view,
 * plus separate title, lap, subtotal and total text views. inflate builds the view tree from the
 * fragment_lap_landscape layout and hands its root to bind. bind looks up all thirty-five children
 * below that root in a fixed order and constructs the object only when every one is found. The
 * root must be a ConstraintLayout and is exposed through getRoot; the fields never change after
 * construction, so each binding stays tied to the one view tree it was bound to.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peltetro.peltetro.R;

/**
 * Every field is final and set once in the private constructor, so inflate and bind are the only
 * ways to obtain an instance.
 */
public final class LapLandscapeBinding {
    /**
     * Cast to ImageButton in bind; the setting button has the same type, so the two differ only by
     * id.
     */
    public final ImageButton backButton;
    /**
     * The column fields come in nine groups of subtotal, title and total, all TextView; bind looks
     * each group up in subtotal, title, total order, starting with column 1.
     */
    public final TextView column1SubtotalTextView;
    public final TextView column1TitleTextView;
    public final TextView column1TotalTextView;
    public final TextView column2SubtotalTextView;
    public final TextView column2TitleTextView;
    public final TextView column2TotalTextView;
    public final TextView column3SubtotalTextView;
    public final TextView column3TitleTextView;
    public final TextView column3TotalTextView;
    public final TextView column4SubtotalTextView;
    public final TextView column4TitleTextView;
    public final TextView column4TotalTextView;
    public final TextView column5SubtotalTextView;
    public final TextView column5TitleTextView;
    public final TextView column5TotalTextView;
    public final TextView column6SubtotalTextView;
    public final TextView column6TitleTextView;
    public final TextView column6TotalTextView;
    public final TextView column7SubtotalTextView;
    public final TextView column7TitleTextView;
    public final TextView column7TotalTextView;
    public final TextView column8SubtotalTextView;
    public final TextView column8TitleTextView;
    public final TextView column8TotalTextView;
    public final TextView column9SubtotalTextView;
    public final TextView column9TitleTextView;
    public final TextView column9TotalTextView;
    /**
     * Not part of any column group; looked up only after all twenty-seven column views.
     */
    public final TextView lapTextView;
    /**
     * Typed as the AndroidX RecyclerView, so the layout must use that class or a subclass at this
     * id for the cast in bind to pass.
     */
    public final RecyclerView recyclerView;
    /**
     * The root handed to bind, narrowed to ConstraintLayout and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton settingButton;
    /**
     * subtotalTextView, titleTextView and totalTextView share suffixes with the column fields but
     * belong to no column group and have their own ids.
     */
    public final TextView subtotalTextView;
    public final TextView titleTextView;
    /**
     * This is the AndroidX appcompat Toolbar; a framework android.widget.Toolbar at the same id is
     * a different class and makes the cast in bind throw ClassCastException.
     */
    public final Toolbar toolbar;
    public final TextView totalTextView;

    /**
     * All thirty-five child parameters are positional and thirty-one are TextView, so swapping two
     * column arguments compiles and silently binds the wrong views; the call in bind must keep
     * this exact order.
     */
    private LapLandscapeBinding(ConstraintLayout rootView, ImageButton backButton, TextView column1SubtotalTextView, TextView column1TitleTextView, TextView column1TotalTextView, TextView column2SubtotalTextView, TextView column2TitleTextView, TextView column2TotalTextView, TextView column3SubtotalTextView, TextView column3TitleTextView, TextView column3TotalTextView, TextView column4SubtotalTextView, TextView column4TitleTextView, TextView column4TotalTextView, TextView column5SubtotalTextView, TextView column5TitleTextView, TextView column5TotalTextView, TextView column6SubtotalTextView, TextView column6TitleTextView, TextView column6TotalTextView, TextView column7SubtotalTextView, TextView column7TitleTextView, TextView column7TotalTextView, TextView column8SubtotalTextView, TextView column8TitleTextView, TextView column8TotalTextView, TextView column9SubtotalTextView, TextView column9TitleTextView, TextView column9TotalTextView, TextView lapTextView, RecyclerView recyclerView, ImageButton settingButton, TextView subtotalTextView, TextView titleTextView, Toolbar toolbar, TextView totalTextView) {
        // The assignments copy references only; the constructor checks nothing and relies on bind
        // to pass non-null views.
        this.rootView = rootView;
        this.backButton = backButton;
        this.column1SubtotalTextView = column1SubtotalTextView;
        this.column1TitleTextView = column1TitleTextView;
        this.column1TotalTextView = column1TotalTextView;
        this.column2SubtotalTextView = column2SubtotalTextView;
        this.column2TitleTextView = column2TitleTextView;
        this.column2TotalTextView = column2TotalTextView;
        this.column3SubtotalTextView = column3SubtotalTextView;
        this.column3TitleTextView = column3TitleTextView;
        this.column3TotalTextView = column3TotalTextView;
        this.column4SubtotalTextView = column4SubtotalTextView;
        this.column4TitleTextView = column4TitleTextView;
        this.column4TotalTextView = column4TotalTextView;
        this.column5SubtotalTextView = column5SubtotalTextView;
        this.column5TitleTextView = column5TitleTextView;
        this.column5TotalTextView = column5TotalTextView;
        this.column6SubtotalTextView = column6SubtotalTextView;
        this.column6TitleTextView = column6TitleTextView;
        this.column6TotalTextView = column6TotalTextView;
        this.column7SubtotalTextView = column7SubtotalTextView;
        this.column7TitleTextView = column7TitleTextView;
        this.column7TotalTextView = column7TotalTextView;
        this.column8SubtotalTextView = column8SubtotalTextView;
        this.column8TitleTextView = column8TitleTextView;
        this.column8TotalTextView = column8TotalTextView;
        this.column9SubtotalTextView = column9SubtotalTextView;
        this.column9TitleTextView = column9TitleTextView;
        this.column9TotalTextView = column9TotalTextView;
        this.lapTextView = lapTextView;
        this.recyclerView = recyclerView;
        this.settingButton = settingButton;
        this.subtotalTextView = subtotalTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.totalTextView = totalTextView;
    }

    /**
     * Returns the same ConstraintLayout given to bind. After inflate with attachToParent true it
     * is already a child of parent; otherwise attaching it is left to the caller.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false,
     * because a null parent with true reaches parent.addView and throws NullPointerException.
     */
    public static LapLandscapeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false lets parent supply layout parameters
        // for the root without adding it, so the attach step below runs at most once.
        View root = inflater.inflate(R.layout.fragment_lap_landscape, parent, false);
        // Attaching happens before bind, so if a required child is missing, the root is already in
        // parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding wraps the very root that was inflated, so getRoot on it returns
        // that view.
        return bind(root);
    }

    /**
     * Builds a binding from an existing view tree. rootView2 must be a ConstraintLayout with every
     * required child below it; otherwise this throws NullPointerException for an absent child or
     * ClassCastException for a wrong class.
     */
    public static LapLandscapeBinding bind(View rootView2) {
        // Resolves each required child view; the first missing one is reported by its resource name.
        int id = R.id.lap_landscape_back_button;
        // findChildViewById searches below rootView2 through its direct children, not rootView2
        // itself. If rootView2 is not a ViewGroup it returns null at once and the message names
        // the back button id.
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_back_button);
        // A null here skips the whole nested chain, so no other lookup runs.
        if (backButton != null) {
            // id is overwritten just before each lookup, so when a lookup returns null the skipped
            // branches leave it holding that lookup's id for the throw at the end.
            id = R.id.lap_landscape_column_1_subtotal_textView;
            TextView column1SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_1_subtotal_textView);
            if (column1SubtotalTextView != null) {
                id = R.id.lap_landscape_column_1_title_textView;
                TextView column1TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_1_title_textView);
                if (column1TitleTextView != null) {
                    id = R.id.lap_landscape_column_1_total_textView;
                    TextView column1TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_1_total_textView);
                    // Column 1's three views are checked in subtotal, title, total order, and
                    // every later column repeats this. Counting the back button as lookup 1,
                    // column n's subtotal is lookup 3n-1, its title 3n and its total 3n+1.
                    if (column1TotalTextView != null) {
                        // Worked case: if the layout lacks only column 2's subtotal view, lookups
                        // 1 to 4 succeed. id is then set to the column 2 subtotal id, the lookup
                        // returns null, the if is skipped and control falls to the throw with that
                        // id.
                        id = R.id.lap_landscape_column_2_subtotal_textView;
                        TextView column2SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_2_subtotal_textView);
                        if (column2SubtotalTextView != null) {
                            // On failure here the message names the column 2 title id even though
                            // columns 3 to 9 were never searched, so one call reports at most one
                            // missing view.
                            id = R.id.lap_landscape_column_2_title_textView;
                            TextView column2TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_2_title_textView);
                            if (column2TitleTextView != null) {
                                id = R.id.lap_landscape_column_2_total_textView;
                                TextView column2TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_2_total_textView);
                                if (column2TotalTextView != null) {
                                    id = R.id.lap_landscape_column_3_subtotal_textView;
                                    TextView column3SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_3_subtotal_textView);
                                    if (column3SubtotalTextView != null) {
                                        id = R.id.lap_landscape_column_3_title_textView;
                                        TextView column3TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_3_title_textView);
                                        if (column3TitleTextView != null) {
                                            id = R.id.lap_landscape_column_3_total_textView;
                                            TextView column3TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_3_total_textView);
                                            if (column3TotalTextView != null) {
                                                // From column 4 on only the column number in each id
                                                // changes; adding or dropping a column means editing
                                                // the fields, the constructor parameters and this
                                                // chain together.
                                                id = R.id.lap_landscape_column_4_subtotal_textView;
                                                TextView column4SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_4_subtotal_textView);
                                                if (column4SubtotalTextView != null) {
                                                    id = R.id.lap_landscape_column_4_title_textView;
                                                    TextView column4TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_4_title_textView);
                                                    if (column4TitleTextView != null) {
                                                        id = R.id.lap_landscape_column_4_total_textView;
                                                        TextView column4TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_4_total_textView);
                                                        if (column4TotalTextView != null) {
                                                            id = R.id.lap_landscape_column_5_subtotal_textView;
                                                            TextView column5SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_5_subtotal_textView);
                                                            if (column5SubtotalTextView != null) {
                                                                id = R.id.lap_landscape_column_5_title_textView;
                                                                TextView column5TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_5_title_textView);
                                                                if (column5TitleTextView != null) {
                                                                    id = R.id.lap_landscape_column_5_total_textView;
                                                                    TextView column5TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_5_total_textView);
                                                                    // Passing this check means sixteen lookups have
                                                                    // succeeded: the back button and three views for
                                                                    // each of the first five columns.
                                                                    if (column5TotalTextView != null) {
                                                                        id = R.id.lap_landscape_column_6_subtotal_textView;
                                                                        TextView column6SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_6_subtotal_textView);
                                                                        if (column6SubtotalTextView != null) {
                                                                            id = R.id.lap_landscape_column_6_title_textView;
                                                                            TextView column6TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_6_title_textView);
                                                                            if (column6TitleTextView != null) {
                                                                                id = R.id.lap_landscape_column_6_total_textView;
                                                                                TextView column6TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_6_total_textView);
                                                                                if (column6TotalTextView != null) {
                                                                                    // Column 7 starts at lookup 20 (3 × 7 − 1); a layout
                                                                                    // missing columns 7 and 8 entirely reports only the
                                                                                    // column 7 subtotal id.
                                                                                    id = R.id.lap_landscape_column_7_subtotal_textView;
                                                                                    TextView column7SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_7_subtotal_textView);
                                                                                    if (column7SubtotalTextView != null) {
                                                                                        id = R.id.lap_landscape_column_7_title_textView;
                                                                                        TextView column7TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_7_title_textView);
                                                                                        if (column7TitleTextView != null) {
                                                                                            id = R.id.lap_landscape_column_7_total_textView;
                                                                                            TextView column7TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_7_total_textView);
                                                                                            // Found views are held only in locals until the
                                                                                            // constructor call, so a failure anywhere in the
                                                                                            // chain leaves no partly built binding.
                                                                                            if (column7TotalTextView != null) {
                                                                                                id = R.id.lap_landscape_column_8_subtotal_textView;
                                                                                                TextView column8SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_8_subtotal_textView);
                                                                                                if (column8SubtotalTextView != null) {
                                                                                                    id = R.id.lap_landscape_column_8_title_textView;
                                                                                                    TextView column8TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_8_title_textView);
                                                                                                    if (column8TitleTextView != null) {
                                                                                                        id = R.id.lap_landscape_column_8_total_textView;
                                                                                                        TextView column8TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_8_total_textView);
                                                                                                        if (column8TotalTextView != null) {
                                                                                                            // Column 9 is the last group; its total check is
                                                                                                            // lookup 28, and the remaining seven lookups cover
                                                                                                            // the views outside the columns.
                                                                                                            id = R.id.lap_landscape_column_9_subtotal_textView;
                                                                                                            TextView column9SubtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_9_subtotal_textView);
                                                                                                            if (column9SubtotalTextView != null) {
                                                                                                                id = R.id.lap_landscape_column_9_title_textView;
                                                                                                                TextView column9TitleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_9_title_textView);
                                                                                                                if (column9TitleTextView != null) {
                                                                                                                    id = R.id.lap_landscape_column_9_total_textView;
                                                                                                                    TextView column9TotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_column_9_total_textView);
                                                                                                                    if (column9TotalTextView != null) {
                                                                                                                        // Lookup 29; if only this view is absent the message
                                                                                                                        // ends in id/lap_landscape_lap_textView.
                                                                                                                        id = R.id.lap_landscape_lap_textView;
                                                                                                                        TextView lapTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_lap_textView);
                                                                                                                        if (lapTextView != null) {
                                                                                                                            id = R.id.lap_landscape_recyclerView;
                                                                                                                            // Cast to RecyclerView. A view of another class with
                                                                                                                            // this id makes the cast throw ClassCastException,
                                                                                                                            // so the throw at the end is reached only for an
                                                                                                                            // absent view, not a wrong type.
                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_recyclerView);
                                                                                                                            if (recyclerView != null) {
                                                                                                                                id = R.id.lap_landscape_setting_imageButton;
                                                                                                                                // The setting button is looked up after the
                                                                                                                                // RecyclerView, far from the back button, so a
                                                                                                                                // missing setting button is reported only once all
                                                                                                                                // thirty earlier views exist.
                                                                                                                                ImageButton settingButton = (ImageButton) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_setting_imageButton);
                                                                                                                                if (settingButton != null) {
                                                                                                                                    id = R.id.lap_landscape_subtotal_textView;
                                                                                                                                    // The last lookups run in the order subtotal, title,
                                                                                                                                    // toolbar, total; the whole chain follows the
                                                                                                                                    // alphabetical order of the id names, not the order
                                                                                                                                    // of the fields.
                                                                                                                                    TextView subtotalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_subtotal_textView);
                                                                                                                                    if (subtotalTextView != null) {
                                                                                                                                        id = R.id.lap_landscape_title_textView;
                                                                                                                                        // Lookup 33; a layout element at this id that is a
                                                                                                                                        // Button still passes the cast, since Button extends
                                                                                                                                        // TextView.
                                                                                                                                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_title_textView);
                                                                                                                                        if (titleTextView != null) {
                                                                                                                                            id = R.id.lap_landscape_toolbar;
                                                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_toolbar);
                                                                                                                                            // Lookup 34 of 35; only the total text view remains
                                                                                                                                            // after this check.
                                                                                                                                            if (toolbar != null) {
                                                                                                                                                id = R.id.lap_landscape_total_textView;
                                                                                                                                                TextView totalTextView = (TextView) ViewBindings.findChildViewById(rootView2, R.id.lap_landscape_total_textView);
                                                                                                                                                if (totalTextView != null) {
                                                                                                                                                    // Reached only when all thirty-five lookups succeed.
                                                                                                                                                    // The root is cast last, so a root that is not a
                                                                                                                                                    // ConstraintLayout fails with ClassCastException
                                                                                                                                                    // only after every child is found.
                                                                                                                                                    return new LapLandscapeBinding((ConstraintLayout) rootView2, backButton, column1SubtotalTextView, column1TitleTextView, column1TotalTextView, column2SubtotalTextView, column2TitleTextView, column2TotalTextView, column3SubtotalTextView, column3TitleTextView, column3TotalTextView, column4SubtotalTextView, column4TitleTextView, column4TotalTextView, column5SubtotalTextView, column5TitleTextView, column5TotalTextView, column6SubtotalTextView, column6TitleTextView, column6TotalTextView, column7SubtotalTextView, column7TitleTextView, column7TotalTextView, column8SubtotalTextView, column8TitleTextView, column8TotalTextView, column9SubtotalTextView, column9TitleTextView, column9TotalTextView, lapTextView, recyclerView, settingButton, subtotalTextView, titleTextView, toolbar, totalTextView);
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
                        }
                    }
                }
            }
        }
        // Every failed check drops through the closing braces to here. getResourceName expands the
        // recorded id into its package:type/entry form, and because NullPointerException is
        // unchecked, neither bind nor inflate declares it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
