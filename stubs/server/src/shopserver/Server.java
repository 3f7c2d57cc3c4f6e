// The shop server's stand-in: serves the paths of the app's ApiService on 127.0.0.1:8765 from memory (Store).
//
// How to add a route: write a class XxxRoutes with `static void register(Server s)` that calls
//   s.get("order/getOrder", r -> ...)  or  s.post("goods/goodsDetails", r -> ...)
// (path as in ApiService, no leading '/', `{var}` segments read with r.var("var")), and add one line
// `XxxRoutes.register(this);` in Server's constructor. A handler returns the payload put in "data"
// (null sends no data, as a status-only reply); it throws ApiException(status, message) for a failure. r.account() gives the
// logged-in Store.Account or answers 401. A handler may return a Server.Raw for a non-JSON answer.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {
    public static final int PORT = 8765;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (e.g. an image). */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return vars;
        }
    }

    private static Server running;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public Server() {
        AccountRoutes.register(this);
        CatalogRoutes.register(this);
        // the second helper's areas: one line each
        ProductRoutes.register(this);
        CartRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        PayRoutes.register(this);
        AfterSaleRoutes.register(this);
    }

    public void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    public void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** Starts the stand-in once per JVM (for tests); later calls do nothing. */
    public static synchronized void startOnce() {
        if (running != null) return;
        if (System.getProperty("shopserver.running") != null) return; // started by another class loader (e.g. another Robolectric sandbox)
        try {
            Store.get();
            Server s = new Server();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            s.http.createContext("/", s::serve);
            s.http.start();
            running = s;
            System.setProperty("shopserver.running", BASE_URL);
        } catch (Exception e) {
            throw new IllegalStateException("shop server stand-in could not start on port " + PORT, e);
        }
    }

    public static void main(String[] args) {
        startOnce();
        System.out.println("shop server stand-in listening on " + BASE_URL);
    }

    private void serve(HttpExchange ex) {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        JSONObject env = new JSONObject(true);
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            String[] segs = path.split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = Req.decode(segs[i]);
            Route found = null;
            Map<String, String> vars = null;
            for (Route rt : routes) {
                vars = rt.match(ex.getRequestMethod(), segs);
                if (vars != null) {
                    found = rt;
                    break;
                }
            }
            if (found == null) throw new ApiException(404, "接口不存在：" + ex.getRequestMethod() + " /" + path);
            Req r = new Req(ex, vars, readAll(ex.getRequestBody()));
            Object data;
            synchronized (Store.class) {
                data = found.handler.handle(r);
            }
            if (data instanceof Raw) {
                type = ((Raw) data).contentType;
                out = ((Raw) data).bytes;
                send(ex, type, out);
                return;
            }
            env.put("status", 200);
            env.put("message", r.message);
            env.put("data", data);
        } catch (ApiException e) {
            env.put("status", e.status);
            env.put("message", e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
            env.put("status", 500);
            env.put("message", "服务器繁忙，请稍后再试");
        }
        out = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(Req.UTF8);
        send(ex, type, out);
    }

    private static void send(HttpExchange ex, String type, byte[] out) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }
}
