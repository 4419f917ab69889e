/*
 * Ties HomeFragment's view fields to the views in its inflated layout. The constructor lets the
 * base binding run first, then looks up each id in source and casts it to the field's type. unbind
 * clears the fields in the same order and calls the base unbind last. A second unbind throws
 * IllegalStateException, because the first one cleared the target.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseFragment_ViewBinding;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;

/**
 * Binds each view field of HomeFragment after the base class has bound its own, and clears them
 * again on unbind.
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept apart from the base class's own target and typed as HomeFragment so the fields can be
   * set. Both targets are cleared on unbind.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The super call comes first, as Java requires; the base constructor only stores the target.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another class. A layout edit that drops or retypes any of these views therefore
    // fails as soon as the binding is made.
    target.home_new_search = Utils.findRequiredViewAsType(source, R.id.home_new_search, "field 'home_new_search'", FrameLayout.class);
    target.home_new_tab = Utils.findRequiredViewAsType(source, R.id.home_new_tab, "field 'home_new_tab'", TabLayout.class);
    target.home_new_vp = Utils.findRequiredViewAsType(source, R.id.home_new_vp, "field 'home_new_vp'", ViewPager.class);
    target.iv_home_head_ad = Utils.findRequiredViewAsType(source, R.id.iv_home_head_ad, "field 'iv_home_head_ad'", ImageView.class);
    target.rec_item_vp = Utils.findRequiredViewAsType(source, R.id.rec_item_vp, "field 'rec_item_vp'", ViewPager.class);
    target.rec_item_rg = Utils.findRequiredViewAsType(source, R.id.rec_item_rg, "field 'rec_item_rg'", RgRadioIndicator.class);
    target.rec_item_vp_con = Utils.findRequiredViewAsType(source, R.id.rec_item_vp_con, "field 'rec_item_vp_con'", LinearLayout.class);
    target.ll_three_banner = Utils.findRequiredViewAsType(source, R.id.ll_three_banner, "field 'll_three_banner'", LinearLayout.class);
    target.iv_banner_1 = Utils.findRequiredViewAsType(source, R.id.iv_banner_1, "field 'iv_banner_1'", ImageView.class);
    target.iv_banner_2 = Utils.findRequiredViewAsType(source, R.id.iv_banner_2, "field 'iv_banner_2'", ImageView.class);
    target.iv_banner_3 = Utils.findRequiredViewAsType(source, R.id.iv_banner_3, "field 'iv_banner_3'", ImageView.class);
    target.iv_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'iv_ad_one'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.rec_item_refresh = Utils.findRequiredViewAsType(source, R.id.rec_item_refresh, "field 'rec_item_refresh'", SmartRefreshLayout.class);
    target.rec_item_banner = Utils.findRequiredViewAsType(source, R.id.rec_item_banner, "field 'rec_item_banner'", FrameLayout.class);
    target.cv_banner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    target.iv_close_banner = Utils.findRequiredViewAsType(source, R.id.iv_close_banner, "field 'iv_close_banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target here means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail at the check above.
    this.target = null;

    target.home_new_search = null;
    target.home_new_tab = null;
    target.home_new_vp = null;
    target.iv_home_head_ad = null;
    target.rec_item_vp = null;
    target.rec_item_rg = null;
    target.rec_item_vp_con = null;
    target.ll_three_banner = null;
    target.iv_banner_1 = null;
    target.iv_banner_2 = null;
    target.iv_banner_3 = null;
    target.iv_ad_one = null;
    target.iv_sign = null;
    target.rec_item_refresh = null;
    target.rec_item_banner = null;
    target.cv_banner = null;
    target.iv_close_banner = null;

    // The base unbind runs last; it throws if its own target was already cleared.
    super.unbind();
  }
}
