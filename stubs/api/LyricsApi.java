// Stand-in for the lyrics API server that R.string.API names (Singers.php, Songs.php), which can't
// be had here. A JDK-only HTTP server on localhost, port 8080 unless one is given, that answers from
// lyrics.txt beside it, each answer computed from the request, and serves singer.png, the singers'
// placeholder picture. Run from the project's root: java stubs/api/LyricsApi.java [port]
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LyricsApi {
    static final Path DIR = Path.of("stubs", "api");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> singers = new ArrayList<>();
        List<String[]> songs = new ArrayList<>();
        Map<String, String> singerNames = new HashMap<>();
        for (String line : Files.readAllLines(DIR.resolve("lyrics.txt"))) {
            String[] f = line.split("\\|");
            if (f[0].equals("singer")) {
                singers.add(f);
                singerNames.put(f[1], f[2]);
            } else if (f[0].equals("song")) {
                songs.add(f);
            }
        }
        String picture = "http://localhost:" + port + "/singer.png";

        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Singers.php", ex -> {
            String name = query(ex).getOrDefault("name", "");
            StringBuilder json = new StringBuilder("{\"Singer\":[");
            for (String[] s : singers) {
                if (contains(s[2], name)) {
                    object(json, "id", s[1], "title", s[2], "Img_Url", picture, "LastUpdate", s[3]);
                }
            }
            sendList(ex, json);
        });
        server.createContext("/Songs.php", ex -> {
            Map<String, String> q = query(ex);
            String state = q.getOrDefault("state", "");
            StringBuilder json = new StringBuilder("{\"Song\":[");
            for (String[] s : songs) {
                String id = s[1], title = s[2], lang = s[3], singer = s[4];
                if (state.equals("1")
                        || state.equals("2") && singer.equals(q.get("id_singer"))
                        || state.equals("3") && contains(title, q.getOrDefault("name", ""))) {
                    object(json, "id", id, "title", title, "lang", lang, "Stitle", singerNames.get(singer));
                } else if (state.equals("4") && id.equals(q.get("id"))) {
                    object(json, "id", id, "title", title, "lang", lang, "Stitle", singerNames.get(singer),
                            "Content", s[5]);
                }
            }
            sendList(ex, json);
        });
        server.createContext("/singer.png",
                ex -> send(ex, "image/png", Files.readAllBytes(DIR.resolve("singer.png"))));
        server.start();
        System.out.println("Lyrics API stand-in on http://localhost:" + port + "/");
        return server;
    }

    static boolean contains(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    /** Appends one JSON object of string fields, given as name, value pairs. */
    static void object(StringBuilder json, String... fields) {
        json.append(json.charAt(json.length() - 1) == '}' ? ",{" : "{");
        for (int i = 0; i < fields.length; i += 2) {
            json.append(i == 0 ? "\"" : ",\"").append(fields[i]).append("\":\"")
                    .append(fields[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        json.append('}');
    }

    /** Closes the list that json holds and sends it. */
    static void sendList(HttpExchange ex, StringBuilder json) throws IOException {
        send(ex, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
