/*
 * Binds the row for choosing no shoe in MyShoesFragmentAdapter. It stores the radio button in
 * NoShoeViewHolder.noShoeButton and attaches debounced click listeners that forward taps on that
 * button and on the no_shoe_layout view to the holder's two handler methods. Both views that carry
 * listeners are kept in fields so unbind can detach the listeners and release the views. A second
 * unbind throws.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class MyShoesFragmentAdapter$NoShoeViewHolder_ViewBinding implements Unbinder {
  private MyShoesFragmentAdapter.NoShoeViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View noShoeButtonView;

  private View noShoeLayoutView;

  @UiThread
  public MyShoesFragmentAdapter$NoShoeViewHolder_ViewBinding(final MyShoesFragmentAdapter.NoShoeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view is both stored in a field and given a listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rb_layout_my_shoes_item, "field 'noShoeButton' and method 'noShoeButtonPressed'");
    target.noShoeButton = Utils.castView(view, R.id.rb_layout_my_shoes_item, "field 'noShoeButton'", RadioButton.class);
    noShoeButtonView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noShoeButtonPressed();
      }
    });
    // no_shoe_layout has no field and is looked up only to carry the tapNoShoeLayout listener.
    view = Utils.findRequiredView(source, R.id.no_shoe_layout, "method 'tapNoShoeLayout'");
    noShoeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tapNoShoeLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoesFragmentAdapter.NoShoeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noShoeButton = null;

    noShoeButtonView.setOnClickListener(null);
    noShoeButtonView = null;
    noShoeLayoutView.setOnClickListener(null);
    noShoeLayoutView = null;
  }
}
