package com.tf.write.model.struct;

/**
 * 문서 보호 설정
 */
public class DocumentProtection {

    /** edit 값에 해당하는 string */
    public static String[] EDIT_STR = {
            "none",
            "read_only",
            "comments",
            "tracked_changes",
            "forms"
    };

    /** 기록 보호 없음 */
    public static int EDIT_NONE = 0x00;

    /** 읽기 전용 */
    public static int EDIT_READ_ONLY = 0x01;

    /** 설명 */
    public static int EDIT_COMMENTS = 0x02;

    /** 변경 내용 추적 */
    public static int EDIT_TRACKED_CHANGES = 0x03;

    /** 양식 필드만 */
    public static int EDIT_FORMS = 0x04;

    /**
     * Holds one of the EDIT_* codes 0 to 4, which also index EDIT_STR. For example, EDIT_FORMS (4)
     * maps to "forms".
     */
    private int edit;

    /** 문서 보호 강제 적용 여부 */
    private boolean enforcement;

    /** 보호 해제 비밀번호 값 */
    private long unprotectPassword;

    /** 문서의 형식 설정이 보호되고 있는지 여부 */
    private boolean formatting;

    /**
     * A new instance starts as EDIT_NONE, not enforced, formatting unprotected, password 0.
     */
    public DocumentProtection() {
        // do nothing.
    }

    /**
     * @return edit num
     */
    public int getEdit() {
        return edit;
    }

    /**
     * @return unprotectPassword long
     */
    public long getUnprotectPassword() {
        return unprotectPassword;
    }

    /**
     * @return enforcement boolean
     */
    public boolean isEnforcement() {
        return enforcement;
    }

    /**
     * @return formatting boolean
     */
    public boolean isFormatting() {
        return formatting;
    }

    /**
     * @param newEdit
     */
    public void setEdit(int newEdit) {
        // The value is not range-checked. A code outside 0 to 4 has no entry in EDIT_STR.
        this.edit = newEdit;
    }

    /**
     * @param newEnforcement
     */
    public void setEnforcement(boolean newEnforcement) {
        this.enforcement = newEnforcement;
    }

    /**
     * @param newFormatting
     */
    public void setFormatting(boolean newFormatting) {
        this.formatting = newFormatting;
    }

    /**
     * @param newUnprotectPassword
     */
    public void setUnprotectPassword(long newUnprotectPassword) {
        // The value is stored exactly as given.
        this.unprotectPassword = newUnprotectPassword;
    }
}
