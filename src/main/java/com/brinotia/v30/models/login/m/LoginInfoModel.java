/*
 * Data holder for a login response: a flag string plus a nested UserBean with the user's factory
 * id and name, user id, image, login name, stored password and sex code.
 */
package com.brinotia.v30.models.login.m;

public class LoginInfoModel {

    public UserBean userBean;
    public String flag;

    public static class UserBean {

        public int factoryId;
        public String factoryName;
        public int userId;
        public String userImage;
        public String userLoginName;
        public String userPwd;
        public int userSex;
    }
}
