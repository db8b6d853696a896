/*
 * Holds the settings that a number-producing subclass reads: flags for turning strings, errors,
 * missing arguments and empty values into 1, flags for whether text is an error on the external
 * and internal paths, and one user-defined double per value kind. initDefaultProperties restores
 * these under two dirty flags, and every setter raises one of them. Values set through a setter
 * therefore stand only until the next initDefaultProperties call.
 */
package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.doc.CVBook;

/**
 * number 파라미터 변환에 사용할 기본 설정과 사용자 정의 값을 관리한다.
 */
public abstract class NumberParamConverter extends BaseParamConverter {

	// >>> Valid Value, User Defined Value
	protected boolean m_isStrValue1;
	protected boolean m_isErrorValue1;
	protected boolean m_isMissArgValue1;
	protected boolean m_isEmptyValue1;
	protected boolean m_isExternalStrError = true; // true면 error, false면 value
	protected boolean m_isInternalStrError = true; // true면 error, false면 value
	protected double m_stringUserDefinedValue;
	protected double m_numberUserDefinedValue;
	protected double m_logicalUserDefinedValue;
	protected double m_errorUserDefindValue;
	protected double m_refUserDefinedValue;
	protected double m_arrayUserDefinedValue;
	protected double m_emptyUserDefinedValue;
	protected double m_missArgUserDefinedValue;
	/**
	 * Starts true, so the first initDefaultProperties fills every user-defined value with NaN.
	 */
	private boolean isUserDefinedValueDirty = true;
	// <<<

	public NumberParamConverter(CVBook book, int extIndex, int sheetIndex) {
		this(book, extIndex, sheetIndex, true, false, false);
	}

	public NumberParamConverter(CVBook book, int extIndex, int sheetIndex,
			boolean isInternalProperties, boolean isFileValueProperties,
			boolean isEtcValueProperties) {
		super(book, extIndex, sheetIndex, isInternalProperties, isFileValueProperties,
				isEtcValueProperties);
	}

	/** 에러 처리를 하기위해서 각각의 property를 읽고 세팅한다. */
	@Override
	protected void initDefaultProperties() {
		super.initDefaultProperties();

		// Resets all eight user-defined values to NaN and lowers the flag, so this block runs once
		// for each time the flag is raised.
		if (isUserDefinedValueDirty) {
			isUserDefinedValueDirty = false;
			m_stringUserDefinedValue = Double.NaN;
			m_numberUserDefinedValue = Double.NaN;
			m_logicalUserDefinedValue = Double.NaN;
			m_errorUserDefindValue = Double.NaN;
			m_refUserDefinedValue = Double.NaN;
			m_arrayUserDefinedValue = Double.NaN;
			m_emptyUserDefinedValue = Double.NaN;
			m_missArgUserDefinedValue = Double.NaN;
		}

		// isDefaultSettingDirty lives in the base class; when it is raised, the flags return to
		// these defaults: strings are errors on both paths, and nothing maps to 1.
		if (isDefaultSettingDirty) {
			isDefaultSettingDirty = false;

			m_isStrValue1 = false;
			m_isExternalStrError = true;
			m_isInternalStrError = true;
			m_isErrorValue1 = false;
			m_isMissArgValue1 = false;
			m_isEmptyValue1 = false;
		}
	}

	/** string property */
	public void setStringError(boolean value) {
		// Sets both string-error flags at once; the two setters below each change only one.
		isDefaultSettingDirty = true;
		m_isExternalStrError = value;
		m_isInternalStrError = value;
	}

	public void setExternalStringError(boolean value) {
		isDefaultSettingDirty = true;
		m_isExternalStrError = value;
	}

	public void setInternalStringError(boolean value) {
		isDefaultSettingDirty = true;
		m_isInternalStrError = value;
	}

	/** error property */
	public void setErrorValueTo1(boolean value) {
		isDefaultSettingDirty = true;
		m_isErrorValue1 = value;
	}

	public void setStringValueTo1(boolean value) {
		isDefaultSettingDirty = true;
		m_isStrValue1 = value;
	}

	public void setMissArgValueTo1(boolean value) {
		isDefaultSettingDirty = true;
		m_isMissArgValue1 = value;
	}

	public void setEmptyValueTo1(boolean value) {
		isDefaultSettingDirty = true;
		m_isEmptyValue1 = value;
	}
	
	/**
	 * USER DEFINE Setting
	 */
	public void setUserDefinedValue(int type, byte value) {
		// Type codes 1 to 8 select string, number, logical, error, reference, array, empty and
		// missing argument; any other code throws IllegalArgumentException. The byte is widened to
		// double, so only -128 to 127 can be stored: for example, (2, (byte) 5) stores 5.0.
		isUserDefinedValueDirty = true;
		switch (type) {
		case 1:
			m_stringUserDefinedValue = value;
			break;
		case 2:
			m_numberUserDefinedValue = value;
			break;
		case 3:
			m_logicalUserDefinedValue = value;
			break;
		case 4:
			m_errorUserDefindValue = value;
			break;
		case 5:
			m_refUserDefinedValue = value;
			break;
		case 6:
			m_arrayUserDefinedValue = value;
			break;
		case 7:
			m_emptyUserDefinedValue = value;
			break;
		case 8:
			m_missArgUserDefinedValue = value;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

}
