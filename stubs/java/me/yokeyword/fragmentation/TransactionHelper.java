/*
 * Stand-in for Fragmentation: the fragment transactions SupportActivity and SupportFragment share.
 * Fragments are tagged with their class name, and each remembers its container in its arguments
 * so that start() can add the next fragment to the same container.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class TransactionHelper {

    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private TransactionHelper() {
    }

    private static void bindContainerId(ISupportFragment to, int containerId) {
        Fragment fragment = (Fragment) to;
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to) {
        bindContainerId(to, containerId);
        fm.beginTransaction()
                .add(containerId, (Fragment) to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in place of the fragments in the container of the last one loaded (other
     * fragments of the manager, such as Glide's, are passed over).
     */
    static void replaceFragment(FragmentManager fm, ISupportFragment to, boolean addToBackStack) {
        List<Fragment> fragments = fm.getFragments();
        int containerId = fragments.stream().filter(f -> f instanceof ISupportFragment).reduce((a, b) -> b).get().getArguments().getInt(ARG_CONTAINER);
        bindContainerId(to, containerId);
        FragmentTransaction ft = fm.beginTransaction()
                .replace(containerId, (Fragment) to, to.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(to.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds all fragments to the container in one transaction; all but the one at showPosition
     * are hidden.
     */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ISupportFragment to = tos[i];
            bindContainerId(to, containerId);
            ft.add(containerId, (Fragment) to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide((Fragment) to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment and hides every other fragment of the manager. A null fragment (none
     * created yet) changes nothing.
     */
    static void showHideFragment(FragmentManager fm, ISupportFragment show) {
        if (show == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment != show) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment to the container of from, hides from and puts the change on the back
     * stack, so back (pop) brings from back.
     */
    static void start(FragmentManager fm, SupportFragment from, ISupportFragment to, FragmentAnimator animator) {
        int containerId = from.getArguments().getInt(ARG_CONTAINER);
        bindContainerId(to, containerId);
        String tag = to.getClass().getName();
        if (to instanceof SupportFragment) {
            ((SupportFragment) to).mEnterAnimRes = animator.getEnter();
        }
        fm.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(containerId, (Fragment) to, tag)
                .hide(from)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    /**
     * The innermost fragment the user sees: the last shown, resumed fragment of the manager, or
     * of its children when it has a shown one.
     */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the fragment, then to its parents; true once one handles it.
     */
    static boolean dispatchBackPressedEvent(ISupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.onBackPressedSupport()) {
            return true;
        }
        Fragment parent = ((Fragment) fragment).getParentFragment();
        return parent instanceof ISupportFragment && dispatchBackPressedEvent((ISupportFragment) parent);
    }
}
