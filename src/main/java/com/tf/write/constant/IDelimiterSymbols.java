package com.tf.write.constant;

public interface IDelimiterSymbols{
  public static final String TAB_STRING          = String.valueOf('\t');
  public static final String NEW_LINE_STRING     = String.valueOf('\n');
  public static final String SOFTBREAK_STRING    = String.valueOf('\u000b');
  public static final String SPECIAL_STRING      = String.valueOf('\u0001');
}
