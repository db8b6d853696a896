package com.tf.drawing.filter.record;

import com.seltatec.io.DocumentSession;
import com.tf.drawing.filter.MHeader;

/**
 * A metafile picture record (EMF, WMF or PICT), whose blip header ends with the 34-byte metafile
 * header.
 */
public class MsofbtBlipMeta extends MsofbtBlip {

	public MsofbtBlipMeta(MHeader header, DocumentSession session) {
		super(header, session);
	}

	/** the size of the uncompressed metafile */
	public int getUncompressedSize() {
		int off = blipHeader.length - 34;
		return off < 0 ? 0 : (blipHeader[off] & 0xFF) | ((blipHeader[off + 1] & 0xFF) << 8)
				| ((blipHeader[off + 2] & 0xFF) << 16) | ((blipHeader[off + 3] & 0xFF) << 24);
	}
}
