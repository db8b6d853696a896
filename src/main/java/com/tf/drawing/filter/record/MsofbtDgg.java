package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The drawing group record (0xF006): the largest shape id, the id cluster count (one more than
 * the clusters stored), the saved shape and drawing counts and one FIDCL per cluster.
 */
public class MsofbtDgg extends MAtom {

	/** one id cluster: the drawing that owns it and the last id used in it */
	public static class FIDCL implements Cloneable {
		public int dgid;
		public int cspidCur;

		public FIDCL() {
		}

		public FIDCL(int dgid, int cspidCur) {
			this.dgid = dgid;
			this.cspidCur = cspidCur;
		}

		@Override
		public Object clone() {
			return new FIDCL(dgid, cspidCur);
		}
	}

	public long spidMax;
	public long cidcl;
	public long cspSaved;
	public long cdgSaved;
	public FIDCL[] fidcl = new FIDCL[0];

	public MsofbtDgg(MHeader header) {
		super(header);
	}

	@Override
	public Object clone() {
		MsofbtDgg d = (MsofbtDgg) super.clone();
		if (fidcl != null) {
			d.fidcl = new FIDCL[fidcl.length];
			for (int i = 0; i < fidcl.length; i++)
				d.fidcl[i] = (FIDCL) fidcl[i].clone();
		}
		return d;
	}
}
