package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.func.IFunctionConstants;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;

import java.lang.reflect.Array;
import java.util.Locale;

/**
 * The class to change common argument of function.
 *
 */
public class ParamConverter {

    /**
     * Convert a boolean value to a double value. 
     * @param  value 
     * @return double
     */
    public static final double booleanToDouble(boolean value) {
        return value ? 1.0 :0.0;
    }

    /**
     * Convert a Number(double) 2D-array to a Double 2D-array.
     * @param values double(Number) 2D-array.
     * @return Double 2D-array.
     */
    public static Double[][] double2DToObject2D(double[][] values) {
        // values must have at least one row, and every row is read only up to the width of the
        // first; shorter rows throw and longer ones are cut.
        int height = values.length;
        int width = values[0].length;

        // Creates a rectangular height-by-width array in one call.
        Double[][] result = (Double[][]) Array.newInstance(Double.class, new int[] {height, width});

        for(int i = 0; i < height; i++) {
            for(int j = 0; j < width; j++) {
                result[i][j] = new Double(values[i][j]);
            }
        }

        return result;
    }

    /**
     * Convert a double(Number) value to a boolean.
     * @param value double value.
     * @return <code>true</code> if value != 0.0.
     *         <code>false</code> if value == 0.0.
     */
    public static final boolean doubleToBoolean(double value) {
        // NaN also compares unequal to 0 and so yields true; -0.0 yields false.
        return value != 0;
    }

    /**
     * Convert a Object 2D-array to a double value array.
     * @param book The workbook object.
     * @param sheetIndex A sheet index.
     * @param objects The objects to be convert a double(Number).
     * @param strictTypes The strict types.
     * @param is1904 The date system of the book.
     * @return a double 2D-array.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final double[][] objectToDouble(CVBook book,
        int sheetIndex, Object[][] objects, boolean strictTypes, boolean is1904)
        throws FunctionException {

        // The width comes from the first row, so an empty outer array throws here.
        double[][] result = new double[objects.length][objects[0].length];

        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[i].length; j++) {
                // Missing cells become 0, because this overload of typeToDouble passes
                // displayError as true.
                result[i][j] = typeToDouble(book, is1904, strictTypes, objects[i][j]);
            }
        }

        return result;
    }

    /**
     * Convert a Object 2D-array to a Double 2D-array.
     * @param book The workbook object.
     * @param sheetIndex A sheet index.
     * @param objects The objects to be convert a Double(Number).
     * @param strictTypes The strict types.
     * @param is1904 The date system of the book.
     * @return A Double 2D-array.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final Object[][] objectToDoubleObjects(CVBook book,
        int sheetIndex, Object[][] objects, boolean strictTypes, boolean is1904)
        throws FunctionException {

        return double2DToObject2D(objectToDouble(book, sheetIndex, objects, strictTypes, is1904));
    }

    /**
     * A function to get a 2D-double array of a range.
     * @param book The workbook object.
     * @param sheetIndex The sheet index.
     * @param range The range object.
     * @param strictTypes The strict types.
     * @param is1904 The date system of the book.
     * @return a 2D-double array of a range.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final double[][] rangeToDouble(CVBook book, int sheetIndex,
        CVRange range, boolean strictTypes, boolean is1904)
        throws FunctionException {

        // Sized from the range, then filled by dereferenceArray, whose result replaces this array.
        Object[][] objects = new Object[range.getRowCount()][range.getColCount()];

        // doubles keeps the range's dimensions even though objects is reassigned below, so the
        // dereferenced array must be at least this large.
        double[][] doubles 
            = new double[objects.length][objects[0].length];
        objects = CVFormulaOperation.dereferenceArray(objects, book, sheetIndex, range);

        for (int i = 0; i < doubles.length; i++) {
            for (int j = 0; j < doubles[i].length; j++) {
                doubles[i][j] = typeToDouble(book, is1904, strictTypes, objects[i][j]);
            }
        }
        return doubles;
    }

    /**
     * Convert a String to a boolean value.
     * @param value A string value "TRUE" or "FALSE".
     * @return <code>true</code> if string is "TRUE".
     *         <code>false</code> if string is "FALSE".
     * @throws FunctionException If the string is null or neither "TRUE"
     *         nor "FALSE" (parameter #VALUE! error).
     */
    public static final boolean stringToBoolean(String value)
        throws FunctionException {

        try{
            // Locale.US keeps the case mapping independent of the default locale; a null value
            // throws here and ends as the #VALUE! error below.
            value = value.toUpperCase(Locale.US);

            // The LogicalValues strings must be upper case to match at all after the conversion
            // above.
            if(value.equals(LogicalValues.getTrue())) {
                return true;
            } else if (value.equals(LogicalValues.getFalse())) {
                return false;
            } else {
                throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
            }
        } catch (Exception e) {
            // This also catches the throw just above, so every failure ends as the same error.
            throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
        }

    }

