package com.tf.thinkdroid.common.imageutil.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A Windows metafile and an enhanced metafile of our own making, played onto a bitmap: the filled
 * rectangle lands where the window (or picture frame) mapping puts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafilePlaybackTest {

	/** little-endian writer */
	static class LE extends ByteArrayOutputStream {
		LE w(int v) {
			write(v);
			write(v >> 8);
			return this;
		}

		LE d(int v) {
			w(v);
			w(v >> 16);
			return this;
		}
	}

	private static Bitmap play(com.tf.common.imageutil.mf.MetaFile<Canvas, ?, ?> mf, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		mf.drawOn(new Canvas(bitmap), 0, 0, size, size, null);
		return bitmap;
	}

	@Test
	public void wmfRectangleIsFilledThroughTheWindowMapping() throws Exception {
		LE f = new LE();
		// standard header: type, header words, version, size, objects, largest record, unused
		f.w(1).w(9).w(0x300).d(0).w(2).d(8).w(0);
		f.d(5).w(0x020B).w(0).w(0);				// SetWindowOrg 0,0
		f.d(5).w(0x020C).w(200).w(200);			// SetWindowExt 200 x 200
		f.d(7).w(0x02FC).w(0).d(0x000000FF).w(0);	// CreateBrushIndirect: solid red
		f.d(4).w(0x012D).w(0);					// SelectObject 0
		f.d(8).w(0x02FA).w(5).w(0).w(0).d(0);		// CreatePenIndirect: null pen
		f.d(4).w(0x012D).w(1);					// SelectObject 1
		f.d(7).w(0x041B).w(120).w(120).w(20).w(20);	// Rectangle 20,20 - 120,120
		f.d(3).w(0);							// end of file

		AndroidWMF wmf = new AndroidWMF(new ByteArrayInputStream(f.toByteArray()), false, false);
		Bitmap bitmap = play(wmf, 100);

		// 200 logical units span the 100 pixels: the rectangle covers 10..60
		assertEquals(Color.RED, bitmap.getPixel(35, 35));
		assertEquals(Color.RED, bitmap.getPixel(12, 58));
		assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
		assertEquals(Color.WHITE, bitmap.getPixel(80, 80));
	}

	@Test
	public void emfRectangleIsMappedFromThePictureFrame() throws Exception {
		LE f = new LE();
		// header: bounds, frame in 0.01 mm, signature, version, bytes, records, handles,
		// reserved, description, palette, device 1000 px on 100 mm
		f.d(1).d(88).d(0).d(0).d(99).d(99).d(0).d(0).d(1000).d(1000);
		f.d(0x464D4520).d(0x10000).d(0).d(6).w(2).w(0).d(0).d(0).d(0);
		f.d(1000).d(1000).d(100).d(100);
		f.d(0x27).d(24).d(1).d(0).d(0x0000FF00).d(0);	// CreateBrushIndirect 1: solid green
		f.d(0x25).d(12).d(1);						// SelectObject 1
		f.d(0x25).d(12).d(0x80000008);				// SelectObject NULL_PEN
		f.d(0x2B).d(24).d(20).d(20).d(80).d(80);		// Rectangle 20,20 - 80,80
		f.d(0x0E).d(20).d(0).d(16).d(20);				// end of file

		AndroidEMF emf = new AndroidEMF(new ByteArrayInputStream(f.toByteArray()), false);
		Bitmap bitmap = play(emf, 200);

		// the 10 mm frame is 100 reference pixels drawn on 200: the rectangle covers 40..160
		assertEquals(Color.GREEN, bitmap.getPixel(100, 100));
		assertEquals(Color.GREEN, bitmap.getPixel(45, 155));
		assertEquals(Color.WHITE, bitmap.getPixel(20, 20));
		assertEquals(Color.WHITE, bitmap.getPixel(180, 100));
	}

	@Test
	public void wmfTopDownBitmapIsDrawn() throws Exception {
		LE f = new LE();
		f.w(1).w(9).w(0x300).d(0).w(0).d(42).w(0);
		f.d(5).w(0x020B).w(0).w(0);				// SetWindowOrg 0,0
		f.d(5).w(0x020C).w(2).w(2);				// SetWindowExt 2 x 2
		// StretchDIBits SRCCOPY of a 2 x 2 24-bit bitmap onto 0,0 - 2,2
		f.d(42).w(0x0F43).d(0x00CC0020).w(0).w(2).w(2).w(0).w(0).w(2).w(2).w(0).w(0);
		// info header with a negative height: the first row is the top one
		f.d(40).d(2).d(-2).w(1).w(24).d(0).d(0).d(0).d(0).d(0).d(0);
		f.w(0x00FF).w(0xFF00).w(0).w(0);			// blue, blue, padding (BGR)
		f.w(0).w(0x00FF).w(0xFF00).w(0);			// red, red, padding
		f.d(3).w(0);							// end of file

		AndroidWMF wmf = new AndroidWMF(new ByteArrayInputStream(f.toByteArray()), false, false);
		Bitmap bitmap = play(wmf, 100);

		assertEquals(Color.BLUE, bitmap.getPixel(50, 25));
		assertEquals(Color.RED, bitmap.getPixel(50, 75));
	}

	@Test
	public void wmf16BitBitmapKeepsEachPixelOfARow() throws Exception {
		LE f = new LE();
		f.w(1).w(9).w(0x300).d(0).w(0).d(38).w(0);
		f.d(5).w(0x020B).w(0).w(0);				// SetWindowOrg 0,0
		f.d(5).w(0x020C).w(2).w(2);				// SetWindowExt 2 x 2
		// StretchDIBits SRCCOPY of a 2 x 2 16-bit (5-5-5) bitmap onto 0,0 - 2,2
		f.d(38).w(0x0F43).d(0x00CC0020).w(0).w(2).w(2).w(0).w(0).w(2).w(2).w(0).w(0);
		f.d(40).d(2).d(-2).w(1).w(16).d(0).d(0).d(0).d(0).d(0).d(0);
		f.w(0x7C00).w(0x001F);					// red, blue
		f.w(0x001F).w(0x7C00);					// blue, red
		f.d(3).w(0);							// end of file

		AndroidWMF wmf = new AndroidWMF(new ByteArrayInputStream(f.toByteArray()), false, false);
		Bitmap bitmap = play(wmf, 100);

		int red = bitmap.getPixel(10, 10);
		int blue = bitmap.getPixel(90, 10);
		assertTrue(Color.alpha(red) == 0xFF && Color.red(red) > 0xF0 && Color.blue(red) == 0);
		assertTrue(Color.alpha(blue) == 0xFF && Color.blue(blue) > 0xF0 && Color.red(blue) == 0);
		assertEquals(blue, bitmap.getPixel(10, 90));
	}

	@Test
	public void wmfPieIsFilledToTheCentre() throws Exception {
		LE f = new LE();
		f.w(1).w(9).w(0x300).d(0).w(2).d(11).w(0);
		f.d(5).w(0x020B).w(0).w(0);				// SetWindowOrg 0,0
		f.d(5).w(0x020C).w(200).w(200);			// SetWindowExt 200 x 200
		f.d(7).w(0x02FC).w(0).d(0x000000FF).w(0);	// CreateBrushIndirect: solid red
		f.d(4).w(0x012D).w(0);					// SelectObject 0
		f.d(8).w(0x02FA).w(5).w(0).w(0).d(0);		// CreatePenIndirect: null pen
		f.d(4).w(0x012D).w(1);					// SelectObject 1
		// Pie in 0,0 - 200,200 from the right (200,100) to the top (100,0): the upper right quarter
		f.d(11).w(0x081A).w(0).w(100).w(100).w(200).w(200).w(200).w(0).w(0);
		f.d(3).w(0);							// end of file

		AndroidWMF wmf = new AndroidWMF(new ByteArrayInputStream(f.toByteArray()), false, false);
		Bitmap bitmap = play(wmf, 100);

		// logical 115,75 lies in the quarter, on the centre's side of the chord
		assertEquals(Color.RED, bitmap.getPixel(57, 37));
		assertEquals(Color.WHITE, bitmap.getPixel(25, 75));
	}

	@Test
	public void wmfSolidBrushAfterAHatchedOneFillsSolid() throws Exception {
		LE f = new LE();
		f.w(1).w(9).w(0x300).d(0).w(3).d(8).w(0);
		f.d(5).w(0x020B).w(0).w(0);				// SetWindowOrg 0,0
		f.d(5).w(0x020C).w(100).w(100);			// SetWindowExt 100 x 100
		f.d(7).w(0x02FC).w(2).d(0x000000FF).w(4);	// CreateBrushIndirect: red cross hatch
		f.d(4).w(0x012D).w(0);					// SelectObject 0
		f.d(8).w(0x02FA).w(5).w(0).w(0).d(0);		// CreatePenIndirect: null pen
		f.d(4).w(0x012D).w(1);					// SelectObject 1
		f.d(7).w(0x041B).w(40).w(40).w(0).w(0);		// Rectangle 0,0 - 40,40
		f.d(7).w(0x02FC).w(0).d(0x0000FF00).w(0);	// CreateBrushIndirect: solid green
		f.d(4).w(0x012D).w(2);					// SelectObject 2
		f.d(7).w(0x041B).w(100).w(100).w(50).w(50);	// Rectangle 50,50 - 100,100
		f.d(3).w(0);							// end of file

		AndroidWMF wmf = new AndroidWMF(new ByteArrayInputStream(f.toByteArray()), false, false);
		Bitmap bitmap = play(wmf, 100);

		assertEquals(Color.WHITE, bitmap.getPixel(6, 6));
		assertEquals(Color.GREEN, bitmap.getPixel(70, 70));
	}
}
