/*
 * Opens a PDF with pdfbox-android and serves it page by page to the viewer. loadPdfPage fills
 * per-page tables of RenderContext and render objects, and getCharObjs fills a third table with
 * the page's characters; all three are keyed by 1-based page number. Drawing happens later, when a
 * PageObj's draw goes back to the shared PDDocument and PDFRenderer. It holds the same instance
 * lock as loading, text extraction, saving and close. close drops the document and clears the
 * tables, after which a PageObj draws nothing.
 */
package com.tf.thinkdroid.pdf.pdf;

import android.content.Context;
import android.graphics.Paint;

import com.tf.thinkdroid.pdf.blocker.CharObj;
import com.tf.thinkdroid.pdf.cpdf.PdfAnnot;
import com.tf.thinkdroid.pdf.cpdf.PdfAnnotList;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderComps;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYDimension;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.AnnotationFilter;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The PDF engine of the viewer: opens a document and loads its pages into render objects, page
 * transforms and character blocks. Parsing, decryption, text extraction and drawing are done by
 * pdfbox-android. Pages are numbered from 1.
 */
public class CpdfRender
{
	/**
	 * Command codes stored in the info objects; loadPdfPage records CMD_LOAD, and CMD_BLOCK when
	 * it also extracts characters.
	 */
	public static final int CMD_LOAD = 1;
	public static final int CMD_REFINE = 2;
	public static final int CMD_BLOCK = 3;

	/**
	 * An inner, non-static class, so instances come from a CpdfRender, as in setNewLoaderCmd.
	 */
	public class PageLoadInfo
	{
		public int command;
		public int pageNum;
		public int hUserDPI;
		public int vUserDPI;
		public int hDevDPI;
		public int vDevDPI;
		public int screenWidth;
		public int screenHeight;
		public boolean bTextOnly;
		public boolean bReadMode;
		public boolean bBlockPage;
	}

	public class PageRefineInfo
	{
		public int command;
		public int pageNum;
		public int hUserDPI;
		public int vUserDPI;
		public int hDevDPI;
		public int vDevDPI;
		public int screenWidth;
		public int screenHeight;
		public boolean bTextOnly;
		public boolean bReadMode;
	}

	public class PageBlockInfo
	{
		public int command;
		public int pageNum;
		public boolean bTextOnly;
		public boolean bReadMode;
	}

	/**
	 * Each setNew...Cmd call replaces this with a fresh object instead of changing it in place, so
	 * a reader holding an earlier one keeps a consistent set of values.
	 */
	public PageLoadInfo pageLoadInfo;
	public PageLoadInfo savedPageLoadInfo;
	public PageRefineInfo pageRefineInfo;
	public PageRefineInfo savedPageRefineInfo;
	public PageBlockInfo pageBlockInfo;
	public PageBlockInfo savedPageBlockInfo;
	public PDFObserver parentPdfObserver;
	public PDFObserver savedPdfObserver;

	/**
	 * Set to null by close; PageObj.draw checks it under the lock before rendering.
	 */
	private PDDocument doc;
	private PDFRenderer renderer;
	private final int numPages;
	private final PdfAnnotList annotList;
	/**
	 * Filled by loadPdfPage and replaced whole on each reload of a page.
	 */
	private final Hashtable<Integer, Vector<RenderObj>> pageObjs = new Hashtable<Integer, Vector<RenderObj>>();
	private final Hashtable<Integer, RenderContext> pageCTMs = new Hashtable<Integer, RenderContext>();
	private final Hashtable<Integer, Vector<CharObj>> pageChars = new Hashtable<Integer, Vector<CharObj>>();

	/**
	 * Opens the file; a wrong or missing password throws
	 * com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException.
	 */
	public CpdfRender(Context context, File file, String password, PDFObserver observer) throws IOException
	{
		// pdfbox-android needs its resource loader set up before any document is loaded; the
		// application context is used so no activity is held.
		PDFBoxResourceLoader.init(context.getApplicationContext());
		// A null password is passed as the empty string.
		doc = PDDocument.load(file, password != null ? password : "");
		renderer = new PDFRenderer(doc);
		// notes and text boxes are drawn by the viewer's own annotation objects (PdfAnnotList)
		renderer.setAnnotationsFilter(new AnnotationFilter()
		{
			@Override
			public boolean accept(PDAnnotation annotation)
			{
				// Annotations that PdfAnnotList draws itself are left out of the page image so
				// they do not appear twice.
				return !PdfAnnotList.isOwnAnnotation(annotation);
			}
		});
		// Taken once at open, so getCachedNumPages still answers after close.
		numPages = doc.getNumberOfPages();
		parentPdfObserver = observer;
		annotList = new PdfAnnotList(this);
	}

