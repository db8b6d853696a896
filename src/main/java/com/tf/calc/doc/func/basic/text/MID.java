package com.tf.calc.doc.func.basic.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * Implements MID. It returns num_chars characters of the text, starting at the 1-based position
 * start_num.
 */
public  class MID extends Function {

    public  MID() {
            missArgPolicy = 1;
            // set the parameter meta-data index.
            setparamDefIndex((byte) 22);
            // set the type index of parameter.
            setParamTypeIndex((byte) 13);
    }

    /**
     * 문자열에서 'num_chars' 지정한 길이를 시작 지정한 'start_num' 위치로 반환
     * 
     * @param str text of target
     * @param start_num         the start index of target substring.
     * @param num_chars         the length of substring.
     */
    public static final synchronized String mid(final String str, final int start_num, final int num_chars) throws FunctionException {
    
        // 0.getting parameters
        int s = start_num - 1;
        // start_num is 1-based and s is the 0-based index. Example: mid("abcdef", 2, 3) gives
        // s = 1 and l = 3, and returns substring(1, 4) = "bcd".
        int l = num_chars ;
        
        String ret = null;
        
        try {
            // 1.When argument value is invalid
            if( s < 0 ||   l < 0 ) {
                // A start_num below 1 or a negative num_chars gives error type 2.
                throw new FunctionException((byte) 2);
            }
    
            // 2.processing in case of abnormal start_num
            if( s >= str.length() ) {
                // A start past the end is not an error: mid("abc", 5, 2) returns "".
                ret = "";
            } else {
                // 3.getting return
                if( l >= str.length() - s )  {
                    // A length that reaches or passes the end returns the rest of the text:
                    // mid("abc", 2, 10) gives "bc".
                    ret = str.substring(s);
                } else {
                    ret = str.substring(s, s + l);
                }
            }
        } catch (Exception e) {
            // Any runtime failure here, such as a null str, is reported as error type 2.
            throw new FunctionException((byte) 2);
        }
    
        // 4.return
        return ret;
    
    }

    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;
        
        try {
            
            // get the parameters.
            final boolean is1904 = book.getOptions().is1904Date();
            final byte flag = 0;
            
            // 1. data process
            
            // 1.1. to string
            String p1 = CVFuncUtility.confirmNormalText(ParamConverter.typeToString(book, params[0]));
            
            // 1.2. start number
            double dStart = ParamConverter.typeToDouble(book, is1904, (flag & 1) != 0, params[1]);
            // Only the upper bound is checked before narrowing to int. Start values that reach mid
            // below 1 are rejected there.
            if( dStart > 0x7FFFFFFF ) throw new FunctionException((byte) 2);  // Check overflow
            int p2 = intValue(dStart);  
            
            // 1.3. the length of text
            double dLen = 0;
            // A missing length counts as 0, which yields "" for any valid start.
            if(params[2] instanceof MissArg){
                dLen = new Double(0);
            } else {
                dLen = ParamConverter.typeToDouble(book, is1904, (flag & 1) != 0, params[2]);
            }
            if( dLen > 0x7FFFFFFF ) throw new FunctionException((byte) 2);  // Check overflow
            
            // 1.4. mid
            String str = mid(p1, p2, intValue(dLen));
    
            // 2. result
            ret = str;            
    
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

    /**
     * A missing text argument counts as the empty string. A missing start or length uses
     * MISS_ARG_AS_ZERO.
     */
    public Object getMissArg(int index) {
            if(index == 0) {
                    return "";
            }
            return MISS_ARG_AS_ZERO;
    }

    private static final int[] paramClasses = new int[] {
                                                            1,
                                                            1,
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
