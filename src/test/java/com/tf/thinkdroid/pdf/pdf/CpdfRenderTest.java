/*
 * Checks CpdfRender directly on files written by PdfTestFiles. The tests cover page count and
 * size, text blocking of a loaded page, and the objects built from page 1's annotations. They also
 * cover characters beyond Latin-1 in a text box, and password handling. Page sizes and character
 * positions come back in hundredths of a point, so the 612-point letter width reads 61200, while
 * getObjs positions at 72 dpi come out in points. Each test closes the render when it is done.
 */
package com.tf.thinkdroid.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tf.thinkdroid.pdf.PdfTestFiles;
import com.tf.thinkdroid.pdf.blocker.CharObj;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.TextObj;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpdfRenderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void opensAndBlocksTheTextOfEachPage() throws Exception
	{
		File file = PdfTestFiles.twoPages(context, tmp.getRoot(), null);
		// Holds the last command and page number the observer was given, for checking after the
		// load.
		final int[] update = new int[2];
		CpdfRender render = new CpdfRender(context, file, null, new PDFObserver()
		{
			// Returning false means loading is never cancelled.
			public boolean pdfCancelled()
			{
				return false;
			}

			public void pdfUpdate(int command, int pageNum)
			{
				update[0] = command;
				update[1] = pageNum;
			}
		});
		assertEquals(2, render.getCachedNumPages());
		// 61200 is the 612-point letter width and 79200 the 792-point height, both times 100.
		assertEquals(61200, render.getPageWidth(1));
		assertEquals(79200, render.getPageHeight(2));
		assertTrue(render.okToExtractText());

		// Loads page 2 with text blocking. The observer must then have received PAGE_LOADED for
		// page 2, and the page must have a transform and character objects.
		render.loadPdfPage(2, 144, 144, 144, 144, 800, 1000, false, false, true);
		assertEquals(PDFObserver.PAGE_LOADED, update[0]);
		assertEquals(2, update[1]);
		assertTrue(render.hasCTM(2));
		Vector<CharObj> chars = render.getCharObjs(2);
		// getText joins the characters from index 0 up to the end, and the result must contain
		// PAGE2_TEXT.
		String text = CpdfRender.getText(chars, 0, chars.size());
		assertTrue(text, text.contains(PdfTestFiles.PAGE2_TEXT));
		// "U" starts at x = 72pt on the baseline 600pt above the bottom of the page
		CharObj first = chars.elementAt(text.indexOf('U'));
		// 7200 and 60000 are 72 and 600 points in hundredths, each allowed to differ by 1.
		assertEquals(7200, first.x1, 1);
		assertEquals(60000, first.baseline, 1);
		render.close();
	}

	@Test
	public void annotationsAreLoadedWithThePage() throws Exception
	{
		File file = PdfTestFiles.twoPages(context, tmp.getRoot(), null);
		CpdfRender render = new CpdfRender(context, file, null, null);
		// At 72 dpi one pixel is one point, and y is measured from the top: an object's y is 792
		// minus its PDF y.
		render.loadPdfPage(1, 72, 72, 72, 72, 612, 792, false, false, false);
		Vector objs = render.getObjs(1, false);
		int paths = 0;
		String text = "";
		for (Object obj : objs)
		{
			if (obj instanceof PathObj)
			{
				paths++;
			}
			if (obj instanceof TextObj)
			{
				text += ((TextObj) obj).getText();
				// the box's top left (72, 792 - 360) inset by twice its border width of 1
				assertTrue(((TextObj) obj).clipBox.y >= 432);
			}
		}
		// the note icon is five paths, the box a fill-less border
		assertEquals(6, paths);
		// Only the text box yields TextObj text, so the concatenation must be exactly its
		// contents.
		assertEquals("Boxed note", text);
		// the note icon sits at its rectangle's top left, 72 dpi: (400, 792 - 720)
		PathObj icon = (PathObj) objs.elementAt(1);
		// Both coordinates may differ by up to 3 points.
		assertEquals(400, icon.clipBox.x, 3);
		assertEquals(72, icon.clipBox.y, 3);
		render.close();
	}

	@Test
	public void textBoxKeepsDashesAndQuotes() throws Exception
	{
		PDDocument doc = PDDocument.load(PdfTestFiles.twoPages(context, tmp.getRoot(), null));
		// Annotation 1 on page 1 is the FreeText box; its contents are replaced with an en dash
		// and curly quotes and saved as a new file.
		doc.getPage(0).getAnnotations().get(1).setContents("Boxed \u2013 \u201Cnote\u201D");
		File file = new File(tmp.getRoot(), "dashes.pdf");
		doc.save(file);
		doc.close();
		CpdfRender render = new CpdfRender(context, file, null, null);
		render.loadPdfPage(1, 72, 72, 72, 72, 612, 792, false, false, false);
		String text = "";
		for (Object obj : render.getObjs(1, false))
		{
			if (obj instanceof TextObj)
			{
				text += ((TextObj) obj).getText();
			}
		}
		assertEquals("Boxed \u2013 \u201Cnote\u201D", text);
		render.close();
	}

	@Test
	public void protectedDocumentNeedsItsPassword() throws Exception
	{
		File file = PdfTestFiles.twoPages(context, tmp.getRoot(), "secret");
		try
		{
			// The constructor itself must throw InvalidPasswordException, both with no password
			// and with a wrong one.
			new CpdfRender(context, file, null, null);
			fail("opened without the password");
		}
		catch (InvalidPasswordException expected)
		{
		}
		try
		{
			new CpdfRender(context, file, "wrong", null);
			fail("opened with a wrong password");
		}
		catch (InvalidPasswordException expected)
		{
		}
		// With the right password the file opens and shows both pages.
		CpdfRender render = new CpdfRender(context, file, "secret", null);
		assertEquals(2, render.getCachedNumPages());
		render.close();
	}
}
