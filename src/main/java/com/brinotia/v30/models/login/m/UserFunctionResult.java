/*
 * Result holder with one nested Cd object of fourteen string fields. No code in this document
 * reads these fields, so their values and meaning are not set here.
 */
package com.brinotia.v30.models.login.m;

public class UserFunctionResult {

    public Cd cd;

    public static class Cd {

        public String bbzs;
        public String ycbj;
        public String scrb;
        public String yybb;
        public String spjk;
        public String cljg;
        public String sjfx;
        public String zjxt;
        public String sjtb;
        public String gzsb;
        public String czgl;
        public String ywgl;
        public String sssj;
        public String sjt;
    }
}
