/*
 * Stores a sheet's rows in a sparse array of row blocks, each covering 128 consecutive rows, and
 * walks row or cell ranges over them. Row r maps to block r/128 and to offset r%128 inside that
 * block. The array slot is the block index minus firstIndex, so only the span between the lowest
 * and highest used block is allocated. set grows the array through ensureCapacity and creates
 * blocks lazily, while confirmLastRowBlock trims trailing empty slots. RowSelector and
 * CellSelector read the outer rowBlocks and firstIndex directly, and each needs hasNext called
 * before next.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.ICell;

/**
 * CVRow, ICell 를 관리하는 클래스입니다. 
 */
public class RowBlockContainer implements IRowBlockContainer<ICell>, CVDocConst, ICellSelectionType {

	/**
	 * Slot i holds the block for block index firstIndex + i; null slots hold no stored rows, and
	 * the whole array is null when nothing is stored.
	 */
	protected CVRowBlock[] rowBlocks;
	/**
	 * Block index of slot 0; it has meaning only while rowBlocks is non-null.
	 */
	protected short firstIndex;
	
	public RowBlockContainer(){
	}

	/**
	 * Drops null slots from the end, e.g. a length-4 array [A, null, null, null] shrinks to [A];
	 * if every slot is null the array becomes null, so getLastIndex returns -1. getLastRow reads
	 * the last slot, so it depends on this having run after rows were removed.
	 */
	public void confirmLastRowBlock() {
		if(rowBlocks == null) return;
		if(rowBlocks[rowBlocks.length-1] != null) return;

		int last = rowBlocks.length - 2;
		while(last >= 0 && rowBlocks[last] == null) last--;
		if(last > -1) {
			CVRowBlock[] newRowBlocks = new CVRowBlock[last + 1];
			System.arraycopy(rowBlocks, 0, newRowBlocks, 0, newRowBlocks.length);
			rowBlocks = newRowBlocks;
		} else 
			rowBlocks = null;
	}
	
	/**
	 * Factory hook for blocks created by set; a subclass can override it to supply another
	 * CVRowBlock.
	 */
	protected CVRowBlock createRowBlock() {
		return new CVRowBlock();
	}
	
	protected CVRowBlock createRowBlockForImport() {
		return new CVRowBlock(true);
	}
	
	/**
	 * Widens the slot span so the block index fits, keeping every existing block at the same block
	 * index. Growing downward, e.g. firstIndex 5 with 3 slots (last 7) and index 2, allocates
	 * 7-2+1=6 slots and copies the old ones to offset 3. The length comes from the old firstIndex,
	 * so firstIndex is updated only afterwards. An index already inside the span leaves the array
	 * untouched.
	 */
	protected final void ensureCapacity(short index) {
		if(rowBlocks == null) {
			rowBlocks = new CVRowBlock[1];
			firstIndex = index;
		} else if(index < firstIndex) {
			CVRowBlock[] newbies = new CVRowBlock[getLastIndex() - index + 1];
			System.arraycopy(rowBlocks, 0, newbies, firstIndex - index, rowBlocks.length);
			rowBlocks = newbies;
			firstIndex = index;
		} else if(index > getLastIndex()) {
			CVRowBlock[] newbies = new CVRowBlock[index-firstIndex+1];
			System.arraycopy(rowBlocks, 0, newbies, 0, rowBlocks.length);
			rowBlocks = newbies;
		}
	}
	
	/**
	 * Splits the row into block index and offset, e.g. row 300 is block 2 starting at 256, offset
	 * 44, and yields null when that block is outside the span or its slot is empty.
	 */
	public final CVRow get(int rowIndex) {
		final short rowBlkIndex = getRowBlockIndex(rowIndex);
		final int rowBlkStart = getRowBlockStart(rowBlkIndex);
		return (rowBlkIndex >= firstIndex && rowBlkIndex <= getLastIndex() && rowBlocks[rowBlkIndex - firstIndex] != null)?rowBlocks[rowBlkIndex - firstIndex].get(rowIndex - rowBlkStart):null;
	}
	
