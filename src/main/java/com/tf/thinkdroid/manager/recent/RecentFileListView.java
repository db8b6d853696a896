/*
 * Lists recent documents as local files and fills itself asynchronously. createFileSystemView
 * registers the view as a listener of a LocalFileSystemView, and listings arrive through
 * listFilesFinished. That method builds the items on the calling thread, adding an up item when
 * the view is below ROOT_DIR and then one per file. It then posts a Runnable through the message
 * handler that clears the list, adds the items or shows the empty view, and refreshes. The filter
 * hides hidden files unless the preference allows them, and thumbnails come from a thumbnail.png
 * in each file's cache directory.
 */
package com.tf.thinkdroid.manager.recent;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.tf.thinkdroid.common.app.ManagerPreferences;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerEnvironment;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.action.ListFilesController;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileListItem;
import com.tf.thinkdroid.manager.local.LocalFileSystemView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 最近使ったドキュメントのリスト。
 */
public class RecentFileListView extends FileListView implements ListFilesController.ListFilesListener {

	private MessageHandler msgHandler;
	
	public RecentFileListView (Context context, MessageHandler msgHandler) {
		super(context);
		
		this.msgHandler = msgHandler;
	}

	@Override
	public final FileListItem createFileListItem() {
		return new LocalFileListItem();
	}

	@Override
	public final FileListItem createFileItem(IFile file) {
		// The cast holds because createFileListItem returns a LocalFileListItem.
		LocalFileListItem flitem = (LocalFileListItem)super.createFileItem(file);
		if(flitem.file.isDirectory()) {
		}
			
		return flitem;
	}

	@Override
	protected final IFileFilter getFileFilter() {
		return new IFileFilter() {
			@Override
			public boolean accept(IFile file) {
				// Casts each file to LocalFile, so the file system must deliver LocalFile
				// instances.
				LocalFile lf = (LocalFile)file;
				return showFile(lf);
			}
		};
	}

	@Override
	public final void showEmptyView() {
		super.showEmptyView();
		TextView message = (TextView)getEmptyView().findViewById(2131362119);
		// Sdカードがない場合は
		if (!ManagerUtils.isSdPresent()) {
			message.setText(2131165409);
		} else {	// Sdカードがある場合は
			message.setText(2131165406);
		}
	}

	@Override
	protected final IFile createRootDir() {
		return ManagerEnvironment.getRecentRootFile(getContext());
	}


	@Override
	public final void listFilesStarted() {
	}


	@Override
	protected final IFileSystemView createFileSystemView() {
		LocalFileSystemView fsv =new LocalFileSystemView();
		// Registering here routes finished and failed listings to this view's callbacks.
		fsv.listeners.add(this);
		return fsv;
	}


	/**
	 * A file is hidden if the file reports it or ManagerUtils flags its path; the preference
	 * overrides this, so a hidden file is shown only when showHiddenFiles is true.
	 */
	private boolean showFile(LocalFile file) {
		boolean isHidden = false;
		if(file.isHidden() || ManagerUtils.isHiddenFile(file.getPath())) {
			isHidden = true;
		}

		return (ManagerPreferences.getInstance(getContext()).showHiddenFiles() || !isHidden);
	}


	public final void listFilesFinished(ArrayList<IFile> fileList) {
		final RecentFileListView fileListView = this;
		final ArrayList<FileListItem> items = new ArrayList<FileListItem>();
		// Paths are compared as strings, so the up item is left out only at the exact ROOT_DIR
		// path.
		if(!currentDir.getPath().equals(ROOT_DIR.getPath())) {
			FileListItem item = createUpDirectoryItem(currentDir);
			items.add(item);
		}
		// A null list is treated like an empty one.
		if(fileList != null) {
			for(int cnt = 0; cnt < fileList.size(); cnt++) {
				FileListItem item = createFileItem(fileList.get(cnt));
				items.add(item);
			}
		}

		/**
		 *非同期にUIスレッド上で実行する
		 */
		msgHandler.post(new Runnable() {
			public void run() {
				fileListView.clear();

				// An empty list, meaning root with no files, shows the empty view instead of
				// items.
				if (items.size() <= 0) {
					fileListView.showEmptyView();
				} else {
					for(FileListItem item: items) {
						fileListView.addItem(item);
					}
				}

				fileListView.notifyDataSetChanged();
				fileListView.requestFocus();
			}
		});

	}

	/**
	 * Failures are ignored, and the list keeps its previous contents.
	 */
	public final void listFilesFailed(int error) {
		// 失敗した場合
		// No further implementation

	}

	@Override
	protected final Bitmap getThumbnail(IFile file) {
		Bitmap thumbnail = null;
		Context context = this.getContext();
		// The cast requires the IFile to be a java.io.File.
		Uri uri = Uri.fromFile((File) file);
		String thumbBasePath = FileUtils.getCacheBaseDirFor(context.getContentResolver(), uri);
		File thumb = new File(thumbBasePath, "thumbnail.png");
		// If there is no thumbnail.png, or opening or decoding it fails, the method returns null.
		if(thumb.exists()) {
			Uri thumbUri = Uri.fromFile(thumb);
			ContentResolver cr = context.getContentResolver();
			InputStream is = null;
			try {
				is = cr.openInputStream(thumbUri);
				thumbnail = BitmapFactory.decodeStream(is);
				is.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return thumbnail;
	}

}
