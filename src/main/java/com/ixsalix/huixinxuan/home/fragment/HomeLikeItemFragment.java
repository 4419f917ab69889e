/*
 * Shows a home tab page as a centred TextView with the name of the MaxCategory kept in the
 * fragment's arguments. withCategory fills those arguments for any fragment type, so the
 * subclasses' init methods reuse it.
 */
package com.ixsalix.huixinxuan.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsalix.huixinxuan.home.bean.MaxCategory;

/**
 * The page of a home tab. The app gives it only its category, whose name it shows.
 */
public class HomeLikeItemFragment extends Fragment {
    private static final String KEY_CATEGORY = "category";

    public static HomeLikeItemFragment init(MaxCategory category) {
        return withCategory(new HomeLikeItemFragment(), category);
    }

    static <T extends Fragment> T withCategory(T fragment, MaxCategory category) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        // requireArguments throws when no arguments were set, so a page built without init or
        // withCategory fails here.
        page.setText(((MaxCategory) requireArguments().getSerializable(KEY_CATEGORY)).getName());
        return page;
    }
}
