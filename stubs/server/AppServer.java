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
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // The safety model and config: their MD5s, and "openASR" from the config file.
        server.createContext("/security/modelConfig", exchange -> {
            File config = new File(folder, "security_config.json");
            File model = new File(folder, "security_model.bin");
            if (!config.isFile() || !model.isFile()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            Matcher asr = Pattern.compile("\"openASR\"\\s*:\\s*true").matcher(Files.readString(config.toPath()));
            String reply = "{\"code\":1,\"data\":{\"configMd5\":\"" + md5(config) + "\",\"modelMd5\":\""
                    + md5(model) + "\",\"openASR\":" + asr.find() + "}}";
            send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
        });
        // Safety records: each posted record is appended as a line to security_records.jsonl.
        server.createContext("/security/record", exchange -> {
            Files.writeString(new File(folder, "security_records.jsonl").toPath(), text(exchange) + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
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

    static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    static String text(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }
}
