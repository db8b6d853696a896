/*
 * Static helpers that the statistical functions share for reshaping cell arrays, converting them
 * to double matrices and solving linear systems. formula is the main path. makeSource turns the y
 * data (source[0]) and the x data (source[1]) into one double row per x variable plus a final y
 * row. formula then sums products of those rows into the augmented normal-equation matrix of a
 * least-squares fit, and gaussScaledPivoting eliminates and back-substitutes to give the
 * coefficients. inverse reuses the same solver once per unit vector and transposes the answers
 * with transfer. The class has no fields, so calls share no state and may come in any order.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.calc.doc.func.DataType;

import java.lang.reflect.Array;
import java.util.Calendar;

/**
 * Shared matrix and array helpers for the statistical functions.
 */
 
public class Statistics
{


	
	/**
	 * Wraps n items into an n-by-1 matrix holding the same element references; an empty source
	 * yields a 0-by-1 array.
	 */
	public static Object[][] arrayToColumnMetrix(Object[] source )
   {
      Object result[][];

      int[] er = {source.length, 1};

      result = (Object[][])Array.newInstance(Object.class, er);

      for (int i = 0; i < source.length; i++)
      {
         result[i][0] = source[i];
      }

      return  result;
   }


   /**
    * Flag 0 compares row counts, flag 1 compares the lengths of the first rows, and any other flag
    * needs both to match; for flags other than 0 both matrices need at least one row, or reading
    * source[0] throws.
    */
   public static boolean checkDimensionXY(Object source[][], Object tSource[][], int flag)
   {
      if (flag == 0)
      {
         if (source.length == tSource.length)
         {
            return  true;
         }
      }
      else if (flag == 1)
      {
         if (source[0].length == tSource[0].length)
         {
            return  true;
         }
      }
      else
      {
         if ((source.length == tSource.length) && (source[0].length == tSource[0].length))
         {
            return  true;
         }
      }
      return  false;
   }


	/**
	 * Accepts Boolean and any Number, such as Integer or Double; null and strings give false,
	 * since instanceof is false for them.
	 */
	public static boolean typeCheckBoolean(Object source)
	{
		if(source instanceof Boolean || source instanceof Number)
		{
			return true;
		}
		else 
		{
			return false;
		}
	}
   /**
    * Copies column index of the first length rows into a flat array; length must not exceed the
    * row count and each of those rows must have that column, or an index exception is thrown.
    */
   static Object[] columnMetrixToArray(Object[][] source, int index, int length)
   {
      Object[] result;

      result = new Object[length];

      for (int i = 0; i <  length; i++)
      {
         result[i] = source[i][index];
      }

      return  result;
   }

   // Applies log (flag 0) or exp to every element
   static Object[][] convertExpLog(Object[][] source, int flag)
   {
      Object[][] result;
      // metrixDataCheck yields null when any row holds a value it cannot use, and that null is
      // passed back to the caller instead of a matrix.
      double temp[][] = metrixDataCheck(source);

      if (temp == null)
      {
         return  null;
      }

      int er[] = {source.length, source[0].length};

      result = (Object[][])Array.newInstance(Object.class, er);

      for (int i = 0; i < temp.length; i++)
      {
         for (int j = 0; j < temp[0].length; j++)
         {
            // Flag 0 gives the natural log, so 0 maps to negative infinity and negatives to NaN;
            // any other flag gives exp, so 0 maps to 1.0.
            if (flag == 0)
            {
               result[i][j] = new Double( Math.log(temp[i][j]));
            }
            else
            {
               result[i][j] = new Double( Math.exp(temp[i][j]));
            }
         }
      }

      return  result;
   }


