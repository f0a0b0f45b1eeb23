/*
 * Profile returned for a logged-in user: id, names, image, description, and nested company and
 * department records. LoginPresenter rejects a response in which dept or cmpy is null. It then
 * copies the department id and type, the company id and name, the user id and the image into
 * SPHelper.
 */
package com.brinotia.v30.models.login.m;

public class UserInfoBean {

    public CmpyBean cmpy;
    public DeptBean dept;
    public String description;
    public String id;
    public String image;
    public String name;
    public String username;

    public static class CmpyBean {

        public String cmpyId;
        public String cmpyName;
    }

    public static class DeptBean {

        public String deptId;
        public String deptName;
        public String deptType;

        @Override
        public String toString() {
            return "DeptBean{" +
                    "deptId='" + deptId + '\'' +
                    ", deptName='" + deptName + '\'' +
                    ", deptType='" + deptType + '\'' +
                    '}';
        }
    }
}