	/**
	 * Holding the lock keeps the document from closing during a draw, an extraction or a save. An
	 * IOException on close is ignored, and doc is cleared either way.
	 */
	public synchronized void close()
	{
		if (doc != null)
		{
			try
			{
				doc.close();
			}
			catch (IOException ex)
			{
			}
			doc = null;
		}
		pageObjs.clear();
		pageCTMs.clear();
		pageChars.clear();
		annotList.clear();
	}

	public int getCachedNumPages()
	{
		return numPages;
	}

	public boolean okToExtractText()
	{
		// False once the document is closed, or when its permissions forbid extracting content.
		return doc != null && doc.getCurrentAccessPermission().canExtractContent();
	}

	private PDPage getPage(int pageNum)
	{
		// Turns the 1-based page number into pdfbox's 0-based index, so page 1 is index 0.
		return doc.getPage(pageNum - 1);
	}

	private PDRectangle getBox(int pageNum)
	{
		// The crop box is used, so sizes are those of the visible area.
		return getPage(pageNum).getCropBox();
	}

	/** the page's width in points times 100 */
	public int getPageWidth(int pageNum)
	{
		// For example, a 612-point wide page gives 61200.
		return Math.round(getBox(pageNum).getWidth() * 100);
	}

	/** the page's height in points times 100 */
	public int getPageHeight(int pageNum)
	{
		return Math.round(getBox(pageNum).getHeight() * 100);
	}

	public XYDimension getPageDimensions(int pageNum, int hDPI, int vDPI)
	{
		PDRectangle box = getBox(pageNum);
		// Points to pixels at the given DPI: 612 points at 144 DPI gives 612 × 144 / 72 = 1224.
		// Float division keeps the fraction until rounding.
		return new XYDimension(Math.round(box.getWidth() * hDPI / 72f), Math.round(box.getHeight() * vDPI / 72f));
	}

	/**
	 * Only records the command; nothing is loaded here.
	 */
	public void setNewLoaderCmd(int command, int pageNum, int hUserDPI, int vUserDPI, int hDevDPI, int vDevDPI, int screenWidth, int screenHeight, boolean bTextOnly, boolean bReadMode, boolean bBlockPage)
	{
		PageLoadInfo info = new PageLoadInfo();
		info.command = command;
		info.pageNum = pageNum;
		info.hUserDPI = hUserDPI;
		info.vUserDPI = vUserDPI;
		info.hDevDPI = hDevDPI;
		info.vDevDPI = vDevDPI;
		info.screenWidth = screenWidth;
		info.screenHeight = screenHeight;
		info.bTextOnly = bTextOnly;
		info.bReadMode = bReadMode;
		info.bBlockPage = bBlockPage;
		pageLoadInfo = info;
	}

	public void setNewRefinerCmd(int command, int pageNum, int hUserDPI, int vUserDPI, int hDevDPI, int vDevDPI, int screenWidth, int screenHeight, boolean bTextOnly, boolean bReadMode)
	{
		PageRefineInfo info = new PageRefineInfo();
		info.command = command;
		info.pageNum = pageNum;
		info.hUserDPI = hUserDPI;
		info.vUserDPI = vUserDPI;
		info.hDevDPI = hDevDPI;
		info.vDevDPI = vDevDPI;
		info.screenWidth = screenWidth;
		info.screenHeight = screenHeight;
		info.bTextOnly = bTextOnly;
		info.bReadMode = bReadMode;
		pageRefineInfo = info;
	}

	public void setNewBlockerCmd(int command, int pageNum, boolean bTextOnly, boolean bReadMode)
	{
		PageBlockInfo info = new PageBlockInfo();
		info.command = command;
		info.pageNum = pageNum;
		info.bTextOnly = bTextOnly;
		info.bReadMode = bReadMode;
		pageBlockInfo = info;
	}

