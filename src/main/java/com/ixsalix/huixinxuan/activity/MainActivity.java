/*
 * Hosts the bottom-bar tabs. onCreate orders the fragments by their bean index, inflates one radio
 * button per fragment that calls show() for it, and then shows the first one. show() records the
 * visible fragment in shown and swaps fragments in a single transaction: it hides the current one,
 * then adds or shows the next.
 */
package com.ixsalix.huixinxuan.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.fragment.HomeFragment;
import com.ixsalix.huixinxuan.fragment.MineFragment;
import com.ixsalix.huixinxuan.fragment.RightsFragment;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The launcher: the three tabs under a bottom bar built from their FragmentDataBean, in index
 * order. A tab's fragment is added when it is first chosen, and hidden and shown after that.
 */
public class MainActivity extends BaseActivity {
    private final List<BaseFragment> fragments = Arrays.asList(new HomeFragment(), new RightsFragment(), new MineFragment());
    private BaseFragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup bar = findViewById(R.id.main_bar);
        // Sorting before the loop puts both the bar and fragments.get(0) in index order rather
        // than listing order. The list from Arrays.asList allows this in-place sort because its
        // size stays the same.
        fragments.sort(Comparator.comparingInt(fragment -> fragment.getDataBean().getIndex()));
        for (BaseFragment fragment : fragments) {
            FragmentDataBean bean = fragment.getDataBean();
            RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.main_tab, bar, false);
            tab.setText(bean.getTitle());
            tab.setCompoundDrawablesWithIntrinsicBounds(0, bean.getIcon(), 0, 0);
            tab.setOnClickListener(v -> show(fragment));
            bar.addView(tab);
        }
        ((RadioButton) bar.getChildAt(0)).setChecked(true);
        show(fragments.get(0));
    }

    private void show(BaseFragment fragment) {
        // A second tap on the visible tab stops here, so the same fragment is not hidden and shown
        // again in one transaction.
        if (fragment == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first pick adds the fragment under its bean's tag. Later picks take the show
            // branch, because isAdded is then true.
            transaction.add(R.id.main_container, fragment, fragment.getDataBean().getTag());
        }
        transaction.commit();
        shown = fragment;
    }
}
