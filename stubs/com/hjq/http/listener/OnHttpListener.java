// Stand-in for EasyHttp's OnHttpListener (com.hjq.http, not served by any registry): written from the app's callers.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * The outcome of a request, on the main thread: onStart, then onSucceed or onFail, then onEnd.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