	public final ICell get(int row, int col) {
		final CVRow r = get(row);
		// A missing row yields CVRow.EMPTY_CELL rather than null, so callers need no null check
		// for absent rows.
		return (r==null)?CVRow.EMPTY_CELL:r.get(col);
	}

	/**
	 * 지정한 row 위치에 CVRow 를 설정한다. 
	 * null 을 설정하는 경우 row block 을 새로 만들지 않는다.
	 */
	public final void set(int index, CVRow r) {
		final short rowBlkIndex = getRowBlockIndex(index);
		final int rowBlkStart = getRowBlockStart(rowBlkIndex);
		if(r == null) {
			if(rowBlocks != null && rowBlkIndex >= firstIndex && rowBlkIndex <= getLastIndex() && rowBlocks[rowBlkIndex - firstIndex] != null)
				rowBlocks[rowBlkIndex - firstIndex].set(index - rowBlkStart, r);
		} else {
			// A non-null row grows the span if needed and creates its block lazily before storing
			// the row at its offset.
			final short lastIndex = getLastIndex();
			if(rowBlocks == null || rowBlkIndex < firstIndex || rowBlkIndex > lastIndex)
				ensureCapacity(rowBlkIndex);
			if(rowBlocks[rowBlkIndex - firstIndex] == null)
				rowBlocks[rowBlkIndex - firstIndex] = createRowBlock();
			rowBlocks[rowBlkIndex - firstIndex].set(index - rowBlkStart, r);
		}
	}
	
	/*****************************************
	 ***** 아래부터는 row block 오퍼레이션 *****
	 *****************************************/
	
	protected final CVRowBlock getRowBlock(int index) {
		// Takes a block index, not a row, and returns null both outside the span and for an empty
		// slot.
		return (index >= firstIndex && index <= getLastIndex())?rowBlocks[index - firstIndex]:null;
	}
	
	public final short getRowBlockIndex(int row) {
		// Integer division fixes 128 rows per block; the result is narrowed to short to match
		// firstIndex.
		return (short)(row / 128);
	}
	
	public final int getRowBlockStart(int rbIndex) {
		return rbIndex * 128;
	}
	
	/*****************************************
	 ******** 아래부터는 일괄 연산 관련 *********
	 *****************************************/
	
	public final RowSelector getRowSelector(final int row1, final int row2){
		// This form passes col2 = -1, which RowSelector treats as no column filter, so every
		// stored row in the range is returned.
		return new RowSelector(row1, row2);
	}
	
	public final RowSelector getRowSelector(final int row1, final int col1, final int row2, final int col2){
		return new RowSelector(row1, (short)col1, row2, (short)col2);
	}

	public final int getFirstRow() {
		// Returns 0 when nothing is stored; otherwise asks the slot-0 block for its first row,
		// passing that block's start row so it can turn an offset into a sheet row.
		return rowBlocks == null? 0: rowBlocks[0].getFirstRow(getRowBlockStart(firstIndex));
	}
	
	/**
	 * 현재 ROW BLOCK 의 lastIndex를 구한다.
	 */
	public final short getLastIndex() {
		return rowBlocks == null? (short)-1: (short)(firstIndex + rowBlocks.length - 1);
	}
	
	/**
	 * 마지막 셀의 RowIndex 를 반환한다. 
	 * @return 마지막 셀의 RowIndex, 셀이 아무것도 없는 경우 -1 반환
	 */
	public int getLastRow() {
		// Asks the block in the last slot, which confirmLastRowBlock keeps non-null, for its last
		// row given that block's start row.
		return rowBlocks != null 
			   ? rowBlocks[rowBlocks.length-1].getLastRow(getRowBlockStart(firstIndex + rowBlocks.length - 1))
			   : -1;
	}

