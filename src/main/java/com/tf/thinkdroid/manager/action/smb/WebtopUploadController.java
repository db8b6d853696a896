/*
 * Uploads a local file, or a whole local directory tree, to a Webtop server with HTTP PUT
 * requests. run() takes the target folder id from the last segment of destDirPath and either
 * uploads one file or walks the collected tree. In the tree walk it creates each folder on the
 * server and records that folder's server id in folderIdMap, so the folder's children can find
 * their parent. upload() streams each file through StreamEntity, which restarts a 20-second
 * TimeoutTask on the shared timer for every chunk, then asks the server for the new file's details
 * and adds them to WebtopFileSystemView's cache. The putMethod, event and task fields are set by
 * upload() and read by the timer thread.
 */
package com.tf.thinkdroid.manager.action.smb;

import android.util.Log;

import com.seltatec.io.IoUtil;
import com.tf.common.net.login.smb.LoginDomain;
import com.tf.common.net.login.smb.SmbLogin;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileListItem;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.smb.SmbRequestUtil;
import com.tf.thinkdroid.manager.online.smb.SmbXmlUtil;
import com.tf.thinkdroid.manager.online.smb.WebtopFile;
import com.tf.thinkdroid.manager.online.smb.WebtopFileSystemView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebtopUploadController extends UploadController {
    /**
     * Login domain URL followed by "/files"; getDestDirPath appends the folder part to it.
     */
    private String baseUrl;
    /**
     * Maps a local directory path to the server id of the folder created for it. run() fills it
     * after each folder is created and reads it when a child file or folder needs its parent id.
     */
    private HashMap<String, String> folderIdMap = new HashMap<String, String>();
    private SmbLogin login;

    /**
     * Shared timer that runs the per-chunk watchdog; task holds the watchdog currently scheduled.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Current request and transfer event, kept in fields so TimeoutTask can abort the request and
     * report the failure from the timer thread.
     */
    private HttpPut putMethod;
    private TransferEvent event;

    public WebtopUploadController(SmbLogin login, Timer timer) {
        setName("Webtop Upload");
        this.login = login;
        this.timer = timer;
        String sUrl = login.loginInfo.getLoginDomain().getURL();
        this.baseUrl = sUrl + "/files";
    }

    /**
     * Watchdog that fires when no chunk has been written for 20 seconds. It marks the entity as
     * aborted so the next chunk throws SocketTimeoutException, aborts the PUT, reports failure
     * code 1, empties the listeners so no later event from this upload reaches them, and
     * interrupts this controller thread.
     */
    class TimeoutTask extends TimerTask {
        private StreamEntity entity;

        public TimeoutTask(StreamEntity entity) {
            this.entity = entity;
        }

        public void run() {
            Log.i(getClass().getName(), "Force Timeout");

            this.entity.setAbort(true);
            putMethod.abort();
            fireUploadFailed(event, 1);
            listeners.clear();
            interrupt();
        }
    }

    /**
     * Non-repeatable request body that copies a fixed number of bytes from the file stream in
     * chunks of up to 2048 bytes. It reschedules the timeout watchdog before each chunk is
     * written.
     */
    private class StreamEntity extends AbstractHttpEntity {
        private final InputStream content;        
        private final long length;
        
        /**
         * consumed drives isStreaming(); aborted is set from the timer thread by TimeoutTask.
         */
        private boolean consumed = false;
        private boolean aborted;

        public StreamEntity(final InputStream inStream, long length) {
            super();

            if(inStream == null) {
                throw new IllegalArgumentException("Source input stream may not be null");
            }
            this.content = inStream;
            this.length = length;
        }

        /**
         * Tells that this entity is not repeatable.
         */
        public boolean isRepeatable() {
            return false;
        }

        /**
         * Returns the length of the data...
         */
        public long getContentLength() {
            return this.length;
        }

        /**
         * Obtains the content of this entity.
         */
        public InputStream getContent() throws IOException {

            return this.content;
        }

        /**
         * Writes the data to the output stream.
         */
        public void writeTo(final OutputStream outStream) throws IOException {

            if(outStream == null) {
                throw new IllegalArgumentException("Output stream may not be null");
            }
            final InputStream inStream = this.content;

            byte[] tmp = new byte[2048];
            int l;

            // A negative length means the size is unknown; this branch copies to EOF and schedules
            // no watchdog.
            if(this.length < 0) {
                // consume until EOF
                while((l = inStream.read(tmp)) != -1) {
                    outStream.write(tmp, 0, l);
                }
            } else {
                // consume no more than length
                long remaining = this.length;
                while(remaining > 0) {
                    // The cast is bounded by 2048. Example: a length of 5000 is read as 2048,
                    // 2048, then 904 bytes.
                    l = inStream.read(tmp, 0, (int)Math.min(2048, remaining));

                    // If the stream ends early, the loop stops and fewer bytes than the declared
                    // length are sent.
                    if(l == -1) {
                        break;
                    }

                    // Checked after the read, so a timed-out upload fails at the next chunk
                    // instead of writing it.
                    if (this.aborted) {
                        throw new SocketTimeoutException();
                    }
                    // Cancelling the old task before scheduling a new one makes the 20 s limit
                    // apply to the gap between chunks, not to the whole upload.
                    if (task != null) {
                        task.cancel();
                    }
                    // Restart the write timeout for every chunk.
                    task = new TimeoutTask(this);
                    timer.schedule(task, 20000L);

                    outStream.write(tmp, 0, l);

                    remaining -= l;
                }
            }
           
            // Stops the last watchdog once writing ends; purge drops cancelled tasks from the
            // shared timer's queue.
            if (task != null) {
                task.cancel();
            }
            timer.purge();
            
            consumed = true;
        }

        /**
         * Tells whether the data has been consumed.
         * This implementation returns false once the content has been written or consumed.
         */
        public boolean isStreaming() {
            return !this.consumed;
        }

        /**
         * Marks the content as consumed and closes the stream.
         */
        public void consumeContent() throws IOException {
            this.consumed = true;

            this.content.close();
        }

        public void setAbort(boolean abort) {
            this.aborted = abort;
        }
    }

    /**
     * Makes the cached folder found under prevDirPath (callers pass a folder id) the parent of
     * newFile, then adds newFile to the cache under that parent. It does nothing when no cache
     * exists.
     */
    private void cacheUploadedFile(WebtopFile newFile, String prevDirPath) {
        if(WebtopFileSystemView.fileCache == null) return;

        WebtopFile prevFolderFile = (WebtopFile)WebtopFileSystemView.getFile(prevDirPath);
        newFile.setParent(prevFolderFile);

        // Add new file into the file cache.
        IFile parentIFile = newFile.getParentIFile();
        if(parentIFile != null) {
            WebtopFileSystemView.cacheFile(parentIFile, newFile);
        }
    }

    /**
     * Requires te.srcFile to be a LocalFile. Every error leaves as an OnlineException: 4 when
     * cancelled or interrupted, 1 for socket and protocol errors, 0 for the size limit, I/O and
     * missing or malformed XML. On success te.destFile holds the new server file.
     */
    private void upload(TransferEvent te, String prevFolderId) throws OnlineException {

        fireUploadStarted(te);
        LocalFile lf = (LocalFile)te.srcFile;
        long length = lf.length();
        // The limit is 10,485,760 bytes. A file of 10,485,759 bytes is sent, and one of exactly 10
        // MiB is rejected before any request is made.
        if(length >= 10 * 1024 * 1024) {
            throw new OnlineException(0);
        }

        NotifyBytesFileInputStream fis = null;
        try {
            // This subclass checks for cancellation on every read. The RuntimeException it throws
            // leaves writeTo through httpClient.execute and is mapped to code 4 below.
            fis = new NotifyBytesFileInputStream(lf, te) {
                @Override
                protected int notifyRead(int bytesRead) {
                    // Abort the transfer once the upload is canceled or the thread is interrupted.
                    LocalFileListItem listItem = (LocalFileListItem)WebtopUploadController.this.item;
                    if(!WebtopUploadController.this.isInterrupted() && !listItem.cancelUpload) {
                        return super.notifyRead(bytesRead);
                    }
                    if(WebtopUploadController.this.task != null) {
                        WebtopUploadController.this.task.cancel();
                    }
                    WebtopUploadController.this.timer.purge();
                    throw new RuntimeException("cancel");
                }
            };
        } catch(FileNotFoundException fileNotFounde) {
            fileNotFounde.printStackTrace();
            throw new OnlineException(0);
        }

        // Stored for TimeoutTask, which reports this event if the watchdog fires.
        event = te;

        String convertedFileName;
        String destPath;
        HttpParams httpParams;
        DefaultHttpClient httpClient;
        HttpResponse httpResponse = null;
        boolean isException = false;
        int errorCode = -1;
        StreamEntity fileInputStreamEntity;
        
        fileInputStreamEntity = new StreamEntity(fis, te.srcFile.getSize());
        // Example: prevFolderId "42" gives baseUrl + "/m/42/createfile", and "m" gives baseUrl +
        // "/m/createfile".
        destPath = getDestDirPath(prevFolderId);
        destPath += "/createfile";
        // URLEncoder form-encodes the name for the header, so a space becomes "+".
        convertedFileName = URLEncoder.encode(lf.getName());
        LoginDomain domain = login.loginInfo.getLoginDomain();

        // 20-second connect and read timeouts are set both on the client and on the request
        // itself.
        httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
        HttpConnectionParams.setSoTimeout(httpParams, 20000);
        httpClient = new DefaultHttpClient(httpParams);

        putMethod = new HttpPut(destPath);
        // Set the timeouts on the request as well.
        httpParams = putMethod.getParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
        HttpConnectionParams.setSoTimeout(httpParams, 20000);

        // The session's domain id, user id, validation key and connection id go in headers, and
        // the file name goes in the "name" header rather than in the URL.
        putMethod.setHeader("domain", String.valueOf(domain.getDID()));
        putMethod.setHeader("uid", String.valueOf(domain.getUID()));
        putMethod.setHeader("vkey", login.loginInfo.getValidationKey());
        putMethod.setHeader("connection", login.loginInfo.getConnectionID());
        putMethod.setHeader("name", convertedFileName);
        putMethod.setEntity(fileInputStreamEntity);

        // No retries, and none after the request was sent: the entity is not repeatable, so its
        // stream could not be read again for a retry.
        DefaultHttpRequestRetryHandler h = new DefaultHttpRequestRetryHandler(0, false);
        httpClient.setHttpRequestRetryHandler(h);
        try {
            httpResponse = httpClient.execute(putMethod);
            // The reply is read after the connection manager shuts down below, so it is kept in
            // memory first.
            httpResponse.setEntity(new BufferedHttpEntity(httpResponse.getEntity()));
        } catch(SocketException e) {
            e.printStackTrace();
            throw new OnlineException(1);
        } catch(ClientProtocolException e) {
            e.printStackTrace();
            throw new OnlineException(1);
        } catch(SocketTimeoutException e) {
            e.printStackTrace();
            throw new OnlineException(1);
        } catch(IOException ioe) {
            ioe.printStackTrace();
            throw new OnlineException(0);
        } catch(RuntimeException re) {
            // Thrown by the stream when the upload is canceled.
            re.printStackTrace();
            throw new OnlineException(4);
        } finally {
            if (task != null) {
                task.cancel();
            }
            
            timer.purge();
            httpClient.getConnectionManager().shutdown();
            IoUtil.close(fis);
        }

        // Cancellation is checked before the reply is read, so a late cancel is reported as code 4
        // even when the PUT succeeded.
        if(isInterrupted()) {
            throw new OnlineException(4);
        }
        
        LocalFileListItem item = (LocalFileListItem)this.item;
        if(item.cancelUpload) {
            throw new OnlineException(4);
        }

        InputStream inStream = null;
        String xmlResponse = null;

        // Read errors are recorded, not thrown, so that the stream closes first and the cancel
        // checks below take precedence over them.
        try {
            inStream = httpResponse.getEntity().getContent();
            xmlResponse = SmbRequestUtil.readInputStream(inStream);
            isException = false;
        } catch(OnlineException e) {
            e.printStackTrace();
            isException = true;
            errorCode = e.errorCode;
        } catch(IOException ioe) {
            ioe.printStackTrace();
            isException = true;
            errorCode = 0;
        } finally {
            if(inStream != null) {
                try {
                    inStream.close();
                } catch(ConnectException ce) {
                    ce.printStackTrace();
                    isException = true;
                    errorCode = 1;
                } catch(IOException ioe) {
                    ioe.printStackTrace();
                    isException = true;
                    errorCode = 0;
                }
            }
        }
        if(isInterrupted()) {
            throw new OnlineException(4);
        }
        
        if(item.cancelUpload) {
            throw new OnlineException(4);
        }
        
        if(isException) {
            throw new OnlineException(errorCode);
        }
        
        // The first child of the reply root describes the created file; its id is used to fetch
        // the file's full details.
        Node returnXmlRoot = SmbXmlUtil.getFileListRoot(xmlResponse);
        if(returnXmlRoot == null) {
            throw new OnlineException(0);
        }

        // Get the file ID of the returned XML.
        NodeList childNodes = returnXmlRoot.getChildNodes();
        Node fileL = childNodes.item(0);
        if(fileL == null) {
            throw new OnlineException(0);
        }
        String fileId = SmbXmlUtil.getFileId(fileL);

        String responseXML = null;
        try {
            responseXML = SmbRequestUtil.requestFileInfo(fileId, login.loginInfo);
        } catch(OnlineException e) {
            e.printStackTrace();
            throw new OnlineException(e.errorCode);
        }

        Node responseRoot = SmbXmlUtil.getFileListRoot(responseXML);
        if(responseRoot == null) {
            throw new OnlineException(0);
        }
        
        // Progress is set to the full size, so the last uploading event reports the file as
        // complete.
        WebtopFile newFile = SmbXmlUtil.generateWebtopFile(responseRoot);
        te.destFile = newFile;
        te.progress = te.srcFile.getSize();
        if(isInterrupted()) {
            throw new OnlineException(4);
        }
        
        fireUploading(te);

       cacheUploadedFile(newFile, prevFolderId);

        fireUploadFinished(te);
    }

    /**
     * "m" names the top folder. Example with baseUrl "X/files": "m" gives "X/files/m" and "7"
     * gives "X/files/m/7".
     */
    private String getDestDirPath(String newFolderId) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(baseUrl);
        if(newFolderId.equals("m")) {
            buffer.append("/m");
        } else {
            buffer.append("/m/");
            buffer.append(newFolderId);
        }

        return buffer.toString();
    }

    /**
     * Creates folderName inside prevFolderId and returns it as a cached WebtopFile. It returns
     * null when either XML reply lacks a root or a request throws OnlineException; run() then
     * falls back to searching the listing.
     */
    private IFile createFolder(String prevFolderId, String folderName) {
        Node responseXmlRoot;
        Node newFolderIdNode;
        IFile newFile = null;
        try {
            String responseXml = SmbRequestUtil.requestCreateFolder(getDestDirPath(prevFolderId),
                    folderName, login.loginInfo);
            responseXmlRoot = SmbXmlUtil.getFileListRoot(responseXml);
            if(responseXmlRoot == null) {
                return null;
            }

            // The first child of the reply root is the new folder; its id is then used to fetch
            // the folder's properties.
            newFolderIdNode = responseXmlRoot.getChildNodes().item(0);
            String folderId = SmbXmlUtil.getFileId(newFolderIdNode);
            String newFolderPropXml = SmbRequestUtil.requestFileInfo(folderId, login.loginInfo);
            Node propertyXmlRoot = SmbXmlUtil.getFileListRoot(newFolderPropXml);
            if(propertyXmlRoot == null) {
                return null;
            }
            newFile = SmbXmlUtil.generateWebtopFile(propertyXmlRoot);

            // Cache the created folder.
            cacheUploadedFile((WebtopFile)newFile, prevFolderId);
        } catch(OnlineException oe) {
            oe.printStackTrace();
        }

        return newFile;
    }

    /**
     * Lists dir first, then its contents, with each subdirectory's entries placed right after that
     * subdirectory. Every folder therefore comes before its contents, which run() needs so the
     * parent id is in folderIdMap in time. If listFiles returns null, only dir is listed.
     */
    private ArrayList<LocalFile> collectUploadFiles(File dir) {

        ArrayList<LocalFile> list = new ArrayList<LocalFile>();

        list.add(new LocalFile(dir.getPath()));

        File[] children = dir.listFiles();
        if(children == null) {
            return list;
        }
        for(File file : children) {
            if(file.isDirectory()) {
                list.addAll(collectUploadFiles(file));
            } else {
                list.add(new LocalFile(file.getPath()));
            }
        }
        return list;
    }


    /**
     * Example: a destDirPath of "/m/42" gives a starting parent id of "42".
     */
    public void run() {

        // Read before the local item below shadows the field.
        IFile file = item.file;
        LocalFileListItem item = (LocalFileListItem)this.item;
        int prevDirIdIndex = destDirPath.lastIndexOf("/");
        String prevDirId = destDirPath.substring(prevDirIdIndex + 1);

        TransferEvent event = new TransferEvent(item);
        fireUploadPrepared(event);

        if(file.isDirectory()) {
            ArrayList<LocalFile> files = collectUploadFiles((LocalFile)file);

            for(int i = 0; i < files.size(); i++) {
                LocalFile f = files.get(i);
                // Entries deleted since the listing was collected are skipped without an event.
                if(!f.exists()) { // Skip missing files
                    continue;
                }
                event = new TransferEvent(item);
                event.totalFileCount = files.size();
                event.srcFile = f;
                event.progress = 0;
                event.currentFileIndex = i;

                if(f.isDirectory()) {
                    fireUploadStarted(event);

                    // The top folder goes into the starting id from destDirPath; every other
                    // folder looks up its parent's id.
                    if(f.getPath().equals(file.getPath())) {
                        //do nothing.
                    } else {
                        prevDirId = folderIdMap.get(f.getParentFile().getPath());
                    }

                    IFile newFolder = createFolder(prevDirId, f.getName());

                    // If creation gave nothing, the parent's listing is fetched from the server
                    // and cached, and the entry whose name matches f is used. If the cache is
                    // gone, run() returns without firing any event.
                    if(newFolder == null) {

                        ArrayList<IFile> vecFiles;
                        try {
                            //fetch the items from server and add to the cache temporarily.
                            if(WebtopFileSystemView.fileCache == null) {
                                return;
                            }

                            IFile prevFile = WebtopFileSystemView.getFile(prevDirId);

                            vecFiles = SmbRequestUtil.requestFileList((WebtopFile)prevFile, login.loginInfo);

                            if(WebtopFileSystemView.fileCache == null) {
                                return;
                            }
                            WebtopFileSystemView.cacheFiles(prevFile, vecFiles);
                        } catch(OnlineException oe) {
                            oe.printStackTrace();
                            fireUploadFailed(event, 0);
                            return;
                        }

                        // Leaves newFolder set to the first entry with a matching name, or null if
                        // none matches.
                        Iterator<IFile> itr = vecFiles.iterator();
                        while(itr.hasNext()) {
                            newFolder = itr.next();
                            if(newFolder.getName().equals(f.getName())) {
                                break;
                            }
                            newFolder = null;
                        }

                    }
                    if(newFolder == null) {
                        fireUploadFailed(event, 0);
                        return;
                    }

                    fireUploading(event);
                    event.destFile = newFolder;
                    fireUploadFinished(event);

                    // Records the server id so this folder's children, which come later in the
                    // list, can find it.
                    folderIdMap.put(f.getPath(), ((WebtopFile)newFolder).getId());

                } else {  // Upload File.
                    String parentPath = f.getParentFile().getPath();
                    // The parent directory appears earlier in the list, so its id is normally
                    // already mapped.
                    prevDirId = folderIdMap.get(parentPath);

                    try {
                        upload(event, prevDirId);
                    } catch(OnlineException e) {
                        e.printStackTrace();
                        event.continueTransfer = false;

                        // Code 4 reports a cancel and stops, and code 1 reports a failure and
                        // stops. Code 0 reports a failure but moves on to the next entry, and also
                        // fires finished if this was the last entry. Any other code fires nothing
                        // and the loop continues.
                        if(e.errorCode == 4) {
                            fireUploadCanceled(event);
                            return;
                        } else if(e.errorCode == 1) {
                            fireUploadFailed(event, e.errorCode);
                            return;
                        } else if(e.errorCode == 0) {
                            event.continueTransfer = true;
                            fireUploadFailed(event, e.errorCode);

                            if(event.currentFileIndex + 1 == event.totalFileCount) {
                                fireUploadFinished(event);
                            }
                        }
                    }
                }

                // Checked after every entry, so a cancel takes effect between files as well as
                // during a file's stream.
                if(item.cancelUpload || isInterrupted()) {
                    fireUploadCanceled(event);
                    return;
                }
            } // End of for loop

        } else { // !file.isDirectory()
            // Single file: code 4 is reported as a cancel and every other code as a failure.
            event = new TransferEvent(item);
            event.currentFileIndex = 0;
            event.totalFileCount = 1;
            event.srcFile = file;

            try {
                upload(event, prevDirId);
            } catch(OnlineException e) { // error handling
                e.printStackTrace();

                if(e.errorCode == 4) {
                    fireUploadCanceled(event);
                } else {
                    fireUploadFailed(event, e.errorCode);
                }
            }
        }
    }

    /**
     * File stream that counts the bytes read and sends a progress event only when more than 4096
     * new bytes have been read and more than 1500 ms have passed since the last event. Example:
     * with 2048-byte reads, the first event fires on the third read, at 6144 bytes.
     */
    private class NotifyBytesFileInputStream extends FileInputStream {
        private TransferEvent te = null;
        private int bytesNotified = 0;
        private int curSize;
        private long timeLastNotification = 0;

        public NotifyBytesFileInputStream(File file, TransferEvent te) throws FileNotFoundException {
            super(file);
            this.te = te;
        }

        protected int notifyRead(int bytesRead) {
            curSize += bytesRead;

            long curTime = System.currentTimeMillis();
            if(curSize - bytesNotified > 4096
                    && curTime - timeLastNotification > 1500
                    ) {
                te.progress = curSize;
                fireUploading(te);
                bytesNotified = curSize;
                timeLastNotification = curTime;
            }

            return bytesRead;
        }

        /**
         * Each read overload passes its result through notifyRead, which upload() overrides to
         * throw when the upload is cancelled.
         */
        public int read() throws IOException {
            int bytesRead = super.read();
            return notifyRead(bytesRead);
        }

        public int read(byte[] b) throws IOException {
            int bytesRead = super.read(b);
            return notifyRead(bytesRead);
        }

        public int read(byte[] b, int off, int len) throws IOException {
            int bytesRead = super.read(b, off, len);
            return notifyRead(bytesRead);
        }
    }
}
