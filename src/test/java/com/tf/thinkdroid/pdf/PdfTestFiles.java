/*
 * Builds a small PDF with pdfbox-android for the viewer tests and returns the saved file. twoPages
 * writes both letter pages, then the two annotations on page 1, then the outline and the document
 * info. With a non-null password it also encrypts the file with 128-bit keys and names it
 * locked.pdf instead of two-pages.pdf, so a plain copy and a locked copy can share one folder.
 */
package com.tf.thinkdroid.pdf;

import android.content.Context;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.File;
import java.io.IOException;

/**
 * Writes the test documents with pdfbox-android: two letter pages, "Hello first page" on page 1 and
 * "Unicorn on the second page" on page 2, and an outline entry "Second" that points at page 2.
 * Page 1 also holds a yellow note at (400, 700) and a text box "Boxed note" at (72, 300, 300, 360).
 */
public final class PdfTestFiles
{
	/**
	 * Other tests look for these strings in extracted text, so they must match what is drawn here.
	 */
	public static final String PAGE1_TEXT = "Hello first page";
	public static final String PAGE2_TEXT = "Unicorn on the second page";

	private PdfTestFiles()
	{
	}

	public static File twoPages(Context context, File dir, String userPassword) throws IOException
	{
		// pdfbox-android needs its resource loader initialised with a context before it can use
		// fonts.
		PDFBoxResourceLoader.init(context);
		PDDocument doc = new PDDocument();
		try
		{
			String[] texts = { PAGE1_TEXT, PAGE2_TEXT };
			for (String text : texts)
			{
				// Each string gets its own 612 x 792 point letter page, so page order follows the
				// array. The text is drawn in 24 pt Helvetica at (72, 600), measured from the
				// bottom left.
				PDPage page = new PDPage(PDRectangle.LETTER);
				doc.addPage(page);
				PDPageContentStream cs = new PDPageContentStream(doc, page);
				cs.beginText();
				cs.setFont(PDType1Font.HELVETICA, 24);
				cs.newLineAtOffset(72, 600);
				cs.showText(text);
				cs.endText();
				cs.close();
			}
			PDAnnotationText note = new PDAnnotationText();
			// PDRectangle takes x, y, width and height, so the note covers 400..420 across and
			// 700..720 up.
			note.setRectangle(new PDRectangle(400, 700, 20, 20));
			note.setContents("A note");
			note.setColor(new PDColor(new float[] { 1, 1, 0 }, PDDeviceRGB.INSTANCE));
			doc.getPage(0).getAnnotations().add(note);
			PDAnnotationMarkup box = new PDAnnotationMarkup();
			// The FreeText subtype is set by hand on a generic markup annotation. Its rectangle
			// (72, 300, 228, 60) reaches (300, 360), the corners given in the class comment.
			box.getCOSObject().setName(COSName.SUBTYPE, "FreeText");
			box.setRectangle(new PDRectangle(72, 300, 228, 60));
			box.setContents("Boxed note");
			// The default appearance string gives the box text 12 pt Helv and an RGB fill of 0 0
			// 1, which is blue.
			box.getCOSObject().setString(COSName.DA, "/Helv 12 Tf 0 0 1 rg");
			doc.getPage(0).getAnnotations().add(box);
			PDDocumentOutline outline = new PDDocumentOutline();
			PDOutlineItem item = new PDOutlineItem();
			item.setTitle("Second");
			// The only outline item; its destination is the second page object, which the bookmark
			// test reads back as page 2.
			item.setDestination(doc.getPage(1));
			outline.addLast(item);
			doc.getDocumentCatalog().setDocumentOutline(outline);
			doc.getDocumentInformation().setTitle("Two pages");
			doc.getDocumentInformation().setAuthor("Tester");
			if (userPassword != null)
			{
				// The owner password is the user password prefixed with "owner-". A fresh
				// AccessPermission grants every permission, so the password is needed only to open
				// the file.
				StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + userPassword, userPassword, new AccessPermission());
				policy.setEncryptionKeyLength(128);
				doc.protect(policy);
			}
			File file = new File(dir, userPassword != null ? "locked.pdf" : "two-pages.pdf");
			doc.save(file);
			return file;
		}
		finally
		{
			// Runs whether save succeeded or threw; the file already written stays on disk.
			doc.close();
		}
	}
}
