/*
 * Contract that each format reader meets for FileLoader. Content is loaded through one of three
 * readContent overloads: from a RoBinary, from a stream, or from a stream into an existing
 * Document. After that the importer exposes its data table, drawing group container and XML
 * source, along with a paste-mode flag and a closeImporter hook.
 */
package com.tf.write.filter;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.write.model.Document;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * All TFW Format Filter should make IWriteImporter interface.
 *
 */
public interface IWriteImporter extends IUCS {
    
    void readContent(RoBinary binary, DocumentSession session, String strPW,
    			IDocPassword pwd) throws ImportException;
    void readContent(InputStream is, DocumentSession session, String strPW,
    			IDocPassword pwd) throws ImportException;
    
    void readContent (InputStream is, DocumentSession session, Document document) throws ImportException;;
    
    Hashtable getDataTable();
    
    IDrawingGroupContainer getDrawingGroupContainer();
    
    boolean isPasteMode();
    
    void setPasteMode(boolean p);

    boolean isDirectConversion();

    void closeImporter();
    
    InputStream getXmlSource() throws IOException, InvalidFormatException;
    
}
