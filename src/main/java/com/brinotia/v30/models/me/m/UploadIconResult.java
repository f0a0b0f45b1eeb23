/*
 * Holds the file-upload reply; MePresenter forwards data to uploadIconPath.
 */
package com.brinotia.v30.models.me.m;

public class UploadIconResult {
    public String data;

    public String message;
    public boolean rel;
    public int status;

}
