/*
 * Finds the OLE object id inside a textbox by walking the textbox's leading paragraph run by run.
 * startTextbox saves clones of the WordDoc's current character, paragraph and table properties. It
 * then lets controlTextbox pick the main or header textbox bounds according to the constructor's
 * text type, and restores the saved properties afterwards, because the walk applies paragraph and
 * run properties to the shared WordDoc. A run whose first character is 0x0014 takes its id from
 * the picture position of the current CHP, and getObjectID returns the last id found this way.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.TAP;

public class OLEMgr {
    /**
     * Set only by controlRun and not cleared by startTextbox, so it holds the most recent id from
     * any textbox processed, or null if no run has matched.
     */
    private String _objectId;
    private WordDoc _worddoc = null;
    /**
     * 0 selects the main textbox text and 1 the header textbox text; any other value makes
     * controlTextbox do nothing outside debug assertions.
     */
    private int _textType;

    public OLEMgr(WordDoc worddoc, int textType) {
        _worddoc = worddoc;
        _textType = textType;
    }

    private void controlParagraph(TextOfOffset paraStart, TextOfOffset paraEnd) {
        TextOfOffset runEnd = getRunBoundText(paraStart, paraEnd);

        // Each pass handles the run from runStart to runEnd and then seeks the next bound from
        // runEnd, stopping when no bound is returned or runStart reaches the paragraph end. Run
        // properties are set before controlRun because controlRun reads the CHP they produce.
        for (TextOfOffset runStart = paraStart; isSepRun(runStart, runEnd, paraEnd);) {

            //set Run properties and then control run
            _worddoc.setRunProperties(runStart, runEnd);

            // Control Run
            // Object id를 얻기 위한 작업
            controlRun(runStart, runEnd, paraEnd);

            //Get Run bound
            TextOfOffset next = getRunBoundText(runEnd, paraEnd);
            runStart = runEnd;
            runEnd = next;
        }
    }

    private void controlRun(TextOfOffset runStart, TextOfOffset runEnd, TextOfOffset paraEnd) {
        char[] buffer = _worddoc.getCharArray(runStart, runEnd);

        // Control for OLE Binary Data
        if (buffer.length != 0 && buffer[0] == 0x0014) {
            // This CHP is the one just applied for the current run; a run whose picture position
            // is 1234 yields the id "_1234".
            CHP chp = _worddoc.getCHP();
            if (chp.get_fcPic() != null) {
                _objectId = "_" + chp.get_fcPic().intValue();
            }
        }
    }

    private void controlTextbox(int index) {

        switch (_textType) {
            case 0 :
                //Textbox 
                TextOfOffset start = _worddoc.getTextOfOffset_FC_Textbox(index, 0);
                // The end bound comes from the following textbox entry, index + 1, so the walk
                // covers entry index alone.
                TextOfOffset end = _worddoc.getTextOfOffset_FC_Textbox(index + 1, 1);
                separateParagraph(start, end);
                break;
            case 1 :
                // Header textbox
                start = _worddoc.getTextOfOffset_FC_HeaderTextbox(index, 0);
                end = _worddoc.getTextOfOffset_FC_HeaderTextbox(index + 1, 1);
                separateParagraph(start, end);
                break;
            default :
                if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        }
    }

    private TextOfOffset getRunBoundText(TextOfOffset paraStart, TextOfOffset paraEnd) {
        // The start offset is mapped to a character bound and passed to WordDoc with the piece
        // index and paragraph end; a null result ends the run loop in controlParagraph.
        int cp = _worddoc.getCharBound(paraStart.get_offset());
        return _worddoc.getTextOfOffset_Run(paraStart.get_iPCD(), cp, paraEnd);
    }

    private boolean isSepRun(TextOfOffset left, TextOfOffset right, TextOfOffset paraEnd) {
        return (right == null) ? false : (left.get_cCh() < paraEnd.get_cCh());
    }

    private void separateParagraph(TextOfOffset start, TextOfOffset end) {
        // Only the first paragraph between start and end is processed, and the returned bound also
        // marks where controlParagraph stops.
        TextOfOffset paraEnd = _worddoc.getParagraphBoundTextAndSetNormalProperties(start, end);

        //Set PAP Properties and then control Paragraph.
        _worddoc.setParaPropertiesFastsave(start, end);

        // Control Paragraph
        controlParagraph(start, paraEnd);
    }

    /**
     * returns the object id
     * @return
     */
    public String getObjectID() {
        return _objectId;
    }

    public void startTextbox(int index) {
        // save chp, pap, tap
        CHP tempChp = (CHP) _worddoc.getCHP().clone();
        PAP tempPap = (PAP) _worddoc.getPAP().clone();
        TAP tempTap = (TAP) _worddoc.getTAP().clone();

        controlTextbox(index);

        // restore chp, pap, tap
        _worddoc.setCHP((CHP) tempChp.clone());
        _worddoc.setPAP((PAP) tempPap.clone());
        _worddoc.setTAP((TAP) tempTap.clone());
    }
}
