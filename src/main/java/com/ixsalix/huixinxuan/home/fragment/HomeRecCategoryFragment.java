/*
 * Turns the Category list in its arguments into GridCategoryDataBean cells for a
 * RightsGridCategoryAdapter. The cells sit in a RecyclerView made in code and laid out by a
 * five-column GridLayoutManager. Tapping a cell starts BrowserActivity with that cell's link.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.bean.GridCategoryDataBean;
import com.ixsalix.huixinxuan.home.bean.Category;
import com.ixsalix.huixinxuan.rights.adapter.RightsGridCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home category block: up to 15 categories in five columns. A tap opens the
 * category's link.
 */
public class HomeRecCategoryFragment extends Fragment {
    private static final String KEY_CATEGORIES = "categories";

    public static HomeRecCategoryFragment init(ArrayList<Category> categories) {
        HomeRecCategoryFragment fragment = new HomeRecCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORIES, categories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<GridCategoryDataBean> items = new ArrayList<>();
        for (Category category : (List<Category>) requireArguments().getSerializable(KEY_CATEGORIES)) {
            // Topic and subhead stay null because a category has neither; the six-argument
            // constructor is needed to carry the link.
            items.add(new GridCategoryDataBean(category.getId(), category.getIcon(), null, category.getTitle(), null, category.getLink()));
        }
        RightsGridCategoryAdapter adapter = new RightsGridCategoryAdapter();
        adapter.setData(items);
        // The cast expects the host to be a BaseActivity. getActivity is read at tap time, not
        // when the page is built.
        adapter.setOnItemClickListener(bean -> BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), bean.getLink()));
        RecyclerView grid = new RecyclerView(inflater.getContext());
        // With five columns, 15 categories fill three rows; 12 fill two full rows and two cells of
        // a third.
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 5));
        grid.setAdapter(adapter);
        return grid;
    }
}
