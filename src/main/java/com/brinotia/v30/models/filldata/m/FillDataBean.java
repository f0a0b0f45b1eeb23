/*
 * Holds one node of a fill-data menu tree: an id, a display title, the parent's id and a list of
 * child nodes. TreeParser links a flat list of these nodes by reading getId and getParentId, and
 * gives each node its children through setChildren. The node is Parcelable, so a whole tree can
 * pass between Android components, with the child list written after the node's own fields.
 */
package com.brinotia.v30.models.filldata.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinotia.v30.utils.TreeParser;

import java.util.ArrayList;
import java.util.List;

public class FillDataBean implements TreeParser.TreeEntity<FillDataBean>,Parcelable {
    public String id;
    public String title;
    public String parentId;
    public List<FillDataBean> childList;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public void setChildren(List<FillDataBean> children) {
        this.childList = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.parentId);
        dest.writeList(this.childList);
    }

    public FillDataBean() {
    }

    protected FillDataBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.parentId = in.readString();
        // The list is created here so readList has a list to fill, which means childList is never
        // null after unparceling. Reads follow the write order of writeToParcel: id, title,
        // parentId, then children.
        this.childList = new ArrayList<FillDataBean>();
        in.readList(this.childList, FillDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FillDataBean> CREATOR = new Parcelable.Creator<FillDataBean>() {
        @Override
        public FillDataBean createFromParcel(Parcel source) {
            return new FillDataBean(source);
        }

        @Override
        public FillDataBean[] newArray(int size) {
            return new FillDataBean[size];
        }
    };
}
