/*
 * Reads a picture header from the document's data Struct and builds the inline shape it describes.
 * setData reads a 68-byte fixed header. For modes 102 and 94 it then reads a length-prefixed link
 * name, and after that it calls createShape. createShape hands InLinePictureMgr the offsets and
 * lengths of the data that follows, derived from _lcb, _cbHeader and _cLinkSrc. The result is kept
 * for getShape. uncompressPICXOpCode applies one property modifier to the border fields and
 * reports the size of its operand.
 */
package com.tf.write.filter.doc.structure;

import com.tf.drawing.IShape;
import com.tf.write.filter.Debug;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.drawing.InLinePictureMgr;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.xmlmodel.Struct;

public class PICF {
	/**
	 * Total byte length of the picture record; when it is 0 or negative, setData reads nothing
	 * more.
	 */
	private int _lcb;
	/**
	 * Header size in bytes; the bytes from here to _lcb are the extra data that follows the
	 * header.
	 */
	private int _cbHeader;

	private short _mfp_mm;
	private short _mfp_xExt;
	private short _mfp_yExt;
	private short _mfp_hMF;
	private byte[ ] _bm = new byte[14];

	private short  _dxaGoal;

	private short _dyaGoal;

	private int _mx;
	private int _my;

	private short _dxaCropLeft;
	private short _dyaCropTop;
	private short _dxaCropRight;
	private short _dyaCropBottom;
	private byte _brcl;
	private byte _fFrameEmpty;
	private byte _fBitmap;
	private byte _fDrawHatch;
	private byte _fError;
	private short _bpp;
	private BRC _brcTop = new BRC();
	private BRC _brcLeft = new BRC();
	private BRC _brcBottom = new BRC();
	private BRC _brcRight = new BRC();
	private short _dxaOrigin;
	private short _dyaOrigin;
	private short _cProps;
	/**
	 * Length of the link name, set only for modes 102 and 94; otherwise it keeps its default of 0
	 * or an earlier value.
	 */
	private int _cLinkSrc;



	private String _linkSrc = null;
	/**
	 * Set by setData when _lcb is positive; it stays null for unhandled _mfp_mm values.
	 */
	private V_shape2 shape = null;




	/**
	 * Chooses how to build the shape by _mfp_mm, where offset is the start of this record. Modes 4
	 * and 8 pass the container offset just past the header. Mode 94 lets the manager work from
	 * this object alone. Mode 100 reads the container after the header, and mode 102 reads it
	 * after the header and the link name, then attaches the linked picture data. Each built shape
	 * is wrapped with its ID as a string.
	 */
	private V_shape2 createShape(InLinePictureMgr inlinePictureMgr, int dataPos, int offset) {

		V_shape2 vShape;
		IShape shape;

		switch(_mfp_mm) {
			case 4 :
			case 8 :

				inlinePictureMgr.createShape(getSpContainerOffset(offset), getExtraLength(), this);
				shape = inlinePictureMgr.getShape();

				vShape = new V_shape2(shape, Long.toString(shape.getShapeID()), true);
				break;


			case 94 :

				inlinePictureMgr.createShape2(this);
				shape = inlinePictureMgr.getShape();

				vShape = new V_shape2(shape, Long.toString(shape.getShapeID()), true);
				break;


			case 100 :


				inlinePictureMgr.readSpContainer(getExtraLength(), getSpContainerOffset(offset), this);
				shape = inlinePictureMgr.getShape();
				vShape = new V_shape2(shape, Long.toString(shape.getShapeID()), true);
				break;


			case 102 :


					inlinePictureMgr.readSpContainer(getExtraLengthLinkedPicture(), getSpContainerOffsetLinkedPicture(offset), this);

					inlinePictureMgr.setLinkedBlipData(this);

					shape = inlinePictureMgr.getShape();
					vShape = new V_shape2(shape, Long.toString(shape.getShapeID()), true);
					break;


			default  :

				if(JDebug.DEBUG) {
					JDebug.ASSERT(false, "확인 요망....................mfp_mm: " + _mfp_mm);
				}

				vShape = null;
				shape = null;
				break;
		}

		if(JDebug.DEBUG) {
			if(shape != null) {
				JDebug.NOTIFY(" in line Shape   id : " + shape.getShapeID() + ", type :" + shape.getShapeType());
			} else {
				JDebug.NOTIFY(" in line Shape   null....... : ");
			}
		}

		return vShape;
	}



	/**
	 * Counts the bytes left after the header, the length byte and the name; for example, _lcb 200,
	 * _cbHeader 68 and _cLinkSrc 9 give 200 - 68 - 10 = 122.
	 */
	private int getExtraLengthLinkedPicture() {

		return ((_lcb - _cbHeader) - (_cLinkSrc + 1));
	}


	/**
	 * With origin 1000 and _cbHeader 68, the container starts at 1068.
	 */
	private int getSpContainerOffset(int origin) {

		return  _cbHeader + origin;
	}


