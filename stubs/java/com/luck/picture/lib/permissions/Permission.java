// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the answer for one runtime permission.
package com.luck.picture.lib.permissions;

public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
