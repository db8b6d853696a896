package com.tf.cvcalc.base.util;

/**
 * Pool of objects addressed by short index. Slots up to m_nMaxStaticRef are static and are never
 * reused by findIndex.
 */
public class ObjMgr {

	protected Object[] m_ayObjs = null;
	protected int[] m_nayRefCounts = null;
	protected int m_nObjCount = 0;
	protected int m_nMaxStaticRef = -1;

	public ObjMgr() {
		setValue(new Object[0], new int[0], 0);
	}

	/**
	 * Add the new object to the obj mgr and return the index of added
	 * object.
	 * 
	 * @param newObj
	 *            new object.
	 * @return indx of mgr.
	 */
	public final short add(Object newObj) {
		// The base class cannot grow: changeObjSpace throws InternalError, so a subclass must
		// override it to enlarge both arrays before add fills them.
		if (m_nObjCount == m_ayObjs.length) {
			changeObjSpace(8);
		}
		addAt(m_nObjCount, newObj);
		m_nObjCount++;
		// Indices above Short.MAX_VALUE do not fit the returned short.
		return (short) (m_nObjCount - 1);
	}

	/**
	 * Add the new obj to at specific location.
	 * 
	 * @param curIndex
	 *            current index.
	 * @param newObj
	 *            new object.
	 */
	protected void addAt(int curIndex, Object newObj) {
		m_ayObjs[curIndex] = newObj;
		m_nayRefCounts[curIndex] = 1;
	}

	protected void changeObjSpace(int optSize) {
		throw new InternalError("Badly shrinked");
	}

	protected final void copyInitObjs(Object[] aySrcObj) {
		System.arraycopy(aySrcObj, 0, m_ayObjs, 0, aySrcObj.length);
	}

	/**
	 * Returns the index of object that equal to the input object.
	 * If input object is new then adds to the mgr and return the index of added obj.
	 * IF existing input obj is null, then reuse it.
	 * 
	 * @param curObj
	 *            the object that finds either index or new one.
	 * @return index number that equals to obj.
	 */
	public final short findIndex(Object curObj) {
		int emptyIndex = -1;
		
        // The whole list is scanned for an equal object before any empty slot is reused, so a
        // match always wins. curObj must not be null, and a null static slot never matches it.
        for (int i = 0; i < m_nObjCount; i = (short) (i + 1)) {
		    // 빈 항목의 경우 재사용을 위해 첫 빈 항목의 위치를 기억한다
			if (m_ayObjs[i] == null && i > m_nMaxStaticRef) {
	            if (emptyIndex == -1){
	                emptyIndex = i;
	            }
				continue;
			} else if (curObj.equals(m_ayObjs[i])) {
				return (short) i;
			}
        }

        if(emptyIndex == -1){
            return add(curObj);
        }else{
            // A reused slot gets a reference count of 1, and the object count is unchanged.
            addAt(emptyIndex, curObj);
        }
		return (short) emptyIndex;
	}

	public final Object get(int nIndex) {
		return m_ayObjs[nIndex];
	}

	public final short getCount() {
		return (short) m_nObjCount;
	}

	/**
	 * Returns the internal array, whose length may exceed getCount.
	 */
	public final Object[] getObjs() {
		return m_ayObjs;
	}

	public void set(int nIndex, Object op) {
		m_ayObjs[nIndex] = op;
		m_nayRefCounts[nIndex] = 1;
	}

	/**
	 * Drops every existing object. All new slots start null, and findIndex may refill those beyond
	 * the static range.
	 */
	public void setCount(int regFormulaCount) {
		m_ayObjs = new Object[regFormulaCount];
		m_nayRefCounts = new int[regFormulaCount];
		m_nObjCount = regFormulaCount;
	}

	protected void setValue(Object[] ayObjs, int[] nayReferenceCount,
			int nObjNum) {
		m_ayObjs = ayObjs;
		m_nayRefCounts = nayReferenceCount;
		m_nObjCount = nObjNum;
	}

	/**
	 * Set the value of this mgr with specific static ref index.
	 * @param ayObjs static object array.
	 * @param nayReferenceCount reference count array.
	 * @param nObjNum object count.
	 * @param nStaticRefIndex static ref index.
	 */
	protected void setValue(Object[] ayObjs, int[] nayReferenceCount,
			int nObjNum, int nStaticRefIndex) {
		// Both arrays are resized to exactly nStaticRefIndex+1 when their lengths differ. A source
		// longer than that makes arraycopy throw, so callers must not pass one.
		Object[] aNewObjs = ayObjs;
		int[] naNewRef = nayReferenceCount;
		if (ayObjs.length != nStaticRefIndex+1) {
			aNewObjs = new Object[nStaticRefIndex+1];
			System.arraycopy(ayObjs, 0, aNewObjs, 0, ayObjs.length);
		}
		if (nayReferenceCount.length != nStaticRefIndex+1) {
			naNewRef = new int[nStaticRefIndex+1];
			System.arraycopy(nayReferenceCount, 0, naNewRef, 0, nayReferenceCount.length);
		}
		setValue(aNewObjs, naNewRef, nObjNum);
		m_nMaxStaticRef = nStaticRefIndex;
	}
}
