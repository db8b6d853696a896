/*
 * Shows the accounting number-format dialog, which has a decimal-places spinner and a
 * currency-symbol spinner, and turns those choices into a format applied to the selected cells.
 * When FormatAction.doIt shows the dialog, refreshDialogUI parses the selection's current raw
 * format back into the two spinner positions. Pressing OK runs onClick, which builds the string in
 * generateFormatString, looks up its index in the book's format table and applies it. Both
 * directions rely on FormatAction's static currency helpers for symbol text, spacing and whether
 * the symbol goes before or after the number.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class FormatAccounting extends FormatAction 
                              implements DialogInterface.OnClickListener {

    public FormatAccounting(TFActivity sourceAct, int type) {
        super(sourceAct, type);
    }
    

    @Override
    protected Dialog createDialog() {
        TFActivity act = getActivity();
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(act);
        
        LayoutInflater inflater = act.getLayoutInflater();
        View topLayout = inflater.inflate(R.layout.calc_editor_format_accounting, null);
        
        dlgBuilder.setView(topLayout);
        
        // The list holds 0 to 30 in order, so the selected position equals the number of decimal
        // places that getDecimalPlace reads back.
        Spinner spinner = (Spinner)topLayout.findViewById(R.id.calc_format_number_decimal);
        ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(act, 
                android.R.layout.simple_spinner_item, getDecimalPlaces());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        
        // Positions in this list are the symbol indexes used by getCurrencySymbol and the
        // placement helpers; position 0 adds no symbol.
        spinner = (Spinner)topLayout.findViewById(R.id.calc_format_number_symbol);
        ArrayAdapter<String> symbolAdapter = new ArrayAdapter<String>(act, 
                android.R.layout.simple_spinner_item, getSymbols());
        symbolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(symbolAdapter);
        
        initPatterns();
        
        dlgBuilder.setTitle(R.string.calc_menu_format_accounting);
        dlgBuilder.setPositiveButton(act.getString(android.R.string.ok), this);
        // Cancel has no listener, so it only closes the dialog and leaves the cells unchanged.
        dlgBuilder.setNegativeButton(act.getString(R.string.calc_button_cancel), null);
        Dialog dlg = dlgBuilder.create();
        return dlg;
    }


    /**
     * Starts from the default accounting string for the pattern type that the chosen symbol maps
     * to, then widens the decimals. It then splices the symbol in at a point that depends on the
     * pattern type and on whether the symbol goes after the number, and finally converts the
     * result to the user-facing form.
     */
    public String generateFormatString(CVFormatHandler formatHandler) {
        
        int symbolIndex = getSymbolIndex();
        int patternIndex = getAccountingPatternType(symbolIndex);
        String formatStr = FormatStrValues.strDefaultFormatList[ACCOUNTING][patternIndex];

        int decimalPlace = getDecimalPlace();
        // With 2 places, "0" is replaced by getDecimalPointFor(2), which is "0.00", and the quoted
        // dash gets "??" from getDecimalQuestionMark(2) after it. With 0 places, the default
        // string is left as is.
        if(decimalPlace > 0) {
            formatStr = FormatStrMgr.replaceTo(formatStr, "0", getDecimalPointFor(decimalPlace));
            formatStr = FormatStrMgr.replaceTo(formatStr, "\"-\"", "\"-\""+getDecimalQuestionMark(decimalPlace));
        }
        
        // Index 0 keeps the string without a symbol. Each case anchors on a token from that
        // pattern's default string: a trailing symbol goes before the padding code that ends a
        // section, and a leading one goes right before the fill asterisk. Patterns 2 and 4 ignore
        // symbol position and always put the symbol in front.
        if(symbolIndex != 0) {
            String currencySymbol = getCurrencySymbol(symbolIndex, false);
            switch(patternIndex) {
            case 0:
                if(isCurrencyInBack()) {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "_-;", currencySymbol + "_-;");
                } else {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "-*", "-" + currencySymbol + "*");
                }
                break;
            case 1:
                if(isCurrencyInBack()) {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "_-;", currencySymbol + "_-;");
                    // Pattern 1 also needs the symbol before the escaped minus, so both sections
                    // carry it.
                    formatStr = FormatStrMgr.replaceTo(formatStr, "\\-", currencySymbol + "\\-");
                } else {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "_-*", "_-" + currencySymbol + "*");
                }
                break;
            case 2:
                formatStr = FormatStrMgr.replaceTo(formatStr, "-*", "-" + currencySymbol + "*");
                break;
            case 3:
                if(isCurrencyInBack()) {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "_ ;", currencySymbol + "_ ;");
                } else {
                    formatStr = FormatStrMgr.replaceTo(formatStr, "_ *", "_ " + currencySymbol + "*");
                }
                break;
            case 4:
                formatStr = FormatStrMgr.replaceTo(formatStr, "_(*", "_(" + currencySymbol + "*");
                break;
            }
        }
        
        return formatHandler.toUserFormat(formatStr);
    }

    
    @Override
    protected void initPatterns() {
    }
    
    
    
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    
        Book book = getActivity().getEditorBookView().getBook();
        
        // The string is built from the dialog's spinners and converted by the book's own format
        // handler, so it matches the form findIndex looks up.
        String result = generateFormatString(book.getFormatHandler());

        // findIndex maps the string to the format-table index that applyFormat writes onto the
        // selection.
        applyFormat(book.getFormatStrMgr().findIndex(result));
    }

    
    /**
     * Reverses generateFormatString on the selection's raw format to recover the two spinner
     * positions. It strips decimals and matched symbol text as it goes, so later checks see a
     * simpler string. Anything not recognized falls back to position 0.
     */
    @Override
    protected void refreshDialogUI(String rawUserFormat) {
    
        int decPlace = -1;
        int symbolIndex = -1;
        
        // For example, "#,##0.00" gives 2 places and becomes "#,##0", so the "#,##0" check below
        // matches whatever the decimal count was.
        if(rawUserFormat.indexOf("0.0") != -1) {
            decPlace = getDecimalPointCount(rawUserFormat);
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, getDecimalPointFor(decPlace), "0");
        }
        
        // A point left directly before an exponent is removed too, giving "0E".
        if(rawUserFormat.indexOf("0.E") != -1) {
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "0.E", "0E");
        }

        if(rawUserFormat.indexOf("#,##0") != -1) {
            
            // Question marks, such as the padding added after the quoted dash when decimals are
            // present, are removed before the symbol search.
            if(rawUserFormat.indexOf("?") != -1) {
                rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "?", "");
            }
                
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "_p_t_a", "");
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "_T_L", "");
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "_k_r_.", "");
            rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, "_z_\u0142", "");

            // Named symbols are tried from index 1. The first one found is removed together with
            // the same escaped spaces getCurrencySymbol adds for that index, and that index
            // becomes the spinner position.
            for(int i = 1; i < FormatStrValues.strCurrencySymbol.length; ++i) {
                if(rawUserFormat.indexOf(FormatStrValues.strCurrencySymbol[i]) != -1) {
                    String symbolFormat = FormatStrValues.strCurrencySymbol[i];
                    if(hasSpaceAfterCurrency(i)) {
                        symbolFormat += "\\ ";
                    }
                    if(hasSpaceBeforeCurrency(i)) {
                        symbolFormat = "\\ " + symbolFormat;
                    }
                    rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, symbolFormat, "");
                    symbolIndex = i;
                    break;
                }
            }
            
            // unnamed currency symbols follow the named ones in the symbol list
            for(int i = 0; i < FormatStrValues.strNoNameCurrencySymbol.length; ++i) {
                // An unnamed symbol is matched in its bracketed "[$...]" form. Its position is
                // offset past the named list, the same offset getCurrencySymbol subtracts, and a
                // match here replaces any index the named loop found.
                if(rawUserFormat.indexOf(FormatStrValues.strNoNameCurrencySymbol[i]) != -1) {
                    String symbolFormat = makeNoNameCurrencySymbolFormat(FormatStrValues.strNoNameCurrencySymbol[i]);
                    if(hasSpaceAfterCurrency(i + 124)) {
                        symbolFormat += "\\ ";
                    }
                    if(hasSpaceBeforeCurrency(i + 124)) {
                        symbolFormat = "\\ " + symbolFormat;
                    }
                    rawUserFormat = FormatStrMgr.replaceTo(rawUserFormat, symbolFormat, "");
                    symbolIndex = i + FormatStrValues.strCurrencySymbol.length;
                    break;
                }
            }
        }
        
        // -1 means nothing was recognized, which is shown as position 0.
        setDecimalPlace(decPlace < 0 ? 0 : decPlace);
        setSymbolIndex(symbolIndex < 0 ? 0 : symbolIndex);
    }
}
