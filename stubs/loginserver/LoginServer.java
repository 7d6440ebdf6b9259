// Stand-in for the game's login server: a small HTTP server on this machine that takes the login
// form POSTed to /login and answers resultCode 1001 with the config (ac, wp, dp, ad, md, adst) it
// was started with; started with no config, it answers resultCode 1002.
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
    private final HttpServer server;
    private final String config;
    private volatile Map<String, String> lastForm;

    public LoginServer(int port, String config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/login", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        String body = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> fields = new HashMap<>();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            lastForm = fields;
            status = 200;
            body = config == null ? "{\"resultCode\":1002,\"resultMsg\":\"no config\"}"
                    : "{\"resultCode\":1001,\"resultMsg\":" + config + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The form fields of the last login received, or null. */
    public Map<String, String> getLastForm() {
        return lastForm;
    }

    public void stop() {
        server.stop(0);
    }
}
