// The shop server's stand-in: one request (path vars, query, JSON body, form fields, uploaded files, the account).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    static final Charset UTF8 = Charset.forName("UTF-8");

    /** An uploaded multipart file. */
    public static class Upload {
        public final String field, fileName, contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method, path;
    public final Map<String, String> vars;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The JSON body as parsed (JSONObject, JSONArray), or null. */
    public final Object body;
    public final String token;
    /** The "message" of a successful answer; a handler may change it. */
    public String message = "操作成功";

    Req(HttpExchange ex, Map<String, String> vars, byte[] raw) {
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.vars = vars;
        this.token = ex.getRequestHeaders().getFirst("token");
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        Object b = null;
        if (ct.startsWith("multipart/")) {
            parseMultipart(raw, ct);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(raw, UTF8), form);
        } else if (raw.length > 0) {
            String s = new String(raw, UTF8).trim();
            if (s.startsWith("{") || s.startsWith("[")) b = JSON.parse(s);
        }
        this.body = b;
    }

    // ---- accessors ----

    public String var(String name) {
        return vars.get(name);
    }

    /** The JSON body as an object ({} when the body is none or not an object). */
    public JSONObject json() {
        return body instanceof JSONObject ? (JSONObject) body : new JSONObject();
    }

    /** The JSON body as an array (empty when it is not one). */
    public JSONArray jsonArray() {
        return body instanceof JSONArray ? (JSONArray) body : new JSONArray();
    }

    /** A parameter looked up in path vars, query, JSON body and form fields, in that order; null if absent. */
    public String param(String name) {
        if (vars.containsKey(name)) return vars.get(name);
        if (query.containsKey(name)) return query.get(name);
        JSONObject j = json();
        if (j.get(name) != null) return j.getString(name);
        return form.get(name);
    }

    public String str(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int integer(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long lng(String name, long def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be there (else a 500 failure with msg). */
    public String need(String name, String msg) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new ApiException(msg);
        return v.trim();
    }

    public Upload file(String field) {
        for (Upload u : files) if (u.field.equals(field)) return u;
        return null;
    }

    /** The logged-in account, or null. */
    public Store.Account accountOrNull() {
        return token == null ? null : Store.get().tokens.get(token);
    }

    /** The logged-in account; answers 401 when the token is missing or ended. */
    public Store.Account account() {
        Store.Account a = accountOrNull();
        if (a == null) throw new ApiException(401, "登录已失效，请重新登录");
        return a;
    }

    // ---- parsing ----

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) into.put(decode(kv), "");
            else into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private void parseMultipart(byte[] raw, String ct) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String bd = ct.substring(bi + 9).replace("\"", "");
        if (bd.contains(";")) bd = bd.substring(0, bd.indexOf(';'));
        byte[] delim = ("--" + bd).getBytes(UTF8);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, UTF8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(raw, dataStart, data, 0, data.length);
            String name = headerParam(head, "name"), fileName = headerParam(head, "filename"), type = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) {
                if (fileName != null) files.add(new Upload(name, fileName, type, data));
                else form.put(name, new String(data, UTF8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
