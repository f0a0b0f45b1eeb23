/*
 * Describes a layout: a background setting, a list of left/top positions, and a list of
 * components. Each component has an image source, ids, a type, title and category, a config set, a
 * size relative to its parent, a drag size and a visibility flag.
 */
package com.garrilor.lib_monitor.models;

import java.util.List;

public class MonitorBean3 {
    public String backgroundSet;
    public List<Pos> pos;
    public List<Copymsg> copymsg;

    public static class Pos {
        public double left;
        public double top;
    }

    public static class Copymsg {
        public String imgprogramType;
        public String imgprogramId;
        public String imgsrc;
        public String imgid;
        public String imgtype;
        public String imgtitle;
        public String imgcategory;
        public ConfigSet configSet;
        public ChildToParentPercent childToParentPercent;
        public ImgDragSize imgDragSize;
        public boolean showComponent;

        public static class ConfigSet {
            public String marginSet;
            public String scaleSet;
            public String textbackgroundSet;

            /**
             * Font size is kept as a string, like the other config values.
             */
            public String fontColor;
            public String fontSize;
            public String fontContent;
            public String moniBeforeText;
            public String moniAfterText;
        }

        public static class ChildToParentPercent {
            /**
             * These are doubles relative to the parent, while ImgDragSize keeps its sizes as
             * strings.
             */
            public double wpercent;
            public double hpercent;
        }

        public static class ImgDragSize {
            public String imgWidth;
            public String imgHeight;
        }
    }
}
