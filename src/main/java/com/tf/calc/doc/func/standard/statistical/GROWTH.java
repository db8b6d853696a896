package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.TREND;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.lang.reflect.Array;

public class GROWTH extends Function {
    
    private static final int[] paramClasses = new int[]{
            3,
            3,
            3,
            3,
        };
    
    private static final int[] realParamClasses = new int[] {
        3, 
        3, 
        1, 
        1, 
    };

    public GROWTH() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 96);
        setParamTypeIndex((byte) 32);
    }
    
    
    /** 
     * add the omitted param if need.
     * 
     * @param knownYs
     */
    private Double[][] addOmittedParam(Double[][] knownYs){
        int[] size = new int[] {knownYs.length, knownYs[0].length};
        Double[][] knownXs = (Double[][])Array.newInstance(Double.class, size);
        int value = 0;
        
        for(int i = 0; i < knownXs.length; ++i){
            for(int j = 0; j < knownXs[i].length; ++j){
                knownXs[i][j] = new Double(++value);
            }
        }
        
        return knownXs;
    }   
    
    /**
     * get parameter, translate the params into 2D Double object array.
     * 
     * @param book
     * @param sheet
     * @param param the param to translate
     * @return the 2D Double object array param
     * @throws FunctionException
     */
    private Double[][] convertTo2DDblObjArray(CVBook book, int sheet, Object param) throws FunctionException{
        DoubleArrayParamConverter paramConverter = this.getDoubleArrayParamConverter(book);         
        paramConverter.init(sheet, param, 1028, 0);   
	    double[] paramValues = paramConverter.getDoubleValues();

	    Double[][] param2DDblObjArray = null;
        
	    // The grid shape comes from the argument itself: the dimensions of an array literal, the
	    // rows and columns of a range, or 1x1 for anything else.
	    if(param instanceof Object[][]){
	        param2DDblObjArray = (Double[][])Array.newInstance(Double.class,
                                                               new int[] {((Object[][])param).length, 
                                                                          ((Object[][])param)[0].length});
        }
        else if(param instanceof CVRange){
            param2DDblObjArray = (Double[][])Array.newInstance(Double.class,
                                                               new int[] {((CVRange)param).getRowCount(), 
                                                                          ((CVRange)param).getColCount()});
        }
        else{
            param2DDblObjArray = (Double[][])Array.newInstance(Double.class,
                                                               new int[] {1, 1});
        }
                
	    int k = 0;
	    try{
	        // Cells are filled row by row from the flat value list. If the converter returned
	        // fewer values than there are cells, the index overflow is reported as a value error.
	        for(int i = 0; i < param2DDblObjArray.length; ++i){
	            for(int j = 0; j < param2DDblObjArray[i].length; ++j){
	                param2DDblObjArray[i][j] = new Double(paramValues[k++]);
	            }
	        }
	    } catch(ArrayIndexOutOfBoundsException e){
	        throw MISS_ARG_AS_VALUE_ERR;
	    }
        
	    return param2DDblObjArray;
    }

    /**
     * calculate the exponential growth values for the given params.
     * 
     * @param params the params to process, where is:
     *        <li>params[0] knownYs the known Ys
     *        <li>params[1] knownXs the known Xs
     *        <li>params[2] newXs the new Xs
     *        <li>params[3] const the const boolean
     * @return the result
     * @throws FunctionException
     */   
    public static double[][] growth(Object[] params) throws FunctionException {
        // params[0] is replaced in place with the converted known Ys. A null result yields error 2
        // before TREND runs.
        if((params[0] = Statistics.convertExpLog((Object[][])params[0], 0)) == null){
            throw new FunctionException((byte) 2);
        }
        
        // TREND works on the converted Ys, and its result is converted back with mode 1 before it
        // is copied into primitives.
        Object[][] result = Statistics.convertExpLog((Object[][])TREND.trendInternal(params), 1);
        double[][] ret = new double[result.length][result[0].length]; 
        for(int i = 0; i < ret.length; ++i){
            for(int j = 0; j < ret[i].length; ++j){
                ret[i][j] = CVBaseUtility.convertTrivialValue(((Number)result[i][j]).doubleValue());
            }
        }
        
        // A first result of exactly 1 is reported as error 5.
        if(ret[0][0] == 1){
            throw new FunctionException((byte) 5);
        }
        return ret;
    }
    

    /**
     * override parent.
     * do the real calculating.
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params,
            int sheet, int row, int col,
            int existRow, int existCol,
            byte option, boolean isArrayFormula) {
        Object result = null;
        try{
            int i = 0;
            // Only indexes 0 to 2 are converted here. The const flag at index 3 passes unchanged
            // to TREND.preProcessing. The order matters: a missing argument at 1 is shaped from
            // params[0], which must already be a Double[][]. So omitted known Xs take the shape of
            // the known Ys, and omitted new Xs stay null, so TREND.preProcessing uses the known Xs.
            for(i = 0; i < params.length && i != 3; ++i){
                if((i == 1 || i == 2 ) && params[i] instanceof MissArg){
                    /*
                     * miss arg. add omitted param.
                     */        
                    params[i] = i == 2 ? null : addOmittedParam((Double[][])params[i - 1]);
                }
                else{
                    /*
                     * others.
                     */
                    params[i] = convertTo2DDblObjArray(book, sheet, params[i]);
                }
            }
            params = TREND.preProcessing(params);
            result = growth(params);
            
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
    
    public int getReturnClass() {
        return 2;
    }

    /**
     * A missing known Ys is a value error and a missing const counts as TRUE. Missing known Xs or
     * new Xs are marked omitted so that get() can generate them.
     */
    public Object getMissArg(int i){
        return i == 0 ? 
                MISS_ARG_AS_VALUE_ERR : 
                (i == 3 ? MISS_ARG_AS_TRUE: MISS_ARG_AS_OMITTED);
    }
    
    public boolean isArrayOperator() {
        return true;
    }

	/**
	 * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

    public int[] getRealParamClasses() {
        return realParamClasses;
    }
}
