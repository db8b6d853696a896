package com.tf.gdata.client.http;

import com.tf.gdata.util.AuthenticationException;
import com.tf.gdata.util.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request to the service: method, URL, headers, an optional body and timeouts. Each
 * execute() opens a new connection, so the same request can be sent again.
 */
public class GoogleGDataRequest {

	/**
	 * Setting (system property) that points every request at another server, e.g.
	 * "http://127.0.0.1:8080": its scheme, host and port replace those of the request URL. Unset,
	 * the hosts given in the URLs are used.
	 */
	public static final String SERVER_PROPERTY = "tf.gdata.server";

	private final String method;
	private final URL url;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private String contentType;
	private byte[] body;
	private int connectTimeout = -1;
	private int readTimeout = -1;
	private HttpURLConnection connection;

	public GoogleGDataRequest(String method, URL url) {
		this.method = method;
		this.url = url;
	}

	/**
	 * A null value removes the header.
	 */
	public void setHeader(String name, String value) {
		if (value == null) {
			headers.remove(name);
		} else {
			headers.put(name, value);
		}
	}

	public void setBody(String contentType, byte[] body) {
		this.contentType = contentType;
		this.body = body;
	}

	public void setConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}

	public void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	/**
	 * Sends the request. A status of 300 or more throws: 401 and 403 an AuthenticationException,
	 * others a ServiceException; the message is the body of the answer.
	 */
	public void execute() throws IOException, ServiceException {
		HttpURLConnection conn = (HttpURLConnection) resolve(url).openConnection();
		conn.setRequestMethod(method);
		if (connectTimeout >= 0) {
			conn.setConnectTimeout(connectTimeout);
		}
		if (readTimeout >= 0) {
			conn.setReadTimeout(readTimeout);
		}
		for (Map.Entry<String, String> header : headers.entrySet()) {
			conn.setRequestProperty(header.getKey(), header.getValue());
		}
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream os = conn.getOutputStream();
			try {
				os.write(body);
			} finally {
				os.close();
			}
		}

		int status = conn.getResponseCode();
		if (status >= 300) {
			String message = readAll(conn.getErrorStream());
			conn.disconnect();
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new AuthenticationException(status, message);
			}
			throw new ServiceException(status, message);
		}
		connection = conn;
	}

	/**
	 * The body of the answer to the last execute().
	 */
	public InputStream getResponseStream() throws IOException {
		return connection.getInputStream();
	}

	public void end() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	private static URL resolve(URL url) throws MalformedURLException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		URL base = new URL(server);
		return new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
	}

	private static String readAll(InputStream is) throws IOException {
		if (is == null) {
			return "";
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
		} finally {
			is.close();
		}
		return new String(bos.toByteArray(), "UTF-8");
	}
}
