// Stand-in for the app's API server, which can't be had: a small working replacement on the JDK's
// HttpServer, on this machine's loopback. The tests and the start command run it in-process.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.FileUtils;

/**
 * feedback and invite store the posted JSON and reply its id; updates replies the release record
 * of the requested os from stubs/updates.json, an empty body when there is none; vipstatus is a
 * purchase check: code 0 only for an account that a test's own call has granted. Bad input: 4xx.
 */
public class ApiServer implements HttpHandler {
    public final HttpServer server;
    public final JSONObject releases;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JSONObject> invites = new CopyOnWriteArrayList<>();
    public final Set<String> vipAccounts = ConcurrentHashMap.newKeySet();

    public ApiServer() throws IOException, JSONException {
        releases = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/updates.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void grant(String account) {
        vipAccounts.add(account);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        requests.add(request);
        int status = 200;
        String body = "";
        try {
            switch (request) {
                case "POST /feedback":
                    feedback.add(new JSONObject(FileUtils.readText(exchange.getRequestBody())));
                    body = new JSONObject().put("feedback_id", feedback.size()).toString();
                    break;
                case "POST /invite":
                    invites.add(new JSONObject(FileUtils.readText(exchange.getRequestBody())));
                    body = new JSONObject().put("invite_id", invites.size()).toString();
                    break;
                case "GET /updates":
                    String os = null;
                    for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                        if (param.startsWith("os=")) {
                            os = param.substring(3);
                        }
                    }
                    if (os == null) {
                        status = 400;
                    } else if (releases.has(os)) {
                        body = releases.getJSONObject(os).toString();
                    }
                    break;
                case "GET /vipstatus":
                    String account = exchange.getRequestHeaders().getFirst("s-req-account");
                    if (account == null) {
                        status = 400;
                    } else if (vipAccounts.contains(account)) {
                        body = "{\"code\":0,\"status\":\"vip\"}";
                    } else {
                        body = "{\"code\":1,\"status\":\"none\"}";
                    }
                    break;
                default:
                    status = 404;
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
