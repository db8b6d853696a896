/*
 * Keeps the list of CVXTI entries and bound to a CVSupBookMgr that supplies the internal
 * supporting-book index and the book for the XTI parser and unparser. When sheets are inserted,
 * deleted or moved, it rewrites each entry's first and last sheet indices in place. Lookups build
 * a probe CVXTI and search for it with the inherited getIndexOf.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObjMgr;
import com.tf.cvcalc.doc.formula.XTIParser;
import com.tf.cvcalc.doc.formula.XTIUnparser;

import java.util.ArrayList;
import java.util.List;

public class CVXTIMgr extends CcObjMgr
{
    private CVSupBookMgr supbookMgr;
    
    private XTIParser xtiParser;
    
    private XTIUnparser xtiUnparser;
    
    public CVXTIMgr(CVSupBookMgr supbookMgr)
    {
        this.supbookMgr = supbookMgr;
        this.xtiParser = new XTIParser(supbookMgr.getBook());
        this.xtiUnparser = new XTIUnparser(supbookMgr.getBook());
    }
    
    /**
     * Only indices from iTabOldPos to iTabNewPos change: iTabNewPos maps to iTabOldPos and each
     * other index goes up by one. For example, with new 3 and old 1, 1 maps to 2, 2 maps to 3 and
     * 3 maps to 1.
     */
    private int getSheetAtMoveLeft(int iTabNewPos, int iTabOldPos, int iTab)
    {
        return iTabOldPos <= iTab && iTab <= iTabNewPos ? (iTab == iTabNewPos ? iTabOldPos : iTab + 1) : iTab;
    }
    
    /**
     * Only indices from iTabNewPos to iTabOldPos change: iTabNewPos maps to iTabOldPos and each
     * other index goes down by one. For example, with new 1 and old 3, 1 maps to 3, 2 maps to 1
     * and 3 maps to 2.
     */
    private int getSheetAtMoveRight(int iTabNewPos, int iTabOldPos, int iTab)
    {
        return iTabNewPos <= iTab && iTab <= iTabOldPos ? (iTab == iTabNewPos ? iTabOldPos : iTab - 1) : iTab;
    }
        
    /**
     * Runs over every entry whatever its supporting book. For a deleted sheet 2: [2,2] becomes
     * [-1,-1], [1,2] becomes [1,1], [1,3] becomes [1,2], [3,5] becomes [2,4], and [0,1] is
     * unchanged.
     */
    public void deleteSheet(int iTab)
    {
        for (int j = 0; j < size(); j++)
        {
            CVXTI itm = (CVXTI)get(j);
            
            int iTabFirst = itm.getIndexTabFirst();
            int iTabLast = itm.getIndexTabLast();
            if (iTabLast == iTab)
            {
                if (iTabFirst == iTabLast)
                {
                    iTabFirst = iTabLast = -1;
                }
                else
                {
                    iTabLast--;
                }
            }
            else if (iTabLast > iTab)
            {
                if (iTabFirst <= iTab)
                {
                    iTabLast--;
                }
                else if (iTabFirst > iTab)
                {
                    iTabFirst--;
                    iTabLast--;
                }
            }
            
            itm.setIndexTabFirst(iTabFirst);
            itm.setIndexTabLast(iTabLast);
        }
    }
    
    /**
     * The probe goes through the CVXTI constructor, so passing 65535 as a sheet index searches for
     * -1.
     */
    public int getIndexOf(final int iSup, final int iTabFirst, final int iTabLast)
    {
        return getIndexOf(new CVXTI(iSup, iTabFirst, iTabLast));
    }
    
    public int getIndexOfInternal(final int iTab)
    {
        return getIndexOfInternal(iTab, iTab);
    }

    public int getIndexOfInternal(final int iTabFirst, final int iTabLast)
    {
        return getIndexOf(new CVXTI(supbookMgr.getInternalSupbookIndex(), iTabFirst, iTabLast));
    }

    XTIParser getXTIParser()
    {
        return xtiParser;
    }
    
    XTIUnparser getXTIUnparser()
    {
        return xtiUnparser;
    }
    
    /**
     * Only entries on the internal supporting book shift. For an inserted sheet 2, [1,3] becomes
     * [1,4] and [2,2] becomes [3,3]. A -1 slot stays -1 whenever iTab is 0 or more.
     */
    public void insertSheet(final int iTab)
    {
        for (int j = 0; j < size(); j++)
        {
            CVXTI itm = (CVXTI)get(j);
 
            if (itm.getIndexSupBook() == supbookMgr.getInternalSupbookIndex())
            {
                int iTabFirst = itm.getIndexTabFirst();
                int iTabLast = itm.getIndexTabLast();
    
                if (iTabFirst >= iTab) iTabFirst++;
                if (iTabLast >= iTab) iTabLast++;
    
                itm.setIndexTabFirst(iTabFirst);
                itm.setIndexTabLast(iTabLast);
            }
        }
    }
    
    public boolean isExternalSupbook(int iItm)
    {
        CVXTI itm = (CVXTI)get(iItm);
        return supbookMgr.getInternalSupbookIndex() != itm.getIndexSupBook();
    }
    
    /**
     * Remaps every entry and returns the list positions of the entries whose first or last index
     * changed. Single-sheet entries use one helper for both ends.
     */
    public List<Integer> moveSheet(int iTabNewPos, int iTabOldPos)
    {
        List<Integer> modifiedXTIs = new ArrayList<Integer>();
        for (int i = 0; i < size(); i++)
        {
            final CVXTI xti = (CVXTI)get(i);
            
            int iTabFirst = xti.getIndexTabFirst();
            int iTabLast = xti.getIndexTabLast();
            
            if (iTabFirst == iTabLast)
            {
                if (iTabNewPos < iTabOldPos)
                {
                    iTabFirst = iTabLast = getSheetAtMoveRight(iTabNewPos, iTabOldPos, iTabFirst);
                }
                else
                {
                    iTabFirst = iTabLast = getSheetAtMoveLeft(iTabNewPos, iTabOldPos, iTabFirst);
                }
            }
            else if (iTabNewPos < iTabOldPos)
            {
                // For a range, the first index keeps its value only when it equals iTabNewPos and
                // iTabOldPos is at least the last index. The last index is always remapped.
                if (iTabNewPos != iTabFirst || iTabOldPos < iTabLast)
                {
                    iTabFirst = getSheetAtMoveRight(iTabNewPos, iTabOldPos, iTabFirst); 
                }
                iTabLast = getSheetAtMoveRight(iTabNewPos, iTabOldPos, iTabLast); 
            }
            else
            {
                // The mirror rule: the last index keeps its value only when it equals iTabNewPos
                // and iTabOldPos is at most the first index. The first index is always remapped.
                if (iTabNewPos != iTabLast || iTabOldPos > iTabFirst)
                {
                    iTabLast = getSheetAtMoveLeft(iTabNewPos, iTabOldPos, iTabLast); 
                }
                iTabFirst = getSheetAtMoveLeft(iTabNewPos, iTabOldPos, iTabFirst); 
            }
            
            // The comparison must happen before the setters below overwrite the entry's old
            // values.
            if (iTabFirst != xti.getIndexTabFirst() || iTabLast != xti.getIndexTabLast())
            {
                modifiedXTIs.add(i);
            }
            
            xti.setIndexTabFirst(iTabFirst);
            xti.setIndexTabLast(iTabLast);
        }
        return modifiedXTIs;
    }
    
    public final int size()
    {
        return getCount();
    }
}
