/*
 * Stand-in for the app's backend (every host the code names; stubs/hosts maps them to this
 * machine). One HTTPS server on 127.0.0.1:443 with its own state, seeded from
 * stubs/backend-data.json and changed by the calls. Not part of the app.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {

    /** JVM-wide key: Robolectric loads this class once per sandbox, the server runs once. */
    private static final String STATE_KEY = "standin.backend.state";
    private static final Gson GSON = new Gson();
    private static final Map<String, BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>>> API =
            new LinkedHashMap<>();

    static {
        API.put("/api/cpt_2w/version_check", BackendStandIn::versionCheck);
        API.put("/api/cpt_2w/userlogin", BackendStandIn::login);
        API.put("/api/cpt_4w/getMasterData", BackendStandIn::masterData);
        Passwords.register(API);
        Leads.register(API);
        Valuations.register(API);
    }

    private BackendStandIn() {
    }

    /** Starts the server once per JVM and returns its state. */
    public static synchronized Map<String, Object> start() {
        Map<String, Object> state = state();
        if (state != null) {
            return state;
        }
        state = load();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/backend.p12")) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            final Map<String, Object> shared = state;
            server.createContext("/", exchange -> handle(shared, exchange));
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        System.getProperties().put(STATE_KEY, state);
        return state;
    }

    /** The running server's state, or null before start. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().get(STATE_KEY);
    }

    /** Puts the state back as the data file seeds it. */
    public static synchronized void reset() {
        Map<String, Object> state = start();
        synchronized (state) {
            state.clear();
            state.putAll(load());
        }
    }

    /** The seed: stubs/backend-data.json, then each stubs/backend-data-*.json adds its keys. */
    private static Map<String, Object> load() {
        Map<String, Object> state = new LinkedHashMap<>();
        File[] files = new File("stubs").listFiles((dir, name) -> name.startsWith("backend-data") && name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
                state.putAll(GSON.fromJson(in, new TypeToken<Map<String, Object>>() { }.getType()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return state;
    }

    private static void handle(Map<String, Object> state, HttpExchange exchange) throws IOException {
        if (S3StandIn.serves(exchange)) {
            S3StandIn.handle(exchange);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (Boolean.TRUE.equals(state.get("unreachable"))) {
            // As a host that is down: the connection ends with no answer.
            exchange.close();
            return;
        }
        if (path.startsWith("/reports/")) {
            byte[] page;
            synchronized (state) {
                page = Leads.report(state, path.substring("/reports/".length()));
            }
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
            if (page != null) {
                exchange.getResponseBody().write(page);
            }
            exchange.close();
            return;
        }
        Map<String, Object> answer;
        BiFunction<Map<String, Object>, Map<String, Object>, Map<String, Object>> api = API.get(path);
        if (api == null) {
            answer = status(404, "No such endpoint: " + path);
        } else {
            Map<String, Object> request = parse(new String(body, StandardCharsets.UTF_8));
            synchronized (state) {
                answer = api.apply(state, request);
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, Object> parse(String text) {
        if (text.trim().startsWith("{")) {
            return GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        }
        return new LinkedHashMap<>();
    }

    public static Map<String, Object> status(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", code == 200 ? "success" : "error");
        m.put("status_code", code);
        m.put("message", message);
        return m;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> state, String key) {
        return (List<Map<String, Object>>) state.computeIfAbsent(key, k -> new ArrayList<>());
    }

    public static String text(Map<String, Object> map, String key) {
        Object v = map.get(key);
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }

    /** The user whose access_token the request carries, or null. */
    static Map<String, Object> userOf(Map<String, Object> state, Map<String, Object> request) {
        String token = text(request, "access_token");
        for (Map<String, Object> user : list(state, "users")) {
            if (!token.isEmpty() && token.equals(text(user, "access_token"))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> versionCheck(Map<String, Object> state, Map<String, Object> request) {
        long version = (long) Double.parseDouble(text(request, "version_code").isEmpty() ? "0" : text(request, "version_code"));
        long minimum = (long) Double.parseDouble(text(state, "min_version_code"));
        return version >= minimum ? status(200, "Version is current") : status(426, "New version available");
    }

    private static Map<String, Object> login(Map<String, Object> state, Map<String, Object> request) {
        for (Map<String, Object> user : list(state, "users")) {
            if (text(user, "username").equals(text(request, "username"))
                    && text(user, "password").equals(text(request, "password"))) {
                Map<String, Object> answer = status(200, "Login successful");
                for (String key : new String[]{"access_token", "inspectorid", "vehicle_category", "mobile_username",
                        "mobile_CPTMAIL", "mobile_", "mobile_userstatus", "mobile_trackid", "city_name", "state_name",
                        "user_identifier", "assigned_to_storemanager", "aws"}) {
                    answer.put(key, user.get(key));
                }
                user.put("device_token", text(request, "device_token"));
                return answer;
            }
        }
        return status(400, "Invalid username or password");
    }

    private static Map<String, Object> masterData(Map<String, Object> state, Map<String, Object> request) {
        Map<String, Object> user = userOf(state, request);
        if (user == null) {
            return status(401, "Unauthorised");
        }
        List<Object> assigned = new ArrayList<>();
        int completed = 0;
        for (Map<String, Object> lead : list(state, "leads")) {
            if (text(user, "username").equals(text(lead, "owner"))) {
                if ("assigned".equals(text(lead, "status"))) {
                    assigned.add(Long.parseLong(text(lead, "lead_id")));
                } else if ("completed".equals(text(lead, "status"))) {
                    completed++;
                }
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("assigned_leads", assigned);
        counts.put("assigned_count", String.valueOf(assigned.size()));
        counts.put("completed_count", String.valueOf(completed));
        counts.put("image_standardisation_enable", false);
        Map<String, Object> answer = status(200, "ok");
        answer.put("data", List.of(counts));
        return answer;
    }
}
