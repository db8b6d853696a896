package com.tf.drawing.filter.record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MsoArray;

/**
 * The property table record (0xF00B): the header instance counts the 6-byte property entries,
 * which are followed by the complex data of the complex ones, in entry order. Complex values are
 * kept as a String (names and text), an {@link IMsoArray}, a {@link MsofbtBlip} (blips stored in
 * the table) or the raw byte[].
 */
public class MsofbtOPT extends MAtom {

	/** the property entries, the first header-instance ones in use */
	public Fopte[] opt = new Fopte[0];

	/** complex values by property id */
	public Map<Integer, Object> complexTable = new LinkedHashMap<Integer, Object>();

	protected DocumentSession session;

	public MsofbtOPT(MHeader header, DocumentSession session) {
		super(header);
		this.session = session;
	}

	public MsofbtOPT(DocumentSession session) {
		this(new MHeader(3, 0, 61451, 0), session);
	}

	/**
	 * Parses m_data into the entries and the complex values.
	 */
	public void setChildren() {
		if (m_data == null)
			return;
		int[] data = m_data;
		int count = getHeader().getInstance();
		if (count * 6 > data.length)
			count = data.length / 6;
		List<Fopte> list = new ArrayList<Fopte>(count);
		int p = 0;
		for (int i = 0; i < count; i++) {
			Fopte f = new Fopte();
			f.setFlaggedPID(DFUtil.readUInt2(data, p));
			f.op = DFUtil.readUInt4(data, p + 2);
			list.add(f);
			p += 6;
		}
		opt = list.toArray(new Fopte[list.size()]);
		complexTable.clear();
		for (int i = 0; i < opt.length; i++) {
			Fopte f = opt[i];
			if (!f.fComplex)
				continue;
			int len = (int) Math.max(0, Math.min(f.op, data.length - p));
			int[] bytes = new int[len];
			System.arraycopy(data, p, bytes, 0, len);
			p += len;
			complexTable.put(Integer.valueOf(f.PID), readComplex(f, bytes));
		}
		if (getHeader().getInstance() != opt.length)
			getHeader().setInstance(opt.length);
	}

