/*
 * Checks TFResourceBundle lookups for class bundles and property bundles on the test classpath. A
 * Korean lookup takes MonthNames from Elements_ko and falls back to Elements for the other keys.
 * Asking for the wrong bundle type, or for a bundle that does not exist, gives null instead of an
 * exception.
 */
package com.tf.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Format symbols and chart item names are looked up per locale with a fallback to the base
 * bundle.
 */
public class TFResourceBundleTest {

	/**
	 * Bundles are resolved through the test's own class loader, which is how the testbundle
	 * package is found.
	 */
	private static final ClassLoader LOADER = TFResourceBundleTest.class.getClassLoader();

	@Test
	public void classBundlesFallBackToTheBaseBundle() {
		TFResourceBundle ko = TFResourceBundle.getBundle("com.tf.common.util.testbundle.Elements",
				TFResourceBundle.TYPE_CLASS, Locale.KOREA, LOADER);
		assertArrayEquals(new String[] { "1월", "2월" }, ko.getStringArray("MonthNames"));
		// Eras is absent from Elements_ko, so its value must come from the base Elements bundle.
		assertArrayEquals(new String[] { "BC", "AD" }, (String[]) ko.getObject("Eras"));

		TFResourceBundle fr = TFResourceBundle.getBundle("com.tf.common.util.testbundle.Elements",
				TFResourceBundle.TYPE_CLASS, Locale.FRANCE, LOADER);
		assertEquals("January", fr.getStringArray("MonthNames")[0]);
		try {
			// A key found in neither the locale bundle nor the base bundle throws
			// MissingResourceException.
			fr.getString("missing");
			fail();
		} catch (MissingResourceException expected) {
		}
	}

	@Test
	public void propertyBundles() {
		TFResourceBundle names = TFResourceBundle.getBundle("com.tf.common.util.testbundle.Names", Locale.US, LOADER);
		assertEquals("Axis", names.getObject("ITEM_NAME_1"));
		// Names exists only as a property bundle, so requesting it as TYPE_CLASS returns null.
		assertNull(TFResourceBundle.getBundle("com.tf.common.util.testbundle.Names", TFResourceBundle.TYPE_CLASS,
				Locale.US, LOADER));
		assertNull(TFResourceBundle.getBundle("com.tf.common.util.testbundle.None", Locale.US, LOADER));
	}
}
