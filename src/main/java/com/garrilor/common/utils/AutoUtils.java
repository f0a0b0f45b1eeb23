/*
 * Scales an inflated view tree from design-draft pixels to the screen, using static sizes that
 * setSize stores and that every auto call reads. setSize must run first; auto is then called on a
 * view or activity after its layout exists. Each view is scaled once, tracked in a weak set, so
 * calling auto again on a parent only reaches children that have not been scaled yet.
 */
package com.garrilor.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 屏幕适配工具类
 * 布局按设计稿的像素编写，{@link #setSize}记录设计稿尺寸和当前屏幕尺寸，
 * {@link #auto(View)}把控件的宽高、边距、内边距和文字大小按屏幕与设计稿之比缩放。
 * 水平方向的值按宽度比缩放，竖直方向的值按高度比缩放，文字按宽度比缩放。
 * setSize之前比例为1，控件保持原样。
 */
public class AutoUtils {

    /**
     * Usable screen size in pixels; the height excludes the status bar when setSize was asked to.
     * Both stay 0 until setSize runs.
     */
    private static int displayWidth;
    private static int displayHeight;

    private static int designWidth;
    private static int designHeight;

    /**
     * 每个控件只缩放一次，对已缩放过的控件或其父布局再次调用auto不会重复缩放
     */
    private static final Set<View> autoViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private AutoUtils() {
    }

    /**
     * @param act           当前Activity
     * @param hasStatusBar  屏幕顶部显示状态栏时为true，可用高度减去状态栏高度
     * @param designWidth   设计稿宽度（像素）
     * @param designHeight  设计稿高度（像素）
     */
    public static void setSize(Activity act, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (hasStatusBar) {
            // The status bar height is subtracted so vertical values scale to the space below the
            // bar.
            height -= getStatusBarHeight(act.getResources());
        }
        AutoUtils.displayWidth = width;
        AutoUtils.displayHeight = height;
        AutoUtils.designWidth = designWidth;
        AutoUtils.designHeight = designHeight;
    }

    private static int getStatusBarHeight(Resources resources) {
        // Looks up the system's status_bar_height dimension by name; when the platform has none,
        // the result is 0 and no height is subtracted.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 缩放Activity的整个内容布局
     */
    public static void auto(Activity act) {
        // android.R.id.content is the frame that holds the activity's own layout, so the decor and
        // status bar are left unscaled.
        View view = act.getWindow().getDecorView().findViewById(android.R.id.content);
        auto(view);
    }

    /**
     * 缩放控件及其所有子控件
     */
    public static void auto(View view) {
        // The parent is scaled before its children, recursively through the whole tree.
        autoSelf(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }

    private static void autoSelf(View view) {
        // Before setSize runs, displayWidth is 0, so nothing is scaled or recorded and a later
        // auto still scales the view.
        if (displayWidth == 0 || designWidth == 0 || autoViews.contains(view)) return;
        // The view is marked before it is scaled, and weak keys let discarded views be collected.
        autoViews.add(view);
        autoSize(view);
        autoMargin(view);
        autoPadding(view);
        autoTextSize(view);
    }

    private static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        // MATCH_PARENT(-1)和WRAP_CONTENT(-2)保持不变
        if (lp.width > 0) {
            lp.width = getDisplayWidthValue(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getDisplayHeightValue(lp.height);
        }
        // Setting the params again makes the view request a new layout with the scaled size.
        view.setLayoutParams(lp);
    }

    private static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Left and right margins scale by the width ratio, and top and bottom margins by the
        // height ratio.
        lp.leftMargin = getDisplayWidthValue(lp.leftMargin);
        lp.topMargin = getDisplayHeightValue(lp.topMargin);
        lp.rightMargin = getDisplayWidthValue(lp.rightMargin);
        lp.bottomMargin = getDisplayHeightValue(lp.bottomMargin);
        view.setLayoutParams(lp);
    }

    private static void autoPadding(View view) {
        view.setPadding(getDisplayWidthValue(view.getPaddingLeft()),
                getDisplayHeightValue(view.getPaddingTop()),
                getDisplayWidthValue(view.getPaddingRight()),
                getDisplayHeightValue(view.getPaddingBottom()));
    }

    private static void autoTextSize(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // 文字按宽度比缩放，横屏设计稿（宽大于高）也按各自的宽度计算
            double textPixelsRate = (double) displayWidth / designWidth;
            // getTextSize is in pixels. For example, with a design width of 750 and a screen width
            // of 1080 the ratio is 1.44, so 20px becomes 28.8px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * textPixelsRate));
        }
    }

    private static int getDisplayWidthValue(int designValue) {
        // 0 and 1 stay unchanged, so zero spacing and 1px lines are kept; negative values such as
        // a negative margin are also returned as they are.
        if (designValue < 2) return designValue;
        // The long product avoids int overflow, and integer division truncates. For example, 33 *
        // 1080 / 750 = 47.52, which gives 47.
        return (int) ((long) designValue * displayWidth / designWidth);
    }

    private static int getDisplayHeightValue(int designValue) {
        if (designValue < 2) return designValue;
        return (int) ((long) designValue * displayHeight / designHeight);
    }
}
