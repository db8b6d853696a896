/*
 * Stores the text of a shape-property name group on the parent Dst_SP, both as the raw name and as
 * the ShapeProperty looked up in ShapePropertyTable. Dst_SV copies both values in its constructor,
 * so this name group must close before the value group opens. Control words are declined and the
 * group hooks do nothing.
 */
package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.drawing.ShapePropertyTable;

/**
 * A class read shape proeprty name.
 */
public class Dst_SN extends Destination {

	private Dst_SP dst_sp;
	
	/**
	 * Constructor.
	 * @param reader RTFReader
	 */
	public Dst_SN(RTFReader reader, Dst_SP dst_sp){
		super(reader);
		this.dst_sp = dst_sp;
	}
	
	public void open(){
	}
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord)
	 */
	public boolean handleControlWord(ControlWord controlword){
		return false;
	}
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord, int)
	 */
	public boolean handleControlWord(ControlWord controlword, int value){
		return false;
	}	
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleText(String)
	 */
	public void handleText(String name){
		// Each call overwrites the name and property, so only the last text chunk is kept; Dst_SV
		// treats a null property as an undefined name.
		this.dst_sp.setName(name);
		this.dst_sp.setProperty(ShapePropertyTable.getShapeProperty(name));
	}
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleUnicode(int)
	 */
	public void handleUnicode(int no){
	}
	
	public void endgroup(){
		
	}
	
	public void begingroup(){
		
	}
	
	public void close(){

	}
}
