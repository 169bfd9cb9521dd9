/*
 * Universal Image Loader downloader that passes each network image URL through HttpHelper.resolve
 * before the base class fetches it. Pictures therefore come from the same server as the requests.
 */
package net.renvavio.app.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import net.renvavio.app.network.HttpHelper;

/**
 * Fetches pictures from the same server as the app's requests (HttpHelper.resolve).
 */
public class FixedImageDownloader extends BaseImageDownloader {

    public FixedImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // Only network loads are rewritten; the base class sends other schemes elsewhere.
        return super.getStreamFromNetwork(HttpHelper.resolve(imageUri), extra);
    }
}
