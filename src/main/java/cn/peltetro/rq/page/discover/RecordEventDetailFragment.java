/*
 * Shows one saved race event in read-only form. onViewCreated reads an 'eventId' extra from the
 * host activity's intent and requests the event. bindEvent then copies its date, result, notes, up
 * to three photos, name, elapsed days and distance into the bound views. A single onClick handles
 * the header icons, the link button and the two items of an options popup, which is built with
 * this fragment as its listener. The loaded bean is kept for the link button and the id for
 * delete; back, a successful delete and a followed link finish the host activity, while edit swaps
 * in RecordEventEditFragment.
 */
package cn.peltetro.rq.page.discover;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.peltetro.rq.bean.EventDeleteBean;
import cn.peltetro.rq.bean.Result;
import cn.peltetro.rq.bean.SingleEventBean;
import cn.peltetro.rq.bean.SingleEventDetail;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.page.activity.recordDetail.RecordDetailActivity;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.view.AddImageDefaultView;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import com.bumptech.glide.Glide;

import app.common2.StringChecks;
import app.common2.TimeUtil;
import app.common2.ToastUtil;

import callback.ApiCallbackSimple;
import callback.ApiCallback;

import l4.FacePopupWindow;

import api.EventApi;
import nn.ApiCall;
import i4.AnalyticsUtil;

/**
 * 赛事详情
 */
public class RecordEventDetailFragment extends BaseButterKnifeFragment implements View.OnClickListener {

  @BindView(R.id.shv_record_event_detail)
  SettingHeaderView headerView;

  @BindView(R.id.tv_record_event_detail_date)
  TextView tvDate;

  @BindView(R.id.tv_record_event_detail_finish_time)
  TextView tvFinishTime;

  @BindView(R.id.et_record_event_detail_remark)
  EditText tvRemark;

  @BindView(R.id.adv_record_event_detail)
  AddImageDefaultView layoutAddPhoto;

  @BindView(R.id.tv_record_event_detail_past_days)
  TextView tvPastDays;

  @BindView(R.id.tv_record_event_detail_distance)
  TextView tvDistance;

  @BindView(R.id.et_record_event_detail_name)
  EditText tvName;

  @BindView(R.id.btn_record_event_detail_link_record)
  Button btnLinkRecord;

  /**
   * Rebuilt on every tap of the right header icon and holds the most recent popup so later clicks
   * can dismiss it; null until the first tap.
   */
  private FacePopupWindow optionsPopup;

  private ImageView ivRight;

  /**
   * -1 when the intent has no 'eventId' extra; then no request is made and delete is refused.
   */
  private int eventId;

  /**
   * Null until a load succeeds with a non-null result; the link button reads record_id from it.
   */
  private SingleEventBean eventBean;

  /**
   * Returning true marks the back press as handled once the host activity is finishing.
   */
  @Override
  public boolean onBackPressed() {
    activity.finish();
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_setting_header_view_left:
        if (optionsPopup != null) {
          optionsPopup.dismiss();
        }
        activity.finish();
        break;
      case R.id.iv_setting_header_view_right:
        showOptionsPopup();
        break;
      // The edit item reaches this handler because showOptionsPopup registers this fragment on it.
      // The new fragment is recorded as the container's current fragment before the swap, but only
      // when the host is a CommonContainerActivity.
      case R.id.tv_event_detail_options_edit:
        RecordEventEditFragment editFragment = new RecordEventEditFragment();
        if (getActivity() instanceof CommonContainerActivity) {
          ((CommonContainerActivity) getActivity()).currentFragment = editFragment;
        }
        replaceFragment(editFragment);
        if (optionsPopup != null) {
          optionsPopup.dismiss();
        }
        break;
      case R.id.tv_event_detail_options_delete:
        if (optionsPopup != null) {
          optionsPopup.dismiss();
        }
        // Guards the -1 default from a missing extra, so no delete request is sent without an id.
        if (eventId < 0) {
          return;
        }
        deleteEvent();
        break;
      case R.id.btn_record_event_detail_link_record:
        // No loaded event yet, or a record_id of 0 or less, means there is no linked training log,
        // so a toast is shown instead.
        if (eventBean != null && eventBean.record_id > 0) {
          openRecordDetail(eventBean.record_id);
        } else {
          ToastUtil.show(R.string.no_link_training_log);
        }
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initClickListeners();
    // Read from the activity's intent rather than fragment arguments, so this fragment depends on
    // how its host was started.
    eventId = activity.getIntent().getIntExtra("eventId", -1);
    if (eventId != -1) {
      loadEvent(eventId);
    }
    // All three photo slots start invisible; bindEvent reveals only the slots whose URL is
    // non-empty.
    hidePhotoViews();
  }

  private void initClickListeners() {
    headerView.getIvLeft().setOnClickListener(this);
    ivRight = headerView.getIvRight();
    ivRight.setOnClickListener(this);
    btnLinkRecord.setOnClickListener(this);
  }

