/*
 * Base for fragments built from a plainly inflated layout. onCreateView inflates getRootID into
 * rootView, passes it to initUI and returns it. initData runs only after the enter animation ends.
 */
package com.pelviza.baselibrary.base;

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
 * 请不要直接在{@link #initUI(Bundle, View)}中执行需要添加后才能执行的代码
 * <p>
 */

public abstract class BaseFragment extends SupportFragment {
    public final String TAG = this.getClass().getSimpleName();
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With id 0 the error is logged and the superclass view is returned, so rootView stays
        // unset and initUI is skipped.
        if (getRootID() == 0) {
            L.e(TAG, "getRootID = 0," + getClass().getSimpleName() + "将不显示界面!!!");
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // False keeps the view out of the container here, because the fragment manager adds the
        // returned view.
        rootView = inflater.inflate(getRootID(), container, false);
        initUI(savedInstanceState, rootView);
        return rootView;
    }

    /**
     * 如果频繁对数据进行改变，请确保使用了MVVM框架
     * 否则，频繁改变会带来不必要性能开销
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Only the bundle is passed, so subclasses reach views through the rootView field.
        initData(savedInstanceState);
    }


    /**
     * 布局文件的id
     */
    protected abstract int getRootID();

    /**
     * 初始化UI,内部有对{@link #getRootID()}判空
     * 不建议在这里处理数据
     */
    protected void initUI(Bundle savedInstanceState, View rootView) {

    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }


}
