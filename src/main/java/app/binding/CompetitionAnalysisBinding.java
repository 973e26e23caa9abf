/*
 * Wraps an inflated CardView layout for a competition analysis card and exposes 26 of its child
 * views as public final fields. The static bind method is the only way to get an instance, because
 * the constructor is private. bind looks up each child by resource id in a fixed order, stops at
 * the first lookup that returns null, and reports that id by name. If every lookup succeeds, it
 * casts the root to CardView and hands all references to the constructor, which stores them
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.peltetro.peltetro.R;

/**
 * All fields are final and are set once in the constructor, so a binding's view references never
 * change after bind returns.
 */
public final class CompetitionAnalysisBinding {
  /**
   * Typed as CardView because bind casts the root to that class before constructing. No accessor
   * for it is shown here.
   */
  private final CardView rootView;

  public final BarChart barChart;

  public final FrameLayout frameLayout;

  public final LinearLayout analysisListLayout;

  public final ImageView crownImageView;

  public final ImageButton infoButton;

  public final ConstraintLayout upgradeLayout;

  public final TextView upgradeTextView;

  /**
   * The two radio buttons and the group that holds them are looked up as separate views. Nothing
   * here links a button to the group.
   */
  public final RadioButton chartRadioButton;

  public final RadioButton listRadioButton;

  public final RadioGroup typeRadioGroup;

  public final TextView headerTextView;

  public final TextView typeTextView;

  public final TextView typeDescTextView;

  public final TextView pb1600TextView;

  public final TextView pb3kmTextView;

  public final TextView pb5kmTextView;

  public final TextView pbHalfMaTextView;

  public final TextView pbMaTextView;

  public final TextView rl10kmTextView;

  public final TextView rl1600TextView;

  public final TextView rl3kmTextView;

  public final TextView rl5kmTextView;

  public final TextView rlHalfMaTextView;

  public final TextView rlMaTextView;

  public final TextView pb10kmTextView;

  public final View dividerView;

