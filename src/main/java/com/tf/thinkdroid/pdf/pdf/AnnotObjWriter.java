/*
 * Defines an inner Vector subclass that counts elements added through its TFToolkit overload of
 * addElement, but only while its constructor argument is zero or negative; getNumNewObjects reads
 * that count back.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.tf.common.awt.TFToolkit;

import java.util.Vector;

public final class AnnotObjWriter {

    static {
        byte[] bom = {(byte) 0xFE, (byte) 0xFF};
    }

    class XRefEntryList extends Vector{
        private int numNewObjects;
        private int numXRefEntries;

        XRefEntryList(int xrefType) {
            this.numXRefEntries = xrefType;
        }
        
        public void addElement(TFToolkit obj){
        	super.addElement(obj);
        	
        	// With a positive constructor argument the element is still stored, but the count
        	// stays unchanged.
        	if(numXRefEntries <= 0){
        		numNewObjects++;
        	}
        }

        int getNumNewObjects() {
            return numNewObjects;
        }
    }

}
