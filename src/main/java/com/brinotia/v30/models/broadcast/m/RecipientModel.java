/*
 * Recipients as id and name pairs, filling the sender and recipient pickers.
 */
package com.brinotia.v30.models.broadcast.m;

import java.util.List;

public class RecipientModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
    }
}
