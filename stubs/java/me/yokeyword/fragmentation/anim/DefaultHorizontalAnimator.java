/*
 * Stand-in for Fragmentation: a started fragment slides in from the right over the one it hides,
 * which slides out to the left; popping runs it backwards.
 */
package me.yokeyword.fragmentation.anim;

import com.brinotia.v30.R;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.fragmentation_h_fragment_enter, R.anim.fragmentation_h_fragment_exit,
                R.anim.fragmentation_h_fragment_pop_enter, R.anim.fragmentation_h_fragment_pop_exit);
    }
}
