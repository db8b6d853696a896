package com.tf.thinkdroid.manager;

import com.tf.common.net.login.AbstractLogin;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DeleteController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.NewFolderController;
import com.tf.thinkdroid.manager.action.RenameController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.google.GoogleActionHandler;
import com.tf.thinkdroid.manager.online.smb.WebtopActionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * An abstract class for handling file actions
 *
 */
public abstract class ActionHandler {
    
    /**
     * A {@link Vector} of controller threads that are being executed.
     */
    protected Vector<Thread> controllers = new Vector<Thread>();
    
    /**
     * A map of available subclass instances.
     */
    private static HashMap<String, ActionHandler> map = new HashMap<String, ActionHandler>();
    
    /**
     * a LoginListener instance
     */
    protected LoginController.LoginListener loginListener;
    
    /**
     * THe AbstractLogin instance
     */
    protected AbstractLogin login;
    
    /**
     * A thread refernece
     */
    private Thread loginThread;
    
    /**
     * Gets a subclass instance of this class.
     *
     * @param  key A string specifying the kind of subclass. eg. webtop
     * @return The subclass instance
     */
    public static ActionHandler getHandler(String key){
        // Handlers are created on first use and cached by key, so all callers with the same key
        // share one instance, including its controllers list and login state. Any key other than
        // "webtop" or "google" returns null, and nothing is cached for it.
        ActionHandler handler = map.get(key);
        if (handler == null){
            if (key.equals("webtop")){
                handler = new WebtopActionHandler();
                map.put(key, handler);
            } else if (key.equals("google")){
                handler = new GoogleActionHandler();
                map.put(key, handler);
            }
        }
        return handler;
    }
    
    /**
     * The login thread overrides interrupt() to call the controller's cancel(). login is cleared
     * even when no thread is running, so isLoggedIn() reports false afterwards.
     */
    public void cancelLogInOut(){
        if (loginThread != null && loginThread.isAlive()){
            loginThread.interrupt();
        }
        login = null;
    }
    
