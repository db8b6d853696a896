/*
 * Holds a list of grid sizes, heights or widths, and converts between grid indices and offsets
 * from the table's start. The constructor, clone and setGridValues each copy the given array
 * rather than keep it.
 */
package com.tf.show.doc.table;

import com.tf.drawing.DeepCloneable;

public class GridValues implements DeepCloneable {
    
    private int[] grid;

    public GridValues(int[] grid) {
        setGridValues(grid);
    }
    
    @Override
    public Object clone() {
        return copyGrid();
    }
    
    GridValues copyGrid() {
        return new GridValues(grid);    
    }

    int getGridSum() {
        return getGridSum(this.size());
    }

    /**
     * Returns the offset where grid index starts, the sum of the sizes before it: for 50, 30, 20,
     * index 2 gives 80 and size() gives 100.
     */
    int getGridSum(int index) {
        int sum = 0;
        
        if(index != 0) {
            for(int i = 0; i < index; i++) {
                sum += grid[i];
            }
        }
        
        return sum;
    }
    
    public int getGridValue(int index) {
        return grid[index];
    }
    
    /**
     * getting gridIndex at which pos is within the grid range.
     * @param pos position
     * @return -1 if pos does not exist within grid range, grid index otherwise
     */
    int getIndexOf(int pos) {
        // Bounds are inclusive, so a position on a shared boundary belongs to the lower index: for
        // 50, 50, position 50 gives 0, 51 gives 1, and 101 or any negative position gives -1.
        int begin = 0;
        
        for(int i = 0; i < grid.length; i++) {
            int cur = begin + grid[i];
            
            if(begin <= pos &&  pos <= cur) {
                return i;
            }
            
            begin = cur;
        }
        
        return -1;
    }

    void setGridValues(int[] grid) {
        // The current array is reused when the length matches.
        if(this.grid == null || this.grid.length != grid.length) {
            this.grid = new int[grid.length];
        }
        System.arraycopy(grid, 0, this.grid, 0, grid.length);
    }
    
    public int size() {
        return grid.length;
    }
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("[ ");
        for(int i=0; i<grid.length; i++) {
            sb.append(grid[i]);
            
            if(i == grid.length - 1) {
                sb.append(" ]");
            } else {
                sb.append(" | ");
            }
        }
        
        return sb.toString();
    }
}
