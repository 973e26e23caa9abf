/*
 * Fills the name and email TextViews of StudentListFragmentElvAdapter.ChildViewHolder from a
 * student row's views and nulls them again on unbind. Each lookup throws if its id is missing or
 * the view is not a TextView. Calling unbind twice throws, because the first call clears the
 * holder reference.
 */
package cn.peltetro.rq.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class StudentListFragmentElvAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled, which becomes null after unbind.
   */
  private StudentListFragmentElvAdapter.ChildViewHolder target;

  @UiThread
  public StudentListFragmentElvAdapter$ChildViewHolder_ViewBinding(StudentListFragmentElvAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_list_elvc_name, "field 'tvStudentName'", TextView.class);
    target.tvStudentEmail = Utils.findRequiredViewAsType(source, R.id.tv_student_list_elvc_email, "field 'tvStudentEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListFragmentElvAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's views so the holder no longer refers to them.
    target.tvStudentName = null;
    target.tvStudentEmail = null;
  }
}
