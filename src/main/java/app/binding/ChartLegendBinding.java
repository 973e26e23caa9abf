/*
 * Gives typed access to a FrameLayout root and its legendLayout child, which is wrapped in a
 * nested LegendBinding. The static bind method is the only way to build one: it finds the child,
 * binds it and casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ChartLegendBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LegendBinding legendLayout;

  private ChartLegendBinding(@NonNull FrameLayout rootView, @NonNull LegendBinding legendLayout) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
  }

  @NonNull
  public static ChartLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      LegendBinding binding_legendLayout = LegendBinding.bind(legendLayout);

      return new ChartLegendBinding((FrameLayout) rootView, binding_legendLayout);
    }
    // This line is reached only by breaking out of the block above. At that point id still holds
    // the identifier that was not found, so the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
