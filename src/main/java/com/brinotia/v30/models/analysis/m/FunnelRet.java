/*
 * Gson model of a maximum, minimum and average, as strings, for three groups told apart by the n,
 * p and c suffixes.
 */
package com.brinotia.v30.models.analysis.m;

public class FunnelRet {
    public String maxn;
    public String minn;
    public String avgn;

    public String maxp;
    public String minp;
    public String avgp;

    public String maxc;
    public String minc;
    public String avgc;
}
