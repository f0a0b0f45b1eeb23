/*
 * An XPopup attach popup that lists the strings from setStringData, with optional icons, where
 * each tap toggles that row's position in checkPositions. initPopupContent builds an EasyAdapter
 * over data. Rows whose position is in checkPositions get a visible CheckView and the primary text
 * colour. On each click the selection is updated, reported to selectListener and all rows are
 * rebound. The builder setters return this, and setStringData must supply a non-null array before
 * the content is initialized, because Arrays.asList reads data there.
 */
package com.brinotia.v30.models.analysis.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.widget.CheckView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.brinotia.v30.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 多item 选择
 */
public class MutiItemAttachListPopupView extends AttachPopupView {
    private static final String TAG = "MutiItemAttachListPopup";

    /**
     * Row texts; list position i shows data[i].
     */
    String[] data; // 文本内容
    /**
     * May be null or shorter than data; rows past its length hide the icon view.
     */
    int[] iconIds; // icon资源id
    /**
     * Selected positions in tap order. This same list object is handed to selectListener.
     */
    private List<Integer> checkPositions = new ArrayList<>();

    VerticalRecyclerView recyclerView;
    /**
     * Zero means use the XPopup default layout, both here and for bindItemLayoutId.
     */
    protected int bindLayoutId;
    protected int bindItemLayoutId;

    public MutiItemAttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public MutiItemAttachListPopupView bindLayout(int layoutId) {
        this.bindLayoutId = layoutId;
        return this;
    }

    public MutiItemAttachListPopupView bindItemLayout(int layoutId) {
        this.bindItemLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout._xpopup_attach_impl_list : bindLayoutId;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setupDivider();
        final EasyAdapter<String> adapter = new EasyAdapter<String>(Arrays.asList(data),
                bindItemLayoutId == 0 ? R.layout._xpopup_adapter_text2 : bindItemLayoutId) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String s, int position) {
                TextView checkedTextView = (TextView) holder.getView(R.id.tv_text);
                holder.setText(R.id.tv_text, s);
                // The length check lets iconIds cover only the first rows without an index error.
                if (iconIds != null && iconIds.length > position) {
                    holder.getView(R.id.iv_image).setVisibility(VISIBLE);
                    holder.getView(R.id.iv_image).setBackgroundResource(iconIds[position]);
                } else holder.getView(R.id.iv_image).setVisibility(GONE);
                holder.getView(R.id.xpopup_divider).setVisibility(GONE);
                //高亮当前选中的条目
                if (checkPositions.contains(position)) {
                    holder.getView(R.id.check_view).setVisibility(VISIBLE);
                    CheckView checkView = (CheckView) holder.getView(R.id.check_view);
                    checkView.setColor(XPopup.getPrimaryColor());
                    checkedTextView.setTextColor(XPopup.getPrimaryColor());
                } else {
                    holder.getView(R.id.check_view).setVisibility(GONE);
                    CheckView checkView = (CheckView) holder.getView(R.id.check_view);
                    checkView.setColor(XPopup.getPrimaryColor());
                    checkedTextView.setTextColor(getResources().getColor(R.color._xpopup_title_color));
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Integer.valueOf removes by value; remove(int) would instead remove the element
                // at that index.
                if (checkPositions.contains(position)) {
                    checkPositions.remove(Integer.valueOf(position));
                } else {
                    checkPositions.add(position);
                }
                // The listener gets the live list, so later taps change the list it already holds.
                if (selectListener != null) {
                    selectListener.onSelect(checkPositions);
                }
                // Rebinds every row so the check marks and text colours follow the new selection.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public MutiItemAttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public MutiItemAttachListPopupView setOffsetXAndY(int offsetX, int offsetY) {
        // Adds to the existing offsets instead of replacing them, so repeated calls accumulate.
        this.defaultOffsetX += offsetX;
        this.defaultOffsetY += offsetY;
        return this;
    }

    private OnSelectListener selectListener;

    public MutiItemAttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public MutiItemAttachListPopupView setSelectPositions(List<Integer> positions) {
        if (positions != null) {
            // Appends to any existing selection without removing duplicates. One tap removes one
            // occurrence, so a position passed twice needs two taps to clear.
            checkPositions.addAll(positions);
        }
        return this;
    }

    public interface OnSelectListener {
        void onSelect(List<Integer> positions);
    }

}
