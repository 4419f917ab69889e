package com.ixsalix.huixinxuan.home.fragment;

import com.ixsalix.huixinxuan.home.bean.MaxCategory;

/**
 * The page of a home tab of type 1, shown as HomeLikeItemFragment shows its own.
 */
public class HomeRecItemFragment extends HomeLikeItemFragment {

    public static HomeRecItemFragment init(MaxCategory category) {
        return withCategory(new HomeRecItemFragment(), category);
    }
}
