/*
 * Refreshes one row of the local file list when a thumbnail has been saved for a file. It first
 * checks that the file sits in the folder the list is showing, then loads the bitmap through
 * ThumbnailUtils, stores it on the matching item and asks the list's handler to redraw.
 */
package com.tf.thinkdroid.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.manager.local.LocalFileListView;

import java.io.File;
import java.io.FileNotFoundException;

public class ThumbnailReceiver extends BroadcastReceiver{
    private LocalFileListView listView;
    
    public ThumbnailReceiver(LocalFileListView listView){
    	this.listView = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(intent.getAction().equals("com.tf.intent.action.SAVE_THUMBNAIL")) {
        	Uri uri = intent.getData();
        	String filePath = uri.getPath(); //just local file path
        	
        	File thumbnailFile = new File(filePath);
        	// Plain string comparison: a file in another folder is skipped, and so is the same
        	// folder written in a different form.
        	if(listView.currentDir.getPath().equals(thumbnailFile.getParent())){
        		FileListItem item = listView.findItem(filePath);
        		if(item == null) return;
        		
        		// set a new thumbnail to the file item
        		Bitmap thumbnail = null;
				// On FileNotFoundException the item keeps its old thumbnail and no redraw message
				// is sent.
				try {
					thumbnail = ThumbnailUtils.getThumbnail(context.getContentResolver(), uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}
        		item.thumbnail = thumbnail;
        		// show the thumbnail item
        		listView.actor.msgHandler.sendEmptyMessage(2);
        	}
        }
    }

}
