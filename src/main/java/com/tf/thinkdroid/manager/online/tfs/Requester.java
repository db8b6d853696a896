package com.tf.thinkdroid.manager.online.tfs;

import com.tf.common.util.algo.BASE64Encoder;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.tfs.certificate.SESSLProtocolSocketFactory;
import com.tf.thinkdroid.manager.online.tfs.certificate.TFSHostnameVerifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class interacts with the TFS server.
 */
public class Requester {

	SessionInfo sessionInfo = null;

	/** It is used to make a connection of adapter level. */
	String adapter = null;

	/** It is used to make a connection of TFS level. */
	private String host = null;

	private Proxy proxy;
	private String proxyAccount;
	private SSLSocketFactory sockFactory;

	/**
	 * constructor of Requester
	 * @param url host url of TFS server
	 * @param adapter adapter name of specified TFS server
	 */
	public Requester(String url, String adapter) {
		this.host = ((url.startsWith("http://") || url.startsWith("https://")) ? url : "http://" + url);
		this.adapter = adapter;
	}

	/**
	 * constructor of Requester
	 */
	public Requester() {
	}

	/**
	 * This method checks a response code.
	 * @param conn HTTP or HTTPS connection.
	 * @throws OnlineException occurred error by server response.
	 */
	private void checkResponse(HttpURLConnection conn) throws OnlineException {
		int resCode = HttpURLConnection.HTTP_OK;
		try {
			resCode = conn.getResponseCode();
		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException ue) {
			ue.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException ie) {
			ie.printStackTrace();
			if ("Received authentication challenge is null".equalsIgnoreCase(ie.getMessage()))
				throw new OnlineException(2);
			else
				throw new OnlineException(0);
		}
		
		if(resCode < HttpURLConnection.HTTP_MULT_CHOICE){
			return;
		}else{
			switch(resCode){
				case HttpURLConnection.HTTP_NOT_FOUND:
				case HttpURLConnection.HTTP_FORBIDDEN:
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
				case 419:
					throw new OnlineException(resCode);
				default:
					throw new OnlineException(0);
			}
		}
	}

	/**
	 * This method encodes file path info.
	 * @param src file path string to be encoded.
	 * @return encoded file path.
	 */
	private static String encodePath(String src) {
		boolean isHttp = true;
		String s = "";
		String[] pieces;
		String newPath = src;

		try {
			// http:// 후에 다른 문자열 until / encoding...
			// temporarily remove "http://" or "https://"
			if (newPath.indexOf("http://") >= 0) {
				newPath = newPath.replaceAll("http://", "");
			} else if (newPath.indexOf("https://") >= 0) {
				newPath = newPath.replaceAll("https://", "");
				isHttp = false;
			}
		} catch (Exception e) {
			return src;
		}

		try {
			boolean needRemove = true;
			if (newPath.endsWith("/")) {
				needRemove = false;
			}

			if (newPath == "/")
				newPath = "";
			else {
				pieces = newPath.split("/");

				for (int i = 0; i < pieces.length; i++) {
					if (i > 0)
						pieces[i] = URLEncoder.encode(pieces[i], "UTF-8");
					s += pieces[i] + "/";
				}

				if (needRemove == true)
					s = s.substring(0, s.length() - 1); // 맨끝의 "/" 삭제
				// 결국 하나의 스트링으로 된다.
				// ex) s =
				// birdsRlt%20&Rlt%20guppy%20&Rlt%20goldfish/angel%20&Rlt%20blue%2Ebmp
				newPath = s;

				// 다시 "http://" 삽입
				if (isHttp == true) {
					newPath = "http://" + newPath;
				} else {
					newPath = "https://" + newPath;
				}
			}
		} catch (Exception e) {
			// fall back to the path without its scheme
		}
		return newPath;
	}

