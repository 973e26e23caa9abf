/*
 * Holds the ten text views of one landscape lap table row under a ConstraintLayout root: nine
 * column cells plus a row-number cell. bind resolves the columns from 1 to 9 and then the number
 * cell, and stops at the first id that is not present. The binding keeps plain references only, so
 * each row view needs its own bind call and its own instance.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class LapLandscapeRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Column fields are numbered from 1, so columnNText comes from the column_N id; there is no
   * column0Text.
   */
  @NonNull
  public final TextView column1Text;

  @NonNull
  public final TextView column2Text;

  @NonNull
  public final TextView column3Text;

  @NonNull
  public final TextView column4Text;

  @NonNull
  public final TextView column5Text;

  @NonNull
  public final TextView column6Text;

  @NonNull
  public final TextView column7Text;

  @NonNull
  public final TextView column8Text;

  @NonNull
  public final TextView column9Text;

  /**
   * The row-number cell is looked up last, after all nine columns. A row missing both a column and
   * its number therefore reports the column.
   */
  @NonNull
  public final TextView rowNumberText;

  /**
   * Takes the ten text views in the same order bind finds them: columns 1 to 9, then the row
   * number.
   */
  private LapLandscapeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView column1Text,
      @NonNull TextView column2Text, @NonNull TextView column3Text,
      @NonNull TextView column4Text, @NonNull TextView column5Text,
      @NonNull TextView column6Text, @NonNull TextView column7Text,
      @NonNull TextView column8Text, @NonNull TextView column9Text,
      @NonNull TextView rowNumberText) {
    this.rootView = rootView;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
    this.column3Text = column3Text;
    this.column4Text = column4Text;
    this.column5Text = column5Text;
    this.column6Text = column6Text;
    this.column7Text = column7Text;
    this.column8Text = column8Text;
    this.column9Text = column9Text;
    this.rowNumberText = rowNumberText;
  }

  @NonNull
  public static LapLandscapeRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if column 6 is absent, columns 1 to 5
    // resolve and id holds the column 6 id at the break. Columns 7 to 9 and the number cell are
    // then never searched.
    missingId: {
      id = R.id.lap_landscape_row_column_1_textView;
      TextView column1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column1Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_2_textView;
      TextView column2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column2Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_3_textView;
      TextView column3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column3Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_4_textView;
      TextView column4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column4Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_5_textView;
      TextView column5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column5Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_6_textView;
      TextView column6Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column6Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_7_textView;
      TextView column7Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column7Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_8_textView;
      TextView column8Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column8Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_column_9_textView;
      TextView column9Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (column9Text == null) {
        break missingId;
      }

      id = R.id.lap_landscape_row_number_textView;
      TextView rowNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowNumberText == null) {
        break missingId;
      }

      // The root cast happens last, and it requires the root to be a ConstraintLayout.
      return new LapLandscapeRowBinding((ConstraintLayout) rootView, column1Text, column2Text,
          column3Text, column4Text, column5Text, column6Text, column7Text, column8Text,
          column9Text, rowNumberText);
    }
    // Only reached through a break, which ensures that id refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
