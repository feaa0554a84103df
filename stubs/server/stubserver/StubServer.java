// Stands in for the app's backend server: on 127.0.0.1 it answers the info request (InfoReq's
// path "api/info") with the JSON envelope {"code":"0000","msg":"success","data":<info.json>},
// the record read from the data folder's info.json on every request, and serves the data
// folder's other files by path (404 for a missing one).
// Run: java stubs/server/stubserver/StubServer.java <port> <dataDir>
// In tests: StubServer.start(18080, dataDir) ... server.stop(0).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    /**
     * The info request's path, as in InfoReq's @NetworkMethod.
     */
    public static final String INFO_PATH = "/api/info";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("StubServer on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, dataDir));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean info = INFO_PATH.equals(path);
        File file = new File(dataDir, info ? "info.json" : path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (info) {
            String record = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            String body = "{\"code\":\"0000\",\"msg\":\"success\",\"data\":" + record.trim() + "}";
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(path), Files.readAllBytes(file.toPath()));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        if (path.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
