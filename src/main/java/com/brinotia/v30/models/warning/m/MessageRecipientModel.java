/*
 * Response shape for the SMS recipients: a list of entries that carry only a name.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

/**
 * 短信记录--接收人列表
 */
public class MessageRecipientModel {

    public List<DataBean> data;


    public static class DataBean {

        public String name;//接收人名字
    }
}
