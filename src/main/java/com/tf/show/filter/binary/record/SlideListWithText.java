/*
 * Groups the flat children of a slide list record into slides and their text blocks. setChildren
 * first splits the child array at each SlidePersistAtom (type 1011) into one temporary container
 * per slide. Each container holds the records after that atom. createSlideText then splits each
 * container at each TextHeaderAtom (type 3999) into text groups. The result lands in _slideList,
 * which getSlide and getSlideCount read; records before the first 1011 are never grouped.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.seltatec.io.DocumentSession;

import java.util.ArrayList;
import java.util.List;

/**
 * This class describe the SlideList record<br>
 * This record lists the SlidePersistAtoms and slide texts in this presentation.<br>
 */
public class SlideListWithText extends MContainer implements PPTConstant {


	/** SlideList　*/
	private List<List<MContainer>> _slideList;
	
	/** DocumentSession */
	private DocumentSession session;

	/** 
	 * Constructor.
	 * @param headerparam 
	 */
	public SlideListWithText(MHeader headerparam, DocumentSession session) {
		super(headerparam);
		this.session = session;
		// Stays empty until setChildren runs; setChildren appends to it rather than replacing it.
		_slideList = new ArrayList<List<MContainer>>();
	}
	
	/** create slide list.
	 * 
	 * @param container
	 * @return containers, one per text header and the records following it
	 */
	private List<MContainer> createSlideText(MContainer container) {
		List<MContainer> slideList;
		MRecord[] children;
		int[] slideEndIdxs;
		MContainer container1;
		int slideCount;
		int iSlide;
		int iStart;
		int iEnd;
		int nChild;
		int idx;
		int idx1;

		slideList = new ArrayList<MContainer>();
		children = container.getChildren();
		slideCount = 0;
		// slideCount counts the 3999 records, which equals the number of groups produced.
		for (int j = 0, len1 = container.getChildCount(); j < len1; j++) {
			if (children[j].getRecordType() == 3999) {
				slideCount++;
			}
		}
		nChild = container.getChildCount();
		if (nChild == 0) {
			return slideList;
		}
		slideEndIdxs = new int[nChild];

		// idx1 ends one position before the first 3999 record, so the later pre-increment lands on
		// each header in turn; records ahead of the first header never enter a group.
		idx = -1;
		idx1 = -1;
		for (int k = 0, len2 = container.getChildCount(); k < len2; k++) {
			if (children[k].getRecordType() == 3999) {
				if (idx < 0) {
					idx1 = k - 1;
				}
				// slideEndIdxs[g] ends up as the count of records after header g up to the next
				// header, not an end index.
				slideEndIdxs[++idx] = 0;
			} else if (idx >= 0) {
				slideEndIdxs[idx]++;
			}
		}
		
		// Example: children [H, S, H] with H = 3999 give counts [1, 0] and idx1 = -1, producing
		// groups [H, S] and [H].
		for (iSlide = 0; iSlide < slideCount; iSlide++) {
			idx1 += 1;
			container1 = new MContainer(new MHeader());
			container1.addChildren(children[idx1]);
			iStart = slideEndIdxs[iSlide];
			iEnd = iStart;
			for (int i2 = 0; i2 < iEnd; i2++) {
				idx1 += 1;
				container1.addChildren(children[idx1]);
			}
			slideList.add(container1);
		}
		return slideList;
	}

	/** 
	 * Clones SlideListWithText.
	 * @return Object SlideListWithText
	 */
	public Object clone() {
		SlideListWithText a;
		MRecord m;
		// Only persist atoms, text headers and StyleTextPropAtoms are copied; children of any
		// other type are left out of the clone before it regroups itself.
		a = (SlideListWithText) FilterUtilities.createRecord(4080, session);
		for (int i = 0; i < getChildCount(); i++) {
			m = m_children[i];
			switch (m.getRecordType()) {
				case 1011 :
					a.addChildren((SlidePersistAtom) ((SlidePersistAtom) m_children[i]).clone());
					break;
				case 3999 :
					a.addChildren((TextHeaderAtom) ((TextHeaderAtom) m_children[i]).clone());
					break;
				case 4001 :
					a.addChildren((StyleTextPropAtom) ((StyleTextPropAtom) m_children[i]).clone());
					break;
			}
		}
		a.setChildren();
		return a;
	}

	/**
	 * Gets SlidePersistAtom
	 * @param idx index
	 * @return the idx-th SlidePersistAtom, or null
	 */
	public SlidePersistAtom getPersistAtom(int idx) {
		int i;
		SlidePersistAtom a;

		a = null;
		i = 0;
		for (int j = 0, len1 = getChildCount(); j < len1; j++) {
			if (m_children[j].getRecordType() == 1011) {
				// idx counts only 1011 children, from zero; a negative or too large idx leaves a
				// as null.
				if (i++ == idx) {
					a = (SlidePersistAtom) m_children[j];
					break;
				}
			}
		}
		return a;
	}

	/** 
	 * Gets slide by index.
	 * @param idx index.
	 * @return List MContainer list.
	 */
	public List<MContainer> getSlide(int idx) {
		// ArrayList.get throws IndexOutOfBoundsException when idx is outside 0 to getSlideCount()
		// - 1.
		return _slideList.get(idx);
	}

	/** 
	 * Returns the number of slides in this SlideListWithText.
	 * @return slide count.
	 */
	public int getSlideCount() {
		return _slideList.size();
	}

	/**
	 * Sets attribute.
	 */
	public void setChildren() {
		int amount;
		int nPersist;
		int nSlide;
		List<MContainer> slideList;
		List<MContainer> containerList;
		MContainer container2;
		int[] ids;
		int k;
		int j;

		amount = 0;
		for (int i = 0, len1 = getChildCount(); i < len1; i++) {
			if (m_children[i].getRecordType() == 1011) {
				amount++;
			}
		}

		nPersist = amount;
		ids = new int[nPersist];
		k = -1;
		j = -1;
		// ids[k] becomes the number of records between persist atom k and the next one; j is left
		// one before the first persist atom.
		for (int i = 0, len1 = getChildCount(); i < len1; i++) {
			if (m_children[i].getRecordType() == 1011) {
				if (k < 0) {
					j = i - 1;
				}
				k++;
				ids[k] = 0;
			} else if (k >= 0) {
				ids[k]++;
			}
		}

		containerList = new ArrayList<MContainer>();
		nSlide = nPersist;
		for (int i = 0; i < nSlide; i++) {
			// This step skips over the persist atom itself, so each container holds only the
			// records that follow it.
			j++;
			container2 = new MContainer(new MHeader());
			amount = ids[i];
			for (k = 0; k < amount; k++) {
				j++;
				container2.addChildren(m_children[j]);
			}
			containerList.add(container2);
		}

		// Example: children [P, H, S, H, P, H] with P = 1011 give containers [H, S, H] and [H],
		// then _slideList = [[[H, S], [H]], [[H]]].
		for (int i = 0, len1 = containerList.size(); i < len1; i++) {
			container2 = containerList.get(i);
			slideList = createSlideText(container2);
			_slideList.add(slideList);
		}
	}
}
