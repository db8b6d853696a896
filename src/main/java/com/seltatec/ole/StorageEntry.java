package com.seltatec.ole;

/**
 * A storage: a directory of streams and storages.
 */
public interface StorageEntry extends Entry {

	/**
	 * @return the child of that name, or null
	 */
	Entry getEntry(String name);

	/**
	 * Names of the direct children.
	 */
	String[] getEntryNames();

	ClassID getCLSID();

	/**
	 * Reads the property set stream of that name with the given file system.
	 * 
	 * @return null when there is no such stream
	 */
	PropertySet getPropertySet(OleFileSystem ole, String name);
}
