package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;

/**
 * 함수 매개변수 눈에 보이는 것만 double 로 변환한다. 함수 내부적으로 호출되 쓰인다. 추가적으로 밑에는 변환된 값을
 * param으로 함수실행할 때 에러값이 나올수 있으므로 처리해주도록 한다.
 * 
 */
public class DoubleParamConverter extends NumberParamConverter {
    /**
     * Row and column passed to init are kept here, while the parent receives zeros or the separate
     * reference position.
     */
    private int  m_row;
    private int  m_col;
    

    /**
     * 기본값을 사용하여 초기화한다. 아무 값도 넣지 않으면 emptyCell 은 FunctionException 에러가 각각 된다.
     * 단 내부로부터 들어온 것은 default 값으로 처리한다.
     * 
     * @see DoubleParamConverter.initDefaultProperties()
     * @param book
     * @param sheetNum
     * @param rowNum
     */
    public DoubleParamConverter(CVBook book, int sheetNum, int rowNum) {
        super(book, sheetNum, rowNum, true, false, false);
    }

    /**
     * isDefualt 값을 세팅해서 초기화한다. isDefualt == true 이면 default 값을 사용한다. 단 내부로부터 들어온
     * 것은 default 값으로 처리한다.
     * 
     * @see DoubleParamConverter.initDefaultProperties()
     * @param book
     * @param sheetNum
     * @param rowNum
     * @param isDefaultForExternal - 외부에서 호출된 함수인 경우 (true:default 값사용 fale:변환안함)
     * @param isDefaultForSelf - 글자, 논리형, 배열, 셀레지역 참조시 현재 자신의 값을 불러오려고 하면 (true:default 값사용 false:변환안함)
     * @param isDefaultForMulti - 글자, 논리형, 배열, 셀레지역 참조시 다른 sheet내 값을 불러오려고 (true:default 값사용
     *        false:변환안함)
     */
    public DoubleParamConverter(CVBook book, int sheetNum, int rowNum,
                                boolean isDefaultForExternal, boolean isDefaultForSelf, boolean isDefaultForMulti) {
        super(book, sheetNum, rowNum, isDefaultForExternal, isDefaultForSelf, isDefaultForMulti);
    }

    /**
     * 공백 셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지, 에러인지, mask 에 따라
     * 설정된 값을 사용한다.
     * 
     * @param mask
     * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException 공백셀이 에러인 경우
     */
    private Double convertEmpty(int mask) throws FunctionException {
        Double rst = null;

        // No skip bit is tested, since one result value is always required. A mask with only the
        // skip bit reaches IllegalArgumentException.
        if ((mask & 0x2000000) != 0) { // 1
            rst = new Double((m_isEmptyValue1) ? 1.0 : 0.0);
        } else if ((mask & 0x4000000) != 0) { // error
            throw new FunctionException(m_emptyErr);
        } else if ((mask & 0x8000000) != 0) { // user
            rst = new Double(m_emptyUserDefinedValue);
        } else {
            throw new IllegalArgumentException();
        }

        return rst;
    }

    /**
     * 에러셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지, 에러인지, mask 에 따라
     * 설정된 값을 사용한다.
     * 
     * @param mask
     * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException 에러셀인 경우 다시 에러셀을 err.value 하여 던진다.
     */
    private double convertErr(int mask, IErr err) throws FunctionException {
        double rst = 0d;

        // As in convertEmpty, skip is not supported. The error branch rethrows the cell's own
        // error value.
        if ((mask & 0x2000) != 0) { // value1
            rst = m_isErrorValue1 ? 1 : 0;
        } else if ((mask & 0x4000) != 0) { // error
            throw new FunctionException(err.getValue());
        } else if ((mask & 0x8000) != 0) { // userdefined
            rst = m_errorUserDefindValue;
        } else {
            throw new IllegalArgumentException();
        }

        return rst;
    }

