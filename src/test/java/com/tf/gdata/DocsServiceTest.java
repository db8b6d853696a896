package com.tf.gdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.gdata.client.GoogleService;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.gdata.data.BaseEntry;
import com.tf.gdata.util.AuthenticationException;
import com.tf.gdata.util.ServiceException;
import com.tf.stub.gdata.GDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

/**
 * The client against the stand-in server, at the URLs the Google screen uses.
 */
public class DocsServiceTest {

	private static final String FEED = "http://docs.google.com/feeds/documents/private/full";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GDataServer server;
	private File folder;

	@Before
	public void setUp() throws Exception {
		folder = tmp.newFolder("docs");
		write("Report.doc", "doc bytes");
		write("Budget.xls", "xls bytes");
		write("Manual.pdf", "pdf bytes");
		write("notes.txt", "not a document");
		server = new GDataServer(folder, "alice@example.com", "secret");
		server.start(0);
		System.setProperty(GoogleGDataRequest.SERVER_PROPERTY, server.getUrl());
	}

	@After
	public void tearDown() {
		System.clearProperty(GoogleGDataRequest.SERVER_PROPERTY);
		server.stop();
	}

	private void write(String name, String text) throws Exception {
		FileOutputStream os = new FileOutputStream(new File(folder, name));
		os.write(text.getBytes("UTF-8"));
		os.close();
	}

	private static byte[] read(InputStream is) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = is.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		is.close();
		return bos.toByteArray();
	}

	private List<BaseEntry> list(DocsService docs) throws Exception {
		GoogleGDataRequest request = docs.createFeedRequest(new URL(FEED));
		docs.setTimeouts(request, 5000, 5000);
		return docs.getFeed(request, null).getEntries();
	}

	private static BaseEntry find(List<BaseEntry> entries, String title) {
		for (BaseEntry e : entries) {
			if (e.getTitle().equals(title)) {
				return e;
			}
		}
		throw new AssertionError("no entry " + title);
	}

	@Test
	public void signInRefusesWrongPasswordAndReportsUnreachableServer() throws Exception {
		DocsService docs = new DocsService("test");
		try {
			docs.setUserCredentials("alice@example.com", "wrong");
			fail();
		} catch (GoogleService.InvalidCredentialsException e) {
			// the screen shows "invalid id or password"
		}
		assertEquals(null, docs.getAuthTokenFactory().getAuthToken());
		try {
			list(docs);
			fail();
		} catch (AuthenticationException e) {
			assertEquals(401, e.getHttpErrorCode());
		}

		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		System.setProperty(GoogleGDataRequest.SERVER_PROPERTY, "http://127.0.0.1:" + port);
		try {
			docs.setUserCredentials("alice@example.com", "secret");
			fail();
		} catch (AuthenticationException e) {
			assertTrue(e.getCause() instanceof ConnectException);
		}
	}

	@Test
	public void listsTheFolderAsEntries() throws Exception {
		DocsService docs = new DocsService("test");
		docs.setUserCredentials("alice@example.com", "secret");
		assertTrue(docs.getAuthTokenFactory().getAuthToken().getValue().length() > 0);

		List<BaseEntry> entries = list(docs);
		assertEquals(3, entries.size());
		BaseEntry report = find(entries, "Report");
		assertTrue(report.getResourceId().startsWith("document:"));
		assertTrue(find(entries, "Budget").getResourceId().startsWith("spreadsheet:"));
		assertTrue(find(entries, "Manual.pdf").getResourceId().startsWith("pdf:"));
		assertEquals("alice", report.getAuthor());
		assertTrue(report.getEtag().startsWith("\""));
		long modified = new File(folder, "Report.doc").lastModified();
		assertEquals(modified / 1000, report.getUpdated() / 1000);
	}

	@Test
	public void exportsThroughTheServiceOfTheDocumentType() throws Exception {
		DocsService docs = new DocsService("test");
		SpreadsheetService sheets = new SpreadsheetService("test");
		docs.setUserCredentials("alice@example.com", "secret");
		sheets.setUserCredentials("alice@example.com", "secret");
		List<BaseEntry> entries = list(docs);

		String docId = find(entries, "Report").getResourceId().substring("document:".length());
		GoogleGDataRequest request = docs.createStreamRequest(
				"http://docs.google.com/feeds/download/documents/Export?docID=" + docId + "&exportFormat=doc");
		assertArrayEquals("doc bytes".getBytes("UTF-8"), read(docs.getStreamFromRequest(request)));
		// sent again, as the download does for documents
		assertArrayEquals("doc bytes".getBytes("UTF-8"), read(docs.getStreamFromRequest(request)));

		String key = find(entries, "Budget").getResourceId().substring("spreadsheet:".length());
		String sheetUrl = "http://spreadsheets.google.com/feeds/download/spreadsheets/Export?key=" + key + "&exportFormat=xls";
		assertArrayEquals("xls bytes".getBytes("UTF-8"), read(sheets.getStreamFromRequest(sheets.createStreamRequest(sheetUrl))));
		try {
			docs.getStreamFromRequest(docs.createStreamRequest(sheetUrl));
			fail("a spreadsheet needs the spreadsheet service's token");
		} catch (ServiceException e) {
			assertEquals(401, e.getHttpErrorCode());
		}

		String pdfUrl = find(entries, "Manual.pdf").getContent();
		assertArrayEquals("pdf bytes".getBytes("UTF-8"), read(docs.getStreamFromRequest(docs.createStreamRequest(pdfUrl))));
	}

	@Test
	public void deletesOnlyTheVersionItWasListedAt() throws Exception {
		DocsService docs = new DocsService("test");
		docs.setUserCredentials("alice@example.com", "secret");
		BaseEntry report = find(list(docs), "Report");
		File file = new File(folder, "Report.doc");

		write("Report.doc", "changed since the listing");
		try {
			docs.delete(docs.createDeleteRequest(new URL(report.getId())), report.getEtag());
			fail();
		} catch (ServiceException e) {
			assertEquals(412, e.getHttpErrorCode());
		}
		assertTrue(file.exists());

		report = find(list(docs), "Report");
		docs.delete(docs.createDeleteRequest(new URL(report.getId())), report.getEtag());
		assertFalse(file.exists());
		assertEquals(2, list(docs).size());
	}
}
