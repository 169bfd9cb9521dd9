package net.renvavio.app.network;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.net.URI;

import net.renvavio.app.Constants;

/**
 * 网络请求. The system property shop.server (scheme and host, such as http://127.0.0.1:8090),
 * where set, replaces the scheme and host of every request URL and keeps its path.
 */
public class HttpHelper {
    private static AsyncHttpClient client;

    public static void init(Context context) {
        client = new AsyncHttpClient();
        client.setConnectTimeout(Constants.Config.ConnectTimeout);
        client.setResponseTimeout(Constants.Config.ReadTimeout);
    }

    public static String resolve(String url) {
        String server = System.getProperty("shop.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        URI uri = URI.create(url);
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public static void asyncPost(String url, RequestParams params, JsonResponseHandler handler) {
        params.setContentEncoding(Constants.Config.DefaultCharset);
        handler.setCharset(Constants.Config.DefaultCharset);
        // A thread without a looper, such as one reporting its crash, gets its reply on a pool thread.
        handler.setUsePoolThread(Looper.myLooper() == null);
        client.post(resolve(url), params, handler);
    }

    /**
     * Posts to the @HttpUrl of the handler's result type.
     */
    public static <T> void asyncPost(RequestParams params, GsonResponseHandler<T> handler) {
        asyncPost(handler.getResultClass().getAnnotation(HttpUrl.class).value(), params, handler);
    }
}
