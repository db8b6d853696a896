package com.tf.write.export;

import com.tf.write.model.Document;
import com.tf.write.model.Story;
import com.tf.write.util.ElementIterator;

import java.io.Writer;

/**
 * AbstractWriter.java - 각종 파일로 Export시 공통으로 사용되는 메쏘드들을 정의한 클래스입니다.
 *
 */
public abstract class AbstractWriter {
    
    private Document         doc          = null;
    
    private Writer             out;
    
    private int                 startOffset    = 0;
    
    private int                 endOffset      = 0;
    
    
    private ElementIterator elementIterator;
    
    
    /**
     * 주어진 Document의 main story 전체를 주어진 Writer로 export할 때 사용하는 생성자입니다.
     * 이 생성자를 사용한 AbstractWriter로는 export할 부분을 제어할 수 없습니다.
     * @param out
     * @param doc
     */
    protected AbstractWriter(Writer out, Document doc){
        // Covers the main story from offset 0 through its full length.
        this(out, doc, 0, doc.getStory(doc.getMainStory()).getLength());
    }    
    

    /**
     * 주어진 Document의 주어진 범위를 주어진 Writer로 export할 때 사용하는 생성자입니다.
     * 이 생성자를 사용한 AbstractWriter로 export할 부분을 제어할 수 있습니다.
     * @param out
     * @param doc
     * @param startOffset
     * @param length
     */
    protected AbstractWriter(Writer out, Document doc, int startOffset, int length){
        
        /* type 별 멤버 변수 할당 */
        this.doc          = doc;
        this.elementIterator = new ElementIterator(doc);
        this.out = out;
        this.startOffset  = startOffset;
        // endOffset is start plus length. For example, start 10 and length 5 give 15.
        this.endOffset    = startOffset + length;
        
        String nullStr = null;
        try {
            nullStr = System.getProperty("line.separator");
        } catch (SecurityException e) {
        }

    }
    

    /**
     * 주어진 Element 요소를 주어진 Writer로 export할 때 사용하는 생성자입니다.
     * 이 생성자를 사용한 AbstractWriter로는 export할 요소를 제어할 수 없습니다.
     * @param out
     * @param e
     */
    protected AbstractWriter(Writer out, Story.Element e){
        // The length is the element's end offset, counted from offset 0.
        this(out, e, 0, e.getEndOffset());
    }
    
    /**
     * The document is taken from the element, and the iterator is built over that element.
     */
    protected AbstractWriter(Writer out, Story.Element e, int startOffset, int length){
        
        /* type 별 member 변수 할당 */
        this.doc = e.getDocument();
        this.elementIterator = new ElementIterator(e);
        this.out          = out;
        this.startOffset  = startOffset;
        this.endOffset   = startOffset + length;
    }
    
    
    /**
     * Document 객체를 구합니다.
     */
    protected Document getDocument(){
        return doc;
    }
    
}
