/*
 * Holds process-wide application, UI and system locales, each resolved lazily on its first get and
 * then kept. It also supplies Locale constants for many languages and some language-country pairs,
 * tests for CJK, complex-script and locale containment, and a parser for underscore-separated
 * locale strings. getApplicationLocale falls back to getUILocale when its property is absent or
 * "auto", and getUILocale falls back to the JVM default, so the first application-locale read also
 * pins the UI locale. Because the setters keep only the first non-null value, an override must be
 * set before any getter runs.
 */
package com.tf.common.i18n;

import com.tf.base.Debug;

import java.util.HashSet;
import java.util.Locale;

public class TFLocale {
	/**
	 * Null until first set; once non-null it never changes, because setApplicationLocale ignores
	 * later calls.
	 */
	private static Locale _applicationLocale;
	private static Locale _uiLocale;
	/**
	 * Cached independently of the other two fields and has no setter, so only getSystemLocale ever
	 * fills it.
	 */
	private static Locale systemLocale;

	/**
	 * Language-only constants with an empty country and variant. Used as the kind argument of
	 * isKindOf, they match any tested locale of that language whatever its country.
	 */
	public static final Locale ABKHAZIAN = new Locale("ab", "");
	public static final Locale AFAR = new Locale("aa", "");
	public static final Locale AFRIKAANS = new Locale("af", "");
	public static final Locale ALBANIAN = new Locale("sq", "");
	public static final Locale AMHARIC = new Locale("am", "");
	public static final Locale ARABIC = new Locale("ar", "");
	public static final Locale ARMENIAN = new Locale("hy", "");
	public static final Locale ASSAMESE = new Locale("as", "");
	public static final Locale AYMARA = new Locale("ay", "");
	public static final Locale AZERBAIJANI = new Locale("az", "");
	public static final Locale BASHKIR = new Locale("ba", "");
	public static final Locale BASQUE = new Locale("eu", "");
	public static final Locale BENGALI = new Locale("bn", "");
	public static final Locale BHUTANI = new Locale("dz", "");
	public static final Locale BIHARI = new Locale("bh", "");
	public static final Locale BISLAMA = new Locale("bi", "");
	public static final Locale BRETON = new Locale("br", "");
	public static final Locale BULGARIAN = new Locale("bg", "");
	public static final Locale BURMESE = new Locale("my", "");
	public static final Locale BYELORUSSIAN = new Locale("be", "");
	public static final Locale CAMBODIAN = new Locale("km", "");
	public static final Locale CATALAN = new Locale("ca", "");
	public static final Locale CHINESE = new Locale("zh", "");
	public static final Locale CORSICAN = new Locale("co", "");
	public static final Locale CROATIAN = new Locale("hr", "");
	public static final Locale CZECH = new Locale("cs", "");
	public static final Locale DANISH = new Locale("da", "");
	public static final Locale DUTCH = new Locale("nl", "");
	public static final Locale ENGLISH = new Locale("en", "");
	public static final Locale ESPERANTO = new Locale("eo", "");
	public static final Locale ESTONIAN = new Locale("et", "");
	public static final Locale FAROESE = new Locale("fo", "");
	public static final Locale FIJI = new Locale("fj", "");
	public static final Locale FINNISH = new Locale("fi", "");
	public static final Locale FRENCH = new Locale("fr", "");
	public static final Locale FRISIAN = new Locale("fy", "");
	public static final Locale GAELIC = new Locale("gd", "");
	public static final Locale GALICIAN = new Locale("gl", "");
	public static final Locale GEORGIAN = new Locale("ka", "");
	public static final Locale GERMAN = new Locale("de", "");
	public static final Locale GREEK = new Locale("el", "");
	public static final Locale GREENLANDIC = new Locale("kl", "");
	public static final Locale GUARANI = new Locale("gn", "");
	public static final Locale GUJARATI = new Locale("gu", "");
	public static final Locale HAUSA = new Locale("ha", "");
	public static final Locale HEBREW = new Locale("iw", "");
	public static final Locale HINDI = new Locale("hi", "");
	public static final Locale HUNGARIAN = new Locale("hu", "");
	public static final Locale ICELANDIC = new Locale("is", "");
	public static final Locale INDONESIAN = new Locale("in", "");
	public static final Locale INTERLINGUA = new Locale("ia", "");
	public static final Locale INTERLINGUE = new Locale("ie", "");
	public static final Locale INUKTITUT = new Locale("iu", "");
	public static final Locale INUPIAK = new Locale("ik", "");
	public static final Locale IRISH = new Locale("ga", "");
	public static final Locale ITALIAN = new Locale("it", "");
	public static final Locale JAPANESE = new Locale("ja", "");
	public static final Locale JAVANESE = new Locale("jw", "");
	public static final Locale KANNADA = new Locale("kn", "");
	public static final Locale KASHMIRI = new Locale("ks", "");
	public static final Locale KAZAKH = new Locale("kk", "");
	public static final Locale KINYARWANDA = new Locale("rw", "");
	public static final Locale KIRGHIZ = new Locale("ky", "");
	public static final Locale KIRUNDI = new Locale("rn", "");
	public static final Locale KOREAN = new Locale("ko", "");
	public static final Locale KURDISH = new Locale("ku", "");
	public static final Locale LAOTHIAN = new Locale("lo", "");
	public static final Locale LATIN = new Locale("la", "");
	public static final Locale LATVIAN = new Locale("lv", "");
	public static final Locale LINGALA = new Locale("ln", "");
	public static final Locale LITHUANIAN = new Locale("lt", "");
	public static final Locale MACEDONIAN = new Locale("mk", "");
	public static final Locale MALAGASY = new Locale("mg", "");
	public static final Locale MALAY = new Locale("ms", "");
	public static final Locale MALAYALAM = new Locale("ml", "");
	public static final Locale MALTESE = new Locale("mt", "");
	public static final Locale MAORI = new Locale("mi", "");
	public static final Locale MARATHI = new Locale("mr", "");
	public static final Locale MOLDAVIAN = new Locale("mo", "");
	public static final Locale MONGOLIAN = new Locale("mn", "");
	public static final Locale NAURU = new Locale("na", "");
	public static final Locale NEPALI = new Locale("ne", "");
	public static final Locale NORWEGIAN = new Locale("no", "");
	public static final Locale OCCITAN = new Locale("oc", "");
	public static final Locale ORIYA = new Locale("or", "");
	public static final Locale OROMO = new Locale("om", "");
	public static final Locale PASHTO = new Locale("ps", "");
	public static final Locale PERSIAN = new Locale("fa", "");
	public static final Locale POLISH = new Locale("pl", "");
	public static final Locale PORTUGUESE = new Locale("pt", "");
	public static final Locale PUNJABI = new Locale("pa", "");
	public static final Locale QUECHUA = new Locale("qu", "");
	public static final Locale RHAETO_ROMANCE = new Locale("rm", "");
	public static final Locale ROMANIAN = new Locale("ro", "");
	public static final Locale RUSSIAN = new Locale("ru", "");
	public static final Locale SAMOAN = new Locale("sm", "");
	public static final Locale SANGHO = new Locale("sg", "");
	public static final Locale SANSKRIT = new Locale("sa", "");
	public static final Locale SERBIAN = new Locale("sr", "");
	public static final Locale SERBO_CROATIAN = new Locale("sh", "");
	public static final Locale SESOTHO = new Locale("st", "");
	public static final Locale SETSWANA = new Locale("tn", "");
	public static final Locale SHONA = new Locale("sn", "");
	public static final Locale SINDHI = new Locale("sd", "");
	public static final Locale SINHALESE = new Locale("si", "");
	public static final Locale SISWATI = new Locale("ss", "");
	public static final Locale SLOVAK = new Locale("sk", "");
	public static final Locale SLOVENIAN = new Locale("sl", "");
	public static final Locale SOMALI = new Locale("so", "");
	public static final Locale SPANISH = new Locale("es", "");
	public static final Locale SUNDANESE = new Locale("su", "");
	public static final Locale SWAHILI = new Locale("sw", "");
	public static final Locale SWEDISH = new Locale("sv", "");
	public static final Locale TAGALOG = new Locale("tl", "");
	public static final Locale TAJIK = new Locale("tg", "");
	public static final Locale TAMIL = new Locale("ta", "");
	public static final Locale TATAR = new Locale("tt", "");
	public static final Locale TELUGU = new Locale("te", "");
	public static final Locale THAI = new Locale("th", "");
	public static final Locale TIBETAN = new Locale("bo", "");
	public static final Locale TIGRINYA = new Locale("ti", "");
	public static final Locale TONGA = new Locale("to", "");
	public static final Locale TSONGA = new Locale("ts", "");
	public static final Locale TURKISH = new Locale("tr", "");
	public static final Locale TURKMEN = new Locale("tk", "");
	public static final Locale TWI = new Locale("tw", "");
	public static final Locale UIGHUR = new Locale("ug", "");
	public static final Locale UKRAINIAN = new Locale("uk", "");
	public static final Locale URDU = new Locale("ur", "");
	public static final Locale UZBEK = new Locale("uz", "");
	public static final Locale VIETNAMESE = new Locale("vi", "");
	public static final Locale VOLAPUK = new Locale("vo", "");
	public static final Locale WELSH = new Locale("cy", "");
	public static final Locale WOLOF = new Locale("wo", "");
	public static final Locale XHOSA = new Locale("xh", "");
	public static final Locale YIDDISH = new Locale("ji", "");
	public static final Locale YORUBA = new Locale("yo", "");
	public static final Locale ZHUANG = new Locale("za", "");
	public static final Locale ZULU = new Locale("zu", "");

