/*
 * Identifies an image format from the leading bytes of a binary by running signature tests in a
 * fixed order and returning an integer type code, or -1 when nothing matches. Each private test
 * first checks the size, so it never reads past the data's end, and then compares bytes at fixed
 * offsets. Gzip input is decompressed only as far as its first 50 bytes, and that prefix is tested
 * again for the EMF and WMF signatures.
 */
package com.tf.common.imageutil.util;

import com.tf.base.Debug;
import com.tf.common.imageutil.IImageFormat;
import com.tf.common.util.TFCommonUtil;
import com.seltatec.io.IoUtil;
import com.seltatec.io.RoBinary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * data를 읽어 Image의 타입을 검시한다.
 */
public class TFImageFormatManager implements IImageFormat {
	
	/**
	 * GIF header. 
	 */
	public final static byte[] GIF_89A = {(byte)'F', (byte)'8', (byte)'9', (byte)'a'};
	
	/**
	 * compressed stream을 decompress한다. 
	 * decompressedSize가 -1이면 전체를, 아니면 앞부분 decompressedSize 바이트만 얻는다.
	 */
	public static RoBinary decompressData(RoBinary bin, int decompressedSize) throws IOException{
		InputStream is = bin.createInputStream();
		GZIPInputStream gzipis = null;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int count = -1;
		
		try {
		// The GZIPInputStream constructor reads the gzip header, so input that is not gzip fails
		// here and gzipis stays null.
		gzipis = new GZIPInputStream(is);
		// A size of -1 means read to the end of the stream; any other value is passed on as a byte
		// limit.
		if(decompressedSize == -1) {
			while((count = gzipis.read(data)) != -1) {
				bos.write(data, 0, count);
			}
		} else {
			IoUtil.copyPartial(gzipis, bos, decompressedSize);
		}
		} finally {
			// Closing the gzip stream also closes the stream it wraps; the raw stream is closed
			// directly only when the constructor failed.
			if (gzipis != null) {
				gzipis.close();
			} else {
				is.close();
			}
		}
		
		bos.close();
		
		return RoBinary.createByteArrayBinary(bos.toByteArray());
	}
	
	/**
	 * data를 읽어 타입을 얻어낸다. 
	 */
	static public int getImageFormatType(RoBinary bin) {
		// Stays -1 when no test matches, and also for gzip data that fails to decompress or whose
		// prefix is neither EMF nor WMF.
		int type = -1;

		// The first matching test decides the type, so the order matters for data that could pass
		// two tests.
		if (TFImageFormatManager.isJPEG(bin)) {
			type = 1; // JPEG
		} else if (isGIF(bin)) {
			type = 0; // GIF
		} else if (isBMP(bin)) {
			type = 3; // BMP
		} else if (isPNG(bin)) {
			type = 4; // PNG
		} else if (TFImageFormatManager.isWMF(bin)) {
			type = 2; // WMF
		} else if (TFImageFormatManager.isEMF(bin)) {
			type = 7; // EMF
		} else if (TFImageFormatManager.isTIFF(bin)) {
			type = 9; // TIFF
		} else if (isPICT(bin)) {
			type = 8; // PICT
		} else if (TFCommonUtil.isGZIP(bin)) {
			
			try {
				// 50 bytes is enough for isEMF, which needs at least 44.
				RoBinary decompressed = decompressData(bin, 50);
				if (TFImageFormatManager.isEMF(decompressed)) {
					type = 12; // gzip EMF
				} else if (TFImageFormatManager.isWMF(decompressed)) {
					type = 11; // gzip WMF
				}
			} catch (IOException e) {
				// A decompression failure leaves the type at -1; the stack trace is printed only
				// in debug mode.
				if (Debug.isDebug())
					e.printStackTrace();
			}
		}
		
		return type;
	}

	/** BMP 파일인가를 검사 */
	private static boolean isBMP(RoBinary bin) {
		if (bin.getSize() < 2)
			return false;

		// check signature
		if (((int) bin.get(0) & 0xFF) == 0x42
				&& ((int) bin.get(1) & 0xFF) == 0x4D) {
			return true;
		}

		return false;
	}

	/** EMF 파일인가를 검시한다. */
	private static boolean isEMF(RoBinary bin) {
		// Needs 44 bytes because it compares the first four bytes and then bytes 40 to 43.
		if (bin.getSize() < 44)
			return false;

		// check signature
		if (((int) bin.get(0) & 0xFF) != 0x01
				|| ((int) bin.get(1) & 0xFF) != 0x00
				|| ((int) bin.get(2) & 0xFF) != 0x00
				|| ((int) bin.get(3) & 0xFF) != 0x00)
			return false;
		if (!(((int) bin.get(40) & 0xFF) == 0x20
				&& ((int) bin.get(41) & 0xFF) == 0x45
				&& ((int) bin.get(42) & 0xFF) == 0x4D && ((int) bin.get(43) & 0xFF) == 0x46))
			return false;

		return true;
	}

