package com.garrilor.chartlibrary;

public final class R {

    public static final class id {
        public static final int tvContent = 2131297258;
    }

    public static final class layout {
        public static final int layout_line_markview = 2131427543;
    }

    public static final class string {
        public static final int app_name = 2131689511;
    }
}
