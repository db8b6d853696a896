/*
 * Reads a Windows metafile from the inherited stream into a list of record objects, one per
 * drawing or state command. load() first runs parseHeader, which reads either a clipboard header
 * or an optional placeable header, then the standard header that sizes the device context's object
 * table. It then calls getWMFRecord repeatedly. Each call reads a size and a function ID, picks a
 * record class, lets the record load from a length-limited stream and skips any unread bytes.
 * Parsing stops at the end record or at end of stream, and records with raster effects set
 * isRasterOperationIncluded.
 */
package com.tf.common.imageutil.mf;

import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.wmr.Arc;
import com.tf.common.imageutil.mf.wmr.Chord;
import com.tf.common.imageutil.mf.wmr.CreateBrush;
import com.tf.common.imageutil.mf.wmr.CreateFontIndirect;
import com.tf.common.imageutil.mf.wmr.CreatePallette;
import com.tf.common.imageutil.mf.wmr.CreatePatternBrush;
import com.tf.common.imageutil.mf.wmr.CreatePenIndirect;
import com.tf.common.imageutil.mf.wmr.DIBBitBlt;
import com.tf.common.imageutil.mf.wmr.DIBCreatePatternBrush;
import com.tf.common.imageutil.mf.wmr.DeleteObject;
import com.tf.common.imageutil.mf.wmr.DibStretchBlt;
import com.tf.common.imageutil.mf.wmr.Ellipse;
import com.tf.common.imageutil.mf.wmr.ExcludeClipRect;
import com.tf.common.imageutil.mf.wmr.ExtTextOut;
import com.tf.common.imageutil.mf.wmr.IntersectClipRect;
import com.tf.common.imageutil.mf.wmr.LineTo;
import com.tf.common.imageutil.mf.wmr.MoveTo;
import com.tf.common.imageutil.mf.wmr.OffsetClipRgn;
import com.tf.common.imageutil.mf.wmr.OffsetViewportOrg;
import com.tf.common.imageutil.mf.wmr.OffsetWindowOrg;
import com.tf.common.imageutil.mf.wmr.PatBlt;
import com.tf.common.imageutil.mf.wmr.Pie;
import com.tf.common.imageutil.mf.wmr.PolyLine;
import com.tf.common.imageutil.mf.wmr.PolyPolygon;
import com.tf.common.imageutil.mf.wmr.Polygon;
import com.tf.common.imageutil.mf.wmr.Rectangle;
import com.tf.common.imageutil.mf.wmr.RestoreDC;
import com.tf.common.imageutil.mf.wmr.RoundRect;
import com.tf.common.imageutil.mf.wmr.SaveDC;
import com.tf.common.imageutil.mf.wmr.ScaleViewportExt;
import com.tf.common.imageutil.mf.wmr.ScaleWindowExt;
import com.tf.common.imageutil.mf.wmr.SelectObject;
import com.tf.common.imageutil.mf.wmr.SetBKColor;
import com.tf.common.imageutil.mf.wmr.SetBKMode;
import com.tf.common.imageutil.mf.wmr.SetMapMode;
import com.tf.common.imageutil.mf.wmr.SetPixel;
import com.tf.common.imageutil.mf.wmr.SetPolyFillMode;
import com.tf.common.imageutil.mf.wmr.SetROP2;
import com.tf.common.imageutil.mf.wmr.SetStretchBltMode;
import com.tf.common.imageutil.mf.wmr.SetTextAlign;
import com.tf.common.imageutil.mf.wmr.SetTextCharacterExtra;
import com.tf.common.imageutil.mf.wmr.SetTextColor;
import com.tf.common.imageutil.mf.wmr.SetTextJustification;
import com.tf.common.imageutil.mf.wmr.SetViewportExt;
import com.tf.common.imageutil.mf.wmr.SetViewportOrg;
import com.tf.common.imageutil.mf.wmr.SetWindowExt;
import com.tf.common.imageutil.mf.wmr.SetWindowOrg;
import com.tf.common.imageutil.mf.wmr.StretchBlt;
import com.tf.common.imageutil.mf.wmr.StretchDIBits;
import com.tf.common.imageutil.mf.wmr.TextOut;
import com.tf.common.imageutil.mf.wmr.Unsupported;
import com.tf.common.imageutil.mf.wmr.WMRDebugHash;
import com.tf.common.imageutil.mf.wmr.WMRTypesConstants;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public abstract class WMF<CANVAS, IMAGE, VIEW> extends MetaFile<CANVAS, IMAGE, VIEW> implements WMRTypesConstants {
	/**
	 * Chosen by the constructor; when true, parseHeader reads the clipboard header instead of
	 * probing for a placeable one, and loadStandardHeader applies mappingMode to the device
	 * context.
	 */
	private boolean isClipboard = false;
	/**
	 * Only loadPlaceableHeader sets this to true, so it tells whether the stream began with the
	 * placeable header key.
	 */
	private boolean isPSTDHeader = false;
	/**
	 * Default mapping mode, replaced by the first word of a clipboard header; it reaches dc only
	 * on the clipboard path.
	 */
	private int mappingMode = 8;
	
	/**
	 * Constructor of WMF
	 */
	public WMF(InputStream in, boolean isDataExists, boolean bClipboard) throws IOException {
		isClipboard = bClipboard;
		init(in, isDataExists);
	}
	
	/**
	 * get MetaFileRecord object from stream by MetaFileHeader and current offset.
	 *
	 * @param in stream
	 */
	private MetaFileRecord getWMFRecord(LittleEndianInputStream in) throws IOException {
		MetaFileRecord rec = null;
		
		// The size counts 16-bit words and includes the three words of this size and function
		// prefix, so the payload is recSize - 3 words.
		int recSize = in.readDWORD(); 		//record size in words				// 4 bytes
		short funcID = in.readWORD(); // function ID	// 2 bytes

		switch (funcID) {
		// Leaving rec null for the end record is what stops the loop in load(); a function ID of
		// zero with any other size is read as a SelectObject record.
		case 0x0000: {
			// a record of size 3 ends the metafile
			if (recSize != 3) {
				rec = new SelectObject();
			}
			break;
		}
		case 0x001E: {  rec = new SaveDC();						break; }
		// Recognised functions that are not drawn are kept as Unsupported records named through
		// WMRDebugHash, so their payload is still consumed by the limit and skip below.
		case 0x0028:
		case 0x0035:
		case 0x0037:
		case 0x004F:
		case 0x0050:
		case 0x0052:
		case 0x005E:
		case 0x0105:
		case 0x012A:
		case 0x012B:
		case 0x012C:
		case 0x0139:
		case 0x014C:
		case 0x014D:
		case 0x0231:
		case 0x0234:
		case 0x0429:
		case 0x0436:
		case 0x0548:
		case 0x0626:
		case 0x062F:
		case 0x06FF:
		case 0x0922:
		case 0x0D33: {  rec = new Unsupported(WMRDebugHash.getNameByType(funcID));	break; }
		case 0x00F7: {  rec = new CreatePallette();				break; }
		case 0x0102: {  rec = new SetBKMode();					break; }
		case 0x0103: {  rec = new SetMapMode();					break; }
		case 0x0104: {  rec = new SetROP2();					break; }
		case 0x0106: {  rec = new SetPolyFillMode();			break; }
		case 0x0107: {  rec = new SetStretchBltMode();			break; }
		case 0x0108: {  rec = new SetTextCharacterExtra();		break; }
		case 0x0127: {  rec = new RestoreDC();					break; }
		case 0x012D: {  rec = new SelectObject();				break; }
		case 0x012E: {  rec = new SetTextAlign();				break; }
		// Each record that carries bitmap data is constructed with a fresh object from
		// createEmptyMetaBMP.
		case 0x0142: {  rec = new DIBCreatePatternBrush(createEmptyMetaBMP());	break; }
		case 0x01F0: {  rec = new DeleteObject();				break; }
		case 0x01F9: {  rec = new CreatePatternBrush();			break; }
		case 0x0201: {  rec = new SetBKColor();					break; }
		case 0x0209: {  rec = new SetTextColor();				break; }
		case 0x020A: {  rec = new SetTextJustification();		break; }
		case 0x020B: {  rec = new SetWindowOrg();				break; }
		case 0x020C: {  rec = new SetWindowExt();				break; }
		case 0x020D: {  rec = new SetViewportOrg();				break; }
		case 0x020E: {  rec = new SetViewportExt();				break; }
		case 0x020F: {  rec = new OffsetWindowOrg();			break; }
		case 0x0211: {  rec = new OffsetViewportOrg();			break; }
		case 0x0213: {  rec = new LineTo();						break; }
		case 0x0214: {  rec = new MoveTo();						break; }
		case 0x0220: {  rec = new OffsetClipRgn();				break; }
		case 0x02FA: {  rec = new CreatePenIndirect();			break; }
		case 0x02FB: {  rec = new CreateFontIndirect();			break; }
		case 0x02FC: {  rec = new CreateBrush();				break; }
		case 0x0324: {  rec = new Polygon();					break; }
		case 0x0325: {  rec = new PolyLine();					break; }
		case 0x0410: {  rec = new ScaleWindowExt();				break; }
		case 0x0412: {  rec = new ScaleViewportExt();			break; }
		case 0x0415: {  rec = new ExcludeClipRect();			break; }
		case 0x0416: {  rec = new IntersectClipRect();			break; }
		case 0x0418: {  rec = new Ellipse();					break; }
		case 0x0419: {  rec = new Unsupported(WMRDebugHash.getNameByType(funcID));	break; }
		case 0x041B: {  rec = new Rectangle();					break; }
		case 0x041F: {  rec = new SetPixel();					break; }
		case 0x0521: {  rec = new TextOut();					break; }
		case 0x0538: {  rec = new PolyPolygon();				break; }
		case 0x061C: {  rec = new RoundRect();					break; }
		case 0x061D: {  rec = new PatBlt();						break; }
		case 0x0817: {  rec = new Arc();						break; }
		case 0x081A: {  rec = new Pie();						break; }
		case 0x0830: {  rec = new Chord();						break; }
		case 0x0940: {  rec = new DIBBitBlt(createEmptyMetaBMP());	break; }
		case 0x0A32: {  rec = new ExtTextOut();					break; }
		case 0x0B23: {  rec = new StretchBlt(createEmptyMetaBMP());	break; }
		case 0x0B41: {  rec = new DibStretchBlt(createEmptyMetaBMP());	break; }
		case 0x0F43: {  rec = new StretchDIBits(createEmptyMetaBMP());	break; }
		
		default: {
			// Unknown IDs still yield a record, so loading continues. funcID is a short and is
			// sign-extended, so 0x8001 shows as ffff8001 while 0x0123 shows as 123.
			rec = new Unsupported("UnknwonWMR code : " + Integer.toHexString(funcID));
		}
		}
			
		// Payload length in bytes: a record of 7 words has (7 - 3) * 2 = 8 payload bytes, and the
		// end record of 3 words gets 0. skipRemains then moves past whatever the record did not
		// read, keeping the stream on the next record's start even when load reads less than its
		// size.
		in.setLimit((recSize - 3) * 2);
		if (rec != null) {
			rec.load(in);		// one record data
		}
		in.skipRemains();
		
		return rec;
	}
	


	/**
	 * Clipboard header: the mapping mode, then a width and height that become imgSize at the
	 * origin; the final word is read only to advance the stream.
	 */
	private void loadClipboardHeader() throws IOException {
		mappingMode = in.readWORD();
		int width = in.readWORD();
		int height = in.readWORD();
		imgSize = new MFRect(0, 0, width, height);
		
		in.readWORD();
	}

	/**
	 * Runs right after the placeable key has been read. It converts the bounding box into a size
	 * at 165 units per inch and creates the device context with the file's units per inch, so
	 * loadStandardHeader keeps that context.
	 */
	private void loadPlaceableHeader() throws IOException {
		isPSTDHeader = true;
		
		// Skips the handle word that follows the key.
		in.readWORD();
		short inchLeft = in.readWORD();
		short inchTop = in.readWORD();
		
		// Box right minus left and bottom minus top give the extent in file units.
		int width = in.readWORD() - inchLeft;
		int height = in.readWORD() - inchTop;
		short unitPerInch = in.readWORD();
		
		// Example: an extent of 2880 at 1440 units per inch is 2 inches, so 330. A unitPerInch of
		// 0 makes the division infinite or NaN, which the cast turns into Integer.MAX_VALUE,
		// Integer.MIN_VALUE or 0.
		width = (int) ( ((double) width / unitPerInch) * 165);
		height = (int) ( ((double) height / unitPerInch) * 165);

		
		imgSize = new MFRect(0, 0, width, height);

		// Skips the reserved DWORD and the checksum word that end the placeable header.
		in.readDWORD();
		in.readWORD();
		
		dc = createDC(unitPerInch);
	}
	
	
	/**
	 * Reads the standard header: type, header size and version words, file size, object count,
	 * largest record size and a parameter-count word. Only the object count is kept, to size the
	 * device context's GDI object table.
	 */
	private void loadStandardHeader() throws IOException {
		in.readWORD();
		in.readWORD();
		in.readWORD();
		in.readDWORD();

		short numberOfObjects = in.readWORD();
		
		in.readDWORD();
		in.readWORD();
		
		// dc is already set when a placeable header was read; otherwise a context is created with
		// -1 in place of a units-per-inch value.
		if (dc == null) {
			dc = createDC(-1);
		}
		
		dc.initGDIObjectContainer(numberOfObjects);
		
		// Only clipboard streams push their header's mapping mode into the context.
		if (isClipboard) {
			dc.setMapMode(mappingMode);
		}
	}
	
	/**
	 * The optional prefix header must be consumed before the standard header, since both start at
	 * the same stream position.
	 */
	private void parseHeader() throws IOException {
		// Check if the WMF file has an clipboard-header
		if (isClipboard) {
			loadClipboardHeader();
		} else {
			// Marks the position so that the four bytes read as a possible key can be pushed back
			// when they turn out to start the standard header.
			in.mark(128);
			long total = in.readDWORD();
			int key = 0x9AC6CDD7;	//standard value a placeable header key
			// Both sides are int values widened to long with sign extension, so the negative key
			// compares equal when the bytes match.
			if (total == key) {
				loadPlaceableHeader();
			} else {
				in.reset();
			}
		}

		loadStandardHeader();
	}

	
	/**
	 * Load off the data stream.
	 *
	 * @exception IOException If a problem occured during loading the data.
	 */
	@Override
	public final void load() throws IOException {
		System.err.println("Loading WMF");
		// A new list is made on each call, so loading twice does not append to earlier records.
		this.records = new Vector<MetaFileRecord>();
		
		parseHeader();

		// Ends at the end record (null) or at EOFException; a stream cut off mid-record keeps the
		// records read before it and drops the partial one.
		while (true) {			
			MetaFileRecord rcrd;
			
			// Read the next WMF record.
			try {
				rcrd = getWMFRecord(in);
				// This runs before the null check. Only SetROP2 and the three DIB blit types mark
				// the file, and nothing here clears the flag.
				if (rcrd instanceof SetROP2) {
					isRasterOperationIncluded = true;
				} else if (rcrd instanceof DIBBitBlt || rcrd instanceof DibStretchBlt || rcrd instanceof StretchDIBits) {
					isRasterOperationIncluded = true;
				}
				if (rcrd == null) {
					break;
				}
			} catch (EOFException eofe) {
				break;
			}
			this.records.add(rcrd);
		}
	}
}
