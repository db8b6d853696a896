/*
 * Deletes one Google document by sending a delete request for the item's file URL, along with its
 * ETag, and reports the outcome to the delete listeners. run() fires deleteStarted first. A
 * ServiceException maps to error 404, and socket errors and timeouts map to 1. Any other I/O
 * failure ends in error 0, unless the thread was interrupted.
 */
package com.tf.thinkdroid.manager.action.google;

import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.util.ServiceException;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.online.google.GoogleFile;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class GoogleDeleteController extends DeleteController {
    private DocsService docsService;

    public GoogleDeleteController(DocsService docsService) {
        super();
        setName("Google Delete");
        this.docsService = docsService;
    }
    @Override
    public void run() {
        fireDeleteStarted(item);

        boolean result = false;
    
        // The item must wrap a GoogleFile; any other file type fails this cast with a
        // ClassCastException.
        GoogleFile gFile = (GoogleFile) item.file;
        String fileUrl = gFile.getFileUrl();

        try {
            URL lUrl = new URL(fileUrl);
            GoogleGDataRequest lRequest = docsService.createDeleteRequest(lUrl);
            docsService.setTimeouts(lRequest, 20000, 20000);

            docsService.delete(lRequest, gFile.getEtag());
            
            result = true;
        } catch (ServiceException e) {
            e.printStackTrace();
            fireDeleteFailed(item, 404);
            return;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            fireDeleteFailed(item, 1);
            return;
        } catch (SocketException e) {
            e.printStackTrace();
            fireDeleteFailed(item, 1);
            return;
        } catch (IOException e) {
            // A plain IOException is only logged and leaves result false. Control then falls
            // through to the interrupt check and, if the thread was not interrupted, reports error
            // 0.
            e.printStackTrace();
        }
        // An interrupted thread ends with no callback at all, even after a successful delete.
        if (isInterrupted()) {
            return;
        }
        if (result == true) {
            fireDeleteFinished(item);
        } else {
            fireDeleteFailed(item, 0);
        }
    }
}
