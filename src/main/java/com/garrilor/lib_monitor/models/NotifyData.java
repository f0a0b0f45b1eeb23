/*
 * Holds a mode, a time and a list of named entries.
 */
package com.garrilor.lib_monitor.models;

public class NotifyData {
    public int interruptmode;
    public long time;
    /**
     * This is fully qualified because the nested List hides java.util.List here.
     */
    public java.util.List<List> list;

    public static class List {
        public String name;
        public String imgPath;
        public String value = "0";
        public String on;
        public String off;
    }
}
