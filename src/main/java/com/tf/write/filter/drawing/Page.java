/*
 * Holds one page's drawing layer: an ordered shape list, an optional background, a color scheme
 * and solver container built on first use, and a running last shape ID. Before handing out an ID,
 * updateLastSpid raises the counter to the largest ID on the page, and increaseLastShapeID then
 * adds one. As a result, addShape and create give IDs above every shape already listed. New shapes
 * take default properties from the owning document through getDrawingGroupContainer.
 * rotateBoundsOfPage walks the top-level shapes, recomputes their bounds for rotation (recursing
 * into groups), then moves shapes that are not absolutely positioned to 0,0.
 */
package com.tf.write.filter.drawing;

import com.tf.awt.Color;
import com.tf.awt.Rectangle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.TransformUtil;
import com.tf.write.drawing.ColorSchemeAtom;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;

import java.util.HashMap;

/**
 * <P>
 * Word에서의 Page는 Layer정보(shape 목록)를 가진다.
 * <P>
 */
public class Page implements IDrawingContainer {

    /** page가 가지는 shape 목록 */
    protected ShapeRange _objList = new ShapeRange();

    /** 배경 저장 */
    private IShape _background;

    protected ColorSchemeAtom _colorScheme;

    DrawingDoc _doc;

    protected SolverContainer _solver;

    /**
     * Last handed-out shape ID; a page built with only a document starts at 0x400, while PageList
     * passes its own start values.
     */
    private long _nLastSpid;

    /**
     * @param aDrawingDoc - drawing document
     */
    public Page(DrawingDoc aDrawingDoc) {
        this._doc = aDrawingDoc;
        this._nLastSpid = 0x400;
    }

    /**
     * @param aDrawingDoc
     * @param lastSpid
     */
    public Page(DrawingDoc aDrawingDoc, int lastSpid) {
        this._doc = aDrawingDoc;
        this._nLastSpid = lastSpid;
    }

    /**
     * 도형의 회전에 따라 bounds를 재 계산한다.
     * @param shape Document에서 얻어온 도형
     * @param parentBoundsRotated 도형의 bounds
     * @param parentBounds 도형을 감싸고 있는 그룹 도형의 bounds, 그룹의 자식이 아니면 null
     */
    private void rotateBounds(IShape shape, Rectangle parentBoundsRotated, Rectangle parentBounds) {
        double rotation = shape.getRotation();
        Rectangle rotateBounds = new Rectangle(parentBoundsRotated);
        // Work is done on a copy, so the caller's rectangle is left unchanged; it is rotated only
        // when the shape's rotation calls for it.
        if (TransformUtil.needBoundsRotation(rotation)) {
            TransformUtil.rotateBounds(rotateBounds);
        }

        // 그룹은 자식 도형에 대해서 같은 과정을 반복한다. (재귀적으로)
        if (shape instanceof GroupShape) {
            ShapeRange children = ((GroupShape)shape).getChildren();
            for (int i = 0; i < children.size(); i++) {
                IShape child = children.get(i);
                // A child's stored bounds are relative to its group, so they are turned into a
                // rectangle against the group's already rotated rectangle, which also becomes the
                // parent in the recursion.
                Rectangle childBoundsRotated = ((ChildBounds)child.getBounds())
                        .toRectangle(rotateBounds);
                rotateBounds(child, childBoundsRotated, rotateBounds);
            }
        }

        // 그룹의 자식 도형은 부모 bounds에 대한 비율로 bounds를 새로 계산해서 set 해준다.
        if (parentBounds == null) {
            // A top-level shape gets absolute client bounds; a group child gets bounds as a ratio
            // of its parent's rotated rectangle, matching the group's new bounds.
            shape.setBounds(new WordClientBounds(rotateBounds));
        }
        else {
            shape.setBounds(new ChildBounds(DrawingUtil.createRatioBounds(parentBounds, rotateBounds)));
        }
    }

    private void updateLastSpid() {
        // The counter ends as the larger of its current value and the largest shape ID on the
        // page, held as int.
        int maxId = (int)this._nLastSpid;
        IShape shape;
        for (int i = 0; i < this._objList.size(); i++) {
            shape = this._objList.get(i);
            if (shape.getShapeID() > maxId) {
                maxId = (int)shape.getShapeID();
            }
        }

        this._nLastSpid = maxId;
    }

