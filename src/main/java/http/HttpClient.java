/*
 * Sends an okhttp request asynchronously on a shared client and turns the reply into a body string
 * or, for a ResponseCallback, a saved file. It then posts either that result or the error back to
 * the main thread. execute enqueues the call, okhttp's callback thread runs onResponse, which may
 * call save, and every outcome ends in deliver.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one request in the background and hands the result to the callback on the main thread.
 */
public class HttpClient {
    /**
     * One client serves all instances, so every call shares its connection pool and dispatcher.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    public final Request request;

    public HttpClient(HttpRequest request) {
        this(request.build());
    }

    public HttpClient(Request request) {
        this.request = request;
    }

    /** Sends the request; a non-2xx reply is an error. */
    public void execute(final ResultCallback cb) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, 0, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status is thrown here so it reaches the catch and takes the same
                    // error path as a network failure; the try-with-resources closes the response
                    // either way.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    Object result = cb instanceof ResponseCallback ? save(r, (ResponseCallback) cb) : r.body().string();
                    deliver(cb, r.code(), result, null);
                } catch (Exception e) {
                    // Failures while reading the body or saving the file also land here and are
                    // sent as errors.
                    deliver(cb, 0, null, e);
                }
            }
        });
    }

    static File save(Response r, ResponseCallback cb) throws IOException {
        File dir = new File(cb.dir);
        dir.mkdirs();
        File file = new File(dir, cb.fileName);
        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        return file;
    }

    static void deliver(final ResultCallback cb, final int id, final Object result, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) cb.onError(e);
                else cb.onResponse(id, result);
            }
        });
    }
}
