package app.zalletix.hemao.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the shop server, which can't be had: a small HTTP server on 127.0.0.1 that takes
 * the form posts of ApiClient (the "method" field names the call) and answers
 * {"Code", "Message", "Result"} from the state of a Shop seeded from stubs/server/shop.json.
 * A GET of a short url made by requestShortUrl redirects to its long url; a GET of the update's
 * download address (getVersionInfo's updateUrl) answers the update's file.
 */
public class ShopServer {

    private final HttpServer http;
    private final Shop shop;

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    public static ShopServer start(int port) throws IOException {
        String seed = new String(Files.readAllBytes(new File("stubs/server/shop.json").toPath()), StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ShopServer server = new ShopServer(http, new Shop(JSON.parseObject(seed)));
        http.createContext("/", server::handle);
        http.start();
        server.shop.baseUrl = server.url();
        return server;
    }

    /**
     * The value for AppConfig.apiUrl.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = shop.download(exchange.getRequestURI().getPath());
                if (file != null) {
                    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                    return;
                }
                String target = shop.longUrl(exchange.getRequestURI().toString());
                exchange.getResponseHeaders().set("Location", target == null ? "" : target);
                exchange.sendResponseHeaders(target == null ? 404 : 302, -1);
                return;
            }
            String body = shop.call(form(read(exchange.getRequestBody()))).toJSONString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Parameter names are matched without regard to case: some callers post "ItemId", others
     * "itemId".
     */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
