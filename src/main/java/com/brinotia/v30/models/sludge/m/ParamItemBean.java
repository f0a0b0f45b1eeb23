/*
 * Pairs a display name with an id as two public, mutable strings.
 */
package com.brinotia.v30.models.sludge.m;

public class ParamItemBean {
    public String paramName;
    public String paramId;

    public ParamItemBean(String paramName, String paramId) {
        this.paramName = paramName;
        this.paramId = paramId;
    }
}
