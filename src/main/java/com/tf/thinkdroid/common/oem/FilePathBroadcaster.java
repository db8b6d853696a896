/*
 * Answers position probe broadcasts with a file path. A single receiver, created lazily, is
 * registered once and holds at most one provider. On each probe it adjusts the position extras for
 * the display orientation, asks the provider for the path and broadcasts it in an update intent.
 * Callers register with registBroadcast and detach with unregistBroadcast.
 */
package com.tf.thinkdroid.common.oem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Display;
import android.view.WindowManager;

public class FilePathBroadcaster extends BroadcastReceiver {

    /**
     * Guards the provider field between the register and unregister calls and onReceive.
     */
    private static final Object lock = new Object();

    private static boolean registered = false;
    private static FilePathBroadcaster instance;

    public interface IFilePathProvider {
        String getFilePath(int x, int y);
    }

    private IFilePathProvider provider;

    private FilePathBroadcaster() {
    }

    /**
     * A new provider replaces any earlier one; only one is served at a time.
     */
    private void addFilePathProvider(IFilePathProvider provider) {
        synchronized (lock) {
            this.provider = provider;
        }
    }

    private static FilePathBroadcaster getInstance() {
        if (instance == null) {
            instance = new FilePathBroadcaster();
        }
        return instance;
    }

    public static void registBroadcast(Context context, IFilePathProvider provider) {
        FilePathBroadcaster broadcaster = FilePathBroadcaster.getInstance();
        broadcaster.addFilePathProvider(provider);

        // The static flag limits registration to the first call, so later calls with other
        // contexts only swap the provider.
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.lge.osp.CONTEXT_PROBE");
            context.registerReceiver(broadcaster, intentFilter);
            registered = true;
        }
    }

    private synchronized void removeFilePathProvider(IFilePathProvider provider) {
        synchronized (lock) {
            // Clears the provider only if it is the same one passed in, so an unregister from an
            // earlier owner does not drop a newer provider.
            if (this.provider == provider) {
                this.provider = null;
            }
        }
    }

    public static void unregistBroadcast(IFilePathProvider provider) {
        FilePathBroadcaster broadcaster = FilePathBroadcaster.getInstance();
        if (broadcaster != null) {
            broadcaster.removeFilePathProvider(provider);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.lge.osp.CONTEXT_PROBE")) {
            synchronized (lock) {
                if (provider != null) {
                    // Missing extras default to -1.
                    int x = intent.getIntExtra("pos_x", -1);
                    int y = intent.getIntExtra("pos_y", -1);

                    // change x, y to be suitable for display
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();

                    int degrees = display.getOrientation();
                    int width = display.getWidth();

                    // At orientation 2 the axes swap: new y is display width minus x, and new x is
                    // the original pos_y. With width 800, x 100 and y 50, the result is x 50 and y
                    // 700.
                    if (degrees == 2) {
                        y = width - x;
                        x = intent.getIntExtra("pos_y", -1);
                    }

                    // The provider's result is sent as is, even if it is null.
                    String path = provider.getFilePath(x, y);

                    Intent intent2 = new Intent("com.lge.osp.CONTEXT_UPDATE");
                    intent2.putExtra("filepath", path);
                    context.sendBroadcast(intent2);
                }
            }
        }
    }

}
