/*
 * Filled by PrefsUtil.parseResponse; message and data start empty, so they are not null after a
 * failed parse.
 */
package model;

/**
 * The API envelope {code, msg, data}; data is kept as text (JSON text when it is JSON).
 */
public class ApiResponse {
    public int code;
    /** JSON msg. */
    public String message = "";
    /** JSON data. */
    public String data = "";
}
