/*
 * A vertical LinearLayout whose children are menu items, animated together with a floating button
 * the caller passes in. Opening rotates the button and fades the children in one after another,
 * and closing reverses both; the extra views passed as cloud are shown before opening and hidden
 * after closing. The button can also slide off screen downward and back. Two running flags drop
 * calls made while an animation of the same kind is under way, and the open and shown flags change
 * only when an animation ends.
 */
package com.brinotia.v30.models.analysis.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义悬浮菜单
 */

public class CustomFabMenu extends LinearLayout {
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while it is true, openMenu and
     * closeMenu return without doing anything.
     */
    private boolean isMenuAnimRunning = false;
    private boolean isFabAnimRunning = false;

    /**
     * Becomes true or false only when an open or close animation finishes. A toggleMenu call
     * during an animation therefore still sees the old state, and the running guard then drops the
     * call.
     */
    private boolean isMenuOpend = false;
    private boolean isFabShow = true;

    public CustomFabMenu(Context context) {
        this(context, null);
    }

    public CustomFabMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFabMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public boolean isMenuShow() {
        return isMenuOpend;
    }

    public boolean isFabShow() {
        return isFabShow;
    }

    public void toggleMenu(View fab, View... cloud) {
        if (isMenuOpend) {
            closeMenu(fab, cloud);
        } else {
            openMenu(fab, cloud);
        }
    }

    /**
     * isFabShow flips only when the slide ends, so a second toggle during the slide is dropped by
     * the running guard.
     */
    public void toggleFab(View fab) {
        if (isFabShow)
            hideFloatButton(fab);
        else
            showFloatButton(fab);
    }

    /**
     * 打开菜单
     */
    public void openMenu(View fab, View... cloud) {
        if (isMenuAnimRunning) {
            return;
        }

        // The cloud views are made visible before any animation starts, so they appear together
        // with the fading items.
        if (cloud.length > 0) {
            for (View view : cloud) {
                view.setVisibility(View.VISIBLE);
            }
        }

        List<Animator> animators = new ArrayList<>();
        // The button rotates past its target to -145 degrees and settles back at -135 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "rotation", 0, -145, -135);
        animator.setDuration(500);
        animators.add(animator);

        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View view = getChildAt(i);
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            anim.setDuration(100);
            // Children fade in from last to first, each one starting 50 ms after the one before.
            // With three children, child 2 starts at 0 ms, child 1 at 50 ms and child 0 at 100 ms,
            // and each fade lasts 100 ms.
            anim.setStartDelay((count - 1 - i) * 50);
            animators.add(anim);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isMenuAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isMenuAnimRunning = false;
                isMenuOpend = true;
            }
        });
        animatorSet.start();
    }

    public void closeMenu(View fab, View... cloud) {
        if (isMenuAnimRunning) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        // The close rotation runs from -135 through 10 to 0, overshooting the rest position before
        // it settles.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "rotation", -135, 10, 0);
        animator.setDuration(500);
        animators.add(animator);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            // Closing fades the children from first to last, the reverse of opening: child 0
            // starts at once and child i after i × 50 ms.
            anim.setStartDelay(i * 50);
            anim.setDuration(100);
            animators.add(anim);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isMenuAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isMenuAnimRunning = false;
                isMenuOpend = false;
                // The cloud views are set to GONE only after all the fades have ended, so they
                // stay on screen while the items fade out.
                if (cloud.length > 0) {
                    for (View view : cloud) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 隐藏悬浮按钮
     */
    public void hideFloatButton(View fab) {
        if (isFabAnimRunning)
            return;
        // The button slides down by twice its own height over 300 ms. If it has not been laid out
        // yet, its height is 0 and it does not move, but isFabShow still becomes false.
        ObjectAnimator oa = ObjectAnimator.ofFloat(fab, "translationY", 0, fab.getHeight() * 2);
        oa.setDuration(300);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isFabAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isFabAnimRunning = false;
                isFabShow = false;
            }
        });
        oa.start();
    }

    /**
     * 显示悬浮按钮
     */
    public void showFloatButton(View fab) {
        if (isFabAnimRunning)
            return;
        ObjectAnimator oa = ObjectAnimator.ofFloat(fab, "translationY", fab.getHeight() * 2, 0);
        oa.setDuration(300);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isFabAnimRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isFabAnimRunning = false;
                isFabShow = true;
            }
        });
        oa.start();
    }

}
