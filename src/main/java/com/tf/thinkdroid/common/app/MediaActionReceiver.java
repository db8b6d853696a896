/*
 * Forwards the action string of each received broadcast to a TFActivity through
 * onMediaActionPerformed. The activity is held weakly, so a registered receiver does not keep it
 * alive. Once the activity has been collected, broadcasts are dropped.
 */
package com.tf.thinkdroid.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 수신한 action을 {@link TFActivity}에 전달하는 receiver.
 * 
 */
final class MediaActionReceiver extends BroadcastReceiver {

    private Reference<TFActivity> activityRef;

    MediaActionReceiver(TFActivity activity) {
        activityRef = new WeakReference<TFActivity>(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        
        TFActivity activity = activityRef.get();

        // get() returns null after the activity is garbage-collected, and the broadcast is then
        // ignored.
        if (activity != null) {
        activity.onMediaActionPerformed(intent.getAction());
        }
    }
}
