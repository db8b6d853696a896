package com.tf.write.filter.drawing;

/**
 * <code>PageList</code>는 DrawingLayer에서 현재 관리하는 Page들에 대한 정보를
 * 가지고 있다.
 * <p>
 * 2개의 page를 가진다.
 */
public class PageList {

    private DrawingDoc _drawingDoc;

    /** 현재 관리되는 page list를 의미한다. */
    private Page[] _pageList;

    public PageList(DrawingDoc drawingDoc) {
        // Fixed at two slots. addPage replaces a slot and cannot grow the list, so its index must
        // be 0 or 1.
        this._pageList = new Page[2];
        this._drawingDoc = drawingDoc;

        for (int i = 0; i < this._pageList.length; i++) {
            this._pageList[i] = new Page(this._drawingDoc, getInitSpid(i));
        }
    }

    private int getInitSpid(int index) {
        int initSpid = 0x402;
        if (index != 0) {
            // Example: page 0 starts at 0x402 and page 1 at 2 * 0x400 + 1 = 0x801.
            initSpid = (index + 1) * 0x400 + 1;
        }
        return initSpid;
    }

    public void addPage(int index, Page page) {
        this._pageList[index] = page;
    }

    /**
     * page를 얻어온다.
     * @param pageIndex 얻어올 _pageList의 index 값, 음수는 0으로 처리한다.
     */
    public Page getPage(int pageIndex) {
        int offset = Math.max(0, pageIndex);

        // An index at or above the count gives null.
        return (getPageCount() > 0) && (getPageCount() > offset) ? this._pageList[offset] : null;
    }

    /** 현재 관리되는 page수를 돌려준다. */
    public int getPageCount() {
        return this._pageList.length;
    }
}
