// Replacement server for the app (not the real server): one parsed HTTP request (query, JSON body or multipart form).
package com.fentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The path (without leading "/"), the query parameters, and the body: a JSON object or array, or
 * multipart form fields and files. A multipart field "jsonStr" holding JSON is read as the body
 * object, so str() finds its keys as well.
 */
class Req {
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject json = new JsonObject();
    JsonArray jsonArray;

    static class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    Req(HttpExchange exchange) throws IOException {
        String p = exchange.getRequestURI().getRawPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        path = decode(p);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type, body);
            String jsonStr = fields.get("jsonStr");
            if (jsonStr != null) {
                parseJson(jsonStr);
            }
        } else if (body.length > 0) {
            parseJson(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
            } else if (element.isJsonArray()) {
                jsonArray = element.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            // Not JSON: the body is ignored and every key reads as absent.
        }
    }

    /** A body key, or a multipart field, or a query parameter; null when absent or JSON null. */
    String str(String key) {
        JsonElement e = json.get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (fields.containsKey(key)) {
            return fields.get(key);
        }
        return query.get(key);
    }

    /** The first of the keys that is present. */
    String any(String... keys) {
        for (String key : keys) {
            String v = str(key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** A whole number sent as a JSON number or as text ("42", "42.0"); def when absent or not a number. */
    long num(String key, long def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    double dbl(String key, double def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                files.add(new Part(name, fileName, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf(" " + marker);
        if (i < 0) {
            i = headers.indexOf(";" + marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + 1 + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
