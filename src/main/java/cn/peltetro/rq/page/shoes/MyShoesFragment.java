/*
 * Shows the user's shoes in a divided vertical list kept in step with a view model. On view
 * creation it reads record and shoe ids from the host intent, wires the header buttons, builds the
 * list, then asks the view model to load and to sync shoes. Loaded records are converted to Shoes
 * display objects for the adapter, and a sync result of true triggers another load. The header's
 * right button opens a ShoesActionCallback fragment, registering it on the host first when that
 * host is a CommonContainerActivity.
 */
package cn.peltetro.rq.page.shoes;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;

import callback.ShoesActionCallback;

import cn.peltetro.rq.adapter.MyShoesFragmentAdapter;
import cn.peltetro.rq.bean.Shoes;
import cn.peltetro.rq.page.activity.CommonContainerActivity;
import cn.peltetro.rq.page.BaseButterKnifeFragment;
import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import viewmodel.MyShoesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import data.ShoesRecord;

public class MyShoesFragment extends BaseButterKnifeFragment implements View.OnClickListener {
  @BindView(R.id.rv_my_shoes)
  public RecyclerView rvMyShoes;
  public MyShoesFragmentAdapter adapter;
  @BindView(R.id.shv_my_shoes)
  SettingHeaderView shvMyShoes;
  public int selectedIndex;
  /**
   * Ids read from the host intent in onViewCreated; -1 means the extra was absent.
   */
  public int recordId;
  public int shoesId;
  public MyShoesViewModel viewModel;

  private void setHeaderListeners() {
    shvMyShoes.getIvLeft().setOnClickListener(this);
    shvMyShoes.getIvRight().setOnClickListener(this);
  }

  private void onShoesLoaded(List<ShoesRecord> records) {
    loadShoesList(records);
    hideLoading();
  }

  /**
   * Loading is hidden for either result; only true reloads the list from the view model.
   */
  private void onSyncChanged(Boolean syncing) {
    hideLoading();
    if (syncing) {
      viewModel.loadShoes();
    }
  }

  private void observeData() {
    bindViewModel();
  }

  private void bindViewModel() {
    // Scoped to this fragment, so the same view model instance survives configuration changes
    // while the fragment lives.
    viewModel = new ViewModelProvider(this).get(MyShoesViewModel.class);
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
    // callbacks do not reach unbound views.
    viewModel.getShoesLiveData().observe(getViewLifecycleOwner(), this::onShoesLoaded);
    viewModel.getSyncResult().observe(getViewLifecycleOwner(), this::onSyncChanged);
  }

  private void setupRecyclerView() {
    DividerItemDecoration did = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    Drawable dr = ContextCompat.getDrawable(activity, R.drawable.divider_item_view);
    // requireNonNull fails fast if the divider drawable cannot be resolved.
    did.setDrawable(Objects.requireNonNull(dr));
    rvMyShoes.addItemDecoration(did);
    rvMyShoes.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new MyShoesFragmentAdapter(this);
    rvMyShoes.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_shoes;
  }

  private void loadShoesList(List<ShoesRecord> shoesList) {
    // Null record fields leave the matching Shoes field at its default value.
    List<Shoes> dataSet = new ArrayList<>();
    for (int i = 0; i < shoesList.size(); i++) {
      Shoes s = new Shoes();
      ShoesRecord record = shoesList.get(i);
      if (record.getId() != null) {
        s.id = record.getId();
      }
      if (record.getShoesName() != null) {
        s.shoes_name = record.getShoesName();
      }
      if (record.getBrands() != null) {
        s.brands = record.getBrands();
      }
      if (record.getColor() != null) {
        s.color = record.getColor();
      }
      if (record.getModelName() != null) {
        s.model_name = record.getModelName();
      }
      if (record.getPicUrl() != null) {
        s.pic_url = record.getPicUrl();
      }
      if (record.getTotalTime() != null) {
        // Total time is taken as seconds: 3725 becomes "1:02:05".
        s.total_time = DateUtils.formatElapsedTime(record.getTotalTime().intValue());
      }
      // Integer division truncates, so 12999 metres shows as 12 km.
      if (record.getDistance() != null) {
        // metres to kilometres
        s.distance = record.getDistance().intValue() / 1000;
      }
      if (record.getTarDistance() != null) {
        s.tar_distance = record.getTarDistance().intValue();
      }
      if (record.getAvgSpeed() != null) {
        s.avg_speed = record.getAvgSpeed().floatValue();
      }
      if (record.getRunTime() != null) {
        s.run_time = record.getRunTime();
      }
      if (record.getType() != null) {
        s.type = record.getType();
      }
      dataSet.add(s);
    }

    // The adapter receives the whole converted list in one call.
    adapter.setShoes(dataSet);
  }

  @Override
  public boolean onBackPressed() {
    // Returning true tells the caller the back press was handled; the whole host activity closes.
    activity.finish();
    return true;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.iv_setting_header_view_left:
      onBackPressed();
      break;
    case R.id.iv_setting_header_view_right:
      // The new fragment is stored as the host's callback before it is shown; under any other host
      // it is just shown.
      ShoesActionCallback shoesInfoHostFragment = new ShoesActionCallback();
      if (getActivity() instanceof CommonContainerActivity) {
        ((CommonContainerActivity) getActivity()).callback = shoesInfoHostFragment;
      }
      showFragment(shoesInfoHostFragment);
      break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recordId = activity.getIntent().getIntExtra("recordId", -1);
    shoesId = activity.getIntent().getIntExtra("shoesId", -1);
    // Order matters: the adapter must exist before any list arrives, and bindViewModel must create
    // viewModel before loadShoes and syncShoes use it.
    setHeaderListeners();
    setupRecyclerView();
    observeData();
    viewModel.loadShoes();
    viewModel.syncShoes();
  }
}
