/*
 * Binds the header view and the expandable list of StudentListFragment by id, each required to
 * exist in source, and installs no listeners. unbind nulls both fields and clears target, so a
 * second call throws IllegalStateException.
 */
package cn.peltetro.rq.page.training;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class StudentListFragment_ViewBinding implements Unbinder {
    private StudentListFragment target;

    public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
        this.target = target;

        target.shvStudentList = Utils.findRequiredViewAsType(source, R.id.shv_student_list, "field 'shvStudentList'", SettingHeaderView.class);
        target.elvStudentList = Utils.findRequiredViewAsType(source, R.id.elv_student_list, "field 'elvStudentList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        StudentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shvStudentList = null;
        target.elvStudentList = null;
    }
}
