/*
 * Base for record parsers: keeps the loader given at construction, from which subclasses read
 * their fields through getReader.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;

public abstract class Record {
    private CVXlsLoader m_reader = null;
    
    public Record(CVXlsLoader reader) {
        m_reader = reader;
    }
    
    public final CVXlsLoader getReader() {
        return m_reader;
    }
    
    public String toString() {
        return super.toString();
    }
}
