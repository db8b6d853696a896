/*
 * Declares a class with no fields or methods, so it carries no behaviour.
 */
package com.tf.write.filter.docx.types;

public class ST_UcharHexNumber {
    
}
