/*
 * Stand-in for XPopup: the rows of the list popups, a text with an optional icon, and a check
 * mark on the checked row (-1 checks none). Tapping a row reports its position.
 */
package com.lxj.xpopup.impl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.widget.CheckView;

class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {

    interface OnRowClickListener {
        void onRowClick(int position);
    }

    String[] data;
    int[] iconIds;
    int checkedPosition = -1;
    private final OnRowClickListener listener;

    TextListAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._xpopup_adapter_text2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.tvText.setText(data[position]);
        if (iconIds != null && iconIds.length > position) {
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.ivImage.setBackgroundResource(iconIds[position]);
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }
        holder.divider.setVisibility(View.GONE);
        if (position == checkedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setColor(XPopup.getPrimaryColor());
            holder.tvText.setTextColor(XPopup.getPrimaryColor());
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.tvText.setTextColor(holder.itemView.getResources().getColor(R.color._xpopup_title_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvText;
        final ImageView ivImage;
        final View divider;
        final CheckView checkView;

        Holder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            ivImage = itemView.findViewById(R.id.iv_image);
            divider = itemView.findViewById(R.id.xpopup_divider);
            checkView = itemView.findViewById(R.id.check_view);
        }
    }
}
