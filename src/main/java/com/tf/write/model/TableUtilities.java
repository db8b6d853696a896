package com.tf.write.model;

import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableCellPropertiesResolver;
import com.tf.write.model.properties.TablePropertiesResolver;
import com.tf.write.model.properties.TableRowPropertiesResolver;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.model.struct.TableStyleOverrides;
import com.tf.write.model.struct.TblGrid;

/**
 * This class is a toolkit to use a table.
 * 
 */
public class TableUtilities {
    /**
     * Retrieves the cell of a row at the given grid index.
     * 
     * @param tableRow  a row
     * @param cellGridIndex index of grid of cell such as Word element
     * @return  cell, or null if no cell of the row starts at the grid index
     */
    public static Story.Element getCellAtGridIndex(Story.Element tableRow, int cellGridIndex) {
        // Cost grows with row length squared, since each candidate cell re-sums the spans of the
        // cells before it.
        Story.Element cell = null;
        
        int elementCount = tableRow.getElementCount();
        
        for(int index = 0 ; index < elementCount ; index++) {
            // Only a cell that starts at the grid index matches. A cell with gridSpan 2 at grid 1
            // is not found for index 2, so the result is null.
            if(cellGridIndex == getCellGridIndex(tableRow.getElement(index))) {
                cell = tableRow.getElement(index);
                break;
            }
        }
        
        return cell;
    }
    
    /**
     * Returns the grid index of cell such as Word element.
     * 
     * @param cell  any cell
     * @return  grid index
     */
    public static int getCellGridIndex(Story.Element cell) {
        Story.Element row = cell.getParentElement();
        
        int currCellIndex = row.getElementIndex(cell.getStartOffset());
        // Grid index is gridBefore plus the spans of the earlier cells. gridBefore 1 and earlier
        // spans 2 and 1 give 4.
        int currCellGridIndex = TableRowPropertiesResolver.getGridBefore(row);
        
        for(int index = 0 ; index < currCellIndex ; index++) {
            currCellGridIndex += TableCellPropertiesResolver.getGridSpan(row.getElement(index));
        }
        
        return currCellGridIndex;
    }
    
    /**
     * Returns how many vertically is a cell merged.
     * 
     * @param cell  any cell except Vertical merge continue cell
     * @return  how many vertically is a cell merged. 1 means unmerged. Always 1 or more.
     * @throws IllegalArgumentException   if the cell is a vertical merge continue cell
     */
    public static int getCellVerticalSpan(Story.Element cell) {
        TableCellProperties.Vmerge vmerge = TableCellPropertiesResolver.getVmerge(cell);
        
        // Callers must pass the first cell of a merge or an unmerged cell. A continue cell cannot
        // know where its merge starts.
        if(vmerge == TableCellProperties.Vmerge.Continue) {
            throw new IllegalArgumentException();
        }
        
        if(vmerge == TableCellProperties.Vmerge.None) {
            return 1;
        } else {
            int cellGridIndex = getCellGridIndex(cell);
            int count = 1;
            
            Story.Element currTable = cell.getParentElement().getParentElement();
            
            // The cell's start offset lies inside its own row, so this finds that row's index; +1
            // starts counting at the row below.
            int elementStart = currTable.getElementIndex(cell.getStartOffset()) + 1;            
            int elementLimit = currTable.getElementCount();
            
            for(int rowIndex = elementStart ; rowIndex < elementLimit ; rowIndex++) {
                Story.Element nextRow = currTable.getElement(rowIndex);
                
                Story.Element nextCell = getCellAtGridIndex(nextRow, cellGridIndex);
                
                // Counting stops at the first row with no cell starting at the same grid index, or
                // whose cell there is not a continue cell. A new restart below therefore ends this
                // span.
                if(nextCell == null || TableCellPropertiesResolver.getVmerge(nextCell) != TableCellProperties.Vmerge.Continue) {
                    break;
                } else {
                    count++;
                }
            }

            return count;
        }
    }
    
