/*
 * HttpClient detects this type and writes the body to dir/fileName instead of reading it as text.
 */
package http;

/**
 * A download callback: the body is saved as dir/fileName and that File goes to onResponse.
 */
public abstract class ResponseCallback extends ResultCallback {
    public final String dir;
    public final String fileName;

    public ResponseCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }
}
