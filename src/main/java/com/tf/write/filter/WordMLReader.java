/*
 * Implements the importer contract around a single binary. It converts nothing directly: it
 * exposes that binary as its XML source, and its other hooks return null or false or do nothing.
 */
package com.tf.write.filter;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.model.Document;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class WordMLReader implements IWriteImporter {
    private RoBinary binary;

    public WordMLReader(RoBinary binary) {
        this.binary = binary;
    }

    /**
     * The direct stream-to-document path is refused with an AssertionError, which matches
     * isDirectConversion returning false.
     */
    @Override
    public void readContent(InputStream is, DocumentSession session, Document doc) throws ImportException {
        throw new AssertionError("not supported");
    }
    
    public void setPasteMode(boolean mode) {
        
    }
    
    public boolean isDirectConversion() {
        return false;
    }
    
    public UCS getUCS() {
        return null; 
    }
    
    public void setUCS(UCS ucs) { 
        
    }
    
    public IDrawingGroupContainer getDrawingGroupContainer() {
        return null;
    }
    
    public Hashtable getDataTable() {
        return null;
    }
    
    public byte[] getXmlContent() throws IOException, InvalidFormatException {
        return null;
    }
    
    public boolean isPasteMode() {
        return false;
    }

    /**
     * Delegates to the binary given at construction, so a reader built with a null binary throws
     * NullPointerException here.
     */
    public InputStream getXmlSource() throws IOException, InvalidFormatException {
        return this.binary.createInputStream();
    }

    public void readContent(RoBinary binary, DocumentSession session, String password, IDocPassword pass) throws ImportException {
    }

    public void readContent(InputStream is, DocumentSession session, String password, IDocPassword pass)  throws ImportException {
    }

    public void closeImporter() {
    }

}
