/*
 * Declares the data-binding holder for the heart rate zone item layout. Each of the two zones has
 * a name, range, low and high values, detail text and a button, and the layout also has a footer
 * text, a divider and a table. The class is abstract. bind passes the view to ViewDataBinding.bind
 * with R.layout.item_fitness_heart_rate_zone, and the binding returned for that layout is cast to
 * this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltetro.peltetro.R;

public abstract class HeartRateZoneItemBinding extends ViewDataBinding {
  public final TextView zone1Name;

  public final TextView zone1Range;

  public final TextView zone2HighValue;

  public final TextView zone2LowValue;

  public final TextView zone2Name;

  public final ImageButton zone1MoreButton;

  public final TextView zone2Range;

  public final TextView zone1Detail;

  public final TextView zone2Detail;

  public final TextView zone1HighValue;

  public final ImageButton zone2Button;

  public final TextView hrzoneFooterText;

  public final View hrZoneDivider;

  public final TextView zone1LowValue;

  public final TableLayout zoneTable;

  /**
   * Protected, so instances come only from subclasses. component, root and id go straight to
   * ViewDataBinding, and each view reference is stored once in a final field.
   */
  protected HeartRateZoneItemBinding(Object component, View root, int id, TextView zone1Name,
      TextView zone1Range, TextView zone2HighValue, TextView zone2LowValue, TextView zone2Name,
      ImageButton zone1MoreButton, TextView zone2Range, TextView zone1Detail,
      TextView zone2Detail, TextView zone1HighValue, ImageButton zone2Button,
      TextView hrzoneFooterText, View hrZoneDivider, TextView zone1LowValue,
      TableLayout zoneTable) {
    super(component, root, id);
    this.zone1Name = zone1Name;
    this.zone1Range = zone1Range;
    this.zone2HighValue = zone2HighValue;
    this.zone2LowValue = zone2LowValue;
    this.zone2Name = zone2Name;
    this.zone1MoreButton = zone1MoreButton;
    this.zone2Range = zone2Range;
    this.zone1Detail = zone1Detail;
    this.zone2Detail = zone2Detail;
    this.zone1HighValue = zone1HighValue;
    this.zone2Button = zone2Button;
    this.hrzoneFooterText = hrzoneFooterText;
    this.hrZoneDivider = hrZoneDivider;
    this.zone1LowValue = zone1LowValue;
    this.zoneTable = zoneTable;
  }

  /**
   * Uses whatever default component is registered with DataBindingUtil, which may be null if none
   * has been set.
   */
  public static HeartRateZoneItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeartRateZoneItemBinding bind(View view, Object component) {
    // The layout id tells data binding which binding class to create for the view; the result is
    // then cast to this abstract type.
    return (HeartRateZoneItemBinding) ViewDataBinding.bind(component, view,
        R.layout.item_fitness_heart_rate_zone);
  }
}
