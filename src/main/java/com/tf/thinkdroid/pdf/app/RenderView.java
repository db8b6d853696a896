/*
 * Displays the current page of a PDF and handles its navigation, zoom, text selection and search.
 * initView creates the RenderState with its PDFHandler, and loadDoc opens a CpdfRender over the
 * file. Each loadPage computes a resolution, asks the renderer for the page and its RenderContext,
 * and updateContent rebuilds the rotation matrix and content size. onDraw lazily renders the page
 * bitmap and draws it with highlights. Selection and search work on getChars boxes in scaled user
 * units, mapped through the RenderContext and pageMatrix; scroll offsets are clamped to the
 * content size.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tf.thinkdroid.pdf.blocker.CharObj;
import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderComps;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Shows one page of the document of its RenderState, at a zoom level (0 fits the width, 1 the
 * whole page, else percent times 100) or as reflowed text in the reading view; it finds and
 * selects text through the characters the renderer blocks.
 */
public class RenderView extends View
{
	/** the most pixels a page image gets; larger zooms draw it scaled up */
	private static final int MAX_BITMAP_PIXELS = 4 * 1024 * 1024;

	/**
	 * Null until initView; public entry points check it or isLoaded before use.
	 */
	private RenderState renderState;
	private FindBar findbar;
	private Toolbar toolbar;
	private final FindManager findManager = new FindManager();
	private ColorMode colorMode = new ColorMode();
	private final GestureDetector gestureDetector;

	/**
	 * Set by every loadPage; zoomStep derives the current zoom percent from it.
	 */
	private int pageDpi;
	/**
	 * Dropped on every loadPage and rebuilt lazily by onDraw.
	 */
	private Bitmap pageBitmap;
	/**
	 * Maps page pixels from the RenderContext to content pixels under the current rotation.
	 */
	private final Matrix pageMatrix = new Matrix();
	/**
	 * Content size in view pixels after rotation; in the reading view, the view width and the text
	 * height. Centering and scroll clamping use it.
	 */
	private int contentWidth;
	private int contentHeight;
	private StaticLayout readLayout;

	private boolean selectMode;
	/**
	 * Indices into getChars, -1 meaning none; selEnd may be below selStart after a backward drag.
	 */
	private int selStart = -1;
	private int selEnd = -1;

	public RenderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	public RenderState getRenderState()
	{
		return renderState;
	}

	public FindBar getFindbar()
	{
		return findbar;
	}

	public void setFindbar(FindBar findbar)
	{
		this.findbar = findbar;
		if (findbar != null)
		{
			findbar.init(this);
		}
	}

