/*
 * inflate creates the group list layout, and bind finds its recycler view and SettingHeaderView
 * under a ConstraintLayout root. Both children are required. If any are missing, the first one in
 * lookup order is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

import androidx.viewbinding.ViewBindings;

public final class GroupListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SettingHeaderView settingHeaderView;

  private GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SettingHeaderView settingHeaderView) {
    this.rootView = rootView;
    this.list = list;
    this.settingHeaderView = settingHeaderView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
    // Attaches the root by hand after inflation. A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_list_recyclerView;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.group_list_settingHeaderView;
      // The cast requires the view at this id to be a SettingHeaderView or a subclass of it.
      SettingHeaderView settingHeaderView =
          (SettingHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (settingHeaderView == null) {
        break missingId;
      }

      return new GroupListBinding((ConstraintLayout) rootView, list, settingHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
