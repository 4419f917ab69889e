/*
 * Fills itself with one unclickable RadioButton per page of a ViewPager and keeps the button of
 * the current page checked. setViewPager reads the page count from the pager's adapter, so it must
 * run after that adapter is set; another call rebuilds the dots. RadioGroup gives each added
 * RadioButton a generated id, which check() uses, and it keeps only one button checked.
 */
package com.ixsalix.huixinxuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.utils.DensityUtil;

/**
 * A row of dots, one per page of a ViewPager, with the dot of the current page checked.
 */
public class RgRadioIndicator extends RadioGroup {
    /**
     * A single listener instance, so it can be removed from the pager before being added again and
     * repeated setViewPager calls never register it twice.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            check(getChildAt(position).getId());
        }
    };

    public RgRadioIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        int margin = DensityUtil.dip2px(getContext(), 3);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            RadioButton dot = new RadioButton(getContext());
            dot.setButtonDrawable(R.drawable.indicator_dot);
            // Not clickable, so only page changes move the check.
            dot.setClickable(false);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // Checks the dot of the page already showing, because onPageSelected fires only on later
        // changes.
        pageListener.onPageSelected(viewPager.getCurrentItem());
    }
}
