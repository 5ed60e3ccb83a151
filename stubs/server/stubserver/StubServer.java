/*
 * Stand-in for the app's backend (the javaServser that the code posts to), which can't be had.
 * A plain JDK program (com.sun.net.httpserver): tables in memory (Db), seeded from seed.txt with what the
 * app cannot create itself; one handler class per area of the app registers the endpoints it answers.
 * Runs and tests reach it through the JVM proxy settings, so it answers absolute-form request targets
 * (http://<any host>:8081/javaServser/<group>/<name>) by their path.
 * Start: java -cp target/test-classes stubserver.StubServer [port]   (default 8081)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	/** One endpoint: the form parameters in, the reply body out. */
	public interface Endpoint {
		Object handle(Req req) throws Exception;
	}

	/** A request: its form fields (urlencoded or multipart) and uploaded files. */
	public static class Req {
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		public final Map<String, String> fileNames = new LinkedHashMap<String, String>();

		public String get(String key) {
			return params.get(key);
		}

		public String get(String key, String def) {
			String v = params.get(key);
			return v == null ? def : v;
		}
	}

	public final Db db;
	private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	private HttpServer http;

	public StubServer() {
		db = Db.seeded();
		new PersonalHandler(this);
		new ChatHandler(this);
		new WorkHandler(this);
		new NewsHandler(this);
		new ServiceHandler(this);
		new ModulesHandler(this);
		new PioneersHandler(this);
		new ConnectionHandler(this);
		new VolunteerHandler(this);
	}

	/** Registers an endpoint under its path below /javaServser/, e.g. "userinfo/login". */
	public void route(String path, Endpoint endpoint) {
		if (routes.put(path, endpoint) != null) {
			throw new IllegalStateException("two handlers for " + path);
		}
	}

	public StubServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/"); // the app writes some paths with "//"
			byte[] body = readAll(ex.getRequestBody());
			byte[] file = db.file(path);
			if (file != null) {
				reply(ex, 200, file, "application/octet-stream");
				return;
			}
			int at = path.indexOf("/javaServser/");
			Endpoint endpoint = at < 0 ? null : routes.get(path.substring(at + "/javaServser/".length()));
			if (endpoint == null) {
				reply(ex, 404, ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
				return;
			}
			Req req = new Req();
			parseForm(ex.getRequestURI().getRawQuery(), req);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				Multipart.parse(body, type, req);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), req);
			}
			Object out;
			synchronized (db) {
				out = endpoint.handle(req);
			}
			String text = out instanceof String ? (String) out : Json.write(out);
			reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
		}
	}

	private static void parseForm(String form, Req req) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	private static void reply(HttpExchange ex, int code, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		new StubServer().start(port);
		System.out.println("stub server on 127.0.0.1:" + port);
	}
}
