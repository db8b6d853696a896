package com.tf.drawing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 집합 관계를 가지고 있는 drawing engine model class를 위한 DrawingModelListener를 이벤트 릴레이 
 *
 */
public class DrawingChangeSupport {
	
	/** A store for this drawing model listeners. */
	protected List<DrawingModelListener> listeners;
	
	/** child change support. */
	protected Map<IShape.Key, DrawingChangeSupport> children;
	
	/**
	 * Model change listener 추가 
	 *
	 * @param listener
	 */
	public void addModelListener(DrawingModelListener listener) {
		// The list is created only when the first listener arrives.
		if (listeners == null) {
			listeners = new ArrayList<DrawingModelListener>();
		}
		listeners.add(listener);
	}
	
	/**
	 * Key를 가진 Model change listener 추가 
	 *
	 * @param key
	 * @param listener
	 */
	public void addModelListener(IShape.Key key, DrawingModelListener listener) {
		if (children == null) {
			// Hashtable rejects null, so a null key throws.
			children = new Hashtable<IShape.Key, DrawingChangeSupport>();
		}
		DrawingChangeSupport child = children.get(key);
		if (child == null) {
			child = new DrawingChangeSupport();
			children.put(key, child);
		}
		child.addModelListener(listener);
	}
	
	/**
	 * 모델의 property 변화에 따른 이벤트를 리스너에게 보냄
	 *
	 * @param e
	 */
	public void fireModelChange(DrawingModelEvent e) {
		// General listeners run first, then only the listeners for the event's key. Adding or
		// removing listeners during dispatch breaks the ArrayList iteration.
		if (listeners != null) {
			for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
				((DrawingModelListener) iterator.next()).propertyChanged(e);
			}
		}
		if (children != null) {
			DrawingChangeSupport child = children.get(e.getKey());
			if (child != null) {
				child.fireModelChange(e);
			}
		}
	}	
	
	/**
	 * 모든 Model change listener 제거
	 *
	 */
	public void removeAllListener() {
		if(listeners != null) {
			listeners.clear();
		}
		if (children != null) {
			for (Iterator iterator = children.keySet().iterator(); iterator.hasNext();) {
				IShape.Key key = (IShape.Key) iterator.next();
				DrawingChangeSupport support = children.get(key);
				support.removeAllListener();
			}
		}
		// Both are cleared to null, so later additions recreate them.
		listeners = null;
		children = null;
	}
	
	/**
	 * Model change listener를 제거
	 * 
	 *
	 * @param listener
	 */
	public void removeModelListener(DrawingModelListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * Key를 가진 Model change listener를 제거
	 * 
	 *
	 * @param key
	 * @param listener
	 */
	public void removeModelListener(IShape.Key key, DrawingModelListener listener) {
		if (children != null) {
			DrawingChangeSupport child = children.get(key);
			if (child != null) {
				child.removeModelListener(listener);
				
				// remove the key if there are no more listener for it
				if (child.listeners.size() == 0) {
					// The key's entry is dropped once its last listener is gone.
					children.remove(key);
				}
			}
		}
	}
}
