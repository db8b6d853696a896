package com.tf.write.filter.doc.drawing;

import com.tf.drawing.BlipFormat;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.write.filter.drawing.ImageDataMgr;
import com.tf.drawing.filter.DFConverter;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.RecordReader;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.PICF;
import com.tf.write.filter.drawing.DrawingDoc;
import com.tf.write.filter.drawing.Page;
import com.tf.write.filter.xmlmodel.Struct;
import com.seltatec.io.PartialRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the picture of an inline picture field (a PICF in the Data stream) into a shape of the
 * document's drawing: the Office Art shape container that follows the PICF header is read with
 * the drawing foundation's record reader and converted by WordInLineRecordConverter. The shapes
 * go into the first page of the document's drawing group.
 */
public class InLinePictureMgr {

	private final WordDoc _doc;
	private IShape _shape;

	/** cp: the place of the picture in the text (the pictures of a document share one drawing). */
	public InLinePictureMgr(WordDoc doc, int cp) {
		_doc = doc;
	}

	private Page page() {
		if (_doc.getDrawingGroupContainer() == null)
			_doc.createInLinePictureDrawing();
		DrawingDoc dd = (DrawingDoc) _doc.getDrawingGroupContainer();
		if (dd.getDrawingContainerCount() == 0)
			dd.addPage(0, new Page(dd));
		return (Page) dd.getDrawingContainer(0);
	}

	private MContainer readContainer(Struct data, int offset, int len) throws IOException {
		return (MContainer) readRecord(data, offset, len);
	}

	private MRecord readRecord(Struct data, int offset, int len) throws IOException {
		// the record reader seeks in its input (to take pictures in place), so it reads a part
		RoBinary bin = new PartialRoBinary(RoBinary.createByteArrayBinary(data.getBytesAt(offset, len)), 0, len);
		RecordReader reader = new RecordReader(bin.createInputStream(), bin, _doc.getDocumentSession());
		return reader.getRecord();
	}

	/**
	 * Reads the shape container of len bytes at offset in the Data stream, and the picture records
	 * (FBSE with their blips) that follow it. The shape's picture index counts those records from
	 * 1; their pictures go into the drawing's picture store after those already there, and the
	 * shape is pointed at its picture's place there.
	 */
	public void readSpContainer(int len, int offset, PICF picf) {
		Page page = page();
		Struct data = _doc.get_DataStruct();
		try {
			int spLen = 8 + (int) data.getUINT32At(offset + 4);
			MContainer sp = readContainer(data, offset, spLen);
			DFConverter conv = new DFConverter(new WordInLineRecordConverter(picf, _doc.getDocumentSession()));
			_shape = conv.prepareConvertSpContainer(sp, page);
			IBlipStore store = page.getDrawingGroupContainer().getBlipStore();
			List<Integer> keys = new ArrayList<Integer>();
			for (int pos = offset + spLen; pos + 8 <= offset + len;) {
				int recLen = 8 + (int) data.getUINT32At(pos + 4);
				MRecord rec = readRecord(data, pos, recLen);
				if (rec instanceof MsofbtBSE) {
					MsofbtBSE bse = (MsofbtBSE) rec;
					int key = bse.getBlipData() == null ? 0 : ((ImageDataMgr) store).getLastImageIndex() + 1;
					if (bse.getBlipData() != null)
						store.addImage(key, bse.getBlipData().getTFImageType(), bse.getTFImageData());
					keys.add(Integer.valueOf(key));
				}
				pos += recLen;
			}
			BlipFormat bf = _shape == null ? null : _shape.getBlipFormat();
			if (bf != null && bf.getImageIndex() >= 1 && bf.getImageIndex() <= keys.size()) {
				BlipFormat own = (BlipFormat) bf.copyFormat();
				own.setImageIndex(keys.get(bf.getImageIndex() - 1).intValue());
				_shape.setBlipFormat(own);
			}
		} catch (IOException e) {
			_shape = null;
		}
		if (_shape == null)
			_shape = page.create(75, true, false); // a picture frame
		if (_shape.getShapeID() == 0)
			_shape.setShapeID(page.increaseLastShapeID());
		page.getShapeList().add(_shape);
	}

	/** The metafile and bitmap kinds (mm 4, 8) store the same shape container. */
	public void createShape(int offset, int len, PICF picf) {
		readSpContainer(len, offset, picf);
	}

	/** A linked picture without data: an empty picture frame. */
	public void createShape2(PICF picf) {
		Page page = page();
		_shape = page.create(75, true, false);
		page.getShapeList().add(_shape);
	}

	/**
	 * A picture linked to a file: when the document keeps no copy of it, the picture is read from
	 * the linked file, if this machine has it, and given its type by the file's extension.
	 */
	public void setLinkedBlipData(PICF picf) {
		String src = picf.get_linkSrc();
		if (_shape == null || src == null)
			return;
		IBlipStore store = page().getDrawingGroupContainer().getBlipStore();
		BlipFormat bf = _shape.getBlipFormat();
		if (bf != null && store.getImage(bf.getImageIndex()) != null)
			return;
		File file = new File(src);
		int type = linkedType(src.toLowerCase());
		if (type < 0 || !file.isFile())
			return;
		try {
			int key = ((ImageDataMgr) store).getLastImageIndex() + 1;
			store.addImage(key, type, RoBinary.createByteArrayBinary(Files.readAllBytes(file.toPath())));
			BlipFormat own = bf == null ? new BlipFormat() : (BlipFormat) bf.copyFormat();
			own.setImageIndex(key);
			_shape.setBlipFormat(own);
		} catch (IOException e) {
			// the picture stays empty
		}
	}

	/** The picture type (as MsofbtBlip.getTFImageType gives it) of a file name, or -1. */
	private static int linkedType(String name) {
		if (name.endsWith(".jpg") || name.endsWith(".jpeg"))
			return 1;
		if (name.endsWith(".png"))
			return 4;
		if (name.endsWith(".wmf"))
			return 2;
		if (name.endsWith(".emf"))
			return 7;
		if (name.endsWith(".bmp") || name.endsWith(".dib"))
			return 6;
		if (name.endsWith(".tif") || name.endsWith(".tiff"))
			return 9;
		return -1;
	}

	public IShape getShape() {
		return _shape;
	}

	/** Reads a drawing container of len bytes at offset into the drawing (used when dumping). */
	public void readmsofbtDgContainer(Struct data, int len, int offset) {
		try {
			readContainer(data, offset, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