	/**
	 * Skips the header, the link name and its 1-byte length, so 1000 + 68 + 9 + 1 = 1078.
	 */
	private int getSpContainerOffsetLinkedPicture(int origin) {
		return origin + (_cbHeader + _cLinkSrc + 1);
	}


	/**
	 * Prints the header fields; _cLinkSrc and _linkSrc are not included.
	 */
	public void dump() {
		JDebug.dump_println(0, "\n@@Picture Property  정보@@@@@@@@@@@@@@@@@@@@@@@@");
		JDebug.dump_println(1, "lcb() : " + _lcb);
		JDebug.dump_println(1, "cbHeader() : " + _cbHeader);
		JDebug.dump_println(1, "mfp_mm() : " + _mfp_mm);
		JDebug.dump_println(1, "mfp_xExt() : " + _mfp_xExt);
		JDebug.dump_println(1, "mfp_yExt() : " + _mfp_yExt);
		JDebug.dump_println(1, "mfp_hMF() : " + _mfp_hMF);
		JDebug.dump_println(1, "bm() : ");
		for (int i = 0; i < 14; i++) {
			JDebug.dump_print(0, _bm[i] + "  ");
		}
		JDebug.dump_println(1, " ");
		JDebug.dump_println(1, " ");
		JDebug.dump_println(1, "dxaGoal() : " + _dxaGoal);
		JDebug.dump_println(1, "dyaGoal() : " + _dyaGoal);
		JDebug.dump_println(1, "mx() : " + _mx);
		JDebug.dump_println(1, "my() : " + _my);
		JDebug.dump_println(1, "dxaCropLeft() : " + _dxaCropLeft);
		JDebug.dump_println(1, "dyaCropTop() : " + _dyaCropTop);
		JDebug.dump_println(1, "dxaCropRight() : " + _dxaCropRight);
		JDebug.dump_println(1, "dyaCropBottom() : " + _dyaCropBottom);
		JDebug.dump_println(1, "brcl() : " + _brcl);
		JDebug.dump_println(1, "fFrameEmpty() : " + _fFrameEmpty);
		JDebug.dump_println(1, "fBitmap() : " + _fBitmap);
		JDebug.dump_println(1, "fDrawHatch() : " + _fDrawHatch);
		JDebug.dump_println(1, "fError() : " + _fError);
		JDebug.dump_println(1, "bpp() : " + _bpp);
		_brcTop.dump("BRCTop : ");
		_brcLeft.dump("BRCLeft : ");
		_brcBottom.dump("BRCBottom : ");
		_brcRight.dump("BRCRight : ");
		JDebug.dump_println(1, "dxaOrigin() : " + _dxaOrigin);
		JDebug.dump_println(1, "dyaOrigin() : " + _dyaOrigin);
		JDebug.dump_println(1, "cProps() : " + _cProps);

	}

	/**
	 * For example, _lcb 200 and _cbHeader 68 leave 132 bytes after the header.
	 */
	public int getExtraLength() {

		return _lcb - _cbHeader;
	}



	public V_shape2 getShape(){
		return shape;
	}

	public int get_cbHeader() {
		return _cbHeader;
	}

	public short get_dxaGoal() {
		return _dxaGoal;
	}

	public short get_dyaGoal() {
		return _dyaGoal;
	}

	public String get_linkSrc() {
		return _linkSrc;
	}

	public int get_mx() {
		return _mx;
	}

	public int get_my() {
		return _my;
	}


