/*
 * Wraps an IThinkdroidDRMHandlerSpi in a DRMHandler singleton. The private factory loads the
 * implementation class by name through reflection. The agent methods cast the stored service back
 * to the Android interface and delegate to it.
 */
package com.tf.thinkdroid.common.drm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tf.common.drm.DRMHandler;

/**
 * DRM Handling Class for Thinkdroid
 *
 */
public class ThinkdroidDRMHandler extends DRMHandler {

    private ThinkdroidDRMHandler(IThinkdroidDRMHandlerSpi spi) {
        super(spi);
    }
    
    public static final ThinkdroidDRMHandler getInstance() {
    	return "".equals("") ? null : getInstance("");
    }

    /**
     * instance and failed are not declared here, so they come from DRMHandler. Double-checked
     * locking creates the handler at most once, and a failure is remembered so reflection is not
     * retried.
     */
    private static ThinkdroidDRMHandler getInstance(String implClassName) {
    	if (instance == null && !failed) {
    		synchronized (ThinkdroidDRMHandler.class) {
    			if (instance == null) {
    				try {
    					Class<?> implClazz = Class.forName(implClassName);
    					// The class needs a public no-argument constructor and must implement
    					// IThinkdroidDRMHandlerSpi; otherwise the resulting exception is caught
    					// below.
    					IThinkdroidDRMHandlerSpi impl = (IThinkdroidDRMHandlerSpi)implClazz.newInstance();
    					instance = new ThinkdroidDRMHandler(impl);
    				} catch (Throwable th) {
    					Log.e("Thinkdroid", "ThinkdroidDRMHandler init failed !", th);
    					// Once set, the outer check skips creation and the method returns whatever
    					// instance holds.
    					failed = true;
    				}
    			}
    		}
    	}
	    return (ThinkdroidDRMHandler) instance;
    }

	public final boolean isAgentInstalled(Context context) {
		// The cast holds because the only constructor accepts an IThinkdroidDRMHandlerSpi and
		// passes it to super.
		return ((IThinkdroidDRMHandlerSpi) super.getDRMHandlerSpi()).isAgentInstalled(context);
	}
	
	public final void runAgent(Activity activity, int requestCode) {
		((IThinkdroidDRMHandlerSpi) super.getDRMHandlerSpi()).runAgent(activity, requestCode);
	}
	
}
