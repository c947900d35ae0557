package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;

/** Stand-in for the app's backend: answers its API from the settings, records ad uploads. */
public class ApiServer {

    public final Properties settings = new Properties();
    public final List<String> adUploads = new Vector<>();
    private final Map<String, String> tokens = new HashMap<>();
    public final HttpServer server;

    public ApiServer(String settingsFile, int port) throws IOException {
        settings.load(new InputStreamReader(new FileInputStream(settingsFile), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], URLDecoder.decode(nameValue[nameValue.length - 1], "UTF-8"));
        }
        String user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", user == null ? 5003 : 200);
        switch (exchange.getRequestURI().getPath()) {
            case "/user/token":
                String token = UUID.randomUUID().toString();
                tokens.put(token, form.get("uuid"));
                reply.put("code", 200);
                reply.put("data", token);
                break;
            case "/comic/home":
                reply.put("data", settings.getProperty("home"));
                break;
            case "/system/info":
                boolean closed = Arrays.asList(settings.getProperty("closedChannels").split(",")).contains(form.get("channel"));
                reply.put("code", closed && !"0".equals(form.get("type")) ? 5005 : 200);
                Map<String, Object> info = new HashMap<>();
                info.put("system", settings("qq"));
                info.put("newAd", settings("appkey", "splashAd"));
                info.put("ad", settings("motivateNum", "motivateSum"));
                reply.put("data", info);
                break;
            case "/user/info":
                reply.put("data", Collections.singletonMap("id", user));
                break;
            case "/ad/info":
                adUploads.add(body);
                break;
            case "/agreement":
                reply.put("code", 200);
                reply.put("data", settings("privacyPolicy"));
        }
        reply.put("message", reply.get("code").equals(200) ? "ok" : "refused");
        byte[] json = new Gson().toJson(reply).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    private Map<String, String> settings(String... names) {
        Map<String, String> values = new HashMap<>();
        for (String name : names) {
            values.put(name, settings.getProperty(name));
        }
        return values;
    }
}
