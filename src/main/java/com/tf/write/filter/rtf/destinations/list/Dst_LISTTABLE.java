/*
 * Handles the list table group of an RTF stream by switching the reader to a child destination for
 * each of two keyed control words. Text, group boundaries and valued control words are ignored.
 * When the reader imports from the clipboard, construction puts the document's list collection
 * into paste mode before any child list destination exists.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * {\*\listtable}
 */
public class Dst_LISTTABLE extends Destination {

    /**
     *  the constructor
     * @param parser
     */
    public Dst_LISTTABLE(RTFReader parser) {
        super(parser);
        // Paste mode is set in the constructor, so it is already on when the first nested list or
        // list-picture destination is created.
        if (getReader().isClipboardImport()) {
            getReader().getWordDocument().get_lists().set_pasteMode(true);
        }
    }

    @Override
    public void close() {}

    @Override
    public void open() {}

    @Override
    public void begingroup() {}

    @Override
    public void endgroup() {}
    
    @Override
    public boolean handleControlWord(ControlWord controlWord, int painter_id) {
        return false;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        // Only the two keys that open a list or list-picture destination return true; any other
        // key returns false.
        boolean isHandled = true;
        switch(controlWord.getKey()) {

        case 637: 
            getReader().changeDestination(new Dst_LIST(getReader()));
            break;

        case 647: 
            getReader().changeDestination(new Dst_LISTPICTURE(getReader()));
            break;

        default:
            isHandled = false;
            break;
        }

        return isHandled;
    }

    @Override
    public void handleText(String text) {}
 }
