/*
 * Builds the comment content carried by an annotation run. startAtn stores the WordDoc and, only
 * when it has an annotation document, fills an HRunContentComment with an id, author, initials, an
 * optional creation date and the annotation's own paragraphs, then sets it as the run's content.
 * startAtn has to run first because it assigns the __worddoc that get_id and the inherited
 * paragraph splitting read.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.AnnotationDocument;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.ATRD;
import com.tf.write.filter.doc.structure.ATRDPost10;
import com.tf.write.filter.xmlmodel.aml.HParaContent;
import com.tf.write.filter.xmlmodel.aml.HRunContentComment;
import com.tf.write.filter.xmlmodel.w.W_r;

public class XCAnnotation extends SepParagraph {

    /**
     * When lTagBkmk is -1 the id is the WordDoc's current annotation counter, which is then
     * advanced. For example, a counter of 4 gives "4" and leaves the counter at 5. Any other tag
     * reuses the last comment id without touching the counter.
     */
    private String get_id(ATRD atrd) {

        String atnIdValue;

        if (atrd.get_lTagBkmk() == -1) {

            atnIdValue = Integer.toString(this.__worddoc.get_atnId()); // new Atn ID

            this.__worddoc.inceaseAtnId(); // increase atn id, so when you create next Atn, atn id unique

        } else {

            atnIdValue = Integer.toString(this.__worddoc.get_lastCmtId());

        }

        return atnIdValue;
    }

    private void setAtnAttri(W_r inRun, AnnotationDocument inAtnDoc) {

        ATRD atrd = inAtnDoc.get_ATRD();

        ATRDPost10 atrdPost10 = inAtnDoc.get_ATRDPost10();

        HRunContentComment comment = new HRunContentComment();

        comment.set_id(this.get_id(atrd));

        comment.set_author(inAtnDoc.get_AtnAuthor(atrd.get_ibst()));

        comment.set_initials(atrd.get_xctUsrInitl());

        // Without a post-10 record no creation date is set on the comment.
        if (atrdPost10 != null) {
            comment.set_createdate(atrdPost10.get_Date());

        }

        HParaContent hParaContent = new HParaContent();

        // The annotation text range is split as text type 3 into a fresh container, which becomes
        // the comment body.
        this.separateParagraph(hParaContent, inAtnDoc.get_startText(), inAtnDoc.get_endText(), 3); // annotation text

        comment.setContent(hParaContent);

        inRun.setContent(comment);

    }

    public void startAtn(WordDoc inWordDoc, W_r inRun) {

        this.__worddoc = inWordDoc;

        AnnotationDocument atnDoc = this.__worddoc.getAtnDoc();

        // With no annotation document the run is left unchanged.
        if (atnDoc != null) {

            this.setAtnAttri(inRun, atnDoc);
        }
    }
}
