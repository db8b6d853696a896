/*
 * Adds a byte format index, 0 by default, that subclasses set and callers read under the instance
 * lock.
 */
package com.tf.cvcalc.doc.func;

public abstract class FFunction extends Function {
    private byte m_formatIndex = 0;

    protected synchronized final void setFormatIndex(byte formatIndex) {
        m_formatIndex = formatIndex;
    }

    public synchronized final byte getFormatIndex() {
        return m_formatIndex;
    }
}
