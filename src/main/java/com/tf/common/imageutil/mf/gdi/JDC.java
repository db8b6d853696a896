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
	public abstract void angleArc(int longInts0, int longInts1, int longInts2, float shortFloats0, float shortFloats1);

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
	public abstract void bitBlt(int dummy0, int dummy1, int dummy2, int dummy3, int dummy4, MFColor dummy5, MetaBMP dummy6);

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

	public abstract void createBrush(int x0, int x1, int x2, int x3);

	public abstract void createBrushIndirect(int x0, LogBrush32 x1);

	public abstract void createDibPatternBrushPt(int x0, MetaBMP x1);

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

	public abstract void createMonoBrush(int x0, MetaBMP x1);

	/**
	 *  
	 */
	public abstract void createPallette();

	public abstract void createPatternBrush();

	public abstract void createPatternBrush(int x0, MetaBMP x1);

	/**
	 * @param x0
	 * @param x1
	 * @param x2
	 * @param x3
	 */
	public abstract void createPen(int x0, int x1, int x2, int x3);

	/**
	 * @param x0
	 * @param x1
	 */
	public abstract void createPenIndirect(int x0, LogPen x1);

	/**
	 * gdi delete object in the GDI object container (index)
	 */
	public final void deleteObject(int x0) {
		// The index refers to the object table held by gdiState.
		gdiState.deleteObject(x0);
	}

	/**
	 * @param rt
	 */
	public abstract void ellipse(MFRectF rt);

	public abstract void endPath();

	/**
	 * @param int0
	 * @param int1
	 * @param int2
	 * @param int3
	 */
	public abstract void excludeClipRect(int x0, int y0, int x1, int y1);

	/**
	 * @param rt
	 */
	public abstract void excludeClipRect(MFRectF rt);

    /**
     * font 정보를 가져와서 (
     * 
     * @param shortint0
     * @param extLogFontW1
     * @param short2
     */
	public abstract void extCreateFontIndirectW(int shortint0, ExtLogFontW extLogFontW1);

	public abstract void extCreatePen(int x0, int x1, int x2, int x3, int x4, ExtLogPen x5);

	public abstract void extSelectClipRegion(int i, int i1, RgnData j);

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
	 * @param shortInts0
	 */
	public abstract void fillRgn(RgnData longInt);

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
     * @param short0
     */
	public abstract void initGDIObjectContainer(int gdiObjectCount);

	/**
	 * @param int0
	 * @param int1
	 * @param int2
	 * @param int3
	 */
	public abstract void intersectClipRect(int x0, int y0, int x1, int y1);

	/**
	 * @param rt
	 */
	public abstract void intersectClipRect(MFRectF rt);

	/**
	 * @param x0
	 */
	public abstract void lineTo(MFPointF pt0);

	/**
	 * transform the position
	 * 
	 * @param xform
	 * @param mode
	 */
	public abstract void modifyWorldTransform(Xform xform, int mode);

	/**
	 * @param x0
	 */
	public abstract void moveToEx(MFPointF pt0);

	/**
	 * @param x0
	 * @param x1
	 */
	public abstract void offsetClipRgn(int x0, int x1);

	/**
	 * The offsets are passed to gdiState unchanged.
	 */
	public final void offsetViewportOrg(int x0, int x1) {
		gdiState.offsetViewportOrg(x0, x1);
	}

	public final void offsetWindowOrg(int x0, int x1) {
		gdiState.offsetWindowOrg(x0, x1);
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
	 * @param pt0
	 * @param int0
	 */
	public abstract void polyBezier(MFPointF points[], int count);

	/**
	 * The 16 variants take the same MFPointF arrays as the plain variants, so coordinates reach
	 * them already converted.
	 */
	public abstract void polyBezier16(MFPointF points[], int count);

	/**
	 * @param pt0
	 * @param int0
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
	 * @param shortInts0
	 * @param shortInts1
	 * @param shortInts2
	 * @param shortInts3
	 */
	public abstract void rectangle(int dummy0, int dummy1, int dummy2, int dummy3);

	/**
	 * @param shortInts0
	 */
	public abstract void rectangle(MFRectF rt0);

	/**
	 * Restores a state saved by saveDC: a negative count goes back that many saves, a positive one
	 * to that save.
	 */
	public void restoreDC(int i) {
		gdiState.restoreDC(i);
	}

	/**
	 * @param shortInts3
	 * @param point2dFloat0
	 * @param sf
	 */
	public abstract void roundRect(MFRectF rect0, double angle0, double angle1);

	public void saveDC() {
		gdiState.saveDC();
	}

	/**
	 * Alias for scaleViewportExtents. Both are final, so all viewport scaling goes to gdiState.
	 */
	public final void scaleViewportExtEx(int x0, int x1, int x2, int x3) {
		scaleViewportExtents(x0, x1, x2, x3);
	}

	public final void scaleViewportExtents(int x0, int x1, int x2, int x3) {
		gdiState.scaleViewportExt(x0, x1, x2, x3);
	}

	/**
	 * Alias for scaleWindowExtents. Both are final, so all window scaling goes to gdiState.
	 */
	public final void scaleWindowExtEx(int x0, int x1, int x2, int x3) {
		scaleWindowExtents(x0, x1, x2, x3);
	}

	public final void scaleWindowExtents(int x0, int x1, int x2, int x3) {
		gdiState.scaleWindowExt(x0, x1, x2, x3);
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
	public abstract void selectObject(int int0);

	public abstract void setArcDirection(int direction);

	public abstract void setBKColor(int int0);

	public abstract void setBKColor(MFColor color);

	/**
	 * @param int0
	 */
	public abstract void setBKMode(int int0);

	public abstract void setDeviceResolutionByMilli(Dim sz0);

	public abstract void setDeviceResolutionByPixel(Dim sz0);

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
	public final void setOriginalSize(int x0, int x1, int x2, int x3) {
		gdiState.setOriginalSize(x0, x1, x2, x3);
	}

	public abstract void setPixelV(MFPointF pt0, MFColor i0);

	/**
	 * @param polyfillmode
	 *            : Sets the polygon fill mode ALTERNATE = 1<br>
	 *            WINDING = 2
	 */
	public abstract void setPolyFillMode(int polyfillmode);

	/**
	 * @param int0
	 */
	public abstract void setROP2(int int0);

	public abstract void setRefMill(Dim sz0);

	public abstract void setRefPix(Dim sz0);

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
	public abstract void setStretchBltMode(int int0);

	/**
	 * @param i
	 */
	public abstract void setTextAlign(int i);

	/**
	 * @param extra
	 */
	public abstract void setTextCharacterExtra(int extra);

	public abstract void setTextColor(int int0);

	public abstract void setTextColor(MFColor color);

	/**
	 * @param int0
	 * @param int1
	 */
	public abstract void setTextJustification(int int0, int int1);

	public final void setViewSize(int x, int y, int width, int height) {
		gdiState.setViewSize(x, y, width, height);
	}

	/**
	 * @param short0
	 * @param short1
	 */
	public final void setViewportExt(int short0, int short1) {
		// The values go to gdiState unchanged. The Ex overloads convert a Dim or MFPointF first.
		gdiState.setViewportExt(short0, short1);
	}

	/**
	 * @param sz0
	 */
	public void setViewportExtEx(Dim sz0) {
		// Not final, unlike setWindowExtEx. The casts drop any fractional part of the Dim, so 10.9
		// becomes 10.
		setViewportExt((int) sz0.getWidth(), (int) sz0.getHeight());
	}

	/**
	 * @param x0
	 * @param x1
	 */
	public final void setViewportOrg(int x0, int x1) {
		gdiState.setViewportOrg(x0, x1);
	}

	/**
	 * @param pt0
	 */
	public final void setViewportOrgEx(MFPointF pt0) {
		// The cast truncates toward zero, so -2.5 becomes -2.
		setViewportOrg((int) pt0.x, (int) pt0.y);
	}

	/**
	 * @param x0
	 * @param x1
	 */
	public final void setWindowExt(int x0, int x1) {
		gdiState.setWindowExt(x0, x1);
	}

	/**
	 * @param sz0
	 */
	public final void setWindowExtEx(Dim sz0) {
		// Uses the same truncation as setViewportExtEx.
		setWindowExt((int) sz0.getWidth(), (int) sz0.getHeight());
	}

	/**
	 * @param x0
	 * @param x1
	 */
	public final void setWindowOrg(int x0, int x1) {
		gdiState.setWindowOrg(x0, x1);
	}

	/**
	 * @param pt0
	 */
	public final void setWindowOrgEx(MFPointF pt0) {
		// Uses the same truncation as setViewportOrgEx.
		setWindowOrg((int) pt0.x, (int) pt0.y);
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
	public abstract void stretchBlt(int x0, int x1, int x2, int x3, int x4, int x5, int x6, int x7, int dwRop, MFColor color);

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
	public abstract void stretchBlt(int x0, int x1, int x2, int x3, int x4, int x5, int x6, int x7, MetaBMP bmpImage, int rop);

	/**
	 * @param i0
	 * @param i1
	 * @param i2
	 * @param i3
	 * @param i4
	 * @param i5
	 * @param i6
	 * @param i7
	 * @param bmp
	 */
	public abstract void stretchDIBBits(int i0, int i1, int i2, int i3, int i4, int i5, int i6, int i7, MetaBMP bmp, int xs2);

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
