/*
 * Writes a kinsoku setting as w:lang and w:val attributes onto whatever element the serializer has
 * open. It opens and closes no element of its own, so it must be exported while its parent element
 * is still open.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * kinsoku 의 lang 과 val 을 속성으로 쓰는 property 이다.
 */
public class KinsokuProperty implements IXMLExporter {
    private String _lang = null;
    private String _val = null;

    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        // A missing value only raises an assertion and its attribute is skipped, so the other
        // attribute is still written.
        if (_lang == null)
            Debug.ASSERT(false, "KinsokuProperty 의 lang 이 설정되지 않았습니다.");
        else
            serializer.writeAttribute("w:lang", _lang);

        if (_val == null)
            Debug.ASSERT(false, "KinsokuProperty의 val이 설정되지 않았습니다.");
        else
            serializer.writeAttribute("w:val", _val);
    }

    /**
     * 언어 설정 메소드
     * 
     * @param langID
     *            int
     */
    public void set_lang(int langID) {
        // An empty language ID leaves any earlier language in place rather than clearing it.
        if (!HLangCode.isEmptyLangID(langID)) {
            _lang = HLangCode.getLang(langID);
        }
    }

    /**
     * 값 설정 메소드
     * 
     * @param val
     *            String
     */ 
    public void set_val(String val) {
        _val = val;
    }
}
