/*
 * Feeds an ExpandableListView in StudentListFragment, with student groups as headers and each
 * group's students as children. Group and child rows are inflated once and reused through a holder
 * kept in the view's tag. Each call to getGroupView or getChildView rebinds that holder to the
 * item at the given position. Tapping a student row hands that student to the fragment's target
 * fragment as an activity-style result and pops the back stack.
 */
package cn.peltetro.rq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.peltetro.rq.bean.Student;
import cn.peltetro.rq.bean.StudentGroup;
import cn.peltetro.rq.page.training.StudentListFragment;

import com.peltetro.peltetro.R;

import app.common2.ResUtil;

import java.util.List;

public class StudentListFragmentElvAdapter extends BaseExpandableListAdapter {

    /**
     * Null until setGroups runs, and getGroupCount treats null as empty.
     */
    private List<StudentGroup> groups;
    public StudentListFragment fragment;

    public StudentListFragmentElvAdapter(StudentListFragment fragment) {
        this.fragment = fragment;
    }

    public void setGroups(List<StudentGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group and its list are both non-null.
        return groups.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder viewHolder;
        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // as the tag. Otherwise the holder saved earlier is reused.
        if (view == null) {
            // Inflates with the application-wide context from ResUtil rather than the parent's
            // context.
            LayoutInflater inflater = LayoutInflater.from(ResUtil.getContext());
            view = inflater.inflate(R.layout.layout_student_list_fragment_elvc, viewGroup, false);
            viewHolder = new ChildViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        viewHolder.bind(groups.get(groupPosition).list.get(childPosition));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty groups list returns 0 before indexing. A null group, or a group with a null
        // list, also counts as 0 children.
        if (groups.size() == 0) {
            return 0;
        }
        StudentGroup group = groups.get(groupPosition);
        if (group == null) {
            return 0;
        }
        if (group.list == null) {
            return 0;
        }
        return group.list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(ResUtil.getContext());
            view = inflater.inflate(R.layout.layout_student_list_fragment_elvg, viewGroup, false);
            viewHolder = new GroupViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
        }
        viewHolder.bind(groups.get(groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildViewHolder {
        /**
         * The student last bound to this row, which is sent back when the row is tapped.
         */
        private Student student;

        @BindView(R.id.tv_student_list_elvc_name)
        TextView tvStudentName;

        @BindView(R.id.tv_student_list_elvc_email)
        TextView tvStudentEmail;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each tap reports success with the student currently bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnResult(Activity.RESULT_OK);
                }
            });
        }

        private void returnResult(int resultCode) {
            // Delivers the result straight to the target fragment's onActivityResult with request
            // code 8888 and the student under "student_info". Without a target, nothing is
            // delivered.
            final Fragment targetFragment = fragment.getTargetFragment();
            if (targetFragment != null) {
                Intent intent = new Intent();
                intent.putExtra("student_info", student);
                targetFragment.onActivityResult(8888, resultCode, intent);
            }
            // Closes the student list whether or not a result was delivered.
            fragment.getFragmentManager().popBackStack();
        }

        public void bind(Student student) {
            this.student = student;
            // The student passed in must be non-null.
            tvStudentName.setText(student.full_name);
            tvStudentEmail.setText(student.email);
        }
    }

    class GroupViewHolder {
        @BindView(R.id.tv_student_list_elvg)
        TextView tvGroupName;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(StudentGroup group) {
            // A null group skips the update, and the title is left as it was.
            if (group != null) {
                tvGroupName.setText(group.type_name);
            }
        }
    }
}
