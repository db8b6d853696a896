/*
 * Carries out the actions offered on entries of the local file list: open, send, copy, move,
 * rename, delete, extract, properties, creating files and folders, and uploading to the "webtop"
 * handler. onCreateContextMenu builds menu items with numeric ids, and onMenuItemClick maps them
 * to private helpers. Each helper first re-checks with checkValidFileItem that the SD card is
 * present and the file still exists. Copy, move and upload pick their target through a
 * directory-chooser activity started for a result, and then arrive at the public copy, move or
 * upload overloads. Long work runs on controllers or background threads whose callbacks share one
 * ProgressDialog and post list changes through msgHandler.
 */
package com.tf.thinkdroid.manager.local;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.ManagerUtil;
import com.tf.thinkdroid.manager.MediaFileScanner;
import com.tf.thinkdroid.manager.StaticDownloadUpdater;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.action.local.LocalCopyController;
import com.tf.thinkdroid.manager.action.local.LocalMoveController;
import com.tf.thinkdroid.manager.activity.ExtractActivity;
import com.tf.thinkdroid.manager.activity.LoginActivity;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.provider.RecentFilesProvider;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Listener callbacks for copy, move and download let the controllers started here, and downloads
 * broadcast by StaticDownloadUpdater, report back to this adapter.
 */
