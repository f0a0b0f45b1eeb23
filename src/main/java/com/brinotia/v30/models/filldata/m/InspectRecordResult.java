/*
 * Holds the inspection records returned by a list request. Each Record carries its database id,
 * fill time, fill and audit status strings and the filled items.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.ArrayList;
import java.util.List;

public class InspectRecordResult {
    public List<Record> data;

    public static class Record{

        public int id;
        /**
         * 填报时间
         */
        public String dayTime;

        /**
         * 填报状态
         */
        public String fillStatus;
        /**
         * 审核状态
         */
        public String auditFlag;
        /**
         * 填报数据项
         */
        public ArrayList<InspectFillBean.FillItemBean> data;

        /**
         * Sets only the time, the items and the fill status, so id stays 0 and auditFlag stays
         * null.
         */
        public Record(String date, ArrayList<InspectFillBean.FillItemBean> data, String fillStatus) {
            dayTime = date;
            this.data = data;
            this.fillStatus = fillStatus;
        }
    }
}
