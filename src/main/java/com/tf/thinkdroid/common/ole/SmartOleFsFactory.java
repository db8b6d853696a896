package com.tf.thinkdroid.common.ole;

import android.content.Context;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;

import java.io.IOException;

/**
 * Opens file-backed OLE files with SmartOleFileSystem, which lets the OLE provider pre-cache large
 * ones; any other binary is opened the default way.
 */
public class SmartOleFsFactory extends OleFileSystemFactory {
	private final Context context;

	public SmartOleFsFactory(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	@Override
	public OleFileSystem openFileSystem(RoBinary binary, DocumentSession session) throws IOException {
		if (binary instanceof FileRoBinary) {
			return new SmartOleFileSystem(binary, session, context);
		}
		return super.openFileSystem(binary, session);
	}
}
