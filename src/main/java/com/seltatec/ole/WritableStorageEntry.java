package com.seltatec.ole;

import com.seltatec.io.RoBinary;

/**
 * A storage that streams and storages can be added to.
 */
public interface WritableStorageEntry extends StorageEntry {

	void setCLSID(ClassID clsid);

	void addStreamEntry(String name, RoBinary data);

	WritableStorageEntry addStorageEntry(String name, ClassID clsid);
}
