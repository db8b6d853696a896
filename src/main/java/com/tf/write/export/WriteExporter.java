/*
 * Base for exporters that write a whole document, an offset span, one element, or a set of Range
 * objects; subclasses supply write(). With a Range array the constructor sets partialExport and
 * calls preparePartialExport. It groups consecutive ranges under their nearest enclosing root
 * element and, when every root is a cell of one table in order, replaces them with a single root
 * around that table. During export, getSegment clips an element's text to the first overlapping
 * range, and inRange tests elements against currentRoot, which a subclass must set first.
 */
package com.tf.write.export;

import com.tf.write.filter.Debug;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Segment;
import com.tf.write.model.Story;
import com.tf.write.model.XML;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * WriteExporter.java - 특정 포맷으로 문서 export시 기본 동작을 정의하는 추상 클래스입니다.
 *
 */
public abstract class WriteExporter extends AbstractWriter{
    
    
    /**
     * Pairs one root element with the ranges assigned to it, kept in the order added; the doc
     * argument is not stored.
     */
    public static class RangeRoot {
        private Story.Element root;
        private Vector<Range> ranges;
        
        public RangeRoot (Document doc, Story.Element e){
            root = e;
            ranges = new Vector<Range>();
        }
        
        public void addRange(Range r){
            ranges.add(r);
        }
        
        public Range getRange(int i){
            // Returns null for an index past the end instead of throwing.
            if (i > ranges.size() - 1) return null;
            return ranges.get(i);
        }
        
        public int getRangeCount(){
            return ranges.size();
        }
        
        public Story.Element getRootElement(){
            return root;
        }
    }
    
    
    /**
     * NEW_LINE 문자열
     */
    protected static final String            NEW_LINE       = Character.toString('\r') + "\n";
    
    
    
    /**
     * 파트 export 여부
     */
    protected boolean partialExport = false;
    
    
    /**
     * Export할 Range
     */
    protected Range[] ranges;
    
    
    /**
     * Created only by the Range-array constructor, so it stays null with every other constructor,
     * and the RangeRoot helpers are only usable in partial export.
     */
    protected Vector<RangeRoot> rangeRoots;
    
    
    /**
     * Read by inRange; nothing in this class assigns it, so a subclass must set it before inRange
     * runs in partial export.
     */
    protected RangeRoot currentRoot;
    
    
    /**
     * 주어진 Document 객체를 주어진 Writer로 export할 때 사용하는 생성자입니다.
     * @param out
     * @param doc
     */
    public WriteExporter(Writer out, Document doc){
        super(out, doc);
        
    }
    
    
    /**
     * 주어진 Document 객체의 주어진 범위를 주어진 Writer로 export할 때 사용하는 생성자입니다.
     * @param out
     * @param doc
     * @param startOffset
     * @param length
     */
    public WriteExporter(Writer out, Document doc, int startOffset, int length){
        super(out, doc, startOffset, length);
        
    }
    
    
    /**
     * Range 객체의 배열로 요소의 일부를 export하는데 사용하는 생성자입니다.
     * @param out
     * @param doc
     * @param ranges
     */
    public WriteExporter(Writer out, Document doc, Range[] ranges){
        super(out, doc);
        // ranges and rangeRoots must be set before preparePartialExport, which reads both; the
        // super call has already set the offsets to the whole main story.
        this.ranges = ranges;
        this.rangeRoots = new Vector<RangeRoot>();
        this.partialExport = true;
        preparePartialExport();
    }
    
    
    /**
     * 주어진 문서 요소를 export할 때 사용하는 생성자입니다.
     * @param out
     * @param e
     */
    public WriteExporter(Writer out, Story.Element e) {
        super(out, e);
        
    }
    
    
    /**
     * 주어진 문서 요소의 일부를 export할 때 사용하는 생성자입니다.
     * @param out
     * @param e
     * @param startOffset
     * @param length
     */
    public WriteExporter(Writer out, Story.Element e, int startOffset, int length){
        super(out, e, startOffset, length);
    }
    
    
    /**
     * 주어진 Element가 Range의 rootElement가 될 수 있는지 여부를 반환.
     * @param e
     */
    protected boolean canBeRangeRoot (Story.Element e) {
        boolean isRoot = false;
        XML tag = e.getTag();
        
        // Only sections, headers, footers, footnotes, endnotes, table cells, the body, text box
        // content and aml content qualify; any other tag returns false.
        if (tag instanceof XML.Tag) {
            if (tag==XML.Tag.wx_sect ||
                    tag==XML.Tag.w_hdr ||
                    tag==XML.Tag.w_ftr ||
                    tag==XML.Tag.w_footnote ||
                    tag==XML.Tag.w_endnote ||
                    tag==XML.Tag.w_tc ||
                    tag==XML.Tag.w_body ||
                    tag==XML.Tag.w_txbxContent ||
                    tag==XML.Tag.aml_content) {
                isRoot = true;
            }
        }
        
        return isRoot;
    }
    
    
    /**
     * 주어진 태그를 가진 가장 가까운 상위 요소를 반환합니다. w_wordDocument까지 없으면 null.
     * @param e
     * @param xmlTag
     * @return 요소
     */
    protected Story.Element getAncestorOfTag (Story.Element e, XML.Tag xmlTag){
        // The search starts at the parent, so e itself is never returned even if it carries the
        // tag. For a cell and w_tbl it climbs to the first w_tbl ancestor.
        Story.Element a = e.getParentElement();
        
        while (true) {
            if (getTag(a) == xmlTag) {
                break;
            } else if(getTag(a) == XML.Tag.w_wordDocument){                
                a = null;
                break;
            }
            a = a.getParentElement();
        };
        
        return a;
    }
    
    
    public Document getDocument() {
        return super.getDocument();
    }
    
