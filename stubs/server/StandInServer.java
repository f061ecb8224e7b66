/*
 * Stand-in for the app's servers, which cannot be had (every host in the code is *.example):
 * the API under /MmOPEZoLHr.php/api/, the file, media and page hosts, and the crash-report
 * receiver. One HTTPS server on 127.0.0.1:443 answers for every host; the JVM hosts file and the
 * key store made by build/server-setup.sh point the code's hosts at it. State (accounts, tokens,
 * shares, uploaded files) lives in memory, seeded from server-data/seed.json; the media files the
 * seed names are made with ffmpeg at start. Replies: {"code":int,"msg":String,"data":String},
 * data holding the payload's JSON text. Crash reports are read with the Bugly stand-ins' JCE
 * classes (stubs/app/lib/logging) and kept as text files.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import app.lib.logging.UniPacket;
import app.lib.logging.JceStream;
import app.lib.logging.ResponsePackage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class StandInServer {
    private static final String API = "/MmOPEZoLHr.php/api/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StandInServer running;

    public final File workDir;
    public final File dataDir;
    /** One line per request received: method, path and the form fields (files by name). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** API names answered with HTTP 503, as a server that is down (the app's error paths). */
    public final java.util.Set<String> down = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** API names answered {"code":0} (a refusal in the envelope, the app's non-200 paths). */
    public final java.util.Set<String> refused = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The seed, read once; tests may edit its lists (e.g. empty a category list) and restore them. */
    public final JsonObject seed;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> shares = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> shareImages = new HashMap<>();
    private int nextId = 1;
    private int crashCount;
    private KeyManager[] keyManagers;
    private SSLContext tls;

    private StandInServer(File workDir, File dataDir) throws IOException {
        this.workDir = workDir;
        this.dataDir = dataDir;
        seed = JsonParser.parseString(Files.readString(new File(dataDir, "seed.json").toPath())).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            accounts.put(s(e.getAsJsonObject(), "username"), e.getAsJsonObject().deepCopy());
        }
    }

    /** Starts the server once per JVM (a second call returns the running one). */
    public static synchronized StandInServer start(File workDir) throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer(workDir.getAbsoluteFile(), findData(workDir.getAbsoluteFile()));
            server.makeMedia();
            server.listen();
            running = server;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(new File(args.length > 0 ? args[0] : "target/server-work"));
        System.out.println("stand-in server on https://127.0.0.1:443, data " + server.dataDir + ", files " + server.workDir);
        Thread.currentThread().join();
    }

    private static File findData(File workDir) {
        String given = System.getProperty("standin.data");
        if (given != null) return new File(given);
        for (File dir = workDir; dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "server-data/seed.json").isFile()) return new File(dir, "server-data");
        }
        return new File("server-data").getAbsoluteFile();
    }

    private void listen() throws Exception {
        String store = System.getProperty("javax.net.ssl.keyStore", System.getProperty("javax.net.ssl.trustStore"));
        if (store == null) throw new IllegalStateException("no key store: run build/server-setup.sh and pass -Djavax.net.ssl.trustStore=<target>/server.jks");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance(new File(store), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        keyManagers = kmf.getKeyManagers();
        // Each connection gets its engine from tls(), so the server works whether it starts before
        // or after Robolectric puts Conscrypt first.
        SSLContext ssl = new SSLContext(new SSLContextSpi() {
            protected void engineInit(KeyManager[] k, TrustManager[] t, SecureRandom r) { }
            protected SSLSocketFactory engineGetSocketFactory() { return tls().getSocketFactory(); }
            protected SSLServerSocketFactory engineGetServerSocketFactory() { return tls().getServerSocketFactory(); }
            protected SSLEngine engineCreateSSLEngine() { return tls().createSSLEngine(); }
            protected SSLEngine engineCreateSSLEngine(String host, int port) { return tls().createSSLEngine(host, port); }
            protected SSLSessionContext engineGetServerSessionContext() { return tls().getServerSessionContext(); }
            protected SSLSessionContext engineGetClientSessionContext() { return tls().getClientSessionContext(); }
        }, null, "TLS") { };
        HttpsServer http = null;
        // Another JVM's stand-in (a parallel test run) may hold the port: wait up to 3 minutes for it.
        // -Dstandin.host picks another loopback address (with a hosts file that maps the hosts to it).
        String address = System.getProperty("standin.host", "127.0.0.1");
        for (int wait = 0; http == null; wait++) {
            try {
                http = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            } catch (BindException e) {
                if (wait == 180) throw e;
                if (wait == 0) System.err.println("stand-in server: " + address + ":443 is in use, waiting for it");
                Thread.sleep(1000);
            }
        }
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so that its dispatcher thread is a daemon too: a JVM whose
        // app has finished does not stay up for the server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /**
     * A TLS context of the provider first for TLS now: the JDK's in a plain JVM, Conscrypt once
     * Robolectric has put it first (the JDK's engine then fails to make its keys).
     */
    private synchronized SSLContext tls() {
        try {
            Provider first = Security.getProviders("SSLContext.TLS")[0];
            if (tls == null || tls.getProvider() != first) {
                tls = SSLContext.getInstance("TLS", first);
                tls.init(keyManagers, null, null);
            }
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes every media file the seed names that is not in the data folder (ffmpeg, by extension). */
    private void makeMedia() throws Exception {
        List<String> paths = new ArrayList<>();
        for (String list : new String[] {"musicTypes", "videoTypes"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) paths.add(s(e.getAsJsonObject(), "image"));
        }
        for (String list : new String[] {"tracks", "videos"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) paths.add(s(e.getAsJsonObject(), "url"));
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            File out = new File(workDir, "www" + path);
            if (path.isEmpty() || out.isFile() || new File(dataDir, "www" + path).isFile()) continue;
            out.getParentFile().mkdirs();
            String ext = path.substring(path.lastIndexOf('.') + 1);
            String[] in = ext.equals("mp4")
                    ? new String[] {"-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-movflags", "+faststart"}
                    : ext.equals("png") || ext.equals("jpg")
                    ? new String[] {"-f", "lavfi", "-i", "color=c=0x" + Integer.toHexString(0x404040 + (path.hashCode() & 0xbfbfbf)) + ":s=160x160", "-frames:v", "1"}
                    : new String[] {"-f", "lavfi", "-i", "sine=frequency=" + (330 + 110 * i) + ":duration=3"};
            List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
            cmd.addAll(List.of(in));
            cmd.add(out.getPath());
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("ffmpeg failed for " + path);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                Map<String, String> form = new LinkedHashMap<>();
                Map<String, byte[]> files = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), form);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, form, files);
                else parseForm(new String(body, StandardCharsets.UTF_8), form);
                requests.add(ex.getRequestMethod() + " " + path + " " + form + (files.isEmpty() ? "" : " files=" + files.keySet()));
                if (down.contains(path.substring(API.length()))) {
                    send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String token = ex.getRequestHeaders().getFirst("token");
                String reply;
                try {
                    reply = api(path.substring(API.length()), form, files, token != null ? token : form.get("token"), ex);
                    if (refused.contains(path.substring(API.length()))) reply = reply(0, "请求被拒绝", "");
                } catch (RuntimeException e) { // a missing or malformed field
                    reply = reply(0, "参数错误 " + e, "");
                }
                send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/rqd/sync") || path.equals("/atta/batch")) {
                requests.add(ex.getRequestMethod() + " " + path + " " + body.length + " bytes");
                byte[] reply = keepCrashReport(path, body);
                if (reply == null) send(ex, 400, "text/plain", "unreadable crash report".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", reply);
            } else if (path.equals("/rqd/moved")) { // a receiver that has moved: a redirect to /rqd/sync
                requests.add(ex.getRequestMethod() + " " + path);
                ex.getResponseHeaders().set("Location", "https://" + host(ex) + "/rqd/sync");
                send(ex, 307, "text/plain", new byte[0]);
            } else {
                requests.add(ex.getRequestMethod() + " " + path);
                serveFile(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String api(String name, Map<String, String> form, Map<String, byte[]> files, String token, HttpExchange ex) throws IOException {
        JsonObject user = token == null ? null : accounts.get(tokens.get(token));
        switch (name) {
            case "userLogin": {
                JsonObject account = accounts.get(form.get("username"));
                if (account == null || !s(account, "password").equals(form.get("code"))) return reply(0, "用户名或密码错误", "");
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, s(account, "username"));
                JsonObject data = info(account);
                data.addProperty("token", newToken);
                return reply(200, "登录成功", data.toString());
            }
            case "getUserInfo":
                return user == null ? reply(400, "登录已过期，请重新登录", "") : reply(200, "ok", info(user).toString());
            case "deleteAccount": {
                if (user == null) return reply(400, "登录已过期，请重新登录", "");
                String username = s(user, "username");
                if (!username.equals(form.get("username"))) return reply(0, "账号与登录信息不符", "");
                accounts.remove(username);
                tokens.values().removeIf(username::equals);
                shares.values().removeIf(share -> username.equals(s(share, "username")));
                return reply(200, "注销成功", "");
            }
            case "getVideoTypeList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("videoTypes")) list.add(pick(e.getAsJsonObject(), "image", "name", "vip"));
                return reply(200, "ok", list.toString());
            }
            case "getVideoList": {
                String type = form.getOrDefault("type", "");
                String code = form.getOrDefault("code", "");
                JsonObject category = find("videoTypes", "name", type);
                if (category == null) return reply(0, "没有该分类", "");
                if (category.get("vip").getAsInt() == 1 && !codeValid(type, code)) return reply(0, "激活码无效", "");
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("videos")) {
                    if (type.equals(s(e.getAsJsonObject(), "type"))) list.add(pick(e.getAsJsonObject(), "url", "name"));
                }
                return reply(200, "ok", list.toString());
            }
            case "getMusicTypeList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("musicTypes")) list.add(pick(e.getAsJsonObject(), "image", "name"));
                return reply(200, "ok", list.toString());
            }
            case "getMusicList":
            case "getAllMusicList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("tracks")) {
                    if (name.equals("getAllMusicList") || s(e.getAsJsonObject(), "stype").equals(form.get("type"))) {
                        list.add(pick(e.getAsJsonObject(), "weigh", "name", "url", "stype"));
                    }
                }
                return reply(200, "ok", list.toString());
            }
            case "addShare": {
                if (user == null) return reply(400, "登录已过期，请重新登录", "");
                JsonObject data = JsonParser.parseString(form.get("data")).getAsJsonObject();
                JsonObject share = new JsonObject();
                int id = nextId++;
                share.addProperty("id", id);
                share.addProperty("username", s(user, "username"));
                share.addProperty("name", s(data, "name"));
                share.addProperty("image", s(data, "image"));
                share.addProperty("ish", data.has("ish") ? data.get("ish").getAsInt() : 0);
                share.addProperty("fps", data.has("fps") ? data.get("fps").getAsInt() : 4);
                share.addProperty("code", s(data, "code").isEmpty() ? s(user, "code") : s(data, "code"));
                share.addProperty("school", s(data, "school"));
                shares.put(id, share);
                shareImages.put(id, new JsonArray());
                return reply(200, "分享成功", String.valueOf(id));
            }
            case "addImageList": {
                JsonArray items = JsonParser.parseString(form.get("data")).getAsJsonArray();
                for (JsonElement e : items) {
                    JsonArray images = shareImages.get(e.getAsJsonObject().get("imgid").getAsInt());
                    if (images == null) return reply(0, "分享不存在", "");
                }
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject image = pick(item, "img", "imagepath", "recpath");
                    image.addProperty("sn", item.has("sn") ? item.get("sn").getAsInt() : 0);
                    shareImages.get(item.get("imgid").getAsInt()).add(image);
                }
                return reply(200, "添加成功", "");
            }
            case "getShare": {
                if (user == null) return reply(400, "登录已过期，请重新登录", "");
                for (JsonObject share : shares.values()) {
                    JsonArray images = shareImages.get(share.get("id").getAsInt());
                    if (s(share, "code").equals(form.get("code")) && images.size() > 0) {
                        List<JsonElement> sorted = new ArrayList<>();
                        images.forEach(sorted::add);
                        sorted.sort((a, b) -> a.getAsJsonObject().get("sn").getAsInt() - b.getAsJsonObject().get("sn").getAsInt());
                        JsonObject data = pick(share, "id", "username", "name", "image", "ish", "fps");
                        JsonObject out = new JsonObject();
                        out.addProperty("code", 200);
                        out.addProperty("msg", GSON.toJson(sorted));
                        out.addProperty("data", data.toString());
                        return GSON.toJson(out);
                    }
                }
                return reply(0, "没有新的分享", "");
            }
            case "delShare": {
                Integer id = Integer.valueOf(form.getOrDefault("id", "0"));
                if (shares.remove(id) == null) return reply(0, "分享不存在", "");
                shareImages.remove(id);
                return reply(200, "删除成功", "");
            }
            case "uploadFile": {
                byte[] file = files.get("file");
                if (file == null) return reply(0, "没有上传文件", "");
                String original = form.getOrDefault("file", "");
                String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
                String path = "/uploads/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
                File out = new File(workDir, "www" + path);
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), file);
                JsonObject data = new JsonObject();
                data.addProperty("fullurl", "https://" + host(ex) + path);
                data.addProperty("index", Integer.parseInt(form.getOrDefault("index", "0")));
                return reply(1, "上传成功", data.toString());
            }
            default:
                return reply(0, "未知接口 " + name, "");
        }
    }

    /** A code of the seed opens its category ("type") or, with an empty type, every category. */
    private boolean codeValid(String type, String code) {
        for (JsonElement e : seed.getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "code").equals(code) && (s(c, "type").equals(type) || s(c, "type").isEmpty())) return true;
        }
        return false;
    }

    private static JsonObject info(JsonObject account) {
        return pick(account, "username", "usertype", "code", "school");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Copies the named fields; a missing or null one becomes "" (the app reads each with getString). */
    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            JsonElement v = from.get(key);
            if (v == null || v.isJsonNull()) to.addProperty(key, "");
            else to.add(key, v.deepCopy());
        }
        return to;
    }

    private static String s(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String reply(int code, String msg, String data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.addProperty("data", data);
        return GSON.toJson(out);
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "www.melvotra.example" : host.replaceFirst(":443$", "");
    }

    /**
     * Keeps a crash report readable under workDir/crash-reports (one .txt each, see
     * /work/tools/CRASH.md for the wire format) and returns the success reply: for /rqd/sync a JCE
     * packet whose "detail" is a ResponsePackage with result 0, for /atta/batch any body. A main
     * channel body that does not decode is kept raw (.bin) and refused (null).
     */
    @SuppressWarnings("unchecked")
    private synchronized byte[] keepCrashReport(String path, byte[] body) throws IOException {
        File dir = new File(workDir, "crash-reports");
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()) + "-" + (++crashCount);
        StringBuilder text = new StringBuilder();
        if (path.equals("/atta/batch")) {
            JsonObject batch = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            text.append("SLA batch attaid=").append(s(batch, "attaid")).append(" type=").append(s(batch, "type")).append('\n');
            for (JsonElement e : batch.getAsJsonArray("datas")) {
                text.append('\n').append(e.isJsonNull() ? "null" : e.getAsString().replaceFirst("^&", "  ").replace("&", "\n  ")).append('\n');
            }
            Files.writeString(new File(dir, name + "-sla.txt").toPath(), text);
            return "{\"code\":0,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        }
        try {
            UniPacket in = new UniPacket();
            in.values = new HashMap<>();
            in.decode(body);
            Map<Integer, Object> request = (Map<Integer, Object>) new JceStream(in.values.get("detail")).fields.get(0);
            CrashDetailBean crash = new CrashDetailBean();
            crash.readFrom(new JceStream((byte[]) request.get(7)).fields);
            text.append("crash ").append(crash.crashId).append(" type ").append(crash.type).append(" at ")
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(crash.crashTime))).append('\n')
                    .append("app ").append(request.get(2)).append(' ').append(request.get(3)).append(", sdk ").append(request.get(18))
                    .append(' ').append(request.get(4)).append(", command ").append(request.get(6)).append('\n')
                    .append("device ").append(request.get(5)).append(", model ").append(request.get(8)).append(", os ").append(request.get(9))
                    .append(", network ").append(request.get(13)).append('\n')
                    .append("thread ").append(crash.threadName).append('\n')
                    .append(crash.exceptionType).append(": ").append(crash.exceptionMessage).append('\n').append(crash.exceptionStack).append('\n')
                    .append("extras ").append(request.get(19)).append('\n');
        } catch (RuntimeException e) {
            Files.write(new File(dir, name + "-unreadable.bin").toPath(), body);
            return null;
        }
        Files.writeString(new File(dir, name + "-crash.txt").toPath(), text);
        UniPacket out = new UniPacket();
        out.values = new HashMap<>();
        out.requestPacket.version = 3;
        out.requestPacket.requestId = 1;
        out.requestPacket.servantName = "RqdServer";
        out.requestPacket.funcName = "sync";
        ResponsePackage reply = new ResponsePackage();
        reply.result = 0;
        out.put(reply);
        return out.encode();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File file = null;
        for (File root : new File[] {new File(workDir, "www"), new File(dataDir, "www")}) {
            File f = new File(root, path).getCanonicalFile();
            if (f.isFile() && f.getPath().startsWith(root.getCanonicalPath() + File.separator)) {
                file = f;
                break;
            }
        }
        if (file == null) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = file.getName().toLowerCase();
        String type = n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".m4a") || n.endsWith(".aac") ? "audio/mp4"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        long length = file.length();
        long from = 0;
        long to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        // Only a single byte range is served: a header naming several ranges fails the pattern and
        // gets the whole file with 200, which HTTP lets a server do. For a suffix such as
        // bytes=-500 on a 2000-byte file, from becomes 1500 and to stays 1999.
        if (range != null && range.matches("bytes=\\d*-\\d*") && length > 0) {
            String[] r = range.substring(6).split("-", -1);
            if (!r[0].isEmpty()) from = Long.parseLong(r[0]);
            if (!r[1].isEmpty()) to = r[0].isEmpty() ? length - 1 : Math.min(Long.parseLong(r[1]), length - 1);
            if (r[0].isEmpty() && !r[1].isEmpty()) from = Math.max(0, length - Long.parseLong(r[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, to - from + 1);
        try (InputStream in = new FileInputStream(file); OutputStream out = ex.getResponseBody()) {
            in.skipNBytes(from);
            byte[] buf = new byte[65536];
            long left = to - from + 1;
            for (int k; left > 0 && (k = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0; left -= k) out.write(buf, 0, k);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts go to form, file parts to files (their file name to form). */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            ByteArrayOutputStream part = new ByteArrayOutputStream();
            part.write(body, headEnd + 4, next - headEnd - 4);
            if (head.contains("filename=")) {
                files.put(name, part.toByteArray());
                form.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                form.put(name, part.toString(StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
