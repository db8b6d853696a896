/*
 * Plugs AndroidEMF into AndroidMetaImageManager: its createEMF override builds the player from the
 * stream and passes the async flag as AndroidEMF's gray argument.
 */
package com.tf.thinkdroid.common.imageutil.mf;

import android.view.View;

import com.tf.common.imageutil.mf.EMF;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

/**
 * @see com.tf.common.imageutil.mf.EMF
 *
 */
public class AndroidEMFManager extends AndroidMetaImageManager {

	public AndroidEMFManager(RoBinary binary, int type, View view, boolean bAsync) {
		super(binary, type, view, bAsync);
	}

	@Override
	protected EMF createEMF(InputStream stream, boolean async) throws IOException {
		return new AndroidEMF(stream, async);
	}

	
}
