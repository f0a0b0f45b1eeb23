/*
 * Stand-in for Fragmentation: a support Fragment that loads, shows/hides and starts fragments
 * (TransactionHelper) and tells subclasses when it becomes visible to the user: onSupportVisible
 * each time (shown, parent shown, resumed), onLazyInitView the first time, and onEnterAnimationEnd
 * once its enter animation (if started with one) is over.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    /** Enter animation of the start() that added this fragment; 0 when loaded as a root. */
    int mEnterAnimRes;

    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;
    private Bundle mSaveInstanceState;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSaveInstanceState = savedInstanceState;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isHidden() && getUserVisibleHint()) {
                    dispatchSupportVisible(true);
                }
            }
        });
        long delay = mEnterAnimRes == 0 ? 0 : AnimationUtils.loadAnimation(getContext(), mEnterAnimRes).getDuration();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onEnterAnimationEnd(savedInstanceState);
            }
        }, delay);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible && !isHidden() && getUserVisibleHint()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return !((ISupportFragment) parent).isSupportVisible();
        }
        return parent != null && !parent.isVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (mIsSupportVisible == visible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onLazyInitView(mSaveInstanceState);
            }
            dispatchChild(true);
        } else {
            dispatchChild(false);
        }
    }

    /**
     * Passes the change on to the shown child fragments.
     */
    private void dispatchChild(boolean visible) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    @Override
    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * The fragment became visible to the user.
     */
    public void onSupportVisible() {
    }

    /**
     * First time the fragment is visible; the place for loading deferred content.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The enter animation has ended (right after creation when there is none).
     */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /**
     * Back press reaching this fragment; false lets the parent or the activity handle it.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionHelper.loadRootFragment(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionHelper.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows the child fragment and hides the other children.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        TransactionHelper.showHideFragment(getChildFragmentManager(), showFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return TransactionHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * Opens the fragment in this fragment's container, on top of this one; back returns here.
     */
    public void start(ISupportFragment toFragment) {
        FragmentAnimator animator = _mActivity instanceof SupportActivity
                ? ((SupportActivity) _mActivity).getFragmentAnimator() : new FragmentAnimator();
        TransactionHelper.start(getFragmentManager(), this, toFragment, animator);
    }
}
