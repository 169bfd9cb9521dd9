/*
 * Replaces the process-wide uncaught exception handler. On a crash it writes a report containing
 * the thread name and id, the app version, device build fields, the current customer id and the
 * stack trace. It posts the report to the push-message endpoint and then hands the exception to
 * the handler that was installed before. The thread and package steps are each guarded, so a
 * failure there is written into the report instead of stopping it.
 */
package net.renvavio.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import com.loopj.android.http.RequestParams;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.renvavio.app.network.HttpHelper;
import net.renvavio.app.network.JsonResponseHandler;

// 自定义异常处理:收集错误信息&发送错误报告
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured in the constructor, before SetHandle installs this handler, so the crash ends up
     * with whatever handler was the default before.
     */
    private final Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private final ZhaoApplication application;

    public ExceptionHandler(ZhaoApplication application) {
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    public static void SetHandle(ZhaoApplication application) {
        // Calling this again wraps the current ExceptionHandler in a new one, and the report would
        // then be uploaded once per layer.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(application));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The PrintWriter writes into stringWriter, whose buffer becomes the message parameter.
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);

        // 保存获取的线程信息
        try {
            pw.println("ThreadName:" + thread.getName());
            pw.println("ThreadId:" + thread.getId());
        } catch (Exception e) {
            e.printStackTrace(pw);
        }
        // 保存获取的软件信息
        try {
            PackageManager manager = application.getPackageManager();
            // Flags of 0 request only basic package info, which is enough for versionName and
            // versionCode.
            PackageInfo packageInfo = manager.getPackageInfo(
                    application.getPackageName(), 0);
            pw.println("VersionName:" + packageInfo.versionName);
            pw.println("VersionCode:" + packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace(pw);
        }
        // 保存获取的手机信息
        pw.println("VersionCodeName:" + Build.VERSION.CODENAME);
        pw.println("VersionIncremental:" + Build.VERSION.INCREMENTAL);
        pw.println("VersionRelease:" + Build.VERSION.RELEASE);
        pw.println("VersionSDKInt:" + Build.VERSION.SDK_INT);
        pw.println("Board:" + Build.BOARD);
        pw.println("Brand:" + Build.BRAND);
        pw.println("Model:" + Build.MODEL);
        pw.println("FingerPrint:" + Build.FINGERPRINT);
        pw.println("CustId:" + Constants.UserInfo.custId);

        // The stack trace comes last, after all the environment lines.
        ex.printStackTrace(pw);

        // 上传信息

        RequestParams rp = new RequestParams();
        rp.add("message", stringWriter.getBuffer().toString());
        rp.add("source", "Android");
        // The result is ignored, but the crash is passed on only once the upload has ended (the
        // request's own thread sends the finish message), or after the two timeouts.
        final CountDownLatch sent = new CountDownLatch(1);
        HttpHelper.asyncPost(Constants.Interfaces.PushMessage, rp, new JsonResponseHandler() {
            @Override
            protected void onSuccess(String msg, String response) throws Exception {
            }

            @Override
            protected void sendMessage(Message msg) {
                // Counting down before passing the message on releases the await as soon as the
                // handler sends its finish message.
                if (msg.what == FINISH_MESSAGE) {
                    sent.countDown();
                }
                super.sendMessage(msg);
            }
        });
        try {
            // If the wait times out or is interrupted, the report may still be in flight when the
            // previous handler runs.
            sent.await(Constants.Config.ConnectTimeout + Constants.Config.ReadTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        defaultExceptionHandler.uncaughtException(thread, ex);
    }
}
