package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The {@code PdfAnnotList} class is used for retrieving annotations
 * from PDF pages. It provides retrieval methods for each page layout.
 */
public final class PdfAnnotList {

   private static boolean enabled = false;

   /** annotation types: a note shown as an icon, and a text box */
   public static final int TYPE_TEXT = 1;
   public static final int TYPE_FREE_TEXT = 3;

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
    * (Re)reads the annotations of the page that are shown: notes (Text) and text boxes (FreeText).
    * Each load makes new objects, so their device rectangles follow the page's current transform.
    *
    * @param pageNum the page number.
    */
   public final void addPageAnnotObjs(int pageNum) {
      Vector<PdfAnnot> annots = new Vector<PdfAnnot>();
      try {
         PDPage page = this.pdfRender.getDocument().getPage(pageNum - 1);
         for (PDAnnotation annotation : page.getAnnotations()) {
            if (annotation.isHidden() || annotation.isNoView()) {
               continue;
            }
            PdfAnnot annot;
            int type;
            if ("Text".equals(annotation.getSubtype())) {
               annot = new PdfTextAnnot();
               type = TYPE_TEXT;
            } else if ("FreeText".equals(annotation.getSubtype())) {
               annot = new PdfTextBoxAnnot();
               type = TYPE_FREE_TEXT;
            } else {
               continue;
            }
            annot.load(this, pageNum, type, annotation, page.getCropBox());
            annots.addElement(annot);
         }
      } catch (IOException ex) {
      }
      if (annots.isEmpty()) {
         this.hashtable.remove(new Integer(pageNum));
      } else {
         this.hashtable.put(new Integer(pageNum), annots);
      }
   }

   /**
    * Whether the annotation is one that this list shows (a note or a text box).
    */
   public static boolean isOwnAnnotation(PDAnnotation annotation) {
      return "Text".equals(annotation.getSubtype()) || "FreeText".equals(annotation.getSubtype());
   }

   /**
    * Clears the annotation list.
    */
   public final void clear() {
      this.hashtable.clear();
   }

   /**
    * A page without annotations gets the shared empty vector.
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
      return this.hashtable.containsKey(new Integer(pageNum));
   }

}
