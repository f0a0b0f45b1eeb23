/*
 * Base activity that sets the content view from the subclass's getRootID and then calls initUI, so
 * subclasses can look up views there. A zero id logs an error and skips both steps, which leaves
 * the screen empty.
 */
package com.pelviza.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garrilor.common.utils.L;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * BaseActivity
 * onCreate中设置{@link #getRootID()}布局，然后调用{@link #initUI(Bundle)}
 */

public abstract class BaseActivity extends SupportActivity {
    public final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a layout id nothing is shown and initUI is not called.
        if (getRootID() == 0) {
            L.e(TAG, "getRootID = 0," + getClass().getSimpleName() + "将不显示界面!!!");
            return;
        }
        // getRootID is called a second time here, so it must return the same id on each call.
        setContentView(getRootID());
        initUI(savedInstanceState);
    }

    /**
     * 布局文件的id
     */
    protected abstract int getRootID();

    /**
     * 初始化UI，布局已设置，可以直接findViewById
     */
    protected void initUI(Bundle savedInstanceState) {

    }
}
