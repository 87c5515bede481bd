// Stand-in for the app's server, which can't be had here: the REST API of api/ApiService, the
// media under http://www.media-host.example/videostatus/ and the FTP server files.example:21 that
// api/UploadTask logs into. Replies are computed from stubs/data.json and the request; media and
// FTP share the folder stubs/media. The app's host names reach it through the hosts file
// stubs/hosts (-Djdk.net.hosts.file).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final File HOME = new File("stubs/media");
    private static final File DATA = new File("stubs/data.json");
    private static final File UPLOADS = new File(HOME, "videostatus/assets/uploads/videos");
    private static final String API = "/videostatus/api/";

    private final JsonObject data;

    private StandInServer(JsonObject data) {
        this.data = data;
    }

    /**
     * Starts the HTTP server on port 80 and the FTP server on port 21 of this machine. Where the
     * ports are already taken by an earlier start in this JVM, that one goes on serving.
     */
    public static synchronized void start() throws IOException, FtpException {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        new File(UPLOADS, "thumbnail").mkdirs();
        try (Reader reader = new InputStreamReader(new FileInputStream(DATA), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(new Gson().fromJson(reader, JsonObject.class));
            http.createContext("/videostatus/", server::handle);
        }
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        startFtp();
    }

    private static void startFtp() throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("YOUR_FTP_USER");
        user.setPassword("YOUR_FTP_PASSWORD");
        user.setHomeDirectory(HOME.getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        factory.createServer().start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith(API)) {
                JsonObject body = new JsonObject();
                if ("POST".equals(exchange.getRequestMethod())) {
                    JsonElement posted = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonElement.class);
                    if (posted != null && posted.isJsonObject()) {
                        body = posted.getAsJsonObject();
                    }
                }
                JsonObject reply = api(path.substring(API.length()), body);
                if (reply == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                File file = new File(HOME, path);
                if (path.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The reply of one endpoint, or null for a name that is none.
     */
    private synchronized JsonObject api(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "getVideoCategories":
                return ok("Categories found", "video_categories", data.getAsJsonArray("video_categories"));
            case "getStatusCategories":
                return ok("Categories found", "status_categories", data.getAsJsonArray("status_categories"));
            case "getDpCategories":
                return ok("Categories found", "dp_categories", data.getAsJsonArray("dp_categories"));
            case "getMemes":
                return ok("Memes found", "memes", data.getAsJsonArray("memes"));
            case "getVideosByCategory":
            case "getRandomVideosByCategory":
                JsonObject reply = byCategory(body, "video", "videos", "videos");
                if (reply.has("videos")) {
                    List<JsonElement> videos = new ArrayList<>();
                    reply.getAsJsonArray("videos").forEach(videos::add);
                    videos.sort(Comparator.comparing((JsonElement video) -> string(video.getAsJsonObject(), "added")).reversed());
                    if (endpoint.startsWith("getRandom")) {
                        Collections.shuffle(videos);
                    }
                    JsonArray sorted = new JsonArray();
                    videos.forEach(sorted::add);
                    reply.add("videos", sorted);
                }
                return reply;
            case "getStatusByCategory":
                return byCategory(body, "status", "status", "statusdata");
            case "getDpByCategory":
                return byCategory(body, "dp", "dp", "dp");
            case "videoUpload":
                return upload(body);
            default:
                return null;
        }
    }

    /**
     * The items of the category that body names by kind + "_category_id", or an error reply when
     * no category has that id.
     */
    private JsonObject byCategory(JsonObject body, String kind, String items, String replyList) {
        String idField = kind + "_category_id";
        String id = string(body, idField);
        if (find(kind + "_categories", id) == null) {
            return error("404", "No category with id " + id);
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(items)) {
            if (id.equals(string(item.getAsJsonObject(), idField))) {
                found.add(item);
            }
        }
        return ok(found.size() + " found", replyList, found);
    }

    /**
     * Adds a video whose file and thumbnail were sent over FTP to its category.
     */
    private JsonObject upload(JsonObject body) {
        String categoryId = string(body, "video_category_id");
        String videoName = string(body, "video_name");
        String thumbnail = string(body, "thumbnail");
        if (categoryId.isEmpty() || videoName.isEmpty() || thumbnail.isEmpty()) {
            return error("400", "video_category_id, video_name and thumbnail are required");
        }
        if (find("video_categories", categoryId) == null) {
            return error("404", "No category with id " + categoryId);
        }
        if (!new File(UPLOADS, videoName).isFile() || !new File(UPLOADS, "thumbnail/" + thumbnail).isFile()) {
            return error("400", "Upload the video and its thumbnail first");
        }
        JsonObject video = new JsonObject();
        video.addProperty("video_category_id", categoryId);
        video.addProperty("video_name", videoName);
        video.addProperty("video_path", "assets/uploads/videos/");
        video.addProperty("thumbnail", "thumbnail/" + thumbnail);
        video.addProperty("added", Instant.now().toString());
        data.getAsJsonArray("videos").add(video);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("message", "Video uploaded");
        return reply;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement category : data.getAsJsonArray(list)) {
            if (id.equals(string(category.getAsJsonObject(), "id"))) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(String message, String list, JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "200");
        reply.addProperty("message", message);
        reply.add(list, items);
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
