/*
 * Turns a parsed tree of drawing records (MContainer and MRecord) into the drawing model of
 * shapes, groups, background and connector rules, passing per-record work to the RecordConverter
 * in converter. convertDgContainer handles one drawing: it dispatches the top-level children by
 * record type, builds shapes and groups through convertSpgrContainer, convertGroupShape and
 * convertSpContainer, which recurse into nested groups, then reads connector rules and finally
 * adds bare rules for connectors that still lack one. convertDggContainer handles group-wide data
 * on its own. The converter must be set before converting, as the record-level work goes through
 * it.
 */
package com.tf.drawing.filter;

import com.tf.drawing.AutoShape;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.DrawingConstant;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.PathUtils;
import com.tf.drawing.util.ShapeTypeUtils;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;

public class DFConverter implements DrawingConstant {
	
	protected RecordConverter converter;
	
	public DFConverter(RecordConverter converter) {
		super();
		setConverter(converter);
	}
	
	/**
	 * Walks the shape list recursively; each connector-type shape without a rule in the
	 * container's solver gets a new ConnectorRule carrying only its connector ID, and nested
	 * containers are checked against their own solver.
	 */
	private void checkMissedRules(IDrawingContainer container) {
		SolverContainer solver = container.getSolverContainer();
		IShapeList shapeList = container.getShapeList();
		for (int i = 0; i < shapeList.size(); ++i) {
			IShape shape = shapeList.get(i);
			if (shape instanceof IDrawingContainer) {
				checkMissedRules((IDrawingContainer)shape);
			} else {
				if (ShapeTypeUtils.isConnectorShape(shape.getShapeType())) {
					Rule.ConnectorRule cr = solver.getConnectorRuleByConnector(shape.getShapeID());
					if (cr == null) {
						// The counter is increased before getLastRuleID is read, so the new rule
						// takes the increased value.
						solver.increaseLastRuleID();
						cr = new Rule.ConnectorRule(solver.getLastRuleID());
						cr.setConnectorID(shape.getShapeID());
						solver.addRule(cr);
					}
				}
			}
		}
	}

	/**
	 * Only when the container holds both an MsofbtSp and an MsofbtOPT record is a DefaultShape
	 * built, filled from the Sp record then the OPT record, and set as background; otherwise the
	 * background is left as it was.
	 */
	private void convertBackground(MContainer dgContainer, IDrawingContainer filter) {
		MsofbtOPT optRecord = (MsofbtOPT)dgContainer.searchRecord(61451);
		MsofbtSp spRecord = (MsofbtSp)dgContainer.searchRecord(61450);
		if (optRecord != null && spRecord != null) {
			IShape shape = new DefaultShape();
			shape.setContainer(filter);
			converter.convertSp(spRecord, shape);
			converter.convertOpt(optRecord, shape);
			filter.setBackground(shape);
		}
	}

	/**
	 * The first child is the group's own shape container: its records configure the GroupShape
	 * itself, and its MsofbtSpgr record yields the group bounds gb. Children from index 1 become
	 * shapes or nested groups, each placed by convertChildBounds against gb, and are set as the
	 * group's children in order.
	 */
	private void convertGroupShape(MContainer spgrContainer, GroupShape filter) {
		MRecord[] spgrChildren = spgrContainer.getChildren();
		
		MRecord spgr = spgrChildren[0];
		MContainer firstSpContainer = (MContainer)spgr;
		MRecord[] spChildren = firstSpContainer.getChildren();
		IClientBounds gb = null;
		
		for (int i = 0; i < firstSpContainer.getChildCount(); ++i) {
			switch (spChildren[i].getRecordType()) {
			case 61455:
			case 61456:
				converter.convertAnchor((MsofbtAnchor)spChildren[i], filter);
				break;
			case 61457:
				converter.convertData(spChildren[i], filter);
				break;
			case 61451:
				converter.convertOpt((MsofbtOPT)spChildren[i], filter);
				break;
			case 61450:
				converter.convertSp((MsofbtSp)spChildren[i], filter);
				break;
			case 61449:
				// gb stays null if the first container has no record of this type, and is passed
				// on as is.
				gb = converter.createBounds((MsofbtSpgr)spChildren[i], filter);
				break;
			case 61730:
				// Records of this type are converted only when they were parsed as MsofbtExOPT.
				if (spChildren[i] instanceof MsofbtExOPT) {
					converter.convertExOpt((MsofbtExOPT)spChildren[i], filter);
				}
				break;
			default:
				break;
			}
		}
		
		// ShapeRange
		ShapeRange shapeRange = new ShapeRange();
		// Index 0 was the group's own container, so the loop starts at 1.
		for (int i = 1; i < spgrContainer.getChildCount(); ++i) {
			IShape child = null;
			if (spgrChildren[i].getRecordType() == 61444) {
				child = converter.createShapeInstance((MContainer)spgrChildren[i]);				
				child.setContainer(filter);
				convertSpContainer((MContainer)spgrChildren[i], child);											
				shapeRange.add(child);
			} else if (spgrChildren[i].getRecordType() == 61443) {
				GroupShape gs = converter.createGroupShapeInstance((MContainer)spgrChildren[i]);
				gs.setContainer(filter);
				// Nested groups recurse, so groups of any depth are converted depth-first.
				convertGroupShape((MContainer)spgrChildren[i], gs);
				shapeRange.add(gs);
				child = gs;
			}
			converter.convertChildBounds(child, gb);
			
		}
		
		filter.setChildren(shapeRange);
	}