	/**
	 * Language-country constants. With isKindOf, isKindOf(PORTUGAL, PORTUGUESE) is true, but
	 * isKindOf(PORTUGUESE, PORTUGAL) is false because the kind's country PT is non-empty and the
	 * tested country is empty.
	 */
	public static final Locale SAUDI_ARABIA = new Locale("ar", "SA");
	public static final Locale GREECE = new Locale("el", "GR");
	public static final Locale SPAIN = new Locale("es", "ES");
	public static final Locale CROATIA = new Locale("hr", "HR");
	public static final Locale ICELAND = new Locale("is", "IS");
	public static final Locale ISRAEL = new Locale("iw", "IL");
	public static final Locale DUTCH_NETHERLANDS = new Locale("nl", "NL");
	public static final Locale POLAND = new Locale("pl", "PL");
	public static final Locale PORTUGAL = new Locale("pt", "PT");
	public static final Locale BRAZIL = new Locale("pt", "BR");
	public static final Locale RUSSIA = new Locale("ru", "RU");
	public static final Locale SWEDEN = new Locale("sv", "SE");
	public static final Locale TURKEY = new Locale("tr", "TR");
	public static final Locale HK = new Locale("zh", "HK");
	public static final Locale AUSTRALIA = new Locale("en", "AU");

