package com.ixsalix.huixinxuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsalix.huixinxuan.bean.FragmentDataBean;

/**
 * A tab screen: inflates getLayoutId(), binds its views, then runs initData and initListener. The
 * fragment is the OnClickListener of its views.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private Unbinder unbinder;

    /**
     * The host reads this before the fragment is added, so it must not use a context or resources.
     */
    protected abstract FragmentDataBean getFragmentDataBean();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Hands the tab's entry (index, title, icon) to the host, which builds its bottom bar from it
     * before the fragment is added.
     */
    public FragmentDataBean getDataBean() {
        return getFragmentDataBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so initData and initListener find their view fields set.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a binding unbound twice throws.
        unbinder.unbind();
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
