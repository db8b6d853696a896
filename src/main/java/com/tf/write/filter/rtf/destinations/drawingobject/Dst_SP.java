package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.drawing.ShapeProperty;

/**
 * A class read shape proeprty name-value pair.
 */
public class Dst_SP extends Destination {
	private ImportShapeCapsule shapeCapsule;

	private IShapeDst shapeDst;
	
	/**
	 * SHAPE PROPERTY OBJECT
	 */
	private ShapeProperty property;
	
	/**
	 * SHAPE PROPERTY NAME
	 */
	private String name;
	
	/**
	 * Constructor.
	 * @param reader RTFReader
	 */
	public Dst_SP(RTFReader reader, IShapeDst shapeDst) {
		super(reader);
		this.shapeDst = shapeDst;
		// Cached once, so every name/value pair under this destination writes into the same
		// capsule.
		this.shapeCapsule = shapeDst.getShapeCapsule();
	}
	
	public void open(){
	}
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord)
	 */
	public boolean handleControlWord(ControlWord controlword){
		switch(controlword.getKey()) {
			case 1119:{ // shape properties name
				// The name destination writes both the name and the looked-up property back into
				// this object.
				Dst_SN dstSN = new Dst_SN(getReader(), this);
				
				getReader().changeDestination(dstSN);
				
				return true;
			}

			case 1152: { // shape properties value
				// Dst_SV copies the name and property when it is constructed, so the name group
				// must be read before the value group. A value read first sees a null property.
				Dst_SV dstSV = new Dst_SV(getReader(), this);
				
				getReader().changeDestination(dstSV);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleControlWord(ControlWord, int)
	 */
	public boolean handleControlWord(ControlWord controlword, int value){
		// Control words with a parameter are never consumed here.
		return false;
	}

	/**
	 * @see com.tf.write.filter.rtf.RTFEventListener#handleText(String)
	 */	
	public void handleText(String data){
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
	
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param property The property to set.
	 */
	public void setProperty(ShapeProperty property) {
		this.property = property;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the property.
	 */
	public ShapeProperty getProperty() {
		return property;
	}

	/**
	 * @return Returns the shapeCapsule.
	 */
	public ImportShapeCapsule getShapeCapsule() {
		return shapeCapsule;
	}


	/**
	 * @return Returns the shapeDst.
	 */
	public IShapeDst getShapeDst() {
		return shapeDst;
	}
}
