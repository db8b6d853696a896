package com.tf.thinkdroid.manager.online.tf;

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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is utility to request user connect with update
 * or get file and folder list information in the online storage. 
 * 
 */
public final class TFOnlineRequestUtil {
	
	/**
	 * The template for creating coauthor/viewer info XML. When we send request to share the online file, we need to send current online file list with this XML.
	 */
	private static String USER_TEMPLETE =
			"<user><uid></uid><userid><![CDATA[%USERID%]]></userid></user>";
	
	/**
	 * The template for creating XML to share the online file. When we send request to share the online file, we need to send filed for this XML.
	 */
	private static String SHARING_XML_TEMPLETE =
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?><share_file><fid>%FILEID%</fid><coauthor_list></coauthor_list><viewer_list>%VIEWER_LIST%</viewer_list><message><![CDATA[%MESSAGE%]]></message></share_file>";

	
	/**
	 * check the response code that we receive from server.
	 * if response code means an error, it will throw an OnlineException and the type of the exception will be determined by the error code.
	 * 
	 * @param connection current connection
	 * @throws OnlineException - throws custom exception for the online.
	 */
	private static void checkResponse(HttpURLConnection connection) throws OnlineException {
		// Method : checkResponse
		// Description : check the response code that we receive from server.
		//				if response code means an error, it will throw an OnlineException and the type of the exception will be determined by 
		// 
		// Input : connection - current connection
		// throws OnlineException 
		// 
		int statusCode = -1;
		
		try{
			// getResponseCode is what sends the request and reads the status line, so network
			// failures first appear here. They are turned into OnlineException codes before the
			// status is looked at.
			statusCode = connection.getResponseCode();
		}catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			// Code 1 is shared by refused connections, unknown hosts and timeouts, so callers
			// cannot tell them apart.
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			// Only this exact message (case ignored) is mapped to code 2. Any other I/O failure,
			// whatever its wording, falls through to the generic code 0.
			if("Received authentication challenge is null".equalsIgnoreCase(e.getMessage())){
				//The server rejected the session, so the user has to log in again.
				throw new OnlineException(2);
			}
			else{
				throw new OnlineException(0);
			}
		}
		
