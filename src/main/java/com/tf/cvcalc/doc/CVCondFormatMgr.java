/*
 * Declares no members; all behavior comes from CcObjMgr.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObjMgr;

public class CVCondFormatMgr extends CcObjMgr {

}
