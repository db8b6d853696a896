package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.formula.Classifiable;
import com.tf.cvcalc.doc.formula.PtgManager;

/**
 * CVName class is the base class for the CVCustomName class.
 *
 */
public class CVName implements Classifiable{

	protected Object result;

	/** The option flags of this name. */
    private short m_sOption;

	/** The current {@link CVBook} which has the name. */
	protected CVBook m_book;

	/** The formula bytes of this name. */
	protected byte[] m_btFormula;	

	/** The name. */
	private String m_strName;

	/** The index of the extern sheet. */
	protected int xtiIndex;

	private boolean isDirectReference;
    
    private byte classType;
    
    private boolean globalName;
    private boolean isSelfComplete;

	/**
	 * Constructor. Make a new instance of this class with given data.
	 * 
	 * @param book the current {@link CVBook} which has the name
	 * @param strName name of the name
	 * @param btFormula formula of the name
	 * @param sheetIndex index of the sheet the name belongs to
	 * @param sOption the option flags
	 * @param globalName
	 */	
	public CVName(CVBook book, String strName, byte[] btFormula, int sheetIndex, short sOption, boolean globalName) {
		// m_book must be set before setSheetIndex, which looks up the extern sheet through it.
		m_book = book;
		m_btFormula = btFormula;
		setSheetIndex(sheetIndex);
		m_sOption = sOption;
		this.globalName = globalName;
		this.isSelfComplete = true;
		this.isDirectReference = true;
		// Must follow the option assignment: setName may set the built-in bit, which assigning
		// sOption later would clear.
		setName(strName);
	}
	
	/**
     * Sets builtIn option.
     * 
     * @param builtin
     */
    private void setBuiltin(boolean builtin) {
        if (builtin) {
            m_sOption |= 0x20;
        } else {
            m_sOption &= ~0x20;
        }
    }
    
    /**
     * This will set the name.
     * If this was built-in name, it will change the name and set the built-in option.
     * 
     * @param name
     */
    private final void setName(String name) {
        // Built-in names are stored in raw form and turned back into the UI form by getName.
        if (CVNameMgr.isBuiltInName(name)) {
            setBuiltin(true);
            m_strName = CVNameMgr.getRawName(name);
        } else {
            m_strName = name;
        }
    }
    
