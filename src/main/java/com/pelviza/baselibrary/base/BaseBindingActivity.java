/*
 * Base activity that inflates the getRootID layout through data binding and passes the resulting
 * binding to initUI and then initData, in that order. The binding is also kept for getBinding. A
 * zero id logs an error and returns before either hook runs.
 */
package com.pelviza.baselibrary.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garrilor.common.utils.L;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * BaseBindingActivity
 * onCreate中用DataBindingUtil设置{@link #getRootID()}布局，
 * 依次调用{@link #initUI}和{@link #initData}，两者都拿到同一个binding
 */

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends SupportActivity {
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Set once in onCreate. It is null before then, and stays null when getRootID returns 0.
     */
    private T mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a zero layout id nothing is shown, and mBinding stays null for getBinding.
        if (getRootID() == 0) {
            L.e(TAG, "getRootID = 0," + getClass().getSimpleName() + "将不显示界面!!!");
            return;
        }
        // DataBindingUtil.setContentView both sets the content and returns the binding, so the
        // layout must be a data binding layout of type T.
        mBinding = DataBindingUtil.setContentView(this, getRootID());
        initUI(savedInstanceState, mBinding);
        initData(savedInstanceState, mBinding);
    }

    /**
     * 获得正确的Binding
     */
    public T getBinding() {
        // Returns null if called before onCreate has set the layout, or when getRootID is 0.
        return mBinding;
    }

    /**
     * 布局文件的id
     */
    protected abstract int getRootID();

    /**
     * 初始化UI,内部有对{@link #getRootID()}判空
     * 不建议在这里处理数据
     */
    protected void initUI(Bundle savedInstanceState, T binding) {

    }

    /**
     * 初始化数据，在{@link #initUI}之后调用
     */
    protected void initData(Bundle savedInstanceState, T binding) {

    }
}
