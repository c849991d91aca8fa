// Stands in for the app's server, which can't be had: a small replacement on the JDK's HttpServer
// that answers from the files of one folder. Start: java stubs/server/AppServer.java FOLDER [PORT],
// then set the app's "base_url" (preferences "app_config") to http://127.0.0.1:PORT.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). GET /files/NAME sends FOLDER/NAME. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        // POST /monitor/errors: the error reports are kept as FOLDER/errors-*.json.
        server.createContext("/monitor/errors", exchange -> {
            Files.write(Files.createTempFile(folder.toPath(), "errors-", ".json"), text(exchange).getBytes(StandardCharsets.UTF_8));
            send(exchange, 200, "{\"code\":1}".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String text(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }
}
