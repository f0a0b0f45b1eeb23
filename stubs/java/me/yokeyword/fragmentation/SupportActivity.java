/*
 * Stand-in for Fragmentation: an AppCompatActivity that loads and shows/hides its fragments
 * (TransactionHelper) and routes back presses: first to the fragment the user sees and its
 * parents (onBackPressedSupport), then pops the back stack, and finishes when it is empty.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    /**
     * Animations used by start(); created once from onCreateFragmentAnimator().
     */
    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    /**
     * Override to animate started fragments; by default they appear without animation.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionHelper.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionHelper.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        TransactionHelper.replaceFragment(getSupportFragmentManager(), toFragment, addToBackStack);
    }

    /**
     * Shows the fragment and hides the activity's other fragments.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        TransactionHelper.showHideFragment(getSupportFragmentManager(), showFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        ISupportFragment activeFragment = TransactionHelper.getActiveFragment(getSupportFragmentManager());
        if (TransactionHelper.dispatchBackPressedEvent(activeFragment)) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Back press no fragment handled: pops the last start(), or finishes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
