/*
 * Downloads an online file or folder into a local directory on a background thread, and
 * setFileItem and setDestDirPath must be called before start. For a single file, run sends it
 * through download. For a folder, run first walks it depth-first into a flat list, the folder
 * itself first, then recreates each entry under destDirPath: folders through ensureDirectory,
 * files through download. Subclasses supply only the source stream and the child listing.
 * Progress, success, failure and cancel go to the listeners as TransferEvents; cancel is read from
 * the item's cancelDownload flag or the thread's interrupt state, and a partial file is deleted on
 * failure.
 */
package com.tf.thinkdroid.manager.action;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.online.OnlineException;
import com.tf.thinkdroid.manager.online.OnlineFileListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DownloadController extends Thread {

	public interface DownloadListener {
	    public void downloadCanceled(TransferEvent event);
	    public void downloadFailed(TransferEvent event, int cause);
	    public void downloadFinished(TransferEvent event);
	    public void downloadPrepared(TransferEvent event);
	    public void downloadStarted(TransferEvent event);
	    public void downloading(TransferEvent event);
	}
	
	protected String destDirPath;
	protected FileItem item;
	
	/**
	 * The fire methods iterate a snapshot of this list, so interrupt can clear it while an event
	 * is being delivered.
	 */
	protected CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
	
	/**
	 * Pre-order walk: each entry is added before its children, so a folder always comes before its
	 * contents and its local directory exists before files are written into it.
	 */
	private ArrayList<IFile> collectDownloadFiles(IFile dir, ArrayList<IFile> fileList){
        ArrayList<IFile> fileArray = getListFiles(dir);
        for (int i = 0; i < fileArray.size(); i++) {
            IFile f = fileArray.get(i);
            fileList.add(f);
            if (f.isDirectory()) {
                collectDownloadFiles(f, fileList);
            }
        }
        return fileList;
    }
	
	/**
	 * Compares canonical paths, so ".." segments and links are resolved first; the added separator
	 * stops a sibling such as /sdcard/dl2 from matching the base /sdcard/dl.
	 */
	private boolean isInsideDestDir(File file) {
		try {
			String base = new File(destDirPath).getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Copies one file from getInputStream to event.destFile in 4096-byte chunks, firing started,
	 * throttled downloading and finished events. It returns true only when the copy completes
	 * without an interrupt or cancel. On an error it fires downloadFailed itself; on a cancel or
	 * interrupt it returns false without an event, leaving the caller to report the cancel.
	 */
	private boolean download(final TransferEvent event){
	    boolean result = true;
	    OnlineFileListItem item = (OnlineFileListItem) this.item;
	    
	    // notify to the listeners
		fireDownloadStarted(event);
	    
	    InputStream is = null;
	    try {
    		is = getInputStream(event.srcFile);
    	} catch(OnlineException e){
    		e.printStackTrace();
    		// The stream could not be opened, so the OnlineException's errorCode becomes the
    		// failure cause.
    		fireDownloadFailed(event, e.errorCode);
    		return false;
    	}
    	
        OutputStream os = null;
		try {
		    // Interrupted before any byte was written: returns false without firing a failed
		    // event.
		    if(isInterrupted()){ // interrupt 되면 취소되도록
		        result = false;
		    }	
		    else{
		        int numRead = 0;
		        long downloaded = 0, lastDownloadEventTime = 0;
		        
		        File destFile = (File)event.destFile;
		        
                os = new FileOutputStream(destFile);
                
                byte data[] = new byte[4096];
                
                // Cancel and interrupt are checked before each read, so either one stops the loop,
                // as does the end of the stream.
                while(!item.cancelDownload && !isInterrupted() && (numRead = is.read(data)) > 0) {
                    os.write(data, 0, numRead);
                    downloaded += numRead;
                    
                    // Throttle example, with 4096-byte reads and progress starting at 0: after the
                    // first read, downloaded is 4096, which is not more than 4096, so no event
                    // fires. After the second read it is 8192, and because lastDownloadEventTime
                    // starts at 0 the time test passes and an event fires. From then on, both more
                    // than 4 KB and more than 1.5 s must pass before the next event.
                    long currentTime = System.currentTimeMillis();
                    
                    // throttle - update every 4KB and 1.5sec
                    if((downloaded - event.progress > 4096) && (currentTime - lastDownloadEventTime > 1500)){
	                    event.progress = downloaded;
	                    lastDownloadEventTime = currentTime;
	                    fireDownloading(event);
                    }
                }
            	// Reports the full source size as the final progress, whatever ended the loop.
            	event.progress = event.srcFile.getSize();
                fireDownloading(event);
		    }
		} catch (ConnectException e){
			e.printStackTrace();
			result = false;
			fireDownloadFailed(event, 1);
		} catch(IOException e) {
			e.printStackTrace();
			result = false;
			fireDownloadFailed(event, 0);
		} finally {
			// Errors while flushing or closing also mark the download failed, using the same cause
			// mapping.
			try {
				if (os != null) {
					os.flush();
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch(ConnectException e){
				e.printStackTrace();
				result = false;
				fireDownloadFailed(event, 1);
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
				fireDownloadFailed(event, 0);
			}
		}

		if(!result){
			return false;
		}

		// Checked after the streams are closed, so a cancel or interrupt that ended the loop
		// returns false and skips downloadFinished.
		if(isInterrupted()) {
		    result = false;
		}
		else if(item.cancelDownload){
			result = false;
		}
		else{
			// notify to the listener
			fireDownloadFinished(event);
		}
		return result;
	}

	public void addDownloadListener(DownloadListener listener){
		listeners.add(listener);
	}
	
    public void fireDownloadCanceled(TransferEvent event) {
        for (DownloadListener listener : listeners) {
            listener.downloadCanceled(event);
        }
    }

    public void fireDownloadFailed(TransferEvent event, int cause) {
        for (DownloadListener listener : listeners) {
            listener.downloadFailed(event, cause);
        }
    }

    public void fireDownloadFinished(TransferEvent event) {
        for (DownloadListener listener : listeners) {
            listener.downloadFinished(event);
        }
    }
	
	public void fireDownloadPrepared(TransferEvent event){
	    for (DownloadListener listener : listeners) {
            listener.downloadPrepared(event);
        }
	}
	
	public void fireDownloadStarted(TransferEvent event){
	    for (DownloadListener listener : listeners) {
            listener.downloadStarted(event);
        }
	}
	
	public void fireDownloading(TransferEvent event){
	    for (DownloadListener listener : listeners) {
            listener.downloading(event);
        }
	}
	
	protected abstract InputStream getInputStream(IFile file) throws OnlineException;
	
	protected abstract ArrayList<IFile> getListFiles(IFile dir); 

	/**
	 * Clearing first means the canceled or failed events that follow an interrupt reach no
	 * listener.
	 */
	@Override
	public void interrupt() {
		listeners.clear();
		super.interrupt();
	}
	
	@Override
	public void run(){
		// The source item decides the branch; both branches cast the item to OnlineFileListItem to
		// read cancelDownload.
		if(item.file.isDirectory()){
		    OnlineFileListItem item = (OnlineFileListItem) this.item;
		    
		    TransferEvent event = new TransferEvent(this.item);
		    fireDownloadPrepared(event);
		    
		    // collect all files to download
		    ArrayList<IFile> fileArr = new ArrayList<IFile>();
		    // Starting the list with the folder itself means index 0 creates the top-level folder
		    // under destDirPath.
		    fileArr.add(this.item.file);
		    fileArr = collectDownloadFiles(this.item.file, fileArr);
		    
		    // A cancel during the walk is reported once, with the file count but no source or
		    // destination.
		    if(item.cancelDownload){
                event = new TransferEvent(this.item);
                event.srcFile = null;
                event.currentFileIndex = 0;
                event.totalFileCount = fileArr.size();
                event.destFile = null;
		    	fireDownloadCanceled(event);
		    	return;
		    }
		    
			String src = FileUtil.getDirectoryPathOnOnline(this.item.file.getParentIFile());  //need a path of the parent
			int srcLen = 0;
			// srcLen skips the parent's path plus its separator. If the parent path were "/docs",
			// srcLen is 6 and "/docs/a/b" becomes "a/b", giving destDirPath/a/b; for a parent of
			// "/", only the leading slash is dropped.
			if(src.length() == 1){
				srcLen = 1;
			}
			else{
				srcLen = src.length() + 1;
			}
			
			// download files
			for (int i = 0; i < fileArr.size(); i++) {
				IFile f = fileArr.get(i);
				
				event = new TransferEvent(this.item);
				event.totalFileCount = fileArr.size();
			    event.srcFile = f;
	            event.progress = 0;
				event.currentFileIndex = i;
				
				// Folders need no stream, so they fire started, downloading and finished directly.
				if (f.isDirectory()) {
					fireDownloadStarted(event);
					
					String srcPath = FileUtil.getDirectoryPathOnOnline(f);
					String destPath = destDirPath + "/" + srcPath.substring(srcLen);
					event.destFile = new LocalFile(destPath);
					// A folder that would resolve outside destDirPath, or that cannot be created,
					// stops the whole download.
					if(!isInsideDestDir(new File(destPath))){
						fireDownloadFailed(event, 0);
						return;
					}
					if(FileUtils.ensureDirectory(destPath)){
						fireDownloading(event);
						fireDownloadFinished(event);
					}
					else{
						fireDownloadFailed(event, 0);
						return;
					}
				}
				else { //file
					String srcPath = FileUtil.getDirectoryPathOnOnline(f.getParentIFile());
					String destPath = destDirPath + "/" + srcPath.substring(srcLen);
					File destFile = new File(destPath);
					
					File dest = FileUtils.getAlternativeFile(destFile, f.getName());
					event.destFile = new LocalFile(dest.getPath());
					// Unlike a folder, a file that would land outside destDirPath is skipped, and
					// the loop goes on.
					if(!isInsideDestDir(dest)){
						fireDownloadFailed(event, 0);
						continue;
					}
					
    				boolean succeeded = download(event);
    				// On failure the partial file is removed; only a cancel ends the loop, so
    				// other failures move on to the next entry.
    				if (!succeeded) {
                        //delete the partially downloaded file
                        if (dest.exists()) dest.delete();
                        
                        if(item.cancelDownload){
                        	fireDownloadCanceled(event);
                            break;
                        }
    				}
				}
			}
		}
		else{
	        // Single file: one event with totalFileCount 1, and prepared is fired before the
	        // destination check.
	        File dest = FileUtils.getAlternativeFile(new File(destDirPath), item.file.getName());
	        
	        TransferEvent event = new TransferEvent(this.item);
	        event.srcFile = this.item.file;
            event.progress = 0;
            event.destFile = new LocalFile(dest.getPath());
	        event.currentFileIndex = 0;
	        event.totalFileCount = 1;

	        fireDownloadPrepared(event);
	        if(!isInsideDestDir(dest)){
	        	fireDownloadFailed(event, 0);
	        	return;
	        }
	        boolean succeeded = download(event);
            if (!succeeded) {
            	// The partial file is removed; canceled fires only when the flag is set, because
            	// errors were already reported inside download.
            	if(dest.exists()) dest.delete();
            	
            	if(((OnlineFileListItem)this.item).cancelDownload){
            		fireDownloadCanceled(event);
            	}
			}
		}
	}

	public void setDestDirPath(String destDirPath){
		this.destDirPath = destDirPath;
	}
	
	public void setFileItem(FileItem item){
		this.item = item;
	}
}
