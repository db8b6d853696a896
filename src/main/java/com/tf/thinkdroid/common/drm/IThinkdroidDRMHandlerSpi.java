/*
 * Extends the DRM handler service interface with Android calls that check whether the agent is
 * installed and run it for a result.
 */
package com.tf.thinkdroid.common.drm;

import android.app.Activity;
import android.content.Context;

import com.tf.common.drm.IDRMHandlerSpi;

public interface IThinkdroidDRMHandlerSpi extends IDRMHandlerSpi {
    public boolean isAgentInstalled(Context context);
    public void runAgent(Activity activity, int requestCode);
}
