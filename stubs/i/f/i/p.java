/** Stand-in for the RxHttp library's form POST request (not served by any registry): posts form fields with OkHttp, with a fallback cache. */
package i.f.i;

import android.util.Log;

import i.e_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import network.wuxian.neek.entity.ApiConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

public class p extends r {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final String url;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private p(String url) {
        this.url = url;
    }

    public static p n(String path) {
        return new p(ApiConfig.baseUrl + path);
    }

    public p d(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * segmentPrint is ignored here; RxHttp uses it to split long log output into pieces, while
     * this stub logs each body in one Log.d call.
     */
    public static void p(boolean on, boolean segmentPrint) {
        debug = on;
    }

    @Override
    String body() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
            if (!e_2.excludedKeys.contains(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        File cached = e_2.dir == null ? null : new File(e_2.dir, ByteString.encodeUtf8(key.toString()).md5().hex());
        if (debug) Log.d("HTTP", "POST " + url + " " + fields);
        String text;
        try (Response res = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            text = res.body().string();
            if (debug) Log.d("HTTP", res.code() + " " + url + " " + text);
            if (!res.isSuccessful()) throw new IllegalStateException("HTTP " + res.code() + " " + url);
        } catch (IOException e) {
            if (cached == null || !cached.exists()) throw e;
            return new String(Files.readAllBytes(cached.toPath()), "UTF-8");
        }
        // Once the folder reaches maxSize, nothing new is written and old files stay; RxHttp's
        // disk cache evicts the least recently used entries instead.
        if (cached != null && folderSize(e_2.dir) < e_2.maxSize) {
            e_2.dir.mkdirs();
            Files.write(cached.toPath(), text.getBytes("UTF-8"));
        }
        return text;
    }

    private static long folderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) size += f.length();
        return size;
    }
}
