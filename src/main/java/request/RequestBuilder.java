/*
 * Builds an HttpClient for a GET of url; url must be set before build is called.
 */
package request;

import http.HttpClient;

import okhttp3.Request;

/**
 * A GET of {@link #url}.
 */
public class RequestBuilder {
    public String url;

    public HttpClient build() {
        return new HttpClient(new Request.Builder().url(url).get().build());
    }
}
