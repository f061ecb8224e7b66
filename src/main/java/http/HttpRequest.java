/*
 * Holds a POST's url, form fields, headers and file list, and build turns them into an okhttp
 * Request.
 */
package http;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST: form fields (multipart when files are given, each as part "file") and headers.
 */
public class HttpRequest {
    public final String url;
    public final Map<String, String> form;
    public final Map<String, String> headers;
    public final List files;

    public HttpRequest(String url, Map form, Map headers, List files) {
        this.url = url;
        this.form = form;
        this.headers = headers;
        this.files = files;
    }

    /** The okhttp request. */
    public Request build() {
        RequestBody body;
        // A non-empty file list switches the body to multipart/form-data: every form field comes
        // first, then each file as its own part named "file" and sent as application/octet-stream.
        // The list items must be File objects or the cast throws.
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (form != null) {
                for (Map.Entry<String, String> e : form.entrySet()) multipartBuilder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Object f : files) {
                File file = (File) f;
                multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipartBuilder.build();
        } else {
            // Without files the fields are sent as a url-encoded form, which is empty when form is
            // null.
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (form != null) {
                for (Map.Entry<String, String> e : form.entrySet()) formBuilder.add(e.getKey(), e.getValue());
            }
            body = formBuilder.build();
        }
        Request.Builder requestBuilder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            // header() replaces any earlier value of the same name, so each map key yields exactly
            // one header.
            for (Map.Entry<String, String> e : headers.entrySet()) requestBuilder.header(e.getKey(), e.getValue());
        }
        return requestBuilder.build();
    }
}
