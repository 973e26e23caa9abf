/*
 * Shows the student groups in an expandable list, with a back button in the header. onViewCreated
 * wires the header, creates and attaches the adapter, then requests the groups from EventApi; the
 * success callback hands the list to the adapter.
 */
package cn.peltetro.rq.page.training;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.peltetro.rq.adapter.StudentListFragmentElvAdapter;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.StudentGroup;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import app.common2.LogUtils;

import callback.ApiCallback;

import java.util.List;

import api.EventApi;

import nn.ApiCall;

/**
 * 学生列表
 */
public class StudentListFragment extends BaseButterKnifeFragment {

    @BindView(R.id.shv_student_list)
    SettingHeaderView shvStudentList;
    @BindView(R.id.elv_student_list)
    ExpandableListView elvStudentList;
    /**
     * Created by setupList and filled by the group callback.
     */
    StudentListFragmentElvAdapter studentAdapter;

    private void setupHeader() {
        shvStudentList.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    /**
     * On a null result the adapter is left unchanged and only a log line is written. On failure
     * the error is logged, and whatever list is showing stays.
     */
    private void loadStudentGroups() {
        EventApi.getInstance().getStudentGroups(activity, new ApiCallback<List<StudentGroup>>() {
            @Override
            public void onSuccess(ApiCall<Result<List<StudentGroup>>> call, List<StudentGroup> data) {
                if (data != null) {
                    studentAdapter.setGroups(data);
                } else {
                    LogUtils.print("data=======null");
                }
            }

            @Override
            public void onFailure(ApiCall<Result<List<StudentGroup>>> call, Throwable e) {
                LogUtils.print("getStudentGroups failed: " + e);
            }
        });
    }

    private void setupList() {
        studentAdapter = new StudentListFragmentElvAdapter(this);
        elvStudentList.setAdapter(studentAdapter);
        // Group indicator bounds in pixels: left 16, right 0.
        elvStudentList.setIndicatorBounds(16, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHeader();
        // setupList comes first because the callback writes into studentAdapter, which would still
        // be null otherwise.
        setupList();
        loadStudentGroups();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }
}
