/*
 * Base for RTF destinations: it counts group depth, calls open when the outermost group begins and
 * close when it ends, and calls the subclass's begingroup and endgroup around them. A stack holds
 * one Unicode fallback count (uc) per open group, with 1 when the stack is empty. Text is
 * collected in a buffer. After a Unicode escape, a flag makes the next bytes drop their fallback
 * characters before they are decoded with the reader's charset.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.RtfConstants;
import com.tf.write.filter.rtf.util.CPGUtility;

import java.util.Arrays;
import java.util.Stack;

abstract public class Destination implements RtfConstants{
	
	private int level = 0;
	
	private RTFReader reader = null;
	private StringBuffer _CharBuffer = new StringBuffer();
	
	private boolean needSkipData = false;
	/**
	 * Holds Integer uc counts, one for each open group level.
	 */
	private Stack ucStack = new Stack();
	
	private boolean unicodeOccurred = false;	
	
	public Destination(RTFReader reader){ 
		// A null reader is rejected at once, so getReader never returns null.
		if(reader !=null) this.reader = reader;
		else throw new IllegalArgumentException();		
	} 
	
	abstract public void begingroup();
	abstract public void close();	 
	abstract public void endgroup();
	abstract public boolean handleControlWord(ControlWord lexeme);
	abstract public boolean handleControlWord(ControlWord lexeme, int parameter);
	abstract public void handleText(String str);  	 	
	abstract public void open();
	
	public final void __begingroup(){	
		// open runs before begingroup only when entering the outermost group.
		if(level == 0) open();
		
		begingroup();
		
		level++;
		
		// The new level inherits the current uc; e.g. from an empty stack the first group leaves
		// level 1 and stack [1].
		if(ucStack.size() < level) pushUC(currentUC()); 
	}
	public final void __endgroup(){	
		level--;
		
		// close runs before endgroup when the outermost group ends.
		if(level == 0) close();
		
		endgroup();
		
		if((level >= 0) && (ucStack.size() > level)) popUC(); 
	}
	
	public final void appendText(String str){
		_CharBuffer.append(str);
	}

	public void changeUC(int uc){
		// Replaces the top count rather than pushing, so the new uc lasts only until the current
		// group ends.
		if(!ucStack.empty())  popUC();
		
		pushUC(uc);
	}
	
	public int currentUC(){	
		return ucStack.empty() ? 1 : ((Integer)(ucStack.peek())).intValue();
	}
	
	public final void deleteText(){
		_CharBuffer = new StringBuffer();
	}
	

	public final RTFReader getReader(){
		return reader;
	}
	
	public final String getText(){
		return _CharBuffer.toString();
	}	
	
	public void handleBytes(byte[] bytes){
		// The count comes from the reader's current destination, and Math.min keeps short arrays
		// safe; e.g. uc 1 with 3 bytes keeps the last 2.
		if(isUnicodeOccurred()){
			// After a Unicode escape, its fallback bytes (uc count) are dropped once and the flag is
			// cleared.
			bytes = Arrays.copyOfRange(bytes, Math.min(getReader().currentDestination().currentUC(), bytes.length), bytes.length);
			setUnicodeOccurred(false);
		}
		appendText(CPGUtility.bytesToUnicode(bytes, getReader().getCharset()));
	}
	
	public void handleUnicode(int unicode){
		// The cast keeps only the low 16 bits of the value.
		appendText(Character.toString((char)unicode));
	}
	
	public boolean isUnicodeOccurred(){
		return unicodeOccurred;
	}
	
	public boolean needSkipData(){
		return needSkipData;
	}
	
	public int popUC(){
		return !ucStack.empty() ? ((Integer)ucStack.pop()).intValue() : 1;	
	}	

	public void pushUC(int uc){
		ucStack.push(new Integer(uc));
	}	
	
	public void setNeedSkipData(boolean needSkipData){
		this.needSkipData = needSkipData;
	}
	
	public void setUnicodeOccurred(boolean unicodeOccurred){
		this.unicodeOccurred = unicodeOccurred;
	}
}
