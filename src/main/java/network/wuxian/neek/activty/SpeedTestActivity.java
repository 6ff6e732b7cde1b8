/*
 * Measures download speed by streaming the server's speedtest resource on a background thread and
 * reporting progress and the average on screen. start bumps run and spawns download with that id.
 * download sends snapshots through post, which runs them on the UI thread only while their id is
 * still current and the activity is alive. A newer start or onDestroy changes run, which ends the
 * older loop and drops its queued updates.
 */
package network.wuxian.neek.activty;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.InputStream;

import network.wuxian.neek.R;
import network.wuxian.neek.base.BaseActivity;
import network.wuxian.neek.entity.ApiConfig;
import network.wuxian.neek.entity.Info;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SpeedTestActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.btnStart)
    Button btnStart;

    private final OkHttpClient client = new OkHttpClient();
    // Only the newest run may update the screen; results of older runs are dropped.
    private volatile int run;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("网络测速");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        btnStart.setOnClickListener(v -> start());
        start();
    }

    private void start() {
        int id = ++run;
        tvResult.setText("测速中…");
        new Thread(() -> download(id)).start();
    }

    private void download(int id) {
        long begin = System.currentTimeMillis();
        Request request = new Request.Builder().url(ApiConfig.baseUrl + "speedtest").build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            Info info = new Info();
            // contentLength is -1 when the response declares no length; the total then shows as 0
            // KB.
            info.totalByte = (int) response.body().contentLength();
            InputStream in = response.body().byteStream();
            byte[] buf = new byte[8192];
            long lastPost = 0;
            // The loop compares id with run on every chunk, so a newer start or onDestroy stops
            // reading early. The partial average is still built, but post discards it.
            for (int n; (n = in.read(buf)) != -1 && id == run; ) {
                info.hadfinishByte += n;
                info.speed = speed(info.hadfinishByte, begin);
                long now = System.currentTimeMillis();
                // lastPost starts at 0, so the first chunk is always shown. After that, at most
                // one update every 200 ms reaches the UI thread.
                if (now - lastPost >= 200) {
                    lastPost = now;
                    // A fresh copy is posted because the worker keeps changing info while the UI
                    // thread reads it.
                    Info copy = new Info();
                    copy.hadfinishByte = info.hadfinishByte;
                    copy.totalByte = info.totalByte;
                    copy.speed = info.speed;
                    post(id, () -> showProgress(copy));
                }
            }
            String average = "平均下载速度：" + format(speed(info.hadfinishByte, begin));
            post(id, () -> finishRun(average));
        } catch (Exception e) {
            // Network errors, non-2xx codes and stream failures all end in the same failure text.
            post(id, () -> finishRun("测速失败"));
        }
    }

    private static double speed(long bytes, long begin) {
        // The result is in KB per second, with elapsed time held at 1 ms or more to avoid dividing
        // by zero. For example, 2,048,000 bytes in 4000 ms is 2000 KB over 4 s, or 500 KB/s.
        return bytes / 1024.0 / (Math.max(System.currentTimeMillis() - begin, 1) / 1000.0);
    }

    // Same format as the home screen's traffic text.
    private static String format(double kbs) {
        float v = (float) kbs;
        // Above 1000 KB/s the value is divided by 1024 and shown in MB/s. For example, 1536
        // becomes "1.5 MB/s", while 500 stays "500.0 KB/s".
        return v > 1000 ? String.format("%.1f", v / 1024f) + " MB/s" : String.format("%.1f", v) + " KB/s";
    }

    private void post(int id, Runnable action) {
        runOnUiThread(() -> {
            if (id == run && !isDestroyed()) {
                action.run();
            }
        });
    }

    private void showProgress(Info info) {
        tvResult.setText("已下载：" + info.hadfinishByte / 1024 + " KB / " + info.totalByte / 1024 + " KB"
                + "\n当前速度：" + format(info.speed));
    }

    private void finishRun(String text) {
        tvResult.setText(text);
        btnStart.setText("重新测速");
    }

    @Override
    protected void onDestroy() {
        // Advancing run ends the running download loop and makes post drop anything already
        // queued.
        run++;
        super.onDestroy();
    }
}
