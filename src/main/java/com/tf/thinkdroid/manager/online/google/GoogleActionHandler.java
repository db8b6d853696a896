/*
 * Supplies the Google Docs back end to the file manager: the static maps turn a resource-id prefix
 * such as "document" into a file extension, an export address or an open address, and the factory
 * methods build the controllers for each action. createLogin creates one DocsService and one
 * SpreadsheetService, stores them in fields, and wraps both in a GoogleLogin. The delete,
 * download, list and login controllers are built from those fields, so they receive null services
 * or a null login if they are created before createLogin runs.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.google.GoogleDeleteController;
import com.tf.thinkdroid.manager.action.google.GoogleDownloadController;
import com.tf.thinkdroid.manager.action.google.GoogleListFilesController;
import com.tf.thinkdroid.manager.action.google.GoogleLoginController;

import java.util.HashMap;

public class GoogleActionHandler extends ActionHandler {

	/**
	 * Keyed by the text before ':' in an entry's resource id. GoogleFile appends the value to the
	 * entry title to form the shown file name, for example "spreadsheet" gives "xls".
	 */
	public static HashMap<String, String> docTypeToExtMap = new HashMap<String, String>();
	static {
		docTypeToExtMap.put("document", "doc");
		docTypeToExtMap.put("presentation", "ppt");
		docTypeToExtMap.put("spreadsheet", "xls");
		docTypeToExtMap.put("pdf", "pdf");
	}

	/**
	 * Holds export addresses for the three editable document types; there is no entry for "pdf".
	 */
	public static HashMap<String, String> exportUrlMap = new HashMap<String, String>();
	static {
		exportUrlMap.put("document",
				"http://docs.google.com/feeds/download/documents/Export");
		exportUrlMap.put("presentation",
				"http://docs.google.com/feeds/download/presentations/Export");
		exportUrlMap.put("spreadsheet",
				"http://spreadsheets.google.com/feeds/download/spreadsheets/Export");
	}

	/**
	 * GoogleFileActionAdapter.open appends "=" and the part of the resource id after ':' to the
	 * value found here. There is no "pdf" entry, which is why the context menu offers no open item
	 * for PDF files.
	 */
	public static HashMap<String, String> openUrlMap = new HashMap<String, String>();
	static {
		openUrlMap.put("document", "https://docs.google.com/Doc?docid");
		openUrlMap.put("presentation",
				"https://docs.google.com/present/edit?id");
		openUrlMap.put("spreadsheet",
				"https://spreadsheets.google.com/ccc?key");
	}
	
	public static String docListFeedUrl = "http://docs.google.com/feeds/documents/private/full";

	/**
	 * Assigned only in createLogin, and shared with the login and the controllers so they all use
	 * the same authenticated session.
	 */
	private DocsService docsService;

	private SpreadsheetService spreadsheetService;

	/**
	 * GoogleFileActionAdapter reads the auth token from this service when it opens a
	 * non-presentation document.
	 */
	public DocsService getDocsService() {
		return docsService;
	}

	public SpreadsheetService getSpreadsheetService() {
		return spreadsheetService;
	}

	/**
	 * Assigned in createLogin and handed to the login controller.
	 */
	private GoogleLogin login;


	@Override
	protected CopyController createCopyController() {
		// No copy controller is provided; GoogleFileActionAdapter answers copy with a
		// not-implemented message.
		return null;
	}

	@Override
	protected DeleteController createDeleteController() {
		return new GoogleDeleteController(docsService);
	}

	@Override
	protected DownloadController createDownloadController() {
		return new GoogleDownloadController(docsService, spreadsheetService);
	}

	@Override
	protected ListFilesController createListFilesController() {
		return new GoogleListFilesController(docsService);
	}

	@Override
	public AbstractLogin createLogin() {
		docsService = new DocsService("GDocsDownloader");
		spreadsheetService = new SpreadsheetService("GDocsDownloader");

		login = new GoogleLogin(docsService, spreadsheetService);
		return login;
	}

	@Override
	protected LoginController createLoginController() {
		return new GoogleLoginController(login);
	}

	@Override
	protected MoveController createMoveController() {
		// Move, new folder, rename and upload also get no controller; the adapter shows
		// not-implemented messages for these actions.
		return null;
	}

	@Override
	protected NewFolderController createNewFolderController() {
		return null;
	}

	@Override
	protected RenameController createRenameController() {
		return null;
	}

	@Override
	protected UploadController createUploadController() {
		return null;
	}

}
