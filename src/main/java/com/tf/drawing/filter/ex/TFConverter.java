package com.tf.drawing.filter.ex;

import com.tf.common.imageutil.TFPictureBoard;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.SplitMenuColors;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;

/**
 * Converts a document's drawing group and its drawings into Office Drawing record trees: the
 * DggContainer (Dgg, blip store, default properties, split menu colors) and one DgContainer
 * (Dg, the shape tree, the connector rules) per drawing. The shapes themselves go through the
 * {@link ShapeConverter}.
 */
public class TFConverter {

	protected ShapeConverter _converter;

	public TFConverter(ShapeConverter converter) {
		_converter = converter;
	}

	public ShapeConverter getConverter() {
		return _converter;
	}

	/**
	 * @return the DggContainer of the document
	 */
	public MContainer createDrawingGroup(IDrawingGroupContainer doc) {
		MContainer dgg = (MContainer) DFUtil.createRecord(61440, _converter.getDocumentSession());
		dgg.addChildren(createDgg(doc));
		MContainer bstore = createBlipStore(doc);
		if (bstore != null)
			dgg.addChildren(bstore);
		MsofbtOPT opt = createDefaultOPT(doc);
		if (opt != null)
			dgg.addChildren(opt);
		MsofbtSplitMenuColors smc = createSplitMenuColors(doc);
		if (smc != null)
			dgg.addChildren(smc);
		DFUtil.recordLength(dgg);
		return dgg;
	}

	/** @return the drawing group record: the id clusters of the drawings */
	protected MsofbtDgg createDgg(IDrawingGroupContainer doc) {
		MsofbtDgg dgg = (MsofbtDgg) DFUtil.createRecord(61446, _converter.getDocumentSession());
		int[] numbers = _converter.getNumbersOfShapeID(doc);
		int clusters = _converter.getNumberOfIdClusters(doc);
		MsofbtDgg.FIDCL[] fidcl = new MsofbtDgg.FIDCL[Math.max(clusters - 1, 0)];
		int drawing = 0;
		for (int i = 0; i < numbers.length && drawing < fidcl.length; i++) {
			if (numbers[i] == 0)
				continue;
			fidcl[drawing] = new MsofbtDgg.FIDCL(drawing + 1, numbers[i]);
			drawing++;
		}
		for (; drawing < fidcl.length; drawing++)
			fidcl[drawing] = new MsofbtDgg.FIDCL(drawing + 1, 0);
		dgg.fidcl = fidcl;
		dgg.spidMax = _converter.getMaxShapeID(doc);
		dgg.cidcl = clusters;
		dgg.cspSaved = _converter.getShapeCount(doc);
		dgg.cdgSaved = _converter.getDrawingContainerCount(doc);
		dgg.setLength(16 + 8L * fidcl.length);
		return dgg;
	}

	/**
	 * @return the BStoreContainer of the document's pictures, or null when it has none
	 */
	protected MContainer createBlipStore(IDrawingGroupContainer doc) {
		IBlipStore store = doc.getBlipStore();
		if (store == null || store.size() == 0)
			return null;
		MContainer bstore = (MContainer) DFUtil.createRecord(61441, _converter.getDocumentSession());
		int count = 0;
		// the store numbers its pictures from 1, the index the picture shapes keep
		for (int i = 1; i <= store.size(); i++) {
			TFPictureBoard picture = store.getImage(i);
			if (picture == null || picture.getBinary() == null) {
				addEmptyBSE(bstore);
				count++;
				continue;
			}
			MsofbtBlip blip = _converter.createBlip(picture.getImageType(), picture.getBinary());
			MsofbtBSE bse = _converter.createBSE(picture.getBinary(), picture.getImageType(),
					blip.getBlipDataSize() + 8);
			bse.cRef = store.getReferenceCount(i);
			if (_converter.getMode() == 1) {
				bse.setBlipData(blip);
				bse.setLength(36 + 8L + blip.getBlipDataSize());
			}
			bstore.addChildren(bse);
			count++;
		}
		bstore.getHeader().setInstance(count);
		return bstore;
	}

	/**
	 * Adds an empty entry in the place of a removed picture, so the following pictures keep their
	 * indices.
	 */
	protected void addEmptyBSE(MContainer bstore) {
		MsofbtBSE empty = (MsofbtBSE) DFUtil.createRecord(61447, _converter.getDocumentSession());
		empty.setLength(36);
		bstore.addChildren(empty);
	}

	public MsofbtOPT createDefaultOPT(IDrawingGroupContainer doc) {
		return _converter.createDefaultOPT(doc);
	}

