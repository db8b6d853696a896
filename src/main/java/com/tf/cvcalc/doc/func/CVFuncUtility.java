package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;

import java.util.ArrayList;
import java.util.List;

public class CVFuncUtility {

    /**
     * @param x String
     * @return String
     */
    public static String confirmNormalText(final String x) {
        String text = x;

        // delete escape sequences starting with 0xffff ( 0xffff 5F -> space, 0xffff 2A and 0xffff 63 are dropped )
        if (text != null && text.indexOf(0xffff) > -1) {
            StringBuilder tmpStrBuilder = new StringBuilder();

            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);

                if (c == 0xffff) {
                    ++i;
                    switch (text.charAt(i)) {
                    case 0x005F:
                        c = ' ';
                        tmpStrBuilder.append(c);
                        ++i;
                        break;

                    case 0x002A:
                        ++i;
                        break;

                    case 0x0063:
                        i += 2;
                        break;

                    }
                } else {
                    tmpStrBuilder.append(c);
                }

            }

            text = tmpStrBuilder.toString();

        }

        return text;
    }

    /**
     * Convert each element of the array that is a double array with only one
     * element to that single element.
     * 
     * @param array
     *            The array.
     */
    public static void convertSingleArrayToObj(final Object[] array) {
        // Works in place and replaces only 1x1 arrays. Other elements are left as they are.
        if (array == null)
            return;
        if (array.length <= 0)
            return;

        for (int i = 0; i < array.length; i++) {
            if (array[i] instanceof Object[][]) {
                Object[][] o = (Object[][]) array[i];

                if (o.length == 1 && o[0].length == 1) {
                    array[i] = o[0][0];
                }
            }
        }
    }

    /**
     * Flattens a two-dimensional array row by row into a single array.
     * 
     * @param ref
     *            the two-dimensional array.
     */
    public static Object[] convertToVector(final Object[][] ref) {
        // The size is taken from the first row, so all rows must be the same length. An empty
        // outer array throws.
        Object ret[] = new Object[ref.length * ref[0].length];

        int cnt = 0;

        for (int i = 0; i < ref.length; i++) {
            for (int j = 0; j < ref[i].length; j++) {
                ret[cnt++] = ref[i][j];
            }
        }

        return ret;
    }

    /**
     * Returns data from a single data or a range as an array of objects.
     * 
     * @param book
     *            The book to get data from.
     * @param sheetindex
     *            The index of the sheet where the calculation is performed.
     * @param obj
     *            The data object.
     * @param strict
     *            Whether a single value that is not a number is rejected.
     * @return The data.
     * @throws FunctionException
     */
    public static Object[] dereference(CVBook book, int sheetindex, Object obj, boolean strict) throws FunctionException {
        // Ranges and 2-D arrays are flattened row by row. A missing argument throws error 2. In
        // strict mode a non-number throws its own error code, or 2 if it is not an error.
        Object[] o;
        if (obj instanceof CVRange) {
            o = convertToVector(CVFormulaOperation.dereference(book, sheetindex, (CVRange) obj));
        } else if (obj instanceof Object[][]) {
            o = convertToVector((Object[][]) obj);
        } else if (obj instanceof MissArg) {
            throw new FunctionException((byte) 2);
        } else if (strict == true && !(obj instanceof Number)) {

            if (obj instanceof IErr) {
                throw new FunctionException(((IErr) obj).getValue());
            } else {
                throw new FunctionException((byte) 2);
            }
        } else {
            o = new Object[] { obj };
        }

        return o;
    }

    /**
     * Gets a mutal double array from two ranges.
     * 
     * @param value1
     *            The first range.
     * @param value2
     *            The second range.
     * @return The resulting double array.
     * @throws FunctionException
     */
    public static double[][] getMutalDoubleArray(CVBook book, int sheetindex, Object value1, Object value2, boolean strict) throws FunctionException {
        Object[] obj1 = dereference(book, sheetindex, value1, strict);
        Object[] obj2 = dereference(book, sheetindex, value2, strict);

        // Both sides must have the same number of cells, otherwise error 6 is thrown.
        if (obj1.length != obj2.length)
            throw new FunctionException((byte) 6);

        boolean is1904Date = book.getOptions().is1904Date();
        List arr1 = new ArrayList();
        List arr2 = new ArrayList();

        for (int i = 0; i < obj1.length; i++) {
            Object o1 = obj1[i];
            Object o2 = obj2[i];

            if (o1 instanceof IErr)
                throw new FunctionException(((IErr) o1).getValue());
            if (o2 instanceof IErr)
                throw new FunctionException(((IErr) o2).getValue());

            // Both values are converted before either is added, so a pair that fails is dropped
            // together and the arrays stay aligned. For example, [1,x,3] and [4,5,6] give [1,3]
            // and [4,6] when x fails to convert.
            try {
                double d1 = ParamConverter.typeToDouble(book, is1904Date, strict, false, o1);
                double d2 = ParamConverter.typeToDouble(book, is1904Date, strict, false, o2);

                arr1.add(Double.valueOf(d1));
                arr2.add(Double.valueOf(d2));
            } catch (Exception e) {
                continue; // skip non-numeric cells
            }
        }

        double ret1[] = new double[arr1.size()];
        double ret2[] = new double[arr2.size()];

        for (int i = 0; i < arr1.size(); i++) {
            ret1[i] = ((Double) arr1.get(i)).doubleValue(); // NOPMD
            ret2[i] = ((Double) arr2.get(i)).doubleValue(); // NOPMD
        }

        double[][] ret = new double[2][];
        ret[0] = ret1;
        ret[1] = ret2;

        return ret;
    }

}
