/*
 * Puts an asynchronous cache in front of another DrawableAdapter. getDrawable answers from the
 * cache at once, or returns the progress drawable and queues a request. That request's producer
 * calls the source's getDrawable, and its consumer stores the result and reports the position as
 * invalidated. Released drawables reach the source's ungetDrawable only after a 1000 ms delay, so
 * a position requested again within that window keeps its cached drawable. The adapter takes the
 * source's callback as its own and forwards callbacks to it; destroy hands that callback back to
 * the source.
 */
package com.tf.thinkdroid.show.common.widget.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.tf.base.Debug;
import com.tf.thinkdroid.show.common.concurrent.AsyncDataProvider;

import java.util.HashMap;

public class AsyncDrawableAdapter extends BaseDrawableAdapter implements DrawableAdapter.Callback {
    private final DrawableAdapter source;
    private final Drawable progressDrawable;
    private final AsyncDataProvider<Drawable> asyncHelper;
    private final HashMap<Integer, Drawable> cache;
    private final long ungetDelay = 1000;
    private final UngetHandler ungetHandler;

    public AsyncDrawableAdapter(DrawableAdapter source, Drawable progressDrawable) {
        DrawableProducer producer = new DrawableProducer();
        DrawableCallback consumer = new DrawableCallback();
        this.asyncHelper = new AsyncDataProvider<Drawable>(producer, consumer);
        this.cache = new HashMap<Integer, Drawable>(source.getDrawableCount());

        this.ungetHandler = new UngetHandler();
        this.source = source;
        this.progressDrawable = progressDrawable;

        // The source's existing callback must be copied before the source is pointed at this
        // adapter; in the other order this adapter would become its own callback and the
        // forwarding methods would call themselves without end.
        setCallback(this.source.getCallback());
        this.source.setCallback(this);
    }

    private void cancelRequest(int position) {
        asyncHelper.cancelRequest(position);
    }

    private void sendRequest(int position) {
        asyncHelper.sendRequest(position);
    }

    @Override
    public void destroy() {
        // Pending delayed releases are dropped first, then each cached drawable goes straight back
        // to the source, and the source regains its original callback before it is destroyed.
        this.ungetHandler.removeCallbacksAndMessages(null);
        for (Integer key : this.cache.keySet()) {
            Drawable drawable = this.cache.get(key);
            if(Debug.isDebug())Debug.println(getClass().getSimpleName(), "REMOVED_CACHE_FOR_" + key + ": " + drawable);
            this.source.ungetDrawable(key, drawable);
        }
        this.cache.clear();
        this.source.setCallback(getCallback());
        this.source.destroy();
        this.asyncHelper.destroy();
    }

    @Override
    public Drawable getDrawable(int position) {
        // Release messages use the position as their what code, so this cancels a release
        // scheduled for this position; a drawable released and requested again within 1000 ms
        // stays cached.
        this.ungetHandler.removeMessages(position);

        Drawable drawable = this.cache.get(position);
        if(drawable == null) {
            // A miss never blocks: the caller draws the progress drawable until the consumer
            // stores the result and fires onDrawableInvalidated for this position.
            sendRequest(position);
            drawable = this.progressDrawable;
        }
        return drawable;
    }

    @Override
    public int getDrawableCount() {
        return this.source.getDrawableCount();
    }

    @Override
    public int getDrawableHeight() {
        return this.source.getDrawableHeight();
    }

    @Override
    public int getDrawableWidth() {
        return this.source.getDrawableWidth();
    }

    @Override
    public void onDrawableInvalidated(int position) {
        DrawableAdapter.Callback callback = getCallback();
        if(callback != null) {
            callback.onDrawableInvalidated(position);
        }
    }

    @Override
    public void onDrawableSizeChanged(int position, int orientation) {
        DrawableAdapter.Callback callback = getCallback();
        if(callback != null) {
            callback.onDrawableSizeChanged(position, orientation);
        }
    }

    @Override
    public void ungetDrawable(int position, Drawable drawable) {
        // A pending request is dropped so a position the caller has let go is not fetched again.
        cancelRequest(position);
        if(drawable != null) {
            // The progress drawable is this adapter's own, so releasing it only cancels the
            // request.
            if(drawable != this.progressDrawable) {
                // The message carries the drawable so the handler can later check it is still the
                // cached one.
                this.ungetHandler.sendMessageDelayed(Message.obtain(this.ungetHandler, position, drawable), ungetDelay);
            }
        } else {
            // A null drawable releases whatever is cached now, without delay; the source is called
            // even when nothing was cached, then with null.
            drawable = this.cache.remove(position);
            if(Debug.isDebug())Debug.println(getClass().getSimpleName(), "REMOVED_CACHE_FOR_" + position + ": " + drawable);
            this.source.ungetDrawable(position, drawable);
        }
    }

    private class UngetHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int position = msg.what;
            Drawable drawable = (Drawable) msg.obj;
            Drawable cached = cache.get(position);

            // The cache entry is dropped only if it still holds the released drawable; the source
            // receives the released drawable either way.
            if(drawable == cached) {
                cache.remove(position);
                if(Debug.isDebug())Debug.println(AsyncDrawableAdapter.this.getClass().getSimpleName(), "REMOVED_CACHE_FOR_" + position + ": " + cached);
            }
            source.ungetDrawable(position, drawable);
        }
    }

    private class DrawableProducer implements AsyncDataProvider.Producer<Drawable> {
        @Override
        public Drawable produce(int position) {
            return source.getDrawable(position);
        }
    }

    private class DrawableCallback implements AsyncDataProvider.Consumer<Drawable> {
        private final int maxRetryCount = 3;
        private final long retryDelay = 1000;
        private final HashMap<Integer, Integer> retryCount = new HashMap<Integer, Integer>();

        @Override
        public void consume(int position, Drawable drawable) {
            if(drawable != null) {
                retryCount.remove(position);
                cache.put(position, drawable);
                if(Debug.isDebug())Debug.println(AsyncDrawableAdapter.this.getClass().getSimpleName(), "STORED_CACHE_FOR_" + position + ": " + drawable);

                DrawableAdapter.Callback callback = getCallback();
                if(callback != null) {
                    callback.onDrawableInvalidated(position);
                }
            } else {
                retry(position);
            }
        }

        @Override
        public void handleException(int position, Exception ex) {
            ex.printStackTrace();
        }

        private void retry(int position) {
            // A pending release means the caller has let this position go, so no retry is queued
            // and its count is cleared.
            if(ungetHandler.hasMessages(position)) {
                retryCount.remove(position);
            } else {
                // Trace for one position: successive null results give counts 1, 2 and 3, each
                // queuing a new request after 1000 ms; a fourth null raises the count to 4, above
                // maxRetryCount, so the count is removed and nothing more is sent.
                Integer retry = retryCount.get(position);
                if(retry == null) {
                    retry = 1;
                } else if(retry <= maxRetryCount) {
                    retry += 1;
                }

                if(retry <= maxRetryCount) {
                    asyncHelper.sendRequestDelayed(position, retryDelay);
                    retryCount.put(position, retry);
                } else {
                    retryCount.remove(position);
                }
            }
        }
    }
}
