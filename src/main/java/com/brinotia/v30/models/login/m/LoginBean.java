/*
 * Holds the login credentials together with a fixed type value of "android".
 */
package com.brinotia.v30.models.login.m;

public class LoginBean {

    String type = "android";
    String username;
    String password;


    public LoginBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

}
