/*
 * Sends the requests for an online file store over HTTP, and turns network and server failures
 * into OnlineException codes. Most methods join a base or file URL to the session query from
 * getConnectionQuery. They open an HttpURLConnection with 20-second connect and read timeouts and
 * call checkResponse before touching the response stream. Socket, unknown-host and timeout
 * failures become code 1, other I/O failures code 0, and a null session also code 0. Listing
 * fetches XML text through getXml and hands it to SmbXmlUtil, while upload alone goes through the
 * Apache HttpClient and returns its buffered response.
 */
package com.tf.thinkdroid.manager.online.smb;

import com.seltatec.io.IoUtil;
import com.tf.common.net.login.smb.LoginDomain;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SmbRequestUtil {

	/**
	 * One viewer entry for requestShare. %USERID% is replaced by a user id that sits inside CDATA,
	 * so characters such as < and & in it need no XML escaping.
	 */
	private static String USER_TEMPLETE = "<user><uid></uid><userid><![CDATA[%USERID%]]></userid></user>";
	/**
	 * Body posted by requestShare. %FILEID%, %VIEWER_LIST% (the joined USER_TEMPLETE entries) and
	 * %MESSAGE% are filled in there, and the coauthor list is always sent empty.
	 */
	private static String SHARING_XML_TEMPLETE = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		"<share_file>" +
			"<fid>%FILEID%</fid>" +
			"<coauthor_list></coauthor_list>" +
			"<viewer_list>%VIEWER_LIST%</viewer_list>" +
			"<message><![CDATA[%MESSAGE%]]></message>" +
		"</share_file>";

	/**
	 * getResponseCode is the call that sends the request and waits for the status line, so
	 * connection failures surface here rather than at openConnection. The three specific catches
	 * must come before IOException because each is a subclass of it.
	 */
	private static void checkResponse(HttpURLConnection connection) throws OnlineException {

		int statusCode;
		try {
			statusCode = connection.getResponseCode();

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			// Compares the whole exception message, ignoring case; any other IOException text
			// falls through to code 0.
			if( "Received authentication challenge is null".equalsIgnoreCase(e.getMessage()) ) {
				// Authentication expired; a new login is needed.
				throw new OnlineException(2);
			}
			throw new OnlineException(0);
		}
		// Only the statuses listed in handleErrorResponse throw here. A 401, for example, returns
		// normally, and the caller's later getInputStream then fails with an IOException that
		// becomes code 0.
		if (statusCode >= 300) {
			handleErrorResponse(statusCode);
		}
	}


	/**
	 * Issues a GET (the default method) on the file URL. It returns true only when the status
	 * passes checkResponse and a response stream opens; every failure is thrown, so it never
	 * returns false.
	 */
	public static boolean checkValidFile(String fileUrl, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		// A "?" is appended directly, so fileUrl must not already carry a query string.
		String connectionUrl = fileUrl + "?" + getConnectionQuery(sessionInfo);

		HttpURLConnection connection;
		try {
			URL url = new URL(connectionUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			checkResponse(connection);
			// The body is never read; opening and closing the stream only confirms the response is
			// available.
			InputStream result = connection.getInputStream();
			if(result != null) {
				result.close();
			}
			return true;
		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * Builds "domain=<DID>&uid=<UID>&vkey=<key>&connection=<id>" from the session. The values are
	 * appended as they are, with no URL encoding.
	 */
	private static String getConnectionQuery(SmbSessionInfo sessionInfo) {
		LoginDomain loginDomain = sessionInfo.getLoginDomain();
		return "domain=" + loginDomain.getDID() + "&uid=" + loginDomain.getUID() + 
			"&vkey=" + sessionInfo.getValidationKey() + "&connection=" + sessionInfo.getConnectionID();
	}

	/**
	 * Returns the live response stream without disconnecting, so the caller owns it and must close
	 * it. getXml does this through readInputStream, and requestData hands the stream on to its own
	 * caller.
	 */
	private static InputStream getInputStream(String urlString) throws OnlineException {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("GET");
			checkResponse(connection);
			return connection.getInputStream();

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * readInputStream closes the stream it is given, so nothing is left open here on success.
	 */
	private static String getXml(String urlString) throws OnlineException {
		InputStream xmlStream = getInputStream(urlString);
		return readInputStream(xmlStream);
	}

	/**
	 * Only 403, 404, 419 and 500 throw, and the HTTP status itself becomes the exception code,
	 * alongside the codes 0, 1 and 2 used elsewhere. Every other status of 300 or more returns
	 * silently.
	 */
	private static void handleErrorResponse(int statusCode) throws OnlineException {
		switch (statusCode) {
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
			case HttpURLConnection.HTTP_NOT_FOUND:
			case HttpURLConnection.HTTP_FORBIDDEN:
			case 419:
				throw new OnlineException(statusCode);
		}
	}

	/**
	 * Decodes the whole stream as UTF-8 into a string; an empty body gives "". The finally block
	 * closes the reader and stream through IoUtil as well, so they are released even when reading
	 * fails.
	 */
	public static String readInputStream(InputStream stream) throws OnlineException {

		StringBuffer xmlBuffer = new StringBuffer();
		InputStreamReader reader = null;

		try {
			reader = new InputStreamReader(stream, "UTF-8");

			// read returns 0 to 65535 or -1 at end, so the cast to char never loses data.
			for (int ch; (ch = reader.read()) != -1;)
				xmlBuffer.append((char) ch);

			if (reader != null) {
				reader.close();
			}
			if (stream != null) {
				stream.close();
			}
		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			IoUtil.close(reader);
			IoUtil.close(stream);
		}
		return xmlBuffer.toString();
	}

	/**
	 * POSTs to baseUrl/createfolder with the new folder name in a "name" request header; no
	 * request body is written. It returns the server's response text unparsed.
	 */
	public static String requestCreateFolder(String baseUrl, String folderName, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		// The one-argument URLEncoder.encode uses the platform's default charset and turns spaces
		// into "+", so "My Docs" is sent as "My+Docs".
		String encodedName = URLEncoder.encode(folderName);
		String connectionUrl = baseUrl + "/createfolder?" + getConnectionQuery(sessionInfo);

		HttpURLConnection connection;
		try {
			URL url = new URL(connectionUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");

			connection.setRequestProperty("name", encodedName);
			checkResponse(connection);
			InputStream resultStream = connection.getInputStream();
			String result = readInputStream(resultStream);
			if(resultStream != null) {
				resultStream.close();
			}
			return result;

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * GETs baseUrl/data and returns the open response stream, which the caller must close.
	 */
	public static InputStream requestData(String baseUrl, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String connectionUrl = baseUrl + "/data?" + getConnectionQuery(sessionInfo);
		return getInputStream(connectionUrl);
	}

	/**
	 * Sends an HTTP DELETE for the file URL. It returns true once the response opens, and throws
	 * otherwise.
	 */
	public static boolean requestDelete(String fileUrl, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String connectionUrl = fileUrl + "?" + getConnectionQuery(sessionInfo);

		HttpURLConnection connection;
		try {
			URL url = new URL(connectionUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("DELETE");
			checkResponse(connection);
			InputStream result = connection.getInputStream();
			if(result != null) {
				result.close();
			}
			return true;

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * Builds the URL from the login domain's own URL instead of a passed base. fileId goes into
	 * the path unencoded, and the raw XML text is returned.
	 */
	public static String requestFileInfo(String fileId, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String url = sessionInfo.getLoginDomain().getURL() + "/files/m/" + fileId + "?" + getConnectionQuery(sessionInfo);
		return getXml(url);
	}

	/**
	 * GETs baseUrl/detaillist and returns the listing as raw XML text.
	 */
	public static String requestFileList(String baseUrl, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String connectionUrl = baseUrl + "/detaillist?" + getConnectionQuery(sessionInfo);
		return getXml(connectionUrl);
	}

	/**
	 * Fetches the listing for a folder and builds one WebtopFile for each direct child element
	 * named file or folder. Text nodes and other element names are skipped, and an empty listing
	 * gives an empty list.
	 */
	public static ArrayList<IFile> requestFileList(WebtopFile file, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		// The folder's path is used as its request URL.
		String fileXml = requestFileList(file.getPath(), sessionInfo);
		Node root = SmbXmlUtil.getFileListRoot(fileXml);
		// A null root means the XML failed to parse, which is reported as code 1.
		if (root == null) {
			throw new OnlineException(1);
		}
		NodeList list = root.getChildNodes();
		ArrayList<IFile> files = new ArrayList<IFile>();
		int length = list.getLength();
		for (int i = 0; i < length; i++) {
			Node itemNode = list.item(i);
			if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = itemNode.getNodeName();
				if (nodeName.equals("file") || nodeName.equals("folder")) {
					WebtopFile childFile = SmbXmlUtil.generateWebtopFile(itemNode);
					if (childFile != null) {
						// Linking each child to the folder it was listed from.
						childFile.setParent(file);
						files.add(childFile);
					}
				}
			}
		}
		return files;
	}

	/**
	 * POSTs to <domain URL>/files/<targetFileId>/movefrom, with the source id as the first query
	 * parameter. The session query follows after "&" because "?" is already used, and the ids go
	 * in unencoded.
	 */
	public static boolean requestMove(String sourceId, String targetFileId, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String url = sessionInfo.getLoginDomain().getURL() + "/files/" + targetFileId + "/movefrom?source=" + sourceId + "&" + getConnectionQuery(sessionInfo);
		HttpURLConnection connection;
		try {
			URL urlObject = new URL(url);
			connection = (HttpURLConnection) urlObject.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			checkResponse(connection);
			InputStream result = connection.getInputStream();
			if(result != null) {
				result.close();
			}
			return true;
		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * POSTs to fileUrl/rename with the encoded new name in a "name" header, in the same way as
	 * requestCreateFolder.
	 */
	public static boolean requestRename(String fileUrl, String newName, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String encodedName = URLEncoder.encode(newName);
		String connectionUrl = fileUrl + "/rename?" + getConnectionQuery(sessionInfo);

		HttpURLConnection connection;
		try {
			URL url = new URL(connectionUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");

			connection.setRequestProperty("name", encodedName);
			checkResponse(connection);
			InputStream result = connection.getInputStream();
			if(result != null) {
				result.close();
			}
			return true;

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * Builds the sharing XML, POSTs it to the given url and reports whether the response contains
	 * "success". Unlike the GET requests, the session values travel as headers, and the connection
	 * ID is not sent. An empty emailList gives an empty viewer_list.
	 */
	public static boolean requestShare(String url, String fileId, ArrayList<String> emailList, String message, SmbSessionInfo sessionInfo) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String list = "";
		int length = emailList.size();
		for (int i = 0; i < length; i++) {
			String userId = emailList.get(i);

			// replaceAll treats $ and \ in the replacement specially. Without quoteReplacement, an
			// id such as "a$1@x" would be read as a group reference and the call would fail.
			String xml = USER_TEMPLETE.replaceAll("%USERID%", Matcher.quoteReplacement(userId));
			list += xml;
		}

		LoginDomain loginDomain = sessionInfo.getLoginDomain();

		String sharingXml = SHARING_XML_TEMPLETE.replaceAll("%FILEID%", Matcher.quoteReplacement(fileId));
		sharingXml = sharingXml.replaceAll("%VIEWER_LIST%", Matcher.quoteReplacement(list));
		// A null message is sent as an empty CDATA section, because quoteReplacement cannot take
		// null.
		if (message == null) {
			message = "";
		}
		sharingXml = sharingXml.replaceAll("%MESSAGE%", Matcher.quoteReplacement(message));

		HttpURLConnection connection;
		try {
			URL urlObject = new URL(url);
			connection = (HttpURLConnection) urlObject.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty("domain", String.valueOf(loginDomain.getDID()));
			connection.setRequestProperty("uid", String.valueOf(loginDomain.getUID()));
			connection.setRequestProperty("vkey", sessionInfo.getValidationKey());
			// The body must be written and flushed before checkResponse, because getResponseCode
			// sends the request and no more output can be written after that.
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(sharingXml.getBytes("UTF-8"));
			outputStream.flush();
			checkResponse(connection);
			InputStream resultStream = connection.getInputStream();
			String responseXML = readInputStream(resultStream);
			// This is a plain substring test, so "success" anywhere in the response counts.
			boolean success = responseXML.contains("success");
			if(outputStream != null) {
				outputStream.close();
			}
			if(resultStream != null) {
				resultStream.close();
			}
			return success;

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException uhe) {
			uhe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * PUTs the entity to baseUrl/createfile, with the session fields and encoded file name as
	 * headers. A new client is built for each call, and the response is returned whatever its
	 * status, since checkResponse is not applied here. The connection manager is shut down in
	 * finally on every path.
	 */
	public static HttpResponse requestUpload(String baseUrl, String filename, SmbSessionInfo sessionInfo, HttpEntity entity) throws OnlineException {
		if (sessionInfo == null) {
			throw new OnlineException(0);
		}
		String connectionUrl = baseUrl + "/createfile";
		String encodedFileName = URLEncoder.encode(filename);

		LoginDomain loginDomain = sessionInfo.getLoginDomain();

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPut httpPut = new HttpPut(connectionUrl);
		httpPut.setHeader("domain", String.valueOf(loginDomain.getDID()));
		httpPut.setHeader("uid", String.valueOf(loginDomain.getUID()));
		httpPut.setHeader("vkey", sessionInfo.getValidationKey());
		httpPut.setHeader("connection", sessionInfo.getConnectionID());
		httpPut.setHeader("name", encodedFileName);
		httpPut.setEntity(entity);

		// Zero retries, and no retry for requests already sent, so a failed upload is not sent
		// again by the client.
		DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(0, false);
		httpClient.setHttpRequestRetryHandler(retryHandler);
		HttpResponse response;
		try {
			response = httpClient.execute(httpPut);
			// The reply is read after the connection manager shuts down below, so it is kept
			// in memory first.
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}

		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException ste) {
			ste.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return response;
	}
}
