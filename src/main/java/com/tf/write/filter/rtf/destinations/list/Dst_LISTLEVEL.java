/*
 * Builds one W_lvl for the list definition it is given. Numeric level words set fields on the
 * level directly. \leveltext and \levelnumbers start a capture mode that lasts until their group
 * closes. Every other word goes to a private PAP and then a CHP. At close the paragraph and run
 * properties are finished and stored on the level, and the level is added to the definition.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.CHP;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.PAP;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lvl;

/**
 * One level of a list definition: number format, start, alignment, the text after the number,
 * the level text ({\leveltext}) and the paragraph and run properties of the number.
 */
public class Dst_LISTLEVEL extends Destination {

    /**
     * Indexed by the \levelfollow value: 0 is tab, 1 is space and 2 is nothing. Any other value
     * leaves the suffix unset.
     */
    private static final String[] SUFF = { "tab", "space", "nothing" };

    private final W_listDef listDef;
    private final W_lvl lvl = new W_lvl();
    private final PAP pap;
    private final CHP chp;
    private boolean inLevelText = false, inNumbers = false;
    /**
     * modeDepth is the group depth at the moment a capture word arrived. The mode ends once a
     * group end takes the depth below it.
     */
    private int depth = 0, modeDepth = 0;

    public Dst_LISTLEVEL(RTFReader reader, W_listDef listDef, int level) {
        super(reader);
        this.listDef = listDef;
        this.pap = new PAP(reader);
        this.chp = new CHP(reader);
        lvl.set_ilvl(level);
    }

    public void begingroup() {
        depth++;
    }

    public void endgroup() {
        depth--;
        // Suppose the brace of {\leveltext ...} raised depth to 1 before the word. Then modeDepth
        // is 1, and the matching close drops depth to 0 and ends the mode. A nested group inside
        // only returns depth to 1, so the mode stays on.
        if ((inLevelText || inNumbers) && depth < modeDepth) {
            if (inLevelText)
                lvl.set_lvlText(toLvlText(getText()));
            // Only level text is kept. \levelnumbers text was never added to the buffer, so
            // clearing it just resets the buffer.
            deleteText();
            inLevelText = false;
            inNumbers = false;
        }
    }

    /**
     * The level text begins with its length; characters below 9 stand for the numbers of those
     * levels, "%1" to "%9" in WordML. The trailing ';' ends it.
     */
    private static String toLvlText(String text) {
        if (text.length() == 0)
            return "";
        // The first character's code is the number of characters that follow it.
        int len = text.charAt(0);
        StringBuilder sb = new StringBuilder();
        // Example: the codes 3, 0, '.', 1, ';' give len 3, then "%1", ".", "%2". The ';' at index
        // 4 lies past len and is dropped, so the result is "%1.%2". A text shorter than its count
        // stops at its own end.
        for (int i = 1; i < text.length() && i <= len; i++) {
            char c = text.charAt(i);
            if (c < 9)
                sb.append('%').append((int) c + 1);
            else
                sb.append(c);
        }
        return sb.toString();
    }

    public void open() {
    }

    public void close() {
        // The PAP must be completed before its pPr is read; the CHP gives its simple properties.
        pap.makeCompleteProperties();
        lvl.set_pPr(pap.get_pPr());
        lvl.set_rPr(chp.makeSimpleProperties());
        // Levels are added to the definition in the order they close.
        listDef.addLVL(lvl);
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 0x26c: // leveltext
                inLevelText = true;
                modeDepth = depth;
                deleteText();
                return true;
            case 0x264: // levelnumbers
                inNumbers = true;
                modeDepth = depth;
                return true;
            default:
                // Unknown words go to the PAP first and to the CHP only if the PAP declines. True
                // is returned either way, so no word leaves this destination.
                if (pap.handleControlWord(cw) || chp.handleControlWord(cw))
                    return true;
                return true;
        }
    }

    public boolean handleControlWord(ControlWord cw, int param) {
        switch (cw.getKey()) {
            case 0x261: // levelnfc
            case 0x262: // levelnfcn
                // Both words write the same field, so the later one wins. The same holds for the
                // two alignment words.
                lvl.set_nfc(param);
                return true;
            case 0x26a: // levelstartat
                lvl.set_start(param);
                return true;
            case 0x25e: // leveljc
            case 0x25f: // leveljcn
                lvl.set_lvlJc(param);
                return true;
            case 0x25c: // levelfollow
                if (param >= 0 && param < SUFF.length)
                    lvl.set_suff(SUFF[param]);
                return true;
            case 0x260: // levellegal
                lvl.set_isLgl(param != 0);
                return true;
            case 0x26b: // leveltemplateid
                lvl.set_tplc(param);
                return true;
            default:
                if (pap.handleControlWord(cw, param) || chp.handleControlWord(cw, param))
                    return true;
                return true;
        }
    }

    public void handleText(String text) {
        if (inLevelText)
            appendText(text);
    }

    @Override
    public void handleBytes(byte[] bytes) {
        // Bytes count only inside level text, where RTF writes the length and placeholder codes as
        // \'xx escapes.
        if (inLevelText)
            super.handleBytes(bytes);
    }
}
