/*
 * Stand-in for Fragmentation: what the activity and parent fragments ask of a fragment.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    /**
     * Whether the fragment is the one the user sees (shown, and its parents too).
     */
    boolean isSupportVisible();

    /**
     * Back press reaching this fragment; true if it handled it.
     */
    boolean onBackPressedSupport();
}
