/*
 * Base activity for ordinary screens. On creation it sets the subclass's layout, then runs the UI
 * hook and then the data hook, both with the saved state.
 */
package com.brinotia.v30.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 项目中普通页面的基类：设置{@link #getRootID()}的布局，
 * 然后依次调用{@link #initUI(Bundle)}和{@link #initData(Bundle)}
 */
public abstract class MyBaseActivity extends SupportActivity {
    /**
     * Holds the runtime subclass's simple name, not this base class's, so each screen gets its own
     * tag.
     */
    public final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootID());
        initUI(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * 布局文件的id
     */
    protected abstract int getRootID();

    /**
     * 初始化UI，布局已经设置
     */
    protected void initUI(Bundle savedInstanceState) {

    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }
}
