/*
 * Represents a formula error by an index that ERROR_INDEX and CHAR_INDEX convert to and from the
 * slot shared by ErrorValues.ERROR_CHARS and ERROR_PTGS. The static factories turn an error code
 * or error text into that index, and the instance methods map it back to text or code. The two
 * tables undo each other, so CVErr.getErr(code).getErrorValue() returns any code listed in
 * ERROR_PTGS.
 */
package com.tf.cvcalc.base.formula;

public class CVErr implements IErr {

  protected byte errorIndex;

  public static CVErr getErr(byte errorIndex) {
    // A code absent from ERROR_PTGS falls to slot 0, giving CVErr(1), whose text is "#DIV/0!".
    errorIndex = ERROR_INDEX[getErrorCharIndex(errorIndex)];
    return new CVErr(errorIndex);
  }

  public static CVErr getErr(String s) {
    return getErr(s.toCharArray());
  }

  public static CVErr getErr(char[] chrs) {
    int index = parseError(chrs, 0);
    // The length check rejects text that only begins with an error string; "#n/a" matches slot 1
    // with length 4 and becomes CVErr(6).
    if (index != -1 && chrs.length == ErrorValues.ERROR_CHARS[index].length) {
      return CVErr.getErr(ERROR_PTGS[index]);
    }
    return null;
  }

  public static byte getErrorCharIndex(byte errorCode) {
    for (int i = 0; i < ERROR_PTGS.length; i++) {
      if (errorCode == ERROR_PTGS[i]) {
        return (byte) i;
      }
    }
    // An unknown code gets slot 0, the same as the first listed code.
    return (byte) 0;
  }

  public static char[] getErrorChars(byte errorIndex) {
    try {
      byte index = getErrorCharIndex(errorIndex);
      return ErrorValues.ERROR_CHARS[index];
    } catch (Exception e) {
      return ErrorValues.ERROR_CHARS[1];
    }
  }

  public static byte getErrorIndex(byte errorIndex) {
    try {
      return ERROR_INDEX[getErrorCharIndex(errorIndex)];
    } catch (Exception e) {
      return 0;
    }
  }

  public static byte getErrorType(String errorStr) {
    // Compares against the default texts regardless of case and returns the ERROR_PTGS code of the
    // same slot, for example 42 for "#N/A"; other text gives -1.
    return errorStr.equalsIgnoreCase(ErrorValues.getNULLString()) ? (byte) 0 :
            errorStr.equalsIgnoreCase(ErrorValues.getDIVString()) ? (byte) 7 :
                    errorStr.equalsIgnoreCase(ErrorValues.getVALUEString()) ? (byte) 15 :
                            errorStr.equalsIgnoreCase(ErrorValues.getREFString()) ? (byte) 23 :
                                    errorStr.equalsIgnoreCase(ErrorValues.getNAMEString()) ? (byte) 29 :
                                            errorStr.equalsIgnoreCase(ErrorValues.getNUMString()) ? (byte) 36 :
                                                    errorStr.equalsIgnoreCase(ErrorValues.getNAString()) ? (byte) 42 :
                                                            errorStr.equalsIgnoreCase("#CIRC!") ? (byte) -1 : (byte) -1;
  }

  public static byte indexToPtg(int index) {
    return ERROR_PTGS[CHAR_INDEX[index]];
  }

  public static int parseError(char[] chrs, int idx) {
    try {
      int i = 0;
      int j = 0;
      // j is reset for each entry so every entry is compared from its first character
      while (i < ErrorValues.ERROR_CHARS.length) {
        try {
          // Stops at the first differing character; the input is upper-cased, so case is ignored.
          for (; ErrorValues.ERROR_CHARS[i][j] == Character.toUpperCase(chrs[idx + j]); j++) {}
          i++;
          j = 0;
        } catch (ArrayIndexOutOfBoundsException ex) {
          // Running past the entry's end means the whole entry matched; running past the input's
          // end first yields -1.
          if (j == ErrorValues.ERROR_CHARS[i].length) {
            return i;
          }
          return -1;
        }
      }
      return -1;
    } catch (ArrayIndexOutOfBoundsException ex) {
      return -1;
    }
  }

  public CVErr(byte idx) {
    this.errorIndex = idx;
  }

  public int compareTo(IErr n) {
    return 0;
  }

  /**
   * Uses the index that equals compares, so equal errors hash alike.
   */
  public int hashCode() {
    return errorIndex;
  }

  public boolean equals(Object o) {
    if (o instanceof IErr) {
      return this.errorIndex == ((IErr) o).getValue();
    } else {
      return false;
    }
  }

  public char[] getErrorChars() {
    byte index = CHAR_INDEX[errorIndex];
    return ErrorValues.ERROR_CHARS[index];
  }

  public String getErrorString() {
    return new String(getErrorChars());
  }

  public byte getErrorValue() {
    return ERROR_PTGS[CHAR_INDEX[errorIndex]];
  }

  public byte getValue() {
    return errorIndex;
  }

  public String toString() {
    return getErrorString();
  }
}
