package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObj;

import java.util.HashMap;

/**
 * supbook은 book과 linking되어진 외부 book을 의미한다.
 * 외부 book의 파일 이름, tab 이름 목록과 개수, 그리고 add-in/VBA 함수나 내부 참조 여부 등의
 * 정보를 가진다.
 */
public class CVSupBook  extends CcObj {
    private CVEncodedUnicodeString m_EncodedFileName;

    private boolean m_bInternalReference = false;
    private boolean m_bAddInFunction = false;
    private CVBook m_book;
    private int m_nTabCount;
    private String[] m_strTabNames;
    private HashMap m_crnMap = new HashMap();
    private HashMap<Integer, CVSheet> m_sheetMap = new HashMap<Integer, CVSheet>();
    private boolean m_bVbaFunction = false;
    private CVXTIMgr xtiMgr = null;

	/**
 	 * 이 supbook의 외부 이름을 보관하기 위한 mgr. 처음 요청될 때 생성된다.
 	 */
    private CVExternNameMgr	externTabMgr;

    /**
     * 새로운 SupBook object를 생성한다.
     *
     * @param   book
     */
    public CVSupBook(CVBook book) {
        m_book = book;
        // The tab count is not tied to the tab names until addTabName or setTabNames sets it.
        m_nTabCount = 3;
        xtiMgr = new CVXTIMgr(book.getSupBookMgr());
    }

    /**
     * 새로운 SupBook object를 생성한다.
     *
     * @param   book
     * @param   nTabCount
     */
    public CVSupBook(CVBook book, int nTabCount) {
        m_book = book;
        m_nTabCount = nTabCount;
        xtiMgr = new CVXTIMgr(book.getSupBookMgr());
    }

    /**
     * 새로운 SupBook object를 생성한다.
     *
     * @param   book
     * @param   nTabCount
     * @param   strEncodedFileName
     */
    public CVSupBook(CVBook book, int nTabCount, CVEncodedUnicodeString strEncodedFileName) {
        this(book, nTabCount);
        m_EncodedFileName = strEncodedFileName;
    }

    /**
     * 새로운 SupBook object를 생성한다.
     *
     * @param   book
     * @param   nTabCount
     * @param   strFileName
     */
    public CVSupBook(CVBook book, int nTabCount, String strFileName) {
        this(book, nTabCount);
        m_EncodedFileName = new CVEncodedUnicodeString(strFileName, null, -1, -1);
    }

    /**
     * 전달인자로 전달된 문자열을 SUPBOOK에 포함된 TAB 이름 목록에 추가한다.
     * 만약 이미 포함된 문자열인 경우 그 문자열에 대한 기존의 인덱스 값을 반환한다.
     *
     * @param   strTabName
     * @return  Tab 이름의 인덱스
     */
    public int addTabName(String strTabName) {
        // Example: with tabs ["A","B"], adding "C" returns 2 and adding "A" returns 0 without
        // growing the list.
        int ret = -1;

        if(m_strTabNames != null) {
            // 이 supbook이 가지고 있는 tab name의 이름에 중복을 체크
            int len = m_strTabNames.length;
            for(int i = 0; i < len ; i++) {
                if(m_strTabNames[i].equals(strTabName)) {
                    return i;
                }
            }

            // The array grows by one on each new name, so m_nTabCount always matches its length
            // afterwards.
            String[] tabNames = new String[len + 1];
            System.arraycopy(m_strTabNames, 0, tabNames, 0, len);
            tabNames[len] = strTabName;
            m_strTabNames = tabNames;

            m_nTabCount = len + 1;
        } else {
            m_strTabNames = new String[]{strTabName};
            m_nTabCount = 1;
        }

        ret = (m_nTabCount - 1);

        return ret;
    }

    /**
     *  객체를 복사한다.
     *
     * @return
     */
    public final Object clone() {
        // Only the book, tab count and file name reference are carried over. Tab names, flags and
        // the crn and sheet maps start empty in the copy.
        CVSupBook supBook = new CVSupBook(this.m_book, this.m_nTabCount, this.m_EncodedFileName);

        return supBook;
    }

    /**
     * File names match when both are null, when both are VBA supbooks, or when both texts are
     * equal. In every case all three flags must also match.
     */
    public boolean equals(Object obj) {
        CVSupBook supBook = (CVSupBook)obj;
        return (((supBook.getEncodedFileName() == null && getEncodedFileName() == null) ||
                (supBook.isVbaFunction() && m_bVbaFunction) ||
                ((supBook.getEncodedFileName() != null && getEncodedFileName() != null) &&
                (supBook.getFileName()).equals(getFileName())))
                && (supBook.isAddInFunction() == m_bAddInFunction &&
                    supBook.isVbaFunction() == m_bVbaFunction &&
                    supBook.isInternalReference() == m_bInternalReference));
    }


    /**
     *  crn maping을 가져온다.
     *
     * @return
     */
    public HashMap getCrnMap(){
    	return m_crnMap;
    }


    /**
     *  crn을 가져온다.
     *
     * @param sheetIndex sheet index
     * @return
     */
    public Crn[] getCrns(int sheetIndex){
    	// Returns null for a sheet index with no stored Crn array.
    	return (Crn[])m_crnMap.get(new Integer(sheetIndex));
    }


    /**
     *  encodedFileName을 가져온다.
     *
     * @return m_EncodedFileName
     */
    public final CVEncodedUnicodeString  getEncodedFileName(){
        return m_EncodedFileName;
    }


