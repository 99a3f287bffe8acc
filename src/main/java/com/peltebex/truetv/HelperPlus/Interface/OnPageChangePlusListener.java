/*
 * ViewPager page-change listener whose three callbacks do nothing, so a subclass overrides only
 * the ones it needs.
 */
package com.peltebex.truetv.HelperPlus.Interface;

import android.support.v4.view.ViewPager;

public class OnPageChangePlusListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