    protected RangeRoot getRangeRoot (int i){
        if (i > rangeRoots.size() - 1) return null;
        return rangeRoots.get(i);
    }
    
    
    public Range[] getRanges(){
        return ranges;
    }
    
    
    // 해당 Element에 해당하는 Segment 객체를 반환함
    public Segment getSegment(Story.Element e){
        // An element from another document yields null.
        if (e.getDocument() != getDocument()) return null;
        
        Segment seg = new Segment();
        int eStart = -1;
        int eEnd = -1;
        // Without partial export the segment spans the whole element.
        if (!partialExport) {
            eStart = e.getStartOffset();
            eEnd = e.getEndOffset();
        } else {
            Range[] ranges = getRanges();
            
            eStart = e.getStartOffset();
            int eEnd2 = e.getEndOffset();
            boolean found = false;
            // Only the first range that overlaps e is used, and the element is clipped to it.
            // Example: element 10 to 30 with range 15 to 50 gives 15 to 30; with range 5 to 20 it
            // gives 10 to 20.
            for (int i = 0; i < ranges.length; i++) {
                if (inRangeOf(e, ranges[i])) {
                    int rs2 = ranges[i].getStartOffset();
                    int re2 = ranges[i].getEndOffset();
                    if (rs2 > eStart) eStart = rs2;
                    if (re2 < eEnd2) {
                        eEnd = re2;
                    } else {
                        eEnd = eEnd2;
                    }
                    found = true;
                    break;
                }
            }
            // When no range overlaps, start and end are both -1 and the length requested below is
            // zero.
            if (!found) {
                eStart = -1;
                eEnd = -1;
            }
        }
        
        Debug.ASSERT(eStart < eEnd, "Element e에 해당하는 Segment 길이가 0입니다!!!");
        
        try {
            // Copies eEnd - eStart characters starting at eStart from the element's story into
            // seg.
            e.getStory().getText(eStart, eEnd - eStart, seg);
        } catch (BadLocationException ex) {
            Debug.ASSERT(false, "BadLocationException is occured!!");
            return null;
        }
        
        return seg;
    }    
    
    
    protected XML.Tag getTag (Story.Element e){
        return e.getTag();
    }
    
    
    public boolean inRange(Story.Element e) {
        if (!partialExport) return true;
        // Tests only the ranges of currentRoot. The spans overlap when the element starts inside
        // the range or the range starts inside the element. Ends are exclusive, so element 10 to
        // 30 does not overlap range 30 to 40 but does overlap range 25 to 40.
        for (int i = 0; i < currentRoot.getRangeCount(); i++) {
            Range r = currentRoot.getRange(i);
            int rs = r.getStartOffset();
            int re = r.getEndOffset();
            if ((e.getStartOffset() >= rs && e.getStartOffset() < re) ||
                    (rs >= e.getStartOffset() && rs < e.getEndOffset())) {
                return true;
            }
        }
        
        return false;
    }
    
    
    protected boolean inRangeOf(Story.Element e, Range r) {
        int rs = r.getStartOffset();
        int re = r.getEndOffset();
        
        // Same overlap test as inRange, applied to one given range regardless of currentRoot.
        if ((e.getStartOffset() >= rs && e.getStartOffset() < re) ||
                (rs >= e.getStartOffset() && rs < e.getEndOffset())) {
            return true;
        } else {
            return false;
        }
    }
    
    
    protected RangeRoot lastRangeRoot() {
        if (rangeRoots.size() == 0) {
            return null;
        } else {
            return rangeRoots.get(rangeRoots.size() - 1);
        }
    }
    
    
    protected void preparePartialExport() {
        Document doc = getDocument();

        /*
         * 우선 Range들이 root element에 들어가는지 검사한다.
         * (어떤 root element가 어떤 range에 대응하는지 확인함.)
         */
        int i, j;
        // For each range, starts at the parent of the paragraph holding the range start and climbs
        // until an element covers the whole range and can be a root.
        for (i = 0; i < ranges.length;) {
            Story story = doc.getStory(ranges[i].getStory());
            int cmpOffset = ranges[i].getStartOffset();
            Story.Element e = story.getParagraphElement(cmpOffset);
            e = e.getParentElement();
            while (true) {
                int esOff = e.getStartOffset();
                int eeOff = e.getEndOffset();
                int reOff = ranges[i].getEndOffset();
                XML tag = e.getTag();
                if (esOff <= cmpOffset && eeOff >= reOff) {
                    if (canBeRangeRoot(e)) {
                        // A cell whose span equals the range exactly is passed over, so the climb
                        // continues to the root enclosing its table.
                        if (tag == XML.Tag.w_tc &&
                                esOff == cmpOffset && eeOff == reOff) {
                            // TableCell의 범위와 정확히 일치할 때는 RangeRoot로 보지 않음.
                        } else {
                            break;
                        }
                    }
                }
                e = e.getParentElement();
            }

            RangeRoot rr;
            // Consecutive ranges with the same root share one RangeRoot. Only the last RangeRoot
            // is compared, so ranges with the same root separated by another root get separate
            // RangeRoots.
            if (lastRangeRoot() != null && e == lastRangeRoot().getRootElement()) {
                rr = lastRangeRoot();
            } else {
                rr = new RangeRoot(getDocument(), e);
                rangeRoots.add(rr);
            }
            rr.addRange(ranges[i]);
            i++;
        }

        // 첫 RangeRoot와 마지막 RangeRoot가 모두 table cell일 때
        if (getTag(getRangeRoot(0).getRootElement()).equals(XML.Tag.w_tc) &&
                getTag(lastRangeRoot().getRootElement()).equals(XML.Tag.w_tc)) {
            boolean allInOneTable = false;
            Story.Element rootElem = null;
            if (rangeRoots.size() > 1) {
                // 모든 RangeRoot가 같은 table 안의 연속된 cell이면
                // table을 감싸는 요소를 하나의 root로 한다.
                Story.Element re = getRangeRoot(rangeRoots.size() - 1).getRootElement();

                // Merging is considered only when the first and last root cells have the same
                // nearest w_tbl ancestor.
                if (getTag(re).equals(XML.Tag.w_tc) == false ||
                    getAncestorOfTag(getRangeRoot(0).getRootElement(), XML.Tag.w_tbl) != 
                    getAncestorOfTag(re, XML.Tag.w_tbl)) {
                    // 처음과 마지막 cell이 같은 table에 있지 않으면 그대로 둔다.
                } else {
                    Story.Element tbl =
                        getAncestorOfTag(getRangeRoot(0).getRootElement(), XML.Tag.w_tbl);
                    // cs holds the index of the table child containing the cell start, and rs the
                    // index of the row child containing it. Each later cell must either keep cs
                    // and raise rs by one, or raise cs by one with any rs. Example: (0,1), (0,2),
                    // (1,0) passes; (0,1), (0,3) stops.
                    int rs = -1, cs = -1;

                    for (i = 0; i < rangeRoots.size(); i++) {
                        Story.Element ce = getRangeRoot(i).getRootElement();
                        if (i == 0) {
                            Story.Element r = getAncestorOfTag(ce, XML.Tag.w_tr);
                            cs = tbl.getElementIndex(ce.getStartOffset());
                            rs = r.getElementIndex(ce.getStartOffset());
                        } else {
                            if (getTag(ce).equals(XML.Tag.w_tc) == false ||
                                tbl != getAncestorOfTag(ce, XML.Tag.w_tbl)) {
                                // table cell이 아닌 경우 또는 cell이 속한 table이 다른 경우
                                // 그대로 둔다.
                                break;
                            }

                            Story.Element r = getAncestorOfTag(ce, XML.Tag.w_tr);
                            int cs2 = tbl.getElementIndex(ce.getStartOffset());
                            int rs2 = r.getElementIndex(ce.getStartOffset());

                            if (cs == cs2) {
                                rs++;
                                if (rs != rs2) {
                                    // 연속되지 않으므로 그대로 둔다.
                                    break;
                                }
                            } else if (cs + 1 == cs2) {
                                rs = rs2;
                                cs = cs2;
                            } else {
                                // cell의 순서가 맞지 않으므로 그대로 둔다.
                                break;
                            }
                        }
                    }

                    // i equals the count only when the loop finished without a break, meaning
                    // every root passed the checks; the table's parent then becomes the single
                    // root.
                    if (i == rangeRoots.size()) {
                        // 연속된 table여서 하나의 table로 간주할 수 있는 상태임.
                        allInOneTable = true;
                        rootElem = tbl.getParentElement();
                    }
                }
            } else if (rangeRoots.size() == 1) {
                // Range가 한개인 rangeRoot가 cell 전체와 일치하면
                // 그 cell을 포함하는 table을 root로 하여 export한다.
                RangeRoot rr = getRangeRoot(0);

                // A single root holding a single range that covers the whole cell makes the table
                // itself the root, not its parent.
                if (rr.getRangeCount() == 1) {
                    Story.Element e = rr.getRootElement();
                    Range r = rr.getRange(0);
                    boolean sameHeader = (e.getStartOffset() == r.getStartOffset());
                    boolean sameFooter = (e.getEndOffset() == r.getEndOffset());

                    if (sameHeader && sameFooter) {
                        rootElem = getAncestorOfTag(e, XML.Tag.w_tbl);
                        allInOneTable = true;
                    }
                }
            }

            if (allInOneTable) {
                RangeRoot rr;

                // Discards the grouped roots and puts every range, in input order, under the one
                // merged root.
                rangeRoots = new Vector<RangeRoot>();
                rr = new RangeRoot(doc, rootElem);
                for (j = 0; j < ranges.length; j++) {
                    rr.addRange(ranges[j]);
                }
                rangeRoots.add(rr);
            }
        }
    }
    
    
    /**
     * Implemented by each concrete exporter to produce its output.
     */
    abstract public void write() throws IOException;
    
}