    /**
     * 외부로부터 온 범위에 대해 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지,
     * 에러인지, mask 에 따라 설정된 값을 사용한다.
     * 
     * @param ref
     * @return double 로 변환된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException 참조가 에러로 처리되는 경우
     */
    private double convertExternal(CVRange ref) throws FunctionException {
        double res = 0d;

        if ((m_externalMask & 0x20000) != 0) {
            // With m_isRefOnlySingle, a multi-cell range is rejected with the reference error
            // before it is dereferenced.
            if (m_isRefOnlySingle && !ref.isSingleCell()) {
                throw new FunctionException(m_refErr);
            }
            // Dereferenced at offset 0,0, so only one value of the range is converted, under the
            // internal rules.
            res = convertInternal(CVFormulaOperation.dereferenceArray(m_book, m_sheetNum,
                                                                      ref, 0, 0));
        } else if ((m_externalMask & 0x40000) != 0) {
            throw new FunctionException(m_refErr);
        } else if ((m_externalMask & 0x80000) != 0) {
            res = m_refUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return res;
    }

    /**
     * 외부로부터 온 배열에 대해 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지,
     * 에러인지, mask 에 따라 설정된 값을 사용한다.
     * 
     * @param array
     * @return double 로 변환된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException 배열이 에러로 처리되는 경우
     */
    private double convertExternal(Object[][] array) throws FunctionException {
        double res;

        if ((m_externalMask & 0x200000) != 0) {
            // An array likewise yields one value, taken at offset 0,0.
            res = convertInternal(CVFormulaOperation.dereferenceArray(m_book, m_sheetNum,
                                                                      array, 0, 0));
        } else if ((m_externalMask & 0x400000) != 0) {
            throw new FunctionException(m_refErr);
        } else if ((m_externalMask & 0x800000) != 0) {
            res = m_arrayUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return res;
    }

    /** 내부의 Object[] 또는 CVRange 의 내부의 셀 값들을 알아서 나눠서 Double 로 바꾼다. */
    private double convertInternal(Object o) throws FunctionException {
        // null follows the empty-cell rules. Any other unrecognised type returns 0.
        double res = 0d;

        if (o instanceof Boolean)
            res = convertLogical(m_internalMask, (Boolean)o);
        else if (o instanceof String)
            res = convertString(m_internalMask, (String)o, true);
        else if (o instanceof Number)
            res = convertNumber(m_internalMask, (Number)o);
        else if (o instanceof IErr)
            res = convertErr(m_internalMask, (IErr)o);
        else if (o == null)
            res = convertEmpty(m_internalMask).doubleValue();

        return res;
    }

    /**
     * 논리형을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지, 에러인지, mask 에
     * 따라 설정된 값을 사용한다.
     * 
     * @param mask
     * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException
     */
    private double convertLogical(int mask, Boolean o) throws FunctionException {
        double res = 0d;

        // Unlike the array converter, number (0x200) is tested before error (0x400) here.
        if ((mask & 0x200) != 0) { // number
            res = (o.booleanValue()) ? 1 : 0;
        } else if ((mask & 0x400) != 0) { // error
            throw new FunctionException(m_logicalErr);
        } else if ((mask * 2048) != 0) { // userdefined
            res = m_logicalUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return res;
    }

    /**
     * 존재하지 않는 셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지, 에러인지, mask 에
     * 따라 설정된 값을 사용한다.
     * 
     * @param mask
     * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException
     */
    private double convertMissArg(int mask) throws FunctionException {
        double res = 0d;

        // 0x80000000 is the int sign bit, so the user-defined test passes for any negative mask.
        if ((mask & 0x20000000) != 0) { // 1
            res = (m_isMissArgValue1) ? 1 : 0;
        } else if ((mask & 0x40000000) != 0) { // error
            throw new FunctionException(m_missArgErr);
        } else if ((mask & 0x80000000) != 0) { // userdefined
            res = m_missArgUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return res;
    }

    /**
     * number를 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 초기화 했는지, 에러인지, mask 에 따라
     * 설정된 값을 사용한다.
     * 
     * @param mask
     * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다.
     * @throws FunctionException
     */
    private double convertNumber(int mask, Number o) throws FunctionException {
        double rst = 0d;
        
        if ((mask & 0x20) != 0) { // number
            // NaN stays if doubleValue throws.
            rst = Double.NaN;
            
            try {
                rst = o.doubleValue();
            } catch (Exception e) { }
        } else if ((mask & 0x40) != 0) { // error
            throw new FunctionException(m_numberErr);
        } else if ((mask & 0x80) != 0) { // userdefined
            rst = m_numberUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }
        
        return rst;
    }

    /**
     * 문자열 값을 double 로 변환한다.
     * 
     * @param mask
     * @param o
     * @return
     * @throws FunctionException
     */
    private double convertString(int mask, String o, boolean b)
    	throws FunctionException 
    {
        double rst = 0d;
        
        // No skip branch exists here. Error 0x4 and user-defined 0x8 are tested only when convert
        // 0x2 is clear.
        if ((mask & 0x2) != 0) {
            double value = 0.000d;
            NumberParser parser;
            try {
                parser = m_book.getNumberParser();

                parser.parse(m_book.getFormatStrMgr(), o.toCharArray());
                value = parser.getNumber();

                // Formats 9 and 10 are scaled as percent, e.g. 50 becomes 0.5.
                short fmtInfo = parser.getFormat();
                boolean isPercent = (fmtInfo == 9
                						|| fmtInfo == 10) ? true : false;
                if (isPercent)
                    value *= 0.01d;

            } catch (Exception e) {
                try {
                    value = m_book.getDateTimeParser().parse(o, m_book.getOptions().is1904Date());

                } catch (NumberFormatException nfe) {
                	// b false is an argument value and b true a referenced value. Each uses its
                	// own error flag before falling back to 1 or 0.
                	if(!b && m_isExternalStrError) {
                		throw new FunctionException(m_stringErr);
                	}
                	if(b && m_isInternalStrError) {
                		throw new FunctionException(m_stringErr);
                	}
                    // 숫자로 변환될 수 없는 경우
                    value = (m_isStrValue1 ? 1.000d : 0.000d);
                }
            }

            rst = value;
        } else if ((mask & 0x4) != 0) {
            throw new FunctionException(m_stringErr);
        } else if ((mask & 0x8) != 0) {
            rst = m_stringUserDefinedValue;
        } else {
            throw new IllegalArgumentException();
        }

        return rst;
    }
    
    /**
     * Converts one argument with m_externalMask. null follows the empty rules, and an unrecognised
     * type returns 0.
     */
    public double getDoubleValue(Object obj) throws FunctionException {
        double res = 0d;

        if (obj instanceof Boolean)
            res = convertLogical(m_externalMask, (Boolean) obj);
        else if (obj instanceof String)
            res = convertString(m_externalMask, (String) obj, false);
        else if (obj instanceof Number)
            res = convertNumber(m_externalMask, (Number) obj);
        else if (obj instanceof IErr)
            res = convertErr(m_externalMask, (IErr) obj);
        else if (obj instanceof MissArg)
            res = convertMissArg(m_externalMask);
        else if (obj == null)
            res = convertEmpty(m_externalMask);
        else if (obj instanceof Object[][])
            res = convertExternal((Object[][])obj);
        else if (obj instanceof CVRegion){
        	if(!m_isRegionCalc){
        		throw new FunctionException(m_refErr);
        	}
        	// Only the region's first ref is used.
        	res = convertExternal(((CVRegion)obj).getRef(0));
        } else if (obj instanceof CVRange)
            res = convertExternal((CVRange)obj);

        return res;
    }

    public void init(int sheetNum, int row, int col) {
        // The parent receives position 0,0, while row and col are kept here.
        super.init(sheetNum, 0, 0);
        m_row = row;
        m_col = col;
    }

    public void init(int sheetNum, int row, int col, int rowRef, int colRef) {
        // The parent receives the reference position rowRef/colRef instead.
        super.init(sheetNum, rowRef, colRef);
        m_row = row;
        m_col = col;
    }
    
    protected void initDefaultProperties()
    {
        super.initDefaultProperties();
    }  
}
