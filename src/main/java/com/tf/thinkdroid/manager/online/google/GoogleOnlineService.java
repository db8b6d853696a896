/*
 * Provides the Google document service: lookup tables from a document type to its file extension,
 * export feed and open link, plus the login and download controllers built on shared clients.
 * createLogin creates the docs and spreadsheet clients and a GoogleLogin over both, and stores all
 * three in fields. The login and download controllers are built from those fields, so createLogin
 * has to run before either is created, or they receive nulls.
 */
package com.tf.thinkdroid.manager.online.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.google.GoogleDownloadController;
import com.tf.thinkdroid.manager.action.google.GoogleLoginController;
import com.tf.thinkdroid.manager.file.IFile;

import java.util.HashMap;

public final class GoogleOnlineService extends OnlineService {
    /**
     * All three tables use the same type names as keys; pdf has an extension but no export or open
     * entry, so looking it up in those two yields null.
     */
    public static HashMap<String, String> docTypeToExtMap = new HashMap<String, String>();
    public static HashMap<String, String> exportUrlMap = new HashMap<String, String>();
    private static HashMap<String, String> openUrlMap = new HashMap<String, String>();
    
    static {
        docTypeToExtMap.put("document",     "doc");
        docTypeToExtMap.put("presentation", "ppt");
        docTypeToExtMap.put("spreadsheet",  "xls");
        docTypeToExtMap.put("pdf",          "pdf");
        
        exportUrlMap.put("document",     "http://docs.google.com/feeds/download/documents/Export");
        exportUrlMap.put("presentation", "http://docs.google.com/feeds/download/presentations/Export");
        exportUrlMap.put("spreadsheet",  "http://spreadsheets.google.com/feeds/download/spreadsheets/Export");
        
        openUrlMap.put("document",     "http://docs.google.com/Doc?docid");
        openUrlMap.put("presentation", "http://docs.google.com/present/edit?id");
        openUrlMap.put("spreadsheet",  "http://spreadsheets.google.com/ccc?key");
    }
    
    public static String docListFeedUrl = "http://docs.google.com/feeds/documents/private/full";
    
    private DocsService         docsService;
    private SpreadsheetService  spreadsheetService;
    private GoogleLogin        login;
    
    protected final LoginController createLoginController() {
        return new GoogleLoginController(login);
    }

    public final AbstractLogin createLogin() {
        // Both clients get the same application name, and each call replaces the clients and login
        // made by an earlier call.
        docsService         = new DocsService("GDocsDownloader");
        spreadsheetService  = new SpreadsheetService("GDocsDownloader"); 
        login               = new GoogleLogin(docsService, spreadsheetService);
        return login;
    }

    protected final DownloadController createDownloadController() {
        // Passes on the same client objects that the current login was built with.
        return new GoogleDownloadController(docsService, spreadsheetService);
    }

    protected final IFile getIFile(String url) {
        return null;
    }

    public final DocsService getDocsService() {
        return docsService;
    }

	@Override
	protected final UploadController createUploadController() {
		return null;
	}
}