	/**
	 * 해당 rowIndex 이내의 마지막 셀의 RowIndex 를 반환한다. 
	 * @return 해당 rowIndex 이내의 마지막 셀의 RowIndex, 셀이 아무것도 없는 경우 -1 반환
	 */
	public final int getLastRowBy(int rowIndex) {
		int lastRow = getLastRow();
		// When the overall last row lies beyond rowIndex, scans slots downward from rowIndex's
		// block and returns the last row of the first non-null block found, or -1 if the scan
		// passes firstIndex without one. Otherwise the overall last row is returned unchanged.
		if(lastRow > rowIndex) {
			// 좌측값이 더 크면, 찾아야 한다.
			for(int i=getRowBlockIndex(rowIndex); i >= firstIndex; i--) {
				if(rowBlocks[i - firstIndex] != null)
					return rowBlocks[i - firstIndex].getLastRow(getRowBlockStart(i));
			}
			return -1;
		} else 
			return lastRow;
	}

	public final CellSelector getCellSelector(final byte type, final int rowIndex, final int col1, final int row2, final int col2){
		return new CellSelector(type, rowIndex, (short)col1, row2, (short)col2);
	}
	
	/**
	 * Reinitialises an existing selector in place instead of allocating, and returns that same
	 * object.
	 */
	public final CellSelector initCellSelector(final CellSelector cs, final byte type, final int rowIndex, final int col1, final int row2, final int col2){
		cs.init(type, rowIndex, (short)col1, row2, (short)col2);
		return cs;
	}
	
	/*****************************************
	 *************** 내부 클래스들 *************
	 *****************************************/

	/**
	 * 지정한 Row 범위의 cell 을 순회하기 위한 객체입니다.<br>
	 * 반환하는 CVRow 의 row 값은 RowSelector 를 이용해서 구한다.
	 */
	public class RowSelector {
	    
        /**
         * Current block index; -1, or any value below firstIndex, makes hasNext report no rows.
         */
        private short blockIndex = -1;
        /**
         * Offset inside the current block: -2 during init means the start is not yet found, and -1
         * means the next hasNext begins at the block's first stored offset.
         */
        private short posOfBlock = -1;
        
        /**
         * 전부가 대상이 되는 RowSelector
         * @param row1
         * @param row2
         */
        protected RowSelector(final int row1, final int row2){
        	// col2 = -1 turns off the column test in hasNext.
        	init(row1, (short)0, row2, (short)-1);
        }

        /**
         * 부분이 대상이 되는 RowSelector
         * @param row1
         * @param col1
         * @param row2
         * @param col2
         */
        protected RowSelector(final int row1, final short col1, final int row2, final short col2){
        	init(row1, col1, row2, col2);
        }

        private short col1, col2 ;
        private short toIndex;
        /**
         * Last offset to visit in the toIndex block; -1 makes hasNext stop in that block.
         */
        private short limitIndexOfLastCellBlock;
        
        /**
         * Moves to the first non-null block between nextIndex and toIndex and resets the offset to
         * -1; returns false when none remains.
         */
        private boolean searchNextBlock(short nextIndex) {
        	if(nextIndex > getLastIndex()) return false;
        	for(short i=nextIndex;i<=toIndex;i++) {
        		if(rowBlocks[i - firstIndex] != null) {
        			blockIndex = i;
        			posOfBlock = -1;
        			return true;
        		}
        	}
        	return false;
        }
        
