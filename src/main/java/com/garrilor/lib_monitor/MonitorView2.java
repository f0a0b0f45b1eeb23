/*
 * Draws a process-monitoring screen on a RelativeLayout: a background image, fixed text labels,
 * analog readings shown as text and digital states shown as images, each placed by scaling design
 * coordinates from ConfigBean to the container's measured size. setConfig must come first, because
 * its one-shot layout listener records the container size, computes textScale and adds the
 * background. setMonitorData then builds the views, and viewMap records each analog and digital
 * view under its field code. Each notifyData call looks up views by the same code and either shows
 * live values or applies the disconnection mode chosen by the data's age. clearData removes all
 * views and empties the map.
 */
package com.garrilor.lib_monitor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean2;
import com.garrilor.lib_monitor.models.NotifyData;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorView2 extends RelativeLayout {
    private static final String TAG = "MonitorView2";
    /**
     * When true, every update shows a toast, and interrupt mode 3 is handled like mode 2.
     */
    private static boolean isDebug = false;
    /**
     * Compared with now-in-seconds minus NotifyData.time, so data.time must be in epoch seconds.
     */
    public final long TIME_INTERRUPT = 180;//断开状态时判断时间的标准:这里规定为 180秒
    private Context context;
    /**
     * Filled only inside setConfig's layout listener and zero until it has run, so any view
     * positioned earlier gets zero margins and size.
     */
    private int local_width;  //当前容器的宽
    private int local_height; //当前容器的高
    private ConfigBean mConfig;
    /**
     * Holds only the analog TextViews and digital ImageViews, keyed by field code or code plus
     * "_n" suffix; labels and the background are not stored here.
     */
    private Map<String, View> viewMap = new HashMap<>(); //本地存储viewMap
    /**
     * Ratio of the container diagonal to the design diagonal, set in setConfig's listener and
     * stays 1 until then.
     */
    private double textScale = 1;  //文字缩放比例
    private ImageView bg;

    public MonitorView2(Context context) {
        this(context, null);
    }

    public MonitorView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
    }

    /**
     * Adds a full-size image stretched with FIT_XY; children added after it draw above it, so it
     * acts as the backdrop.
     */
    private void initBg() {
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.setMargins(0, 0, 0, 0);
        bg = new ImageView(context);
        bg.setLayoutParams(param);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bg);
        String url = mConfig.preUrl + mConfig.bgUrl;
        Log.e(TAG, "initBg: 背景URL:" + url);
        loadImage(url, bg);
        Log.e(TAG, "initBg: 设置背景完毕");
    }


    //添加固定数据
    private void addConstantData(MonitorBean2.ContentBean bean) {
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Adds the label offset to the design coordinate and scales it from design units to
        // container pixels, horizontally by designX and width, vertically by designY and height.
        int marginLeft = (int) ((bean.monitorLocationX + mConfig.textX) / mConfig.designX * local_width);
        int marginTop = (int) ((bean.monitorLocationY + mConfig.textY) / mConfig.designY * local_height);
        param.setMargins(marginLeft, marginTop, 0, 0);

        TextView tv = new TextView(context);
        tv.setLayoutParams(param);
        tv.setIncludeFontPadding(false);
        // The size is taken as raw pixels, so it is the configured design size multiplied by
        // textScale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mConfig.textSize * textScale));
        tv.setText(bean.monitorLocationName);
        // Color.parseColor throws IllegalArgumentException if textColor is not a colour string it
        // can parse.
        tv.setTextColor(Color.parseColor(mConfig.textColor));
        addView(tv);

        Log.e(TAG, "addAningog: 增加固定文本完毕,文本内容为:" + bean.monitorLocationName);
    }


    //添加模拟量
    private void addAningog(MonitorBean2.PicBean bean) {
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int x = (int) ((bean.monitorLocationX + mConfig.dataX) / mConfig.designX * local_width);
        int y = (int) ((bean.monitorLocationY + mConfig.dataY) / mConfig.designY * local_height);
        param.setMargins(x, y, 0, 0);

        TextView tv = new TextView(context);
        tv.setLayoutParams(param);
        // Starts with the location name; the first notify replaces it with the formatted value.
        tv.setText(bean.monitorLocationName);
        tv.setIncludeFontPadding(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mConfig.dataSize * textScale));
        tv.setTextColor(Color.parseColor(mConfig.dataColor));
        addView(tv);

        // Duplicate field codes get suffixed keys: the first view keeps the bare code, the second
        // becomes code+"_0", the next code+"_1", up to code+"_19", so none clashes with another
        // code. Once all 20 suffixes are taken,
        // the key stays bare and put replaces the first view.
        String key = bean.monitorFieldCode;
        if (viewMap.containsKey(key)) {
            for (int i = 0; i < 20; i++) {
                if (!viewMap.containsKey(key + "_" + i)) {
                    key = key + "_" + i;
                    break;
                }
            }
        }
        viewMap.put(key, tv);
        Log.e(TAG, "addAningog: 增加模拟量完毕 " + key);
    }


    //添加数字量
    private void addDigiting(MonitorBean2.PicBean bean) {
        // Both the image box and its offset are scaled from design units, so icons shrink or grow
        // with the container.
        LayoutParams param = new LayoutParams(
                (int) (bean.monitorLocationImgWidth / mConfig.designX * local_width),
                (int) (bean.monitorLocationImgHeight / mConfig.designY * local_height));
        int x = (int) ((bean.monitorLocationX + mConfig.imageX) / mConfig.designX * local_width);
        int y = (int) ((bean.monitorLocationY + mConfig.imageY) / mConfig.designY * local_height);
        param.setMargins(x, y, 0, 0);

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(param);
        // No image is loaded here; the view stays empty until a notify supplies an imgPath.
        addView(iv);

        String key = bean.monitorFieldCode;
        if (viewMap.containsKey(key)) {
            for (int i = 0; i < 20; i++) {
                if (!viewMap.containsKey(key + "_" + i)) {
                    key = key + "_" + i;
                    break;
                }
            }
        }
        viewMap.put(key, iv);

        Log.e(TAG, "addAningog: 增加数字量完毕 " + key);
    }


    /**
     * Data older than TIME_INTERRUPT seconds counts as disconnected, and exactly 180 still counts
     * as connected: with time 1000, now 1180 gives 180 and the normal path, while now 1181 gives
     * 181 and the interrupt path.
     */
    private void judgeDataStauts(NotifyData data) {
        if (isDebug) {
            Toast.makeText(getContext(),
                    "工艺监控处于debug模式下,发布时请改为release模式", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 断开状态,debug中...");
        }
        long time_data = data.time;  //数据中的秒数
        long time_now = System.currentTimeMillis() / 1000;  //系统当前的秒数
        if (time_now - time_data > TIME_INTERRUPT) { //断开状态
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 断开状态" + data.interruptmode);
            // Mode 1 shows values as if connected, mode 2 zeroes analog values and shows the
            // expected image, mode 3 hides everything, and any other value is treated as mode 2.
            switch (data.interruptmode) {
                case 1:
                    notifyDataInterrupt1(data.list);
                    break;
                case 2:
                    notifyDataInterrupt2(data.list);
                    break;
                case 3:
                    if (isDebug) {
                        notifyDataInterrupt2(data.list);
                    } else {
                        notifyDataInterrupt3(data.list);
                    }
                    break;
                default:
                    notifyDataInterrupt2(data.list);
                    break;
            }

        } else { //连接状态
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 连接状态");
            notifyDataNormal(data.list);
        }
    }


    //断开1值模式
    private void notifyDataInterrupt1(List<NotifyData.List> list) {
        // Mode 1 keeps showing the received values exactly as the connected path would.
        notifyDataNormal(list);
    }


    //连接状态的正常数据
    private void notifyDataNormal(List<NotifyData.List> list) {
        // Entries whose name has no view in viewMap are skipped without effect.
        for (int i = 0; i < list.size(); i++) {
            NotifyData.List bean = list.get(i);
            String key = bean.name;
            if (viewMap.containsKey(key)) {

                // A code+"_0" entry exists only when a code was added more than once, so the loop
                // walks code_0, code_1, ... until the first gap, then the bare key is updated too.
                // Every view sharing a code gets the same value.
                if (viewMap.containsKey(key + "_0")) { //存在多个统一编号的设备,比如有好几个阀门都叫v1
                    for (int j = 0; j < 20; j++) {
                        String key_ = key + "_" + j;
                        if (!viewMap.containsKey(key_)) {
                            break;
                        }
                        View v = viewMap.get(key_);
                        String value = bean.value;
                        if (v instanceof TextView) {
                            notifyAningogNormal((TextView) v, value, key_);
                        } else if (v instanceof ImageView) {
                            notifyDigitingNormal(bean, (ImageView) v, value, key_);
                        }

                    }
                }
                //单个设备
                View v = viewMap.get(key);
                String value = bean.value;
                if (v instanceof TextView) {
                    // The view's type, fixed when it was built, picks the refresh: text for analog
                    // fields, image for digital ones.
                    notifyAningogNormal((TextView) v, value, key);
                } else if (v instanceof ImageView) {
                    notifyDigitingNormal(bean, (ImageView) v, value, key);
                }
            }

        }
    }


    //断开2,希望值模式下,只需要处理 模拟量值显示为 0 和数字量显示为正常值，也就是注释为希望值的
    private void notifyDataInterrupt2(List<NotifyData.List> list) {
        for (int i = 0; i < list.size(); i++) {
            NotifyData.List bean = list.get(i);
            String key = bean.name;
            if (viewMap.containsKey(key)) {
                if (viewMap.containsKey(key + "_0")) {//统一编号设备
                    for (int j = 0; j < 20; j++) {
                        String key_ = key + "_" + j;
                        if (!viewMap.containsKey(key_)) {
                            break;
                        }
                        View v = viewMap.get(key + "_" + j);
                        String value = bean.value;
                        if (v instanceof TextView) {
                            // Passing "0" makes notifyAningogNormal display "0.00".
                            notifyAningogNormal((TextView) v, "0", key_);
                        } else if (v instanceof ImageView) {
                            notifyDigitingInterrupt2(bean, (ImageView) v, value, key_);
                        }

                    }
                }
                //单个设备
                View v = viewMap.get(key);
                String value = bean.value;
                if (v instanceof TextView) {
                    notifyAningogNormal((TextView) v, "0", key);
                } else if (v instanceof ImageView) {
                    notifyDigitingInterrupt2(bean, (ImageView) v, value, key);
                }
            }

        }
    }


    //断开状态数字量处理2
    private void notifyDigitingInterrupt2(NotifyData.List list, ImageView v, String value, String key) {
        String imgPath = list.imgPath;
        // If either imgPath or value is empty the method returns early, leaving the view's
        // visibility and image as they were.
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(value)) return;
        // For a "word" value, the text between the first "-" and the first "." of imgPath is
        // swapped for the number: "pump-3.png" with "word5" becomes "pump-5.png". The substring
        // call throws if no "." follows the first "-".
        if (value.contains("word")) {//单词量 word
            String v_ = value.replaceAll("word", "");
            if (v_.isEmpty()) return;
            String v0 = imgPath.substring(imgPath.indexOf("-") + 1, imgPath.indexOf("."));//图片路径中的数值
            imgPath = imgPath.replaceAll("-" + v0, "-" + v_);
        } else {
            // All expected-state codes load the "-s" variant, so "valve-r.png" becomes
            // "valve-s.png"; a value not listed leaves imgPath unchanged but still loads it.
            switch (value) {//注释为希望值的,均需要 "-s.后缀"
                case "0"://正常
                case "1"://运行
                case "2"://停止
                case "4"://自动
                    imgPath = imgPath.replaceAll("-f", "-s").
                            replaceAll("-r", "-s").
                            replaceAll("-b", "-s");
                    break;
                case "3"://故障状态:图标隐藏
                    v.setVisibility(INVISIBLE);
                    return;
            }
        }
        // Made visible again because an earlier "3" or a mode-3 update may have hidden this view.
        v.setVisibility(VISIBLE);
        String url = mConfig.preUrl + imgPath;
        loadImage(url, v);
        Log.e(TAG, "notifyDigitingInterrupt2: 刷新数字量 " + key);

    }


    //断开3,直接隐藏,不论采集点名称位号,直接隐藏控件
    private void notifyDataInterrupt3(List<NotifyData.List> list) {
        for (int i = 0; i < list.size(); i++) {
            NotifyData.List bean = list.get(i);
            String key = bean.name;
            if (viewMap.containsKey(key)) {
                if (viewMap.containsKey(key + "_0")) {//统一编号设备
                    for (int j = 0; j < 20; j++) {
                        String key_ = key + "_" + j;
                        if (!viewMap.containsKey(key_)) {
                            break;
                        }
                        View v = viewMap.get(key + "_" + j);
                        if (v instanceof TextView) {
                            // A whitespace-only value makes notifyAningogNormal set empty text,
                            // blanking the reading.
                            notifyAningogNormal((TextView) v, "  ", key_);
                        } else if (v instanceof ImageView) {
                            notifyDigitingInterrupt3((ImageView) v, key_);
                        }
                    }
                }
                //单个设备
                View v = viewMap.get(key);
                if (v instanceof TextView) {
                    notifyAningogNormal((TextView) v, "  ", key);
                } else if (v instanceof ImageView) {
                    notifyDigitingInterrupt3((ImageView) v, key);
                }
            }
        }
    }


    //断开状态数字量处理3
    private void notifyDigitingInterrupt3(ImageView v, String key) {
        // Only hides the view; the next update on the normal or mode-2 path makes it visible again
        // unless the value is "3".
        v.setVisibility(INVISIBLE);
        Log.e(TAG, "notifyDigitingInterrupt3: 刷新数字量 " + key);
    }


    //对正常的和1值模式的模拟量显示值进行处理
    private void notifyAningogNormal(TextView tv, String value, String key) {
        String v = "";
        // Null, empty or whitespace-only values clear the text; non-numeric text makes
        // Double.parseDouble throw NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
            double v_ = Double.parseDouble(value);
            // This rounds half up to two places, so "3.14159" shows as "3.14" and "0" as "0.00".
            // BigDecimal.valueOf uses the double's shortest decimal text, so "2.675" shows as "2.68".
            v = BigDecimal.valueOf(v_).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        tv.setText(v);
        Log.e(TAG, "notifyAningogNormal: 刷新模拟量 " + key);
    }


    //对正常的和1值模式的数字量显示值进行处理
    private void notifyDigitingNormal(NotifyData.List list, ImageView v, String value, String key) {
        String imgPath = list.imgPath;
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(value)) return;
        // Same "word" rule as the mode-2 handler: the number after the first "-" in imgPath is
        // replaced, and the method returns if nothing remains after removing "word".
        if (value.contains("word")) {//单词量 word
            String v_ = value.replaceAll("word", "");
            if (v_.isEmpty()) return;
            String v0 = imgPath.substring(imgPath.indexOf("-") + 1, imgPath.indexOf("."));//图片路径中的数值
            imgPath = imgPath.replaceAll("-" + v0, "-" + v_);
        } else {
            // Each code rewrites any state suffix to its own letter: "pump-s.png" becomes
            // "pump-r.png" for "1", "pump-f.png" for "2" and "pump-b.png" for "4"; "0" gives "-s",
            // "3" hides the icon without loading, and other values load the path unchanged.
            switch (value) {
                case "0"://正常
                    imgPath = imgPath.replaceAll("-r", "-s").
                            replaceAll("-f", "-s").
                            replaceAll("-b", "-s");
                    break;
                case "1"://运行
                    imgPath = imgPath.replaceAll("-s", "-r").
                            replaceAll("-f", "-r").
                            replaceAll("-b", "-r");
                    break;
                case "2"://停止
                    imgPath = imgPath.replaceAll("-s", "-f").
                            replaceAll("-r", "-f").
                            replaceAll("-b", "-f");

                    break;
                case "3"://故障
                    v.setVisibility(INVISIBLE);
                    return;

                case "4"://自动
                    imgPath = imgPath.replaceAll("-s", "-b").
                            replaceAll("-r", "-b").
                            replaceAll("-f", "-b");

                    break;
            }
        }
        // Made visible again because an earlier "3" or a mode-3 update may have hidden this view.
        v.setVisibility(VISIBLE);
        String url = mConfig.preUrl + imgPath;
        loadImage(url, v);
        Log.e(TAG, "notifyDigitingNormal: 刷新数字量 " + key);
    }


    //编码
    private String urlEncode(String ip) {
        // Percent-encodes only characters in CJK and related punctuation or fullwidth blocks as
        // UTF-8, so "图" becomes "%E5%9B%BE" while ASCII such as ":" "/" and "?" stays as is and
        // the URL structure survives.
        StringBuilder encodeUrl = new StringBuilder();
        try{
            char[] ch = ip.toCharArray();
            for(char c : ch) {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);

                if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS||
                        ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A||
                        ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B||
                        ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION||
                        ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS||
                        ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)	{
                    encodeUrl.append(URLEncoder.encode(String.valueOf(c),
                            "UTF-8"));

                } else {
                    encodeUrl.append(c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // On this exception, the characters appended so far are returned.
            e.printStackTrace();
        }
        Log.i(TAG,"encodeUrl="+encodeUrl.toString());
        return encodeUrl.toString();
    }

    private void loadImage(String url,ImageView iv) {
        // DiskCacheStrategy.NONE skips Glide's disk cache, so a changed image at the same URL is
        // fetched again instead of served from disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(urlEncode(url))
                .apply(options)
                .into(iv);
    }

    public void setConfig(ConfigBean config) {
        mConfig = config;
        // The listener fires after the next layout pass, when getWidth and getHeight hold real
        // sizes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layout passes do not re-measure or add another
                // background.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                local_width = getWidth();
                local_height = getHeight();
                // Checked before the diagonals are divided; a non-positive design size throws from
                // inside the layout pass.
                if (mConfig.designX <= 0 || mConfig.designY <= 0) {
                    throw new IllegalArgumentException("designX和designY没有数据");
                }

                // For a 600x800 view the diagonal is 1000, and a 1200x1600 design gives 2000, so
                // textScale is 0.5 and a textSize of 40 is drawn at 20 px.
                double viewCross = Math.sqrt(Math.pow(local_width, 2) + Math.pow(local_height, 2));
                double designCross = Math.sqrt(Math.pow(mConfig.designX, 2) +
                        Math.pow(mConfig.designY, 2));

                textScale = viewCross / designCross;
                Log.e(TAG, "onSizeChanged: MonitorView控件的宽:" + local_width
                        + ";高:" + local_height + ";缩放比为:" + textScale);
                initBg();
            }
        });

    }


    /**
     * Labels are added before fields; monitorFieldType 0 builds an analog text view and any other
     * value a digital image view. Call it after setConfig's listener has run, since positions use
     * the measured size and textScale.
     */
    public void setMonitorData(MonitorBean2 monitorBean2) {
        List<MonitorBean2.ContentBean> textData = monitorBean2.content;
        List<MonitorBean2.PicBean> onlineData = monitorBean2.pic;
        for (int i = 0; i < textData.size(); i++) {
            MonitorBean2.ContentBean bean = textData.get(i);
            addConstantData(bean);
        }
        for (int i = 0; i < onlineData.size(); i++) {
            MonitorBean2.PicBean bean = onlineData.get(i);
            if (bean.monitorFieldType == 0) { //模拟
                addAningog(bean);
            } else { //数字
                addDigiting(bean);
            }
        }
    }

    /**
     * Called for each incoming update; the view works out the data's age and disconnection
     * handling itself.
     */
    public void notifyData(NotifyData notifyData) {
        judgeDataStauts(notifyData);
    }

    /**
     * The background is removed too, and only initBg, run from setConfig's listener, adds one.
     */
    public void clearData() {
        removeAllViews();
        if (viewMap != null)
            viewMap.clear();
    }


}
