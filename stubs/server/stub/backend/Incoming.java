// Stand-in for the app's backend: one request to the stand-in server, with readers for the forms the app
// sends (Gson JSON bodies of the *Req classes, form fields, multipart parts, query) and the "token" header.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Incoming {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    public final BackendServer server;
    public final BackendState state;
    public final HttpExchange exchange;
    public final byte[] body;

    private JsonObject json;
    private Map<String, String> form;
    private Map<String, String> query;
    private List<Part> parts;

    Incoming(BackendServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.state = server.state;
        this.exchange = exchange;
        this.body = readAll(exchange.getRequestBody());
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return BackendServer.normalise(exchange.getRequestURI().getPath());
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
    }

    /** The JSON body (a Gson-serialised *Req), or an empty object when the body is not JSON. */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: other readers apply
                }
            }
        }
        return json;
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            form = contentType().startsWith("application/x-www-form-urlencoded")
                    ? decodePairs(new String(body, StandardCharsets.UTF_8)) : Collections.<String, String>emptyMap();
        }
        return form;
    }

    public Map<String, String> query() {
        if (query == null) query = decodePairs(exchange.getRequestURI().getRawQuery());
        return query;
    }

    /** Parts of a multipart/form-data body, in order. */
    public List<Part> parts() {
        if (parts == null) {
            parts = new ArrayList<>();
            Matcher m = BOUNDARY.matcher(header("Content-Type") == null ? "" : header("Content-Type"));
            if (contentType().startsWith("multipart/") && m.find()) parseMultipart(m.group(1));
        }
        return parts;
    }

    /** The first value found under any of the names, in the JSON body, the form, text parts or the query. */
    public String str(String... names) {
        for (String n : names) {
            JsonElement e = json().get(n);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (form().containsKey(n)) return form().get(n);
            for (Part p : parts()) {
                if (n.equals(p.name) && p.filename == null) return p.text();
            }
            if (query().containsKey(n)) return query().get(n);
        }
        return null;
    }

    public String str(String name, String fallback) {
        String v = str(name);
        return v == null ? fallback : v;
    }

    public Long lng(String... names) {
        String v = str(names);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Integer integer(String... names) {
        Long v = lng(names);
        return v == null ? null : v.intValue();
    }

    /** A required field: a failure reply when it is missing or blank. */
    public String need(String name, String label) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw Reply.fail(label + "不能为空").abort();
        return v.trim();
    }

    public String token() {
        String t = header("token");
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    /** The user of the "token" header, or null. */
    public BackendState.User user() {
        return state.userByToken(token());
    }

    /** The user of the "token" header; a missing or unknown token answers status 99. */
    public BackendState.User requireUser() {
        BackendState.User u = user();
        if (u == null) throw Reply.tokenExpired().abort();
        return u;
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineBreak(start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            parsePart(start, end);
            pos = next;
        }
    }

    private void parsePart(int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, sep, start);
        if (headerEnd < 0 || headerEnd > end) return;
        String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null, filename = null, type = null;
        for (String line : headerText.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                Matcher n = NAME.matcher(value);
                if (n.find()) name = n.group(1);
                Matcher f = FILENAME.matcher(value);
                if (f.find()) filename = f.group(1);
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        int dataStart = headerEnd + sep.length;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        parts.add(new Part(name, filename, type, data));
    }

    private int skipLineBreak(int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
