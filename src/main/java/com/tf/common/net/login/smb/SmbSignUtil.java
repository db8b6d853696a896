/*
 * Signs users in and out of a login service over HTTP POST, each request sending a form-style body
 * with 20-second connect and read timeouts. signin posts a URL-encoded user id and password to an
 * endpoint built from system properties, then parses the XML reply into a login data structure.
 * domainSignin posts a validation key to the domain's "/login" URL and wraps the connection id
 * from the XML reply into a session object, which domainLogout later reads to post to "/logout".
 * Failures become TicketException: socket errors get code 5, a 401 reply gets the parsed "state"
 * header or -1, and other failures get codes fixed at each call site.
 */
package com.tf.common.net.login.smb;

import com.tf.base.Debug;
import com.tf.common.net.login.TicketException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

@SuppressWarnings("deprecation")
public class SmbSignUtil {
	/**
	 * Holds the endpoint most recently built by getSigninEndpoint; every call overwrites it, so it
	 * only ever reflects the last user id passed in.
	 */
	private static String SERVER_USER_LOGIN_AUTH_PATH;

	/**
	 * Returns true once the response stream opens; any IOException, including the one
	 * HttpURLConnection raises for an error status, reaches the caller unchanged.
	 */
	static boolean domainLogout(SmbSessionInfo smbSessionInfo) throws IOException{
		String domain = String.valueOf(smbSessionInfo.getLoginDomain().getDID());
		String uid = String.valueOf(smbSessionInfo.getLoginDomain().getUID());
		String vkey = smbSessionInfo.getValidationKey();
		String connection = smbSessionInfo.getConnectionID();
		String strURL = smbSessionInfo.getLoginDomain().getURL() + "/logout";
		String strPostData = "domain=" + domain + "&uid=" + uid + "&vkey=" + vkey + "&connection=" + connection;
		
		URL url = new URL(strURL);
		HttpURLConnection urlConn;
		
		urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setDoOutput(true);
		urlConn.setDoInput(true);
		urlConn.setConnectTimeout(20 * 1000);
		urlConn.setReadTimeout(20 * 1000);
		urlConn.setRequestMethod("POST");
		
		// The body is encoded with the platform default charset via getBytes.
		urlConn.getOutputStream().write(strPostData.getBytes());
		
		InputStream in = null;
		try {
			in = urlConn.getInputStream();
			// getInputStream is what completes the exchange; the body is closed without being
			// read, since only success matters.
			in.close();
		} catch (IOException e) {
			throw e;
		}
		return true;
	}
	
	/**
	 * Exceptions declared by getConnectionID are rewrapped as TicketException with code 10,
	 * keeping the original as cause and its message as text.
	 */
	public static SmbSessionInfo domainSignin(String account, String vkey, LoginDomain domain) throws TicketException {
		String conID = null;
		try {
			conID = getConnectionID(vkey, domain);
		} catch (SAXException e) {
			TicketException wrapHe = new TicketException(e.getMessage(), 10);
			wrapHe.initCause(e);
			throw wrapHe;
		} catch (IOException e) {
			TicketException wrapIo = new TicketException(e.getMessage(), 10);
			wrapIo.initCause(e);
			throw wrapIo;
		} catch (ParserConfigurationException e) {
			TicketException wrapPce = new TicketException(e.getMessage(), 10);
			wrapPce.initCause(e);
			throw wrapPce;
		}

		// The account is passed as both of the first two arguments.
		return new SmbSessionInfo(account, account, vkey, domain, conID);
	}
	
	/**
	 * Posts the domain ids and validation key, and on success returns only the connection id
	 * parsed from the XML reply.
	 */
	private static String getConnectionID(String vkey, LoginDomain loginDomain) 
			throws SAXException, IOException, ParserConfigurationException{
		String strURL = loginDomain.getURL() + "/login";
		String strPostData = "domain=" + loginDomain.getDID() + "&uid=" + loginDomain.getUID() + "&vkey=" + vkey;
		
		URL url = new URL(strURL);
		HttpURLConnection urlConn;
		
		urlConn = (HttpURLConnection) url.openConnection();
		urlConn.setDoOutput(true);
		urlConn.setDoInput(true);
		urlConn.setConnectTimeout(20 * 1000);
		urlConn.setReadTimeout(20 * 1000);
		urlConn.setRequestMethod("POST");
		
		OutputStream out = urlConn.getOutputStream();
		try {
			out.write(strPostData.getBytes());
		} finally {
			// Closing the output stream finishes the request body before the response is
			// requested.
			out.close();
		}
		
		InputStream in = null;
		try {
			in = urlConn.getInputStream();
		} catch (SocketException se) {
			TicketException ticketExcep = new TicketException("Ticket Exception - NetworkError", 5);
			ticketExcep.initCause(se);
			throw ticketExcep;
		} catch (SocketTimeoutException ste) {
			TicketException ticketExcep = new TicketException("Ticket Exception - NetworkError", 5);
			ticketExcep.initCause(ste);
			throw ticketExcep;
		} catch (IOException ioException) {
			// After getInputStream fails, getResponseCode reads the status the server already
			// returned, which decides between a login failure and a plain I/O error.
			int resCode = urlConn.getResponseCode();
			if (resCode == 401) {
				// the server reports the reason of a failed login in the "state" header
				String state = urlConn.getHeaderField("state");
				int stateInt = -1;
				// For example a header "7" yields code 7, while a missing, empty or non-numeric
				// header leaves -1.
				if (state != null && state.equals("") == false) {
					try {
						stateInt = Integer.parseInt(state);
					} catch (Exception e) {
					}
				}
				TicketException ticEX = new TicketException("Ticket Exception - login fail. (" + stateInt + ")", stateInt);
				ticEX.initCause(ioException);
				throw ticEX;
			} else {
				throw ioException;
			}
		}

		// The reply is decoded as UTF-8 one char at a time and fully buffered before parsing.
		InputStreamReader isr = new InputStreamReader(in, "UTF-8");
		StringBuffer restxt = new StringBuffer();
		int read;
		try {
			while ((read = isr.read()) != -1) {
				restxt.append((char) read);
			}
		} finally {
			isr.close();
		}

		return SmbDomainLoginDataXMLParser.getDomainLoginDataStructure(restxt.toString()).getConnectionID();
	}

	
	static String getLoginHost() {
		// The system property, when set, replaces the default host.
		String loginHost = System.getProperty("tf.login.host");
		if (loginHost == null) {
			loginHost = "member.example";
		}
		return loginHost;
	}
	