	/** GIF 파일인가를 검시한다. */
	private static boolean isGIF(RoBinary bin) {
		if (bin.getSize() < 3)
			return false;

		// check signature - 47 49 46
		if (((int) bin.get(0) & 0xFF) == 0x47
				&& ((int) bin.get(1) & 0xFF) == 0x49
				&& ((int) bin.get(2) & 0xFF) == 0x46) {
			return true;
		}

		return false;
	}

	/** JPEG 파일인가를 검시한다. */
	private static boolean isJPEG(RoBinary bin) {
		// Requires ten bytes even though only the first two are compared.
		if (bin.getSize() < 10)
			return false;

		// check signature
		if (((int) bin.get(0) & 0xFF) == 0xFF
				&& ((int) bin.get(1) & 0xFF) == 0xD8) {
			return true;
		}

		return false;
	}

	/** PICT 인가를 검시한다. */
	private static boolean isPICT(RoBinary bin) {
		// 512 바이트 헤더 뒤의 version opcode로 version 1과 version 2를 구분해 검사한다.
		if (bin.getSize() < 512 + 12) {
			return false;
		}

		byte a = bin.get(512 + 10);
		byte b = bin.get(512 + 11);

		// Version 2 also needs two more bytes, read high byte first, to equal 767.
		if (a == 0x11 && b == 0x01) {
			// version 1
			return true;
		} else if (a == 0x00 && b == 0x11 && bin.getSize() >= 512 + 14) {
			// version 2
			short c = (short) (((bin.get(512 + 12) & 0xFF) << 8) + (bin
					.get(512 + 13) & 0xFF << 0));
			if (c == 767) {
				return true;
			}
		}

		return false;
	}

	/** PNG 파일인가를 검시한다. */
	private static boolean isPNG(RoBinary bin) {
		// All eight bytes must match; the comparison is split into two groups of four.
		if (bin.getSize() < 8)
			return false;

		// check signature
		if (((int) bin.get(0) & 0xFF) != 0x89
				|| ((int) bin.get(1) & 0xFF) != 0x50
				|| ((int) bin.get(2) & 0xFF) != 0x4E
				|| ((int) bin.get(3) & 0xFF) != 0x47)
			return false;
		if (((int) bin.get(4) & 0xFF) != 0x0d
				|| ((int) bin.get(5) & 0xFF) != 0x0a
				|| ((int) bin.get(6) & 0xFF) != 0x1a
				|| ((int) bin.get(7) & 0xFF) != 0x0a)
			return false;

		return true;
	}

	/** TIFF 파일인가를 검시한다. */
	private static boolean isTIFF(RoBinary bin) {
		if (bin.getSize() < 8)
			return false;

		// The first two bytes choose the byte order used to read the identifier and the offset
		// that follow.
		short alingMode = (short) ((bin.get(0) << 8) + (short) (bin.get(1) << 0));

		if (alingMode == 0x4D4D || alingMode == 0x4949) {
			
			boolean intelmode = (alingMode == 0x4949);
			short tiffId = 0;
			int startOffset = 0;

			// For 0x4949 the fields are read low byte first, and for 0x4D4D high byte first. For
			// example, bytes 2A 00 at offsets 2 and 3 give tiffId 0x002A in the first case.
			if (intelmode) {
				tiffId = (short) (((bin.get(3) & 0xFF) << 8) + (short) ((bin
						.get(2) & 0xFF) << 0));
				startOffset = ((bin.get(4) & 0xFF) << 0) + ((bin.get(5) & 0xFF) << 8) + ((bin.get(6) & 0xFF) << 16)
						+ ((bin.get(7) & 0xFF) << 24);
			} else {
				tiffId = (short) (((bin.get(2) & 0xFF) << 8) + (short) ((bin
						.get(3) & 0xFF) << 0));
				startOffset = ((bin.get(4) & 0xFF) << 24) + ((bin.get(5) & 0xFF) << 16) + ((bin.get(6) & 0xFF) << 8)
						+ ((bin.get(7) & 0xFF) << 0);
			}

			// Accepted only when the identifier is 0x002A and the offset is at least 8, which is
			// past the eight bytes read here. An offset with its top bit set is negative and
			// fails.
			if (tiffId == 0x002A && startOffset >= 0x00000008) {
				return true;
			}
		}
		
		return false;
	}

	/** WMF 파일인가를 검시한다. */
	private static boolean isWMF(RoBinary bin) {
		// Two four-byte signatures are accepted, and either one alone returns true.
		if (bin.getSize() < 4)
			return false;

		// check signature
		// placeable Win .wmf
		if (((int) bin.get(0) & 0xFF) == 0xD7
				&& ((int) bin.get(1) & 0xFF) == 0xCD
				&& ((int) bin.get(2) & 0xFF) == 0xC6
				&& ((int) bin.get(3) & 0xFF) == 0x9A) {
			return true;
		} else if (((int) bin.get(0) & 0xFF) == 0x01
				&& ((int) bin.get(1) & 0xFF) == 0x00
				&& ((int) bin.get(2) & 0xFF) == 0x09
				&& ((int) bin.get(3) & 0xFF) == 0x00) {
			return true;
		}

		return false;
	}
}
