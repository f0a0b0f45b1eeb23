/*
 * Holds three float readings, a maximum, a minimum and an average, filled from keys of the same
 * names.
 */
package com.brinotia.v30.models.analysis.m;

public class GaugeRet {
    public float maxval;
    public float minval;
    public float avgval;
}
