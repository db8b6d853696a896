/*
 * Adapts a FastOleFileSystem to the OleFileSystem interface for file-backed binaries. The
 * constructor accepts only FileRoBinary roots; for files above 2 MiB it first opens and closes a
 * content URI on this app's ".ole" authority, built from the file path, and then builds the peer.
 * Both interface methods forward to that peer.
 */
package com.tf.thinkdroid.common.ole;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.tf.fastole.FastOleFileSystem;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.PropertySet;
import com.seltatec.ole.StorageEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SmartOleFileSystem implements OleFileSystem {
	
	private FastOleFileSystem peer;
	
	public SmartOleFileSystem(RoBinary root, DocumentSession session, Context context) {
		peer = null;
		if (!(root instanceof FileRoBinary)) {
			throw new RuntimeException("Sorry SmartOleFileSystem only supports FileRoBinary");
		}
		
		final FileRoBinary binary = (FileRoBinary) root;
		File file = binary.getFile();
		
		// 2*1024*1024 is 2,097,152 bytes; a file of exactly that size skips the content-resolver
		// step.
		if (binary.getSize() > 2*1024*1024) {
			final String authority = getAuthority(context);
			final String cachingUri = "content://" + authority + "/" + Uri.encode(file.getPath());
			ContentResolver contentResolver = context.getContentResolver();
			try {
				// The stream is closed at once with nothing read; an IOException here is only
				// printed, and the peer is still created below.
				contentResolver.openInputStream(Uri.parse(cachingUri)).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			peer = new FastOleFileSystem((FileRoBinary) root, session);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	private static String getAuthority(Context context) {
		return context.getApplicationContext().getPackageName() + ".ole";
	}
	
	@Override
	public PropertySet createPropertySet(InputStream stream) {
		return peer.createPropertySet(stream);
	}
	
	@Override
	public StorageEntry getRoot() {
		return peer.getRoot();
	}
}
