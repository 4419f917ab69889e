package com.ixsalix.huixinxuan.rights.adapter;

import android.content.Context;

import com.ixsalix.huixinxuan.bean.GridCategoryDataBean;

import java.util.List;

/**
 * The goods grid of the rights tab: each goods' picture and title; a tap reports the goods.
 */
public class RightItemAdapter extends RightsGridCategoryAdapter {

    /**
     * The context is not used; items, binding and clicks all come from the parent adapter.
     */
    public RightItemAdapter(Context context) {
    }

    public void setGridCategoryDataBeanList(List<GridCategoryDataBean> list) {
        setData(list);
    }
}