		// Any status of 300 or more counts as a failure, redirects included. A 2xx status returns
		// normally and the caller goes on to read the body.
		if(statusCode >= 300) {
			// handleErrorResponse never returns normally; it always throws.
			handleErrorResponse(statusCode);
		}		
	}
	
	/**
	 * This method is to check online file that came from an Intent is valid or not with response code.
	 * @param urlString - The url that used in IntentSerivce
	 * @param lr - SMB session info to connection.
	 * @return true if url is valid
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static boolean checkValidFile(String urlString, SmbSessionInfo lr) throws OnlineException{
		// Method : checkValidFile
		// Description : This method is to check online file that came from an Intent is valid or not with response code.
		// 
		// Input : urlString - The url that used in IntentSerivce
		// 			lr - SMB session info to connection.
		// Output : true if url is valid
		// throws OnlineException
		// 
		if(lr == null){
			// Every request needs the session query, so a missing session fails before any
			// connection is opened.
			throw new OnlineException(0);
		}
		
		// urlString is expected to carry no query of its own, because "?" is appended here
		// unconditionally.
		String urlFullString = urlString + "?" + getConnectionQuery(lr);
		InputStream is = null;
		try {
			URL url = new URL(urlFullString);
			// No request method is set, so this is a GET. The body is opened only to confirm it
			// can be read, then closed unread.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			checkResponse(connection);
			is = connection.getInputStream();
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout, we throw an exception to make user know the connection is timeout. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();	
				} 
			}
		}
		// Reaching here means the status was below 300. Failures never return false; they throw.
		return true;
	}
	
	/**
	 * This method makes http connection query with session.
	 * @param loginResult SMB session info for connection
	 * @return String with connection information for http
	 */
	private static String getConnectionQuery(SmbSessionInfo loginResult) {
		// Method : getConnectionQuery
		// Description : This method makes http connection query with session.
		// 
		// Input : loginResult - SMB session info for connection
		// Output : String with connection information for http
		//
		LoginDomain loginDomain = loginResult.getLoginDomain();
		
		// Built from the session, e.g. did 3 and uid 42 give
		// "domain=3&uid=42&vkey=<key>&connection=<id>". The caller adds the leading "?" or "&" and
		// must pass a session whose login domain is set.
		return "domain=" + loginDomain.did + "&uid=" + loginDomain.uid
				+ "&vkey=" + loginResult.getValidationKey() + "&connection=" + loginResult.getConnectionID();
	}
	
	/**
	 * This method make HTTP GET connection and returns remote server's response in form of input stream.
	 * 
	 * @param urlToConnect the url to request
	 * @return InputStream of the response
	 * @throws OnlineException - throws custom exception for the online.
	 */
	private static InputStream getInputStream(String urlToConnect) throws OnlineException {
		// Method : getInputStream
		// Description : This method make HTTP GET connection and returns remote server's response in form of input stream.
		//
		// Input : urlToConnect - the url to request
		// Return : InputStream from socket
		// throws OnlineException
		// 
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlToConnect);
	
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
	
			connection.setRequestMethod("GET");
	
			checkResponse(connection);
	
			// The returned stream stays open. The caller owns it and must close it, for example
			// through readInputStream.
			return connection.getInputStream();
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}
	}
	
	/**
	 * when server response has error status code, handle the error.
	 * @param errorCode The status code of server response.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static void handleErrorResponse(int errorCode) throws OnlineException {
		// Method : handleErrorResponse
		// Description : when server response has error status code, handle the error.
		// 
		switch (errorCode) {
		// These four statuses are passed through as the exception code. Every other status, such
		// as 401 or 502, collapses to 0.
		case 403:
		case 404:
		case 419:
		case 500:
			throw new OnlineException(errorCode);
		default:
			throw new OnlineException(0);
		}
	}
	
	/**
	 * Read content as string format from input stream.
	 * 
	 * @param is InputStream contains string
	 * @return String - string from the inputstream
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static String readInputStream(InputStream is) throws OnlineException {
		// Method : readInputStream
		// Description : Read content as string format from input stream.
		//  Input : is - InputStream contains string
		//  Output : string in InputStream
		//  throws OnlineException
		// 
		StringBuffer sb = new StringBuffer();
		InputStreamReader isr = null;
		try {
			// Bytes are decoded as UTF-8 whatever charset the server declares. An empty stream
			// yields "".
			isr = new InputStreamReader(is, "UTF-8");
			int c;
			while ((c = isr.read()) != -1) {
				sb.append((char) c);
			}
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			// The caller's stream is closed too, on success and on failure alike, so it must not
			// be used afterwards.
			try {
				if (isr != null) {
					isr.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}
	
	/**
	 * The method to request the creation of a folder.
	 * 
	 * @param requestUrl The url for the destination of create folder request.
	 * @param folderName Name of folder to create.
	 * @param lr - SMB session info to connection.
	 * @return the current status of create folder request.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static String requestCreateFolder(String requestUrl, String folderName,
			SmbSessionInfo lr) throws OnlineException {
		// Method : requestCreateFolder
		// Description : The method to request the creation of a folder.
		//
		// Input : requestUrl - The url for the destination of create folder request.
		//         folderName - Name of folder to create.
		//         lr - SMB session info to connection.
		// Output : the status as a string
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		// The name travels as an HTTP header, so it is URL-encoded first; for example "My Docs"
		// becomes "My+Docs".
		folderName = URLEncoder.encode(folderName);
		String urlFullString = requestUrl + "/createfolder?" + getConnectionQuery(lr);
		
		InputStream is = null;
		try {
			URL url = new URL(urlFullString);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			// This POST has no body; the folder name is carried only in the "name" header.
			connection.setRequestMethod("POST");
			connection.setRequestProperty("name", folderName);
			checkResponse(connection);
			is = connection.getInputStream();
			// The raw response body is returned as the status string.
			return readInputStream(is);

		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		}  finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();	
				} 
			}		
		}
	}
	
	/**
	 * The method to request data from given url by using http protocol and returns the result as input stream.
	 * 
	 * @param requestUrl The url to retrieve.
	 * @param lr - SMB session info to connection.
	 * @return A InputStream contains the request result.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static InputStream requestData(String requestUrl, SmbSessionInfo lr)
			throws OnlineException {
		// Method : requestData
		// Description : The method to request data from given url by using http protocol and returns the result as input stream.
		// 
		// Input : requestUrl - The url to retrieve.
		//         lr - SMB session info to connection.
		// Output : A InputStream contains the request result.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		String urlToConnect = requestUrl + "/data?" + getConnectionQuery(lr);
		// Returns the open response stream; the caller must close it.
		return getInputStream(urlToConnect);
	}
	
	/**
	 * The method to request data from given url by using http protocol and returns delete result.
	 * 
	 * @param requestUrl The url to delete.
	 * @param lr - SMB session info to connection.
	 * @return true if delete file.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static boolean requestDelete(String requestUrl, SmbSessionInfo lr)
			throws OnlineException {
		// Method : requestDelete
		// Description : The method to request data from given url by using http protocol and returns delete result.
		//
		// Input : requestUrl - The url to delete.
		//         lr - SMB session info to connection.
		// Output : true if delete file.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		String urlFullString = requestUrl + "?" + getConnectionQuery(lr);
		InputStream is = null;
		try {

			URL url = new URL(urlFullString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			// Success is judged by the status alone; the response body is never read.
			connection.setRequestMethod("DELETE");
			checkResponse(connection);
			is = connection.getInputStream();
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();	
				} 
			}
	
		}
		// Failure never returns false; it throws, so this path always returns true.
		return true;
	}	
	

	/**
	 * Request to retrieve file information from server by file Id. 
	 * @param fileid The file id we want to get information.
	 * @param lr - SMB session info to connection.
	 * @return string contains file information.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static String requestFileInfo(String fileid, SmbSessionInfo lr) throws OnlineException {
		// Method : requestFileInfo
		// Description : Request to retrieve file information from server by file Id.
		// 
		// Input : fileid - file id to get information
		//         lr - SMB session info to connection.
		// Output : string contains file information.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		LoginDomain loginDomain = lr.getLoginDomain();
		// The file is addressed under the session's base url, e.g. id "f1" gives
		// "<base>/files/m/f1?domain=...".
		String fileListUrl = loginDomain.url + "/files/m/"+fileid + "?" + getConnectionQuery(lr);
		InputStream is = getInputStream(fileListUrl);
		
		String result = "";
		try {
			// readInputStream closes the stream from getInputStream, so nothing is left open here.
			result = readInputStream(is);
		} catch (OnlineException e) {
			throw e;
		}
		return result;
	}
	

	/**
	 * request for the path,  and parse the return information and generates ArrayList of IFile.
	 * 
	 * @param parent parent folder.
	 * @param lr - SMB session info to connection.
	 * @return file list as ArrayList<IFile>
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static ArrayList<IFile> requestFileList(TFOnlineFile parent, SmbSessionInfo lr) throws OnlineException {
		// Method : requestFileList
		// Description : // request for the path, and parse the return information and generates ArrayList of IFile.
		// 
		// Input : parent - parent folder
		// 			lr - SMB session information
		// Output : ArrayList of IFile contains file list
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		String path = parent.getPath();
		
		if(lr == null){
			throw new OnlineException(0);
		}
		
		// parent.getPath() must be an absolute URL; the listing is read from its "/detaillist"
		// endpoint.
		String urlToConnect = path + "/detaillist?" + getConnectionQuery(lr);
		InputStream is = getInputStream(urlToConnect);
		
		String result = "";
		try {
			result = readInputStream(is);
		} catch (OnlineException e) {
			throw e;
		}
		// Transform string format file list to ArrayList of IFile from XML information.
		Node root = TFOnlineXmlUtil.getFileListRoot(result);
		// A reply with no usable root is reported with code 1, the same code used for network
		// failures.
		if(root == null){
			throw new OnlineException(1);
		}
		NodeList items = root.getChildNodes();
		ArrayList<IFile> children = new ArrayList<IFile>();
		for (int ii = 0; ii < items.getLength(); ii++) {
			Node item = items.item(ii);
			// Skips whitespace text and other non-element nodes between entries.
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = item.getNodeName();
				// Only "file" and "folder" elements become entries. Other element names are
				// ignored, and a reply without them gives an empty list.
				if (nodeName.equals("file") || nodeName.equals("folder") ) {
					TFOnlineFile file = TFOnlineXmlUtil.generateTFOnlineFile(item);
					// Entries the XML util cannot build are dropped instead of failing the whole
					// listing.
					if(file != null) {
						// Links each child to the folder that was listed.
						file.parent = parent;
						children.add(file);
					}
				}
			}
		}
		//Return ArrayList of IFile for the file list.
		return children;
	}
	
	/**
	 * request for the path,  and parse the return information and generates ArrayList of IFile.
	 * 
	 * @param parent parent folder.
	 * @param lr - SMB session info to connection.
	 * @return file list as ArrayList<IFile>
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static ArrayList<IFile> requestFolderList(TFOnlineFile parent, SmbSessionInfo lr) throws OnlineException{
		// Method : requestFolderList
		// Description : // request for the path, and parse the return information and generates ArrayList of IFile.
		// 
		// Input : parent - parent folder
		// 			lr - SMB session information
		// Output : ArrayList of IFile contains file list
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		String queryStr = getConnectionQuery(lr);
		
		// Read from "/folderlist", and only "folder" elements are kept below, so plain files are
		// left out even if the server sends them.
		String urlToConnect = parent.getPath() + "/folderlist?" + queryStr;
		InputStream is = getInputStream(urlToConnect);
		
		String result = "";
		try {
			result = readInputStream(is);
		} catch (OnlineException e) {
			throw e;
		}
		// Transform string format file list to ArrayList of IFile from XML information.
		Node root = TFOnlineXmlUtil.getFileListRoot(result);
		if(root == null){
			throw new OnlineException(1);
		}
		NodeList items = root.getChildNodes();
		ArrayList<IFile> children = new ArrayList<IFile>();
		for (int ii = 0; ii < items.getLength(); ii++) {
			Node item = items.item(ii);
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = item.getNodeName();
				if (nodeName.equals("folder")) {
					TFOnlineFile file = TFOnlineXmlUtil.generateTFOnlineFile(item);
					if(file != null){
						file.parent = parent;
						children.add(file);
					}
				}
			}
		}
		//Return ArrayList of IFile for the folder list.
		return children;
	}
	
	/**
	 * Rename a file.
	 * 
	 * @param fileId The fileid of file that user want to rename.
	 * @param newName New name of file.
	 * @param lr - SMB session information
	 * @return true if file is renamed correctly.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static boolean requestRename(String fileId, String newName, SmbSessionInfo lr)
			throws OnlineException {
		// Method : requestRename
		// Description : Rename a file.
		//
		// Input : fileid - The fileid of file that user want to rename.
		//      	 newName - New name of file.
		//			 lr - SMB session information
		// Output : true if file is renamed correctly.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		newName = URLEncoder.encode(newName);
		
		// fileId is used as the URL base and must be absolute, e.g. "<base>/files/f1" gives
		// "<base>/files/f1/rename?domain=...". Otherwise URL construction fails and code 0 is
		// thrown.
		String urlFullString = fileId + "/rename?" + getConnectionQuery(lr);
		
		InputStream is = null;
		try {
			URL url = new URL(urlFullString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
	
			connection.setRequestMethod("POST");
			// The new name goes in the "name" header, URL-encoded as in requestCreateFolder.
			connection.setRequestProperty("name", newName);
	
			checkResponse(connection);
			is = connection.getInputStream();
	
		}  catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if(is!=null){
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
	 * Move from one path to another path.
	 * 
	 * @param fileid The fileid of file/folder that user want to move.
	 * @param newParent The new parent of the file/folder.
	 * @param lr - SMB session information
	 * @return true if file is moved correctly.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static boolean requestMove(String fileid, String newParent, SmbSessionInfo lr)
			throws OnlineException {
		// Method : requestMove
		// Description : Move from one path to another path.
		//
		// Input : fileid - The fileid of file/folder that user want to move.
		//      		  newParent - The new parent of the file/folder.
		//				lr - SMB session information
		// Output : true if file is moved correctly.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
		
		LoginDomain loginDomain = lr.getLoginDomain();
		// The target folder goes in the path and the moved item in the query: newParent "f2" and
		// fileid "f1" give "<base>/files/f2/movefrom?source=f1&domain=...". Neither id is encoded.
		String urlFullString = loginDomain.url + "/files/" + newParent + "/movefrom?source=" + fileid + "&" + getConnectionQuery(lr);
		InputStream is = null;
		try {

			URL url = new URL(urlFullString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			// This POST has no body; everything the server needs is in the URL.
			connection.setRequestMethod("POST");
			checkResponse(connection);
			is = connection.getInputStream();
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if(is!=null){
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
	 * Share given online file to given user ids.
	 * 
	 * @param urlToShare The url for share url.
	 * @param fileId The fild that use want to share.
	 * @param userIds The email address or the client key of users.
	 * @param message The message to user will receive.  
	 * @param lr - SMB session information
	 * @return If Request is success or failure.
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static boolean requestShare(String urlToShare, String fileId, ArrayList<String> userIds, String message, SmbSessionInfo lr)
			throws OnlineException {
		// Method : requestShare
		// Description : Share given online file to given user ids.
		//
		// Input : fileId - The file tht use want to share.
		//				userIds - The email address or the client key of users.
		//				message - The message to user will receive.  
		//             lr - SMB session information
		// Output : If Request is success or failure.
		// throws OnlineException
		// 
		if(lr == null){
			throw new OnlineException(0);
		}
	
		String viewer_list = "";
		// One user element is added per id, in list order, with uid left blank. An empty list
		// yields an empty viewer_list.
		for (int x = 0; x < userIds.size(); x++) {
			String viewer = USER_TEMPLETE.replace("%USERID%", userIds.get(x));
			viewer_list += viewer;
	
		}
		LoginDomain loginDomain = lr.getLoginDomain();
		// This is plain text substitution. User ids and the message land inside CDATA, while
		// fileId goes into fid as is. A null message becomes "", and the coauthor list is always
		// sent empty.
		String sharedXml = SHARING_XML_TEMPLETE.replace("%FILEID%", fileId).replace("%VIEWER_LIST%", viewer_list).replace("%MESSAGE%", message != null ? message : "");

		boolean success = false;
		HttpURLConnection connection = null;
		OutputStream os = null;
		InputStream is = null;
		try {
	
			URL url = new URL(urlToShare);
		
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml");

			// The session goes in headers here rather than in a query string; the URL is used
			// exactly as passed.
			connection.setRequestProperty("domain", String.valueOf(loginDomain.did));
			connection.setRequestProperty("uid", String.valueOf(loginDomain.uid));
			connection.setRequestProperty("vkey", lr.getValidationKey());
			// The body must be written before checkResponse. getResponseCode sends the request,
			// and after that the output stream can no longer be used.
			os = connection.getOutputStream();
			os.write(sharedXml.getBytes("UTF-8"));
			os.flush();
			checkResponse(connection);
			is = connection.getInputStream();
			String result = readInputStream(is);
			// A 2xx reply counts as success only if its body contains "success" anywhere;
			// otherwise false is returned without an exception.
			success = result.contains("success");
		} catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (UnknownHostException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			if(os!=null){
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();	
				} 
			}
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();	
				} 
			}
		}
	
		return success;
	
	}
	
	/**
	 * Upload data to the online server.
	 * 
	 * @param urlToUpload to the url which will contain uploaded file.
	 * @param fileName to save.
	 * @param lr - SMB session info to connection.
	 * @param entity http entity for uploading data
	 * @return HttpResponse to upload. 
	 * @throws OnlineException - throws custom exception for the online.
	 */
	public static HttpResponse requestUpload(String urlToUpload, String fileName, SmbSessionInfo lr, HttpEntity entity) throws OnlineException {
		// Method : requestUpload
		// Description : Upload data to the online server.
		// 
		// Input : urlToUpload to url
		//         fileName to save
		//         lr - SMB session info to connection.
		//		   entity: http entity for uploading data
		//
		// Output : HttpResponse to upload. 
		// throws OnlineException
		//
		if(lr == null){
			throw new OnlineException(0);
		}
		
		// The path suffix is appended here, so urlToUpload is the target folder URL.
		urlToUpload = urlToUpload + "/createfile";
		// Encoded for the "name" header, e.g. "a b.doc" becomes "a+b.doc".
		fileName = URLEncoder.encode(fileName);
		LoginDomain loginDomain = lr.getLoginDomain();
	
		BasicHttpParams params = new BasicHttpParams();
	
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		DefaultHttpClient client = new DefaultHttpClient(params);
		HttpPut req = new HttpPut(urlToUpload);
		req.setHeader("domain",String.valueOf(loginDomain.did));
		req.setHeader("uid", String.valueOf(loginDomain.uid));
		req.setHeader("vkey", lr.getValidationKey());
		// Session values, connection id included, go in headers; the URL carries no query.
		req.setHeader("connection", lr.getConnectionID());
		req.setHeader("name", fileName);
		
		HttpResponse res = null;
		req.setEntity(entity);
		// Zero retries and no resend once the request was sent, so a failed upload is reported
		// once instead of the entity being streamed again.
		DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(0, false);
		client.setHttpRequestRetryHandler(retryHandler);
		
		try {
			// The status code is not checked here. The caller receives any response, error
			// statuses included, and must inspect it.
			res = client.execute(req);
		}  catch (SocketException e) {
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(ClientProtocolException e){
			e.printStackTrace();
			throw new OnlineException(1);
		}catch(SocketTimeoutException e){
			//When the connection is timeout or refused to make connection, we throw an online exception to inform user this error. 
			e.printStackTrace();
			throw new OnlineException(1);
		} catch (IOException e) {
			e.printStackTrace();
			throw new OnlineException(0);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return res;
	}
}
