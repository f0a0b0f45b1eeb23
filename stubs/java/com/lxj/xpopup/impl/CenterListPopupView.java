/*
 * Stand-in for XPopup: a titled list in the middle of the screen with a check mark on the
 * checked row. Tapping a row reports it, moves the check there (when a row was checked) and,
 * with autoDismiss, closes the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class CenterListPopupView extends CenterPopupView {

    private String title;
    private OnSelectListener selectListener;
    private final TextListAdapter adapter = new TextListAdapter(new TextListAdapter.OnRowClickListener() {
        @Override
        public void onRowClick(int position) {
            if (selectListener != null) {
                selectListener.onSelect(position, adapter.data[position]);
            }
            if (adapter.checkedPosition != -1) {
                adapter.checkedPosition = position;
                adapter.notifyDataSetChanged();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    });

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvTitle = findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
            findViewById(R.id.xpopup_divider).setVisibility(GONE);
        } else {
            tvTitle.setText(title);
        }
        VerticalRecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public CenterListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        adapter.data = data;
        adapter.iconIds = iconIds;
        adapter.notifyDataSetChanged();
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Row that shows the check mark; -1 for none.
     */
    public CenterListPopupView setCheckedPosition(int position) {
        adapter.checkedPosition = position;
        adapter.notifyDataSetChanged();
        return this;
    }
}
