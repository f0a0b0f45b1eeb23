/*
 * Result of a login-status check: a numeric status plus a message.
 */
package com.brinotia.v30.models.main.m;

public class LoginStatusResult {
    public String msg;
    public int status;
}
