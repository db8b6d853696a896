package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.thinkdroid.calc.OrientationChangeListener;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.StyledTextAdapter;
import com.tf.thinkdroid.samsung.R;

/**
 * Action that displays the number format dialog.
 */
public class FormatNumber extends FormatNegatable implements CompoundButton.OnCheckedChangeListener, OrientationChangeListener {
	
	/** indicates if an orientation change was fired */
	private boolean orientationChanged;

	/**
	 * Constructor
	 * @param activity	Activity that invoked action. Activity can be started another Activity and get result.
	 * @param actionId	Action id.
	 */
	public FormatNumber(CalcEditorActivity activity, int actionId) {
	    super(activity, actionId);
	    
	    // This registration lets onOrientationChanged set the flag that doIt checks.
	    activity.addOrientationChangeListener(this);
    }
	
	/**
	 * Sets values of the format dialog.
	 * @param decimalPlace			Number of decimal places.
	 * @param is1000SepChecked		<code>true</code> if the '1000 separator' option checked.
	 * @param negativeNumsType		Index that means type of negative numbers.
	 */
	private void setValues(int decimalPlace, boolean is1000SepChecked, int negativeNumsType){
		setDecimalPlace(decimalPlace);
		set1000SeparatorSelected(is1000SepChecked);
		setNegativeNumberType(negativeNumsType);
	}
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#createDialog()
	 */
    @Override
    protected Dialog createDialog() {
		CalcEditorActivity activity = getActivity();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater factory = activity.getLayoutInflater();
		View layout = factory.inflate(R.layout.calc_editor_format_number, null);
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(
			activity
			, android.R.layout.simple_spinner_item
			, getDecimalPlaces()
		);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		Spinner spinner = (Spinner) layout.findViewById(R.id.calc_format_number_decimal);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(this);
		
		CheckBox check = (CheckBox) layout.findViewById(R.id.calc_format_number_separator);
		check.setOnCheckedChangeListener(this);
		
		//fills 'Negative Numbers' spinner with the formatted samples.
		initPatterns();
		// The patterns were set by initPatterns just above. fillNegativeNumbers iterates over
		// them, so that call must come first.
		StyledTextAdapter nagAdapter = new StyledTextAdapter(activity, android.R.layout.simple_spinner_item);
		fillNegativeNumbers(nagAdapter);
		nagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner = (Spinner) layout.findViewById(R.id.calc_format_number_negative);
		spinner.setAdapter(nagAdapter);
		
		builder.setTitle(R.string.calc_menu_format_number);		
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
		builder.setView(layout);
		
		// The dialog has just been built for the current layout, so no rebuild is pending.
		orientationChanged = false;
		
		return builder.create();
    }
    
    /**
     * @see com.tf.thinkdroid.calc.editor.action.FormatAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
     */
    @Override
    protected void doIt(TFAction.Extras extras) {
    	// If an orientation change was fired between action invocations
    	// a new dialog has to be created, because of the changed layout.
    	if(orientationChanged && dialog != null){
    		if(dialog.isShowing()) {
    			dialog.dismiss();
    		}
    		// After the reset, super.doIt no longer has the old dialog to reuse.
    		dialog = null;
    	}
    	
    	super.doIt(extras);
    }

	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatNegatable#generateFormatString(CVFormatHandler, int)
	 */
	@Override
    protected String generateFormatString(CVFormatHandler fmtHandler, int negativeNumberType) {
		// The index must lie within 0..3, because patterns always holds four entries.
		String type = patterns[negativeNumberType];
		
		if(is1000SeparatorSelected()){
			// Both replacements rewrite "0", so swapping the separator step and the decimal step
			// changes the result. For pattern "0", the separator turns it into "#,##0".
			type = FormatStrMgr.replaceTo(type, "0", "#,##0");
		}
		
		int decimalPlace = getDecimalPlace();
		if(decimalPlace > 0){
			type = FormatStrMgr.replaceTo(
				type
				, "0"
				, getDecimalPointFor(decimalPlace)
			);
		}
		
		// The result is converted to the user form, which is the form onClick looks up with
		// findIndex.
		return fmtHandler.toUserFormat(type);
	}
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatNegatable#initPatterns()
	 */
	@Override
	protected void initPatterns() {
		// The order here is the spinner order. It is also the index stored by
		// setNegativeNumberType, so entries must not be reordered.
		patterns = new String[4];
		patterns[0] = "0";
		patterns[1] = "0;[Red]0";

		// some locales show negative numbers in parentheses.
		if(hasPatternsWithParen(TFLocale.getSystemLocale())) {
			// "_)" pads positives by the width of ")", so their digits line up with parenthesized
			// negatives.
			patterns[2] = "0_);\\(0\\)";
			patterns[3] = "0_);[Red]\\(0\\)";
		} else {
			// "_ " pads positives by one space, matched by the escaped trailing space on
			// negatives.
			patterns[2] = "0_ ;\\-0\\ ";
			patterns[3] = "0_ ;[Red]\\-0\\ ";
		}
	}

	/**
	 * @return	<code>true</code> if 1000 separator check box is selected, <code>false</code> otherwise.
	 */
	protected boolean is1000SeparatorSelected(){
		// Before the dialog exists, the checkbox counts as unchecked.
		if(dialog != null){
			CheckBox check = (CheckBox) dialog.findViewById(R.id.calc_format_number_separator);
			return check.isChecked();
		}
		return false;
	}
	
