/*
 * Base of every HTTP callback; HttpClient.deliver calls exactly one of its two methods per
 * request, on the main thread.
 */
package http;

/**
 * Result of an HTTP call, delivered on the main thread: the response body text (or, for a
 * {@link ResponseCallback}, the saved File), or the failure.
 */
public abstract class ResultCallback {
    /** id is the HTTP status code; response is the body String (a File for ResponseCallback). */
    public abstract void onResponse(int id, Object response);

    public abstract void onError(Exception e);
}
