/*
 * Creates AndroidRenderers bound to a Canvas and hands each one the factory's antialiasing flag.
 * Also reports a density derived from the configured DPI.
 */
package com.tf.thinkdroid.renderer;

import android.graphics.Canvas;

import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.RendererFactory;
import com.tf.thinkdroid.common.app.TFConfiguration;

public class AndroidRendererFactory implements RendererFactory {

	private boolean mAntialiasing = false;
	
	private float mDensity = 0.0f;
	
	@Override
	public float getDensity() {
		// Zero marks the density as not yet computed. 160 DPI is the baseline, so a DPI of 240
		// gives 1.5.
		if(mDensity == 0.0f) {
			mDensity = TFConfiguration.DPI / 160.0f;
		}
		return mDensity;
	}
	
	public boolean isAntialiasing() {
		return mAntialiasing;
	}

	public Attr newAttr() {
		return new AndroidAttr();
	}

	public Renderer newRenderer(Object context) {
		// Only a Canvas is accepted as the drawing context.
		if (!(context instanceof Canvas)) {
			throw new IllegalArgumentException();
		}

		Renderer returnObject = new AndroidRenderer((Canvas) context);
		returnObject.setAntialiasing(isAntialiasing());
		return returnObject;
	}

	@Override
	public void setAntialiasing(boolean antialiasing) {
		this.mAntialiasing = antialiasing;
		
	}

}
