/*
 * Builds a paragraph style from one stylesheet entry. Control words are offered in turn to the STD
 * base, a PAP, a CHP and a shared BRC, and the first one that accepts a word consumes it. On
 * close, the completed paragraph and run properties, name, aliases, generated id and flags go into
 * a StyleParagraph. That style is registered with the reader and the document and then linked to
 * its based-on paragraph style if that base is already registered.
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.CHP;
import com.tf.write.filter.rtf.destinations.PAP;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.W_style;

public class Dst_S extends STD {

    private CHP chp = null;
    private PAP pap = null;
    private BRC brc = null;
    private StyleParagraph pSty = null;

    /**
     * Uses style index 0, which close() treats as the default paragraph style; Dst_STYLESHEET
     * creates entries this way when a word arrives without a style-index keyword.
     */
    public Dst_S(RTFReader rdr) {
        this(rdr, 0);
    }

    public Dst_S(RTFReader rdr, int istd) {
        super(rdr, istd);

        pSty = new StyleParagraph();

        brc = new BRC(getReader());
        chp = new CHP(getReader(), brc);
        pap = new PAP(getReader(), brc);
        // After the paragraph defaults are set up, the run fonts are seeded from the document's
        // stylesheet font indices (ASCII, high-ANSI, East Asian) before any of the entry's own
        // words arrive; an index that maps to no font leaves that slot unset.
        pap.initParaProps(false);

        // Document의 RTF 블록 속성을 기본 chp값으로 설정
        // 기본 폰트가 설정되어 있는 경우
        if (getReader().getFont(getReader().getDstRTF().getStshfloch()) != null) {
            chp.get_rPr().set_rFonts_ascii(getReader().getFont(getReader().getDstRTF().getStshfloch()).get_name());
        }
        if (getReader().getFont(getReader().getDstRTF().getStshfhich()) != null) {
            chp.get_rPr().set_rFonts_h_ansi(getReader().getFont(getReader().getDstRTF().getStshfhich()).get_name());
        }
        if (getReader().getFont(getReader().getDstRTF().getStshfdbch()) != null) {
            chp.get_rPr().set_rFonts_fareast(getReader().getFont(getReader().getDstRTF().getStshfdbch()).get_name());
        }

    }

    public void begingroup() {
        // do nothing
    }

    public void close() {

        super.close();

        if (pap != null)
            pSty.set_pPr(pap.makeCompleteProperties());
        if (chp != null) {
            // The parent run properties are cleared so completion fills in defaults only; the base
            // style's run properties are attached after registration below, or later by
            // Dst_STYLESHEET.close.
            chp.get_rPr().setParagraphStyle_rPr(null); // Default속성을 채워넣는다
            // 상속관계는 나중에따짐
            pSty.set_rPr(chp.makeCompleteProperties());
        }

        pSty.set_name(get_name());
        pSty.set_aliases(get_aliases());
        pSty.set_styleId(getReader().getStyIDMgr().generateStyleID(get_name()));

        // Points the paragraph properties back at this style's own generated id.
        if (pSty.get_pPr() != null)
            pSty.get_pPr().set_pStyle(pSty.get_styleId());

        if (isAutoupd())
            pSty.set_autoRedefine(true);
        if (isHidden())
            pSty.set_hidden(true);
        if (isSemihidden())
            pSty.set_semiHidden(true);
        if (isPersonal())
            pSty.set_personal(true);
        if (isCompose())
            pSty.set_personalCompose(true);
        if (isReply())
            pSty.set_personalReply(true);
        if (get_rsid() >= 0)
            pSty.set_rsid(get_rsid());
        if (get_index() == 0)
            pSty.set_default(true);

        // Registration comes before the based-on lookup, so an entry based on itself finds its own
        // StyleParagraph and the identity check below skips it.
        getReader().addStyle(this, pSty);
        getReader().getWordDocument().addStyle(pSty);

        W_style exiStyle = getReader().getStyle(get_basedon());
        // A base that is unregistered (null) or not a paragraph style gets no link here;
        // Dst_STYLESHEET.close repeats the linking once every entry is registered.
        if (get_basedon() != -1 && pSty.get_rPr() != null) {
            if (exiStyle != null && exiStyle instanceof StyleParagraph) {
                if (exiStyle != pSty) {
                    pSty.get_rPr().setParagraphStyle_rPr(((StyleParagraph) exiStyle).get_rPr());
                    pSty.get_pPr().set_pStyle((StyleParagraph) exiStyle);
                }
            }
        }
    }

    public void endgroup() {
        // do nothing
    }

    public boolean handleControlWord(ControlWord word) {

        // Order matters: a word accepted by an earlier handler never reaches a later one, so
        // paragraph handling wins over character and border handling for a shared key.
        if (super.handleControlWord(word))
            return true;

        else if (pap.handleControlWord(word))
            return true;

        else if (chp.handleControlWord(word))
            return true;

        else if (brc.handleControlWord(word))
            return true;

        return false;
    }

    public boolean handleControlWord(ControlWord word, int value) {

        if (super.handleControlWord(word, value))
            return true;

        else if (pap.handleControlWord(word, value))
            return true;

        else if (chp.handleControlWord(word, value))
            return true;

        else if (brc.handleControlWord(word, value))
            return true;

        return false;
    }

    public void open() {
        // do nothing
    }
}
