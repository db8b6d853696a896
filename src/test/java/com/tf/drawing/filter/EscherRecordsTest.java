/*
 * Round-trips an Office Drawing record tree through RecordWriter and RecordReader. buildTree
 * assembles containers and atoms with DFUtil.createRecord, fills their fields, and lets
 * DFUtil.recordLength total the container lengths. write serialises a tree to bytes, and read
 * parses the bytes back, which needs both a seekable stream and a RoBinary over the same array.
 * The tests compare the bytes of the first and second write, then check fields, the OPT property
 * table and OptManager defaults on the parsed tree.
 */
package com.tf.drawing.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

import com.seltatec.io.MemoryByteStorage;
import com.seltatec.io.RoBinary;
import com.tf.awt.Point;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.tf.io.ISeekable;

/**
 * Office Drawing records written by RecordWriter, read back by RecordReader and written again
 * give the same bytes.
 */
public class EscherRecordsTest {

	/** the stream RecordReader needs to cut the blips out of */
	static class SeekableStream extends ByteArrayInputStream implements ISeekable {
		/**
		 * Wraps the array directly, so the pointer and size are simply the inherited pos and count
		 * fields.
		 */
		SeekableStream(byte[] data) {
			super(data);
		}

		public long getPointer() {
			return pos;
		}

		public void seek(long p) {
			pos = (int) p;
		}

		/**
		 * The size is the whole array length, whatever the current position.
		 */
		public int size() {
			return count;
		}
	}

	/**
	 * Serialises the root and all its descendants into in-memory storage and returns the bytes, so
	 * header lengths must already be set in the tree.
	 */
	private static byte[] write(MContainer root) {
		MemoryByteStorage out = new MemoryByteStorage(null);
		new RecordWriter(null).writeContainer(out, root);
		return out.getBinary().getBytes();
	}

	/**
	 * RecordReader reads the records from the seekable stream and cuts blip data from the RoBinary
	 * over the same bytes; getContainer returns the root.
	 */
	private static MContainer read(byte[] data) throws IOException {
		return new RecordReader(new SeekableStream(data), RoBinary.createByteArrayBinary(data), null).getContainer();
	}

	private static MContainer buildTree() {
		MContainer dggContainer = (MContainer) DFUtil.createRecord(61440, null);

		MsofbtDgg dgg = (MsofbtDgg) DFUtil.createRecord(61446, null);
		dgg.spidMax = 2050;
		dgg.cidcl = 2;
		dgg.cspSaved = 3;
		dgg.cdgSaved = 1;
		dgg.fidcl = new MsofbtDgg.FIDCL[] { new MsofbtDgg.FIDCL(1, 3) };
		dgg.setLength(24);
		dggContainer.addChildren(dgg);

		MContainer bstore = (MContainer) DFUtil.createRecord(61441, null);
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R' };
		MsofbtBlip blip = MsofbtBlip.create(4, RoBinary.createByteArrayBinary(png), null);
		MsofbtBSE bse = (MsofbtBSE) DFUtil.createRecord(61447, null);
		bse.btWin32 = 6;
		bse.btMacOS = 6;
		// The BSE size counts the embedded blip's 8-byte record header plus its data.
		bse.size = 8 + blip.getBlipDataSize();
		bse.cRef = 1;
		bse.setBlipData(blip);
		// The BSE record length adds 36 fixed bytes in front of that same blip header and data.
		bse.setLength(36 + 8 + blip.getBlipDataSize());
		bstore.addChildren(bse);
		// The bstore instance is set to 1, in line with its single BSE child.
		bstore.getHeader().setInstance(1);
		dggContainer.addChildren(bstore);

		MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, null);
		opt.setAttrValue(385, 0x00FF0000L);
		opt.setAttrValue(447, 0x00100010L);
		MsoPointArray vertices = new MsoPointArray(325, new Point[] { new Point(0, 0), new Point(21600, 21600) });
		opt.setComplexValue(325, vertices);
		// The vertex array is stored both as complex data and as a table entry whose value is its
		// byte length, with both flags true. The later test reads this entry back with fComplex
		// and fBid set.
		opt.setAttrValue(325, vertices.getByteLength(), true, true);
		opt.setComplexValue(896, "Shape 1");
		// These 16 bytes for "Shape 1" are what removeAttrValue later takes off the OPT length,
		// together with the 6-byte entry.
		opt.setAttrValue(896, 16, false, true);
		dggContainer.addChildren(opt);

