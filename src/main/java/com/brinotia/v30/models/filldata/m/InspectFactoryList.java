/*
 * Response shape for a list of entries, each with a name and attr6.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.List;

public class InspectFactoryList {
    public List<ListBean> list;

    public static class ListBean {
        public String attr6;
        public String name;
    }
}
