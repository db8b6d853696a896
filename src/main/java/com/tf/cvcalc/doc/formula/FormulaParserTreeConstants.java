/*
 * Table of parser node-type names, from "None" at index 0 to "Array" at 13.
 */
package com.tf.cvcalc.doc.formula;

public interface FormulaParserTreeConstants
{
  public String[] jjtNodeName = {
    "None",
    "void",
    "BinaryOper",
    "UnaryOper",
    "Paren",
    "Function",
    "MissArg",
    "String",
    "Sheet",
    "Name",
    "Number",
    "Error",
    "Bool",
    "Array",
  };
}
