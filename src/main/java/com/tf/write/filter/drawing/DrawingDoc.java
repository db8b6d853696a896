package com.tf.write.filter.drawing;

import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.SplitMenuColors;

import java.util.Hashtable;

/**
 * document에 해당하는 drawingLayer관련 class<BR>
 * <P>
 * 도형 정보는 PageList가 가진 Page들을 통해서 관리한다.
 */
public class DrawingDoc implements IDrawingGroupContainer {

    /**
     * document에서 사용하는 color조합에 대한 정보
     */
    private SplitMenuColors _menuColors;

    /** Default property */
    private Hashtable _defaultProps = new Hashtable();

    /**
     * document를 구성하는 image들을 관리한다.
     */
    private ImageDataMgr _imageMgr = new ImageDataMgr();

    private DrawingIDMap drawingIdMap = new DrawingIDMap();

    /**
     * The page list is built with this document as owner, so every page it creates returns this
     * object from getDrawingGroupContainer.
     */
    private PageList _pageList = new PageList(this);

    public DrawingDoc() {
        super();
    }

    public void addPage(int index, Page page) {
        _pageList.addPage(index, page);
    }

    /**
     * ID값과 PageIndex를 통해서, shapeID를 가지는 Shape를 돌려준다.
     * @param anID
     * @param pageIndex
     */
    public IShape findShape(int anID, int pageIndex) {
        // A negative index reads page 0 and an index at or past the page count gives null, so null
        // is returned for it.
        if (getPage(pageIndex) != null) {
            return getPage(pageIndex).findShape(anID);
        }

        return null;
    }

    /**
     * 모든 page에서 id를 가지는 shape를 찾아서 돌려준다. 처음 찾은 shape를 돌려준다.
     */
    public IShape findShape(long id) {
        IShape shape = null;

        // Pages are searched in index order and the first match wins, so an ID present on both
        // pages resolves to the lower page.
        for (int i = 0, size = getPageCount(); i < size; ++i) {
            if (getPage(i) != null) {
                shape = getPage(i).findShape(id);
            }

            if (shape != null) {
                break;
            }
        }

        return shape;
    }

    public IBlipStore getBlipStore() {
        return _imageMgr;
    }

    /**
     * drawing관련 기본 속성을 돌려준다.
     */
    public Hashtable getDefaultProperties() {
        // Returns the live table that Page.create copies into new shapes, so changes here affect
        // shapes created later.
        return _defaultProps;
    }

    public IDrawingContainer getDrawingContainer(int pageIndex) {
        return getPage(pageIndex);
    }

    public int getDrawingContainerCount() {
        return _pageList.getPageCount();
    }

    /**
     * DrawingLayer에 대한 정보는 Page를 통해서만 관리하도록 했으므로, Page에 대한 정보만 제공한다.
     * <P>
     *
     * @param pageIndex - page index값
     */
    public Page getPage(int pageIndex) {
        return _pageList.getPage(pageIndex);
    }

    /** 현재 관리하고 있는 page의 총 갯수를 돌려준다. */
    public int getPageCount() {
        return _pageList.getPageCount();
    }

    /**
     * Nothing in this class assigns the colors, so this returns null.
     */
    public SplitMenuColors getSplitMenuColors() {
        return _menuColors;
    }

    /**
     * 모든 페이지의 도형에 대해 회전된 각도에 의해 Bounds를 새로 계산한다.
     */
    public void rotateBoundsOfEachPage() {
        for (int i = 0; i < getDrawingContainerCount(); i++) {
            getPage(i).rotateBoundsOfPage();
        }
    }
}
