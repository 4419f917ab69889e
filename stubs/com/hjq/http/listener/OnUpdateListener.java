// Stand-in for EasyHttp's OnUpdateListener (com.hjq.http, not served by any registry): written from the app's callers.
package com.hjq.http.listener;

/**
 * An upload's listener, told the percentage of the request body sent.
 */
public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onProgress(int progress);
}
