/*
 * Document session backed by an Android ContentResolver. Each path is parsed as a Uri and opened
 * as a read-only binary through IntentUtils. The session base directory is a cache directory
 * derived from the Uri passed to the constructor.
 */
package com.tf.thinkdroid.common.app;

import android.content.ContentResolver;
import android.net.Uri;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

public class AndroidDocumentSession extends DocumentSession {
	private ContentResolver uriResolver = null;
	private Uri uriObj = null;
	public AndroidDocumentSession(String sessionBaseDir, ContentResolver resolver)
	{
		super(sessionBaseDir);
		uriResolver = resolver;
		uriObj = Uri.parse(sessionBaseDir);
	}

	@Override
	protected RoBinary createBinary(String path)
	{
		return IntentUtils.getRoBinary(uriResolver, Uri.parse(path), this);
	}

	@Override
	public String getSessionBaseDir()
	{
	    return FileUtils.getCacheBaseDirFor(uriResolver, uriObj);
	}
}
