/*
 * Shows three welcome pages in a swipeable ViewPager. initView first builds the list of three
 * WelcomeItemFragment pages, numbered 1 to 3, and then wires the pager. The pager's adapter reads
 * that same list, so the list must exist before the adapter is set. Pages are served through the
 * child fragment manager, kept offscreen rather than destroyed, and the pager opens on the first
 * one.
 */
package com.dl.jyoa.ui.prepare.welcome;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.common.mvp.BaseItemFragment;
import com.dl.jyoa.databinding.FragmentWelcomeBinding;
import com.dl.jyoa.ui.prepare.welcome.item.WelcomeItemFragment;

import java.util.ArrayList;

public class WelcomeFragment extends BaseFragment<FragmentWelcomeBinding> {

    private ArrayList<BaseItemFragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    /**
     * 添加viewPager需要用的fragment
     */
    private void initFragmentList() {
        // Indices 1, 2 and 3 pick each page's text and images in WelcomeItemFragment.initView, and
        // the list order is the page order.
        fragmentList = new ArrayList<>();
        fragmentList.add(WelcomeItemFragment.newInstance(1));
        fragmentList.add(WelcomeItemFragment.newInstance(2));
        fragmentList.add(WelcomeItemFragment.newInstance(3));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {

        // getCount and getItem both read fragmentList, so a page added there appears in the pager.
        // The offscreen limit below is the list size (3), which keeps every page alive.
        mBinding.vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });

        //设置viewPager的缓存页面,以防当前页面销毁掉
        mBinding.vp.setOffscreenPageLimit(fragmentList.size());
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Position 0 is the page built with index 1.
        mBinding.vp.setCurrentItem(0);
    }

    @Override
    protected void setPresenter() {

    }

    public static WelcomeFragment newInstance() {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initFragmentList();
        initViewPager();
    }
}
