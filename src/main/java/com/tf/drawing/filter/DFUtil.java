package com.tf.drawing.filter;

import java.io.IOException;
import java.io.Writer;

import com.tf.drawing.filter.record.MsofbtArcRule;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtCalloutRule;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.seltatec.io.DocumentSession;

/**
 * Little-endian helpers over unsigned byte arrays (one byte per int) and character writers (one
 * byte per char), and a factory of empty Office Drawing records.
 */
public class DFUtil {

	private DFUtil() {
	}

	/** @param b0 the low byte, @param b1 the high byte */
	public static short readSInt2(int b0, int b1) {
		return (short) ((b0 & 0xFF) | ((b1 & 0xFF) << 8));
	}

	public static short readSInt2(int[] data, int offset) {
		return readSInt2(data[offset], data[offset + 1]);
	}

	public static short readSInt2(MAtom atom, int offset) {
		return readSInt2(atom.m_data, offset);
	}

	public static int readUInt2(int[] data, int offset) {
		return readSInt2(data, offset) & 0xFFFF;
	}

	public static int readSInt4(int[] data, int offset) {
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)
				| ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
	}

	public static int readSInt4(MAtom atom, int offset) {
		return readSInt4(atom.m_data, offset);
	}

	public static long readUInt4(int[] data, int offset) {
		return readSInt4(data, offset) & 0xFFFFFFFFL;
	}

	public static void writeSInt2(Writer out, int v) {
		try {
			out.write(v & 0xFF);
			out.write((v >> 8) & 0xFF);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void writeSInt4(Writer out, int v) {
		writeSInt2(out, v);
		writeSInt2(out, v >> 16);
	}

	public static void writeUInt4(Writer out, long v) {
		writeSInt4(out, (int) v);
	}

	/**
	 * Sets the length of the container and of every container inside it from their children.
	 * @return the new length
	 */
	public static long recordLength(MContainer container) {
		return container.calcLength();
	}

	/**
	 * Maps a blip type of the BSE record (msoblip*) to the image type of TFPictureBoard.
	 */
	public static int getTFImageType(int msBlipType) {
		switch (msBlipType) {
		case 2:		// EMF
			return 7;
		case 3:		// WMF
			return 2;
		case 4:		// PICT
			return 10;
		case 5:		// JPEG
		case 0x12:	// CMYK JPEG
			return 1;
		case 6:		// PNG
			return 4;
		case 7:		// DIB
			return 6;
		case 0x11:	// TIFF
			return 9;
		default:
			return -1;
		}
	}

	/**
	 * Maps an image type of TFPictureBoard to the blip type of the BSE record.
	 */
	public static int getMSBlipType(int tfImageType) {
		switch (tfImageType) {
		case 7:
		case 12:
			return 2;
		case 2:
		case 11:
			return 3;
		case 8:
		case 10:
			return 4;
		case 1:
			return 5;
		case 4:
		case 0:		// GIF is stored as PNG
			return 6;
		case 6:
		case 3:
			return 7;
		case 9:
			return 0x11;
		default:
			return 6;
		}
	}

	/**
	 * Creates an empty record of the given type with the header version that type takes.
	 */
	public static MRecord createRecord(int type, DocumentSession session) {
		switch (type) {
		case 61446:
			return new MsofbtDgg(new MHeader(0, 0, type, 16));
		case 61447:
			return new MsofbtBSE(new MHeader(2, 0, type, 36));
		case 61448:
			return new MsofbtDg(new MHeader(0, 0, type, 8));
		case 61449: {
			MsofbtSpgr spgr = new MsofbtSpgr(new MHeader(1, 0, type, 16));
			spgr.m_anchor = new byte[16];
			return spgr;
		}
		case 61450:
			return new MsofbtSp(new MHeader(2, 0, type, 8));
		case 61451:
			return new MsofbtOPT(new MHeader(3, 0, type, 0), session);
		case 61730:
			return new MsofbtExOPT(new MHeader(3, 0, type, 0), session);
		case 61455: {
			MsofbtChildAnchor anchor = new MsofbtChildAnchor(new MHeader(0, 0, type, 16));
			anchor.m_anchor = new byte[16];
			return anchor;
		}
		case 61456: {
			MsofbtClientAnchor anchor = new MsofbtClientAnchor(new MHeader(0, 0, type, 8));
			anchor.m_anchor = new byte[8];
			return anchor;
		}
		case 61458:
			return new MsofbtConnectorRule(new MHeader(1, 0, type, 24));
		case 61460:
			return new MsofbtArcRule(new MHeader(0, 0, type, 8));
		case 61463:
			return new MsofbtCalloutRule(new MHeader(0, 0, type, 8));
		case 61726:
			return new MsofbtSplitMenuColors(new MHeader(0, 4, type, 16));
		default:
			if (type >= 61440 && type <= 61445)
				return new MContainer(new MHeader(0x0F, 0, type, 0));
			return new MAtom(new MHeader(0, 0, type, 0));
		}
	}
}
