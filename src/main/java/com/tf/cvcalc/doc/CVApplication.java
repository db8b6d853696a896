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

	
	/**
	 * Gets the singleton instance, or null if it is not set.<br></br>
	 *
	 * @return an instance of <code>CVApplication</code>
	 */
	public static CVApplication getInstance() {				
		return APPLICATION;
	}

	/**
	 * Gets a context related to this application.
	 * 
	 * @return a context related to this application.
	 */
	public CVContext getContext(int index){
		// Always throws InternalError here, as do the other context methods and propertyChange. A
		// subclass must override them before they are used.
		throw new InternalError("Badly shrinked");
	}

	/**
	 * Gets the number of the CVContext objects existing in this application.
	 * 
	 * @return The number of the CVContext objects in this application.
	 */
	public int getContextCount(){
		throw new InternalError("Badly shrinked");
	}
	
	/**
	 * Gets the data assigned to the key.
	 * @param key 
	 * @return data assigned to the key.
	 */
	public Object getContextData(Object key){		
		throw new InternalError("Badly shrinked");
	}

	/**
	 * @see com.tf.common.beans.PropertyChangeListener#propertyChange(com.tf.common.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		throw new InternalError("Badly shrinked");
	}
}
