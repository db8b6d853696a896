package com.tf.write.filter.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.seltatec.io.ByteArrayRoBinary;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.drawing.IShape;
import com.tf.write.filter.CheckFileType;
import com.tf.write.filter.FileLoader;
import com.tf.write.filter.FileLoaderTest;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.IWriteImporter;
import com.tf.write.filter.ImportException;
import com.tf.write.model.Document;
import com.tf.write.model.DocumentReader;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.properties.TablePropertiesResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opens Word 97 binary documents through CheckFileType and FileLoader as the viewer's Open action
 * does. The test writes its own minimal .doc: a FIB, 8-bit text in one piece, one CHPX and one
 * PAPX page in the WordDocument stream, and the piece table, bin tables and section table in the
 * 1Table stream, an inline picture in the Data stream; the encrypted one follows MS-DOC's RC4
 * encryption.
 */
public class WordDocTest {

	static final String TEXT = "First bold\rA1\u0007B1\u0007\u0007Second\u0001\r";
	static final int FC_TEXT = 1536;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private DocumentSession session() {
		final File dir = tmp.getRoot();
		return new DocumentSession("test") {
			@Override
			public String getSessionBaseDir() {
				return dir.getAbsolutePath();
			}

			@Override
			protected RoBinary createBinary(String uri) {
				return null;
			}
		};
	}

	private static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** A formatting page: runs of the text by [start, end) char index with their grpprl. */
	private static void fkp(ByteBuffer main, int page, int[][] runs, byte[][] grpprls, boolean papx) {
		int base = page * 512;
		int n = runs.length;
		for (int i = 0; i < n; i++)
			main.putInt(base + i * 4, FC_TEXT + runs[i][0]);
		main.putInt(base + n * 4, FC_TEXT + runs[n - 1][1]);
		int free = base + 511;
		for (int i = 0; i < n; i++) {
			byte[] g = grpprls[i];
			int size = papx ? 1 + g.length + (g.length % 2 == 0 ? 1 : 0) : 1 + g.length;
			free = (free - size) & ~1;
			if (papx) {
				main.put(free, (byte) ((g.length + 2) / 2));
				main.put(base + (n + 1) * 4 + i * 13, (byte) ((free - base) / 2));
			} else {
				main.put(free, (byte) g.length);
				main.put(base + (n + 1) * 4 + i, (byte) ((free - base) / 2));
			}
			for (int k = 0; k < g.length; k++)
				main.put(free + 1 + k, g[k]);
		}
		main.put(base + 511, (byte) n);
	}

	/** The row end: in table, table row end, and sprmTDefTable with two cells 2000 twips wide. */
	static byte[] rowEnd() {
		ByteBuffer b = le(8 + 2 + 2 + 1 + 6 + 40);
		b.put(new byte[] { 0, 0, 0x16, 0x24, 1, 0x17, 0x24, 1, 0x08, (byte) 0xD6 });
		b.putShort((short) 48).put((byte) 2).putShort((short) 0).putShort((short) 2000).putShort((short) 4000);
		return b.array();
	}

