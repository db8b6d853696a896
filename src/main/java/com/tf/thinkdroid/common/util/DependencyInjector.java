/*
 * Runs one-time process setup in a fixed order: it gives TFToolkit a screen dpi, installs the
 * Android fallback document session and sets a shared OLE file-system factory. ensureInit runs the
 * three steps only while the static flag is false. The flag is set after all three steps, so if a
 * step throws, the next call runs every step again.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.view.WindowManager;

import com.tf.common.awt.TFToolkit;
import com.tf.thinkdroid.common.app.AndroidFallbackSession;
import com.tf.thinkdroid.common.ole.SmartOleFsFactory;
import com.tf.thinkdroid.common.system.DisplayInfo;
import com.seltatec.io.DocumentSession;
import com.seltatec.ole.OleFileSystemFactory;

public class DependencyInjector {

    public static void ensureInit(Context context) {
        if (!initialized) {
            initScreenResolution(context);
            initFallbackSession();
            initOleFsFactory(context);
            initialized = true;
        }
    }

    private static void initFallbackSession() {
        DocumentSession.setFallbackSession(new AndroidFallbackSession());
    }

    private static void initOleFsFactory(Context context) {
        OleFileSystemFactory.setShared(new SmartOleFsFactory(context));
    }

    private static void initScreenResolution(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Adding 0.5 before the int cast rounds a positive dpi to the nearest integer, e.g. 239.6
        // becomes 240.
        final int xdpi = (int) (DisplayInfo.getXdpi(wm.getDefaultDisplay()) + 0.5f);
        TFToolkit.initScreenResolution(xdpi);
    }
    
    private static boolean initialized = false;
}
