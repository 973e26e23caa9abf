/*
 * Binds the single group-title TextView of StudentListFragmentElvAdapter.GroupViewHolder from a
 * group header view and clears it on unbind. The lookup throws if the id is missing or the view
 * has another type. A second unbind throws because the holder reference is already null.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class StudentListFragmentElvAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private StudentListFragmentElvAdapter.GroupViewHolder target;

  @UiThread
  public StudentListFragmentElvAdapter$GroupViewHolder_ViewBinding(StudentListFragmentElvAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_student_list_elvg, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragmentElvAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before the view field is released.
    this.target = null;

    target.tvGroupName = null;
  }
}
