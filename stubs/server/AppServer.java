// Stands in for the app's server, which can't be had: a small replacement on the JDK's HttpServer
// that answers from the files of one folder. Start (with org.json on the class path, as README says):
// java -cp ANDROID_ALL_JAR stubs/server/AppServer.java FOLDER [PORT],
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
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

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
            try {
                byte[] configBytes = Files.readAllBytes(config.toPath());
                JSONObject data = new JSONObject().put("configMd5", md5(configBytes))
                        .put("modelMd5", md5(Files.readAllBytes(model.toPath())))
                        .put("openASR", new JSONObject(new String(configBytes, StandardCharsets.UTF_8)).optBoolean("openASR"));
                send(exchange, 200, new JSONObject().put("code", 1).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                send(exchange, 500, new byte[0]);
            }
        });
        // Safety records: each posted record is appended as a line to security_records.jsonl.
        server.createContext("/security/record", exchange -> {
            Files.writeString(new File(folder, "security_records.jsonl").toPath(), text(exchange) + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            send(exchange, 200, "{\"code\":1}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/api/v1/common/ajx/update/web", exchange -> {
            try {
                send(exchange, 200, bundleUpdate(folder, port(exchange), new JSONObject(text(exchange)))
                        .toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                send(exchange, 500, new byte[0]);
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

    static int port(HttpExchange exchange) {
        return exchange.getLocalAddress().getPort();
    }

    /**
     * The bundle update check. Each NAME.ajx file of the folder is the package NAME at the version
     * of its MD5. The group lists the packages of the request whose version differs from their
     * "current", or every package when the request names none (a full download, which also gets the
     * bundleInfo of the base). The publish order id is the MD5 of the group. The members of a
     * rollback.json file of the folder (a rollbackInfo, and the groups naming the current versions)
     * are added to the answer.
     */
    static JSONObject bundleUpdate(File folder, int port, JSONObject request) throws Exception {
        JSONObject packages = request.getJSONObject("packages");
        JSONArray bundles = new JSONArray();
        JSONArray infos = new JSONArray();
        long totalSize = 0;
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".ajx"));
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".ajx".length());
            String checksum = md5(Files.readAllBytes(file.toPath()));
            infos.put(new JSONObject().put("name", name).put("fileName", file.getName()));
            JSONObject current = packages.optJSONObject(name);
            if (packages.length() == 0 || current != null && !checksum.equals(current.optString("current"))) {
                bundles.put(new JSONObject().put("name", name).put("fileName", file.getName())
                        .put("url", "http://127.0.0.1:" + port + "/files/" + file.getName())
                        .put("size", file.length()).put("checksum", checksum).put("version", checksum));
                totalSize += file.length();
            }
        }
        JSONObject data = new JSONObject();
        if (bundles.length() > 0) {
            data.put("publishOrderId", md5(bundles.toString().getBytes(StandardCharsets.UTF_8)));
            data.put("groups", new JSONArray().put(new JSONObject().put("bundles", bundles).put("totalSize", totalSize)));
        }
        if (packages.length() == 0) {
            data.put("bundleInfo", new JSONObject().put("bundles", infos));
        }
        File rollback = new File(folder, "rollback.json");
        if (rollback.isFile()) {
            JSONObject extra = new JSONObject(new String(Files.readAllBytes(rollback.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, extra.get(key));
            }
        }
        return new JSONObject().put("data", data);
    }

    static String md5(byte[] bytes) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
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
