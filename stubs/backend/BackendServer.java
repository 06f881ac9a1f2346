/*
 * Stands in for the app's HTTP backend (the server behind AppConfig.getHost()), which cannot be had.
 * A small working replacement: the JDK's HTTP server on 127.0.0.1, form POSTs in, Gson JSON out in
 * the envelope {"error_code":…,"error_msg":…,"result":…}, state in memory loaded from seed.json
 * beside this file (accounts, captchas, designs, plots, cart, orders, ...). It prints each captcha
 * it "sends" and serves plain one-colour placeholder PNGs for the picture URLs in its data.
 * Run alone: java backend.BackendServer (port from -Dddmj.port, else env DDMJ_PORT, else 8080).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** Items per page wherever the app pages by cursor. */
    static final int PAGE = 10;

    interface Route {
        Object handle(Req r);
    }

    /** One request: its form fields (and multipart files) plus the server's state. */
    static final class Req {
        final Map<String, String> params;
        final Map<String, Part> files;
        final Store store;

        Req(Map<String, String> params, Map<String, Part> files, Store store) {
            this.params = params;
            this.files = files;
            this.store = store;
        }

        /** The trimmed field, "" when absent. */
        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** Filter fields: "", "未选择" and "0" mean no filter and give "". */
        String filter(String key) {
            String v = str(key);
            return "未选择".equals(v) || "0".equals(v) ? "" : v;
        }

        int integer(String key, int fallback) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final class Part {
        String filename;
        byte[] data;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, String> lastCaptcha = new HashMap<>();
    private volatile Store store;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        DesignRoutes.register(this);
        ShopRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the seed state. */
    public static BackendServer start(int port) {
        try {
            final BackendServer s = new BackendServer(port);
            s.store = Store.load(s.base());
            // Started from a daemon thread so that the server's own dispatcher thread is a daemon
            // too and never keeps a test JVM alive.
            Thread starter = new Thread(s.server::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Puts every piece of state back to the seed. */
    public void reset() {
        Store fresh = Store.load(base());
        synchronized (this) {
            store = fresh;
            lastCaptcha.clear();
        }
    }

    /** The last captcha this server "sent" to the phone number or e-mail address, or null. */
    public synchronized String lastCaptcha(String phoneOrEmail) {
        return lastCaptcha.get(key(phoneOrEmail));
    }

    public static void main(String[] args) throws InterruptedException {
        String port = System.getProperty("ddmj.port");
        if (port == null || port.isEmpty()) {
            port = System.getenv("DDMJ_PORT");
        }
        BackendServer s = start(port == null || port.isEmpty() ? 8080 : Integer.parseInt(port.trim()));
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort() + "/");
        new CountDownLatch(1).await();
    }

    // ---- for the route classes ----

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Records and prints a captcha "sent" to a phone number or e-mail address. */
    synchronized String sendCaptcha(String phoneOrEmail) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        lastCaptcha.put(key(phoneOrEmail), code);
        store.captchas.put(key(phoneOrEmail), code);
        System.out.println("[backend] captcha for " + phoneOrEmail + ": " + code);
        return code;
    }

    private static String key(String phoneOrEmail) {
        return phoneOrEmail == null ? "" : phoneOrEmail.trim().toLowerCase();
    }

    String base() {
        return "http://127.0.0.1:" + getPort();
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", 0);
        m.put("error_msg", "");
        if (result != null) {
            m.put("result", result);
        }
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", code);
        m.put("error_msg", msg);
        return m;
    }

    /** A failure that still carries a result (screens that read result without the code). */
    static Map<String, Object> fail(int code, String msg, Object result) {
        Map<String, Object> m = fail(code, msg);
        m.put("result", result);
        return m;
    }

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** {"list": items} */
    static Map<String, Object> list(List<?> items) {
        return obj("list", items);
    }

    /**
     * One page of a list already in display order: the items after the one whose id is the cursor
     * (ids fall along the list when desc, rise when not), at most PAGE of them.
     */
    static <T> List<T> page(List<T> items, String cursor, ToLongFunction<T> id, boolean desc) {
        long c = Store.num(cursor);
        List<T> out = new ArrayList<>();
        for (T t : items) {
            long i = id.applyAsLong(t);
            if (c < 0 || (desc ? i < c : i > c)) {
                out.add(t);
                if (out.size() == PAGE) {
                    break;
                }
            }
        }
        return out;
    }

    static final int NOT_LOGGED_IN = 10001;

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", placeholderPng(path));
                return;
            }
            if (path.startsWith("/uploads/")) {
                byte[] data;
                synchronized (this) {
                    data = store.uploads.get(path.substring("/uploads/".length()));
                }
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
                return;
            }
            Route route = routes.get(path.startsWith("/") ? path.substring(1) : path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(fail(404, "接口不存在")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Part> files = new LinkedHashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
            Object answer;
            synchronized (this) {
                answer = route.handle(new Req(params, files, store));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(fail(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: text parts go to params, file parts (with a filename) to files. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Part> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + "boundary=".length()).trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sep = 4;
            if (headEnd < 0 || headEnd > end) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sep = 2;
            }
            if (headEnd >= 0 && headEnd <= end) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = Math.min(headEnd + sep, end);
                byte[] data = new byte[end - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = headerParam(headers, "name");
                String filename = headerParam(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        Part p = new Part();
                        p.filename = filename;
                        p.data = data;
                        files.put(name, p);
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static String headerParam(String headers, String key) {
        for (String piece : headers.split(";|\r?\n")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- placeholder pictures ----

    /** A 64x64 PNG in one colour, taken from the picture's name so that pictures differ. */
    static byte[] placeholderPng(String name) {
        int h = name.hashCode();
        byte r = (byte) (96 + ((h >> 16) & 0x7f)), g = (byte) (96 + ((h >> 8) & 0x7f)), bl = (byte) (96 + (h & 0x7f));
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = bl;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
