/*
 * Refreshes one thumbnail in a file list when the save-thumbnail broadcast arrives. It acts only
 * if the saved file's parent directory is the list's current directory and the list holds an item
 * for that path; the bitmap is loaded through the content resolver, stored on the item, and a list
 * refresh is posted to the view's UI thread.
 */
package com.tf.thinkdroid.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;

import java.io.File;

public class ThumbnailReceiver extends BroadcastReceiver {

	/** リストビュー */
	FileListView listView;

	/**
	 * レシーバーを構築する。
	 * @param listView	更新するリストビュー。
	 */
	public ThumbnailReceiver(FileListView listView) {
		this.listView = listView;
	}

	/**
	 * 「サムネイルのインテント」を受け取った時に呼ばれる。
	 * リストビューを更新する。
	 */
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.tf.intent.action.SAVE_THUMBNAIL")) {
			Uri saveUri = intent.getData();
			String saveFile = saveUri.getPath();
			File sf = new File(saveFile);
			// 「現在表示中のディレクトリで作成されたサムネイル」かチェックする
			if(listView.currentDir.getPath().equals(sf.getParent())) {
				FileListItem item = listView.findItem(saveFile);
				if(item != null) {
					ContentResolver cr = context.getContentResolver();
					Bitmap bitmap = ThumbnailUtils.getThumbnail(cr, saveUri);
					if(bitmap != null) {
						// The item changes on the receiver's thread, and only the redraw is
						// posted.
						item.thumbnail = bitmap;
						listView.post(new Runnable() {
							public void run() {
								/**
								 * UIスレッド上で実行されるので、リストを更新できる
								 */
								listView.notifyDataSetChanged();
							}
						});
					}
				}
			}
		}
	}
}
