/*
 * Holds two point series, both parsed as BodCodRet, under the keys CN and CP.
 */
package com.brinotia.v30.models.analysis.m;

import java.util.List;

public class CNPRet {
    public List<BodCodRet> CN;
    public List<BodCodRet> CP;
}
