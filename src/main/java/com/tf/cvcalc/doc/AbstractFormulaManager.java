/*
 * Keeps an ordered list of AbstractFormula entries and answers lookups by cell, by containment or
 * by intersection. Cell lookups scan from the last entry back, so the most recently added formula
 * covering a cell wins. Each filter builds a new manager over a fresh list that holds the same
 * formula objects, and returns null when the range argument is null. clone copies only the list,
 * so clones share their formulas with the original.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;

public class AbstractFormulaManager implements Cloneable {
    /**
     * Raw list of AbstractFormula; every read casts its elements.
     */
    private ArrayList m_array;
    
    public AbstractFormulaManager() {
        this.m_array = new ArrayList();
    }
    
    /**
     * Adopts the given list without copying it; clone and the filters use it.
     */
    private AbstractFormulaManager( ArrayList array ) {
        this.m_array = array;
    }
    
    public void add( AbstractFormula af ) {
        this.m_array.add( af );
    }
    
    public Object clone() {
        return new AbstractFormulaManager( (ArrayList) this.m_array.clone() );
    }
    
    public final boolean contains( AbstractFormula af ) {
        if( this.m_array.size() > 0 ) {
            for( int i = 0; i < this.m_array.size(); i++ ) {
                if( ( (AbstractFormula) this.m_array.get( i ) ).equals( af ) ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public final AbstractFormula getAbstractFormula( int i ) {
        return (AbstractFormula) this.m_array.get( i );
    }
    
    public final AbstractFormula getAbstractFormula( int r, int c ) {
        int n = getAbstractFormulaIndex( r, c );
        return ( n == -1 ) ? null : (AbstractFormula) this.m_array.get( n );
    }
    
    /**
     * Returns -1 when no stored range contains the cell.
     */
    public final int getAbstractFormulaIndex( int r, int c ) {
        for( int i = this.m_array.size() - 1; i > -1; i-- ) {
            if( ( (AbstractFormula) this.m_array.get( i ) ).getRange().contains( r, c ) ) {
                return i;
            }
        }
        return -1;
    }
    
    public final AbstractFormulaManager getContainedFormulaManager( CVRange range ) {
        return getContainedFormulaManager( range, null );
    }
    
    /**
     * Keeps formulas lying wholly inside range, dropping those also wholly inside rangeExclude; a
     * null rangeExclude drops none.
     */
    public final AbstractFormulaManager getContainedFormulaManager( CVRange range, CVRange rangeExclude ) {
        ArrayList array = new ArrayList();
        AbstractFormulaManager m;
        if( range == null ) {
            m = null;
        } else {
            for( int i = 0, s = this.m_array.size(); i < s; i++ ) {
                AbstractFormula af = (AbstractFormula) this.m_array.get( i );
                CVRange range2 = af.getRange();
                if( range.contains( range2 ) ) {
                    if( rangeExclude == null || !rangeExclude.contains( range2 ) ) {
                        array.add( af );
                    }
                }
            }
            m = new AbstractFormulaManager( array );
        }
        return m;
    }
    
    /**
     * Works on a copy of the list and removes each match from it, so a formula inside several refs
     * of the region is added only once. Results are grouped by ref, each group in reverse list
     * order.
     */
    public final AbstractFormulaManager getContainedFormulaManager( CVRegion range ) {
        ArrayList tempArray = (ArrayList) this.m_array.clone();
        ArrayList array = new ArrayList();
        AbstractFormulaManager m;
        if( range == null ) {
            m = null;
        } else {
            for( int i = 0, s = range.getRefCount(); i < s; i++ ) {
                CVRange rng = range.getRef( i );
                for( int j = tempArray.size() - 1; j >= 0; j-- ) {
                    AbstractFormula af = (AbstractFormula) tempArray.get( j );
                    if( rng.contains( af.getRange() ) ) {
                        array.add( af );
                        tempArray.remove( j );
                    }
                }
            }
            m = new AbstractFormulaManager( array );
        }
        return m;
    }
    
    public final AbstractFormulaManager getIntersectedFormulaManager( CVRange range ) {
        ArrayList array = new ArrayList();
        AbstractFormulaManager m;
        if( range == null ) {
            m = null;
        } else {
            for( int i = 0, s = this.m_array.size(); i < s; i++ ) {
                AbstractFormula af = (AbstractFormula) this.m_array.get( i );
                if( af.getRange().intersects( range ) ) {
                    array.add( af );
                }
            }
            m = new AbstractFormulaManager( array );
        }
        return m;
    }
    
    /**
     * Unlike the containment variant, this exclusion drops any formula that merely intersects
     * rangeExclude.
     */
    public final AbstractFormulaManager getIntersectedFormulaManager( CVRange range, CVRange rangeExclude ) {
        ArrayList array = new ArrayList();
        AbstractFormulaManager m;
        if( range == null ) {
            m = null;
        } else {
            for( int i = 0, s = this.m_array.size(); i < s; i++ ) {
                AbstractFormula af = (AbstractFormula) this.m_array.get( i );
                CVRange range2 = af.getRange();
                if( range2.intersects( range ) ) {
                    if( rangeExclude == null || !rangeExclude.intersects( range2 ) ) {
                        array.add( af );
                    }
                }
            }
            m = new AbstractFormulaManager( array );
        }
        return m;
    }
    
    /**
     * Uses the same de-duplication over a copy as the region variant, matching formulas that
     * intersect any ref of the selection.
     */
    public final AbstractFormulaManager getIntersectedFormulaManager( CVSelection range ) {
        ArrayList tempArray = (ArrayList) this.m_array.clone();
        ArrayList array = new ArrayList();
        AbstractFormulaManager m;
        if( range == null ) {
            m = null;
        } else {
            for( int i = 0, s = range.getRefCount(); i < s; i++ ) {
                CVRange rng = range.getRef( i );
                for( int j = tempArray.size() - 1; j >= 0; j-- ) {
                    AbstractFormula af = (AbstractFormula) tempArray.get( j );
                    if( af.getRange().intersects( rng ) ) {
                        array.add( af );
                        tempArray.remove( j );
                    }
                }
            }
            m = new AbstractFormulaManager( array );
        }
        return m;
    }
    
    /**
     * Checks ranges only when byte 2 of the cell's formula is 1. It then returns the last-added
     * formula whose range has this cell at its top-left, or null.
     */
    public final AbstractFormula isTopLeftFormulaCell( CVFormulaCell aC ) {
        if( aC.getFormula()[2] == 1 ) {
            for( int i = this.m_array.size() - 1; i > -1; i-- ) {
                CVRange rng = getAbstractFormula( i ).getRange();
                if( rng.isTopLeft( aC.getRowIndex(), aC.getColIndex() ) ) {
                    return getAbstractFormula( i );
                }
            }
        }
        return null;
    }
    
    public void remove( int i ) {
        this.m_array.remove( i );
    }
    
    public void remove( int r, int c ) {
        int n = getAbstractFormulaIndex( r, c );
        if( n != -1 ) {
            remove( n );
        }
    }
    
    /**
     * Matches by equal range and consumes each matched entry of a copy of afm, so one entry
     * removes at most one formula here. For example, with two formulas on range A and afm holding
     * A once, only the later one is removed, since i runs from the end. If cloning fails, afm
     * itself is consumed.
     */
    public final void remove( AbstractFormulaManager afm ) {
        if( afm != null ) {
            AbstractFormulaManager afm2;
            try {
                afm2 = (AbstractFormulaManager) afm.clone();
            } catch( Exception e ) {
                afm2 = afm;
            }
            for( int i = size() - 1; i >= 0; i-- ) {
                AbstractFormula af = getAbstractFormula( i );
                for( int j = 0, size = afm2.size(); j < size; j++ ) {
                    AbstractFormula af2 = afm2.getAbstractFormula( j );
                    if( af.getRange().equals( af2.getRange() ) ) {
                        remove( i );
                        afm2.remove( j );
                        break;
                    }
                }
            }
        }
    }
    
    public final int size() {
        return this.m_array.size();
    }
}
