/*
 * Lays out and paints one table cell as a vertical stack of paragraph and nested table views
 * placed inside the cell margins. TableRowView creates the cell and calls loadChildren, which
 * stacks the children from the margin offsets and stores the cell's minimum height. TableView
 * later calls setHeight with the final height summed over the rows the cell spans, and that call
 * moves the children down for centered or bottom vertical alignment. The top and bottom margins
 * are the largest ones found anywhere in the row, so every cell in a row uses the same values.
 * paint draws the shading and the grid lines, then paints the children clipped to the cell bounds.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.write.model.Story;
import com.tf.write.model.TableUtilities;
import com.tf.write.model.XML;
import com.tf.write.model.properties.TableCellPropertiesResolver;
import com.tf.write.model.properties.TableRowPropertiesResolver;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.RowHeight;
import com.tf.write.model.struct.Shade;
import com.tf.write.util.Converter;

public class TableCellView extends AbstractCompositeView {

    public TableCellView(AbstractView parent, Story.Element elem, int width) {
        super(parent, elem, Axis.topToBottom, width);
    }

    /**
     * Adds addon to the current y of each child rather than setting an absolute position, so each
     * call moves the children further down.
     */
    private void addY2Children(int addon) {
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null) {
                child.setY(child.getY() + addon);
            }
        }
    }

    /**
     * Never returns null. Left and right come from this cell only, and top and bottom are the
     * maximum over every cell in the parent row, this one included. For example, sibling top
     * margins of 100 and 50 give a top of 100. When no cell has margins, all four sides keep the
     * defaults of a new Margins.
     */
    private Margins getMargins() {
        Margins inner = TableCellPropertiesResolver.getMargins(getElement());
        Margins outer = new Margins();
		if (inner != null) {
			outer.setLeft(inner.getLeft());
			outer.setRight(inner.getRight());
		}

        // top and bottom margins are the largest ones of all cells in the row
        Story.Element row = getElement().getParentElement();
        for (int i = 0; i < row.getElementCount(); i++) {
            Story.Element cell = row.getElement(i);
            Margins m = TableCellPropertiesResolver.getMargins(cell);
            if (m != null) {
                outer.setTop(Math.max(m.getTop(), outer.getTop()));
                outer.setBottom(Math.max(m.getBottom(), outer.getBottom()));
            }
        }

        return outer;
    }

    /**
     * Sums only the child heights. It ignores their y positions, the margins and any alignment
     * shift.
     */
    public int getContentHeight() {
    	int contentHeight = 0;
    	
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null) {
            	contentHeight += child.getHeight();
            }
        }

        return contentHeight;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /**
     * Starts from content height plus the top and bottom margins, then applies the row height
     * rule. For example, content 400 with margins 50 and 50 gives 500. With a row height of 800,
     * rule 0 gives exactly 800 even when the content is taller, rule 2 keeps 500, and any other
     * rule gives max(500, 800) = 800.
     */
    public int getMinimumHeight() {
        Margins margins = getMargins();
        RowHeight height = TableRowPropertiesResolver.getHeight(getElement().getParentElement());
        int minimumHeight = getContentHeight();
        if (margins != null) {
            minimumHeight += margins.getTop() + margins.getBottom();
        }
        if (height != null && height.getRule(true).intValue() != 2) {
            if (height.getRule(true).intValue() == 0) {
                minimumHeight = height.getHeight(true);
            } else {
                minimumHeight = Math.max(minimumHeight, height.getHeight(true).intValue());
            }
        }
        return minimumHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public void loadChildren(int width) {
        // Records the full cell width before the margins are subtracted. The children then get the
        // narrower width and start at (left, top).
        setWidth(width);

        Margins margins = getMargins();
        int offX = 0;
        int offY = 0;
        if (margins != null) {
            width -= margins.getLeft() + margins.getRight();
            offX += margins.getLeft();
            offY += margins.getTop();
        }

        // paragraph & table---------------------
        for (int i = 0; i < getElement().getElementCount(); i++) {
            Story.Element elem = getElement().getElement(i);
            // A paragraph or table that produces no child views is dropped and takes no vertical
            // space. Child elements with any other tag are ignored.
            if (elem.getTag() == XML.Tag.w_p) {
                ParagraphView pgraphView = new ParagraphView(this, elem, width);
                pgraphView.loadChildren(width);
                if (pgraphView.getViewCount() > 0) {
                    pgraphView.setX(offX);
                    pgraphView.setY(offY);
                    offY += pgraphView.getHeight();
                    add(pgraphView);
                }
            } else if (elem.getTag() == XML.Tag.w_tbl) {
                TableView tblView = new TableView(this, elem, width);
                tblView.loadChildren(width);
                if (tblView.getViewCount() > 0) {
                    tblView.setX(offX);
                    tblView.setY(offY);
                    offY += tblView.getHeight();
                    add(tblView);
                }
            }
        }

        // This must run after the loop, because getMinimumHeight sums the children that were just
        // added.
        mHeight = getMinimumHeight();
    }

    @Override
    public void paint(Renderer g, Rectangle allocation, float offX, float offY) {

        // Walks up from the cell to its row and table. paint needs both to decide whether to draw
        // the bottom border.
        Story.Element cell = getElement();
        Story.Element row = cell.getParentElement();
        Story.Element table = row.getParentElement();
        
        // Shading and borders are skipped when the root view asks for no heavy drawing, but the
        // children are still painted below.
        if (getRootView().willNotDrawHeavyElements() == false) {
            float x = Converter.twip2px(getZoomedX() + offX);
            float y = Converter.twip2px(getZoomedY() + offY);
            float width = Converter.twip2px(getZoomedWidth());
			float height = Converter.twip2px(getZoomedHeight());
            Shade shade = TableCellPropertiesResolver.getShade(cell);
            if (shade != null) {
                Rectangle shadeRect = new Rectangle(Math.round(x), Math.round(y), Math.round(width), Math.round(height));
                ShadePainter.shade(g, shadeRect, shade);
            }

            Attr attr = getRootView().getRendererFactory().newAttr();
            int showMode = getRootView().getDisplayMode();
            // The line color depends only on the root view's display mode.
            if (showMode == 1) {
                attr.setColor(-14606047);
            } else if (showMode == 2) {
                attr.setColor(-4672606);
            } else {
                attr.setColor(0xFF000000);
            }
            Stroke s = new Stroke();
            attr.setStroke(s);
            s.setStrokeWidth(1.0f);
            g.setAttr(attr);
            
            // The top and left edges are always drawn. The right edge is drawn only by the last
            // view in the row, because the edge between two cells is drawn as the next cell's left
            // line.
            g.drawLine(x, y, x + width, y);
            g.drawLine(x, y, x, y + height);
            if (getViewIndex() == getParent().getViewCount() - 1) {
                g.drawLine(x + width, y, x + width, y + height);
            }
            
            int rowIndex = table.getElementIndex(row.getStartOffset());
            boolean isLastRow = false;
            // The cell reaches the bottom of the table when its row index plus its vertical span
            // equals the grid row count. For example, with 5 grid rows, a cell in row 3 that spans
            // 2 gives 3 + 2 = 5, which is the last row.
            if (TableUtilities.getVGrids(table) == (TableUtilities.getCellVerticalSpan(cell) + rowIndex)) {
                isLastRow = true;
            }
            if (isLastRow == false) {
                // draw the bottom line when no cell lies below some part of this cell
                int leftGridIndex = TableUtilities.getCellGridIndex(cell);
                int rightGridIndex = (leftGridIndex + TableCellPropertiesResolver.getGridSpan(cell));
                Story.Element nextRow = table.getElement(rowIndex + TableUtilities.getCellVerticalSpan(cell));
                while (leftGridIndex < rightGridIndex) {
                    Story.Element nextCell = TableUtilities.getCellAtGridIndex(nextRow, leftGridIndex);
                    if (nextCell == null) {
                        isLastRow = true;
                        break;
                    }

                    leftGridIndex += TableCellPropertiesResolver.getGridSpan(nextCell);
                }
            }
            if (isLastRow) {
                g.drawLine(x, y + height, x + width, y + height);
            }
        }
        // Clips the children to the zoomed cell bounds. The push and pop must stay paired around
        // super.paint so the clip does not leak into the cells painted after this one.
        g.pushClip(Math.round(Converter.convert(0, (getZoomedX() + offX), 3)),
                Math.round(Converter.convert(0, (getZoomedY() + offY), 3)), Math.round(Converter
                        .convert(0, (getZoomedWidth()), 3)), Math.round(Converter.convert(
                        0, (getZoomedHeight()), 3)));
        super.paint(g, allocation, offX, offY);
        g.popClip();
    }

    @Override
    public void setHeight(int h) {
        super.setHeight(h);

        // Runs after the base height is stored, because the alignment shift is computed from
        // getHeight.
        int valign = TableCellPropertiesResolver.getValign(getElement());
        if (valign == 1) {
            // centered
            Margins margins = getMargins();
            // The free space is the height minus the top and bottom margins, less the content
            // height. For example, height 1000 with margins 100 and 100 leaves 800; with content
            // 500, centering shifts the children by 150. When the content fills or exceeds that
            // space, nothing moves.
            int validHeight = getHeight();
            if (margins != null) {
                validHeight -= margins.getTop() + margins.getBottom();
            }
            int contentHeight = getContentHeight();
            if (validHeight > contentHeight) {
                addY2Children(Math.round((validHeight - contentHeight) / 2.0f));
            }
        } else if (valign == 2) {
            // bottom
            Margins margins = getMargins();
            // Bottom alignment shifts the children by the full free space. With the same numbers
            // as above, that is 800 - 500 = 300.
            int validHeight = getHeight();
            if (margins != null) {
                validHeight -= margins.getTop() + margins.getBottom();
            }
            int contentHeight = getContentHeight();
            if (validHeight > contentHeight) {
                addY2Children(validHeight - contentHeight);
            }
        }
    }
}
