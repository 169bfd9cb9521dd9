package net.renvavio.app;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    private static TextView tv;
    private static Toast toast;
    private static Handler handler;

    /**
     * Must run before showToast or showDefaultToast; tv, toast and handler stay null until then.
     */
    public static void init(Context context) {
        View view = View.inflate(context, R.layout.view_toast, null);
        tv = (TextView) view.findViewById(R.id.tv_title);

        toast = new Toast(context);
        // 设置显示的时间, 其实toast只有两个值: LENGTH_SHORT 和 LENGTH_LONG
        toast.setDuration(Toast.LENGTH_SHORT);
        // 设置toast显示的view视图; 也可以设置文本: makeText
        toast.setView(view);

        handler = new Handler(context.getMainLooper());
    }

    public static void showToast(final String string) {

        // Posting to the main thread's handler lets any thread call this. The single Toast is
        // reused, so a new message replaces the text of the current one.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tv.setText(string);
                toast.show();
            }
        });

    }

    public static void showDefaultToast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                tv.setText("敬请期待！");
                toast.show();
            }
        });
    }
}
