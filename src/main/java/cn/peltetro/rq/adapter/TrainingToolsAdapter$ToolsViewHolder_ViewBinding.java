/*
 * Wires a tool card holder to its inflated item view. The constructor looks up the image and the
 * two text views by id and stores them in the holder's fields. It attaches a debounced click
 * listener to the image that calls the holder's press handler. unbind undoes all of this once, and
 * a second call throws because the holder reference is already null.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class TrainingToolsAdapter$ToolsViewHolder_ViewBinding implements Unbinder {
  private TrainingToolsAdapter.ToolsViewHolder holder;

  private View clickView;

  public TrainingToolsAdapter$ToolsViewHolder_ViewBinding(
    final TrainingToolsAdapter.ToolsViewHolder holder, View source) {
    this.holder = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.tools_imageView, "field 'imageView' and method 'toolButtonPressed'");
    holder.imageView = Utils.castView(view, R.id.tools_imageView, "field 'imageView'", ImageView.class);
    // clickView keeps the image view so that unbind can detach its listener after the holder's
    // fields have been cleared.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.toolButtonPressed();
      }
    });
    holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.tools_title_textView, "field 'titleTextView'", TextView.class);
    holder.detailTextView = Utils.findRequiredViewAsType(source, R.id.tools_detail_textView, "field 'detailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingToolsAdapter.ToolsViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling holder before clearing the fields is what makes a repeated unbind hit the check
    // above.
    holder = null;

    target.imageView = null;
    target.titleTextView = null;
    target.detailTextView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
