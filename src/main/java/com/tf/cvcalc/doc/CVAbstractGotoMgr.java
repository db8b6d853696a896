package com.tf.cvcalc.doc;

/**
 * This represents CVAbstractGotoMgr.
 * 
 */
public abstract class CVAbstractGotoMgr {
}