        protected void init(final int row1, final short col1, final int row2, final short col2) {
        	// init
        	posOfBlock = -2;
        	limitIndexOfLastCellBlock = -1;
        	
        	this.col1 = col1;
        	this.col2 = col2;

        	short lastIndex = getLastIndex(); 
        	if(lastIndex == -1) {
        		blockIndex = -1;
        		return;
        	}
        	
	    	// 범위 탐색
        	blockIndex = getRowBlockIndex(row1);
        	toIndex = getRowBlockIndex(row2);
        	
	    	// An empty container, or a range lying wholly before or after the stored blocks,
	    	// leaves blockIndex at -1, so iteration yields nothing.
	    	if(rowBlocks == null || toIndex < firstIndex || blockIndex > lastIndex) {
	    		blockIndex = -1;
	    		return;
	    	} 
        	
        	// Offset of row1 inside its block and of row2 inside its block, e.g. rows 300..700
        	// give blocks 2..5 and offsets 44 and 60.
        	final int startRowIdxInLastBlock    = row1 - getRowBlockStart(blockIndex);
        	final int lastRowIdxInLastBlock     = row2 - getRowBlockStart(toIndex);
        	
	    	// More early exits: the range starts in the last block but ends before that block's
	    	// first stored offset, or it ends in the first block but starts after that block's
	    	// last stored offset.
	    	if(blockIndex == lastIndex && getRowBlock(lastIndex).getFirstIndex()>lastRowIdxInLastBlock) {
	    		blockIndex = -1;	// if toIndex over last block
	    		return;
	    	}
	    	
	    	if(toIndex == firstIndex && getRowBlock(firstIndex).getLastIndex()<startRowIdxInLastBlock){
	    		blockIndex = -1;	// if fromIndex under first block
	    		return;
	    	}
	    	
	        // 실제 위치 탐색
	    	if(blockIndex<firstIndex) {
	    		// A start before the span begins at slot 0, one before its first stored offset, so
	    		// the increment in hasNext lands on that offset.
	    		blockIndex = firstIndex;
	    		posOfBlock = (short)(rowBlocks[firstIndex - firstIndex].getFirstIndex() - 1);
	    	}
	    	
	    	if(toIndex > lastIndex) {
				// An end past the span is clamped to the last block, and that block's last stored
				// offset becomes the limit.
				toIndex = lastIndex;
				limitIndexOfLastCellBlock = (short)rowBlocks[lastIndex - firstIndex].getLastIndex();
	    	}
	    	
	    	// Otherwise finds the first non-null block from the start. The starting block counts
	    	// only if it still holds rows at or after row1's offset, and the position is set one
	    	// before max(first stored offset, row1's offset). A later block starts one before its
	    	// first stored offset.
	    	if(posOfBlock == -2){
	    		for(int i=blockIndex;i<=toIndex;i++) {
	    			if(rowBlocks[i - firstIndex] != null) {
	    				if(i != blockIndex) {
	    					blockIndex = (short)i;
	    					posOfBlock = (short)(rowBlocks[i - firstIndex].getFirstIndex() - 1);
	    					break;
	    				} else if(rowBlocks[i - firstIndex].getLastIndex()>=startRowIdxInLastBlock){
	    					blockIndex = (short)i;
	    					posOfBlock = (short)(Math.max(rowBlocks[i - firstIndex].getFirstIndex(), startRowIdxInLastBlock) - 1);
	    					break;
	    				}
	    			}
	    		}
	    	}	    	

	    	// No qualifying block means there is nothing to iterate.
	    	if(posOfBlock == -2) {
	    		blockIndex = -1;
	    		return;
	    	}

	    	// limit 탐색
	    	if(limitIndexOfLastCellBlock == -1) {
	    		// Scans back from toIndex for the last non-null block. In the toIndex block itself
	    		// the limit is min(last stored offset, row2's offset), taken only when its rows
	    		// begin at or before row2's offset.
	    		for(int i=toIndex;i>=blockIndex;i--) {
	    			if(rowBlocks[i - firstIndex] != null) {
	    				if(i != toIndex) {
	    					limitIndexOfLastCellBlock = (short)rowBlocks[i - firstIndex].getLastIndex();
	    					break;
	    				} else if(rowBlocks[i - firstIndex].getFirstIndex()<=lastRowIdxInLastBlock){
	    					limitIndexOfLastCellBlock = (short)Math.min(rowBlocks[i - firstIndex].getLastIndex(), lastRowIdxInLastBlock);
	    					break;
	    				}
	    			}
	    		}
	    	}
        }
        
