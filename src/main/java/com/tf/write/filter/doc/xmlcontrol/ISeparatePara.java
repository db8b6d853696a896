/*
 * Empty interface that declares no methods, so implementing it adds only the type.
 */
package com.tf.write.filter.doc.xmlcontrol;

public interface ISeparatePara {

}
