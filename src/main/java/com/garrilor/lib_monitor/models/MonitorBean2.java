/*
 * Holds two lists of location records for a monitor: content entries and pic entries. Both nested
 * classes share ids, an x/y location, flag and user fields, on/off strings and an image size.
 * PicBean adds field code, room, table, name and expression strings, plus a background string.
 */
package com.garrilor.lib_monitor.models;

import java.util.List;

public class MonitorBean2 {

    public List<ContentBean> content;
    public List<PicBean> pic;

    public static class ContentBean {
        public int monitorManageId;
        public int monitorId;
        public int monitorLocationId;
        public int monitorType;
        public float monitorLocationX;
        public float monitorLocationY;
        public int sFlag;
        public int sModifyUserId;
        public int sCreateUserId;
        public String monitorLocationName;
        public String monitorLocationOn;
        public String monitorLocationOff;
        public int monitorLocationType;
        /**
         * These image sizes are ints here but floats in PicBean, so the two classes cannot be
         * merged into one type without changing one of them.
         */
        public int monitorLocationImgWidth;
        public int monitorLocationImgHeight;
        public int monitorFieldType;
    }

    public static class PicBean {
        public int monitorManageId;
        public int monitorId;
        public int monitorLocationId;
        public int monitorType;
        public float monitorLocationX;
        public float monitorLocationY;
        public int sFlag;
        public int sModifyUserId;
        public int sCreateUserId;
        public String monitorLocationName;
        public String monitorLocationOn;
        public String monitorLocationOff;
        public int monitorLocationType;
        public int monitorFieldType;
        public String monitorFieldCode;
        public String monitorFieldRoomId;
        public String monitorFieldTable;
        public String monitorFieldName;
        public String monitorFieldExpress;
        public float monitorLocationImgWidth;
        public float monitorLocationImgHeight;
        public String monitorLocationBg;
    }
}
