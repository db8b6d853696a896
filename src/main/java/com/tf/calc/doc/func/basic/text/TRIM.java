package com.tf.calc.doc.func.basic.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * Implements TRIM. Only the character ' ' counts as a space; tabs and other whitespace are kept.
 */
public  class TRIM extends Function {

    public  TRIM() {
            // set the parameter meta-data index.
            setparamDefIndex((byte) 11);
            // set the type index of parameter.
            setParamTypeIndex((byte) 12);
    }

    /**
     * this function returns a position of not space char.<br>
     * if the position doesn't exist, this function returns -1.
     * 
     * @param strs   an array of string of to find one that is not a space
     * @param idx    a index value of array
     * @return       a result value of index
     */
    private static final int findNotSpaceCharIndex(final char[] strs, int idx) {
        // Running past the end raises ArrayIndexOutOfBoundsException, which becomes -1. That means
        // no non-space character remains at or after idx.
        try {
            while( strs[idx] == ' ' )idx++;
            return idx;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * this function returns a position of space char.<br>
     * if the position doesn't exist, this function returns -1.
     * 
     * @param strs   an array of string of to find one that is a space
     * @param idx    a index value of array
     * @return       a result value of index
     */
    private final static int findSpaceCharIndex(final char[] strs, int idx) {
        // Running past the end returns -1, meaning no space remains at or after idx.
        try {
            while( strs[idx] != ' ' ) idx++;
            return idx;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * the TRIM Function<br>
     * removes leading and trailing spaces and collapses inner runs of spaces to one
     * 
     * @param text text to do processing [string type]
     * @return    string that done trim processing
     */
    public static final synchronized String trim(final String text) throws FunctionException {
    
        try {
            // 0. string of length zero
            if(text.length() == 0) return "";

            // 1. variables
            int     tStartPos       = 0;
            int     tDuple          = 0;
        
            final char[] chranText   = text.toCharArray();
            // The output is never longer than the input, so a buffer of the same length is enough.
            // tDuple counts the characters written so far.
            final char[] chranResult = new char[chranText.length];
        
            // 2. when the text start by ' '
            if( chranText[0] == ' ' ) {
                tStartPos   = findNotSpaceCharIndex(chranText, 0);
                // A text made only of spaces returns "".
                if( tStartPos == -1 )return "";
            }
        
            for(;;) {
                // The search starts after tStartPos because that character is known not to be a
                // space.
                int     tEndPos = findSpaceCharIndex(chranText,tStartPos + 1);
                if( tEndPos == -1 ) {
                    int tCpy = chranText.length - tStartPos;
                    System.arraycopy(chranText,tStartPos,chranResult,tDuple,tCpy);
                    tDuple += tCpy;
                    break;
                }
                int tCpy    = tEndPos - tStartPos;
                tStartPos   = findNotSpaceCharIndex(chranText,tEndPos + 1);
            
                if( tStartPos == -1) {
                    // Only trailing spaces remain, so the word is copied without the space after
                    // it.
                    System.arraycopy(chranText,tEndPos-tCpy,chranResult,tDuple,tCpy);
                    tDuple += tCpy;
                    break;
                }
                // The word is copied together with the one space at tEndPos, which collapses the
                // run of spaces to one. Example: "  ab   c " gives "ab c".
                System.arraycopy(chranText,tEndPos-tCpy,chranResult,tDuple,tCpy+1);
                tDuple += tCpy + 1;
            }
            return new String(chranResult, 0, tDuple);
        
        } catch(Exception e) { // any unexpected exception
            // Any failure, such as a null text, becomes error type 2.
            throw new FunctionException((byte) 2);
        }
    }

    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;
        
        try {
            
            // 1. data process
            // 1.1. to value
            String param = CVFuncUtility.confirmNormalText(ParamConverter.typeToString(book, params[0]));
            
            // 1.2. trim
            String retStr = trim(param);
    
            // 2. result
            ret = retStr;            
    
        } catch(FunctionException e) {
            ret = new CVErr(e.getErrorType());
        } catch (Throwable thr) {
            if(Debug.isDebug()) {
                thr.printStackTrace();
            }
            // --------------------------------------------------------------------------
            // 정의되지 않은 Exception은 value를 발생
            // --------------------------------------------------------------------------
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    private static final int[] paramClasses = new int[] {
                                                            1
                                                        };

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
