/*
 * Exercises the storage and network code the screens build on: DbHelper's project and shot tables,
 * PrefsUtil's response parsing, URL helpers and preferences, and HttpClient requests answered by
 * the local server. call runs one request and pumps the main looper until a callback arrives; post
 * and login build form requests on top of it. The HTTP test chains these steps: a teacher logs in
 * and shares a project under a fresh class code, attaches an image list, and a student then
 * fetches the share by that code.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import util.DbHelper;
import host.Host;
import http.HttpClient;
import http.HttpRequest;
import http.ResultCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import model.ApiResponse;
import model.ClipSettings;
import model.ImageItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.RequestBuilder;
import util.PrefsUtil;

/** The data layer the jobs rest on: the SQLite helper, PrefsUtil, and the HTTP layer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Base for the API calls below; login posts to another host under the same path.
     */
    private static final String API = "https://www.melvotra.example/MmOPEZoLHr.php/api/";
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an unsaved shot: imgId links it to a project row and sn is its position within that
     * project.
     */
    private static ImageItem shot(int project, int sn, String path) {
        ImageItem item = new ImageItem();
        item.imgId = project;
        item.sn = sn;
        item.imagePath = path;
        return item;
    }

    @Test
    public void dbHelperKeepsProjectsAndShots() {
        DbHelper db = new DbHelper(app);
        ClipSettings clip = new ClipSettings();
        clip.name = "我的工程";
        clip.ish = 1;
        clip.fps = 4;
        clip.username = "demouser";
        // insertMovie returns the new row id, which is then the key for updateMovie and getMovie.
        clip.id = db.insertMovie(clip);
        assertTrue(clip.id > 0);
        clip.name = "改名";
        clip.linkId = "12";
        // One row changed, matched on clip.id.
        assertEquals(1, db.updateMovie(clip));
        ClipSettings back = db.getMovie(clip.id);
        assertEquals("改名", back.name);
        assertEquals(4, back.fps);
        assertEquals("12", back.linkId);
        // An id with no row gives null, not an empty object.
        assertNull(db.getMovie(clip.id + 1000));

        for (int sn = 1; sn <= 3; sn++) assertTrue(db.insertItem(shot(clip.id, sn, "ext/" + sn + ".jpg")) > 0);
        // A shot of another project with the same sn 2, used to check that position shifts stay
        // within one project.
        db.insertItem(shot(clip.id + 1000, 2, "other.jpg"));
        ImageItem first = db.getItems("" + clip.id).get(0);
        // Shots after first's position move up one to free a slot: with sns 1, 2, 3 and first at
        // 1, the shots at 2 and 3 become 3 and 4, so 2 rows change.
        assertEquals(2, db.shiftPositionsAfter(first)); // room after a shot, as a copy is placed (HAL 10)
        // The copy takes the freed sn, first.sn + 1 = 2.
        db.insertItem(shot(clip.id, first.sn + 1, "ext/copy.jpg"));
        ArrayList<ImageItem> items = db.getItems("" + clip.id);
        // Rows come back in sn order, so the copy sits between the first shot and the old second
        // one.
        ImageItem copy = items.get(1);
        assertEquals("ext/copy.jpg", copy.imagePath);
        assertEquals("ext/2.jpg", items.get(2).imagePath);
        copy.recPath = "ext/voice.aac";
        assertEquals(1, db.update(copy));
        // With the first shot deleted, the copy and its voice clip become the first of the three
        // remaining rows.
        assertEquals(1, db.deleteItem("" + first.id));
        items = db.getItems("" + clip.id);
        assertEquals(3, items.size());
        assertEquals("ext/voice.aac", items.get(0).recPath);
        // The other project's shot still has sn 2 after the shift, so the shift touched only this
        // project's rows.
        assertEquals(2, db.getItems("" + (clip.id + 1000)).get(0).sn);
        db.close();
    }

    @Test
    public void prefsUtilRules() throws Exception {
        // A well-formed envelope: msg maps to message, and data is kept as raw JSON text and
        // parsed again here.
        ApiResponse r = PrefsUtil.parseResponse("{\"code\":200,\"msg\":\"登录成功\",\"data\":{\"token\":\"t1\"}}");
        assertEquals(200, r.code);
        assertEquals("登录成功", r.message);
        assertEquals("t1", new JSONObject(r.data).getString("token"));
        // A data value that isn't an object comes back as its text, here 5.
        assertEquals("5", PrefsUtil.parseResponse("{\"code\":200,\"msg\":\"\",\"data\":5}").data);
        // Input that isn't JSON gives code -1 instead of throwing.
        assertEquals(-1, PrefsUtil.parseResponse("<html>").code);

        // The name is the last path segment with the query string dropped.
        assertEquals("a.mp3", PrefsUtil.fileNameFromUrl("https://www.media-host.example/uploads/music/a.mp3?t=1"));
        // A URL ending in a slash gives an empty name, as does a relative path.
        assertEquals("", PrefsUtil.fileNameFromUrl("https://www.media-host.example/uploads/"));
        assertEquals("", PrefsUtil.fileNameFromUrl("uploads/a.mp3"));
        // Only the text from the last dot counts, so x.y.jpg gives .jpg, and a last segment with
        // no dot gives an empty string.
        assertEquals(".jpg", PrefsUtil.getExtension("https://www.melvotra.example/uploads/1/x.y.jpg"));
        assertEquals("", PrefsUtil.getExtension("https://www.melvotra.example/uploads/x"));

        PrefsUtil.putString(app, "isLogin", "1");
        assertEquals("1", PrefsUtil.getString(app, "isLogin", "0"));
        // A key that was never written returns the given default.
        assertEquals("0", PrefsUtil.getString(app, "isShare", "0"));
    }

    /** Runs the call; what reached the callback (an ApiResponse, or the Exception), which must run on the main thread. */
    private static Object call(HttpClient client) throws Exception {
        // The callbacks must run on the main looper, which this same thread idles in the loop
        // below, so a plain ArrayList is enough.
        List<Object> result = new ArrayList<>();
        client.execute(new ResultCallback() {
            @Override
            public void onResponse(int id, Object response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.add(PrefsUtil.parseResponse((String) response));
            }

            @Override
            public void onError(Exception e) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.add(e);
            }
        });
        // Up to 400 rounds of 50 ms, about 20 s: the sleep gives the request thread time to
        // finish, and the idle delivers whatever it posted to the main looper.
        for (int i = 0; i < 400 && result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no callback arrived in time, the list is empty and this throws
        // IndexOutOfBoundsException.
        return result.get(0);
    }

    private static ApiResponse post(String url, Map<String, String> form, String token) throws Exception {
        // A null token sends no header map at all.
        return (ApiResponse) call(new HttpClient(new HttpRequest(url, form, token == null ? null : Map.of("token", token), new ArrayList<>())));
    }

    private static String login(String username, String password) throws Exception {
        ApiResponse r = post("https://www.appsite.example/MmOPEZoLHr.php/api/userLogin", Map.of("code", password, "username", username), null);
        // Returns the token on code 200 and the server's message otherwise, so one String covers
        // both the success check and the wrong-password check.
        return r.code == 200 ? new JSONObject(r.data).getString("token") : r.message;
    }

    @Test
    public void httpLayerGetsTheServersAnswers() throws Exception {
        RequestBuilder get = new RequestBuilder();
        get.url = API + "getVideoTypeList";
        // build turns the GET builder into an HttpClient that call can run.
        ApiResponse types = (ApiResponse) call(get.build());
        assertEquals(200, types.code);
        assertEquals("入门教程", new JSONArray(types.data).getJSONObject(0).getString("name"));
        get.url = "https://www.videoserver.example/uploads/video/missing.mp4";
        // A missing file reaches onError as an IOException, not onResponse.
        assertTrue(call(get.build()) instanceof java.io.IOException);

        assertEquals("用户名或密码错误", login("teacher", "wrong"));
        String code = "t" + System.nanoTime(); // the class code this share is addressed to
        JSONObject share = new JSONObject().put("name", "teacher-我的工程").put("image", "").put("ish", 1).put("fps", 4)
                .put("code", code).put("school", "星光小学").put("username", "teacher");
        // The share is posted with the teacher's token; data in the answer is the new share id as
        // text.
        ApiResponse added = post(API + "addShare", Map.of("data", share.toString()), login("teacher", "123456"));
        assertEquals(200, added.code);
        // imgid ties the image list to the share id returned by addShare.
        JSONArray images = new JSONArray().put(new JSONObject().put("imgid", Integer.parseInt(added.data)).put("sn", 1)
                .put("img", "https://www.melvotra.example/uploads/a.jpg").put("imagepath", "").put("recpath", "").put("school", ""));
        assertEquals(200, post(API + "addImageList", Map.of("data", images.toString()), null).code);

        String student = login("student", "654321");
        // An unknown class code gives code 0, not an error callback.
        assertEquals(0, post(API + "getShare", Map.of("code", code + "x"), student).code);
        ApiResponse fetched = post(API + "getShare", Map.of("code", code), student);
        assertEquals(200, fetched.code);
        assertEquals(added.data, new JSONObject(fetched.data).getString("id"));
        assertEquals("teacher", new JSONObject(fetched.data).getString("username"));
        // getShare returns the share in data and its image list in msg, read back here as a JSON
        // array.
        assertEquals("https://www.melvotra.example/uploads/a.jpg", new JSONArray(fetched.message).getJSONObject(0).getString("img"));
    }
}
