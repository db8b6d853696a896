/*
 * Holds one row of the Encodings language table: id, label and charset name.
 */
package com.tf.common.filter;

class SymbolEntry {
    short lid;
    String language;
    String encoding;

    SymbolEntry( int lcid, String language, String encoding ) {
        this.lid = (short)lcid;
        this.language = language;
        this.encoding = encoding;
    }
}
