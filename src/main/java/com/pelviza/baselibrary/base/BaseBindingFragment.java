/*
 * Base for fragments whose layout is inflated through data binding. onCreateView inflates the
 * subclass's layout, hands the binding to initUI and returns its root. initData runs later, once
 * the enter animation ends, and receives the same stored binding. A subclass supplies getRootID
 * and may override the two empty hooks.
 */
package com.pelviza.baselibrary.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrilor.common.utils.L;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * BaseFragment
 * 如果不能保证 fragment一定被添加到了
 * 请不要直接在{@link #initUI}中执行需要添加后才能执行的代码
 * <p>
 */

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends SupportFragment {
    public final String TAG = this.getClass().getSimpleName();
    private T mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means no layout: the error is logged, the superclass view is returned,
        // and mBinding stays null, so getBinding and the later initData call both see null.
        if (getRootID() == 0) {
            L.e(TAG, "getRootID = 0," + getClass().getSimpleName() + "将不显示界面!!!");
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getRootID(), container, false);
        initUI(savedInstanceState, mBinding);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Reads mBinding from the field rather than recreating it, so it only holds a binding if
        // onCreateView inflated one.
        initData(savedInstanceState, mBinding);
    }


    /**
     * 获得正确的Binding
     */
    public T getBinding() {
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
     * 如果需要使用此方法，请确保fragment设置了动画
     * 建议每次实现{@link #onEnterAnimationEnd(Bundle)}时都会调用此方法
     * <p>
     * 初始化数据
     * ❶ 这里放进行的操作最好不要影响动画
     * ❷ 如果是固定数据直接传入本fragment几个字段
     */
    protected void initData(Bundle savedInstanceState, T binding) {

    }

}