		MsofbtSplitMenuColors smc = (MsofbtSplitMenuColors) DFUtil.createRecord(61726, null);
		smc.fillColor = 0x08000041L;
		smc.lineColor = 0x08000040L;
		smc.shadowColor = 0x08000002L;
		smc._3dColor = 0x100000F7L;
		dggContainer.addChildren(smc);

		MContainer dgContainer = (MContainer) DFUtil.createRecord(61442, null);
		MsofbtDg dg = (MsofbtDg) DFUtil.createRecord(61448, null);
		dg.csp = 2;
		dg.spidCur = 1025;
		dgContainer.addChildren(dg);
		MContainer spContainer = (MContainer) DFUtil.createRecord(61444, null);
		MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(61450, null);
		sp.setShapeType(1);
		sp.spid = 1025;
		// Three flags are combined here, and after reading, isFlipH and isHaveSpt must report
		// them.
		sp.grfPersistent = MsofbtSp.HAVE_ANCHOR | MsofbtSp.HAVE_SPT | MsofbtSp.FLIP_H;
		spContainer.addChildren(sp);
		MsofbtClientAnchor anchor = (MsofbtClientAnchor) DFUtil.createRecord(61456, null);
		// These come back with y1 at offset 0 and x1 at offset 2, so the record stores the top
		// coordinate first.
		anchor.x1 = 100;
		anchor.y1 = 200;
		anchor.x2 = 300;
		anchor.y2 = 400;
		spContainer.addChildren(anchor);
		MsofbtChildAnchor child = (MsofbtChildAnchor) DFUtil.createRecord(61455, null);
		child.m_anchor = new byte[] { 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0 };
		spContainer.addChildren(child);
		MAtom clientData = (MAtom) DFUtil.createRecord(61457, null);
		clientData.m_data = new int[] { 7, 8, 9 };
		// The length is set by hand to 3, matching the three values.
		clientData.setLength(3);
		spContainer.addChildren(clientData);
		dgContainer.addChildren(spContainer);
		MContainer solver = (MContainer) DFUtil.createRecord(61445, null);
		MsofbtConnectorRule rule = (MsofbtConnectorRule) DFUtil.createRecord(61458, null);
		// getConnectorID later returns spidC (1027), and getEndConnectionIndex returns cptiB (3),
		// not cptiA.
		rule.ruid = 2;
		rule.spidA = 1025;
		rule.spidB = 1026;
		rule.spidC = 1027;
		rule.cptiA = 1;
		rule.cptiB = 3;
		solver.addChildren(rule);
		com.tf.drawing.filter.record.MsofbtArcRule arc = (com.tf.drawing.filter.record.MsofbtArcRule) DFUtil.createRecord(61460, null);
		arc.ruid = 3;
		arc.spid = 1025;
		solver.addChildren(arc);
		dgContainer.addChildren(solver);
		dggContainer.addChildren(dgContainer);

