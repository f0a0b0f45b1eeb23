/*
 * Shows a dialog with a text box above yes and no buttons; callers set the text, the labels and
 * the listeners after construction.
 */
package com.brinotia.v30.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.brinotia.v30.R;

/**
 * 两个按钮的对话框：中间是输入框（也可只显示提示文字），下面是确定和取消
 */
public class TwoButtonDialog extends Dialog {
    /**
     * 输入框，显示提示文字时先调用setFoucus(false)
     */
    public EditText messageTv;
    private Button yes;
    private Button no;
    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;

    public TwoButtonDialog(Context context) {
        super(context, R.style.dialogstyle);
        setContentView(R.layout.ui_two_button_dialog);
        messageTv = findViewById(R.id.message);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        // The yes listener runs first and the dialog is dismissed afterwards, so the listener can
        // still read messageTv.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
            dismiss();
        });
        // Without a listener the cancel button just closes the dialog.
        no.setOnClickListener(v -> {
            // Once a no listener is set, the dialog stays open unless that listener dismisses it.
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            } else {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * false时文字只显示，不能编辑
     */
    public void setFoucus(boolean focus) {
        // Both flags are cleared so neither touch nor keyboard navigation can focus the box, which
        // leaves the text read-only.
        messageTv.setFocusable(focus);
        messageTv.setFocusableInTouchMode(focus);
    }

    /**
     * 设置确定按钮的文字和点击事件，点击后对话框关闭
     */
    public void setYesOnclickListener(String text, OnYesOnclickListener listener) {
        // The close-after-click behaviour does not depend on the listener; a null listener just
        // skips the callback.
        yes.setText(text);
        yesOnclickListener = listener;
    }

    /**
     * 设置取消按钮的文字和点击事件
     */
    public void setNoOnclickListener(String text, OnNoOnclickListener listener) {
        no.setText(text);
        noOnclickListener = listener;
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }
}