	/**
	 * Loads the page at the user resolution: its transform, its render objects (the page itself and
	 * its annotations) and, with bBlockPage, its characters. The observer is told the outcome.
	 */
	public void loadPdfPage(int pageNum, int hUserDPI, int vUserDPI, int hDevDPI, int vDevDPI, int screenWidth, int screenHeight, boolean bTextOnly, boolean bReadMode, boolean bBlockPage)
	{
		setNewLoaderCmd(CMD_LOAD, pageNum, hUserDPI, vUserDPI, hDevDPI, vDevDPI, screenWidth, screenHeight, bTextOnly, bReadMode, bBlockPage);
		// Read once, so the observer that saw the start also gets the result, even if the field
		// changes meanwhile.
		PDFObserver observer = parentPdfObserver;
		int result = PDFObserver.PAGE_LOADED;
		try
		{
			synchronized (this)
			{
				XYDimension dim = getPageDimensions(pageNum, hUserDPI, vUserDPI);
				// The scale is user DPI over 72, for example 2.0 at 144 DPI; PageObj renders with
				// this same context.
				RenderContext rc = new RenderContext(pageNum, hUserDPI / 72f, dim.width, dim.height, getPageHeight(pageNum));
				pageCTMs.put(pageNum, rc);
				Vector<RenderObj> objs = new Vector<RenderObj>();
				// Text-only mode leaves out the page image, so only annotation objects remain.
				if (!bTextOnly)
				{
					objs.addElement(new PageObj(pageNum - 1, rc));
				}
				// The page's annotations must be registered before getAnnotObjs can return them.
				annotList.addPageAnnotObjs(pageNum);
				Vector<PdfAnnot> annots = annotList.getAnnotObjs(pageNum, false);
				for (int i = 0; i < annots.size(); i++)
				{
					PdfAnnot annot = annots.elementAt(i);
					Vector<RenderObj> annotObjs = annot.createRenderObjs(annot.getDevRect(), annot.getBorderWidth(), false);
					// A null list means the annotation has nothing to draw.
					if (annotObjs != null)
					{
						objs.addAll(annotObjs);
					}
				}
				pageObjs.put(pageNum, objs);
			}
			// Cancellation is checked only after the objects are stored, so a cancelled page keeps
			// its context and objects but skips character extraction.
			if (observer != null && observer.pdfCancelled())
			{
				result = PDFObserver.PAGE_CANCELLED;
			}
			else
			if (bBlockPage)
			{
				setNewBlockerCmd(CMD_BLOCK, pageNum, bTextOnly, bReadMode);
				getCharObjs(pageNum);
			}
		}
		catch (Exception ex)
		{
			// Any failure reports PAGE_ERROR, but a context or objects stored before the failure
			// stay in the tables.
			result = PDFObserver.PAGE_ERROR;
		}
		// The observer hears exactly once per call, whatever the outcome.
		if (observer != null)
		{
			observer.pdfUpdate(result, pageNum);
		}
	}

	/**
	 * Always returns a new vector, which is empty for a page not loaded; bTextOnly drops the
	 * PageObj.
	 */
	public Vector getObjs(int pageNum, boolean bTextOnly)
	{
		Vector<RenderObj> objs = pageObjs.get(pageNum);
		Vector<RenderObj> result = new Vector<RenderObj>();
		if (objs != null)
		{
			for (int i = 0; i < objs.size(); i++)
			{
				RenderObj obj = objs.elementAt(i);
				if (!bTextOnly || !(obj instanceof PageObj))
				{
					result.addElement(obj);
				}
			}
		}
		return result;
	}

	public boolean hasCTM(int pageNum)
	{
		// True as soon as loadPdfPage has stored the context, even if a later step failed.
		return pageCTMs.containsKey(pageNum);
	}

	public RenderContext getRenderContext(int pageNum)
	{
		return pageCTMs.get(pageNum);
	}

	public XYPoint cvtScaledUserToDev(int x, int y, int pageNum)
	{
		// The page must have been loaded first; otherwise get returns null and this throws.
		return pageCTMs.get(pageNum).cvtScaledUserToDev(x, y);
	}

	/**
	 * The characters of the page in reading order, in scaled user units (x1, y1 the top left and
	 * x2, y2 the bottom right); word and line breaks are given as ' ' and '\n' characters.
	 */
	public synchronized Vector<CharObj> getCharObjs(int pageNum) throws IOException
	{
		// Characters are extracted once per page and then served from the table.
		Vector<CharObj> chars = pageChars.get(pageNum);
		if (chars == null)
		{
			// The page height in hundredths of points lets the Blocker turn pdfbox's top-down y
			// values into bottom-up ones.
			Blocker blocker = new Blocker(getPageHeight(pageNum));
			// Sorting by position gives reading order instead of the order text appears in the
			// content stream.
			blocker.setSortByPosition(true);
			// Equal start and end pages limit extraction to this one page.
			blocker.setStartPage(pageNum);
			blocker.setEndPage(pageNum);
			blocker.getText(doc);
			chars = blocker.chars;
			pageChars.put(pageNum, chars);
		}
		return chars;
	}

	public static String getText(Vector<CharObj> chars, int start, int end)
	{
		// Takes the half-open range start to end; when end is before start the capacity is clamped
		// to 0 and the loop adds nothing.
		StringBuilder sb = new StringBuilder(Math.max(0, end - start));
		for (int i = start; i < end; i++)
		{
			// Break characters are included, so 'H', 'i', ' ' over range 0 to 2 gives "Hi".
			sb.append(chars.elementAt(i).unicode);
		}
		return sb.toString();
	}

