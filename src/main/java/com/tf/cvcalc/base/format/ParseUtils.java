/*
 * Static helpers that scan char arrays for a given character or the first non-space, and test for
 * ASCII digits.
 */
package com.tf.cvcalc.base.format;

public class ParseUtils
{
  public static final int findCharIndex(char[] string, int iStartIndex, char findChar)
  {
    int length = string.length;
    for (int i = iStartIndex; i < length; i++) {
      if (string[i] == findChar) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Only the ' ' character is skipped; running off either end of the array is caught and reported
   * as -1.
   */
  public static final int findNotSpaceCharIndex(char[] aCh, int idx)
  {
    try
    {
      while (aCh[idx] == ' ') {
        idx++;
      }
    }
    catch (Exception e)
    {
      idx = -1;
    }
    return idx;
  }
  
  public static final boolean isNumberChar(char ch)
  {
    return (ch >= '0') && (ch <= '9');
  }
}
