// Stand-in for the game's portal server, which is not rebuilt here: it answers the app's four calls on
// 127.0.0.1:8062 over TLS, with portal.p12 as its certificate, from the values of each request and prints each call.
// Start (README, Run): java -Djavax.net.ssl.keyStore=stubs/portal/portal.p12 -Djavax.net.ssl.keyStorePassword=changeit stubs/portal/PortalServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;

public class PortalServer {
    public static void main(String[] args) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8062), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/app/passport/yijie/loginYijie.shtml", exchange -> {
            Map<String, String> p = params(exchange);
            answer(exchange, "{\"ret\":0,\"data\":{" + json("ty_cid", "cid-" + p.get("uin")) + ","
                    + json("ty_ctoken", UUID.nameUUIDFromBytes(("" + p.get("sess")).getBytes()).toString()) + ","
                    + json("gopenid", p.get("gc") + "-" + p.get("uin")) + "}}");
        });
        server.createContext("/sdk/app/login/game/getGtoken.shtml", exchange -> {
            Map<String, String> p = params(exchange);
            answer(exchange, "{\"ret\":0,\"data\":{" + json("url", "https://api.gameportal.example:8062/game/" + p.get("gc") + "/index.html") + ","
                    + json("gToken", UUID.nameUUIDFromBytes(("" + p.get("gopenid")).getBytes()).toString()) + ","
                    + json("pfCode", p.get("gc")) + "}}");
        });
        server.createContext("/app/pay/yijie/handleOrder.shtml", exchange -> {
            Map<String, String> p = params(exchange);
            answer(exchange, "{" + json("unitPrice", p.get("unitPrice")) + "," + json("itemName", p.get("itemName")) + ","
                    + json("count", p.get("count")) + "," + json("callBackInfo", p.get("gameOrderNo")) + ","
                    + json("callBackUrl", "https://api.gameportal.example:8062/app/pay/yijie/notify.shtml") + "}");
        });
        server.createContext("/sdk/app/login/game/updCpUserRole.shtml", exchange -> {
            params(exchange);
            answer(exchange, "{\"ret\":0}");
        });
        server.start();
        System.out.println("portal stand-in on https://127.0.0.1:8062/");
    }

    // Query and form values of a request, printed with its path.
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + params);
        return params;
    }

    private static String json(String key, String value) {
        return "\"" + key + "\":\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
