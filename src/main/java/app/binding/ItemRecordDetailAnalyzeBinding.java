/*
 * Wraps a record detail row that holds one analyze button. bind finds the button under the root
 * and throws a NullPointerException naming its id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.peltetro.peltetro.R;

public final class ItemRecordDetailAnalyzeBinding {
  private final ConstraintLayout root;

  public final Button analyzeButton;

  private ItemRecordDetailAnalyzeBinding(ConstraintLayout root, Button analyzeButton) {
    this.root = root;
    this.analyzeButton = analyzeButton;
  }

  public static ItemRecordDetailAnalyzeBinding bind(View rootView) {
    int id = R.id.record_detail_analyze_button;
    Button analyzeButton = ViewBindings.findChildViewById(rootView, id);
    if (analyzeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemRecordDetailAnalyzeBinding((ConstraintLayout) rootView, analyzeButton);
  }
}
