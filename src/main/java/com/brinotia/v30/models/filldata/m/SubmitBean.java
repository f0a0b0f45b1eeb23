/*
 * Holds the submit reply's flag; presenters count a submit as done only when it equals "true".
 */
package com.brinotia.v30.models.filldata.m;

public class SubmitBean {
    public String flag;
}
