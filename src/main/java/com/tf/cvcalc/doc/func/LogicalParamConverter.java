/*
 * Turns one function argument into a boolean, checking each kind of value against bit masks held
 * by the base converter. getLogicalValue dispatches on the argument's runtime type and tests
 * m_externalMask. References and array constants are first dereferenced to one value, which
 * convertInternal then tests against m_internalMask. Within each value kind's group of mask bits,
 * one bit means convert and another means raise that kind's error; when neither is set, the helper
 * throws IllegalArgumentException. init must run before getLogicalValue so the masks and the
 * stored cell position are in place.
 */
package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;

/**
 * Parameter를 logical 파라미터로 변환하면서 유효성을 검사한다.
 */
public class LogicalParamConverter extends LogicalBaseParamConverter {

	/** 탐색 대상 셀의 row */
	private int m_row;
	/** 탐색 대상 셀의 col */
	private int m_col;

	/**
	 * Passes true, false, false for the three property flags of the six-argument form.
	 */
	public LogicalParamConverter(CVBook book, int extIndex, int sheetIndex) {
		this(book, extIndex, sheetIndex, true, false, false);
	}

	public LogicalParamConverter(CVBook book, int extIndex, int sheetIndex,
			boolean isInternalValuesProperties, boolean isFileValueProperties,
			boolean isEtcValueProperties) {
		super(book, extIndex, sheetIndex, isInternalValuesProperties,
				isFileValueProperties, isEtcValueProperties);
	}

	/**
	 * 멤버 변수들을 reset시키는 initialize 메소드
	 */
	public void init(int extIndex, int row, int col,
			int internalPropertyType, int externalPropertyType) {
		// base class
		super.init(extIndex, internalPropertyType, externalPropertyType);

		// The base init fills the masks from the two property types; the cell position is kept
		// here, on this converter.
		m_row = row;
		m_col = col;
	}

	/**
	 * 멤버 변수들을 reset시키는 initialize 메소드
	 */
	@Override
	public void init(int extIndex, int row, int col) {
		// Passes 0 for both property types, the two values the five-argument form lets callers
		// choose.
		super.init(extIndex, 0, 0);

		m_row = row;
		m_col = col;
	}

	/**
	 * 데이타값이 주어졌을 때 위의 생성자와 초기화 메소드들과 알맞게 파라미터로 사용할 boolean값을 구하는 메소드.
	 */
	public boolean getLogicalValue(Object data) throws FunctionException {
		if (data instanceof Boolean) {
			return convertLogical(m_externalMask, (Boolean) data);
		} else if (data instanceof String) {
			return convertString(m_externalMask, (String) data);
		} else if (data instanceof Number) {
			return convertNumber(m_externalMask, (Number) data);
		} else if (data instanceof IErr) {
			return convertErr(m_externalMask, (IErr) data);
		} else if (data instanceof MissArg) {
			return convertMissArg(m_externalMask);
		} else if (data == null) {
			return convertEmpty(m_externalMask);
		} else if (data instanceof Object[][]) {
			return convertExternal((Object[][]) data);
		} else if (data instanceof CVRegion) {
			// With region calculation on, only the region's first reference is converted and any
			// further references are ignored; otherwise the region is a reference error.
			if (m_isRegionCalc) return convertExternal(((CVRegion) data)
					.getRef(0));
			throw new FunctionException(m_refErr);
		} else if (data instanceof CVRange) {
			return convertExternal((CVRange) data);
		}

		// Any other argument type yields false without consulting a mask.
		return false; // default
	}

	/**
	 * number 파라미터 값을 logical값으로 변환한다.
	 */
	private boolean convertNumber(int mask, Number number)
			throws FunctionException {
		boolean isLogical;
		// Any nonzero number is true: 2.5 or -1 gives true, while 0 and -0.0 give false, since
		// -0.0 != 0.0 is false in Java; NaN gives true.
		if ((mask & 0x20) != 0) {
			isLogical = (number.doubleValue() != 0.0D);
		} else if ((mask & 0x40) != 0) {
			throw new FunctionException(m_numberErr);
		} else {
			throw new IllegalArgumentException();
		}
		return isLogical;
	}

	/**
	 * string 파라미터 값을 logical값으로 변환한다.
	 */
	private boolean convertString(int mask, String string)
			throws FunctionException {
		boolean isLogical;
		if ((mask & 0x2) != 0) {
			// Text is matched against the two literals from LogicalValues, ignoring case; any
			// other text is a string error even when conversion is allowed.
			if (string.equalsIgnoreCase(LogicalValues.getTrue())) {
				isLogical = true;
			} else if (string.equalsIgnoreCase(LogicalValues.getFalse())) {
				isLogical = false;
			} else {
				throw new FunctionException(m_stringErr);
			}
		} else if ((mask & 0x4) != 0) {
			throw new FunctionException(m_stringErr);
		} else {
			throw new IllegalArgumentException();
		}

		return isLogical;
	}

