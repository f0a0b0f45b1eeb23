/*
 * Response shape for the token request; LoginPresenter treats status 200 as success.
 */
package com.brinotia.v30.models.login.m;

public class LoginToken {

    public String data;
    public String message;
    public boolean rel;
    public int status;
}
