/*
 * Carries one state transition of type T from a source object; the old and new states are fixed at
 * construction, and toString prints the source, old and new states together.
 */
package com.tf.thinkdroid.show.event;

import java.util.EventObject;

public class StateChangeEvent<T> extends EventObject {
	
	private final T oldState;
	private final T newState;

	public StateChangeEvent(Object source, T oldState, T newState) {
		super(source);
		this.oldState = oldState;
		this.newState = newState;
	}
	
	public T getNewState() {
		return newState;
	}
	
	public T getOldState() {
		return oldState;
	}
	
	@Override
	public String toString() {
		return getClass().getName() + "[source=" + source + "|old=" + oldState + "|new:" + newState + "]";
	}

}
