/*
 * Base for remote file services. getService creates one shared instance per view name ("webtop",
 * "google" or "tfserver") on first request. Subclasses supply the login object and the login,
 * download and upload controllers. Login and logout run the login controller on their own threads.
 * Each transfer controller is itself a thread and stays in controllers until its listener removes
 * it or finish interrupts it and clears the list.
 */
package com.tf.thinkdroid.manager;

import com.tf.common.net.login.AbstractLogin;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.google.GoogleOnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;
import com.tf.thinkdroid.manager.online.tf.TFOnlineService;
import com.tf.thinkdroid.manager.online.tfs.TFServerService;

import java.util.HashMap;
import java.util.Vector;

public abstract class OnlineService {
    protected AbstractLogin login;
	protected LoginController loginController;
    protected LoginController.LoginListener loginListener;

	/**
	 * Plain HashMap without synchronization, shared by every caller of getService.
	 */
	private static HashMap<String, OnlineService> map = new HashMap<String, OnlineService>();
    /**
     * Synchronized Vector; entries are added here and removed from the transfer listeners'
     * callbacks.
     */
    protected Vector<Thread> controllers = new Vector<Thread>();
	protected Thread loginThread;

    public static void cacheFile (IFile file) {
		String viewName = "webtop";
		if (file != null && viewName.equals("webtop")) {
			TFOnlineFileSystemView.cacheFile(file.getParentIFile(), file);
		}
    }

    /**
     * Unknown names return null and are not cached.
     */
    public static OnlineService getService(String viewName) {
        OnlineService service = map.get(viewName);
        if (service == null) {
        	if (viewName.equals("webtop")) {
        		service = new TFOnlineService();
				map.put(viewName, service);
        	} else if (viewName.equals("google")) {
				service = new GoogleOnlineService();
				map.put(viewName, service);
			} else if (viewName.equals("tfserver")) {
				service = new TFServerService();
				map.put(viewName, service);
			}
        }
		return service;
    }

	/**
	 * Interrupting the login thread runs loginController.cancel through the override made in
	 * login. Clearing login makes isLoggedIn false at once.
	 */
	public final void cancelLogInOut() {
		if (loginThread != null && loginThread.isAlive()) {
			loginThread.interrupt();
		}
		login = null;
	}

	protected abstract DownloadController createDownloadController();

	public abstract AbstractLogin createLogin();

	protected abstract LoginController createLoginController();

	protected abstract UploadController createUploadController();

	public final void download(final FileItem fileItem, String pathName, DownloadController.DownloadListener listener) {
		DownloadController controller = createDownloadController();
		if (controller != null) {
			controller.addDownloadListener(listener);
			// The second listener removes the controller from controllers when the transfer ends;
			// it is registered after the caller's listener.
			controller.addDownloadListener(new OnlineServiceDownloadListener(this, controller));
			controller.setDestDirPath(pathName);
    		controller.setFileItem(fileItem);
    		controllers.add(controller);
    		controller.start();
		}
    }

	public final void finish() {
		// Iterates over a copy so that listener callbacks removing entries cannot disturb the
		// loop.
		Thread[] snapshot = controllers.toArray(new Thread[0]);
		for (int i = 0; i < snapshot.length; i++) {
			Thread controller = snapshot[i];
			if (controller.isAlive() && !controller.isInterrupted()) {
				controller.interrupt();
			}
		}
		controllers.clear();
	}

	protected abstract IFile getIFile(String path);

	public final AbstractLogin getLogin() {
		return login;
	}

	public final boolean isLoggedIn() {
		return login == null ? false : login.isLoggedIn();
	}

	/**
	 * Any running login is cancelled first. loginListener must be set beforehand through
	 * setLoginListener, or its current null value is registered.
	 */
	public final void login(final String id, final String password) {
		cancelLogInOut();
		login = createLogin();
		loginController = createLoginController();
		loginController.addLoginListener(loginListener);
		loginController.setId(id);
		loginController.setPassword(password);
		loginController.setDologin(true);
		// interrupt is overridden to cancel the controller instead of setting the thread's
		// interrupt flag, which is how cancelLogInOut stops a login.
		loginThread = new Thread(loginController, "Login") {
			@Override
			public final void interrupt() {
				loginController.cancel();
			}
		};
		loginThread.start();
	}

	/**
	 * Reuses the controller created by the last login, so login must have run first. Listeners are
	 * reset to loginListener alone, and the same Runnable runs in logout mode.
	 */
	public final void logout() {
		loginController.clearLoginListeners();
		loginController.addLoginListener(loginListener);
		loginController.setDologin(false);
		Thread logoutThread = new Thread(loginController, "Logout");
		logoutThread.start();
	}

	public final void removeLoginListener(LoginController.LoginListener loginListener) {
		if (loginController != null) {
			loginController.removeLoginListener(loginListener);
		}
	}

    public final void setLoginListener(LoginController.LoginListener loginListener) {
    	this.loginListener = loginListener;
    }

    public final void upload(FileItem item, String destUrl, UploadController.UploadListener listener) {
    	UploadController controller = createUploadController();
		if (controller != null) {
			controller.addUploadListener(listener);
			controller.addUploadListener(new OnlineServiceUploadListener(this, controller));
			controller.setFileItem(item);
			// The subclass's getIFile resolves the destination from destUrl before the thread
			// starts.
			controller.setDestDir(getIFile(destUrl));
			controllers.add(controller);
			controller.start();
		}
    }
}
