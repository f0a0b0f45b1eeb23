/*
 * Generic one-method listener that hands a single value of type T to onCallback.
 */
package com.brinotia.v30.callback;

public interface Callback<T> {

    void onCallback(T t);

}
