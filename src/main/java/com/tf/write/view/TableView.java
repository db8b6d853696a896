/*
 * Lays out a table as rows stacked top to bottom, sizes the rows so that vertically merged cells
 * fit, and paints the rows with a horizontal scroll offset. loadChildren first builds every row,
 * then rearrange sets each row's y and height and each cell's height, summed over the rows the
 * cell spans. Setting a cell's height applies its vertical alignment. reloadChildren rebuilds this
 * view from the element that now sits at the table's start offset in its parent.
 */
package com.tf.write.view;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Renderer;
import com.tf.write.model.Story;
import com.tf.write.model.TableUtilities;

public class TableView extends AbstractCompositeView {

    public TableView(AbstractView parent, Story.Element elem, int width) {
        super(parent, elem, Axis.topToBottom, width);
    }

    /**
     * The first pass sets heights[i] to the tallest single-row cell in row i. The tallest merged
     * cell's height is carried into the row where that cell ends, and the next later row with a
     * positive height is then reduced by heights[i]. For example, row 0 has a cell of 300 and a
     * cell of 700 that spans 2 rows, and row 1 has cells of 200. Then heights[0] = 300 and
     * heights[1] = 700 - 300 = 400, so max(400, 200) keeps 400 and the merged cell gets 700.
     */
    private void rearrange() {
    	
        int rowCount = getViewCount();
        int[] heights = new int[rowCount];
        for (int i = 0; i < getViewCount(); i++) {
            TableRowView row = (TableRowView) getView(i);
            int maxHeight = 0;
            int maxRowSpan = 1;
            for (int j = 0; j < row.getViewCount(); j++) {
                TableCellView cell = (TableCellView) row.getView(j);
                int height = cell.getMinimumHeight();
                int rowSpan = TableUtilities.getCellVerticalSpan(cell.getElement());
                if(rowSpan == 1) {
                    heights[i] = Math.max(heights[i], height);
                }
                
                if(height > maxHeight && rowSpan > 1) {
                	maxHeight = height;
                	maxRowSpan = rowSpan;
                }
            }
            
            // keep the tallest vertically merged cell's height in its last row
            if(maxHeight != heights[i] && maxRowSpan > 1) {
            	heights[i + maxRowSpan - 1] = maxHeight;
            }
            
            for(int mergeCellRowIndex = i + 1; mergeCellRowIndex < heights.length; mergeCellRowIndex++) {
            	if(heights[mergeCellRowIndex] > 0) {
            		heights[mergeCellRowIndex] = Math.max(0, heights[mergeCellRowIndex] - heights[i]);
            		break;
            	}
            }
        }

        // The second pass stacks the rows by their final heights and gives each cell the sum of
        // heights over its vertical span.
        int offHeight = 0;
        for (int i = 0; i < getViewCount(); i++) {
        	
            TableRowView row = (TableRowView) getView(i);
            row.setY(offHeight);
            row.setHeight(heights[i]);
            for(int j = 0; j < row.getViewCount(); j++) {
            	TableCellView cell = (TableCellView) row.getView(j);
				int rowSpan = TableUtilities.getCellVerticalSpan(cell.getElement());
				
				int cellHeight = 0;
            	for(int k = 0; k < rowSpan; k++) {
            		cellHeight += heights[i + k];
            	}
            	
            	cell.setHeight(cellHeight);
            }
            
            offHeight += heights[i];
        }
    }

    @Override
    public AbstractView getScrollableView(float x, float y, float mouseX, float mouseY) {
		// Returns this table as the scroll target only when it is wider than the wrapping width.
		// paint shifts the rows horizontally by mScrollX.
		int fitWidth = getWrappingWidth();
		int tableWidth = getWidth();
		if (fitWidth < tableWidth) {
			return this;
		}
		return null;
	}

    @Override
    public void loadChildren(int width) {
        int offY = 0;
        for (int i = 0; i < getElement().getElementCount(); i++) {
            Story.Element row = getElement().getElement(i);

            // The row y values set here use provisional heights. rearrange then moves and resizes
            // every row.
            TableRowView rowView = new TableRowView(this, row, width);
            rowView.setY(offY);
            add(rowView);

            rowView.loadChildren(width);

            int rowHeight = rowView.getHeight();
            offY += rowHeight;
        }

        // resize the rows and cells to fit their contents
        rearrange();
    }

    @Override
    public void paint(Renderer g, Rectangle allocation, float offX, float offY) {
        float x = getZoomedX() + offX + mScrollX;
        float y = getZoomedY() + offY;
        
        for (int i = 0, length = getViewCount(); i < length; i++) {
            AbstractView child = getView(i);
            if (child != null) {
            	child.paint(g, allocation, x, y);
            }
        }
    }
    
    @Override
    public void reloadChildren(int width) {
    	// replace the current element
    	Story.Element parentElement = getElement().getParentElement();
    	// Finds the element that now sits at this table's start offset and rebinds the view to it.
    	// The parent view is read before close and assigned again afterward. The children are
    	// reset to an empty array with one slot before loadChildren rebuilds them.
    	int index = parentElement.getElementIndex(getElement().getStartOffset());
    	Story.Element curElement = parentElement.getElement(index);

    	AbstractView parentView = getParent();
    	this.close();

    	mElement = curElement;
    	mParent = parentView;
    	mChildren = new AbstractView[1];
    	mN = 0;
    	loadChildren(width);
    }
}
