/*
 * Plain JUnit tests that drive SmbLogin and the Webtop controllers against a WebtopServer over a
 * temporary folder. The tf.login.host and tf.login.scheme properties point sign-in at that server;
 * they are set in startServer and cleared in stopServer. Each controller runs synchronously
 * through run() on the test thread, and listener callbacks store their results in one-element
 * arrays, because anonymous classes can only capture final references. An initial value of -100
 * that is still there afterwards shows that no failure callback ran.
 */
package com.tf.thinkdroid.manager.online.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.net.login.TicketException;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.common.net.login.smb.SmbSessionInfo;
import com.tf.stub.webtop.WebtopServer;
import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LogInOutException;
import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.smb.WebtopCopyController;
import com.tf.thinkdroid.manager.action.smb.WebtopDeleteController;
import com.tf.thinkdroid.manager.action.smb.WebtopListFilesController;
import com.tf.thinkdroid.manager.action.smb.WebtopMoveController;
import com.tf.thinkdroid.manager.action.smb.WebtopNewFolderController;
import com.tf.thinkdroid.manager.action.smb.WebtopRenameController;
import com.tf.thinkdroid.manager.action.smb.WebtopShareController;
import com.tf.thinkdroid.manager.action.smb.WebtopUploadController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileListItem;
import com.tf.thinkdroid.manager.online.OnlineException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The webtop client (SmbLogin, the Webtop controllers, SmbRequestUtil) against the stand-in
 * server over a temporary folder.
 */
public class WebtopStandInTest {
	private static final String USER = "alice@example.com";
	private static final String PASSWORD = "secret";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private WebtopServer server;
	private File home;

	@Before
	public void startServer() throws IOException {
		// The server keeps users under its own folder; getHome gives the folder whose files appear
		// in this user's listings.
		server = new WebtopServer(tmp.newFolder("server"));
		server.addUser(USER, PASSWORD);
		// start(0) binds any free port; getHost reports where.
		server.start(0);
		home = server.getHome(USER);
		System.setProperty("tf.login.host", server.getHost());
		System.setProperty("tf.login.scheme", "http");
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("tf.login.host");
		System.clearProperty("tf.login.scheme");
	}

	/**
	 * Signs in and asserts both the return value and the logged-in state.
	 */
	private SmbLogin login() throws Exception {
		SmbLogin login = new SmbLogin(server.getHost());
		assertTrue(login.doIdLogin(USER, PASSWORD));
		assertTrue(login.isLoggedIn());
		return login;
	}

	/**
	 * The root folder is the login domain's URL with "/files/m" appended.
	 */
	private static WebtopRootFile root(SmbLogin login) {
		return new WebtopRootFile(login.getLoginInfo().getLoginDomain().getURL() + "/files/m");
	}

	private static void write(File f, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.close();
	}

	/**
	 * Wraps an IFile in a FileItem for the controllers that take setFileItem.
	 */
	private static FileItem item(IFile file) {
		FileItem item = new FileItem();
		item.file = file;
		return item;
	}

	/**
	 * Runs the list controller synchronously. failed keeps -100 unless listFilesFailed ran, which
	 * the assertion rules out.
	 */
	private static ArrayList<IFile> list(SmbLogin login, IFile dir) {
		final ArrayList<IFile> result = new ArrayList<IFile>();
		final int[] failed = { -100 };
		WebtopListFilesController c = new WebtopListFilesController(login);
		c.setParent(dir);
		c.addListFilesListener(new ListFilesController.ListFilesListener() {
			public void listFilesFailed(int cause) {
				failed[0] = cause;
			}

			public void listFilesFinished(ArrayList<IFile> files) {
				result.addAll(files);
			}

			public void listFilesStarted() {
			}
		});
		c.run();
		assertEquals(-100, failed[0]);
		return result;
	}

	private static IFile find(ArrayList<IFile> files, String name) {
		for (IFile f : files) {
			if (f.getName().equals(name)) {
				return f;
			}
		}
		// fail throws, so the return after it is never reached.
		fail(name + " not listed in " + files);
		return null;
	}

	@Test
	public void wrongPasswordIsRefusedWithState1() throws Exception {
		SmbLogin login = new SmbLogin(server.getHost());
		try {
			login.doIdLogin(USER, "wrong");
			fail("signed in with a wrong password");
		} catch (TicketException e) {
			// A wrong password is reported as a TicketException with response code 1, not as
			// false.
			assertEquals(1, e.getResCode());
		}
		assertFalse(login.isLoggedIn());
	}

