/*
 * Defines FC_NAME, one table of format-switch names whose position gives the format code, as the
 * trailing index comments record.
 */
package com.tf.write.constant;

public interface IFormatConstants
{
  /**
   * The table mixes two naming styles: indices 0 to 36 use capitalised or upper-case switch names
   * such as "Upper" and "ROMAN", while 37 to 63 use lower-case hyphenated names such as
   * "upper-roman". "ALPHABETIC" at 8 and "alphabetic" at 9, and "ROMAN" at 10 and "roman" at 11,
   * differ only in case, so only a case-sensitive comparison tells them apart. Appending at the
   * end keeps existing codes; inserting anywhere else shifts every later index.
   */
  public static final String[] FC_NAME =
  {
      "Upper", // NON-NLS     0
      "Lower", // NON-NLS     1
      "FirstCap", // NON-NLS  2
      "Caps", // NON-NLS      3
      "SBCHAR", // NON-NLS    4
      "DBCHAR", // NON-NLS    5
      "Arabic", // NON-NLS    6
      "Arabisch", // NON-NLS  7
      "ALPHABETIC", // NON-NLS  8
      "alphabetic", // NON-NLS  9
      "ROMAN", // NON-NLS    10
      "roman", // NON-NLS 11
      "Ordinal", // NON-NLS  12
      "CardText", // NON-NLS   13
      "OrdText", // NON-NLS  14
      "Hex", // NON-NLS        15
      "DollarText", // NON-NLS  16
      "DBNUM1", // NON-NLS   17
      "DBNUM2", // NON-NLS  18
      "DBNUM3", // NON-NLS    19
      "DBNUM4", // NON-NLS  20
      "Aiueo", // NON-NLS    21
      "Iroha", // NON-NLS  22
      "ChineseNum1", // NON-NLS  23
      "ChineseNum2", // NON-NLS  24
      "ChineseNum3", // NON-NLS   25
      "Zodiac1", // NON-NLS   26
      "Zodiac2", // NON-NLS     27
      "Zodiac3", // NON-NLS   28
      "CircleNum", // NON-NLS   29
      "GB1", // NON-NLS    30
      "GB2", // NON-NLS        31
      "GB3", // NON-NLS    32
      "GB4", // NON-NLS        33
      "ArabicDash", // NON-NLS   34
      "Ganada", // NON-NLS      35
      "Chosung",// NON-NLS    36 
      "decimal",  // 37
      "decimal-half-width",	// 38
      "decimal-full-width",	// 39
      "decimal-full-width2",	// 40
      "upper-letter",	// 41
      "lower-letter",	// 42
      "upper-roman",	// 43
      "lower-roman",	// 44
      "cardinal-text",	// 45
      "ordinal-text",	// 46
      "ideograph-traditional",	// 47
      "ideograph-zodiac",	// 48
      "ideograph-zodiac-traditional",	// 49
      "decimal-enclosed-fullstop",	// 50
      "decimal-enclosed-paren",	// 51
      "decimal-enclosed-circle-chinese",	// 52
      "ideograph-enclosed-circle",	// 53
      "number-in-dash",	// 54
      "chicago",	// 55
      "decimal-zero",	// 56
      "aiueo-full-width",	// 57
      "iroha-full-width",	// 58
      "bullet",	// 59
      "decimal-enclosed-circle", // 60
      "none",//  61
      "korean-digital", // 62
      "korean-counting" // 63
      
  };
}
