package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rxhttp.RxHttpPlugins;

/**
 * Replacement for RxHttp's request builder (rxhttp.wrapper.param.RxHttp), written for this
 * project: a GET with URL-encoded query parameters over HttpURLConnection on Schedulers.io(), its
 * JSON body read into a class by Gson, or its body written to a file. An HTTP status of 400 or more,
 * bad JSON or an I/O failure reaches onError.
 */
public class RxHttp {

    private final StringBuilder url;

    private RxHttp(String url) {
        this.url = new StringBuilder(url);
    }

    /** A GET request to the URL (RxHttpPlugins' base URL override applies when sent). */
    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Adds a query parameter; the value is URL-encoded as String.valueOf(value). */
    public RxHttp add(String key, Object value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(key)).append('=').append(encode(String.valueOf(value)));
        return this;
    }

    /** Emits the JSON body read into the class. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = connect();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = new Gson().fromJson(reader, type);
                if (result == null) {
                    throw new IOException("empty body from " + connection.getURL());
                }
                return result;
            } finally {
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Writes the body to destPath (making its folders) and emits that path; a failed download leaves no file. */
    public Observable<String> asDownload(String destPath) {
        return Observable.fromCallable(() -> {
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            HttpURLConnection connection = connect();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
                throw e;
            } finally {
                connection.disconnect();
            }
            return destPath;
        }).subscribeOn(Schedulers.io());
    }

    private HttpURLConnection connect() throws IOException {
        URL target = new URL(RxHttpPlugins.applyBaseUrl(url.toString()));
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(30_000);
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + target);
        }
        return connection;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