        /**
         * Advances one offset at a time, jumping from -1 to the block's first stored offset, and
         * moves to the next non-null block at each block end or limit. It stops on the first
         * non-null row that passes the column test, so next and getRow read that row, and calling
         * hasNext again moves past it.
         */
        public boolean hasNext() {
        	if(blockIndex<firstIndex) return false;
        	while(true) {
        		final CVRowBlock rowBlock = rowBlocks[blockIndex - firstIndex];
	    		if(rowBlock == null) {
	    			if(!searchNextBlock((short)(blockIndex+1))) return false;
	    		} else {
		    		short limit = (blockIndex == toIndex) ? limitIndexOfLastCellBlock : (short)rowBlock.getLastIndex();
		    		// A -1 limit in the last block means there is no row left to visit there.
		    		if(limit == -1 && blockIndex == toIndex) return false;
		    		if(posOfBlock == limit) {
		    			if(!searchNextBlock((short)(blockIndex+1))) return false;
		    		} else {
		    			if(posOfBlock == -1) posOfBlock = (short)rowBlocks[blockIndex - firstIndex].getFirstIndex();
		    			else posOfBlock++;
		    			final CVRow row = rowBlocks[blockIndex - firstIndex].get(posOfBlock);
		    			if(row != null && (col2 == -1 || row.intersects(col1, col2))) return true;
		    		}
	    		}
    		}
        }
        
        /**
         * Does not advance; it returns the row that hasNext stopped on.
         */
        public CVRow next() {
        	return rowBlocks[blockIndex - firstIndex].get(posOfBlock);
        }
        
        public int getRow() {
        	// Converts back to a sheet row, e.g. block 2 with offset 44 gives 300.
        	return getRowBlockStart(blockIndex) + posOfBlock;
        }
	}
	
	/**
	 * 지정한 Row 범위의 cell 을 역순으로 순회하기 위한 객체입니다.
	 */
	public class ReverseRowSelector {
	}

	/**
	 * 지정한 Row 범위의 cell 을 순회하기 위한 객체입니다. 비어있는 셀도 반환할 수 있습니다.
	 */
	public class CellSelector {
		
		/**
		 * Row and column of the current coordinate in empty mode (type bit 1); the column starts
		 * at col1-1 so the first step lands on col1.
		 */
		private int emptyRowPos;
		private int emptyColPos;
        private short blockIndex = -1;
        private int row2;
        private short posOfBlock = -1;
        /**
         * Iterates the cells of one row in non-empty mode; it is created once and reinitialised
         * for each later row.
         */
        private CVRowCellSelector rowCellSelector = null;
        /**
         * Bit 1 selects empty mode, which walks coordinates instead of stored cells; bit 2 also
         * accepts blank cells in that mode. The whole byte is passed on to CVRowCellSelector.
         */
        private byte type;
        private short col1,col2;
        private short toIndex;
        private short limitIndexOfLastRowBlock;
        /**
         * When set, hidden rows are skipped in non-empty mode.
         */
        private boolean ignoreHidden;
        
        /**
         * 부분이 대상이 되는 CellSelector
         * @param type
         * @param row1
         * @param col1
         * @param row2
         * @param col2
         */
        protected CellSelector(final byte type, final int row1, final short col1, final int row2, final short col2){
        	init(type, row1, col1, row2, col2);
        }

        /**
         * Walks coordinates row by row across col1..col2. If init kept a block in the range, only
         * cells that are empty, or blank when bit 2 is set, are reported; otherwise every
         * coordinate is reported without reading any cell. For rows 0..1 and cols 0..1 the order
         * is (0,0), (0,1), (1,0), (1,1).
         */
        private boolean hasNextEmpty() {
        	if(blockIndex != -1) {
        		while(emptyRowPos <= row2) {
		        	while(emptyColPos <= col2) {
		        		emptyColPos++;
		        		if(emptyColPos > col2) {
		        			if(emptyRowPos < row2) {
		        				// Set to col1-1 because the loop's next increment lands on col1.
		        				emptyColPos = col1-1;
		        				emptyRowPos++;
		        			} else return false;
		        		} else {
		        			ICell cell = get(emptyRowPos, emptyColPos);
	        				if(cell.isEmptyCell()) return true;
	        				else if((type & 2) == 2 && cell.isBlankCell()) return true;
		        		}
		        	}
        		}
        		return false;
        	} else {
        		emptyColPos++;
		    	if(emptyColPos > col2) {
		    		if(emptyRowPos < row2) {
		    			emptyColPos = col1;
		    			emptyRowPos++;
		    		} else return false;
		    	}
        		return true;
        	}
        }
        
