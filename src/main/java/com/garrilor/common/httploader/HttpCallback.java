/*
 * Receives the body of a finished request, or a bare failure signal.
 */
package com.garrilor.common.httploader;

public interface HttpCallback<T> {
    void onSucess(T body);

    void onError();
}
