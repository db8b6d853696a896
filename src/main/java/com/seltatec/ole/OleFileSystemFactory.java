package com.seltatec.ole;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.fastole.FastOleFileSystem;

import java.io.IOException;

/**
 * Opens OLE files. The shared factory can be replaced by the host; by default it reads with
 * FastOleFileSystem.
 */
public class OleFileSystemFactory {

	private static OleFileSystemFactory shared = new OleFileSystemFactory();

	public static OleFileSystemFactory getShared() {
		return shared;
	}

	public static void setShared(OleFileSystemFactory factory) {
		shared = factory;
	}

	public OleFileSystem openFileSystem(RoBinary binary, DocumentSession session) throws IOException {
		return new FastOleFileSystem(binary, session);
	}
}
