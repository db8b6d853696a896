/*
 * Maps metafile record function numbers to readable names, for messages about records that are not
 * replayed. The table is filled once by the static initializer and only read afterwards. Numbers
 * not in the table come back as hex text.
 */
package com.tf.common.imageutil.mf.wmr;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the Windows metafile record functions, for messages about records that are skipped.
 */
public final class WMRDebugHash {

	/**
	 * Keyed by the low 16 bits of a function number; getNameByType masks its argument the same way
	 * before each lookup.
	 */
	private static final Map<Integer, String> NAMES = new HashMap<Integer, String>();

	static {
		put(0x0028, "META_SETRELABS");
		put(0x0035, "META_REALIZEPALETTE");
		put(0x0037, "META_SETPALENTRIES");
		put(0x004F, "META_STARTPAGE");
		put(0x0050, "META_ENDPAGE");
		put(0x0052, "META_ABORTDOC");
		put(0x005E, "META_ENDDOC");
		put(0x0105, "META_SETSTRETCHBLTMODE");
		put(0x012A, "META_INVERTREGION");
		put(0x012B, "META_PAINTREGION");
		put(0x012C, "META_SELECTCLIPREGION");
		put(0x0139, "META_RESIZEPALETTE");
		put(0x014C, "META_RESETDC");
		put(0x014D, "META_STARTDOC");
		put(0x0231, "META_SETMAPPERFLAGS");
		put(0x0234, "META_SELECTPALETTE");
		put(0x0419, "META_FLOODFILL");
		put(0x0429, "META_FRAMEREGION");
		put(0x0436, "META_ANIMATEPALETTE");
		put(0x0548, "META_EXTFLOODFILL");
		put(0x0626, "META_ESCAPE");
		put(0x062F, "META_DRAWTEXT");
		put(0x06FF, "META_CREATEBITMAPINDIRECT");
		put(0x0922, "META_BITBLT");
		put(0x0D33, "META_SETDIBTODEV");
	}

	private static void put(int type, String name) {
		NAMES.put(Integer.valueOf(type), name);
	}

	private WMRDebugHash() {
	}

	/** @return the name of the function, or its number in hex */
	public static String getNameByType(int type) {
		// Only the low 16 bits are used, so 0x10028 finds META_SETRELABS. An unknown number falls
		// back to lowercase hex with no padding, so 0x0ABC gives "0xabc".
		String name = NAMES.get(Integer.valueOf(type & 0xFFFF));
		return name != null ? name : "0x" + Integer.toHexString(type & 0xFFFF);
	}
}
