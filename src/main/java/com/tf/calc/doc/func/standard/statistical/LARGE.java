package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class LARGE extends Function {
	
    private static final int[] paramClasses = new int[]{
            3,
            1,
        };
		
    public LARGE() {
    	missArgPolicy = 1;
		setparamDefIndex((byte) 42);
		setParamTypeIndex((byte) 1);
	}
	
    /**
     * Sorts input[left..right] in place into descending order, both ends inclusive, and returns
     * the same array.
     */
    public static double[] descendSort(double[] input, int left, int right) {
        if(left < right) {
            // partition 얻기
            int partition = patition(input, left, right);
            // partition 기준으로 divide & recursive
            descendSort(input, left, partition - 1);
            descendSort(input, partition + 1, right);
        }
        return input;
    }
    
    /**
     * nth is 1-based, so nth=1 is the maximum. {3,9,5} with nth=2 sorts to {9,5,3} and returns 5.
     * A non-positive nth, an empty array or an nth past the end gives error 5. The caller's array
     * is reordered.
     */
    public static final double large(double[] ds,int nth)throws FunctionException{
        // array의 값 중 첫번째, 두번째, .... n번째로 큰 값을 구한다
    	if(nth <= 0 || ds.length == 0||ds.length<nth){
    		throw new FunctionException((byte) 5);
    	}	
    	int left = 0;
    	int right = ds.length - 1;
    	ds = descendSort(ds,left,right);
    	return  ds[nth-1];
    }
    
    /**
     * After this runs, every value left of the returned index is greater than the pivot and every
     * value right of it is less than or equal to the pivot. Equal values therefore end up on the
     * right.
     */
    private static int patition(double[] input, int left, int right) {
        // move the center value to the left end and use it as pivot
        int center = (left + right)/2;
        double pivot = input[center];
        input[center] = input[left];
        input[left] = pivot;

        // gather the values greater than pivot right after the left end
        int last = left;
        for(int i = left + 1; i <= right; ++i) {
            if(input[i] > pivot) {
                last++;
                double temp = input[last];
                input[last] = input[i];
                input[i] = temp;
            }
        }

        // put the pivot at its final position
        double temp = input[left];
        input[left] = input[last];
        input[last] = temp;

        return last;
    }
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
        		               int col, int existRow, int existCol,
        		               byte option,boolean arrayEntered) 
    {
    	Object result = null;
    	try{
    	     DoubleArrayParamConverter DAPconverter = getDoubleArrayParamConverter(book);
    	     DAPconverter.init(sheetIndex, params[0]);
    	     DAPconverter.setExternalStringError(true);
    	     double[] paraDouble = DAPconverter.getDoubleValues();
    	     
   			 DoubleParamConverter DPconverter = getDoubleParamConverter(book);
   			 DPconverter.init(sheetIndex, row, col);
   			 // The rank argument is converted separately, as a single number in the calling cell's
   			 // context.
   			 int nth = intValue(DPconverter.getDoubleValue(params[1]));

   			 result = new Double(large(paraDouble,nth));
   			
    	 }catch(FunctionException e){
				result = new CVErr(e.getErrorType());
		 }catch(Throwable e){
     	   if(Debug.isDebug()){
     		   e.printStackTrace();
     	   }
           result = new CVErr((byte) 2);
         }
		return result;
    }
    
    /**
	 * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}
    /**
	 * <p/>Called when processing the formula if there is array value in function.</p>
	 * <p/>This function must return an array which has same dimension of operation result.</p>
	 * 
	 * @param params The array operand's of operation.
	 */
	
	public Object[][] getResultArraySpace(Object[] params) {
		return CVFormulaOperation.getResultArraySpaceOfValue(this, params);
	}
    
    public int getReturnClass() {
        return 1;
    }

}
