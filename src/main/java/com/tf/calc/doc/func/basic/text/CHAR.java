/*
 * Implements a one-argument spreadsheet text function that turns a number into a single character.
 * get converts the parameter to a double with ParamConverter.typeToDouble, truncates it with
 * intValue, and looks the code up through TFCharset.getExcelChar in chara. A FunctionException
 * from any step becomes a CVErr of its own error type, and any other Throwable becomes a CVErr of
 * type 2, so the caller receives either a String or a CVErr.
 */
package com.tf.calc.doc.func.basic.text;

import com.tf.base.Debug;
import com.tf.common.i18n.TFCharset;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

public  class CHAR extends Function {

    public  CHAR() {
            // set the parameter meta-data index.
            setparamDefIndex((byte) 0);
            // set the type index of parameter.
            setParamTypeIndex((byte) 1);
    }

    /**
     * @param argNum
     * @return 바이트를 CHAR로 변환
     * @throws FunctionException
     */
    private static synchronized String chara(final int argNum)
        throws FunctionException {
            char resultVal = TFCharset.getExcelChar(argNum);
            
            // U+FFFD, the Unicode replacement character, marks a code with no mapping and gives
            // error type 2; only argument 0x80 may return U+FFFD as its result.
            if((argNum != 0x80) && (resultVal == 0xFFFD)) {
                throw new FunctionException((byte) 2);
            }
            
            return String.valueOf(resultVal);
    }

    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;
        
        try {
            
            // get the parameters.
            boolean is1904 = book.getOptions().is1904Date();
            // flag stays 0, so the third argument passed to typeToDouble is false here.
            byte flag = 0;
            
            // 1. data process
            // 1.1. to number
            double num = ParamConverter.typeToDouble(book, is1904, (flag & 1) != 0, params[0]);
            
            // 1.2. to string(chara)
            String retStr = chara(intValue(num));
    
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

    /**
     * Declares one parameter, of class 1, the same class that getReturnClass reports for the
     * result.
     */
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
