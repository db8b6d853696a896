/*
 * Base for importers that read a spreadsheet drawing part into a sheet. While parsing, subclasses
 * fill the shared shape, property and group/coordinate stacks, and the register methods attach
 * chart, picture or SmartArt content to the current shape. Chart and SmartArt parts get child
 * importers, which doImport runs after the drawing part itself. A child that throws a
 * RuntimeException is reported to the parent as unsupported, and for a chart its host shape is
 * taken back out of the sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.IShapeList;
import com.tf.base.Debug;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.Rule;
import com.tf.io.CachedZipFile;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

/**
 * SpreadsheetDrawing 파일에 대한 import를 하는 클래스.
 */
public abstract class DrawingMLGeneralDrawingImporter extends XMLPartImporter{
	/**
	 * Filled by the register methods while this part is parsed, then run in insertion order by
	 * doImport.
	 */
	protected ArrayList<XMLPartImporter> childImporters;

	protected DrawingProperty property;
	
	/**
	 * getGroupShape returns the top of this stack, or null when it is empty.
	 */
	protected Stack<GroupShape> groupShape;
	/**
	 * The top entry is the current shape's transform and the entry below it is its parent's, which
	 * getParentCoordinate returns.
	 */
	protected Stack<TransformCoordinate> shapeCoordinate;
	protected IShape shape;
	protected CVSheet sheet;
	
	/**
	 * Set by registerChartImporter to the chart document it created most recently.
	 */
	protected ChartDoc lastChartDoc;
	
	protected Hashtable<Integer, Long> idMap;
	protected Hashtable<Integer, Rule.ConnectorRule> ruleXmlIdMap;
	
	protected class TransformCoordinate{
		long x, y, cx, cy;
	}
	
	
	/**
	 * 기본 생성자.
	 */
	public DrawingMLGeneralDrawingImporter(XMLPartImporter parent, CachedZipFile zipFile, String baseDir, CVSheet sheet) 
	throws PartNotFoundException {
		super(parent, zipFile, baseDir);
		this.sheet = sheet;
		
		childImporters = new ArrayList<XMLPartImporter>();
		
		this.property = new DrawingProperty();
		
		groupShape = new Stack<GroupShape>();
		shapeCoordinate = new Stack<TransformCoordinate>();
		
		idMap = new Hashtable<Integer, Long>();
		ruleXmlIdMap = new Hashtable<Integer, Rule.ConnectorRule>();
	}
	
