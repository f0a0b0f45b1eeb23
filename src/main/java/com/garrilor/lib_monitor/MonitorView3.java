/*
 * Builds a monitoring panel on a RelativeLayout: a stretched background image with analog text
 * readouts, status-lamp images and fixed labels placed over it at percentage offsets. setConfig
 * waits for the first global layout to measure the view, derive a text scale from the ratio of
 * diagonals and load the background. setMonitorData then creates one child per configured entry
 * and registers readouts and lamps in viewMap under their program id. notifyData compares each
 * update's timestamp with the clock and, depending on freshness and the interrupt mode, rewrites
 * readout text or swaps lamp images by rewriting color suffixes in their paths. Images load
 * through Glide with its disk cache off, after CJK and full-width characters in the URL are
 * percent-encoded.
 */
package com.garrilor.lib_monitor;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.garrilor.lib_monitor.models.MonitorBean3;
import com.garrilor.lib_monitor.models.NotifyData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控视图:在背景图上显示模拟量、数字量和固定文本
 */
public class MonitorView3 extends RelativeLayout {

    private static final String TAG = "MonitorView3";
    /**
     * Entry list from setMonitorData; entry i is paired with pos entry i, and clearData empties
     * this same list object.
     */
    private List<MonitorBean3.Copymsg> copymsg;
    /**
     * Readouts and lamps keyed by imgprogramId, with repeats stored under id_0, id_1 and so on;
     * every update method finds views here by item name. Fixed labels are never stored here.
     */
    private Map<String, View> viewMap = new HashMap<>();
    private List<MonitorBean3.Pos> pos;
    private Context context;

    private ConfigBean mConfig;

    /**
     * Measured size of this view in pixels, set in the first global layout after setConfig; both
     * stay 0 until then, so margins and lamp sizes computed earlier come out as 0.
     */
    private int local_width;
    private int local_height;
    /**
     * Staleness limit in seconds, compared with the gap between current epoch seconds and the
     * update's time.
     */
    public final long TIME_INTERRUPT = 3 * 60;
    /**
     * Ratio of the view's diagonal to the design diagonal, applied to configured text sizes; stays
     * 1.0 until the first layout.
     */
    private double textScale = 1.0d;
    /**
     * When true, every update shows a toast and interrupt mode 3 behaves like mode 2.
     */
    private static boolean isDebug = false;

    public MonitorView3(Context context) {
        this(context, null);
    }