	/**
	 * Creates one ConnectorRule per MsofbtConnectorRule child, keeping its ruid and connector ID.
	 * Because ends are resolved with findShape on filter, only shapes added by earlier children
	 * can be matched.
	 */
	private void convertSolverContainer(MContainer solverContainer, IDrawingContainer filter) {
		MRecord[] spChildren = solverContainer.getChildren();
		for (int i = 0; i < solverContainer.getChildCount(); ++i) {
			if (spChildren[i].getRecordType() == 61458) {
				SolverContainer sc = filter.getSolverContainer();
				MsofbtConnectorRule msofbtConnectorRule = (MsofbtConnectorRule) spChildren[i];
				Rule.ConnectorRule connectorRule = new Rule.ConnectorRule(msofbtConnectorRule.ruid);
				connectorRule.setConnectorID(msofbtConnectorRule.getConnectorID());
				int connectorDepth = DrawingUtil.getDepth(filter.findShape(msofbtConnectorRule.getConnectorID()));
				int startDepth = DrawingUtil.getDepth(filter.findShape(msofbtConnectorRule.getStartObjectID()));
				// An end is attached only when its shape has the same depth as the connector and
				// its site index is not -1; e.g. with connector depth 2 and start depth 1 the
				// start stays unset.
				if (connectorDepth == startDepth) {
					int index = msofbtConnectorRule.getStartConnectingIndex();
					if (index != -1) {
						connectorRule.setConnectionSiteIDA(index);
						connectorRule.setShapeIDA(msofbtConnectorRule.getStartObjectID());
					}
				}
				int endDepth = DrawingUtil.getDepth(filter.findShape(msofbtConnectorRule.getEndObjectID()));
				if (connectorDepth == endDepth) {
					int index = msofbtConnectorRule.getEndConnectionIndex();
					if (index != -1) {
						connectorRule.setConnectionSiteIDB(index);
						connectorRule.setShapeIDB(msofbtConnectorRule.getEndObjectID());
					}
				}
				sc.addRule(connectorRule);
			}
		}
	}

	/**
	 * Fills an existing shape from its container's records in stored order, doing nothing when the
	 * MsofbtSp record reports that it is not a shape.
	 */
	private void convertSpContainer(MContainer spContainer, IShape filter) {
		// Precondition: the container holds an MsofbtSp record, since isShape is called on the
		// result directly.
		MsofbtSp msofbtSp = (MsofbtSp)spContainer.searchRecord(61450);
		
		if (msofbtSp.isShape() == false) {
			return;
		}
		
		MRecord[] spChildren = spContainer.getChildren();
		
		for (int i = 0; i < spContainer.getChildCount(); ++i) {
			switch (spChildren[i].getRecordType()) {
				case 61455:
				case 61456:
					converter.convertAnchor((MsofbtAnchor)spChildren[i], filter);
					break;
				case 61457:
					converter.convertData(spChildren[i], filter);
					break;
				case 61453:
					converter.convertTextbox(spChildren[i], filter);
					break;
				case 61451:
					converter.convertOpt((MsofbtOPT)spChildren[i], filter);
					break;
				case 61450:
					converter.convertSp((MsofbtSp)spChildren[i], filter);
					break;
				case 61730:
					if (spChildren[i] instanceof MsofbtExOPT) {
						converter.convertExOpt((MsofbtExOPT)spChildren[i], filter);
					}
					break;
				default:
					break;
			}
		}

		// Set connect info to free-form connector shape in IShape object.
		if(msofbtSp.getShapeType() == 0 && filter instanceof AutoShape) {
			
			// Runs after every record is applied, for shape type 0 on an AutoShape, so the
			// free-form connect info comes from the fully converted shape.
			AutoShape autoShape = (AutoShape) filter;
			PathUtils.setFreeFormConnectInfos(autoShape);
		}
	}