public class LocalFileActionAdapter extends FileActionAdapter implements
        CopyController.CopyListener, MoveController.MoveListener, DownloadController.DownloadListener {
    
    /**
     * Shared by every operation; showProgressDialog and hideProgressDialog only touch it inside
     * msgHandler posts, so worker threads and controller callbacks may call them directly.
     */
    private ProgressDialog progressDialog;
    
    public LocalFileActionAdapter(Context context) {
        super(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.msg_processing));
        
        // Registering here makes downloadFinished run for downloads started elsewhere, so a file
        // that lands in the current directory appears in the list.
        StaticDownloadUpdater.getInstance().register(this);
    }
    
    /**
     * Only sets cancelUpload on the list item; every upload listener callback that ends an upload
     * resets the flag to false.
     */
    private void cancelUpload(int position) {
        LocalFileListItem item = (LocalFileListItem) listView.getItem(position);
        item.cancelUpload = true;
    }
    
    /**
     * Returns false with a toast when dir no longer exists. If the missing dir is a direct child
     * of the current directory, its stale entry is also removed. Example: with /sdcard current and
     * /sdcard/docs deleted, the toast names "/sdcard/docs" and that entry is dropped.
     */
    private boolean checkValidDirectory(File dir) {
        if (!dir.exists()) {
            String dirName = dir.getPath();
            String format = getString(R.string.msg_file_not_found);
            msgHandler
                    .showToast(String.format(format, dirName));
            if (listView.currentDir.getPath().equals(dir.getParentFile().getPath())) {
                // If the file is not exist then remove from ListView
                FileListItem item = listView.findItem(dirName);
                removeItem(item);
            }
            return false;
        }
        
        return true;
    }
    
    /**
     * Precondition for nearly every action. Without an SD card it returns false with no message.
     * If the file is gone, it shows a toast and reloads after 500 ms: the root when the item is
     * the up-to-directory entry, otherwise the current directory.
     */
    private boolean checkValidFileItem(int position) {
        if (!ManagerUtil.isSdPresent()) {
            return false;
        }

        FileListItem item = listView.getItem(position);
        LocalFile file = (LocalFile) item.file;
        if (!file.exists()) {
            final String format = getString(R.string.msg_file_not_found);
            msgHandler.showToast(String.format(format, file.getName()));
            // Chosen here, outside the Runnable, so the reload uses the directory that was current
            // when the check failed.
            final IFile dir = item.upToDirectory ? listView.ROOT_DIR
                    : listView.currentDir;
            msgHandler.postDelayed(new Runnable() {
                public void run() {
                    listView.changeDirectory(dir);
                }
            }, 500);
            return false;
        }
        
        return true;
    }
    
    private void copy(int position) {
        if (!checkValidFileItem(position)) return;
        // Copy and move use the same chooser and request code 2; the "command" extra tells them
        // apart, and "position" lets the result find the item again.
        Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        intent.putExtra("command", "copy");
        intent.putExtra("dir_tag", "local");
        intent.putExtra("tag", "local");
        intent.putExtra("title", getString(R.string.copy_title));
        intent.putExtra("position", position);
        startActivityForResult(intent, 2);
    }
    
    /**
     * Hands the archive to ExtractActivity as a file URI with request code 9; the file's zip
     * extension is checked only when building the menu.
     */
    private void extract(int position) {
        if (!checkValidFileItem(position)) return;
        LocalFile zipFile = (LocalFile) listView.getItem(position).file;
        Intent intent = new Intent(context, ExtractActivity.class);
        intent.setData(Uri.fromFile(zipFile));
        startActivityForResult(intent, 9);
    }
    
    /**
     * Items without DRM data can always be forwarded; DRM items only when their forwardAvailable
     * flag is set. The result gates the upload and send menu entries for files.
     */
    private boolean forwardAvailable(LocalFileListItem item) {
        return item.drmContent == null ? true : item.drmContent.forwardAvailable;
    }
    
    private void hideProgressDialog() {
        msgHandler.post(new Runnable() {
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }
    
    private void move(int position) {
        if (!checkValidFileItem(position)) return;
        Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        intent.putExtra("command", "move");
        intent.putExtra("dir_tag", "local");
        intent.putExtra("tag", "local");
        intent.putExtra("title", getString(R.string.move_title));
        intent.putExtra("position", position);
        startActivityForResult(intent, 2);
    }
    
    /**
     * Directories are entered rather than opened. Files are launched with action, which is
     * ACTION_VIEW or ACTION_EDIT. A supported type needs a licence, and a failed launch falls back
     * to dialog 9 or the system chooser. A successful launch of a supported type or a pdf is
     * recorded in RecentFilesProvider.
     */
    private void open(int position, String action) {
        if (!checkValidFileItem(position)) return;
        LocalFileListItem item = (LocalFileListItem) listView.getItem(position);
        LocalFile localFile = (LocalFile) item.file;
        if (localFile.isDirectory()) {
            listView.changeDirectory(localFile);
            return;
        }
        
        Intent intent = new Intent(action);

        boolean openingFailed = false;
        String extension;
        String mimeType;
        // A DRM item's own name does not give the real type, so the original extension and MIME
        // type stored with it are used instead.
        if (item.drmContent != null) {
            extension = item.drmContent.orgExtension;
            mimeType = item.drmContent.orgMimeType;
        } else {
            extension = FileUtils.getExtension(localFile.getName());
            mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
        }
        // When the media store knows the file, its content URI is used and the resolver's MIME
        // type overrides the one mapped from the extension; otherwise a plain file URI keeps the
        // mapped type.
        Uri uri = FileUtil.getMediaContentUri(context, localFile.getPath(), mimeType);
        if (uri == null) {
            uri = Uri.fromFile(localFile);
        } else {
            mimeType = context.getContentResolver().getType(uri);
        }
        intent.setDataAndType(uri, mimeType);

        // Despite its name, showMessage marks a type this product handles. It decides both the
        // licence check and which fallback a failed open uses.
        boolean showMessage = ProductUtils.isSupportedExtension(extension);
        boolean isValidLicence = false;
        if (showMessage) {
            intent.addCategory("com.tf.intent.category.DEFAULT");

            // A valid suite licence covers every supported type. Without it, only the licence of
            // the matching product (calc, show or write) counts, so for example an xls file needs
            // the calc licence.
            if (ManagerUtil.isValidSuiteLicense(context)) {
                isValidLicence = true;
                if (!"".equalsIgnoreCase("")) {
                    intent.addCategory("com.tf.intent.category.SUITE");
                }
            } else if (ProductUtils.isCalcExtension(extension)) {
                if (ManagerUtil.isValidCalcLicense(context)) {
                    isValidLicence = true;
                }
            } else if (ProductUtils.isShowExtension(extension)) {
                if (ManagerUtil.isValidShowLicense(context)) {
                    isValidLicence = true;
                }
            } else if (ProductUtils.isWriteExtension(extension)) {
                if (ManagerUtil.isValidWriteLicense(context)) {
                    isValidLicence = true;
                }
            }
        }

        // An unlicensed supported type is treated the same as a launch with no matching activity,
        // without trying to start anything.
        if (showMessage && !isValidLicence) {
            openingFailed = true;
        } else {
            try {
                startActivityForResult(intent, 8);
            } catch (ActivityNotFoundException e) {
                openingFailed = true;
            }
        }

        if (openingFailed) {
            if (showMessage) {
                // Stored on the adapter so that dialog 9 can tell which entry failed to open.
                this.position = position;
                ((Activity) context).showDialog(9);
            } else {
                // Unsupported types with no default handler let the user pick an app from the
                // system chooser.
                startActivity(Intent.createChooser(intent,
                        context.getText(R.string.open_title)));
            }
        }

        boolean isPdf = extension.equals("pdf");
        // Only supported types and files whose extension is exactly lowercase "pdf" go on to the
        // recents insert. Example: "photo.jpg" opened fine returns here, and so does "REPORT.PDF"
        // unless its extension counts as supported.
        if (openingFailed || (!showMessage && !isPdf)) {
            return;
        }

        // Stays -1 when no icon applies, and then icon_resource is left out of the row.
        int resId = -1;
        if (ProductUtils.isCalcExtension(extension)) {
            resId = R.drawable.ic_file_xls_32;
        } else if (ProductUtils.isWriteExtension(extension)) {
            resId = R.drawable.ic_file_doc_32;
        } else if (ProductUtils.isShowExtension(extension)) {
            resId = R.drawable.ic_file_ppt_32;
        } else if (isPdf) {
            resId = R.drawable.ic_file_pdf_32;
        }

        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("description", item.description);
        if (resId != -1) {
            values.put("icon_resource", resId);
        }
        values.put("file_path", localFile.getPath());
        // The full intent, with data, type and categories, is stored as a URI string next to the
        // path.
        values.put("intent", intent.toURI());
        context.getContentResolver().insert(
                RecentFilesProvider.getContentUri(context), values);
    }
    
    private void prepareUpload(int position) {
        if (!checkValidFileItem(position)) return;
        // When already logged in, the user chooses a webtop directory with request code 2.
        // Otherwise LoginActivity gets request code 1, carrying position so the upload can
        // continue after login.
        if (ActionHandler.getHandler("webtop").isLoggedIn()) {
            Intent intent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
            intent.putExtra("command", "upload");
            intent.putExtra("position", position);
            intent.putExtra("tag", "local");
            intent.putExtra("dir_tag", "webtop");
            intent.putExtra("title", getString(R.string.upload_title));
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("tag", "webtop");
            startActivityForResult(intent, 1);
        }
    }
    
    private void send(int position) {
        if (!checkValidFileItem(position)) return;
        
        final LocalFileListItem item = (LocalFileListItem) listView.getItem(position);
        final LocalFile localFile = (LocalFile) item.file;
        final String extension;
        String mimeType;
        if (item.drmContent != null) {
            extension = item.drmContent.orgExtension;
            mimeType = item.drmContent.orgMimeType;
        } else {
            extension = FileUtils.getExtension(localFile.getName());
            mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
        }

        String subject = localFile.getName() + " - " + getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        Uri uri = FileUtil.getMediaContentUri(context, localFile.getPath(), mimeType);
        if (uri == null) {
            uri = Uri.fromFile(localFile);
        } else {
            mimeType = context.getContentResolver().getType(uri);
        }
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(intent, getString(R.string.menu_send));
    }

    /**
     * The message is set on every call because the single dialog is reused by operations that may
     * show different texts.
     */
    private void showProgressDialog(final int resId) {
        msgHandler.post(new Runnable() {
            public void run() {
                progressDialog.setMessage(getString(resId));
                progressDialog.show();
            }
        });
    }
    
    /**
     * Hands the file URI and name to an activity answering VIEW_PROPERTIES; startActivity takes
     * the properties title as a second argument.
     */
    private void showProperties(int position) {
        if (!checkValidFileItem(position)) return;
        FileListItem item = listView.getItem(position);
        LocalFile file = (LocalFile) item.file;
        
        Intent intent = new Intent();
        intent.setAction("com.tf.intent.action.VIEW_PROPERTIES");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.fromFile(file));
        intent.putExtra("filename", file.getName());
        
        startActivity(intent, getString(R.string.fileproperties));
    }
    
    /**
     * Re-checks the file before the base class asks for confirmation, so a file that has already
     * vanished triggers a reload instead of a dialog.
     */
    protected void confirmDelete(int position) {
        if (!checkValidFileItem(position)) return;
        
        super.confirmDelete(position);
    }
    
    /**
     * Target of the chooser result for "copy". Both paths get a trailing "/" before the prefix
     * test, so only the directory itself or its subtree is refused. Example: copying /sdcard/a
     * into /sdcard/ab passes, but into /sdcard/a/b shows msg_cannot_copy.
     */
    public void copy(int position, String destDir) {
        if (!checkValidFileItem(position)) return;
        File file = new File(destDir);
        if (!checkValidDirectory(file)) return;
        IFile srcFile = listView.getItem(position).file;
        if (srcFile.isDirectory() && (destDir + "/").startsWith(srcFile.getPath() + "/")) {
            msgHandler.showToast(R.string.msg_cannot_copy);
            return;
        }
        // The controller runs the copy and reports through copyStarted, copyFinished and
        // copyFailed on this adapter, which show and hide the progress dialog.
        LocalCopyController copyController = new LocalCopyController(context);
        copyController.addCopyListener(LocalFileActionAdapter.this);
        copyController.setDestDir(new LocalFile(file.getPath()));
        copyController.setFileItem(listView.getItem(position));
        copyController.start();
    }
    
    public void copyFailed(final FileItem item, int errorCode) {
        hideProgressDialog();
        msgHandler.showToast(R.string.msg_copy_failed);
    }

    /**
     * The new entry is added only when the copy landed in the directory on screen and no entry of
     * that name exists yet. The list change is posted to msgHandler.
     */
    public void copyFinished(FileItem item, final IFile destFile, final IFile destDir) {
        hideProgressDialog();
        msgHandler.showToast(R.string.msg_copy_completed);
        if (!destDir.getPath().equals(listView.currentDir.getPath())) {
            return;
        }
        if (listView.containsFile(destFile.getName())) {
            return;
        }
        msgHandler.post(new Runnable() {
            public void run() {
                listView.updateFile(destFile);
                listView.notifyDataSetChanged();
            }
        });
    }
    
    public void copyStarted(final FileItem item) {
        showProgressDialog(R.string.msg_processing);
    }
    
    /**
     * Type 0, 1 and 2 pick the blank docx, xls and ppt templates. The raw template is copied into
     * a new file named fileName in the current directory on a worker thread. On success the entry
     * is added and selected, and the editor is launched with ACTION_EDIT and request code 8.
     */
    public void createNewFile(final int type, final String fileName) {
        showProgressDialog(R.string.msg_processing);
        
        final LocalFile parentDir = (LocalFile) listView.currentDir;
        
        int tmpResId = 0;
        switch (type) {
        case 0:
            tmpResId = R.raw.blank_docx;
            break;
        case 1:
            tmpResId = R.raw.blank_xls;
            break;
        case 2:
            tmpResId = R.raw.blank_ppt;
            break;
        }
        // Copied to a final local so the anonymous Thread can read it.
        final int rawId = tmpResId;
        
        new Thread() {
            public void run() {
                final LocalFile file = new LocalFile(parentDir, fileName);
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    file.createNewFile();
                    is = context.getResources().openRawResource(rawId);
                    os = new FileOutputStream(file);
                    IoUtil.copy(is, os);
                } catch (IOException e) {
                    e.printStackTrace();
                    
                    hideProgressDialog();
                    msgHandler.showToast(R.string.msg_newfile_failed);
                    return;
                } finally {
                    IoUtil.close(is);
                    IoUtil.close(os);
                }
                hideProgressDialog();
                
                // List updates and the editor launch run through msgHandler because this code runs
                // on the worker thread.
                msgHandler.post(new Runnable() {
                    public void run() {
                        FileListItem newItem = listView.updateFile(file);
                        listView.notifyDataSetChanged();
                        listView.setSelection(newItem);
                        
                        // Launch editor to edit the created file
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        intent.addCategory("com.tf.intent.category.DEFAULT");
                        String extension = FileUtils.getExtension(file.getName()); 
                        String mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
                        // The editor's MIME type comes from the extension of fileName, so the
                        // caller's name decides which app can edit the file.
                        intent.setDataAndType(Uri.fromFile(file), mimeType);
                        try {
                            startActivityForResult(intent, 8);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }
    
    /**
     * An existing name of either kind is refused before mkdir. mkdir creates only this one level
     * under the current directory.
     */
    public void createNewFolder(String folderName) {
        LocalFile parentDir = (LocalFile) listView.currentDir;
        final LocalFile folder = new LocalFile(parentDir, folderName);
        if (folder.exists()) {
            msgHandler.showToast(R.string.msg_exist_folder_name);
            return;
        }
        
        if (folder.mkdir()) {
            msgHandler.post(new Runnable() {
                public void run() {
                    listView.updateFile(folder);
                    listView.notifyDataSetChanged();
                }
            });
        } else {
            msgHandler.showToast(R.string.msg_newfolder_failed);
        }
    }
    
    public void delete(int position) {
        if (!checkValidFileItem(position)) return;
        final FileListItem item = listView.getItem(position);
        final LocalFile file = (LocalFile) item.file;
        
        // Deletion runs off the calling thread. A single file has its media store entry removed
        // only after it is really deleted. A directory goes through rmdirs, where any exception
        // marks the whole delete as failed.
        new Thread("Local Delete Directory") {
            public void run() {
                showProgressDialog(R.string.msg_processing);
                
                boolean success = true;
                if (!file.isDirectory()) {
                    success = file.delete();
                    if (success) MediaFileScanner.deleteMediaFile(context, file);
                } else {
                    try {
                        rmdirs(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                    }
                }
                hideProgressDialog();
                
                if (success) {
                    // The list entry is removed only on success. On failure the toast says so,
                    // even though rmdirs may already have removed part of the tree.
                    msgHandler.post(new Runnable() {
                        public void run() {
                            removeItem(item);
                            msgHandler.showToast(R.string.msg_delete_completed);
                        }
                    });
                } else {
                    msgHandler.showToast(R.string.msg_delete_failed);
                }
            }
        }.start();
    }

    public void downloadCanceled(TransferEvent event) {
    }

    public void downloadFailed(TransferEvent event, int errorCode) {
    }

    /**
     * Same rule as copyFinished: the entry is added only when the download's parent is the current
     * directory and the name is not listed yet.
     */
    public void downloadFinished(final TransferEvent te) {
        final IFile destDir = te.destFile.getParentIFile();
        if (!destDir.getPath().equals(listView.currentDir.getPath())) {
            return;
        }
        if (listView.containsFile(te.destFile.getName())) {
            return;
        }

        msgHandler.post(new Runnable() {
            public void run() {
                listView.updateFile(te.destFile);
                listView.notifyDataSetChanged();
            }
        });
    }

    public void downloadPrepared(TransferEvent event) {
    }

    public void downloadStarted(TransferEvent event) {
    }

    public void downloading(TransferEvent event) {
    }
    
    /**
     * Target of the chooser result for "move". It refuses a destination equal to the file's parent
     * path, and a destination inside the moved item, using the same trailing-slash test as copy.
     */
    public void move(int position, String destDir) {
        if (!checkValidFileItem(position)) return;
        File file = new File(destDir);
        if (!checkValidDirectory(file)) return;
        IFile srcFile = listView.getItem(position).file;
        if (srcFile.getParentIFile().getPath().equals(destDir)) {
            msgHandler.showToast(R.string.msg_same_directory);
            return;
        }
        if ((destDir + "/").startsWith(srcFile.getPath() + "/")) {
            msgHandler.showToast(R.string.msg_cannot_move);
            return;
        }
        LocalMoveController moveController = new LocalMoveController();
        moveController.addMoveListener(LocalFileActionAdapter.this);
        moveController.setDestDir(new LocalFile(file.getPath()));
        moveController.setFileItem(listView.getItem(position));
        moveController.start();
    }

    public void moveFailed(final FileItem item, int errorCode) {
        hideProgressDialog();
        msgHandler.showToast(R.string.msg_move_failed);
    }

    /**
     * Always drops the item from the visible list. item.file still holds the old path here, which
     * becomes the media store's "from" path.
     */
    public void moveFinished(final FileItem item, IFile destFile, IFile srcDir) {
        hideProgressDialog();
        msgHandler.showToast(R.string.msg_move_completed);
        removeItem(item);
        MediaFileScanner.updateMediaFilePath(context, item.file.getPath(), destFile.getPath());
    }

    public void moveStarted(final FileItem item) {
        showProgressDialog(R.string.msg_processing);
    }
    
    /**
     * Shows no menu for the up-to-directory entry or while the virtual root is listed. Ids: 1
     * open, 2 rename, 3 move, 4 copy, 5 delete, 6 upload, 7 cancel upload, 8 send, 9 properties,
     * 10 extract, 11 view, 12 edit; onMenuItemClick must use the same numbers.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (!checkValidFileItem(position)) return;
        LocalFileListItem item = (LocalFileListItem) listView.getItem(position);
        if (item.upToDirectory || listView.currentDir instanceof LocalVirtualRoot) {
            return;
        }
        
        IFile file = item.file;
        
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.headerview, null);
        ImageView iconImage = (ImageView) headerView.findViewById(R.id.header_image);
        iconImage.setImageDrawable(item.icon);
        TextView headerText = (TextView) headerView.findViewById(R.id.header_text);
        headerText.setText(item.name);
        menu.setHeaderView(headerView);
        
        // Taken from the display name, not from DRM data, so a DRM item's menu follows its stored
        // name.
        String extension = FileUtils.getExtension(item.name); 
        
        // Files get extract only for zip (any case), view and edit for supported types or open
        // otherwise, upload and send only when forwardable. Upload is swapped for cancel while
        // isUploading is true.
        if (!file.isDirectory()) {
            if (extension.equalsIgnoreCase("zip")) {
                menu.add(0, 10, 0, R.string.menu_extract);
            }
            if (ProductUtils.isSupportedExtension(extension)) {
                menu.add(0, 11, 0, R.string.menu_view);
                menu.add(0, 12, 0, R.string.menu_edit);
            } else {
                menu.add(0, 1, 0, R.string.menu_open);
            }
            if (forwardAvailable(item)) {
                if (item.isUploading) {
                    menu.add(0, 7, 0, R.string.menu_upload_cancel);
                } else {
                    menu.add(0, 6, 0, R.string.menu_upload);
                }
            }
            menu.add(0, 2, 0, R.string.menu_rename);
            menu.add(0, 3, 0, R.string.menu_move);
            menu.add(0, 4, 0, R.string.menu_copy);
            menu.add(0, 5, 0, R.string.menu_delete);
            if (forwardAvailable(item)) {
                menu.add(0, 8, 0, R.string.menu_send);
            }
            menu.add(0, 9, 0, R.string.menu_properties);
        } else {
            // Directories get no open or send. Upload is offered only when the tree holds no DRM
            // file.
            if (!FileUtil.containsDrmFile((File) file)) {
                if (item.isUploading) {
                    menu.add(0, 7, 0, R.string.menu_upload_cancel);
                } else {
                    menu.add(0, 6, 0, R.string.menu_upload);
                }
            }
            menu.add(0, 2, 0, R.string.menu_rename);
            menu.add(0, 5, 0, R.string.menu_delete);
            menu.add(0, 3, 0, R.string.menu_move);
            menu.add(0, 4, 0, R.string.menu_copy);
            menu.add(0, 9, 0, R.string.menu_properties);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Ids 1 and 11 both open for viewing; any id not listed still returns true.
     */
    public boolean onMenuItemClick(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = menuInfo.position;
        
        switch (item.getItemId()) {
        case 4:
            copy(position);
            return true;
        case 5:
            confirmDelete(position);
            return true;
        case 12:
            open(position, Intent.ACTION_EDIT);
            return true;
        case 10:
            extract(position);
            return true;
        case 3:
            move(position);
            return true;
        case 1:
            open(position, Intent.ACTION_VIEW);
            return true;
        case 9:
            showProperties(position);
            return true;
        case 2:
            rename(position);
            return true;
        case 8:
            send(position);
            return true;
        case 6:
            prepareUpload(position);
            return true;
        case 7:
            cancelUpload(position);
            return true;
        case 11:
            open(position, Intent.ACTION_VIEW);
            return true;
        }
        
        return true;
    }

    public void openFile(int position, View view) {
        open(position, Intent.ACTION_VIEW);
    }
    
    protected void rename(int position) {
        if (!checkValidFileItem(position)) return;
        super.rename(position);
    }
    
    /**
     * Does nothing when the name is unchanged. A clash is refused only when both are directories
     * or both are files, so a file and a folder with the same name go straight to renameTo.
     */
    public void rename(int position, String newName) {
        if (!checkValidFileItem(position)) return;
        
        FileListItem item = listView.getItem(position);
        LocalFile file = (LocalFile) item.file;
        
        if (item.name.equals(newName)) {
            return;
        }
        File newFile = new File(file.getParent(), newName);
        if (newFile.exists()) {
            if (file.isDirectory() && newFile.isDirectory()) {
                msgHandler.showToast(R.string.msg_exist_folder_name);
                return;
            } else if (file.isFile() && newFile.isFile()) {
                msgHandler.showToast(R.string.msg_exist_file_name);
                return;
            }
        }
        // On success the same list item is updated in place with a new file, name and icon, and
        // the list is re-sorted. On failure the directory is reloaded so the list matches the disk
        // again.
        if (file.renameTo(newFile)) {
            item.file = new LocalFile(newFile.getPath());
            item.name = newName;
            item.icon = listView.iconMap.getIcon(item.file);
            listView.sort();
            listView.notifyDataSetChanged();
            MediaFileScanner.updateMediaFilePath(context, file.getPath(), newFile.getPath());
        } else {
            listView.changeDirectory(listView.currentDir);
            msgHandler.showToast(R.string.msg_rename_failed);
        }
    }

    /**
     * Deletes depth first: the files in each directory, with their media store entries, then the
     * directory itself. It stops with an Exception at the first delete that fails, leaving what
     * was already removed deleted. A non-directory argument is deleted without a media store
     * update.
     */
    public void rmdirs(File dir) throws Exception {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    rmdirs(files[i]);
                } else {
                    File file = files[i];
                    if (!file.delete()) throw new Exception("delete failed");
                    MediaFileScanner.deleteMediaFile(context, file);
                }
            }
        }
        if (!dir.delete()) throw new Exception("delete failed");
    }
    
    public void upload(int position, String destDir) {
        if (!checkValidFileItem(position)) return;
        // The Wi-Fi lock taken here is released by the listener on cancel, on a failure with
        // continueTransfer false, or when the last file finishes.
        acquireWifiLock();
        LocalFileUploadListener listener = new LocalFileUploadListener();
        ActionHandler.getHandler("webtop").upload(listView.getItem(position), destDir, listener);
    }

    /**
     * Listener that shows upload information.
     */
    class LocalFileUploadListener implements UploadController.UploadListener {
        
        /**
         * Resets every progress and upload flag on the item, then sends message 2 to msgHandler,
         * as every callback here does after changing item fields.
         */
        public void uploadCanceled(TransferEvent event) {
            LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
            eventItem.showProgress = false;
            eventItem.showFileProgress = false;
            eventItem.isUploading = false;
            eventItem.cancelUpload = false;
            msgHandler.sendEmptyMessage(2);
            msgHandler.showToast(R.string.msg_upload_canceled);
            StaticUploadUpdater.getInstance().uploadCanceled(event);
            releaseWifiLock();
        }

        public void uploadFailed(TransferEvent event, int errorCode) {
            // When continueTransfer is set, the item keeps its uploading state and the Wi-Fi lock
            // stays held; the failure toast is shown either way. Error code 1 gets the
            // connection-refused text.
            if (!event.continueTransfer) {
                LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
                eventItem.showProgress = false;
                eventItem.showFileProgress = false;
                eventItem.isUploading = false;
                eventItem.cancelUpload = false;
                msgHandler.sendEmptyMessage(2);
                releaseWifiLock();
            }
            if (errorCode == 1) {
                msgHandler.showToast(R.string.msg_connection_refused);
            } else {
                msgHandler.showToast(R.string.msg_upload_failed);
            }
            StaticUploadUpdater.getInstance().uploadFailed(event, errorCode);
        }

        public void uploadFinished(TransferEvent event) {
            LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
            // For a folder this fires once per file. Only the last one resets the item and
            // releases the lock: with 3 files, only currentFileIndex 2 matches 2 + 1 == 3.
            if (event.totalFileCount == event.currentFileIndex + 1) {
                eventItem.showProgress = false;
                eventItem.showFileProgress = false;
                eventItem.isUploading = false;
                eventItem.cancelUpload = false;
                msgHandler.sendEmptyMessage(2);
                msgHandler.showToast(R.string.msg_upload_completed);
                releaseWifiLock();
            }
            StaticUploadUpdater.getInstance().uploadFinished(event);
        }

        public void uploadPrepared(TransferEvent event) {
            LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
            eventItem.showProgress = true;
            // Progress -1 is set while preparing, and uploadStarted sets it again for a source
            // whose size is 0 or less.
            eventItem.progress = -1;
            eventItem.isUploading = true;
            eventItem.cancelUpload = false;
            eventItem.progressMsg = getString(R.string.msg_upload_prepared);
            msgHandler.sendEmptyMessage(2);
            StaticUploadUpdater.getInstance().uploadPrepared(event);
        }

        public void uploadStarted(TransferEvent event) {
            LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
            long totalSize = event.srcFile.getSize();
            // For a folder the item shows a file counter such as "name (2/5)" for currentFileIndex
            // 1 of 5. totalSize is forced to 100 so the byte bar restarts at 0 for each file.
            if (eventItem.file.isDirectory()) {
                eventItem.maxFileProgress = event.totalFileCount;
                eventItem.fileProgress = event.currentFileIndex + 1;
                eventItem.showFileProgress = true;
                eventItem.fileProgressMsg = event.srcFile.getName() + " ("
                        + (event.currentFileIndex + 1) + "/" + event.totalFileCount + ")";
                totalSize = 100;
            }
            eventItem.showProgress = true;
            eventItem.progress = totalSize > 0 ? 0 : -1;
            eventItem.progressMsg = getString(R.string.msg_uploading);
            eventItem.isUploading = true;
            eventItem.cancelUpload = false;
            msgHandler.sendEmptyMessage(2);
            StaticUploadUpdater.getInstance().uploadStarted(event);
        }

        public void uploading(TransferEvent event) {
            LocalFileListItem eventItem = (LocalFileListItem)event.getSource();
            // A directory source jumps straight to 100%, as there is no byte count to divide by.
            if (event.srcFile.isDirectory()) {
                eventItem.progress = 100;
                eventItem.progressMsg = getString(R.string.msg_uploading) + "100%";
                msgHandler.sendEmptyMessage(2);
            } else {
                long totalSize = event.srcFile.getSize();
                // Percentage of bytes sent: 250 of 1000 gives 25. Message 2 is sent only when the
                // integer value changes, so 251 bytes sends nothing new.
                int progress = (int) ((((float) event.progress) / totalSize) * 100);
                if (eventItem.progress != progress) {
                    eventItem.progress = progress;
                    eventItem.progressMsg = getString(R.string.msg_uploading) + progress + "%";
                    msgHandler.sendEmptyMessage(2);
                }
            }
            eventItem.isUploading = true;
            StaticUploadUpdater.getInstance().uploading(event);
        }
    }
}
