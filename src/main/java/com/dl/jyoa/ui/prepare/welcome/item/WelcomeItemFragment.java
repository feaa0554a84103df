/*
 * One welcome page whose content depends on the index given to newInstance. initView picks the
 * text, the pictures and which controls show, then calls the base initView. Pages 1 and 2 show
 * llIndex and tvRight; page 3 hides both and shows llBtn instead. Both click handlers end the
 * welcome flow by calling toNext on the host activity.
 */
package com.dl.jyoa.ui.prepare.welcome.item;

import android.os.Bundle;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseItemFragment;
import com.dl.jyoa.databinding.FragmentWelcomeItemBinding;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;

public class WelcomeItemFragment extends BaseItemFragment<FragmentWelcomeItemBinding> {

    /**
     * Expected to be 1, 2 or 3. Any other value matches no case in initView, so the layout keeps
     * its defaults.
     */
    private int index;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_item;
    }

    /**
     * Both buttons do the same thing: the host, a WelcomeActivity (SplashActivity is one too),
     * finishes with RESULT_OK.
     */
    private void onNextClick(View view) {
        ((WelcomeActivity) getActivityContext()).toNext();
    }

    private void onLoginClick(View view) {
        ((WelcomeActivity) getActivityContext()).toNext();
    }

    @Override
    protected void setPresenter() {

    }

    public static WelcomeItemFragment newInstance(int index) {
        Bundle args = new Bundle();
        WelcomeItemFragment fragment = new WelcomeItemFragment();
        // The index is set on the field directly; the arguments Bundle stays empty.
        fragment.index = index;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // tvRight is visible only on pages 1 and 2. Both listeners lead to the same toNext call.
        mBinding.tvRight.setOnClickListener(this::onNextClick);
        mBinding.btnLogin.setOnClickListener(this::onLoginClick);
    }

    @Override
    protected void initView() {
        switch (index) {
            case 1:
                mBinding.tvMsg.setText("一站式内容平台");
                mBinding.ivIndex.setImageResource(R.mipmap.img_wel_index1);
                mBinding.ivImg.setImageResource(R.mipmap.img_wel_1);
                mBinding.llIndex.setVisibility(View.VISIBLE);
                mBinding.llBtn.setVisibility(View.INVISIBLE);
                mBinding.tvRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBinding.tvMsg.setText("智能移动办公");
                mBinding.ivIndex.setImageResource(R.mipmap.img_wel_index2);
                mBinding.ivImg.setImageResource(R.mipmap.img_wel_2);
                mBinding.llIndex.setVisibility(View.VISIBLE);
                mBinding.llBtn.setVisibility(View.INVISIBLE);
                mBinding.tvRight.setVisibility(View.VISIBLE);
                break;
            // The last page sets no ivIndex image, since llIndex is hidden on it.
            case 3:
                mBinding.tvMsg.setText("随时随地管理");
                mBinding.ivImg.setImageResource(R.mipmap.img_wel_3);
                mBinding.llIndex.setVisibility(View.INVISIBLE);
                mBinding.llBtn.setVisibility(View.VISIBLE);
                mBinding.tvRight.setVisibility(View.INVISIBLE);
                break;
        }
        // The base initView runs only after the page-specific setup above.
        super.initView();
    }
}
