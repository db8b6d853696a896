package com.tf.common.imageutil.mf.gdi;

import java.util.ArrayList;
import java.util.List;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.data.Xform;

/**
 * The state of a metafile device context: the object table and the selected objects, the colors
 * and modes, the current position, the clip and the mapping from logical units to the view.
 * <p>
 * A logical point goes through the world transform (enhanced metafiles only), then the window to
 * viewport mapping of the mapping mode. For a Windows metafile the result is in view pixels; for
 * an enhanced metafile it is in pixels of the reference device, which the picture frame then
 * maps onto the view.
 *
 * @param <CLIP> the clip type of the platform
 */
public abstract class GDIState<CLIP> implements GDIConstants {

	/** mapping modes */
	public static final int MM_TEXT = 1;
	public static final int MM_LOMETRIC = 2;
	public static final int MM_HIMETRIC = 3;
	public static final int MM_LOENGLISH = 4;
	public static final int MM_HIENGLISH = 5;
	public static final int MM_TWIPS = 6;
	public static final int MM_ISOTROPIC = 7;
	public static final int MM_ANISOTROPIC = 8;

	/** base of the stock object indexes of an enhanced metafile */
	public static final int STOCK_OBJECT = 0x80000000;

	protected final int worldTransformMode;
	protected final boolean emf;

	/* object table */
	private GDIObject[] objects = new GDIObject[16];
	private GDIObject pen;
	private GDIObject brush;
	private GDIObject font;

	/* colors and modes */
	private MFColor textColor;
	private MFColor bkColor;
	private int bkMode;
	private int rop2;
	private int polyFillMode;
	private int stretchBltMode;
	private int textAlign;
	private int textCharacterExtra;
	private int breakExtra;
	private int breakCount;
	private int arcDirection;
	private int mapMode;

	/* mapping */
	private float windowOrgX, windowOrgY;
	private float windowExtX, windowExtY;
	private float viewportOrgX, viewportOrgY;
	private float viewportExtX, viewportExtY;
	private boolean windowExtSet;
	private int viewX, viewY, viewWidth, viewHeight;
	private int originalX, originalY, originalWidth, originalHeight;
	private MFRectF frame;
	private Dim devicePixel, deviceMilli, refPixel, refMilli;
	private float m11 = 1, m12, m21, m22 = 1, mDx, mDy;

	private MFPointF currentPosition = new MFPointF(0, 0);
	private CLIP clip;
	private int saveCount;
	private List<GDIState<CLIP>> saved = new ArrayList<GDIState<CLIP>>();

	public GDIState(int worldTransformMode) {
		this(worldTransformMode, false);
	}

	/**
	 * @param emf whether the state plays an enhanced metafile, whose picture frame maps onto the
	 *        view and whose world transform applies
	 */
	public GDIState(int worldTransformMode, boolean emf) {
		this.worldTransformMode = worldTransformMode;
		this.emf = emf;
		resetModes();
	}

	protected abstract GDIState<CLIP> createInstance(int worldTransformMode);

	protected abstract GDIPen createGDIPen(int style, double penWidth, MFColor penColor);

	/** @param brushColor the color of a solid brush, null for the null brush */
	protected abstract GDIBrush createGDIBrush(MFColor brushColor);

	protected abstract GDIFont createGDIFont(int cellHeight, int cellWidth, int escapement, int orientation,
			boolean fontBold, boolean fontItalic, boolean fontUnderline, int fontCharSet, byte family,
			String fontName);

	/** @return a copy of the clip that later changes of src leave alone, or null */
	public abstract CLIP copyClip(CLIP src);

	private void resetModes() {
		pen = null;
		brush = null;
		font = null;
		textColor = MFColor.black;
		bkColor = MFColor.white;
		bkMode = 2;			// OPAQUE
		rop2 = 13;			// R2_COPYPEN
		polyFillMode = 1;	// ALTERNATE
		stretchBltMode = 1;
		textAlign = 0;
		textCharacterExtra = 0;
		breakExtra = 0;
		breakCount = 0;
		arcDirection = 1;	// counterclockwise
		mapMode = MM_TEXT;
		windowOrgX = windowOrgY = 0;
		windowExtX = windowExtY = 1;
		viewportOrgX = viewportOrgY = 0;
		viewportExtX = viewportExtY = 1;
		windowExtSet = false;
		m11 = 1;
		m12 = 0;
		m21 = 0;
		m22 = 1;
		mDx = 0;
		mDy = 0;
		currentPosition = new MFPointF(0, 0);
		clip = null;
		// the base save level of a canvas
		saveCount = 1;
		saved.clear();
	}

