/*
 * Holds the reply to saving an icon path: code, success flag, message.
 */
package com.brinotia.v30.models.me.m;

public class UploadIconPathResult {
    public int code;
    /**
     * 上传成功即返回true，失败返回false
     */
    public boolean data;
    public String msg;
}
