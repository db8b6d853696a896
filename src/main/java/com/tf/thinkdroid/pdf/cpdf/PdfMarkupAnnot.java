/*
 * Adds in-reply-to linking on top of the base annotation: a markup annotation with intent 4 takes
 * its device rectangle from the annotation in the same page list whose reply reference points to
 * it, and falls back to its own rectangle when there is none. getDevRects wraps that single
 * rectangle in a vector.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.render.XYRect;
import com.tf.write.filter.docx.types.ST_HighlightColor;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PdfMarkupAnnot
extends PdfAnnot {

   protected int intent;
   private PDFRef irtRef;

   public class AppearanceRefs {

      /**
       * Throws a SAXException when val is absent; otherwise maps the value through
       * ST_HighlightColor.
       */
      public static int getVal(Attributes attributes)
      throws SAXException {

         boolean isValDefined = PdfAnnot.isValDefined(attributes);
         if (!isValDefined) {
            throw new SAXException("CT_Highlight requires val attribute.");
         }
         return ST_HighlightColor.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
      }
   }

   @Override
   public XYRect getDevRect() {

      XYRect result;

      // For intent 4 the rectangle comes from the replying annotation found by getReplyAnnot, and
      // from this annotation's own rectangle when none is found.
      if (this.intent == 4) {

         PdfAnnot replyAnnot = this.annotList.getReplyAnnot(this);
         if (replyAnnot != null) {
            result = replyAnnot.getDevRect();
         } else {
            result = super.getDevRect();
         }

      } else {
         result = super.getDevRect();
      }

      return result;
   }

   @Override
   @SuppressWarnings("unchecked")
   public Vector getDevRects() {

      Vector devRects = new Vector(1);
      devRects.addElement(getDevRect());

      return devRects;
   }

   @Override
   public PDFRef getIRTRef() {
      return this.irtRef;
   }
}