	/** A sign-in answer that names no domain is a failed login, not a NullPointerException. */
	@Test
	public void signinWithoutDomainFails() throws Exception {
		// A loopback server on a free port answers every path with a sign-in reply whose domain
		// list is empty; doIdLogin must return false instead of throwing.
		HttpServer noDomain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noDomain.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = "<signin><vkey>k</vkey><domain_list></domain_list></signin>".getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		noDomain.start();
		try {
			System.setProperty("tf.login.host", "127.0.0.1:" + noDomain.getAddress().getPort());
			SmbLogin login = new SmbLogin("127.0.0.1");
			assertFalse(login.doIdLogin(USER, PASSWORD));
			assertFalse(login.isLoggedIn());
		} finally {
			// Stopped in finally so a failing assertion does not leave the port open.
			noDomain.stop(0);
		}
	}

	@Test
	public void logoutAfterSigninWithoutDomainLoginClearsTheSignin() throws Exception {
		SmbLogin login = new SmbLogin(server.getHost());
		// beforeLogin throws, so doIdLogin still returns true but the login is not completed;
		// logout(true) must then clear the stored struct.
		login.addListener(new AbstractLogin.Listener() {
			public void afterLogin(LoginEvent e) {
			}

			public void afterLogout(LoginEvent e) {
			}

			public void beforeLogin(AbstractLogin l) throws LogInOutException {
				throw new LogInOutException();
			}

			public void beforeLogout(AbstractLogin l) {
			}
		});
		assertTrue(login.doIdLogin(USER, PASSWORD));
		assertFalse(login.isLoggedIn());

		login.logout(true);
		assertNull(login.getLoginStruct());
	}

	@Test
	public void listNewFolderRenameMoveCopyDelete() throws Exception {
		// "hello" is 5 bytes, the size the listing must report.
		write(new File(home, "a.txt"), "hello");
		SmbLogin login = login();
		WebtopRootFile root = root(login);

		IFile a = find(list(login, root), "a.txt");
		assertFalse(a.isDirectory());
		assertEquals(5, a.getSize());

		final IFile[] created = new IFile[1];
		WebtopNewFolderController nf = new WebtopNewFolderController(login);
		nf.setParent(root);
		nf.setFolderName("docs");
		nf.addNewFolderListener(new NewFolderController.NewFolderListener() {
			public void newFolderStarted(IFile parent, String folderName) {
			}

			public void newFolderFinished(IFile parent, String folderName, IFile newFolder) {
				created[0] = newFolder;
			}

			public void newFolderFailed(IFile parent, String folderName, int errorCode) {
				fail("new folder failed: " + errorCode);
			}
		});
		nf.run();
		assertEquals("docs", created[0].getName());
		assertTrue(created[0].isDirectory());
		assertTrue(new File(home, "docs").isDirectory());

		// One slot each for the rename, move, copy and delete failure codes.
		final int[] codes = { -100, -100, -100, -100 };
		WebtopRenameController rn = new WebtopRenameController(login);
		rn.setFileItem(item(a));
		rn.setRenameTo("b.txt");
		rn.addRenameListener(new RenameController.RenameListener() {
			public void renameStarted(FileItem item) {
			}

			public void renameFinished(FileItem item, String newName) {
			}

			public void renameFailed(FileItem item, int errorCode) {
				codes[0] = errorCode;
			}
		});
		rn.run();
		assertEquals(-100, codes[0]);
		assertTrue(new File(home, "b.txt").isFile());
		assertFalse(new File(home, "a.txt").exists());

		// Listing again after the rename gives handles with the current names and paths.
		IFile b = find(list(login, root), "b.txt");
		IFile docs = find(list(login, root), "docs");
		WebtopMoveController mv = new WebtopMoveController(login);
		mv.setFileItem(item(b));
		mv.setDestDir(docs);
		mv.addMoveListener(new MoveController.MoveListener() {
			public void moveStarted(FileItem item) {
			}

			public void moveFinished(FileItem item, IFile srcFile, IFile destFile) {
			}

			public void moveFailed(FileItem item, int errorCode) {
				codes[1] = errorCode;
			}
		});
		mv.run();
		assertEquals(-100, codes[1]);
		assertTrue(new File(home, "docs/b.txt").isFile());
		IFile moved = find(list(login, docs), "b.txt");

		// Copies b.txt from docs back to root; the content is then checked in root.
		WebtopCopyController cp = new WebtopCopyController(login);
		cp.setFileItem(item(moved));
		cp.setDestDir(root);
		cp.addCopyListener(new CopyController.CopyListener() {
			public void copyFailed(FileItem item, int cause) {
				codes[2] = cause;
			}

			public void copyFinished(FileItem item, IFile src, IFile dest) {
			}

			public void copyStarted(FileItem item) {
			}
		});
		cp.run();
		assertEquals(-100, codes[2]);
		assertEquals("hello", new String(java.nio.file.Files.readAllBytes(new File(home, "b.txt").toPath()),
				StandardCharsets.UTF_8));

		// Deleting docs also removes the b.txt inside it, leaving only root's copy.
		WebtopDeleteController del = new WebtopDeleteController(login);
		del.setFileItem(item(docs));
		del.addDeleteListener(new DeleteController.DeleteListener() {
			public void deleteFailed(FileItem item, int cause) {
				codes[3] = cause;
			}

			public void deleteFinished(FileItem item) {
			}

			public void deleteStarted(FileItem item) {
			}
		});
		del.run();
		assertEquals(-100, codes[3]);
		assertFalse(new File(home, "docs").exists());
		assertEquals(Arrays.asList("b.txt"), names(list(login, root)));
	}

