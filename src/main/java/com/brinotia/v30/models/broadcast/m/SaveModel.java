/*
 * Reply to saving a new configuration; AddConfigPresenter accepts only status 200 as success.
 */
package com.brinotia.v30.models.broadcast.m;

public class SaveModel {

    public boolean rel;
    public int status;
}
