package com.brinotia.v30.models.contacts;

import com.garrilor.common.utils.L;
import com.brinotia.v30.global.App;
import com.brinotia.v30.helper.SPHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线状态事件: publishes the signed-in account's online state on the app's EventBus as an
 * {@link OnlineStateEvent}. The IM account is the login user name (see LoginPresenter).
 */
public class OnlineStateEventManager {

    /**
     * 发布离线事件
     *
     * @param isOwn true when the user logged out himself, false when the session was ended for him
     */
    public static void publishOutlineStateEvent(boolean isOwn) {
        String account = SPHelper.getInstance().getLoginUserName(App.getContext());
        L.e("发布离线事件: account=" + account + ", isOwn=" + isOwn);
        EventBus.getDefault().post(new OnlineStateEvent(account, false, isOwn));
    }

    /**
     * One account's online state change.
     */
    public static class OnlineStateEvent {
        public final String account;
        public final boolean online;
        /**
         * Whether the change was the user's own doing, e.g. a logout he chose.
         */
        public final boolean isOwn;

        public OnlineStateEvent(String account, boolean online, boolean isOwn) {
            this.account = account;
            this.online = online;
            this.isOwn = isOwn;
        }
    }
}
