/*
 * Reads one hyperlink record, builds a CVHyperlink from its cell range and option flags, and adds
 * it to the current sheet's hyperlink manager. Flags that the link reports decide which optional
 * parts follow: description, target frame, then either a UNC path or a link, and then a text mark.
 * A link whose first byte is 0xE0 is read as a URL, and any other link is read as a file path made
 * of a short name and an optional extended name. Any exception while reading these parts skips the
 * rest, and the link is then not added to the sheet.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.common.i18n.TFCharset;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVRange;

public class HlinkRecord extends Record {
    private CVHyperlink link;

    public HlinkRecord(final CVXlsLoader loader) {
        super(loader);
    }
    
    /**
     * Returns the position of the first NUL character, or -1 for a null or NUL-free string.
     */
    private int getIndexOfInvalidChar(String url){
    	if(url != null){
	    	for(int i = 0; i < url.length(); i++){
	    		char ch = url.charAt(i);
	    		if(ch == 0x0000)
	    			return i;
	    	}
    	}
    	return -1;
    }
    
    public CVHyperlink getHyperlink() {
        return link;
    }
    
	public void parse() {
		CVXlsLoader reader = getReader();
		
		int ref1 = reader.readShort();
		int ref2 = reader.readShort();
		int col1 = reader.readShort();
		int col2 = reader.readShort();
		// The range is built from the first row, first column, last row and last column, in that
		// order.
		CVRange range = new CVRange(ref1, col1, ref2, col2);
		
		reader.skip(20);
		
		int optionsFlags = reader.readInt();
		link = new CVHyperlink(range, optionsFlags);
		
		try {
			if(link.isExistDescription()) {
				int cch = reader.readInt();
				// The character count is doubled before the string is read.
				String texts = reader.readString(cch*2);
				link.setDescription(texts.trim());
			}
			
			if(link.isExistTargetFrame()){
				int cch = reader.readInt();
				String texts = reader.readString(cch*2);
				link.setTargetFrame(texts);
			}
			
	        // A UNC path and a link are exclusive, and a UNC path is checked first.
	        if (link.isExistUNCPath()) {
	            int cch = reader.readInt();
	            String texts = reader.readString(cch*2);
	            link.setUNCPath(texts.trim());
	            
	        } else if (link.isExistLink()) {
	        	boolean isURLNotLocal = reader.readByte() == 0xE0;
	        	link.setURLNotLocal(isURLNotLocal);
	            
	            if (isURLNotLocal) {
	            	reader.skip(15);
	                int cch = reader.readInt();
	                String urlText = reader.readString(cch).trim();
	                
	                // cut the URL at the first NUL character
	            	int invalidIndex = getIndexOfInvalidChar(urlText);
	                if(invalidIndex > -1)
	                	urlText = urlText.substring(0, invalidIndex);
	                
	                link.setURL(urlText);
	            } else { // File
	            	reader.skip(15);
	                int upLevelCount = reader.readShort();
	                int cch = reader.readInt();
	                // The short name is decoded with the application's charset rather than as a
	                // doubled count.
	                String shortName = reader.readString(cch, TFCharset.getApplicationJavaCharsetName()).trim();
	                
	                reader.skip(24);
	                int cchExtendFileName = reader.readInt();
	                link.setShortFilePath(upLevelCount, shortName);
	                // An extended length of 0 means that no extended file name follows, so only
	                // the short path is kept.
	                if(cchExtendFileName != 0) {
	                	cch = reader.readInt();
	                	reader.skip(2);
	                	String fileName = reader.readString(cch);
	                	link.setExtendFilePath(fileName.trim());
	                }
	            }
	        }
	        
	        if (link.isExistTextMark()) {
	        	int cch = reader.readInt();
	            String texts = reader.readString(cch*2);
	            link.setTextMark(texts.trim());
	        }
	    		
			// add link to sheet HyperlinkMgr
			reader.getSheet().getHyperlinkMgr().add(link);
			
		} catch(Exception e) {
		}
	}
}
