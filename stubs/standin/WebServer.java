// Stands in for the hosts that can't be had (Instagram, the Twitter API, fbdownload.org and their media CDNs), on 127.0.0.1
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Answers for any Host, by path. Any path ending in a file name of the folder serves that file,
 * whole or from a "Range: bytes=N-" on.
 */
public class WebServer {
    public final HttpServer server;
    public final File folder;

    public WebServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serveFile);
        // the answers built from the folder: post JSON, tweets, download pages
        server.createContext("/p/", this::instaPost);
        server.createContext("/1.1/statuses/show.json", this::showTweet);
        server.createContext("/download", this::fbDownloadPage);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // Instagram's <post link>?__a=1: post CODE is the folder's files CODE.* and CODE_*, by name; an mp4 is a video
    public void instaPost(HttpExchange exchange) throws IOException {
        String code = new File(exchange.getRequestURI().getPath()).getName();
        File[] files = folder.listFiles((dir, name) -> name.split("[._]")[0].equals(code));
        java.util.Arrays.sort(files);
        try {
            org.json.JSONArray edges = new org.json.JSONArray();
            for (File file : files) {
                String url = "https://instagram.fsgn2-1.fna.fbcdn.net/v/t51.2885-15/" + file.getName();
                String cover = url.replaceAll("\\.mp4$", ".jpg");
                edges.put(new org.json.JSONObject().put("node", new org.json.JSONObject().put("is_video", !cover.equals(url))
                        .put("display_url", cover).putOpt("video_url", cover.equals(url) ? null : url)
                        .put("display_resources", new org.json.JSONArray().put(new org.json.JSONObject().put("src", cover).put("config_width", 640)))));
            }
            org.json.JSONObject media = edges.length() == 1 ? edges.getJSONObject(0).getJSONObject("node")
                    : new org.json.JSONObject().put("is_video", false).put("edge_sidecar_to_children", new org.json.JSONObject().put("edges", edges));
            byte[] body = new org.json.JSONObject().put("graphql", new org.json.JSONObject().put("shortcode_media", media)).toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(edges.length() == 0 || !"__a=1".equals(exchange.getRequestURI().getQuery()) ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    // fbdownload.org/download?video=<watch url ending in v=<id>>: the page of the folder's video <id>.*,
    // titled <id>, with its HD and SD links on video...fbcdn.net hosts
    public void fbDownloadPage(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getRawQuery().replaceAll(".*v=", "");
        StringBuilder page = new StringBuilder("<html><head><title>" + id + "</title></head><body>");
        for (File file : folder.listFiles((dir, name) -> name.startsWith(id + "."))) {
            page.append("<a href=\"https://video-hd.xx.fbcdn.net/v/t42/").append(file.getName()).append("\">HD</a>")
                    .append("<a href=\"https://video-sd.xx.fbcdn.net/v/t39/").append(file.getName()).append("\">SD</a>");
        }
        byte[] data = page.append("</body></html>").toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public void serveFile(HttpExchange exchange) throws IOException {
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the start of a Range counts: bytes=100-199 on a 1000-byte file still gets a 206
        // with bytes 100-999/1000, which is 900 bytes. bytes=0- gets a plain 200. An HTTP server
        // that honors ranges would send just the 100 bytes.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    // Twitter's statuses/show: tweet N holds the files named N.* and N_*; an mp4 is a video in three mp4 variants
    public void showTweet(HttpExchange exchange) throws IOException {
        // No Authorization header is needed here, though the Twitter API rejects unauthenticated
        // calls.
        String id = exchange.getRequestURI().getQuery().replaceAll("(.*&)?id=(\\d+).*", "$2");
        File[] files = folder.listFiles((dir, name) -> name.split("[._]")[0].equals(id));
        java.util.Arrays.sort(files);
        org.json.JSONArray media = new org.json.JSONArray();
        try {
            for (File file : files) {
                String name = file.getName();
                boolean video = name.endsWith(".mp4");
                org.json.JSONObject entity = new org.json.JSONObject().put("type", video ? "video" : "photo").put("media_url_https", video
                        ? "https://pbs.twimg.com/ext_tw_video_thumb/" + id + "/pu/img/" + name.replace(".mp4", ".jpg") : "https://pbs.twimg.com/media/" + name);
                if (video) {
                    org.json.JSONArray variants = new org.json.JSONArray();
                    // Only mp4 variants are listed, with bitrates 810000, 2160000 and 1080000 in
                    // that order; Twitter also lists an application/x-mpegURL variant.
                    for (String size : new String[]{"480x270", "1280x720", "640x360"}) {
                        variants.put(new org.json.JSONObject().put("bitrate", Integer.parseInt(size.split("x")[1]) * 3000).put("content_type", "video/mp4")
                                .put("url", "https://video.twimg.com/ext_tw_video/" + id + "/pu/vid/" + size + "/" + name));
                    }
                    entity.put("video_info", new org.json.JSONObject().put("variants", variants));
                }
                media.put(entity);
            }
            // The tweet holds only id_str and extended_entities, while the API's tweet also
            // carries text, user, entities and more.
            byte[] body = new org.json.JSONObject().put("id_str", id).put("extended_entities", new org.json.JSONObject().put("media", media)).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // A tweet with no files gets a 404, where Twitter answers 200 for an existing tweet
            // that has no media.
            exchange.sendResponseHeaders(media.length() == 0 ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
