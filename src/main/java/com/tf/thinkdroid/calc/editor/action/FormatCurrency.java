/*
 * Builds the currency format dialog and turns its three spinner choices (decimal places, currency
 * symbol, negative-number style) into a number-format string, and parses an existing format back
 * into those choices. generateFormatString starts from one of the base patterns set by
 * initPatterns, widens the zeros for decimals, then splices the symbol in front of or behind the
 * number, adding accounting padding where needed. refreshDialogUI runs roughly the reverse,
 * stripping decimals and symbols until the remainder matches a base pattern. An orientation change
 * marks the cached dialog as stale, so the next doIt discards it before the base action runs.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.cvcalc.base.format.GeneralFormatSymbols;
import com.tf.thinkdroid.calc.OrientationChangeListener;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.StyledTextAdapter;
import com.tf.thinkdroid.samsung.R;

public class FormatCurrency extends FormatNegatable implements OrientationChangeListener {
	/**
	 * Set by onOrientationChanged and cleared each time createDialog builds a dialog; doIt reads
	 * it to decide whether to discard the current dialog.
	 */
	private boolean orientationChanged;
	
	public FormatCurrency(CalcEditorActivity activity, int labelID) {
		super(activity, labelID);
		// Registers for orientation callbacks so that onOrientationChanged can mark the dialog as
		// stale.
		activity.addOrientationChangeListener(this);
	}

	/**
	 * Sets the values to UI components.
	 * 
	 * @param decimalIndex
	 * @param currencyIndex
	 * @param typeIndex
	 */
	private void setValues(int decimalIndex, int currencyIndex, int typeIndex) {
		// Pushes the three indices to the spinners through the base-class setters; its one caller,
		// refreshDialogUI, has already clamped every index to at least 0.
		setDecimalPlace(decimalIndex);
		setSymbolIndex(currencyIndex);
		setNegativeNumberType(typeIndex);
	}

	@Override
	protected Dialog createDialog() {
		final CalcEditorActivity activity = getActivity();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final View view = activity.getLayoutInflater().inflate(R.layout.calc_editor_format_currency, null);
		builder.setView(view);

		Spinner spinner;
		ArrayAdapter<String> adapter;

		// decimals
		ArrayAdapter<Integer> decimalAdapter = new ArrayAdapter<Integer>(activity, android.R.layout.simple_spinner_item, getDecimalPlaces());
		decimalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner = (Spinner) view.findViewById(getDecimalPlaceId());
		spinner.setAdapter(decimalAdapter);
		// Selection changes on the decimal spinner, and on the symbol spinner below, are reported
		// to this object.
		spinner.setOnItemSelectedListener(this);

		// symbols
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, getSymbols());
		spinner = (Spinner) view.findViewById(getSymbolId());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);

		// negative numbers
		initPatterns();

		// patterns is set by initPatterns just above, before the negative-number adapter is built
		// and filled.
		StyledTextAdapter stadapter = new StyledTextAdapter(activity, android.R.layout.simple_spinner_item);
		fillNegativeNumbers(stadapter);
		stadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner = (Spinner) view.findViewById(getNegativeNumberId());
		spinner.setAdapter(stadapter);
		
		// builder
		builder.setTitle(R.string.calc_menu_format_currency);
		// OK routes to this object as click listener; Cancel has no listener and only closes the
		// dialog.
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);

		// A freshly built dialog matches the current orientation, so the stale flag is cleared.
		orientationChanged = false;
		return builder.create();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		// After a rotation the cached dialog belongs to the old orientation; it is dismissed if
		// showing and the reference dropped, so super.doIt runs with dialog null.
		if(orientationChanged) {
			//refresh dialog
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				dialog = null;
			}
		}
		
		super.doIt(extras);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String generateFormatString(CVFormatHandler fh, int negativeTypeIndex) {

		int currencyIndex = getSymbolIndex();
		int decimalIndex = getDecimalPlace();
		String appliedPattern = null;

		// if pattern is "()" using localized data
		if (hasPatternsWithParen(TFLocale.getSystemLocale()) && hasPatternsWithParen(currencyIndex)) {
			// Parenthesised negatives replace the base pattern only when both the system locale
			// and the chosen currency support them, and only for styles 2 and 3.
			switch (negativeTypeIndex) {
			case 2:
				appliedPattern = "#,##0_);\\(#,##0\\)";
				break;
			case 3:
				appliedPattern = "#,##0_);[Red]\\(#,##0\\)";
				break;
			}
		}

		String pattern;

		if (appliedPattern != null) {
			pattern = appliedPattern;
		} else {
			// Without an override the base pattern for the style is used, e.g. style 2 gives
			// "#,##0;\\-#,##0".
			pattern = patterns[negativeTypeIndex];
		}

		// format pattern
		if (decimalIndex > 0) {
			// The "0" text is replaced by the decimal text for the chosen count, so every section
			// of the pattern gains the same decimals.
			String decimalPoint = getDecimalPointFor(decimalIndex);
			pattern = FormatStrMgr.replaceTo(pattern, "0", decimalPoint);
		}

		// -- create currency string

		boolean accounting = getAccountingPatternType(currencyIndex) == 1;
		// Accounting type 1 triggers the '_-' padding and the minus-after-number rewrites further
		// down.
		String currency = getCurrencySymbol(currencyIndex, false);

		// if user doesn't select any currencies, using system default
		final GeneralFormatSymbols sym = new GeneralFormatSymbols();
		// Type of the system default symbol; currency index 0 with default type 0 fails the test
		// below, so the pattern keeps no symbol at all.
		int defaultCurrency = sym.getCurrencyFormatPatternType();

		if ((currencyIndex != 0) || (defaultCurrency != 0)) {
			// One underbar before each character, e.g. "kr" becomes "_k_r"; refreshDialogUI strips
			// such spaced forms for some symbols.
			if ((currencyIndex == 0) && (defaultCurrency == 1)) {
				// there is a gap between label and number
				// put underbar into each alphabet
				String underlined = "";
				for (int i = 0; i < currency.length(); i++)
					underlined += "_" + currency.substring(i, i + 1);
				currency = underlined;
			}

			if (isCurrencyInBack()) {
				// In the five-entry layout with a text section, positive-only styles 0 and 1 get
				// the symbol inserted before the '_)' and '\\)' padding rather than at the end.
				if (patterns.length == 5) { // POSITIVE; NEGATIVE; ZERO; [TEXT]
					if ((negativeTypeIndex == 0) || (negativeTypeIndex == 1)) // POSITIVE
						pattern = FormatStrMgr.replaceTo(
										FormatStrMgr.replaceTo(pattern, "_)", currency + "_)"), "\\)",
												currency + "\\)");
					else
						pattern += currency;

					if ((negativeTypeIndex == 2) || (negativeTypeIndex == 4)) // NEGATIVE
						pattern = FormatStrMgr.replaceTo(pattern, ";", currency + ";");

					if (accounting) {
						if (negativeTypeIndex == 3) // (U:1234)
							pattern += "_-";
						else if (negativeTypeIndex == 4) // (N:123)
							pattern = FormatStrMgr.replaceTo(
											FormatStrMgr.replaceTo(pattern, "\\-", "") + "\\-", ";", "_-;");
					}
				} else { // POSITIVE; NEGATIVE; ZERO
					// Example with "$" and style 2: "#,##0;\\-#,##0" becomes "#,##0$;\\-#,##0$",
					// and with accounting the minus is removed, re-added at the end and the first
					// section padded, giving "#,##0$_-;#,##0$\\-".
					pattern += currency;

					if (negativeTypeIndex != 0) // NEGATIVE
						pattern = FormatStrMgr.replaceTo(pattern, ";", currency + ";");

					if (accounting) {
						// Style 0 has no negative section, so accounting only adds trailing
						// padding, e.g. "#,##0$_-".
						if (negativeTypeIndex == 0) // (U:1234)
							pattern += "_-";
						else if ((negativeTypeIndex == 2) || (negativeTypeIndex == 3)) // (N:123)
							pattern = FormatStrMgr.replaceTo(
											FormatStrMgr.replaceTo(pattern, "\\-", "") + "\\-", ";", "_-;");
					}
				}
			} else {
				if (patterns.length == 5) { // POSITIVE; NEGATIVE; ZERO; [TEXT]
					// When the minus does not sit between symbol and number, the symbol is simply
					// prefixed to "#,".
					if (!isMinusBetweenCurrencyAndNumber(currencyIndex)) { // $1 ; ($1) ; 
																					// (0)
						pattern = FormatStrMgr.replaceTo(pattern, "#,", currency + "#,");
					} else { // $-1 ; -$1 ; $0
						if (negativeTypeIndex == 4 || negativeTypeIndex == 3)
							pattern = FormatStrMgr.replaceTo(currency + pattern,
											"\\-", currency + "\\-");
						else
							pattern = FormatStrMgr.replaceTo(pattern, "#,", currency + "#,");
					}

					if (accounting) {
						if (negativeTypeIndex == 3)
							pattern += "_-"; // _-$* 1,234 ; _-$* (1,234) ; _-$* _- @_-
						else if (negativeTypeIndex == 4) {
							pattern = FormatStrMgr.replaceTo(
											FormatStrMgr.replaceTo(pattern, "\\-", "") + "\\-", ";", "_-;");
						}
					}
				} else { // POSITIVE; NEGATIVE; ZERO
					// Minus between symbol and number: with base patterns, style 2 gives
					// "$#,##0;$\\-#,##0" and style 3 "$#,##0;[Red]$\\-#,##0", so negatives read
					// symbol, minus, number; other styles just prefix "#,".
					if (isMinusBetweenCurrencyAndNumber(currencyIndex)) {
						if (negativeTypeIndex == 2)
							pattern = FormatStrMgr.replaceTo(currency + pattern, ";",
											";" + currency);
						else if (negativeTypeIndex == 3)
							pattern = FormatStrMgr.replaceTo(currency + pattern, "Red]", "Red]"
										+ currency);
						else
							pattern = FormatStrMgr.replaceTo(pattern, "#,", currency + "#,");
					} else {
						pattern = FormatStrMgr.replaceTo(pattern, "#,", currency + "#,");

						if (accounting) {
							if (negativeTypeIndex == 0)
								pattern += "_-";
							else if ((negativeTypeIndex == 2) || (negativeTypeIndex == 3))
								pattern = FormatStrMgr.replaceTo(
												FormatStrMgr.replaceTo(pattern, "\\-", "") + "\\-", ";", "_-;");
						}
					}
				}
			}
		}
		// The internal pattern is converted by fh.toUserFormat before being returned.
		String userFormat = fh.toUserFormat(pattern);
		return userFormat;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPatterns() {
		// Array order defines the negative-number styles: 0 plain, 1 red, 2 minus, 3 red with
		// minus; the parenthesised overrides take the places of 2 and 3.
		final String[] strPatterns = { 
			"#,##0",
			"#,##0;[Red]#,##0",
			"#,##0;\\-#,##0",
			"#,##0;[Red]\\-#,##0"
		};
		patterns = strPatterns;
	}

	/**
	 * {@inheritDoc}
	 */
	public void onOrientationChanged(int currentOrientation) {
		// Only records the change; the dialog is discarded on the next doIt.
		orientationChanged = true;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void refreshDialogUI(String formatText) {

		// -1 means not found; any index still below 0 at the end is reset to 0, the first entry.
		int currencyIndex = -1;
		int decimalIndex = -1;
		int negativePatternIndex = -1;
	
		String text = formatText;
	
		// get decimal index
		if (formatText.indexOf("0.0") != -1) {
			// A "0.0" means decimals are present; their count picks the decimal index, then the
			// decimal text is collapsed back to "0" so the rest can match the base patterns.
			decimalIndex = getDecimalPointCount(text);
	
			text = FormatStrMgr.replaceTo(text, getDecimalPointFor(decimalIndex), "0");
		}
	
		// drop the decimal point before the exponent
		if (text.indexOf("0.E") != -1) {
			text = FormatStrMgr.replaceTo(text, "0.E", "0E");
		}
	
		// get currency symbol
		if (text.indexOf("#,##0") != -1) {
			if (text.indexOf("?") != -1)
				text = FormatStrMgr.replaceTo(text, "?", "");
	
			// The underbar-spaced symbol forms are removed before the symbol search.
			text = FormatStrMgr.replaceTo(text, "_p_t_a", "");
			text = FormatStrMgr.replaceTo(text, "_T_L", "");
			text = FormatStrMgr.replaceTo(text, "_k_r_.", "");
			text = FormatStrMgr.replaceTo(text, "_z_\u0142", "");
	
			int len = FormatStrValues.strCurrencySymbol.length;
			currencyIndex = 0;
	
			// start from 1 to skip none symbol
			for (int i = 1; i < len; i++) {
				// Index 0 is skipped; the first symbol found wins and is removed together with any
				// escaped space that hasSpaceAfterCurrency or hasSpaceBeforeCurrency says it
				// carries.
				if (text.indexOf(FormatStrValues.strCurrencySymbol[i]) != -1) {
					currencyIndex = i;
	
					// set currency symbol as plain text
					String targetText;
					if (hasSpaceAfterCurrency(i)) {
						targetText = FormatStrValues.strCurrencySymbol[i] + "\\ ";
					} else {
						targetText = FormatStrValues.strCurrencySymbol[i];
					}
	
					if (hasSpaceBeforeCurrency(i)) {
						targetText = "\\ " + targetText;
					}
	
					text = FormatStrMgr.replaceTo(text, targetText, "");
					break;
				}
			}
	
			// Unnamed symbols are numbered after the named ones, so a match at i gives
			// strCurrencySymbol.length + i; a match here replaces any index set by the loop above.
			for (int i = 0; i < FormatStrValues.strNoNameCurrencySymbol.length; i++) {
				if (text.indexOf(FormatStrValues.strNoNameCurrencySymbol[i]) != -1) {
					// Find string index
					String targetText = makeNoNameCurrencySymbolFormat(FormatStrValues.strNoNameCurrencySymbol[i]);
	
					if (hasSpaceAfterCurrency(i + 124)) {
						targetText += "\\ ";
					}
	
					if (hasSpaceBeforeCurrency(i + 124)) {
						targetText = "\\ " + targetText;
					}
	
					text = FormatStrMgr.replaceTo(text, targetText, "");
					currencyIndex = FormatStrValues.strCurrencySymbol.length + i;
	
					break;
				}
			}
		}
	
		if (currencyIndex == 33) {
			// this currency keeps its minus sign at the back; move it in front of the number
			text = FormatStrMgr.replaceTo(text, "_-", "");
	
			// Text from the last escaped minus onward is cut off, then the minus is reinserted at
			// the start of the negative section, after "[Red]" when that section is red.
			if (text.indexOf("\\-") != -1) {
				String ttt = text.substring(0, text.lastIndexOf("\\-"));
	
				if (ttt.indexOf("[Red]") != -1)
					text = FormatStrMgr.replaceTo(ttt, "Red]#", "Red]\\-#");
				else
					text = FormatStrMgr.replaceTo(ttt, ";", ";\\-");
			}
		}
	
		// accounting
		String checkText = FormatStrMgr.replaceTo(FormatStrMgr.replaceTo(FormatStrMgr.replaceTo(
		            text, "_ ;", ";"), "\\ ", ""), "_-;", ";");
	
		// Padding and escaped spaces were removed first; if both sections are then equal, e.g.
		// "#,##0;#,##0", only the first is kept, so the text matches style 0 "#,##0".
		if (checkText.indexOf(';') != -1) {
			String test = checkText.substring(0, checkText.indexOf(';'));
			String test2 = checkText.substring(checkText.indexOf(';') + 1, checkText.length());
	
			if (test.equals(test2))
				checkText = checkText.substring(0, checkText.indexOf(';'));
		}
	
		String[] allPattern = new String[patterns.length];
		// Copied so the parenthesised overrides below change only this local list, not the shared
		// patterns field.
		System.arraycopy(patterns, 0, allPattern, 0, patterns.length);
	
		// if pattern is "()" using localized data
		if (hasPatternsWithParen(TFLocale.getSystemLocale()) && hasPatternsWithParen(currencyIndex)) {
			allPattern[2] = "#,##0_);\\(#,##0\\)";
			allPattern[3] = "#,##0_);[Red]\\(#,##0\\)";
		}
	
		// Exact match against each style; no match leaves -1, which later falls back to style 0.
		for (int i = 0; i < allPattern.length; i++) {
			if (checkText.equals(allPattern[i])) {
				negativePatternIndex = i;
				break;
			}
		}
	
		if (currencyIndex < 0) {
			currencyIndex = 0;
		}
	
		if (decimalIndex < 0) {
			decimalIndex = 0;
		}
	
		if (negativePatternIndex < 0) {
			negativePatternIndex = 0;
		}
	
		setValues(decimalIndex, currencyIndex, negativePatternIndex);
	}
}
