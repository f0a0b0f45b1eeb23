package com.brinotia.v30.models.work.listener;

import android.view.View;

import com.brinotia.v30.models.work.m.bean.FunctionItem;

/**
 * Every callback has an empty body, so a listener overrides only the clicks it handles.
 */
public abstract class OnActionClickListener {

    /**
     * 编辑状态删除某一个功能
     * @param v
     * @param functionItem
     */
    public void onRemoveClick(View v, FunctionItem functionItem){}

    /**
     * 点击选中某一个功能
     * @param v
     * @param functionItem
     */
    public void onSelectedClick(View v, FunctionItem functionItem){}

    /**
     * 编辑状态添加某一个功能
     * @param v
     * @param functionItem
     */
    public void onAddClick(View v,FunctionItem functionItem){}

}
