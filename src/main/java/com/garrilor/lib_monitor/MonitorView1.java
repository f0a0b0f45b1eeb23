package com.garrilor.lib_monitor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garrilor.lib_monitor.models.ConfigBean;
import com.garrilor.lib_monitor.models.MonitorBean1;
import com.garrilor.lib_monitor.models.NotifyData;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工艺监控第一版视图:在背景图上显示模拟量和数字量,数字量可以点击进行远程开关控制
 * <p>
 * 坐标和宽度是设计稿坐标(ConfigBean的designX*designY),按控件与设计稿之比缩放。
 * leixing为"0"的点是模拟量,显示数值和单位;其他的是数字量,显示状态图片。
 * 点位的data_id与实时数据中的name对应。
 */
public class MonitorView1 extends RelativeLayout {
    private static final String TAG = "MonitorView1";
    /**
     * This is in seconds, compared against the seconds in data.time.
     */
    public final long TIME_INTERRUPT = 180;//断开状态时判断时间的标准:这里规定为 180秒
    private static final String LEIXING_ANALOG = "0";
    private Context context;
    private int local_width;  //当前容器的宽
    private int local_height; //当前容器的高
    private ConfigBean mConfig;
    private double textScale = 1;  //文字缩放比例
    private String imgpathPre;  //图片地址前缀
    private Map<String, View> viewMap = new HashMap<>(); //本地存储viewMap
    /**
     * Latest live item per data_id, which a click on a digital point hands to the dialog listener.
     */
    private Map<String, NotifyData.List> itemMap = new HashMap<>();
    private DialogClickListener dialogClickListener;

    /**
     * 远程控制确认框的按钮回调
     */
    public interface DialogClickListener {
        /**
         * @param value 被点击点位的最新实时数据,value为"0"时开启,为"1"时关闭
         */
        void onYesClick(NotifyData.List value);

        void onNoClick();
    }

    public MonitorView1(Context context) {
        this(context, null);
    }