        private boolean searchNextBlock(short nextIndex) {
        	if(nextIndex > getLastIndex()) return false;
        	for(short i=nextIndex;i<=toIndex;i++) {
        		if(rowBlocks[i - firstIndex] != null) {
        			blockIndex = i;
        			posOfBlock = -1;
        			return true;
        		}
        	}
        	return false;
        }
        
        protected void init(final byte type, final int row1, final short col1, final int row2, final short col2) {
        	// init
        	posOfBlock = -2;
        	limitIndexOfLastRowBlock = -1;
        	this.type = type;
        	
        	this.col1 = col1;
        	this.col2 = col2;
        	this.row2 = row2;
        	
        	short lastIndex = getLastIndex(); 
        	// Empty mode keeps only the coordinate start and the block found by the range checks,
        	// and it returns before the clamping and block search below.
        	final boolean isEmptyMode = (type & 1) == 1;
        	
        	// 시작점 구하기
        	if(isEmptyMode) {
        		emptyRowPos = row1;
        		emptyColPos = col1-1;
        	}
        	
        	if(lastIndex == -1) {
        		blockIndex = -1;
        		return;
        	}
        	
	    	// 범위 탐색
        	blockIndex = getRowBlockIndex(row1);
        	toIndex = getRowBlockIndex(row2);
        	
	    	if(rowBlocks == null || toIndex < firstIndex || blockIndex > lastIndex) {
	    		if(isEmptyMode) {
	    			emptyRowPos = row1;
	            	emptyColPos = col1-1;
	    		}
	    		blockIndex = -1;
	    		return;
	    	} 
        	
        	final int startRowIdxInLastBlock    = row1 - getRowBlockStart(blockIndex);
        	final int lastRowIdxInLastBlock     = row2 - getRowBlockStart(toIndex);
        	
	    	if(blockIndex == lastIndex && getRowBlock(lastIndex).getFirstIndex()>lastRowIdxInLastBlock) {
	    		if(isEmptyMode) {
	    			emptyRowPos = row1;
	            	emptyColPos = col1-1;
	    		}
	    		blockIndex = -1;	// if toIndex over last block
	    		return;
	    	}
	    	
	    	if(toIndex == firstIndex && getRowBlock(firstIndex).getLastIndex()<startRowIdxInLastBlock){
	    		blockIndex = -1;	// if fromIndex under first block
	    		return;
	    	}
	    	
        	// Returning here keeps blockIndex from the range checks, so hasNextEmpty inspects
        	// cells instead of reporting every coordinate.
        	if(isEmptyMode) return;
        	
	        // 실제 위치 탐색
	    	if(toIndex > lastIndex) {
				// Clamps the end to the last block and uses that block's last stored offset as the
				// limit.
				toIndex = lastIndex;
				limitIndexOfLastRowBlock = (short)rowBlocks[lastIndex - firstIndex].getLastIndex();
	    	}
	    	
	    	if(blockIndex<firstIndex) {
	    		blockIndex = firstIndex;
	    		posOfBlock = (short)(rowBlocks[firstIndex - firstIndex].getFirstIndex() - 1);
	    	} else {
	    		if(posOfBlock == -2){
		    		for(int i=blockIndex;i<=toIndex;i++) {
		    			if(rowBlocks[i - firstIndex] != null) {
		    				if(i != blockIndex) {
		    					blockIndex = (short)i;
		    					posOfBlock = (short)(rowBlocks[i - firstIndex].getFirstIndex() - 1);
		    					break;
		    				} else if(rowBlocks[i - firstIndex].getLastIndex()>=startRowIdxInLastBlock){
		    					blockIndex = (short)i;
		    					posOfBlock = (short)(Math.max(rowBlocks[i - firstIndex].getFirstIndex(), startRowIdxInLastBlock) - 1);
		    					break;
		    				}
		    			}
		    		}
	    		}

		    	if(posOfBlock == -2) {
		    		blockIndex = -1;
		    		return;
		    	}
	    	}
	    	
	    	// limit 탐색
	    	if(limitIndexOfLastRowBlock == -1) {
	    		// This scan also moves toIndex back to the last non-null block, so the limit
	    		// applies to the block where iteration actually ends.
	    		for(int i=toIndex;i>=blockIndex;i--) {
	    			if(rowBlocks[i - firstIndex] != null) {
	    				if(i != toIndex) {
	    					toIndex = (short)i;
	    					limitIndexOfLastRowBlock = (short)rowBlocks[i - firstIndex].getLastIndex();
	    					break;
	    				} else if(rowBlocks[i - firstIndex].getFirstIndex()<=lastRowIdxInLastBlock){
	    					toIndex = (short)i;
	    					limitIndexOfLastRowBlock = (short)Math.min(rowBlocks[i - firstIndex].getLastIndex(), lastRowIdxInLastBlock);
	    					break;
	    				}
	    			}
	    		}
	    	}
        }
        
