package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.EmrText;
import com.tf.common.imageutil.mf.data.ExtLogFontW;
import com.tf.common.imageutil.mf.data.ExtLogPen;
import com.tf.common.imageutil.mf.data.LogBrush32;
import com.tf.common.imageutil.mf.data.LogPen;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.data.RgnData;
import com.tf.common.imageutil.mf.data.Xform;

/**
 * GDI 명령을 내릴 수 있는 인터페이스를 정의하는 추상클래스
 */
public abstract class JDC<CANVAS, SHAPE, IMAGE, CLIP> implements GDIConstants {

	/**
	 * Shared GDI state. The final origin, extent, scaling and object-table methods below all
	 * delegate to it, so a subclass must assign it before they are called.
	 */
	protected GDIState<CLIP> gdiState;

	/**
	 * The shadow settings are only stored here, through setShadowColor and setShadowMode.
	 * shadowColor stays null until it is set.
	 */
	protected MFColor shadowColor;

	protected boolean shadowMode = false;

	/**
	 * @param x
	 * @param y
	 * @param bmp
	 * @param dwRop
	 */
	public abstract void DIBbitBlt(int x, int y, int nWidth, int nHeight, int x1, int y1, MetaBMP bmpImage, int dwRop);

	/**
	 * @param longInts
	 */
	public abstract void angleArc(int x, int y, int r, float startAngle, float sweepAngle);

	/**
	 * @param shortInts2
	 * @param point2d0
	 * @param point2d1
	 */
	public abstract void arc(MFRectF rt, MFPointF startPt, MFPointF endPt);

	/**
	 * @param shortInts2
	 * @param point2d0
	 * @param point2d1
	 */
	public abstract void arcTo(MFRectF rt, MFPointF startPt, MFPointF endPt);

	/**
	 *  
	 */
	public abstract void beginPath();

    /**
     * @param nXSrc
     * @param nYSrc
     * @param nWidth
     * @param nHeight
     * @param imageColor
     * @param imageIdx
     */
	public abstract void bitBlt(int nXSrc, int nYSrc, int nWidth, int nHeight, int dwRop, MFColor fontColor);

	/**
	 * @param nXDest
	 * @param nYDest
	 * @param nWidth
	 * @param nHeight
	 */
	public abstract void bitBlt(int nXDest, int nYDest, int nWidth, int nHeight, int dwRop, MFColor color, MetaBMP bmp);

	/**
	 * @param shortInts2
	 * @param point2d0
	 * @param point2d1
	 */
	public abstract void chord(MFRectF rt, MFPointF startPt, MFPointF endPt);

	/**
	 *  
	 */
	public abstract void closeFigure();

	public abstract void createBrush(int index, int fnStyle, int clrref, int hatch);

	public abstract void createBrushIndirect(int index, LogBrush32 logBrush);

	public abstract void createDibPatternBrushPt(int index, MetaBMP bmp);

    /**
     * 폰트를 생성한다.
     * 
     * @param lfHeight
     * @param lfWidth
     * @param lfEscapement
     * @param lfOrientation
     * @param lfWeight
     * @param bItalic
     * @param bUnderline
     * @param bStrikeOut
     * @param lfCharSet
     * @param familyAndPitch
     * @param lfFaceName
     */
	public abstract void createFont(int height, int width, int angle, int angleRotation, int weight, boolean italic, boolean underline, boolean strikeOut, int textEncoding, byte textFamily, String face);

	public abstract void createMonoBrush(int index, MetaBMP bmp);

	/**
	 *  
	 */
	public abstract void createPallette();

	public abstract void createPatternBrush();

	public abstract void createPatternBrush(int index, MetaBMP bmp);

	/**
	 * @param index
	 * @param penStyle
	 * @param width
	 * @param clrref
	 */
	public abstract void createPen(int index, int penStyle, int width, int clrref);

	/**
	 * @param index
	 * @param logPen
	 */
	public abstract void createPenIndirect(int index, LogPen logPen);

	/**
	 * gdi delete object in the GDI object container (index)
	 */
	public final void deleteObject(int index) {
		// The index refers to the object table held by gdiState.
		gdiState.deleteObject(index);
	}

