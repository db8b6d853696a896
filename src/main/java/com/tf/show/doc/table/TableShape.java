/*
 * Represents a table as a group shape whose children are cell textboxes placed by CellBounds. The
 * grid model and the row and column sizes are kept as shape properties under the keys below.
 * setChildren builds those properties from textbox and line children, then drops the line children
 * whose formats now live in the model. The getters, getGridBounds and LineSegmentIterator read the
 * properties back, so setChildren or the setters must have run first. createGroupShapeForExport
 * turns the table back into a plain group of text shapes and line shapes.
 */
package com.tf.show.doc.table;

import com.tf.awt.Rectangle;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.TextFormat;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.util.ShowUtil;

import lombok.SneakyThrows;

import java.util.ListIterator;

public class TableShape extends GroupShape {

    /**
     * Table state lives in the shape's property map rather than in fields and is read back through
     * get and the typed getters.
     */
    public static final IShape.Key GRID_BOUNDS = new IShape.Key("XTableShape", "GridBounds");
    public static final IShape.Key GRID_MODEL = new IShape.Key("XTableShape", "GridModel");
    public static final IShape.Key ROW_GRID = new IShape.Key("XTableShape", "RowGrid");
    public static final IShape.Key COL_GRID = new IShape.Key("XTableShape", "ColGrid");
    public static final IShape.Key MIN_ROW_GRID = new IShape.Key("XTableShape", "MinRowGrid");

    @Override
    public boolean isStrokeOK() {
        return true;
    }
    
    @Override
    public boolean isShadowOK() {
        return false;
    }

    @Override
    public boolean isFillOK() {
        return true;
    }
    
    @Override
    public boolean isArrowOK() {
        return false;
    }
    
    @Override
    public boolean isRotateOK() {
        return false;
    }
    
    @Override
    public boolean isAlwaysGroupingShape() {
        return true;
    }
    
    /**
     * Returns the border attribute of the grid at the given row and column.
     */
    public LineFormat getBorder(int r, int c, Object grid) {
        return (LineFormat) getGridModel().getGridAttribute(r, c, grid);
    }
    
    public int getRowCount() {
        return getGridModel().getRowCount();
    }
    
    public int getColCount() {
        return getGridModel().getColCount();
    }
    
    public Cell getCellOf(Grid grid) {
        return getGridModel().getCellOf(grid.getRowIndex(), grid.getColIndex());
    }
    
    public CellIterator createCellIterator() {
        return new CellIterator(this);
    }
    
