/*
 * Checks the contacts and message tabs against the IM layer. A profile request posted on the event
 * bus opens a user profile filled from the server. The message tab is checked to be bound for the
 * logged-in account.
 */
package com.brinotia.v30.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brinotia.v30.R;
import com.brinotia.v30.models.contacts.v.ContactsBindingFragment;
import com.brinotia.v30.models.contacts.v.UserProfileActivity;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.message.v.MessageBindingFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.FriendMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ContactsMessageTest extends MeTestBase {

    @Test
    public void contactPickedInTheImListOpensItsProfile() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        tab(main, R.id.item_3, ContactsBindingFragment.class);
        // the IM contact list asks for a contact's profile by its account, the login user name
        EventBus.getDefault().post(new FriendMessage("wangwu"));
        // Posting the event starts the profile screen from the main activity. The name is waited
        // for because the details arrive after the screen starts.
        UserProfileActivity profile = next(main, UserProfileActivity.class);
        waitFor(() -> "王五".equals(text(profile, R.id.tv_name)));
        assertEquals("王五", text(profile, R.id.tv_name2));
        assertEquals("清源水务/第四净水厂", text(profile, R.id.tv_company));
        assertEquals("13800000003", text(profile, R.id.tv_phone));
        assertEquals("运行班长", text(profile, R.id.tv_position));
        profile.findViewById(R.id.tv_submit_message).performClick();
        // With no message service reachable, asking to chat only raises a toast naming the
        // account.
        assertEquals("消息服务不可用，无法与wangwu会话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageTabShowsTheImLayerForTheLoggedInAccount() {
        MainBindingActivity main = logIn("wangwu", "Plant#4");
        MessageBindingFragment messages = tab(main, R.id.item_2, MessageBindingFragment.class);
        assertNotNull(messages.getBinding().unreadCover);
        // The IM layer's account is the login user name, the same account that logout later
        // clears.
        assertEquals("wangwu", NimUIKit.getAccount());
    }
}
