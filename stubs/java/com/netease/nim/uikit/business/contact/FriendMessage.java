// Stand-in for NetEase IM UIKit (com.netease.nim.uikit): EventBus event asking to show a contact's profile.
package com.netease.nim.uikit.business.contact;

public class FriendMessage {

    /** The account of the contact. */
    public final String message;

    public FriendMessage(String message) {
        this.message = message;
    }
}
