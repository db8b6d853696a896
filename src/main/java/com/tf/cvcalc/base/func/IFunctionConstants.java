/*
 * Shared values that stand in for an omitted function argument: numbers, booleans, prebuilt
 * exceptions with an error type, or null to leave it omitted.
 */
package com.tf.cvcalc.base.func;

/**
 * Function의 에러형을 선언한 상수 클래스이다. 
 */

public interface  IFunctionConstants {

  public static final Double MISS_ARG_AS_ZERO = new Double(0D);
  public static final Double MISS_ARG_AS_ONE = new Double(1D);
  public static final Boolean MISS_ARG_AS_TRUE = new Boolean(true);
  public static final Boolean MISS_ARG_AS_FALSE = new Boolean(false);
  /**
   * Single shared instances, so their stack traces are captured when this interface is
   * initialized, not where they are thrown.
   */
  public static final FunctionException MISS_ARG_AS_N_A_ERR = new FunctionException((byte) 6);
  public static final FunctionException MISS_ARG_AS_VALUE_ERR = new FunctionException((byte) 2);
  public static final FunctionException MISS_ARG_AS_REF_ERR = new FunctionException((byte) 3);
  public static final FunctionException MISS_ARG_AS_NUM_ERR = new FunctionException((byte) 5);
  public static final Object MISS_ARG_AS_OMITTED = null;
    

}
