/*
 * Stand-in for XPopup: base of all popups. The popup is a FrameLayout shown as the content of an
 * android Dialog. On the first show() its content is built (initPopupContent inflates
 * getImplLayoutId(); subclasses then find their views); every show() then places the dialog window
 * through applyWindowLayout and shows it. Back press and outside taps close it as the builder set.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout of the popup's content.
     */
    protected abstract int getImplLayoutId();

    /**
     * Builds the content; runs once, before the first show.
     */
    protected void initPopupContent() {
        addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
    }

    /**
     * Sizes and places the dialog window before each show.
     */
    protected abstract void applyWindowLayout(Window window);

    public BasePopupView show() {
        if (dialog == null) {
            initPopupContent();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        applyWindowLayout(dialog.getWindow());
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows the popup if it is hidden, closes it if it shows.
     */
    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }
}