    /**
     *  externTabMgr을 가져온다.
     *
     * @return externTabMgr
     */
    public final CVExternNameMgr getExternTabMgr() {
        // Created on first request and reused after that.
        if (externTabMgr == null) {
            externTabMgr = new CVExternNameMgr();
        }
        return externTabMgr;
    }


    /**
     *  CVEncodedUnicodeString을 String 객체로 변환해서
     *  fileName을 가져온다.
     *
     * @return fileName
     */
    public final String getFileName(){
    	return (m_EncodedFileName != null)?m_EncodedFileName.getText():null;
    }


    /**
     *  sheetIndex에 해당하는 CVSheet객체를 가져온다.
     *
     * @param sheetIndex sheet index
     * @param book 시트의 부모 book
     * @return sheet
     */
    public CVSheet getSheet(int sheetIndex, CVBook book){
    	CVSheet sheet;
    	// An internal reference resolves against the given book. Otherwise only sheets stored with
    	// setSheet are found, and null is returned for the rest.
    	if(isInternalReference()){
    		sheet = book.getSheet(sheetIndex);
    	}else{
    		sheet = (m_sheetMap != null)? m_sheetMap.get(new Integer(sheetIndex)): null;
    	}

    	return sheet;
    }


    /**
     *  sheet maping을 가져온다.
     *
     * @return sheetMap
     */
    public HashMap<Integer, CVSheet> getSheetMap(){
    	return m_sheetMap;
    }


    /**
     *  m_nTabCount변수의 값을 가져온다.
     *
     * @return m_nTabCount
     */
    public final int getTabCount(){
        return m_nTabCount;
    }


    /**
     *  문자열로 주어진 이름을 가진 시트의 인덱스를 가져온다.
     *
     * @param   tabName
     * @return
     */
    public int getTabIndex(String tabName) {
        int ret = -1;
        // An internal reference without its own tab names asks the book. Otherwise it does a
        // linear search and returns -1 when the name is not found.
        if ((m_strTabNames == null) && (isInternalReference())) {
            ret = m_book.getSheetIndex(tabName);
        } else {
            if(m_strTabNames != null) {
                int len = m_strTabNames.length;
                for(int i = 0; i < len ; i++) {
                    if(m_strTabNames[i].equals(tabName)) {
                        ret = i;
                        break;
                    }
                }
            }
        }
        return ret;
    }


    /**
     *  인덱스로 주어지는 시트의 이름을 가져온다.
     *
     * @param   idx
     * @return
     */
    public final String getTabName(int idx){
        // idx must be valid for whichever source applies: the book's sheets or m_strTabNames.
        return ((m_strTabNames == null) && isInternalReference())? m_book.getSheet(idx).getName(): m_strTabNames[idx];
    }


    /**
     *  tablename의 배열을 가져온다.
     *
     * @return
     */
    public final String[] getTabNames(){
        return m_strTabNames;
    }

    /**
     *  m_bAddInFunction의 값을 가져온다.
     *
     * @return m_bAddInFunction
     */
    public final boolean isAddInFunction(){
        return m_bAddInFunction;
    }


    /**
     *  external reference가 book reference인지 아닌지 여부를 가져온다.
     *
     * @return 아니면 false, 맞으면 true.
     */
    public final boolean isExternBookRef(){
        // It is an external book only when it is none of add-in, internal or VBA.
        return (!isAddInFunction() && !isInternalReference() && !isVbaFunction());
    }


    /**
     *  m_bInternalReference의 값을 가져온다.
     *
     * @return  internalReference 인 경우 true
     */
    public final boolean isInternalReference(){
        return m_bInternalReference;
    }


    /**
     *   m_bVbaFunction의 값을 가져온다.
     *
     * @return m_bVbaFunction
     */
    public final boolean isVbaFunction(){
        return m_bVbaFunction;
    }


    /**
     *  m_bAddInFunction의 값을 설정한다.
     *
     * @param   bool
     */
    public final void setAddInFunction(boolean bool){
        m_bAddInFunction = bool;
    }


    /**
     *  crn을 설정한다.
     *
     * @param crns Crn 객체
     * @param sheetIndex 시트 인덱스
     */
    public void setCrns(Crn[] crns, int sheetIndex){
    	m_crnMap.put(new Integer(sheetIndex),crns);
    }


    /**
     *  encodedFileName을 설정한다.
     *
     * @param strEncodedFileName 파일 이름
     */
    public final void setEncodedFileName(CVEncodedUnicodeString strEncodedFileName){
        m_EncodedFileName = strEncodedFileName;
    }


    /**
     *  m_bInternalReference변수의 값을 설정한다.
     *
     * @param bool
     */
    public final void setInternalReference(boolean bool){
        m_bInternalReference = bool;
    }


    /**
     *  sheet를 설정한다.
     *
     * @param sheetIndex 시트 인덱스
     * @param sheet CVSheet 객체
     */
    public void setSheet(int sheetIndex, CVSheet sheet){
    	m_sheetMap.put(new Integer(sheetIndex),sheet);
    }


    /**
     *  m_nTabCount변수의 값을 설정한다.
     *
     * @param cnt
     */
    public final void setTabCount(int cnt){
        m_nTabCount = cnt;
    }


    /**
     *  tablename을 설정한다.
     *
     * @param   tabNames
     */
    public final void setTabNames(String tabNames[]){
        // The count follows the new array; null resets it to 0.
        m_nTabCount = (tabNames != null)? tabNames.length: 0;
        m_strTabNames = tabNames;
    }


    /**
     *  VBA function을 설정한다.
     *
     * @param   bool
     */
    public final void setVbaFunction(boolean bool){
        m_bVbaFunction = bool;
    }

}
