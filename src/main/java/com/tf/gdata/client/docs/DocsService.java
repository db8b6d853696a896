package com.tf.gdata.client.docs;

import com.tf.gdata.client.GoogleService;
import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.data.BaseEntry;
import com.tf.gdata.data.docs.DocumentListFeed;
import com.tf.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The document list service: the feed of an account's documents, their exports and deletion.
 */
public class DocsService extends GoogleService {

	public DocsService(String applicationName) {
		super("writely", applicationName);
	}

	public GoogleGDataRequest createFeedRequest(URL feedUrl) {
		return createRequest("GET", feedUrl);
	}

	/**
	 * Reads the feed. With ifModifiedSince given, a feed unchanged since then is refused (a
	 * ServiceException with the status 304).
	 */
	public DocumentListFeed<BaseEntry> getFeed(GoogleGDataRequest request, Date ifModifiedSince)
			throws IOException, ServiceException {
		if (ifModifiedSince != null) {
			SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			request.setHeader("If-Modified-Since", format.format(ifModifiedSince));
		} else {
			// Drops a date set by an earlier read of the same request.
			request.setHeader("If-Modified-Since", null);
		}
		InputStream is = getStreamFromRequest(request);
		try {
			return DocumentListFeed.read(is);
		} finally {
			is.close();
		}
	}

	public GoogleGDataRequest createDeleteRequest(URL entryUrl) {
		return createRequest("DELETE", entryUrl);
	}

	/**
	 * Deletes the entry if it is still at the version the etag names; with a null etag, whatever
	 * its version. A changed entry is refused (ServiceException, status 412).
	 */
	public void delete(GoogleGDataRequest request, String etag) throws IOException, ServiceException {
		request.setHeader("If-Match", etag == null ? "*" : etag);
		request.execute();
		request.end();
	}
}