	/**
	 * @see OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		refreshNegativeNumbers();
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		// This only records the change; the dialog is rebuilt on the next doIt.
		orientationChanged = true;
	}
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#refreshDialogUI(java.lang.String)
	 */
	@Override
    protected void refreshDialogUI(String cellFormat) {
		String formatString = cellFormat;
		
		// Decimals are detected only by "0.0". Without it, decimalPlace stays -1 and is later
		// clamped to 0.
		int loc = formatString.indexOf("0.0");
		int decimalPlace = -1;
		
		if(loc != -1){
			decimalPlace = getDecimalPointCount(formatString);
			formatString = FormatStrMgr.replaceTo(
				formatString
				, getDecimalPointFor(decimalPlace)
				, "0"
			);
		}
		
		// "0.E" becomes "0E", so a cell format with zero decimals can still match a pattern.
		if(formatString.indexOf("0.E") != -1){
			formatString = FormatStrMgr.replaceTo(formatString, "0.E", "0E");
		}
		
		/* 1. remove a decimal point
		 * 2. replace "0.E" with "0E"
		 * 3. remove "?"
		 * 4. remove a string 'p,t.a.'
		 * 5. remove a string 'T L'
		 * 6. remove a string 'kr.'
		 * 7. remove a string 'z\u0142'
		 * 8. remove a currency symbol together with the spaces after and before it.
		 */
		
		int currencyIndex = -1;
		// Currency text is stripped only when the format uses "#,##0".
		loc = formatString.indexOf("#,##0");
		
        if (loc != -1) {
            // Is exist currency format?
            if (loc != -1 && formatString.indexOf("?") != -1) {		// If have a ?, remove
                formatString = FormatStrMgr.replaceTo(formatString, "?", "");
            }
            
            if (loc != -1 && formatString.indexOf("_p_t_a") != -1) {		// If have a 'p,t.a', remove
                formatString = FormatStrMgr.replaceTo(formatString, "_p_t_a", "");
            }
            
            if (loc != -1 && formatString.indexOf("_T_L") != -1) {		// If have a 'T L', remove
                formatString = FormatStrMgr.replaceTo(formatString, "_T_L", "");
            }
            
            if (loc != -1 && formatString.indexOf("_k_r_.") != -1) {		// If have a 'kr.', remove
                formatString = FormatStrMgr.replaceTo(formatString, "_k_r_.", "");
            }
            
            if (loc != -1 && formatString.indexOf("_z_\u0142") != -1) {		// If have a 'z\u0142', remove
                formatString = FormatStrMgr.replaceTo(formatString, "_z_\u0142", "");
            }
            
            // 0 means no named currency symbol was found
            currencyIndex = 0;
            // The loop starts at 1 and stops at the first symbol found, so at most one named
            // symbol is removed.
            for (int i = 1; i < FormatStrValues.strCurrencySymbol.length; i++) {
                if (formatString.indexOf(FormatStrValues.strCurrencySymbol[i]) != -1) {
					String currencyStr = FormatStrValues.strCurrencySymbol[i];
					
					if(hasSpaceAfterCurrency(i)) {
                        currencyStr += "\\ ";
					}
					if(hasSpaceBeforeCurrency(i)) {
                        currencyStr = "\\ " + currencyStr;
					}
					
					formatString = FormatStrMgr.replaceTo(
						formatString
						, currencyStr
						, ""
					);
					
					currencyIndex = i;
                    break;
                }
            }

            String noNameCurrencySymbol;
            for(int i=0;i<FormatStrValues.strNoNameCurrencySymbol.length;i++) {
                if(formatString.indexOf(FormatStrValues.strNoNameCurrencySymbol[i]) != -1) {
                    noNameCurrencySymbol = makeNoNameCurrencySymbolFormat(FormatStrValues.strNoNameCurrencySymbol[i]);

                    if(hasSpaceAfterCurrency(i+124)) {
                        noNameCurrencySymbol += "\\ ";
                    }
                    if(hasSpaceBeforeCurrency(i+124)) {
                        noNameCurrencySymbol = "\\ " + noNameCurrencySymbol;
                    }

                    formatString = FormatStrMgr.replaceTo(formatString, noNameCurrencySymbol, "");
                    // No-name symbols are numbered after all named ones, so any currencyIndex
                    // above 0 means a currency was found.
                    currencyIndex = FormatStrValues.strCurrencySymbol.length + i;
                    break;
                }
            }
        }
        
        // The separator is detected before "#,##0" is collapsed to "0" for the comparison.
        boolean bUsed1000Separator = formatString.indexOf("#,##0") != -1;
        
        // Is not exist a currency format?
        if (currencyIndex == -1 || currencyIndex == 0) {
            for(int i = 0; i < patterns.length; i++){
                // With the separator collapsed, one pattern matches both checkbox states.
                String replacedFormat = FormatStrMgr.replaceTo(formatString, "#,##0", "0");
                if(replacedFormat.equals(patterns[i])){
    				setValues(
    						decimalPlace < 0 ? 0 : decimalPlace
    						, bUsed1000Separator
    						, i < 0 ? 0 : i
    				);
    				return;
    			}
    		}
		}
		
		// This is the fallback for a currency format or an unmatched pattern. The third argument
		// always evaluates to 0, the first pattern.
		setValues(
			decimalPlace < 0 ? 0 : decimalPlace
			, bUsed1000Separator
			, -1 < 0 ? 0 : -1
		);
	}
	
	/**
	 * Sets the option checked state for 1000 separator.
	 * @param isChecked
	 */
	protected void set1000SeparatorSelected(boolean isChecked){
		// Before the dialog exists, this does nothing.
		if(dialog != null){
			CheckBox check = (CheckBox) dialog.findViewById(R.id.calc_format_number_separator);
			check.setChecked(isChecked);
		}
	}
}
