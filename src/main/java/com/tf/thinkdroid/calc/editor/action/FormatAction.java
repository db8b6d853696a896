/*
 * Base for number-format dialog actions. It owns one lazily built dialog per action, plus static
 * tables and rules for decimal places and currency symbols that subclasses use to build format
 * strings and to parse them back. doIt builds the dialog once by calling initPatterns and then
 * createDialog, shows it, and then refreshDialogUI reads the selection's current format and passes
 * its raw form to the subclass override, which sets the spinners. Subclasses later read the
 * spinners through getDecimalPlace and getSymbolIndex and hand the resulting format index to
 * applyFormat. The currency rules are keyed on the symbol index: index 1 follows the system
 * locale, and indexes past the named list are unnamed symbols.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.FontResourceManager;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.cvcalc.base.format.GeneralFormatSymbols;
import com.tf.cvcalc.doc.util.CVFormatGetter;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class FormatAction extends CalcEditorAction {

    /**
     * Category numbers; ACCOUNTING is used as the first index into
     * FormatStrValues.strDefaultFormatList.
     */
    protected static final int GENERAL = 0;
    protected static final int NUMBER = 1;
    protected static final int CURRENCY = 2;
    protected static final int ACCOUNTING = 3;
    protected static final int DATE = 4;
    protected static final int TIME = 5;
    protected static final int PERCENTAGE = 6;
    protected static final int FRACTION = 7;
    protected static final int SCIENTIFIC = 8;
    protected static final int TEXT = 9;
    protected static final int SPECIAL = 10;
    protected static final int CUSTOM = 11;

    /**
     * Built on first use and shared by every instance, since its content does not depend on the
     * action.
     */
    private static List<Integer> decimalPlaces;
    
    /**
     * Built on first use and shared like decimalPlaces, so all dialogs list symbols in the same
     * order.
     */
    private static List<String> symbols;
    
    /**
     * Null until the first doIt; the same dialog and spinners are then reused on later calls, so
     * earlier selections persist until refreshDialogUI resets them.
     */
    protected Dialog dialog;
    
    protected String[] patterns;
    
    
    public FormatAction(TFActivity sourceAct, int type) {
        super(sourceAct, type);
    }
    
    
    /**
     * Out-of-range indexes, including -1, fall back to pattern type 0.
     */
    protected static int getAccountingPatternType(int currencyIndex) {
        return currencyIndex >= 0 && currencyIndex < FormatStrValues.nAccountingFormatPatternType.length ? 
                FormatStrValues.nAccountingFormatPatternType[currencyIndex] : 0;
    }
    
    
    /**
     * Indexes at or past the named list select an unnamed symbol, which is wrapped as "[$...]" for
     * format strings but left bare when forView is true. Named symbols come from the view table or
     * the format table. Escaped spaces are then added by the spacing rules, so a symbol that needs
     * both gets "\ " on each side.
     */
    protected static String getCurrencySymbol(int index, boolean forView) {
        
        String symbolFormat;
        if(index >= FormatStrValues.strCurrencySymbol.length) {
            
            String symbolStr = FormatStrValues.strNoNameCurrencySymbol[index - FormatStrValues.strCurrencySymbol.length];
            
            if(!forView) {
                symbolStr = makeNoNameCurrencySymbolFormat(symbolStr);
            }
            
            symbolFormat = symbolStr;
            
        } else {
            if(forView) {
                symbolFormat = FormatStrValues.strCurrencySymbolForView[index];
            } else {
                symbolFormat = FormatStrValues.strCurrencySymbol[index];
            }
        }
        
        if (hasSpaceAfterCurrency(index)) {
            symbolFormat += "\\ ";
        }
        
        if (hasSpaceBeforeCurrency(index)) {
            symbolFormat = "\\ " + symbolFormat;
        }
        
        return symbolFormat;
    }
    
    
    /**
     * Holds 0 to 30 in order, 31 entries, so a spinner position is the decimal count itself.
     */
    protected static List<Integer> getDecimalPlaces() {
        
        if (decimalPlaces == null) {
            Integer[] valArr = new Integer[31];
            
            for (int i = 0; i <= 30; ++i) {
                valArr[i] = i;
            }
            
            decimalPlaces = Arrays.asList(valArr);
        }
        
        return decimalPlaces;
    }
    
    
    /**
     * Counts the zeros right after the first "0.", stopping at the first other character; for
     * example, "#,##0.000_)" gives 3. Callers use it only when the string contains "0.0".
     */
    protected static int getDecimalPointCount(String format) {
        int first = format.indexOf("0.") + 2;
        int last = format.length();
        
        for (int i = first; i < last; ++i) {
            if (format.charAt(i) == '0') {
                ++first;
            } else {
                break;
            }
        }
        return first - (format.indexOf("0.") + 2);
    }
    
    
    /**
     * Builds "0." followed by decPlace zeros: 2 gives "0.00", and 0 gives "0." alone.
     */
    protected static String getDecimalPointFor(int decPlace) {        
        char[] chars = new char[decPlace + 2];
        chars[0] = '0';
        chars[1] = '.';
        
        for(int i = 2, length = chars.length; i < length; ++i) {
            chars[i] = '0';
        }

        return new String(chars);
    }

    
    /**
     * Returns decPlace question marks: 3 gives "???", and 0 gives an empty string.
     */
    protected static String getDecimalQuestionMark(int decPlace) {        
        char[] chars = new char[decPlace];
        
        for(int i = 0; i < decPlace; ++i) {
            chars[i] = '?';
        }
        
        return new String(chars);
    }
    
    /**
     * Entry 0 is the resource string for index 0. Named entries join the view symbol and its
     * resource string with a space, and unnamed entries follow as raw text, so list positions
     * match the symbol indexes used elsewhere.
     */
    protected static List<String> getSymbols() {
        
        if (symbols == null) {
            int nameCurrencyLen = FormatStrValues.strCurrencySymbolForView.length;
            int noNameCurrencyLen = FormatStrValues.strNoNameCurrencySymbol.length;
            String[] symbolStrArr = new String[nameCurrencyLen + noNameCurrencyLen];
            
            symbolStrArr[0] = FontResourceManager.getCurrencySymbolString(0);
            StringBuilder strBuilder = new StringBuilder();
            int i = 1;
            for (; i < nameCurrencyLen; ++i) {
                strBuilder.append(FormatStrValues.strCurrencySymbolForView[i]);
                strBuilder.append(' ');
                strBuilder.append(FontResourceManager.getCurrencySymbolString(i));
                symbolStrArr[i] = strBuilder.toString();
                strBuilder.setLength(0);
            }
            
            for (int j = 0; j < noNameCurrencyLen; ++j, ++i) {
                symbolStrArr[i] = FormatStrValues.strNoNameCurrencySymbol[j];
            }
            
            symbols = Arrays.asList(symbolStrArr);            
        }
        
        return symbols;
    }
    
    
    /**
     * Index 1 defers to the locale overload, which returns true for every locale. Other named
     * indexes are checked against a fixed list, and every index from 124 up counts as true.
     */
    protected static boolean hasPatternsWithParen(int currencyIndex) {
        
        if (currencyIndex == 1) {
            return hasPatternsWithParen(TFLocale.getSystemLocale());
        }
        
        return	currencyIndex == 0	||
                currencyIndex == 3	||
                currencyIndex == 6  ||
                currencyIndex == 10 ||
                currencyIndex == 15 ||
                currencyIndex == 19 ||
                currencyIndex == 29 ||
                currencyIndex == 45 ||
                currencyIndex == 44 ||
                currencyIndex == 55 ||
                currencyIndex == 56 ||
                currencyIndex == 62 ||
                currencyIndex == 69 ||
                currencyIndex == 70 ||
                currencyIndex == 71 ||
                currencyIndex == 72 ||
                currencyIndex == 73 ||
                currencyIndex == 77 ||
                currencyIndex == 79 ||
                currencyIndex == 87 ||
                currencyIndex == 88 ||
                currencyIndex == 89 ||
                currencyIndex == 91 ||
                currencyIndex == 97 ||
                currencyIndex == 98 ||
                currencyIndex == 99 ||
                currencyIndex == 100 ||
                currencyIndex == 101 ||
                currencyIndex == 102 ||
                currencyIndex == 110 ||
                currencyIndex == 111 ||
                currencyIndex >= 124;
    }


    /**
     * Ignores its argument and always reports true.
     */
    protected static boolean hasPatternsWithParen(Locale locale) {
        
        return true;
    }


    /**
     * Index 1 is decided by the system locale's language and country pair. Other indexes are
     * checked against a fixed list, with every index from 124 up included.
     */
    protected static boolean hasSpaceAfterCurrency(int currencyIndex) {
        
        if (currencyIndex == 1) {
            return hasSpaceAfterCurrency(TFLocale.getSystemLocale());
        }
        
        return	currencyIndex == 8  ||
                currencyIndex == 9  ||
                currencyIndex == 11 ||
                currencyIndex == 12 ||
                currencyIndex == 13 ||
                currencyIndex == 22 ||
                currencyIndex == 24 ||
                currencyIndex == 31 ||
                currencyIndex == 33 ||
                currencyIndex == 37 ||
                currencyIndex == 44 ||
                currencyIndex == 46 ||
                currencyIndex == 54 ||
                currencyIndex == 55 ||
                currencyIndex == 57 ||
                currencyIndex == 58 ||
                currencyIndex == 61 ||
                currencyIndex == 69 ||
                currencyIndex == 70 ||
                currencyIndex == 71 ||
                currencyIndex == 79 ||
                currencyIndex == 83 ||
                currencyIndex == 101 ||
                currencyIndex == 77 ||
                currencyIndex == 90 ||
                currencyIndex == 93 ||
                currencyIndex == 103 ||
                currencyIndex == 104 ||
                currencyIndex == 105 ||
                currencyIndex == 20 ||
                currencyIndex == 23 ||
                currencyIndex == 72 ||
                currencyIndex == 73 ||
                currencyIndex == 92 ||
                currencyIndex == 94 ||
                currencyIndex == 95 ||
                currencyIndex == 96 ||
                currencyIndex == 102 ||
                currencyIndex >= 124;
    }


    /**
     * True only for the exact language and country pairs listed; a locale whose country is empty
     * matches none of them.
     */
    protected static boolean hasSpaceAfterCurrency(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        
        return	(language.equals("es") && country.equals("AR")) ||
                (language.equals("es") && country.equals("EC")) ||
                (language.equals("es") && country.equals("CL")) ||
                (language.equals("es") && country.equals("CO")) ||
                (language.equals("es") && country.equals("PR")) ||
                (language.equals("qu") && country.equals("EC")) ||
                (language.equals("es") && country.equals("BO")) ||
                (language.equals("qu") && country.equals("BO")) ||
                (language.equals("es") && country.equals("UY")) ||
                (language.equals("gl") && country.equals("ES")) ||
                (language.equals("nl") && country.equals("NL")) ||
                (language.equals("de") && country.equals("AT")) ||
                (language.equals("it") && country.equals("IT")) ||
                (language.equals("es") && country.equals("PA")) ||
                (language.equals("es") && country.equals("VE")) ||
                (language.equals("es") && country.equals("NI")) ||
                (language.equals("de") && country.equals("LI")) ||
                (language.equals("es") && country.equals("PY")) ||
                (language.equals("no") && country.equals("NO")) ||
                (language.equals("da") && country.equals("DK")) ||
                (language.equals("se") && country.equals("NO")) ||
                (language.equals("es") && country.equals("HN")) ||
                (language.equals("lv") && country.equals("LV")) ||
                (language.equals("fo") && country.equals("FO")) ||
                (language.equals("zu") && country.equals("ZA")) ||
                (language.equals("tn") && country.equals("ZA")) ||
                (language.equals("xh") && country.equals("ZA")) ||
                (language.equals("es") && country.equals("PE")) ||
                (language.equals("af") && country.equals("ZA")) ||
                (language.equals("qu") && country.equals("PE")) ||
                (language.equals("en") && country.equals("ZA")) ||
                (language.equals("de") && country.equals("CH")) ||
                (language.equals("it") && country.equals("CH")) ||
                (language.equals("fr") && country.equals("CH"));
    }


    /**
     * A space goes before the symbol only when the symbol goes after the number, except for
     * indexes 4, 81 and 118. For index 1, three system locales are ruled out before that test.
     */
    protected static boolean hasSpaceBeforeCurrency(int currencyIndex) {
        
        if (currencyIndex == 1) {
            String language = TFLocale.getSystemLocale().getLanguage();
            String country = TFLocale.getSystemLocale().getCountry();
            
            if ((language.equals("mn") && country.equals("MN")) ||
                (language.equals("sq") && country.equals("AL")) ||
                (language.equals("ru") && country.equals("RU"))) {
                return false;
            }
        }
        
        return	(currencyIndex != 4 && currencyIndex != 81 && currencyIndex != 118 &&
                isCurrencyInBack(currencyIndex));
    }


    /**
     * systemCurrencyType comes from a new GeneralFormatSymbols on each call. Index 1 is in back
     * when that type is 1, and otherwise when the system locale is listed in
     * isCurrencyInBackAsSysLocale. Indexes from 124 up are in back only when the type is 1.
     */
    protected static boolean isCurrencyInBack(int currencyIndex) {
        
        GeneralFormatSymbols symbols = new GeneralFormatSymbols();
        int systemCurrencyType = symbols.getCurrencyFormatPatternType();
        
        if (currencyIndex == 1) {
            if (systemCurrencyType == 1) {
                return true;
            } else {
                return isCurrencyInBackAsSysLocale();
            }
        }
        
        return	currencyIndex == 4	||
                currencyIndex == 21 ||
                currencyIndex == 32 ||
                currencyIndex == 34 ||
                currencyIndex == 35 ||
                currencyIndex == 36 ||
                currencyIndex == 38 ||
                currencyIndex == 40 ||
                currencyIndex == 41 ||
                currencyIndex == 42 ||
                currencyIndex == 45 ||
                currencyIndex == 47 ||
                currencyIndex == 48 ||
                currencyIndex == 49 ||
                currencyIndex == 50 ||
                currencyIndex == 51 ||
                currencyIndex == 52 ||
                currencyIndex == 53 ||
                currencyIndex == 59 ||
                currencyIndex == 60 ||
                currencyIndex == 64 ||
                currencyIndex == 68 ||
                currencyIndex == 75 ||
                currencyIndex == 76 ||
                currencyIndex == 78 ||
                currencyIndex == 80 ||
                currencyIndex == 81 ||
                currencyIndex == 84 ||
                currencyIndex == 85 ||
                currencyIndex == 106 ||
                currencyIndex == 107 ||
                currencyIndex == 108 ||
                currencyIndex == 109 ||
                currencyIndex == 112 ||
                currencyIndex == 113 ||
                currencyIndex == 114 ||
                currencyIndex == 115 ||
                currencyIndex == 116 ||
                currencyIndex == 117 ||
                currencyIndex == 118 ||
                currencyIndex == 119 ||
                currencyIndex == 120 ||
                currencyIndex == 121 ||
                currencyIndex == 122 ||
                currencyIndex == 39 ||
                currencyIndex == 65 ||
                currencyIndex == 66 ||
                currencyIndex == 67 ||
                currencyIndex == 74 ||
                (systemCurrencyType == 1 &&	currencyIndex >= 124);
                
    }
    
    
    /**
     * Compares the system locale's language and country, case-sensitively, against the listed
     * pairs.
     */
    protected static boolean isCurrencyInBackAsSysLocale() {
        
        String language = TFLocale.getSystemLocale().getLanguage();
        String country = TFLocale.getSystemLocale().getCountry();
        
        return 	(language.equals("mn")&&country.equals("MN")) ||
                (language.equals("fr")&&country.equals("CA")) ||
                (language.equals("el")&&country.equals("GR")) ||
                (language.equals("nl")&&country.equals("BE")) ||
                (language.equals("de")&&country.equals("DE")) ||
                (language.equals("de")&&country.equals("LU")) ||
                (language.equals("eu")&&country.equals("ES")) ||
                (language.equals("sv")&&country.equals("FI")) ||
                (language.equals("es")&&country.equals("ES")) ||
                (language.equals("ca")&&country.equals("ES")) ||
                (language.equals("pt")&&country.equals("PT")) ||
                (language.equals("fr")&&country.equals("LU")) ||
                (language.equals("fr")&&country.equals("MC")) ||
                (language.equals("fr")&&country.equals("BE")) ||
                (language.equals("fr")&&country.equals("FR")) ||
                (language.equals("fi")&&country.equals("FI")) ||
                (language.equals("sr")&&country.equals("CS")) ||
                (language.equals("hu")&&country.equals("HU")) ||
                (language.equals("cs")&&country.equals("CZ")) ||
                (language.equals("hr")&&country.equals("HR")) ||
                (language.equals("sv")&&country.equals("SE")) ||
                (language.equals("et")&&country.equals("EE")) ||
                (language.equals("is")&&country.equals("IS")) ||
                (language.equals("ro")&&country.equals("RO")) ||
                (language.equals("sq")&&country.equals("AL")) ||
                (language.equals("lt")&&country.equals("LT")) ||
                (language.equals("az")&&country.equals("AZ")) ||
                (language.equals("sl")&&country.equals("SI")) ||
                (language.equals("sk")&&country.equals("SK")) ||
                (language.equals("uz")&&country.equals("UZ")) ||
                (language.equals("tr")&&country.equals("TR")) ||
                (language.equals("pl")&&country.equals("PL")) ||
                (language.equals("uk")&&country.equals("UA")) ||
                (language.equals("mk")&&country.equals("MK")) ||
                (language.equals("sr")&&country.equals("cs")) ||
                (language.equals("bg")&&country.equals("BG")) ||
                (language.equals("ru")&&country.equals("RU")) ||
                (language.equals("tt")&&country.equals("RU")) ||
                (language.equals("ky")&&country.equals("KG")) ||
                (language.equals("uz")&&country.equals("UZ")) ||
                (language.equals("se")&&country.equals("FI")) ||
                (language.equals("bs")&&country.equals("BA")) ||
                (language.equals("sr")&&country.equals("BA")) ||
                (language.equals("hr")&&country.equals("BA")) ||
                (language.equals("se")&&country.equals("SE"));
    }
    
    
    /**
     * Uses the accounting pattern table, so an out-of-range index gives type 0 and therefore
     * false.
     */
    protected static boolean isMinusBetweenCurrencyAndNumber(int currencyIndex) {
        return (getAccountingPatternType(currencyIndex) == 3);
    }
    
    
    protected static String makeNoNameCurrencySymbolFormat(String originFormat) {
        return "[$" + originFormat + "]";	
    }
    
    
    /**
     * Writes the format index onto the selected range, then shrinks the sheet over the selection
     * and notifies listeners with a cellFormat event.
     */
    protected void applyFormat(short formatIdx) {
        Sheet sheet = getActivity().getEditorBookView().getCurrentSheet();

        CVFormatSetter formatSetter = new CVFormatSetter(sheet);      
        formatSetter.setFormatStr(formatIdx);
        formatSetter.updateSelRange();
        
        sheet.shrink(sheet.getSelection());
    
        fireEvent(sheet, "cellFormat", null, null);
    }
    
    
    abstract protected Dialog createDialog();
    
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        // initPatterns runs before createDialog, and only on the first call, since the dialog is
        // kept afterwards.
        if (dialog == null) {
            initPatterns();
            dialog = createDialog();
        }
        
        // The spinners are set after show, from the current selection, so each opening reflects
        // the cells selected at that moment.
        dialog.show();
    
        refreshDialogUI();
    }
    
    
    protected int getDecimalPlace() {
        return getSpinnerSelection(getDecimalPlaceId());
    }


    protected int getDecimalPlaceId() {
        return R.id.calc_format_number_decimal;
    }
    
    
    /**
     * Returns 0 when there is no dialog, when the id is not a Spinner, or when nothing is selected
     * (position -1).
     */
    protected int getSpinnerSelection(int id) {
        int selection = 0;
        View view;
        
        if (dialog != null && (view = dialog.findViewById(id)) instanceof Spinner) {
            selection = ((Spinner)view).getSelectedItemPosition();
        }
        
        return selection < 0 ? 0 : selection;
    }
    
    
    protected int getSymbolId() {
        return R.id.calc_format_number_symbol;
    }
    
    
    protected int getSymbolIndex() {
        return getSpinnerSelection(getSymbolId());
    }
    
    
    abstract protected void initPatterns();
    
    
    protected boolean isCurrencyInBack() {
        return isCurrencyInBack(getSymbolIndex());
    }
    
    
    /**
     * Reads the format index of the selected range. A negative index skips the refresh, so the
     * spinners keep their previous positions. toRawFormat is the counterpart of the toUserFormat
     * call that subclasses use when building strings.
     */
    protected final void refreshDialogUI() {
    
        Book book = getActivity().getEditorBookView().getBook();
        
        CVFormatGetter formatGetter = new CVFormatGetter(book);
        formatGetter.readSelectionRange();
        
    
        short formatIdx = formatGetter.getFormatStr();
        String rawUserFormat = null;
        
        if(formatIdx >= 0) {
            Format format = (Format) book.getFormatStrMgr().get(formatIdx);
            rawUserFormat = book.getFormatHandler().toRawFormat(format.getStrFormat());
        }
        
        if (rawUserFormat != null) {
            refreshDialogUI(rawUserFormat);
        }
    }
    
    
    /**
     * Does nothing by default; subclasses parse the raw format here and set their spinners.
     */
    protected void refreshDialogUI(String rawUserFormat) {
    }

    
    protected void setDecimalPlace(int index) {
        setSpinnerSeletion(getDecimalPlaceId(), index);
    }
    
    
    /**
     * Does nothing when the dialog is not built yet or the id does not name a Spinner.
     */
    protected void setSpinnerSeletion(int id, int index) {
        if (dialog != null) {
            View view = dialog.findViewById(id);
            if (view instanceof Spinner) {
                ((Spinner)view).setSelection(index);
            }
        }
    }
    

    protected void setSymbolIndex(int index) {
        setSpinnerSeletion(getSymbolId(), index);
    }
    
}
