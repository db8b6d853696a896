/*
 * Hosts the local file browser. A LocalFileListView fills the screen, and its action adapter
 * carries out move, copy, upload, delete, rename and create requests. Menu items open numbered
 * dialogs: onPrepareDialog fills each one with the selected item, the existing names or the saved
 * sort, and onDismiss routes the closed dialog back to the list's actor. Results from other
 * activities arrive in onActivityResult keyed by request code; request 1 launches a directory
 * chooser whose answer returns as request 2. The current directory survives configuration changes
 * through onRetainNonConfigurationInstance.
 */
package com.tf.thinkdroid.manager.local;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tf.thinkdroid.common.oem.FilePathBroadcaster;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.MediaReceiver;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.StaticDownloadUpdater;
import com.tf.thinkdroid.manager.ThumbnailReceiver;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.InvokeMarketDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.util.Vector;

/**
 * Also answers FilePathBroadcaster queries for the file under a screen point, while registered
 * between onResume and onStop.
 */
public class LocalActivity extends ManagerActivity implements DialogInterface.OnDismissListener,
        FilePathBroadcaster.IFilePathProvider {

    /**
     * The content view; its actor, fsv, currentDir and ROOT_DIR fields are used directly by the
     * handlers below.
     */
    private LocalFileListView listView;
    /**
     * Both receivers are created in registerBroadcastReceiver around listView and unregistered on
     * every onDestroy.
     */
    private BroadcastReceiver thumbnailReceiver;
    private MediaReceiver mediaReceiver;

    /**
     * Dispatches a command returned by the directory chooser (request 2) to the actor, which must
     * be a LocalFileActionAdapter. A command other than move, copy or upload does nothing.
     */
    private void execute(String tag, String command, int position, String selectedDir) {
        LocalFileActionAdapter fileActionAdpaterer = (LocalFileActionAdapter) listView.actor;
        if (command.equals("move")) {
            fileActionAdpaterer.move(position, selectedDir);
        } else if (command.equals("copy")) {
            fileActionAdpaterer.copy(position, selectedDir);
        } else if (command.equals("upload")) {
            fileActionAdpaterer.upload(position, selectedDir);
        }
    }

    /**
     * Lower-cases the name of every entry in the current directory for the new-file and rename
     * dialogs, which receive it through setExistFileLowerNames. Yields an empty vector if the path
     * is not a directory.
     */
    private final Vector<String> getExistFileLowerNames() {
        Vector<String> fileAvec = new Vector<String>();

        File parentFiles = new File(listView.currentDir.getPath());
        if (parentFiles != null && parentFiles.isDirectory()) {
            File filearry[] = parentFiles.listFiles();
            // File.listFiles returns null on an I/O error; the vector then stays empty.
            if (filearry != null) {
                for (int i = 0; i < filearry.length; i++) {
                    fileAvec.add(filearry[i].getName().toLowerCase());
                }
            }
        }

        return fileAvec;
    }

    /**
     * Deletes only when the user confirmed; the position was stored on the dialog in
     * onPrepareDialog.
     */
    private void onDismissConfirmDeleteDialog(ConfirmDeleteDialog dialog) {
        if (dialog.isDeletion()) {
            listView.actor.delete(dialog.getPosition());
        }
    }

    private void onDismissNewFileDialog(NewFileDialog dialog) {
        // Result 1 skips creation; any other result proceeds.
        if (dialog.getResult() != 1) {
            String fileName = dialog.getFileName();
            // The type comes from the constructor argument in onCreateDialog: 0 to 2 for the three
            // document dialogs, and 3 for the folder dialog.
            int fileType = dialog.getType();

            LocalFileActionAdapter fileActionAdpaterer = (LocalFileActionAdapter) listView.actor;

            // type 3 is a folder
            if (fileType == 3) {
                listView.actor.createNewFolder(fileName);
            } else {
                fileActionAdpaterer.createNewFile(fileType, fileName);
            }
        }

    }

    /**
     * Checks in order: a null or empty name shows a toast, then FileUtil.isValidFileName rejects
     * bad names, and only then is rename called on the position stored in onPrepareDialog.
     */
    private void onDismissRenameDialog(RenameDialog dialog) {
        if (dialog.getResult() != 1) {
            String newName = dialog.getRenameTo();
            if (newName == null || newName.equalsIgnoreCase("")) {
                msgHandler.showToast(R.string.rename_label);
            } else {
                if (!FileUtil.isValidFileName(newName)) {
                    msgHandler.showToast(R.string.msg_invalid_filename);
                } else {
                    listView.actor.rename(dialog.getPosition(), newName);
                }
            }
        }

    }

    /**
     * Applies a sort only when it differs from the current one. It re-sorts, refreshes, and saves
     * the choice under "local" so that onPrepareDialog preselects it next time.
     */
    private void onDismissSortByDialog(SortByDialog dialog) {
        if (dialog.getResult() != 1) {
            int seletedPosition = dialog.getSortBy();
            if (seletedPosition != listView.getCurrentSortBy()) {
                listView.sort(seletedPosition);
                listView.notifyDataSetChanged();
                Preferences pref = Preferences.getInstance(this);
                pref.setSortBy("local", seletedPosition);
            }
        }
    }

    /**
     * Must run after listView exists, because both receivers are built around it. The thumbnail
     * filter matches SAVE_THUMBNAIL with the DEFAULT category and a file: data URI.
     */
    private void registerBroadcastReceiver() {
        thumbnailReceiver = new ThumbnailReceiver(listView);
        IntentFilter intentFilter = new IntentFilter("com.tf.intent.action.SAVE_THUMBNAIL");
        intentFilter.addCategory("com.tf.intent.category.DEFAULT");
        intentFilter.addDataScheme("file");
        registerReceiver(thumbnailReceiver, intentFilter);

        mediaReceiver = new MediaReceiver(listView);
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount intents carry a file: data URI for the mount point, so the filter needs the
        // scheme to match them.
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaFilter);
    }

    /**
     * Called on every onDestroy, pairing with the registration done in each onCreate.
     */
    private void unregisterBroadcastReceiver() {
        unregisterReceiver(thumbnailReceiver);
        unregisterReceiver(mediaReceiver);
    }

    /**
     * Back navigation: when the back-key preference is set to go to the parent and the list is not
     * at the root, finishing is replaced by moving up one directory. Example: at ROOT_DIR/docs
     * with that option, back shows ROOT_DIR instead of closing.
     */
    @Override
    public void finish() {

        boolean isBackToParent = Preferences.getInstance(this).getBackKeyOption()
                .equals(Preferences.VALUE_BACKKEY_TOPARENT);

        // Finishes unless both hold: the back key goes to the parent, and the current path differs
        // from the root path.
        if (!(isBackToParent && !listView.ROOT_DIR.getPath().equals(listView.currentDir.getPath()))) {
            super.finish();
            return;
        }

        listView.changeDirectory(listView.currentDir.getParentIFile());

    }

    /**
     * If selected item from view is a document file TODO: Here does not check if a file is a temporal file like ~tf_~***
     * 
     * @param x
     *            horizontal coordinate
     * @param y
     *            vertical coordinate
     * @return selected file's path
     */
    @Override
    public String getFilePath(int x, int y) {
        String selectedFilePath = null;
        int[] xy = new int[2];
        listView.getLocationOnScreen(xy);
        // Converts screen coordinates to view-local ones by subtracting the view's screen origin.
        // For example, a touch at (120, 300) on a list placed at (0, 100) becomes (120, 200).
        x = x - xy[0];
        y = y - xy[1];

        // Points left of or above the view yield null.
        if (x < 0 || y < 0) {
            return selectedFilePath;
        }

        // pointToPosition returns -1 when no row lies under the point, which also yields null.
        int position = listView.pointToPosition(x, y);
        if (position > -1) {
            FileListItem item = listView.getItem(position);

            if (item != null) {
                selectedFilePath = item.file.getPath();
            }
        }

        return selectedFilePath;
    }

    /**
     * Cancelled results are ignored for every request. Request 3 reacts to a changed hidden-files
     * option. Request 8 may refresh and then falls into 9 to select an extracted-to path. Request
     * 2 runs a chooser command, and request 1 starts the upload chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_CANCELED:
                return;
        }

        switch (requestCode) {
            case 3:
                // Reloads the current directory so the new hidden-files setting takes effect.
                if (data.getBooleanExtra("showHiddenFilesOptionChanged", false)) {
                    listView.changeDirectory(listView.currentDir);
                }
                break;
            case 8:
                if (data != null && data.getBooleanExtra("file_list_refresh", false)) {
                    listView.changeDirectory(listView.currentDir);
                }
                // falls through
            case 9:
                if (data != null) {
                    // When this extra names an existing path, it is wrapped as a LocalFile and
                    // passed to updateFile, and the returned item is selected.
                    String name = data.getStringExtra("extracted_to_dir");
                    if (name != null) {
                        File lastFile = new File(name);
                        if (lastFile.exists()) {
                            LocalFile localFile = new LocalFile(name);
                            FileListItem adapter = listView.updateFile(localFile);
                            listView.setSelection(adapter);
                            listView.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2:
                // The position defaults to -1 when absent; command, selected_dir and tag were set
                // on the chooser intent built under request 1.
                int position = data.getIntExtra("position", -1);
                String command = data.getStringExtra("command");
                String selectedDir = data.getStringExtra("selected_dir");
                String tag = data.getStringExtra("tag");
                execute(tag, command, position, selectedDir);

                break;
            case 1:
                position = data.getIntExtra("position", -1);
                // Opens a directory chooser for uploading the item at this position; its answer
                // comes back as request 2, where execute calls upload.
                Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
                intent.putExtra("command", "upload");
                intent.putExtra("position", position);
                intent.putExtra("tag", "local");
                intent.putExtra("dir_tag", "webtop");
                intent.putExtra("title", getString(R.string.upload_title));
                startActivityForResult(intent, 2);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list view is built before registerBroadcastReceiver, because both receivers hold it.
        super.onCreate(savedInstanceState);

        listView = new LocalFileListView(this);
        listView.setBackgroundResource(R.drawable.tabhost_bg);

        // After a configuration change, this is the previous instance's currentDir, so the list
        // reopens there; otherwise initialize gets null.
        Object obj = getLastNonConfigurationInstance();
        if (obj == null) {
            listView.initialize(null);

        } else {
            listView.initialize((IFile) obj);

        }

        setContentView(listView);

        registerBroadcastReceiver();

    }

    /**
     * Maps dialog ids to dialogs: 1 is sort, 2 is the New chooser, 3 to 6 are NewFileDialog with
     * types 0 to 3, 7 is rename, 8 is delete confirmation, and 9 is InvokeMarketDialog. The id 2
     * chooser returns early without a dismiss listener and only opens another id.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        int dialogId = id;

        switch (dialogId) {
            case 7:
                dialog = new RenameDialog(this);
                break;
            case 8:
                dialog = new ConfirmDeleteDialog(this);
                break;
            case 9:
                dialog = new InvokeMarketDialog(this);
                break;
            case 1:
                dialog = new SortByDialog(this);
                break;
            case 2: {
                String newitems[] = getResources().getStringArray(R.array.newitem);
                // Rows 0 to 3 get the doc, xls, ppt and folder icons; any other row gets id 0,
                // which means no drawable.
                ArrayAdapter<String> items = new ArrayAdapter<String>(this, R.layout.simple_list_item, newitems) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView tv = (TextView) v.findViewById(R.id.text);
                        int id = 0;
                        switch (position) {
                            case 0:
                                id = R.drawable.ic_file_doc_32;
                                break;
                            case 1:
                                id = R.drawable.ic_file_xls_32;

                                break;
                            case 2:
                                id = R.drawable.ic_file_ppt_32;
                                break;
                            case 3:
                                id = R.drawable.ic_folder_32;
                                break;
                        }
                        tv.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);

                        return v;
                    }

                };

                return new AlertDialog.Builder(this).setTitle(R.string.menu_new)
                        .setAdapter(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Row n opens dialog id n + 3, so row 3 reaches the folder dialog
                                // (id 6, type 3).
                                switch (which) {
                                    case 0:
                                        showDialog(3);
                                        break;
                                    case 1:
                                        showDialog(4);
                                        break;
                                    case 2:
                                        showDialog(5);
                                        break;
                                    case 3:
                                        showDialog(6);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
            }
            case 3:
                dialog = new NewFileDialog(this, 0);
                break;
            case 4:
                dialog = new NewFileDialog(this, 1);
                break;
            case 5:
                dialog = new NewFileDialog(this, 2);
                break;

            case 6:
                dialog = new NewFileDialog(this, 3);
                break;
        }

        // Routes every dialog built above to onDismiss when it closes.
        if (dialog != null) {
            dialog.setOnDismissListener(this);
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_local, menu);
        return true;
    }

    @Override
    protected void onDestroy() {

        // The receivers registered in onCreate go with this instance. The rest of the cleanup runs
        // only when finishing, so a configuration change keeps the listeners and controllers.
        unregisterBroadcastReceiver();
        if (isFinishing()) {
            listView.clearDataSet();

            // Casts the actor to DownloadController.DownloadListener, so the actor must implement
            // that interface.
            StaticDownloadUpdater.getInstance().unregister((DownloadController.DownloadListener) listView.actor);

            ActionHandler ah = ActionHandler.getHandler("webtop");
            ah.stopControllers();

            ((LocalFileSystemView) listView.fsv).removeListFilesListener(listView);

            if (listView.actor != null) {
                listView.actor.finish();
            }
        }

        super.onDestroy();
    }

    /**
     * Dispatches by dialog class; dialogs of any other class are ignored on dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog instanceof SortByDialog) {
            onDismissSortByDialog((SortByDialog) dialog);
        } else if (dialog instanceof ConfirmDeleteDialog) {
            onDismissConfirmDeleteDialog((ConfirmDeleteDialog) dialog);
        } else if (dialog instanceof RenameDialog) {
            onDismissRenameDialog((RenameDialog) dialog);
        } else if (dialog instanceof NewFileDialog) {
            onDismissNewFileDialog((NewFileDialog) dialog);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for unknown ids so that the framework can handle them.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_dir_refresh:
                // Refresh reloads by changing to the current directory again.
                listView.changeDirectory(listView.currentDir);
                break;
            case R.id.menu_sort:
                showDialog(1);
                break;
            case R.id.menu_full_screen:
                setFullScreenMode(true, true);
                break;
            case R.id.menu_normal_screen:
                setFullScreenMode(false, true);
                break;
            case R.id.menu_preference:
                showPropertiesActivity();
                break;
            case R.id.menu_update:
                update();
                break;
            case R.id.menu_about:
                showAboutActivity();
                break;
            case R.id.menu_new:
                showDialog(2);
                break;
            case R.id.menu_new_folder:
                // Skips the New chooser and opens the folder dialog directly.
                showDialog(6);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Runs before each display, so the existing names, the selected position and the saved sort
     * are refreshed every time a cached dialog is reused.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {

            case 6:
            case 3:
            case 4:
            case 5: {
                NewFileDialog setText = (NewFileDialog) dialog;
                Vector<String> filelist = getExistFileLowerNames();
                setText.setExistFileLowerNames(filelist);
                break;
            }
            case 1: {
                SortByDialog sortDialog = (SortByDialog) dialog;
                Preferences pref = Preferences.getInstance(this);
                int sortBy = pref.getSortBy("local");
                // A negative stored sort value falls back to position 0.
                if (sortBy < 0) {
                    sortBy = 0;
                }

                sortDialog.setSeletedPosition(sortBy);
                break;
            }
            case 8: {
                ConfirmDeleteDialog setText = (ConfirmDeleteDialog) dialog;

                // Delete and rename both read the position the actor recorded and store it on the
                // dialog; onDismiss later reads it back from there.
                int position = listView.actor.getPosition();
                FileListItem adapter = listView.getItem(position);
                String fileName = adapter.name;
                // confirm_deletion_des is a format string that receives the item's name.
                fileName = String.format(getString(R.string.confirm_deletion_des), fileName);
                setText.setMessage(fileName);

                setText.setPosition(position);

                break;
            }
            case 7: {
                RenameDialog renameDialog = (RenameDialog) dialog;
                int position = listView.actor.getPosition();
                FileListItem adapter = listView.getItem(position);
                renameDialog.setHeaderIcon(adapter.icon);
                renameDialog.setFileName(adapter.name);
                renameDialog.setPosition(position);

                Vector<String> filelist = getExistFileLowerNames();
                renameDialog.setExistFileLowerNames(filelist);

                // The rename dialog gets type 0 for a directory and 1 for a file.
                int type = (adapter.file.isDirectory()) ? 0 : 1;
                renameDialog.setFileType(type);

                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Inside a LocalVirtualRoot, the New, New folder and Sort items are hidden.
        boolean canUseExternalSdCard = listView.currentDir instanceof LocalVirtualRoot;
        menu.findItem(R.id.menu_full_screen).setVisible(false);
        menu.findItem(R.id.menu_normal_screen).setVisible(false);
        boolean showNewMenu = true;
        // showNewMenu is always true, so New appears outside the virtual root and New folder is
        // never shown; the full-screen and normal-screen items are always hidden.
        menu.findItem(R.id.menu_new).setVisible(showNewMenu && !canUseExternalSdCard);
        menu.findItem(R.id.menu_new_folder).setVisible(!showNewMenu && !canUseExternalSdCard);
        menu.findItem(R.id.menu_sort).setVisible(!canUseExternalSdCard);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onStop, so getFilePath is asked only between onResume and
        // onStop.
        FilePathBroadcaster.registBroadcast(this, this);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Read back by getLastNonConfigurationInstance in the next instance's onCreate.
        return listView.currentDir;
    }

    @Override
    protected void onStop() {
        super.onStop();
        FilePathBroadcaster.unregistBroadcast(this);
    }
}
