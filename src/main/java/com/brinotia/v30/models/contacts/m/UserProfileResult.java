/*
 * Response of the user-info request: a code and a message, plus the profile fields that
 * UserProfileActivity displays.
 */
package com.brinotia.v30.models.contacts.m;

public class UserProfileResult {

    public int code;
    public String msg;
    public UserInfo data;

    public static class UserInfo {

        public String description;
        public String tel_phone;
        public String name;
        public String dept_full_name;
        public String user_img;
    }
}