    /**
     * Copies a file {@link IFile} or a directory {@link IFile} to a destination
     * directory {@link IFile}.
     *
     * @param  item        A source file or a source directory to copy.
     * @param  destParent  The destination directory to which <code>item</code> will be copied.
     * @param  l           A {@link CopyController.CopyListener} instance.
     */
    public void copy(FileItem item, IFile destParent, final CopyController.CopyListener l){
        // A subclass returns null for an action it does not support. In that case nothing starts
        // and the caller's listener is never called.
        final CopyController controller = this.createCopyController();
        if (controller != null){
            // add the given listener into the controller to be notified the status of progress 
            // when copying
            controller.addCopyListener(l);
            
            // add a listener to remove this controller from the list  
            CopyController.CopyListener listener = new CopyController.CopyListener() {
                public void copyStarted(FileItem item){ }
                public void copyFinished(FileItem item, IFile file, IFile destParent) {
                    controllers.remove(controller);
                }
                public void copyFailed(FileItem item, int error) {
                    controllers.remove(controller);
                }
            };
            // This bookkeeping listener is added after the caller's listener. It drops the
            // controller from the list on both finish and failure, so the list keeps only running
            // copies.
            controller.addCopyListener(listener);
            controller.setDestDir(destParent);
            controller.setFileItem(item);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    /**
     * Each create method must return a new controller that has not been started, because the
     * action methods call start() on it exactly once.
     */
    protected abstract CopyController createCopyController();
    
    protected abstract DeleteController createDeleteController();
    
    protected abstract DownloadController createDownloadController();
    
    /**
     * Creates and returns a {@link ListFilesController} instance.
     *
     * @return The new {@code ListFilesController} instance.
     */
    protected abstract ListFilesController createListFilesController();
    
    /**
     * Creates and returns a {@link AbstractLogin} instance.
     *
     * @return The new {@code AbstractLogin} instance.
     */
    public abstract AbstractLogin createLogin();
    
    /**
     * Creates and returns a {LoginController} instance.
     *
     * @return The new {LoginController} instance.
     */
    protected abstract LoginController createLoginController();
      
    /**
     * A null return makes move() do nothing.
     */
    protected abstract MoveController createMoveController();
    
    protected abstract NewFolderController createNewFolderController();
    
    protected abstract RenameController createRenameController();
    
    protected abstract UploadController createUploadController();
    
    /**
     * Deletes a file {@link IFile} or a directory {@link IFile}.
     *
     * @param  item  A file or a directory to delete.
     * @param  l     A {@link DeleteController.DeleteListener} instance.
     */
    public void delete(FileItem item, final DeleteController.DeleteListener l){
        final DeleteController controller = this.createDeleteController();
        if (controller != null){
            // add the given listener into the controller to be notified the status of progress 
            // when deleting
            controller.addDeleteListener(l);
            
            // add a listener to remove this controller from the list  
            DeleteController.DeleteListener listener = new DeleteController.DeleteListener() {
                public void deleteStarted(FileItem item){ }
                public void deleteFinished(FileItem item) {
                    controllers.remove(controller);
                }
                public void deleteFailed(FileItem item, int error) {
                    controllers.remove(controller);
                }
            };
            // The controller leaves the list on finish or failure, so stopControllers() never sees
            // a completed delete.
            controller.addDeleteListener(listener);
            
            controller.setFileItem(item);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    /**
     * Download a file {@link IFile} or a directory {@link IFile} to the destination directory.
     * 
     * @param  item          A file or a directory to download.
     * @param  destDirPath   A destination directory path where <code>item</code> will be 
     *                       downloaded.
     * @param  l             A {@link DownloadController.DownloadListener} instance.
     */
    public void download(FileItem item, String destDirPath, final DownloadController.DownloadListener l){
        final DownloadController controller = this.createDownloadController();
        if (controller != null){
            // add the given listener into the controller to be notified the status of progress 
            // when downloading
            controller.addDownloadListener(l);
            
            // add a listener to remove this controller from the list  
            DownloadController.DownloadListener listener = new DownloadController.DownloadListener() {
                public void downloadPrepared(TransferEvent ev){ }
                public void downloadStarted(TransferEvent ev){ }
                public void downloading(TransferEvent ev){ }
                public void downloadFinished(TransferEvent ev) {
                    // A directory download reports a finish for every file, and currentFileIndex
                    // is zero-based. The controller is removed only after the last file: with
                    // totalFileCount 3, that is the event with index 2.
                    if (ev.totalFileCount == ev.currentFileIndex + 1){
                        controllers.remove(controller);
                    }
                }
                // Cancel and failure end the whole download, so the controller is removed whatever
                // the file index is.
                public void downloadCanceled(TransferEvent ev) {
                    controllers.remove(controller);
                }
                public void downloadFailed(TransferEvent ev, int errorId) {
                    controllers.remove(controller);
                }
            };
            controller.addDownloadListener(listener);
            controller.setDestDirPath(destDirPath);
            controller.setFileItem(item);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    public AbstractLogin getLogin(){
        return login;
    }
    
    public boolean isLoggedIn(){
        // A null login means there has been no attempt yet, or the attempt was cancelled. Both
        // count as logged out.
        return login == null? false : login.isLoggedIn();
    }
    
    /**
     * Gets a list of {@link IFile} of a parent directory. The result will be notified to
     * a {@link ListFilesController.ListFilesListener} instance.
     *
     * @param  parent    The parent directory.
     * @param  l         A {@link ListFilesController.ListFilesListener} instance.
     */
    public void listFiles(IFile parent, final ListFilesController.ListFilesListener l){
        final ListFilesController controller = this.createListFilesController();
        if (controller != null){
            // The parent directory must be set before start(), because the controller begins
            // listing as soon as its thread runs.
            controller.setParent(parent);
            // add the given listener into the controller to be notified of  
            // the result of listing a directory            
            controller.addListFilesListener(l);
            
            // add a listener to remove this controller from the list  
            ListFilesController.ListFilesListener listener = new ListFilesController.ListFilesListener() {
                public void listFilesStarted(){ }
                public void listFilesFinished(ArrayList<IFile> files) {
                    controllers.remove(controller);
                }
                public void listFilesFailed(int error){
                    controllers.remove(controller);
                }
            };
            controller.addListFilesListener(listener);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    public void login(final String id, final String password){
        // Any earlier attempt is cancelled first, so only one login thread is active. Each attempt
        // also gets a fresh AbstractLogin.
        cancelLogInOut();
        login = createLogin();
        final LoginController controller = createLoginController();
        
        // The listener is passed as it is at this moment. A listener set later through
        // setLoginListener() is not notified by this attempt.
        controller.addLoginListener(loginListener);
        controller.setId(id);
        controller.setPassword(password);
        controller.setDologin(true);
        
        // interrupt() is overridden to cancel the controller rather than set the thread's
        // interrupted flag. This thread is not in the controllers list, so only cancelLogInOut()
        // stops it.
        loginThread = new Thread(controller, "Login"){
            @Override
            public void interrupt() {
                controller.cancel();
            }
        };
        loginThread.start();
    }
    
    public void logout(){
        // Logout runs on its own thread, which is not kept anywhere. Neither cancelLogInOut() nor
        // stopControllers() can stop it, and the login field is left unchanged.
        final LoginController controller = createLoginController();
        controller.addLoginListener(loginListener);
        controller.setDologin(false);
        new Thread(controller, "Logout").start();
    }
    
    public void move(FileItem item, IFile destParent, final MoveController.MoveListener l){
        final MoveController controller = this.createMoveController();
        if (controller != null){
            // add the given listener into the controller to be notified the status of progress 
            // when moving
            controller.addMoveListener(l);
            
            // add a listener to remove this controller from the list  
            MoveController.MoveListener listener = new MoveController.MoveListener(){
                public void moveStarted(FileItem item){ }
                public void moveFinished(FileItem item, IFile src, IFile dst) {
                    controllers.remove(controller);
                }
                public void moveFailed(FileItem item, int error) {
                    controllers.remove(controller);
                }
            };
            controller.addMoveListener(listener);
            controller.setDestDir(destParent);
            controller.setFileItem(item);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    /**
     * Creates a new directory
     *
     * @param  parent       A parent directory where a new directory is created.
     * @param  folderName   A folder name.
     * @param  l            A {@link NewFolderController.NewFolderListener} instance.
     */
    public void newFolder(IFile parent, String folderName, final NewFolderController.NewFolderListener l){
        final NewFolderController controller = this.createNewFolderController();
        if (controller != null){
            controller.addNewFolderListener(l);
            
            NewFolderController.NewFolderListener listener = new NewFolderController.NewFolderListener(){
                public void newFolderStarted(IFile parent, String folderName){ }
                public void newFolderFinished(IFile parent, String folderName, final IFile newFolder) {
                    controllers.remove(controller);
                }
                public void newFolderFailed(IFile parent, String folderName, int error){
                    controllers.remove(controller);
                }
            };
            controller.addNewFolderListener(listener);
            
            controller.setParent(parent);
            controller.setFolderName(folderName);
            this.controllers.add(controller);
            controller.start();
        }
    }
    
    /**
     * Unlike the other actions, this controller is used without a null check, so
     * createRenameController() must return one.
     */
    public void rename(FileItem item, String name, final RenameController.RenameListener l){
        final RenameController controller = this.createRenameController();
        
        RenameController.RenameListener listener = new RenameController.RenameListener(){
            public void renameStarted(FileItem item){ }
            public void renameFinished(FileItem item, String name) {
                controllers.remove(controller);
            }
            public void renameFailed(FileItem item, int error) {
                controllers.remove(controller);
            }
        };
        // The caller's listener is added before the bookkeeping listener, the same order as in the
        // other actions.
        controller.addRenameListener(l);
        controller.addRenameListener(listener);
        
        controller.setRenameTo(name);
        controller.setFileItem(item);
        this.controllers.add(controller);
        controller.start();
    }
    
    public void setLoginListener(LoginController.LoginListener l){
        loginListener = l;
    }
    
    /**
     * Interrupts every tracked controller that is still alive and not already interrupted, then
     * empties the list. The login and logout threads are not affected.
     */
    public void stopControllers(){
        Thread controller;
        
        Thread[] running = controllers.toArray(new Thread[0]);
        for (int i = 0; i < running.length; i++){
            controller = running[i];
            if (controller.isAlive() && ! controller.isInterrupted()){
                controller.interrupt();
            }
        }
        this.controllers.clear();
    }
    
    public void upload(FileItem item, String destDirPath, final UploadController.UploadListener l){
        final UploadController controller = this.createUploadController();
        if (controller != null){
            // add the given listener into the controller to be notified of progress 
            // when uploading
            controller.addUploadListener(l);
            
            // add a listener to remove this controller from the list  
            UploadController.UploadListener listener = new UploadController.UploadListener() {
                
                public void uploadCanceled(TransferEvent ev){
                    controllers.remove(controller);
                }
                public void uploadPrepared(TransferEvent ev) { }
                public void uploadStarted(TransferEvent ev) { }
                public void uploading(TransferEvent ev) { }
                
                public void uploadFailed(TransferEvent ev, int error) {
                    // A failed file with continueTransfer set lets the upload go on to the next
                    // file, so the controller stays tracked. Only a failure that ends the transfer
                    // removes it.
                    if (! ev.continueTransfer){
                        controllers.remove(controller);
                    }
                }
                public void uploadFinished(TransferEvent ev) {
                    // As with downloads, finish events arrive once per file, and only the last
                    // one, at index totalFileCount - 1, removes the controller.
                    if (ev.totalFileCount == ev.currentFileIndex + 1){
                        controllers.remove(controller);
                    }
                }
            };
            controller.addUploadListener(listener);
            controller.setFileItem(item);
            controller.setDestDirPath(destDirPath);
            this.controllers.add(controller);
            controller.start();
        }
    }
}