    /**
     * Returns the index of the first shape whose extra format is absolutely positioned, or the
     * list size when there is none; each shape must carry an ExtraFormat under EXTRA_ATTRI.
     * Example: for in-line, in-line, absolute it returns 2.
     */
    public int IndexOfInLineShape() {
        IShape shape;
        ExtraFormat format;
        int i;
        for (i = 0; i < this._objList.size(); i++) {
            shape = this._objList.get(i);
            format = (ExtraFormat)shape.get(WordDrawingConstants.EXTRA_ATTRI);
            if (format.isPositionAbsolute()) {
                break;
            }
        }
        if (i != this._objList.size()) {
            return i;
        }
        return this._objList.size();
    }

    public void addShape(int index, IShape shape) {
        // Any ID the shape already had is replaced by one above every ID on the page before it is
        // inserted.
        shape.setShapeID(this.increaseLastShapeID());
        this.getShapeList().add(index, shape);
    }

    /**
     * Builds an AutoShape bound to this page; document defaults go through a fresh map before
     * being put on the shape, and the type is set after them.
     */
    public IShape create(int shapeType, boolean assignId, boolean copyDefaults) {
        AutoShape newShape = new AutoShape();
        if (assignId) {
            newShape.setShapeID(this.increaseLastShapeID());
        }

        if (copyDefaults) {
            HashMap hashMap = new HashMap();

            Format.copyMap(this.getDrawingGroupContainer().getDefaultProperties(), hashMap);

            newShape.putAll(hashMap);
        }
        newShape.setShapeType(shapeType);
        newShape.setContainer(this);
        return newShape;
    }

    /** Page의 정보에서 ShapeID와 동일한 ID를 가지고 있는 IShape객체를 돌려준다. */
    public IShape findShape(long id) {
        IShape s = null;

        for (int k = 0; k < this._objList.size(); k++) {
            s = this._objList.get(k);
            if ((s != null) && (s.getShapeID() == id)) {
                return s;
            }
        }

        return null;
    }

    public IShape getBackground() {
        return this._background;
    }

    public ColorSchemeAtom getColorScheme() {
        // Built with default colors on first use, so getSchemeColor works when no scheme was ever
        // set.
        if (this._colorScheme == null) {
            this._colorScheme = new ColorSchemeAtom();
            this._colorScheme.setDefaultColors();
        }

        return this._colorScheme;
    }

    public IDrawingGroupContainer getDrawingGroupContainer() {
        return this._doc;
    }

    public int getLastShapeID() {
        // The list is rescanned first, so shapes added straight to the shape list are counted.
        this.updateLastSpid();
        return (int)this._nLastSpid;
    }

    public Color getSchemeColor(int index) {
        return getColorScheme().getColor(index);
    }

    public IShapeList getShapeList() {
        return this._objList;
    }

    public SolverContainer getSolverContainer() {
        if (this._solver == null) {
            this._solver = new SolverContainer();
        }

        return this._solver;
    }

    /**
     * 이 page에서 가장 큰 shape ID를 계산한 뒤 1 증가시켜 돌려준다.
     */
    public long increaseLastShapeID() {
        // Example: counter at 0x400 (1024), shapes with IDs 1025 and 1030; the rescan raises it to
        // 1030, and the call stores and returns 1031.
        this.updateLastSpid();

        return ++this._nLastSpid;
    }

    /**
     * page의 모든 도형에 대해 회전된 각도에 의해 Bounds를 새로 계산한다.
     */
    public void rotateBoundsOfPage() {
        for (int i = 0; i < this._objList.size(); i++) {
            IShape tempShape = this._objList.get(i);
            // Each top-level shape is expected to hold WordClientBounds; it is rotated with no
            // parent.
            WordClientBounds bounds = (WordClientBounds) tempShape.getBounds();
            Rectangle r = bounds.toRectangle();
            rotateBounds(tempShape, r, null);

            // 절대 위치가 아닌 도형은 위치를 0,0으로 한다.
            ExtraFormat extraFormat = (ExtraFormat)tempShape.get(WordDrawingConstants.EXTRA_ATTRI);
            // Runs after the rotation, so only the position of the newly set bounds is zeroed; the
            // recomputed size is kept.
            if (!extraFormat.isPositionAbsolute()) {
                WordClientBounds imageBounds = ((WordClientBounds)tempShape.getBounds());
                imageBounds.setX(0);
                imageBounds.setY(0);
            }
        }
    }

    /**
     * shape의 값을 background변수에 assign한다.
     */
    public void setBackground(IShape anObject) {
        this._background = anObject;
    }

    /**
     * @param lastSpid The last shape ID to set.
     */
    public void setLastShapeID(long lastSpid) {
        // Sets the counter directly and may lower it; the next rescan raises it back to the
        // largest ID on the page.
        this._nLastSpid = lastSpid;
    }
}
