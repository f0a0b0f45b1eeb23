/*
 * Holds a list of field entries. Each entry has a field name (zd), its description (zdsm) and a
 * data value, and every field has a getter and a setter.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.List;

public class NewFillDataListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String zd;
        private String zdsm;

        public String getZd() {
            return zd;
        }

        public void setZd(String zd) {
            this.zd = zd;
        }

        public String getZdsm() {
            return zdsm;
        }

        public void setZdsm(String zdsm) {
            this.zdsm = zdsm;
        }

        /**
         * Unlike zd and zdsm, data is public, so it can be read or set directly as well as through
         * its accessors.
         */
        public String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
