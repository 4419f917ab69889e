package com.ixsalix.huixinxuan.home.fragment;

import com.ixsalix.huixinxuan.home.bean.MaxCategory;

/**
 * The page of a home tab of type 3, shown as HomeLikeItemFragment shows its own.
 */
public class HomeCommonItemFragment extends HomeLikeItemFragment {

    /**
     * Goes through withCategory, so the page shows its category's name.
     */
    public static HomeCommonItemFragment init(MaxCategory category) {
        return withCategory(new HomeCommonItemFragment(), category);
    }
}
