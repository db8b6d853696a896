/*
 * Flattens a list of function arguments into one String array. init stores the arguments in
 * m_objs. getStringValues then converts each argument by its runtime type, testing scalars against
 * m_externalMask and expanding ranges, regions and array constants element by element against
 * m_internalMask. Each value kind owns a group of mask bits that chooses among skip, convert,
 * raise an error, or substitute the user-defined string. A skip is signalled with the inner
 * SkipException and drops only that one value. Results from expanded ranges and arrays are placed
 * ahead of all scalar arguments in the returned array.
 */
package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ICellSelectionType;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.util.ICell;

import java.util.LinkedList;
import java.util.List;

/**
 * 주어진 param들을 string으로 변환하면서 range, string, error value property를
 * 사용한다. 결과는 String[]로 반환한다. 주어지는 param은 array로 주어짐
 */
public class StringArrayParamConverter extends StringBaseParamConverter
		implements ICellSelectionType {

  /**
   * Holds the arguments for the next getStringValues call; it is null until one of the init
   * overloads runs, so calling getStringValues first throws NullPointerException.
   */
  private Object[] m_objs;

  /**
   * Thrown by the converters to drop a value; it is caught per argument in getStringValues and per
   * element in convertObjectArray and convertRef, so it never leaves this class.
   */
  class SkipException extends Exception {
  }

  public StringArrayParamConverter(CVBook book, int extIndex, int sheetIndex) {
    this(book, extIndex, sheetIndex, true, false, false);
  }

  public StringArrayParamConverter(CVBook book, int extIndex, int sheetIndex,
                                   boolean isInternalProperties, boolean isFileValueProperties,
                                   boolean isEtcValueProperties) {
    super(book, extIndex, sheetIndex, isInternalProperties, isFileValueProperties,
            isEtcValueProperties);
  }


  /**
   * logical-> ("TRUE" "FALSE")
   */
  private String convertLogical(int mask, Boolean value) throws SkipException, FunctionException {
    String logical;
    // The convert bit is tested first, then skip, error and user-defined, so 0x200 wins when
    // several of these bits are set.
    if ((mask & 0x200) != 0) {
      logical = LogicalValues.getLogicalValue(value);
    } else if ((mask & 0x100) != 0) {
      throw new SkipException();
    } else if ((mask & 0x400) != 0) {
      throw new FunctionException(m_logicalErr);
    } else if ((mask & 0x800) != 0) {
      logical = m_logicalUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return logical;
  }


  /**
   * number->String: 숫자 -> String변환
   */
  private String convertNumber(int mask, Number number) throws SkipException, FunctionException {
    String str;
    if ((mask & 0x20) != 0) {
      // Whole numbers print without a fraction: 3.0 gives "3", -0.0 gives "0" and 2.5 gives "2.5".
      // A value beyond long range saturates longValue and so falls to Double.toString, for example
      // 1e20 gives "1.0E20"; NaN also takes that branch and gives "NaN".
      if (number.doubleValue() == number.longValue()) { //float vs integer
        str = Long.toString(number.longValue());
      } else {
        str = Double.toString(number.doubleValue());
      }

    } else if ((mask & 0x40) != 0) {
      throw new FunctionException(m_numberErr);
    } else if ((mask & 0x80) != 0) {
      str = m_numberUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return str;
  }

  /**
   * string->String: string -> string
   */
  private String convertString(int mask, String string) throws SkipException, FunctionException {
    String str;
    if ((mask & 0x2) != 0) {
      str = string;
    } else if ((mask & 0x4) != 0) {
      throw new FunctionException(m_stringErr);
    } else if ((mask & 0x8) != 0) {
      // The user-defined string replaces the text, whatever the text was.
      str = m_stringUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return str;
  }

  /**
   * error->String
   */
  private String convertErr(int mask, IErr errCode) throws SkipException, FunctionException {
    String str;
    // Uses the text the error object reports for itself, whereas the error bit below rethrows the
    // error's own code.
    if ((mask & 0x2000) != 0) {
      str = errCode.getErrorString();
    } else if ((mask & 0x4000) != 0) {
      throw new FunctionException(errCode.getValue());
    } else if ((mask & 0x8000) != 0) {
      str = m_errorUserDefindValue;
    } else {
      throw new IllegalArgumentException();
    }

    return str;
  }

  /**
   * MissArg -> String
   */
  private String convertMissArg(int mask) throws SkipException, FunctionException {
    String str;
    // A missing argument becomes an empty string. 0x80000000 below is the int sign bit, and its
    // test still works because only a nonzero result matters.
    if ((mask & 0x20000000) != 0) {
      str = ""; //$NON-NLS-1$
    } else if ((mask & 0x40000000) != 0) {
      throw new FunctionException(m_missArgErr);
    } else if ((mask & 0x80000000) != 0) {
      str = m_missArgUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return str;
  }

  /**
   * empty -> String
   */
  private String convertEmpty(int mask) throws SkipException, FunctionException {
    String str;
    // An empty value becomes an empty string when allowed.
    if ((mask & 0x2000000) != 0) {
      str = ""; //$NON-NLS-1$
    } else if ((mask & 0x4000000) != 0) {
      throw new FunctionException(m_emptyErr);
    } else if ((mask & 0x8000000) != 0) {
      str = m_emptyUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return str;
  }



  /**
   * 데이타값이 주어졌을 때 위의 생성자와 초기화 메소드들과 알맞게 파라미터로 사용할 string 배열을 구하는 메소드.
   */
  public String[] getStringValues() throws FunctionException {
    String[] array;
    // Collects everything that comes from ranges, regions and array constants. Scalar strings
    // gather separately in result and are appended after, so the arguments {"a", a range holding
    // "x" and "y"} yield x, y, a.
    String[] resultArray = new String[0];
    String str;
    List result = new LinkedList();
    // Null elements and unlisted types match no branch and add nothing, unlike empty cells inside
    // a range or array constant, which go through convertEmpty.
    for (int m_objsIndex = 0; m_objsIndex < m_objs.length; m_objsIndex++) {
      // A SkipException drops only the current argument, while a FunctionException leaves the
      // method and aborts the whole conversion.
      try {
        if (m_objs[m_objsIndex] instanceof Boolean) {
          str = convertLogical(m_externalMask, (Boolean) m_objs[m_objsIndex]);
          result.add(str);
        } else if (m_objs[m_objsIndex] instanceof String) {
          str = convertString(m_externalMask, (String) m_objs[m_objsIndex]);
          result.add(str);
        } else if (m_objs[m_objsIndex] instanceof Number) {
          str = convertNumber(m_externalMask, (Number) m_objs[m_objsIndex]);
          result.add(str);
        } else if (m_objs[m_objsIndex] instanceof IErr) {
          str = convertErr(m_externalMask, (IErr) m_objs[m_objsIndex]);
          result.add(str);
        } else if (m_objs[m_objsIndex] instanceof MissArg) {
          str = convertMissArg(m_externalMask);
          result.add(str);
        } else if (m_objs[m_objsIndex] instanceof Object[][]) {
          array = convertExternalArray((Object[][]) m_objs[m_objsIndex]);
          resultArray = addDblArray(resultArray, array);
        } else if (m_objs[m_objsIndex] instanceof CVRegion) {
          // Unlike LogicalParamConverter, this expands every reference of the region, not only the
          // first one.
          if (m_isRegionCalc) {
            array = convertExternalRegion((CVRegion) m_objs[m_objsIndex]);
            resultArray = addDblArray(resultArray, array);
          } else {
            throw new FunctionException(m_refErr);
          }
        } else if (m_objs[m_objsIndex] instanceof CVRange) {
          array = convertExternalRange((CVRange) m_objs[m_objsIndex]);
          resultArray = addDblArray(resultArray, array);
        }
      } catch (SkipException e) {
        // do Nothing
      }
    }

    // Convert results to array of strings
    String[] lastArray = new String[result.size()];
    // Fills the presized array in list order.
    result.toArray(lastArray);

    if (resultArray != null) {
      return addDblArray(resultArray, lastArray);
    } else {
      return lastArray;
    }

  }

  /**
   * doc에 저장되어 있는 rangeMeta 값에 대해서 변환 처리하는 메소드.
   */
  private String[] convertExternalRange(CVRange range) throws SkipException, FunctionException {
    String[] array;
    // Skip is tested before error and error before convert, so with both 0x10000 and 0x20000 set
    // the range is dropped.
    if ((m_externalMask & 0x10000) != 0) {
      throw new SkipException();
    } else if ((m_externalMask & 0x40000) != 0) {
      throw new FunctionException(m_refErr);
    } else if ((m_externalMask & 0x20000) != 0) {
      array = convertRef(range);
    } else if ((m_externalMask & 0x80000) != 0) {
      // The user-defined reference string stands in for the whole range as a single element.
      array = new String[1];
      array[0] = m_refUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }

    return array;

  }

  /**
   * region에 포함된 각 range를 변환하여 하나의 배열로 합친다.
   */
  private String[] convertExternalRegion(CVRegion region) throws SkipException, FunctionException {
    // Concatenates each reference's strings in reference order. A skip from convertExternalRange
    // leaves this method at the first reference, so nothing from the region is kept.
    String[] resultArray = new String[0];
    for (int refIndex = 0; refIndex < region.getRefCount(); refIndex++) {
      resultArray = addDblArray(resultArray, convertExternalRange(region.getRef(refIndex)));
    }
    return resultArray;
  }

  /**
   * doc에 저장되어 있는 array constant 값에 대해서 변환 처리하는 메소드.
   */
  private String[] convertExternalArray(Object[][] array) throws SkipException, FunctionException {
    String[] resultArray;

    // Same precedence as for ranges: skip, then array error, then convert, then the user-defined
    // string.
    if ((m_externalMask & 0x100000) != 0) {
      throw new SkipException();

    } else if ((m_externalMask & 0x400000) != 0) {
      throw new FunctionException(m_arrayErr);
    } else if ((m_externalMask & 0x200000) != 0) {
      resultArray = convertObjectArray(array);

    } else if (((m_externalMask & 0x800000) != 0)) {
      resultArray = new String[1];
      resultArray[0] = m_arrayUserDefinedValue;
    } else {
      throw new IllegalArgumentException();
    }
    return resultArray;
  }

  /**
   * Wraps a single argument and uses row and column 0.
   */
  public void init(int extIndex, Object param) {
    init(extIndex, 0, 0);
    m_objs = new Object[1];
    m_objs[0] = param;
  }

  public void init(int extIndex, Object[] params, int row, int col) {
    init(extIndex, row, col);
    // Keeps the caller's array itself, so later changes to it show in the next getStringValues
    // call.
    m_objs = params;
  }

  public void init(int extIndex, Object params, int row, int col) {
    // A bare Object is wrapped in a one-element array; an Object[] argument resolves to the
    // overload above instead, because Java picks the more specific parameter type.
    init(extIndex, new Object[] { params }, row, col);
  }

  public void init(int extIndex, Object[] params) {
    init(extIndex, 0, 0);
    m_objs = params;
  }

  public void init(Object params, int row, int col) {
    // Passes m_sheetNum as the extIndex argument.
    init(m_sheetNum, new Object[] { params }, row, col);
  }

  protected String[] convertObjectArray(Object[][] objs) throws FunctionException {
    String[] array;
    String str;
    /* 함수 파라미터로부터 Object[][] 배열을 받아 String[] 형으로 변경한다. */
    List result = new LinkedList();
    // Walks the constant row by row, so {{1, "b"}, {true}} gives "1", "b" and then the logical
    // text.
    for (int j = 0; j < objs.length; j++) {
      for (int k = 0; k < objs[j].length; k++) {
        try {
          if (objs[j][k] instanceof Number) {
            str = convertNumber(m_internalMask, (Number) objs[j][k]);
            result.add(str);
          } else if (objs[j][k] instanceof String) {
            str = convertString(m_internalMask, (String) objs[j][k]);
            result.add(str);
          } else if (objs[j][k] instanceof IErr) {
            str = convertErr(m_internalMask, (IErr) objs[j][k]);
            result.add(str);
          } else if (objs[j][k] instanceof Boolean) {
            str = convertLogical(m_internalMask, (Boolean) objs[j][k]);
            result.add(str);
          } else {
            // Any other element, null or a MissArg included, is converted as an empty value.
            str = convertEmpty(m_internalMask);
            result.add(str);
          }
        } catch (SkipException e) {
        }
      }
    }

    array = new String[result.size()];
    result.toArray(array);

    return array;
  }

  protected String[] convertRef(CVRange range) throws FunctionException {
    int extStart, extEnd;
    // For a 3D reference, if the XTI manager reports an external supbook for its index, only the
    // one sheet that CVFormulaOperation.getSheet returns is read; a plain range is read from the
    // current sheet only.
    if (range instanceof CVRange3D) {
      CVRange3D range3D = (CVRange3D) range;

      short m_extIndex = range3D.getXtiIndex();

      if (m_book.getXTIMgr().isExternalSupbook(m_extIndex)) {
        CVSheet sheet = CVFormulaOperation.getSheet(m_book, m_extIndex, range);
        return convertRef(sheet, range);
      } else {
        // Sheets from the first index to the last, inclusive, are read in order and their results
        // concatenated, so a reference over sheets 1 to 3 makes three per-sheet convertRef calls.
        extStart = m_book.getFirstSheetIndex(m_extIndex);
        extEnd = m_book.getLastSheetIndex(m_extIndex);
      }
    } else {
      extStart = m_sheetNum;
      extEnd = m_sheetNum;
    }

    String[] resultArray = new String[0];

    for (int sIdx = extStart; sIdx <= extEnd; sIdx++) {
      CVSheet sheet = m_book.getSheet(sIdx);

      String[] array = convertRef(sheet, range);

      resultArray = addDblArray(resultArray, array);
    }

    return resultArray;
  }

  private String[] convertRef(CVSheet sheet, CVRange range) throws FunctionException {

    /* Cell MetaData Preprocessing */
    // internal mask에 따라 cell selector에 넘길 cell type bit를 정한다.
    byte selectBits = 0;
    // For each of string, number, logical, error and empty, if its lowest mask bit (0x1, 0x10,
    // 0x100, 0x1000, 0x1000000) is clear, that kind adds its own bit to the selector mask; with
    // all five clear, the mask is 0x3F.
    if ((m_internalMask & 0x10) == 0) {
      selectBits |= 4;
    }

    if ((m_internalMask & 0x1) == 0) {
      selectBits |= 8;
    }

    if ((m_internalMask & 0x100) == 0) {
      selectBits |= 0x10;
    }

    if ((m_internalMask & 0x1000) == 0) {
      selectBits |= 0x20;
    }

    if ((m_internalMask & 0x1000000) == 0) {
      selectBits |= 3;
    }

    // The selector visits cells between the range's row1/col1 and row2/col2 bounds.
    RowBlockContainer.CellSelector r = sheet.getCellSelector(selectBits, range.getRow1(),
            range.getCol1(), range.getRow2(), range.getCol2());

    /* Cell Processing */
    List result = new LinkedList();
    while (r.hasNext()) {
      ICell cell = r.next();
      try {
        String str;
        // Blank and empty cells both go through convertEmpty.
        if (cell.isBlankCell() || cell.isEmptyCell()) {
          str = convertEmpty(m_internalMask);
          result.add(str);

        } else if (cell.isNumericCell()) {
          // Cell data is boxed so the same converters used for direct arguments apply.
          Double numericData = new Double(cell.getCellDoubleData());
          str = convertNumber(m_internalMask, numericData);
          result.add(str);

        } else if (cell.isTextCell()) {
          String data = cell.getCellTextData(m_book, true);
          str = convertString(m_internalMask, data);
          result.add(str);

        } else if (cell.isLogicalCell()) {
          Boolean logicalData = new Boolean(cell.getCellLogicalData());
          str = convertLogical(m_internalMask, logicalData);
          result.add(str);

        } else if (cell.isErrorCell()) {
          // The stored error code is turned into a CVErr so convertErr can use both its text and
          // its value.
          CVErr errorData = CVErr.getErr(cell.getCellErrorData());
          str = convertErr(m_internalMask, errorData);
          result.add(str);

        } else {
          // Any other cell type is reported on standard output and contributes no element.
          System.out.println("Unsupported Cell Type.");
        }
      } catch (SkipException e) {
      }
    }

    String[] array = new String[result.size()];
    result.toArray(array);

    return array;
  }

  /**
   * Returns a new array holding a1's elements followed by a2's, and neither input changes. Both
   * inputs must be non-null, or reading their length throws NullPointerException.
   */
  protected String[] addDblArray(String[] a1, String[] a2) {

    String[] array = new String[a1.length + a2.length];

    System.arraycopy(a1, 0, array, 0, a1.length);
    System.arraycopy(a2, 0, array, a1.length, a2.length);
    return array;
  }

}
