/*
 * Tests that this package's PropertyChangeSupport notifies a registered listener of changed
 * values, skips changes between equal values, and stops once the listener is removed.
 */
package com.tf.common.beans;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertyChangeSupportTest {

	@Test
	public void listenersHearChangesButNotEqualValues() {
		Object bean = new Object();
		PropertyChangeSupport support = new PropertyChangeSupport(bean);
		final List<String> heard = new ArrayList<String>();
		PropertyChangeListener listener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// The "?" suffix would flag an event whose source is not the bean; the expected
				// list has none.
				heard.add(evt.getPropertyName() + "=" + evt.getNewValue() + (evt.getSource() == bean ? "" : "?"));
			}
		};
		support.addPropertyChangeListener(listener);

		support.firePropertyChange("activeSheet", "a", "b");
		// Equal by equals though a distinct object, so no event is heard.
		support.firePropertyChange("activeSheet", "b", new String("b"));
		// Two nulls still notify, as the expected list shows.
		support.firePropertyChange("multiSheetSelectionChanged", null, null);
		// an event whose getters answer other values than its constructor was given is judged by its getters
		support.firePropertyChange(new PropertyChangeEvent(bean, "cell", null, null) {
			@Override
			public Object getOldValue() {
				return "x";
			}

			@Override
			public Object getNewValue() {
				return "x";
			}
		});
		support.removePropertyChangeListener(listener);
		support.firePropertyChange("activeSheet", "c", "d");

		// The final "c" to "d" change is absent because it comes after removal.
		assertEquals(List.of("activeSheet=b", "multiSheetSelectionChanged=null"), heard);
	}
}
