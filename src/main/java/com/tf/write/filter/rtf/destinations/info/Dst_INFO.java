/*
 * Dispatches the info group. Parameterless control words switch the reader to a dedicated
 * sub-destination, while numeric ones write statistics directly into the document properties.
 * Every sub-destination receives this same O_DocumentProperties instance, so values from all
 * entries end up on one object. Text that appears directly in the group is discarded.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_INFO extends Destination {
    /**
     * Target both for the statistics set here and for the fields that the sub-destinations write
     * when they close.
     */
    private O_DocumentProperties docPr = null;
    
	public Dst_INFO(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
        this.docPr = docPr;

	}

	public void begingroup() {

	}

	public void close() {
	}

	public void endgroup() {

	}

	/**
	 * Text directly inside the info group, outside any sub-entry, is dropped.
	 */
	public void handleText(String text) {
	}

	/*
	 * Switches to the destination that reads the info group's sub-entry
	 * identified by the control word key.
	 */
	public boolean handleControlWord(ControlWord controlWord) {
        // A fresh destination is built for each occurrence, so repeated entries each collect their
        // own text independently.
        switch(controlWord.getKey()) {
        case 92:
            getReader().changeDestination(new Dst_AUTHOR(getReader(), docPr));
            break;
        case 167:
            getReader().changeDestination(new Dst_BUPTIM(getReader(), docPr));
            break;
        case 170:
            getReader().changeDestination(new Dst_CATEGORY(getReader(), docPr));
            break;
        case 263:
            getReader().changeDestination(new Dst_COMMENT(getReader(), docPr));
            break;
        case 264:
            getReader().changeDestination(new Dst_COMPANY(getReader(), docPr));
            break;
        case 268:
            getReader().changeDestination(new Dst_CREATIM(getReader(), docPr));
            break;
        case 312:
            getReader().changeDestination(new Dst_DOCCOMM(getReader(), docPr));
            break;
        case 557:
            getReader().changeDestination(new Dst_HLINKBASE(getReader(), docPr));
            break;
        case 592:
            getReader().changeDestination(new Dst_KEYWORDS(getReader(), docPr));
            break;
        case 674:
            getReader().changeDestination(new Dst_MANAGER(getReader(), docPr));
            break;
        case 753:
            getReader().changeDestination(new Dst_OPERATOR(getReader(), docPr));
            break;
        case 941:
            getReader().changeDestination(new Dst_PRINTIM(getReader(), docPr));
            break;
        case 987:
            getReader().changeDestination(new Dst_REVTIM(getReader(), docPr));
            break;
        case 1150:
            getReader().changeDestination(new Dst_SUBJECT(getReader(), docPr));
            break;
        case 1179:
            getReader().changeDestination(new Dst_TITLE(getReader(), docPr));
            break;
		// Unknown keys return false so the caller keeps handling the word. Known keys fall through
		// to true after the switch.
		default:
			return false;
        }
		return true;
    }

	/*
	 * Stores the numeric statistics of the info group in the document properties.
	 */
	public boolean handleControlWord(ControlWord controlWord, int param) {
        // The param goes to the setter unchanged, with no range check here, so zero or negative
        // values reach it as given.
        switch(controlWord.getKey()) {
        case 407:
            docPr.set_totalTime(param);
            break;
        case 697:
            docPr.set_characters(param);
            break;
        case 698:
            docPr.set_charactersWithSpaces(param);
            break;
        case 699:
            docPr.set_pages(param);
            break;
        case 700:
            docPr.set_words(param);
            break;
        case 1357:
            docPr.set_revision(param);
            break;
		// Keys other than these six statistics return false.
		default:
			return false;
        }
		return true;
	}

	public void open() {
	}

}
