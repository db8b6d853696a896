/*
 * Keeps a window of SlideView objects around the slide being viewed and tracks which have their
 * slide data loaded. getView creates views within the update range of the requested index and
 * destroys the rest. New views whose slide is not yet available are queued in the inner handler,
 * which listens to the document's state changes and, once slides arrive, refreshes each view's
 * cache and notifies listeners with the slide index. The caches and loads arrays are parallel, one
 * slot per slide, and onDocumentModified resizes them on insertion or removal.
 */
package com.tf.thinkdroid.show.view;

import android.content.Context;

import com.tf.awt.Dimension;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.show.ShowLogger;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.tf.thinkdroid.show.widget.SlideView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlideViewProvider {

	protected final AsyncShowDoc doc;
	
	protected final float scale;

	protected final int range;

	protected SlideView[] caches;
	
	protected boolean[] loads;

	protected final LoadingHandler handler;
	
	protected final List<StateChangeListener<Integer>> listeners;

	public SlideViewProvider(AsyncShowDoc doc) {
		this(doc, 1);
	}

	/**
	 * The slide count read here sizes every per-slide array, so the document must already report a
	 * state of at least 2.
	 */
	private SlideViewProvider(AsyncShowDoc doc, int updateRange) {
		if (doc == null) {
			throw new IllegalArgumentException();
		}
		if (doc.getState() < 2) {
			throw new IllegalStateException();
		}

		int slideCount = doc.getTotalSlideCount();

		this.doc = doc;
		// 1440 twips per inch
		scale = TFConfiguration.DPI / 1440.0F;

		// A negative range is clamped to 0, which keeps only the requested view alive.
		range = Math.max(0, updateRange);
		caches = new SlideView[slideCount];
		loads = new boolean[slideCount];
		handler = new LoadingHandler(slideCount);
		listeners = new ArrayList<StateChangeListener<Integer>>(1);

		logSlideSize();
	}

	/**
	 * The view must be stored in caches before requestLoading runs, because requestLoading throws
	 * when the slot is empty; an already loaded view is refreshed at once instead.
	 */
	private SlideView createView(Context context, int index) {
		AsyncShowDoc doc = this.doc;
		SlideView view = new SlideView(context, doc, index);
		
		boolean isLoaded = view.isLoaded();
		caches[index] = view;
		loads[index] = isLoaded;
		if (!isLoaded) {
			handler.requestLoading(index);
		} else {
			view.invalidateCache();
		}
		
		return view;
	}
	
	private void logSlideSize() {
		Dimension d = doc.getDocument().getPageSet().getPaperSize();
		ShowLogger.d("SLIDE_SIZE: " + (int) Math.round(d.getWidth() * scale) + "x" + (int) Math.round(d.getHeight() * scale));
	}
	
	private SlideView purgeCache(int index) {
		SlideView view = caches[index];
		
		caches[index] = null;
		loads[index] = false;
		
		if (view != null) {
			view.destroy();
		}

		return view;
	}
	
	private void setupCache(Context context, int current, int index) {
		int slideCount = caches.length;
		
		if (index < 0 || index >= slideCount) {
			return;
		}

		SlideView view = caches[index];
		
		// Example with range 1 and current 5: indices 4, 5 and 6 get views, and any other cached
		// index is purged.
		if (Math.abs(index - current) <= range) {
			if (view == null) {
				createView(context, index);
			}
		} else if (view != null) {
			purgeCache(index);
		}
	}
	
	void fireLoadingEvent(Integer index) {
		StateChangeEvent<Integer> evt = new StateChangeEvent<Integer>(this, index, index);
		for (StateChangeListener<Integer> l : listeners) {
			l.stateChanged(evt);
		}
	}
	
	public SlideView getView(Context context, int index) {
		SlideView view = null;
		
		int size = caches.length;
		if (index >= 0 && index < size) {
			// The requested index is set up first so its view exists before neighbours are created
			// or purged.
			setupCache(context, index, index);
			
			// Walking outward over the whole array also purges views left from an earlier
			// position; out-of-bounds indices are ignored by setupCache.
			for (int i = 1; i < size; i++) {
				setupCache(context, index, index + i);
				setupCache(context, index, index - i);
			}

			view = caches[index];
		}

		return view;
	}

	public void onDocumentModified(int type, int index1, int index2) {
		switch (type) {
		// Insertion at index1: both arrays grow by one, existing views keep their positions, the
		// load flags shift right from index1, and every cached view from index1 on is refreshed
		// and its flag recomputed from the view.
		case 1: {
			SlideView[] caches = this.caches;
			boolean[] loads = this.loads;
			
			int oldSize = caches.length;
			int newSize = oldSize + 1;
			SlideView[] newCaches = new SlideView[newSize];
			boolean[] newLoads = new boolean[newSize];
			this.caches = newCaches;
			this.loads = newLoads;
			System.arraycopy(caches, 0, newCaches, 0, oldSize);
			
			// shift the load flags
			System.arraycopy(loads, 0, newLoads, 0, index1);
			System.arraycopy(loads, index1, newLoads, index1 + 1, oldSize - index1);

			for (int i = index1; i < newSize; i++) {
				SlideView view = newCaches[i];
				if (view != null) {
					view.invalidateCache();
					newLoads[i] = view.isLoaded();
				} else {
					newLoads[i] = false;
				}
			}
			
			break;
		}
		// Removal at index1: both arrays shrink by one, the view in the old last slot is
		// destroyed, and flags after index1 shift left before being recomputed as above.
		case 2: {
			SlideView[] caches = this.caches;
			boolean[] loads = this.loads;
			
			int oldSize = caches.length;
			int newSize = oldSize - 1;
			SlideView[] newCaches = new SlideView[newSize];
			boolean[] newLoads = new boolean[newSize];
			this.caches = newCaches;
			this.loads = newLoads;
			System.arraycopy(caches, 0, newCaches, 0, newSize);
			if (caches[newSize] != null) {
				caches[newSize].destroy();
			}

			// shift the load flags
			System.arraycopy(loads, 0, newLoads, 0, index1);
			System.arraycopy(loads, index1 + 1, newLoads, index1, newSize - index1);

			for (int i = index1; i < newSize; i++) {
				SlideView view = newCaches[i];
				if (view != null) {
					view.invalidateCache();
					newLoads[i] = view.isLoaded();
				} else {
					newLoads[i] = false;
				}
			}
			
			break;
		}
		// Refreshes cached views between the two indices inclusive, in either order; the arrays
		// keep their size.
		case 3: {
			int start = Math.min(index1, index2);
			int end = Math.max(index1, index2);
			
			for (int i = start; i <= end; i++) {
				SlideView view = caches[i];
				if (view != null) {
					view.invalidateCache();
				}
			}
			break;
		}
		}
	}
	
	private class LoadingHandler implements StateChangeListener<Integer> {

		private final ArrayList<Integer> requestList;
		
		LoadingHandler(int quota) {
			requestList = new ArrayList<Integer>(quota);
			
			doc.addStateChangeListener(this);
		}
		
		/**
		 * Only a still-cached view is refreshed and announced; an index outside the current array
		 * is just logged.
		 */
		private void executeLoading(int index) {
			int size = caches.length;
			if (index >= 0 && index < size) {
				SlideView view = caches[index];
				if (view != null) {
					view.invalidateCache();
					fireLoadingEvent(index);
				}
			} else {
				ShowLogger.d("Invalid request to load slide view: " + index + " / " + size);
			}
		}
		
		/**
		 * A slide below the document's loaded count is handled at once; otherwise its index waits
		 * in requestList for a state change.
		 */
		void requestLoading(int index) {
			if (!loads[index]) {
				if (caches[index] == null) {
					throw new IllegalStateException("Cache is not created for index: " + index);
				}
				
				if (index < doc.getLoadedSlideCount()) {
					executeLoading(index);
				} else {
					requestList.add(index);
				}
			}
		}
		
		@Override
		public void stateChanged(StateChangeEvent<Integer> evt) {
			if (requestList.isEmpty()) {
				return;
			}
			
			// On state 3 only queued indices now below the loaded slide count are handled and
			// removed; on state 4 every queued index is handled.
			switch (evt.getNewState()) {
			case 3:
				int loadedSlideCount = doc.getLoadedSlideCount();
				Iterator<Integer> itr = requestList.iterator();
				while (itr.hasNext()) {
					Integer i = itr.next();
					if (i < loadedSlideCount) {
						executeLoading(i);
						itr.remove();
					}
				}
				break;
			case 4:
				itr = requestList.iterator();
				while (itr.hasNext()) {
					executeLoading(itr.next());
					itr.remove();
				}
				break;
			}
		}
		
	}
}
