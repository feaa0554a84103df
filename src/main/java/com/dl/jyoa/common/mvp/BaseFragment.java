package com.dl.jyoa.common.mvp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.LogoutHelper;
import com.dl.jyoa.common.helper.RefreshInFragmentHelper;
import com.dl.jyoa.utils.L;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for data-binding fragments hosted by a BaseActivity. onCreateView inflates getLayoutId()
 * into mBinding and then calls setPresenter, initView, initListener and initActivityCallBack, which
 * makes this fragment the activity's current one so the back key reaches onKeyDown.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements BaseView, BaseActivity.OnFragmentKeyDown {

    protected T mBinding;

    protected RefreshInFragmentHelper refreshHelper = new RefreshInFragmentHelper(this);

    /**
     * Registered by setOnActivityResultCallBack; removed with the view, since initView adds it
     * again when the view is created anew.
     */
    private BaseActivity.OnActivityResultCallBack onActivityResultCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.i("onCreateView: " + getClass().getSimpleName());
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Registered with the view, so a view created again after a back-stack pop registers once.
        if (hasEventBus()) {
            EventBus.getDefault().register(this);
        }
        setPresenter();
        initView();
        initListener();
        initActivityCallBack();
        return mBinding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void setPresenter();

    protected abstract void initView();

    protected void initListener() {

    }

    protected boolean hasEventBus() {
        return false;
    }

    /**
     * Routes the activity's back key to this fragment.
     */
    protected void initActivityCallBack() {
        getActivityContext().setCurrentFragment(this);
    }

    public void setOnActivityResultCallBack(BaseActivity.OnActivityResultCallBack onActivityResultCallBack) {
        this.onActivityResultCallBack = onActivityResultCallBack;
        getActivityContext().addOnActivityResultCallBack(onActivityResultCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHelper.touchOnResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshHelper.touchOnHiddenChange(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (onActivityResultCallBack != null) {
            getActivityContext().removeOnActivityResultCallBack(onActivityResultCallBack);
            onActivityResultCallBack = null;
        }
    }

    /**
     * The back key goes through back().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return back();
    }

    /**
     * Pops this fragment's back stack; at its bottom the activity is finished. Always true.
     */
    @Override
    public boolean back() {
        FragmentManager manager = getCurrentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
        return true;
    }

    public boolean popAllStack() {
        return getActivityContext().popAllStack();
    }

    /**
     * Pops back to the fragment of the given class: replace names each entry after the tag (class
     * name) of the fragment it returns to.
     *
     * @return false when no entry of that name is on the back stack
     */
    protected <K extends BaseFragment> boolean backByClass(Class<K> clazz) {
        return getCurrentFragmentManager().popBackStackImmediate(clazz.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Replaces this fragment in the activity's content panel, kept on the back stack under this
     * fragment's tag, as BaseActivity.popAllStack reads it.
     */
    public void replace(BaseFragment fragment) {
        getCurrentFragmentManager().beginTransaction()
                .replace(R.id.contentPanel, fragment, fragment.getClass().getName())
                .addToBackStack(getTag())
                .commit();
    }

    /**
     * Replaces this fragment without a back-stack entry, so back does not return to it.
     */
    public void replaceNoStack(BaseFragment fragment) {
        getCurrentFragmentManager().beginTransaction()
                .replace(R.id.contentPanel, fragment, fragment.getClass().getName())
                .commit();
    }

    @Override
    public void beLogout() {
        LogoutHelper.getInstance().beLogout(this);
    }

    /**
     * Finishes the host activity.
     */
    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Null once the fragment is detached.
     */
    @Override
    public BaseActivity getActivityContext() {
        return (BaseActivity) getActivity();
    }

    /**
     * The manager holding this fragment.
     */
    @Override
    public FragmentManager getCurrentFragmentManager() {
        return getParentFragmentManager();
    }

    @Nullable
    @Override
    public BaseView getCurrentView() {
        return isFinishing() ? null : this;
    }

    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public boolean isLive() {
        return isAdded() && !isFinishing() && !getActivity().isDestroyed();
    }
}