	/** the page number of a named destination, or 0 */
	public synchronized int findNamedDestination(String name) throws IOException
	{
		PDPageDestination dest = doc.getDocumentCatalog().findNamedDestinationPage(new PDNamedDestination(name));
		return dest != null ? getPageNumber(dest) : 0;
	}

	/** the page number of a page destination, or 0 */
	public int getPageNumber(PDPageDestination dest)
	{
		int index = dest.retrievePageNumber();
		// A negative index means the destination did not resolve to a page, and that gives 0.
		return index >= 0 ? index + 1 : 0;
	}

	public PDDocumentOutline getOutline()
	{
		return doc.getDocumentCatalog().getDocumentOutline();
	}

	public PDDocument getDocument()
	{
		return doc;
	}

	public PDDocumentInformation getInfo()
	{
		return doc.getDocumentInformation();
	}

	public synchronized void save(File file) throws IOException
	{
		doc.save(file);
	}

	/**
	 * The page itself, drawn by pdfbox-android.
	 */
	private final class PageObj extends RenderObj
	{
		private final int pageIndex;
		private final RenderContext rc;

		PageObj(int pageIndex, RenderContext rc)
		{
			// The bounds cover the whole page at device size.
			super(new XYRect(0, 0, rc.devWidth, rc.devHeight));
			this.pageIndex = pageIndex;
			this.rc = rc;
		}

		@Override
		protected void draw(RenderComps comps, Paint paint)
		{
			// the paint fills the paper before the page is drawn
			paint.setColor(0xFFFFFFFF);
			// Locks the outer instance so drawing never overlaps close, loading or extraction on
			// the shared document.
			synchronized (CpdfRender.this)
			{
				if (doc == null)
				{
					return;
				}
				try
				{
					renderer.renderPageToGraphics(pageIndex, paint, comps.canvas, rc.scale);
				}
				catch (IOException ex)
				{
					// draw cannot throw IOException, so the failure is rethrown unchecked.
					throw new IllegalStateException(ex);
				}
			}
		}
	}

	/**
	 * Collects the characters of a page from the text extraction of pdfbox-android.
	 */
	private static final class Blocker extends PDFTextStripper
	{
		final Vector<CharObj> chars = new Vector<CharObj>();
		/**
		 * The last character added, which is linked to the next one and used to place breaks.
		 */
		private CharObj last;
		private final int pageHeight;

		Blocker(int pageHeight) throws IOException
		{
			super();
			this.pageHeight = pageHeight;
		}

		@Override
		public String getText(PDDocument doc) throws IOException
		{
			// The text output is thrown away; characters are collected through the writeString and
			// separator overrides while writeText runs.
			writeText(doc, new StringWriter());
			return null;
		}

		private void add(CharObj c)
		{
			// index is the position in chars, and prevChar and nextChar chain the characters in
			// the order they were added.
			c.index = chars.size();
			c.prevChar = last;
			if (last != null)
			{
				last.nextChar = c;
			}
			chars.addElement(c);
			last = c;
		}

		private void addBreak(char c)
		{
			// No break is added before the first character or right after another break, so
			// repeated separators collapse into one.
			if (last != null && last.unicode != ' ' && last.unicode != '\n')
			{
				// A break has zero width and sits at the right edge of the previous character, on
				// its line.
				add(new CharObj(last.x2, last.y1, last.x2, last.y2, last.baseline, c, c, null));
			}
		}

		@Override
		protected void writeString(String text, List<TextPosition> positions) throws IOException
		{
			for (TextPosition pos : positions)
			{
				// Positions with no Unicode text are skipped, so they leave no character.
				String s = pos.getUnicode();
				if (s == null || s.length() == 0)
				{
					continue;
				}
				// A position that maps to several characters, such as a ligature giving "fi", has
				// its width split evenly: a width of 10 gives 5 each.
				float w = pos.getWidthDirAdj() / s.length();
				// With a page height of 79200, y = 100 and height = 10, baseline = 79200 − 10000 =
				// 69200 and top = 79200 − 9000 = 70200.
				int baseline = pageHeight - Math.round(pos.getYDirAdj() * 100);
				int top = pageHeight - Math.round((pos.getYDirAdj() - pos.getHeightDir()) * 100);
				for (int i = 0; i < s.length(); i++)
				{
					float x = pos.getXDirAdj() + w * i;
					char c = s.charAt(i);
					// Coordinates are stored as hundredths of points, with y1 the top and y2 the
					// baseline.
					add(new CharObj(Math.round(x * 100), top, Math.round((x + w) * 100), baseline, baseline, c, c, null));
				}
			}
		}

		@Override
		protected void writeWordSeparator() throws IOException
		{
			addBreak(' ');
		}

		@Override
		protected void writeLineSeparator() throws IOException
		{
			addBreak('\n');
		}
	}
}
