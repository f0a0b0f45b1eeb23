/*
 * Holds the monitoring tab-list response: each nested List entry describes one tab, and
 * MonitorPresenter shows the entries and reads the first one's monitorManageId to load its
 * configuration.
 */
package com.brinotia.v30.models.monitor.m;

/**
 * 工艺监控标题栏数据对象
 */
public class MonitorPlantTabsModel {

    /**
     * The nested type is itself named List, so the outer collection must spell out java.util.List.
     */
    public java.util.List<List> list;

    public static class List {
        public int monitorManageId;
        public int factoryId;
        public String monitorManageName;
        public int monitorManageWidth;
        public int monitorManageHeight;
        public String monitorManageBgUrl;
        public int sCmpy;
        public int sDept;
        public int sFlag;
        public String sModifyTime;
        public int sCreateUserId;
        public String sCreateTime;
        public int sModifyUserId;
        public String monitorManageTimeOut;
    }
}