		// Computes container lengths from their children; without it, the 8 + getLength size check
		// and the byte comparison would not match.
		DFUtil.recordLength(dggContainer);
		return dggContainer;
	}

	@Test
	public void recordTreeIsReadAndWrittenBackByteForByte() throws IOException {
		byte[] first = write(buildTree());
		// The root's 8-byte header plus its recorded length must equal the written size, and each
		// buildTree call returns a fresh tree.
		assertEquals(8 + buildTree().getLength(), first.length);

		MContainer read = read(first);
		// Writing the parsed tree again must reproduce the first bytes exactly.
		assertArrayEquals(first, write(read));

		MsofbtDgg dgg = (MsofbtDgg) read.searchRecord(61446);
		assertEquals(2050, dgg.spidMax);
		// cspidCur is the second FIDCL constructor argument, 3.
		assertEquals(3, dgg.fidcl[0].cspidCur);

		MsofbtBSE bse = (MsofbtBSE) ((MContainer) read.searchRecord(61441)).getChildren()[0];
		assertEquals(4, bse.getBlipData().getTFImageType());
		assertEquals((byte) 0x89, bse.getTFImageData().get(0));

		// Shape records sit two containers below the root, so they are reached by chaining
		// searches.
		MContainer sp = (MContainer) ((MContainer) read.searchRecord(61442)).searchRecord(61444);
		MsofbtSp msp = (MsofbtSp) sp.searchRecord(61450);
		assertEquals(1025, msp.getSPID());
		assertEquals(1, msp.getShapeType());
		assertTrue(msp.isFlipH() && msp.isHaveSpt() && msp.isShape());
		MsofbtClientAnchor anchor = (MsofbtClientAnchor) sp.searchRecord(61456);
		// client anchor: top, left, right, bottom
		assertEquals(200, anchor.getShort(0));
		assertEquals(100, anchor.getShort(2));
		MsofbtConnectorRule rule = (MsofbtConnectorRule) ((MContainer) ((MContainer) read.searchRecord(61442))
				.searchRecord(61445)).getChildren()[0];
		assertEquals(1027, rule.getConnectorID());
		assertEquals(3, rule.getEndConnectionIndex());
		// Searching the root does not reach the child anchor nested inside the shape container.
		assertNull(read.searchRecord(61455));
	}

	@Test
	public void namedBlipEntryIsReadPastItsName() throws IOException {
		MContainer bstore = (MContainer) DFUtil.createRecord(61441, null);
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 };
		MsofbtBlip blip = MsofbtBlip.create(4, RoBinary.createByteArrayBinary(png), null);
		MsofbtBSE bse = (MsofbtBSE) DFUtil.createRecord(61447, null);
		bse.btWin32 = 6;
		bse.btMacOS = 6;
		// The name length 4 fits "A" plus its terminating zero in UTF-16. It is already counted in
		// the BSE length below, so only the name bytes are missing from the written output.
		bse.cbName = 4;
		bse.setBlipData(blip);
		bse.setLength(36 + 4 + 8 + blip.getBlipDataSize());
		bstore.addChildren(bse);
		DFUtil.recordLength(bstore);
		byte[] written = write(bstore);
		// the writer leaves out the name: put "A" and its ending zero, in UTF-16, after the 36 fixed bytes
		byte[] data = new byte[written.length + 4];
		// The 52 bytes are the container header, the BSE header and the 36 fixed fields (8 + 8 +
		// 36). The name is inserted after them, and the blip follows four bytes later.
		System.arraycopy(written, 0, data, 0, 52);
		data[52] = 'A';
		System.arraycopy(written, 52, data, 56, written.length - 52);

		// The reader has to skip cbName bytes to reach the blip, otherwise the image type and
		// first byte would not match.
		MsofbtBSE read = (MsofbtBSE) read(data).getChildren()[0];
		assertEquals(4, read.getBlipData().getTFImageType());
		assertEquals((byte) 0x89, read.getTFImageData().get(0));
	}

	@Test
	public void optPropertyTableKeepsValuesAndComplexData() throws IOException {
		MsofbtOPT opt = (MsofbtOPT) read(write(buildTree())).searchRecord(61451);
		Fopte[] table = opt.getAttrArray();
		// The four entries are for 325, 385, 447 and 896.
		assertEquals(4, table.length);
		// The OPT header instance holds the number of entries.
		assertEquals(4, opt.getHeader().getInstance());
		// entries are kept in property order
		assertEquals(325, table[0].PID);
		assertTrue(table[0].fComplex && table[0].fBid);
		assertEquals(385, table[1].PID);
		assertEquals(0x00FF0000L, opt.getAttrValue(385));
		// A property that was never set reads as -1.
		assertEquals(-1, opt.getAttrValue(386));
		assertEquals("Shape 1", opt.getComplexValue(896));
		IMsoArray vertices = (IMsoArray) opt.getComplexValue(325);
		assertEquals(new Point(21600, 21600), vertices.get(1));

		// the length follows the entries and the complex data
		long before = opt.getLength();
		opt.removeAttrValue(896);
		// Removing 896 takes off its 6-byte table entry and its 16 bytes of complex data.
		assertEquals(before - 6 - 16, opt.getLength());
		assertEquals(3, opt.getHeader().getInstance());
	}

	@Test
	public void optManagerReadsFlagsAndDefaults() throws IOException {
		MsofbtOPT opt = (MsofbtOPT) read(write(buildTree())).searchRecord(61451);
		// fFilled (bit 4 of 447) with its use bit
		assertEquals(1, com.tf.drawing.OptManager.getFilledFlag(opt));
		// no line properties: flag unset, defaults for absent values
		assertEquals(-1, com.tf.drawing.OptManager.getLineFlag(opt));
		// Absent text and geometry properties yield the defaults 91440 and 21600.
		assertEquals(91440, com.tf.drawing.OptManager.getTextLeft(opt));
		assertEquals(21600, com.tf.drawing.OptManager.getGeoRight(opt));

		com.tf.drawing.OptManager.setFilledFlag(opt, false);
		assertEquals(0, com.tf.drawing.OptManager.getFilledFlag(opt));
		// 0x00100010 holds value bit 0x10 and use bit 0x100000. Clearing the flag leaves
		// 0x00100000, so the use bit stays.
		assertEquals(0x00100000L, opt.getAttrValue(447));
	}
}