	/**
	 * @param rt
	 */
	public abstract void ellipse(MFRectF rt);

	public abstract void endPath();

	/**
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public abstract void excludeClipRect(int left, int top, int right, int bottom);

	/**
	 * @param rt
	 */
	public abstract void excludeClipRect(MFRectF rt);

    /**
     * font 정보를 가져와서 (
     * 
     * @param index
     * @param extLogFont
     */
	public abstract void extCreateFontIndirectW(int index, ExtLogFontW extLogFont);

	public abstract void extCreatePen(int index, int penStyle, int width, int brushStyle, int color, ExtLogPen extLogPen);

	public abstract void extSelectClipRegion(int hrgn, int mode, RgnData d);

	/**
	 * extTextOutA takes the undecoded bytes, while extTextOutW takes an already decoded String.
	 */
	public abstract void extTextOut(int x, int y, byte chars[], int pos, MFRectF rect);

	public abstract void extTextOutA(int dwCount, float x, float y, EmrText emrText, byte szString[], MFRectF rclBounds);

	public abstract void extTextOutW(int dwCount, float x, float y, EmrText emrText, String szString, MFRectF rclBounds);

	/**
	 *  
	 */
	public abstract void fillPath();

	/**
	 * @param rgndata
	 */
	public abstract void fillRgn(RgnData rgndata);

	/**
	 *  
	 */
	public abstract void flush();

	/**
	 * get base image
	 * 
	 * @return Image
	 */
	public abstract IMAGE getImage();

    /**
     * initilize one of two major classes in gdi-classpackege
     * 
     * @param gdiObjectCount
     */
	public abstract void initGDIObjectContainer(int gdiObjectCount);

	/**
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public abstract void intersectClipRect(int left, int top, int right, int bottom);

	/**
	 * @param rt
	 */
	public abstract void intersectClipRect(MFRectF rt);

	/**
	 * @param point
	 */
	public abstract void lineTo(MFPointF point);

	/**
	 * transform the position
	 * 
	 * @param xform
	 * @param mode
	 */
	public abstract void modifyWorldTransform(Xform xform, int mode);

	/**
	 * @param point
	 */
	public abstract void moveToEx(MFPointF point);

	/**
	 * @param offsetX
	 * @param offsetY
	 */
	public abstract void offsetClipRgn(int offsetX, int offsetY);

	/**
	 * The offsets are passed to gdiState unchanged.
	 */
	public final void offsetViewportOrg(int dx, int dy) {
		gdiState.offsetViewportOrg(dx, dy);
	}

	public final void offsetWindowOrg(int dx, int dy) {
		gdiState.offsetWindowOrg(dx, dy);
	}

	/**
	 * 
	 * @param left
	 * @param top
	 * @param width
	 * @param height
	 */
	public abstract void patBlt(int left, int top, int width, int height, int dwRop);

	/**
	 * @param shortInts2
	 * @param point2d0
	 * @param point2d1
	 */
	public abstract void pie(MFRectF rt, MFPointF startPt, MFPointF endPt);

	/**
	 * @param points
	 * @param count
	 */
	public abstract void polyBezier(MFPointF points[], int count);

	/**
	 * The 16 variants take the same MFPointF arrays as the plain variants, so coordinates reach
	 * them already converted.
	 */
	public abstract void polyBezier16(MFPointF points[], int count);

	/**
	 * @param points
	 * @param count
	 */
	public abstract void polyBezierTo(MFPointF points[], int count);

	public abstract void polyBezierTo16(MFPointF points[], int count);

	/**
	 * @param points
	 * @param count
	 */
	public abstract void polyGon(MFPointF points[], int count);

	public abstract void polyGon16(MFPointF points[], int count);

	/**
	 * @param points
	 * @param count
	 */
	public abstract void polyLine(MFPointF points[], int count);

	public abstract void polyLine16(MFPointF points[], int count);

	public abstract void polyLineTo(MFPointF points[], int count);

	public abstract void polyLineTo16(MFPointF points[], int count);

	/**
	 * @param fpoints
	 * @param wPolyCounts
	 * @param cCount
	 */
	public abstract void polyPolyGon(MFPointF fpoints[], int wPolyCounts[], int cCount);

