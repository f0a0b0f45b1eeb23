/*
 * Binds the fields of a new inspection entry as rows of a label plus an input, and records what
 * the user types. fillStatus rows are removed in the constructor. An empty dayTime row is filled
 * with a date from DateUtils.getCurrentDate(day) and locked. The ZYG row cannot take focus and
 * displays the FDLKWH, PDLKWH and GDLKWH total. A single shared TextWatcher, added on attach and
 * removed on detach, writes each valid or empty entry into the bean at etFocusPos and into the map
 * from getFillData, then recomputes the total after every change.
 */
package com.brinotia.v30.models.filldata.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilor.common.utils.AutoUtils;
import com.garrilor.common.utils.DateUtils;
import com.garrilor.common.utils.L;
import com.garrilor.common.utils.T;
import com.brinotia.v30.R;
import com.brinotia.v30.models.filldata.m.InspectFillBean;
import com.brinotia.v30.models.filldata.v.InspectFillDataActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InspectFillAdapter extends RecyclerView.Adapter<InspectFillAdapter.ViewHolder> {
    private InspectFillDataActivity activity;
    private ArrayList<InspectFillBean.FillItemBean> list;
    private Map<String,String> data = new LinkedHashMap<>();
    private String day;
    private float feng,ping,valleyValue;
    /**
     * Set when the ZYG row is bound, and looked up again on every text change.
     */
    private int zygPosition;

    /**
     * Position of the last input that gained focus; -1 before any has.
     */
    private int etFocusPos = -1;
    /**
     * Compiled once and shared by every text change.
     */
    private Pattern pattern = Pattern.compile("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
    private final InputMethodManager inputMethodManager;

    public InspectFillAdapter(InspectFillDataActivity activity, ArrayList<InspectFillBean.FillItemBean> listBeans, String day) {
        this.activity = activity;
        this.list = listBeans;
        this.day = day;
        // Walking backwards keeps the indices of unchecked items stable as items are removed.
        // Since list is the caller's ArrayList, the caller's list loses these rows too.
        for (int i = list.size() - 1; i >= 0; i--) {
            if ("fillStatus".equals(list.get(i).getZd())) {
                list.remove(i);
            }
        }
        inputMethodManager= (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Holds dayTime defaults and typed entries, keyed by field in insertion order; the map is
     * returned live.
     */
    public Map<String, String> getFillData(){
        return data;
    }

    public ArrayList<InspectFillBean.FillItemBean> getRawData(){
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.inspect_fill_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Detaching the shared watcher first stops the setText below from being treated as user
        // input for the row at etFocusPos.
        if(holder.fillData.getTag() instanceof TextWatcher){
            holder.fillData.removeTextChangedListener((TextWatcher) holder.fillData.getTag());
        }
        InspectFillBean.FillItemBean item = list.get(position);
        holder.fillName.setText(item.zdsm+" :");
        holder.fillData.setText(item.getData());
        L.e("onBindViewHolder: "+position+","+item.getZdsm()+":"+ item.getData());
       //设置禁止输入和允许输入，主要针对最终的总用电量
        if(item.getZd().equals("ZYG")){
            zygPosition = position;
            holder.fillData.setCursorVisible(false);  //设置无光标
            holder.fillData.setFocusable(false);   //无焦点
            holder.fillData.setFocusableInTouchMode(false);     //触摸时也得不到焦点
        }else{
            holder.fillData.setCursorVisible(true);
            holder.fillData.setFocusable(true);
            holder.fillData.setFocusableInTouchMode(true);
        }
       //日期字段单独处理，为空时填入当前日期
        if("dayTime".equals(item.getZd())){
            holder.fillData.setEnabled(false);
            // The default date also goes into the map and the bean, so it is submitted and
            // survives rebinding even if never edited.
            if(TextUtils.isEmpty(item.getData())){
                String currentDate = DateUtils.getCurrentDate(day);
                holder.fillData.setText(currentDate);
                data.put(item.getZd(),currentDate);
                item.setData(currentDate);
            }
        }else {
            // Re-enabled explicitly for the same recycling reason.
            holder.fillData.setEnabled(true);
        }
        //如果是fillStatus字段，直接移除这个实体
        if("fillStatus".equals(item.getZd())){
            list.remove(position);
            // The refresh is posted rather than called inline because this runs inside
            // RecyclerView's bind pass.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }
        // Records which row the shared watcher writes into.
        holder.fillData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    etFocusPos =holder.getAdapterPosition();
                }
            }
        });
        // Kept in the tag so the next bind can remove it.
        holder.fillData.setTag(textWatcher);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.fillData.removeTextChangedListener(textWatcher);
        holder.fillData.clearFocus();
        // The keyboard is hidden only when the row leaving the window held the focus.
        if(etFocusPos == holder.getAdapterPosition()){
            inputMethodManager.hideSoftInputFromWindow(holder.fillData.getWindowToken(), 0);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.fillData.addTextChangedListener(textWatcher);
        // A row that held focus regains it on return, with the cursor placed after its text.
        if(etFocusPos == holder.getAdapterPosition()){
            holder.fillData.requestFocus();
            holder.fillData.setSelection(holder.fillData.getText().length());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           if(s ==null){
               return;
           }
            String content  = s.toString().trim();
            Matcher isNum = pattern.matcher(content);
            // Non-numeric text raises a toast and is not stored. Empty text is stored as "", which
            // sum() treats as 0. Either way, the total below is recomputed.
            if (!isNum.matches()&&!content.equals("")) {
              T.showToast(activity,"请输入正确的数字");
            }else{
                //修改数据源中的值
                InspectFillBean.FillItemBean item = list.get(etFocusPos);
                data.put(item.getZd(),s.toString().trim());
                item.setData(s.toString().trim());
            }
            // The ZYG position is looked up again because rows can move after removals; the last
            // ZYG row found wins.
            for (int i = 0; i < list.size(); i++) {
                if ("ZYG".equals(list.get(i).getZd())) {
                    zygPosition = i;
                }
            }
            // The total is written into the ZYG bean, which onBindViewHolder displays through
            // getData when the posted notifyItemChanged rebinds it.
            list.get(zygPosition).setData(String.valueOf(sum()));
            //避免UI的更新时机与RecyclerView的自身绘制冲突，
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(zygPosition);
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fillName;
        EditText  fillData;
        private ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            fillName= (TextView) itemView.findViewById(R.id.tv_fill_name);
            fillData= (EditText)itemView.findViewById(R.id.et_fill_data);
        }
    }
    /**
     * Reads the three fields from the beans; the last matching row wins, and null or empty data
     * counts as 0. For example, FDLKWH "10", PDLKWH "" and GDLKWH "2.5" give 12.5. The fields keep
     * their previous values for a column not present in the list.
     */
    private float sum (){

        for (int i = 0; i <list.size() ; i++) {
            if("FDLKWH".equals(list.get(i).getZd())){
                if(TextUtils.isEmpty(list.get(i).getData())) {
                    feng = 0;
                }else{
                    feng = Float.parseFloat(list.get(i).getData());
                }
            }
            if("PDLKWH".equals(list.get(i).getZd())){
                if(TextUtils.isEmpty(list.get(i).getData())){
                    ping = 0;
                }else{
                    ping = Float.parseFloat(list.get(i).getData());
                }
            }
            if("GDLKWH".equals(list.get(i).getZd())){
                if(TextUtils.isEmpty(list.get(i).getData())){
                    valleyValue = 0;
                }else {
                    valleyValue = Float.parseFloat(list.get(i).getData());
                }
            }
        }
        L.e("峰："+feng+",平："+ping+",谷"+valleyValue);
        return feng+ping+valleyValue;
    }
}
