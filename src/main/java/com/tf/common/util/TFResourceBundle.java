package com.tf.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Locale-dependent resources, looked up like java.util.ResourceBundle: for base name B and locale
 * ll_CC the bundles B_ll_CC, B_ll and B are tried in turn, and a key missing in one is looked up
 * in the next. A bundle is a subclass of TFResourceBundle of that name or, unless TYPE_CLASS is
 * asked for, a B....properties resource.
 */
public abstract class TFResourceBundle {

	/** Look for bundle classes only. */
	public static final int TYPE_CLASS = 1;

	/** Look for bundle classes, then property files. */
	private static final int TYPE_ANY = 0;

	private static final HashMap<String, TFResourceBundle> cache = new HashMap<String, TFResourceBundle>();

	private TFResourceBundle parent;

	/**
	 * @return the value of this bundle alone, or null
	 */
	protected abstract Object handleGetObject(String key);

	/**
	 * @throws MissingResourceException when no bundle of the chain has the key
	 */
	public final Object getObject(String key) {
		for (TFResourceBundle b = this; b != null; b = b.parent) {
			Object o = b.handleGetObject(key);
			if (o != null) {
				return o;
			}
		}
		throw new MissingResourceException("Can't find resource for key " + key, getClass().getName(), key);
	}

	public final String getString(String key) {
		return (String) getObject(key);
	}

	public final String[] getStringArray(String key) {
		return (String[]) getObject(key);
	}

	public static TFResourceBundle getBundle(String baseName, Locale locale, ClassLoader loader) {
		return getBundle(baseName, TYPE_ANY, locale, loader);
	}

	/**
	 * @return the most specific bundle found, or null when there is none
	 */
	public static TFResourceBundle getBundle(String baseName, int type, Locale locale, ClassLoader loader) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		if (loader == null) {
			loader = TFResourceBundle.class.getClassLoader();
		}
		List<String> names = new ArrayList<String>();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		if (variant.length() > 0) {
			names.add(baseName + "_" + language + "_" + country + "_" + variant);
		}
		if (country.length() > 0) {
			names.add(baseName + "_" + language + "_" + country);
		}
		if (language.length() > 0) {
			names.add(baseName + "_" + language);
		}
		names.add(baseName);

		TFResourceBundle first = null;
		TFResourceBundle last = null;
		for (String name : names) {
			TFResourceBundle b = load(name, type, loader);
			if (b == null) {
				continue;
			}
			if (first == null) {
				first = b;
			} else if (last != b) {
				last.parent = b;
			}
			last = b;
		}
		return first;
	}

	private static TFResourceBundle load(String name, int type, ClassLoader loader) {
		String key = type + ":" + name + "@" + System.identityHashCode(loader);
		synchronized (cache) {
			if (cache.containsKey(key)) {
				return cache.get(key);
			}
		}
		TFResourceBundle b = null;
		try {
			Class<?> c = Class.forName(name, true, loader);
			if (TFResourceBundle.class.isAssignableFrom(c)) {
				b = (TFResourceBundle) c.newInstance();
			}
		} catch (ClassNotFoundException e) {
			// no bundle class of that name
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (b == null && type != TYPE_CLASS) {
			InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".properties");
			if (in != null) {
				try {
					Properties p = new Properties();
					p.load(in);
					b = new PropertiesBundle(p);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		synchronized (cache) {
			cache.put(key, b);
		}
		return b;
	}

	private static class PropertiesBundle extends TFResourceBundle {
		private final Properties properties;

		PropertiesBundle(Properties properties) {
			this.properties = properties;
		}

		@Override
		protected Object handleGetObject(String key) {
			return properties.getProperty(key);
		}
	}
}
