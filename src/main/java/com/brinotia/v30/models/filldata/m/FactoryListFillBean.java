package com.brinotia.v30.models.filldata.m;

import java.util.List;

/**
 * Factory list for the inspection fill screens. name is shown in the factory switch, and attr6 is
 * the factory's table that fill data and records are read from.
 */
public class FactoryListFillBean {
    public List<FactoryInfo> list;

    public static class FactoryInfo {
        public String name;
        public String attr6;
    }
}