    /**
     * 실제 PowerPoint Table 모양으로 만들어 낸다. 
     *  1. Child Shape에는 실제 Draw를 해야하는 것들만 남겨 놓는다. (Text 관련 Drawing Shape 등...) 
     *  2. Stroke 를 하는 Row, Column 을 찾아 LineSegment를 만든다.    
     *  3. Diagonal Line을 Shape 형태로 만들어 낸다.
     */
    @SneakyThrows
    public GroupShape createGroupShapeForExport() {
        
        GroupShape newGroup = new GroupShape();
        
        Rectangle tableBounds = ShowUtil.getBounds(this);
        
        newGroup.setBounds((IClientBounds) getBounds().clone());
        
        // 일반 Textbox를 Converting
        IShapeList entries = new ShapeRange();
        
        // Each child must carry CellBounds, or the cast throws ClassCastException; the copy gets
        // rectangular bounds from its grid span.
        for (int i = 0; i < countChildren(); i++) {
            IShape child = getChild(i).copy();
            Rectangle gridBounds = ((CellBounds) child.getBounds()).getGridBounds(this);
            child.setBounds(new RectangularBounds(gridBounds));
            entries.add(child);
        }
            
        // Horizontal, Vertical Cell Border를 Converting 
        LineSegmentIterator lsi = new LineSegmentIterator(this);
        // All horizontal lines are emitted before any vertical one, and each stroked segment
        // becomes one line shape.
        while (lsi.hasNextHorLine()) {
            convertLines(lsi.nextHorLine(), entries, tableBounds);
        }
        while (lsi.hasNextVerLine()) {
            convertLines(lsi.nextVerLine(), entries, tableBounds); 
        }

        // Diagonal Cell Border를 Converting
        CellIterator ci = createCellIterator();
        while (ci.hasNextCell()) {
            Cell cell = ci.nextCell();
            Rectangle gridBounds = cell.getGridBounds(this);
            
            // Each cell may add a down and an up diagonal, each only when that border exists and
            // is stroked.
            LineFormat diagonalBorder = cell.getDiagonalDownBorder(this);
            if (diagonalBorder != null && diagonalBorder.isStroked()) {
                IShape diagonalDown = new ShowAutoShape(20);
                diagonalDown.setBounds(new RectangularBounds(gridBounds));
                diagonalDown.setLineFormat(diagonalBorder);
                entries.add(diagonalDown);
            }

            diagonalBorder = cell.getDiagonalUpBorder(this);
            if (diagonalBorder != null && diagonalBorder.isStroked()) {
                IShape diagonalUp = new ShowAutoShape(20);
                diagonalUp.setBounds(new RectangularBounds(gridBounds));
                diagonalUp.setLineFormat(diagonalBorder);
                // The up diagonal is the same line shape flipped horizontally, the form
                // GridModelBuilder reads back as up.
                diagonalUp.setFlipH(true);
                entries.add(diagonalUp);
            }
        }

        newGroup.setChildren(entries);

        // The export group keeps the table's overall grid size as GRID_BOUNDS and takes the
        // table's shape ID.
        newGroup.put(GRID_BOUNDS, getGridBounds());
        newGroup.setShapeID(getShapeID());
        
        return newGroup;
    }
    
    /**
     * LineSegment 을 Line Type의 AutoShape 으로 변환해 낸다. 
     * @param segments
     * @param parent
     */
    private void convertLines(LineSegment[] segments, IShapeList parent, Rectangle tableBounds) {
        for (int i = 0; i < segments.length; i++) {
            // Unstroked segments are skipped, so no shape exists where a border is off.
            if (segments[i].getLineFormat().isStroked()) {
                IShape horLine = new ShowAutoShape(20);
                horLine.setBounds(new RectangularBounds(segments[i].getLine().getBounds()));
                horLine.setLineFormat(segments[i].getLineFormat());
                parent.add(horLine);
            }
        }
    }

    /**
     * Empty Textbox를 만든다.
     */
    public IShape createTextbox(Slide slide) {
        LineFormat lf = new LineFormat();
        FillFormat ff = new FillFormat();
        TextFormat tf = new TextFormat();
        tf.setAnchorType(0);
        tf.setWrapMode(0);
        tf.setFitTextToShape(false);
        lf.setStroked(false);
        ff.setFilled(false);
        // Shape type 1 is what GridModelBuilder treats as a cell textbox; this one is given no
        // stroke or fill.
        IShape textbox = create(1, true, false);
        textbox.setContainer(this);
        textbox.setLineFormat(lf);
        textbox.setFillFormat(ff);
        textbox.setTextFormat(tf);
        textbox.setClientTextbox(slide.createTableHalfbodyText());
        return textbox;
    }

    public IShape getTextboxOf(int row, int col) {
        
        IShape shape;
        // Returns the first child whose CellBounds covers the grid; children with other bounds are
        // skipped, and null means none matched.
        for(int i=0; i<children.size(); i++) {
            
            shape = children.get(i);
            IClientBounds bounds = shape.getBounds();
            
            if(bounds instanceof CellBounds) {
                if(((CellBounds) bounds).contains(row, col)) {
                    return shape;
                }
            }
        }
        
        return null;
    }
    
