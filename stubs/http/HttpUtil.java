// Stand-in for Bugly's ATTA poster: posts the SLA batch JSON with the given headers to the
// stand-in receiver and returns the HTTP code and the response body.
package http;

import android.util.Pair;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtil {
    public final int kind;

    public HttpUtil(int kind) {
        this.kind = kind;
    }

    public static Pair<Integer, String> post(String json, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://www.crash-report.example/atta/batch").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Pair<>(code, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