	/**
	 * This method encodes path info with delimeter of '/'
	 * @param src path string to be encoded.
	 * @return encoded String
	 */
	private static String encodePosixPath(String src) {
		String encodedPath = "";
		String[] pieces;
		String newPath = src;

		try {
			pieces = newPath.split("/");
			for (int i = 0; i<pieces.length; i++) {
				encodedPath += URLEncoder.encode(pieces[i], "UTF-8");
				if (i != pieces.length - 1) {
					encodedPath += "/";
				}
			}
		} catch (Exception e) {
			encodedPath = src;
		}
		
		return encodedPath;
	}

	/**
	 * get connection of HTTP or HTTPS.
	 * @param url request url.
	 * @return a HttpURLConnection that represents a connection to the remote
	 *         object referred to by the{@code URL}.
	 * @throws IOException occurred IO error.
	 */
	private HttpURLConnection getConnection(URL url) throws IOException {
		HttpURLConnection huc = null;
		HttpsURLConnection shuc = null;

		if (sockFactory != null) {
			shuc = (HttpsURLConnection) url.openConnection();
			shuc.setSSLSocketFactory(sockFactory);
			shuc.setHostnameVerifier(new TFSHostnameVerifier());
			huc = shuc;
		} else {
			if (proxy != null) {
				huc = (HttpURLConnection) url.openConnection(proxy);
				if (proxyAccount != null)
					huc.setRequestProperty("Proxy-Authorization", "Basic "
							+ proxyAccount);
			} else {
				huc = (HttpURLConnection) url.openConnection();
			}
		}
		return huc;
	}

	/**
	 * get SeltaTec Server's session information
	 * @return session information string
	 */
	private String getSessionQueryString() {
		return "?smb_index=" + sessionInfo.smbIndex + "&smb_key="
				+ sessionInfo.smbKey + "&smb_conn=" + sessionInfo.connid
				+ "&smb_domain=" + sessionInfo.domain;
	}


	/**
	 * get session information for SMC
	 * @return session information String
	 */
	private String getSessionQueryStringForSMC() {
		return "?uid=" + sessionInfo.uid + "&vkey=" + sessionInfo.vkey;
	}

