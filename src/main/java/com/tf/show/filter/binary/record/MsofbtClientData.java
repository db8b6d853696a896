package com.tf.show.filter.binary.record;

import com.tf.drawing.IClientData;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.seltatec.io.DocumentSession;

/**
 * Client Data SpContainer.
 */
public class MsofbtClientData extends MContainer implements IClientData, PPTConstant {

	/** interactive animation mode */
	public boolean bAnimation = false;

	/** placeholder atom */
	OEPlaceholderAtom m_placeHolder = null;

	/** ExBullet information atom */
	MAtom m_exBulletInfoAtom = null;

	/** DocumentSession */
	private DocumentSession session;
	
	/*
	 *  (non Java-doc)
	 * Constructor.
	 * @param headerparam header
	 */
	public MsofbtClientData(MHeader headerparam) {
		// Reading constructor: session stays null here, and the cached fields stay unset until
		// setChildren runs over the loaded children.
		super(headerparam);
	}

	/**
	 * <p>Constructor of constructing new MsofbtClientData to write</p>
     * @param session DocumentSession
	 */
	public MsofbtClientData(DocumentSession session) {
		// Writing constructor: no header is passed, and the session is kept for the records that
		// setAnimation creates.
		super(null);
		this.session = session;
	}

	/** 
	 * search bullet information atom <br>
	 * @return	MAtom bullet atom information
	 */
	private MAtom searchBulletInfoAtom() {
		MAtom atom = null;
		
		// Walks the nested records 5000, then 5002, then 5003, then 4012. A missing level returns
		// null rather than failing. The casts assume the first three lookups find containers.
		MContainer prgCon = (MContainer)searchRecord(5000);
		if (prgCon == null)
			return null;
		MContainer binaryTagCon = (MContainer)prgCon.searchRecord(5002);
		if (binaryTagCon == null)
			return null;
		MContainer binaryDataCon = (MContainer)binaryTagCon.searchRecord(5003);
		if (binaryDataCon == null)
			return null;
		
		atom = (MAtom)binaryDataCon.searchRecord(4012);

		return atom;
	}

	/** 
	 * Returns the animation information.
	 * @return   AnimationInfoAtom
	 */
	public AnimationInfoAtom getAnimation() {
		MContainer c = (MContainer) searchRecord(4116);
		if (c == null)
			return null;

		return (AnimationInfoAtom) c.searchRecord(4081);
	}

	/**
	 * A method returns the Exbullet info atom.
	 *
	 * @return	atom MAtom include bullet information record.
	 */
	public MAtom getExBulletAtom() {
		// Caches the lookup. A null result is not cached, so the search repeats on each call until
		// an atom is found.
		if (m_exBulletInfoAtom == null) {
			m_exBulletInfoAtom = searchBulletInfoAtom();
		}

		return m_exBulletInfoAtom;
	}

	/**
	 * A method returns the image bullet index.
	 *
	 * @return	int image bullet index
	 */
	public int getImageBulletIndex() {

		// -1 is returned when any level of the 5000/5002/5003/4012 path is missing, or when the
		// atom data is shorter than 6 bytes.
		short index = -1;

		MContainer prgCon = (MContainer) searchRecord(5000);
		if (prgCon == null)
			return -1;
		MContainer binaryTagCon = (MContainer) prgCon.searchRecord(5002);
		if (binaryTagCon == null)
			return -1;
		MContainer binaryDataCon = (MContainer) binaryTagCon.searchRecord(5003);
		if (binaryDataCon == null)
			return -1;

		MAtom bulletAtom = (MAtom) binaryDataCon.searchRecord(4012);
		if(bulletAtom != null){
			// the image bullet index is stored at bytes 4-5 of the atom data
			int[] data = bulletAtom.m_data;
			if (data != null && data.length >= 6) {
				// The result is held in a short, so the returned index always lies in
				// -32768..32767.
				index = DFUtil.readSInt2(data[4], data[5]);
			}
		}
		
		return index;
	}

