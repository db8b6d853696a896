/*
 * Draws a note annotation as a fixed icon built from static point tables: the tables are paired
 * into points, the points are flipped and scaled into device space at the viewport origin, and the
 * operation tables turn them into closed paths. Each path becomes a PathObj sharing one clip box
 * taken from the background path's bounds, and the annotation's opacity is then applied to all of
 * them. Its device rectangle has a fixed size of 83 by 75 placed at the device position of the
 * rectangle's upper left corner.
 */
package com.tf.thinkdroid.pdf.cpdf;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.PathObj;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tf.write.filter.docx.types.ST_DecimalNumber;

import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PdfTextAnnot
extends PdfMarkupAnnot {

   // path operations: 1 = move, 2 = line, 3 = cubic curve
   private static int[] opsBackground = {
      1, 3, 2, 2, 2, 2, 3, 2, 3, 2, 3, 2
   };
   /**
    * Each operation consumes points in order: a move or line takes one point and a curve takes
    * three, so the background operations use 20 points and the line operations 15, matching the 40
    * and 30 floats of the point tables.
    */
   private static int[] opsLines = {
      1, 3, 3, 2, 3, 3, 2
   };
   private static float[] pointsBackground = {
      19.62F, 7.52F, 19.62F, 5.72F, 18.12F, 4.26F, 16.28F, 4.26F, 9.07F, 4.25F, 4.93F, 0.32F, 6.03F, 4.26F, 3.7F, 4.26F, 1.86F, 4.26F, 0.36F, 5.72F, 0.36F, 7.52F, 0.36F, 14.37F, 0.36F, 16.17F, 1.86F, 17.63F, 3.7F, 17.63F, 16.28F, 17.63F, 18.12F, 17.63F, 19.62F, 16.17F, 19.62F, 14.37F, 19.62F, 7.52F
   };
   private static float[] pointsLine1 = {
      3.87F, 14.41F, 3.7F, 14.41F, 3.57F, 14.28F, 3.57F, 14.11F, 3.57F, 13.95F, 3.7F, 13.81F, 3.87F, 13.81F, 16.1F, 13.81F, 16.27F, 13.81F, 16.41F, 13.95F, 16.41F, 14.11F, 16.41F, 14.28F, 16.27F, 14.41F, 16.1F, 14.41F, 3.87F, 14.41F
   };
   private static float[] pointsLine2 = {
      3.87F, 11.23F, 3.7F, 11.23F, 3.57F, 11.1F, 3.57F, 10.93F, 3.57F, 10.76F, 3.7F, 10.63F, 3.87F, 10.63F, 16.1F, 10.63F, 16.27F, 10.63F, 16.41F, 10.76F, 16.41F, 10.93F, 16.41F, 11.1F, 16.27F, 11.23F, 16.1F, 11.23F, 3.87F, 11.23F
   };
   private static float[] pointsLine3 = {
      3.87F, 8.05F, 3.7F, 8.05F, 3.57F, 7.91F, 3.57F, 7.75F, 3.57F, 7.58F, 3.7F, 7.45F, 3.87F, 7.45F, 12.84F, 7.45F, 13.01F, 7.45F, 13.15F, 7.58F, 13.15F, 7.75F, 13.15F, 7.91F, 13.01F, 8.05F, 12.84F, 8.05F, 3.87F, 8.05F
   };

   private static Hashtable<Integer, RefInfo> stickyAppearances = new Hashtable();

   /**
    * Pairs consecutive floats as x and y; an odd trailing value would be ignored because the count
    * is length / 2.
    */
   private static PointF[] convertToPointFs(float[] point) {

      int count = point.length / 2;
      PointF[] res = new PointF[count];
      int j = 0, indx;
      for (int i = 0; i < count; ++i) {
         indx = j++;
         res[i] = new PointF(point[indx], point[j++]);
      }

      return res;
   }

   /**
    * The path is closed after the last operation, so every table gives a closed outline.
    */
   private static Path createPath(int[] ops, PointF[] path) {

      Path res = new Path();
      int j = 0;
      for (int i = 0, l = ops.length; i < l; ++i) {
         if (ops[i] == 1) {
            res.moveTo(path[j].x, path[j].y);
            ++j;
         } else if (ops[i] == 2) {
            res.lineTo(path[j].x, path[j].y);
            ++j;
         } else if (ops[i] == 3) {
            res.cubicTo(path[j].x, path[j].y, path[j+1].x, path[j+1].y, path[j+2].x, path[j+2].y);
            j += 3;
         }
      }
      res.close();

      return res;
   }

   /**
    * Flips y around 18, then scales by 4.1666665 and adds the offset. For example (0.36, 7.52)
    * with offset (100, 200) becomes (101.5, about 243.67). The points are changed in place.
    */
   private static void userToDevPoints(PointF[] path, PointF offset) {

      float userX;
      float userY;

      for (int i = 0, l = path.length; i < l; ++i) {
         userX = path[i].x;
         userY = 18.0f - path[i].y;

         path[i].x = 4.1666665f * userX + 0.0f * userY + offset.x;
         path[i].y = 0.0f * userX + 4.1666665f * userY + offset.y;
      }
   }

   @Override
   public final Vector<RenderObj> createRenderObjs(XYRect viewPort, int refBorderWidth, boolean isPrinting) {

      Vector<RenderObj> vector = new Vector();

      // Every call converts fresh copies of the static tables, because userToDevPoints overwrites
      // the points it is given.
      PointF[] background = convertToPointFs(PdfTextAnnot.pointsBackground);
      PointF offset = new PointF(viewPort.x, viewPort.y);
      userToDevPoints(background, offset);
      Path body_path = createPath(PdfTextAnnot.opsBackground, background);

      RectF boundsF = new RectF();
      body_path.computeBounds(boundsF, true);

      // One clip box with a margin of 1.25 around the background's bounds is shared by every path
      // object below.
      XYRect bounds = PdfAnnot.createClipBox(boundsF.left, boundsF.top, boundsF.right, boundsF.bottom, 1.25f);
      float borderWidth = 2.5f;
      // The background path is added twice, first with the annotation colour and mode argument 1,
      // then with dark grey and mode argument 2. A colour without components gives 0 from
      // intValue.
      vector.addElement(new PathObj(bounds, this.color.intValue(), borderWidth, body_path, 1, background.length, null, null, null));

      int borderColor = 0xFF444444;
      vector.addElement(new PathObj(bounds, borderColor, borderWidth, body_path, 2, background.length, null, null, null));

      PointF[] line1 = convertToPointFs(PdfTextAnnot.pointsLine1);
      userToDevPoints(line1, offset);
      Path line1_path = createPath(PdfTextAnnot.opsLines, line1);
      vector.addElement(new PathObj(bounds, borderColor, borderWidth, line1_path, 1, line1.length, null, null, null));

      PointF[] line2 = convertToPointFs(PdfTextAnnot.pointsLine2);
      userToDevPoints(line2, offset);
      Path line2_path = createPath(PdfTextAnnot.opsLines, line2);
      vector.addElement(new PathObj(bounds, borderColor, borderWidth, line2_path, 1, line2.length, null, null, null));

      PointF[] line3 = convertToPointFs(PdfTextAnnot.pointsLine3);
      userToDevPoints(line3, offset);
      Path line3_path = createPath(PdfTextAnnot.opsLines, line3);
      vector.addElement(new PathObj(bounds, borderColor, borderWidth, line3_path, 1, line3.length, null, null, null));

      // Opacity 100 leaves the objects as built; any other value sets fill opacity on every
      // object, for example 50 gives 0.5.
      if (this.opacity != 100) {
         int numberOfElementsInVector = vector.size();
         for (int i = 0; i < numberOfElementsInVector; ++i) {
            PathObj obj = (PathObj) vector.elementAt(i);
            obj.setFillOpacity(this.opacity / 100.0);
         }
      }

      PdfAnnot.DebugPathObj.addClipBox(vector, bounds);
      return vector;
   }

   @Override
   public final XYRect getDevRect() {

      // Stores the fixed-size rectangle in devRect before calling the base method, which then
      // returns it as is instead of computing one from both corners.
      if (this.devRect == null) {
         if (!this.annotList.getPdfRender().hasCTM(this.pageNum)) {
            return new XYRect();
         }
         XYRect userToDevRect = userToDevRect(this.userRect);
         this.devRect = new XYRect(userToDevRect);
      }

      return super.getDevRect();
   }

   @Override
   protected final XYRect userToDevRect(XYRect userRect) {

      CpdfRender pdfRender = this.annotList.getPdfRender();
      // Uses y plus height, the upper edge in the lower-left based user rectangle, so the icon
      // hangs down from the annotation's top left corner.
      XYPoint leftTop = pdfRender.cvtScaledUserToDev(userRect.x, userRect.y + userRect.height, this.pageNum);

      return new XYRect(leftTop.x, leftTop.y, 83, 75);
   }

   public class RefInfo {

      /**
       * Same conversion as PdfAnnot.getVal, with no check that val is present.
       */
      public static int getVal(Attributes attributes)
      throws SAXException {
         return ST_DecimalNumber.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
      }
   }
}
