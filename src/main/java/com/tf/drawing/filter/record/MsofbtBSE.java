package com.tf.drawing.filter.record;

import com.seltatec.io.RoBinary;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * A blip store entry (0xF007): the blip types for Windows and Mac, the UID, the size of the blip
 * record, its reference count and offset in the delay stream, and the blip itself when it is
 * stored inline.
 */
public class MsofbtBSE extends MAtom {

	public int btWin32;
	public int btMacOS;
	public byte[] rgbUid = new byte[16];
	public short tag;
	public long size;
	public long cRef;
	public long foDelay;
	public int usage;
	public int cbName;
	public int unused2;
	public int unused3;

	private MsofbtBlip blip;

	public MsofbtBSE(MHeader header) {
		super(header);
	}

	public MsofbtBlip getBlipData() {
		return blip;
	}

	public void setBlipData(MsofbtBlip blip) {
		this.blip = blip;
	}

	/** the picture of the blip, or null if the blip is not loaded */
	public RoBinary getTFImageData() {
		return blip == null ? null : blip.getTFImageData();
	}

	@Override
	public Object clone() {
		MsofbtBSE b = (MsofbtBSE) super.clone();
		b.rgbUid = rgbUid.clone();
		if (blip != null)
			b.blip = (MsofbtBlip) blip.clone();
		return b;
	}
}