  private void showOptionsPopup() {
    optionsPopup = new FacePopupWindow.Builder()
        .setContext(activity)
        .setLayoutId(R.layout.popwin_event_detail_options)
        .setFocusable(true)
        .setAnimationStyle(R.style.face_icon_anim)
        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setOutsideTouchable(false)
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT))
        .build();

    optionsPopup.findViewById(R.id.tv_event_detail_options_edit).setOnClickListener(this);
    optionsPopup.findViewById(R.id.tv_event_detail_options_delete).setOnClickListener(this);

    // Shifts the popup left by 80% of the icon width and up by its height from the default spot
    // below the anchor. For a 100-pixel-wide, 60-pixel-high icon, x is -80 and y is -60.
    optionsPopup.showAsDropDown(ivRight, -(int)(0.8f * ivRight.getWidth()), -ivRight.getHeight(), Gravity.CENTER);
  }

  /**
   * 加载比赛详情
   */
  private void loadEvent(int eventId) {
    showLoading();
    EventApi.getInstance().getEventDetail(activity, true, true, eventId, new ApiCallback<SingleEventBean>() {
      @Override
      public void onFailure(ApiCall<Result<SingleEventBean>> call, Throwable t) {
        hideLoading();
      }

      @Override
      public void onSuccess(ApiCall<Result<SingleEventBean>> call, SingleEventBean result) {
        hideLoading();
        // The response can arrive after the fragment is detached or while its activity is closing;
        // binding is then skipped. The loading indicator is hidden on both paths first.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) return;
        if (result != null) {
          eventBean = result;
          bindEvent(result);
        }
      }
    });
  }

  /**
   * 用SingleEventBean来给控件赋值
   */
  private void bindEvent(SingleEventBean bean) {
    // tvDate is null once the view binding has been cleared, so a late result stops here.
    if (tvDate == null) {
      return;
    }
    SingleEventDetail detail = bean.detail;
    tvDate.setText(bean.hold_date);
    if (detail != null) {
      tvFinishTime.setText(detail.grade);
      tvRemark.setText(detail.description);
      // A slot is revealed and loaded only when its URL is non-empty; otherwise it stays hidden as
      // hidePhotoViews left it.
      if (!StringChecks.isEmpty(detail.medal_photo_url)) {
        Glide.with(activity).load(detail.medal_photo_url).into(layoutAddPhoto.getImageView0());
        layoutAddPhoto.showPhoto(0);
        layoutAddPhoto.getImageView0().setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
      if (!StringChecks.isEmpty(detail.photo1_url)) {
        layoutAddPhoto.showPhoto(1);
        Glide.with(activity).load(detail.photo1_url).into(layoutAddPhoto.getImageView1());
        layoutAddPhoto.getImageView1().setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
      if (!StringChecks.isEmpty(detail.photo2_url)) {
        layoutAddPhoto.showPhoto(2);
        Glide.with(activity).load(detail.photo2_url).into(layoutAddPhoto.getImageView2());
        layoutAddPhoto.getImageView2().setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
    }
    tvName.setText(bean.name);
    // countdown_day is negated for display, so a value of -12 shows 12 days since the event.
    tvPastDays.setText(String.valueOf(bean.countdown_day * -1));
    // Type 1 shows detail.meter through TimeUtil.formatDistance, and types 2 and 3 show fixed half
    // and full marathon labels. Any other id leaves the distance text unchanged.
    switch (bean.event_type_id) {
      case 1:
        // These early returns leave the distance unchanged when there is no detail or the distance
        // is 0; nothing else follows them in the method.
        if (detail == null) {
          return;
        }
        int meter = detail.meter;
        if (meter == 0) {
          return;
        }
        tvDistance.setText(TimeUtil.formatDistance(meter));
        break;
      case 2:
        tvDistance.setText(R.string.half_ma);
        break;
      case 3:
        tvDistance.setText(R.string.entire_marathon);
        break;
    }
  }

  /**
   * 掩藏加图view
   */
  private void hidePhotoViews() {
    layoutAddPhoto.getLayout0().setVisibility(View.INVISIBLE);
    layoutAddPhoto.getLayout1().setVisibility(View.INVISIBLE);
    layoutAddPhoto.getLayout2().setVisibility(View.INVISIBLE);
  }

  /**
   * 开启训练日志详情界面
   */
  private void openRecordDetail(int recordId) {
    Intent intent = new Intent(activity, RecordDetailActivity.class);
    intent.putExtra("recordId", recordId);
    startActivity(intent);
    // Finishing here means going back from the record detail does not return to this event.
    activity.finish();
  }

  /**
   * 删除比赛
   */
  private void deleteEvent() {
    showLoading();
    // Failure only hides the loading indicator and keeps the screen open; success reports the
    // deletion to analytics and closes the screen.
    EventApi.getInstance().deleteEvent(activity, eventId, new ApiCallbackSimple<EventDeleteBean>() {
      @Override
      public void onFailure(ApiCall<EventDeleteBean> call, Throwable t) {
        hideLoading();
      }

      @Override
      public void onSuccess(ApiCall<EventDeleteBean> call, EventDeleteBean result) {
        hideLoading();
        AnalyticsUtil.notifyRaceRecordDeleted(activity);
        activity.finish();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_record_event_detail;
  }
}