	/**
	 * This method reads all data of current stream.
	 * @param is stream data.
	 * @return byteArray has whole of data.
	 * @throws IOException occurred IO error.
	 */
	private static byte[] readAll(InputStream is) throws IOException {
		byte[] buf = new byte[8192];
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			while (true) {
				int len = is.read(buf);
				if (len == -1)
					break;
				os.write(buf, 0, len);
			}
		} finally {
			os.close();
			if (is != null) is.close();
		}
		return os.toByteArray();
	}

	/**
	 * get a input stream data of file by path which is passed.
	 * @param path file path to be found.
	 * @return InputStream a input stream of file data if exist.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final InputStream get(String path) throws OnlineException {
		String url_str = host + "/api/" + adapter + encodePosixPath(path) + "/get" + getSessionQueryString();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);		
			huc.setRequestMethod("GET");
		
			checkResponse(huc);
		
			return huc.getInputStream();
		} catch (OnlineException oe) {
			throw oe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new OnlineException(4);
		}
	}

	/**
	 * This method gets {@link IFile} by path.
	 * @param path pathe string to be searched for.
	 * @return {@link IFile} entity found.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final IFile info(String path) throws OnlineException {
		String url_str = host + "/api/" + adapter + encodePosixPath(path) + "/info" + getSessionQueryString();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);						
			huc.setRequestMethod("GET");
		
			checkResponse(huc);
		
			InputStream is = huc.getInputStream();
			byte[] out = readAll(is);
			TfsParser tp = new TfsParser(new String(out));
		
			return tp.parseFile(path);
		} catch (OnlineException oe) {
			throw oe;
		} catch (Exception e) {
			e.printStackTrace();
			throw new OnlineException(4);
		}
	}

	
	/**
	 * This method gets file list of specified directory.
	 * @param path directory path to be found for.
	 * @return fileList {@code ArrayList<IFile>} of file in path.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final ArrayList<IFile> list(String path) throws OnlineException {
		String url_str = host + "/api/" + adapter + encodePosixPath(path)
				+ "/list" + getSessionQueryString();

		InputStream is = null;

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("GET");
		
			checkResponse(huc);
		
			is = huc.getInputStream();
		
			byte[] out = readAll(is);
			TfsParser tp = new TfsParser(new String(out));

			return tp.parseFileList(path);
		} catch (SocketException se) {
			se.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if( is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This method delete file of specified file path.
	 * @param path path to be deleted for.
	 * @return {@code true} if file is deleted successfully.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean delete(String path) throws OnlineException {
		String url_str = host + "/api/" + adapter + encodePosixPath(path)
				+ "/delete" + getSessionQueryString();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("DELETE");
		
			checkResponse(huc);
			return true;

		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method makes directory of path specified.
	 * @param path path string to be found for.
	 * @param dirName directory name to create.
	 * @return {@code true} if directory is created.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean mkdir(String path, String dirName) throws OnlineException {
		URL url = null;
		try {
			String url_str = host + "/api/" + adapter + encodePosixPath(path) + "/"
					+ URLEncoder.encode(dirName, "UTF-8") + "/mkdir" + getSessionQueryString();

			url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("POST");
			huc.setRequestProperty("name", URLEncoder.encode(dirName, "UTF-8"));

			checkResponse(huc);
			return true;
		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method renames current name into the specified name.
	 * @param oldFilePath old path to be renamed from.
	 * @param newFileName new name to be changed.
	 * @return {@code true} if file is renamed successfully.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean rename(String oldFilePath, String newFileName)
			throws OnlineException {
		String url_str = host + "/api/" + adapter
				+ encodePosixPath(oldFilePath) + "/rename"
				+ getSessionQueryString();

		try {
			URL url = new URL(url_str);

			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("POST");
			huc.setRequestProperty("name", URLEncoder.encode(newFileName, "UTF-8"));

			checkResponse(huc);
			return true;

		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method logins to TFS Server.
	 * @param id account id to login TFS.
	 * @param password account password.
	 * @return {@code true} if login succeeded.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean login(String id, String password) throws OnlineException {
		InputStream is = null;
		try {
			String url_str = host + "/oapi/login?id=" + URLEncoder.encode(String.valueOf(id), "UTF-8")
					+ "&pw=" + URLEncoder.encode(String.valueOf(password), "UTF-8") + "&adapter=" + adapter;

			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("POST");

			checkResponse(huc);
		
			is = huc.getInputStream();

			byte[] out = readAll(is);

			TfsParser tp = new TfsParser(new String(out));
			sessionInfo = tp.getLoginInfo();
			if (sessionInfo == null)
				throw new OnlineException(0);

			String newHost = host.replace('\\', '/');

			if (sessionInfo.ssl) {
				int startIndex = newHost.indexOf("http://");
				newHost = newHost.replaceFirst("http://", "https://");

				// strip the port that follows the account part
				startIndex = newHost.indexOf("@");
				if (startIndex >= 0) {
					int botmIndex = newHost.indexOf(":", startIndex);
					if (botmIndex >= 0) {
						int endIndex = newHost.indexOf("/", botmIndex);
						String port = newHost.substring(botmIndex, endIndex >= 0 ? endIndex : newHost.length());
						newHost = newHost.replace(port, "");
					}
				}

				final ClassLoader cl = getClass().getClassLoader();
				InputStream clientKs = cl.getResourceAsStream("com/tf/thinkdroid/manager/online/tfs/certificate/client_key");
				InputStream trustKs = cl.getResourceAsStream("com/tf/thinkdroid/manager/online/tfs/certificate/client_trust");
				SESSLProtocolSocketFactory usf = new SESSLProtocolSocketFactory(
							clientKs, "KEYSTORE_PASSWORD", trustKs, "KEYSTORE_PASSWORD");
				sockFactory = usf.createSSLContext().getSocketFactory();
			}

			host = encodePath(newHost);

			String proxyHost = System.getProperty("http.proxyHost", null);
			if( proxyHost != null && !proxyHost.equals("") ) {
			    	int proxyPort = 3128;

				String portStr = System.getProperty("http.proxyPort", null);
				if (portStr != null) {
				    try {
				        proxyPort = Integer.parseInt(portStr);
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
				}
				
			    	proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));

			    	String proxyId = System.getProperty("http.proxyUsername", "");
			    	String proxyPw = System.getProperty("http.proxyPassword", "");
			    	if (proxyId != null && !proxyId.equals(""))
			        	proxyAccount = new BASE64Encoder().encode((proxyId + ":" + proxyPw).getBytes());
			}

		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if( is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * This method copies file to specified destination directory.
	 * @param srcNodeID id of entry to be copied from.
	 * @param dstNodeID id of entry to be copied to.
	 * @return path of copied file, or {@code null} if the server sent none.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final String copy(long srcNodeID, long dstNodeID) throws OnlineException {
		String url_str = host + "/oapi/uid/" + sessionInfo.uid + "/files/"
				+ srcNodeID + "/copy" + getSessionQueryStringForSMC();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("POST");
			huc.setRequestProperty("dst", dstNodeID + "");

			checkResponse(huc);

			String createdPath = huc.getHeaderField("createdPath");

			if (createdPath == null)
				return null;

			return createdPath;
		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method moves file to specified destination directory.
	 * @param srcNodeID id of entry to be moved from.
	 * @param dstNodeID id of entry to be moved for.
	 * @return {@code true} if file is moved successfully.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean move(long srcNodeID, long dstNodeID) throws OnlineException {
		String url_str = host + "/oapi/uid/" + sessionInfo.uid + "/files/" + srcNodeID
				+ "/move" + getSessionQueryStringForSMC();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);		
			huc.setRequestMethod("POST");
			huc.setRequestProperty("dst", dstNodeID + "");

			checkResponse(huc);

			return true;

		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method shares file with specified members and message.
	 * @param fileID node id of file to be shared with other users.
	 * @param members member list to be shared.
	 * @param message message to be sent with files.
	 * @return {@code true} if share action succeeds, otherwise return {@code false}.
	 * @throws OnlineException exception occurred by network error.
	 */
	public final boolean share(long fileID, String members, String message)
			throws OnlineException {
		String url_str = host + "/oapi/uid/" + sessionInfo.uid + "/files/"
				+ fileID + "/share" + getSessionQueryStringForSMC();

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);
			huc.setRequestMethod("POST");
			huc.setRequestProperty("shareMessage", URLEncoder.encode(message, "UTF-8"));
			huc.setRequestProperty("sharedMembers", URLEncoder.encode(members, "UTF-8"));

			checkResponse(huc);

			String shareSuc = huc.getHeaderField("share");

			if (shareSuc == null || !shareSuc.equalsIgnoreCase("false"))
				return true;

			return false;

		} catch (SocketException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}

	/**
	 * This method create connection of TFS server.
	 * @return {@code true} if connection is created successfully.
	 * @throws OnlineException occurred error by connection.
	 */
	public final boolean loginConnection() throws OnlineException{
		String url_str = host + "/api/action/"+getSessionQueryString()+ "&action=" + "login";
	
		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("GET");
		
			checkResponse(huc);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new OnlineException(4);
		}
	}
	
	/**
	 * This method close current network connection.
	 * @return {@code true} if connection is closed successfully.
	 * @throws OnlineException occurred error by connection.
	 */
	public final boolean logoutConnection() throws OnlineException{
		String url_str = host + "/api/action/"+getSessionQueryString()+ "&action=" + "logoff";

		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("GET");

			checkResponse(huc);
		
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new OnlineException(4);
		}
	}

	/**
	 * This method refresh status of TFS server.
	 * @return {@code true} if status is refreshed by server.
	 * @throws OnlineException occurred error by network.
	 */
	public final boolean refreshConnection() throws OnlineException{
		String url_str = host + "/api/action/"+getSessionQueryString()+ "&action=" + "refresh";
		try {
			URL url = new URL(url_str);
			HttpURLConnection huc = getConnection(url);
			huc.setDoInput(true);
			huc.setConnectTimeout(30000);
			huc.setReadTimeout(30000);			
			huc.setRequestMethod("GET");
		
			checkResponse(huc);
		
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw new OnlineException(4);
		}
	}
}