	/**
	 * Dispatches the drawing's children by record type in stored order: the MsofbtDg record, the
	 * shape group container, the solver container and the background container. Solver rules see
	 * only shapes from children that came before them.
	 */
	public void convertDgContainer(MContainer dgContainer, IDrawingContainer filter) {
		MRecord[] dgChildren = dgContainer.getChildren();
		for (int i = 0; i < dgContainer.getChildCount(); ++i) {
			if (dgChildren[i].getRecordType() == 61448) {
				converter.convertDg((MsofbtDg)dgChildren[i], filter);
			} else if (dgChildren[i].getRecordType() == 61443) {
				convertSpgrContainer((MContainer)dgChildren[i], filter);
			} else if (dgChildren[i].getRecordType() == 61445) {
				convertSolverContainer((MContainer)dgChildren[i], filter);
			} else if (dgChildren[i].getRecordType() == 61444) {
				convertBackground((MContainer)dgChildren[i], filter);
			}
		}
		// Runs last, so connectors already covered by solver-container rules do not get a second
		// rule.
		checkMissedRules(filter);
	}

	/**
	 * Parses the raw bytes into the top-level container with a RecordReader bound to the
	 * converter's document session, then converts it as above.
	 */
	public void convertDgContainer(byte[] data, IDrawingContainer filter) throws IOException  {
		RoBinary readOnlyBinary = RoBinary.createByteArrayBinary(data);
		RecordReader reader = new RecordReader(readOnlyBinary.createInputStream(), readOnlyBinary, converter.getDocumentSession());
		MContainer dgContainer = reader.getContainer();
		convertDgContainer(dgContainer, filter);
	}

	/**
	 * Converts group-wide data: the MsofbtDgg record, the default properties from an MsofbtOPT
	 * record when both that record and filter's default properties exist, and the split menu
	 * colors.
	 */
	public void convertDggContainer(MContainer dggContainer, IDrawingGroupContainer filter) {
		MsofbtDgg dgg = (MsofbtDgg) dggContainer.searchRecord(61446);
		converter.convertDgg(dgg, filter);
		
		MsofbtOPT opt = (MsofbtOPT) dggContainer.searchRecord(61451);
		if (opt != null) {
			if (filter.getDefaultProperties() != null) {
				DocumentSession session = converter.getDocumentSession();
				// The static convertOpt writes into the group's default properties instead of a
				// shape, so the session is passed explicitly.
				RecordConverter.convertOpt(opt, filter.getDefaultProperties(), session);
			}
		}
		
		MsofbtSplitMenuColors smcs = (MsofbtSplitMenuColors) dggContainer.searchRecord(61726);
		converter.convertSplitMenuColors(smcs, filter.getSplitMenuColors());
	}

	/**
	 * Adds each shape or group child container of a top-level group to filter's shape list in
	 * stored order.
	 */
	public void convertSpgrContainer(MContainer spgrContainer, IDrawingContainer filter) {
		MRecord[] spgrChildren = spgrContainer.getChildren();
		for (int i = 0; i < spgrContainer.getChildCount(); ++i) {
			IShape child = null;

			if (spgrChildren[i].getRecordType() == 61444) {
				child = prepareConvertSpContainer((MContainer)spgrChildren[i], filter);
			} else if (spgrChildren[i].getRecordType() == 61443) {
				GroupShape gs = converter.createGroupShapeInstance((MContainer)spgrChildren[i]);
				gs.setContainer(filter);
				convertGroupShape((MContainer)spgrChildren[i], gs);
				child = gs;
			}
			
			// Other record types leave child null and nothing is added.
			if (child != null) {
				IShapeList shapeList = filter.getShapeList();
				shapeList.add(child);
			}
		}
	}

	/**
	 * Prepare to convert SP container.
	 * @param spContainer
	 * @param filter
	 * @return IShape.
	 */
	public IShape prepareConvertSpContainer(MContainer spContainer, IDrawingContainer filter) {
		// Creates the shape from its container, sets filter as its container, then fills it via
		// convertSpContainer; adding it to a list is left to the caller.
		IShape child = converter.createShapeInstance(spContainer);
		if (child != null) {
			child.setContainer(filter);
		}
		convertSpContainer(spContainer, child);
		return child;
	}

	/**
	 * Reads a record from the given binary and, if it is a MsofbtBlip,
	 * sets it as the blip data of the given MsofbtBSE.
	 * @param blipFilterInput
	 * @param bse
	 * @return the MsofbtBlip read, or null if the record is not a blip.
	 * @throws IOException
	 */
	public MsofbtBlip setBlip2Bse(RoBinary blipFilterInput, MsofbtBSE bse) throws IOException {
		InputStream recIS = blipFilterInput.createInputStream();
		MsofbtBlip blip = null;
		// The stream is closed in finally whether reading succeeds or throws.
		try {
			RecordReader reader = new RecordReader(recIS, blipFilterInput, converter.getDocumentSession());
			MRecord rec = reader.getRecord();
			if (rec instanceof MsofbtBlip) {
				blip = (MsofbtBlip) rec;
				bse.setBlipData(blip);
			}
		} finally {
			recIS.close();
		}
		return blip;
	}

	/**
	 * The constructor also goes through here; every later conversion uses the converter set last.
	 */
	public void setConverter(RecordConverter converter) {
		this.converter = converter;
	}

}
