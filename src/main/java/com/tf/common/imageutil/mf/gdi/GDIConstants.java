package com.tf.common.imageutil.mf.gdi;

/**
 * <code>GDIConstants</code> is the common marker interface of the GDI package
 */
public interface GDIConstants {

}