    public MonitorView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    /**
     * Sizes are read once, on the first layout pass, because the listener removes itself.
     * local_width and local_height stay 0 until then, so setMonitorData must be called after this
     * callback or every view is placed and sized at 0.
     */
    public void setConfig(ConfigBean config) {
        mConfig = config;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                local_width = getWidth();
                local_height = getHeight();
                if (mConfig.designX <= 0 || mConfig.designY <= 0) {
                    throw new IllegalArgumentException("designX和designY没有数据");
                }
                // Text scales by the ratio of diagonals, as in MonitorView2 and MonitorView3.
                double viewCross = Math.sqrt(Math.pow(local_width, 2) + Math.pow(local_height, 2));
                double designCross = Math.sqrt(Math.pow(mConfig.designX, 2) +
                        Math.pow(mConfig.designY, 2));
                textScale = viewCross / designCross;
                Log.e(TAG, "onGlobalLayout: MonitorView控件的宽:" + local_width
                        + ";高:" + local_height + ";缩放比为:" + textScale);
            }
        });
    }

    /**
     * 设置背景和点位,之前的点位全部清除
     */
    public void setMonitorData(MonitorBean1 monitorBean1) {
        removeAllViews();
        viewMap.clear();
        itemMap.clear();
        imgpathPre = monitorBean1.imgpathPre;
        initBg(imgpathPre + monitorBean1.image1Url);
        List<MonitorBean1.DataPosBean> dataPos = monitorBean1.dataPos;
        for (int i = 0; i < dataPos.size(); i++) {
            MonitorBean1.DataPosBean bean = dataPos.get(i);
            if (LEIXING_ANALOG.equals(bean.leixing)) { //模拟
                addAningog(bean, monitorBean1.textWidth, monitorBean1.textColor);
            } else { //数字
                addDigiting(bean);
            }
        }
    }

    private void initBg(String url) {
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ImageView bg = new ImageView(context);
        bg.setLayoutParams(param);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bg);
        Log.e(TAG, "initBg: 背景URL:" + url);
        loadImage(url, bg);
    }

    //添加模拟量
    private void addAningog(MonitorBean1.DataPosBean bean, int textWidth, String textColor) {
        // textWidth is in design units like the coordinates; 0 lets the text take its own width.
        int width = textWidth > 0 ? (int) (textWidth / mConfig.designX * local_width) : LayoutParams.WRAP_CONTENT;
        LayoutParams param = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        int x = (int) ((bean.x + mConfig.dataX) / mConfig.designX * local_width);
        int y = (int) ((bean.y + mConfig.dataY) / mConfig.designY * local_height);
        param.setMargins(x, y, 0, 0);

        TextView tv = new TextView(context);
        tv.setLayoutParams(param);
        // Until the first live data arrives the point shows its name.
        tv.setText(bean.name);
        tv.setIncludeFontPadding(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mConfig.dataSize * textScale));
        tv.setTextColor(Color.parseColor(textColor));
        // The unit is kept on the view so each refresh can append it to the value.
        tv.setTag(R.id.tag_first, bean.unit);
        addView(tv);
        String key = putView(bean.data_id, tv);
        Log.e(TAG, "addAningog: 增加模拟量完毕 " + key);
    }

    //添加数字量
    private void addDigiting(final MonitorBean1.DataPosBean bean) {
        // w is the icon's width in design units; icons are square.
        int size = (int) (bean.w / mConfig.designX * local_width);
        LayoutParams param = new LayoutParams(size, size);
        int x = (int) ((bean.x + mConfig.imageX) / mConfig.designX * local_width);
        int y = (int) ((bean.y + mConfig.imageY) / mConfig.designY * local_height);
        param.setMargins(x, y, 0, 0);

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(param);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControlDialog(bean.name, itemMap.get(bean.data_id));
            }
        });
        addView(iv);
        String key = putView(bean.data_id, iv);
        Log.e(TAG, "addDigiting: 增加数字量完毕 " + key);
    }

    /**
     * Duplicate codes get suffixed keys: the first view keeps the bare code, the next ones
     * code+"_0" to code+"_19", so they cannot clash with another point's code.
     */
    private String putView(String code, View view) {
        String key = code;
        if (viewMap.containsKey(key)) {
            for (int i = 0; i < 20; i++) {
                if (!viewMap.containsKey(key + "_" + i)) {
                    key = key + "_" + i;
                    break;
                }
            }
        }
        viewMap.put(key, view);
        return key;
    }

    /**
     * The views sharing a code: code_0, code_1, ... up to the first gap, then the bare code.
     */
    private List<View> getViews(String code) {
        List<View> views = new ArrayList<>();
        if (!viewMap.containsKey(code)) {
            return views;
        }
        for (int j = 0; j < 20; j++) {
            View v = viewMap.get(code + "_" + j);
            if (v == null) {
                break;
            }
            views.add(v);
        }
        views.add(viewMap.get(code));
        return views;
    }

    /**
     * 远程控制确认:只有带开关指令(on/off)且状态为"0"或"1"的点位才弹出
     */
    private void showControlDialog(String name, final NotifyData.List item) {
        if (item == null || TextUtils.isEmpty(item.on) || TextUtils.isEmpty(item.off)) {
            return;
        }
        String action;
        if ("0".equals(item.value)) {
            action = "开启";
        } else if ("1".equals(item.value)) {
            action = "关闭";
        } else {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("远程控制")
                .setMessage("确定" + action + name + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogClickListener != null) {
                            dialogClickListener.onYesClick(item);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogClickListener != null) {
                            dialogClickListener.onNoClick();
                        }
                    }
                })
                .show();
    }

    /**
     * 刷新实时数据
     */
    public void setNotifyData(NotifyData notifyData) {
        for (NotifyData.List item : notifyData.list) {
            itemMap.put(item.name, item);
        }
        long time_now = System.currentTimeMillis() / 1000;  //系统当前的秒数
        // notifyData.time is in epoch seconds. Data older than 180 seconds counts as disconnected:
        // mode 1 still shows the values, mode 3 hides everything, mode 2 and unknown modes show
        // analog values as 0 and digital points in their expected ("-s") state.
        int mode = 0;
        if (time_now - notifyData.time > TIME_INTERRUPT) {
            Log.e(TAG, "setNotifyData: 当前数据状态为: 断开状态" + notifyData.interruptmode);
            mode = notifyData.interruptmode == 1 || notifyData.interruptmode == 3 ? notifyData.interruptmode : 2;
        } else {
            Log.e(TAG, "setNotifyData: 当前数据状态为: 连接状态");
        }
        for (NotifyData.List item : notifyData.list) {
            for (View v : getViews(item.name)) {
                if (v instanceof TextView) {
                    String value = mode == 3 ? "  " : mode == 2 ? "0" : item.value;
                    notifyAningog((TextView) v, value);
                } else if (v instanceof ImageView) {
                    if (mode == 3) {
                        v.setVisibility(INVISIBLE);
                    } else {
                        notifyDigiting(item, (ImageView) v, mode == 2);
                    }
                }
            }
        }
    }

    private void notifyAningog(TextView tv, String value) {
        String v = "";
        // A blank value clears the text; a number is shown rounded half up to two places with the
        // point's unit after it.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
            String unit = (String) tv.getTag(R.id.tag_first);
            v = BigDecimal.valueOf(Double.parseDouble(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                    + (unit == null ? "" : unit);
        }
        tv.setText(v);
    }

    /**
     * The image name carries the state: "-s" normal, "-r" running, "-f" stopped, "-b" automatic;
     * state "3" hides the point. A "wordN" value swaps the number in the name for N.
     */
    private void notifyDigiting(NotifyData.List item, ImageView v, boolean interrupt) {
        String imgPath = item.imgPath;
        String value = item.value;
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(value)) return;
        if (value.contains("word")) {//单词量 word
            String v_ = value.replaceAll("word", "");
            if (v_.isEmpty()) return;
            String v0 = imgPath.substring(imgPath.indexOf("-") + 1, imgPath.indexOf("."));//图片路径中的数值
            imgPath = imgPath.replaceAll("-" + v0, "-" + v_);
        } else if ("3".equals(value)) {//故障
            v.setVisibility(INVISIBLE);
            return;
        } else if (interrupt || "0".equals(value)) {//断开时显示希望值 / 正常
            imgPath = setState(imgPath, "-s");
        } else if ("1".equals(value)) {//运行
            imgPath = setState(imgPath, "-r");
        } else if ("2".equals(value)) {//停止
            imgPath = setState(imgPath, "-f");
        } else if ("4".equals(value)) {//自动
            imgPath = setState(imgPath, "-b");
        }
        v.setVisibility(VISIBLE);
        loadImage(imgpathPre + imgPath, v);
    }

    private String setState(String imgPath, String state) {
        String[] states = {"-s", "-r", "-f", "-b"};
        for (String s : states) {
            if (!s.equals(state)) {
                imgPath = imgPath.replaceAll(s, state);
            }
        }
        return imgPath;
    }

    private String urlEncode(String url) {
        // Only CJK characters and full-width punctuation are percent-encoded, so the URL
        // structure survives.
        StringBuilder encodeUrl = new StringBuilder();
        try {
            for (char c : url.toCharArray()) {
                Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
                if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                        ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                        ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                        ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                        ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                        ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                    encodeUrl.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } else {
                    encodeUrl.append(c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrl.toString();
    }

    private void loadImage(String url, ImageView iv) {
        // The disk cache is off, so every refresh fetches the image again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(urlEncode(url))
                .apply(options)
                .into(iv);
    }
}