	/**
	 * True only for "true", "on" or "1", compared case-sensitively; null, "TRUE" or "0" all give
	 * false.
	 */
	protected boolean convertXMLSchemaBooleanToBoolean(String v) {
		return (v != null && (v.equals("true") ==true || v.equals("on") ==true || v.equals("1") ==true) );
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean doImport() {
		// The part itself is parsed first, so that the child importers registered during that
		// parse exist before the loop.
		boolean success = super.doImport();

		int impListLen = childImporters.size();

		for (int i = 0; i < impListLen; ++i) {
			XMLPartImporter child = childImporters.get(i);
			try {
				// With &=, one failure keeps the result false, but the remaining children are
				// still run.
				success &= child.doImport();
			} catch (RuntimeException e) {
				// a chart (or other part) that cannot be read is left out, not the whole book
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				success = false;
				fillUnsupportedList(1);
				if (child instanceof DrawingMLChartImporter) {
					removeChartShape(((DrawingMLChartImporter) child).getChartDoc());
				}
			}
		}

		return success;
	}

	/** Takes the shape holding the given chart out of the sheet. */
	private void removeChartShape(ChartDoc chartDoc) {
		// Does nothing unless the chart is a CVCalcChartDoc and a sheet is set.
		if (!(chartDoc instanceof CVCalcChartDoc) || sheet == null) {
			return;
		}
		long id = ((CVCalcChartDoc) chartDoc).getShapeId();
		IShapeList shapes = sheet.getShapeList();
		// Scans from the end and removes only the first host control shape whose host object is
		// this chart or whose id matches the one recorded by registerChartImporter.
		for (int i = shapes.size() - 1; i >= 0; i--) {
			IShape shape = shapes.get(i);
			if (shape instanceof CVHostControlShape && ((CVHostControlShape) shape).getHostObj() == chartDoc
					|| shape.getShapeID() == id && shape instanceof CVHostControlShape) {
				shapes.remove(shape);
				return;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillUnsupportedList(int type) {
		parent.fillUnsupportedList(type);
	}
	
	ChartDoc getChartDoc(){
		return lastChartDoc;
	}
	
	public DrawingProperty getDrawingProperty(){
		return property;
	}
	
	IShape getGroupShape(){
		return groupShape.isEmpty()? null : groupShape.lastElement();
	}
	
	public TransformCoordinate getParentCoordinate(){
		// Needs at least two entries; with three entries it returns index 1.
		return shapeCoordinate.size() < 2 ? null : shapeCoordinate.get(shapeCoordinate.size() - 2);
	}
	
	IShape getShape(){
		return shape;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public CVSheet getSheet() {
		return sheet;
	}
	
	/**
	 * chart에 대한 import를 한다.<br>
	 * 
	 * @param chartId chart identifier.
	 */
	public void registerChartImporter(String chartId){
		try{
			// If the part for chartId is not a chart importer, the ClassCastException is not
			// caught by the handler below.
			DrawingMLChartImporter chartImp = (DrawingMLChartImporter)getPartImporter(null, chartId, sheet);
			CVCalcChartDoc chartDoc;
			
			if(parent instanceof CVSheetImporter) // a sheet importer parent creates the chart document
				chartDoc = ((CVSheetImporter)parent).createChartDoc(sheet);
			else
				chartDoc = new CVCalcChartDoc(sheet);
			
			lastChartDoc = chartDoc;
			
			chartImp.setChartDoc(chartDoc);

			// set font
			CellFont bf = sheet.getCellFont(sheet.getCellFormat(property.fromRow, property.fromCol));
			// default font size 10
			CellFont chartFont = new CellFont(bf.getName(), 10f, (byte) 0, false, false, (byte) 0, false, (byte) 0, bf.getFamily());
			int fontIndex = sheet.getBook().getCellFontMgr().getIndexOf(chartFont);
			chartDoc.getDefaultText().getFontxRec().setFontIndex((short)fontIndex);

			childImporters.add(chartImp);
			
			((CVHostControlShape)shape).setHostObj(chartDoc);
			// Recording the shape id lets removeChartShape match the shape by id as well as by its
			// host object.
			chartDoc.setShapeId(shape.getShapeID());
		} catch(PartNotFoundException pne){
			// When the chart part is missing, nothing is added to childImporters and the shape
			// gets no chart.
			if(Debug.isDebug()) pne.printStackTrace();
		}
	}
	
	/**
	 * image에 대한 import를 한다.<br>
	 * 
	 * @param imgId image id.
	 */
	public void registerImage(String imgId){
		TFPictureBoard image = this.getPictureBoard(imgId);
		
		if(image != null){
			// The picture is stored in the book's blip store, and the shape's blip format keeps
			// the returned index; a null picture leaves the shape unchanged.
			int imageIndex = this.sheet.getBook().getBlipStore().addImage(image);
			shape.getBlipFormat().setImageIndex(imageIndex);
		}
	}
	
	/**
	 * smartart에 대한 import를 한다.<br>
	 * 
	 * @param dataRelId smartart data id.
	 */
	public void registerSmartartImporter(String dataRelId, String colRelId, String quickStyleRelId, String layoutRelId){
		try{
			XMLPartImporter smartartImporter = null;
			// The part is located through dataRelId.
			smartartImporter = (XMLPartImporter) this.getPartImporter(null, dataRelId, sheet);
			childImporters.add(smartartImporter);
		} catch(PartNotFoundException pne){
			if(Debug.isDebug()) pne.printStackTrace();
		}
	}

	/**
	 * 그리기 정보를 저장하는 클래스.
	 */
	protected class DrawingProperty{
		/**
		 * Anchor and offset values of the drawing object currently being read.
		 */
		int posX, posY, extX, extY, offX, offY, fromRowOff, fromRow, fromColOff, fromCol, toRowOff, toRow, toColOff, toCol;
		double toY, toX, fromY, fromX;
		String name, macro;
		int id;
		Rule.ConnectorRule rule;
		
		public DrawingProperty(){
		}
		
		/**
		 * Sets every field to zero or null, so one instance can be reused for each drawing object.
		 */
		public void initialize(){
			posX = posY = extX = extY = offX = offY = 0;
			fromRowOff = fromRow = fromColOff = fromCol = toRowOff = toRow = toColOff = toCol = 0;
			toY = toX = fromY = fromX = 0;
			name = macro = null;
			id = 0;
			rule = null;
		}
		

	}
}