	static byte[] md5(byte[]... parts) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		for (byte[] p : parts)
			md.update(p);
		return md.digest();
	}

	static byte[] rc4(byte[] key, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("RC4");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
		return c.doFinal(data);
	}

	static byte[] blockKey(byte[] hash5, int block) throws Exception {
		return md5(hash5, le(4).putInt(0, block).array());
	}

	/** RC4 encryption of a stream in 512-byte blocks, the first clear bytes kept. */
	static byte[] encrypt(byte[] plain, byte[] hash5, int clear) throws Exception {
		byte[] out = new byte[plain.length];
		for (int pos = 0, block = 0; pos < plain.length; pos += 512, block++) {
			byte[] part = rc4(blockKey(hash5, block), Arrays.copyOfRange(plain, pos, Math.min(pos + 512, plain.length)));
			System.arraycopy(part, 0, out, pos, part.length);
		}
		System.arraycopy(plain, 0, out, 0, clear);
		return out;
	}

	/** A small .doc (see above), RC4-encrypted with the password unless it is null; the screens' tests use it too. */
	public static byte[] makeDoc(String password) throws Exception {
		return makeDoc(password, rowEnd());
	}

	/** The same .doc with the given grpprl of the row end's paragraph. */
	static byte[] makeDoc(String password, byte[] rowEnd) throws Exception {
		int n = TEXT.length();
		ByteBuffer main = le(3072);
		main.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1);
		main.putShort(10, (short) (0x0200 | (password != null ? 0x0100 : 0)));
		if (password != null)
			main.putInt(14, 52);
		main.putShort(32, (short) 14).putShort(62, (short) 22).putInt(76, n).putShort(152, (short) 93);
		for (int i = 0; i < n; i++)
			main.put(FC_TEXT + i, (byte) TEXT.charAt(i));
		// character runs: "First ", "bold" (sprmCFBold), up to the picture, the picture (sprmCPicLocation: its
		// PICF at 0 in the Data stream), the rest
		fkp(main, 4, new int[][] { { 0, 6 }, { 6, 10 }, { 10, n - 2 }, { n - 2, n - 1 }, { n - 1, n } },
				new byte[][] { {}, { 0x35, 0x08, 1 }, {}, { 0x03, 0x6A, 0, 0, 0, 0 }, {} }, false);
		// paragraphs: istd 0, then sprmPFInTable, sprmPFTtp for the row end, sprmPJc80 centered
		byte[] intbl = { 0, 0, 0x16, 0x24, 1 };
		fkp(main, 5, new int[][] { { 0, 11 }, { 11, 14 }, { 14, 17 }, { 17, 18 }, { 18, n } },
				new byte[][] { { 0, 0 }, intbl, intbl, rowEnd, { 0, 0, 0x03, 0x24, 1 } }, true);

		ByteBuffer table = le(1024);
		int pos = 64;
		// Clx: one piece of 8-bit text
		int clx = pos;
		table.put(pos, (byte) 2).putInt(pos + 1, 16).putInt(pos + 5, 0).putInt(pos + 9, n);
		table.putInt(pos + 15, (FC_TEXT * 2) | 0x40000000);
		pos += 21;
		int chpx = pos;
		table.putInt(pos, FC_TEXT).putInt(pos + 4, FC_TEXT + n).putInt(pos + 8, 4);
		pos += 12;
		int papx = pos;
		table.putInt(pos, FC_TEXT).putInt(pos + 4, FC_TEXT + n).putInt(pos + 8, 5);
		pos += 12;
		// style sheet: an STSHI for one style slot, left empty
		int stsh = pos;
		table.putShort(pos, (short) 18).putShort(pos + 2, (short) 1).putShort(pos + 4, (short) 10);
		pos += 22;
		int sed = pos;
		table.putInt(pos, 0).putInt(pos + 4, n).putInt(pos + 10, -1);
		pos += 20;
		main.putInt(418, clx).putInt(422, 21).putInt(250, chpx).putInt(254, 12);
		main.putInt(162, stsh).putInt(166, 22);
		main.putInt(258, papx).putInt(262, 12).putInt(202, sed).putInt(206, 20);

		byte[] mainBytes = main.array();
		byte[] tableBytes = Arrays.copyOf(table.array(), pos);
		byte[] dataBytes = picture();
		if (password != null) {
			byte[] salt = "0123456789abcdef".getBytes("US-ASCII");
			byte[] h0 = Arrays.copyOf(md5(password.getBytes("UTF-16LE")), 5);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			for (int i = 0; i < 16; i++) {
				buf.write(h0);
				buf.write(salt);
			}
			byte[] hash5 = Arrays.copyOf(md5(buf.toByteArray()), 5);
			byte[] verifier = "a verifier 16 by".getBytes("US-ASCII");
			byte[] encVer = rc4(blockKey(hash5, 0), concat(verifier, md5(verifier)));
			mainBytes = encrypt(mainBytes, hash5, 68);
			tableBytes = encrypt(tableBytes, hash5, 0);
			dataBytes = encrypt(dataBytes, hash5, 0);
			ByteBuffer header = le(52).putShort(0, (short) 1).putShort(2, (short) 1);
			header.position(4);
			header.put(salt).put(encVer);
			System.arraycopy(header.array(), 0, tableBytes, 0, 52);
		}
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new java.io.ByteArrayInputStream(mainBytes), "WordDocument");
		fs.createDocument(new java.io.ByteArrayInputStream(tableBytes), "1Table");
		fs.createDocument(new java.io.ByteArrayInputStream(dataBytes), "Data");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		fs.writeFilesystem(out);
		fs.close();
		return out.toByteArray();
	}

	/** An OfficeArt record header: version and instance, type, length. */
	private static ByteBuffer record(int ver, int inst, int type, int len) {
		ByteBuffer b = le(8 + len);
		b.putShort((short) (ver | inst << 4)).putShort((short) type).putInt(len);
		return b;
	}

	/**
	 * The Data stream of an inline picture: a PICF (mm 100) with its shape container, a picture
	 * frame whose blip is the first picture record that follows, an FBSE holding the PNG.
	 */
	static byte[] picture() {
		byte[] png = java.util.Base64.getDecoder().decode(FileLoaderTest.PNG);
		ByteBuffer sp = record(15, 0, 0xF004, 16 + 14);
		sp.put(record(2, 75, 0xF00A, 8).putInt(1025).putInt(0xA00).array());
		sp.put(record(3, 1, 0xF00B, 6).putShort((short) 0x4104).putInt(1).array());
		ByteBuffer blip = record(0, 0x6E0, 0xF01E, 17 + png.length);
		blip.position(8 + 16);
		blip.put((byte) 0xFF).put(png);
		ByteBuffer bse = record(2, 6, 0xF007, 36 + blip.capacity());
		bse.put((byte) 6).put((byte) 6).position(8 + 18 + 2);
		bse.putInt(blip.capacity()).putInt(1).position(8 + 36);
		bse.put(blip.array());
		ByteBuffer picf = le(68 + sp.capacity() + bse.capacity());
		picf.putInt(picf.capacity()).putShort((short) 68).putShort((short) 100);
		picf.putShort(28, (short) 300).putShort(30, (short) 300).putShort(32, (short) 1000).putShort(34, (short) 1000);
		picf.position(68);
		picf.put(sp.array()).put(bse.array());
		return picf.array();
	}

	static byte[] concat(byte[] a, byte[] b) {
		byte[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private Story open(byte[] doc, IDocPassword pwd) throws Exception {
		DocumentSession session = session();
		RoBinary bin = new ByteArrayRoBinary(doc);
		int type = CheckFileType.getType(bin, session);
		assertEquals(1, type);
		IWriteImporter imp = FileLoader.open(bin, session, "two.doc", pwd, "UTF-8", type);
		assertFalse(imp.isDirectConversion());
		Document model = new Document();
		// as the viewer's Open action does
		model.setDrawingGroupContainer(imp.getDrawingGroupContainer());
		DocumentReader.newReader(model, session, imp.getXmlSource(), imp.getDrawingGroupContainer() != null).read();
		return model.getStory(model.getMainStory());
	}

	private static void assertContent(Story story) throws Exception {
		assertEquals("First bold\nA1\nB1\nSecond\u0001\n", story.getText(0, story.getLength()));
		// the inline picture: the run names the picture frame that the importer read, with its PNG
		IShape picture = story.getDocument().getDrawingGroupContainer().findShape(
				RunPropertiesResolver.getShape(story.getLeafElement(story.getLength() - 2)));
		assertEquals(75, picture.getShapeType());
		byte[] image = picture.getContainer().getDrawingGroupContainer().getBlipStore()
				.getImage(picture.getBlipFormat().getImageIndex()).getBinary().getBytes();
		assertEquals(FileLoaderTest.PNG, java.util.Base64.getEncoder().encodeToString(Arrays.copyOf(image, 70)));
		assertTrue(RunPropertiesResolver.isBold(story.getLeafElement(7)));
		assertFalse(RunPropertiesResolver.isBold(story.getLeafElement(1)));
		Story.Element cell = story.getLeafElement(14).getParentElementByTag(XML.Tag.w_tc);
		Story.Element table = cell.getParentElementByTag(XML.Tag.w_tbl);
		assertEquals(1, table.getElementCount());
		assertEquals(2, table.getElement(0).getElementCount());
		assertEquals("B1\n", story.getText(cell.getStartOffset(), cell.getEndOffset() - cell.getStartOffset()));
		assertEquals(1, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(story.getLength() - 1)));
		assertEquals(0, ParagraphPropertiesResolver.getAlign(story.getParagraphElement(1)));
	}

	@Test
	public void opensDocWithParagraphsBoldTextAndTable() throws Exception {
		assertContent(open(makeDoc(null), null));
	}

	@Test
	public void tableLeftIndentMovesEveryCellBoundary() throws Exception {
		// sprmTDxaLeft 1000 after sprmTDefTable: both cells keep their 2000 twips
		byte[] row = concat(rowEnd(), new byte[] { 0x01, (byte) 0x96, (byte) 0xE8, 0x03 });
		Story story = open(makeDoc(null, row), null);
		Story.Element table = story.getLeafElement(14).getParentElementByTag(XML.Tag.w_tbl);
		int[] grid = TablePropertiesResolver.getTableProperties(table).getTblGrid(false).getGrids();
		assertEquals("[2000, 2000]", Arrays.toString(grid));
	}

	@Test
	public void opensEncryptedDocWithTheRightPasswordAndRefusesAWrongOne() throws Exception {
		byte[] doc = makeDoc("secret");
		final String[] answers = { "wrong", null };
		final int[] asked = { 0 };
		try {
			open(doc, new IDocPassword() {
				public String getPassword(String filename, boolean flag) {
					return answers[asked[0]++];
				}
			});
			fail("a wrong password opened the document");
		} catch (ImportException e) {
			assertEquals(3, e.getType());
		}
		assertEquals(2, asked[0]);
		assertContent(open(doc, new IDocPassword() {
			public String getPassword(String filename, boolean flag) {
				return "secret";
			}
		}));
	}
}
