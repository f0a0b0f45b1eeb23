/*
 * Binds an inspection record's fields as rows of a label plus an input, and keeps edits in sync
 * with the beans. One shared TextWatcher is attached to a row's input when the row enters the
 * window and removed when it leaves. It writes numeric input into the bean at etFocusPos, which
 * the focus listener sets, and into the column-keyed map returned by getFillData. The ZYG row
 * shows the sum of the FDLKWH, PDLKWH and GDLKWH values and is refreshed after each edit. The
 * dayTime and ZYG inputs are always disabled; other rows follow the flag set through setIsEditor.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.L;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.InspectRecordDetailResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InspectDetailAdapter extends RecyclerView.Adapter<InspectDetailAdapter.ViewHolder> {
    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<InspectRecordDetailResult.DataBean> list;
    /**
     * Holds only columns edited through the watcher, keyed by column in first-edit order; a later
     * edit to the same column replaces its value.
     */
    private Map<String, String> data = new LinkedHashMap<>();
    private boolean flag;
    /**
     * Scratch totals for sum(). They persist between calls, so a column absent from the list keeps
     * its last read value (0 at first).
     */
    private float feng, ping, valleyValue;
    /**
     * Adapter position of the last input that gained focus, or -1 before any has.
     */
    private int etFocusPos = -1;
    private InputMethodManager inputMethodManager;
    /**
     * Position of the ZYG row, -1 until that row is bound; the watcher skips the total update
     * while it is -1.
     */
    private int zygPosition = -1;
    private float valueHigh;
    private float valueMiddle;
    private float valueLow;
    /**
     * Taken from the dayTime row when it is bound, so getTime returns null until then.
     */
    private String mDayTime;


    public InspectDetailAdapter(Context context, ArrayList<InspectRecordDetailResult.DataBean> dataBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = dataBeans;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns the live map, so later edits keep showing up in it.
     */
    public Map<String, String> getFillData() {
        return data;
    }

    public String getTime() {
        return mDayTime;
    }

    public ArrayList<InspectRecordDetailResult.DataBean> getRawData() {
        return list;
    }

    /**
     * Rebinds every row so the new enabled state reaches the inputs already on screen.
     */
    public void setIsEditor(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.inspect_fill_data, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The shared watcher is detached before setText, so rebinding cannot be mistaken for
        // typing and written into the bean at etFocusPos.
        if (holder.fillData.getTag() instanceof TextWatcher) {
            holder.fillData.removeTextChangedListener((TextWatcher) holder.fillData.getTag());
        }
        InspectRecordDetailResult.DataBean dataBean = list.get(position);
        holder.fillName.setText(dataBean.name);
        holder.fillData.setText(dataBean.value);
        if ("dayTime".equals(dataBean.column)) {
            mDayTime = dataBean.value;
        }
        if ("dayTime".equals(dataBean.column) || "ZYG".equals(dataBean.column)) {
            holder.fillData.setEnabled(false);
        } else {
            holder.fillData.setEnabled(flag);
        }
        if ("FDLKWH".equals(dataBean.getColumn())) {
            if (!dataBean.getValue().isEmpty()) {
                valueHigh = Float.parseFloat(dataBean.getValue());
            } else {
                valueHigh = 0f;
            }
        }
        if ("PDLKWH".equals(dataBean.getColumn())) {
            if (!dataBean.getValue().isEmpty()) {
                valueMiddle = Float.parseFloat(dataBean.getValue());
            } else {
                valueMiddle = 0f;
            }
        }
        if ("GDLKWH".equals(dataBean.getColumn())) {
            if (!dataBean.getValue().isEmpty()) {
                valueLow = Float.parseFloat(dataBean.getValue());
            } else {
                valueLow = 0f;
            }
        }
        // The ZYG input ignores its stored value and shows the freshly computed total.
        if ("ZYG".equals(dataBean.getColumn())) {
            zygPosition = position;
            holder.fillData.setText(String.valueOf(sum()));
        } else {
            holder.fillData.setText(dataBean.getValue());
        }
        // The fillStatus row is dropped from the list after binding. The removal and refresh are
        // posted because the list must not change during RecyclerView's own layout pass.
        if ("fillStatus".equals(dataBean.column)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (list.remove(dataBean)) {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        // Focus records which row the shared watcher should write into.
        holder.fillData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etFocusPos = holder.getAdapterPosition();
                }
            }
        });
        // The tag lets the next bind of this holder find and remove the watcher.
        holder.fillData.setTag(textWatcher);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Leaving the window drops the watcher and the focus; the keyboard is hidden only if the
        // focused row is the one leaving.
        super.onViewDetachedFromWindow(holder);
        holder.fillData.removeTextChangedListener(textWatcher);
        holder.fillData.clearFocus();
        if (etFocusPos == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(holder.fillData.getWindowToken(), 0);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The watcher goes back on each time the row returns to the window.
        holder.fillData.addTextChangedListener(textWatcher);
        if (etFocusPos == holder.getAdapterPosition()) {  //如果焦点在当前viewholder的EditText上，则为EditText添加光标停留在文字末尾的功能
            holder.fillData.requestFocus();
            holder.fillData.setSelection(holder.fillData.getText().length());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The trimmed text must match the pattern in full: "12.5", "7." and "0.05" pass, while
            // "", ".5" and "-3" are ignored, which leaves the bean and the map unchanged.
            String content = s.toString().trim();
            Pattern pattern = Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
            Matcher isNum = pattern.matcher(content);
            if (!isNum.matches()) {
                return;
            }
            //修改数据源中的值
            InspectRecordDetailResult.DataBean item = list.get(etFocusPos);
            // etFocusPos must already point at a row. The value goes to the map for getFillData
            // and to the bean, so a rebind shows it.
            data.put(item.column, content);
            item.setValue(content);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The total is stored in the ZYG bean first, so the posted notifyItemChanged rebinds
            // that row with the new value.
            if (zygPosition != -1) {
                //避免UI的更新时机与RecyclerView的自身绘制冲突，
                list.get(zygPosition).setValue(String.valueOf(sum()));
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(zygPosition);
                    }
                });
            }
        }
    };

    /**
     * Scans the whole list for the three columns. If a column appears more than once, the last row
     * wins, and an empty value counts as 0. For example, FDLKWH "12.5", PDLKWH "3" and GDLKWH ""
     * give 15.5.
     */
    private float sum() {
        for (int i = 0; i < list.size(); i++) {
            if ("FDLKWH".equals(list.get(i).getColumn())) {
                if ("".equals(list.get(i).getValue())) {
                    feng = 0;
                } else {
                    feng = Float.parseFloat(list.get(i).getValue());
                }
            }
            if ("PDLKWH".equals(list.get(i).column)) {
                if (list.get(i).getValue().equals("")) {
                    ping = 0;
                } else {
                    ping = Float.parseFloat(list.get(i).getValue());
                }
            }
            if ("GDLKWH".equals(list.get(i).column)) {
                if (list.get(i).getValue().equals("")) {
                    valleyValue = 0;
                } else {
                    valleyValue = Float.parseFloat(list.get(i).getValue());
                }
            }
        }
        L.e("峰：" + feng + ",平：" + ping + ",谷" + valleyValue);
        return feng + ping + valleyValue;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView fillName;
        EditText fillData;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            fillName =  itemView.findViewById(R.id.tv_fill_name);
            fillData =  itemView.findViewById(R.id.et_fill_data);
        }
    }
}
