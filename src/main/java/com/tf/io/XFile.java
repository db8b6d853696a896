package com.tf.io;

import java.io.File;

/**
 * A file given by its path, opened through XFUtil.
 */
public class XFile extends File {

	public XFile(String path) {
		super(path);
	}
}