    /**
     * Returns the width of cell such as Word element.
     * 
     * @param cell  any cell
     * @return  width of cell
     */
    public static int getCellWidth(Story.Element cell) {
        
        Story.Element currTable = cell.getParentElement().getParentElement();
        // Widths come from the resolved table grid, so an inherited grid is used when the table
        // has none of its own.
        TblGrid tblGrid = TablePropertiesResolver.getTableProperties(currTable).getTblGrid(true);

        int cellGridIndex = getCellGridIndex(cell);       // current cells grid offset
        int gridSpan = TableCellPropertiesResolver.getGridSpan(cell);       // current cells span
        
        int width = 0;
        
        // Sums the grid columns the cell covers. Grid widths 100, 200, 300 with the cell at index
        // 1 and span 2 give 500.
        for(int i = cellGridIndex ; i < cellGridIndex + gridSpan ; i++) {
            width += tblGrid.getGrid(i);
        }

        return width;
    }
    
    /**
     * Returns the x of cell such as Word element.
     * 
     * @param cell  any cell
     * @return  x of cell
     */
    public static int getCellX(Story.Element cell) {
        
        Story.Element currTable = cell.getParentElement().getParentElement();
        TblGrid tblGrid = TablePropertiesResolver.getTableProperties(currTable).getTblGrid(true);

        int cellGridIndex = getCellGridIndex(cell);
        
        int cellX = 0;
        
        // Adds the widths of all grid columns left of the cell, including any gridBefore columns.
        // With widths 100, 200, 300, a cell at index 2 gets x 300.
        for(int i = 0 ; i < cellGridIndex ; i++) {
            cellX += tblGrid.getGrid(i);
        }
        
        return cellX;
    }
    
    /**
     * Returns the column band : 0, 1 or 2.
     * 
     * @param cell  any cell
     * @return  0, 1 or 2. 0 means header or footer dependent with the cell is even or odd column band.
     *   1 means odd column band. 2 means even column band.
     */
    private static int getColumnBand(Story.Element cell) {
        
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();

        TableStyle style = TablePropertiesResolver.getStyle(currTable);
        TableStyleOverrides overrides = style != null ? style.getTableStyleOverrides(true) : null;

        int band = 0;

        // overrides 3 and 4 are the first and last column styles
        if((overrides != null) &&
                ((isFirstColumn(cell) && (overrides.getOverride(3) != null)) ||
                        (isLastColumn(cell) && (overrides.getOverride(4) != null)))) {
            // The first and last column overrides take precedence over banding, so those cells get
            // band 0.
            return band;
        }
        
        // Banding counts cells in the row, not grid columns, so a wide span still counts as one
        // band step.
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());
        
        if(overrides != null && overrides.getOverride(3) != null) {
            // When a first column style exists, counting starts at the second cell, so that cell
            // opens the first (odd) band.
            cellIndex--;
        }
            
        // With band size 2, indices 0-1 give 1, 2-3 give 2, and 4-5 give 1 again.
        band = (cellIndex / TablePropertiesResolver.getColumnBandSize(currTable)) % 2 == 0 ? 1 : 2;
        
