/*
 * Lays out one table row as cell views placed left to right, and routes caret movement between the
 * cells. loadChildren builds a cell view for each cell that is not a vertical-merge continuation,
 * places it at its grid x and stores a provisional row height, which TableView replaces later. Up
 * and down movement goes to the cell under the caret's remembered x position. Left and right
 * movement asks the cell that holds the caret, and at a cell boundary falls back to the
 * neighbouring cell's end or start.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.TableUtilities;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableCellPropertiesResolver;
import com.tf.write.util.Converter;

public class TableRowView extends AbstractCompositeView {

    public TableRowView(AbstractView parent, Story.Element elem, int width) {
        super(parent, elem, Axis.leftToRight, width);
    }

    /**
     * Converts the remembered caret mark into a pixel rectangle and converts its x to twips. It
     * then compares that x with each child's absolute span [l, r), where l is the child's zoomed x
     * plus the summed zoomed x of this row and all its ancestors. The left edge is inclusive, so
     * an x exactly on a boundary selects the cell on the right. An x outside every cell selects
     * the last cell.
     */
    private AbstractView getViewAtMagicPosition(Range magicPos) {
        Rectangle magicBounds = getRootView().modelToView(magicPos.getStory(), magicPos.getMark(), magicPos.getMarkBias());

        float x = 0;
        AbstractView v = this;
        do {
            x += v.getZoomedX();
            v = v.getParent();
        } while (v != null);

        float magicX = Converter.px2twip(magicBounds.x);
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null) {
                float l = child.getZoomedX() + x;
                float r = l + child.getZoomedWidth();

                if (l <= magicX && magicX < r) {
                    return child;
                }
            }
        }
        return getView(getViewCount() - 1);
    }

    @Override
    public Range getBottomPosition(Range magicPos) {
        return getViewAtMagicPosition(magicPos).getBottomPosition(magicPos);
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public Range getNextPosition(int direction, Range magicPos, Range dummy) {
        // Only the child that contains the caret dot is asked. When no child contains it, the
        // method returns null.
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null && child.containsPosition(magicPos.getDot(), magicPos.getDotBias())) {
                Range retPos = child.getNextPosition(direction, magicPos, dummy);
                if (retPos == null) {
                    // Direction 0 moves to the end of the previous cell and direction 1 to the
                    // start of the next cell. At the first or last cell, or for any other
                    // direction, null is returned so the caller can handle the move.
                    switch (direction) {
                        case 0: {
                            if (i > 0) {
                                AbstractView v = getView(i - 1);
                                retPos = (v == null) ? null : v.getEndPosition();
                            }
                        }
                            break;

                        case 1: {
                            if (i + 1 < length) {
                                AbstractView v = getView(i + 1);
                                retPos = (v == null) ? null : v.getBeginPosition();
                            }
                        }
                            break;
                    }
                }
                return retPos;
            }
        }
        return null;
    }

    @Override
    public Range getTopPosition(Range magicPos) {
        return getViewAtMagicPosition(magicPos).getTopPosition(magicPos);
    }

    @Override
    public void loadChildren(int width) {
        for (int i = 0; i < getElement().getElementCount(); i++) {
            // get the cell.
            Story.Element elem = getElement().getElement(i);

            // A continuation cell gets no view of its own. The view of the cell where the merge
            // starts covers that area, because TableView gives it the summed height of every row
            // it spans.
            if (TableCellPropertiesResolver.getVmerge(elem) != TableCellProperties.Vmerge.Continue) {

                // create the cell view.
                int size = TableUtilities.getCellWidth(elem);
                TableCellView cell = new TableCellView(this, elem, size);
                add(cell);
                cell.setX(TableUtilities.getCellX(elem));

                cell.loadChildren(size);
            }
        }

        // Stores the height that the base composite reports as this row's own mHeight, which
        // getHeight returns until TableView.rearrange sets the final value.
        setHeight(super.getHeight());
    }

    @Override
    public void paint(Renderer g, Rectangle allocation, float offX, float offY) {
        // The row draws nothing itself. It only passes its absolute origin on to its cells.
        float x = getZoomedX() + offX;
        float y = getZoomedY() + offY;
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null) {
                child.paint(g, allocation, x, y);
            }
        }
    }
}