	static String getSigninEndpoint(String id) {
		String encodedId = id;
		try {
			// For example "a b@c" becomes "a+b%40c"; if UTF-8 were unsupported, the raw id would
			// be used.
			encodedId = URLEncoder.encode(id, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// the endpoint contains the user id, so it is built for every call
		StringBuilder sb = new StringBuilder();
		// The setting tf.login.scheme may choose plain http for a local stand-in.
		sb.append(System.getProperty("tf.login.scheme", "https")).append("://");
		sb.append(getLoginHost()).append("/api/");
		sb.append(encodedId).append("/signin");
		
		SERVER_USER_LOGIN_AUTH_PATH = sb.toString();
		return SERVER_USER_LOGIN_AUTH_PATH;
	}
	
	/**
	 * Both id and password are URL-encoded in the body, and the XML reply is parsed into the
	 * returned structure.
	 */
	static SmbLoginDataStructure signin(String id, String pw) throws TicketException {
		
		InputStream in = null;
		OutputStream out = null;
		
		try {
			URL url = new URL(getSigninEndpoint(id));
			String strPostData = "userid=" + URLEncoder.encode(id, "UTF-8") + "&userpw=" + URLEncoder.encode(pw, "UTF-8");
			HttpURLConnection urlConn = null;
			
			urlConn = (HttpURLConnection) url.openConnection();
			
			try {
				urlConn.setDoOutput(true);
				urlConn.setDoInput(true);
				urlConn.setConnectTimeout(20 * 1000);
				urlConn.setReadTimeout(20 * 1000);
				urlConn.setRequestMethod("POST");
				
				out = urlConn.getOutputStream();
				out.write(strPostData.getBytes());
				
				in = urlConn.getInputStream();
			} catch (SocketException se) {
				TicketException ticketExcep = new TicketException("Ticket Exception - NetworkError", 5);
				ticketExcep.initCause(se);
				throw ticketExcep;
			} catch (SocketTimeoutException ste) {
				TicketException ticketExcep = new TicketException("Ticket Exception - NetworkError", 5);
				ticketExcep.initCause(ste);
				throw ticketExcep;
			} catch (IOException ioException) {
				// The same status handling as getConnectionID: 401 turns the "state" header into
				// the exception code, and any other status rethrows the IOException, which the
				// outer handler maps to -1.
				int resCode = urlConn.getResponseCode();
				if (resCode == 401) {
					// the server reports the reason of a failed login in the "state" header
					String state = urlConn.getHeaderField("state");
					int stateInt = -1;
					if (state != null && state.equals("") == false) {
						try {
							stateInt = Integer.parseInt(state);
						} catch (Exception e) {
						}
					}
					TicketException ticEX = new TicketException("Ticket Exception - login fail. (" + stateInt + ")", stateInt);
					ticEX.initCause(ioException);
					throw ticEX;
				} else {
					throw ioException;
				}
			}
			
			// Unlike getConnectionID, the reader is not closed here; the finally block closes the
			// underlying stream instead.
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");
			StringBuilder restxt = new StringBuilder();
			int read;
			while ((read = isr.read()) != -1) {
				restxt.append((char) read);
			}
			
			return SmbLoginDataXMLParser.getLoginDataStructure(restxt.toString());
		} catch (TicketException e) {
			throw e;
		} catch (IOException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			TicketException ticketExcep = new TicketException("Ticket Exception - IOException", -1);
			ticketExcep.initCause(e);
			throw ticketExcep;
		} catch (SAXException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			TicketException ticketExcep = new TicketException("Ticket Exception - SAXExecption", -1);
			ticketExcep.initCause(e);
			throw ticketExcep;
		} catch (ParserConfigurationException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			TicketException ticketExcep = new TicketException("Ticket Exception - ParserConfigurationException", -1);
			ticketExcep.initCause(e);
			throw ticketExcep;
		} finally {
			// Each stream is null-checked because a failure can occur before it is opened, and a
			// failing close is only printed so it cannot mask the result or the exception.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
