/*
 * A vertical LinearLayout that animates its children between an expanded list and a collapsed
 * stack. toggle() calls dismiss() or show() based on isExpand, and ignores the call while
 * isAnimRunning is set. Each of those methods builds one AnimatorSet of translationY, translationZ
 * and scaleX animators that play together, and its end listener updates isExpand. Child 0 never
 * moves. Children 1 to count-2 slide by i times their own height, and the last child slides
 * farther and swaps which of its first two children is visible. hidenItem and showItem hold at
 * most one removed child in temp so it can be put back.
 */
package com.brinotia.v30.models.analysis.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直展示多item 选择view，可展开和收起
 */

public class CustomSelectorView extends LinearLayout {
    /**
     * Starts true, so the first toggle() collapses. Only the animation end listeners change it.
     */
    private boolean isExpand = true;        // 表示当前为展开状态
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. Only toggle() checks it; show() and
     * dismiss() called directly do not.
     */
    private boolean isAnimRunning = false;  // 正在执行动画

    /**
     * Milliseconds, passed to AnimatorSet.setDuration for both directions.
     */
    private int duration = 500;     //动画执行时间
    /**
     * In millimetres, converted by applyMm2Px and added to the last child's travel distance.
     */
    private int margintop = 40;     //最后一条item与前面几条item的间距
    /**
     * Per-index width shrink when collapsed: child i is scaled to 1 - i*mScale, so i=3 with 0.02
     * gives 0.94.
     */
    private float mScale = 0.02f;
    /**
     * Holds at most one removed child. hidenItem refuses while it is non-null, and showItem always
     * clears it.
     */
    private View temp; //临时保存移除的item 对象

    public CustomSelectorView(Context context) {
        this(context, null);
    }

    public CustomSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The touch listener returns false, so touches are not consumed and normal dispatch still
     * reaches the children.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    /**
     * 动画执行时间
     *
     * @param duration
     */
    public void setDuration(int duration) {
        // Zero or negative values are ignored, so the previous duration stays.
        if (duration > 0)
            this.duration = duration;
    }

    /**
     * item之间的缩放系数
     *
     * @param scale
     */
    public void setScale(float scale) {
        // Non-positive values are ignored, so the previous factor stays.
        if (scale > 0)
            this.mScale = scale;
    }

