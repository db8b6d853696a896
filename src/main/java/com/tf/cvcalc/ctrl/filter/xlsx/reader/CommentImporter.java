/*
 * Builds a list of CommentData from a comments XML part. initTagActions maps element names to
 * inner TagAction objects, and the base class drives their start, characters and end methods as
 * elements open and close. A comment element resets the shared per-comment state: the text buffer,
 * the run array and the run count. Each r element clones the book's first font so that b, i, sz,
 * color and rFont can edit it. Each t element then appends its text and records a run of start
 * offset plus font index. Closing the comment trims the run array and adds the finished
 * CommentData to the list, which commentList must have created beforehand.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RangeParser;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.io.CachedZipFile;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Comments Importer
 *
 */
public class CommentImporter extends XMLPartImporter {

    /**
     * Created only when a commentList element starts, so it stays null for a part without one, and
     * getCommentDataList then returns null.
     */
    private List<CommentData> commentDataList;

    CVSheet sheet;

    /**
     * Concatenated text of the current comment; each run's offset is this buffer's length just
     * before that run's text is appended.
     */
    StringBuffer m_strText;

    /**
     * Run table for the current comment: allocated at 100 entries, grown by 10 when full, and
     * trimmed to strunCount when the comment closes.
     */
    Strun[] m_ayRuns;

    /**
     * Font being built for the current r element; it is non-null only between the start and end of
     * r, which is how TextRunAction tells rich runs from bare t text.
     */
    CellFont m_CellFont;

    private CommentData commentData;

    /**
     * Number of runs recorded so far in the current comment; for rich runs it is advanced by
     * R.end, not by TextRunAction.
     */
    int strunCount;

    /**
     * constructor
     *
     * @param parent
     * @param zipFile
     * @param partName
     * @param sheet
     * @throws PartNotFoundException
     */
    public CommentImporter(XMLPartImporter parent, CachedZipFile zipFile,
            String partName, CVSheet sheet) throws PartNotFoundException {
        super(parent, zipFile, partName);
        this.sheet = sheet;
    }


    /**
     * Replaces m_ayRuns with an array of exactly size entries holding its first size runs; size
     * must not exceed the current length or arraycopy throws.
     */
    private void changeayRunsSpace(int size) {
        Strun[] newStrun = new Strun[size];
        System.arraycopy(m_ayRuns, 0, newStrun, 0, size);
        m_ayRuns = newStrun;
    }

    private class Comments extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {

        }

