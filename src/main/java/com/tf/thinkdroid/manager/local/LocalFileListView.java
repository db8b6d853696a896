/*
 * Shows a local directory as a list. changeDirectory checks that the target exists, falls back to
 * the root when it does not, and saves each successful target as the working directory. Listing
 * results come from a LocalFileSystemView that has this view as its listener; listFilesFinished
 * posts them to the actor's message handler, which rebuilds the items. Below the root, the rebuilt
 * list gets an up-directory row and a path toast; an empty root shows the empty view. Items are
 * LocalFileListItem objects, and thumbnails are read from a cache directory derived from each
 * file's URI.
 */
package com.tf.thinkdroid.manager.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LocalFileListView extends FileListView implements ListFilesController.ListFilesListener {

    class DocumentOnlyFileListAdpater extends FileListView.FileListAdapter {
        protected DocumentOnlyFileListAdpater() {
            super((Context) null);
        }
    }

    public LocalFileListView(Context context) {
        super(context);
        FileUtil.initHiddenFileRules(context);
    }

    private void checkDrm(LocalFileListItem item) {
        // DRM checking is not performed
        if (item.file.isDirectory()) {
        }
    }

    @Override
    public void changeDirectory(IFile file) {
        // A path that matches the root, ignoring case, is swapped for the ROOT_DIR instance, so
        // the identity check below recognizes it.
        if (file.getPath().equalsIgnoreCase(ROOT_DIR.getPath())) {
            file = ROOT_DIR;
        }

        // Every IFile passed here must be a LocalFile for this cast.
        if (!((LocalFile) file).exists()) {
            String message = String.format(getString(R.string.msg_file_not_found), file.getName());
            actor.msgHandler.showToast(message);

            // A missing directory falls back to the root once. If the root itself is missing, only
            // the toast is shown, which ends the recursion.
            if (file != ROOT_DIR) {
                changeDirectory(ROOT_DIR);
            }
        } else {
            super.changeDirectory(file);
            Preferences pref = Preferences.getInstance(getContext());
            // Saved only after a successful change.
            pref.setLocalWorkingDirectory(file.getPath());
        }
    }

    @Override
    protected FileActionAdapter createFileActionAdapter() {
        return new LocalFileActionAdapter(getContext());
    }

    @Override
    public FileListItem createFileItem(IFile file) {

        // The cast holds only if the base item comes from createFileListItem, which is overridden
        // below to return a LocalFileListItem.
        LocalFileListItem item = (LocalFileListItem) super.createFileItem(file);
        checkDrm(item);
        return item;
    }

    @Override
    protected FileListView.FileListAdapter createFileListAdapter() {
        return super.createFileListAdapter();
    }

    @Override
    public FileListItem createFileListItem() {
        return new LocalFileListItem();
    }

    @Override
    protected IFileSystemView createFileSystemView() {
        LocalFileSystemView fileSistemView = new LocalFileSystemView();
        // Registers this view so the listing callbacks below are received; LocalActivity.onDestroy
        // removes it when finishing.
        fileSistemView.addListFilesListener(this);
        return fileSistemView;
    }

    @Override
    protected IFile createRootDir() {
        return ManagerEnvironment.getLocalRootFile();
    }

    @Override
    protected IFileFilter getFileFilter() {
        return null;
    }

    @Override
    protected String getTAG() {
        return "local";
    }

    @Override
    protected Bitmap getThumbnail(IFile file) {
        Context context = getContext();
        // The cast requires a java.io.File, as LocalFile is.
        Uri uri = Uri.fromFile((File) file);

        String cacheBaseDir = FileUtils.getCacheBaseDirFor(context.getContentResolver(), uri);

        // The thumbnail is thumbnail.png inside the cache directory that FileUtils derives from
        // the file's URI. When it is absent or cannot be read, null is returned.
        File thumbnail = new File(cacheBaseDir, "thumbnail.png");

        Bitmap thumbnailImage = null;
        if (thumbnail.exists()) {
            Uri thumbnailUri = Uri.fromFile(thumbnail);

            try {
                InputStream in = context.getContentResolver().openInputStream(thumbnailUri);
                thumbnailImage = BitmapFactory.decodeStream(in);
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return thumbnailImage;
    }

    /**
     * Listing errors change nothing; the items already displayed stay.
     */
    @Override
    public void listFilesFailed(int error) {
    }

    @Override
    public void listFilesFinished(final ArrayList<IFile> list) {
        // The rebuild is posted to the actor's message handler and runs wherever that handler
        // runs.
        actor.msgHandler.post(new Runnable() {
            @Override
            public void run() {
                clearDataSet();
                notifyDataSetChanged();

                // Paths are compared exactly here, so a case-only difference from the root counts
                // as not the root, unlike the ignore-case check in changeDirectory.
                boolean isNotRoot = !currentDir.getPath().equals(ROOT_DIR.getPath());

                // whether the current path is shown as a toast
                boolean showPath = false;
                if (isNotRoot) {
                    // Below the root, an up-directory row goes to position 0, and the path is
                    // toasted even for an empty folder.
                    FileListItem up = createUpDirectoryItem(currentDir);
                    insertItem(up, 0);
                    showPath = true;
                } else {
                    // At the root, a null or empty list shows the empty view without a toast.
                    if (list == null || list.size() < 1) {
                        showEmptyView();
                    } else {
                        showPath = true;
                    }
                }

                boolean isForeground = true;
                // A toast appears only while the hosting ManagerActivity is in the foreground; any
                // other context counts as foreground.
                if (listView.getContext() instanceof ManagerActivity) {
                    isForeground = ((ManagerActivity) listView.getContext()).isForeground();
                }
                if (showPath && isForeground) {
                    actor.msgHandler.showToast(currentDir.getPath());
                }

                // The new entries are added after the up-directory row, which was inserted first.
                updateList(list);
                notifyDataSetChanged();
                requestFocus();
            }
        });
    }

    @Override
    public void listFilesStarted() {

    }
}
