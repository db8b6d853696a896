/*
 * Collects the latent-styles settings. The constructor creates a W_latentStyles and attaches it to
 * the document's styles at once, so the two numeric control words handled later write straight
 * into the already attached object.
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_latentStyles;

public class Dst_LATENTSTYLES extends Destination{

	W_latentStyles latentStyles = null;
	
	public Dst_LATENTSTYLES(RTFReader rdr){
		super(rdr);
		
		latentStyles =  new W_latentStyles();
		rdr.getWordDocument().get_styles().set_latentStyles(latentStyles);
	}
	
	public void begingroup() {
		
	}

	public void close() {
		
	}

	public void endgroup() {
		
	}

	public boolean handleControlWord(ControlWord word) {
		
		return false;
	}

	public boolean handleControlWord(ControlWord word, int value) {
		
		boolean ret = false;
		boolean b = false;
		switch(word.getKey()){
			
			case 10002 :
				// Any nonzero value, e.g. 1 or -1, sets the locked state to true; only 0 sets it
				// to false.
				b = value == 0 ? false : true;
				latentStyles.set_defLockedState(b);
				ret = true;
				break;
			case 10001 :
				latentStyles.set_latentStyleCount(value);
				ret = true;
				break;
		}
		
		return ret;
	}

	public void handleText(String text) {
		
	}

	public void open() {
		
	}
}
