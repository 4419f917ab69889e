package com.ixsalix.huixinxuan.net.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 * Uploads a picture (sent as multipart); the answer is the address under which the server keeps it.
 */
public class UploadImageApi implements IRequestApi {
    private File image;

    @Override
    public String getApi() {
        return "api/upload/image";
    }

    /**
     * Returns this so the request can be built in one chain.
     */
    public UploadImageApi setImage(File image) {
        this.image = image;
        return this;
    }
}
