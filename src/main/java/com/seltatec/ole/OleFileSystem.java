package com.seltatec.ole;

public interface OleFileSystem {

	/**
	 * Get the root entry of the ole file system.
	 * 
	 * @return The root entry of the ole file system.
	 */
	StorageEntry getRoot();

	/**
	 * Stream reading, closing and null handling are left to each implementation.
	 */
	PropertySet createPropertySet(java.io.InputStream stream);
}
