/*
 * Classifies a read-only binary as one of four word-processing formats, or as unknown, by checking
 * its leading bytes and, where needed, its content. getType runs the detectors in a fixed order
 * and the first match wins, returning the integer code that FileLoader.open dispatches on. The
 * prefix checks compare fixed signatures at offset 0. isWordML and isDocx go further and run an
 * XML pull parser over the binary's stream or over the archive's _rels/.rels entry. The detectors
 * share no state, and each one reads the binary on its own.
 */
package com.tf.write.filter;

import com.tf.io.CachedZipFile;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CheckFileType {
	/**
	 * Eight-byte signature that isWord8 requires at offset 0.
	 */
	private static final byte[] COMPOUND_SIG = {
			(byte) 0xd0, (byte) 0xcf, (byte) 0x11, (byte) 0xe0,
			(byte) 0xa1, (byte) 0xb1, (byte) 0x1a, (byte) 0xe1 };
	
	private static final byte[] RTF_HEADER = "{\\rtf".getBytes();
	
    private static final byte[] HWP30_HEADER =
    			"".getBytes();
	
	private static final byte[] XML_SIG =
			"<?xml".getBytes();
    
    /**
     * Four-byte prefix that isDocx compares before it opens the binary as an archive.
     */
    private static final byte[] ZIP_SIG = { 'P', 'K', 3, 4 };
	
    // 1: Word 8, 2: WordML, 3: RTF, 4: DOCX, 0: unknown
    public static int getType(RoBinary binary, DocumentSession session) {
        // Order matters because a file is reported as the first format whose check passes, so the
        // cheap prefix checks run before isDocx, which opens the archive and parses XML; the
        // CachedZipFile returned by isDocx is only tested for null here and then dropped.
        int type;
        if (isWord8(binary)) {
            type = 1;
        } else if (isWordML(binary)) {
            type = 2;
        } else if (isRTF(binary)) {
            type = 3;
        } else if (isDocx(binary, session) != null) {
            type = 4;
        } else {
            type = 0;
        }
        
        return type;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////
    //
    //         SupportedDocx
    //
    ////////////////////////////////////////////////////////////////////////////////////////
    public static final CachedZipFile isDocx(RoBinary binary, DocumentSession session) {
        // Returns the opened archive only when its _rels/.rels holds a Relationship whose Type
        // attribute is the officeDocument relationship URI, and null otherwise; a mismatch in any
        // of the first four bytes returns null before any archive is created.
        for (int i = 0; 
            binary.getSize() > ZIP_SIG.length && i < ZIP_SIG.length; i++) {
            
            if (binary.get(i) != ZIP_SIG[i]) {
                return null;
            }
        }
        
        InputStream is = null;
        CachedZipFile result = null;
        try {
        	// check officeDocument in _rels/.rels
        	CachedZipFile zipFile = CachedZipFile.create(binary, session);
        	
        	
        	// Both package parts must exist, so an archive lacking either one is rejected without
        	// any parsing.
        	if(!zipFile.hasEntry("_rels/.rels") || !zipFile.hasEntry("[Content_Types].xml")) {
        		return null;
        	}
        	
            is = zipFile.getInputStream("_rels/.rels");
            if(is == null) {
                return null;
            }
            
            // The factory is left non-namespace-aware, so getName below returns the element name
            // exactly as written in the file.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(is, "UTF-8");
            
            // Scans every event to the end of the document; the break below leaves only the
            // attribute loop, so later Relationship elements are still read but cannot unset
            // result.
            while(parser.next() != XmlPullParser.END_DOCUMENT) {
                if(parser.getEventType() == XmlPullParser.START_TAG) {
                    if(parser.getName().equals("Relationship")) {
                        for(int i=0;i<parser.getAttributeCount();i++) {
                            if(parser.getAttributeName(i).equals("Type")) {
                                if(parser.getAttributeValue(i).equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
                                    result = zipFile;
                                    break;
                                }
                            }
                            
                        }
                    }
                }
            }
        	
        } catch (ZipException ze) {
        	// not a zip archive
        } catch (IOException ioe) {
        	// Other I/O and parse failures are printed, and the method returns whatever result
        	// held at that point, which is null unless a match was found before the failure.
        	ioe.printStackTrace();
        } catch (XmlPullParserException xppe) {
        	xppe.printStackTrace();
        } finally {
            // Only the entry stream is closed here; on success the archive itself goes back to the
            // caller.
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
		}
        
        return result;
	}
    
    /**
     * Needs at least RTF_HEADER.length bytes and then an exact match of {\rtf at offset 0, so a
     * file starting {\rtf1\ansi passes while leading whitespace before the brace fails.
     */
    public static boolean isRTF(RoBinary binary) {
        if (binary.getSize() < RTF_HEADER.length) {
            return false;
        }
        
        for (int i=0; i<RTF_HEADER.length; i++) {
            if (binary.get(i) != RTF_HEADER[i]) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Null input yields false, and the size test uses <=, so a binary of exactly eight bytes is
     * rejected even if it matches.
     */
    public static boolean isWord8(RoBinary binary) {
        if (binary == null) {
            return false;
        }

        if (binary.getSize() <= COMPOUND_SIG.length) {
            return false;
        }
                
        for (int i = 0; i < COMPOUND_SIG.length; i++ ) {
            if (binary.get(i) != COMPOUND_SIG[i]) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Works in two stages: the first five bytes must spell <?xml, then the root element must be
     * wordDocument in the WordML 2003 namespace; a byte-order mark or whitespace before <?xml
     * fails the first stage.
     */
    public static final boolean isWordML(RoBinary binary) {
        int i = 0;
        while (i < XML_SIG.length) {
            if (binary.get(i) != XML_SIG[i]) {
                return false;
            }
            i++;
        }
        
        InputStream is = null;
        try {
        	// read as XmlPullParser
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness is needed so that getNamespace returns the resolved URI rather
            // than a prefix.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            is = binary.createInputStream();
            parser.setInput(is, "UTF-8");
            
            // nextTag skips the prolog and whitespace to reach the root element; non-whitespace
            // text before it throws XmlPullParserException, which is caught and yields false.
            parser.nextTag();
            
            if(parser.getEventType() == XmlPullParser.START_TAG) {
                if(parser.getNamespace().equals("http://schemas.microsoft.com/office/word/2003/wordml")) {
                    if(parser.getName().equals("wordDocument")) {
                        return true;
                    }
                }
            }
            
        } catch (XmlPullParserException xppe) {
        	// not a WordML document
        } catch (IOException ioe) {
        	// not a WordML document
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
		}
        return false;
    }
}