    /**
     * Convert a String to a double(Number) value.
     * @param book The workbook object for converting a date-time string to a double value.
     * @param is1904 The date system of the book.  The <code>true</code> means the number of days
     *               counted when 1904 is 0. The <code>false</code> means the number of days
     *               counted when 1900 is 0.
     * @param value The string to be converted.
     * @return 0.0 if blank or null.
     *         A percent value is divided by 100.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final double stringToDouble(
        CVBook book, boolean is1904, String value)
        throws FunctionException {

        double result;
        // Null, empty and whitespace-only strings give 0.0 without touching book, so book may be
        // null for them.
        if (value == null) {
            result = 0.0;
        } else if ((value.length() == 0) || (value.trim().length() == 0)) {
            // empty => 0.0
            result = 0.0;
        } else {

            try {
                try {
                    // A number parse is tried first; only a NumberFormatException falls through to
                    // date-time parsing.
                    NumberParser parser = book.getNumberParser();
                    parser.parse(value.toCharArray());
                    double num = parser.getNumber();
                    short nFormatType = parser.getFormat();
                    // formats 9 and 10 are percent formats
                    boolean isPercent = (nFormatType == 9
                        || nFormatType == 10);
                    // For example, a parsed 50 with a percent format yields 0.5.
                    result = isPercent ? (num *= 0.01) : num;
                } catch (NumberFormatException e) {
                    result = book.getDateTimeParser().parse(value, is1904);
                }
            } catch (Exception e) {
                // Any other failure, including one from the date-time parser, becomes #VALUE!.
                throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
            }
        }

        return result;
    }

    /**
     * Convert an Object that is a Boolean or a Double, to a boolean value.
     * @param strictTypes The strict types.
     * @param obj An object to be converted, that is Boolean or Double.
     * @return <code>true</code> or <code>false</code>.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final boolean typeToBoolean(boolean strictTypes, Object obj)
        throws FunctionException {
        try {

            // Order matters: an IErr is raised before strictTypes is looked at, and in strict mode
            // only Boolean and Number are accepted.
            if(obj instanceof Boolean) {
                return ((Boolean)obj).booleanValue();
            } else if (obj instanceof Number) {
                return doubleToBoolean(((Number)obj).doubleValue());
            } else if (obj instanceof IErr) {
                throw new FunctionException(((IErr) obj).getValue());

            } else if(!strictTypes) {

                if(obj instanceof String) {
                    return stringToBoolean((String)obj);

                } 
                // missing argument
                else if (obj == null) {
                    // A missing argument counts as false only when not strict; in strict mode null
                    // is an error.
                    return false;
                }
            }

            // Reached for a strict String or null, and for any other type in either mode.
            throw IFunctionConstants.MISS_ARG_AS_VALUE_ERR;
        } catch (FunctionException e) {
            throw e;
        }
    }

    /**
     * Convert an Object 2D-array that is a Boolean or a Double,
     * to a boolean 2D-array.
     * @param strictTypes The strict types.
     * @param objects An object 2D-array to be converted,
     *                that is Boolean or Double.
     * @return A 2D-array that are <code>true</code> or <code>false</code>.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final boolean[][] typeToBoolean(
        boolean strictTypes, Object[][] objects) 
        throws FunctionException {

        // An empty outer array throws; rows longer than the first throw, and shorter ones leave
        // their trailing entries false.
        boolean[][] booleans
            = new boolean[objects.length][objects[0].length];

        for (int i = 0; i < objects.length; i++) {
            for(int j = 0; j < objects[i].length; j++) {
                booleans[i][j] = typeToBoolean(strictTypes, objects[i][j]);
            }
        }

        return booleans;
    }

    /**
     * Convert an Object that is a Boolean or a Double, to a double value.
     * A missing argument is treated as zero.
     * @param book The workbook object.
     * @param is1904 The date system of the book.
     * @param strictTypes The strict types.
     * @param obj An object that is Boolean or Double.
     * @return A double value.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final double typeToDouble(CVBook book, boolean is1904,
        boolean strictTypes, Object obj)
        throws FunctionException {

        return typeToDouble(book, is1904, strictTypes, true, obj);
    }

    /**
     * Convert an Object that is a Boolean or a Double, to a double value.
     * @param book The workbook object.
     * @param is1904 The date system of the book.
     * @param strictTypes The strict types.
     * @param displayError <code>true</code> to treat a missing argument as zero,
     *                     <code>false</code> to raise a #VALUE! error for it.
     * @param obj An object that is Boolean or Double.
     * @return A double value.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final double typeToDouble(CVBook book, boolean is1904,
        boolean strictTypes, boolean displayError, Object obj)
        throws FunctionException {

        // A 1x1 array is unwrapped to its single value, and any other shape gives error code 2;
        // the unwrapped value is not unwrapped again.
        if (obj instanceof Object[][]) {
            Object[][] array = (Object[][]) obj;
            if (array.length == 1 && array[0].length == 1) {
                obj = array[0][0];
            } else {
                throw new FunctionException((byte) 2);
            }
        }

        // Numbers are accepted even when strictTypes is set.
        if (obj instanceof Number) {
            return ((Number)obj).doubleValue();
        } else if (obj != null) {
        
            // An error value is raised with its own code before the strictTypes check.
            if (obj instanceof IErr) {
                throw new FunctionException(((IErr)obj).getValue());
            }
                
            // Only in non-strict mode are String and Boolean converted, with TRUE giving 1.0 and
            // FALSE giving 0.0.
            if(!strictTypes) {
                if(obj instanceof String) {
                    return stringToDouble(book, is1904, (String)obj);
                } else if (obj instanceof Boolean) {
                    return booleanToDouble(((Boolean)obj).booleanValue());
                }
            }
            
            // in the case that the argument is not a number.
            throw new FunctionException((byte) 2);           
            
        } else {
            // in the case of missing argument.
            if(displayError)
            return 0;
            
            // With displayError false, a missing argument gives error code 2 instead of 0.
            throw new FunctionException((byte) 2);
        }
    }

    /**
     * Convert an Object to a String.
     * @param book The workbook object.
     * @param obj An object to be convert to a String.
     * @return A string value.
     * @throws FunctionException If caused an error, or parameter #VALUE! error.
     */
    public static final String typeToString(CVBook book, Object obj)
        throws FunctionException {

        if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof IErr) {
            throw new FunctionException(((IErr)obj).getValue());
        } else if (obj instanceof Number) {
            Number number = (Number) obj;
            // Integral values print without a fraction, so 3.0 gives "3" and 2.5 gives "2.5";
            // longValue saturates outside the long range, so 1E20 fails the test and prints as
            // "1.0E20", and NaN gives "NaN".
            double dLongValue = number.longValue();
            double dValue = number.doubleValue();

            return dValue == dLongValue
                ? Long.toString(number.longValue()) : Double.toString(number.doubleValue());
        } else if (obj instanceof Boolean) {
            // in the case of logical value.
            return LogicalValues.getLogicalValue((Boolean)obj);
        } else {
            // Null and any unhandled type convert to the empty string rather than raising an
            // error.
            return "";
        }
    }
}