	public void setToolbar(Toolbar toolbar)
	{
		this.toolbar = toolbar;
		if (toolbar != null && toolbar.zoomControls != null)
		{
			toolbar.zoomControls.setOnZoomInClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					zoomStep(true);
				}
			});
			toolbar.zoomControls.setOnZoomOutClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					zoomStep(false);
				}
			});
		}
	}

	public FindManager getFindManager()
	{
		return findManager;
	}

	public ColorMode getColorMode()
	{
		return colorMode;
	}

	public void setColorMode(ColorMode colorMode)
	{
		this.colorMode = colorMode;
		invalidate();
	}

	public int getNumPages()
	{
		return renderState != null ? renderState.getNumPages() : 0;
	}

	public int getPageNum()
	{
		return renderState != null ? renderState.pageNum : 0;
	}

	public boolean isReadingView()
	{
		return renderState != null && renderState.readMode;
	}

	private boolean isLoaded()
	{
		return renderState != null && renderState.docLoaded && renderState.pdfRender != null;
	}

	// ---- document

	public void initView(Uri uri, String fileName, String pathName, File tempFile, boolean supportsContinuousMode, boolean supportsIndeterminateProgress, boolean supportsProgressBar, boolean supportsProtectedDocuments, boolean supportsRecentDocuments)
	{
		renderState = new RenderState(supportsContinuousMode, supportsIndeterminateProgress, supportsProgressBar, supportsProtectedDocuments, supportsRecentDocuments);
		renderState.uri = uri;
		renderState.tempFile = tempFile;
		renderState.pathName = pathName;
		renderState.docTitle = fileName;
		renderState.ph = new PDFHandler(this);
		if (pathName == null)
		{
			renderState.docError = true;
			// Without a path nothing is opened; the state is marked as failed.
			Utils.showAlertDlg(getContext(), ResourceHelper.getStringId("tfp_err_open_file"), true);
			return;
		}
		loadDoc(pathName, null);
	}

	/**
	 * Opens the document. A protected one asks for the password; a wrong password asks again.
	 */
	public void loadDoc(String pathName, String password)
	{
		renderState.pathName = pathName;
		renderState.password = password;
		renderState.docPending = true;
		try
		{
			CpdfRender pdfRender = new CpdfRender(getContext(), new File(pathName), password, renderState.ph);
			renderState.pdfRender = pdfRender;
			renderState.docPending = false;
			renderState.docLoaded = true;
			// Every successful open starts on page 1.
			renderState.pageNum = 1;
			loadPage();
		}
		catch (InvalidPasswordException ex)
		{
			renderState.docPending = false;
			if (renderState.supportsProtectedDocuments)
			{
				new PasswordDialog(getContext(), this).show();
			}
			else
			{
				renderState.docError = true;
				Utils.showAlertDlg(getContext(), ResourceHelper.getStringId("tfp_err_open_file"), true);
			}
		}
		catch (IOException ex)
		{
			renderState.docPending = false;
			renderState.docError = true;
			Utils.showAlertDlg(getContext(), ResourceHelper.getStringId("tfp_err_damaged_file"), true);
		}
		catch (OutOfMemoryError ex)
		{
			renderState.docPending = false;
			renderState.docError = true;
			Utils.showAlertDlg(getContext(), ResourceHelper.getStringId("tfp_err_out_of_memory"), true);
		}
	}

	/**
	 * Closes the document; with exit the screen ends too.
	 */
	public void closeDoc(boolean exit)
	{
		findManager.clear();
		cancelSelectText(false);
		if (renderState != null)
		{
			// Set before closing, so PDFHandler.pdfCancelled reports the cancellation to the
			// renderer.
			renderState.docCancelled = true;
			if (renderState.pdfRender != null)
			{
				renderState.pdfRender.close();
				renderState.pdfRender = null;
			}
			renderState.docLoaded = false;
			renderState.pageBlocked = false;
			// The temporary copy is deleted only when doSave never ran for this document.
			if (renderState.tempFile != null && renderState.savedPathName == null)
			{
				renderState.tempFile.delete();
			}
		}
		pageBitmap = null;
		readLayout = null;
		invalidate();
		if (exit && getContext() instanceof Activity)
		{
			((Activity) getContext()).finish();
		}
	}

	public boolean canSave()
	{
		// Only documents that came through a temporary file, and have not been saved yet, can be
		// saved.
		return isLoaded() && renderState.tempFile != null && renderState.savedPathName == null;
	}

	/**
	 * Keeps a copy of a document that came as content (and so lives in a temporary file) in the
	 * download folder.
	 */
	public void doSave()
	{
		if (!isLoaded())
		{
			Utils.showWaitPageLoad(getContext());
			return;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		String name = renderState.docTitle != null ? renderState.docTitle : "document.pdf";
		// The check ignores case: "Report.PDF" is kept and "notes" becomes "notes.pdf".
		if (!name.toLowerCase().endsWith(".pdf"))
		{
			name += ".pdf";
		}
		try
		{
			dir.mkdirs();
			File file = new File(dir, name);
			renderState.pdfRender.save(file);
			renderState.savedPathName = file.getAbsolutePath();
			Toast.makeText(getContext(), ResourceHelper.getStringId("tfp_save_complete"), Toast.LENGTH_SHORT).show();
		}
		catch (IOException ex)
		{
			// String.valueOf turns a null message into "null" instead of throwing.
			Utils.showAlertDlg(getContext(), String.valueOf(ex.getMessage()), false);
		}
	}

	// ---- pages

	private int getDevDpi()
	{
		return getResources().getDisplayMetrics().densityDpi;
	}

	private int getViewWidth()
	{
		// Before layout the view measures 0, so the display size is used.
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	private int getViewHeight()
	{
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	private boolean isSideways()
	{
		return renderState.rotation == 90 || renderState.rotation == 270;
	}

	/** the resolution of the page for the zoom level */
	private int computeDpi()
	{
		CpdfRender pdfRender = renderState.pdfRender;
		int pageNum = renderState.pageNum;
		// Page sizes come in hundredths of a point; the division gives points, swapped when the
		// page lies sideways.
		float pw = pdfRender.getPageWidth(pageNum) / 100f;
		float ph = pdfRender.getPageHeight(pageNum) / 100f;
		if (isSideways())
		{
			float t = pw;
			pw = ph;
			ph = t;
		}
		int level = renderState.zoomLevel;
		float dpi;
		if (level == 0)
		{
			// Example: a 1080-pixel view and a 612-point page give 1080 * 72 / 612, about 127 dpi.
			dpi = getViewWidth() * 72f / pw;
		}
		else
		if (level == 1)
		{
			// Fitting the whole page takes the smaller of the width-fit and height-fit
			// resolutions.
			dpi = Math.min(getViewWidth() * 72f / pw, getViewHeight() * 72f / ph);
		}
		else
		{
			// Example: level 15000 (150%) at 320 device dpi gives 480 dpi.
			dpi = getDevDpi() * level / 10000f;
		}
		return Math.max(1, (int) dpi);
	}

	/**
	 * Loads the current page at the zoom's resolution, with its characters.
	 */
	private void loadPage()
	{
		if (!isLoaded())
		{
			return;
		}
		// Clears the cancel flag so the renderer continues. pageBlocked is reset here and set
		// again by PDFHandler once this page reports loaded.
		renderState.docCancelled = false;
		renderState.pageBlocked = false;
		pageDpi = computeDpi();
		pageBitmap = null;
		readLayout = null;
		int devDpi = getDevDpi();
		renderState.pdfRender.loadPdfPage(renderState.pageNum, pageDpi, pageDpi, devDpi, devDpi, getViewWidth(), getViewHeight(), false, renderState.readMode, true);
		// rc may be null; updateContent and onDraw both handle that.
		renderState.rc = renderState.pdfRender.getRenderContext(renderState.pageNum);
		updateContent();
		invalidate();
	}

	private void updateContent()
	{
		RenderContext rc = renderState.rc;
		if (rc == null)
		{
			contentWidth = contentHeight = 0;
			return;
		}
		pageMatrix.reset();
		int w = rc.devWidth;
		int h = rc.devHeight;
		// Each translation moves the page, rotated about the origin, back into positive space.
		// Example: with w 800 and h 1000 at 90, corner (800, 1000) becomes (-1000, 800) and then
		// (0, 800), giving 1000 by 800 content.
		switch (renderState.rotation)
		{
		case 90:
			pageMatrix.postRotate(90);
			pageMatrix.postTranslate(h, 0);
			break;
		case 180:
			pageMatrix.postRotate(180);
			pageMatrix.postTranslate(w, h);
			break;
		case 270:
			pageMatrix.postRotate(270);
			pageMatrix.postTranslate(0, w);
			break;
		}
		contentWidth = isSideways() ? h : w;
		contentHeight = isSideways() ? w : h;
		if (renderState.readMode)
		{
			buildReadLayout();
			contentWidth = getViewWidth();
			contentHeight = readLayout != null ? readLayout.getHeight() : 0;
		}
		// The content size may have shrunk, so the current scroll is clamped again.
		scrollTo(clampX(getScrollX()), clampY(getScrollY()));
	}

	private Vector<CharObj> getChars()
	{
		try
		{
			return renderState.pdfRender.getCharObjs(renderState.pageNum);
		}
		catch (Exception ex)
		{
			// A failure reads as a page with no text, so callers need no separate error path.
			return new Vector<CharObj>();
		}
	}

	private void buildReadLayout()
	{
		Vector<CharObj> chars = getChars();
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(colorMode.mode == ColorMode.NEGATIVE ? 0xFFFFFFFF : 0xFF000000);
		// 16 sp scaled by the reading level; level 15000 gives 24 sp.
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity * renderState.readingLevel / 10000f);
		String text = CpdfRender.getText(chars, 0, chars.size());
		// 8 pixels of margin on each side: the width loses 16, and onDraw shifts the text by 8.
		readLayout = new StaticLayout(text, paint, Math.max(1, getViewWidth() - 16), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
	}

	void onPageLoaded(int command, int pageNum)
	{
		// Only errors for the page on screen are shown; other messages just trigger a redraw.
		if (command == PDFObserver.PAGE_ERROR && renderState != null && pageNum == renderState.pageNum)
		{
			Toast.makeText(getContext(), ResourceHelper.getStringId("tfp_msg_err_loading_page"), Toast.LENGTH_SHORT).show();
		}
		invalidate();
	}

	private void gotoPage(int pageNum)
	{
		// An out-of-range page is ignored, and the current page is not reloaded, so its scroll
		// stays.
		if (!isLoaded() || pageNum < 1 || pageNum > getNumPages())
		{
			return;
		}
		if (pageNum != renderState.pageNum)
		{
			cancelSelectText(false);
			renderState.pageNum = pageNum;
			scrollTo(0, 0);
			loadPage();
		}
	}

	public void gotoDestination(String key)
	{
		if (!isLoaded())
		{
			return;
		}
		try
		{
			int pageNum = renderState.pdfRender.findNamedDestination(key);
			// A result of 0 or less means the name did not resolve, and nothing happens.
			if (pageNum > 0)
			{
				gotoDestination(pageNum, 0, 0);
			}
		}
		catch (IOException ex)
		{
		}
	}

	/**
	 * Shows the page, scrolled to the point given in scaled user units (points times 100 from the
	 * lower left, y going up); 0 for y stands for the top.
	 */
	public void gotoDestination(int pageNum, int horzOffset, int vertOffset)
	{
		gotoPage(pageNum);
		// The reading view ignores the offsets.
		if (isLoaded() && renderState.rc != null && !renderState.readMode)
		{
			// A y offset of 0 is replaced by the page height, the top in user units. The point
			// then passes through pageMatrix, so rotation is respected.
			float[] pt = toContent(renderState.rc.cvtScaledUserToDev(horzOffset, vertOffset > 0 ? vertOffset : renderState.rc.userHeight));
			scrollTo(clampX((int) pt[0]), clampY((int) pt[1]));
		}
	}

	public void performZoom(int level)
	{
		if (!isLoaded())
		{
			return;
		}
		if (renderState.readMode)
		{
			// The fit levels 0 and 1 mean nothing for text, so they fall back to 10000 (100%).
			renderState.readingLevel = level > 1 ? level : 10000;
		}
		else
		{
			renderState.zoomLevel = level;
		}
		loadPage();
	}

	private void zoomStep(boolean in)
	{
		if (!isLoaded())
		{
			return;
		}
		int[] levels = renderState.readMode ? renderState.readingLevels : renderState.zoomLevels;
		// Fit levels are compared by the percent they produce: pageDpi 480 on a 320-dpi device
		// gives 15000.
		int current = renderState.readMode ? renderState.readingLevel : pageDpi * 10000 / getDevDpi();
		// Default when no level is past the current one: the last entry for zoom in; for zoom out,
		// fit width in the page view or no change in the reading view.
		int next = in ? levels[levels.length - 1] : (renderState.readMode ? current : 0);
		for (int i = 0; i < levels.length; i++)
		{
			// Zoom in scans from the front and zoom out from the back. Levels 0 and 1 are skipped,
			// so with ascending levels {0, 1, 5000, 10000, 20000} and current 15000, in gives
			// 20000 and out gives 10000.
			int l = levels[in ? i : levels.length - 1 - i];
			if (l > 1 && (in ? l > current : l < current))
			{
				next = l;
				break;
			}
		}
		performZoom(next);
	}

	public void setReadMode(boolean readMode)
	{
		if (!isLoaded())
		{
			return;
		}
		// The reading view is refused for a page with no text.
		if (readMode && getChars().isEmpty())
		{
			Toast.makeText(getContext(), ResourceHelper.getStringId("tfp_msg_no_read_mode"), Toast.LENGTH_SHORT).show();
			return;
		}
		renderState.readMode = readMode;
		scrollTo(0, 0);
		loadPage();
	}

	public void rotate(int degrees)
	{
		if (!isLoaded())
		{
			return;
		}
		// Kept within 0 to 359: 0 plus -90 gives 270.
		renderState.rotation = ((renderState.rotation + degrees) % 360 + 360) % 360;
		scrollTo(0, 0);
		loadPage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes the fit-width and fit-page resolutions and the text width, so the
		// page is loaded again.
		loadPage();
	}

	// ---- drawing

	private int getOffsetX()
	{
		// Centers content narrower than the view; wider content starts at 0.
		return Math.max(0, (getWidth() - contentWidth) / 2);
	}

	private int getOffsetY()
	{
		return Math.max(0, (getHeight() - contentHeight) / 2);
	}

	private int clampX(int x)
	{
		// When the content is smaller than the view, the upper bound is negative and the result
		// stays 0.
		return Math.max(0, Math.min(x, contentWidth - getWidth()));
	}

	private int clampY(int y)
	{
		return Math.max(0, Math.min(y, contentHeight - getHeight()));
	}

	/** a page pixel to content coordinates */
	private float[] toContent(XYPoint p)
	{
		float[] pt = { p.x, p.y };
		pageMatrix.mapPoints(pt);
		return pt;
	}

	private Bitmap createPageBitmap()
	{
		RenderContext rc = renderState.rc;
		int renderDpi = pageDpi;
		// long keeps the pixel product from overflowing int.
		long pixels = (long) rc.devWidth * rc.devHeight;
		if (pixels > MAX_BITMAP_PIXELS)
		{
			// Example: a 4000 by 2000 page (8 million pixels) scales by the square root of 4194304
			// / 8000000, about 0.72, giving roughly 2896 by 1448; onDraw scales it back up.
			renderDpi = (int) (pageDpi * Math.sqrt((double) MAX_BITMAP_PIXELS / pixels));
		}
		int w = Math.max(1, rc.devWidth * renderDpi / pageDpi);
		int h = Math.max(1, rc.devHeight * renderDpi / pageDpi);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		RenderComps comps = new RenderComps(canvas, paint, bitmap);
		canvas.drawColor(0xFFFFFFFF);
		// A failing object ends the rendering; the bitmap keeps whatever was drawn on white.
		try
		{
			// Drawn in the default colors; the view's colorMode is applied as a paint filter at
			// draw time, so a color change needs no re-render.
			comps.setParms(renderDpi, pageDpi, 0, 0, new XYRect(0, 0, w, h), new ColorMode());
			Vector objs = renderState.pdfRender.getObjs(renderState.pageNum, false);
			for (int i = 0; i < objs.size(); i++)
			{
				((RenderObj) objs.elementAt(i)).render(comps);
			}
		}
		catch (Exception ex)
		{
		}
		catch (Error err)
		{
		}
		return bitmap;
	}

	private void drawChars(Canvas canvas, Vector<CharObj> chars, int start, int end, int color)
	{
		Paint paint = new Paint();
		paint.setColor(color);
		RenderContext rc = renderState.rc;
		for (int i = Math.max(0, start); i < end && i < chars.size(); i++)
		{
			CharObj c = chars.elementAt(i);
			// Character boxes are in scaled user units. They are converted to page pixels here,
			// and the canvas already carries pageMatrix.
			XYPoint p1 = rc.cvtScaledUserToDev(c.x1, c.y1);
			XYPoint p2 = rc.cvtScaledUserToDev(c.x2, c.y2);
			canvas.drawRect(p1.x, p1.y, p2.x, p2.y, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Grey shows around a page smaller than the view.
		canvas.drawColor(0xFF808080);
		if (!isLoaded() || renderState.rc == null)
		{
			return;
		}
		if (renderState.readMode)
		{
			canvas.drawColor(colorMode.backColor);
			if (readLayout != null)
			{
				canvas.save();
				canvas.translate(8, 0);
				readLayout.draw(canvas);
				canvas.restore();
			}
			return;
		}
		if (pageBitmap == null)
		{
			pageBitmap = createPageBitmap();
		}
		canvas.save();
		canvas.translate(getOffsetX(), getOffsetY());
		canvas.concat(pageMatrix);
		canvas.save();
		// Undoes the downscaling in createPageBitmap; f is 1 when the bitmap is full size.
		float f = (float) renderState.rc.devWidth / pageBitmap.getWidth();
		canvas.scale(f, f);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		colorMode.apply(paint);
		canvas.drawBitmap(pageBitmap, 0, 0, paint);
		canvas.restore();
		Vector<CharObj> chars = getChars();
		// The search highlight is shown only on the page of the match.
		if (findManager.matchIndex >= 0 && findManager.matchPage == renderState.pageNum)
		{
			drawChars(canvas, chars, findManager.matchIndex, findManager.matchIndex + findManager.matchLength, 0x6000A0FF);
		}
		if (selStart >= 0 && selEnd >= 0)
		{
			// Both ends of the selection are included, in either drag direction.
			drawChars(canvas, chars, Math.min(selStart, selEnd), Math.max(selStart, selEnd) + 1, 0x600000FF);
		}
		canvas.restore();
	}

	/** scrolls so that the characters are in view */
	private void showChars(int start, int end)
	{
		Vector<CharObj> chars = getChars();
		if (renderState.rc == null || start < 0 || end > chars.size() || start >= end)
		{
			return;
		}
		RectF r = new RectF();
		boolean first = true;
		for (int i = start; i < end; i++)
		{
			CharObj c = chars.elementAt(i);
			float[] p1 = toContent(renderState.rc.cvtScaledUserToDev(c.x1, c.y1));
			float[] p2 = toContent(renderState.rc.cvtScaledUserToDev(c.x2, c.y2));
			RectF cr = new RectF(Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1]));
			if (first)
			{
				r.set(cr);
				first = false;
			}
			else
			{
				r.union(cr);
			}
		}
		int x = getScrollX();
		int y = getScrollY();
		if (r.left < x || r.right > x + getWidth())
		{
			// The view recenters only along an axis where the box leaves the view.
			x = (int) (r.centerX() - getWidth() / 2);
		}
		if (r.top < y || r.bottom > y + getHeight())
		{
			y = (int) (r.centerY() - getHeight() / 2);
		}
		scrollTo(clampX(x), clampY(y));
	}

	// ---- selection

	public void startSelectText()
	{
		if (!isLoaded() || renderState.readMode)
		{
			return;
		}
		selectMode = true;
		selStart = selEnd = -1;
		invalidate();
	}

	public void cancelSelectText(boolean redraw)
	{
		selectMode = false;
		selStart = selEnd = -1;
		if (redraw)
		{
			invalidate();
		}
	}

	/** the index of the character nearest to the view point, or -1 */
	private int findChar(float x, float y)
	{
		Vector<CharObj> chars = getChars();
		RenderContext rc = renderState.rc;
		if (rc == null || chars.isEmpty())
		{
			return -1;
		}
		Matrix inverse = new Matrix();
		pageMatrix.invert(inverse);
		// View point to content by adding the scroll and removing the centering offset; the
		// inverse matrix then gives page pixels.
		float[] pt = { x + getScrollX() - getOffsetX(), y + getScrollY() - getOffsetY() };
		inverse.mapPoints(pt);
		// Pixels back to scaled user units, with y flipped so it counts up from the page bottom,
		// as the character boxes do.
		float ux = pt[0] * 100 / rc.scale;
		float uy = rc.userHeight - pt[1] * 100 / rc.scale;
		int best = -1;
		float bestDist = Float.MAX_VALUE;
		for (int i = 0; i < chars.size(); i++)
		{
			CharObj c = chars.elementAt(i);
			float dx = ux < c.x1 ? c.x1 - ux : (ux > c.x2 ? ux - c.x2 : 0);
			// y1 is a box's top and y2 its bottom. The distance is 0 for a point inside the box,
			// and on a tie the earliest character wins.
			float dy = uy < c.y2 ? c.y2 - uy : (uy > c.y1 ? uy - c.y1 : 0);
			float dist = dx * dx + dy * dy;
			if (dist < bestDist)
			{
				bestDist = dist;
				best = i;
			}
		}
		return best;
	}

	/** the selected text, or null */
	private String getSelectedText()
	{
		if (!isLoaded() || selStart < 0 || selEnd < 0)
		{
			return null;
		}
		Vector<CharObj> chars = getChars();
		// The end is clipped to the character count.
		return CpdfRender.getText(chars, Math.min(selStart, selEnd), Math.min(chars.size(), Math.max(selStart, selEnd) + 1));
	}

	private void copySelection()
	{
		String text = getSelectedText();
		if (text != null && text.length() > 0)
		{
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(renderState.docTitle, text));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// In select mode every touch goes to the selection, with scrolling and gestures off.
		// Lifting the finger copies the text and leaves select mode, and the highlight stays until
		// cancelled.
		if (selectMode && isLoaded())
		{
			int index = findChar(event.getX(), event.getY());
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				selStart = selEnd = index;
				break;
			case MotionEvent.ACTION_MOVE:
				selEnd = index;
				break;
			case MotionEvent.ACTION_UP:
				selEnd = index;
				copySelection();
				selectMode = false;
				break;
			}
			invalidate();
			return true;
		}
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (isLoaded())
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_PAGE_DOWN:
				gotoPage(renderState.pageNum + 1);
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_PAGE_UP:
				gotoPage(renderState.pageNum - 1);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true on down lets the detector deliver the later scroll, fling and tap
			// events.
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			if (toolbar != null)
			{
				toolbar.show(true);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			if (isLoaded() && !renderState.readMode)
			{
				// A double tap switches between fit width and 100%.
				performZoom(renderState.zoomLevel == 0 ? 10000 : 0);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// The distance is measured from the previous event, so dragging left scrolls right.
			scrollTo(clampX(getScrollX() + (int) distanceX), clampY(getScrollY() + (int) distanceY));
			return true;
		}

		/** a sideways fling turns the page when the page is no wider than the view */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			if (isLoaded() && contentWidth <= getWidth() && Math.abs(velocityX) > 2 * Math.abs(velocityY))
			{
				// A leftward fling (negative velocity) goes to the next page.
				gotoPage(renderState.pageNum + (velocityX < 0 ? 1 : -1));
				return true;
			}
			return false;
		}
	}

	// ---- find

	/**
	 * Finds text in the characters of the pages, from the last match on, going round the document.
	 */
	public final class FindManager
	{
		/**
		 * Lowercased key of the last match.
		 */
		private String lastKey;
		int matchPage;
		int matchIndex = -1;
		int matchLength;

		public void findNext(String text)
		{
			find(text, true);
		}

		public void findPrev(String text)
		{
			find(text, false);
		}

		public void stop()
		{
			clear();
			invalidate();
		}

		void clear()
		{
			lastKey = null;
			matchIndex = -1;
		}

		/** the page of the current match, or 0 */
		public int getMatchPage()
		{
			return matchIndex >= 0 ? matchPage : 0;
		}

		private String getPageText(int pageNum)
		{
			try
			{
				Vector<CharObj> chars = renderState.pdfRender.getCharObjs(pageNum);
				return CpdfRender.getText(chars, 0, chars.size()).toLowerCase();
			}
			catch (Exception ex)
			{
				return "";
			}
		}

		private void find(String text, boolean forward)
		{
			if (!isLoaded() || text == null || text.length() == 0)
			{
				return;
			}
			String key = text.toLowerCase();
			int numPages = getNumPages();
			int pageNum = renderState.pageNum;
			int from = forward ? 0 : Integer.MAX_VALUE;
			// The search continues past the current match only for the same key on the match's
			// page; otherwise the page is searched from its start or end.
			if (key.equals(lastKey) && matchIndex >= 0 && matchPage == pageNum)
			{
				from = forward ? matchIndex + 1 : matchIndex - 1;
			}
			// numPages + 1 passes bring the search back to the starting page from its other end.
			// Example: forward from page 3 of 5 checks 3 (after the match), 4, 5, 1, 2, then 3
			// from the start.
			for (int i = 0; i <= numPages; i++)
			{
				String pageText = getPageText(pageNum);
				// After a match at index 0, a backward from of -1 skips this page.
				int index = forward ? pageText.indexOf(key, from) : (from < 0 ? -1 : pageText.lastIndexOf(key, from));
				if (index >= 0)
				{
					lastKey = key;
					matchPage = pageNum;
					matchIndex = index;
					matchLength = key.length();
					gotoPage(pageNum);
					showChars(index, index + key.length());
					invalidate();
					return;
				}
				// Wraps around: with 5 pages, forward goes from 5 to 1; backward gives (1 + 5 - 2)
				// % 5 + 1 = 5 from page 1, and 2 from page 3.
				pageNum = forward ? pageNum % numPages + 1 : (pageNum + numPages - 2) % numPages + 1;
				from = forward ? 0 : Integer.MAX_VALUE;
			}
			// With no match anywhere, the old match is dropped and its highlight goes away.
			clear();
			invalidate();
			Toast.makeText(getContext(), ResourceHelper.getStringId("tfp_find_no_matches"), Toast.LENGTH_SHORT).show();
		}
	}
}