	/**
	 * Brings the state back to that of a new device context, before the records are played
	 * again; the view, the device and the picture sizes stay.
	 */
	public void flush() {
		float vx = viewportExtX, vy = viewportExtY;
		resetModes();
		for (int i = 0; i < objects.length; i++)
			objects[i] = null;
		if (!emf) {
			viewportExtX = vx;
			viewportExtY = vy;
		}
	}

	public boolean isEMF() {
		return emf;
	}

	/* ---- object table ---- */

	public void initGDIObjectContainer(int count) {
		objects = new GDIObject[Math.max(count, 1)];
	}

	/**
	 * Stores the object at the index; a negative index takes the first free slot, as the Windows
	 * metafile records do.
	 */
	public void put(int index, GDIObject object) {
		if (index < 0) {
			saveObject(object);
			return;
		}
		if (index >= objects.length) {
			GDIObject[] n = new GDIObject[index + 1];
			System.arraycopy(objects, 0, n, 0, objects.length);
			objects = n;
		}
		objects[index] = object;
	}

	/** stores the object in the first free slot of the table */
	public void saveObject(GDIObject object) {
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] == null) {
				objects[i] = object;
				return;
			}
		}
		put(objects.length, object);
	}

	/** @return the object of the table, or the stock object of an index with the high bit */
	public GDIObject get(int index) {
		if ((index & STOCK_OBJECT) != 0)
			return getStockObject(index & 0x7FFFFFFF);
		if (index < 0 || index >= objects.length)
			return null;
		return objects[index];
	}

	public void deleteObject(int index) {
		if (index >= 0 && index < objects.length)
			objects[index] = null;
	}

	/** the stock objects an enhanced metafile selects by number */
	protected GDIObject getStockObject(int stock) {
		switch (stock) {
		case 0:	// WHITE_BRUSH
			return createGDIBrush(MFColor.white);
		case 1:	// LTGRAY_BRUSH
			return createGDIBrush(new MFColor(0xFFC0C0C0));
		case 2:	// GRAY_BRUSH
			return createGDIBrush(new MFColor(0xFF808080));
		case 3:	// DKGRAY_BRUSH
			return createGDIBrush(new MFColor(0xFF404040));
		case 4:	// BLACK_BRUSH
			return createGDIBrush(MFColor.black);
		case 5:	// NULL_BRUSH
			return createGDIBrush(null);
		case 6:	// WHITE_PEN
			return createGDIPen(0, 1, MFColor.white);
		case 7:	// BLACK_PEN
			return createGDIPen(0, 1, MFColor.black);
		case 8:	// NULL_PEN
			return createGDIPen(5, 1, MFColor.black);
		default:	// fonts
			return createDefaultFont();
		}
	}

	private GDIFont createDefaultFont() {
		return createGDIFont(12, 0, 0, 0, false, false, false, 0, (byte) 0, "Arial");
	}

	public GDIObject getPen() {
		if (pen == null)
			pen = createGDIPen(0, 1, MFColor.black);
		return pen;
	}

	public void setPen(GDIObject pen) {
		this.pen = pen;
	}

	public GDIObject getBrush() {
		if (brush == null)
			brush = createGDIBrush(MFColor.white);
		return brush;
	}

	public void setBrush(GDIObject brush) {
		this.brush = brush;
	}

	public GDIObject getFont() {
		if (font == null)
			font = createDefaultFont();
		return font;
	}

	public void setFont(GDIObject font) {
		this.font = font;
	}

	/** @return the angle of the text of the selected font, in degrees */
	public double getTextAngle() {
		GDIObject f = getFont();
		return f instanceof GDIFont ? ((GDIFont) f).getAngle() : 0;
	}

	/* ---- colors and modes ---- */

	public MFColor getTextColor() {
		return textColor;
	}

	public void setTextColor(MFColor color) {
		textColor = color;
	}

	public MFColor getBKColor() {
		return bkColor;
	}

	public void setBKColor(MFColor color) {
		bkColor = color;
	}

	public int getBKMode() {
		return bkMode;
	}

	public void setBKMode(int mode) {
		bkMode = mode;
	}

	public int getROP2() {
		return rop2;
	}

	public void setROP2(int rop2) {
		this.rop2 = rop2;
	}

	public int getPolyFillMode() {
		return polyFillMode;
	}

	public void setPolyFillMode(int mode) {
		polyFillMode = mode;
	}

	public int getStretchBltMode() {
		return stretchBltMode;
	}

	public void setStretchBltMode(int mode) {
		stretchBltMode = mode;
	}

	public int getTextAlign() {
		return textAlign;
	}

	public void setTextAlign(int align) {
		textAlign = align;
	}

	public int getTextCharacterExtra() {
		return textCharacterExtra;
	}

	public void setTextCharacterExtra(int extra) {
		textCharacterExtra = extra;
	}

	public void setTextJustification(int breakExtra, int breakCount) {
		this.breakExtra = breakExtra;
		this.breakCount = breakCount;
	}

	public int getBreakExtra() {
		return breakExtra;
	}

	public int getBreakCount() {
		return breakCount;
	}

	public int getArcDirection() {
		return arcDirection;
	}

	public void setArcDirection(int direction) {
		arcDirection = direction;
	}

	/* ---- position, clip, save ---- */

	/** @return the current position, in view coordinates */
	public MFPointF getCurrentPosition() {
		return currentPosition;
	}

	/** @param p a point in view coordinates */
	public void moveTo(MFPointF p) {
		currentPosition = new MFPointF(p.x, p.y);
	}

	public void moveTo(float x, float y) {
		currentPosition = new MFPointF(x, y);
	}

	public CLIP getClip() {
		return clip;
	}

	public void setClip(CLIP clip) {
		this.clip = clip;
	}

	public int getSaveCount() {
		return saveCount;
	}

	public void setSaveCount(int count) {
		saveCount = count;
	}

	/** pushes a copy of the state */
	public void saveDC() {
		GDIState<CLIP> copy = createInstance(worldTransformMode);
		copy.copyFrom(this);
		saved.add(copy);
	}

	/**
	 * Pops saved states: a negative count goes back that many levels, a positive one to that
	 * level (1 being the first save).
	 */
	public void restoreDC(int count) {
		int level = count < 0 ? saved.size() + count : count - 1;
		if (level < 0 || level >= saved.size())
			return;
		GDIState<CLIP> s = saved.get(level);
		List<GDIState<CLIP>> keep = new ArrayList<GDIState<CLIP>>(saved.subList(0, level));
		copyFrom(s);
		saved = keep;
	}

	private void copyFrom(GDIState<CLIP> s) {
		pen = s.pen;
		brush = s.brush;
		font = s.font;
		textColor = s.textColor;
		bkColor = s.bkColor;
		bkMode = s.bkMode;
		rop2 = s.rop2;
		polyFillMode = s.polyFillMode;
		stretchBltMode = s.stretchBltMode;
		textAlign = s.textAlign;
		textCharacterExtra = s.textCharacterExtra;
		breakExtra = s.breakExtra;
		breakCount = s.breakCount;
		arcDirection = s.arcDirection;
		mapMode = s.mapMode;
		windowOrgX = s.windowOrgX;
		windowOrgY = s.windowOrgY;
		windowExtX = s.windowExtX;
		windowExtY = s.windowExtY;
		windowExtSet = s.windowExtSet;
		viewportOrgX = s.viewportOrgX;
		viewportOrgY = s.viewportOrgY;
		viewportExtX = s.viewportExtX;
		viewportExtY = s.viewportExtY;
		m11 = s.m11;
		m12 = s.m12;
		m21 = s.m21;
		m22 = s.m22;
		mDx = s.mDx;
		mDy = s.mDy;
		currentPosition = new MFPointF(s.currentPosition);
		clip = copyClip(s.clip);
		saveCount = s.saveCount;
	}

	/* ---- mapping ---- */

	public void setMappingMode(int mode) {
		mapMode = mode;
	}

	public int getMappingMode() {
		return mapMode;
	}

	public void setWindowOrg(int x, int y) {
		windowOrgX = x;
		windowOrgY = y;
	}

	public void offsetWindowOrg(int dx, int dy) {
		windowOrgX += dx;
		windowOrgY += dy;
	}

	public void setWindowExt(int x, int y) {
		if (x == 0 || y == 0)
			return;
		windowExtX = x;
		windowExtY = y;
		windowExtSet = true;
	}

	public void scaleWindowExt(int xNum, int xDenom, int yNum, int yDenom) {
		if (xDenom != 0 && yDenom != 0)
			setWindowExt(Math.round(windowExtX * xNum / xDenom), Math.round(windowExtY * yNum / yDenom));
	}

	public void setViewportOrg(int x, int y) {
		viewportOrgX = x;
		viewportOrgY = y;
	}

	public void offsetViewportOrg(int dx, int dy) {
		viewportOrgX += dx;
		viewportOrgY += dy;
	}

	public void setViewportExt(int x, int y) {
		if (x == 0 || y == 0)
			return;
		viewportExtX = x;
		viewportExtY = y;
	}

	public void scaleViewportExt(int xNum, int xDenom, int yNum, int yDenom) {
		if (xDenom != 0 && yDenom != 0)
			setViewportExt(Math.round(viewportExtX * xNum / xDenom), Math.round(viewportExtY * yNum / yDenom));
	}

	/** the rectangle of the view the picture is drawn into */
	public void setViewSize(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}

	/** @return the view rectangle */
	public MFRectF getSize() {
		return new MFRectF(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
	}

	/** the bounds of the picture in logical units */
	public void setOriginalSize(int x, int y, int width, int height) {
		originalX = x;
		originalY = y;
		originalWidth = width;
		originalHeight = height;
	}

	/** the frame of an enhanced metafile, in 0.01 mm */
	public void setFrameSize(MFRectF frame) {
		this.frame = frame;
	}

	public void setDeviceResolutionByPixel(Dim size) {
		devicePixel = size;
	}

	public void setDeviceResolutionByMilli(Dim size) {
		deviceMilli = size;
	}

	public void setRefPix(Dim size) {
		refPixel = size;
	}

	public void setRefMill(Dim size) {
		refMilli = size;
	}

	/**
	 * Changes the world transform: mode 1 resets it, 2 multiplies the given one on the left, 3 on
	 * the right and 4 replaces it.
	 */
	public void modifyWorldTransform(Xform x, int mode) {
		if (mode == 1 || x == null) {
			m11 = 1;
			m12 = 0;
			m21 = 0;
			m22 = 1;
			mDx = 0;
			mDy = 0;
			return;
		}
		float a11 = x.getEM11(), a12 = x.getEM12(), a21 = x.getEM21(), a22 = x.getEM22(), ax = x.getEDx(), ay = x.getEDy();
		if (mode == 4) {
			m11 = a11;
			m12 = a12;
			m21 = a21;
			m22 = a22;
			mDx = ax;
			mDy = ay;
			return;
		}
		float b11 = m11, b12 = m12, b21 = m21, b22 = m22, bx = mDx, by = mDy;
		if (mode == 2) {
			// x * current
			m11 = a11 * b11 + a12 * b21;
			m12 = a11 * b12 + a12 * b22;
			m21 = a21 * b11 + a22 * b21;
			m22 = a21 * b12 + a22 * b22;
			mDx = ax * b11 + ay * b21 + bx;
			mDy = ax * b12 + ay * b22 + by;
		} else if (mode == 3) {
			// current * x
			m11 = b11 * a11 + b12 * a21;
			m12 = b11 * a12 + b12 * a22;
			m21 = b21 * a11 + b22 * a21;
			m22 = b21 * a12 + b22 * a22;
			mDx = bx * a11 + by * a21 + ax;
			mDy = bx * a12 + by * a22 + ay;
		}
	}

	/** logical units per millimeter of the fixed mapping modes, 0 for the others */
	private static double unitsPerMillimeter(int mode) {
		switch (mode) {
		case MM_LOMETRIC:
			return 10;
		case MM_HIMETRIC:
			return 100;
		case MM_LOENGLISH:
			return 100 / 25.4;
		case MM_HIENGLISH:
			return 1000 / 25.4;
		case MM_TWIPS:
			return 1440 / 25.4;
		default:
			return 0;
		}
	}

	/** @return the scale from logical units to page units (view pixels, or reference pixels) */
	private double pageScaleX() {
		double perMm = unitsPerMillimeter(mapMode);
		if (perMm != 0)
			return pixelsPerMillimeterX() / perMm;
		if (mapMode == MM_TEXT && (emf || !windowExtSet))
			return 1;
		double sx = viewportExtX / windowExtX;
		if (mapMode == MM_ISOTROPIC) {
			double sy = viewportExtY / windowExtY;
			return Math.signum(sx) * Math.min(Math.abs(sx), Math.abs(sy));
		}
		return sx;
	}

	private double pageScaleY() {
		double perMm = unitsPerMillimeter(mapMode);
		if (perMm != 0)
			return -pixelsPerMillimeterY() / perMm;
		if (mapMode == MM_TEXT && (emf || !windowExtSet))
			return 1;
		double sy = viewportExtY / windowExtY;
		if (mapMode == MM_ISOTROPIC) {
			double sx = viewportExtX / windowExtX;
			return Math.signum(sy) * Math.min(Math.abs(sx), Math.abs(sy));
		}
		return sy;
	}

	private double pixelsPerMillimeterX() {
		Dim pix = refPixel != null ? refPixel : devicePixel;
		Dim mm = refMilli != null ? refMilli : deviceMilli;
		if (pix == null || mm == null || mm.width == 0)
			return 96 / 25.4;
		return pix.width / (double) mm.width;
	}

	private double pixelsPerMillimeterY() {
		Dim pix = refPixel != null ? refPixel : devicePixel;
		Dim mm = refMilli != null ? refMilli : deviceMilli;
		if (pix == null || mm == null || mm.height == 0)
			return 96 / 25.4;
		return pix.height / (double) mm.height;
	}

	/**
	 * The picture area in page units that fills the view: for an enhanced metafile its frame in
	 * reference pixels (or the original bounds), for a Windows metafile drawn without a window
	 * extent its original bounds; null when page units are view pixels already.
	 */
	private double[] pageArea() {
		if (emf) {
			if (frame != null && frame.width() > 0 && frame.height() > 0) {
				double px = pixelsPerMillimeterX() / 100, py = pixelsPerMillimeterY() / 100;
				return new double[] { frame.left * px, frame.top * py, frame.width() * px, frame.height() * py };
			}
			if (originalWidth > 0 && originalHeight > 0)
				return new double[] { originalX, originalY, originalWidth, originalHeight };
			return null;
		}
		if (!windowExtSet && originalWidth > 0 && originalHeight > 0)
			return new double[] { originalX, originalY, originalWidth, originalHeight };
		return null;
	}

	private double viewScaleX(double[] area) {
		return area == null || viewWidth <= 0 ? 1 : viewWidth / area[2];
	}

	private double viewScaleY(double[] area) {
		return area == null || viewHeight <= 0 ? 1 : viewHeight / area[3];
	}

	/** @return the point in view coordinates */
	public MFPointF mapPoint(MFPointF p) {
		return mapPoint(p.x, p.y);
	}

	public MFPointF mapPoint(double x, double y) {
		double wx = x, wy = y;
		if (emf) {
			wx = x * m11 + y * m21 + mDx;
			wy = x * m12 + y * m22 + mDy;
		}
		double px = (wx - windowOrgX) * pageScaleX() + viewportOrgX;
		double py = (wy - windowOrgY) * pageScaleY() + viewportOrgY;
		double[] area = pageArea();
		if (area != null) {
			px = (px - area[0]) * viewScaleX(area);
			py = (py - area[1]) * viewScaleY(area);
		}
		return new MFPointF((float) (viewX + px), (float) (viewY + py));
	}

	/** @return the rectangle in view coordinates, its edges sorted */
	public MFRectF mapRectangle(MFRectF r) {
		return mapRectangle(r.left, r.top, r.right, r.bottom);
	}

	public MFRectF mapRectangle(float left, float top, float right, float bottom) {
		MFPointF a = mapPoint(left, top);
		MFPointF b = mapPoint(right, bottom);
		MFRectF result = new MFRectF(a.x, a.y, b.x, b.y);
		result.sort();
		return result;
	}

	/** @return a horizontal length in view pixels */
	public double mapWidth(double w) {
		double s = pageScaleX() * viewScaleX(pageArea());
		if (emf)
			s *= Math.sqrt(m11 * m11 + m12 * m12);
		return Math.abs(w * s);
	}

	/** @return a vertical length in view pixels */
	public double mapHeight(double h) {
		double s = pageScaleY() * viewScaleY(pageArea());
		if (emf)
			s *= Math.sqrt(m21 * m21 + m22 * m22);
		return Math.abs(h * s);
	}
}