    /**
     * @return true only when the sheet indexes are equal and the names are equal ignoring case. 
     */
    public boolean equals( Object obj ) {
        if( obj instanceof CVName ) {
        	CVName compName = ( CVName ) obj;
            // Compares the UI form of the names, ignoring case, plus the sheet index. A global
            // name always compares with index -1.
            if( compName.getSheetIndex() == this.getSheetIndex() &&
                compName.getName().equalsIgnoreCase( this.getName() ) ) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * @return a hash code built from the sheet index and the name ignoring case, consistent with equals.
     */
    public int hashCode() {
        String name = getName();
        int h = getSheetIndex();
        for (int i = 0; i < name.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }
    
	/**
	 * This will return the current {@link CVBook} which contains this name.
	 * 
	 * @return The current {@link CVBook} which contains this name
	 */		
	public final CVBook getBook() {
		return m_book;
	}
	
	/**
     * @return classType
     */
    public byte getClassType() {
        return classType;
    }
	
    /**
     * @return formula
     */
    public final byte[] getFormula() {
        // Returns the internal array itself, so edits by the caller change this name.
        return m_btFormula;
    }	    
    
	/**
	 * The name of this name.
	 * 
     * @return The name of this name
     */	
	public final String getName() {
	    if (isBuiltin()) {
	        return CVNameMgr.getUIName(m_strName);
	    } else {
	        return m_strName;
	    }
	}
	
	/**
     * The raw name of this name, without converting built-in names to their UI form.
     * 
     * @return The name of this name
     */  
    public final String getNameForExport() {
        return m_strName; 
    }   
	
    /**
     * @return The option flags of this name
     */		
	public final short getOption() {
		return m_sOption;
	}
	
    /**
     * get region
     */
    public CVRegion getRegion() {
        CVRegion region;
        if (result != null) {
            if (result instanceof CVRegion) {
                region = (CVRegion) result;
            } else if (result instanceof CVRange) {
                // A result that is both a CVRange and an IErr gives no region.
                if (result instanceof IErr) {
                    region = null;
                } else {
                    region = new CVRegion();
                    region.addRange((CVRange) result);
                }
            } else {
                region = null;
            }
        } else {
            region = null;
        }
        return (region);
    }
    
    /**
     * get result
     */
    public Object getResult() {
        return result;
    }
    
    /**
     * getSheetIndex()
     */
    public int getSheetIndex() {
        if (isGlobalName()) {
            return -1;
        }
        // setSheetIndex stores a short, so indexes above 32767 come back negative. The mask
        // restores the unsigned value, e.g. (short)40000 is -25536, and -25536 & 0xFFFF is 40000.
        int sheetIndex = xtiIndex & 0x0000FFFF;
        return m_book.getFirstSheetIndex(sheetIndex);
    }
    
	/**
	 * Whether the class type of the name is array or not.
	 * 
	 * @return Whether the class type of the name is array or not
	 */		
	public boolean isArray() {
		// Bits 0x60 of classType hold the class: 0x20 reference, 0x40 value, 0x60 array.
		return ((classType & 0x60) == 0x60);
	}

	/**
     * Builtin name is a name which is defined in the common name manager for special purpose.
     * e.g. Print_Area, Print_Titles, Criteria....
     * 
     * @return Whether this name is builtin or not
     */  
    public final boolean isBuiltin() {
        return (m_sOption & 0x20) == 0x20;
    }
	
	/**
	 * @return Whether this name is direct reference to a formula, values.
	 */	
	public boolean isDirectReference() {
		return isDirectReference;
	}

	/**
	 * whether error expression
	 * 
	 * @return error expression
	 */
	public final boolean isError() {
		// Needs a non-null formula of at least 3 bytes. The byte checked is the one setError
		// writes.
		return (m_btFormula[2] == 28);
	}
	
	/**
	 * @return globalName
	 */
    public boolean isGlobalName() {
        return globalName;
    }	
    
	/**
	 * This will indicates that cell location should be hidden or not.
	 * 
     * @return True if the cell location should be hidden
     */	
	public final boolean isHidden() {
		return (m_sOption & 1) == 1;
	}

	/**
	 * Whether the class type of the name is reference or not.
	 * 
	 * @return Whether the class type of the name is reference or not
	 */		
	public boolean isReference() {
		return ((classType & 0x60) == 0x20);
	}

	/**
	 * Whether the name is self complete or not.
	 * 
	 * @return Whether the name is self complete or not
	 */		
    public boolean isSelfComplete() {
        return isSelfComplete;
    }
    
	/**
	 * Whether the class type of the name is value or not.
	 * 
	 * @return Whether the class type of the name is value or not
	 */		
	public boolean isValue() {
		return ((classType & 0x60) == 0x40);
	}
	
    /**
     * @param classType
     */
    public void setClassType(byte classType) {
        // Only the first call, while classType is still 0, chooses the stored type. Later calls
        // change only the class bits.
        if (this.classType == 0x00) {
            if (PtgManager.isPtgName(classType)) {
                this.classType = classType;
            } else {
                this.classType = 35;
            }
        }
        
        // classType is a signed byte, so values of 96 and up give array, 64 to 95 value, and
        // anything lower, including negatives, reference.
        if((classType - 96) >= 0) toArray();
        else if((classType - 64) >= 0) toValue();
        else   toReference();
    }

	/**
	 * @param isDirectReference is direct reference
	 */
	public void setDirectReference(boolean isDirectReference) {
		this.isDirectReference = isDirectReference;
	}
	
	/**
	 * Overwrites the first 4 bytes in place, so the formula must already be at least 4 bytes long.
	 * Codes not listed are stored as 29.
	 */
	public final void setError(byte err) {
        m_btFormula[0] = 2;
        m_btFormula[1] = 0;
        m_btFormula[2] = 28;
        switch (err) {
        case 0:
            m_btFormula[3] = 0;
            break;
        case 7:
            m_btFormula[3] = 7;
            break;
        case 15:
            m_btFormula[3] = 15;
            break;
        case 23:
            m_btFormula[3] = 23;
            break;
        case 29:
            m_btFormula[3] = 29;
            break;
        case 36:
            m_btFormula[3] = 36;
            break;
        case 42:
            m_btFormula[3] = 42;
            break;
        default:
            m_btFormula[3] = 29;
            break;
        }
    }
	
	/**
	 * Sets formula. NOTE : This method dose not parse the new formula.
	 * This will only replace current formula bytes with new one.
	 * 
	 * @param newFormula new formula
	 */
	protected void setFormula(byte[] newFormula) {
		// Stores a copy, so the caller's array can be reused. Null clears the formula.
		if( newFormula != null ){
		    m_btFormula = new byte[newFormula.length];
		    System.arraycopy(newFormula, 0, m_btFormula, 0, newFormula.length);
		}else{
		    m_btFormula = null;
		}
	}
	
	/**
	 * @see #m_sOption
	 * @param option option
	 */
	public void setOption(short option) {
		m_sOption = option;
	}
	
	/**
	 * setResult
	 * @param result result
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * @param isSelfComplete is self complete
	 */
    public void setSelfComplete(boolean isSelfComplete) {
        this.isSelfComplete = isSelfComplete;
    }

    public final void setSheetIndex(int sheetIndex) {
        // The cast keeps only the low 16 bits; getSheetIndex masks them back.
        xtiIndex = (short)m_book.findExternSheetIndex(sheetIndex, sheetIndex);
    }
    
    public void toArray() {
        classType = (byte)((classType & ~0x60) | 0x60);
    }
    
    public void toReference() {
        classType = (byte)((classType & ~0x60) | 0x20);
    }
    
    /**
     * toString
     */
    public String toString() {
        return m_strName;
    }
    
    public void toValue() {
        classType = (byte)((classType & ~0x60) | 0x40);
    }
}
