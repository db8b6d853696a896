/*
 * Handles per-file actions on the Google Docs list, on top of OnlineFileActionAdapter. It builds
 * the long-press context menu, opens documents in a browser with the session token added to the
 * address, and shows a properties screen. Copy, move, rename and new folder only show a
 * not-implemented message. Deletes and not-found errors also remove the file from
 * GoogleFileSystemView's cached listing, so the cached listing stays the same as the server's.
 */
package com.tf.thinkdroid.manager.online.google;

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

import com.tf.gdata.client.GoogleAuthTokenFactory;
import com.tf.gdata.client.GoogleService;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileItem;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListItem;
import com.tf.thinkdroid.samsung.R;

import java.util.Date;

public class GoogleFileActionAdapter extends OnlineFileActionAdapter {

	public GoogleFileActionAdapter(Context context, ActionHandler handler) {
		super(context, handler);
	}

	@Override
	protected void copy(int index) {
		msgHandler.showToast(R.string.msg_not_implemented);
	}

	@Override
	public void createNewFolder(String fileName) {
		msgHandler.showToast(R.string.msg_not_implemented);
	}

	@Override
	public void deleteFinished(FileItem file) {
		// Without this removal, a later listing served from the cache would show the deleted file
		// again.
		super.deleteFinished(file);
		((GoogleFileSystemView) listView.fsv).removeCacheFile(file.file);
	}

	@Override
	public void downloading(TransferEvent event) {
		// Progress updates during a download are ignored for this back end.
		return;
	}

	@Override
	protected void errorNotFound(FileItem file) {
		super.errorNotFound(file);

		((GoogleFileSystemView) listView.fsv).removeCacheFile(file.file);
	}

	@Override
	protected String getTAG() {
		return "google";
	}

	@Override
	protected void move(int index) {
		msgHandler.showToast(R.string.msg_not_implemented);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		OnlineFileListItem file = (OnlineFileListItem) listView.getItem(info.position);
		
        // Set an image and text to context menu header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.headerview, null);
        ((ImageView)headerView.findViewById(R.id.header_image)).setImageDrawable(file.icon);
        ((TextView)headerView.findViewById(R.id.header_text)).setText(file.name);
        menu.setHeaderView(headerView);
        
		IFile fileinfo = file.file;

		// Directories get only the header here, and then whatever the superclass adds.
		if (!fileinfo.isDirectory()) {
			String ext = FileUtils.getExtension(fileinfo.getName());

			// PDF has no open address in openUrlMap, so the open item (id 11) is left out for PDF
			// files.
			if (!ext.equalsIgnoreCase("pdf")) {
				menu.add(0, 11, 0, R.string.menu_open);
			}
			// Shows cancel (id 7) while a download is running and download (id 1) otherwise. Only
			// id 11 is handled in this class; all other ids go to the superclass in
			// onMenuItemClick.
			if (file.isDownloading) {
				menu.add(0, 7, 0,
						R.string.menu_download_cancel);
			} else {
				menu.add(0, 1, 0, R.string.menu_download);
			}
			menu.add(0, 5, 0, R.string.menu_delete);
			menu.add(0, 6, 0, R.string.menu_properties);
		}
		super.onCreateContextMenu(menu, view, menuInfo);
	}

	/**
	 * Example: resource id "document:abc" gives the open address for "document", then "=abc", then
	 * "&auth=" followed by the token. A resource id without ':' throws IllegalStateException. The
	 * cast to UserToken assumes a login has already stored a token in the chosen service.
	 */
	private void open(int index) {
		String resourceId = ((GoogleFile) listView.getItem(index).file)
				.getPath();
		int idx = resourceId.indexOf(':');
		if (idx < 0) {
			throw new IllegalStateException("invalid resourcd id: " + resourceId);
		}
		String docType = resourceId.substring(0, idx);
		String openUrl = GoogleActionHandler.openUrlMap.get(docType)
				+ "=" + resourceId.substring(idx + 1);

		// presentations are opened with the spreadsheet service's token
		GoogleService gdataService;
		if (docType.equals("presentation")) {
			gdataService = ((GoogleActionHandler) actionHandler)
					.getSpreadsheetService();
		} else {
			gdataService = ((GoogleActionHandler) actionHandler)
					.getDocsService();
		}
		GoogleAuthTokenFactory.UserToken userToken = (GoogleAuthTokenFactory.UserToken) gdataService
				.getAuthTokenFactory().getAuthToken();
		openUrl += "&auth=" + userToken.getValue();

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(openUrl));

		startActivity(intent, getString(R.string.menu_open));
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		int index = info.position;
		boolean handled = false;
		switch (item.getItemId()) {
		case 11:
			open(index);
			handled = true;
			break;
		default:
			handled = super.onMenuItemClick(item);
			break;
		}
		return handled;
	}

	@Override
	protected void rename(int index) {
		msgHandler.showToast(R.string.msg_not_implemented);
	}

	@Override
	public void rename(int index, String newName) {
		msgHandler.showToast(R.string.msg_not_implemented);
	}

	/**
	 * Passes the name, author and formatted modification time to whichever activity handles the
	 * custom properties action.
	 */
	@Override
	protected void showProperties(int index) {
		IFile file = listView.getItem(index).file;
		GoogleFile gdataFile = (GoogleFile) file;
		Intent intent = new Intent();
		intent.setAction("com.tf.intent.action.VIEW_PROPERTIES");

		String authorsStr = gdataFile.getAuthor();

		intent.putExtra("filename", file.getName());
		intent.putExtra("authors", authorsStr);
		
		long lastModified = file.getLastModifiedLong(); 
		// The modification time is left out when it is not positive, so no date near the epoch
		// start is shown.
		if(lastModified > 0) {
			Date lastModifiedDate = new Date(lastModified);
			String strLastModifiedDate = FileUtil.formatDateAndTime(context, lastModifiedDate);
			intent.putExtra("lastmodified", strLastModifiedDate);
		}
		
		startActivity(intent, getString(R.string.fileproperties));
	}
}
