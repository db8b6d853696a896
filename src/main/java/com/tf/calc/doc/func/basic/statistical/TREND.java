/*
 * Computes the spreadsheet TREND function: coefficients come from Statistics.formula for the known
 * y and known x, and predicted values are evaluated at the new x. get first resolves operands in
 * place with dereference, supplies a 1..n known x when none was given, and runs the LINEST error
 * checks. It then converts the operands to Double matrices, lets preProcessing fix orientation and
 * defaults, and hands the result to trend. trendInternal validates the matrices and calls newY,
 * which chooses a row, column or square layout from the shape of the new x. compute sums the
 * coefficient products for each observation.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.LINEST;
import com.tf.calc.doc.func.standard.statistical.Statistics;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.lang.reflect.Array;

public class TREND extends Function {

    /**
     * Both parameter-class tables hold four entries, one per argument position: known y, known x,
     * new x and const.
     */
    private static final int[] paramClasses = new int[] {
            3,
            3, 3, 3
    };

    private static final int[] realParamClasses = new int[] {
            2, 2, 1, 1
    };

    /**
     * 생성자
     */
    public TREND() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 68);
        setParamTypeIndex((byte)32);
    }

    /** 파라미터를 적절하게 조정한다. */
    public static final Object[] preProcessing(Object[] params) throws FunctionException {

        Double[][] rawD1o = null;
        Double[][] rawD2o = null;
        Double[][] rawD3o = null;

        // Known y is required and must already be a Double matrix; a failing cast reaches get's
        // Throwable catch and becomes error code 2.
        Double[][] _d1 = (Double[][]) params[0];
        Double[][] _d2 = null;
        Double[][] _d3 = null;

        Boolean _b = null;
        // The optional arguments are read by position; an absent or null entry is treated as
        // omitted.
        if (params.length >= 2) {
            if (params[1] != null) {
                _d2 = (Double[][]) params[1];
            }
        }
        if (params.length >= 3) {
            if (params[2] != null) {
                _d3 = (Double[][]) params[2];
            }
        }
        if (params.length >= 4) {
            if (params[3] != null) {
                _b = (Boolean) params[3];
            }
        }

        // array가 column oriented가 아니면 고친다.
        if (_d1[0].length != 1) {
            // Known y is turned into a single column, which the row-count comparisons below rely
            // on.
            _d1 = LINEST.convertToColumnVector(_d1);
        }

        // 두번째 인자가 있고, transpose가 필요하면 그 눔을 한다.
        if (_d2 != null) {
            // Known x is transposed when its row count differs from known y's, so a 1x3 known x
            // against a 3x1 known y becomes 3x1.
            if (_d1.length != _d2.length) {
                _d2 = LINEST.transpose(_d2);
            }
        }

        // 두번째와 세번째 Array가 모두 없으면 column vector를 만들어준다.
        if (_d2 == null && _d3 == null) {
            // With neither x given, known x and new x both become createColumnVector of y's
            // length.
            _d2 = LINEST.createColumnVector(_d1.length);
            _d3 = LINEST.createColumnVector(_d1.length);
        }

        // A new x with more than one column is converted to a column vector.
        if (_d3 != null) {
            if (_d3[0].length != 1) {
                // d3가  row vector인 경우 column vector로 변환한다.
                _d3 = LINEST.convertToColumnVector(_d3);
            }
        }

        // d2 Array를 만들어준다.
        if (_d2 == null)
            _d2 = LINEST.createColumnVector(_d1.length);
        if (_b == null)
            _b = new Boolean(true);

        // When new x is still null it falls back to known x, so predictions are made at the known
        // points.
        rawD1o = _d1;
        rawD2o = _d2;
        // d3 Array가 없으면 d2 Array를 사용한다.
        rawD3o = _d3 == null ? _d2 : _d3;

        // trendInternal and newY depend on this order: y, known x, new x, const.
        return new Object[] { rawD1o, rawD2o, rawD3o, _b };
    }

    /** TREND 처리*/
    private static Object[][] newY(Object[] oo, int kind) {
        Object[][] result = null;
        // The const flag decides whether compute adds the last coefficient as the intercept.
        boolean intercept = ((Boolean) oo[3]).booleanValue();
        double[] parameters = Statistics.formula(oo, kind, (Boolean) oo[3]);

        if (parameters == null) {
            result = null;
        } else {
            // operation할 Array X를 구한다.
            double[][] newX = Statistics.metrixDataCheck((Object[][]) oo[2]);

            if (newX == null) {
                result = null;
            } else {
                // The shape of the new x picks the output layout: kind 0 for a column, 1 for a
                // row, 2 for a square. Any other kind leaves result null, which trendInternal
                // reports as an error.
                switch (Statistics.isKindOfMetrix((Object[][]) oo[2])) {
                case 0:
                    result = TREND.columnOrientedResult(parameters, newX,
                            intercept, kind);
                    break;
                case 1:
                    result = TREND
                            .rowOrientedResult(parameters, newX, intercept, kind);
                    break;
                case 2:
                    result = TREND.squareOrientedResult(parameters, newX,
                            intercept, kind);
                    break;
                default:
                    break;
                }
            }
        }
        return result;
    }

    public static Object[] dereference(CVBook book, int sheet, Object[] params) throws FunctionException {

        // Entries are replaced inside the caller's array and that same array is returned, so get
        // sees the changes through operands as well.
        if (params[0] instanceof CVRange) {
            params[0] = CVFormulaOperation.dereference(book, sheet, (CVRange)params[0]);
        }

        if (params.length > 1) {
            // A missing known x becomes null, and get then builds the 1..n default for it.
            if (params[1] instanceof MissArg) {
                params[1] = null;
            } else if (params[1] instanceof CVRange) {
                params[1] = CVFormulaOperation.dereference(book, sheet, (CVRange)params[1]);
            }
            if (params.length > 2) {
                // 3번째 parameter를 처리해준다.
                if (params[2] instanceof MissArg) {
                    // A missing new x becomes null, so preProcessing uses the known x.
                    params[2] = null;
                } else {

                    if (params[2] instanceof Object[][]) {

                        // the third parameter is already processed -> do nothing

                    } else if (params[2] instanceof CVRange) {

                        Object[][] arr = (Object[][]) CVFormulaOperation.dereference(
                                book,sheet,(CVRange) params[2]);

                        boolean intOrDoubleCheck = true; // double 로 변환
                        params[2] = ParamConverter.objectToDoubleObjects(book,sheet,arr,
                                intOrDoubleCheck,
                                book.getOptions().is1904Date());

                    } else {
                        // A scalar new x must resolve to a number. An error value passes on its
                        // own code, any other non-number gives error code 2, and a number is
                        // wrapped in a 1x1 matrix.
                        Object tmp = CVFormulaOperation.dereference(100, book, sheet,
                                    (byte) 64, params[2], 0, 0);

                        // if there happens an error
                        if (tmp instanceof IErr) {
                            throw new FunctionException(((IErr) tmp).getValue());
                        }
                        // if it isn't number -> throw exception
                        else if (!(tmp instanceof Number)) {
                            throw new FunctionException((byte) 2);
                        }
                        params[2] = new Object[][] {{tmp}};
                    }
                }
                if (params.length > 3) {
                    // A missing const means true; otherwise the resolved value is converted to a
                    // boolean.
                    if (params[3] instanceof MissArg) {
                        params[3] = new Boolean(true);
                    } else {
                        params[3] = ParamConverter.typeToBoolean(false,
                            CVFormulaOperation.dereference(100, book, sheet, (byte) 64, params[3], 0, 0));
                    }

                }
            }
        }

        return params;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
            int col, int existRow, int existCol,
            byte arrayOption, boolean isArrayCalc) {

        Object result;
        try {
            // preResult is the same array as operands, so the check on operands[1] sees the value
            // after dereferencing.
            Object[] preResult = TREND.dereference(book, sheet, operands);
            // 두번째 Array가 null일 때는 첫 번째 Array의 길이를 바탕으로
            // 1~n 까지의 column vector를 만들어준다.
            if (operands[1] == null) {
                // The default known x has one row per row of known y: a 4-row y gives
                // {{1},{2},{3},{4}}.
                Object[][] tmpArr = new Object[((Object[][])operands[0]).length][];
                for (int a = 0; a < tmpArr.length; a++) {
                    tmpArr[a] = new Object[] { new Double(a + 1) };
                }
                operands[1] = tmpArr;
            }

            // Reference errors are checked first and other operand errors second, both before any
            // numeric conversion.
            LINEST.checkRefError(preResult, false);

            LINEST.checkAnotherError(preResult);

            // preProcessing casts its entries to Double[][], so the operands are converted into
            // that form first.
            Object[] result2 = LINEST.dbl2DToDbl2DObjects(preResult);

            result = TREND.trend(TREND.preProcessing(result2));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) th.printStackTrace();
            result = new CVErr((byte) 2);
        }

        return result;
    }

    /** @see Function#getParamClasses() */
    public int[] getParamClasses() {
        return paramClasses;
    }

    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    /** @see Function#getReturnClass() */
    public int getReturnClass() {
        return 2;
    }

    /**
     * Missing-argument handling by position: known y gives a value error, known x and new x count
     * as omitted, and const and any later index count as true.
     */
    public Object getMissArg(int missargIdx) {
        Object ret = MISS_ARG_AS_TRUE;
        if (missargIdx == 0) {
            ret = MISS_ARG_AS_VALUE_ERR;
        } else if (missargIdx == 1) {
            ret = MISS_ARG_AS_OMITTED;
        } else if (missargIdx == 2) {
            ret = MISS_ARG_AS_OMITTED;
        } else if (missargIdx == 3) {
            ret = MISS_ARG_AS_TRUE;
        } 
        return ret;
    }
    
    /** TREND 결과를 double 배열로 변환한다. */
    public static final double[][] trend(Object[] primaryData) throws FunctionException {

        // trendInternal's result is read as a matrix of Numbers; every row is copied using the
        // length of the first row.
        Object result = TREND.trendInternal(primaryData);

        Object[][] oo = (Object[][]) result;
        double[][] rst = new double[oo.length][oo[0].length];
        for (int r = 0; r < oo.length; r++) {
            for (int c = 0; c < oo[0].length; c++) {
                rst[r][c] = ((Number) oo[r][c]).doubleValue();
            }
        }
        return rst;
    }

    /** TREND 처리*/
    public static Object trendInternal(Object oo[]) throws FunctionException {

        Object result[][] = new Object[1][1];

        // Known y must be an array, otherwise error code 5; each matrix that is present must also
        // pass metrixDataCheck.
        if (!Statistics.isArray(oo[0])) {
            throw new FunctionException((byte) 5);
        }
        if (Statistics.metrixDataCheck((Object[][]) oo[0]) == null) {
            throw new FunctionException((byte) 2);
        }

        if (!(oo[1] instanceof Double)) {
            if (Statistics.metrixDataCheck((Object[][]) oo[1]) == null) {
                throw new FunctionException((byte) 2);
            }
        }

        // A single Integer new x is wrapped in a 1x1 matrix and then validated like any other
        // matrix.
        if (oo[2] instanceof Integer) {
            Object[][] tmp = new Object[1][1];
            tmp[0][0] = oo[2];
            oo[2] = tmp;
        }

        if (!(oo[2] instanceof Double)) {
            if (Statistics.metrixDataCheck((Object[][]) oo[2]) == null) {
                throw new FunctionException((byte) 2);
            }
        } else {
            // A single Double new x is wrapped in a 1x1 matrix without the matrix check.
            Object[][] d = new Object[1][1];
            d[0][0] = oo[2];
            oo[2] = d;
        }

        // The shape kind of known y is what Statistics.formula and compute receive as kind.
        int kind = Statistics.isKindOfMetrix((Object[][]) oo[0]);

        try {
            result = TREND.newY(oo, kind);
        } catch (ArrayIndexOutOfBoundsException e) { // 데이터가 서로 다를경우
            throw new FunctionException((byte) 3);
        }
        // A missing coefficient set, an unusable new x or an unknown layout all end here as error
        // code 4.
        if (result == null || result[0] == null)
            throw new FunctionException((byte) 4);

        return result;
    }

    /**
     * Produces one row holding one prediction per column of newX; the placeholder empty row
     * created by Array.newInstance is replaced by the computed one.
     */
    private static Object[][] rowOrientedResult(double[] parameters, double[][] newX,
            boolean intercept, int kind) {
        Object[][] result;
        int[] no = { 1, 0 };
        Object[] temp = compute(newX[0].length, parameters, newX,
                intercept, kind);
        no[1] = temp.length;
        result = (Object[][]) Array.newInstance(Object.class, no);
        result[0] = temp;
        return result;
    }

    /**
     * Produces one prediction per row of newX and returns them arranged as a column.
     */
    private static Object[][] columnOrientedResult(double[] parameters, double[][] newX,
            boolean intercept, int kind) {
        Object[] temp = compute(newX.length, parameters, newX,
                intercept, kind);
        return Statistics.arrayToColumnMetrix(temp);
    }

    /**
     * Every row gets its own compute call over newX.length predictions with identical inputs, so
     * all rows hold the same values.
     */
    private static Object[][] squareOrientedResult(double[] parameters, double[][] newX,
            boolean intercept, int kind) {
        Object[][] result;
        int length = newX.length;
        int[] no = { newX.length, newX[0].length };
        result = (Object[][]) Array.newInstance(Object.class, no);
        for (int i = 0; i < result.length; i++) {
            result[i] = compute(length, parameters, newX, intercept, kind);
        }
        return result;
    }

    /**
     * For each prediction i, the start value is the last coefficient when intercept is set, and
     * each coefficient times its x value is then added. With kind 0 the x values are taken across
     * row i of newX; otherwise they are taken down column i. Kind 0 also applies
     * convertTrivialValue to the running sum. For example, kind 0, intercept set, parameters {2,1}
     * and newX {{3}} give 1 + 2*3 = 7.
     */
    private static Object[] compute(int length, double[] parameters, double[][] newX, boolean intercept, int kind) {
        Double[] result = new Double[length];
        for (int i = 0; i < length; i++) {
            double temp = 0;
            if (intercept)
                temp = parameters[parameters.length - 1];
            if (kind == 0) {
                for (int k = 0; k < newX[0].length; k++) {
                    temp = CVBaseUtility.convertTrivialValue(temp
                            + CVBaseUtility.convertTrivialValue(parameters[k]
                                    * newX[i][k]));
                }
            } else {
                for (int k = 0; k < newX.length; k++) {
                    temp += CVBaseUtility.convertTrivialValue(parameters[k]
                            * newX[k][i]);
                }
            }
            result[i] = new Double(temp);
        }
        return result;
    }

}