	protected MsofbtSplitMenuColors createSplitMenuColors(IDrawingGroupContainer doc) {
		SplitMenuColors colors = doc.getSplitMenuColors();
		if (colors == null)
			return null;
		MsofbtSplitMenuColors smc = (MsofbtSplitMenuColors) DFUtil.createRecord(61726, _converter.getDocumentSession());
		smc.fillColor = 0x08000041L;
		smc.lineColor = 0x08000040L;
		smc.shadowColor = 0x08000002L;
		smc._3dColor = 0x100000F7L;
		return smc;
	}

	/** @return the drawing record: the shape count and the last shape id */
	protected MsofbtDg createDg(IDrawingContainer container, int containerNumber) {
		MsofbtDg dg = (MsofbtDg) DFUtil.createRecord(61448, _converter.getDocumentSession());
		dg.getHeader().setInstance(containerNumber + 1);
		dg.csp = 1 + ShapeConverter.countShapes(container.getShapeList());
		dg.spidCur = container.getLastShapeID();
		return dg;
	}

	/**
	 * @return the DgContainer of a drawing: Dg, the shape tree and the connector rules
	 */
	public MContainer createDgContainer(IDrawingContainer container, int containerNumber) {
		MContainer dgContainer = (MContainer) DFUtil.createRecord(61442, _converter.getDocumentSession());
		dgContainer.addChildren(createDg(container, containerNumber));
		dgContainer.addChildren(createShapeList(container));
		MContainer solver = createRuleContainer(container);
		if (solver != null)
			dgContainer.addChildren(solver);
		DFUtil.recordLength(dgContainer);
		return dgContainer;
	}

	/**
	 * @return the patriarch SpgrContainer: the patriarch's own SpContainer, then the shapes
	 */
	protected MContainer createShapeList(IDrawingContainer container) {
		MContainer spgr = (MContainer) DFUtil.createRecord(61443, _converter.getDocumentSession());
		MContainer patriarch = (MContainer) DFUtil.createRecord(61444, _converter.getDocumentSession());
		patriarch.addChildren(DFUtil.createRecord(61449, _converter.getDocumentSession()));
		MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(61450, _converter.getDocumentSession());
		sp.spid = firstShapeID(container);
		sp.grfPersistent = MsofbtSp.GROUP | MsofbtSp.PATRIARCH;
		patriarch.addChildren(sp);
		spgr.addChildren(patriarch);
		IShapeList list = container.getShapeList();
		for (int i = 0; i < list.size(); i++) {
			IShape shape = list.get(i);
			if (shape instanceof GroupShape)
				spgr.addChildren(_converter.createGroupShape((GroupShape) shape, container, true));
			else
				spgr.addChildren(_converter.createShape(shape));
		}
		DFUtil.recordLength(spgr);
		return spgr;
	}

	/** @return the id of the patriarch: one below the smallest shape id of the drawing */
	private static long firstShapeID(IDrawingContainer container) {
		long min = Long.MAX_VALUE;
		IShapeList list = container.getShapeList();
		for (int i = 0; i < list.size(); i++)
			min = Math.min(min, list.get(i).getShapeID());
		return min == Long.MAX_VALUE ? container.getLastShapeID() : Math.max(min - 1, 0);
	}

	/** @return the SolverContainer of the connector rules, or null when there are none */
	protected MContainer createRuleContainer(IDrawingContainer container) {
		if (container.getSolverContainer() == null)
			return null;
		Rule[] rules = container.getSolverContainer().getRules();
		if (rules == null || rules.length == 0)
			return null;
		MContainer solver = (MContainer) DFUtil.createRecord(61445, _converter.getDocumentSession());
		int count = 0;
		for (int i = 0; i < rules.length; i++) {
			if (!(rules[i] instanceof Rule.ConnectorRule))
				continue;
			Rule.ConnectorRule rule = (Rule.ConnectorRule) rules[i];
			MsofbtConnectorRule atom = (MsofbtConnectorRule) DFUtil.createRecord(61458, _converter.getDocumentSession());
			atom.ruid = rule.getRuleID();
			atom.spidA = (int) rule.getShapeIDA();
			atom.spidB = (int) rule.getShapeIDB();
			atom.spidC = (int) rule.getConnectorID();
			atom.cptiA = rule.getConnectionSiteIDA();
			atom.cptiB = rule.getConnectionSiteIDB();
			solver.addChildren(atom);
			count++;
		}
		if (count == 0)
			return null;
		solver.getHeader().setInstance(count);
		DFUtil.recordLength(solver);
		return solver;
	}
}
