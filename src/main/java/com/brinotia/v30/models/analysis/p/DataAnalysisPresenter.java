/*
 * Fetches the data-analysis message tree and stores tip texts in the shared static map
 * TempData.tips, where other code can read them; nothing is passed to the view. loadMessage walks
 * the top-level messages and hands the children of the five recognized titles to saveTips, which
 * keys each child's title by its code. onError only logs.
 */
package com.brinotia.v30.models.analysis.p;

import android.text.TextUtils;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.L;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.analysis.m.MessageResult;
import com.brinotia.v30.models.analysis.v.DataAnalysisFragment;

import java.util.HashMap;
import java.util.List;

public class DataAnalysisPresenter implements IPresenter {
    private DataAnalysisFragment view;

    public DataAnalysisPresenter(DataAnalysisFragment view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        HttpHelper.getInstance().stop(this);
    }


    public void loadMessage() {
        HttpHelper.getInstance().getMessageData(this, new HttpCallback<List<MessageResult>>() {
            @Override
            public void onSucess(List<MessageResult> data) {
                for (int i = 0; i < data.size(); i++) {
                    MessageResult message = data.get(i);
                    // All five recognized titles are handled the same way; a message with any
                    // other title is skipped.
                    if (TextUtils.equals(message.title, "电耗分析")){
                        //电耗分析
                        saveTips(message.children);
                    }else if (TextUtils.equals(message.title, "药耗分析")){
                        //药耗分析
                        saveTips(message.children);
                    }else if (TextUtils.equals(message.title, "膜清洗分析")){
                        //膜清洗分析
                        saveTips(message.children);
                    }else if (TextUtils.equals(message.title, "风机能效分析")){
                        //风机能效分析
                        saveTips(message.children);
                    }else if (TextUtils.equals(message.title, "可生化性分析")){
                        //可生化性分析
                        saveTips(message.children);
                    }
                }
            }


            @Override
            public void onError(){
                L.e("获取数据分析消息提示失败");
            }
        });
    }

    private void saveTips(List<MessageResult> tips) {
        if (tips == null || tips.isEmpty())    return;
        // The map is created on first use and then shared, so tips from later loads are added to
        // earlier ones.
        if (TempData.tips == null){
            TempData.tips = new HashMap<>(16);
        }
        for (int j = 0; j < tips.size(); j++) {
            MessageResult tip = tips.get(j);
            // A repeated code overwrites the earlier title, so the last child read wins.
            TempData.tips.put(tip.code, tip.title);
        }

    }

}