        @Override
        public void end(String name) throws SAXException {

        }
    }

    private class Authors extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {

        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class Author extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {

        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class CommentList extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {

            // A new list for each commentList element; Comment.end adds to this list and would hit
            // null if no commentList had started.
            commentDataList = new ArrayList<CommentData>();
        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class Comment extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {
            commentData = new CommentData();
            m_strText = new StringBuffer();
            // Initial capacity of 100 runs; TextRunAction grows it in steps of 10 for rich runs.
            m_ayRuns = new Strun[100];
            CVRange range;
            strunCount = 0;
            // A missing ref leaves the row and column at whatever CommentData starts with.
            String pos = atts.getValue("ref");
            if(pos != null) {
                range = new CVRange();
                // Only the top-left cell of the parsed reference is kept, so a ref such as B3:C4
                // anchors the comment at B3.
                RangeParser.parseRefString(sheet, range, 0, 0, pos, false);
                commentData.setRow(range.getRow1());
                commentData.setCol(range.getCol1());
            }
        }

        @Override
        public void end(String name) throws SAXException {
            // Trimming first means the stored array has no empty tail: three runs held in a
            // 100-slot array become a 3-slot array.
            changeayRunsSpace(strunCount);

            commentData.setComment(m_strText.toString());
            commentData.setStruns(m_ayRuns);

            commentDataList.add(commentData);
            // Clearing the per-comment state hands the buffer and run array over to the stored
            // CommentData; the next comment start allocates fresh ones.
            commentData = null;
            m_strText = null;
            m_ayRuns = null;
        }

    }

    private class R extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {
            // Each run starts from a copy of the book's font at index 0, so the formatting tags
            // change only this copy, not the font held by the manager.
            m_CellFont = (CellFont)sheet.getBook().getCellFontMgr().get(0).clone();
        }

        @Override
        public void end(String name) throws SAXException {
            // This commits the rich-run slot that TextRunAction wrote at index strunCount; nulling
            // the font marks any later t text as lying outside a run.
            strunCount++;
            m_CellFont = null;
        }

    }

    private class Text extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {

        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class RPr extends TagAction {

        @Override
        public void start(String name, Attributes atts) throws SAXException {

        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class BoldAction extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
            m_CellFont.setBold(true);
        }

        @Override
        public void end(String name) throws SAXException {

        }
    }

    private class ItalicAction extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
            m_CellFont.setItalic(true);
        }

        @Override
        public void end(String name) throws SAXException {

        }
    }

    private class UnderlineAction extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
        }

        @Override
        public void end(String name) throws SAXException {
        }
    }

    private class Sz extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
            // The size is read from the val attribute as a float, for example val="11" gives 11.0;
            // a missing or non-numeric value makes parseFloat throw.
            float size = Float.parseFloat(atts.getValue("val"));
            m_CellFont.setSize(size);
        }

        @Override
        public void end(String name) throws SAXException {
        }

    }

    private class Color extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
            int index = XlsxReadUtil.getColorIndex(atts, sheet.getBook());
            // The colour index resolved against the book is narrowed to a byte before it is stored
            // on the font.
            m_CellFont.setFontColor((byte) index);
        }

        @Override
        public void end(String name) throws SAXException {

        }
    }

    private class Rfont extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
            String font = atts.getValue("val");
            m_CellFont.setName(font);
        }

        @Override
        public void end(String name) throws SAXException {

        }

    }

    private class Family extends TagAction {
        @Override
        public void start(String name, Attributes atts) throws SAXException {
        }

        @Override
        public void end(String name) throws SAXException {

        }
    }

    private class TextRunAction extends TagAction {

        String text = null;

        @Override
        public void start(String name, Attributes atts) throws SAXException {
            // Starts from an empty string so that character chunks can be concatenated, since SAX
            // may deliver one element's text in several characters calls.
            text = new String();
        }

        @Override
        public void end(String name) throws SAXException {
            CellFontMgr cellFontMgr = sheet.getBook().getCellFontMgr();

            // Text outside an r element gets a run at offset 0 with font index 0 and is counted at
            // once, because no R.end follows to count it.
            if (m_CellFont == null) {
                m_strText.append(text);
                m_ayRuns[strunCount] = new Strun((short)0, (short)0);
                strunCount++;
            }
            else {

                // The run's font is looked up in the book's font manager; when no equal font is
                // found, a separate clone is passed to getIndexOf to obtain an index.
                int nFontIdx = cellFontMgr.findIndexOf(m_CellFont);
                if (nFontIdx == -1) {
                    CellFont clone = (CellFont)m_CellFont.clone();
                    nFontIdx = cellFontMgr.getIndexOf(clone);
                }

                // The offset is taken before appending. With a bold run "Note:" followed by a
                // plain run " hi", the runs are (0, bold index) and (5, plain index). The cast to
                // short limits offsets to 32767.
                short nOffSet = (short)m_strText.length();

                m_strText.append(text);
                // grow the run array before writing past its end
                if (m_ayRuns.length <= strunCount) {
                    Strun[] aRun = new Strun[m_ayRuns.length+10];
                    System.arraycopy(m_ayRuns, 0, aRun, 0, m_ayRuns.length);
                    m_ayRuns = aRun;
                }

                // Written at strunCount but not counted here; R.end increments the count when the
                // r element closes.
                m_ayRuns[strunCount] = new Strun(nOffSet, (short)nFontIdx);
                text = null;
            }
        }

        @Override
        public void characters(String str) throws SAXException {
            if(str != null) {
                text += str;
            }
        }

    }

    @Override
    protected TagAction createTagAction(String name) {
        return null;
    }

    @Override
    protected void init(String name) throws PartNotFoundException {
        // Part names are resolved under the xl/ folder, and only the file-name portion of the
        // given name is kept.
        this.path = "xl/";

        this.name = CVCalcDocUtility.extractNameFromPath(name);

        // initRelationships is empty in this class, so this importer loads no relationships of its
        // own.
        initRelationships();
    }

    @Override
    protected void initRelationships() throws PartNotFoundException {

    }

    @Override
    protected void initTagActions() {
        // Elements with empty actions are still registered so they are recognised; only
        // commentList, comment, r, b, i, sz, color, rFont and t change state.
        actions.put("comments", new Comments());
        actions.put("authors", new Authors());
        actions.put("author", new Author());
        actions.put("commentList", new CommentList());
        actions.put("comment", new Comment());
        actions.put("r", new R());
        actions.put("text", new Text());
        actions.put("rPr", new RPr());
        actions.put("b", new BoldAction());
        actions.put("i", new ItalicAction());
        actions.put("u", new UnderlineAction());
        actions.put("sz", new Sz());
        actions.put("color", new Color());
        actions.put("rFont", new Rfont());
        actions.put("family", new Family());
        actions.put("t", new TextRunAction());
    }

    /**
     * get commentDataList
     * @return commentDataList
     */
    protected List<CommentData> getCommentDataList() {
        // Null until a commentList element has been parsed.
        return commentDataList;
    }
}