   // Builds and solves the normal equations of a least-squares fit
   public static double[] formula(Object[] source, int flag, boolean constFlag)
   {
      double[][] dspOfData;
      double result[][];
      int spaceSize = 0;
      int shiftFlag = 0;
      
      // makeSource returns one row per x variable followed by the y row, all of equal length n, or
      // null when the data cannot be used.
      dspOfData = makeSource(source, flag);

      if(dspOfData == null)
      {
      	return null;
      }
      
      // Both branches take the row count, that is the number of x variables m plus one for y.
      if (flag == 0)
      {
         spaceSize = dspOfData.length;
      }
      else
      {
         spaceSize = dspOfData.length;
      }

      // With a constant the system has m+1 unknowns (one slope per variable and the intercept);
      // without it only the m slopes remain.
      if (constFlag == false)
      {
         spaceSize--;
      }

      // Each row is one equation: spaceSize coefficient columns plus a final right-hand-side
      // column.
      int er[] = {spaceSize , spaceSize + 1};

      result = new double[ er[0] ][ er[1] ];

      int k = 0;

      // Row 0 is the intercept equation: column m holds the point count n, the other columns hold
      // the sum of each x row and, last, the sum of y. With one variable it reads [Σx, n, Σy].
      if (constFlag == true)
      {
         shiftFlag = 1;
         for (int i = 0; i < result[0].length; i++)
         {
            if (i == result[0].length - 2)
            {
               result[0][i] = dspOfData[0].length;
               continue;
            }
            result[0][i] = sum( dspOfData[k] );
            k++;
         }
      }

      // Each later row is the equation for one slope: every column holds the sum of that x row
      // times row k, ending with y, while the constant column copies row 0's matching entry. With
      // one variable and a constant, row 1 reads [Σx², Σx, Σxy], so the solution is [slope,
      // intercept].
      for (int i = shiftFlag; i < result.length; i++)
      {
         k = 0;
         for (int j = 0; j < result[0].length; j++)
         {
            if (j == result[0].length - 2 && constFlag == true)
            {
               result[i][j] = result[0][i - 1];
               continue;
            }
            if (constFlag == true)
            {
               result[i][j] = sum(product( dspOfData[i - 1], dspOfData[k]  ));
            }
            else
            {
               result[i][j] = sum(product( dspOfData[i], dspOfData[k]  ));
            }
            k++;
         }

      }

      // The returned array holds the slopes in x-row order, followed by the intercept when
      // constFlag is true.
      return  gaussScaledPivoting(result);

   }

   /**
    * Solves an n-by-(n+1) augmented system in place, overwriting the caller's matrix, by forward
    * elimination without row swaps; a zero pivot makes the results Infinity or NaN rather than
    * throwing. Example: [[2,1,5],[1,3,10]] becomes [[2,1,5],[0,2.5,7.5]], giving x1 = 7.5/2.5 = 3
    * and x0 = (5-1*3)/2 = 1.
    */
   static public double[] gaussScaledPivoting(double dspOfData[][])
   {
      int numEqn = dspOfData.length;
      double ratio;
      double temp;

      for (int k = 0; k < numEqn - 1; k++)
      {
         for (int i = k + 1; i < numEqn; i++)
         {
            // ratio and the pivot are read before the inner loop because its first pass (j == k)
            // overwrites dspOfData[i][k].
            ratio = dspOfData[i][k];
            temp = dspOfData[k][k];

            for (int j = k; j < numEqn + 1; j++)
            {
               dspOfData[i][j] = dspOfData[i][j] - dspOfData[k][j] * ratio / temp;
            }
         }
      }

      // Back substitution, one unknown per equation
      double tempRet[] = new double[numEqn];

      for (int i = numEqn - 1; i > -1; i--)
      {
         temp = 0;
         for (int j = numEqn - 1; j > i; j--)
         {
            temp = temp + tempRet[j] * dspOfData[i][j];
         }
         // temp has collected the terms of the unknowns already solved to the right of i, so
         // subtracting it leaves a single unknown to divide out.
         tempRet[i] = (dspOfData[i][numEqn] - temp) / dspOfData[i][i];
      }

      return  tempRet;
   }

   /**
    * Defaults to true. A Boolean is returned as is, and a Number is false only when intValue is 0,
    * so 0.7 truncates to 0 and gives false. Any other input, including null, gives true.
    */
   public static Boolean getBoolean(Object source)
   {
      Boolean result = new Boolean(true);
      if (source instanceof Boolean)
      {
         result = (Boolean)source;
      }

      else if(source instanceof Number)
		{
      	if( ((Number)source).intValue() == 0 )
      	{
      		result = new Boolean(false);
      	}
		}

    else if (com.tf.base.Debug.isDebug())
		{
			System.out.println("Type Miss matching  :  getBoolean() for Statistics");
			}  
	  
      return  result;
   }

