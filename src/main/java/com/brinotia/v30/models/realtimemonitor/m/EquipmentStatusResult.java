/*
 * Holds a status response: a code and message, plus nested data giving a condition and reason.
 */
package com.brinotia.v30.models.realtimemonitor.m;

public class EquipmentStatusResult {

    public int code;
    public String msg;
    public Data data;

    public static class Data {

        public String credept;
        public int condition;
        public String reason;

    }
}
