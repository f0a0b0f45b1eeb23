/*
 * Stands for MPAndroidChart's Easing: the name of the curve an animation is asked to follow.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
