// Stand-in for EasyAdapter (com.lxj.easyadapter): an adapter whose rows all come from one layout;
// the subclass fills each row in bind.
package com.lxj.easyadapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        super(data);
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder, mDatas.get(position), position);
    }

    protected abstract void bind(@NonNull ViewHolder holder, @NonNull T t, int position);
}
