package game.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.commons.io.IOUtils;

/**
 * Stand-in for the game's login server (not part of this project): an HTTP server on 127.0.0.1
 * and a free port. It reads each POSTed JSON body and answers with the message it was set up with,
 * or with {} when the request's "t" already equals the message's "t". It keeps the last body.
 */
public class LoginServer {
    private final HttpServer server;
    private volatile JSONObject lastBody;

    public LoginServer(JSONObject message) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                JSONObject body = new JSONObject(IOUtils.toString(exchange.getRequestBody(), "UTF-8"));
                lastBody = body;
                boolean seen = body.optLong("t") == message.optLong("t");
                byte[] reply = (seen ? "{}" : message.toString()).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The address to point LoginManager at (the "sugar.login.url" setting). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
    }

    public JSONObject lastBody() {
        return lastBody;
    }

    public void stop() {
        server.stop(0);
    }
}
