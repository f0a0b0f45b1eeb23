/*
 * A three-level tree in which each level carries id, name and parent id. The two lower levels also
 * carry a type, and the leaves' children list is untyped.
 * MessageConfigDetailPresenter.loadRecipient uses only the first root's children.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class MessageWarningRecipient {


    public String id;
    public String orgName;
    public String parentId;
    public List<ChildrenBeanX> children;


    public static class ChildrenBeanX {

        public String id;
        public String orgName;
        public String orgType;
        public String parentId;
        public List<ChildrenBean> children;



        public static class ChildrenBean {

            public String id;
            public String orgName;//接收人名字
            public String orgType;
            public String parentId;
            public List<?> children;

            }

    }




}
