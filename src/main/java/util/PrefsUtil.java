/*
 * Wraps one private SharedPreferences file, a tolerant parser for the {code, msg, data} envelope,
 * URL file-name helpers and thin API wrappers. Each API call appends its name to API, sends the
 * fields through HttpClient and leaves the result to the callback, which receives it on the main
 * thread.
 */
package util;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import http.HttpClient;
import http.HttpRequest;
import http.ResponseCallback;
import http.ResultCallback;
import model.ApiResponse;
import okhttp3.Request;

/**
 * String preferences, the API envelope parser, URL file names and the API calls made without a
 * URL of their own.
 */
public class PrefsUtil {
    /**
     * Base of every API URL; each call appends its endpoint name, e.g. API + "getUserInfo".
     */
    static final String API = "https://www.melvotra.example/MmOPEZoLHr.php/api/";

    public static String getString(Context context, String key, String def) {
        // All keys live in the single private file named "melvotra".
        return context.getSharedPreferences("melvotra", Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("melvotra", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The "school" pref ("" when unset). */
    public static String getSchool(Context context) {
        return getString(context, "school", "");
    }

    /** Parses {code, msg, data}; data that is JSON is kept as its JSON text. Unparsable text gives code -1. */
    public static ApiResponse parseResponse(String text) {
        ApiResponse response = new ApiResponse();
        try {
            JSONObject json = new JSONObject(text);
            // A missing or non-numeric code gives -1, the same as unparsable text.
            response.code = json.optInt("code", -1);
            response.message = json.optString("msg", "");
            Object data = json.opt("data");
            // An object or array becomes its JSON text and a number or boolean its string form;
            // missing data or a JSON null becomes empty.
            response.data = data == null || data == JSONObject.NULL ? "" : data.toString();
        } catch (Exception e) {
            response.code = -1;
        }
        return response;
    }

    /** The last path segment of the URL ("a.mp3" for ".../music/a.mp3?x"); "" if there is none. */
    public static String fileNameFromUrl(String url) {
        try {
            // getPath drops the query: for .../music/a.mp3?x the path ends in /music/a.mp3 and the
            // last slash is followed by a.mp3. A path ending in / returns empty.
            String path = new URL(url).getPath();
            int i = path.lastIndexOf('/');
            if (i != -1 && i < path.length() - 1) {
                return path.substring(i + 1);
            }
        } catch (Exception e) {
            // an invalid URL yields an empty file name
        }
        return "";
    }

    /** The extension of the URL's file name with its dot (".jpg"); "" if there is none. */
    public static String getExtension(String url) {
        String name = fileNameFromUrl(url);
        // Only the last dot counts, so a.tar.gz gives .gz.
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i);
    }

    /** Token check / account info: POST getUserInfo {token}. */
    public static void fetchUserInfo(String token, ResultCallback cb) {
        post("getUserInfo", cb, "token", token);
    }

    /** Videos of a category: POST getVideoList {type, code, school}. */
    public static void fetchVideos(String type, String code, String school, ResultCallback cb) {
        post("getVideoList", cb, "type", type, "code", code, "school", school);
    }

    /** Removes a share: POST delShare {id}. */
    public static void deleteRemote(String id, ResultCallback cb) {
        post("delShare", cb, "id", id);
    }

    /** Uploads a file: multipart POST uploadFile {file, index}; reply data {fullurl, index}. */
    public static void uploadFile(File file, int index, ResultCallback cb) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("index", "" + index);
        // A one-file list makes HttpRequest send multipart, with index as a form field placed
        // before the file part.
        new HttpClient(new HttpRequest(API + "uploadFile", form, null, Collections.singletonList(file))).execute(cb);
    }

    /** GETs url into the callback's dir/fileName. */
    public static void download(String url, ResponseCallback cb) {
        // HttpClient saves the body to the callback's dir/fileName because the callback is a
        // ResponseCallback.
        new HttpClient(new Request.Builder().url(url).get().build()).execute(cb);
    }

    static void post(String name, ResultCallback cb, String... fields) {
        Map<String, String> form = new LinkedHashMap<>();
        // fields must be key, value pairs: an odd count throws, and a repeated key keeps its last
        // value.
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        new HttpClient(new HttpRequest(API + name, form, null, null)).execute(cb);
    }
}
