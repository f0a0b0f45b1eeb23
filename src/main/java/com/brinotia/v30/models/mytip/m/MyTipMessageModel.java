/*
 * Holds the parsed message response: a list of entries, each with goal text, time and content.
 */
package com.brinotia.v30.models.mytip.m;

import java.util.List;

public class MyTipMessageModel {
    public List<MytipMessage> list;

    public static class MytipMessage {
        public String goalText;
        public String time;
        public String msgContent;
    }
}
