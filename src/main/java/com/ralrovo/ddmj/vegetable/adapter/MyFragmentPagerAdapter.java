/*
 * Serves fragments and tab titles from two lists given at construction. The lists are kept, not
 * copied, and must stay the same length. The page count comes from the fragments list, and titles
 * are read at the same positions.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrovo.ddmj.vegetable.fragment.BasePackageFragment;

import java.util.List;

/**
 * 功能间页面适配器，标题即功能间名称
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BasePackageFragment> mFragments;
    private List<String> mTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BasePackageFragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public BasePackageFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
