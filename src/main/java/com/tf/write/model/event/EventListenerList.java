package com.tf.write.model.event;

import java.util.EventListener;

/**
 * Holds listeners as pairs of listener class and listener, in one array that is replaced on each
 * change, so a walk over getListenerList() is not disturbed by adds and removes.
 */
public class EventListenerList {

	private static final Object[] NULL_ARRAY = new Object[0];

	private transient Object[] listenerList = NULL_ARRAY;

	/**
	 * Returns the pairs of class and listener; never null.
	 */
	public Object[] getListenerList() {
		return listenerList;
	}

	public synchronized <T extends EventListener> void add(Class<T> t, T l) {
		if (l == null) {
			return;
		}
		int i = listenerList.length;
		Object[] tmp = new Object[i + 2];
		System.arraycopy(listenerList, 0, tmp, 0, i);
		tmp[i] = t;
		tmp[i + 1] = l;
		listenerList = tmp;
	}
}
