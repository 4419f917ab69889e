// Stand-in for EasyHttp (com.hjq.http), which no registry serves: written from the app's callers, on OkHttp and Gson.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends an API object to the configured server: its fields are the parameters (the query of a GET,
 * the form of a POST, multipart when one is a File). The JSON answer is read into the listener's
 * type; a non-2xx answer, a network error or a code other than 200 reaches onFail. Callbacks run on
 * the main thread, and none once the owner is destroyed.
 */
public final class EasyHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private final LifecycleOwner owner;
    private final boolean post;
    private IRequestApi api;

    private EasyHttp(LifecycleOwner owner, boolean post) {
        this.owner = owner;
        this.post = post;
    }

    public static EasyHttp get(LifecycleOwner owner) {
        return new EasyHttp(owner, false);
    }

    public static EasyHttp post(LifecycleOwner owner) {
        return new EasyHttp(owner, true);
    }

    public EasyHttp api(IRequestApi api) {
        this.api = api;
        return this;
    }

    public EasyHttp api(Class<? extends IRequestApi> type) {
        try {
            return api(type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <T> void request(OnHttpListener<T> listener) {
        Call call = EasyConfig.client.newCall(build(listener));
        listener.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> listener.onFail(e), listener, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url().encodedPath());
                    }
                    JsonElement json = JsonParser.parseString(response.body().string());
                    JsonObject envelope = json.getAsJsonObject();
                    // Unlike EasyHttp, where the request handler the app registers decides whether
                    // an answer succeeded, this stub itself fails any JSON answer whose code is
                    // not 200, using its msg as the message.
                    if (envelope.has("code") && envelope.get("code").getAsInt() != 200) {
                        throw new IOException(envelope.get("msg").getAsString());
                    }
                    T result = GSON.fromJson(json, resultType(listener));
                    onMain(() -> listener.onSucceed(result), listener, call);
                } catch (Exception e) {
                    onMain(() -> listener.onFail(e), listener, call);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void onMain(Runnable outcome, OnHttpListener<?> listener, Call call) {
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                outcome.run();
                listener.onEnd(call);
            }
        });
    }

    private Request build(OnHttpListener<?> listener) {
        HttpUrl.Builder url = HttpUrl.get(EasyConfig.server + api.getApi()).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasFile = false;
        try {
            for (Field field : api.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value == null) {
                    continue;
                }
                String name = field.getName();
                if (!post) {
                    url.addQueryParameter(name, String.valueOf(value));
                } else if (value instanceof File) {
                    hasFile = true;
                    File file = (File) value;
                    multipart.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
                } else {
                    form.add(name, String.valueOf(value));
                    multipart.addFormDataPart(name, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (post) {
            RequestBody body = hasFile ? multipart.build() : form.build();
            request.post(listener instanceof OnUpdateListener ? new Progress(body, (OnUpdateListener<?>) listener) : body);
        }
        return request.build();
    }

    /**
     * The type the listener was declared with, e.g. HttpData<List<Item>>.
     */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * A request body that tells its listener, on the main thread, each whole percentage written.
     */
    private final class Progress extends RequestBody {
        private final RequestBody body;
        private final OnUpdateListener<?> listener;

        Progress(RequestBody body, OnUpdateListener<?> listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int now = (int) (written * 100 / Math.max(total, 1));
                    if (now != percent) {
                        percent = now;
                        MAIN.post(() -> {
                            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                listener.onProgress(now);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