    public MonitorView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Lets this ViewGroup run its own onDraw, which layouts skip by default.
        setWillNotDraw(false);
    }

    /**
     * 设置图片背景
     */
    private void initBg() {
        // The background fills the whole view and FIT_XY stretches it in both axes independently,
        // matching the percentage positions used for the data views.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        ImageView bg = new ImageView(context);
        bg.setLayoutParams(params);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bg);
        String bgUrl = mConfig.preUrl + mConfig.bgUrl;
        Log.i(TAG, "initBg: 背景URL:" + bgUrl);
        loadImage(bgUrl, bg);
        Log.i(TAG, "initBg: 设置背景完毕");
    }

    /**
     * URL编码
     *
     * @param url 图片路径
     * @return 转码后的路径
     */
    private String urlEncode(String url) {
        // Percent-encodes, as UTF-8, only characters in the CJK ideograph, CJK symbol, full-width
        // and general-punctuation blocks, leaving ASCII such as ':' and '/' as they are so the URL
        // structure survives. The output is all ASCII, so encoding it a second time changes
        // nothing.
        StringBuilder encodeUrl = new StringBuilder();
        try {
            char[] urlChars = url.toCharArray();
            for (char c : urlChars) {
                Character.UnicodeBlock LockWord = Character.UnicodeBlock.of(c);
                boolean isBreak = LockWord == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || LockWord == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || LockWord == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || LockWord == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                        || LockWord == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || LockWord == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                        || LockWord == Character.UnicodeBlock.GENERAL_PUNCTUATION;
                if (isBreak) {//判断是不是中文或者全角符号,符号的话也会出现乱码
                    // Each matching character becomes its UTF-8 bytes, each written as %XX.
                    encodeUrl.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } else {
                    encodeUrl.append(c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "encodeUrl=" + encodeUrl.toString());
        return encodeUrl.toString();
    }

    /**
     * 添加模拟量数据
     *
     * @param copymsg 要显示的数据
     * @param pos     位置和宽高信息
     */
    private void addAningog(MonitorBean3.Copymsg copymsg, MonitorBean3.Pos pos) {
        // Builds a readout with '$' in the value slot, colored as data, and keeps the prefix and
        // suffix as tags so notifyAningogNormal can rebuild the text around a real value.
        MonitorBean3.Copymsg.ConfigSet configSet = copymsg.configSet;
        String moniBeforeText = configSet.moniBeforeText;
        String moniAfterText = configSet.moniAfterText;
        String text_Str = moniBeforeText + "$" + moniAfterText;
        Spannable span = getSpannable(moniBeforeText, moniAfterText, text_Str);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Offsets are percentages of the measured size plus a global data shift from the config:
        // pos.left 10 and dataX 2 on a 1000 px wide view give a 120 px left margin.
        int left = (int) ((pos.left + mConfig.dataX) / 100.0 * local_width);
        int paddingTop = (int) ((pos.top + mConfig.dataY) / 100.0 * local_height);
        params.setMargins(left, paddingTop, 0, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setText(span);
        textView.setIncludeFontPadding(false);
        // Pixel size scaled by textScale: dataSize 40 with textScale 0.75 gives 30 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mConfig.dataSize * textScale));
        // Color.parseColor throws IllegalArgumentException for an unparseable string, which aborts
        // adding this view.
        textView.setTextColor(Color.parseColor(mConfig.textColor));
        //给textView设置标记
        textView.setTag(R.id.tag_first, moniBeforeText);
        textView.setTag(R.id.tag_second, moniAfterText);
        addView(textView);
        String viewMapKey = copymsg.imgprogramId;
        // The same imgprogramId may appear more than once. Later views get keys "id_0", "id_1" and
        // so on, taking the first free suffix, so suffixes stay contiguous from 0. If all twenty
        // are taken, the plain id is reused and replaces the earlier entry.
        if (viewMap.containsKey(viewMapKey)) {
            // 同一个imgprogramId重复时,在键后追加序号区分
            String viewMapKey_;
            for (int i = 0; i < 20; i++) {
                viewMapKey_ = viewMapKey + "_" + i;
                if (!viewMap.containsKey(viewMapKey_)) {
                    viewMapKey = viewMapKey_;
                    break;
                }
            }
        }
        viewMap.put(viewMapKey, textView);
        Log.i(TAG, "addAningog: 增加模拟量完毕 " + viewMapKey + ",文本内容:" + span.toString());
    }

    /**
     * 数据文本和前后缀文本变颜色
     *
     * @param moniBeforeText 前缀的字符串
     * @param moniAfterText  后缀的字符串
     * @param text_Str       需要变色的文本
     * @return 变色后的Spannable
     */
    private Spannable getSpannable(String moniBeforeText, String moniAfterText, String text_Str) {
        Spannable span = new SpannableString(text_Str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(mConfig.dataColor));
        // Only the part between prefix and suffix gets the data color: prefix 'T=', suffix 'C' and
        // text 'T=25C' color indices 2 to 4, the '25'. Callers always build text_Str as prefix +
        // value + suffix, which keeps start at or before end.
        span.setSpan(foregroundColorSpan, moniBeforeText.length(), text_Str.length() - moniAfterText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * 显示数字量的控件
     */
    private void addDigiting(MonitorBean3.Copymsg copymsg, MonitorBean3.Pos pos) {
        LayoutParams params;
        String scaleSet = copymsg.configSet.scaleSet;
        // scaleSet holds one factor for both axes or 'w,h'. With wpercent 0.05, width 1000 and
        // scaleSet '1.2,0.8' the lamp is 60 px wide; hpercent 0.1 on a 600 px height gives 48 px.
        // The percent values are multiplied directly, so they act as fractions. A non-numeric part
        // throws NumberFormatException.
        if (scaleSet.contains(",")) {
            String[] split = scaleSet.split(",");
            params = new LayoutParams((int) (copymsg.childToParentPercent.wpercent * local_width * Double.parseDouble(split[0])), (int) (copymsg.childToParentPercent.hpercent * local_height * Double.parseDouble(split[1])));
        } else {
            params = new LayoutParams((int) (copymsg.childToParentPercent.wpercent * local_width * Double.parseDouble(scaleSet)), (int) (copymsg.childToParentPercent.hpercent * local_height * Double.parseDouble(scaleSet)));
        }
        // Lamps use the imageX/imageY shift; the ImageView stays empty until the first update
        // loads an image.
        int left = (int) ((pos.left + mConfig.imageX) / 100.0 * local_width);
        int paddingTop = (int) ((pos.top + mConfig.imageY) / 100.0 * local_height);
        params.setMargins(left, paddingTop, 0, 0);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        addView(imageView);
        String viewMapKey = copymsg.imgprogramId;
        // Same suffix scheme as addAningog over the same map, so readouts and lamps sharing an id
        // share one id_0, id_1 sequence.
        if (viewMap.containsKey(viewMapKey)) {
            // 同一个imgprogramId重复时,在键后追加序号区分
            String viewMapKey_;
            for (int i = 0; i < 20; i++) {
                viewMapKey_ = viewMapKey + "_" + i;
                if (!viewMap.containsKey(viewMapKey_)) {
                    viewMapKey = viewMapKey_;
                    break;
                }
            }
        }
        viewMap.put(viewMapKey, imageView);
        Log.i(TAG, "addAningog: 增加数字量完毕 " + viewMapKey);
    }

    /**
     * 在图片上显示固定的文本数据
     */
    private void addConstantData(MonitorBean3.Copymsg copymsg, MonitorBean3.Pos pos) {
        // Fixed labels use the textX/textY shift and textSize and are not put in viewMap, so no
        // update changes them.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int left = (int) ((pos.left + mConfig.textX) / 100.0 * local_width);
        int paddingTop = (int) ((pos.top + mConfig.textY) / 100.0 * local_height);
        params.setMargins(left, paddingTop, 0, 0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (mConfig.textSize * textScale));
        textView.setText(copymsg.configSet.fontContent);
        textView.setTextColor(Color.parseColor(mConfig.textColor));
        addView(textView);
        Log.i(TAG, "addAningog: 增加固定文本完毕,文本内容为:" + copymsg.configSet.fontContent);
    }

    /**
     * 根据不同的数据状态更新数据显示
     *
     * @param notifyData 传过来的数据
     */
    private void judgeDataStauts(NotifyData notifyData) {
        if (isDebug) {
            Toast.makeText(getContext(), "工艺监控处于debug模式下,发布时请改为release模式", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 断开状态,debug中...");
        }
        // notifyData.time is compared with epoch seconds, so it is read as seconds: with time_now
        // 1000 and time_data 800 the gap of 200 exceeds 180 and the data counts as interrupted.
        long time_data = notifyData.time;
        long time_now = System.currentTimeMillis() / 1000;
        if (time_now - time_data > TIME_INTERRUPT) {
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 断开状态" + notifyData.interruptmode);
            // Mode 1 shows reported values as if connected, mode 2 writes '0' to readouts and
            // grays lamps, mode 3 blanks readouts and hides lamps; any other mode behaves like 2.
            switch (notifyData.interruptmode) {
                case 1:
                    notifyDataInterrupt1(notifyData.list);
                    break;
                case 2:
                    notifyDataInterrupt2(notifyData.list);
                    break;
                case 3:
                    if (isDebug) {
                        notifyDataInterrupt2(notifyData.list);
                    } else {
                        notifyDataInterrupt3(notifyData.list);
                    }
                    break;
                default:
                    notifyDataInterrupt2(notifyData.list);
                    break;
            }
        } else {
            Log.e(TAG, "judgeDataSuts: 当前数据状态为: 连接状态");
            notifyDataNormal(notifyData.list);
        }
    }

    /**
     * Mode 3 stale display: each matching readout's value becomes two spaces, so only its prefix
     * and suffix remain visible, and each matching lamp is hidden.
     */
    private void notifyDataInterrupt3(List<NotifyData.List> list) {
        NotifyData.List itemData;
        String zoneIndex;
        for (int i = 0; i < list.size(); i++) {
            itemData = list.get(i);
            zoneIndex = itemData.name;
            // Names absent from viewMap are skipped. Suffixed copies are reached only through the
            // plain id, and the walk stops at the first missing suffix, matching the gap-free
            // numbering from the add methods.
            if (viewMap.containsKey(zoneIndex)) {
                if (viewMap.containsKey(zoneIndex + "_0")) {
                    String zoneIndex_;
                    for (int j = 0; j < 20; j++) {
                        zoneIndex_ = zoneIndex + "_" + j;
                        if (!viewMap.containsKey(zoneIndex_)) {
                            break;
                        }
                        View view = viewMap.get(zoneIndex + "_" + j);
                        if (view instanceof TextView) {
                            /*文本量*/
                            notifyAningogNormal((TextView) view, "  ", zoneIndex_);
                        } else if (view instanceof ImageView) {
                            /*断开状态*/
                            notifyDigitingInterrupt3((ImageView) view, zoneIndex_);
                        }
                    }
                }
                View view = viewMap.get(zoneIndex);
                if (view instanceof TextView) {
                    /*文本量*/
                    notifyAningogNormal((TextView) view, "  ", zoneIndex);
                } else if (view instanceof ImageView) {
                    /*断开状态*/
                    notifyDigitingInterrupt3((ImageView) view, zoneIndex);
                }
            }
        }
    }

    /**
     * 断开状态3：隐藏所有闪烁点
     *
     * @param view       imageView
     * @param zoneIndex_ 用于日志输出,无实际用途
     */
    private void notifyDigitingInterrupt3(ImageView view, String zoneIndex_) {
        view.setVisibility(INVISIBLE);
        Log.i(TAG, "notifyDigitingInterrupt3: 数字量 " + zoneIndex_ + " 刷新完毕");
    }

    /**
     * Mode 2 stale display: readouts show '0' in place of the reported value, lamps go through
     * notifyDigitingInterrupt2, and copies under id_N are updated before the plain id.
     */
    private void notifyDataInterrupt2(List<NotifyData.List> list) {
        NotifyData.List itemData;
        String zoneIndex;
        String value;
        for (int i = 0; i < list.size(); i++) {
            itemData = list.get(i);
            zoneIndex = itemData.name;
            if (viewMap.containsKey(zoneIndex)) {
                if (viewMap.containsKey(zoneIndex + "_0")) {
                    String zoneIndex_;
                    for (int j = 0; j < 20; j++) {
                        zoneIndex_ = zoneIndex + "_" + j;
                        if (!viewMap.containsKey(zoneIndex_)) {
                            break;
                        }
                        View view = viewMap.get(zoneIndex_);
                        value = itemData.value;
                        if (view instanceof TextView) {
                            /*文本量*/

                            notifyAningogNormal((TextView) view, "0", zoneIndex_);
                        } else if (view instanceof ImageView) {
                            /*断开状态*/
                            notifyDigitingInterrupt2(itemData, (ImageView) view, value, zoneIndex_);
                        }
                    }
                }
                View view = viewMap.get(zoneIndex);
                value = itemData.value;
                if (view instanceof TextView) {
                    /*文本量*/
                    notifyAningogNormal((TextView) view, "0", zoneIndex);
                } else if (view instanceof ImageView) {
                    /*断开状态*/
                    notifyDigitingInterrupt2(itemData, (ImageView) view, value, zoneIndex);
                }
            }
        }
    }

    /**
     * Mode 1 keeps showing reported values by passing straight to the connected path.
     */
    private void notifyDataInterrupt1(List<NotifyData.List> list) {
        notifyDataNormal(list);
    }

    /**
     * 断开状态中数字点的显示
     *
     * @param itemData   数据实体
     * @param view       显示控件
     * @param value      数据状态
     * @param zoneIndex_ 用于日志输出
     */
    private void notifyDigitingInterrupt2(NotifyData.List itemData, ImageView view, String value, String zoneIndex_) {
        String imagePath = itemData.imgPath;
        // An empty imgPath leaves the lamp unchanged, including its visibility.
        if (TextUtils.isEmpty(imagePath)) {
            Log.i(TAG, "notifyDigitingInterrupt2: imagePath为空");
            return;
        }
        // A 'word' value selects a numbered image: 'word12' with imgPath 'img/lamp-r.png' takes
        // 'r', the text between the first '-' and the first '.', and replaces '-r' with '-12',
        // giving 'img/lamp-12.png'. substring throws if there is no '.' after the first '-'.
        if (value.contains("word")) {
            String number = value.replaceAll("word", "");
            if (number.isEmpty()) {
                return;
            }
            String lastColor = imagePath.substring(imagePath.indexOf("-") + 1, imagePath.indexOf("."));//获取颜色字符串
            imagePath = imagePath.replaceAll("-" + lastColor, "-" + number);
        } else {
            if (value.equals("3")) {//不存在该控件 -- 隐藏
                view.setVisibility(INVISIBLE);
                Log.i(TAG, "notifyDigitingInterrupt2: 数字量 " + zoneIndex_ + " 刷新完毕");
                return;
            }
            //断开状态下统一显示灰色
            imagePath = imagePath.replaceAll("-f", "-s").replaceAll("-r", "-s").replaceAll("-b", "-s");
        }
        view.setVisibility(VISIBLE);
        // The prefixed path is encoded here and again inside loadImage; the second pass finds only
        // ASCII and leaves it unchanged.
        imagePath = urlEncode(mConfig.preUrl + imagePath);
        loadImage(imagePath, view);
        Log.e(TAG, "notifyDigitingInterrupt2: 数字量 " + zoneIndex_ + " 刷新完毕");
    }

    /**
     * 连接状态时数据更新
     *
     * @param list 传过来的数据
     */
    private void notifyDataNormal(List<NotifyData.List> list) {
        // Connected display: each item's value goes to every view registered under its name,
        // readouts via notifyAningogNormal and lamps via notifyDigitingNormal.
        NotifyData.List itemData;
        String zoneIndex;
        String value;
        for (int i = 0; i < list.size(); i++) {
            itemData = list.get(i);
            zoneIndex = itemData.name;
            if (viewMap.containsKey(zoneIndex)) {
                if (viewMap.containsKey(zoneIndex + "_0")) {
                    String zoneIndex_;
                    for (int j = 0; j < 20; j++) {
                        zoneIndex_ = zoneIndex + "_" + j;
                        if (!viewMap.containsKey(zoneIndex_)) {
                            break;
                        }
                        View view = viewMap.get(zoneIndex_);
                        value = itemData.value;
                        if (view instanceof TextView) {
                            /*文本量*/
                            notifyAningogNormal((TextView) view, value, zoneIndex_);
                        } else if (view instanceof ImageView) {
                            /*数字量*/
                            notifyDigitingNormal(itemData, (ImageView) view, value, zoneIndex_);
                        }
                    }
                }
                View view = viewMap.get(zoneIndex);
                value = itemData.value;
                if (view instanceof TextView) {
                    /*文本量*/
                    notifyAningogNormal((TextView) view, value, zoneIndex);
                } else if (view instanceof ImageView) {
                    /*数字量*/
                    notifyDigitingNormal(itemData, (ImageView) view, value, zoneIndex);
                }
            }
        }
    }

    /**
     * 连接状态:模拟量刷新
     *
     * @param textView   背景前景色已设置
     * @param value      传过来的数据
     * @param zoneIndex_ 日志输出
     */
    private void notifyAningogNormal(TextView textView, String value, String zoneIndex_) {
        // Empty or null values show as '0'; the text is rebuilt from the prefix and suffix tags
        // set in addAningog, so the data color again covers only the value.
        String value_ = "0";
        if (!TextUtils.isEmpty(value)) {
            value_ = value;
        }
        String moniBeforeText = (String) textView.getTag(R.id.tag_first);
        String moniAfterText = (String) textView.getTag(R.id.tag_second);
        String text_Str = moniBeforeText + value_ + moniAfterText;
        Spannable spannable = getSpannable(moniBeforeText, moniAfterText, text_Str);
        textView.setText(spannable);
        Log.i(TAG, "notifyAningogNormal: 模拟量 " + zoneIndex_ + " 刷新完毕:" + value_);
    }

    /**
     * 连接状态:数字量刷新
     *
     * @param itemData   包含了图片地址
     * @param view       显示控件
     * @param value      传过来的数据
     * @param zoneIndex_ 日志输出
     */
    private void notifyDigitingNormal(NotifyData.List itemData, ImageView view, String value, String zoneIndex_) {
        String imagePath = itemData.imgPath;
        // A missing path or value leaves the lamp as it is.
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(value)) {
            return;
        }
        boolean isNumber = false;
        if (value.contains("word")) {
            String number = value.replaceAll("word", "");
            if (number.isEmpty()) {
                return;
            }
            String lastColor = imagePath.substring(imagePath.indexOf("-") + 1, imagePath.indexOf("."));//获取颜色字符串
            imagePath = imagePath.replaceAll("-" + lastColor, "-" + number);
        } else {
            isNumber = true;
        }
        if (isNumber) {
            // Numeric status codes pick a color by rewriting the suffix: value '1' turns
            // 'img/lamp-s.png' into 'img/lamp-r.png'. Each case replaces all three other suffixes,
            // so the result does not depend on which color imgPath holds. Code '3' returns early
            // without the log line.
            switch (value) {
                case "0"://正常 -- 灰色
                    String path_gray = imagePath.replaceAll("-r", "-s").replaceAll("-f", "-s").replaceAll("-b", "-s");

                    view.setVisibility(VISIBLE);
                    loadImage(mConfig.preUrl + path_gray, view);
                    break;

                case "1"://运行 -- 绿色
                    String path_green = imagePath.replaceAll("-s", "-r").replaceAll("-f", "-r").replaceAll("-b", "-r");

                    view.setVisibility(VISIBLE);
                    imagePath = mConfig.preUrl + path_green;
                    loadImage(imagePath, view);
                    break;

                case "2"://故障 -- 闪烁
                    String path_blink = imagePath.replaceAll("-s", "-f").replaceAll("-r", "-f").replaceAll("-b", "-f");

                    view.setVisibility(VISIBLE);
                    imagePath = mConfig.preUrl + path_blink;
                    loadImage(imagePath, view);
                    break;

                case "3"://不存在该控件 -- 隐藏
                    view.setVisibility(INVISIBLE);
                    return;

                case "4"://未启用 -- 蓝色
                    String path_blue = imagePath.replaceAll("-s", "-b").replaceAll("-r", "-b").replaceAll("-f", "-b");

                    view.setVisibility(VISIBLE);
                    imagePath = mConfig.preUrl + path_blue;
                    loadImage(imagePath, view);
                    break;

                default://其他状态 -- 原图
                    view.setVisibility(VISIBLE);
                    loadImage(mConfig.preUrl + imagePath, view);
                    break;
            }
        } else {
            //有文字,显示文字图片
            view.setVisibility(VISIBLE);
            loadImage(mConfig.preUrl + imagePath, view);
        }

        Log.i(TAG, "notifyDigitingNormal: 数字量 " + zoneIndex_ + " 刷新完毕");
    }

    /**
     * 加载图片
     *
     * @param url 图片地址
     * @param iv  图片显示控件
     */
    private void loadImage(String url, ImageView iv) {
        // Only Glide's disk cache is turned off; its memory cache keeps its default behaviour. The
        // URL is encoded before loading.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(urlEncode(url)).apply(options).into(iv);
    }

    /**
     * 设置配置信息
     *
     * @param config 配置信息
     */
    public void setConfig(ConfigBean config) {
        mConfig = config;
        // Size-dependent work waits for the first global layout, when getWidth and getHeight are
        // valid; the listener removes itself first, so each setConfig call runs it once.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MonitorView3.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                local_width = MonitorView3.this.getWidth();
                local_height = MonitorView3.this.getHeight();
                // 计算/设计 = 定字体大小
                boolean b = mConfig.designX <= 0 || mConfig.designY <= 0;
                if (b) {
                    // The throw happens inside the layout callback after the listener is gone, so
                    // the background is never added.
                    throw new IllegalArgumentException("designX和designY没有数据");
                } else {
                    // textScale is the ratio of diagonals: a 1200x900 view (diagonal 1500) against
                    // a 1600x1200 design (diagonal 2000) gives 0.75.
                    double d1 = Math.sqrt(Math.pow(local_width, 2) + Math.pow(local_height, 2));
                    double d2 = Math.sqrt(Math.pow(mConfig.designX, 2) + Math.pow(mConfig.designY, 2));
                    textScale = d1 / d2;
                    Log.e(TAG, "onGlobalLayout: MonitorView控件的宽:" + local_width + ";高:" + local_height + ";缩放比为:" + textScale);
                }
                // The background is added only here, after measurement.
                initBg();
            }
        });
    }

    /**
     * 设置显示的数据
     *
     * @param monitorBean 显示图片和数据区的信息
     */
    public void setMonitorData(MonitorBean3 monitorBean) {
        copymsg = monitorBean.copymsg;
        pos = monitorBean.pos;
        // pos needs at least as many entries as copymsg, since entry i uses pos.get(i); a null
        // imgtype makes the string switch throw NullPointerException.
        for (int i = 0; i < copymsg.size(); i++) {
            MonitorBean3.Copymsg copymsg_ = copymsg.get(i);
            String imgtype = copymsg_.imgtype;
            int zoneIndex;
            // 'zoneOne' becomes a readout, 'zoneTwo' a lamp and 'zoneFour' a fixed label;
            // 'zoneThree' maps to 3 and unknown types to -1, neither of which adds a view.
            switch (imgtype) {
                case "zoneOne":
                    zoneIndex = 0;
                    break;
                case "zoneTwo":
                    zoneIndex = 1;
                    break;
                case "zoneThree":
                    zoneIndex = 3;
                    break;
                case "zoneFour":
                    zoneIndex = 2;
                    break;
                default:
                    zoneIndex = -1;
                    break;
            }
            switch (zoneIndex) {
                case 0:
                    addAningog(copymsg_, pos.get(i));
                    break;
                case 1:
                    addDigiting(copymsg_, pos.get(i));
                    break;
                case 2:
                    addConstantData(copymsg_, pos.get(i));
                    break;
            }
        }
    }

    /**
     * 更新数据显示
     *
     * @param notifyData 传过来的数据
     */
    public void notifyData(NotifyData notifyData) {
        judgeDataStauts(notifyData);
    }

    /**
     * 清空所有显示数据集合
     */
    public void clearData() {
        // removeAllViews also drops the background, which only a layout pass after a later
        // setConfig adds again. copymsg and pos are the lists from the last MonitorBean3, so the
        // caller's object is emptied too.
        removeAllViews();
        if (copymsg != null) {
            copymsg.clear();
        }
        if (pos != null) {
            pos.clear();
        }
        if (viewMap != null) {
            viewMap.clear();
        }
    }
}
