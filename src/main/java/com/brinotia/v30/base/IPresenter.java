/*
 * Contract requiring presenters to implement a single onDestroy teardown callback.
 */
package com.brinotia.v30.base;

public interface IPresenter {
    public void onDestroy();
}
