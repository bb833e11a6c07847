// Stands in for the app's feed server (not reachable here): serves files from a local data
// folder over HTTP on 127.0.0.1 only. /V1/Game/List/123 -> DATA/V1/Game/List/123[.xml|.json];
// a query picks a variant where one exists: /V1/Scores/?round=2 -> DATA/V1/Scores/round=2[.xml|.json].
// POST, PUT and the other methods are answered from the same files as GET; a .png is served as an image.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FeedServer {
    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private FeedServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        if (!this.dataDir.isDirectory()) {
            throw new IllegalArgumentException("Not a directory: " + dataDir);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "feedserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 = any free port). */
    public static FeedServer start(File dataDir, int port) throws IOException {
        FeedServer s = new FeedServer(dataDir, port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The requests served so far, as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Returns the file for a request path, or null (missing, or outside the data dir). */
    File resolve(String path) throws IOException {
        String rel = path == null ? "" : path.replaceAll("^/+|/+$", "");
        if (rel.isEmpty() || rel.contains("\\") || rel.indexOf('\0') >= 0) return null;
        for (String seg : rel.split("/+")) {
            if (seg.equals("..") || seg.equals(".")) return null;
        }
        for (String suffix : new String[] { "", ".xml", ".json", ".401", ".500" }) {
            File f = new File(dataDir, rel + suffix).getCanonicalFile();
            if (f.toPath().startsWith(dataDir.toPath()) && f.isFile()) return f;
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            requests.add(method + " " + ex.getRequestURI());
            boolean head = "HEAD".equals(method);
            File f = null;
            String query = ex.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (f == null && !param.isEmpty() && !param.contains("/")) f = resolve(ex.getRequestURI().getPath() + "/" + param);
            }
            if (f == null) f = resolve(ex.getRequestURI().getPath());
            ex.getRequestBody().readAllBytes();
            if (f == null) {
                byte[] body = "Not found\n".getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "text/plain");
                ex.sendResponseHeaders(404, head ? -1 : body.length);
                if (!head) ex.getResponseBody().write(body);
            } else {
                String name = f.getName();
                ex.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "text/xml"
                        : name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "text/plain");
                byte[] body = Files.readAllBytes(f.toPath());
                // A file named PATH.401 or PATH.500 answers with that status
                int status = name.matches(".*\\.\\d{3}") ? Integer.parseInt(name.substring(name.length() - 3)) : 200;
                ex.sendResponseHeaders(status, head ? -1 : body.length);
                if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
            }
        } finally {
            ex.close();
        }
    }

    /** Usage: FeedServer DATA_DIR [PORT]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: FeedServer DATA_DIR [PORT]");
            System.exit(2);
        }
        FeedServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
    }
}