   /**
    * Expects a square n-by-n matrix and builds the augmented copy tempSource, whose extra column
    * holds a unit vector.
    */
   public static double[][] inverse(double source[][]) throws ClassCastException
   {
      double tempRet[][];
      double tempSource[][];
      int er[] = {source.length, source.length + 1};

      tempSource = new double[er[0]][er[1]];

      int er1[] = {source.length, source.length};

      tempRet = (double[][])Array.newInstance(double.class, er1);

      // Solve against each unit vector to get the inverse one column at a time
      for (int l = 0; l < tempSource.length; l++)
      {
         // tempSource is refilled on every pass because gaussScaledPivoting overwrites it; reusing
         // the eliminated matrix would produce wrong columns.
         for (int k = 0; k < tempSource.length; k++)
         {
            for (int j = 0; j < tempSource[0].length; j++)
            {
               if (j >= tempSource.length)
               {
                  // The extra column is 1 only in row l, making it the l-th unit vector.
                  tempSource[k][j] = (l == k) ? 1 : 0;
                  continue;
               }
               else
               {
                  tempSource[k][j] = source[k][j];
               }
            }
         }
         // Solution l is column l of the inverse but lands in row l of tempRet, which is why the
         // result is transposed with transfer flag 2.
         tempRet[l] = gaussScaledPivoting(tempSource);
      }
      return  transfer(tempRet, 2);
   }


   /**
    * Only the six listed types count as scalars, so other Number types such as Long or Float, and
    * null, are reported as arrays.
    */
   public static boolean isArray(Object obj)
   { // true unless obj is a single scalar value
      if (obj instanceof Double || obj instanceof Integer || obj instanceof Character ||
               obj instanceof String || obj instanceof Boolean ||
                  obj instanceof Calendar)
      {
         return  false;
      }
      else
      {
         return  true;
      }
   }


   /**
    * Returns 0 for a column vector (n-by-1, n > 1), 1 for a row vector, 2 for any square matrix
    * including 1-by-1, and 3 otherwise; for example a 3-by-2 matrix gives 3. The first row's
    * length stands for the column count.
    */
   public static int isKindOfMetrix(Object source[][])
   {
      int firstDimension = source[0].length;
      int secondDimension = source.length;

      if (firstDimension == 1)
      {
         return  secondDimension == 1 ? 2 :
                  0;
      }
      else
      {
         if (secondDimension == 1)
         {
            return  1;
         }
         else if (firstDimension == secondDimension)
         {
            return  2;
         }
      }

      return  3;
   }


   /**
    * Returns null when the first variable row or the y row comes back empty from the data check,
    * or when the rows differ in length after it.
    */
   static double[][] makeSource(Object source[], int convertFlag)
   {
      double result[][] = null;

      // Flag 0 reads each variable as a column of source[1] and y as column 0 of source[0], taking
      // the point count from source[0]'s row count. Any other flag reads each variable as a row of
      // source[1] and y as row 0 of source[0].
      switch (convertFlag)
      {
          case 0 :
              // For example, a 5-by-2 x range gives 3 rows of up to 5 values: two variables, with
              // y last.
              int er1[] = {((Object[][]) source[1])[0].length + 1,
                      ((Object[][]) source[0]).length};
              result = new double[er1[0]][er1[1]];

              for (int i = 0; i < result.length - 1; i++)
              {
                  // Each row is replaced by the array availDataCheck returns, so row lengths come
                  // from that call, not from er1[1]; source[1] needs at least er1[1] rows.
                  result[i] = DataType.availDataCheck(columnMetrixToArray(
                          ((Object[][]) source[1]), i, er1[1]));
              }
              result[result.length - 1] = DataType.availDataCheck(columnMetrixToArray(
                      ((Object[][]) source[0]), 0, er1[1]));

              if ((result[0].length == 0) ||
                      (result[result.length - 1].length == 0))
              {
                  return null;
              }
              break;

          default :
              int er2[] = {((Object[][]) source[1]).length + 1,
                      ((Object[][]) source[0])[0].length};

              result = new double[er2[0]][er2[1]];

              for (int i = 0; i < result.length - 1; i++)
              {
                  result[i] = DataType.availDataCheck(((Object[][]) source[1])[i]);
              }

              result[result.length - 1] = DataType.availDataCheck(((Object[][]) source[ 0])[0]);

              if ((result[0].length == 0) ||
                      (result[result.length - 1].length == 0))
              {
                  return null;
              }
              break;

      }

      for (int i = 0; i < result.length - 1; i++)
      {
          if (result[i].length != result[result.length - 1].length)
          {
              return null;
          }
      }

      return result;

   }

