/*
 * Simple pair of an index label and its value, both strings, set through the constructor.
 */
package com.brinotia.v30.models.analysis.m;

public class IndexDataBean {
    public String index;
    public String value;

    public IndexDataBean(String index, String value) {
        this.index = index;
        this.value = value;
    }
}
