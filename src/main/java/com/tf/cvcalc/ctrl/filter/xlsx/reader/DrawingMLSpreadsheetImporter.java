/*
 * Imports a spreadsheet drawing part into shapes on a CVSheet. Each element name maps to a
 * TagAction whose start, characters and end callbacks fill the shared `property` record, create
 * the current `shape`, and attach it to the sheet or to the group on top of the `groupShape`
 * stack. Anchor elements reset `property`, their from/to children fill cell indices and offsets,
 * and shape elements then turn that data into bounds through setShapeBounds. Main-namespace
 * DrawingML content (spPr, xfrm, txBody, cNvCxnSpPr) is forwarded to a handler registered at
 * construction. At each shape's end its XML id is mapped to the new sheet shape id, and connector
 * rules keyed by that XML id are rewritten to use the sheet id.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.awt.Rectangle;
import com.tf.base.Debug;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.Rule;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeCore;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;
import com.tf.drawing.openxml.vml.im.CSS2UnitValue;
import com.tf.io.CachedZipFile;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingMLSpreadsheetImporter extends DrawingMLGeneralDrawingImporter{

	/**
	 * XML ids of open group shapes. An id is pushed when cNvPr is read inside nvGrpSpPr and popped
	 * at the grpSp end. Child shapes overwrite property.id in between, so without this stack a
	 * group would be registered under its last child's id.
	 */
	private final Stack<Integer> groupXmlIds = new Stack<Integer>();

	/**
	 * The custom handlers are built only after super returns, because they read the sheet and book
	 * that the superclass constructor stores.
	 */
	public DrawingMLSpreadsheetImporter(XMLPartImporter parent, CachedZipFile cachedFile, String filePath, CVSheet sheet) throws PartNotFoundException {
		super(parent, cachedFile, filePath, sheet);
		initializeCustomHandlers();
	}
	
	/**
	 * Builds one picture object factory and shares it between the main-namespace handler and its
	 * any-tag handler. The factory uses a theme holding empty base styles and a scheme color
	 * getter tied to the book's palette.
	 */
	private void initializeCustomHandlers() {
		DrawingMLCTOfficeStyleSheet theme = new DrawingMLCTOfficeStyleSheet();
		theme.setThemeElements(new DrawingMLCTBaseStyles());
		
		// The same color getter is passed to both the factory and the import handler, so both
		// resolve scheme colors against the book's palette.
		CalcSchemeColorGetter colorGetter = new CalcSchemeColorGetter(new DrawingMLThemeCore(), sheet.getBook().getPalette());
		DrawingMLImportPictureObjectFactory factory = new DrawingMLImportPictureObjectFactory(new DrawingMLImportPictureObjectLinker(),
				new CalcDrawingMLBlipStore(this, sheet.getBook()), new DrawingMLTheme(theme), colorGetter);
		DrawingMLAnyTagHandler drawingMLTagHandler = new DrawingMLAnyTagHandler(factory);
		drawingMLTagHandler.setParentImporter(this);
		CalcDrawingMLImportHandler drawingMLImportHandler = new CalcDrawingMLImportHandler(factory, drawingMLTagHandler, colorGetter);
		drawingMLImportHandler.setPrecedingImporter(this);
		// The spPr, xfrm, txBody and cNvCxnSpPr actions look up this handler by URI in their
		// constructors, so an action built before this registration would hold null.
		addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/main", drawingMLImportHandler);
		
		// Chart and diagram handlers share one try block. If the chart importer throws
		// PartNotFoundException, the diagram handler is not registered either, and the exception
		// is printed only in debug mode.
		try {
			DrawingMLChartElementImporter chartElementImportHandler = new DrawingMLChartElementImporter(parent, archive, path);
			addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/chart", chartElementImportHandler);
			chartElementImportHandler.setPrecedingImporter(this);
			DrawingMLDiagramElementImporter diagramImportHandler = new DrawingMLDiagramElementImporter(parent, archive, path);
			addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/diagram", diagramImportHandler);
			diagramImportHandler.setPrecedingImporter(this);
		} catch (PartNotFoundException e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Sets the current shape's bounds from the anchor element that encloses it. twoCellAnchor uses
	 * both corner cells, oneCellAnchor uses the from cell plus the ext size, and absoluteAnchor
	 * uses an offset-and-size rectangle. Offsets are scaled by the sheet zoom ratio, so at zoom
	 * 1.5 a fromColOff of 200 becomes 300. For any other anchor name the bounds are left
	 * untouched.
	 */
	private void setShapeBounds(String anchorName) {
		float zoomRatio = sheet.getZoomRatio();
		
		if (anchorName.equals("twoCellAnchor")) {
			CVRCBounds rcBounds = new CVRCBounds(
				property.fromRow, (int)(zoomRatio * property.fromRowOff), property.fromCol, (int)(zoomRatio * property.fromColOff),
				property.toRow, (int)(zoomRatio * property.toRowOff), property.toCol, (int)(zoomRatio * property.toColOff));
			CVShapeBounds cvShapeBounds = new CVShapeBounds(rcBounds);
			shape.setBounds(cvShapeBounds);
			
		} else if (anchorName.equals("oneCellAnchor")) {
			shape.setBounds(sheet.createClientBounds(property.fromRow, (int)(zoomRatio * property.fromRowOff), property.fromCol,
					(int)(zoomRatio * property.fromColOff), property.extX, property.extY));
			
		} else if (anchorName.equals("absoluteAnchor")) {
			shape.setBounds(sheet.createClientBounds(new Rectangle(property.offX, property.offY, property.extX, property.extY)));
		}
	}
	
	/**
	 * Builds actions for element names not registered in initTagActions. It switches on the first
	 * character, then matches the exact name. Any unlisted name gets null, including every name
	 * starting with 'f'. An empty name throws StringIndexOutOfBoundsException from charAt.
	 */
	@Override
	protected TagAction createTagAction(String tagName) {
		TagAction act = null;
		
		switch (tagName.charAt(0)) {
		case 'a':
			if (tagName.equals("absoluteAnchor")) {
				act = new TagAbsoluteAnchorAction();
			}
			break;
		case 'b':
			if (tagName.equals("blipFill")) {
				act = new TagBlipFillAction();
			}
			break;
		case 'c':
			if (tagName.equals("cNvCxnSpPr")) {
				act = new TagCNvCxnSpPrAction();
			} else if (tagName.equals("cNvGrpSpPr")) {
				act = new TagCNvGrpSpPrAction();
			} else if (tagName.equals("cNvPicPr")) {
				act = new TagCNvPicPrAction();
			} else if (tagName.equals("cNvSpPr")) {
				act = new TagCNvSpPrAction();
			} else if (tagName.equals("cxnSp")) {
				act = new TagCxnSpAction();
			}
			break;
		case 'e':
			if (tagName.equals("ext")) {
				act = new TagExtAction();
			}
			break;
		case 'f':
			break;
		case 'g':
			if (tagName.equals("grpSp")) {
				act = new TagGrpSpAction();
			} else if (tagName.equals("grpSpPr")) {
				act = new TagGrpSpPrAction();
			}
			break;
		case 'n':
			if (tagName.equals("nvCxnSpPr")) {
				act = new TagNvCxnSpPrAction();
			} else if (tagName.equals("nvGrpSpPr")) {
				act = new TagNvGrpSpPrAction();
			} else if (tagName.equals("nvPicPr")) {
				act = new TagNvPicPrAction();
			} else if (tagName.equals("nvSpPr")) {
				act = new TagNvSpPrAction();
			}
			break;
		case 'o':
			if (tagName.equals("oneCellAnchor")) {
				act = new TagOneCellAnchorAction();
			}
			break;
		case 'p':
			if (tagName.equals("pic")) {
				act = new TagPicAction();
			} else if (tagName.equals("pos")) {
				act = new TagPosAction();
			}
			break;
		case 's':
			if (tagName.equals("sp")) {
				act = new TagSpAction();
			} else if (tagName.equals("spPr")) {
				act = new TagSpPrAction();
			} else if (tagName.equals("style")) {
				act = new TagStyleAction();
			}
			break;
		case 't':
			if (tagName.equals("txBody")) {
				act = new TagTxBodyAction();
			}
			break;
		case 'x':
			if (tagName.equals("xfrm")) {
				act = new TagXfrmAction();
			}
			break;
		}
		
		return act;
	}

	/**
	 * Namespace of the elements this importer handles directly. Elements in other namespaces go to
	 * the handlers registered in initializeCustomHandlers.
	 */
	public String getURI() {
		return "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
	}
	
	/**
	 * Splits the part path into its parent folder and file name before loading relationships. The
	 * chart and diagram importers are given this parent path.
	 */
	protected void init(String fileName) throws PartNotFoundException{
		path = CVCalcDocUtility.getParentFromPath(fileName);
		name = CVCalcDocUtility.extractNameFromPath(fileName);
		initRelationships();
	}

	/**
	 * Actions registered up front for the anchor skeleton and graphic frames. All other element
	 * names are resolved through createTagAction.
	 */
	protected void initTagActions() {
		actions.put("clientData",                   new TagClientDataAction());
		actions.put("cNvGraphicFramePr",            new TagCNvGraphicFramePrAction());
		actions.put("cNvPr",                        new TagCNvPrAction());
		actions.put("col",                          new TagColAction());
		actions.put("colOff",                       new TagColOffAction());
		actions.put("from",                         new TagFromAction());
		actions.put("graphicFrame",                 new TagGraphicFrameAction());
		actions.put("nvGraphicFramePr",             new TagNvGraphicFramePrAction());
		actions.put("row",                          new TagRowAction());
		actions.put("rowOff",                       new TagRowOffAction());
		actions.put("to",                           new TagToAction());
		actions.put("twoCellAnchor",                new TagTwoCellAnchorAction());
		actions.put("wsDr",                         new TagWsDrAction());
	}
	
	/**
	 * Resets the shared record at each anchor so that cell, offset and size values from the
	 * previous anchor don't carry into this one.
	 */
	private class TagAbsoluteAnchorAction extends TagAction {
		public void start(String local, Attributes attributes) throws SAXException {
			property.initialize();
		}
	}
	
	/**
	 * Creates a fill format only when the shape has none, so an existing fill is kept.
	 */
	private class TagBlipFillAction extends TagAction {
		public void start(String local, Attributes attributes) throws SAXException {
			if (shape.getFillFormat() == null) {
				FillFormat fillFormat = new FillFormat();
				shape.setFillFormat(fillFormat);
			}
		}
	}
	
	/**
	 * Forwards all three callbacks to the main-namespace handler, passing that fixed namespace
	 * with each start and end.
	 */
	private class TagCNvCxnSpPrAction extends TagAction {
		private DrawingMLImportHandler drawingImportHandler = null;
		public TagCNvCxnSpPrAction() {
			super();
			drawingImportHandler = (DrawingMLImportHandler) customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
		}

		public void characters(String text) throws SAXException {
			drawingImportHandler.characters(text);
		}
		public void end(String uri) throws SAXException {
			drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", uri);
		}
		public void start(String uri, Attributes attributes) throws SAXException {
			drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", uri, attributes);
		}
	}
	
	private class TagCNvGraphicFramePrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}

	private class TagCNvGrpSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagCNvPicPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	/**
	 * Reads the element's name and numeric id. A missing or non-numeric id makes parseInt throw
	 * NumberFormatException, which is swallowed, so property.id keeps its previous value. Inside
	 * nvGrpSpPr the id is also pushed for the enclosing group. A hidden attribute can only set the
	 * shape hidden, never clear that flag.
	 */
	private class TagCNvPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			property.name = attributes.getValue("name");

			try {
				property.id = Integer.parseInt(attributes.getValue("id"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}

			if (getParent().equals("nvGrpSpPr"))
				groupXmlIds.push(property.id);

			boolean hidden = convertXMLSchemaBooleanToBoolean(attributes.getValue("hidden"));
			if (hidden)
				shape.setHidden(true);
		}
	}
	
	private class TagCNvSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagTxBodyAction extends TagAction {
		private DrawingMLImportHandler drawingImportHandler = null;
		public TagTxBodyAction() {
			super();
			drawingImportHandler = (DrawingMLImportHandler) customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
		}

		public void characters(String text) throws SAXException {
			drawingImportHandler.characters(text);
		}
		public void end(String uri) throws SAXException {
			drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", uri);
		}
		public void start(String uri, Attributes attributes) throws SAXException {
			drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", uri, attributes);
		}
	}
	
	private class TagClientDataAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	/**
	 * Stores the cell column index under from or to, chosen by the parent element. Text that
	 * doesn't parse leaves the old index.
	 */
	private class TagColAction extends TagAction {
		public void characters(String text) throws SAXException {
			try {
				if (getParent().equals("from")) {
					property.fromCol = Integer.parseInt(text);
				} else if (getParent().equals("to")) {
					property.toCol = Integer.parseInt(text);
				}
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Converts an EMU offset to pixels, then to 1024ths of the column's view width at the current
	 * zoom. For example, 50 px in a 100 px column gives 50*1024/100 = 512. The column index must
	 * already be read, so col has to come before colOff. A zero width leaves the stored offset
	 * unchanged, and the short casts wrap values outside the short range.
	 */
	private class TagColOffAction extends TagAction {
		short colOffset1, colOffset2;

		public void characters(String text) throws SAXException {
			if (getParent().equals("from")) {
				colOffset1 = (short) CSS2UnitValue.pixel(text, CSS2UnitValue.Unit.emu);
				short colWidth = sheet.getColInfoMgr().getViewColWidth(property.fromCol, sheet.getZoomRatio());
				if (colWidth != 0) {
					short temp = (short) (colOffset1 * 1024 / colWidth);
					property.fromColOff = temp;
				}
			} else if (getParent().equals("to")) {
				colOffset2 = (short) CSS2UnitValue.pixel(text, CSS2UnitValue.Unit.emu);
				short colWidth = sheet.getColInfoMgr().getViewColWidth(property.toCol, sheet.getZoomRatio());
				if (colWidth != 0) {
					short temp = (short) (colOffset2 * 1024 / colWidth);
					property.toColOff = temp;				
				}
			}
		}
	}
	
	/**
	 * Creates a connector shape with the next shape id. Inside a group it is attached to the
	 * innermost open group and gets no anchor bounds. Otherwise it takes bounds from its anchor
	 * and joins the sheet's shape list.
	 */
	private class TagCxnSpAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			shape = sheet.create(0, false, true);
			long shapeId = sheet.increaseLastShapeID();
			shape.setShapeID(shapeId);

			if (getParent().equals("grpSp")) {
				shape.setContainer(groupShape.peek());
				groupShape.peek().addChild(shape);
			} else {
				setShapeBounds(getParent());
				sheet.getShapeList().add(shape);
				shape.setContainer(sheet);
			}
		}

		/**
		 * Expects property.rule to have been filled while the connector's children were parsed; a
		 * null rule throws NullPointerException here. The rule takes the solver's current last
		 * rule ID before that counter is advanced. The record's rule is then cleared so the next
		 * connector starts without one.
		 */
		public void end(String uri) throws SAXException {
			idMap.put(property.id, shape.getShapeID());

			// register the connector rule collected for this connector with the sheet's solver
			Rule.ConnectorRule connectorRule = property.rule;
			connectorRule.setConnectorID(shape.getShapeID());
			SolverContainer solverContainer = sheet.getSolverContainer();
			connectorRule.setRuleID(solverContainer.getLastRuleID());
			solverContainer.increaseLastRuleID();
			sheet.getSolverContainer().addRule(connectorRule);
			property.rule = null;

			shape = null;
		}
	}
	
	/**
	 * Reads the cx and cy size attributes from EMU into twips. The oneCellAnchor and
	 * absoluteAnchor bounds use these values.
	 */
	private class TagExtAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			property.extX = (int) CSS2UnitValue.twip(attributes.getValue("cx"), CSS2UnitValue.Unit.emu);
			property.extY = (int) CSS2UnitValue.twip(attributes.getValue("cy"), CSS2UnitValue.Unit.emu);
		}
	}
	
	private class TagFromAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	/**
	 * Creates the frame that hosts chart or other graphic content, and attaches it the same way as
	 * the other shape actions.
	 */
	private class TagGraphicFrameAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			shape = sheet.create(201, false, true);
			long shapeId = sheet.increaseLastShapeID();
			shape.setShapeID(shapeId);

			if (getParent().equals("grpSp")) {
				shape.setContainer(groupShape.peek());
				groupShape.peek().addChild(shape);
			} else {
				setShapeBounds(getParent());
				shape.setContainer(sheet);
				sheet.getShapeList().add(shape);
			}
		}

		/**
		 * Rewrites at most one endpoint of the rule keyed by this XML id. A is checked first, so
		 * if both endpoints carry the same id, only A becomes the sheet shape id.
		 */
		public void end(String uri) throws SAXException {
			idMap.put(property.id, shape.getShapeID());

			if (ruleXmlIdMap.containsKey(property.id)) {
				Rule.ConnectorRule changedRule = ruleXmlIdMap.get(property.id);

				if (changedRule.getShapeIDA() == property.id)
					changedRule.setShapeIDA(shape.getShapeID());
				else if (changedRule.getShapeIDB() == property.id)
					changedRule.setShapeIDB(shape.getShapeID());
			}

			shape = null;
		}
	}
	
	/**
	 * The new group gets the next shape id. An outermost group, found when the stack is empty,
	 * takes unscaled bounds from its anchor and joins the sheet's shape list. If the parent is not
	 * a known anchor, it returns early without pushing the group or a coordinate. A nested group
	 * becomes a child of the current top group. Each pushed group gets its own
	 * TransformCoordinate.
	 */
	private class TagGrpSpAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			GroupShape groupShape = new GroupShape();
			groupShape.setShapeID(sheet.increaseLastShapeID());

			if (DrawingMLSpreadsheetImporter.this.groupShape.size() == 0) {
				groupShape.setContainer(sheet);
				if (getParent().equals("twoCellAnchor")) {
					CVRCBounds rcBounds = new CVRCBounds(
							property.fromRow, property.fromRowOff, property.fromCol, property.fromColOff,
							property.toRow, property.toRowOff, property.toCol, property.toColOff);
					groupShape.setBounds(new CVShapeBounds(rcBounds));
				} else if (getParent().equals("oneCellAnchor")) {
					groupShape.setBounds(sheet.createClientBounds(property.fromRow, property.fromRowOff,
							property.fromCol, property.fromColOff, property.extX, property.extY));
				} else if (getParent().equals("absoluteAnchor")) {
					groupShape.setBounds(sheet.createClientBounds(new Rectangle(property.offX, property.offY, property.extX, property.extY)));
				} else {
					return;
				}
				sheet.getShapeList().add(groupShape);
			} else {
				groupShape.setContainer(DrawingMLSpreadsheetImporter.this.groupShape.peek());
				DrawingMLSpreadsheetImporter.this.groupShape.peek().addChild(groupShape);
			}

			DrawingMLSpreadsheetImporter.this.groupShape.push(groupShape);
			shapeCoordinate.add(new TransformCoordinate());
		}

		/**
		 * Pops the group and its coordinate frame together. For example, a group with XML id 5
		 * holding a shape with id 6 pops 5 from groupXmlIds even though property.id is now 6, so
		 * idMap maps 5 to the group's sheet id. If no group id was pushed, it falls back to
		 * property.id.
		 */
		public void end(String uri) throws SAXException {
			GroupShape shape = DrawingMLSpreadsheetImporter.this.groupShape.pop();
			int groupXmlId = groupXmlIds.isEmpty() ? property.id : groupXmlIds.pop();
			idMap.put(groupXmlId, shape.getShapeID());

			shapeCoordinate.pop();

			if (ruleXmlIdMap.containsKey(groupXmlId)) {
				Rule.ConnectorRule changedRule = ruleXmlIdMap.get(groupXmlId);

				if (changedRule.getShapeIDA() == groupXmlId)
					changedRule.setShapeIDA(shape.getShapeID());
				else if (changedRule.getShapeIDB() == groupXmlId)
					changedRule.setShapeIDB(shape.getShapeID());
			}
		}
	}
	
	private class TagGrpSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagNvCxnSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagNvGraphicFramePrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagNvGrpSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagNvPicPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagNvSpPrAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagOneCellAnchorAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			property.initialize();
		}
	}
	
	/**
	 * Pictures start with their outline switched off. Otherwise they attach and register their ids
	 * exactly like sp and graphicFrame.
	 */
	private class TagPicAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			shape = sheet.create(75, false, true);
			long shapeId = sheet.increaseLastShapeID();
			shape.setShapeID(shapeId);
			shape.getLineFormat().setStroked(false);
			if (getParent().equals("grpSp")) {
				shape.setContainer(groupShape.peek());
				groupShape.peek().addChild(shape);
			} else {
				setShapeBounds(getParent());
				shape.setContainer(sheet);
				sheet.getShapeList().add(shape);
			}
		}

		public void end(String uri) throws SAXException {
			idMap.put(property.id, shape.getShapeID());

			if (ruleXmlIdMap.containsKey(property.id)) {
				Rule.ConnectorRule changedRule = ruleXmlIdMap.get(property.id);

				if (changedRule.getShapeIDA() == property.id)
					changedRule.setShapeIDA(shape.getShapeID());
				else if (changedRule.getShapeIDB() == property.id)
					changedRule.setShapeIDB(shape.getShapeID());
			}

			shape = null;
		}
	}
	
	/**
	 * Reads the x and y attributes from EMU into twips, stored as posX and posY.
	 */
	private class TagPosAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			property.posX = (int) CSS2UnitValue.twip(attributes.getValue("x"), CSS2UnitValue.Unit.emu);
			property.posY = (int) CSS2UnitValue.twip(attributes.getValue("y"), CSS2UnitValue.Unit.emu);
		}
	}
	
	/**
	 * Stores the cell row index under from or to, chosen by the parent element. Text that doesn't
	 * parse leaves the old value.
	 */
	private class TagRowAction extends TagAction {
		public void characters(String text) throws SAXException {
			try {
				if (getParent().equals("from")) {
					property.fromRow = Integer.parseInt(text);
				} else if (getParent().equals("to")) {
					property.toRow = Integer.parseInt(text);
				}
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Converts an EMU offset to pixels, then to 256ths of the row's view height at the current
	 * zoom. For example, 10 px in a 20 px row gives 10*256/20 = 128. The row index must be read
	 * before rowOff, and a zero height leaves the stored offset unchanged.
	 */
	private class TagRowOffAction extends TagAction {
		short rowOffset1, rowOffset2;
		
		public void characters(String text) throws SAXException {
			if (getParent().equals("from")) {
				rowOffset1 = (short) CSS2UnitValue.pixel(text, CSS2UnitValue.Unit.emu);
				int rowHeight = sheet.getViewRowHeight(property.fromRow, sheet.getZoomRatio(), true);
				if (rowHeight != 0) {
					short temp = (short) (rowOffset1 * 256 / rowHeight);
					property.fromRowOff = temp;
				}
			} else if (getParent().equals("to")) {
				rowOffset2 = (short) CSS2UnitValue.pixel(text, CSS2UnitValue.Unit.emu);
				int rowHeight = sheet.getViewRowHeight(property.toRow, sheet.getZoomRatio(), true);
				if (rowHeight != 0) {
					short temp = (short) (rowOffset2 * 256 / rowHeight);
					property.toRowOff = temp;
				}
			}
		}
	}
	
	/**
	 * Creates an ordinary shape and attaches it either to the open group or to the sheet with
	 * anchor bounds.
	 */
	private class TagSpAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
			shape = sheet.create(0, false, true);
			long shapeId = sheet.increaseLastShapeID();
			shape.setShapeID(shapeId);
			if (getParent().equals("grpSp")) {
				shape.setContainer(groupShape.peek());
				groupShape.peek().addChild(shape);
			} else {
				setShapeBounds(getParent());
				shape.setContainer(sheet);
				sheet.getShapeList().add(shape);
			}
		}

		/**
		 * Registers the XML-to-sheet id mapping, then rewrites any connector rule that names this
		 * shape. Clearing `shape` afterwards ends the forwarding to this shape.
		 */
		public void end(String uri) throws SAXException {
			idMap.put(property.id, shape.getShapeID());

			if (ruleXmlIdMap.containsKey(property.id)) {
				Rule.ConnectorRule changedRule = ruleXmlIdMap.get(property.id);

				if (changedRule.getShapeIDA() == property.id)
					changedRule.setShapeIDA(shape.getShapeID());
				else if (changedRule.getShapeIDB() == property.id)
					changedRule.setShapeIDB(shape.getShapeID());
			}

			shape = null;
		}
	}
	
	private class TagSpPrAction extends TagAction {
		private DrawingMLImportHandler drawingImportHandler = null;

		public TagSpPrAction() {
			super();
			drawingImportHandler = (DrawingMLImportHandler) customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
		}

		public void characters(String text) throws SAXException {
			drawingImportHandler.characters(text);
		}
		/**
		 * The forwarded end runs first so the handler applies its line settings before the color
		 * check. If no line color was defined, a replacement line format marked as
		 * default-preserved may be installed. In either case the line gets an explicit black color
		 * with the type and value given below.
		 */
		public void end(String uri) throws SAXException {
			drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", uri);

			if (shape != null) {
				if (shape.getLineFormat() != null && !shape.getLineFormat().isDefined(LineFormat.COLOR)) {
					if (shape.getLineFormat().isConstant() || !shape.getLineFormat().isDefaultValuePreserved()) {
						shape.setLineFormat(new LineFormat(false));
						shape.getLineFormat().setDefaultValuePreserved(true);
					}

					MSOColor lineColor = new MSOColor(Color.black);
					lineColor.setType(8);
					lineColor.setValue(64);
					shape.getLineFormat().setColor(lineColor);
				}
			}
		}
		public void start(String uri, Attributes attributes) throws SAXException {
			drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", uri, attributes);
		}
	}
	
	private class TagStyleAction extends TagAction {
		public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	private class TagToAction extends TagAction {
	    public void start(String uri, Attributes attributes) throws SAXException {
		}
	}
	
	/**
	 * Resets the shared record so the from and to values start fresh for this anchor.
	 */
	private class TagTwoCellAnchorAction extends TagAction {
	    public void start(String uri, Attributes attributes) throws SAXException {
	    	property.initialize();
		}
	}
	
	/**
	 * Root element. Its end does nothing beyond printing a debug message.
	 */
	private class TagWsDrAction extends TagAction {
	    public void start(String uri, Attributes attributes) throws SAXException {
		}
	    
	    public void end(String uri) throws SAXException {
		    if (Debug.isDebug()) System.out.println("breakpoint");
		}    
	}
	
	/**
	 * Transform content is handled entirely by the main-namespace handler; this action only relays
	 * the callbacks.
	 */
	private class TagXfrmAction extends TagAction {
		private DrawingMLImportHandler drawingImportHandler = null;

		public TagXfrmAction() {
			super();
			drawingImportHandler = (DrawingMLImportHandler) customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");
		}

		@Override
		public void characters(String text) throws SAXException {
			drawingImportHandler.characters(text);
		}
		@Override
		public void end(String uri) throws SAXException {
			drawingImportHandler.end("http://schemas.openxmlformats.org/drawingml/2006/main", uri);
		}
		@Override
		public void start(String uri, Attributes attributes) throws SAXException {
			drawingImportHandler.start("http://schemas.openxmlformats.org/drawingml/2006/main", uri, attributes);
		}
	}
	
}
