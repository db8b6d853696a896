/*
 * Models one PDF page annotation for drawing: load copies the rectangle, colour, contents, opacity
 * and border width out of a PDF library annotation, and the device rectangle is later derived from
 * that rectangle through the owning list's renderer. Subclasses supply the drawing in
 * createRenderObjs, and the base only returns null there. getDevRect caches its result once the
 * page has a transform, so load must run before any device geometry is asked for. The class also
 * holds static helpers that read val and hRule attributes in the WordprocessingML namespace and
 * turn them into values through the docx type tables.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tf.write.filter.docx.types.ST_DecimalNumber;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColor;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tf.write.filter.docx.types.ST_HeightRule;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PdfAnnot {
   public static final class DebugPathObj
   extends PathObj {

      private static boolean displayPath = false;

      static void addClipBox(Vector vector, XYRect clipBox) {
      }

      protected DebugPathObj() {
         super(null, 0, 0.0f, null, 0, 0, null, null, null);
      }
   }

   /**
    * An RGB colour with an alpha, where an alpha of Integer.MAX_VALUE marks a colour that is not
    * painted.
    */
   final class PdfColor {
      private int red;
      private int green;
      private int blue;
      int alpha;

      /**
       * Packs the channels as ARGB; for example alpha 255, red 255, green 0, blue 0 gives
       * 0xFFFF0000. The unpainted marker gives 0, which is a fully transparent value.
       */
      final int intValue() {

         int result;
         if (this.alpha == Integer.MAX_VALUE) {
            result = 0;
         } else {
            result = (this.alpha << 24) | (this.red << 16) | (this.green << 8) | this.blue;
         }

         return result;
      }

      /**
       * Writes each channel as a fraction of 255 separated by spaces, so red 255, green 0 and blue
       * 51 give "1 0 0.2".
       */
      @Override
      public final String toString() {

         StringBuffer sb = new StringBuffer();

         sb.append(intToNumberString(this.red, 10, 255)).append(' ').append(intToNumberString(this.green, 10, 255)).append(' ');
         sb.append(intToNumberString(this.blue, 10, 255));

         return sb.toString();
      }
   }

   /** specifies the border width that is stored in the pdf file */
   protected float borderWidth;
   protected PdfColor color;
   /** the string stored in the 'Contents' entry of pdf format */
   protected String contents;
   protected int type;
   /** the opacity of the annotation. always 0 ~ 100 */
   protected int opacity;

   /**
    * Cached device rectangle, filled lazily by getDevRect and left null until the page has a
    * transform.
    */
   XYRect devRect;
   /**
    * Rectangle in scaled user units (points times 100) measured from the crop box's lower left
    * corner, set by load.
    */
   protected XYRect userRect;
   protected PdfAnnotList annotList;
   protected int pageNum;
   private PDFRef ref;

   /**
    * Orders each pair of coordinates, then widens the box by devMargin on every side and adds one
    * pixel, with 0.5 before truncation so the size rounds up. For example left 10, right 30,
    * margin 1.25 gives x = (int) 8.75 = 8 and width = (int) (20 + 1.5 + 2.5) = 24.
    */
   protected static XYRect createClipBox(float left, float top, float right, float bottom, float devMargin) {

      XYRect clipBox = new XYRect();

      if (left < right) {
         clipBox.x = (int) (left - devMargin);
         clipBox.width = (int) (right - left + 1.0f + 0.5f + 2 * devMargin);
      }
      else {
         clipBox.x = (int) (right - devMargin);
         clipBox.width = (int) (left - right + 1.0f + 0.5f + 2 * devMargin);
      }

      if (top < bottom) {
         clipBox.y = (int) (top - devMargin);
         clipBox.height = (int) (bottom - top + 1.0f + 0.5f + 2 * devMargin);
      }
      else {
         clipBox.y = (int) (bottom - devMargin);
         clipBox.height = (int) (top - bottom + 1.0f + 0.5f + 2 * devMargin);
      }

      return clipBox;
   }

   /**
    * Reads hRule in the WordprocessingML namespace and maps it through ST_HeightRule;
    * isHRuleDefined tells whether the attribute is present at all.
    */
   public static int getHRule(Attributes attributes)
   throws SAXException {
      return ST_HeightRule.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule")).toWriteValue();
   }

   /**
    * Reads val in the WordprocessingML namespace and converts it through ST_DecimalNumber;
    * isValDefined tells whether it is present.
    */
   public static int getVal(Attributes attributes)
   throws SAXException {
      return ST_DecimalNumber.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
   }

   public static boolean isHRuleDefined(Attributes attributes) {
      boolean defined = false;
      if (attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule") != null) {
         defined = true;
      }
      return defined;
   }

   public static boolean isValDefined(Attributes attributes) {
      boolean defined = false;
      if (attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null) {
         defined = true;
      }
      return defined;
   }

   /**
    * Turns a rectangle that may have a negative width or height into one with the same area and
    * non-negative sizes. When both sizes are already non-negative the same object is returned, so
    * callers that change the result may change the argument too. For example x 50 with width -20
    * becomes x 30, width 20.
    */
   protected static XYRect makeScalarRect(XYRect dstRect) {

      XYRect resultRect;

      if (dstRect.width >= 0 && dstRect.height >= 0) {
         resultRect = dstRect;
      }
      else {
         resultRect = new XYRect();
         if (dstRect.width >= 0) {
            resultRect.x = dstRect.x;
            resultRect.width = dstRect.width;
         }
         else {
            resultRect.x = dstRect.x + dstRect.width;
            resultRect.width = - dstRect.width;
         }
         if (dstRect.height >= 0) {
            resultRect.y = dstRect.y;
            resultRect.height = dstRect.height;
         }
         else {
            resultRect.y = dstRect.y + dstRect.height;
            resultRect.height = - dstRect.height;
         }
      }

      return resultRect;
   }

   /**
    * Takes the entries of a page annotation read by the PDF library: the rectangle (in scaled user
    * units, points times 100 from the lower left of the crop box), colour, contents, opacity and
    * border width.
    */
   void load(PdfAnnotList annotList, int pageNum, int type, PDAnnotation annotation, PDRectangle cropBox) {
      this.annotList = annotList;
      this.pageNum = pageNum;
      this.type = type;
      PDRectangle rect = annotation.getRectangle();
      // Each edge is shifted by the crop box origin and scaled by 100, so an edge at 72 points
      // over a crop box starting at 0 becomes 7200.
      this.userRect = new XYRect(Math.round((rect.getLowerLeftX() - cropBox.getLowerLeftX()) * 100),
            Math.round((rect.getLowerLeftY() - cropBox.getLowerLeftY()) * 100),
            Math.round(rect.getWidth() * 100), Math.round(rect.getHeight() * 100));
      this.color = toColor(annotation.getColor());
      this.contents = annotation.getContents() != null ? annotation.getContents() : "";
      // The CA entry defaults to 1.0, so an annotation without it gets opacity 100.
      this.opacity = Math.round(annotation.getCOSObject().getFloat(COSName.CA, 1.0f) * 100);
      this.borderWidth = 1.0f;
      COSDictionary bs = annotation.getCOSObject().getCOSDictionary(COSName.BS);
      COSArray border = annotation.getBorder();
      // A W entry in the border style dictionary takes precedence; otherwise the third number of
      // the Border array is used, and with neither the width stays 1.0.
      if (bs != null && bs.containsKey(COSName.W)) {
         this.borderWidth = bs.getFloat(COSName.W);
      } else if (border.size() >= 3 && border.getObject(2) instanceof COSNumber) {
         this.borderWidth = ((COSNumber) border.getObject(2)).floatValue();
      }
   }

   /**
    * Gray, RGB and CMYK components give an opaque colour; none give a colour whose alpha is
    * 0x7fffffff, which is not painted.
    */
   final PdfColor toColor(float[] components) {
      PdfColor pdfColor = new PdfColor();
      if (components == null || components.length == 0) {
         pdfColor.alpha = Integer.MAX_VALUE;
         return pdfColor;
      }
      float r, g, b;
      // Four or more components are read as CMYK with each channel scaled by one minus black; for
      // example 0, 1, 1, 0 gives red 1, green 0, blue 0, that is 255, 0, 0. Three are RGB, and one
      // or two use the first value as grey.
      if (components.length >= 4) {
         r = (1 - components[0]) * (1 - components[3]);
         g = (1 - components[1]) * (1 - components[3]);
         b = (1 - components[2]) * (1 - components[3]);
      } else if (components.length == 3) {
         r = components[0];
         g = components[1];
         b = components[2];
      } else {
         r = g = b = components[0];
      }
      pdfColor.red = Math.round(r * 255);
      pdfColor.green = Math.round(g * 255);
      pdfColor.blue = Math.round(b * 255);
      pdfColor.alpha = 255;
      return pdfColor;
   }

   final PdfColor toColor(PDColor color) {
      return toColor(color != null ? color.getComponents() : null);
   }

   public Vector<RenderObj> createRenderObjs(XYRect viewPort, int refBorderWidth, boolean isPrinting) {
      return null;
   }

   /**
    * Scales the stored width by 4.1666665 and rounds half up; a width of 1 gives (int) 4.67 = 4
    * and a width of 2 gives 8.
    */
   public final int getBorderWidth() {
      return (int) (this.borderWidth * 4.1666665f + 0.5f);
   }

   public XYRect getDevRect() {

      XYRect result;

      // Without a transform for the page an empty rectangle is returned and nothing is cached, so
      // a later call after the transform exists still computes the real one.
      if (this.devRect == null) {
         if (this.annotList.getPdfRender().hasCTM(this.pageNum)) {

            CpdfRender pdfRender = this.annotList.getPdfRender();
            XYPoint leftTop = pdfRender.cvtScaledUserToDev(this.userRect.x, this.userRect.y, this.pageNum);
            XYPoint rightBottom = pdfRender.cvtScaledUserToDev(this.userRect.x + this.userRect.width, this.userRect.y + this.userRect.height, this.pageNum);
            // Width and height count both end pixels, hence the plus one; makeScalarRect then
            // makes the sizes positive when the device axis runs the other way from the user axis.
            this.devRect = new XYRect(leftTop.x, leftTop.y, rightBottom.x - leftTop.x + 1, rightBottom.y - leftTop.y + 1);

            this.devRect = makeScalarRect(this.devRect);
            result = this.devRect;
         } else {
            result = new XYRect();
         }
      } else {
         result = this.devRect;
      }

      return result;
   }

   /**
    * Base annotations have no list of device rectangles; markup annotations return one holding
    * getDevRect.
    */
   public Vector getDevRects() {
      return null;
   }

   /**
    * Base annotations answer to no other annotation; getReplyAnnot in the list compares this value
    * with another annotation's reference.
    */
   public PDFRef getIRTRef() {
      return null;
   }

   public final int getPageNum() {
      return this.pageNum;
   }

   public final PDFRef getRef() {
      return this.ref;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * Formats number divided by 255 in decimal, keeping at most ten fraction digits and stopping at
    * the first pair of zeros. For example 1 gives "0.003921569", the scan stops after its first
    * two zeros, the cut leaves "0.0", and the trailing ".0" is then dropped to give "0"; 255 gives
    * "1" and 0 gives "0".
    */
   protected final String intToNumberString(int number, int radix, int max) {

      String name;

      radix = 10;
      max = 255;

      if (number == max) {
         name = "1.0";
      } else {
         String numFraction = Float.toString((float) number / (float) max);
         int length = numFraction.length();

         int dotIndex = numFraction.indexOf('.');
         int fractionStart = dotIndex + 1;
         int fractionEnd = fractionStart + 10;

         int numberEnd = Math.min(length, fractionEnd);

         int zeroCnt = 0;
         int index = fractionStart;

         while (index < numberEnd) {
            if (numFraction.charAt(index++) == '0') {
               if (++zeroCnt == 2) {
                  break;
               }
            } else {
               zeroCnt = 0;
            }
         }

         // Drops the zeros counted at the stopping point, so a run of zeros is not kept at the
         // end.
         int nameEnd = index - zeroCnt;

         // keep at least one digit after the dot
         if (nameEnd == fractionStart) {
            ++nameEnd;
         }
         name = numFraction.substring(0, nameEnd);
      }

      // Whole values such as "1.0" lose the fraction part.
      if (name.endsWith(".0")) {
         name = name.substring(0, name.indexOf('.'));
      }

      return name;
   }

   /**
    * Unlike getDevRect, this adds no extra pixel to the size and caches nothing, so it suits
    * rectangles other than the annotation's own.
    */
   protected XYRect userToDevRect(XYRect userRect) {

      CpdfRender pdfRender = this.annotList.getPdfRender();
      XYPoint leftTop = pdfRender.cvtScaledUserToDev(userRect.x, userRect.y, this.pageNum);
      XYPoint rightBottom = pdfRender.cvtScaledUserToDev(userRect.x + userRect.width, userRect.y + userRect.height, this.pageNum);

      return makeScalarRect(new XYRect(leftTop.x, leftTop.y, rightBottom.x - leftTop.x, rightBottom.y - leftTop.y));
   }
}