    /**
     * 切换item 展开和缩放状态
     */
    public void toggle() {
        // An empty layout returns early because show() and dismiss() read child 0 and child
        // count-1.
        if (getChildCount() == 0) return;
        // Blocks a second toggle mid-animation, because both methods start from the current
        // translation and would stack offsets.
        if (isAnimRunning) return;
        if (isExpand) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * 展示动画效果
     */
    public void show() {
        int count = getChildCount();
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        // Walks from count-2 down to 1, mirroring dismiss(). Each child moves down by i times its
        // height from where it sits: with height 100px, child 2 goes from -200 back to 0.
        for (int i = count - 2; i >= 1; i--) {
            View child = getChildAt(i);
            float startY = child.getTranslationY();
            float endY = startY + child.getHeight() * i;
            ObjectAnimator move = ObjectAnimator.ofFloat(child,
                    "translationY", startY, endY);

            list.add(move);

            // Z returns from -i to 0, so while collapsed the deeper children sat behind the
            // shallower ones.
            ObjectAnimator zElevation = ObjectAnimator.ofFloat(child,
                    "translationZ", -i, 0);
            list.add(zElevation);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(child,
                    "scaleX", 1f - i * mScale, 1f);
            list.add(scaleX);
        }

        // The last child must be a ViewGroup with at least two children. Its child 0 is shown
        // while expanded and its child 1 while collapsed.
        ViewGroup lastChild = (ViewGroup) getChildAt(count - 1);
        float startY = lastChild.getTranslationY();
        float height = getChildAt(0).getHeight();
        // Uses child 0's height for every middle row, plus half the last child's height plus
        // margintop in pixels. With count 4, height 100 and a last child of 80, that is 200 + 40 +
        // px(40mm).
        float targetY = (count - 2) * height + lastChild.getHeight() / 2f + applyMm2Px(margintop);

        float endY = startY + targetY;
        ObjectAnimator moveY = ObjectAnimator.ofFloat(lastChild, "translationY", startY, endY);
        list.add(moveY);
        ObjectAnimator zElevation = ObjectAnimator.ofFloat(lastChild,
                "translationZ", count + 1, 0);
        list.add(zElevation);
        //第一个子view
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(lastChild.getChildAt(0),
                "scaleX", 0.15f, 1f);
        list.add(scaleX);
        set.setDuration(duration);
        set.playTogether(list);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                // The swap happens at the start, so child 0 is already visible as it scales from
                // 0.15 to 1.
                lastChild.getChildAt(0).setVisibility(View.VISIBLE);
                lastChild.getChildAt(1).setVisibility(View.GONE);

                setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                isExpand = true;
                // The opaque background is set only once expansion completes; it stays transparent
                // during motion.
                setBackgroundColor(Color.parseColor("#f1f1f1"));
            }
        });
        set.start();
    }

    /**
     * 消失动画效果
     */
    public void dismiss() {
        int count = getChildCount();
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        // Child i moves up by i times its height and recedes to Z -i. With height 100px, child 2
        // goes from 0 to -200.
        for (int i = 1; i <= count - 2; i++) {
            View child = getChildAt(i);
            float startY = child.getTranslationY();
            float endY = startY - child.getHeight() * i;
            ObjectAnimator move = ObjectAnimator.ofFloat(child,
                    "translationY", startY, endY);
            list.add(move);

            ObjectAnimator zElevation = ObjectAnimator.ofFloat(child,
                    "translationZ", 0, -i);
            list.add(zElevation);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(child,
                    "scaleX", 1f, 1f - i * mScale);
            list.add(scaleX);
        }

        ViewGroup lastChild = (ViewGroup) getChildAt(count - 1);
        float startY = lastChild.getTranslationY();
        float height = getChildAt(0).getHeight();
        float targetY = (count - 2) * height + lastChild.getHeight() / 2f + applyMm2Px(margintop);

        // Subtracts the same distance that show() adds, so a later show() returns the last child
        // to its start if no sizes changed.
        float endY = startY - targetY;
        ObjectAnimator moveY = ObjectAnimator.ofFloat(lastChild, "translationY", startY, endY);
        list.add(moveY);
        ObjectAnimator zElevation = ObjectAnimator.ofFloat(lastChild,
                "translationZ", 0, count + 1);
        list.add(zElevation);
        //第一个子view
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(lastChild.getChildAt(0),
                "scaleX", 1f, 0.15f);
        list.add(scaleX);
        set.setDuration(duration);
        set.playTogether(list);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimRunning = true;
                setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimRunning = false;
                isExpand = false;
                // Swapped only at the end, after child 0 has shrunk to 0.15 width.
                lastChild.getChildAt(1).setVisibility(View.VISIBLE);
                lastChild.getChildAt(0).setVisibility(View.GONE);
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
        set.start();
    }

    /**
     * 动态隐藏item
     */
    public void hidenItem(int index) {
        // Only one item can be hidden at a time; further calls are ignored until showItem runs.
        if (null != temp) return;
        int count = getChildCount();
        // The bound keeps the last child from being removed, since both animations cast it to
        // ViewGroup.
        if (index <= count - 2) {
            temp = getChildAt(index);
            removeViewAt(index);
        }
    }

    /**
     * 显示隐藏的item
     */
    public void showItem(int index) {
        // Nothing is hidden, so there is nothing to reinsert.
        if (null == temp) return;
        int count = getChildCount();
        // Checked against the current, reduced count, so every index hidenItem accepted fits and
        // the last child stays last. If out of range, temp is still cleared below, so the held
        // view cannot be reinserted later.
        if (index <= count - 1) {
            addView(temp, index);
        }
        temp = null;
    }

    public boolean isExpand() {
        return isExpand;
    }

    //将毫米大小转换成像素大小
    private float applyMm2Px(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                getResources().getDisplayMetrics());
    }

}