        /**
         * In non-empty mode it first drains the cells left in the current row, then advances row
         * by row, skipping null rows and, if requested, hidden ones. It stops at the first row
         * whose cell selector still has a cell.
         */
        public boolean hasNext() {
        	boolean hasNext = false;
        	
        	if((type & 1) == 1) hasNext = hasNextEmpty();
        	else {
	        	if(rowCellSelector != null && rowCellSelector.hasNext()) return true;
	        	if(blockIndex<firstIndex) return false;
	        	while(true) {
	        		final CVRowBlock rowBlock = rowBlocks[blockIndex - firstIndex];
	        		if(rowBlock == null) {
	        			if(!searchNextBlock((short)(blockIndex+1))) return false;
	        		} else {
	        			final short limit = (blockIndex == toIndex)
	        			                  ? limitIndexOfLastRowBlock
	        			                  : (short)rowBlock.getLastIndex();
	        			
	        			// A -1 limit marks a block with no stored offsets: it ends iteration when
	        			// it is the last block and is skipped otherwise.
	        			if(limit == -1) {
	        				if(blockIndex == toIndex) return false;
	        				// 비어있는 블록은 건너뛴다
	        				if(!searchNextBlock((short)(blockIndex+1))) return false;
	        				continue;
	        			}

	        			if(posOfBlock == limit) {
	        				if(!searchNextBlock((short)(blockIndex+1))) return false;
	        			} else {
	        				if(posOfBlock < 0) posOfBlock = (short)rowBlocks[blockIndex - firstIndex].getFirstIndex();
		        			else posOfBlock++;
		        			final CVRow row = rowBlocks[blockIndex - firstIndex].get(posOfBlock);
		        			if(row != null && (!ignoreHidden ||!row.isHidden())) {
                                if(rowCellSelector != null) rowCellSelector.init(row, type, col1, col2);
                                else rowCellSelector = new CVRowCellSelector(row, type, col1, col2);
                                if(rowCellSelector.hasNext()) return true;
		        			}
	        			}
	        		}
	        	}
        	}
        	return hasNext;
        }
        
        public ICell next() {
        	// Empty mode reads the cell at the current coordinate, which is CVRow.EMPTY_CELL when
        	// that row is absent.
        	return ((type & 1) == 1)?get(emptyRowPos, emptyColPos):rowCellSelector.next();
        }
        
        public short getCol() {
        	return ((type & 1) == 1)?(short)emptyColPos:rowCellSelector.getCol();
        }
        
        public int getRow() {
        	// Empty mode reports the coordinate row; otherwise the row is the block start plus the
        	// offset.
        	return ((type & 1) == 1)?emptyRowPos:getRowBlockStart(blockIndex) + posOfBlock;
        }

        /**
         * Affects only later hasNext calls, and only in non-empty mode.
         */
        public void setIgnoreHidden(boolean flag) {
            ignoreHidden = flag;
        }
	}
	
}
