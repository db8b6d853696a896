/*
 * Computes a linear regression for a spreadsheet formula and returns it as a table of Double
 * values, or as a CVErr. get dereferences the four arguments, checks their types, dimensions and
 * error cells, and converts both matrices to Double[][]. preProcessing then flattens the first
 * matrix into one column and supplies defaults. linest classifies the shape of the y data,
 * appendArray and putArgument arrange the data for Statistics.formula, and rowOrientedResult lays
 * out the coefficients as one row, or as five rows through appendStatistics. LOGEST reuses the
 * public static steps in the same order.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.calc.doc.func.DataType;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRangeErr;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class LINEST extends Function
{
    /**
     * One entry per argument position 0 to 3, the four arguments dereference and getMissArg
     * handle.
     */
    private static final int[] paramClasses =         { 3, 3, 3, 3 };
    private static final int[] realParamClasses =     { 2, 2, 1, 1 };

    public LINEST()
    {
        missArgPolicy = 1;
        setparamDefIndex((byte) 0x45);
        setParamTypeIndex( (byte) 0x1f );
    }

    /**
     * args[0]은 x의 matrix이고 그것의 차원을 결정해야 한다.
     */
    private static Object[] appendArray(Object[] args, int rowCount, int kindOfMatrix)
    {
        // Builds the four slots Statistics.formula reads: slot 0 holds the y data, slot 1 the x
        // data, slot 2 the constant flag and slot 3 the statistics flag. For shape kind 2 the y
        // matrix is first reshaped by squareMetrixToRowMetrix using rowCount, the total cell count
        // linest computed.
        Object[] result = new Object[4];
        if(kindOfMatrix == 2)
        {
            result[0] = (Object) Statistics.squareMetrixToRowMetrix((Object[][]) args[0], rowCount);
        }
        else
        {
            result[0] = args[0];
        }

        // Slots that the case for the argument count does not set keep null; a count above 4
        // leaves slots 1 to 3 null.
        switch(args.length)
        {
            case 1:
                // With only y given, the x data comes from Statistics.normalArray sized by
                // rowCount.
                result[1] = Statistics.normalArray(rowCount, kindOfMatrix);
                result[2] = new Boolean(true);
                result[3] = new Boolean(false);
                break;
            case 2:
                result[1] = putArgument(args, kindOfMatrix);
                result[2] = new Boolean(true);
                result[3] = new Boolean(false);
                break;
            case 3:
                result[1] = putArgument(args, kindOfMatrix);
                // For kind 2 the third argument is copied unchecked; otherwise a non-boolean flag
                // nulls slot 0 instead of throwing here.
                if(kindOfMatrix != 2)
                {
                    if(Statistics.typeCheckBoolean(args[2]))
                        result[2] = Statistics.getBoolean(args[2]);
                    else
                        result[0] = null;
                }
                else
                    result[2] = args[2];
                result[3] = new Boolean(false);
                break;
            case 4:
                result[1] = putArgument(args, kindOfMatrix);
                // get and LOGEST.get always arrive here, because preProcessing returns four
                // entries; if either flag fails the boolean check, slot 0 is nulled.
                if(Statistics.typeCheckBoolean(args[2]) && Statistics.typeCheckBoolean(args[3]))
                {
                    result[2] = Statistics.getBoolean(args[2]);
                    result[3] = Statistics.getBoolean(args[3]);
                }
                else
                    result[0] = null;

                break;

        }
        return result;
    }


    // LINEST, LOGEST에서 사용될 부분
    /**
     * linest function 결과를 LOGEST에도 사용하기에 리턴 테일을 만들었다...
     */
    private static Object[][] appendStatistics(double[][] temp, Object[] args, int number, int kindOfM)
    {
        // x is indexed [observation][column]. temp row 0 holds the slopes in reverse column order,
        // followed by the intercept, as rowOrientedResult built it.
        double[][] x = Statistics.metrixDataCheck( (Object[][]) args[1]);
        Object[][] result = new Object[temp.length][temp[0].length];

        double[][] yRandom;
        // For kind 0, row 0 of yRandom is rebuilt from column 0 of the y matrix through
        // DataType.availDataCheck, so the observations are read down the column.
        if(kindOfM == 0)
        {
            yRandom = Statistics.metrixDataCheck( (Object[][]) args[0]);
            yRandom[0] = DataType.availDataCheck(
                    Statistics.columnMetrixToArray((Object[][]) args[0], 0, ((Object[][]) args[0]).length));
        }
        else
        {
            yRandom = Statistics.metrixDataCheck( (Object[][]) args[0]);
        }

        // n is the observation count; every later sum runs over row 0 of yRandom.
        double n = (double) yRandom[0].length;
        double[] ySpecial = new double[yRandom[0].length];

        // ySpecial holds the fitted values. x column j pairs with temp[0][len - 2 - j] because the
        // slopes are stored reversed: with temp[0] = [m2, m1, b], x[i][0] uses m1 and x[i][1] uses
        // m2, and then b is added.
        for(int i = 0; i < yRandom[0].length; i++)
        {
            double sum = 0;
            for(int j = 0; j < temp[0].length - 1; j++)
            {
                sum += x[i][j] * temp[0][temp[0].length - 2 - j];
            }
            sum += temp[0][temp[0].length - 1];
            ySpecial[i] = sum;
        }

        // Residual sum of squares: the squared gaps between observed and fitted y.
        double residualSumOfSquare = 0;
        for(int i = 0; i < yRandom[0].length; i++)
        {
            residualSumOfSquare += Math.pow(yRandom[0][i] - ySpecial[i], 2);
        }

        double TotalSumOfSquare = 0;
        double aver = 0;
        // aver is the mean of the observed y; each pass assigns the same value.
        for(int i = 0; i < yRandom[0].length; i++)
        {
            aver = Statistics.sum(yRandom[0]) / yRandom[0].length;
        }

        for(int i = 0; i < yRandom[0].length; i++)
        {
            TotalSumOfSquare += Math.pow(yRandom[0][i] - aver, 2);
        }
        // The regression sum of squares is total minus residual rather than being summed directly.
        double RegressionSumOfSquare = TotalSumOfSquare - residualSumOfSquare;

        // Degrees of freedom. With a constant and k slopes, temp[0].length is k + 1, so df is n -
        // k - 1: 10 points and 2 slopes give 7. Without a constant df is n - k, giving 8. Kind 2
        // uses the number passed in instead.
        double df1;
        if( (Boolean) args[2])
        {
            if(kindOfM == 2)
                df1 = n - number;
            else
                df1 = n - temp[0].length;
        }
        else
            df1 = n - temp[0].length + 1;

        // mse is the residual variance and sestandard its square root. f divides the regression
        // variance per slope (temp[0].length - 1 slopes) by mse.
        double mse = residualSumOfSquare / df1;
        double sestandard = Math.sqrt(mse);
        double f = (RegressionSumOfSquare / (temp[0].length - 1)) / mse;
        double r2 = RegressionSumOfSquare / TotalSumOfSquare;

        // makeX prepends a column of 1.0 for the intercept. The inverse is taken of the product of
        // Statistics.transfer(powerOfT, 2) with powerOfT, and the square root of each diagonal
        // entry times mse becomes a standard error.
        double[][] powerOfT = Statistics.metrixDataCheck(makeX((Object[][]) args[1]));
        double[][] cpowerOfT = powerOfT;
        cpowerOfT = Statistics.inverse(Statistics.matrixProduct(Statistics.transfer(powerOfT, 2), cpowerOfT));

        // Diagonal entry 0 belongs to the ones column, so it lands in the last column beside the
        // intercept. Entry i lands at len - 1 - i, which keeps the reversed slope order of row 0.
        for(int i = 0; i < temp[0].length; i++)
        {
            result[1][result[0].length - 1 - i] = new Double(CVBaseUtility.convertTrivialValue(Math.sqrt(cpowerOfT[i][i] * mse)));
        }

        for(int i = 0; i < temp[0].length; i++)
        {
            result[0][i] = new Double(temp[0][i]);
        }

        // Rows 2 to 4 fill only their first two columns: r2 and the y standard error, then F and
        // df, then the regression and residual sums of squares.
        result[4][1] = new Double(residualSumOfSquare);
        result[4][0] = new Double(RegressionSumOfSquare);
        result[3][1] = new Double(df1);
        result[3][0] = new Double(f);
        result[2][1] = new Double(sestandard);
        result[2][0] = new Double(r2);

        // Cells left null become NaN. The infinite and NaN tests read temp, whose rows below 0
        // stay zero, so only row 0 coefficients are replaced on those grounds.
        for(int i = 0; i < result.length; i++)
        {
            for(int j = 0; j < result[0].length; j++)
            {
                if(result[i][j] == null)
                    result[i][j] = new Double(Double.NaN);
                else if(new Double(temp[i][j]).isInfinite())
                    result[i][j] = new Double(Double.NaN);
                else if(new Double(temp[i][j]).isNaN())
                    result[i][j] = new Double(Double.NaN);
            }
        }
        return result;
    }

    /**
     * arg[] 다른 Error 를 check 한다.
     * 
     * @param args
     * @throws FunctionException the error value found in the arrays
     */
    public static void checkAnotherError(Object[] args) throws FunctionException
    {
        // Scans the first matrix, then the second if present, row by row, and throws the code of
        // the first CVErr cell it meets.
        Object[][] x = (Object[][]) args[0];
        Object[][] y = null;

        if(args.length >= 2)
        {
            if(args[1] != null)
                y = (Object[][]) args[1];
        }

        for(int i = 0; i < x.length; i++)
            for(int j = 0; j < x[i].length; j++)
                if(x[i][j] instanceof CVErr)
                    throw new FunctionException(((CVErr)x[i][j]).getValue());
        
        if(y != null)
            for(int i = 0; i < y.length; i++)
                for(int j = 0; j < y[i].length; j++)
                    if(y[i][j] instanceof CVErr)
                        throw new FunctionException(((CVErr)y[i][j]).getValue());
    }

    /**
     * Checks that the dimensions of the two arrays fit together.
     * 
     * @param args the arguments
     * @param isRowBased compare the column counts instead of the row counts
     * @throws FunctionException #REF! when the dimensions do not match
     */
    public static void checkRefError(Object[] args, boolean isRowBased) throws FunctionException
    {
        // A null second argument skips the check. In the LOGEST branch y[1] is read, so y needs at
        // least two rows there.
        Object[][] x = (Object[][]) args[0];
        Object[][] y = null;

        if(args.length >= 2)
        {
            if(args[1] != null)
                y = (Object[][]) args[1];
        }

        if(x != null && y != null)
        {
            if(isRowBased)
            { // logest 
                if(x[0].length > y[1].length)
                {
                    // throw REF ERROR!!
                    throw new FunctionException((byte) 3);
                }
            }
            else
            { // linest
                // LINEST requires equal row counts: a 5x1 y against a 5x2 x passes, while 5x1
                // against 4x2 fails.
                if(x.length != y.length)
                {
                    // throw REF ERROR!!
                    throw new FunctionException((byte) 3);
                }
            }

        }
    }

    /**
     * Flattens the matrix row by row into a single column vector.
     * 
     * @param colMatrix
     * @return Ret
     */
    public static Double[][] convertToColumnVector(Double[][] colMatrix)
    {
        // Assumes every row is as long as row 0. A 2x2 [[a, b], [c, d]] becomes the column a, b,
        // c, d.
        Double[][] ret = new Double[colMatrix.length * colMatrix[0].length][1];
        int index = 0;

        for(int i = 0; i < colMatrix.length; i++)
            for(int j = 0; j < colMatrix[0].length; j++)
                ret[index++][0] = colMatrix[i][j];

        return ret;
    }

    /**
     * double[][] -> Double[][] 형변환
     */
    public static Double[][] convertToDouble2D(double[][] dblMatrix) throws FunctionException
    {
        // Any failure while boxing, such as a null row, is reported as error code 3.
        try
        {
            Double[][] ret = new Double[dblMatrix.length][];
            for(int i = 0; i < dblMatrix.length; i++)
            {
                ret[i] = new Double[dblMatrix[i].length];
                for(int j = 0; j < dblMatrix[i].length; j++)
                {
                    ret[i][j] = new Double(dblMatrix[i][j]);
                }
            }
            return ret;
        }
        catch(Exception e)
        {
            throw new FunctionException((byte) 0x03);
        }
    }

    /**
     * Object[][] -> Double[][] 형변환
     */
    public static Double[][] convertToDouble2D(Object[][] objMatrix) throws FunctionException
    {
        try
        {
            Double[][] ret = new Double[objMatrix.length][];

            for(int i = 0; i < objMatrix.length; i++)
            {
                ret[i] = new Double[objMatrix[i].length];
                for(int j = 0; j < objMatrix[i].length; j++)
                {
                    // A cell that is not a Double fails the cast and is reported as error code 3;
                    // null cells stay null.
                    ret[i][j] = (Double) objMatrix[i][j];
                }
            }
            return ret;
        }
        catch(Exception e)
        {
            throw new FunctionException((byte) 0x03);
        }
    }

    /**
     * y벡터가 존재하지 않을 경우 [1][1]~[n][1]까지 1, 2, ..., n 으로 채워진 
     * y 벡터를 생성해 준다.
     */
    public static Double[][] createColumnVector(int rows)
    {
        Double[][] colVector = new Double[rows][1];

        // Values start at 1. LINEST.get fills an omitted second argument with 1 to n before this
        // runs, so only the LOGEST path reaches here with it omitted.
        for(int i=1; i<=rows; i++)
            colVector[i-1][0] = new Double(i);

        return colVector;
    }

    public static Object[] dbl2DToDbl2DObjects(Object[] table) throws FunctionException
    {
        Object[] temp = new Object[table.length];
        for(int i = 0; i < table.length; i++)
        {
            // Each 2D entry, primitive or boxed, becomes a new Double[][]; a Double[][] also
            // matches the Object[][] test. Flags and nulls are copied as they are.
            if(table[i] instanceof double[][])
                temp[i] = convertToDouble2D((double[][]) table[i]);
            else if(table[i] instanceof Object[][])
                temp[i] = convertToDouble2D((Object[][]) table[i]);
            else
                temp[i] = table[i];
        }
        return temp;
    }

    /**
     * @param book the workbook
     * @param row row
     * @param arg arg
     * @return the dereferenced arguments
     * @throws FunctionException
     */
    public static Object[] dereference(CVBook book, int row, Object[] arg) throws FunctionException
    {

        // Mutates arg in place and returns the same array. A range error in either matrix position
        // throws before any dereferencing.
        if(arg[0] instanceof CVRangeErr)
            throw new FunctionException((byte) 3);

        if(arg[0] instanceof CVRange)
            arg[0] = CVFormulaOperation.dereference(book, row, (CVRange) arg[0]);

        if(arg.length > 1)
        {
            if(arg[1] instanceof CVRangeErr)
            {
                throw new FunctionException((byte) 3);
            }

            // An omitted second matrix becomes null, which get or preProcessing later replaces
            // with 1..n.
            if(arg[1] instanceof MissArg)
            {
                arg[1] = (Object) null;
            }
            else if(arg[1] instanceof CVRange)
            {
                arg[1] = CVFormulaOperation.dereference(book, row, (CVRange) arg[1]);
            }

            if(arg.length > 2)
            {   
                // Omitted flags take the defaults getMissArg also declares: TRUE for the constant
                // and FALSE for the statistics.
                if(arg[2] instanceof MissArg)
                {
                    arg[2] = new Boolean(true);
                }
                else
                {
                    // A supplied flag is dereferenced as a single value and converted by
                    // ParamConverter.typeToBoolean.
                    arg[2] = ParamConverter.typeToBoolean(
                            false, 
                            CVFormulaOperation.dereference(
                                    100, 
                                    book, 
                                    row, 
                                    (byte) 64, 
                                    arg[2], 
                                    0, 
                                    0));
                }

                if(arg.length > 3)
                {   
                    if(arg[3] instanceof MissArg)
                    {
                        arg[3] = new Boolean(false);
                    }
                    else
                    {
                        arg[3] = ParamConverter.typeToBoolean(
                                false, 
                                CVFormulaOperation.dereference(
                                        100, 
                                        book, 
                                        row, 
                                        (byte) 64, 
                                        arg[3], 
                                        0, 
                                        0));
                    }

                }
            }
        }

        return arg;
    }

    /**
     * Function Evaluation 
     */
    public static Object linest(Object[] args) throws FunctionException
    {
        // On any failure, including the FunctionException thrown below, an error is thrown to the
        // caller.
        Object[][] result = new Object[1][1];
        int elements, row;
        try
        {
            // The shape kind from Statistics.isKindOfMetrix decides the element count. Kind 0
            // counts rows, kind 1 counts columns, and any other kind counts all cells and passes 2
            // as rowCount for the result layout; a 3x4 kind-2 matrix gives 12 elements.
            int kindOfM = Statistics.isKindOfMetrix((Object[][]) args[0]);

            if(kindOfM == 0)
            {
                row = 0;
                elements = ( (Object[][]) args[0]).length;
            }
            else if(kindOfM == 1)
            {
                row = 0;
                elements = ( (Object[][]) args[0])[0].length;
            }
            else
            {
                row = ( (Object[][]) args[0]).length;
                elements = ( (Object[][]) args[0])[0].length;
                elements = row * elements;
                row = 2;
            }

            args = appendArray(args, elements, kindOfM);
            // Statistics.formula gets the rearranged arguments and the constant flag. A null
            // answer and an empty answer map to different error codes.
            double[] answer = Statistics.formula(args, kindOfM, (Boolean) args[2]);

            if(answer == null)
                throw new FunctionException((byte) 0x03);

            if(answer.length == 0)
                throw new FunctionException((byte) 0x0);

            result = rowOrientedResult(args, answer, row, kindOfM);
        }
        catch(FunctionException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // other errors are reported as an error value
            throw new FunctionException((byte) 0x03);
        }
        return result;
    }

    private static Object[][] makeX(Object[][] x)
    {
        // Builds the design matrix: column 0 is 1.0 and the x columns shift right by one, so a 3x2
        // x becomes 3x3. The width is read from temp[1], so x needs at least two rows.
        Object[][] temp = new Object[x.length][x[0].length + 1];
        for(int i = 0; i < temp.length; i++)
        {
            for(int j = 0; j < temp[1].length; j++)
            {
                if(j == 0)
                    temp[i][j] = new Double(1.0);
                else
                    temp[i][j] = x[i][j - 1];
            }
        }
        return temp;
    }

    /**
     * @param args Parameters
     * @return Object[][] 
     */
    public static Object[] preProcessing(Object[] args) throws FunctionException
    {
        // Every argument after the first is optional by index; a short array or a null entry takes
        // the default.
        Double[][] x = (Double[][]) args[0];
        Double[][] y = null;
        Boolean b1 = null;
        Boolean b2 = null;

        if(args.length >= 2)
            if(args[1] != null)
                y = (Double[][]) args[1];

        if(args.length >= 3)
            if(args[2] != null)
                b1 = (Boolean) args[2];

        if(args.length >= 4)
            if(args[3] != null)
                b2 = (Boolean) args[3];

        // A multi-column first matrix is flattened row by row into one column, and a second matrix
        // whose row count then differs is transposed. A 1x3 y becomes 3x1, so a 1x3 x is turned
        // into 3x1 to match.
        if(x[0].length != 1)
            x = convertToColumnVector(x);

        if(y != null)
            if(x.length != y.length)
                y = transpose(y);

        // Defaults: a 1..n column for a missing second matrix, TRUE for the constant flag and
        // FALSE for the statistics flag.
        return new Object[]{x, y == null ? createColumnVector(x.length) : y, b1 == null ? new Boolean(true) : b1, b2 == null ? new Boolean(false) : b2 };
    }

    private static Object[][] putArgument(Object[] args, int value)
    {
        // Returns the x data for slot 1, or null when the shapes do not fit. When the second
        // argument is a single Double, the first matrix is returned.
        Object[][] answer = null;
        if(args[1] instanceof Double)
        {
            answer = (Object[][]) args[0];           
        }
        else if(Statistics.isKindOfMetrix((Object[][]) args[0]) == 2 &&
                Statistics.isKindOfMetrix((Object[][]) args[1]) == 2)
        {
            // Two kind-2 matrices must match in both dimensions. x is then reshaped to the same
            // total cell count as y: two 2x3 matrices give 6 elements.
            if(((Object[][]) args[0]).length == ((Object[][]) args[1]).length &&
                    ((Object[][]) args[0])[0].length == ((Object[][]) args[1])[0].length)
            {
                // 타당한 조합
                // rowcount 값을 알려면 elements의 크기를 알아야함
                int rcount = ((Object[][]) args[0]).length;
                int elements = ((Object[][]) args[0])[0].length;
                elements = rcount * elements;
                answer = Statistics.squareMetrixToRowMetrix((Object[][]) args[1], elements);
            }
            else
            {
                answer = (Object[][]) null;
            }

        }
        else if(Statistics.checkDimensionXY((Object[][]) args[1], (Object[][]) args[0], value))
        {
            // Otherwise x is used as it is, only when Statistics.checkDimensionXY accepts it for
            // the shape kind passed in value.
            answer = (Object[][]) args[1];
        }

        return answer;
    }

    /**
     * &lt;args&gt;값, flag 값에 따라 테일부분을 Return 한다.
     * 1 x (constant + X-count) table과 
     * 5 x(constant + X-count) table 
     */
    private static Object[][] rowOrientedResult(Object[] args, double[] answer, int rowCount, int kindOfM)
    {
        // args[3] selects the layout: FALSE gives one row of coefficients, TRUE gives five rows
        // with statistics. Except for kind 2, the width is the x column count plus one: 2 x
        // columns give 3 cells, two slopes and then the intercept.
        Object[][] result;
        if(!( (Boolean) args[3]))
        {
            if(kindOfM != 2)
                rowCount = ( (Object[][]) args[1])[0].length + 1;

            double[][] temp = new double[1][rowCount];
            result = new Object[1][rowCount];

            // The loop overwrites this whenever rowCount is above 1.
            temp[0][0] = answer[0];
            for(int i = 0; i < rowCount - 1; i++)
            {
                // Reverses the slopes so the last x column comes first. With rowCount 3 and answer
                // [a0, a1, a2], the loop writes a1 and a0, and the step after it puts a2 last,
                // giving [a1, a0, a2]. answer holds rowCount - 1 slopes, then the constant if any.
                temp[0][i] = answer[rowCount - 2 - i];
            }

            // With the constant flag FALSE, the last column, which holds the intercept, is set to
            // 0.
            if(! ( (Boolean) args[2]))
                temp[0][temp[0].length - 1] = 0;
            else
                temp[0][temp[0].length - 1] = answer[answer.length - 1];

            // Boxes row 0 into the single-row result.
            for(int i = 0; i < temp.length; i++)
            {
                for(int j = 0; j < temp[0].length; j++)
                {
                    result[i][j] = new Double(temp[i][j]);
                }
            }
        }
        else
        {
            // For kind 2 the width stays the rowCount passed from linest.
            if(kindOfM == 2)
            {
            }
            else
                rowCount = ( (Object[][]) args[1])[0].length + 1;

            // Five rows: the coefficients, the standard errors, r2 with the y error, F with df,
            // and the two sums of squares.
            double[][] temp = new double[5][rowCount];
            temp[0][0] = answer[0];
            for(int i = 0; i < rowCount - 1; i++)
            {
                temp[0][i] = answer[rowCount - 2 - i];
            }
            if(! ( (Boolean) args[2]))
                temp[0][temp[0].length - 1] = 0;
            else
                temp[0][temp[0].length - 1] = answer[answer.length - 1];

            // Only row 0 of temp is filled here; appendStatistics computes the rest.
            result = appendStatistics(temp, args, rowCount, kindOfM);
        }
        return result;
    }

    /**
     * Swaps the rows and columns of the matrix.
     * 
     * @param a
     * @return Double[][]
     * @throws FunctionException when the matrix is missing
     */
    public static Double[][] transpose(Double[][] a) throws FunctionException
    {
        // Assumes a rectangular matrix sized by row 0; a 2x3 input gives a 3x2 result.
        if(a == null || a[0] == null)
            throw new FunctionException((byte) 0x2);
        Double[][] temp = new Double[a[0].length][a.length];
        for(int i = 0; i < a.length; i++)
            for(int j = 0; j < a[i].length; j++)
                temp[j][i] = a[i][j];
        return temp;
    }

    /**
     * For the result calculation of the spreadsheet function 
     */
    @Override
    protected final Object get(CVBook book, Object[] arg, int sheet, int calcRow, int col, int existRow, int existCol, byte option, boolean isArray)
    {
        Object value;
        

        try
        {
            // dereferences cellref, cellrange type argument values
            arg = dereference(book, sheet, arg);

            // only 2D arrays are accepted as the first two arguments
            if(! (arg[0] instanceof Object[][]))
            {
                // A one-dimensional array, region, range error or number gives code 3. A string,
                // boolean or other type gives code 2, and a CVErr passes its own code through.
                if(arg[0] instanceof Object[])
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[0] instanceof CVRegion)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[0] instanceof CVRangeErr)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[0] instanceof Double)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[0] instanceof String)
                {
                    throw new FunctionException((byte) 0x2);
                }
                else if(arg[0] instanceof Boolean)
                {
                    throw new FunctionException((byte) 0x2);
                }
                else if(arg[0] instanceof CVErr)
                {
                    throw new FunctionException(( (CVErr) arg[0]).getValue());
                }
                else
                {
                    throw new FunctionException((byte) 0x2);
                }
            }
            else if(! (arg[1] instanceof Object[][]) && arg[1] != null)
            {
                // The second argument follows the same mapping, but null is allowed because an
                // omitted one is filled below.
                if(arg[1] instanceof Object[])
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[1] instanceof CVRegion)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[1] instanceof CVRangeErr)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[1] instanceof Double)
                {
                    throw new FunctionException((byte) 0x3);
                }
                else if(arg[1] instanceof String)
                {
                    throw new FunctionException((byte) 0x2);
                }
                else if(arg[1] instanceof Boolean)
                {
                    throw new FunctionException((byte) 0x2);
                }
                else if(arg[1] instanceof CVErr)
                {
                    throw new FunctionException(( (CVErr) arg[1]).getValue());
                }
                else
                {
                    throw new FunctionException((byte) 0x2);
                }
            }

            // if the second argument was omitted, fill it with 1..n
            if(arg[1] == null)
            {
                // One value per row of the first matrix, starting at 1, so the row comparison in
                // checkRefError always passes for it.
                Object[][] temp = new Object[ ( (Object[][]) arg[0]).length][];
                for(int i = 0; i < temp.length; i++)
                {
                    temp[i] = new Object[] { new Double(i + 1) };
                }
                arg[1] = temp;
            }
            

            // #REF! when the dimensions do not match
            checkRefError(arg, false);
            
            // check error values in the elements
            checkAnotherError(arg);
            
            // change whole data type  to double 2D from Object[][]
            arg = dbl2DToDbl2DObjects(arg);
            
            // Every cell is a Double by now, because checkAnotherError rejected CVErr cells before
            // dbl2DToDbl2DObjects could turn them into a plain code 3 failure.
            Object[] args  = preProcessing(arg);
            
            // evaluate formula logic
            value = linest(args);
        }
        catch(FunctionException e)
        {
            // A FunctionException from validation or from linest becomes a CVErr carrying its
            // code.
            value = new CVErr(e.getErrorType());
        }

        return value;
    }

    /**
     * MissArg values for each index.
     */
    @Override
    public Object getMissArg(int index)
    {
        // Index 0 reports an error when omitted, index 1 stays omitted, index 2 defaults to TRUE
        // and index 3 or above to FALSE, the same defaults dereference writes.
        return index == 0
        ? // cell range
                MISS_ARG_AS_VALUE_ERR
                :
                    (index == 1
                            ? MISS_ARG_AS_OMITTED
                                    : // cell range
                                        (index == 2
                                                ? MISS_ARG_AS_TRUE
                                                        : MISS_ARG_AS_FALSE)); // logical type ; boolean
    }

    @Override
    public int[] getParamClasses()
    {
        return paramClasses;
    }

    @Override
    public int[] getRealParamClasses()
    {
        return realParamClasses;
    }

    @Override
    public int getReturnClass()
    {
        return 2;
    }
}
