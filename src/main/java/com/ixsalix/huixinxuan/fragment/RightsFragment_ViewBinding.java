/*
 * Binds RightsFragment's four views (the refresh layout, the banner image and the two lists) from
 * the inflated layout into its fields after the base class binds its own, and nulls them again on
 * unbind. A missing id or a view of the wrong class makes the lookup throw, and a second unbind
 * call throws IllegalStateException.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;

public class RightsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RightsFragment target;

  public RightsFragment_ViewBinding(RightsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.srl_vip = Utils.findRequiredViewAsType(source, R.id.srl_vip, "field 'srl_vip'", SmartRefreshLayout.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RightsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_vip = null;
    target.iv_ad = null;
    target.rv_left = null;
    target.rv_right = null;

    // Runs after this class's fields are cleared, the reverse of the constructor's order.
    super.unbind();
  }
}
