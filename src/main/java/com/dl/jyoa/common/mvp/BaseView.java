/*
 * Defines the calls a presenter can make on its screen: back navigation, finish, logout handling,
 * liveness and finishing checks, and access to the current view, the activity and the fragment
 * manager.
 */
package com.dl.jyoa.common.mvp;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface BaseView extends MsgInterface {

    /**
     * 后退
     *
     * @return true:有效后退 false:无效(该view在back stack的最底端)
     */
    boolean back();

    /**
     * 帐号被登出
     */
    void beLogout();

    void finish();

    @Override
    FragmentActivity getActivityContext();

    @Override
    FragmentManager getCurrentFragmentManager();

    @Nullable
    BaseView getCurrentView();

    boolean isFinishing();

    boolean isLive();


}
