package com.seltatec.ole;

public interface Entry {

	/**
	 * Get the name of the current entry.
	 * 
	 * @return The name of the current entry.
	 */
	String getName();

	/**
	 * Check whether current entry is stream or not.
	 * 
	 * @return true if current entry is stream, false otherwise.
	 */
	boolean isStream();

	/**
	 * A class nested in an interface is implicitly public and static; this one has no members.
	 */
	class Util {

	}

}
