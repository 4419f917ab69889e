// Stand-in for EasyHttp's IRequestApi (com.hjq.http, not served by any registry): written from the app's callers.
package com.hjq.http.config;

/**
 * A request: its path under the configured server; the object's own fields are its parameters.
 */
public interface IRequestApi {
    String getApi();
}
