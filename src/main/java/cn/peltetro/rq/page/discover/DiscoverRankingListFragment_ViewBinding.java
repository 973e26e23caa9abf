/*
 * Binds the views of the ranking-list fragment's layout into the fragment's fields and connects
 * the question row's click to the fragment's onViewClicked. The constructor looks each view up by
 * id in the given source view, and the binding fails if a required view is absent or has the wrong
 * type. unbind() reverses this once: it nulls the fragment's fields and removes the click listener
 * held in questionView. A second call throws, because target has already been cleared.
 */
package cn.peltetro.rq.page.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltetro.peltetro.R;

public class DiscoverRankingListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a repeated unbind is detected.
   */
  private DiscoverRankingListFragment target;

  /**
   * Kept so that unbind() can detach the click listener that the constructor installs on this
   * view.
   */
  private View questionView;

  public DiscoverRankingListFragment_ViewBinding(final DiscoverRankingListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_discover_ranking_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Looked up only so that a missing view fails the binding.
    TextView tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_group_title, "field 'tvGroupTitle'", TextView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_my_ranking, "field 'tvMyRanking'", TextView.class);
    TextView tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_type_name, "field 'tvRankingTitle'", TextView.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_discover_ranking_list_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyRankValue = Utils.findRequiredViewAsType(source, R.id.tv_discover_ranking_list_my_rank_value, "field 'tvMyRankValue'", TextView.class);
    // Looked up untyped first, because the same view serves both as the llQuestion field and as
    // the source of the click.
    view = Utils.findRequiredView(source, R.id.ll_discover_ranking_list_question, "field 'llQuestion' and method 'onViewClicked'");
    // castView checks the view's type, so the binding fails if this id is not a LinearLayout; the
    // cast result itself is kept only in the local variable.
    LinearLayout llQuestion = Utils.castView(view, R.id.ll_discover_ranking_list_question, "field 'llQuestion'", LinearLayout.class);
    questionView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvDiscoverRanking = Utils.findRequiredViewAsType(source, R.id.rv_discover_ranking_list, "field 'rvDiscoverRanking'", RecyclerView.class);
    target.myRankLayout = Utils.findRequiredViewAsType(source, R.id.rank_my_layout, "field 'myRankLayout'", ConstraintLayout.class);
    target.basicCircleImageView = Utils.findRequiredViewAsType(source, R.id.rank_circle_basic_imageView, "field 'basicCircleImageView'", ImageView.class);
    target.vipCircleImageView = Utils.findRequiredViewAsType(source, R.id.rank_circle_vip_imageView, "field 'vipCircleImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverRankingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvMyRanking = null;
    target.ivMyAvatar = null;
    target.tvMyName = null;
    target.tvMyRankValue = null;
    target.rvDiscoverRanking = null;
    target.myRankLayout = null;
    target.basicCircleImageView = null;
    target.vipCircleImageView = null;

    // Removing the listener drops its captured reference to target, so the view no longer holds on
    // to the fragment after unbinding.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
