/*
 * Declares a go-to manager that adds nothing to CVAbstractGotoMgr or CVDocConst.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.CVAbstractGotoMgr;
import com.tf.cvcalc.doc.CVDocConst;

public class CVGotoEmptyCellMgr extends CVAbstractGotoMgr implements CVDocConst {
}
