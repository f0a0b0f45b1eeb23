/*
 * Holds the workshop list response; each entry gives the id, name, description and panorama image
 * URL that the activity uses.
 */
package com.brinotia.v30.models.monitor_pano.m;

import java.util.List;

public class WorkShopModel {

    public List<WorkShopListBean> workShopList;

    public static class WorkShopListBean {
        public String manageId;
        public String name;
        public String describe;
        public String imageUrl;
    }
}
