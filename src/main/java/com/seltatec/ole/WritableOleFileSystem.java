package com.seltatec.ole;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An OLE file system built in memory; its root is a WritableStorageEntry.
 */
public interface WritableOleFileSystem extends OleFileSystem {

	void writeTo(OutputStream out) throws IOException;
}
