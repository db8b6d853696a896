/*
 * Opens a download stream for a Google document by building an export URL from the file's resource
 * id, so the DownloadController base can read from it. The part of the id before the colon gives
 * the document type, which decides both the URL form and the service that runs the request.
 * Failures become an OnlineException with code 404 for service errors, 1 for socket errors and
 * timeouts, and 0 for everything else.
 */
package com.tf.thinkdroid.manager.action.google;

import com.tf.gdata.client.GoogleService;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.gdata.util.ServiceException;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.google.GoogleActionHandler;
import com.tf.thinkdroid.manager.online.google.GoogleFile;

import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class GoogleDownloadController extends DownloadController {
    private DocsService docsService;
    private SpreadsheetService spreadsheetService;

    public GoogleDownloadController(DocsService docsService, SpreadsheetService spreadsheetService) {
        super();
        setName("Google Download");
        this.docsService = docsService;
        this.spreadsheetService = spreadsheetService;
    }

    @Override
    protected ArrayList<IFile> getListFiles(IFile file) {
        return null;
    }
    
    /**
     * Splits the path at the first colon into a type and an id. For example, "spreadsheet:abc"
     * becomes the spreadsheet base URL plus "?key=abc&exportFormat=xls". A pdf uses the file's
     * content URL as it is. Any other type gets its base URL plus "?docID=", the id, and an
     * exportFormat looked up in docTypeToExtMap.
     */
    private String getExportUrl(GoogleFile gFile) {
        String resId = gFile.getPath();
        int index = resId.indexOf(':');
        // A path with no colon has no type and is rejected. getInputStream calls this method
        // outside its try block, so the IllegalStateException reaches the caller unwrapped.
        if (index < 0) {
            throw new IllegalStateException ("invalid resourcd id: " + resId);
        }
        String docType = resId.substring(0, index);
        String docId = resId.substring(index + 1);

        //  export url base
        String exportUrl = GoogleActionHandler.exportUrlMap.get(docType);

        //    spreadsheet url format is different, others have same format. so branch it.
        if (docType.equalsIgnoreCase("spreadsheet")) {
            exportUrl += "?key=" + docId + "&exportFormat=xls";
        } else if (docType.equalsIgnoreCase("pdf")) {
            // The pdf branch drops the base taken from exportUrlMap and uses the content URL
            // alone.
            exportUrl = gFile.getContent();
        } else {
            String ext = GoogleActionHandler.docTypeToExtMap.get(docType);
            exportUrl += "?docID=" + docId + "&exportFormat=" + ext;
        }
        return exportUrl;
    }

    @Override
    protected InputStream getInputStream(IFile file) throws OnlineException {
        InputStream is = null;

        GoogleFile gFile = (GoogleFile) file;
        GoogleService service;
        boolean regenerate = false;

        String exportUrl = getExportUrl(gFile);
        
        //    spreadsheet exports go through the spreadsheet service, others through the docs service.
        if (exportUrl.startsWith(GoogleActionHandler.exportUrlMap.get("spreadsheet"))) {
            service = spreadsheetService;
            regenerate = false;
        } else {
            // Any URL that does not start with the spreadsheet base goes to the docs service with
            // regenerate set.
            service = docsService;
            regenerate = true;
        };

        try {
            GoogleGDataRequest lRequest = service.createStreamRequest(exportUrl);
            service.setTimeouts(lRequest, 20000, 20000);

            is = service.getStreamFromRequest(lRequest);

            // For the docs service, the first stream is closed and the same request is read a
            // second time. Only that second stream is returned.
            if (regenerate) {
                is.close();
                is = service.getStreamFromRequest(lRequest); 
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            throw new OnlineException(404);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new OnlineException(1);
        } catch (SocketException e) {
            e.printStackTrace();
            throw new OnlineException(1);
        } catch (Exception e) {
            // This last catch takes any remaining exception, runtime ones included, and reports it
            // as code 0.
            e.printStackTrace();
            throw new OnlineException(0);
        }
        return is;
    }
}
