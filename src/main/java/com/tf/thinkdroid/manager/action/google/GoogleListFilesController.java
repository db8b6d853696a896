/*
 * Fetches the Google document list feed and hands its entries to the listeners as GoogleFile
 * objects. run() fires a start event and then requests the feed, retrying once on a service error.
 * It ends with either the converted list, a failure code, or no callback when the thread was
 * interrupted. Socket errors give code 1, other I/O errors give code 0, and a feed still missing
 * after the retry also gives code 0.
 */
package com.tf.thinkdroid.manager.action.google;

import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.http.GoogleGDataRequest;
import com.tf.gdata.data.BaseEntry;
import com.tf.gdata.data.docs.DocumentListFeed;
import com.tf.gdata.util.ServiceException;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.google.GoogleActionHandler;
import com.tf.thinkdroid.manager.online.google.GoogleFile;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GoogleListFilesController extends ListFilesController {
    private DocsService docsService;
    
    public GoogleListFilesController(DocsService docsService) {
        super();
        setName("Google ListFiles");
        this.docsService = docsService;
    }

    /**
     * Returns the feed or throws. A ServiceException passes up unchanged so run() can retry it,
     * while I/O errors become an OnlineException: code 1 for socket and timeout errors, 0 for the
     * rest.
     */
    private DocumentListFeed<BaseEntry> getFeed() throws ServiceException, OnlineException {
        DocumentListFeed<BaseEntry> lFeed = null;
        try {
            URL lUrl = new URL(GoogleActionHandler.docListFeedUrl);
            GoogleGDataRequest lRequest = docsService.createFeedRequest(lUrl);
            docsService.setTimeouts(lRequest, 20000, 20000);

            lFeed = docsService.getFeed(lRequest, null);
        } catch (SocketException e) {
            // SocketTimeoutException is not a subclass of SocketException, so both catches can be
            // reached, and both give code 1.
            throw new OnlineException(1);
        } catch (SocketTimeoutException e) {
            throw new OnlineException(1);
        } catch (IOException e) {
            throw new OnlineException(0);
        }
        return lFeed;
    }
    
    /**
     * Keeps the feed order and makes one GoogleFile per entry; an empty entry list yields an empty
     * result.
     */
    private ArrayList<IFile> makeIFiles(List<BaseEntry> baseEntries) {
        ArrayList<IFile> listfiles = new ArrayList<IFile>();
        for (int i = 0; i < baseEntries.size(); i++) {
            BaseEntry entry = baseEntries.get(i);
            listfiles.add(new GoogleFile(entry));
        }
        return listfiles;
    }

    public void run() {
        fireListFilesStarted();

        DocumentListFeed<BaseEntry> lFeed = null;
        try {
            lFeed = getFeed();
        }catch (ServiceException e) {
            // retry once on a service error
            try {
                lFeed = getFeed();
            } catch (ServiceException ex) {
                // A second ServiceException is only logged. lFeed stays null, and run() later
                // reports code 0.
                ex.printStackTrace();
            } catch (OnlineException ex) {
                e.printStackTrace();
                fireListFilesFailed(ex.errorCode);
                return;
            }
        } catch (OnlineException e) {
                e.printStackTrace();
                fireListFilesFailed(e.errorCode);
                return;
        }

        // An interrupted thread returns with no finish or failure callback.
        if (isInterrupted()) {
            return;
        }
            // lFeed is null here after a second ServiceException, or when the service itself
            // returned no feed.
            if (lFeed == null) {
                fireListFilesFailed(0);
            } else {
                fireListFilesFinished(makeIFiles(lFeed.getEntries()));
            }
    }
}
