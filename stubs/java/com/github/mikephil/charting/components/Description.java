/*
 * Stands for MPAndroidChart's Description: the chart's small caption. Every chart here blanks or
 * disables it, so it is never drawn and its text is not kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