	/**
	 * 에러 파라미터 값을 logical값으로 변환한다.
	 */
	private boolean convertErr(int mask, IErr errCode)
			throws FunctionException {
		boolean isLogical;
		// When allowed, every error value maps to the configured m_isErrorValueTrue, whatever the
		// error is.
		if ((mask & 0x2000) != 0) {
			isLogical = m_isErrorValueTrue;
		} else if ((mask & 0x4000) != 0) {
			// Rethrows with the argument's own error code rather than a fixed error.
			throw new FunctionException(errCode.getValue());
		} else {
			throw new IllegalArgumentException();
		}
		return isLogical;
	}

	/**
	 * logical인 파라미터 값을 적용할 수 있게 처리하기위한 확인 함수.
	 */
	private boolean convertLogical(int mask, Boolean value)
			throws FunctionException {
		boolean isLogical;
		if ((mask & 0x200) != 0) {
			isLogical = value.booleanValue();
		} else if ((mask & 0x400) != 0) {
			throw new FunctionException(m_logicalErr);
		} else {
			throw new IllegalArgumentException();
		}
		return isLogical;
	}

	/**
	 * missarg인 파라미터 값을 적용할 수 있게 처리하기위한 확인 함수.
	 */
	private boolean convertMissArg(int mask) throws FunctionException {
		boolean isLogical;
		// A missing argument maps to the configured m_isMissArgValueTrue when allowed.
		if ((mask & 0x20000000) != 0) {
			isLogical = m_isMissArgValueTrue;
		} else if ((mask & 0x40000000) != 0) {
			throw new FunctionException(m_missArgErr);
		} else {
			throw new IllegalArgumentException();
		}

		return isLogical;
	}

	/**
	 * empty인 파라미터 값을 적용할 수 있게 처리하기위한 확인 함수.
	 */
	private boolean convertEmpty(int mask) throws FunctionException {
		boolean isLogical;
		// An empty value maps to the configured m_isEmptyValueTrue when allowed.
		if ((mask & 0x2000000) != 0) {
			isLogical = m_isEmptyValueTrue;
		} else if ((mask & 0x4000000) != 0) {
			throw new FunctionException(m_emptyErr);
		} else {
			throw new IllegalArgumentException();
		}

		return isLogical;
	}

	/**
	 * dereference된 internal value 값에 대해서 변환 처리하는 메소드.
	 */
	private boolean convertInternal(Object value) throws FunctionException {
		// Starts false, so a dereferenced value of a type not listed below yields false without
		// any mask check.
		boolean isLogical = false;
		if (value instanceof Boolean) {
			isLogical = convertLogical(m_internalMask, ((Boolean) value)
					.booleanValue());
		} else if (value instanceof String) {
			isLogical = convertString(m_internalMask, (String) value);
		} else if (value instanceof Number) {
			isLogical = convertNumber(m_internalMask, (Number) value);
		} else if (value instanceof IErr) {
			isLogical = convertErr(m_internalMask, (IErr) value);
		} else if (value == null) {
			isLogical = convertEmpty(m_internalMask);
		}
		return isLogical;
	}

	/**
	 * doc에 저장되어 있는 rangeMeta 값에 대해서 변환 처리하는 메소드.
	 */
	private boolean convertExternal(CVRange range) throws FunctionException {
		boolean isSuccess;
		// The 0x20000 bit dereferences and 0x40000 raises the reference error; the single-cell
		// check runs only on the dereference path.
		if ((m_externalMask & 0x20000) != 0) {
			if (m_isRefOnlySingle) {
				if (!range.isSingleCell()) {
					throw new FunctionException(m_refErr);
				}
			}

			// Both offsets passed are 0 here, not the stored m_row and m_col.
			Object value = CVFormulaOperation.dereferenceArray(m_book, m_sheetNum, range, 0, 0);

			isSuccess = convertInternal(value);
		} else if ((m_externalMask & 0x40000) != 0) {
			throw new FunctionException(m_refErr);
		} else {
			throw new IllegalArgumentException();
		}
		return isSuccess;
	}

	/**
	 * doc에 저장되어 있는 array constant 값에 대해서 변환 처리하는 메소드.
	 */
	private boolean convertExternal(Object[][] array) throws FunctionException {
		boolean isSuccess;
		// An array constant is reduced to the one value dereferenceArray returns at offsets 0, 0,
		// and that value is then judged by the internal mask.
		if ((m_externalMask & 0x200000) != 0) {
			Object value = CVFormulaOperation.dereferenceArray(m_book, m_sheetNum, array, 0, 0);
			isSuccess = convertInternal(value);
		} else if ((m_externalMask & 0x400000) != 0) {
			throw new FunctionException(m_refErr);
		} else {
			throw new IllegalArgumentException();
		}
		return isSuccess;
	}

}
