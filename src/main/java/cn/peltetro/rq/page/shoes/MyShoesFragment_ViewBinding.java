/*
 * Binds the header and list views of MyShoesFragment by id and releases them in unbind, which
 * throws if called twice.
 */
package cn.peltetro.rq.page.shoes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.peltetro.rq.view.SettingHeaderView;

import com.peltetro.peltetro.R;

public class MyShoesFragment_ViewBinding implements Unbinder {
  private MyShoesFragment target;

  /**
   * Both lookups are required, so a layout without either id fails here with an exception naming
   * the field.
   */
  public MyShoesFragment_ViewBinding(MyShoesFragment target, View source) {
    this.target = target;

    target.shvMyShoes = Utils.findRequiredViewAsType(source, R.id.shv_my_shoes, "field 'shvMyShoes'", SettingHeaderView.class);
    target.rvMyShoes = Utils.findRequiredViewAsType(source, R.id.rv_my_shoes, "field 'rvMyShoes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShoesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shvMyShoes = null;
    target.rvMyShoes = null;
  }
}
