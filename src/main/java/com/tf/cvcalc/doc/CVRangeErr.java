/*
 * Represents a range that evaluates to an error. Its error characters, string and code are all
 * read through entry 3 of CHAR_INDEX, so every instance yields the same error, and compareTo
 * treats any two as equal.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.ErrorValues;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.formula.PtgManager;

public class CVRangeErr extends CVRange implements IErr {

  public CVRangeErr() {
    super();
  }

  @Override
  public int compareTo(IErr register) {
    return 0;
  }

  public char[] getErrorChars() {
    byte index = CHAR_INDEX[3];
    return ErrorValues.ERROR_CHARS[index];
  }

  @Override
  public String getErrorString() {
    return new String(getErrorChars());
  }

  @Override
  public byte getErrorValue() {
    return ERROR_PTGS[CHAR_INDEX[3]];
  }

  @Override
  public byte getValue() {
    return 3; //CHAR_INDEX, ERROR_PTG
  }

  @Override
  protected void initClassType(byte classType) {
    // Keeps a class type that PtgManager reports as an area or ref error; otherwise a single-cell
    // range gets 42 and a larger one gets 43.
    if (PtgManager.isPtgAreaErr(classType) || PtgManager.isPtgRefErr(classType))
      this.classType = classType;
    else {
      if (isSingleCell()) { //(a1:a1)이면 ($a$1)
        this.classType = 42;
      }
      else {
        this.classType = 43;
      }
    }
  }
}
