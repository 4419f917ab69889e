/*
 * Looks up each view the MineFragment screen uses in the inflated layout and stores it in the
 * fragment's fields, then clears those same fields on unbind. The constructor first lets
 * BaseFragment_ViewBinding bind the base class's views and then fills the twenty-three fields
 * declared here. unbind reverses this: it nulls these fields before handing off to the parent.
 * Utils.findRequiredViewAsType throws if an id is missing from the layout or the view is not of
 * the named class, so the layout must contain every listed id with a matching view type.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;
import com.ixsalix.huixinxuan.widget.AutoNewLineLayout;
import com.ixsalix.huixinxuan.widget.CustomViewPager;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set only between construction and unbind; a null value afterwards marks the binding as
   * released.
   */
  private MineFragment target;

  /**
   * The quoted field name passed with each id is what the lookup puts in its error message, so a
   * broken layout reports which field could not be bound.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mine_avatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mine_avatar'", ImageView.class);
    target.mine_mobile = Utils.findRequiredViewAsType(source, R.id.mine_mobile, "field 'mine_mobile'", TextView.class);
    target.mine_open = Utils.findRequiredViewAsType(source, R.id.mine_open, "field 'mine_open'", ImageView.class);
    target.mine_vip_con = Utils.findRequiredViewAsType(source, R.id.mine_vip_con, "field 'mine_vip_con'", RelativeLayout.class);
    target.ll_red_wallet = Utils.findRequiredViewAsType(source, R.id.ll_red_wallet, "field 'll_red_wallet'", LinearLayout.class);
    target.tv_red_wallet = Utils.findRequiredViewAsType(source, R.id.tv_red_wallet, "field 'tv_red_wallet'", TextView.class);
    target.ll_wallet_more = Utils.findRequiredViewAsType(source, R.id.ll_wallet_more, "field 'll_wallet_more'", LinearLayout.class);
    target.ll_back_wallet = Utils.findRequiredViewAsType(source, R.id.ll_back_wallet, "field 'll_back_wallet'", LinearLayout.class);
    target.tv_back_wallet = Utils.findRequiredViewAsType(source, R.id.tv_back_wallet, "field 'tv_back_wallet'", TextView.class);
    target.ll_wait_back = Utils.findRequiredViewAsType(source, R.id.ll_wait_back, "field 'll_wait_back'", LinearLayout.class);
    target.tv_wait_back = Utils.findRequiredViewAsType(source, R.id.tv_wait_back, "field 'tv_wait_back'", TextView.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.ll_two_ad = Utils.findRequiredViewAsType(source, R.id.ll_two_ad, "field 'll_two_ad'", LinearLayout.class);
    target.iv_ad1 = Utils.findRequiredViewAsType(source, R.id.iv_ad1, "field 'iv_ad1'", ImageView.class);
    target.iv_ad2 = Utils.findRequiredViewAsType(source, R.id.iv_ad2, "field 'iv_ad2'", ImageView.class);
    target.mine_tool_con = Utils.findRequiredViewAsType(source, R.id.mine_tool_con, "field 'mine_tool_con'", LinearLayout.class);
    // The custom widgets below must be declared in the layout with these exact classes, or the
    // typed lookup fails.
    target.mine_tool = Utils.findRequiredViewAsType(source, R.id.mine_tool, "field 'mine_tool'", AutoNewLineLayout.class);
    target.mine_kill_con = Utils.findRequiredViewAsType(source, R.id.mine_kill_con, "field 'mine_kill_con'", LinearLayout.class);
    target.mine_kill_vp = Utils.findRequiredViewAsType(source, R.id.mine_kill_vp, "field 'mine_kill_vp'", CustomViewPager.class);
    target.mine_kill_indicator = Utils.findRequiredViewAsType(source, R.id.mine_kill_indicator, "field 'mine_kill_indicator'", RgRadioIndicator.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_middle_grid = Utils.findRequiredViewAsType(source, R.id.rv_middle_grid, "field 'rv_middle_grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after this.target is nulled.
    MineFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_avatar = null;
    target.mine_mobile = null;
    target.mine_open = null;
    target.mine_vip_con = null;
    target.ll_red_wallet = null;
    target.tv_red_wallet = null;
    target.ll_wallet_more = null;
    target.ll_back_wallet = null;
    target.tv_back_wallet = null;
    target.ll_wait_back = null;
    target.tv_wait_back = null;
    target.ll_coin = null;
    target.tv_coin = null;
    target.ll_two_ad = null;
    target.iv_ad1 = null;
    target.iv_ad2 = null;
    target.mine_tool_con = null;
    target.mine_tool = null;
    target.mine_kill_con = null;
    target.mine_kill_vp = null;
    target.mine_kill_indicator = null;
    target.srl_refresh = null;
    target.rv_middle_grid = null;

    // Parent cleanup runs last, the reverse of the constructor, where the parent binds first.
    super.unbind();
  }
}
