/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.tf.cvcalc.doc.formula;

public interface IPtgNodeFuncHandler {


}