  /**
   * Stores each argument in the field of the same name. Most parameters are TextView, so if two
   * arguments are swapped in the call from bind the code still compiles but fills the wrong
   * fields. The argument order in bind must match this parameter list exactly.
   */
  private CompetitionAnalysisBinding(CardView rootView, BarChart barChart,
      FrameLayout frameLayout, LinearLayout analysisListLayout, ImageView crownImageView,
      ImageButton infoButton, ConstraintLayout upgradeLayout, TextView upgradeTextView,
      RadioButton chartRadioButton, RadioButton listRadioButton, RadioGroup typeRadioGroup,
      TextView headerTextView, TextView typeTextView, TextView typeDescTextView,
      TextView pb1600TextView, TextView pb3kmTextView, TextView pb5kmTextView,
      TextView pbHalfMaTextView, TextView pbMaTextView, TextView rl10kmTextView,
      TextView rl1600TextView, TextView rl3kmTextView, TextView rl5kmTextView,
      TextView rlHalfMaTextView, TextView rlMaTextView, TextView pb10kmTextView, View dividerView) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.frameLayout = frameLayout;
    this.analysisListLayout = analysisListLayout;
    this.crownImageView = crownImageView;
    this.infoButton = infoButton;
    this.upgradeLayout = upgradeLayout;
    this.upgradeTextView = upgradeTextView;
    this.chartRadioButton = chartRadioButton;
    this.listRadioButton = listRadioButton;
    this.typeRadioGroup = typeRadioGroup;
    this.headerTextView = headerTextView;
    this.typeTextView = typeTextView;
    this.typeDescTextView = typeDescTextView;
    this.pb1600TextView = pb1600TextView;
    this.pb3kmTextView = pb3kmTextView;
    this.pb5kmTextView = pb5kmTextView;
    this.pbHalfMaTextView = pbHalfMaTextView;
    this.pbMaTextView = pbMaTextView;
    this.rl10kmTextView = rl10kmTextView;
    this.rl1600TextView = rl1600TextView;
    this.rl3kmTextView = rl3kmTextView;
    this.rl5kmTextView = rl5kmTextView;
    this.rlHalfMaTextView = rlHalfMaTextView;
    this.rlMaTextView = rlMaTextView;
    this.pb10kmTextView = pb10kmTextView;
    this.dividerView = dividerView;
  }

  public static CompetitionAnalysisBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The error message below is built from it.
    int id;
    // Any null lookup breaks out of this block and skips the return. The constructor is reached
    // only when all 26 lookups in it find a view.
    missingId: {
      id = R.id.bar_chart_analysis_rl_native_competition_rl_analysis;
      // findChildViewById is generic, so the local's declared type adds an implicit cast here. A
      // view of some other class under this id fails with ClassCastException on this line instead
      // of taking the missing-id path.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // For example, if the chart is found but this frame is not, the break leaves id equal to
      // R.id.frame_layout_chart, and the exception names that id and no later one.
      id = R.id.frame_layout_chart;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ll_analysis_rl_native_competition_rl_analysis_list;
      LinearLayout analysisListLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisListLayout == null) {
        break missingId;
      }

      id = R.id.race_runlevel_crown_imageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.race_runlevel_info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.race_runlevel_upgrade_layout;
      ConstraintLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.race_runlevel_upgrade_textView;
      TextView upgradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTextView == null) {
        break missingId;
      }

      id = R.id.rb_analysis_rl_native_competition_rl_analysis_chart;
      RadioButton chartRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (chartRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_analysis_rl_native_competition_rl_analysis_list;
      RadioButton listRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_analysis_rl_native_competition_rl_analysis;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // Fields are matched to ids only by these assignments. Here the id textView21 fills
      // headerTextView, so renaming the field changes nothing about which view is found.
      id = R.id.textView21;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_competition_rl_analysis_type;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_competition_rl_analysis_type_desc;
      TextView typeDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeDescTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_pb_1600;
      TextView pb1600TextView = ViewBindings.findChildViewById(rootView, id);
      if (pb1600TextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_pb_3km;
      TextView pb3kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (pb3kmTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_pb_5km;
      TextView pb5kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (pb5kmTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_pb_half_ma;
      TextView pbHalfMaTextView = ViewBindings.findChildViewById(rootView, id);
      if (pbHalfMaTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_pb_ma;
      TextView pbMaTextView = ViewBindings.findChildViewById(rootView, id);
      if (pbMaTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_10km;
      TextView rl10kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (rl10kmTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_1600;
      TextView rl1600TextView = ViewBindings.findChildViewById(rootView, id);
      if (rl1600TextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_3km;
      TextView rl3kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (rl3kmTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_5km;
      TextView rl5kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (rl5kmTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_half_ma;
      TextView rlHalfMaTextView = ViewBindings.findChildViewById(rootView, id);
      if (rlHalfMaTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_native_rl_analysis_rl_ma;
      TextView rlMaTextView = ViewBindings.findChildViewById(rootView, id);
      if (rlMaTextView == null) {
        break missingId;
      }

      id = R.id.tv_analysis_rl_nativerl_analysis_pb_10km;
      TextView pb10kmTextView = ViewBindings.findChildViewById(rootView, id);
      if (pb10kmTextView == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class under this id passes the lookup.
      id = R.id.view8;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a CardView but
      // holds all the ids passes every lookup and then fails here with ClassCastException, not
      // with the exception below.
      return new CompetitionAnalysisBinding((CardView) rootView, barChart, frameLayout,
          analysisListLayout, crownImageView, infoButton, upgradeLayout, upgradeTextView,
          chartRadioButton, listRadioButton, typeRadioGroup, headerTextView, typeTextView,
          typeDescTextView, pb1600TextView, pb3kmTextView, pb5kmTextView, pbHalfMaTextView,
          pbMaTextView, rl10kmTextView, rl1600TextView, rl3kmTextView, rl5kmTextView,
          rlHalfMaTextView, rlMaTextView, pb10kmTextView, dividerView);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its
    // "package:type/entry" form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no throws clause. The message carries
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
