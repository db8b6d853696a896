package com.tf.drawing.filter.record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.IoUtil;
import com.seltatec.io.PartialRoBinary;
import com.seltatec.io.RoBinary;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * A picture record (0xF018-0xF117). Its body is a blip header (one or two 16-byte UIDs, then a
 * tag byte for a bitmap or a 34-byte metafile header for a metafile) followed by the image as
 * stored, which for a metafile is usually deflated.
 */
public class MsofbtBlip extends MAtom {

	public static final int EMF = 0xF01A;
	public static final int WMF = 0xF01B;
	public static final int PICT = 0xF01C;
	public static final int JPEG = 0xF01D;
	public static final int PNG = 0xF01E;
	public static final int DIB = 0xF01F;
	public static final int TIFF = 0xF029;
	public static final int CMYK_JPEG = 0xF02A;

	protected DocumentSession session;

	/** the blip header bytes */
	protected byte[] blipHeader = new byte[0];

	/** the image bytes as stored */
	protected RoBinary msImage;

	public MsofbtBlip(MHeader header, DocumentSession session) {
		super(header);
		this.session = session;
	}

	/**
	 * Builds the blip of a picture of the given TFPictureBoard image type. A metafile is deflated.
	 */
	public static MsofbtBlip create(int tfImageType, RoBinary image, DocumentSession session) {
		int type;
		int instance;
		switch (tfImageType) {
		case 7:
		case 12:
			type = EMF;
			instance = 0x3D4;
			break;
		case 2:
		case 11:
			type = WMF;
			instance = 0x216;
			break;
		case 8:
		case 10:
			type = PICT;
			instance = 0x542;
			break;
		case 1:
			type = JPEG;
			instance = 0x46A;
			break;
		case 6:
		case 3:
			type = DIB;
			instance = 0x7A8;
			break;
		case 9:
			type = TIFF;
			instance = 0x6E4;
			break;
		default:
			type = PNG;
			instance = 0x6E0;
			break;
		}
		MsofbtBlip blip = isMetafileType(type) ? new MsofbtBlipMeta(new MHeader(0, instance, type, 0), session)
				: new MsofbtBlip(new MHeader(0, instance, type, 0), session);
		byte[] bytes = image.getBytes();
		byte[] uid = md5(bytes);
		if (blip.isMetafile()) {
			byte[] packed = deflate(bytes);
			byte[] h = new byte[16 + 34];
			System.arraycopy(uid, 0, h, 0, 16);
			putInt(h, 16, bytes.length);
			// bounds and size in EMU are left 0; the image carries its own
			putInt(h, 16 + 28, packed.length);
			h[16 + 32] = 0;			// deflate
			h[16 + 33] = (byte) 0xFE;	// no filter
			blip.blipHeader = h;
			blip.msImage = RoBinary.createByteArrayBinary(packed);
		} else {
			byte[] h = new byte[17];
			System.arraycopy(uid, 0, h, 0, 16);
			h[16] = (byte) 0xFF;
			blip.blipHeader = h;
			blip.msImage = image;
		}
		blip.setLength(blip.getBlipDataSize());
		return blip;
	}

	static boolean isMetafileType(int type) {
		return type == EMF || type == WMF || type == PICT;
	}

	public boolean isMetafile() {
		return isMetafileType(getRecordType());
	}

	/** byte count of the blip header: the UIDs and the tag or metafile header */
	protected int getBlipHeaderSize() {
		int uids = (getHeader().getInstance() & 1) != 0 ? 32 : 16;
		return uids + (isMetafile() ? 34 : 1);
	}

	/**
	 * Takes the record body.
	 */
	public void importBlipData(RoBinary body) {
		int hs = Math.min(getBlipHeaderSize(), body.getSize());
		blipHeader = body.copyToBytes(0, hs);
		msImage = new PartialRoBinary(body, hs, body.getSize() - hs);
	}

	/** the whole record body */
	public byte[] getBlipData() {
		byte[] img = msImage == null ? new byte[0] : msImage.getBytes();
		byte[] out = new byte[blipHeader.length + img.length];
		System.arraycopy(blipHeader, 0, out, 0, blipHeader.length);
		System.arraycopy(img, 0, out, blipHeader.length, img.length);
		return out;
	}

	public int getBlipDataSize() {
		return blipHeader.length + (msImage == null ? 0 : msImage.getSize());
	}

	public void writeBlipHeader(IByteStorage storage) {
		storage.write(blipHeader);
	}

	/** the image as stored in the record */
	public RoBinary getMsImageData() {
		return msImage;
	}

	/** the first 16-byte UID */
	public byte[] getUID() {
		byte[] uid = new byte[16];
		System.arraycopy(blipHeader, 0, uid, 0, Math.min(16, blipHeader.length));
		return uid;
	}

	/** the image type of TFPictureBoard */
	public int getTFImageType() {
		switch (getRecordType()) {
		case EMF:
			return 7;
		case WMF:
			return 2;
		case PICT:
			return 10;
		case JPEG:
		case CMYK_JPEG:
			return 1;
		case PNG:
			return 4;
		case DIB:
			return 6;
		case TIFF:
			return 9;
		default:
			return -1;
		}
	}

	/**
	 * The image as a picture board takes it: a deflated metafile is inflated.
	 */
	public RoBinary getTFImageData() {
		if (msImage == null)
			return null;
		if (isMetafile() && blipHeader.length >= 2 && blipHeader[blipHeader.length - 2] == 0) {
			try {
				InputStream in = new InflaterInputStream(msImage.createInputStream());
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					IoUtil.copy(in, out);
				} finally {
					in.close();
				}
				return RoBinary.createByteArrayBinary(out.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return msImage;
	}

	@Override
	public Object clone() {
		MsofbtBlip b = (MsofbtBlip) super.clone();
		b.blipHeader = blipHeader.clone();
		return b;
	}

	static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			return new byte[16];
		}
	}

	static byte[] deflate(byte[] data) {
		Deflater d = new Deflater();
		d.setInput(data);
		d.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) {
			int n = d.deflate(buf);
			out.write(buf, 0, n);
		}
		d.end();
		return out.toByteArray();
	}

	static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}
}
