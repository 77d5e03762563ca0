package feed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's content server, on this machine. Rows come from data/<channel>.json,
 * newest first; pictures and entry pages from files/.
 * <ul>
 * <li>/feed/&lt;channel&gt; answers {"rows":[...]} with the newest page;</li>
 * <li>/feed/&lt;channel&gt;/&lt;cTime&gt; answers a bare array of the next rows older than cTime;</li>
 * <li>/files/&lt;name&gt; serves a picture or page; /stats logs the click stats it receives.</li>
 * </ul>
 * An unknown channel, or a cTime past the last row, gets an empty list.
 */
public class FeedServer {

    public static final int PAGE_SIZE = 8;

    private final HttpServer server;
    private final File dir;
    /**
     * Query of each stats request received, in order.
     */
    public final List<String> stats = new ArrayList<>();

    public FeedServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/feed/", this::feed);
        server.createContext("/files/", this::file);
        server.createContext("/stats", this::stats);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        new FeedServer(port, new File(args.length > 1 ? args[1] : "stubs/feed")).start();
        System.out.println("feed server on http://127.0.0.1:" + port);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void feed(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/feed/".length()).split("/");
        List<JSONObject> rows = rows(path[0], "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
        String answer;
        if (path.length > 1) {
            JSONArray older = new JSONArray();
            for (JSONObject row : rows) {
                if (row.getLongValue("cTime") < Long.parseLong(path[1]) && older.size() < PAGE_SIZE) {
                    older.add(row);
                }
            }
            answer = older.toJSONString();
        } else {
            JSONObject page = new JSONObject();
            page.put("rows", rows.subList(0, Math.min(PAGE_SIZE, rows.size())));
            answer = page.toJSONString();
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A row's pic and url name files; they become addresses, and pic_w / pic_h the picture's size.
     */
    private List<JSONObject> rows(String channel, String filesUrl) throws IOException {
        List<JSONObject> rows = new ArrayList<>();
        File data = new File(dir, "data/" + channel + ".json");
        if (!data.isFile()) {
            return rows;
        }
        for (Object item : JSON.parseArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))) {
            JSONObject row = (JSONObject) item;
            if (row.containsKey("pic")) {
                BufferedImage picture = ImageIO.read(new File(dir, "files/" + row.getString("pic")));
                row.put("pic_w", String.valueOf(picture.getWidth()));
                row.put("pic_h", String.valueOf(picture.getHeight()));
                row.put("pic", filesUrl + row.getString("pic"));
            }
            if (row.containsKey("url")) {
                row.put("url", filesUrl + row.getString("url"));
            }
            rows.add(row);
        }
        return rows;
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(dir, "files/" + exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file.isFile()) {
            send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private void stats(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println("stats " + exchange.getRequestMethod() + " " + query);
        synchronized (stats) {
            stats.add(query);
        }
        send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
