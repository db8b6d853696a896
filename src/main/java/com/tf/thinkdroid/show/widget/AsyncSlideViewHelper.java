/*
 * Requests slide drawables through an AsyncDataProvider and installs each result on the SlideView
 * that asked. sendRequest remembers the view by slide index and marks it as caching; the producer
 * looks the view up by index to build the drawable, and the consumer swaps it into the view and
 * clears the flag. cancelRequest drops the index and clears the flag so a later request can go
 * out.
 */
package com.tf.thinkdroid.show.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tf.thinkdroid.show.common.concurrent.AsyncDataProvider;

import java.util.HashMap;

class AsyncSlideViewHelper {

	private final AsyncDataProvider<Drawable> helper;
	
	private final HashMap<Integer, SlideView> map = new HashMap<Integer, SlideView>();

	AsyncSlideViewHelper() {
		SlideDrawableProducer producer = new SlideDrawableProducer();
		SlideDrawableConsumer consumer = new SlideDrawableConsumer();

		helper = new AsyncDataProvider<Drawable>(producer, consumer);
	}
	
	void cancelRequest(int index) {
		helper.cancelRequest(index);
		
		SlideView view = map.remove(index);
		
		if (view != null) {
			view.caching = false;
		}
	}
	
	void sendRequest(int index, SlideView view) {
		// The caching flag suppresses duplicate requests while one is pending for the view.
		if (view == null || view.caching) {
			return;
		}
		
		view.caching = true;
		
		map.put(index, view);
		
		helper.sendRequest(index);
	}
	
	private class SlideDrawableConsumer implements AsyncDataProvider.Consumer<Drawable> {
		@Override
		public void consume(int index, Drawable value) {
			SlideView view = map.get(index);
			
			if (view != null) {
				Drawable oldCache = view.cache;
				if (oldCache != null && oldCache instanceof BitmapDrawable) {
					// recycle cache
					Bitmap bitmap = ((BitmapDrawable) oldCache).getBitmap();
					bitmap.recycle();
				}
				
				view.cache = value;
				view.caching = false;
				view.invalidate();
			}
		}
		@Override
		public void handleException(int index, Exception e) {
			SlideView view = map.get(index);
			
			if (view != null) {
				view.caching = false;
			}
		}
	}

	private class SlideDrawableProducer implements AsyncDataProvider.Producer<Drawable> {
		@Override
		public Drawable produce(int index) throws Exception {
			SlideView view = map.get(index);

			// A cancelled index is no longer in the map, so null is produced.
			return view != null ? view.createSlideDrawable() : null;
		}
	}
}
