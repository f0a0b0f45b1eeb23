/*
 * Data holder for a list of factories, each carrying an ID and a name.
 */
package com.brinotia.v30.models.main.m;

import java.util.List;

public class FactoryListModel {
    public List<FactoryListBean> factoryList;

    public static class FactoryListBean {
        public String factoryId;
        public String name;
    }
}
