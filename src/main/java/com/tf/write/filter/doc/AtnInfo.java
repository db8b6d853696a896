/*
 * Carries one annotation marker's data: position, id, type, name, index and a BKF record that
 * supplies the ibkl and column fields. Types 1 and 3 count as starts. isPairEnd matches this
 * marker, as end type 2 or 4, to a start of type 1 or 3 whose ibkl equals this marker's index. The
 * getters that read the BKF need set_bkf called first.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.BKF;

/**
 * this is atninfo content.
 */
public class AtnInfo
{
    
    //~ Instance fields --------------------------------------------------------
    
    // Data
    private int _fc = 0;
    private int _id = 0;
    private int _antType = 0;
    private String _name = null;
    private BKF _bkf = null;
    private int _index = 0;
    
    //~ Methods ----------------------------------------------------------------
    
    public boolean isStart()
    {
        return (_antType == 1 ||  _antType == 3);
    }
    
    public boolean isCommentEnd()
    {
        return (_antType == 4);
    }
    
    public boolean isComment()
    {
        return true;
    }
    
    /**
     * For example, rhs with type 3 and ibkl 5 pairs with this marker when it has type 4 and index
     * 5; the type pairs 1 with 4 and 3 with 2 never match.
     */
    public boolean isPairEnd(AtnInfo rhs)
    {
        if (((rhs._antType == 1 && _antType == 2) || (rhs._antType == 3 && _antType == 4)) && (rhs
                .get_ibkl() == _index))
        {
            return true;
        }
        
        return false;
    }
    
    public int get_antType()
    {
        return _antType;
    }
    
    public int get_col_first()
    {
        return _bkf.get_col_first();
    }
    
    public int get_col_last()
    {
        return _bkf.get_col_last();
    }
    
    public int get_fc()
    {
        return _fc;
    }
    
    public int get_ibkl()
    {
        return _bkf.get_ibkl();
    }
    
    public int get_id()
    {
        return _id;
    }
    
    public String get_name()
    {
        return _name;
    }
    
    public boolean is_fCol()
    {
        return _bkf.isCol();
    }
    
    public void set_antType(int antType)
    {
        // The type check runs only when JDebug.DEBUG is set; otherwise any value is stored as is.
        if(com.tf.write.filter.JDebug.DEBUG)
        {
            switch (antType)
            {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
                
            default:
                JDebug.ASSERT(false, "annotation type이 적절하지 않네요.", true);
            }
        }
        
        _antType = antType;
    }
    
    public void set_bkf(BKF bkf)
    {
        _bkf = bkf;
    }
    
    public void set_fc(int fc)
    {
        _fc = fc;
    }
    
    public void set_id(int id)
    {
        _id = id;
    }
    
    public void set_index(int index)
    {
        _index = index;
    }
    
    public void set_name(String name)
    {
        _name = name;
    }
    
    
}
