package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the school's server (vvrs.portal-beta.example, pay.portal-beta.example and the other
 * *.example hosts in stubs/server/hosts.txt, all mapped to 127.0.0.1 by the JVM hosts file): HTTPS
 * on 127.0.0.1 with the build's self-signed certificate, data seeded from stubs/server/school.json
 * into a Store, one path per endpoint registered by the *Handlers modules of this package, and every
 * other GET answered from the files uploaded so far.
 */
public final class SchoolServer implements AutoCloseable {
  public static final String DEFAULT_DATA = "stubs/server/school.json";

  private final String keystore;
  private final String password;
  private final int port;
  private final Store store;
  private final Map<String, Handler> routes = new HashMap<>();
  private final Object lock = new Object();
  private final AtomicInteger requests = new AtomicInteger();
  private HttpsServer server;
  private ExecutorService executor;

  /** Data from the system property standin.data, else stubs/server/school.json under the working dir. */
  public SchoolServer(String keystore, String password, int port) throws IOException {
    this(keystore, password, port, Paths.get(System.getProperty("standin.data", DEFAULT_DATA)));
  }

  public SchoolServer(String keystore, String password, int port, Path dataFile) throws IOException {
    this.keystore = keystore;
    this.password = password;
    this.port = port;
    this.store = new Store(dataFile);
    for (Module m : findModules()) {
      m.register(this);
    }
  }

  public Store store() {
    return store;
  }

  /** Registers the handler of one path, e.g. "/api_new/app-info.php". */
  public void route(String path, Handler handler) {
    if (routes.put(path, handler) != null) {
      throw new IllegalStateException("path registered twice: " + path);
    }
  }

  public SchoolServer start() throws Exception {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystore)) {
      ks.load(in, password.toCharArray());
    }
    // the JDK's own provider, whatever else (Conscrypt under Robolectric) is installed
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(ks, password.toCharArray());
    SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
    ctx.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(
        new InetSocketAddress(InetAddress.getByName(System.getProperty("test.host.ip", "127.0.0.1")), port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ctx));
    server.createContext("/", this::dispatch);
    executor = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "school-server");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(executor);
    server.start();
    return this;
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
      executor.shutdownNow();
      server = null;
    }
  }

  @Override
  public void close() {
    stop();
  }

  /** {"status":1} to add the rest to. */
  public static JsonObject ok() {
    JsonObject o = new JsonObject();
    o.addProperty("status", 1);
    return o;
  }

  /** {"status":1,"msg":msg}. */
  public static JsonObject ok(String msg) {
    JsonObject o = ok();
    o.addProperty("msg", msg);
    return o;
  }

  /** {"status":1,"data":data}. */
  public static JsonObject data(JsonElement data) {
    JsonObject o = ok();
    o.add("data", data);
    return o;
  }

  /**
   * Keeps the request's uploaded file (part "uploaded_file", as the app sends it) under folder + its
   * base name, to be served back at /folder/name; returns that name.
   */
  public String saveUpload(Request r, String folder) {
    Request.Part part = r.file("uploaded_file");
    if (part == null) {
      throw new ApiError("Parameter uploaded_file is required");
    }
    String name = part.baseName();
    store.putFile(folder.replaceFirst("/*$", "/") + name, part.bytes);
    return name;
  }

  /** How many requests have come in so far (a host waiting for the app can tell it went quiet). */
  public int requestCount() {
    return requests.get();
  }

  private void dispatch(HttpExchange ex) throws IOException {
    requests.incrementAndGet();
    Response out;
    try {
      Request req = new Request(ex);
      Handler h = routes.get(req.path);
      if (h == null) {
        out = serveFile(req);
      } else {
        Object result;
        synchronized (lock) {
          result = h.handle(req);
        }
        out = toResponse(result);
      }
    } catch (ApiError e) {
      JsonObject o = new JsonObject();
      o.addProperty("status", 0);
      o.addProperty("msg", e.getMessage());
      out = toResponse(o);
    } catch (Exception e) {
      e.printStackTrace();
      out = Response.text(500, String.valueOf(e));
    }
    ex.getResponseHeaders().set("Content-Type", out.contentType);
    ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out.body);
    }
  }

  private Response serveFile(Request req) {
    byte[] bytes = null;
    if (req.method.equals("GET") || req.method.equals("HEAD")) {
      synchronized (lock) {
        bytes = store.file(req.path);
      }
    }
    if (bytes == null) {
      return Response.text(404, "not found: " + req.path);
    }
    String type = URLConnection.guessContentTypeFromName(req.path);
    return new Response(200, type == null ? "application/octet-stream" : type, bytes);
  }

  private static Response toResponse(Object result) {
    if (result instanceof Response) {
      return (Response) result;
    }
    if (result instanceof JsonElement) {
      return new Response(200, "application/json; charset=utf-8",
          result.toString().getBytes(StandardCharsets.UTF_8));
    }
    return new Response(200, "text/html; charset=utf-8",
        String.valueOf(result).getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Every public *Handlers class of this package that implements Module, found next to this class's
   * own .class file (a directory or a jar; under Robolectric's class loader too).
   */
  private static List<Module> findModules() throws IOException {
    String pkg = SchoolServer.class.getPackage().getName().replace('.', '/');
    URL self = SchoolServer.class.getResource("SchoolServer.class");
    List<String> names = new ArrayList<>();
    if (self == null) {
      throw new IOException("cannot locate SchoolServer.class");
    }
    if (self.getProtocol().equals("jar")) {
      JarURLConnection conn = (JarURLConnection) self.openConnection();
      conn.setUseCaches(false);
      try (JarFile jar = conn.getJarFile()) {
        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
          String n = en.nextElement().getName();
          if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
            names.add(n.substring(pkg.length() + 1));
          }
        }
      }
    } else {
      String[] list;
      try {
        list = new File(self.toURI()).getParentFile().list();
      } catch (URISyntaxException e) {
        throw new IOException(e);
      }
      if (list != null) {
        names.addAll(Arrays.asList(list));
      }
    }
    Collections.sort(names);
    List<Module> modules = new ArrayList<>();
    for (String f : names) {
      if (!f.endsWith("Handlers.class")) {
        continue;
      }
      try {
        Class<?> c = Class.forName(pkg.replace('/', '.') + "." + f.substring(0, f.length() - 6), true,
            SchoolServer.class.getClassLoader());
        if (Module.class.isAssignableFrom(c)) {
          modules.add((Module) c.getDeclaredConstructor().newInstance());
        }
      } catch (ReflectiveOperationException e) {
        throw new IOException("cannot load module " + f, e);
      }
    }
    return modules;
  }

  /** java ... standin.server.SchoolServer <server.p12> [password] [port] [school.json] — runs until killed. */
  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: SchoolServer <keystore.p12> [password] [port] [data.json]");
      System.exit(2);
    }
    String pass = args.length > 1 ? args[1] : "changeit";
    int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
    Path data = Paths.get(args.length > 3 ? args[3] : System.getProperty("standin.data", DEFAULT_DATA));
    SchoolServer s = new SchoolServer(args[0], pass, port, data).start();
    System.out.println("school server on https://127.0.0.1:" + port + "/ with " + s.routes.size()
        + " endpoints, data " + data + " (pid " + ProcessHandle.current().pid() + ")");
    Thread.currentThread().join();
  }
}