	/**
	 * offsetOfCP is passed only to the InLinePictureMgr that createShape uses.
	 */
	public void setData(int startOffsetOfPICF, int offsetOfCP, WordDoc doc){
		Struct _data = doc.get_DataStruct();
		int offset = startOffsetOfPICF;

		_lcb = (int) _data.getINT32At(offset); offset += 4;

		// The fixed fields below add up to 68 bytes from startOffsetOfPICF, and the debug assert
		// checks that this equals _cbHeader.
		if(_lcb > 0) {
			_cbHeader = _data.getUINT16At(offset); offset += 2;
			_mfp_mm = (short) _data.getINT16At(offset); offset += 2;
			_mfp_xExt = (short) _data.getINT16At(offset); offset += 2;
			_mfp_yExt = (short) _data.getINT16At(offset); offset += 2;
			_mfp_hMF = (short) _data.getINT16At(offset); offset += 2;
			for (int i = 0; i < 14; i++)
				_bm[i] = (byte) _data.getUINT8At(offset++);
			_dxaGoal = (short) _data.getINT16At(offset); offset += 2;
			_dyaGoal = (short) _data.getINT16At(offset); offset += 2;
			_mx = _data.getUINT16At(offset); offset += 2;
			_my = _data.getUINT16At(offset); offset += 2;
			_dxaCropLeft = (short) _data.getINT16At(offset); offset += 2;
			_dyaCropTop = (short) _data.getINT16At(offset); offset +=  2;
			_dxaCropRight = (short) _data.getINT16At(offset); offset +=  2;
			_dyaCropBottom = (short) _data.getINT16At(offset); offset +=  2;

			// Bits 0-3 are _brcl, bits 4-7 are four single-bit flags and bits 8-15 are _bpp; for
			// example, 0x0825 gives _brcl 5, _fBitmap 1 and _bpp 8.
			int temp = _data.getINT16At(offset); offset +=  2;
			_brcl = (byte)(temp & 0x000F);
			_fFrameEmpty = (byte)((temp & 0x0010) >> 4);
			_fBitmap = (byte)((temp & 0x0020) >> 5);
			_fDrawHatch = (byte)((temp & 0x0040) >> 6);
			_fError = (byte)((temp & 0x0080) >> 7);
			_bpp = (short)((temp & 0xFF00) >> 8);
			// Each border takes 4 bytes, and the four are read in the order top, left, bottom,
			// right.
			_brcTop.setData(_data, offset); offset += 4;
			_brcLeft.setData(_data, offset);  offset += 4;
			_brcBottom.setData(_data,  offset);  offset += 4;
			_brcRight.setData(_data, offset);  offset += 4;
			_dxaOrigin = (short)_data.getINT16At(offset);  offset += 2;
			_dyaOrigin = (short)_data.getINT16At(offset);  offset += 2;
			_cProps = (short)_data.getINT16At(offset);  offset += 2;

			if(JDebug.DEBUG) {
				JDebug.ASSERT((_cbHeader + startOffsetOfPICF) == offset, "PICF에 확장된 정보가 있습니다. 확인바람.", true);
			}

			// For mode 100 the container after the header is read only in dump mode, and the
			// drawing manager is created first if it is missing.
			if (_mfp_mm == 100) {

				if(JDebug.DUMP){
					JDebug.scrap_print("Picture ----------------------------------------\n");
					if(doc.getDrawingMgr() == null)  doc.createInLinePictureDrawing();

					doc.getDrawingMgr().readmsofbtDgContainer(_data, getExtraLength(), offset);
				}

			} else if ((_mfp_mm == 102) || (_mfp_mm == 94)) {
				// linked source name: length byte followed by the characters
				_cLinkSrc = _data.getUINT8At(offset++);
				// Each name byte is widened to a char. Afterwards, offset sits just past the name,
				// where the container read starts.
				StringBuffer _linkTemp = new StringBuffer(_cLinkSrc);

				for (int i = 0; i < _cLinkSrc; i++)
					_linkTemp.append((char) _data.getUINT8At(offset++));

				_linkSrc = _linkTemp.toString();

				if(JDebug.DUMP){
					JDebug.scrap_print("Linked Picture ----------------------------------------\n");
					JDebug.scrap_print(_linkSrc + "\n");

				if(doc.getDrawingMgr() == null)  doc.createInLinePictureDrawing();

				doc.getDrawingMgr().readmsofbtDgContainer(_data, getExtraLengthLinkedPicture(), offset);
			}


			}


					// Runs for every positive _lcb whatever the mode; modes with no case store
					// null.
					shape = createShape(new InLinePictureMgr(doc, offsetOfCP), offsetOfCP, startOffsetOfPICF);
		}

	}

	public void set_brcl(byte brcl){
			_brcl = brcl;
	}


	/**
	 * Bits 10-12 of sprm must equal 3, or the method returns 0 without reading anything. Bits
	 * 13-15 select how the size is found and the low 9 bits select the field. For example, 0x6C02
	 * has group 3, size class 3 and field 2, so it sets _brcTop and returns
	 * WordDoc.getSpraOperandSize(3).
	 */
	public int uncompressPICXOpCode(int sprm, Struct _data, int offset) {
		if (Debug.DUMP) {
			System.out.println("\t\t****************sprms(PIC)" + ": " + Integer.toHexString(sprm));
		}
			int size = 0;

			int sgc = (sprm & 0x1c00) >> 10;

			if (sgc != 3) return size;
			int spra =  (sprm & 0xE000) >> 13;

			switch(sprm & 0x01FF) {
				case 0x0000 :  _brcl = (byte) _data.getINT8At(offset); break;
				case 0x0001 :
								if (spra == 6)  size = _data.getUINT8At(offset) + 1;
								break;
				case 0x0002 :
								_brcTop.setData(_data, offset); break;
				case 0x0003 :
								_brcLeft.setData(_data, offset); break;
				case 0x0004 :
								_brcBottom.setData(_data, offset); break;
				case 0x0005 :
								 _brcRight.setData(_data, offset); break;
				default :
								// For size class 6, the operand starts with a length byte, so the
								// size is that byte plus one.
								if (spra == 6)  size = _data.getUINT8At(offset) + 1;
								break;
			}
			if (spra != 6)  size = WordDoc.getSpraOperandSize(spra);

			return size;
	}
}
