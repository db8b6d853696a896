/*
 * Declares an empty public class with no fields or methods.
 */
package com.tf.write.filter.doc.xmlcontrol;

public class XmlSaver {

}
