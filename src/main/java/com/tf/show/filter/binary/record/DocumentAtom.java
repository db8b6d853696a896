package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * class DocumentAtom
 *  Document 구조체를 관리하는 클래스
 */
public class DocumentAtom
    extends MAtom
{
    /** 슬라이드 페이지 크기 */
    public PointAtom slideSize;
    
    /** 노트 페이지 크기 */
    public PointAtom noteSize;
    
    /** RatioAtom (인쇄 및 화면 보기 비율 저장) */
    public RatioAtom serverZoom;
    
    /** NotesMaster 에 대한 PersistAtom 값 */
    public long notesMasterPersist;
    
    /** HandoutMaster 에 대한 PersistAtom 값 */
    public long handoutMasterPersist;
    
    /** First Slide 인덱스 */
    public int firstSlideNum;
    
    /** 슬라이드 페이지 타입 */
    public short slideSizeType;
    
    /** 폰트 삽입 여부 */
    public boolean saveWithFonts;
    
    /** TitlePlaceHolder 우선 생성 여부 성정 */
    public boolean omitTitlePlace;
    
    /** 오른쪽으로 작성된 테스트 박스 허용 여부 설정 */
    public boolean rightToLeft;
    
    /** 메모 추가 및 보기에서 메모 보기 설정 */
    public boolean showComment;
    
    /**
     * Constructor
     *  DocumentAtom 생성자
     * @param mhAtom MHeader 객체
     */
    public DocumentAtom(MHeader mhAtom)
    {
        super(mhAtom);
    }
    
    /**
     * clone
     *  자신의 내용을 가진 복제된 객체 생성하여 반환
     * @return 복제된 객체
     */
    public Object clone()
    {
        DocumentAtom documentAtom = new DocumentAtom((MHeader)getHeader().clone());
        
        // Builds new PointAtom and RatioAtom objects, so edits to the copy don't reach the
        // original. slideSize, noteSize and serverZoom must all be non-null.
        PointAtom pointAtom = new PointAtom();
        pointAtom.x = slideSize.x;
        pointAtom.y = slideSize.y;
        documentAtom.slideSize = pointAtom;
        
        pointAtom = new PointAtom();
        pointAtom.x = noteSize.x;
        pointAtom.y = noteSize.y;
        documentAtom.noteSize = pointAtom;
        
        RatioAtom ratio = new RatioAtom();
        ratio.denom = serverZoom.denom;
        ratio.numer = serverZoom.numer;
        
        documentAtom.serverZoom = ratio;
        
        documentAtom.notesMasterPersist = notesMasterPersist;
        documentAtom.handoutMasterPersist = handoutMasterPersist;
        documentAtom.firstSlideNum = firstSlideNum;
        documentAtom.slideSizeType = slideSizeType;
        
        documentAtom.saveWithFonts = saveWithFonts;
        documentAtom.omitTitlePlace = omitTitlePlace;
        documentAtom.rightToLeft = rightToLeft;
        documentAtom.showComment = showComment;
        
        return documentAtom;
    }
    
    /**
     * 페이지 타입을 반환하는 메소드
     * @return 페이지 타입
     */
    public int getPaperType()
    {
        // Widened back to int with the sign kept.
        return slideSizeType;
    }
    
    /**
     * 페이지 타입을 설정하는 메소드
     * @param type 페이지 타입
     */
    public void setPaperType(int type)
    {
        // The short cast keeps only the low 16 bits: 65536 becomes 0 and 40000 becomes -25536.
        slideSizeType = (short)type;
    }
}