	private Object readComplex(Fopte f, int[] bytes) {
		if (isStringProperty(f.PID)) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i + 1 < bytes.length; i += 2) {
				char c = (char) DFUtil.readUInt2(bytes, i);
				if (c == 0)
					break;
				sb.append(c);
			}
			String s = sb.toString();
			if (s.length() * 2 + 2 != bytes.length) {
				// written back with one terminator
				f.op = s.length() * 2 + 2;
				updateLength();
			}
			return s;
		}
		if (f.fBid && bytes.length >= 8 && !isArrayProperty(f.PID)) {
			MHeader h = new MHeader(DFUtil.readUInt2(bytes, 0), DFUtil.readUInt2(bytes, 2),
					DFUtil.readUInt4(bytes, 4));
			if (h.getType() >= 0xF018 && h.getType() <= 0xF117) {
				byte[] body = new byte[bytes.length - 8];
				for (int i = 0; i < body.length; i++)
					body[i] = (byte) bytes[i + 8];
				MsofbtBlip blip = h.getType() <= 0xF01C ? new MsofbtBlipMeta(h, session)
						: new MsofbtBlip(h, session);
				blip.importBlipData(RoBinary.createByteArrayBinary(body));
				return blip;
			}
		}
		if (isArrayProperty(f.PID))
			return MsoArray.createMsoArray(f.PID, bytes);
		byte[] raw = new byte[bytes.length];
		for (int i = 0; i < raw.length; i++)
			raw[i] = (byte) bytes[i];
		return raw;
	}

	protected static boolean isStringProperty(int pid) {
		switch (pid) {
		case 192:	// gtextUNICODE
		case 197:	// gtextFont
		case 261:	// pibName
		case 896:	// wzName
		case 897:	// wzDescription
		case 909:	// wzTooltip
			return true;
		default:
			return false;
		}
	}

	protected static boolean isArrayProperty(int pid) {
		switch (pid) {
		case 325:	// pVertices
		case 326:	// pSegmentInfo
		case 337:	// pConnectionSites
		case 338:	// pConnectionSitesDir
		case 341:	// pAdjustHandles
		case 342:	// pGuides
		case 343:	// pInscribe
		case 407:	// fillShadeColors
		case 462:	// lineDashStyle
		case 899:	// pWrapPolygonVertices
		case 928:	// table row properties
			return true;
		default:
			return false;
		}
	}

	/** @return the entries in use */
	public Fopte[] getAttrArray() {
		return opt;
	}

	public Fopte getFopte(int pid) {
		for (int i = 0; i < opt.length; i++) {
			if (opt[i].PID == pid)
				return opt[i];
		}
		return null;
	}

	public boolean isDefined(int pid) {
		return getFopte(pid) != null;
	}

	/**
	 * @return the value of the property (the byte length for a complex one), or -1 if the table
	 *         does not hold it
	 */
	public long getAttrValue(long pid) {
		Fopte f = getFopte((int) pid);
		return f == null ? -1 : f.op;
	}

	public void setAttrValue(int pid, long value) {
		Fopte f = getFopte(pid);
		setAttrValue(pid, value, f != null && f.fBid, f != null && f.fComplex);
	}

	/**
	 * Sets an entry, keeping the entries ordered by property id.
	 */
	public void setAttrValue(int pid, long value, boolean fBid, boolean fComplex) {
		Fopte f = getFopte(pid);
		if (f == null) {
			f = new Fopte(pid, fBid, fComplex, value);
			Fopte[] n = new Fopte[opt.length + 1];
			int i = 0;
			while (i < opt.length && opt[i].PID < pid) {
				n[i] = opt[i];
				i++;
			}
			n[i] = f;
			System.arraycopy(opt, i, n, i + 1, opt.length - i);
			opt = n;
		} else {
			f.op = value;
			f.fBid = fBid;
			f.fComplex = fComplex;
		}
		updateLength();
	}

	public void removeAttrValue(int pid) {
		for (int i = 0; i < opt.length; i++) {
			if (opt[i].PID == pid) {
				Fopte[] n = new Fopte[opt.length - 1];
				System.arraycopy(opt, 0, n, 0, i);
				System.arraycopy(opt, i + 1, n, i, opt.length - i - 1);
				opt = n;
				complexTable.remove(Integer.valueOf(pid));
				updateLength();
				return;
			}
		}
	}

	public Object getComplexValue(int pid) {
		return complexTable.get(Integer.valueOf(pid));
	}

	/**
	 * Stores a complex value; the entry itself is set with setAttrValue(pid, length, fBid, true).
	 */
	public void setComplexValue(int pid, Object value) {
		if (value == null)
			complexTable.remove(Integer.valueOf(pid));
		else
			complexTable.put(Integer.valueOf(pid), value);
		updateLength();
	}

	/** the byte count a complex value takes when written */
	public static int getComplexLength(Object value) {
		if (value instanceof IMsoArray)
			return ((IMsoArray) value).getByteLength();
		if (value instanceof String)
			return ((String) value).length() * 2 + 2;
		if (value instanceof MsofbtBlip)
			return 8 + ((MsofbtBlip) value).getBlipDataSize();
		if (value instanceof byte[])
			return ((byte[]) value).length;
		return 0;
	}

	/** sets the header instance and length from the entries and complex values */
	protected void updateLength() {
		long len = opt.length * 6L;
		for (int i = 0; i < opt.length; i++) {
			if (opt[i].fComplex) {
				Object v = getComplexValue(opt[i].PID);
				len += v != null ? getComplexLength(v) : opt[i].op;
			}
		}
		getHeader().setInstance(opt.length);
		setLength(len);
	}

	public int getAttrCount() {
		return opt.length;
	}

	@Override
	public Object clone() {
		MsofbtOPT o = (MsofbtOPT) super.clone();
		o.opt = new Fopte[opt.length];
		for (int i = 0; i < opt.length; i++)
			o.opt[i] = (Fopte) opt[i].clone();
		o.complexTable = new LinkedHashMap<Integer, Object>();
		for (Iterator<Map.Entry<Integer, Object>> it = complexTable.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Object> e = it.next();
			Object v = e.getValue();
			if (v instanceof MsoArray)
				v = ((MsoArray) v).clone();
			else if (v instanceof byte[])
				v = ((byte[]) v).clone();
			o.complexTable.put(e.getKey(), v);
		}
		return o;
	}
}
