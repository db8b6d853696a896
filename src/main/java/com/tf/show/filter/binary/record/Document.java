/*
 * A container record that, once setChildren has run, gives direct access to its document atom and
 * to the slide, master and notes lists, chosen by header instance. Other lookups walk the children
 * on demand: blip entries through three nested containers, extended-bullet data through types
 * 2000, 5000 and 5002, and titles by scanning the slide list. The bullet data and image-bullet
 * collection are cached once found, so later changes to the children are not picked up. Until
 * setChildren runs the list fields are null, so the count, title and master queries report zero,
 * an empty array or false.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.show.filter.util.PPTConstant;

/**
 * class Document
 *  레코드 타입1000의 컨테이너 레코드를 관리하는 클래스
 */
public class Document extends MContainer
    implements PPTConstant
{
    /** DocumentAtom */
    private DocumentAtom m_docAtom = null;
    
    /** MasterSlide 의 MasterPersistAtom 목록 */
    private SlideListWithText m_masterList = null;
    
    /** Slide 의 SlidePersistAtom 목록 */
    private SlideListWithText m_slideList = null;
    
    /** NoteSlide 의 NotePersistAtom 목록 */
    private SlideListWithText _noteList = null;
    
    /** ViewInfoAtom */
    private ViewInfoAtom m_viewInfo = null;
    
    /** ImageBulletCollection */
    private MContainer m_imageBulletCollection = null;
    /**
     * Set by the first successful getExBulletData call; failed lookups leave it null, so they are
     * searched again on the next call.
     */
    private BinaryTagData _exBulletData = null;
    
    /**
     * Constructor
     *  구조체 객체를 생성하는 생성자
     * @param mheader MHeader 객체
     */
    public Document(MHeader mheader)
    {
        super(mheader);
    }

    /**
     * getBlipContainer
     * @return blipContainer
     */
    MContainer getBlipContainer() {
        // Follows the record types 1035, 61440 and 61441 in turn. A missing level of the chain
        // yields null.
        MContainer blipContainer = (MContainer) searchRecord(1035);
        if (blipContainer == null) {
            return null;
        }
        blipContainer = (MContainer) blipContainer.searchRecord(61440);
        if (blipContainer == null) {
            return null;
        }
        blipContainer = (MContainer) blipContainer.searchRecord(61441);

        return blipContainer;
    }

    /**
     * getBlipStore
     * @param index index
     * @return MsofbtBSE 
     */
    public MsofbtBSE getBlipStore(int index) {
        // The index is 1-based because count is incremented before the comparison: index 1 returns
        // the first MsofbtBSE, and 0 or a negative index returns null. Children of other types are
        // skipped and not counted.
        MContainer cont = getBlipContainer();
        if (cont != null) {
            MRecord[] children = cont.getChildren();
            int count = 0;
            for (int i = 0; i < cont.getChildCount(); i++) {
                if (children[i] instanceof MsofbtBSE) {
                    count++;
                    if (count == index) {
                        return (MsofbtBSE) children[i];
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * getExBulletData
     */
    public BinaryTagData getExBulletData() {
        if (_exBulletData != null) {
            return _exBulletData;
        }
        
        // Either missing level returns null without caching anything.
        MContainer binaryTagExt = (MContainer) searchRecord(2000);
        if (binaryTagExt == null) {
            return null;
        }
        
        binaryTagExt = (MContainer) binaryTagExt.searchRecord(5000);
        if (binaryTagExt == null) {
            return null;
        }
        
        MRecord[] children = binaryTagExt.getChildren();
        for (int i = 0; i < binaryTagExt.getChildCount(); i++) {
            // Only type-5002 children are cast to ProgBinaryTag, and the first whose tag reports
            // bullet content is cached and returned.
            if (children[i].getRecordType() == 5002) {
                ProgBinaryTag binaryTag = (ProgBinaryTag) children[i];
                if (binaryTag.isExBulletContainer()) {
                    _exBulletData = binaryTag.getBinaryTagData();
                    return _exBulletData;
                }
            }
        }
        
        return null;
    }
    
    /**
     * getImageBulletCollection
     * @return imageBulletCollection
     */
    public MContainer getImageBulletCollection() {
        // A null collection is not cached, so each call searches again until one is found.
        if (this.m_imageBulletCollection != null) return this.m_imageBulletCollection;
        
        BinaryTagData exBulletData = getExBulletData();
        if (exBulletData == null) {
            return null;
        }
        
        // Reads the _exBulletData field, which getExBulletData has just set whenever it returned
        // non-null.
        this.m_imageBulletCollection = _exBulletData.getImageBulletCollection();
        return this.m_imageBulletCollection;
    }

    public SlideListWithText getMasterList() {
        return m_masterList;
    }

    public SlideListWithText getNoteList() {
        return _noteList;
}

    /**
     * 슬라이드 갯수를 반환하는 메소드
     * @return 슬라이드 갯수
     */
    public int getPageCount() {
        // Counts only SlidePersistAtom children; text atoms and other records in the list are
        // skipped.
        if (m_slideList == null) {
            return 0;
        }
        int result = 0;
        MRecord[] children = m_slideList.getChildren();
        for (int i = 0; i < m_slideList.getChildCount(); i++) {
            if (children[i] instanceof SlidePersistAtom) result++;
        }
        return result;
    }

    /**
     * getSlideCount
     * @return slideCount
     */
    public int getSlideCount() {
        // Uses the list's own count and gives zero when setChildren found no slide list.
        return m_slideList != null ? m_slideList.getSlideCount() : 0;
    }

    public SlideListWithText getSlideList() {
        return m_slideList;
    }

    /**
     * get Title
     * @return title string
     */
    public String[] getTitle() {
        // Holds one entry per SlidePersistAtom, each starting null. Without a slide list the
        // array is empty.
        String[] retval = new String[getPageCount()];
        if (m_slideList == null) {
            return retval;
        }
        // Starts at -1 and moves to 0 at the first SlidePersistAtom, so each title goes to the
        // slide whose persist atom comes before it; a qualifying text header before any persist
        // atom would index -1 and throw.
        int index = -1;
        String text;
        MRecord[] children = m_slideList.getChildren();
        // Stops one short of the last child so that children[i+1] is always in range; the last
        // child is read only as the successor of a text header.
        for (int i = 0; i < m_slideList.getChildCount() - 1; i++) {
            if (children[i] instanceof SlidePersistAtom) {
                index ++;
                retval[index] = null;
            } else if (children[i] instanceof TextHeaderAtom) {
                // Only text types 6 and 0 are taken as titles; if a slide has several, the last
                // one wins.
                if (((TextHeaderAtom) children[i]).TxType == 6 ||
                        ((TextHeaderAtom) children[i]).TxType == 0) {
                    // Whichever of the two text atom kinds follows the header supplies the title;
                    // any other successor leaves the entry null.
                    if (children[i+1] instanceof TextBytesAtom) {
                        text = new String(((TextBytesAtom) children[i+1]).textBytes);
                        retval[index] = text;
                    } else if (children[i+1] instanceof TextCharsAtom) {
                        text = new String(((TextCharsAtom) children[i+1]).textChars);
                        retval[index] = text;
                    }
                }
            }
        }
        return retval;
    }
    
    /**
     * 편집중인 PPT 파일이 TitleMaster(Title Slide)를 가지고 있는지를 체크한다. <br>
     *     - MasterRecordList 의 하위 Record 수가 1개 또는 0개일 경우 
     * Title Slide가 존재하지 않으며 
     * 그 외의 경우에는 Title Slide 가 존재한다.
     * @return titlemaster
     */
    public boolean isTitleMaster() {
        // A missing master list gives false; otherwise two or more children mean a title master is
        // present.
        if (m_masterList == null) return false;
        return m_masterList.getChildCount() > 1 ? true : false;
    }

    /**
     * setChildren
     *  자식 객체를 설정하는 메소드
     */
    public void setChildren()
    {
        // Reads the inherited child array directly; every matching record overwrites its field, so
        // with duplicates the last one wins and other record types are ignored.
        MRecord[] children = m_children;
        int n = m_nChildren;
        for (int i = 0; i < n; i++) {
            MRecord record = children[i];

            switch (record.getRecordType()) {
                case 1001 :
                    m_docAtom = (DocumentAtom) record;
                    break;
                // A 4080 record whose instance is not 0, 1 or 2 is ignored.
                case 4080 :
                    // instance: 0 = slides, 1 = masters, 2 = notes
                    switch (record.getHeader().getInstantce()) {
                        case 0 :
                            m_slideList = (SlideListWithText) record;
                            break;
                        case 1 :
                            m_masterList = (SlideListWithText) record;
                            break;
                        case 2 :
                            _noteList = (SlideListWithText) record;
                            break;
                    }
                    break;
            }
        }
    }
}
