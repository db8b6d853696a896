package com.tf.thinkdroid.common.app;

import com.tf.thinkdroid.common.util.FileUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.File;

/**
 * The session used when a caller has none: its binaries are plain files, and its scratch files go
 * to the hidden fallback folder on external storage, which the manager empties at start.
 */
public class AndroidFallbackSession extends DocumentSession {

	public AndroidFallbackSession() {
		super("fallback");
	}

	@Override
	protected RoBinary createBinary(String path) {
		return RoBinary.createFileRoBinary(new File(path));
	}

	@Override
	public String getSessionBaseDir() {
		return FileUtils.getExtDir() + ".seltatec/fallback";
	}
}
