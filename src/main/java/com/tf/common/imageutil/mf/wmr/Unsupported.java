/*
 * Represents a record kind that is not handled: load reads no bytes, play draws nothing, and only
 * the name passed to the constructor is kept, for toString to report.
 */
package com.tf.common.imageutil.mf.wmr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.MetaFileRecord;
import com.tf.common.imageutil.mf.UnsupportedRecord;
import com.tf.common.imageutil.mf.gdi.JDC;

/**
 * Records unsupported WMR meta records
 * 
 */
public final class Unsupported implements MetaFileRecord, UnsupportedRecord{
    private String name;

    public Unsupported(String name){
    	this.name = name;
    }

    @Override
    public final void load(LittleEndianInputStream in){
    }

    @Override
    public final void play(JDC dc){
    }
    
    @Override
    public final String toString(){
    	return "[Unsupported Record] name = " + name;
    }

}
