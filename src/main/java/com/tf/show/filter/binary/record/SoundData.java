/*
 * Wraps sound bytes in the public data array, which getSoundData returns as the same array
 * reference.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class SoundData extends MAtom {

	public byte[] data;
	
	public SoundData(MHeader header){
		super(header);
	}
	
	public byte[] getSoundData(){
		return data;
	}
}