	/** 
	 * return object type.
	 * @return     int object type
	 */

	public int getObjType() {
		// -1 when setChildren found no record of type 3011.
		if (m_placeHolder != null) {
			return m_placeHolder.placeholderID;
		}
		return -1;
	} 
	
	/**
	 * is blank clip art object.
	 * @return true if blank clip art object else false.
	 */
	public boolean isBlankClipartObject() {
		// True only after setChildren has stored a placeholder atom whose id is 22.
		if ((m_placeHolder != null) && (m_placeHolder.placeholderID == 22)) {
			return true;
		}

		return false;
	}
	
	/**
	 * is clip art object.
	 * @return true if clip art object else false.
	 */
	public boolean isClipartObject() {
		if ((m_placeHolder != null) && (m_placeHolder.placeholderID == 22)) {
			return true;
		}

		return false;
	}

	/**
	 * is animation.
	 * @return returns true if client data has animation else false.
	 */
	public boolean isEffect() {
		return bAnimation;
	}

	/** 
	 * is exbullet.
	 * @return true if client data is exbullet else false.
	 */
	public boolean isExBullet() {
		// Unlike getExBulletAtom, this always searches again and overwrites the cached atom,
		// possibly with null.
		m_exBulletInfoAtom = searchBulletInfoAtom();

		return (m_exBulletInfoAtom != null);
	}
	
	/** 
	 * is image bullet.
	 * @return	boolean true if image, else false.
	 */
	public boolean isImageBullet() {
		// Follows the same record path as searchBulletInfoAtom, written out inline.
		MContainer prgCon = (MContainer) searchRecord(5000);
		if (prgCon == null) {
			return false;
		}

		MContainer binaryTagCon = (MContainer) prgCon.searchRecord(5002);
		if (binaryTagCon == null) {
			return false;
		}

		MContainer binaryDataCon = (MContainer) binaryTagCon.searchRecord(5003);
		if (binaryDataCon == null) {
			return false;
		}

		MAtom bulletAtom = (MAtom) binaryDataCon.searchRecord(4012);

		return (bulletAtom != null);
	}

	/**
	 * set animation with a new animation info atom.
	 */
	public void setAnimation() {
		// Appends a new 4116 container on every call without looking for an existing one.
		// bAnimation is not changed here.
		MContainer c = (MContainer) FilterUtilities.createRecord(4116, session);
		c.addChildren((AnimationInfoAtom) FilterUtilities.createRecord(4081, session));
		this.addChildren(c);
	}
	
	/**
	 * set animation.
	 * @param animation AnimationInfoAtom
	 */
	public void setAnimation(AnimationInfoAtom animation) {
		// Reuses an existing 4116 container if there is one. removeAll leaves it holding only the
		// given atom.
		MContainer c = (MContainer) searchRecord(4116);
		if (c == null) {
			c = (MContainer) FilterUtilities.createRecord(4116, session);
			this.addChildren(c);
		}
		c.removeAll();
		c.addChildren(animation);
	}

	/** 
	 * set children.
	 */
	public void setChildren() {
		MRecord r;
		// If several 3011 records are present, the last one wins. Any 4116 child sets bAnimation,
		// but a missing one never clears it.
		for (int i = 0; i < m_nChildren; i++) {
			r = m_children[i];

			switch (r.getRecordType()) {
				case 3011 :
					m_placeHolder = (OEPlaceholderAtom) r;

					break;

				case 4116 :
					bAnimation = true;

					break;
			}
		}

		// Refreshes the bullet cache from the current children. It may be left null.
		m_exBulletInfoAtom = searchBulletInfoAtom();
	}

	/**
	 * set effect to client data.
	 * @param effect boolean
	 */
	public void setEffect(boolean effect) {
		bAnimation = effect;
	}
}
