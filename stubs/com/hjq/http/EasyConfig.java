// Stand-in for EasyHttp's configuration (com.hjq.http, not served by any registry): written from the app's callers.
package com.hjq.http;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    static OkHttpClient client;
    static String server;

    /**
     * The client that sends every request, and the server address that each request's path follows.
     */
    public static void init(OkHttpClient client, String server) {
        EasyConfig.client = client;
        EasyConfig.server = server;
    }
}