	/**
	 * Language codes treated as complex script, filled once by the static block at class load.
	 * isComplexScript is the only reader and matches getLanguage exactly, including case. The 25
	 * is only the initial capacity; 16 codes are added.
	 */
	private static HashSet<String> complexScriptSet = new HashSet<String>(25);
	static {
		complexScriptSet.add("ar");
		complexScriptSet.add("hy");
		complexScriptSet.add("fa");
		complexScriptSet.add("ka");
		complexScriptSet.add("gu");
		complexScriptSet.add("iw");
		complexScriptSet.add("hi");
		complexScriptSet.add("kn");
		complexScriptSet.add("mr");
		complexScriptSet.add("pa");
		complexScriptSet.add("sa"); // Sanskrit
		complexScriptSet.add("ta");
		complexScriptSet.add("te");
		complexScriptSet.add("th");
		complexScriptSet.add("ur");
		complexScriptSet.add("vi");
	}

	public static Locale getApplicationLocale() {
		if (_applicationLocale == null) {
			// A missing value or "auto" in any case, such as AUTO, defers to the UI locale. Any
			// other value goes through toLocale.
			String cached_locale = System.getProperty("tfo.application-locale");
			if (cached_locale == null || cached_locale.equalsIgnoreCase("auto")) {
				// getUILocale may resolve and fix the UI locale here as a side effect. Both
				// branches pass a non-null locale, so once this method returns, the field is set.
				setApplicationLocale(getUILocale());
			} else {
				// For example, the value "ko_KR" yields language ko and country KR with an empty
				// variant.
				setApplicationLocale(toLocale(System.getProperty("tfo.application-locale")));
			}
		}
		return _applicationLocale;
	}

	public static Locale getSystemLocale() {
		// Computed once. Later Locale.setDefault calls are not reflected because the cached value
		// is returned.
		if (systemLocale == null) {
			Locale l = Locale.getDefault();
			String lang = l.getLanguage();
			String country = l.getCountry();
			if (lang.equalsIgnoreCase("nb")) {
				// Bokmål Norwegian is mapped to the general Norwegian locale.
				lang = "no";
			}
			// Rebuilding through toLocale keeps only language and country and drops any variant of
			// the default. With an empty country, "fr" + "_" + "" is "fr_": the first underscore
			// is at index 2, the remainder is empty and has no underscore, so the result is
			// language fr with an empty country.
			systemLocale = TFLocale.toLocale(lang + "_" + country);
		}
		
		return systemLocale;
	}

