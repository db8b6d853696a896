package com.tf.calc.doc.func.basic.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;

/**
 * <pre>
 *                 Returns a value from a row or column. 
 *                 There are two ways to use the function. The first is that
 *                  the table is searched for an approximate match and returns
 *                  as its result element from the final row or the final column
 *                  of the table, whichever is smaller. The second way to use 
 *                  the function is that the search is performed in an array 
 *                  in which case the returned value is an element from an 
 *                  array which corresponds to the value found.                  
 * 
 *                = LOOKUP(Lookup_Value,Array,Array)
 *                = LOOKUP(Lookup_Value,Array)
 *                     
 * </pre>
 */
public class LOOKUP extends Function {
    
    private static final int[] paramClasses = new int[] {
        1, 3, 3
    };
    
    public LOOKUP() {
        missArg =  MISS_ARG_AS_OMITTED;

        setparamDefIndex((byte) 73);
        setParamTypeIndex((byte) 21);  
		
    }
    
    /**
     * 
     * @param book
     * @param lookupValue
     * @param vector1 the vector or table searched
     * @param vector2 the result vector, or null
     * @return the found value, 0 if none
     */
    public static final Object lookup(CVBook book, Object lookupValue, Object[][] vector1, Object[][] vector2) throws FunctionException {
        
        Object result = null;
        
        // Test a vector
        if(vector1.length == 1 || vector1[0].length == 1) {
            // Vector form: vector1 is searched, and the value at the same position in vector2 is
            // returned.
            if(vector2 != null) {
                // Match type 1 asks for an approximate match. The content - 1 turns the returned
                // position into a 0-based index.
                int content = MATCH.match(book, lookupValue, vector1, 1);
                result = MATCH.getObjFromVector(vector2, content - 1);                
            }else {                
                result = lookupByArray(book, lookupValue, vector1);
            }
        }else {
            // A two-dimensional vector1 uses the table form, and vector2 is ignored.
            result = lookupByArray(book, lookupValue, vector1);
        }
        
        if(result == null) {
            // A null result is returned as 0.
            result = new Double(0);
        }
        
        return result;
    }
    
    /**
     * 
     * @param book
     * @param lookupValue
     * @param vectorLookup
     * @return the found value
     */
    public static final Object lookupByArray(CVBook book, Object lookupValue, Object[][] vectorLookup) throws FunctionException {
        
        Object[][] lookup = null;
        Object[][] result = null;
        // Test a vector
        if (vectorLookup.length == 1 || vectorLookup[0].length == 1) {
            // A single row or column is both searched and returned, so the matched element itself
            // is the result.
            lookup = vectorLookup;
            result = vectorLookup;
        }else {
            // A wider table is searched along its first row and answered from its last
            // row; a square or taller table uses its first and last columns. A 3 by 5 table searches the 5
            // values of row 0 and returns from row 2.
            if(vectorLookup.length < vectorLookup[0].length) {
                // Choice first row and last row
                lookup = new Object[1][vectorLookup[0].length];
                for(int i = 0; i < vectorLookup[0].length; i++) {
                    lookup[0][i] = vectorLookup[0][i];
                }
                result = new Object[1][vectorLookup[0].length];
                for(int i = 0; i < vectorLookup[0].length; i++) {
                    result[0][i] = vectorLookup[vectorLookup.length - 1][i];
                }
            }else {
                // Choice first column and last column
                lookup = new Object[vectorLookup.length][1];
                for(int i = 0; i < vectorLookup.length; i++) {
                    lookup[i][0] = vectorLookup[i][0];
                }
                result = new Object[vectorLookup.length][1];
                for(int i = 0; i < vectorLookup.length; i++) {
                    result[i][0] = vectorLookup[i][vectorLookup[0].length - 1];
                }
            }
        }
        
        // For the result of a vector.
        int content = MATCH.match(book, lookupValue, lookup, 1);
        return MATCH.getObjFromVector(result, content - 1);
    }
    
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        
        Object[][] vectorLookup = null;
        Object[][] vectorResult = null;
        try {
            // Parse lookup value.
            Object lookupValue = params[0];
           // A null or missing lookup value is searched as an empty string, and strings are
           // searched as given.
           if (lookupValue == null) {
            	lookupValue = "";
            } else if (!(lookupValue instanceof Boolean) && !(lookupValue instanceof Double)) {
                if (lookupValue instanceof String) {
                	// searched as given
                }
                else if(lookupValue instanceof MissArg) {
                    lookupValue = "";
                }
                else {
                    // Any other type is taken as an error value and returned unchanged. A
                    // non-error here would fail the cast and end as error 2.
                    return (IErr) lookupValue;
                }
            }
            
            // Parse a vector (the first parameter).
            Object vector1 = params[1];
            if(vector1 instanceof Object[][]) {
                vectorLookup = (Object[][]) vector1;                
            }else if(vector1 instanceof CVRange) {
                // A range that is also an error value gives error 3.
                if (vector1 instanceof IErr){
                    return new CVErr((byte) 3);
                }
                CVRange range= (CVRange) vector1;
                try {
                    vectorLookup = CVFormulaOperation.dereference(book, sheet, range);
                } catch (Exception e) {
                    // A search range that cannot be dereferenced gives error 6.
                    return new CVErr((byte) 6);
                }
            }else if(vector1 instanceof Double) {
                // A single number is treated as a 1 by 1 table.
                vectorLookup = new Object[][] { {vector1} };
            }else if(vector1 instanceof Boolean || vector1 instanceof String || vector1 instanceof MissArg) {
                // Booleans, strings and missing arguments cannot be searched, so they give error
                // 2.
                return new CVErr((byte) 2);
            }else if(vector1 instanceof IErr) {
                return (IErr) vector1;
            }
            
            // Parse a vector (The second parameter).
            if(params.length >= 3) {
                Object vector2 = params[2];
                if(vector2 instanceof Object[][]) {
                    vectorResult = (Object[][]) vector2;
                }else if(vector2 instanceof CVRange) {
                    CVRange range= (CVRange) vector2;
                    // Unlike the search range, a dereference failure here is not caught locally
                    // and ends in the handlers below.
                    vectorResult = CVFormulaOperation.dereference(book, sheet, range);
                }else if(vector2 instanceof Double) {
                    vectorResult = new Object[][] { {vector2} };
                }else if(vector2 instanceof Boolean || vector2 instanceof String || vector2 instanceof MissArg) {
                    return new CVErr((byte) 2);
                }else if(vector2 instanceof IErr) {
                    return (IErr) vector2;
                }
            }
            
            // Call method.
            return lookup(book, lookupValue, vectorLookup, vectorResult);
            
        } catch (FunctionException e) {
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug())
                t.printStackTrace();
            return new CVErr((byte) 2);
        }
    }

    public byte getMissArgPolicy(int index) {
        return 1;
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
}
