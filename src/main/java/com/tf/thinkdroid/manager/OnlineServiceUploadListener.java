/*
 * The upload counterpart of the download listener: it drops its controller from the owning
 * OnlineService when an upload ends. It also has a static exportDocx that writes one w:tc element.
 * The cell's tcPr, when present, goes through ExtractActivity.ContentZipSource, and the rest goes
 * through LocalFileActionAdapter.LocalDeleteListener.
 */
package com.tf.thinkdroid.manager;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.thinkdroid.manager.action.TransferEvent;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.activity.ExtractActivity;
import com.tf.thinkdroid.manager.local.LocalFileActionAdapter;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.ex.DocxDirectExporter;
import com.tf.write.filter.docx.ex.DocxExportException;
import com.tf.write.filter.xmlmodel.w.W_tc;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

public class OnlineServiceUploadListener implements UploadController.UploadListener {
    private UploadController controller;
    private OnlineService service;

    /**
     * Leaves service and controller unset; OnlineService.upload uses the package-private
     * constructor.
     */
    public OnlineServiceUploadListener() {
    }

    OnlineServiceUploadListener(OnlineService service, UploadController controller) {
        this.service = service;
        this.controller = controller;
    }

    public static void exportDocx(DocxDirectExporter exporter,
            final SimpleXmlSerializer xmlSerializer,
            W_tc tc,W_wordDocument document) throws InvalidFormatException,DocxExportException,
            IllegalArgumentException, IllegalStateException, IOException{

xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tc");//start of tc

if(tc.get_tcPr() != null){
//write tcPr
ExtractActivity.ContentZipSource.exportDocx(xmlSerializer, tc.get_tcPr(), document);
}

// Runs whether or not tcPr exists, so the tc element always gets this content.
LocalFileActionAdapter.LocalDeleteListener.exportDocx(exporter, xmlSerializer, tc);

xmlSerializer.endTag(null, null);//end of tc
    }

    public final void uploadCancelled(TransferEvent transferEvent) {
        service.controllers.remove(controller);
    }

    public final void uploadFailed(TransferEvent transferEvent, int status) {
        // A failure with continueTransfer set keeps the controller tracked; only a failure that
        // ends the transfer removes it.
        if (!transferEvent.continueTransfer) {
            service.controllers.remove(controller);
        }
    }

    public final void uploadFinished(TransferEvent transferEvent) {
        // Removal happens only on the last file; currentFileIndex is zero-based, so index 4 of 5
        // files ends tracking.
        if (transferEvent.totalFileCount == transferEvent.currentFileIndex + 1) {
            service.controllers.remove(controller);
        }
    }

    public final void uploadPrepared(TransferEvent transferEvent) {
    }

    public final void uploadStarted(TransferEvent transferEvent) {
    }

    public final void uploading(TransferEvent transferEvent) {
    }
}
