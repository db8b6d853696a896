/*
 * Creates and fills the importer for a document from the format code that CheckFileType.getType
 * produces. The Word 8, RTF and DOCX readers are loaded by class name through reflection and read
 * the content before they are returned. The WordML and plain-text readers are built directly.
 * Reflection failures are printed and yield null, while read errors propagate as the declared
 * exceptions.
 */
package com.tf.write.filter;

import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;

public abstract class FileLoader {

    // type: 1 Word 8, 2 WordML, 3 RTF, 4 DOCX, otherwise plain text
    public static IWriteImporter open(RoBinary binary,
    		DocumentSession session, String fileName, IDocPassword docPw,
            String encoding, int type) throws IOException, ImportException, InvalidFormatException {
        
        IWriteImporter importer = null;
        try {
            if (type == 1) {
                importer = (IWriteImporter)Class.forName("com.tf.write.filter.doc.WordDoc").newInstance();
                importer.readContent(binary, session, fileName, docPw);
                return importer;
            } else if (type == 2) {
                // The WordML reader gets the binary through its constructor, and no readContent
                // call is made here.
                return new WordMLReader(binary);
            } else if (type == 3) {
                importer = (IWriteImporter) Class.forName("com.tf.write.filter.rtf.RTFReader").newInstance();
                importer.readContent(binary, session, fileName, docPw);
                return importer;
            } else if (type == 4) {
                // DOCX content is read from a CachedZipFile built from the binary, through the
                // SupportedDocx form of readContent.
                importer = (IWriteImporter) Class.forName("com.tf.write.filter.docx.DocxReader").newInstance();
                CachedZipFile zipf = CachedZipFile.create(binary, session);
                ((SupportedDocx)importer).readContent(zipf, session, fileName, docPw);
                return importer;
            } else {
                // Any other code, including 0 for unknown, falls back to plain text decoded with
                // the given encoding.
                return new PlainTextReader(encoding);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } 
        return importer;
    }
}