	private static ArrayList<String> names(ArrayList<IFile> files) {
		ArrayList<String> names = new ArrayList<String>();
		for (IFile f : files) {
			names.add(f.getName());
		}
		return names;
	}

	@Test
	public void uploadDownloadShareAndLogout() throws Exception {
		SmbLogin login = login();
		WebtopRootFile root = root(login);
		// The session is kept so it can be reused after logout to show it is refused.
		SmbSessionInfo session = login.getLoginInfo();

		// The space in the name must survive the upload unchanged.
		File local = tmp.newFile("report 1.docx");
		write(local, "report body");
		LocalFileListItem localItem = new LocalFileListItem();
		localItem.file = new LocalFile(local.getPath());
		final TransferEvent[] finished = new TransferEvent[1];
		final int[] failed = { -100 };
		// A daemon Timer does not keep the JVM running after the test.
		WebtopUploadController up = new WebtopUploadController(login, new Timer(true));
		up.setFileItem(localItem);
		up.setDestDirPath(root.getPath());
		up.addUploadListener(new UploadController.UploadListener() {
			public void uploadStarted(TransferEvent e) {
			}

			public void uploadPrepared(TransferEvent e) {
			}

			public void uploading(TransferEvent e) {
			}

			public void uploadFinished(TransferEvent e) {
				finished[0] = e;
			}

			public void uploadFailed(TransferEvent e, int errorCode) {
				failed[0] = errorCode;
			}

			public void uploadCanceled(TransferEvent e) {
			}
		});
		up.run();
		assertEquals(-100, failed[0]);
		assertEquals("report 1.docx", finished[0].destFile.getName());
		assertTrue(new File(home, "report 1.docx").isFile());

		IFile report = find(list(login, root), "report 1.docx");
		// requestData fetches the file's bytes with the session; readInputStream turns them into a
		// string.
		InputStream in = SmbRequestUtil.requestData(report.getPath(), session);
		assertEquals("report body", SmbRequestUtil.readInputStream(in));

		final int[] code = { -100 };
		WebtopShareController share = new WebtopShareController(login);
		share.setFileItem(item(report));
		share.setEmailList(new ArrayList<String>(Arrays.asList("bob@example.com")));
		share.setMessage("see this");
		share.addShareListener(new WebtopShareController.ShareListener() {
			public void shareFailed(FileItem item, int errorCode) {
				code[0] = errorCode;
			}

			public void shareFinished(FileItem item) {
			}

			public void shareStarted(FileItem item) {
			}
		});
		share.run();
		assertEquals(-100, code[0]);
		// The server records share recipients, and the next listing reports the file as shared.
		assertEquals(Arrays.asList("bob@example.com"), server.getSharedWith(new File(home, "report 1.docx")));
		assertTrue(((WebtopFile) find(list(login, root), "report 1.docx")).isShared());

		login.logout(true);
		assertFalse(login.isLoggedIn());
		// After logout, the kept session must be refused with OnlineException.
		try {
			SmbRequestUtil.requestFileList(root, session);
			fail("the closed session still lists files");
		} catch (OnlineException e) {
			// refused
		}
	}

	@Test
	public void handlerSignsInAtTheHostOfTheSetting() throws Exception {
		// The handler signs in on another thread; both callbacks count the latch down, so a
		// failure ends the 20 s wait early. Afterwards tf.login.host must hold the host taken from
		// tf.webtop.host.
		System.setProperty("tf.webtop.host", server.getHost());
		try {
			final CountDownLatch done = new CountDownLatch(1);
			final LoginEvent[] result = new LoginEvent[1];
			ActionHandler handler = ActionHandler.getHandler("webtop");
			handler.setLoginListener(new LoginController.LoginListener() {
				public void loginStarted(AbstractLogin login) {
				}

				public void loginFinished(LoginEvent e) {
					result[0] = e;
					done.countDown();
				}

				public void loginFailed(LoginEvent e) {
					result[0] = e;
					done.countDown();
				}

				public void logoutStarted(AbstractLogin login) {
				}

				public void logoutFinished(LoginEvent e) {
				}

				public void logoutFailed(LoginEvent e) {
				}
			});
			handler.login(USER, PASSWORD);
			assertTrue(done.await(20, TimeUnit.SECONDS));
			assertTrue(result[0].wasSuccess());
			assertTrue(handler.isLoggedIn());
			assertEquals(server.getHost(), System.getProperty("tf.login.host"));
		} finally {
			System.clearProperty("tf.webtop.host");
		}
	}
}
