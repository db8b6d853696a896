/*
 * Callback that receives each StateChangeEvent whose state type is T.
 */
package com.tf.thinkdroid.show.event;

import java.util.EventListener;

public interface StateChangeListener<T> extends EventListener {
	
	public void stateChanged(StateChangeEvent<T> ev);

}
