/*
 * Implements CHOOSE, where the first argument picks one of the remaining arguments by 1-based
 * position. get dereferences the selector to a single value and collects the candidates,
 * dereferencing them only in array calculation. It passes them to choose, which converts the
 * selector to a number and indexes into them. An error selector is returned unchanged.
 */
package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ParamConverter;

/**
 * The CHOOSE function.
 */
public class CHOOSE extends Function {
    private static final int[] paramClasses = new int[] { 1, 6 };

    public CHOOSE() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 56);

        setParamTypeIndex((byte) 5);
    }

    /**
     * @param selector The index selector. (1-based)
     * @param values The real values.
     * @return the value at selector.
     * @throws FunctionException
     */
    private static Object choose(CVBook book, Object selector, Object[] values)
            throws FunctionException {
        Object ret = null;
        double idx;

        // The selector is converted to double using the book's 1904 date setting. A
        // FunctionException from that conversion reaches get, which maps it to a CVErr.
        idx = ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), true, selector);

        // Fractions are truncated. With three values, 2.7 picks values[1] and 3.9 picks values[2],
        // while 0.5 or 4 fall outside and give error code 2.
        if ((idx - 1) >= 0 && (idx - 1) < values.length) {
            ret = values[(int) idx - 1];
        } else {
            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        Object selector;
        Object[] values;

        try {
            selector = CVFormulaOperation.dereferenceArray(book, sheet, params[0], row, col);
            values = new Object[params.length - 1];

            for (int i = 0; i < values.length; i++) {
                // Outside array calculation the raw arguments, which may be references, are chosen
                // from as they stand.
                if (isArrayCalc) {
                    values[i] = CVFormulaOperation.dereferenceArray(book, sheet, params[i + 1],
                            row, col);
                } else {
                    values[i] = params[i + 1];
                }
            }

            // An error selector takes precedence over every candidate.
            if (!(selector instanceof IErr)) {
                ret = choose(book, selector, values);
            } else {
                ret = selector;
            }
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 3;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }
}
