package com.ixsalix.huixinxuan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the mine tab's kill section, which the app keeps hidden.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager; this constructor lets layouts inflate it.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