   /**
    * Standard product of an m-by-k and a k-by-p matrix; k is taken from the second matrix's row
    * count, and each cell starts at Java's default 0.0 before accumulating.
    */
   public static double[][] matrixProduct(double dspOfData_1[][], double dspOfData_2[][])
   {
      double result[][];
      int er[] = {dspOfData_1.length, dspOfData_2[0].length};

      result = new double[er[0]][er[1]];

      for (int i = 0; i < result.length; i++)
      {
         for (int j = 0; j < result[i].length; j++)
         {
            for (int k = 0; k < dspOfData_2.length; k++)
            {
               result[i][j] = result[i][j] + dspOfData_1[i][k] * dspOfData_2[k][j];
            }
         }
      }

      return  result;
   }

   /**
    * Converts each row through DataType.availDataCheckForStatistics and returns null as soon as a
    * row comes back null or differs in length from its source row, so a returned matrix keeps the
    * source's shape row by row.
    */
   public static double[][] metrixDataCheck(Object source[][])
   {
      double result[][];
      int er[] = {source.length, source[0].length};

      result = (double[][])Array.newInstance(double.class, er);


      for (int i = 0; i < source.length; i++)
      {
         result[i] = DataType.availDataCheckForStatistics(source[i]);
         if (result[i] == null || result[i].length != source[i].length)
         {
            return  null;
         }
      }
      return  result;
   }

   /**
    * Builds the sequence 1, 2, ..., size as Doubles, as a size-by-1 column for flag 0 or a
    * 1-by-size row for any other flag; size 3 with flag 0 gives [[1.0],[2.0],[3.0]].
    */
   public static Object[][] normalArray(int size, int flag)
   {
      Object result[][];
      if (flag == 0)
      {
         int er[] = {size, 1};

         result = (Object[][])Array.newInstance(Object.class, er);

         for (int i = 0; i < size; i++)
         {
            result[i][0] = new Double(i + 1);
         }
      }
      else
      {
         int er[] = {1, size};
         result = (Object[][])Array.newInstance(Object.class, er);

         for (int i = 0; i < size; i++)
         {
            result[0][i] = new Double(i + 1);
         }
      }

      return  result;
   }

   /**
    * Multiplies element by element over first's length; second must be at least as long.
    */
   static double[] product(double first[], double second[])
   {
      double result[];
      result = new double[first.length];

      for (int i = 0; i < first.length; i++)
      {
         result[i] = first[i] * second[i];
      }
      return  result;
   }

   /**
    * Flattens source row by row into a 1-by-dimension row; dimension must be at least the row
    * count times the first row's length, and any extra slots stay null.
    */
   static public Object[][] squareMetrixToRowMetrix(Object[][] source, int dimension)
   {
      Object[][] result;
      int er[] = {1, dimension};

      result = (Object[][])Array.newInstance(Object.class, er);

      int count = 0;
      for (int j = 0; j < source.length; j++)
      {
         for (int k = 0; k < source[0].length; k++)
         {
            result[0][count] = source[j][k];
            count++;
         }
      }

      return  result;
   }

   /**
    * Returns 0.0 for an empty array.
    */
   static double sum(double[] data)
   {
      double output = 0;
      for (int i = 0; i < data.length; i++)
      {
         output += data[i];
      }
      return output;
   }

   /**
    * Flag 0 turns the first row into a column, flag 1 turns the first column into a row, and flag
    * 2 transposes the whole matrix. Any other flag returns null after an optional debug message.
    * Example: flag 2 turns [[1,2,3]] into [[1],[2],[3]].
    */
   public static double[][] transfer(double dspOfData[][], int flag)
   {
      double tempSource[][] = null;

      if (flag == 0)
      {
         int er[] = {dspOfData[0].length, 1};

         tempSource = (double[][])Array.newInstance(double.class, er);

         for (int i = 0; i < tempSource.length; i++)
         {
            tempSource[i][0] = dspOfData[0][i];
         }
      }
      else if (flag == 1)
      {
         int er[] = {1, dspOfData.length};

         tempSource = (double[][])Array.newInstance(double.class, er);

         for (int i = 0; i < tempSource[0].length; i++)
         {
            tempSource[0][i] = dspOfData[i][0];
         }
      }
      else if(flag == 2)
      {
         int er[] = {dspOfData[0].length, dspOfData.length};

         tempSource = (double[][])Array.newInstance(double.class, er);

         for (int i = 0; i < tempSource.length; i++)
         {
            for (int j = 0; j < tempSource[0].length; j++)
            {
               tempSource[i][j] = dspOfData[j][i];
            }
         }
      }
      else
      {
         if(com.tf.base.Debug.isDebug())
      	 	System.out.println("Trasfer Metrix : Metrix Demension's wrong...");
         return null;
      }

      return  tempSource;
   }
}
