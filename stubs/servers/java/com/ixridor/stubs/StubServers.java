/*
 * STAND-IN (tests and local runs only): entry point of the replacement servers for every host the app reaches.
 *   api.themoviedb.org, www.themoviedb.org, www.omdbapi.com  -> TmdbStub  (TMDB v3 API, token approval page, OMDb)
 *   api.filmhub.example, filmhub.example, media-host.example -> BackendStub (the app's own backend, avatar upload/files)
 *   image.tmdb.org, img.youtube.com, filmshare.example       -> Images (plain PNG per path, genre art)
 * One HTTPS server on 127.0.0.1:443 (one certificate for all names, from stubs/servers/make-certs.sh) and one plain
 * HTTP server on 127.0.0.1:80, both dispatching on the Host header. The app's JVM reaches them through the hosts file
 * stubs/servers/hosts (-Djdk.net.hosts.file) and trusts the certificate through -Djavax.net.ssl.trustStore.
 * The servers bind to the address that the hosts file gives api.themoviedb.org.
 * System properties: stubs.data (default stubs/servers/data), stubs.keystore (default target/stub-certs/server.p12,
 * password changeit), stubs.https.port (443), stubs.http.port (80).
 */
package com.ixridor.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final String STARTED = "stubs.servers.started";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One site per host name. */
    interface Site {
        void handle(Req r) throws Exception;
    }

    /**
     * Starts both servers once per JVM. Robolectric gives each sandbox its own copy of this class, so the guard is a
     * JVM-wide system property and the lock is the (shared) system Properties object.
     */
    public static void ensureStarted() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            // Started from a daemon thread: the servers' dispatcher threads inherit that, so they never keep the JVM up.
            Exception[] failure = new Exception[1];
            Thread starter = new Thread(() -> {
                try {
                    start();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (failure[0] != null) throw new IllegalStateException("replacement servers did not start", failure[0]);
            System.setProperty(STARTED, "true");
        }
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("replacement servers listening on 127.0.0.1:" + System.getProperty("stubs.https.port", "443")
                + " (https) and :" + System.getProperty("stubs.http.port", "80") + " (http)");
        new CountDownLatch(1).await();
    }

    private static void start() throws Exception {
        File data = new File(System.getProperty("stubs.data", "stubs/servers/data"));
        Catalogue catalogue = new Catalogue(new File(data, "catalogue.json"));
        TmdbStub tmdb = new TmdbStub(catalogue);
        BackendStub backend = new BackendStub(catalogue, new File(data, "backend-seed.json"));
        Images images = new Images();
        Map<String, Site> sites = new HashMap<>();
        sites.put("api.themoviedb.org", tmdb::api);
        sites.put("www.themoviedb.org", tmdb::website);
        sites.put("www.omdbapi.com", tmdb::omdb);
        sites.put("api.filmhub.example", backend::api);
        sites.put("filmhub.example", backend::web);
        sites.put("media-host.example", backend::media);
        sites.put("image.tmdb.org", images::png);
        sites.put("img.youtube.com", images::png);
        sites.put("filmshare.example", images::png);
        HttpHandler dispatch = ex -> dispatch(sites, ex);

        // The address the hosts file gives the app's names (127.0.0.1 in stubs/servers/hosts).
        InetAddress loopback = InetAddress.getByName("api.themoviedb.org");
        HttpsServer https = HttpsServer.create(
                new InetSocketAddress(loopback, Integer.getInteger("stubs.https.port", 443)), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("stubs.http.port", 80)), 64);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", dispatch);
            s.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stub-certs/server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void dispatch(Map<String, Site> sites, HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Site site = sites.get(r.host);
            if (site == null) r.send(404, "text/plain", ("no replacement server for host " + r.host).getBytes(StandardCharsets.UTF_8));
            else site.handle(r);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            } catch (Exception ignored) {
                // the response was already started
            }
        } finally {
            ex.close();
        }
    }

    /** One request: decoded path and query, headers, body, and the ways to answer it. */
    static final class Req {
        final HttpExchange ex;
        final String method, host, path;
        final Map<String, String> query = new HashMap<>();
        private byte[] body;

        Req(HttpExchange ex) {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) query.put(decode(kv), "");
                else query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        String q(String name) {
            return query.get(name);
        }

        int intQ(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws Exception {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = ex.getRequestBody();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
            return body;
        }

        /** The JSON body as a map; an empty body gives an empty map. */
        @SuppressWarnings("unchecked")
        Map<String, Object> jsonBody() throws Exception {
            byte[] b = body();
            return b.length == 0 ? new HashMap<>() : JSON.readValue(b, Map.class);
        }

        void json(int status, Object value) throws Exception {
            send(status, "application/json;charset=utf-8", JSON.writeValueAsBytes(value));
        }

        void send(int status, String type, byte[] bytes) throws Exception {
            ex.getResponseHeaders().set("Content-Type", type);
            boolean none = bytes.length == 0 || method.equals("HEAD");
            ex.sendResponseHeaders(status, none ? -1 : bytes.length);
            if (!none) {
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        }

        void redirect(String location) throws Exception {
            ex.getResponseHeaders().set("Location", location);
            send(302, "text/plain", new byte[0]);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    // ---- small helpers shared by the stubs ----

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** TMDB-style page of 20: {page, results, total_pages, total_results}. */
    static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * 20), to = Math.min(all.size(), from + 20);
        return map("page", page, "results", new ArrayList<>(all.subList(from, to)),
                "total_pages", (all.size() + 19) / 20, "total_results", all.size());
    }

    static long num(Object o) {
        return o == null ? 0 : ((Number) o).longValue();
    }

    static double dbl(Object o) {
        return o == null ? 0 : ((Number) o).doubleValue();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object o) {
        return o == null ? Collections.<T>emptyList() : (List<T>) o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return (Map<String, Object>) o;
    }

    /** hexChars random hex digits: tokens, session ids, file names. */
    static String random(int hexChars) {
        byte[] b = new byte[hexChars / 2];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hex(long seed, int len) {
        StringBuilder sb = new StringBuilder();
        long x = seed * 0x9E3779B97F4A7C15L + 0x632BE59BD9B4E019L;
        while (sb.length() < len) {
            x ^= x >>> 29;
            x *= 0xBF58476D1CE4E5B9L;
            x ^= x >>> 32;
            sb.append(String.format("%016x", x));
        }
        return sb.substring(0, len);
    }
}
