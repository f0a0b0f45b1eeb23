/*
 * Shows the ui_one_button_dialog layout in the dialogstyle theme; its yes button only dismisses
 * it, and no callback is offered.
 */
package com.brinotia.v30.ui;

import android.app.Dialog;
import android.content.Context;

import com.brinotia.v30.R;

/**
 * 只有一个确定按钮的提示对话框，文字显示在R.id.message中
 */
public class OneButtonDialog extends Dialog {

    public OneButtonDialog(Context context) {
        super(context, R.style.dialogstyle);
        setContentView(R.layout.ui_one_button_dialog);
        findViewById(R.id.yes).setOnClickListener(v -> dismiss());
    }
}
