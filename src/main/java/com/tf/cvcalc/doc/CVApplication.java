package com.tf.cvcalc.doc;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.CVEventListener;
import com.tf.cvcalc.doc.util.Collator;

import java.util.ArrayList;

/**
 * This represents CVApplication.
 * 
 */
public class CVApplication implements CVEventListener {
	
	/** The singleton instance. */
	protected static CVApplication APPLICATION;

	/** the application instances. */
	protected static ArrayList instances = new ArrayList();

	private static Collator collator;

	/**
	 * Returns the collator of the Office Application.
	 * @return the collator of the Office Application.
	 */
	public static Collator getCollator() {
		// Built once from the UI locale on first use and cached. Later locale changes are not
		// picked up, and the check is not synchronized.
		if (collator == null) {
			collator = Collator.getInstance(TFLocale.getUILocale());
		}
		return collator;
	}

	
	/** Values the application hands to the engine, such as "RecentDirectory" or "importFilterFactory". */
	private final java.util.HashMap<Object, Object> contextData = new java.util.HashMap<Object, Object>();

	/**
	 * Gets the singleton instance; a plain one is made on first use when the application set
	 * none.<br></br>
	 *
	 * @return an instance of <code>CVApplication</code>
	 */
	public static synchronized CVApplication getInstance() {
		if (APPLICATION == null) {
			APPLICATION = new CVApplication();
		}
		return APPLICATION;
	}

	/**
	 * Gets a context related to this application.
	 * 
	 * @return a context related to this application.
	 */
	public CVContext getContext(int index){
		// The open documents are the CVContext objects held in instances.
		return (CVContext) instances.get(index);
	}

	/**
	 * Gets the number of the CVContext objects existing in this application.
	 * 
	 * @return The number of the CVContext objects in this application.
	 */
	public int getContextCount(){
		return instances.size();
	}
	
	/**
	 * Gets the data assigned to the key.
	 * @param key 
	 * @return data assigned to the key.
	 */
	public Object getContextData(Object key){
		synchronized (contextData) {
			return contextData.get(key);
		}
	}

	/** Assigns data to the key; null removes it. */
	public void setContextData(Object key, Object value) {
		synchronized (contextData) {
			if (value == null) {
				contextData.remove(key);
			} else {
				contextData.put(key, value);
			}
		}
	}

	/**
	 * @see com.tf.common.beans.PropertyChangeListener#propertyChange(com.tf.common.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// the engine keeps no application state that follows document events
	}
}
