/*
 * Stand-in for XPopup: a list attached to a view. Tapping a row reports it to the listener and,
 * with autoDismiss, closes the popup. Data set after the first show replaces the rows.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brinotia.v30.R;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class AttachListPopupView extends AttachPopupView {

    private OnSelectListener selectListener;
    private final TextListAdapter adapter = new TextListAdapter(new TextListAdapter.OnRowClickListener() {
        @Override
        public void onRowClick(int position) {
            if (selectListener != null) {
                selectListener.onSelect(position, adapter.data[position]);
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    });

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_attach_impl_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        VerticalRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setupDivider();
        recyclerView.setAdapter(adapter);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        adapter.data = data;
        adapter.iconIds = iconIds;
        adapter.notifyDataSetChanged();
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