	/**
	 * wPolyCounts gives the number of points in each polygon, taken from fpoints in order.
	 */
	public abstract void polyPolyGon16(MFPointF fpoints[], int wPolyCounts[], int cCount);

	/**
	 * @param points
	 *            array of points
	 * @param fpolyLines
	 *            number of points in each line
	 * @param count
	 */
	public abstract void polyPolyLine(MFPointF points[], int fpolyLines[], int count);

	public abstract void polyPolyLine16(MFPointF points[], int fpolyLines[], int count);

	/**
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public abstract void rectangle(int left, int top, int right, int bottom);

	/**
	 * @param rectF
	 */
	public abstract void rectangle(MFRectF rectF);

	/**
	 * Restores a state saved by saveDC: a negative count goes back that many saves, a positive one
	 * to that save.
	 */
	public void restoreDC(int count) {
		gdiState.restoreDC(count);
	}

	/**
	 * @param rectF
	 * @param xSize
	 * @param ySize
	 */
	public abstract void roundRect(MFRectF rectF, double xSize, double ySize);

	public void saveDC() {
		gdiState.saveDC();
	}

	/**
	 * Alias for scaleViewportExtents. Both are final, so all viewport scaling goes to gdiState.
	 */
	public final void scaleViewportExtEx(int xNum, int xDenom, int yNum, int yDenom) {
		scaleViewportExtents(xNum, xDenom, yNum, yDenom);
	}

	public final void scaleViewportExtents(int xNum, int xDenom, int yNum, int yDenom) {
		gdiState.scaleViewportExt(xNum, xDenom, yNum, yDenom);
	}

	/**
	 * Alias for scaleWindowExtents. Both are final, so all window scaling goes to gdiState.
	 */
	public final void scaleWindowExtEx(int xNum, int xDenom, int yNum, int yDenom) {
		scaleWindowExtents(xNum, xDenom, yNum, yDenom);
	}

	public final void scaleWindowExtents(int xNum, int xDenom, int yNum, int yDenom) {
		gdiState.scaleWindowExt(xNum, xDenom, yNum, yDenom);
	}

	/**
	 * dwRgnMode is a GDI region combine mode.
	 */
	public abstract void selectClipPath(int dwRgnMode);

    /**
     * GDI 도우미가 물건을 씀 ( gdi state, pen, font, brush를 선택 )
     *
     * @param index
     */
	public abstract void selectObject(int index);

	public abstract void setArcDirection(int direction);

	public abstract void setBKColor(int bkColor);

	public abstract void setBKColor(MFColor color);

	/**
	 * @param mode
	 */
	public abstract void setBKMode(int mode);

	public abstract void setDeviceResolutionByMilli(Dim sizeByMill);

	public abstract void setDeviceResolutionByPixel(Dim sizePix);

	/**
	 * Not final, unlike the other state setters, so subclasses may intercept the frame size.
	 */
	public void setFrameSize(MFRectF frame) {
		gdiState.setFrameSize(frame);
	}

	/**
	 * @param mapMode
	 */
	public abstract void setMapMode(int mapMode);

	public abstract void setOffScreenMode(Dim sz);

	public abstract void setOnScreenMode(CANVAS onscreen, int compatX, int compatY);

	/**
	 * The four values go to gdiState unchanged.
	 */
	public final void setOriginalSize(int x, int y, int width, int height) {
		gdiState.setOriginalSize(x, y, width, height);
	}

	public abstract void setPixelV(MFPointF point, MFColor color);

	/**
	 * @param polyfillmode
	 *            : Sets the polygon fill mode ALTERNATE = 1<br>
	 *            WINDING = 2
	 */
	public abstract void setPolyFillMode(int polyfillmode);

	/**
	 * @param rop2
	 */
	public abstract void setROP2(int rop2);

	public abstract void setRefMill(Dim size);

	public abstract void setRefPix(Dim size);

	/**
	 * Only stored here; nothing is drawn.
	 */
	public final void setShadowColor(MFColor color) {
		shadowColor = color;
	}

	public final void setShadowMode(boolean mode) {
		shadowMode = mode;
	}

