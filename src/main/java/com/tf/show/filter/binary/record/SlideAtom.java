package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.DocumentSession;

/**
 * This atom record specifies a slide.<br>
 *	
 *	====================================
 * * * * * * * * * * * * * * *<br>
 * struct SlideAtom<br>
 * {<br>	
 * 	RecordHeader rh;<br>
 * 	SSlideLayoutAtom layout;<br>
 * 	uint4 masterIdRef;<br>
 * 	uint4 notesIdRef;<br>
 * 	BitField1 flags;<br>
 * }<br>
 * <br>
 * struct BitField1<br>
 * {<br>
 * 	unsigned masterObjects : 1;<br>
 * 	unsigned masterScheme : 1;<br>
 * 	unsigned masterBackground : 1;<br>
 * };<br>
 * <br>
 * * * * * * * * * * * * * * *<br>
 */
public class SlideAtom extends MAtom {

	public int Geom;
	/**
	 * There are always 8 entries unless the array is replaced.
	 */
	public short[] PlaceHolderId = new short[8]; // placeholder Id

	/** master id number */
	public int masterId;
	public int notesId;

	/**
	 * flag bits<br>
	 * bit0 - masterobject<br>
	 * bit1 - masterscheme<br>
	 * bit2 - masterbackground<br>
	 */
	public int Flags;

	/** DocumentSession */
	private DocumentSession session;
	
	/**
	 * Constructor
	 * 
	 * @param headerparam
	 */
	public SlideAtom(MHeader headerparam, DocumentSession session) {
		super(headerparam);
		this.session = session;
		// Forces the header instance to 2 for every SlideAtom.
		getHeader().setVerInstance(2);
	}

	/**
	 * 현재 SlideAtom 객체와 동일한 새로운 SlideAtom 객체를 생성한다.
	 */
	public Object clone() {
		SlideAtom a;
		
		// With no header, a new type 1007 record is created through the session instead of cloning
		// a header.
		if(getHeader() != null){
			a= new SlideAtom((MHeader) getHeader().clone(), session);
		} else {
			a =  (SlideAtom) FilterUtilities.createRecord(1007, session);
		}
		
		a.Geom = this.Geom;
		
		// Copies exactly 8 entries, so PlaceHolderId must hold at least 8.
		a.PlaceHolderId = new short[8];
		for(int i=0;i<8;i++) {
			a.PlaceHolderId[i] = this.PlaceHolderId[i];
		}
		
		a.masterId = this.masterId;
		a.notesId = this.notesId;
		a.Flags = this.Flags;

		return a;
	}

	/**
	 * @return the follow master value
	 */
	public int getFollowMaster() {
		// Returns all of Flags. Bit 0x01 is master objects, 0x02 master scheme and 0x04 master
		// background, so 0x07 follows all three.
		return this.Flags;
	}

	/**
	 * @param flags the follow master value
	 */
	public void setFollowMaster(int flags) {
		this.Flags = flags;
	}

	/**
	 * whether slide follows background of master.
	 * 
	 * @param val
	 *            boolean set true if atom follows background of master.
	 */
	public void setMasterBackground(boolean val) {

		if (val) {
			this.Flags |= 0x0004;
		} else {
			// OR then subtract clears only bit 0x04. For example, Flags 0x07 becomes 0x03.
			Flags = Flags | 0x0004;
			Flags -= 0x0004;
		}
	}

	/**
	 * whether slide follows object of master.
	 * 
	 * @param val
	 *            boolean set true if atom follows object of master.
	 */
	public void setMasterObject(boolean val) {

		if (val) {
			this.Flags |= 0x0001;
		} else {
			// Clears only bit 0x01. For example, Flags 0x07 becomes 0x06.
			Flags = Flags | 0x0001;
			Flags -= 0x0001;
		}
	}

	/**
	 * whether slide follows scheme of master.
	 * 
	 * @param val
	 *            boolean set true if atom follows scheme of master.
	 */
	public void setMasterScheme(boolean val) {

		if (val) {
			this.Flags |= 0x0002;
		} else {
			// Clears only bit 0x02. For example, Flags 0x07 becomes 0x05.
			Flags = Flags | 0x0002;
			Flags -= 0x0002;
		}
	}

	/**
	 * whether slide follows background of master.
	 * 
	 * @return boolean set true if atom follows background of master.
	 */
	public boolean useMasterBackground() {
		return ((this.Flags & 0x0004) != 0);
	}

	/**
	 * whether slide follows object of master.
	 * 
	 * @return boolean set true if atom follows object of master.
	 */
	public boolean useMasterObject() {
		return ((this.Flags & 0x0001) != 0);
	}

	/**
	 * whether slide follows scheme of master.
	 * 
	 * @return boolean set true if atom follows scheme of master.
	 */
	public boolean useMasterScheme() {
		return ((this.Flags & 0x0002) != 0);
	}
}
