/*
 * Holds a class name and a document string, both set by the constructor.
 */
package com.tf.common.manager;

class AppData{
    String className;
    String document;
    
    AppData(String c, String d){
        this.className = c;
        this.document = d;
    }
}
