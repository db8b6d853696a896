package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.TAP;

public class OLEMgr {
    private String _objectId;
    private WordDoc _worddoc = null;
    private int _textType;

    public OLEMgr(WordDoc worddoc, int textType) {
        _worddoc = worddoc;
        _textType = textType;
    }

    private void controlParagraph(TextOfOffset paraStart, TextOfOffset paraEnd) {
        TextOfOffset t3 = getRunBoundText(paraStart, paraEnd);

        for (TextOfOffset t1 = paraStart; isSepRun(t1, t3, paraEnd);) {

            //set Run properties and then control run
            _worddoc.setRunProperties(t1, t3);

            // Control Run
            // Object id를 얻기 위한 작업
            controlRun(t1, t3, paraEnd);

            //Get Run bound
            TextOfOffset next = getRunBoundText(t3, paraEnd);
            t1 = t3;
            t3 = next;
        }
    }

    private void controlRun(TextOfOffset t2, TextOfOffset t3, TextOfOffset t1) {
        char[] buffer = _worddoc.getCharArray(t2, t3);

        // Control for OLE Binary Data
        if (buffer.length != 0 && buffer[0] == 0x0014) {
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
                TextOfOffset t1 = _worddoc.getTextOfOffset_FC_Textbox(index, 0);
                TextOfOffset t2 = _worddoc.getTextOfOffset_FC_Textbox(index + 1, 1);
                separateParagraph(t1, t2);
                break;
            case 1 :
                // Header textbox
                t1 = _worddoc.getTextOfOffset_FC_HeaderTextbox(index, 0);
                t2 = _worddoc.getTextOfOffset_FC_HeaderTextbox(index + 1, 1);
                separateParagraph(t1, t2);
                break;
            default :
                if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        }
    }

    private TextOfOffset getRunBoundText(TextOfOffset paraStart, TextOfOffset paraEnd) {
        int cp = _worddoc.getCharBound(paraStart.get_offset());
        TextOfOffset runBound = _worddoc.getTextOfOffset_Run(paraStart.get_iPCD(), cp, paraEnd);
        return runBound;
    }

    private boolean isSepRun(TextOfOffset left, TextOfOffset right, TextOfOffset paraEnd) {
        return (right == null) ? false : (left.get_cCh() < paraEnd.get_cCh());
    }

    private void separateParagraph(TextOfOffset t1, TextOfOffset t2) {
        TextOfOffset paraEnd = _worddoc.getParagraphBoundTextAndSetNormalProperties(t1, t2);

        //Set PAP Properties and then control Paragraph.
        _worddoc.setParaPropertiesFastsave(t1, t2);

        // Control Paragraph
        controlParagraph(t1, paraEnd);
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
