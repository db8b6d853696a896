package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFRef;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The {@code PdfAnnotList} class is used for retrieving annotations
 * from PDF pages. It provides retrieval methods for each page layout.
 */
public final class PdfAnnotList {

   private static boolean enabled = false;

   private CpdfRender pdfRender;
   /**
    * Per-page annotations keyed by boxed page number.
    */
   private Hashtable<Integer, Vector<PdfAnnot>> hashtable;
   /**
    * Shared by every page that has no annotations, so callers must not modify the returned vector.
    */
   private Vector<PdfAnnot> emptyVector;

   /**
    * Constructs a new {@code PdfAnnotList}.
    *
    * @param pdfRender the {@code CpdfRender}, associated with this {@code PdfAnnotList}.
    */
   public PdfAnnotList(CpdfRender pdfRender) {
      this.pdfRender = pdfRender;
      this.hashtable = new Hashtable();
      this.emptyVector = new Vector();
   }

   /**
    * Returns whether any of the annotations are enable or not.
    */
   public static boolean isEnabled() {
      return enabled;
   }

   /**
    * Annotations are not loaded; this method does nothing.
    *
    * @param pageNum the page number.
    */
   public final void addPageAnnotObjs(int pageNum) {
   }

   /**
    * Clears the annotation list.
    */
   public final void clear() {
      this.hashtable.clear();
   }

   /**
    * In the shown code hasAnnotObjs is always false, so this always returns the shared empty
    * vector.
    */
   @SuppressWarnings("unchecked")
   public final Vector<PdfAnnot> getAnnotObjs(int pageNum, boolean isPrinting) {

      Vector vector;
      if (hasAnnotObjs(pageNum)) {
         vector  = (Vector) this.hashtable.get(new Integer(pageNum));
      } else {
         vector = this.emptyVector;
      }

      return vector;
   }

   /**
    * Returns the {@link com.tf.thinkdroid.pdf.pdf.CpdfRender} instance.
    */
   public final CpdfRender getPdfRender() {
      return this.pdfRender;
   }

   /**
    * Looks on the same page for the first annotation whose IRT reference equals this annotation's
    * reference. Returns null when the page has no list or nothing matches.
    */
   public final PdfAnnot getReplyAnnot(PdfAnnot inReplyToAnnot) {

      PdfAnnot replyAnnot = null;
      Vector<PdfAnnot> annots = (Vector) this.hashtable.get(new Integer(inReplyToAnnot.getPageNum()));

      if (annots != null) {
         PDFRef ref = inReplyToAnnot.getRef();
         int numberOfAnnots = annots.size();

         for (int i = 0; i < numberOfAnnots; ++i) {
            PdfAnnot annot = annots.elementAt(i);

            PDFRef irtRef = annot.getIRTRef();

            if (irtRef != null && ref.equals(irtRef)) {
               replyAnnot = annot;
               break;
            }
         }
      }

      return replyAnnot;
   }

   public final boolean hasAnnotObjs(int pageNum) {
      return false;
   }

}
