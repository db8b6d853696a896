package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.ICcConstants;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.util.ICell;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 함수 인수가 double 배열인 경우, 배열인 그 인수를 다시 double로 바꾸기 위해 사용된다.
 * 
 */
public class DoubleArrayParamConverter extends NumberParamConverter implements 
				ICcConstants, ICellSelectionType 
{
	/**
	 * Arguments stored by the last init call. getDoubleValues reads them, so init must run first,
	 * or m_objs.length fails on null.
	 */
	private Object[] m_objs;
	
	/** 
	 * 기본값을 사용하여 초기화한다. 아무 값도 넣지 않으면 emptyCell 은 FunctionException 에러가 각각 된다. 
	 * 단 내부로부터 들어온 것은 default 값으로 처리한다. 
	 * 
	 * @see DoubleParamConverter.initDefaultProperties()
	 * @param book
	 * @param sheetNum
	 * @param rowNum
	 */
	public DoubleArrayParamConverter(CVBook book, int sheetNum, int rowNum) 
	{
		// Uses the default conversion for externally called functions, but not for self or
		// other-sheet references.
		super(book, sheetNum, rowNum, true, false, false);
	}
	
	/** 
	 * isDefualt 값을 세팅해서 초기화한다. isDefualt == true 이면 default 값을 사용한다.
	 * 단 내부로부터 들어온 것은 default 값으로 처리한다. 
	 * 
	 * @see DoubleParamConverter.initDefaultProperties()
	 * @param book
	 * @param sheetNum
	 * @param rowNum
	 * @param isDefaultForExternal - 외부에서 호출된 함수인 경우 (true:default 값사용
	 * 										fale:변환안함)
	 * @param isDefaultForSelf - 글자, 논리형, 배열, 셀레지역 참조시 현재 자신의 값을	 불러오려고 하면  
	 *     							(true:default 값사용 false:변환안함)
	 * @param isDefaultForMulti - 글자, 논리형, 배열, 셀레지역 참조시 다른 sheet내 값을 불러오려고 
	 * 									(true:default 값사용 false:변환안함)
	 */
	public DoubleArrayParamConverter(CVBook book, int sheetNum, int rowNum,
									 boolean isDefaultForExternal, boolean isDefaultForSelf, boolean isDefaultForMulti) 
	{
		super(book, sheetNum, rowNum, isDefaultForExternal, isDefaultForSelf, isDefaultForMulti);
	}

	/** 
	 * 공백 셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param mask
	 * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException 공백셀이 에러인 경우
	 */
	private Double convertEmpty(int mask) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 
			
		// Skip is tested before the other empty-cell bits, so it wins when several are set. If
		// none of the four bits 0x1000000 to 0x8000000 is set, the mask is invalid and
		// IllegalArgumentException is thrown.
		if ((mask & 0x1000000) != 0) { // skip
			throw new SkipException();
		} 
		
		if ((mask & 0x2000000) != 0) { // void1
			rst = new Double((m_isEmptyValue1)?1.0:0.0);
		} else if ((mask & 0x4000000) != 0){ // error
			throw new FunctionException(m_emptyErr);
		} else if ((mask & 0x8000000) != 0) { // user
			rst = new Double(m_emptyUserDefinedValue);
		} else {
	        throw new IllegalArgumentException();
		}
	        
		return rst;
	}
	
	/** 
	 * 에러셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param mask
	 * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException 에러셀인 경우 다시 에러셀을 err.value 하여 던진다.
	 */
	private Double convertErr(int mask, IErr err) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 

		// Error-cell bits are 0x1000 to 0x8000, with skip tested first. In the error branch the
		// cell's own error value is rethrown, not a fixed code.
		if ((mask & 0x1000) != 0) { // skip
			throw new SkipException();
		} else if ((mask & 0x2000) != 0) { // value1
			rst = new Double((m_isErrorValue1)?1.0:0.0);
		} else if ((mask & 0x4000) != 0){ // error
			throw new FunctionException(err.getValue());
		} else if ((mask & 0x8000) != 0) { // userdefined
			rst = new Double(m_errorUserDefindValue);
		} else {
	        throw new IllegalArgumentException();
		}
	        
		return rst;
	}

	/** 
	 * 외부로부터 온 배열에 대해 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param array
	 * @return double 배열로 변환된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException 배열이 에러로 처리되는 경우
	 */
	private double[] convertExternalArray(Object[][] array) 
		throws SkipException, FunctionException
	{
		double[] res = null; 
		
        // External array bits are 0x100000 to 0x800000. Error (0x400000) is tested before convert
        // (0x200000), so error wins if both are set.
        if ((m_externalMask & 0x100000) != 0) {
            throw new SkipException();
        } else if ((m_externalMask & 0x400000) != 0) {
            throw new FunctionException(m_arrayErr);
        } else if ((m_externalMask & 0x200000) != 0) {
            res = convertObjectArray(array);
        } else if ((m_externalMask & 0x800000) != 0){
            // The user-defined value replaces the whole array with one element, whatever the
            // array's size.
            res = new double[]{ m_arrayUserDefinedValue };
        } else {
            throw new IllegalArgumentException();
        }
                
        return res;
	}
	
	/** 
	 * 외부로부터 온 범위에 대해 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param ref
	 * @return double 배열로 변환된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException 참조가 에러로 처리되는 경우
	 */
	private double[] convertExternalRange(CVRange ref) 
		throws SkipException, FunctionException
	{
		double[] res = null; 
		
        // External range bits are 0x10000 to 0x80000, tested in the same order as for arrays:
        // skip, error, convert, user-defined.
        if ((m_externalMask & 0x10000) != 0) {
            throw new SkipException();
        } else if ((m_externalMask & 0x40000) != 0) {
            throw new FunctionException(m_refErr);
        } else if ((m_externalMask & 0x20000) != 0) {
            res = convertRef(ref);
        } else if ((m_externalMask & 0x80000) != 0) {
            res = new double[]{ m_refUserDefinedValue };
        } else {
            throw new IllegalArgumentException();
        }
                
        return res;
	}
	
	/** 
	 * 외부로부터 온 범위 집합에 대해 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param region
	 * @return double 배열로 변환된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException 참조가 에러로 처리되는 경우
	 */
	private double[] convertExternalRegion(CVRegion region) 
		throws SkipException, FunctionException
	{
		// Starts empty, so a region with no refs yields length 0. The skip decision depends only
		// on m_externalMask, so it is thrown on the first ref and the whole region contributes
		// nothing.
		double[] res = new double[0]; 
		for(int i = 0; i < region.getRefCount(); i++){
			// Each ref's values are appended in ref order.
			res = addDblArray(res, convertExternalRange(region.getRef(i)));
		}
		return res;
	}
	
	/** 
	 * 논리형을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param mask
	 * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException
	 */
	private Double convertLogical(int mask, Boolean o) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 

		// Logical bits are 0x100 to 0x800. Here error (0x400) is tested before number (0x200).
		if ((mask & 0x100) != 0) { // skip
			throw new SkipException();
		} else if ((mask & 0x400) != 0) { // error
			throw new FunctionException(m_logicalErr);
		} else if ((mask & 0x200) != 0) { /// number
			// TRUE becomes 1.0 and FALSE becomes 0.0.
			rst = new Double((o.booleanValue())?1.0:0.0);	
		} else if ((mask & 0x800) != 0) { // userdefined
			rst = new Double(m_logicalUserDefinedValue);
		} else {
	        throw new IllegalArgumentException();
		}
	        
		return rst;
	}
	
	/** 
	 * 존재하지 않는 셀을 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param mask
	 * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException
	 */
	private Double convertMissArg(int mask) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 

		// Missing-argument bits are 0x10000000 to 0x80000000.
		if ((mask & 0x10000000) != 0) {
			throw new SkipException();
		} else if ((mask & 0x20000000) != 0) { /// value1
			rst = new Double((m_isMissArgValue1)?1.0:0.0);
		} else if ((mask & 0x40000000) != 0){ // error
			throw new FunctionException(m_missArgErr);
		} else if ((mask & 0x80000000) != 0) { // userdefined
			rst = new Double(m_missArgUserDefinedValue);
		} else {
	        throw new IllegalArgumentException();
		}
	        
		return rst;
	}
	
	/** 
	 * number를 double 로 변환한다. 내부로부터 왔는지, 외부로부터 왔는지에 따라 기본값으로 
	 * 초기화 했는지, 에러인지, mask 에 따라 설정된 값을 사용한다.
	 * 
	 * @param mask
	 * @return Double 로 변화된 값이나, 예외가 가능하므로 주의한다. 
	 * @throws SkipException
	 * @throws FunctionException
	 */
	private Double convertNumber(int mask, Number o) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 

		// Number bits are 0x10 to 0x80, with error tested before value.
		if ((mask & 0x10) != 0) { // skip
			throw new SkipException();
		} else if ((mask & 0x40) != 0) { // error
			throw new FunctionException(m_numberErr);
		} else if ((mask & 0x20) != 0) { /// value
		    // NaN is kept if doubleValue throws, so a failing Number becomes NaN instead of an
		    // exception.
		    double value = Double.NaN;
		    
		    try {
		        Number temp = o;
		        value = temp.doubleValue();
		    } catch (Exception e) { }
		    
			rst = new Double(value);
		} else if ((mask & 0x80) != 0) { // userdefined
			rst = new Double(m_numberUserDefinedValue);
		} else {
	        throw new IllegalArgumentException();
		}
	        
		return rst;
	}
	
	/**
	 * Reads the cells of range on one sheet and turns them into doubles using m_internalMask. b is
	 * true when the reference targets a single sheet. Text that cannot be parsed, and logical
	 * cells, are converted only then.
	 */
	private double[] convertRef(CVSheet sheet, CVRange range, boolean b) 
		throws FunctionException 
	{
	    // cell selection type flags derived from the internal mask
	    byte mask = 0;

	    // A cell category is passed to the selector only when its skip bit in m_internalMask is
	    // clear. Skipped kinds are never visited at all.
	    if ((m_internalMask & 0x10) == 0){
	    	mask |= 0x04;
	    }
	    
	    // Added without condition, so this selection type is always visited.
	    mask |= 0x08;
	    
	    // Logical cells are selected only for single-sheet references.
	    if ((m_internalMask & 0x100) == 0 && b) {
	    	mask |= 0x10;
	    }

		if ((m_internalMask & 0x1000) == 0) {
	    	mask |= 0x20;
	    }

	    if ((m_internalMask & 0x1000000) == 0) {
	    	mask |= 0x03;
	    } 
	    
	    RowBlockContainer.CellSelector cs = sheet.getCellSelector(mask, 
	    									range.getRow1(), 
	    									range.getCol1(), 
	    									range.getRow2(), 
	    									range.getCol2());
	    
	    // Kept values are collected first, because skips make the final count unknown until the
	    // walk ends.
	    List list = new LinkedList();
	    ICell cell;
	    while (cs.hasNext()) {
	        cell = cs.next();
	        
	        try {
	            // Blank and empty cells both follow the empty-cell rules.
	            if(cell.isBlankCell() || cell.isEmptyCell()){
	                list.add(convertEmpty(m_internalMask));
	            } else if (cell.isNumericCell()) { // Number Cell
	                list.add(convertNumber(m_internalMask, new Double(cell.getCellDoubleData())));
	            } else if (cell.isTextCell()) { // String Cell
	                String s = cell.getCellTextData(m_book);
	                // With the number-value bit 0x20, text that parses as a number is treated as a
	                // number cell. If parsing fails, the text is converted as a string only when b
	                // is set; otherwise the cell is dropped.
	                if ((m_internalMask & 0x20) != 0){
	                    try {
	                        double value = parseDouble(s);
	                        list.add(convertNumber(m_internalMask, new Double(value)));
	                    } catch (Exception e){
	                        if (b)
	                            list.add(convertString(m_internalMask, cell.getCellTextData(m_book, true), true));
	                    }
	                } else if (b)
                        // Internal case via direct reference case.
	                    list.add(convertString(m_internalMask, cell.getCellTextData(m_book, true), true));
	            } else if (cell.isLogicalCell()){ // Logical Cell
	                list.add(convertLogical(m_internalMask, new Boolean(cell.getCellLogicalData())));
	            } else if (cell.isErrorCell()){
	                list.add(convertErr(m_internalMask, CVErr.getErr(cell.getCellErrorData())));
	            } else {
	            	// Other cell types add no value.
	            	System.out.println("Unsupported Cell Type.");
	            }
	            
	        } catch (SkipException e) {
	            // skip
	        }
	    }

	    // Values are copied out in selector order. A FunctionException from any cell aborts the
	    // whole range, since only SkipException is caught.
	    double[] res = new double[list.size()];
	    Iterator it = list.iterator();
	    for (int i = 0; it.hasNext(); i++)
	        res[i] = ((Number)it.next()).doubleValue();
	    
	    return res;
	}
	
	/**
	 *  문자열 값을 double 로 변환한다.
	 * 
	 * @param mask
	 * @param o
	 * @param b
	 * @return
	 * @throws SkipException
	 * @throws FunctionException
	 */
	private Double convertString(int mask, String o, boolean b) 
		throws SkipException, FunctionException 
	{
		Double rst = null; 
        
        // Convert (0x2) is tested before skip (0x1), so conversion wins if both are set.
        if ((mask & 0x2) != 0) {
            double value;
            NumberParser parser;
            try {
                parser = m_book.getNumberParser();
                
                parser.parse(m_book.getFormatStrMgr(), o.toCharArray());
                value = parser.getNumber();
                
                short fmtInfo = parser.getFormat();
                // Formats 9 and 10 are scaled as percent, e.g. a parsed number of 50 with format 9
                // becomes 0.5.
                boolean isPercent = (fmtInfo == 9 || 
                							fmtInfo == 10 ) ? true : false;
                if (isPercent)
                	value *= 0.01;
                
            } catch (Exception e){
                try {
                    // Fallback when number parsing throws: the text is tried as a date/time under
                    // the book's 1904 setting.
                    value = m_book.getDateTimeParser().parse(o, m_book.getOptions().is1904Date());
                    
                } catch (NumberFormatException nfe){
                	// b false means the string came from an argument or array element, and b true
                	// means it came from a cell. Each source has its own error flag. When neither
                	// flag applies, the value falls back to 1 or 0 per m_isStrValue1.
                	if(!b && m_isExternalStrError) {
                		throw new FunctionException(m_stringErr);
                	}
                	if(b && m_isInternalStrError) {
                		throw new FunctionException(m_stringErr);
                	}
                    value = m_isStrValue1 ? 1 : 0;
                }
            }
            rst = new Double(value);	
        } else if ((mask & 0x1) != 0){
            throw new SkipException();
        } else if ((mask & 0x4) != 0){
            throw new FunctionException(m_stringErr);
        } else if ((mask & 0x8) != 0) {
            rst = new Double(m_stringUserDefinedValue);
        } else {
            throw new IllegalArgumentException();
        }
	        
        return rst;
	}
	
    /**
     * change string to double with number format.
     * 
     * @param o
     * @return
     * @throws NumberFormatException
     */
    private double parseDouble(String o) throws NumberFormatException {
        // Same parse path as convertString, but with no 1/0 fallback. A NumberFormatException from
        // the date/time parser reaches the caller, which in convertRef then tries convertString.
        double value;
        NumberParser parser;
        try {
            parser = m_book.getNumberParser();
            
            parser.parse(m_book.getFormatStrMgr(), o.toCharArray());
            value = parser.getNumber();
            
            short fmtInfo = parser.getFormat();
            boolean isPercent = (fmtInfo == 9 || 
            							fmtInfo == 10 ) ? true : false;
            if (isPercent)
                value *= 0.01;
            
        } catch (Exception e){
            value = m_book.getDateTimeParser().parse(o, m_book.getOptions().is1904Date());
        }

        return value;
    }
    
	/**
	 * Concatenates in order, e.g. [1, 2] and [3] give [1, 2, 3]. Neither argument may be null.
	 */
	protected double[] addDblArray(double[] dblArray, double[] o) {
		double[] rst = new double[dblArray.length + o.length];
		System.arraycopy(dblArray, 0, rst, 0, dblArray.length);
		System.arraycopy(o, 0, rst, dblArray.length, o.length);
		return rst;
	}
	
	/**
	 * Walks the array row by row using m_internalMask. Strings are passed with b false, so the
	 * external string-error flag applies. Any unrecognised element, including null, follows the
	 * empty-cell rules.
	 */
	protected double[] convertObjectArray(Object[][] array) 
		throws FunctionException 
	{
	    double[] res;

	    List list = new LinkedList();
		for (int r = 0; r < array.length; r++) {
            for (int c = 0; c < array[r].length; c++) {
                try {
                    if (array[r][c] instanceof Number)
                        list.add(convertNumber(m_internalMask, (Number)array[r][c]));
                    else if (array[r][c] instanceof String)
                        list.add(convertString(m_internalMask, (String)array[r][c], false));
                    else if (array[r][c] instanceof IErr)
                        list.add(convertErr(m_internalMask, (IErr) array[r][c]));
                    else if (array[r][c] instanceof Boolean)
                        list.add(convertLogical(m_internalMask, (Boolean)array[r][c]));
                    else // anything else is treated as empty
                        list.add(convertEmpty(m_internalMask));
                } catch (SkipException e) {
                    // skip
                }
            }
        }

	    res = new double[list.size()];
	    Iterator it = list.iterator();
	    for (int i = 0; it.hasNext(); i++)
	        res[i] = ((Number)it.next()).doubleValue();

	    return res;
	}
	
	protected double[] convertRef(CVRange ref) 
	throws FunctionException 
	{
	    CVSupBook svrSupbook;
	    CVSheet sheet;
	    int sheetId;
	    int endId;
	    boolean b = false;
	    
	    /* 3D reference. */
	    if (ref instanceof CVRange3D) {
            short xtiId = ((CVRange3D)ref).getXtiIndex();
            
            // An external supbook outside multi-sheet calculation is read as one sheet, obtained
            // through CVFormulaOperation, with b set.
            if (m_book.getXTIMgr().isExternalSupbook(xtiId) &&
            	!m_isMultiSheetCalc) 
            {
                return this.convertRef(CVFormulaOperation.getSheet(m_book, xtiId, ref), ref, true);
            }
            
            CVXTI xti = (CVXTI) m_book.getXTIMgr().get(xtiId);
            sheetId = m_book.getFirstSheetIndex(xtiId);
            endId = m_book.getLastSheetIndex(xtiId);
            svrSupbook = (CVSupBook) m_book.getSupBookMgr().get(xti.getIndexSupBook());
            
            // b is set only when the 3D reference spans exactly one sheet.
            if (endId - sheetId == 0)
                b = true;
            
        /* 2D, internal reference. */
	    } else {
            // A 2D reference always reads the current sheet from the internal supbook.
            svrSupbook = (CVSupBook) m_book.getSupBookMgr().get(m_book.getSupBookMgr().getInternalSupbookIndex());
            b = true;
            endId = sheetId = m_sheetNum;
        }
        
        double[] res = new double[0];
        
        /* We can refer multiple sheets by 3D, which specify a range used by functions. */
        while(sheetId <= endId){
            sheet = svrSupbook.getSheet(sheetId, m_book);
            res = addDblArray(res, this.convertRef(sheet, ref, b));
            
            sheetId ++;
        }
        
        return res;
	}

	/** 
	 * 매개변수 값을 double[] 로 변환한다. 이 메소드의 역할은 Object 를 통이로 double[] 로 바꿔주는 것이 
	 * 아니라, Object 가 어떤 매개변수인가에 따라 double 로 변환한다. 즉 Object 배열을 double 배열로 
	 * 변환하는 것이 아니라, 내부에 있는 매개변수를 각각 Object2double 로 바꾼다. 따라서 매개변수에 따라 
	 * EMPTY, ERROR 등 예외가 발생할 수 있다. 또한 예외가 되지 않는 것도 매개변수에 따라 경우의 수가 
	 * 나뉘기 때문에 이를 구분해서 해주어야 한다. 또한 최악의 경우에는 결과값이 공백일 수 도 있다.
	 * 
	 * @return 다 계산해서 나온 double 배열. 공백일수도 있다. (공백인 경우 length==0 임.)
	 * @throws FunctionException 이 예외가 발생하는 경우는 매개변수에 따라 알아서 throw 되는 예외이다.
	 */
	public double[] getDoubleValues() throws FunctionException {
		// Array, range and region values go into res. Scalar values go into list and are placed
		// after all of them, whatever the argument order. E.g. arguments (5, A1:A2 holding 1 and
		// 2) give [1, 2, 5].
		double[] res = new double[0];
		List list = new LinkedList();

		for(int i= 0; i < m_objs.length; i++) {
		    try {
                if(m_objs[i] instanceof Boolean)
                	list.add(convertLogical(m_externalMask, (Boolean)m_objs[i]));
                else if(m_objs[i] instanceof String)
                	list.add(convertString(m_externalMask, (String)m_objs[i], false));
                else if (m_objs[i] instanceof Number)
                    list.add(convertNumber(m_externalMask, (Number)m_objs[i]));
                else if (m_objs[i] instanceof IErr)
                    list.add(convertErr(m_externalMask, (IErr)m_objs[i]));
                else if(m_objs[i] instanceof MissArg)
                    list.add(convertMissArg(m_externalMask));
                else {
                    /*
                     * Array 와 Range 는 convert 를 각각 따로 실행해야 한다.
                     */
                    if (m_objs[i] instanceof Object[][])
                    	res = addDblArray(res, convertExternalArray((Object[][])m_objs[i]));
                    else if (m_objs[i] instanceof CVRegion){
                    	// Regions are accepted only when m_isRegionCalc is set, and are rejected
                    	// with the reference error otherwise.
                    	if(!m_isRegionCalc){
                    		throw new FunctionException(m_refErr);
                    	}
                    	res = addDblArray(res, convertExternalRegion((CVRegion)m_objs[i]));
                    } else if (m_objs[i] instanceof CVRange)
                    	res = addDblArray(res, convertExternalRange((CVRange)m_objs[i]));
                }      
            } catch (SkipException e){
                // skip
            }
		}
		
		double[] primitives = new double[list.size()];
        Iterator it = list.iterator();
        for (int i = 0; it.hasNext(); i++)
            primitives[i] = ((Number)it.next()).doubleValue();

        // Puts range and array values before scalar values.
        if (res != null)
            primitives = addDblArray(res, primitives);
        
		return primitives;
	}

	/**
	 * 함수 사용자의 매개변수를 받는다.
	 * 
	 * @param sNumSelf  자기의 sheetId
	 * @param obj       매개변수 Object
	 */
	public void init(int sNumSelf, Object obj) {
		// Resets the parent's row and column to 0 and wraps the single argument.
		init(sNumSelf, 0, 0);
		m_objs = new Object[] { obj };
	}

	/**
	 * 함수 사용자의 매개변수를 받는다.
	 *
	 * @param sNumSelf  자기의 sheetId
	 * @param obj       매개변수 Object
	 * @param r         이 함수 예외처리가 발생한 행
	 * @param c         이 함수 예외처리가 발생한 열
	 */
	public void init(int sNumSelf, Object obj, int r, int c) {
		init(sNumSelf, new Object[] { obj }, r, c);
	}
	
	/**
	 * 함수 사용자의 매개변수를 받는다.
	 * 
	 * @param sNumSelf  자기의 sheetId
	 * @param objs      매개변수 Object[]
	 */
	public void init(int sNumSelf, Object[] objs) {
		init(sNumSelf, 0, 0);
		// The caller's array is stored as given, so later changes to it are seen by
		// getDoubleValues.
		m_objs = objs;
	}
	
	/**
	 * 함수 사용자의 매개변수를 받는다.
	 *
	 * @param sNumSelf  자기의 sheetId
	 * @param objs      매개변수 Object[]
	 * @param r         이 함수 예외처리가 발생한 행
	 * @param c         이 함수 예외처리가 발생한 열
	 */
	public void init(int sNumSelf, Object[] objs, int r, int c) {
		init(sNumSelf, r, c);
		m_objs = objs;
	}

	/** 
	 * 위에서 함수를 부를 때 뒤에 예외처리 위치를 파라메터로 받기 때문에 이용한다. 
	 * 
	 * @param obj       매개변수 Object
	 * @param nRow      이 함수 예외처리가 발생한 행
	 * @param nCol      이 함수 예외처리가 발생한 열
	 */
	public void init(Object obj, int nRow, int nCol) {
		// Keeps the sheet number already held by this converter.
		init(m_sheetNum, new Object[] { obj }, nRow, nCol);
	}
    
    protected void initDefaultProperties()
    {
        super.initDefaultProperties();
        // Both string-error flags are cleared after the parent defaults. Unparseable strings then
        // give 1 or 0 per m_isStrValue1 instead of m_stringErr.
        m_isExternalStrError = false;
        m_isInternalStrError = false;
    }  
	
	/**
	 * Checked signal that drops one value. It is caught inside the conversion loops and never
	 * leaves getDoubleValues or convertRef.
	 */
	class SkipException extends Exception{	
	}
}
