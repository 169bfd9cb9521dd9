/*
 * Tests how JsonResponseHandler turns failures into toasts and how HttpHelper.resolve rewrites
 * URLs. Direct onFailure calls check the toast for each code family. Real posts through HttpHelper
 * check the same toasts for live replies: a refused id, an unknown path, a non-JSON file and a
 * closed port. Tests that change shop.server set it back in finally, because the other tests post
 * to the live server.
 */
package net.renvavio.app.network;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.RequestParams;

import java.net.ServerSocket;

import net.renvavio.app.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class JsonResponseHandlerTest extends AppTestBase {

    /**
     * Success is ignored, so only failure handling is exercised.
     */
    private static class Handler extends JsonResponseHandler {
        @Override
        protected void onSuccess(String msg, JSONObject response) {
        }
    }

    private static void post(String path) {
        // The host is replaced by the local server, because AppTestBase set shop.server; only the
        // path and query matter.
        HttpHelper.asyncPost("https://www.shop.example" + path, new RequestParams(), new Handler());
    }

    @Test
    public void eachCodeFamilyHasItsToast() {
        // Each row is a code, a server message and the expected toast: 10000 asks for login, 1003
        // shows the server's own message, and 2404 shows code=404.
        String[][] cases = {{"10000", "x", "请登录"}, {"1003", "验证码错误", "验证码错误"}, {"2404", "x", "服务器出错(code=404)"},
                {"3001", "x", "网络异常，请检查网络!"}, {"4001", "x", "系统异常"}, {"5001", "x", "501系统异常"}};
        for (String[] c : cases) {
            // Called directly, with no throwable.
            new Handler().onFailure(c[0], c[1], null);
            assertEquals(c[2], toast());
        }
    }

    @Test
    public void serverRefusalsAndBrokenRepliesReachTheToast() {
        // The server refuses this id with its own message, and that message becomes the toast.
        post("/webapi/goods/getDetail.do?id=1");
        idleUntil(() -> "商品不存在".equals(toast()));
        // An unknown path gives HTTP 404, which is toasted as code=404.
        post("/webapi/none.do");
        idleUntil(() -> "服务器出错(code=404)".equals(toast()));
        // A PNG reply is not JSON, which ends in the system error toast.
        post("/webapi/img/shoe1.png");
        idleUntil(() -> "系统异常".equals(toast()));
    }

    @Test
    public void stoppedServerIsANetworkFault() throws Exception {
        int closed;
        // Binding port 0 and closing at once gives a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("shop.server", "http://127.0.0.1:" + closed);
        try {
            post("/webapi/goods/getDetail.do");
            idleUntil(() -> "网络异常，请检查网络!".equals(toast()));
        } finally {
            // Restored even if the wait fails, since the later tests post to the live server.
            System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        }
    }

    @Test
    public void settingKeepsThePathAndUnsetKeepsTheUrl() {
        // The scheme and host are replaced by the server's, while the path and the query x=1 are
        // kept.
        assertEquals("http://127.0.0.1:" + server.port() + "/webapi/a.do?x=1", HttpHelper.resolve("https://www.shop.example/webapi/a.do?x=1"));
        // With the property unset, resolve returns the URL unchanged.
        System.clearProperty("shop.server");
        try {
            assertEquals("https://www.shop.example/webapi/a.do", HttpHelper.resolve("https://www.shop.example/webapi/a.do"));
        } finally {
            System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        }
    }
}
