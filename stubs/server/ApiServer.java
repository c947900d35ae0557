package server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;

/** Stand-in for the app's backend: answers its API from the settings, records ad uploads. */
public class ApiServer {

    public final Properties settings = new Properties();
    public final List<Map<String, String>> adUploads = new Vector<>();
    private final List<String> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final HttpServer server;

    public ApiServer(String settingsFile, int port) throws IOException {
        settings.load(new InputStreamReader(new FileInputStream(settingsFile), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], URLDecoder.decode(nameValue[nameValue.length - 1], "UTF-8"));
        }
        Integer user = tokens.get(exchange.getRequestHeaders().getFirst("token"));
        int code = user == null ? 5003 : 200;
        Object data = null;
        switch (exchange.getRequestURI().getPath()) {
            case "/user/token":
                if (!users.contains(form.get("uuid"))) {
                    users.add(form.get("uuid"));
                }
                data = UUID.randomUUID().toString();
                tokens.put((String) data, users.indexOf(form.get("uuid")) + 1);
                code = 200;
                break;
            case "/comic/home":
                data = JsonParser.parseString(settings.getProperty("home"));
                break;
            case "/system/info":
                boolean closed = Arrays.asList(settings.getProperty("closedChannels").split(",")).contains(form.get("channel"));
                code = closed && !"0".equals(form.get("type")) ? 5005 : 200;
                Map<String, Object> info = new HashMap<>();
                info.put("system", settings("qq"));
                info.put("newAd", settings("appkey", "splashAd"));
                info.put("ad", settings("motivateNum", "motivateSum"));
                data = info;
                break;
            case "/user/info":
                data = Collections.singletonMap("id", "" + user);
                break;
            case "/ad/info":
                adUploads.add(form);
                break;
            case "/agreement":
                data = settings("privacyPolicy");
                code = 200;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("message", code == 200 ? "ok" : "refused");
        reply.put("data", data);
        byte[] body = new Gson().toJson(reply).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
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