    public void initTextboxes(Slide slide) {
        CellIterator iterator = new CellIterator(this);
        // Creates one textbox per cell, with bounds from the cell's start grid to its end grid.
        while (iterator.hasNextCell()) {
            IShape textbox = createTextbox(slide);
            Cell cell = iterator.nextCell();
            textbox.setBounds(new CellBounds(cell.getStartGrid(), cell.getEndGrid()));
            addChild(textbox);
        }
    }
    
    @Override
    public void setChildren(IShapeList children) {
        // The parent's setChildren runs first because the builder reads this.children.
        super.setChildren(children);  
        
        // build grid model
        GridModelBuilder builder = new GridModelBuilder();
        builder.buildGridModel(this.children, ((RectConvertible) getBounds()).toRectangle(this));
        
        put(GRID_MODEL, builder.getGridModel());
        // ROW_GRID and, below, MIN_ROW_GRID receive the same GridValues object, so changing it in
        // place through setGridValues changes both; the setters can store separate objects.
        put(ROW_GRID, builder.getRowGridValues());
        put(COL_GRID, builder.getColGridValues());
        // as the PresentationML reader does, the rows' minimum heights are the rows read
        put(MIN_ROW_GRID, builder.getRowGridValues());
        
        // remove AutoShape Lines
        ListIterator<IShape> childrenIter = this.children.listIterator();
        // Children of shape type 20, the type export uses for border lines, are removed once the
        // model holds their formats; all others, textboxes included, stay.
        while (childrenIter.hasNext()) {
            if (childrenIter.next().getShapeType() == 20) {
                childrenIter.remove();
            }
        }
    }
    
    public GridModel getGridModel() {
        return ((GridModel) get(GRID_MODEL));
    }
    
    public GridValues getColGridValues() {
        return (GridValues) get(COL_GRID);
    }
    
    public GridValues getMinRowGridValues() {
        return (GridValues) get(MIN_ROW_GRID);
    }
    
    public GridValues getRowGridValues() {
        return (GridValues) get(ROW_GRID);
    }
    
    public void setColGridValues(GridValues gv) {
        put(COL_GRID, gv);
    }
    
    public void setMinRowGridValues(GridValues gv) {
        put(MIN_ROW_GRID, gv);
    }

    public void setRowGridValues(GridValues gv) {
        put(ROW_GRID, gv);
    }
    
    public Rectangle getGridBounds(Grid topLeft, Grid bottomRight) {
        GridValues rowGridValues = getRowGridValues();
        GridValues colGridValues = getColGridValues();
        
        // Offsets and sizes are relative to the table's top-left grid. With column widths 100, 80
        // and 60, a span from column 1 to column 2 gives x = 100 and w = 240 - 100 = 140.
        int x = colGridValues.getGridSum(topLeft.getColIndex());
        int y = rowGridValues.getGridSum(topLeft.getRowIndex());
        int w = colGridValues.getGridSum(bottomRight.getColIndex() + 1) - x;
        int h = rowGridValues.getGridSum(bottomRight.getRowIndex() + 1) - y;
        
        return new Rectangle(x, y, w, h);
    }

    public Rectangle getGridBounds(int row, int col) {
        GridValues rowGridValues = getRowGridValues();
        GridValues colGridValues = getColGridValues();
        
        // Single-grid form: the offset is the sum before the index, and the size is read directly.
        int x = colGridValues.getGridSum(col);
        int y = rowGridValues.getGridSum(row);
        int w = colGridValues.getGridValue(col);
        int h = rowGridValues.getGridValue(row);
        
        return new Rectangle(x, y, w, h);
    }
    
    public Rectangle getGridBounds() {
        GridValues colGridValues = getColGridValues();
        GridValues rowGridValues = getRowGridValues();
        
        // Covers the whole grid area at origin 0, 0, sized by the sums of all widths and heights.
        int w = colGridValues.getGridSum();
        int h = rowGridValues.getGridSum();
        
        return new Rectangle(0, 0, w, h);
    }

}
