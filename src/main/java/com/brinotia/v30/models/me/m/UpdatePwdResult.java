/*
 * Holds the password-change reply: status code, success flag and message.
 */
package com.brinotia.v30.models.me.m;

public class UpdatePwdResult {
    public int code;
    /**
     * 修改成功即返回true，失败返回false
     */
    public boolean data;
    public String msg;
}
