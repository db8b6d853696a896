/*
 * Keeps eight user-defined strings, one per value kind, for string-producing subclasses to
 * substitute when a kind's user-defined mask bit is set. setUserDefinedValue stores one string and
 * raises isUserDefinedValueDirty. The next initDefaultProperties then sets all eight strings to
 * empty strings and lowers the flag.
 */
package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.doc.CVBook;

public class StringBaseParamConverter extends BaseParamConverter {

  // >>> User Defined Value
  protected boolean isUserDefinedValueDirty;
  protected String m_stringUserDefinedValue;
  protected String m_numberUserDefinedValue;
  protected String m_logicalUserDefinedValue;
  protected String m_errorUserDefindValue;
  protected String m_refUserDefinedValue;
  protected String m_arrayUserDefinedValue;
  protected String m_emptyUserDefinedValue;
  protected String m_missArgUserDefinedValue;
  // <<<

  public StringBaseParamConverter(CVBook book, int extIndex, int sheetIndex) {
    this(book, extIndex, sheetIndex, true, false, false);
  }

  public StringBaseParamConverter(CVBook book, int extIndex, int sheetIndex,
                                  boolean isInternalProperties, boolean isFileValueProperties,
                                  boolean isEtcValueProperties) {
    super(book, extIndex, sheetIndex, isInternalProperties, isFileValueProperties,
            isEtcValueProperties);
  }

  /** 에러 처리를 하기위해서 각각의 property를 읽고 세팅한다. */
  @Override
  protected void initDefaultProperties() {
    super.initDefaultProperties();

    if (isUserDefinedValueDirty) {
      isUserDefinedValueDirty = false;
      m_stringUserDefinedValue = ""; //$NON-NLS-1$
      m_numberUserDefinedValue = ""; //$NON-NLS-1$
      m_logicalUserDefinedValue = ""; //$NON-NLS-1$
      m_errorUserDefindValue = ""; //$NON-NLS-1$
      m_refUserDefinedValue = ""; //$NON-NLS-1$
      m_arrayUserDefinedValue = ""; //$NON-NLS-1$
      m_emptyUserDefinedValue = ""; //$NON-NLS-1$
      m_missArgUserDefinedValue = ""; //$NON-NLS-1$
    }
  }
  
  /**
   * USER DEFINE Setting
   */
  public void setUserDefinedValue(int type, String value) {
    // Codes 1 to 8 follow the same order as in NumberParamConverter: string, number, logical,
    // error, reference, array, empty, missing argument. Any other code throws
    // IllegalArgumentException, after the flag has already been raised.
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
