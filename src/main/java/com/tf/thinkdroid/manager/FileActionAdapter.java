package com.tf.thinkdroid.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tf.thinkdroid.manager.file.IFile;

/**
 * An adapter class for handling actions of a {@link FileListView}
 *
 */
public class FileActionAdapter implements AdapterView.OnItemClickListener,
        View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    
    /**
     * Bound to the Looper of the thread that creates the adapter. what 1 shows a toast and what 2
     * refreshes the list view, so both run on that thread.
     */
    public class MessageHandler extends Handler {
        
        private Toast toast;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
            case  1:
                String msgStr = null;
                // A string in obj takes precedence over the string resource id in arg1.
                if (msg.obj != null){
                    // msg.obj instanceof String
                    msgStr = (String) msg.obj;
                } else {
                    msgStr = getString(msg.arg1);
                }
                
                // A single Toast is reused, so quick successive messages replace the text on
                // screen instead of queueing new toasts.
                if (toast == null){
                    toast = Toast.makeText(context.getApplicationContext(), msgStr, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msgStr);
                }
                toast.show();
                
                break;
            case 2:
                listView.notifyDataSetChanged();
                break;
            default:
            }
            super.handleMessage(msg);
        }
        
        public void showToast(int resId){
            // Can be called from any thread. The toast itself is shown on the handler's thread.
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = resId;
            sendMessage(msg);
        }
        
        public void showToast(String str){
            Message msg = new Message();
            msg.what = 1;
            msg.obj = str;
            sendMessage(msg);
        }
    }
    
    /**
     * The context of a {@link Activity} instance.
     */
    protected Context context;
    
    
    /**
     * A {@link FileListView} instance.
     */
    protected FileListView listView;
    
    /**
     * A position of a file item.
     */
    protected int position;
    
    private PowerManager.WakeLock wakeLock;
    
    public MessageHandler msgHandler;
    
    /**
     * Creates a new instance with a message handler and a partial wake lock.
     *
     * @param context    A {@link Activity} instance.
     *
     */
    public FileActionAdapter(Context context){
        this.context = context;
        msgHandler = createMessageHandler();
        // A partial wake lock keeps the CPU running while the screen may turn off. It is tagged
        // with the runtime class name.
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
    }
    
    private void setOnMenuItemClickListener(ContextMenu menu){
        MenuItem item;
        for (int i = 0; i < menu.size(); i++){
            item = menu.getItem(i); 
            item.setOnMenuItemClickListener(this);
        }
    }
    
    /**
     * Acquires a wake lock.
     * 
     */
    synchronized protected void acquireWifiLock(){
        // The isHeld() check keeps the lock from being acquired more than once, so the single
        // release in releaseWifiLock() frees it.
        if (! wakeLock.isHeld()){
            wakeLock.acquire();
        }
    }
    
    /**
     * Deletes a file in a specific position.
     *
     * @param position     A position of a file to delete.
     */
    protected void confirmDelete(int position){
        // If confirmation is off, the delete runs at once. Otherwise the position is stored so the
        // dialog callback can read it through getPosition().
        if (! Preferences.getInstance(context).confirmDeletion()){
            delete(position);
        } else {
            this.position = position;
            // delete confirmation dialog
            ((Activity) context).showDialog(8);
        }
    }
    
    protected MessageHandler createMessageHandler(){
        return new MessageHandler();
    }
    
    /**
     * Creates a new direcotry.
     *
     * @param  folderName  A folder name to create.
     */
    public void createNewFolder(String folderName){
    }    
    
    /**
     * Deletes a specific file by position.
     *
     * @param position     A position of a file to delete.
     */
    public void delete(int position){
    }
    
    /**
     * Finishes and cleans up holding resources.
     *
     */
    public void finish(){
        // Must be called when the adapter is done, or the wake lock stays held.
        releaseWifiLock();
    }
    
    /**
     * Gets a position of a {@link FileItem} when calling back from a {@link Dialog} instance.
     * <p>
     * For examples, when creating a new dialog instance for renaming a file, remember a reference 
     * of the position and restore it when calling back.
     *
     * @return  The position of a {@link FileItem}.
     * @see     #rename(int)
     */
    public int getPosition(){
       return position; 
    }
    
    /**
     * Gets a localized string specified by the {@code resId}.
     *
     * @param resId   The string resource id.
     * @return The string value.
     */
    public String getString(int resId){
        return context.getString(resId);
    }

    /**
     * {@inheritDoc}
     * */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Sends every item in the context menu to this adapter's onMenuItemClick().
        setOnMenuItemClickListener(menu);
    }
    
    /**
     * {@inheritDoc}
     * When selecting a directory, the directory is changed and otherwise a selected file is 
     * opened.
     * */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A directory is entered in the list. Any other item is passed to openFile() along with
        // the clicked view.
        FileListItem item = listView.getItem(position);
        IFile file = item.file;
        if (file.isDirectory()){
            listView.changeDirectory(file);
        } else {
            openFile(position, view);
        }
    }
    
    /**
     * Callback when a user selects an menu item. This method is invoked when a user selects an 
     * menu item in a context menu.
     * <p>
     * Subclasses should override this method.
     *
     * @param item   The selected menu item.
     * @return always <b>true</b>
     */
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }
    
    /**
     * Opens a selected file by position.
     *
     * @param position     A position of a file to open.
     * @param view         The clicked view.
     */
    public void openFile(int position, View view){
    }
    
    /**
    * Release a acquired wake lock.
    * @see {@link #acquireWifiLock()}
    * @see {@link #finish()}
    */
    synchronized protected void releaseWifiLock(){
        if (wakeLock.isHeld()){
            wakeLock.release();
        }
    }    
    
    protected void removeItem(final FileItem item){
        // Posted to the handler so that the list changes run on its thread, even when called from
        // a controller callback.
        msgHandler.post(new Runnable() {
            public void run() {
                listView.removeItem((FileListItem) item);
                listView.notifyDataSetChanged();
                listView.showEmptyView();
            }
        });
    }
    
    /**
     * Renames a file in a specific position.
     *
     * @param position     A position of a file to rename.
     * @see   #getPosition()
     * @see   #rename(int, String)
     */
    protected void rename(int position){
        // Stored so the rename dialog can read it back through getPosition().
        this.position = position;
        // rename dialog
        ((Activity) context).showDialog(7);
    }
    
    /**
     * Renames a file in a specific position to a new name.
     *
     * @param position    A position of a file to rename.
     * @param newName     A new name of a file.
     */
    public void rename(int position, String newName){
    }
    
    protected void setFileListView(FileListView listView){
        this.listView = listView;
    }
    
    public void startActivity(Intent intent){
        context.startActivity(intent);
    }
    
    public void startActivity(Intent intent, String title) {
        context.startActivity(Intent.createChooser(intent, title));
    }
    
    public void startActivityForResult(Intent intent, int requestCode){
        ((Activity) context).startActivityForResult(intent, requestCode);
    } 
    
}
