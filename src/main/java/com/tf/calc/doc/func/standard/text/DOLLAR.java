/*
 * Formats a number as currency text, rounded to a given number of decimals and grouped by
 * thousands. get reads the number and the optional decimal count as doubles, picks a default count
 * when none is given, and calls dollar. dollar rounds with ROUND.round, renders the digits through
 * NumberCharExtractor, and reuses FIXED.insertComma and FIXED.updateFraction for grouping and zero
 * padding. The localeMode flag chooses between two styles: a fixed "$" prefix with parenthesized
 * negatives, or a currency symbol whose side and negative style follow the locale.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.ROUND;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.format.NumberCharExtractor;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.util.Locale;

public class DOLLAR extends Function {
    private static final int[] paramClasses = { 1, 1 };
    /**
     * Read on every evaluation and written only by setLocaleMode. It is false by default, which
     * gives the "$" format.
     */
    boolean localeMode;

    public DOLLAR() {
        setparamDefIndex((byte) 6);
        setParamTypeIndex((byte) 1);
    }

    private String dollar(double number, int decimalPlace, Locale locale)
            throws FunctionException {
        // Counts above 127 fail with FunctionException 2. Negative counts are allowed and are
        // clamped to zero for display further down.
        if (decimalPlace > 127) {
            throw new FunctionException((byte) 2);
        }
        try {
            // an integer is not rounded when decimals are requested
            if (decimalPlace <= 0 || number % 1 != 0) {
                // A rounding failure turns the value into 0 instead of an error, so the result is
                // a formatted zero.
                try {
                    number = ROUND.round(number, decimalPlace);
                } catch (FunctionException ex) {
                    number = 0;
                }
            }
            // The clamp comes after rounding, so a count of -2 is still used for rounding but the
            // text shows no fraction digits.
            if (decimalPlace < 0) {
                decimalPlace = 0;
            }
            StringBuffer buffer = new StringBuffer();
            char[] src = new NumberCharExtractor(number, false, 0,
                    decimalPlace).toExcelGeneralFormatChar();
            String result = null;
            // For negative numbers the leading minus is dropped from the rendered digits, so the
            // sign can be shown by parentheses or a placed minus instead, and grouping only sees
            // digits.
            if (number < 0) {
                char[] tmp = new char[src.length - 1];
                System.arraycopy(src, 1, tmp, 0, tmp.length);
                src = tmp;
            }
            if (!localeMode) {
                FIXED.insertComma(src, buffer, decimalPlace);
                FIXED.updateFraction(buffer, decimalPlace);
                // Example: 1234.567 with 2 decimals becomes "$1,234.57", and -1234.567 becomes
                // "($1,234.57)".
                result = "$" + buffer.toString();
                if (number < 0) {
                    result = "(" + result + ")";
                }
            } else {
                FormulaSymbols symbols = new FormulaSymbols();
                char currencySymbol = symbols.getCurrencySymbol().charAt(0);
                if (isHeadCurrencyPosition(locale)) {
                    FIXED.insertComma(src, buffer, decimalPlace);
                    FIXED.updateFraction(buffer, decimalPlace);
                    if (number < 0) {
                        // Negative values with a leading symbol: zh-CN puts the minus after the
                        // symbol, Korean and Japanese put it before the symbol, and every other
                        // language wraps symbol and number in parentheses.
                        if (locale.getLanguage().equals("zh")
                                && locale.getCountry().equals("CN")) {
                            result = currencySymbol + "-" + buffer.toString();
                        } else if (locale.getLanguage().equals("ko")
                                || locale.getLanguage().equals("ja")) {
                            result = "-" + currencySymbol + buffer.toString();
                        } else {
                            result = "(" + currencySymbol + buffer.toString() + ")";
                        }
                    } else {
                        result = currencySymbol + buffer.toString();
                    }
                } else {
                    FIXED.insertComma(src, buffer, decimalPlace);
                    FIXED.updateFraction(buffer, decimalPlace);
                    // Trailing-symbol locales show a negative as the number and symbol in
                    // parentheses, with no minus sign.
                    if (number < 0) {
                        result = "(" + buffer.toString() + currencySymbol + ")";
                    } else {
                        result = buffer.toString() + currencySymbol;
                    }
                }

            }

            return result;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * Returns true when the currency symbol goes before the number. It is false for Turkish,
     * Icelandic, Polish, Spanish, French and German locales, except that a Spanish (Mexico)
     * application locale always gives true. The override checks the application locale rather than
     * the argument, though get passes that same locale.
     */
    private boolean isHeadCurrencyPosition(Locale locale) {
        boolean result = !(locale.getLanguage().equals("tr")
                || locale.getLanguage().equals("is")
                || locale.getLanguage().equals("pl")
                || locale.getLanguage().equals("es")
                || locale.getLanguage().equals("fr")
                || locale.getLanguage().equals("de"));
        Locale myLocale = TFLocale.getApplicationLocale();
        if (myLocale.getLanguage().equals("es")
                && myLocale.getCountry().equals("MX")) {
            result = true;
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double darg1 = converter.getDoubleValue(args[0]);
            int darg2;
            Locale locale = TFLocale.getApplicationLocale();
            // With two arguments the second is converted to an int by intValue; with one argument
            // the default comes from the branch below.
            if (args.length == 2) {
                darg2 = intValue(Double.valueOf(converter.getDoubleValue(args[1])));
            } else {
                // these languages default to zero decimals in locale mode
                if (localeMode
                        && (locale.getLanguage().equals("ko")
                                || locale.getLanguage().equals("ja") || locale
                                .getLanguage().equals("zh")))
                    darg2 = 0;
                else
                    darg2 = 2;
            }
            result = dollar(darg1, darg2, locale);

        } catch (FunctionException exception) {
            result = new CVErr(exception.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }

        return result;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean isPositionCalculatable() {
        return true;
    }

    public void setLocaleMode(boolean localeMode) {
        this.localeMode = localeMode;
    }
}