	/**
	 * @param stretchBltMode
	 */
	public abstract void setStretchBltMode(int stretchBltMode);

	/**
	 * @param mode
	 */
	public abstract void setTextAlign(int mode);

	/**
	 * @param extra
	 */
	public abstract void setTextCharacterExtra(int extra);

	public abstract void setTextColor(int color);

	public abstract void setTextColor(MFColor color);

	/**
	 * @param breakExtra
	 * @param breakCount
	 */
	public abstract void setTextJustification(int breakExtra, int breakCount);

	public final void setViewSize(int x, int y, int width, int height) {
		gdiState.setViewSize(x, y, width, height);
	}

	/**
	 * @param x
	 * @param y
	 */
	public final void setViewportExt(int x, int y) {
		// The values go to gdiState unchanged. The Ex overloads convert a Dim or MFPointF first.
		gdiState.setViewportExt(x, y);
	}

	/**
	 * @param size
	 */
	public void setViewportExtEx(Dim size) {
		// Not final, unlike setWindowExtEx.
		setViewportExt(size.getWidth(), size.getHeight());
	}

	/**
	 * @param x
	 * @param y
	 */
	public final void setViewportOrg(int x, int y) {
		gdiState.setViewportOrg(x, y);
	}

	/**
	 * @param point
	 */
	public final void setViewportOrgEx(MFPointF point) {
		// The cast truncates toward zero, so -2.5 becomes -2.
		setViewportOrg((int) point.x, (int) point.y);
	}

	/**
	 * @param x
	 * @param y
	 */
	public final void setWindowExt(int x, int y) {
		gdiState.setWindowExt(x, y);
	}

	/**
	 * @param size
	 */
	public final void setWindowExtEx(Dim size) {
		setWindowExt(size.getWidth(), size.getHeight());
	}

	/**
	 * @param x
	 * @param y
	 */
	public final void setWindowOrg(int x, int y) {
		gdiState.setWindowOrg(x, y);
	}

	/**
	 * @param point
	 */
	public final void setWindowOrgEx(MFPointF point) {
		// Uses the same truncation as setViewportOrgEx.
		setWindowOrg((int) point.x, (int) point.y);
	}

	/**
	 * @param nXOriginDes
	 * @param nYOriginDes
	 * @param nWidthDes
	 * @param nHeightDes
	 * @param nXOriginSrc
	 * @param nYOriginSrc
	 * @param nWidthSrc
	 * @param nHeightSrc
	 * @param imageColor
	 * @param rop
	 */
	public abstract void stretchBlt(int xDest, int yDest, int nDestWidth, int nDestHeight, int xSrc, int ySrc, int nSrcWidth, int nSrcHeight, int dwRop, MFColor color);

	/**
	 * @param nXOriginDes
	 * @param nYOriginDes
	 * @param nWidthDes
	 * @param nHeightDes
	 * @param nXOriginSrc
	 * @param nYOriginSrc
	 * @param nWidthSrc
	 * @param nHeightSrc
	 * @param bmpImage
	 * @param rop
	 */
	public abstract void stretchBlt(int xDest, int yDest, int nDestWidth, int nDestHeight, int xSrc, int ySrc, int nSrcWidth, int nSrcHeight, MetaBMP bmpImage, int rop);

	/**
	 * @param xDest
	 * @param yDest
	 * @param nDestWidth
	 * @param nDestHeight
	 * @param xSrc
	 * @param ySrc
	 * @param nSrcWidth
	 * @param nSrcHeight
	 * @param bmp
	 */
	public abstract void stretchDIBBits(int xDest, int yDest, int nDestWidth, int nDestHeight, int xSrc, int ySrc, int nSrcWidth, int nSrcHeight, MetaBMP bmp, int dwRop);

	/**
	 * In GDI, a path is built between beginPath and endPath and is then used by fillPath,
	 * strokePath, strokeAndFillPath or selectClipPath.
	 */
	public abstract void strokeAndFillPath();

	public abstract void strokePath();

	/**
	 * after flushing the image, paint text.
	 * 
	 * @param x
	 * @param y
	 * @param text
	 */
	public abstract void textOut(int x, int y, byte text[]);

	public abstract void uniteExcludeClipRects();

}
