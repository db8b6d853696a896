package com.tf.write.model.struct;

import com.tf.write.model.Story;

import java.util.ArrayList;

/**
 * Note 요소를 관리합니다.
 */
public class Note {

    /** Note 의 종류 (각주, 미주 등) */
    private int type;

    /** Note 내부에 들어갈 paragraph 들 */
    private ArrayList<Story.BranchElement> paraList = new ArrayList<Story.BranchElement>();

    /** 각주 참조 표시 생략 여부 */
    private boolean suppressRef;
    
    /**
     * suppressRef defaults to false and type to 0.
     */
    public void setSuppressRef(boolean suppressRef) {
        this.suppressRef = suppressRef;
    }
    
    /**
     * The value is stored exactly as given.
     */
    public void setType(int type) {
        this.type = type;
    }
}
