/*
 * Stand-in for the online storage ("webtop") server, which can't be had. It speaks the HTTP+XML
 * protocol that the app's client (com.tf.common.net.login.smb, manager/online/smb and
 * manager/action/smb) uses, over a folder of this machine: sign-in, domain login and logout,
 * detaillist, file info, data, createfile, createfolder, rename, movefrom, delete and share.
 * Plain http; point the client at it with the system properties tf.webtop.host (e.g.
 * "localhost:8080") and tf.login.scheme ("http").
 */
package com.tf.stub.webtop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebtopServer implements HttpHandler {

	/** A signed-up user; each has one domain and a folder of its own under the root. */
	static final class User {
		final String id;
		final String password;
		final int uid;
		final int did;
		final File home;

		User(String id, String password, int uid, int did, File home) {
			this.id = id;
			this.password = password;
			this.uid = uid;
			this.did = did;
			this.home = home;
		}
	}

	private final File root;
	private HttpServer server;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, User> vkeys = new HashMap<String, User>();
	private final Map<String, String> connections = new HashMap<String, String>();
	private final Map<String, File> fidToFile = new HashMap<String, File>();
	private final Map<String, String> pathToFid = new HashMap<String, String>();
	private final Map<String, List<String>> shares = new HashMap<String, List<String>>();
	private int nextFid = 1;

	public WebtopServer(File root) {
		this.root = root;
	}

	/** Starts on the port (0 picks a free one). */
	public synchronized void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** "host:port" for the tf.webtop.host setting. */
	public String getHost() {
		return "localhost:" + getPort();
	}

	public synchronized void addUser(String id, String password) {
		int n = users.size() + 1;
		File home = new File(root, id);
		home.mkdirs();
		users.put(id, new User(id, password, 100 + n, n, home));
	}

	public synchronized File getHome(String id) {
		return users.get(id).home;
	}

	/** @return the e-mail addresses the file at that path is shared with */
	public synchronized List<String> getSharedWith(File file) {
		String fid = pathToFid.get(file.getAbsolutePath());
		List<String> list = fid == null ? null : shares.get(fid);
		return list == null ? new ArrayList<String>() : list;
	}

	private String base() {
		return "http://" + getHost();
	}

	private String domainUrl(User u) {
		return base() + "/d/" + u.did;
	}

	// --- request handling ---

	public void handle(HttpExchange ex) throws IOException {
		try {
			synchronized (this) {
				route(ex);
			}
		} catch (RuntimeException e) {
			send(ex, 500, null);
		} finally {
			ex.close();
		}
	}

	private static final Pattern SIGNIN = Pattern.compile("/api/([^/]+)/signin");
	private static final Pattern DOMAIN = Pattern.compile("/d/(\\d+)/(.*)");

	private void route(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String method = ex.getRequestMethod();
		Matcher m = SIGNIN.matcher(path);
		if (m.matches() && "POST".equals(method)) {
			signin(ex);
			return;
		}
		m = DOMAIN.matcher(path);
		if (!m.matches()) {
			send(ex, 404, null);
			return;
		}
		int did = Integer.parseInt(m.group(1));
		String rest = m.group(2);
		if (rest.equals("login")) {
			domainLogin(ex, did);
		} else if (rest.equals("logout")) {
			Map<String, String> q = parseForm(readBody(ex));
			if (session(q, did) == null) {
				send(ex, 401, null);
				return;
			}
			connections.remove(q.get("connection"));
			send(ex, 200, "<logout>success</logout>");
		} else if (rest.equals("api/share")) {
			share(ex, did);
		} else if (rest.startsWith("files/")) {
			files(ex, did, rest.substring("files/".length()));
		} else {
			send(ex, 404, null);
		}
	}

	private void signin(HttpExchange ex) throws IOException {
		Map<String, String> form = parseForm(readBody(ex));
		User u = users.get(form.get("userid"));
		if (u == null || !u.password.equals(form.get("userpw"))) {
			// state 1: unknown id or wrong password
			ex.getResponseHeaders().add("state", "1");
			send(ex, 401, null);
			return;
		}
		String vkey = UUID.randomUUID().toString().replace("-", "");
		vkeys.put(vkey, u);
		String url = esc(domainUrl(u));
		send(ex, 200, "<signin><vkey>" + vkey + "</vkey><domain_list><domain><uid>" + u.uid
				+ "</uid><did>" + u.did + "</did><name>" + esc(u.id) + "</name><url>" + url
				+ "</url><sync>" + url + "</sync></domain></domain_list></signin>");
	}

	private void domainLogin(HttpExchange ex, int did) throws IOException {
		Map<String, String> form = parseForm(readBody(ex));
		User u = vkeys.get(form.get("vkey"));
		if (u == null || u.did != did || !String.valueOf(u.did).equals(form.get("domain"))
				|| !String.valueOf(u.uid).equals(form.get("uid"))) {
			ex.getResponseHeaders().add("state", "2");
			send(ex, 401, null);
			return;
		}
		String conn = UUID.randomUUID().toString().replace("-", "");
		connections.put(conn, form.get("vkey"));
		send(ex, 200, "<login><uid>" + u.uid + "</uid><did>" + u.did + "</did><connection_id>"
				+ conn + "</connection_id></login>");
	}

	/** @return the user of a valid session query, or null */
	private User session(Map<String, String> q, int did) {
		String vkey = q.get("vkey");
		User u = vkey == null ? null : vkeys.get(vkey);
		if (u == null || u.did != did || !String.valueOf(u.uid).equals(q.get("uid"))
				|| !String.valueOf(u.did).equals(q.get("domain"))) {
			return null;
		}
		String conn = q.get("connection");
		if (conn != null && !vkey.equals(connections.get(conn))) {
			return null;
		}
		return u;
	}

	private void share(HttpExchange ex, int did) throws IOException {
		Map<String, String> h = new HashMap<String, String>();
		h.put("domain", ex.getRequestHeaders().getFirst("domain"));
		h.put("uid", ex.getRequestHeaders().getFirst("uid"));
		h.put("vkey", ex.getRequestHeaders().getFirst("vkey"));
		User u = session(h, did);
		if (u == null) {
			send(ex, 401, null);
			return;
		}
		String xml = new String(readBody(ex), StandardCharsets.UTF_8);
		Matcher fm = Pattern.compile("<fid>(.*?)</fid>").matcher(xml);
		File file = fm.find() ? fileOf(u, fm.group(1).trim()) : null;
		if (file == null) {
			send(ex, 404, "<result>not found</result>");
			return;
		}
		List<String> viewers = new ArrayList<String>();
		Matcher um = Pattern.compile("<userid>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</userid>").matcher(xml);
		while (um.find()) {
			viewers.add(um.group(1));
		}
		if (viewers.isEmpty()) {
			send(ex, 400, "<result>no viewer</result>");
			return;
		}
		String fid = fidOf(u, file);
		List<String> list = shares.get(fid);
		if (list == null) {
			list = new ArrayList<String>();
			shares.put(fid, list);
		}
		for (String v : viewers) {
			if (!list.contains(v)) {
				list.add(v);
			}
		}
		send(ex, 200, "<result>success</result>");
	}

	private void files(HttpExchange ex, int did, String rest) throws IOException {
		String method = ex.getRequestMethod();
		List<String> segs = new ArrayList<String>(Arrays.asList(rest.split("/")));
		String fid;
		if (segs.get(0).equals("m") && segs.size() > 1 && segs.get(1).matches("\\d+")) {
			fid = segs.get(1);
			segs = segs.subList(2, segs.size());
		} else {
			fid = segs.get(0);
			segs = segs.subList(1, segs.size());
		}
		String op = segs.isEmpty() ? "" : segs.get(0);

		Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery() == null ? new byte[0]
				: ex.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8));
		if (op.equals("createfile")) {
			q.put("domain", ex.getRequestHeaders().getFirst("domain"));
			q.put("uid", ex.getRequestHeaders().getFirst("uid"));
			q.put("vkey", ex.getRequestHeaders().getFirst("vkey"));
			q.put("connection", ex.getRequestHeaders().getFirst("connection"));
		}
		User u = session(q, did);
		if (u == null) {
			send(ex, 401, null);
			return;
		}
		File file = fileOf(u, fid);
		if (file == null || !file.exists()) {
			send(ex, 404, null);
			return;
		}
		if (op.equals("") && method.equals("GET")) {
			send(ex, 200, itemXml(u, file));
		} else if (op.equals("") && method.equals("DELETE")) {
			if (file.equals(u.home)) {
				send(ex, 403, null);
				return;
			}
			delete(file);
			send(ex, 200, "<result>success</result>");
		} else if (op.equals("detaillist") && method.equals("GET")) {
			if (!file.isDirectory()) {
				send(ex, 404, null);
				return;
			}
			StringBuilder sb = new StringBuilder("<list>");
			File[] children = file.listFiles();
			if (children != null) {
				Arrays.sort(children);
				for (File c : children) {
					sb.append(itemXml(u, c));
				}
			}
			send(ex, 200, sb.append("</list>").toString());
		} else if (op.equals("data") && method.equals("GET")) {
			if (file.isDirectory()) {
				send(ex, 404, null);
				return;
			}
			sendFile(ex, file);
		} else if (op.equals("rename") && method.equals("POST")) {
			String name = headerName(ex);
			if (name == null || !validName(name)) {
				send(ex, 500, null);
				return;
			}
			File to = new File(file.getParentFile(), name);
			if (to.exists() || file.equals(u.home) || !file.renameTo(to)) {
				send(ex, 500, null);
				return;
			}
			moved(file, to);
			send(ex, 200, "<result>success</result>");
		} else if (op.equals("createfolder") && method.equals("POST")) {
			String name = headerName(ex);
			File dir = name == null || !validName(name) ? null : new File(file, name);
			if (dir == null || !file.isDirectory() || dir.exists() || !dir.mkdir()) {
				send(ex, 500, null);
				return;
			}
			send(ex, 200, "<result><folder><fid>" + fidOf(u, dir) + "</fid></folder></result>");
		} else if (op.equals("createfile") && method.equals("PUT")) {
			String name = headerName(ex);
			if (name == null || !validName(name) || !file.isDirectory()) {
				send(ex, 500, null);
				return;
			}
			File dest = new File(file, name);
			byte[] body = readBody(ex);
			FileOutputStream out = new FileOutputStream(dest);
			try {
				out.write(body);
			} finally {
				out.close();
			}
			send(ex, 200, "<result><file><fid>" + fidOf(u, dest) + "</fid></file></result>");
		} else if (op.equals("movefrom") && method.equals("POST")) {
			File src = fileOf(u, q.get("source"));
			if (src == null || !src.exists() || !file.isDirectory() || src.equals(u.home)) {
				send(ex, 404, null);
				return;
			}
			File to = new File(file, src.getName());
			if (to.exists() || file.getAbsolutePath().startsWith(src.getAbsolutePath() + File.separator)
					|| !src.renameTo(to)) {
				send(ex, 500, null);
				return;
			}
			moved(src, to);
			send(ex, 200, "<result>success</result>");
		} else {
			send(ex, 404, null);
		}
	}

	// --- file ids ---

	private File fileOf(User u, String fid) {
		if (fid == null) {
			return null;
		}
		if (fid.equals("m")) {
			return u.home;
		}
		File f = fidToFile.get(fid);
		if (f == null || !f.getAbsolutePath().startsWith(u.home.getAbsolutePath() + File.separator)) {
			return null;
		}
		return f;
	}

	private String fidOf(User u, File f) {
		if (f.equals(u.home)) {
			return "m";
		}
		String path = f.getAbsolutePath();
		String fid = pathToFid.get(path);
		if (fid == null) {
			fid = String.valueOf(nextFid++);
			pathToFid.put(path, fid);
			fidToFile.put(fid, f);
		}
		return fid;
	}

	/** Keeps the ids of a renamed or moved entry and of everything below it. */
	private void moved(File from, File to) {
		String prefix = from.getAbsolutePath();
		for (String path : new ArrayList<String>(pathToFid.keySet())) {
			if (path.equals(prefix) || path.startsWith(prefix + File.separator)) {
				String fid = pathToFid.remove(path);
				File now = new File(to.getAbsolutePath() + path.substring(prefix.length()));
				pathToFid.put(now.getAbsolutePath(), fid);
				fidToFile.put(fid, now);
			}
		}
	}

	private void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		String fid = pathToFid.remove(f.getAbsolutePath());
		if (fid != null) {
			fidToFile.remove(fid);
			shares.remove(fid);
		}
		f.delete();
	}

	// --- XML ---

	private String itemXml(User u, File f) {
		String fid = fidOf(u, f);
		String tag = f.isDirectory() ? "folder" : "file";
		String url = domainUrl(u) + "/files/m" + (fid.equals("m") ? "" : "/" + fid);
		String modified = date(f.lastModified());
		String user = "<user><uid>" + u.uid + "</uid><userid>" + esc(u.id) + "</userid><name>"
				+ esc(u.id) + "</name></user>";
		boolean shared = shares.containsKey(fid);
		return "<" + tag + "><fid>" + fid + "</fid><name>" + esc(f.equals(u.home) ? "" : f.getName())
				+ "</name><url>" + esc(url) + "</url><directory>" + f.isDirectory()
				+ "</directory><used_size>" + (f.isDirectory() ? 0 : f.length()) + "</used_size><modified>"
				+ modified + "</modified><created>" + modified + "</created><shared>" + shared
				+ "</shared><public>false</public><flag>false</flag><owner>" + user + "</owner><creator>"
				+ user + "</creator><last_editor><modified>" + modified + "</modified>" + user
				+ "</last_editor></" + tag + ">";
	}

	private static String date(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(time));
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// --- HTTP helpers ---

	private static boolean validName(String name) {
		return name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	private static String headerName(HttpExchange ex) {
		String name = ex.getRequestHeaders().getFirst("name");
		return name == null ? null : decode(name);
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parseForm(byte[] body) {
		Map<String, String> map = new HashMap<String, String>();
		String s = new String(body, StandardCharsets.UTF_8);
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		return map;
	}

	private static byte[] readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String xml) throws IOException {
		byte[] bytes = xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
		if (xml != null) {
			ex.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
		}
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	private static void sendFile(HttpExchange ex, File file) throws IOException {
		ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
		if (file.length() > 0) {
			OutputStream out = ex.getResponseBody();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		}
	}

	/** Serves a folder: java com.tf.stub.webtop.WebtopServer DIR PORT USER PASSWORD */
	public static void main(String[] args) throws IOException {
		WebtopServer s = new WebtopServer(new File(args[0]));
		s.addUser(args[2], args[3]);
		s.start(Integer.parseInt(args[1]));
		System.out.println("webtop stand-in on " + s.getHost());
	}
}
