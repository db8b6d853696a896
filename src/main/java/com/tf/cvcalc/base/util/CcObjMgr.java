/*
 * Keeps CcObj entries in an array whose first m_nObjCount slots are in use. Removal only nulls a
 * slot, so holes may lie inside that prefix. add always appends after the prefix and grows the
 * array when it is full. getIndexOf first reuses an equal entry, then fills the first hole, and
 * appends only when neither exists.
 */
package com.tf.cvcalc.base.util;

/**
 * Growable array of CcObj; removed entries leave null slots that are reused.
 */
public class CcObjMgr extends CcObj {
	
    protected CcObj[] ccObjs = null;
    protected int m_nObjCount = 0;

	public CcObjMgr(){
		setValue(new CcObj[8], 0);
	}
	
	public CcObjMgr(CcObj[] objs, int nObjCount){
		setValue(objs, nObjCount);
	}
	
	/**
	 * The new length is the old length plus delta, which is negative when shrinking; only the used
	 * prefix is copied.
	 */
	private void changeObjSpace(int deltaObj){
		CcObj[] newObjs = new CcObj[ccObjs.length + deltaObj];
		int[] spare = new int[ccObjs.length + deltaObj];
		System.arraycopy(ccObjs, 0, newObjs, 0, m_nObjCount);
		ccObjs = newObjs;
	}

    private void shrink() {
        while ((m_nObjCount > 0) && (ccObjs[m_nObjCount - 1] == null)) {
            m_nObjCount--;
        }
        // More than 16 spare slots cuts capacity to the count plus 8, so length 32 with count 10
        // becomes 18.
        if (ccObjs.length - m_nObjCount > 16) {
            changeObjSpace(m_nObjCount + 8 - ccObjs.length);
        }
    }

	public final int add(CcObj obj) {
		if (m_nObjCount == ccObjs.length) {
			// Grows by half the length, at least 8 and at most 65536, so length 8 becomes 16, then
			// 24, then 36.
			changeObjSpace(Math.min(Math.max(8, ccObjs.length / 2), 256 * 256));
		}
        addAt(m_nObjCount, obj);
		m_nObjCount++;
		
		return m_nObjCount - 1;
	}

	protected void addAt(int idx, CcObj obj) {
        ccObjs[idx] = obj; 
	}

	public Object clone() {
		// The copy is sized exactly to the count, and each entry is cloned with nulls kept in
		// place.
		CcObj[] newObjs = new CcObj[m_nObjCount];
		for (int i = 0; i < m_nObjCount; i++) {
			newObjs[i] = ccObjs[i] == null ? null : (CcObj)ccObjs[i].clone();
		}
		return new CcObjMgr(newObjs, m_nObjCount);
	}

	public int findIndexOf(CcObj obj){
		for (int i = 0; i < m_nObjCount; i++) {
			if ((ccObjs[i] != null) && obj.equals(ccObjs[i])) {
				return i;
			}
		}
		return -1;
	}

	public CcObj get(int idx){
		return ccObjs[idx];
	}

	public final int getCount(){
        return m_nObjCount;
    }

	public int getIndexOf(CcObj obj){
		int emptyPos = -1;
		for(int i = 0; i < m_nObjCount; i++){
			if(ccObjs[i] == null){
				if (emptyPos == -1) {
					emptyPos = i;
				}
			} else {
				if(obj.equals(ccObjs[i])){
					return i;
				}
			}
		}
		if (emptyPos == -1){
			return add(obj);
		} else {
			// A filled hole lies inside the counted prefix, so the count is unchanged.
			addAt(emptyPos, obj);
			return emptyPos;
		}
	}

    public CcObj[] getObjs() {
        return ccObjs;
    }

    public final void remove(int idx) {
        ccObjs[idx] = null;
        if (idx == m_nObjCount - 1) {
            shrink();
        }
    }

	public void set(int idx, CcObj obj){
		ccObjs[idx] = obj;
	}

    public void setCount(int count) {
        // Drops all entries and counts every new null slot as in use.
        ccObjs = new CcObj[count];
        m_nObjCount = count;
    }

    /**
     * Adopts the given array itself, so nObjCount must not exceed its length.
     */
    public final void setValue(CcObj[] ccObjs, int nObjCount) {
        this.ccObjs = ccObjs;
        this.m_nObjCount = nObjCount;
    }
}
