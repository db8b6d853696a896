/*
 * Plugs AndroidWMF into AndroidMetaImageManager: its createWMF override builds the player from the
 * stream, forwarding async as AndroidWMF's isDataExists argument and passing bClipboard through
 * unchanged.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.view.View;

import com.tf.common.imageutil.mf.WMF;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * @see com.tf.common.imageutil.reader.MetaImageManager
 *
 */
public class AndroidWMFManager extends AndroidMetaImageManager {

	public AndroidWMFManager(RoBinary binary, int type, View view, boolean bAsync) {
		super(binary, type, view, bAsync);
	}

	@Override
	protected WMF createWMF(InputStream stream, boolean async, boolean bClipboard) throws IOException {
		return new AndroidWMF(stream, async, bClipboard);
	}
	
}
