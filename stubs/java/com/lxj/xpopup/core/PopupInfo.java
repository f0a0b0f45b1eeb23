/*
 * Stand-in for XPopup: the settings a builder gives its popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** View an attach popup is shown next to. */
    public View atView;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Whether a list popup closes after a row is picked, a confirm popup after confirming. */
    public boolean autoDismiss = true;
}
