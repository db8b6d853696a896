package com.tf.cvcalc.base.formula;

/**
 * 이 라이브러리를 사용하는 클라이언트가 Mapping되는 실제 값으로 null 또는 0을 사용할 수 있다.
 * 그리고, 이 클래스는 null 또는 0이 실제로 입력된 값인지, 입력이 되지 않아서 해당값인지를 구분하기 위해서 사용된다.
 *
 */
public class MissArg {

  // NOP
}