        return band;
    }
    
    /**
     * Returns the row band : 0, 1 or 2.
     * 
     * @param cell  any cell
     * @return  0, 1 or 2. 0 means header or footer dependent with the cell is even or odd row band.
     *   1 means odd row band. 2 means even row band.
     */
    private static int getRowBand(Story.Element cell) {
        
        Story.Element currTable = cell.getParentElement().getParentElement();
        
        TableStyle style = TablePropertiesResolver.getStyle(currTable);
        TableStyleOverrides overrides = style != null ? style.getTableStyleOverrides(true) : null;

        int band = 0;
        
        // overrides 1 and 2 are the first and last row styles
        if((overrides != null) &&
                ((isFirstRow(cell) && (overrides.getOverride(1) != null)) ||
                        (isLastRow(cell) && (overrides.getOverride(2) != null)))) {
            // The first and last row overrides take precedence over banding, so those rows get
            // band 0.
            return band;
        }        
        
        int rowIndex = currTable.getElementIndex(cell.getParentElement().getStartOffset());
        
        if(overrides != null && overrides.getOverride(1) != null) {
            // When a first row style exists, counting starts at the second row, so that row opens
            // the first (odd) band.
            rowIndex--;
        }

        // With band size 1, rows 0, 2, 4 give 1 and rows 1, 3 give 2.
        band = ((rowIndex / TablePropertiesResolver.getRowBandSize(currTable)) % 2) == 0 ? 1 : 2;
            
        return band;
    }
    
    /**
    * @param table  table element
    * @return   the element count of the table.
    */
    public static int getVGrids(Story.Element table) {
        // Counts the table's child elements, which are its rows.
        return table.getElementCount();
    }
    
    /**
     * Returns whether or not column band is even.
     * 
     * @param cell  any cell
     * @return  whether or not column band is even
     */
    public static boolean isEvenColumnBand(Story.Element cell) {
        return getColumnBand(cell) == 2;
    }
    
    /**
     * Returns whether or not row band is even.
     * 
     * @param cell  any cell
     * @return  whether or not row band is even
     */
    public static boolean isEvenRowBand(Story.Element cell) {
        return getRowBand(cell) == 2;
    }
    
    /**
     * Returns whether or not column of cell is first.
     * 
     * @param cell any cell
     * @return  whether or not column of cell is first
     */
    public static boolean isFirstColumn(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        // Position is by element index in the row, so a first cell after gridBefore columns still
        // counts as first column.
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        return cellIndex == 0;
    }
    
    /**
     * Returns whether or not row of cell is first.
     * 
     * @param cell any cell
     * @return  whether or not row of cell is first
     */
    public static boolean isFirstRow(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();
        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());

        return rowIndex == 0;
    }
    
    /**
     * Returns whether or not column of cell is last.
     * 
     * @param cell any cell
     * @return  whether or not column of cell is last
     */
    public static boolean isLastColumn(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        // "Last" means last cell of its own row, so rows with different cell counts can end at
        // different grid indices.
        return cellIndex == currRow.getElementCount() - 1;
    }
    
    /**
     * Returns whether or not row of cell is last.
     * 
     * @param cell any cell
     * @return  whether or not row of cell is last
     */
    public static boolean isLastRow(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();
        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());
        
        return rowIndex == currTable.getElementCount() - 1;
    }
    
    /**
     * Returns whether or not cell is first row and last column.
     * 
     * @param cell any cell
     * @return  whether or not cell is first row and last column.
     */
    public static boolean isNorthEastCell(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();

        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        return rowIndex == 0 && cellIndex == currRow.getElementCount() - 1;
    }
    
    /**
     * Returns whether or not cell is first column and first row.
     * 
     * @param cell any cell
     * @return  whether or not cell is first column and first row.
     */
    public static boolean isNorthWestCell(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();

        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        return rowIndex == 0 && cellIndex == 0;
    }
    
    /**
     * Returns whether or not column band is odd.
     * 
     * @param cell  any cell
     * @return  whether or not column band is odd
     */
    public static boolean isOddColumnBand(Story.Element cell) {
        return getColumnBand(cell) == 1;
    }
    
    /**
     * Returns whether or not row band is odd.
     * 
     * @param cell  any cell
     * @return  whether or not row band is odd
     */
    public static boolean isOddRowBand(Story.Element cell) {
        return getRowBand(cell) == 1;
    }
            
    /**
     * Returns whether or not cell is last column and last row.
     * 
     * @param cell any cell
     * @return  whether or not cell is last column and last row.
     */
    public static boolean isSouthEastCell(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();

        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        return rowIndex == currTable.getElementCount() - 1 && cellIndex == currRow.getElementCount() - 1;
    }

    /**
     * Returns whether or not cell is first column and last row.
     * 
     * @param cell any cell
     * @return  whether or not cell is first column and last row.
     */
    public static boolean isSouthWestCell(Story.Element cell) {
        Story.Element currRow = cell.getParentElement();
        Story.Element currTable = currRow.getParentElement();

        int rowIndex = currTable.getElementIndex(currRow.getStartOffset());
        int cellIndex = currRow.getElementIndex(cell.getStartOffset());

        return rowIndex == currTable.getElementCount() - 1 && cellIndex == 0;
    }
}
