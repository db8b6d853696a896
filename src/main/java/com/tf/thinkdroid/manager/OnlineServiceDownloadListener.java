/*
 * Holds two unrelated pieces. A download listener removes its controller from the owning
 * OnlineService's controllers list when a download ends. A static exportDocx writes a table's
 * tblPr element to a SimpleXmlSerializer. The export writes its child elements in a fixed order
 * and hands borders, jc and shd to helper classes. It recurses into a _type 5 annotation to write
 * the earlier properties inside tblPrChange.
 */
package com.tf.thinkdroid.manager;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.thinkdroid.common.image.ImageManager;
import com.tf.thinkdroid.common.util.ClipboardUtils$RunBreaker;
import com.tf.thinkdroid.manager.action.DownloadController;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.w.W_tblBorders;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class OnlineServiceDownloadListener implements DownloadController.DownloadListener {
    private DownloadController controller;
    private OnlineService service;

    /**
     * Leaves service and controller unset; OnlineService.download uses the package-private
     * constructor instead.
     */
    public OnlineServiceDownloadListener() {
    }

    OnlineServiceDownloadListener(OnlineService service, DownloadController controller) {
        this.service = service;
        this.controller = controller;
    }

    /**
     * Each startTag is closed by an endTag(null, null) in nesting order. Child elements come out
     * in the order of the calls below, so reordering the calls changes the XML.
     */
    public static void exportDocx(final SimpleXmlSerializer xmlSerializer, W_tblPr tblProperties,
           W_wordDocument document) throws InvalidFormatException, IllegalArgumentException,
           IllegalStateException, IOException{
   xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblPr");

   tblProperties.write_tblStyle(xmlSerializer);

   tblProperties.write_tblW(xmlSerializer);

   // The tblBorders wrapper is written only when borders exist. Each non-null side goes to
   // ImageManager.exportDocx with its element name: top, left, bottom, right, insideH or insideV.
   if(tblProperties.get_tblBorders() != null){
       W_tblBorders tblBorders =
                tblProperties.get_tblBorders();
           xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblBorders");
           if(tblBorders.getTopBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getTopBorder(), "top");
           }
           if(tblBorders.getLeftBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getLeftBorder(), "left");
           }

           if(tblBorders.getBottomBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getBottomBorder(), "bottom");
           }

           if(tblBorders.getRightBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getRightBorder(), "right");
           }

           if(tblBorders.getInsideHBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getInsideHBorder(), "insideH");
           }
           if(tblBorders.getInsideVBorder()!= null){
              ImageManager.exportDocx(xmlSerializer, tblBorders.getInsideVBorder(), "insideV");
           }
         // Closes tblBorders.
         xmlSerializer.endTag(null, null);
   }

   tblProperties.write_bidiVisual(xmlSerializer);

   if(tblProperties.get_jc() != null){
       ClipboardUtils$RunBreaker.exportDocx(xmlSerializer,
                     tblProperties.get_jc());
   }
   if( tblProperties.get_shd()!= null){
        FileActionAdapter$3.exportDocx(xmlSerializer, tblProperties.get_shd());
   }

   // Only tblCellMar also takes the document.
   tblProperties.write_tblCellMar(document, xmlSerializer);
   tblProperties.write_tblCellSpacing(xmlSerializer);
   tblProperties.write_tblInd(xmlSerializer);
   tblProperties.write_tblLayout(xmlSerializer);
   tblProperties.write_tblLook(xmlSerializer);
   tblProperties.write_tblOverlap(xmlSerializer);
   tblProperties.write_tblpPr(xmlSerializer);
   tblProperties.write_tblStyleColBandSize(xmlSerializer);
   tblProperties.write_tblStyleRowBandSize(xmlSerializer);

// Annotations whose _type is not 5 produce no output. Otherwise the annotation's id, author and
// creation date become attributes, and its HPropFormatting content supplies the earlier tblPr.
if( tblProperties.get_annotation() != null){
 // table property change annotation is written as 'tblPrChange'
 if(tblProperties.get_annotation()._type == 5) {
       xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblPrChange");
       xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", tblProperties.get_annotation()._id);
       xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", tblProperties.get_annotation().get_author());
       xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date",String.valueOf(tblProperties.get_annotation()._createdate));
       if(((HTablePropContent)((HPropFormatting)tblProperties.get_annotation()).content).tblPr != null){
           W_tblPr orgTblPr = ((HTablePropContent)((HPropFormatting)tblProperties.get_annotation()).content).tblPr;
           // If the current properties have a tblW type and the earlier ones do not, it is copied
           // onto the earlier tblPr before writing. This changes the annotation's model object,
           // not only the output.
           if(tblProperties.get_tblW_type() != null &&
                   orgTblPr.get_tblW_type() == null){
                      orgTblPr.set_tblW_type(tblProperties.get_tblW_type());
                  }
           // The recursion writes a complete nested tblPr inside tblPrChange, including any
           // annotation of its own.
           exportDocx(xmlSerializer, ((HTablePropContent)((HPropFormatting)tblProperties.get_annotation()).content).tblPr, document);
       }
    // Closes tblPrChange.
    xmlSerializer.endTag(null,null);
 }
}
xmlSerializer.endTag(null, null);//end of tblPr

    }

    /**
     * Cancellation and any failure stop tracking unconditionally, unlike uploads, where a failure
     * with continueTransfer set keeps the controller tracked.
     */
    public final void downloadCancelled(TransferEvent transferEvent) {
        service.controllers.remove(controller);
    }

    public final void downloadFailed(TransferEvent transferEvent, int status) {
        service.controllers.remove(controller);
    }

    public final void downloadFinished(TransferEvent transferEvent) {
        // currentFileIndex is zero-based, so with 3 files the controller is removed on the event
        // for index 2; earlier file completions keep it tracked.
        if (transferEvent.totalFileCount == transferEvent.currentFileIndex + 1) {
            service.controllers.remove(controller);
        }
    }

    public final void downloadPrepared(TransferEvent transferEvent) {
    }

    public final void downloadStarted(TransferEvent transferEvent) {
    }

    public final void downloading(TransferEvent transferEvent) {
    }
}