	/**
	 * Returns the UI locale
	 * 
	 * @return the UI locale
	 */
	public static Locale getUILocale() {
		if (_uiLocale == null) {
			String cached_locale = System.getProperty("tfo.ui-locale");
			if (cached_locale == null || cached_locale.equalsIgnoreCase("auto")) {
				// Unlike getSystemLocale, the JVM default is used as is, variant included, and
				// without the nb-to-no mapping.
				setUILocale(Locale.getDefault());
			} else {
				setUILocale(toLocale(cached_locale));
			}
		}
		return _uiLocale;
	}

	public static boolean isCJK() {
		// Tests the application locale, not the UI locale, so calling this fixes the application
		// locale (and the UI locale through it) if neither has been read yet.
		return isCJK(getApplicationLocale());
	}

	public static boolean isCJK(Locale locale) {
		String lang = locale.getLanguage();
		// Only the language is compared, so both HK and CHINESE return true. The comparison is
		// case-sensitive.
		if ("ko".equals(lang) || "ja".equals(lang) || "zh".equals(lang)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isComplexScript(Locale locale) {
		// For example, SAUDI_ARABIA gives "ar" and returns true; Hebrew is found only under the
		// code "iw" stored in the set.
		return complexScriptSet.contains(locale.getLanguage());
	}

	/**
	 * Returns true if the specified kind is a kind of the tested. Otherwise returns false.
	 * 
	 * @return true if the tested locale matches every non-empty part of the kind
	 */
	public static boolean isKindOf(Locale tested, Locale kind) {
		// The language must match exactly. Country and variant of the kind act as wildcards when
		// empty, checked in the two tests below.
		if (kind.getLanguage().equals(tested.getLanguage()) == false) {
			return false;
		}
		if (kind.getCountry().length() != 0 && kind.getCountry().equals(tested.getCountry()) == false) {
			return false;
		}
		// The variant follows the same rule as the country: an empty variant in kind accepts any
		// variant in tested.
		if (kind.getVariant().length() != 0 && kind.getVariant().equals(tested.getVariant()) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Sets application locale
	 * 
	 * @param locale
	 */
	public static void setApplicationLocale(Locale locale) {
		// First write wins. A later call changes nothing and is only logged in debug mode. Passing
		// null while unset leaves the field null, so the next getApplicationLocale resolves it
		// from the property again.
		if (_applicationLocale != null) {
			if (Debug.isDebug()) {
				Debug.println("Application locale already has been set to " + _applicationLocale);
				Debug.println("Ignoring new UI Locale : " + locale);
			}
		} else {
			_applicationLocale = locale;
		}
	}

	/**
	 * Sets UI locale
	 * 
	 * @param locale
	 */
	public static void setUILocale(Locale locale) {
		// Same first-write-wins rule as setApplicationLocale. A null argument leaves the UI locale
		// unresolved, so the next getUILocale falls back to the property or the JVM default.
		if (_uiLocale != null) {
			if (Debug.isDebug()) {
				Debug.println("UI locale already has been set to " + _uiLocale);
				Debug.println("Ignoring new UI Locale : " + locale);
			}
		} else {
			_uiLocale = locale;
		}
	}

	/**
	 * Parses a locale string of the form language[_country[_variant]].
	 * 
	 * @param base the specified base to be cut off
	 * @return the parsed locale, or null if base is null
	 */
	public static Locale toLocale(String base) {
		Locale locale = null;
		// An empty string is not rejected; it passes through to a Locale with an empty language.
		if (base == null) {
			return null;
		}

		// Use specified delimiters.
		int firstIandex = base.indexOf("_");
		if (firstIandex == (-1)) {
			locale = new Locale(base, "", "");
		} else {
			// secondIandex is measured within the remainder after the first underscore, which is
			// why the substrings below are taken from base.substring(firstIandex + 1) and not from
			// base.
			String secondBase = base.substring(firstIandex + 1);
			int secondIandex = secondBase.indexOf("_");
			if (secondIandex == (-1)) {
				locale = new Locale(base.substring(0, firstIandex), base.substring(firstIandex + 1), "");
			} else {
				// Trace for "ja_JP_JP": firstIandex is 2, the remainder is "JP_JP" and
				// secondIandex is 2, giving language ja, country JP and variant JP. Further
				// underscores stay in the variant, so "a_b_c_d" has variant "c_d".
				locale = new Locale(base.substring(0, firstIandex), base.substring(firstIandex + 1).substring(0,
						secondIandex), base.substring(firstIandex + 1).substring(secondIandex + 1));
			}
		}
		// Never null here, since only a null base returns null and that happens earlier.
		return locale;
	}
}
