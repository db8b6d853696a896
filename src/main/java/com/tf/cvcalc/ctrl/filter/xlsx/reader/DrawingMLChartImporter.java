package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.base.Debug;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.ctrl.filter.chart.ChartColorMap;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisLineDoc;
import com.tf.cvcalc.doc.chart.ChartDataCell;
import com.tf.cvcalc.doc.chart.ChartDataSheet;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.ChartLineDoc;
import com.tf.cvcalc.doc.chart.ChartPrefaceDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.DataLabelDoc;
import com.tf.cvcalc.doc.chart.DataTableDoc;
import com.tf.cvcalc.doc.chart.DefaultTextDoc;
import com.tf.cvcalc.doc.chart.DropBarDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.CatSerRangeRec;
import com.tf.cvcalc.doc.chart.rec.DataFormatRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PICFRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.SerToCrtRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec._3DRec;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRec;
import com.tf.cvcalc.doc.chart.rec.charttype.LineRec;
import com.tf.cvcalc.doc.chart.rec.charttype.PieRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarAreaRec;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarRec;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterRec;
import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.drawing.AutoShape;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLThemeCore;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.io.CachedZipFile;
import java.util.ArrayList;
import java.util.Hashtable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingMLChartImporter extends XMLPartImporter {

	MSOColorContext solidFillColorContext;

	FillFormatContext gradPatternFillFormatContext;
	
	CVBook book;
	
	CVSheet sheet;
	
	AxisInformation axisInformation;

	IShape shape;
		
	protected boolean hasLineFormatInformation;
	
	protected boolean hasBlipFillFormatInformation;
	
	protected boolean hasSolidFillFormatInformation;
	
	protected boolean hasGradPatternFormatInformation;
	
	protected boolean hasNoFillInformation;
	
	protected boolean hasShadowFormatInformation;
	
	ChartDoc chartDoc;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataCategory;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataValue;
	
	ArrayList<ArrayList<ChartDataCell>> chartDataBubble;
	
	/**
	 * The sheet and book must be assigned before initializeCustomHandlers runs, because that
	 * method reads both.
	 */
	public DrawingMLChartImporter(CVBook book, XMLPartImporter precedingImporter, CachedZipFile partZip, String partKey, CVSheet sheet) throws PartNotFoundException {
		super(precedingImporter, partZip, partKey);
		this.book = book;
		this.sheet = sheet;
		axisInformation = new AxisInformation();
		this.chartDoc = null;
		this.chartDataCategory = new ArrayList<ArrayList<ChartDataCell>>();
		this.chartDataValue = new ArrayList<ArrayList<ChartDataCell>>();
		this.chartDataBubble = new ArrayList<ArrayList<ChartDataCell>>();
		this.initializeCustomHandlers();
		this.hasLineFormatInformation = false;
		this.hasBlipFillFormatInformation = false;
		this.hasSolidFillFormatInformation = false;
		this.hasNoFillInformation = false;
		this.hasShadowFormatInformation = false;
	}

	/**
	 * The axis index equals the number of groups before this one is added, so the first group gets
	 * 0 and the second gets 1.
	 */
	private void addNewChartGroup() {
        ChartGroupDoc cgDoc = new ChartGroupDoc(this.chartDoc);
        cgDoc.getAxisParent().setAxisIndex((short)this.chartDoc.getChartGroupList().size());
        cgDoc.getAxisParent().setX(0);
        cgDoc.getAxisParent().setY(0);
        cgDoc.getAxisParent().setXLength(0);
        cgDoc.getAxisParent().setYLength(0);
        // A plot area frame is created only when the group has none, so later code can rely on a
        // non-null frame.
        if(cgDoc.getPlotAreaFrame() == null){
            cgDoc.setPlotAreaFrame(new FrameDoc(this.chartDoc));
        }
        this.chartDoc.addChartGroup(cgDoc);

	}
	
	/**
	 * Builds the 3D record from one of three presets: right-angle axes, chart type 4, or
	 * everything else. Values given explicitly in the file then override the preset.
	 */
	private _3DRec create3DRec(byte chartType) {
		_3DRec _3dRec = new _3DRec();
		boolean isAuto3DScaling = true;
        
        // The right-angle preset uses flat walls and no tilt offsets.
        if (axisInformation.isRAngAx && axisInformation.rAngAx) {
            _3dRec.set2DWalls(true);
            _3dRec.setDeltaX(0);
            _3dRec.setDeltaY(0);
            _3dRec.setDepth((short)100);
            _3dRec.setDistance((short)15);
            _3dRec.setElevationAngle((short)15);
            _3dRec.setGap((short)150);
            _3dRec.setHeight((short)66);
            _3dRec.setRotationAngle((short)20);
            _3dRec.setTheta(0.0);
            _3dRec.setOptionFlag((short)(0x0010 | 0x0004));
        } else {
            if (chartType == 4){
                _3dRec.setDistance((short)30);
                _3dRec.setDepth((short)100);
                _3dRec.setElevationAngle((short)30);
                _3dRec.setRotationAngle((short)20);
                _3dRec.setGap((short)150);
                _3dRec.setHeight((short)100);
                _3dRec.setOptionFlag((short)(0x0014 | 0x0002));
            } else {
            	_3dRec.setDistance((short)15);
            	_3dRec.setDepth((short)100);
            	_3dRec.setElevationAngle((short)15);
            	_3dRec.setRotationAngle((short)20);
            	_3dRec.setGap((short)150);
            	_3dRec.setHeight((short)94);
            	_3dRec.setOptionFlag((short)(0x0014 | 0x0001));
            }
        }
        if (axisInformation.isPerspective) {
        	_3dRec.setDistance(axisInformation.perspective);
        }
        if (axisInformation.isDepthPercent) {
        	_3dRec.setDepth(axisInformation.depthPercent);
        }
        if (axisInformation.isRotX) {
        	_3dRec.setElevationAngle(axisInformation.rotX);
        }
        if (axisInformation.isRotY) {
        	_3dRec.setRotationAngle(axisInformation.rotY);
        }
        if (axisInformation.isGap3d) {
        	_3dRec.setGap(axisInformation.gap3d);
        }
        if (axisInformation.isHPercent) {
        	_3dRec.setHeight(axisInformation.hPercent);
        	// An explicit height on right-angle axes turns auto 3D scaling off; otherwise the
        	// preset height would not hold.
        	if (_3dRec.isAuto3DScaling() && axisInformation.isRAngAx && axisInformation.rAngAx) {
        		_3dRec.set3DScaling(!isAuto3DScaling);
        	}
        }
		return _3dRec;
	}
	
	private void doPostProcessForChartDoc() {
		// Error bars and then trend lines are numbered after the data series so that every series
		// gets its own index. For example, with 3 data series, 2 error bars and 1 trend line, the
		// error bars get 3 and 4 and the trend line gets 5.
		short seriesIdx = (short)this.chartDoc.getDataSeriesCount();
        for (int i=0; i<this.chartDoc.getErrorBarList().size(); i++) {
            SeriesDoc errBarDoc = this.chartDoc.getErrorBarDoc(i);
            errBarDoc.getSeriesFormat().getDataFormatRec().setSeriesIndex(seriesIdx);
            errBarDoc.getSeriesFormat().getDataFormatRec().setSeriesNumber(seriesIdx);
            seriesIdx++;
        }
        for (int i=0; i<this.chartDoc.getTrendLineList().size(); i++) {
            SeriesDoc trendlineDoc = this.chartDoc.getTrendLineDoc(i);
            trendlineDoc.getSeriesFormat().getDataFormatRec().setSeriesIndex(seriesIdx);
            trendlineDoc.getSeriesFormat().getDataFormatRec().setSeriesNumber(seriesIdx);
            seriesIdx++;
        }
        
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
            if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null){
            	// A category axis that carries a value range is swapped with the value axis when
            	// it sits left or right and the value axis sits bottom or top. The axis types are
            	// rewritten so the swapped pair stays consistent.
            	if ((axisInformation.axPosition[i][0] == 'l' || axisInformation.axPosition[i][0] == 'r') &&
                        (axisInformation.axPosition[i][1] == 'b' || axisInformation.axPosition[i][1] == 't')) {
                    AxisDoc temp = chartDoc.getChartGroupAt(i).getCategoryAxis();
                    temp.setAxisType((short)1);
                    chartDoc.getChartGroupAt(i).setCategoryAxis(chartDoc.getChartGroupAt(i).getValueAxis());
                    chartDoc.getChartGroupAt(i).setValueAxis(temp);
                    chartDoc.getChartGroupAt(i).getCategoryAxis().setAxisType((short)0);
                }
            }
        }
        // This must run after the swap, so the flags line up with each axis's final role.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
            if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && 
                ((chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().isReverseCategory()) ||
                (chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange().isReverseOrder()))) {
                // Each reversed axis inverts its at-maximum flag exactly once per pass. Running
                // this loop again would undo the inversion.
                axisInformation.isAxisAtMaximum[i][0] = !axisInformation.isAxisAtMaximum[i][0];
            }
            if (chartDoc.getChartGroupAt(i).getValueAxis() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange().isReverseOrder()) {
                axisInformation.isAxisAtMaximum[i][1] = !axisInformation.isAxisAtMaximum[i][1];
            }
        }
        // Slot 0 of the flags feeds the category axis and slot 1 feeds the value axis. The value
        // axis is only updated when the group also has a category axis.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
        	if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null) {
        		if (chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null) {
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(axisInformation.isAxisCrossBetween[i]);
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setMaxCross(axisInformation.isAxisAtMaximum[i][0]);
        		} else if (chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange() != null) {
        			chartDoc.getChartGroupAt(i).getCategoryAxis().getValueRange().setCrossedAtMaximum(axisInformation.isAxisAtMaximum[i][0]);
        			chartDoc.getChartGroupAt(i).getCategoryAxis().setAxisType((short)0);
        		}
                if (chartDoc.getChartGroupAt(i).is3DChartGroup() && chartDoc.getChartGroupAt(i).getSeriesAxis() != null) {
                	chartDoc.getChartGroupAt(i).getSeriesAxis().setAxisOption(null);
                }
                
                if (chartDoc.getChartGroupAt(i).getValueAxis() != null && chartDoc.getChartGroupAt(i).getValueAxis().getValueRange() != null) {
                	chartDoc.getChartGroupAt(i).getValueAxis().getValueRange().setCrossedAtMaximum(axisInformation.isAxisAtMaximum[i][1]);
                }
        	}
        }
        // These rules run after the flags were applied, so they override the crossBetween value
        // from the file for these chart format types.
        for (int i=0; i<this.chartDoc.getChartGroupList().size(); i++) {
                if (chartDoc.getChartGroupAt(i).getChartFormatList().size() == 1 && (chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 6 ||
                		chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 7)) {
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(false);
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossPoint((short)0);
                }
                else if((chartDoc.getChartGroupAt(i).getChartFormatList().size() > 0) && (chartDoc.getChartGroupAt(i).getChartFormatItemAt(0).getType() == 10)){
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(false);
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossPoint((short)1);
                } else if (chartDoc.getChartGroupAt(i).getCategoryAxis() != null && chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange() != null) {
                	chartDoc.getChartGroupAt(i).getCategoryAxis().getCatSerRange().setCrossBetween(true);
                }
            }
        // With exactly two groups, the second category axis copies crossBetween from the first so
        // that both agree. This must come after the per-group loop above.
        if (chartDoc.getChartGroupList().size() == 2 && chartDoc.getChartGroupAt(0) != null && chartDoc.getChartGroupAt(1) != null &&
            chartDoc.getChartGroupAt(0).getCategoryAxis() != null && chartDoc.getChartGroupAt(0).getCategoryAxis().getCatSerRange() != null && 
            chartDoc.getChartGroupAt(1).getCategoryAxis() != null && chartDoc.getChartGroupAt(1).getCategoryAxis().getCatSerRange() != null) {
            chartDoc.getChartGroupAt(1).getCategoryAxis().getCatSerRange().setCrossBetween(chartDoc.getChartGroupAt(0).getCategoryAxis().getCatSerRange().isCrossBetween());
        }
        // When both groups run in the same direction, the second category axis may only stay a
        // date axis if the first one is also a date axis.
        if (isBothCategoryAxesAtSameDirection() && chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption() != null && chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption().isDateAxis()) {
            if ((chartDoc.getChartGroupAt(0).getCategoryAxis().getAxisOption() == null) ||
                (!chartDoc.getChartGroupAt(0).getCategoryAxis().getAxisOption().isDateAxis())) {
            	chartDoc.getChartGroupAt(1).getCategoryAxis().getAxisOption().setDateAxis(false);
            }
        }
        // Each stored trend-line number is offset by the data series count to match the numbering
        // above. For example, with 3 data series, entry 0 links its label to series 3.
        for (int i=0; i<axisInformation.trendlineEquation.size(); i++) {
        	int idx = axisInformation.trendlineEquation.get(i).intValue() + chartDoc.getDataSeriesCount(); 
            TextDoc textDoc = new TextDoc(chartDoc, new TextRec((short)0x4091, (short)0x3c90));
            textDoc.setTextFrame(FrameDoc.getDefaultFrameDoc(chartDoc));
            textDoc.setFontxRec(new FontxRec());
            textDoc.setAttachedInfo(new ObjectLinkRec((short)0x04, (short)(byte)idx, (short)-1));
            chartDoc.addTextDoc(textDoc);
        }
        if (chartDoc.getChartTitle() != null) {
        	// A title without a font gets an 18 pt bold copy of the chart's default font. The copy
        	// is registered in the book's font manager and referenced by index.
        	if (chartDoc.getChartTitle().getFontxRec() == null) {
        		CellFont tempFont = (CellFont)this.sheet.getBook().getCellFontMgr().get(chartDoc.getDefaultFontIndex());
        		CellFont cf = new CellFont(tempFont.getName(), 18.0F, tempFont.getFontColor(), true, tempFont.isItalic(), tempFont.getUnderline(), tempFont.isStrike(), (byte)0, tempFont.getFamily());
        		int fontIndex = this.sheet.getBook().getCellFontMgr().add(cf);
            	chartDoc.getChartTitle().setFontxRec(new FontxRec((short) fontIndex));
        	}
            // An empty or missing title falls back to the legend text of the first data series,
            // when there is one.
            if ((chartDoc.getChartTitle().getTextRec() == null) || (chartDoc.getChartTitle().getTextRec().getText() == null) 
            		|| (chartDoc.getChartTitle().getTextRec().getText().equals(""))) {
            	if (chartDoc.getDataSeriesCount() > 0 && chartDoc.getDataSeriesAt(0).getLegendText() != null 
            			&& chartDoc.getDataSeriesAt(0).getLegendText().getText() != null){
            		if (chartDoc.getChartTitle().getTextRec() == null) {
            			chartDoc.getChartTitle().setText(new SeriesTextRec(chartDoc.getDataSeriesAt(0).getLegendText().getText()));
            		}
            		else {
            			chartDoc.getChartTitle().getTextRec().setText(chartDoc.getDataSeriesAt(0).getLegendText().getText());
            		}
            	}
            }
        }
	}
	
	/**
	 * Initialize Custom handlers.
	 */
	private void initializeCustomHandlers() {
		// set theme refered 
		DrawingMLCTOfficeStyleSheet tmpTheme = new DrawingMLCTOfficeStyleSheet();
		tmpTheme.setThemeElements(new DrawingMLCTBaseStyles());
		// Scheme colors resolve against an empty theme together with the book's palette.
		CalcSchemeColorGetter custColorGetter = new CalcSchemeColorGetter(new DrawingMLThemeCore(), this.sheet.getBook().getPalette());
		
		DrawingMLImportPictureObjectFactory custObjFactory = new DrawingMLImportPictureObjectFactory(
				new DrawingMLImportPictureObjectLinker(),
				new CalcDrawingMLBlipStore(this, this.book),
				new DrawingMLTheme(tmpTheme), 
				custColorGetter);
    	
    	ChartDrawingMLImportHandler customHandler
			= new ChartDrawingMLImportHandler(custObjFactory, null, custColorGetter);
    	
    	// The handler is given this importer so it can reach the state collected here.
    	customHandler.setPrecedingImporter(this);
		
		// The custom handler takes over every element in the DrawingML main namespace.
		addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/main", customHandler);
	}
	
	/**
	 * Returns true when both of the first two groups are horizontal bars, or when neither is.
	 * Returns false when only one is, or when there are fewer than two groups or either lacks a
	 * category axis. Only the first chart format of each group is inspected.
	 */
	private boolean isBothCategoryAxesAtSameDirection() {
        boolean isSameDirection = false;
        if (chartDoc.getChartGroupList().size() >= 2 && chartDoc.getChartGroupAt(0).getCategoryAxis() != null && chartDoc.getChartGroupAt(1).getCategoryAxis() != null) {
            ChartTypeRec chartTypeRec0 = chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).getChartTypeRec();
            ChartTypeRec chartTypeRec1 = chartDoc.getChartGroupAt(1).getChartFormatItemAt(0).getChartTypeRec();
            if ((chartTypeRec0 instanceof BarRec && ((BarRec)chartTypeRec0).isHorizontalBar())) {
                if (chartTypeRec1 instanceof BarRec && ((BarRec)chartTypeRec1).isHorizontalBar()) {
                	isSameDirection = true;
                }
            } else if ((chartTypeRec1 instanceof BarRec && ((BarRec)chartTypeRec1).isHorizontalBar())) {
            	isSameDirection = false;
            } else {
            	isSameDirection = true;
            }
        } else {
        	isSameDirection = false;
        }
        
        return isSameDirection;
	}
	
	/**
	 * The data label frame is given no fill pattern and a hidden border. The label is registered
	 * with the chart before it is returned, so callers must not add it again.
	 */
	private TextDoc makeDataLabelTextDoc(short objectType, short seriesIndex, short pointIndex){
        TextDoc textDoc = new TextDoc(this.chartDoc);
        textDoc.setTextFrame(new FrameDoc(this.chartDoc));
        setAreaFormatDefaultParameter(textDoc.getTextFrame().getFrameAreaFormat());
        textDoc.getTextFrame().getFrameAreaFormat().setPattern((short)0x0000);
        textDoc.getTextFrame().getFrameLineFormat().setVisible(false);
        textDoc.setPosition(new PosRec((short)0x0002, (short)0x0002));
        textDoc.setAttachedInfo(new ObjectLinkRec(objectType, seriesIndex, pointIndex));
        chartDoc.addDataLabelTextDoc(textDoc);  
        return textDoc;
        
	}
	
	/**
	 * A point format starts from clones of whichever series format records exist, so edits to the
	 * point start from the series look. Missing records are left unset.
	 */
	private DataFormatDoc makeDataPointFormat(SeriesDoc seriesDoc){
        DataFormatDoc dataFormatDoc = new DataFormatDoc(this.chartDoc);
        
        if (seriesDoc.getSeriesFormat().getAttachedLabelOption() != null) {
            dataFormatDoc.setAttacheLabelOption((AttachedLabelRec)seriesDoc.getSeriesFormat().getAttachedLabelOption().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataAreaFormat() != null) {
            dataFormatDoc.setDataAreaFormat((AreaFormatRec)seriesDoc.getSeriesFormat().getDataAreaFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataFillFormat() != null) {
            dataFormatDoc.setDataFillFormat((FillEffectFormat)seriesDoc.getSeriesFormat().getDataFillFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataLineFormat() != null) {
            dataFormatDoc.setDataLineFormat((LineFormatRec)seriesDoc.getSeriesFormat().getDataLineFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataMarkerFormat() != null) {
            dataFormatDoc.setDataMarkerFormat((MarkerFormatRec)seriesDoc.getSeriesFormat().getDataMarkerFormat().clone());
        }
        
        if (seriesDoc.getSeriesFormat().getDataPieFormat() != null) {
            dataFormatDoc.setDataPieFormat((PieFormatRec)seriesDoc.getSeriesFormat().getDataPieFormat().clone());
        }
        
        DataFormatRec dtFormatRec = dataFormatDoc.getDataFormatRec();
        // The point index is read from axisInformation.currentDataIdx, so the caller must set that
        // before calling this method.
        dtFormatRec.setPointIndex(axisInformation.currentDataIdx);
        dtFormatRec.setSeriesIndex(seriesDoc.getSeriesFormat().getDataFormatRec().getSeriesIndex());
        dtFormatRec.setSeriesNumber(seriesDoc.getSeriesFormat().getDataFormatRec().getSeriesNumber());
        
        seriesDoc.addElementFormat(dataFormatDoc);
        
        return dataFormatDoc;
	}

    /**
     * Applies the text, font and colour of a text box shape to the chart part named by the current
     * parent and ancestor element names.
     */

    /** The shape whose client text box is being applied to the chart. */
    /** This is an object holding the axis information. */

    /**
     * Gives the default colour to every chart text that has no FontxRec: title, plot area default
     * text, axis labels and titles, label and value texts, legends, legend entries and data
     * labels. Text that has its own font keeps its own colour.
     */
    private void processDefaultFontColor(short colorIndex) {
        if (chartDoc.getChartTitle() != null && chartDoc.getChartTitle().getFontxRec() == null) {
            chartDoc.getChartTitle().getTextOption().setTextAutoColor(false);
            chartDoc.getChartTitle().getTextOption().setTextColorIndex(colorIndex);
        }

        if ((chartDoc.getPlotAreaDefaultText() != null) && (chartDoc.getPlotAreaDefaultText().getTextDoc() != null)
                && (chartDoc.getPlotAreaDefaultText().getTextDoc().getFontxRec() == null)) {
            chartDoc.getPlotAreaDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
            chartDoc.getPlotAreaDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
        }

        for (int i = 0; i < chartDoc.getChartGroupList().size(); i++) {
            ChartGroupDoc chart = chartDoc.getChartGroupAt(i);
            setAxisDefaultFontColorIndex(colorIndex, chart.getCategoryAxis(), chart.getCategoryAxisTitle());

            setAxisDefaultFontColorIndex(colorIndex, chart.getValueAxis(), chart.getValueAxisTitle());
            setAxisDefaultFontColorIndex(colorIndex, chart.getSeriesAxis(), chart.getSeriesAxisTitle());

            for (int j = 0; j < chart.getChartFormatList().size(); j++) {
                ChartFormatDoc chartFormat = chart.getChartFormatItemAt(j);

                if ((chartFormat.getLabelDefaultText() != null) && (chartFormat.getLabelDefaultText().getTextDoc() != null)
                        && (chartFormat.getLabelDefaultText().getTextDoc().getFontxRec() == null)) {
                    chartFormat.getLabelDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
                    chartFormat.getLabelDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
                }

                if ((chartFormat.getValueDefaultText() != null) && (chartFormat.getValueDefaultText().getTextDoc() != null)
                        && (chartFormat.getValueDefaultText().getTextDoc().getFontxRec() == null)) {
                    chartFormat.getValueDefaultText().getTextDoc().getTextOption().setTextAutoColor(false);
                    chartFormat.getValueDefaultText().getTextDoc().getTextOption().setTextColorIndex(colorIndex);
                }
            }
        }

        LegendDoc chartLegend = chartDoc.getLegendDoc();

        if (chartLegend != null && chartLegend.getFontxRec() == null && chartLegend.getText() != null) {
            chartLegend.getText().getTextOption().setTextColorIndex(colorIndex);
            chartLegend.getText().getTextOption().setTextAutoColor(false);
        }
        if (chartDoc.getDataTable() != null) {
            LegendDoc dtLegend = chartDoc.getDataTable().getDataTableLegend();
            if (dtLegend != null && dtLegend.getFontxRec() == null && dtLegend.getText() != null) {
                dtLegend.getText().getTextOption().setTextColorIndex(colorIndex);
                dtLegend.getText().getTextOption().setTextAutoColor(false);
            }
        }

        setSeriesDefaultFontColor(chartDoc.getDataSeriesList(), colorIndex);
        setSeriesDefaultFontColor(chartDoc.getTrendLineList(), colorIndex);

        for (int i = 0; i < chartDoc.getDataLabelTextList().size(); i++) {
            TextDoc data = (TextDoc) chartDoc.getDataLabelTextList().get(i);
            if (data != null && data.getFontxRec() == null) {
                data.getTextOption().setTextColorIndex(colorIndex);
                data.getTextOption().setTextAutoColor(false);
            }
        }
    }

    /**
     * Copies the client text box of shape into the chart element chosen by the parent and ancestor
     * names. Every path, including the early returns, sets shape to null, so each shape is applied
     * at most once.
     */
    private void processText() {
        CVTextObject textBox;

        textBox = (CVTextObject) shape.getClientTextbox();

        String parent = getParent();
        String ancestor = getAncestor();

        // The first text run decides the font and the colour for the whole element. Runs after it
        // never change either one.
        if (textBox.getStruns() == null || textBox.getStruns().length == 0) {
            shape = null;
            return;
        }
        short fontIndex = textBox.getStruns()[0].getFontIndex();
        CellFont cellFont = (CellFont) book.getCellFontMgr().get(fontIndex);
        short colorIndex = (short) cellFont.getFontColor();

        TextDoc target = null;
        AxisDoc axis = null;

        // A chartSpace-level text box sets the chart default text and then pushes its colour down
        // to every text element that has no font of its own.
        if (parent.equals("chartSpace")) { // default font
            setTextDocumentFont(textBox, chartDoc.getDefaultText(), fontIndex, colorIndex);
            processDefaultFontColor(colorIndex);
        } else {
            if (parent.equals("title")) {
                if (ancestor.equals("chart")) { // chart title
                    target = chartDoc.getChartTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 1, (short) 0, (short) 0));
                        chartDoc.setChartTitle(target);
                    }
                } else if (ancestor.equals("catAx") || ancestor.equals("dateAx")) { // category axis title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 3, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(target);
                    }
                } else if (ancestor.equals("valAx")) { // value axis title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 2, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(target);
                    }
                } else if (ancestor.equals("serAx")) { // series axis (depth axis) title
                    target = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
                    if (target == null) {
                        target = new TextDoc(chartDoc);
                        target.setAttachedInfo(new ObjectLinkRec((short) 7, (short) 0, (short) 0));
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(target);
                    }
                } else {
                    // A title under any other ancestor changes nothing.
                    shape = null;
                    return;
                }

                target.getTextOption().setOptionFlag((short) 0);
                SeriesTextRec textRec = target.getTextRec();
                if (textRec == null) {
                    textRec = new SeriesTextRec();
                    target.setText(textRec);
                }
                // Text from repeated calls for the same title is appended rather than replaced.
                // For example, "Q1" followed by " Sales" gives "Q1 Sales".
                if (textRec.getText() != null) {
                    textRec.setText(textRec.getText() + textBox.getText());
                } else
                    textRec.setText(textBox.getText());
                setTextDocumentFont(textBox, target, fontIndex, colorIndex);
            } else if (parent.equals("catAx") || parent.equals("valAx") || parent.equals("serAx")
                    || parent.equals("dateAx")) {
                FontxRec fontxRec = new FontxRec();
                // With no runs there is no font to apply, so the axis is left unchanged.
                if (textBox.getStruns() == null || textBox.getStruns().length == 0) {
                    shape = null;
                    return;
                }
                fontxRec.setFontIndex(fontIndex);

                // axis tick label font and colour
                if (parent.equals("catAx") || parent.equals("dateAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                } else if (parent.equals("valAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                } else if (parent.equals("serAx")) {
                    axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                } else {
                    shape = null;
                    return;
                }

                // Each call stores a new FontxRec on the axis and replaces any font set before.
                axis.setFontIndex(fontxRec);

                // The tick record holds the tick label colour, so it is created when missing
                // before the colour is written.
                if (axis.getTickOption() == null) {
                    axis.setTickOption(new TickRec());
                }
                axis.getTickOption().setTextAutoColor(false);
                axis.getTickOption().setColorIndex(colorIndex);
            } else if (parent.equals("legend")) { // legend text
                LegendDoc chartLegend = chartDoc.getLegendDoc();
                // The chart must already have a legend here. Only the legend text is created on
                // first use.
                if (chartLegend.getText() == null) {
                    chartLegend.setText(new TextDoc(chartDoc, new TextRec(), new PosRec((short) 5, (short) 2),
                            new AIRec(AIRec.AI_LINKID_SERIESTITLE)));
                }

                setTextDocumentFont(textBox, chartLegend.getText(), fontIndex, colorIndex);
            } else if (parent.equals("dTable")) {// data table legend text
                // The data table and its legend must already exist.
                LegendDoc dtLegend = chartDoc.getDataTable().getDataTableLegend();
                if (dtLegend.getText() == null) {
                    dtLegend.setText(new TextDoc(chartDoc, new TextRec(), new PosRec((short) 5, (short) 2),
                            new AIRec(AIRec.AI_LINKID_SERIESTITLE)));
                }

                setTextDocumentFont(textBox, dtLegend.getText(), fontIndex, colorIndex);
            } else if (getParent().equals("dLbls") || getParent().equals("dLbl")) {
                // data label
                short dataIndex = -1;

                // dLbls covers the whole series (point index -1), while dLbl selects the current
                // data point.
                if (getParent().equals("dLbl")) {
                    dataIndex = axisInformation.currentDataIdx;
                }

                TextDoc dataLabelText;
                // The last data series in the list is the one being read.
                dataLabelText = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, dataIndex);
                if (dataLabelText == null) {
                    dataLabelText = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1),
                            dataIndex);
                }

                setTextDocumentFont(textBox, dataLabelText, fontIndex, colorIndex);
            } else if (parent.equals("legendEntry")) { // legend entry text

                // shape and style of the entry are ignored

                SeriesDoc series = null;

                // 1. check to see data series or trendline
                if (axisInformation.currentIdx < chartDoc.getDataSeriesCount()) {
                    series = chartDoc.getDataSeriesAt(axisInformation.currentIdx);
                } else {
                    // Each legend entry gets a fresh exception with its own framed text. The
                    // exception is added to the series only after its text and font are filled in.
                    series = (SeriesDoc) chartDoc.getTrendLineList().get(axisInformation.currentIdx - chartDoc.getDataSeriesCount());
                }

                // 2. create LegendException
                LegendExceptionDoc legendException = ChartModelUtils.createLegendException(chartDoc, -1);
                legendException.getLegendXnRecord().setLegendEntryFormatted(true);
                TextDoc legendExceptionText = new TextDoc(chartDoc);
                legendExceptionText.setTextFrame(new FrameDoc(chartDoc));

                legendExceptionText.getTextFrame().setFrameAreaFormat(new AreaFormatRec());
                setAreaFormatDefaultParameter(legendExceptionText.getTextFrame().getFrameAreaFormat());

                legendExceptionText.setPosition(new PosRec((short) 2, (short) 2));
                legendExceptionText.getTextOption().setOptionFlag((short) 0);
                legendExceptionText
                        .setAttachedInfo(new ObjectLinkRec((short) 4, axisInformation.currentIdx, (short) -1));
                legendException.setLegendXnText(legendExceptionText);

                // 3. apply text from CVTextObject to TextDoc
                SeriesTextRec textRec = legendExceptionText.getTextRec();
                if (textRec == null) {
                    textRec = new SeriesTextRec();
                    legendExceptionText.setText(textRec);
                }
                if (textRec.getText() != null) {
                    textRec.setText(textRec.getText() + textBox.getText());
                } else
                    textRec.setText(textBox.getText());

                // 4. apply textProp from CVStrun to TextDoc
                setTextDocumentFont(textBox, legendExceptionText, fontIndex, colorIndex);

                // 5. add LegendException
                series.addLegendException(legendException);
            }
        }

        shape = null;
    }

    /**
     * Gives the frame a fixed, non-automatic solid area format, so it does not fall back to
     * automatic fill colours.
     */
    private void setAreaFormatDefaultParameter(AreaFormatRec areaFormat) {
        areaFormat.setAutomaticFormat(false);
        areaFormat.setBackColor(-1);
        areaFormat.setBackColorIndex((short) 39);
        areaFormat.setForeColor(-1);
        areaFormat.setForeColorIndex((short) 39);
        areaFormat.setInvertNegative(false);
        areaFormat.setPattern((short) 1);
    }

    /**
     * Tick labels are coloured only when the axis has no font of its own and already has a tick
     * record. Unlike processText, this method never creates a tick record.
     */
    private void setAxisDefaultFontColorIndex(short colorIndex, AxisDoc axis, TextDoc axisTitle) {
        if ((axis != null) && (axis.getFontIndex() == null) && axis.getTickOption() != null) {
            axis.getTickOption().setColorIndex(colorIndex);
            axis.getTickOption().setTextAutoColor(false);
        }
        if ((axisTitle != null) && (axisTitle.getFontxRec() == null)) {
            axisTitle.getTextOption().setTextColorIndex(colorIndex);
            axisTitle.getTextOption().setTextAutoColor(false);
        }
    }

    //
    // Sets the marker colours manually: from the line colour, or from the
    // default colour when the line format is automatic.
    //
    private void setMarkerFormatManualDefaultColor(DataFormatDoc dataFormat) {
        dataFormat.getDataMarkerFormat().setMarkerAutoColor(false);
        // A missing line format is created as automatic, so in that case the marker takes the
        // default series or point colour.
        if (dataFormat.getDataLineFormat() == null) {
            dataFormat.setDataLineFormat(new LineFormatRec(true));
        }
        if (dataFormat.getDataLineFormat().isLineAuto()) {
            short pointIndex;
            // Inside a series element the colour is the series colour (point -1). Otherwise it is
            // the colour of the current data point.
            if (getAncestor().equals("ser")) {
                pointIndex = (short) -1;
            } else {
                pointIndex = axisInformation.currentDataIdx;
            }
            // the last data series is the one being read
            SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
            ChartFormatDoc chartFormat = chartDoc.getChartFormatDoc(series.getChartFormatIndex());
            // When vary-colour is on, the default colour can differ from point to point.
            boolean varyColor = chartFormat.getChartFormatOption().isVaryColor();
            int defaultColor = ChartColorMap.getDefaultColor((byte) 1, chartDoc.getDataSeriesCount() - 1, pointIndex,
                    varyColor);
            dataFormat.getDataMarkerFormat().setForeColorIndex((short) defaultColor);
            dataFormat.getDataMarkerFormat().setBackColorIndex(dataFormat.getDataMarkerFormat().getForeColorIndex());
        } else {
            dataFormat.getDataMarkerFormat().setForeColorIndex(dataFormat.getDataLineFormat().getLineColorIndex());
            dataFormat.getDataMarkerFormat().setBackColorIndex(dataFormat.getDataLineFormat().getLineColorIndex());
        }
    }

    /**
     * Colours the text of each legend entry exception that has no FontxRec. It is used for both
     * data series and trend lines.
     */
    private void setSeriesDefaultFontColor(ArrayList seriesList, short colorIndex) {
        int seriesCount = seriesList.size();

        for (int i = 0; i < seriesCount; i++) {
            SeriesDoc series = (SeriesDoc) seriesList.get(i);

            int entryNum = series.getLegendExceptionCount();

            for (int j = 0; j < entryNum; j++) {
                LegendExceptionDoc exception = (LegendExceptionDoc) series.getLegendExceptionList().get(j);

                TextDoc ldxnText = exception.getLegendXnText();

                if (ldxnText != null && ldxnText.getFontxRec() == null) {
                    ldxnText.getTextOption().setTextAutoColor(false);
                    ldxnText.getTextOption().setTextColorIndex(colorIndex);
                }
            }
        }
    }

    /**
     * Does nothing when the text box has no runs. Otherwise it reuses any existing FontxRec and
     * turns off automatic text colour in favour of colorIndex.
     */
    private void setTextDocumentFont(CVTextObject textBox, TextDoc target, short fontIndex, short colorIndex) {
        if (textBox.getStruns() != null && textBox.getStruns().length > 0) {
            FontxRec fontxRec = target.getFontxRec();
            if (fontxRec == null) {
                fontxRec = new FontxRec();
                target.setFontxRec(fontxRec);
            }
            fontxRec.setFontIndex(fontIndex);

            target.getTextOption().setTextAutoColor(false);
            target.getTextOption().setTextColorIndex(colorIndex);
        }
    }

    /**
     * Null gives false. "true" is matched in any letter case, but "on" and "1" only match exactly.
     * So "TRUE" gives true, while "ON" and "0" give false.
     */
    protected boolean convertXMLSchemaBooleanToBoolean(String xmlSchemaBoolValue) {
        return xmlSchemaBoolValue != null && (xmlSchemaBoolValue.equalsIgnoreCase("true") || xmlSchemaBoolValue.equals("on") || xmlSchemaBoolValue.equals("1"));
    }

    /**
     * Imports one DrawingML chart part into chartDoc. Each element name is mapped to its own
     * TagAction, and those actions share parsing state through axisInformation.
     */

    /**
     * The drawing shape of the chart.
     */
    /**
     * The sheet instance.
     */
    /**
     * The chart document being imported.
     */

    /**
     * Returns a new action for each known chart element name, or null for any other name.
     */
    @Override
    protected TagAction createTagAction(String qName) {
        // A null or empty name has no first character, so null is returned here before charAt(0)
        // could throw.
        if (qName == null || qName.length() == 0) {
            return null;
        }

        // Switching on the first letter keeps each lookup to a short chain of equals calls. Names
        // are matched exactly and case-sensitively, so "dLbl" and "dLbls", or "h" and "hMode", get
        // different actions.
        switch (qName.charAt(0)) {
        // Names starting with 'a' and 'b' share one chain, so 'a' names are listed among the 'b'
        // ones and the order within the chain does not matter.
        case 'a':
        case 'b':
            if (qName.equals("barChart")) {
                return new TagBarChartAction();
            } else if (qName.equals("barDir")) {
                return new TagBarDirAction();
            } else if (qName.equals("applyToEnd")) {
                return new TagApplyToEndAction();
            } else if (qName.equals("applyToFront")) {
                return new TagApplyToFrontAction();
            } else if (qName.equals("applyToSides")) {
                return new TagApplyToSidesAction();
            } else if (qName.equals("area3DChart")) {
                return new TagArea3DChartAction();
            } else if (qName.equals("areaChart")) {
                return new TagAreaChartAction();
            } else if (qName.equals("autoTitleDeleted")) {
                return new TagAutoTitleDeletedAction();
            } else if (qName.equals("autoUpdate")) {
                return new TagAutoUpdateAction();
            } else if (qName.equals("backWall")) {
                return new TagBackWallAction();
            } else if (qName.equals("backward")) {
                return new TagBackwardAction();
            } else if (qName.equals("bandFmt")) {
                return new TagBandFmtAction();
            } else if (qName.equals("bandFmts")) {
                return new TagBandFmtsAction();
            } else if (qName.equals("bar3DChart")) {
                return new TagBar3DChartAction();
            } else if (qName.equals("baseTimeUnit")) {
                return new TagBaseTimeUnitAction();
            } else if (qName.equals("bubble3D")) {
                return new TagBubble3DAction();
            } else if (qName.equals("bubbleChart")) {
                return new TagBubbleChartAction();
            } else if (qName.equals("bubbleScale")) {
                return new TagBubbleScaleAction();
            } else if (qName.equals("bubbleSize")) {
                return new TagBubbleSizeAction();
            } else if (qName.equals("builtInUnit")) {
                return new TagBuiltInUnitAction();
            }
            break;

        // Names starting with 'c' and 'd' share one chain, the same way as 'a' and 'b'.
        case 'c':
        case 'd':
            if (qName.equals("chartObject")) {
                return new TagChartObjectAction();
            } else if (qName.equals("clrMapOvr")) {
                return new TagClrMapOvrAction();
            } else if (qName.equals("crossesAt")) {
                return new TagCrossesAtAction();
            } else if (qName.equals("custSplit")) {
                return new TagCustSplitAction();
            } else if (qName.equals("custUnit")) {
                return new TagCustUnitAction();
            } else if (qName.equals("data")) {
                return new TagDataAction();
            } else if (qName.equals("date1904")) {
                return new TagDate1904Action();
            } else if (qName.equals("dateAx")) {
                return new TagDateAxAction();
            } else if (qName.equals("delete")) {
                return new TagDeleteAction();
            } else if (qName.equals("depthPercent")) {
                return new TagDepthPercentAction();
            } else if (qName.equals("dispBlanksAs")) {
                return new TagDispBlanksAsAction();
            } else if (qName.equals("dispEq")) {
                return new TagDispEqAction();
            } else if (qName.equals("dispRSqr")) {
                return new TagDispRSqrAction();
            } else if (qName.equals("dispUnits")) {
                return new TagDispUnitsAction();
            } else if (qName.equals("dispUnitsLbl")) {
                return new TagDispUnitsLblAction();
            } else if (qName.equals("dLbl")) {
                return new TagDLblAction();
            } else if (qName.equals("dLblPos")) {
                return new TagDLblPosAction();
            } else if (qName.equals("dLbls")) {
                return new TagDLblsAction();
            } else if (qName.equals("doughnutChart")) {
                return new TagDoughnutChartAction();
            } else if (qName.equals("downBars")) {
                return new TagDownBarsAction();
            } else if (qName.equals("dPt")) {
                return new TagDPtAction();
            } else if (qName.equals("dropLines")) {
                return new TagDropLinesAction();
            } else if (qName.equals("dTable")) {
                return new TagDTableAction();
            }
            break;

        case 'e':
            if (qName.equals("errBars")) {
                return new TagErrBarsAction();
            } else if (qName.equals("errBarType")) {
                return new TagErrBarTypeAction();
            } else if (qName.equals("errDir")) {
                return new TagErrDirAction();
            } else if (qName.equals("errValType")) {
                return new TagErrValTypeAction();
            } else if (qName.equals("evenFooter")) {
                return new TagEvenFooterAction();
            } else if (qName.equals("evenHeader")) {
                return new TagEvenHeaderAction();
            } else if (qName.equals("explosion")) {
                return new TagExplosionAction();
            } else if (qName.equals("ext")) {
                return new TagExtAction();
            } else if (qName.equals("externalData")) {
                return new TagExternalDataAction();
            } else if (qName.equals("extLst")) {
                return new TagExtLstAction();
            }
            break;

        case 'f':
            if (qName.equals("firstFooter")) {
                return new TagFirstFooterAction();
            } else if (qName.equals("firstHeader")) {
                return new TagFirstHeaderAction();
            } else if (qName.equals("firstSliceAng")) {
                return new TagFirstSliceAngAction();
            } else if (qName.equals("floor")) {
                return new TagFloorAction();
            } else if (qName.equals("fmtId")) {
                return new TagFmtIdAction();
            } else if (qName.equals("formatCode")) {
                return new TagFormatCodeAction();
            } else if (qName.equals("formatting")) {
                return new TagFormattingAction();
            } else if (qName.equals("forward")) {
                return new TagForwardAction();
            }
            break;

        case 'g':
            if (qName.equals("gapDepth")) {
                return new TagGapDepthAction();
            } else if (qName.equals("gapWidth")) {
                return new TagGapWidthAction();
            } else if (qName.equals("grouping")) {
                return new TagGroupingAction();
            }
            break;

        case 'h':
            // The one-letter name "h" is matched on its own, so it never catches longer names such
            // as "hPercent". The same holds for "w", "x" and "y" below.
            if (qName.equals("h")) {
                return new TagHAction();
            } else if (qName.equals("hiLowLines")) {
                return new TagHiLowLinesAction();
            } else if (qName.equals("hMode")) {
                return new TagHModeAction();
            } else if (qName.equals("holeSize")) {
                return new TagHoleSizeAction();
            } else if (qName.equals("hPercent")) {
                return new TagHPercentAction();
            }
            break;

        case 'i':
            if (qName.equals("intercept")) {
                return new TagInterceptAction();
            } else if (qName.equals("invertIfNegative")) {
                return new TagInvertIfNegativeAction();
            }
            break;

        case 'l':
            if (qName.equals("layoutTarget")) {
                return new TagLayoutTargetAction();
            } else if (qName.equals("leaderLines")) {
                return new TagLeaderLinesAction();
            } else if (qName.equals("legacyDrawningHF")) {
                return new TagLegacyDrawingHFAction();
            } else if (qName.equals("line3DChart")) {
                return new TagLine3DChartAction();
            } else if (qName.equals("lineChart")) {
                return new TagLineChartAction();
            } else if (qName.equals("logBase")) {
                return new TagLogBaseAction();
            } else if (qName.equals("lvl")) {
                return new TagLvlAction();
            }
            break;

        case 'm':
            if (qName.equals("majorTickMark")) {
                return new TagMajorTickMarkAction();
            } else if (qName.equals("majorTimeUnit")) {
                return new TagMajorTimeUnitAction();
            } else if (qName.equals("majorUnit")) {
                return new TagMajorUnitAction();
            } else if (qName.equals("manualLayout")) {
                return new TagManualLayoutAction();
            } else if (qName.equals("marker")) {
                return new TagMarkerAction();
            } else if (qName.equals("max")) {
                return new TagMaxAction();
            } else if (qName.equals("min")) {
                return new TagMinAction();
            } else if (qName.equals("minorGridlines")) {
                return new TagMinorGridlinesAction();
            } else if (qName.equals("minorTickMark")) {
                return new TagMinorTickMarkAction();
            } else if (qName.equals("minorTimeUnit")) {
                return new TagMinorTimeUnitAction();
            } else if (qName.equals("minorUnit")) {
                return new TagMinorUnitAction();
            } else if (qName.equals("minus")) {
                return new TagMinusAction();
            } else if (qName.equals("multiLvlStrCache")) {
                return new TagMultiLvlStrCacheAction();
            } else if (qName.equals("multiLvlStrRef")) {
                return new TagMultiLvlStrRefAction();
            }
            break;

        case 'n':
            if (qName.equals("name")) {
                return new TagNameAction();
            } else if (qName.equals("noEndCap")) {
                return new TagNoEndCapAction();
            } else if (qName.equals("noMultiLvlLbl")) {
                return new TagNoMultiLvlLblAction();
            } else if (qName.equals("numLit")) {
                return new TagNumLitAction();
            }
            break;

        case 'o':
            if (qName.equals("oddFooter")) {
                return new TagOddFooterAction();
            } else if (qName.equals("oddHeader")) {
                return new TagOddHeaderAction();
            } else if (qName.equals("ofPieChart")) {
                return new TagOfPieChartAction();
            } else if (qName.equals("ofPieType")) {
                return new TagOfPieTypeAction();
            } else if (qName.equals("overlap")) {
                return new TagOverlapAction();
            } else if (qName.equals("overlay")) {
                return new TagOverlayAction();
            }
            break;

        case 'p':
            if (qName.equals("period")) {
                return new TagPeriodAction();
            } else if (qName.equals("perspective")) {
                return new TagPerspectiveAction();
            } else if (qName.equals("pictureFormat")) {
                return new TagPictureFormatAction();
            } else if (qName.equals("pictureOptions")) {
                return new TagPictureOptionsAction();
            } else if (qName.equals("pictureStackUnit")) {
                return new TagPictureStackUnitAction();
            } else if (qName.equals("pie3DChart")) {
                return new TagPie3DChartAction();
            } else if (qName.equals("pieChart")) {
                return new TagPieChartAction();
            } else if (qName.equals("pivotFmt")) {
                return new TagPivotFmtAction();
            } else if (qName.equals("pivotFmts")) {
                return new TagPivotFmtsAction();
            } else if (qName.equals("pivotSource")) {
                return new TagPivotSourceAction();
            } else if (qName.equals("plotVisOnly")) {
                return new TagPlotVisOnlyAction();
            } else if (qName.equals("plus")) {
                return new TagPlusAction();
            } else if (qName.equals("protection")) {
                return new TagProtectionAction();
            }
            break;

        case 'r':
            if (qName.equals("radarChart")) {
                return new TagRadarChartAction();
            } else if (qName.equals("radarStyle")) {
                return new TagRadarStyleAction();
            } else if (qName.equals("rAngAx")) {
                return new TagRAngAxAction();
            } else if (qName.equals("rich")) {
                return new TagRichAction();
            } else if (qName.equals("rotX")) {
                return new TagRotXAction();
            } else if (qName.equals("rotY")) {
                return new TagRotYAction();
            } else if (qName.equals("roundedCorners")) {
                return new TagRoundedCornersAction();
            }
            break;

        case 's':
            if (qName.equals("scatterChart")) {
                return new TagScatterChartAction();
            } else if (qName.equals("scatterStyle")) {
                return new TagScatterStyleAction();
            } else if (qName.equals("secondPiePt")) {
                return new TagSecondPiePtAction();
            } else if (qName.equals("secondPieSize")) {
                return new TagSecondPieSizeAction();
            } else if (qName.equals("selection")) {
                return new TagSelectionAction();
            } else if (qName.equals("separator")) {
                return new TagSeparatorAction();
            } else if (qName.equals("serAx")) {
                return new TagSerAxAction();
            } else if (qName.equals("serLines")) {
                return new TagSerLinesAction();
            } else if (qName.equals("shape")) {
                return new TagShapeAction();
            } else if (qName.equals("showBubbleSize")) {
                return new TagShowBubbleSizeAction();
            } else if (qName.equals("showCatName")) {
                return new TagShowCatNameAction();
            } else if (qName.equals("showDLblsOverMax")) {
                return new TagShowDLblsOverMaxAction();
            } else if (qName.equals("showHorzBorder")) {
                return new TagShowHorzBorderAction();
            } else if (qName.equals("showKeys")) {
                return new TagShowKeysAction();
            } else if (qName.equals("showLeaderLines")) {
                return new TagShowLeaderLinesAction();
            } else if (qName.equals("showLegendKey")) {
                return new TagShowLegendKeyAction();
            } else if (qName.equals("showNegBubbles")) {
                return new TagShowNegBubblesAction();
            } else if (qName.equals("showOutline")) {
                return new TagShowOutlineAction();
            } else if (qName.equals("showPercent")) {
                return new TagShowPercentAction();
            } else if (qName.equals("showSerName")) {
                return new TagShowSerNameAction();
            } else if (qName.equals("showVal")) {
                return new TagShowValAction();
            } else if (qName.equals("showVertBorder")) {
                return new TagShowVertBorderAction();
            } else if (qName.equals("sideWall")) {
                return new TagSideWallAction();
            } else if (qName.equals("size")) {
                return new TagSizeAction();
            } else if (qName.equals("sizeRepresents")) {
                return new TagSizeRepresentsAction();
            } else if (qName.equals("smooth")) {
                return new TagSmoothAction();
            } else if (qName.equals("splitPos")) {
                return new TagSplitPosAction();
            } else if (qName.equals("splitType")) {
                return new TagSplitTypeAction();
            } else if (qName.equals("spPr")) {
                return new TagSpPrAction();
            } else if (qName.equals("stockChart")) {
                return new TagStockChartAction();
            } else if (qName.equals("strLit")) {
                return new TagStrLitAction();
            } else if (qName.equals("style")) {
                return new TagStyleAction();
            } else if (qName.equals("surface3DChart")) {
                return new TagSurface3DChartAction();
            } else if (qName.equals("surfaceChart")) {
                return new TagSurfaceChartAction();
            } else if (qName.equals("symbol")) {
                return new TagSymbolAction();
            }
            break;

        case 't':
            if (qName.equals("thickness")) {
                return new TagThicknessAction();
            } else if (qName.equals("tickLblSkip")) {
                return new TagTickLblSkipAction();
            } else if (qName.equals("tickMarkSkip")) {
                return new TagTickMarkSkipAction();
            } else if (qName.equals("title")) {
                return new TagTitleAction();
            } else if (qName.equals("trendline")) {
                return new TagTrendlineAction();
            } else if (qName.equals("trendlineLbl")) {
                return new TagTrendlineLblAction();
            } else if (qName.equals("trendlineType")) {
                return new TagTrendlineTypeAction();
            } else if (qName.equals("txPr")) {
                return new TagTxPrAction();
            }
            break;

        case 'u':
            if (qName.equals("upBars")) {
                return new TagUpBarsAction();
            } else if (qName.equals("upDownBars")) {
                return new TagUpDownBarsAction();
            } else if (qName.equals("userInterface")) {
                return new TagUserInterfaceAction();
            } else if (qName.equals("userShapes")) {
                return new TagUserShapesAction();
            }
            break;

        case 'v':
            if (qName.equals("varyColors")) {
                return new TagVaryColorsAction();
            } else if (qName.equals("view3D")) {
                return new TagView3DAction();
            }
            break;

        case 'w':
            if (qName.equals("w")) {
                return new TagWAction();
            } else if (qName.equals("wireframe")) {
                return new TagWireframeAction();
            } else if (qName.equals("wMode")) {
                return new TagWModeAction();
            }
            break;

        case 'x':
            if (qName.equals("x")) {
                return new TagXAction();
            } else if (qName.equals("xMode")) {
                return new TagXModeAction();
            } else if (qName.equals("xVal")) {
                return new TagXValAction();
            }
            break;

        case 'y':
            if (qName.equals("y")) {
                return new TagYAction();
            } else if (qName.equals("yMode")) {
                return new TagYModeAction();
            } else if (qName.equals("yVal")) {
                return new TagYValAction();
            }
            break;

        // Names starting with a letter that has no case here also fall through to null.
        default:
            break;
        }
        // Reached for every name that matched no branch above.
        return null;
    }

    @Override
    public String getURI() {
        // Namespace URI of DrawingML chart markup; the element names above are looked up for this
        // namespace.
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }

    /**
     * Runs the import and, on success, adds the {@link ChartDoc} instance to the chart formulas
     * of the sheet.
     */
    @Override
    public boolean doImport() {
        // The base import runs first, and the chart is added to the sheet only when it reports
        // success. A failed import leaves the sheet's chart formulas untouched. On success, sheet
        // and chartDoc must already be set.
        boolean b = super.doImport();
        if (b) {
            sheet.addChartFormula(chartDoc);
        }
        return b;
    }


    public IShape getShape() {
        return shape;
    }


    public CVSheet getSheet() {
        return sheet;
    }

    /**
     * Nothing is read from the attributes when this element starts.
     */


    private class TagYAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // If the value is not a number, the method returns before the assignment, so
            // axisInformation.y keeps its earlier value. The stack trace is printed only in debug
            // mode.
            double dY;
            try {
                dY = Double.parseDouble(attrs.getValue("val"));
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
                return;
            }
            axisInformation.y = dY;
        }
    }

    /**
     * Nothing is read from the attributes when this element starts.
     */




    private class TagWireframeAction extends TagAction {
        @Override
        public void start(String qName, Attributes attrs) throws SAXException {
            // The flag is inverted: a wireframe surface is one that is not filled, so wireframe
            // "true" gives fill false.
            String val = attrs.getValue("val");
            boolean fill = !convertXMLSchemaBooleanToBoolean(val);

            // Works on the chart group that is currently being read, not always on group 0.
            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            // Takes the last format item of that group. So the surface chart's format item must
            // already have been added when this element is read, the list must not be empty, and
            // its chart type record must be a SurfaceRec or the cast throws ClassCastException.
            SurfaceRec surfaceRec = (SurfaceRec) chartGroupDoc
                    .getChartFormatItemAt(chartGroupDoc.getChartFormatList().size() - 1).getChartTypeRec();
            surfaceRec.setSurfaceFilled(fill);
        }
    }




    /**
     * Imports a DrawingML chart part by sending each element, by its local name, to a TagAction. Parse
     * state is kept in axisInformation and chartDoc, and chartDoc must be set before parsing starts.
     */

    /**
     * Elements not listed here get no action from this map.
     */
    protected void initTagActions() {
        actions.put("auto", new TagAutoAction());
        actions.put("axId", new TagAxIdAction());
        actions.put("axPos", new TagAxPosAction());
        actions.put("cat", new TagCatAction());
        actions.put("catAx", new TagCatAxAction());
        actions.put("chart", new TagChartAction());
        actions.put("chartSpace", new TagChartSpaceAction());
        actions.put("crossAx", new TagCrossAxAction());
        actions.put("crossBetween", new TagCrossBetweenAction());
        actions.put("crosses", new TagCrossesAction());
        actions.put("f", new TagFAction());
        actions.put("headerFooter", new TagHeaderFooterAction());
        actions.put("idx", new TagIdxAction());
        actions.put("lang", new TagLangAction());
        actions.put("layout", new TagLayoutAction());
        actions.put("lblAlgn", new TagLblAlgnAction());
        actions.put("lblOffset", new TagLblOffsetAction());
        actions.put("legend", new TagLegendAction());
        actions.put("legendEntry", new TagLegendEntryAction());
        actions.put("legendPos", new TagLegendPosAction());
        actions.put("majorGridlines", new TagMajorGridlinesAction());
        actions.put("numCache", new TagNumCacheAction());
        actions.put("numFmt", new TagNumFmtAction());
        actions.put("numRef", new TagNumRefAction());
        actions.put("order", new TagOrderAction());
        actions.put("orientation", new TagOrientationAction());
        actions.put("pageMargins", new TagPageMarginsAction());
        actions.put("pageSetup", new TagPageSetupAction());
        actions.put("plotArea", new TagPlotAreaAction());
        actions.put("printSettings", new TagPrintSettingsAction());
        actions.put("pt", new TagPtAction());
        actions.put("ptCount", new TagPtCountAction());
        actions.put("scaling", new TagScalingAction());
        actions.put("ser", new TagSerAction());
        actions.put("strCache", new TagStrCacheAction());
        actions.put("strRef", new TagStrRefAction());
        actions.put("tickLblPos", new TagTickLblPosAction());
        actions.put("tx", new TagTxAction());
        actions.put("v", new TagVAction());
        actions.put("val", new TagValAction());
        actions.put("valAx", new TagValAxAction());
    }

    public boolean isPivot() {
        // axisInformation must be set before this is called.
        return axisInformation.isPivot;
    }

    public ChartDoc getChartDoc() {
        return chartDoc;
    }

    public void setChartDoc(ChartDoc chartDoc) {
        this.chartDoc = chartDoc;
    }

    public void setColorContext(MSOColorContext solidFillColorContext) {
        this.solidFillColorContext = solidFillColorContext;
        // Setting a color context also records that solid fill information is present.
        hasSolidFillFormatInformation = true;
    }

    public void setGradPatternFillFormatContext(FillFormatContext gradPatternFillFormatContext) {
        this.gradPatternFillFormatContext = gradPatternFillFormatContext;
        // Setting a gradient or pattern context also records that such fill information is
        // present.
        hasGradPatternFormatInformation = true;
    }

    public void setHasBlipFormatInformation(boolean hasBlipFillFormatInformation) {
        this.hasBlipFillFormatInformation = hasBlipFillFormatInformation;
    }

    public void setHasLineFormatInformation(boolean hasLineFormatInformation) {
        this.hasLineFormatInformation = hasLineFormatInformation;
    }

    public void setHasNoFillInformation(boolean hasNoFillInformation) {
        this.hasNoFillInformation = hasNoFillInformation;
    }

    public void setHasShadowFormatInformation(boolean hasShadowFormatInformation) {
        this.hasShadowFormatInformation = hasShadowFormatInformation;
    }

    private class TagXModeAction extends XMLPartImporter.TagAction {
        private TagXModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves the previous
            // isXEdge unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isXEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isXEdge = false;
                }
            }

        }
    }

    private class TagXAction extends XMLPartImporter.TagAction {
        private TagXAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            try {
                String value = attributes.getValue("val");
                // If val is not a number, the stack trace is printed only in debug mode and x
                // keeps its earlier value.
                double parsed = Double.parseDouble(value);
                DrawingMLChartImporter.this.axisInformation.x = parsed;
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagXValAction extends XMLPartImporter.TagAction {
        private TagXValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }


    private class TagWModeAction extends XMLPartImporter.TagAction {
        private TagWModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves isWEdge
            // unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isWEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isWEdge = false;
                }
            }

        }
    }

    private class TagWAction extends XMLPartImporter.TagAction {
        private TagWAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            try {
                String value = attributes.getValue("val");
                double parsed = Double.parseDouble(value);
                DrawingMLChartImporter.this.axisInformation.w = parsed;
            } catch (NumberFormatException e) {
                if (Debug.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
    }


    private class TagYModeAction extends XMLPartImporter.TagAction {
        private TagYModeAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            // A missing or empty val, or anything other than edge or factor, leaves isYEdge
            // unchanged.
            if (value != null && value.length() != 0) {
                if (value.equals("edge")) {
                    DrawingMLChartImporter.this.axisInformation.isYEdge = true;
                } else if (value.equals("factor")) {
                    DrawingMLChartImporter.this.axisInformation.isYEdge = false;
                }
            }

        }
    }

    private class TagYValAction extends XMLPartImporter.TagAction {
        private TagYValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagView3DAction extends XMLPartImporter.TagAction {
        private TagView3DAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            DrawingMLChartImporter.this.axisInformation.is3d = true;
            // A 3-D view always replaces the category axis (type 0) and value axis (type 1) of
            // chart group 0, whatever group is current.
            DrawingMLChartImporter.this.chartDoc.getChartGroupAt(0).setCategoryAxis(new AxisDoc(DrawingMLChartImporter.this.chartDoc, (short) 0, null));
            DrawingMLChartImporter.this.chartDoc.getChartGroupAt(0).setValueAxis(new AxisDoc(DrawingMLChartImporter.this.chartDoc, (short) 1, null));
        }
    }

    private class TagValAxAction extends XMLPartImporter.TagAction {
        private TagValAxAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Every valAx element adds one to the axes count, so the count grows with each value
            // axis read.
            DrawingMLChartImporter.this.chartDoc.getAxesUsed().setAxesNumber((short) (DrawingMLChartImporter.this.chartDoc.getAxesUsed().getAxesNumber() + 1));
        }
    }

    private class TagValAction extends XMLPartImporter.TagAction {
        private TagValAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Only val elements directly under errBars are handled; other val elements are ignored
            // here. If the number cannot be parsed, the method returns and leaves the error bars
            // unchanged.
            if (DrawingMLChartImporter.this.getParent().equals("errBars")) {
                double parsed;
                try {
                    String value = attributes.getValue("val");
                    parsed = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    if (Debug.isDebug()) {
                        e.printStackTrace();
                    }

                    return;
                }

                ArrayList errorBars = DrawingMLChartImporter.this.chartDoc.getErrorBarListAt(DrawingMLChartImporter.this.axisInformation.currentIdx);
                // More or fewer than one or two error bars for this series only triggers a debug
                // message; the value is still applied to every entry in the list.
                if (Debug.isDebug() && errorBars.size() != 1 && errorBars.size() != 2) {
                    System.out.println("errorbar count mismatch.");
                }

                for (int i = 0; i < errorBars.size(); ++i) {
                    SeriesDoc series = (SeriesDoc) errorBars.get(i);
                    series.getErrorBarFormat().setValueNumber(parsed);
                }

            }
        }
    }

    private class TagVaryColorsAction extends XMLPartImporter.TagAction {
        private TagVaryColorsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            String value = attributes.getValue("val");
            boolean varyColor = DrawingMLChartImporter.this.convertXMLSchemaBooleanToBoolean(value);
            // The vary-colors flag goes to the chart format at axisInformation.chartOrder, not to
            // the current chart group index.
            DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getChartFormatOption().setVaryColor(varyColor);
        }
    }

    private class TagVAction extends XMLPartImporter.TagAction {
        StringBuilder valueText = new StringBuilder();

        private TagVAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // One TagVAction instance serves every v element, so the buffer is cleared at each
            // start. Text is appended in characters because the parser may deliver one value in
            // several chunks.
            if (this.valueText.length() > 0) {
                this.valueText.delete(0, this.valueText.length());
            }

        }

        public void characters(String text) throws SAXException {
            this.valueText.append(text);
        }

        public void end(String name) throws SAXException {
            boolean isSeriesTx = DrawingMLChartImporter.this.getParent().equals("tx") && DrawingMLChartImporter.this.getAncestor().equals("ser");
            String text;
            // series name given directly under ser/tx or cached under ser/tx/strRef/strCache/pt
            if (isSeriesTx || DrawingMLChartImporter.this.trace.size() > 6 && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 6).equals("ser") && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 5).equals("tx") && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 4).equals("strRef") && DrawingMLChartImporter.this.getAncestor().equals("strCache") && DrawingMLChartImporter.this.getParent().equals("pt")) {
                if (this.valueText.length() > 127) {
                    text = this.valueText.substring(0, 127);
                } else {
                    text = this.valueText.toString();
                }

                SeriesTextRec rec = new SeriesTextRec();
                rec.setText(text);
                rec.setTextID((short) 0);
                rec.setTextLength((byte) text.length());
                // The name goes to the most recently added data series, so a series must already
                // exist in chartDoc when a series text value ends; with no series the index would
                // be -1.
                SeriesDoc series = DrawingMLChartImporter.this.chartDoc.getDataSeriesAt(DrawingMLChartImporter.this.chartDoc.getDataSeriesCount() - 1);
                series.setLegendText(rec);
            } else if (DrawingMLChartImporter.this.getParent().equals("pt") && DrawingMLChartImporter.this.trace.size() > 5 && DrawingMLChartImporter.this.trace.get(DrawingMLChartImporter.this.trace.size() - 4).equals("bubbleSize")) {
                try {
                    double parsed = Double.parseDouble(this.valueText.toString());
                    ChartDataCell cell = new ChartDataCell(parsed, DrawingMLChartImporter.this.axisInformation.formatIndex);
                    DrawingMLChartImporter.this.chartDataBubble.get(DrawingMLChartImporter.this.chartDataBubble.size() - 1).add(cell);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private class TagUserShapesAction extends XMLPartImporter.TagAction {
        private TagUserShapesAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Records that user shapes were found, under code 52, in the list of unsupported
            // features.
            DrawingMLChartImporter.this.fillUnsupportedList(52);
        }
    }

    private class TagUserInterfaceAction extends XMLPartImporter.TagAction {
        private TagUserInterfaceAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagUpDownBarsAction extends XMLPartImporter.TagAction {
        private TagUpDownBarsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }

        public void end(String name) throws SAXException {
            // A gap of 0 is treated as unset and nothing is written. The gap is applied again at
            // the end of upDownBars because it may be read after the up bar was created with an
            // older value. Only bars that exist get the gap.
            if (DrawingMLChartImporter.this.axisInformation.upDownBarGap != 0) {
                if (DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getUpDropBar() != null) {
                    DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getUpDropBar().getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
                }

                if (DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getDownDropBar() != null) {
                    DrawingMLChartImporter.this.chartDoc.getChartFormatDoc(DrawingMLChartImporter.this.axisInformation.chartOrder).getDownDropBar().getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
                }
            }

        }
    }

    private class TagUpBarsAction extends XMLPartImporter.TagAction {
        private TagUpBarsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            ChartGroupDoc chartGroup = DrawingMLChartImporter.this.chartDoc.getChartGroupAt(DrawingMLChartImporter.this.axisInformation.currentChartGroupIndex);
            DropBarDoc dropBar = new DropBarDoc(DrawingMLChartImporter.this.chartDoc);
            // The new up bar takes whatever gap has been read so far and is attached to the last
            // chart format item of the current group.
            dropBar.getDropBarOption().setGapWidth(DrawingMLChartImporter.this.axisInformation.upDownBarGap);
            chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size() - 1).setUpDropBar(dropBar);
        }
    }

    private class TagTxPrAction extends XMLPartImporter.TagAction {
        private TagTxPrAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Pivot charts skip text properties. Start and end test the same condition, so a shape
            // created here is always processed and then cleared.
            if (!DrawingMLChartImporter.this.axisInformation.isPivot) {
                DrawingMLChartImporter.this.shape = new DefaultShape();
            }

        }

        public void end(String name) throws SAXException {
            if (!DrawingMLChartImporter.this.axisInformation.isPivot) {
                DrawingMLChartImporter.this.processText();
                DrawingMLChartImporter.this.shape = null;
            }

        }
    }

    private class TagTxAction extends XMLPartImporter.TagAction {
        private TagTxAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Under ser, tx holds the series name, which the v action handles, so no text shape is
            // built there. The check is repeated at end so that shape creation and processing stay
            // paired.
            if (!DrawingMLChartImporter.this.axisInformation.isPivot && !DrawingMLChartImporter.this.getParent().equals("ser")) {
                DrawingMLChartImporter.this.shape = new DefaultShape();
            }

        }

        public void end(String name) throws SAXException {
            if (!DrawingMLChartImporter.this.axisInformation.isPivot && !DrawingMLChartImporter.this.getParent().equals("ser")) {
                DrawingMLChartImporter.this.processText();
                DrawingMLChartImporter.this.shape = null;
            }

        }
    }

    private class TagStrRefAction extends XMLPartImporter.TagAction {
        private TagStrRefAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagStrCacheAction extends XMLPartImporter.TagAction {
        private TagStrCacheAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagScalingAction extends XMLPartImporter.TagAction {
        private TagScalingAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPtAction extends XMLPartImporter.TagAction {
        private TagPtAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPrintSettingsAction extends XMLPartImporter.TagAction {
        private TagPrintSettingsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPlotAreaAction extends XMLPartImporter.TagAction {
        private TagPlotAreaAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPageSetupAction extends XMLPartImporter.TagAction {
        private TagPageSetupAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagPageMarginsAction extends XMLPartImporter.TagAction {
        private TagPageMarginsAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
        }
    }

    private class TagNumRefAction extends XMLPartImporter.TagAction {
        private TagNumRefAction() {
            super();
        }

        public void start(String name, Attributes attributes) throws SAXException {
            // Each numRef under cat or xVal opens a new category list, and each under val or yVal
            // opens a new value list. Any other parent opens nothing.
            if (!DrawingMLChartImporter.this.getParent().equals("cat") && !DrawingMLChartImporter.this.getParent().equals("xVal")) {
                if (DrawingMLChartImporter.this.getParent().equals("val") || DrawingMLChartImporter.this.getParent().equals("yVal")) {
                    DrawingMLChartImporter.this.chartDataValue.add(new ArrayList());
                }
            } else {
                DrawingMLChartImporter.this.chartDataCategory.add(new ArrayList());
            }

        }
    }




    /**
     * DrawingML chart importer
     */

	/**
	 * This is the chart every tag action writes into.
	 */
	/**
	 * This holds the parse state the actions share: the current chart group index, draw order,
	 * data point index and pivot flag.
	 */
	
	/** 
	 * Trendline 객체 설정
	 */
	private class TagTrendlineTypeAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			// This writes to the last entry of the trendline list, so it depends on
			// TagTrendlineAction having already created one. With an empty list the index is -1.
			SerAuxTrendRec trendRec = chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat();
			// A missing or empty val counts as linear (0). Unrecognised values leave the
			// regression type unchanged.
			if (val == null || val.length() == 0 || val.equals("linear")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 0);
			} else if (val.equals("log")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 1);
			} else if (val.equals("poly")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 2);
			} else if (val.equals("power")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 3);
			} else if (val.equals("exp")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 4);
			} else if (val.equals("movingAvg")) {
				ChartModelUtils.setRegressionType(trendRec, (byte) 5);
			}	
		}
	}
	
	/** 
	 * Trendline 의 Label, 아직 구현되지 않음
	 */
	private class TagTrendlineLblAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	/** 
	 * Trendline 객체 생성
	 */
	private class TagTrendlineAction extends TagAction {
		
		/**
		 * The trendline is built from the last data series read, so it must come after its series
		 * element. The finished trendline series is itself added to the chart's data series.
		 */
		public void start(String stag, Attributes attrs) throws SAXException {
			// plot for type Exponential, Linear, Logarithmic, Polynomial, Power, and Moving Average
			SeriesDoc trendlineSeries = ChartModelUtils.createTrendLineDoc(chartDoc, 
					chartDoc.getDataSeriesCount() - 1, (byte) 0);
			trendlineSeries.getSeriesRec().setValueType((short) 1);
			trendlineSeries.getSeriesCategoryAIRec().setReferenceType((byte) 1);
			chartDoc.addDataSeries(trendlineSeries);
		}
	}
	
	/** 
	 * Chart Title 객체 설정
	 */
	private class TagTitleAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			TextDoc titleText = null;
			
			// The parent element picks which title to fill: the chart, or the category (also
			// date), value or series axis of the current chart group. The first ObjectLinkRec
			// argument differs for each (1, 3, 2, 7).
			if (getParent().equals("chart")) {
				titleText = chartDoc.getChartTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.setChartTitle(titleText);
				}
				// An existing title still gets a new frame and position, which discards any
				// earlier frame settings.
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)1, (short)0, (short)0));
			}
			else if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)3, (short)0, (short)0));
			}
			else if (getParent().equals("valAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)2, (short)0, (short)0));
			}
			else if (getParent().equals("serAx")) {
				titleText = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
				if (titleText == null) {
					titleText = new TextDoc(chartDoc);
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(titleText);
				}
				titleText.setTextFrame(new FrameDoc(chartDoc));
				titleText.setPosition(new PosRec((short)2, (short)2));
				titleText.setAttachedInfo(new ObjectLinkRec((short)7, (short)0, (short)0));
			}
			else {
				// Any other parent returns here, so titleText is never null at the frame-line step
				// below.
				return;
			}
			
			// The title frame always gets a border record that is hidden and not automatic.
			if (titleText.getTextFrame().getFrameLineFormat() == null) {
				titleText.getTextFrame().setFrameLineFormat(new LineFormatRec());
			}
			titleText.getTextFrame().getFrameLineFormat().setVisible(false);
			titleText.getTextFrame().getFrameLineFormat().setLineAuto(false);
		}
	}
	
	/** 
	 * Tick mark 의 설정
	 */
	private class TagTickMarkSkipAction extends TagAction {

		/**
		 * A missing val also lands in the catch, because Short.parseShort throws
		 * NumberFormatException on null. Values outside the short range do the same. In every such
		 * case the tag is ignored.
		 */
		public void start(String stag, Attributes attrs) throws SAXException {
			short skip;
			try {
				skip = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			
			AxisDoc axis = null;
			// Only category and series axes take a tick-mark skip. dateAx and valAx parents are
			// ignored.
			if (getParent().equals("catAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			}
			else {
				return;
			}
			// A TickRec is ensured even though the skip is stored in the category/series range.
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			axis.getCatSerRange().setTickFrequency(skip);
		}
	}
	
	/** 
	 * Text Label 의 설정
	 */
	private class TagTickLblSkipAction extends TagAction {

		public void start(String stag, Attributes attrs) throws SAXException {
			short skip;
			try {
				skip = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			
			AxisDoc axis = null;
			if (getParent().equals("catAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			}
			else {
				return;
			}
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			axis.getCatSerRange().setLabelFrequency(skip);
			// Any label skip other than 1 makes sure the axis has an extension doc.
			if (skip != 1 && axis.getAxisExtDoc() == null) {
				axis.setAxisExtDoc(ChartModelUtils.createAxisExtDoc(chartDoc));
			}
		}
	}
	
	/** 
	 * Text Label 의 Position 설정
	 */
	private class TagTickLblPosAction extends TagAction {

		public void start(String stag, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			// A missing or empty val is read as "nextTo".
			if (val == null || val.length() == 0) {
				val = "nextTo";
			}
			
			ChartGroupDoc group = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			AxisDoc axis = null;
			boolean isContainingRadar = false;
			// This scans every chart format in the group, because radar formats can share the
			// group with other types.
			for (int i = 0; i < group.getChartFormatList().size(); i++) {
				if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec 
					|| group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec) {
					isContainingRadar = true;
				}
			}
			
			// On a radar chart, a category or date axis with "none" also turns off axis labels on
			// each radar format. The label position below is still set to 0.
			if (isContainingRadar && (getParent().equals("catAx") || getParent().equals("dateAx")) && val.equals("none")) {
				for (int i = 0; i < group.getChartFormatList().size(); i++) {
					if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec) {
						((RadarRec)group.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
					} else if (group.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec) {
						((RadarAreaRec)group.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
					}
				}
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axis = group.getCategoryAxis();
			}
			else if (getParent().equals("serAx")) {
				axis = group.getSeriesAxis();
			}
			else if (getParent().equals("valAx")) {
				axis = group.getValueAxis();
			}
			else {
				return;
			}
			
			if (axis.getTickOption() == null) {
				axis.setTickOption(new TickRec());
			}
			
			if (val.equals("high")) {
				axis.getTickOption().setLabelPosition((byte) 2);
			}
			else if (val.equals("low")) {
				axis.getTickOption().setLabelPosition((byte) 1);
			}
			else if (val.equals("nextTo")) {
				axis.getTickOption().setLabelPosition((byte) 3);
			}
			else if (val.equals("none")) {
				axis.getTickOption().setLabelPosition((byte) 0);			
			}	
		}
	}
	
	/** 
	 * Thickness 설정, 아직 구현되지 않음
	 */
	private class TagThicknessAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	/** 
	 * data series 의 marker type 설정
	 */
	private class TagSymbolAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			// Pivot charts keep their markers unchanged.
			if (axisInformation.isPivot) {
				return;// do not parse marker at pivot chart
			}
			String val = attrs.getValue("val");
			if (val == null || val.length() == 0) {
				return;
			}
			
			DataFormatDoc data = null;
			// Under a ser element the symbol styles the whole last series. Otherwise it styles the
			// data point at currentDataIdx of that series, and that point's format is created if
			// missing.
			if (getAncestor().equals("ser")) {
				data = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat();
			}
			else {
				data = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getElementFormatItemAt(axisInformation.currentDataIdx);
				if (data == null) {
					data = makeDataPointFormat(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1));
				}
			}
			if (data.getDataMarkerFormat() == null) {
				data.setDataMarkerFormat(new MarkerFormatRec());
			}
			// A marker that still uses automatic colour is switched to the manual default colours
			// before its type is set, so an explicit symbol never keeps auto colouring.
			if (data.getDataMarkerFormat().isMarkerAutoColor()) {
				setMarkerFormatManualDefaultColor(data);
			}
			
			if (val.equals("circle")) {
				data.getDataMarkerFormat().setMarkerType((short) 8);
			}
			else if (val.equals("dash")) {
				data.getDataMarkerFormat().setMarkerType((short) 7);
			}
			else if (val.equals("diamond")) {
				data.getDataMarkerFormat().setMarkerType((short) 2);
			}
			else if (val.equals("dot")) {
				data.getDataMarkerFormat().setMarkerType((short) 6);
			}
			else if (val.equals("none")) {
				// "none" clears auto colour, while "picture" sets it and leaves the marker type as
				// it was. An unknown value changes no type.
				data.getDataMarkerFormat().setMarkerType((short) 0);
				data.getDataMarkerFormat().setMarkerAutoColor(false);
			}
			else if (val.equals("picture")) {
				data.getDataMarkerFormat().setMarkerAutoColor(true);
			}
			else if (val.equals("plus")) {
				data.getDataMarkerFormat().setMarkerType((short) 9);
			}
			else if (val.equals("square")) {
				data.getDataMarkerFormat().setMarkerType((short) 1);
			}
			else if (val.equals("star")) {
				data.getDataMarkerFormat().setMarkerType((short) 5);
			}
			else if (val.equals("triangle")) {
				data.getDataMarkerFormat().setMarkerType((short) 3);
			}
			else if (val.equals("x")) {
				data.getDataMarkerFormat().setMarkerType((short) 4);
			}
			// Plus, star and x markers are drawn without a background colour.
			if (val.equals("plus") || val.equals("star") || val.equals("x")) {
				data.getDataMarkerFormat().setNotShowBackColor(true);
			}
			// Every value other than "none" turns the foreground colour back on, including
			// "picture" and unknown values.
			if (!val.equals("none")) {
				data.getDataMarkerFormat().setNotShowForeColor(false);
			}
		}
	}
	
	/** 
	 * Chart type 을 surface 로 설정
	 */
	private class TagSurfaceChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			// Surface charts register group format index 10 with no subtype. Stock uses 2 with
			// "col".
			axisInformation.setChartGroupFormatIndex((byte) 10, null);
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			// The draw order is the current chartOrder. end() then raises it by one, so the next
			// chart type in the same plot is drawn after this one.
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			chartFormat.setChartTypeRec(new SurfaceRec());
			((SurfaceRec)chartFormat.getChartTypeRec()).setSurfaceFilled(true);
			chartFormat.set3DOption(create3DRec((byte) 10));
			// Only the 2D surface sets the 3D height to 100. The surface3D variant keeps what
			// create3DRec gives.
			chartFormat.get3DOption().setHeight((short)100);
			chartFormat.set3DChart(true);
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			// This runs when the element closes, after any nested series, so they all share one
			// draw order.
			axisInformation.chartOrder++;
		}
	}
	
	/** 
	 * Chart type 을 surface3D 로 설정
	 */
	private class TagSurface3DChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 10, null);
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			chartFormat.setChartTypeRec(new SurfaceRec());
			((SurfaceRec)chartFormat.getChartTypeRec()).setSurfaceFilled(true);
			chartFormat.set3DChart(true);
			chartFormat.set3DOption(create3DRec((byte) 10));
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			axisInformation.chartOrder++;
		}
	}
	
	/** 
	 * Style 설정, 아직 구현되지 않음
	 */
	private class TagStyleAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	
	private class TagStrLitAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
		}
	}
	
	
	/** 
	 * Chart type 을 stock 으로 설정
	 */
	private class TagStockChartAction extends TagAction {
		
		public void start(String stag, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 2, "col");
			
			ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
			chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			
			// Stock is stored as a line chart type with format type 2.
			chartFormat.setChartTypeRec(new LineRec());
			chartFormat.setType((byte) 2);
			
			chartFormat.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			chartFormat.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			// The group-level data line is created invisible.
			chartFormat.getChartGroupDataFormat().setDataLineFormat(new LineFormatRec());
			chartFormat.getChartGroupDataFormat().getDataLineFormat().setVisible(false);
			
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormat);
		}
		
		@Override
		public void end(String etag) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	/** 
	 * Shape property 설정, 아직 구현되지 않음
	 */

    /**
     * Reads chart parts of the package into chartDoc; axisInformation carries the group, point and
     * chart-format indexes that the tag handlers share while reading.
     */
    
    
    
    /**
     * Handles shape properties by routing them to the chart element named by the enclosing tag.
     */


    /**
     * Importer for a DrawingML chart part; the fields hold the chart, sheet, book, current shape and
     * axis state that the nested tag actions read and fill in.
     */



    /**
     * Imports a DrawingML chart part into a ChartDoc, creating the chart records that the parsed
     * elements refer to as they are needed.
     */

    /**
     * Parse position shared across tag actions: the current chart group, chart order and data
     * point index are read from here.
     */
    /**
     * Cleared whenever shape properties turn up under an element that has no line format target,
     * so no line settings are applied for it.
     */

    /**
     * Handles shape properties (spPr) and routes their line settings to the chart element named by
     * the enclosing tag.
     */

    /**
     * Reads DrawingML chart markup into the ChartDoc. Child tags of spPr set the has... flags and fill
     * in the shared shape and color contexts, and TagSpPrAction.end applies them to the chart element
     * that encloses the spPr.
     */
  /**
   * Each of these flags and contexts is set while one spPr is open and is cleared once applied, so
   * the next spPr starts clean.
   */
  
  /**
   * Handles spPr. Start creates a fresh shape and end routes the collected information by the
   * parent element: a marker parent goes to processMarkerFormat, and any other parent goes through
   * the general branch.
   */
  private class TagSpPrAction
    extends XMLPartImporter.TagAction
  {
		

        /**
         * Returns the area format of the chart element currently being read,
         * creating it where it is missing. When the flag is set, the element's
         * current fill is cleared. Returns null for unsupported elements.
         */
        private AreaFormatRec getAreaFormat(boolean keepFill) {
            AreaFormatRec area = null;
            // The parent tag alone decides the target. Only title also looks at the ancestor,
            // because the same title tag appears under the chart and under each axis.
            if (getParent().equals("ser")) {
                // Series-level formats always go to the last series added, so that series must
                // exist before its properties are read. With no series the index is -1.
                SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                if (series.getSeriesFormat() == null) {
                    series.setSeriesFormat(new DataFormatDoc(chartDoc));
                }
                if (series.getSeriesFormat().getDataAreaFormat() == null) {
                    series.getSeriesFormat().setDataAreaFormat(new AreaFormatRec());
                }
                
                area = series.getSeriesFormat().getDataAreaFormat();
                if ( keepFill) {
                    series.getSeriesFormat().setDataFillFormat(null);
                }
            }
            else if (getParent().equals("dPt")) {
                SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                // currentDataIdx must already hold the index of the point being read.
                DataFormatDoc pointFormat = series.getElementFormatItemAt(axisInformation.currentDataIdx);
                if (pointFormat == null) {
                    pointFormat = makeDataPointFormat(series);
                }
                if (pointFormat.getDataAreaFormat() == null) {
                    pointFormat.setDataAreaFormat(new AreaFormatRec());
                }
                
                area = pointFormat.getDataAreaFormat();
                if ( keepFill) {
                    pointFormat.setDataFillFormat(null);
                }
            }
            else if (getParent().equals("chartSpace")) {
                area = chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartPreface().getChartFrame().setFrameAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartPreface().getChartFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("plotArea")) {
                // Plot area, floor and walls always use chart group 0, whatever
                // currentChartGroupIndex is.
                area = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("legend")) {
                LegendDoc legendDoc = chartDoc.getLegendDoc();
                if (legendDoc.getFrame().getFrameAreaFormat() == null) {
                    legendDoc.getFrame().setFrameAreaFormat(new AreaFormatRec());
                }
                
                area = legendDoc.getFrame().getFrameAreaFormat();
                
                if ( keepFill) {
                    legendDoc.getFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("floor")) {
                // The floor is stored in the value axis's 3D format.
                area = chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DFillFormat(null);
                }
            }
            else if (getParent().equals("backWall") || getParent().equals("sideWall")) {
                // Back wall and side wall share the category axis's 3D record, so whichever is
                // read later writes into the same area format as the earlier one.
                area = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DAreaFormat(area);
                }
                
                if ( keepFill) {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DFillFormat(null);
                }
            }
            else if (getParent().equals("title")) {
                // An ancestor other than the four handled here leaves area null.
                if(getAncestor().equals("chart")){
                    area = chartDoc.getChartTitle().getTextFrame().getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        chartDoc.getChartTitle().getTextFrame().setFrameAreaFormat(area);
                        chartDoc.getChartTitle().getTextFrame().setFramePattern(null);
                    }
                }else if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
                    // Axis titles use the group selected by currentChartGroupIndex, so a group at
                    // that index must already exist.
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }else if (getAncestor().equals("valAx")) {
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }else if (getAncestor().equals("serAx")) {
                    FrameDoc frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle().getTextFrame();
                    area = frame.getFrameAreaFormat();
                    if (area == null) {
                        area = new AreaFormatRec();
                        frame.setFrameAreaFormat(area);
                    }
                    if (keepFill) {
                        frame.setFramePattern(null);
                    }
                }
            }
            else if (getParent().equals("dLbls") || getParent().equals("dLbl")) {
                short nPointIndex = 0;
                // -1 addresses the label for the whole series, and any other value addresses one
                // point's label.
                if (getParent().equals("dLbls")) nPointIndex = -1;
                else nPointIndex = axisInformation.currentDataIdx;
                
                // The label is looked up on the last series, and a new one is made only when none
                // exists for that series and point.
                TextDoc label = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, nPointIndex);
                if (label == null) {
                    label = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1), nPointIndex);
                }
                
                area = label.getTextFrame().getFrameAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    label.getTextFrame().setFrameAreaFormat(area);
                }

                if ( keepFill) {
                    label.getTextFrame().setFramePattern(null);
                }
            }
            else if (getParent().equals("upBars") || getParent().equals("downBars")) {
                DropBarDoc dropBar;
                if (getParent().equals("upBars")) {
                    // chartOrder selects which chart format owns the up and down bars.
                    dropBar = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                }
                else {
                    dropBar = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }
                
                area = dropBar.getDropBarAreaFormat();
                if (area == null) {
                    area = new AreaFormatRec();
                    dropBar.setDropBarAreaFormat(area);
                }
                
                if ( keepFill) {
                    dropBar.setDropBarFillEffectFormat(null);
                }
            }
            // Null when the parent tag has no handled area format, so callers must check before
            // writing to it.
            return area;
        }

        /***
         * <p>
         * This method gets or creates and returns the FillEffectFormat associated
         * with the current set of tags.
         * </p>
         */
        private FillEffectFormat getFillEffectFormat(final PICFRec picFormat) {
            // Picks the chart element by the parent tag name, and creates its fill effect and area
            // format if missing. Returns null when the parent is not listed here, or when a title
            // sits under an unlisted ancestor; callers must check for null.
            FillEffectFormat returnObject = null;

            if (DrawingMLChartImporter.this.getParent().equals("ser")) {
                // The series being read is taken to be the last one added, so at least one series
                // must already exist.
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                if(sdoc.getSeriesFormat() == null) {
                    sdoc.setSeriesFormat(new DataFormatDoc(chartDoc));
                }
                // The gradient and pattern path passes null here, so any picture format set
                // earlier is replaced with null.
                sdoc.getSeriesFormat().setPictureFormat(picFormat);
                returnObject = sdoc.getSeriesFormat().getDataFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    sdoc.getSeriesFormat().setDataFillFormat(returnObject);
                }
                // Either way the element ends up with an area format: a new default record if none
                // exists, otherwise the existing one gets its default parameters.
                if (sdoc.getSeriesFormat().getDataAreaFormat() == null) {
                    sdoc.getSeriesFormat().setDataAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(sdoc.getSeriesFormat().getDataAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("dPt")) {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
                // The data point is chosen by axisInformation.currentDataIdx; the point format is
                // created only when the series has none at that index.
                DataFormatDoc df = sdoc.getElementFormatItemAt(axisInformation.currentDataIdx);
                if (df == null) {
                    df = makeDataPointFormat(sdoc);
                }
                df.setPictureFormat(picFormat);
                returnObject = df.getDataFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    df.setDataFillFormat(returnObject);
                }
                if (df.getDataAreaFormat() == null) {
                    df.setDataAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(df.getDataAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("chartSpace")) {
                chartDoc.getChartPreface().getChartFrame().setPictureFormat(picFormat);
                returnObject = chartDoc.getChartPreface().getChartFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartPreface().getChartFrame().setFramePattern(returnObject);
                }
                if (chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat() == null) {
                    chartDoc.getChartPreface().getChartFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartPreface().getChartFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("plotArea")) {
                // The plot area, floor and walls always use chart group 0, while titles use
                // axisInformation.currentChartGroupIndex.
                chartDoc.getChartGroupAt(0).getPlotAreaFrame().setPictureFormat(picFormat);
                returnObject = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFramePattern(returnObject);
                }
                if (chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("legend")) {
                LegendDoc startBlock = chartDoc.getLegendDoc();
                returnObject = startBlock.getFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    startBlock.getFrame().setFramePattern(returnObject);
                }
                startBlock.getFrame().setPictureFormat(picFormat);
                if (startBlock.getFrame().getFrameAreaFormat() == null) {
                    startBlock.getFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(startBlock.getFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("floor")) {
                // The floor fill is stored on the value axis of group 0.
                returnObject = chartDoc.getChartGroupAt(0).getValueAxis().get3DFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DFillFormat(returnObject);
                }
                chartDoc.getChartGroupAt(0).getValueAxis().setPicFormat(picFormat);
                if (chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getValueAxis().get3DAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("backWall")
                    || DrawingMLChartImporter.this.getParent().equals("sideWall")) {
                // backWall and sideWall share the category axis 3D format, so whichever is read
                // later replaces the fill of the earlier one.
                returnObject = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DFillFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DFillFormat(returnObject);
                }
                chartDoc.getChartGroupAt(0).getCategoryAxis().setPicFormat(picFormat);
                if (chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat() == null) {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(chartDoc.getChartGroupAt(0).getCategoryAxis().get3DAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("title")) {
                FrameDoc frame = null;
                if (DrawingMLChartImporter.this.getAncestor().equals("chart")) {
                    frame = chartDoc.getChartTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("catAx")
                        || DrawingMLChartImporter.this.getAncestor().equals("dateAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("valAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle().getTextFrame();
                } else if (DrawingMLChartImporter.this.getAncestor().equals("serAx")) {
                    frame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle().getTextFrame();
                } else {
                    // Nothing is created for a title under any other ancestor.
                    return null;
                }
                returnObject = frame.getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    frame.setFramePattern(returnObject);
                }
                frame.setPictureFormat(picFormat);
                if (frame.getFrameAreaFormat() == null) {
                    frame.setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(frame.getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("dLbls")
                    || DrawingMLChartImporter.this.getParent().equals("dLbl")) {

                // -1 selects the series-wide label (dLbls); dLbl uses the current data index
                // instead.
                short labelIndex = -1;
                if (DrawingMLChartImporter.this.getParent().equals("dLbls")) {
                    labelIndex = -1;
                } else {
                    labelIndex = axisInformation.currentDataIdx;
                }

                TextDoc textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, labelIndex);
                if (textDoc == null) {
                    // Creates the label text for the last series when none exists yet.
                    textDoc = makeDataLabelTextDoc((short) 4, (short) (chartDoc.getDataSeriesCount() - 1), labelIndex);
                }
                returnObject = textDoc.getTextFrame().getFramePattern();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    textDoc.getTextFrame().setFramePattern(returnObject);
                }
                textDoc.getTextFrame().setPictureFormat(picFormat);
                if (textDoc.getTextFrame().getFrameAreaFormat() == null) {
                    textDoc.getTextFrame().setFrameAreaFormat(makeDefaultAreaFormatRec());
                } else {
                    setAreaFormatDefaultParameter(textDoc.getTextFrame().getFrameAreaFormat());
                }
            } else if (DrawingMLChartImporter.this.getParent().equals("upBars")
                    || DrawingMLChartImporter.this.getParent().equals("downBars")) {
                // Drop bars get only a fill effect; picFormat and the area format are not touched
                // here.
                DropBarDoc dropBarDoc = null;
                if (DrawingMLChartImporter.this.getParent().equals("upBars")) {
                    dropBarDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                } else {
                    dropBarDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }
                returnObject = dropBarDoc.getDropBarFillEffectFormat();
                if (returnObject == null) {
                    returnObject = new FillEffectFormat();
                    dropBarDoc.setDropBarFillEffectFormat(returnObject);
                }
            }
            return returnObject;
        }

        //-------------
        // For Charts
        //-------------
        private AreaFormatRec makeDefaultAreaFormatRec() {
            // Each call builds a new record, so no two chart elements share an area format.
            AreaFormatRec acr = new AreaFormatRec(-1, -1,
                    (short) 1,
                    (short) 39,
                    (short) 39,
                    false, false);

            return acr;
        }

        /***
         * <p>
         * Categorizes, saves, and processes the blipFormatInformation tags.
         * </p>
         */
        private void processBlipFormatInformation() {

            // Builds the picture format that marks a blip fill on the target element before its
            // fill effect is looked up.
            PICFRec picFormat = new PICFRec();
            picFormat.setNoPicAttached(false);
            picFormat.setScaleValue(Double.NaN);
            picFormat.setPicBackFrontAttached(false);
            picFormat.setPicSideAttached(false);
            picFormat.setPicTopBottomAttached(false);
            picFormat.setPictureType((short) 1);

            FillEffectFormat fillEffectFormat = getFillEffectFormat(picFormat);

            if (fillEffectFormat != null) {
                // The shape is created once and attached to the sheet; later calls reuse it and
                // only replace its fill format.
                if (fillEffectFormat.getShape() == null) {
                    fillEffectFormat.setShape(new DefaultShape());
                    fillEffectFormat.getShape().setContainer(sheet);
                }
                FillFormat ffr = new FillFormat();
                ffr.setImageIndex(-1);
                // The blip image index is the book's image the blip store added. If there is none,
                // the fill is still set, with no image and image index -1.
                int index = shape.getBlipFormat().getImageIndex();
                TFPictureBoard picture = index > 0 ? book.getBlipStore().getImage(index) : null;
                if (picture != null) {
                    ffr.putAdditionalProperty(FillFormat.IMAGE_INDEX, picture);
                }
                ffr.setType(3);
                ffr.setFilled(true);
                ffr.setOpacity(1);
                ffr.setFocusBounds(new RatioBounds(0, 0, 0, 0));
                ffr.setGradientAngle(0);
                ffr.setGradientFocus(0);
                fillEffectFormat.getShape().setFillFormat(ffr);
            }
        }

        /***
         * <p>
         * Categorizes, saves, and processes the gradPatternFormatInformation tags.
         * </p>
         */
        private void processGradPatternFormatInformation() {
            // getAreaFormat is called with false here; setAutomaticFormat(false) below clears that
            // flag on the record it returns.
            boolean automaticFormat = false;
            AreaFormatRec areaFormat = getAreaFormat(automaticFormat);
            FillEffectFormat fillEffectFormat = getFillEffectFormat(null);

            // Both are needed to apply the fill. getFillEffectFormat may already have created
            // formats and cleared the picture format even when areaFormat is null.
            if (areaFormat != null && fillEffectFormat != null) {
                areaFormat.setAutomaticFormat(false);	// element is specified
                if (fillEffectFormat.getShape() == null) {
                    fillEffectFormat.setShape(new DefaultShape());
                    fillEffectFormat.getShape().setContainer(sheet);
                }
                FillFormat resultFillFormat = gradPatternFillFormatContext.getResultFillFormat();
                // Only a positive index moves the image. It is read before it is removed from the
                // ImageDataMgr, so the picture survives as a property on the fill.
                if (resultFillFormat.getImageIndex() > 0) {
                    int imageIndex = resultFillFormat.getImageIndex();
                    TFPictureBoard image = book.getImageDataMgr().getImage(imageIndex);
                    book.getImageDataMgr().removeImage(imageIndex);
                    resultFillFormat.setImageIndex(-1); // the image is kept as a property instead of an ImageDataMgr index
                    if (image != null) {
                        resultFillFormat.putAdditionalProperty(FillFormat.IMAGE_INDEX, image);
                    }
                }
                fillEffectFormat.getShape().setFillFormat(resultFillFormat);
                // fill type 5 with a centred fill-to rectangle is stored as fill type 6
                if (gradPatternFillFormatContext.getFillType().intValue() == 5) {
                    // The test uses exact equality with 0.5 on all four sides; a null rectangle or
                    // any other value keeps type 5.
                    if (gradPatternFillFormatContext.getGradientFillToRect() != null &&
                            gradPatternFillFormatContext.getGradientFillToRect().getBottom() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getTop() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getLeft() == 0.5 &&
                            gradPatternFillFormatContext.getGradientFillToRect().getRight() == 0.5) {
                        fillEffectFormat.getShape().getFillFormat().setType(6);
                    }
                }
            }
        }
        /*
         * Finds (or creates) the line format of the chart element that owns the
         * current shape properties and applies the parsed line settings to it.
         */
        private void processLineFormatInformation()
        {
            LineFormatRec lrec = null;

            // Series, trend lines and error bars are always addressed as the last entry of their
            // list, so the element being parsed must already have been added; with an empty list
            // the index is -1.
            if( getParent().equals("ser") )
            {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
                // Each level is created on demand so that repeated spPr tags for the same element
                // refine one record instead of replacing it.
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();
            }
            else if ( getParent().equals("trendline") )
            {
                SeriesDoc sdoc = chartDoc.getTrendLineDoc( chartDoc.getTrendLineList().size() - 1 );
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();
            }
            else if ( getParent().equals("errBars") )
            {
                SeriesDoc sdoc = chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 1 );
                if( sdoc.getSeriesFormat()==null )
                {
                    sdoc.setSeriesFormat( new DataFormatDoc(chartDoc) );
                }
                if( sdoc.getSeriesFormat().getDataLineFormat()==null )
                {
                    sdoc.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                }
                lrec = sdoc.getSeriesFormat().getDataLineFormat();

                // When the error bar before the last one belongs to the same series, it receives
                // the same line settings too. For example, with error bars for series 2, 2 in the
                // list, both entries get them; with 1, 2 only the last one does.
                if( chartDoc.getErrorBarList().size() > 1 ) {

                	if( chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 2).getSeriesNumber() == sdoc.getSeriesNumber()){
                		SeriesDoc sdoc2 = chartDoc.getErrorBarDoc( chartDoc.getErrorBarList().size() - 2 );

                		if( sdoc2.getSeriesFormat()==null )
                		{
                			sdoc2.setSeriesFormat( new DataFormatDoc(chartDoc) );
                		}
                		if( sdoc2.getSeriesFormat().getDataLineFormat()==null )
                		{
                			sdoc2.getSeriesFormat().setDataLineFormat( new LineFormatRec() );
                		}
                		setupLineFormatValue(sdoc2.getSeriesFormat().getDataLineFormat());
                	}

                }
            }
            else if( getParent().equals("dPt") )
            {
                SeriesDoc sdoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
                // The point is chosen by currentDataIdx, which must already hold the index of the
                // dPt being parsed.
                DataFormatDoc ddoc = sdoc.getElementFormatItemAt( axisInformation.currentDataIdx );
                if( ddoc == null )
                {
                    ddoc = makeDataPointFormat(sdoc);
                }
                if( ddoc.getDataLineFormat()==null )
                {
                    ddoc.setDataLineFormat( new LineFormatRec() );
                }
                lrec = ddoc.getDataLineFormat();
            }
            else if( getParent().equals("chartSpace") )
            {
                // Shape properties directly under chartSpace format the frame of the whole chart.
                lrec = chartDoc.getChartPreface().getChartFrame().getFrameLineFormat();

                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartPreface().getChartFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("plotArea") )
            {
                // The plot area frame always comes from chart group 0, whatever the current chart
                // group is.
                lrec = chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat();

                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("legend") )
            {
                LegendDoc ldoc = chartDoc.getLegendDoc();
                if( ldoc.getFrame().getFrameLineFormat() == null )
                {
                    ldoc.getFrame().setFrameLineFormat( new LineFormatRec() );
                }
                lrec = ldoc.getFrame().getFrameLineFormat();
            }
            else if ( getParent().equals("floor") )
            {
                // The floor is stored as the 3D line of the value axis in chart group 0.
                if( chartDoc.getChartGroupAt(0).getValueAxis().get3DLine() == null )
                {
                    chartDoc.getChartGroupAt(0).getValueAxis().set3DLine( new AxisLineDoc((short)3) );
                }
                lrec = chartDoc.getChartGroupAt(0).getValueAxis().get3DLine().getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getValueAxis().get3DLine().setLineFormat(lrec);
                }
            }
            else if (getParent().equals("backWall") ||
                     getParent().equals("sideWall") )
            {
                // Back wall and side wall share the category axis's 3D line, so both write into
                // the same line record.
                if( chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine() == null )
                {
                    chartDoc.getChartGroupAt(0).getCategoryAxis().set3DLine( new AxisLineDoc((short)3) );
                }
                lrec = chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine().getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    chartDoc.getChartGroupAt(0).getCategoryAxis().get3DLine().setLineFormat(lrec);
                }
            }
            else if( getParent().equals("title") )
            {
                // A title directly under chart is the chart title; any other title is an axis
                // title chosen by the axis element that encloses it.
                if( getAncestor().equals("chart") )
                {
                    lrec = chartDoc.getChartTitle().getTextFrame().getFrameLineFormat();

                    if( lrec == null )
                    {
                        lrec = new LineFormatRec();

                        chartDoc.getChartTitle().getTextFrame().setFrameLineFormat(lrec);
                    }
                }
                else
                {
                    TextDoc tdoc = null;
                    // Category and date axes share the category axis title of the current chart
                    // group.
                    if( getAncestor().equals("catAx") || getAncestor().equals("dateAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(tdoc);
                        }
                    }
                    else if( getAncestor().equals("valAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(tdoc);
                        }
                    }
                    else if( getAncestor().equals("serAx") )
                    {
                        tdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle();
                        if( tdoc == null )
                        {
                            tdoc = new TextDoc(chartDoc);
                            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxisTitle(tdoc);
                        }
                    }
                    else
                    {
                        // A title under any other ancestor has no line target, so nothing is
                        // applied.
                        hasLineFormatInformation = false;
                        return;
                    }
                    // An axis title created just above has no frame yet, so one is added before
                    // its line format is read.
                    if( tdoc.getTextFrame() == null )
                    {
                        tdoc.setTextFrame( new FrameDoc(chartDoc) );
                    }

                    FrameDoc fdoc = tdoc.getTextFrame();

                    lrec = fdoc.getFrameLineFormat();
                    if( lrec == null )
                    {
                        lrec = new LineFormatRec();

                        fdoc.setFrameLineFormat(lrec);
                    }
               }
            }
            else if( getParent().equals("catAx") ||
                     getParent().equals("valAx") ||
                     getParent().equals("serAx") ||
                     getParent().equals("dateAx") )
            {
                AxisLineDoc axisLineDoc = null;
                // catAx and dateAx both map to the category axis of the current chart group.
                if( getParent().equals("catAx") || getParent().equals("dateAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisLine();
                }
                else if( getParent().equals("valAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getAxisLine();
                }
                else if( getParent().equals("serAx") )
                {
                    axisLineDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getAxisLine();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // When a new axis line is created it is attached to the same axis it was looked up
                // on.
                if( axisLineDoc == null )
                {
                    axisLineDoc = new AxisLineDoc((short)0);

                    if( getParent().equals("catAx") || getParent().equals("dateAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().setAxisLine(axisLineDoc);
                    }
                    else if( getParent().equals("valAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().setAxisLine(axisLineDoc);
                    }
                    else if( getParent().equals("serAx") )
                    {
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().setAxisLine(axisLineDoc);
                    }
                }

                if( axisLineDoc.getLineFormat() == null )
                {
                    axisLineDoc.setLineFormat( new LineFormatRec() );
                }

                lrec = axisLineDoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    axisLineDoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals( "majorGridlines" ) )
            {
                AxisDoc adoc = null;
                // Gridlines are placed by the enclosing axis; any other ancestor, dateAx included,
                // clears the flag and applies nothing.
                if( getAncestor().equals("catAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                }
                else if( getAncestor().equals("valAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                }
                else if( getAncestor().equals("serAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // The major line is created on first use so later gridline settings have a place
                // to go.
                if( adoc.getMajorLine() == null )
                {
                    adoc.setMajorLine( new AxisLineDoc( (short)1 ) );
                }

                if( adoc.getMajorLine().getLineFormat() == null )
                {
                    lrec = new LineFormatRec();
                    adoc.getMajorLine().setLineFormat(lrec);
                }
                else
                {
                    lrec = adoc.getMajorLine().getLineFormat();
                }
            }
            else if( getParent().equals( "minorGridlines" ) )
            {
                AxisDoc adoc = null;
                if( getAncestor().equals("catAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
                }
                else if( getAncestor().equals("valAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
                }
                else if( getAncestor().equals("serAx") )
                {
                    adoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
                }
                else
                {
                    hasLineFormatInformation = false;
                    return;
                }

                // The minor line is created on first use in the same way as the major line.
                if( adoc.getMinorLine() == null )
                {
                    adoc.setMinorLine( new AxisLineDoc( (short)2 ) );
                }

                if( adoc.getMinorLine().getLineFormat() == null )
                {
                    lrec = new LineFormatRec();
                    adoc.getMinorLine().setLineFormat(lrec);
                }
                else
                {
                    lrec = adoc.getMinorLine().getLineFormat();
                }
            }
            else if( getParent().equals("dLbls") ||
                     getParent().equals("dLbl") )
            {
                // -1 addresses the labels of the whole series, otherwise a single point
                short datalabelIndex = -1;
                if( getParent().equals("dLbl") )
                {
                    datalabelIndex = axisInformation.currentDataIdx;
                }

                // Looks up an existing label text first so that repeated formatting goes into one
                // record.
                TextDoc tdoc = chartDoc.getDataLabelTextAt( chartDoc.getDataSeriesCount()-1,
                		datalabelIndex );
                if( tdoc == null )
                {
                    // The series index is narrowed to short, so the number of series has to fit
                    // that range.
                    tdoc = makeDataLabelTextDoc(
                    		(short) 4, (short) ( chartDoc.getDataSeriesCount()-1 ), datalabelIndex );
                }

                // The label text is expected to carry a frame, since its frame line format is read
                // without a check.
                lrec = tdoc.getTextFrame().getFrameLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    tdoc.getTextFrame().setFrameLineFormat(lrec);
                }
            }
            else if( getParent().equals("hiLowLines") )
            {
                // High-low lines, series lines and drop lines come from the chart format selected
                // by chartOrder; that ChartLineDoc must already exist, since it is used without a
                // null check.
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getHighLowLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("serLines") )
            {
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getSeriesLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("dropLines") )
            {
                ChartLineDoc cdoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDropLine();

                lrec = cdoc.getLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    cdoc.setLineFormat(lrec);
                }
            }
            else if( getParent().equals("upBars") ||
                     getParent().equals("downBars") )
            {
                DropBarDoc ddoc = null;

                // Up and down bars each have their own line format in the same chart format.
                if( getParent().equals("upBars") )
                {
                    ddoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getUpDropBar();
                }
                else
                {
                    ddoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getDownDropBar();
                }

                lrec = ddoc.getDropBarLineFormat();
                if( lrec == null )
                {
                    lrec = new LineFormatRec();

                    ddoc.setDropBarLineFormat(lrec);
                }
            }
            else if( getParent().equals("dTable") )
            {
                // The data table uses the frame of its legend; no line record is created here.
                lrec = chartDoc.getDataTable().getDataTableLegend().getFrame().getFrameLineFormat();
            }
            else
            {
                // Any parent without a line format target clears the flag and returns before
                // anything is applied.
                hasLineFormatInformation = false;
                return;
            }

            // Every branch that reaches this point has chosen the line record that should take the
            // parsed settings.
            setupLineFormatValue( lrec );
        }
    /**
     * Marks the enclosing element as shadowed. The series, data point and data label cases always
     * address the last series read, so at least one series must exist.
     */
    private void processShadowFormatInformation(){
    
    	 if (getParent().equals("ser"))
         {
           SeriesDoc dataSeriesAt = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
           if (dataSeriesAt.getSeriesFormat() == null)
             dataSeriesAt.setSeriesFormat(new DataFormatDoc(chartDoc));
           if (dataSeriesAt.getSeriesFormat().getDataSeriesOption() == null)
             dataSeriesAt.getSeriesFormat().setDataSeriesOption(new SerFmtRec());
           dataSeriesAt.getSeriesFormat().getDataSeriesOption().setShadowExist(true);
         }
         else if (getParent().equals("dPt"))
         {
           SeriesDoc dataSeriesAt = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
           
           // When the current data point has no format yet, one is made for it.
           DataFormatDoc elementFormatItemAt = dataSeriesAt.getElementFormatItemAt(axisInformation.currentDataIdx);
           if (elementFormatItemAt == null)
             elementFormatItemAt = makeDataPointFormat(dataSeriesAt);
           if (elementFormatItemAt.getDataSeriesOption() == null)
           {
             elementFormatItemAt.setDataSeriesOption(new SerFmtRec());
           }
           elementFormatItemAt.getDataSeriesOption().setShadowExist(true);
         }
         else if (getParent().equals("legend"))
         {
           chartDoc.getLegendDoc().getFrame().getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
         }
         else if (getParent().equals("title"))
         {
           // A title directly under chart is the chart title. Under an axis it is that axis's
           // title in the current chart group.
           if (getAncestor().equals("chart"))
           {
             chartDoc.getChartTitle().getTextFrame().getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
           }
           else
           {
             FrameDoc textFrame;
             if ((getAncestor().equals("catAx")) || (getAncestor().equals("dateAx")))
             {
               textFrame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxisTitle().getTextFrame();
             }
             else
             {
               if (getAncestor().equals("valAx"))
               {
                 textFrame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle().getTextFrame();
               }
               else
               {
                 if (getAncestor().equals("serAx"))
                 {
                   textFrame = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxisTitle().getTextFrame();
                 }
                 else
                 {
                   // Titles under any other ancestor are skipped.
                   return;
                 }
               }
             }
             textFrame.getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
           }
         }
         else if ((getParent().equals("dLbls")) || (getParent().equals("dLbl")))
         {
           // -1 addresses the labels of the whole series, otherwise the current data point
           short dataIdx = getParent().equals("dLbls") ? -1 : axisInformation.currentDataIdx;
           TextDoc dataLabelTextAt = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1, dataIdx);
           if (dataLabelTextAt == null)
             dataLabelTextAt = makeDataLabelTextDoc((short)4, (short)(chartDoc.getDataSeriesCount() - 1), dataIdx);
           dataLabelTextAt.getTextFrame().getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
         }
         else if (getParent().equals("chartSpace"))
         {
           chartDoc.getChartPreface().getChartFrame().getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
         }
         else if (getParent().equals("plotArea"))
         {
           // The plot area frame is always taken from chart group 0.
           chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameOption().setFrameBorderType(FrameRec.FRAME_HAS_SHADOW);
         }
    	
    }

    private void processNoFillInformation()
    {
      // Nothing is changed when there is no area format to write to.
      AreaFormatRec areaFormat = getAreaFormat(true);
      if ((areaFormat == null) || (areaFormat == null))
      {
        return;
      }
      areaFormat.setAutomaticFormat(false);
      areaFormat.setPattern((short)0);
      areaFormat.setForeColorIndex((short)57);
    }
    
    private void processSolidFillFormatInformation()
    {
      if ((solidFillColorContext == null) || (solidFillColorContext.getResultMSOColor() == null)) {
        return;
      }
      Color colorObj = XlsxReadUtil.generateColorObject(solidFillColorContext);
      // The color is stored as a palette index, and the palette's own color at that index is read
      // back for comparison.
      byte index = book.getPalette().getIndex(colorObj);
      Color color = book.getPalette().getColor(index);
      // colors that the palette holds exactly are stored as a solid pattern, others as a fill effect
      if ((axisInformation.is3d) || (color.equals(colorObj)))
      {
        AreaFormatRec areaFormat = getAreaFormat(true);
        if (areaFormat != null)
        {
          areaFormat.setAutomaticFormat(false);
          areaFormat.setPattern((short)1);
          areaFormat.setForeColorIndex((short)index);
        }
      }
      else
      {
        AreaFormatRec areaFormat = getAreaFormat(false);
        if (areaFormat != null)
        {
          areaFormat.setAutomaticFormat(false);
        }
        FillEffectFormat fillEffectFormat = getFillEffectFormat(null);
        if (fillEffectFormat != null)
        {
          if (fillEffectFormat.getShape() == null)
            fillEffectFormat.setShape(new DefaultShape());
          // A missing or constant fill format is replaced by a new one rather than changed, so the
          // color is set on a format of its own.
          if ((fillEffectFormat.getShape().getFillFormat() == null) || (fillEffectFormat.getShape().getFillFormat().isConstant())) {
            fillEffectFormat.getShape().setFillFormat(new FillFormat(false));
          }
          MSOColor fillColor = new MSOColor(colorObj);
          fillEffectFormat.getShape().getFillFormat().setColor(fillColor);
        }
      }
    }
    	
    /**
     * Applies the collected information to the marker of the current series or data point and
     * clears every flag itself, because end skips the general branch for markers. Gradient,
     * picture and shadow information are dropped here, and ancestors other than ser and dPt are
     * ignored.
     */
    private void processMarkerFormat()
    {
      SeriesDoc dataSeriesAt = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
      DataFormatDoc dataFormatDoc;
      if (getAncestor().equals("ser"))
      {
        dataFormatDoc = dataSeriesAt.getSeriesFormat();
        if (dataFormatDoc == null)
        {
          dataFormatDoc = new DataFormatDoc(chartDoc);
          dataSeriesAt.setSeriesFormat(dataFormatDoc);
        }
      }
      else if (getAncestor().equals("dPt"))
      {
        dataFormatDoc = dataSeriesAt.getElementFormatItemAt(axisInformation.currentDataIdx);
        if (dataFormatDoc == null)
          dataFormatDoc = makeDataPointFormat(dataSeriesAt);
      }
      else
      {
        return;
      }
      if (dataFormatDoc.getDataMarkerFormat() == null)
      {
        dataFormatDoc.setDataMarkerFormat(new MarkerFormatRec());
      }
      MarkerFormatRec rec = dataFormatDoc.getDataMarkerFormat();
      if (hasLineFormatInformation)
      {
        rec.setNotShowForeColor(false);
        LineFormat lineFormat = shape.getLineFormat();
        // scheme colors are resolved to a plain RGB value
        if (lineFormat.getColor().getType() == 8)
        {
          // The RGB is packed with red in the low byte, so red 0x12, green 0x34 and blue 0x56 give
          // 0x563412. The shape's color is rewritten in place.
          Color rgb = XlsxReadUtil.getColorFromSchemeIndex(lineFormat.getColor().getValue());
          int red = rgb.getRed();
          int green = rgb.getGreen();
          red |= green << 8;
          int blue = rgb.getBlue();
          red |= blue << 16;
          lineFormat.getColor().setValue(red);
          lineFormat.getColor().setType(0);
        }
        // The marker keeps only a palette index, not the RGB.
        rec.setForeColorIndex((short)book.getPalette().getIndex(lineFormat.getColor().toRGBColor(null)));
        hasLineFormatInformation = false;
      }
      if (hasSolidFillFormatInformation)
      {
        rec.setMarkerAutoColor(false);
        rec.setNotShowBackColor(false);
        rec.setBackColorIndex((short)book.getPalette().getIndex(XlsxReadUtil.generateColorObject(solidFillColorContext)));
        hasSolidFillFormatInformation = false;
        solidFillColorContext = null;
      }
      if (hasNoFillInformation)
      {
        rec.setMarkerAutoColor(false);
        rec.setNotShowBackColor(true);
        hasNoFillInformation = false;
      }
      if (hasGradPatternFormatInformation)
      {
        hasGradPatternFormatInformation = false;
        gradPatternFillFormatContext = null;
      }
      if (hasBlipFillFormatInformation) {
        hasBlipFillFormatInformation = false;
      }
      if (hasShadowFormatInformation) {
        hasShadowFormatInformation = false;
      }
    }

    /**
     * Copies the shape's line format into the record. A scheme color on the shape is overwritten
     * in place by its RGB value.
     */
    private void setupLineFormatValue(LineFormatRec rec){
    	
    	LineFormat lineFormat = shape.getLineFormat();
        
        rec.setLineAuto(false);
        // scheme colors are resolved to a plain RGB value
        if (lineFormat.getColor().getType() == 8)
        {
          Color rgb = XlsxReadUtil.getColorFromSchemeIndex(lineFormat.getColor().getValue());
          int red = rgb.getRed();
          int green = rgb.getGreen();
          red |= green << 8;
          int blue = rgb.getBlue();
          red |= blue << 16;
          lineFormat.getColor().setValue(red);
          lineFormat.getColor().setType(0);
        }
        byte index = book.getPalette().getIndex(lineFormat.getColor().toRGBColor(null));
        rec.setLineColorIndex((short)index);
        // Both the index and the palette's RGB are stored, so the line color matches a palette
        // entry.
        rec.setLineColor(book.getPalette().getRGB(index));
        
        int dashStyle = lineFormat.getDashStyle();
        // Several dash styles share one pattern. Values not listed here leave the pattern
        // unchanged.
        switch (dashStyle)
        {
        case 0: 
          rec.setLinePattern((short)0);
          break;
        case 1: 
        case 6: 
        case 7: 
          rec.setLinePattern((short)1);
          break;
        case 2: 
        case 5: 
          rec.setLinePattern((short)2);
          break;
        case 3: 
        case 8: 
        case 9: 
          rec.setLinePattern((short)3);
          break;
        case 4: 
        case 10: 
          rec.setLinePattern((short)4);
        }
        // A picture line replaces the dash pattern.
        if (lineFormat.getImageIndex() > 0) {
          rec.setLinePattern(XlsxReadUtil.getFillEffectPatternIndex(book.getImageDataMgr().getImage(lineFormat.getImageIndex())));
        }
        
        int compoundStyle = lineFormat.getCompoundStyle();
        if (compoundStyle == 1) {
          rec.setLineWeight((short)1);
        }
        else if (compoundStyle == 2) {
          rec.setLineWeight((short)1);
        }
        else if (compoundStyle == 3) {
          rec.setLineWeight((short)1);
        }
        else if (compoundStyle == 4) {
          rec.setLineWeight((short)2);
        }
        else if (compoundStyle == 0) {
          rec.setLineWeight((short)0);
        }
        // Width sets the weight last. For example, 2.5 gives 1, 1.0 gives 0 and 0.5 gives -1.
        if (lineFormat.getWidth() >= 3.0D) {
          rec.setLineWeight((short)2);
        } else if (lineFormat.getWidth() >= 2.0D) {
          rec.setLineWeight((short)1);
        } else if (lineFormat.getWidth() >= 1.0D) {
          rec.setLineWeight((short)0);
        } else {
          rec.setLineWeight((short)-1);
        }
        // An unstroked line is hidden. A stroked line never sets the record visible here.
        if (!lineFormat.isStroked()) {
          rec.setVisible(false);
        }
    }
    
    public void end(String localName)
      throws SAXException
    {
      
      // Pivot charts skip spPr in both start and end.
      if(axisInformation.isPivot)
      {
        return;
      }
      
      if (getParent().equals("marker"))
      {
        processMarkerFormat();
        shape = null;
      }
      else
      {
        // Fills are applied before noFill, so when both are present the noFill pattern is the one
        // kept.
        if (hasLineFormatInformation){
          processLineFormatInformation();
          
          hasLineFormatInformation = false;
        }
        if (hasSolidFillFormatInformation)
        {
          processSolidFillFormatInformation();
          hasSolidFillFormatInformation = false;
          solidFillColorContext = null;
        }
        if (hasGradPatternFormatInformation)
        {
          processGradPatternFormatInformation();
          hasGradPatternFormatInformation = false;
          gradPatternFillFormatContext = null;
        }
        if (hasBlipFillFormatInformation)
        {
          processBlipFormatInformation();
          hasBlipFillFormatInformation = false;
        }
        if (hasShadowFormatInformation)
        {
          processShadowFormatInformation();
          hasShadowFormatInformation = false;
        }
        if (hasNoFillInformation)
        {
          processNoFillInformation();
          hasNoFillInformation = false;
        }
        // The shape is dropped here, and the next spPr creates a new one.
        shape = null;
      }
    }
    
    public void start(String localName, Attributes attributes)
      throws SAXException
    {
    	if(axisInformation.isPivot)
        {
          return;
        }
    	// Child tags fill in this shape until end reads it.
    	shape = new AutoShape();
        shape.setFillFormat(new com.tf.drawing.FillFormat());
    }

  }
  
  /**
   * Sets the split type on the last chart format of the current group. That format must hold a
   * BopPopRec, or the cast fails.
   */
  private class TagSplitTypeAction
    extends XMLPartImporter.TagAction
  {
    public void start(String localName, Attributes attributes)	throws SAXException{
      
     String splitType = attributes.getValue("val");
      ChartGroupDoc chartGroupAt = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
      BopPopRec bopPopRec = (BopPopRec)chartGroupAt.getChartFormatItemAt(chartGroupAt.getChartFormatList().size() - 1).getChartTypeRec();
      // A missing or unknown val turns automatic splitting back on.
      if ((splitType != null) && (splitType.equals("cust")))
      {
        bopPopRec.setAutoSplit(false);
        bopPopRec.setSplitType((short)3);
      }
      else if ((splitType != null) && (splitType.equals("percent")))
      {
        bopPopRec.setAutoSplit(false);
        bopPopRec.setSplitType((short)2);
      }
      else if ((splitType != null) && (splitType.equals("pos")))
      {
        bopPopRec.setAutoSplit(false);
        bopPopRec.setSplitType((short)0);
      }
      else if ((splitType != null) && (splitType.equals("val")))
      {
        bopPopRec.setAutoSplit(false);
        bopPopRec.setSplitType((short)1);
      }
      else
      {
        bopPopRec.setAutoSplit(true);
      }
    }
  }
  
  /**
   * Reads the split position. It is stored according to the split type already set, so splitType
   * must come first. Split type 3 ignores the value.
   */
  private class TagSplitPosAction
    extends XMLPartImporter.TagAction
  {
    public void start(String localName, Attributes attributes)	throws SAXException{
      
    	double splitValue = 0.0D;
      try
      {
        splitValue = Double.parseDouble(attributes.getValue("val"));
      }
      catch (NumberFormatException e)
      {
        if (Debug.isDebug()) {
          e.printStackTrace();
        }
        // An unparsable value leaves the record unchanged.
        return;
      }
      ChartGroupDoc chartGroupAt = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
      BopPopRec bopPopRec = (BopPopRec)chartGroupAt.getChartFormatItemAt(chartGroupAt.getChartFormatList().size() - 1).getChartTypeRec();
      if (bopPopRec.getSplitType() == 0) {
        // The short cast truncates, so 2.9 becomes 2.
        bopPopRec.setSplitPosition((short)splitValue);
      }
      else if (bopPopRec.getSplitType() == 1) {
        bopPopRec.setSplitValue(splitValue);
      }
      else if (bopPopRec.getSplitType() == 2) {
        bopPopRec.setSplitPercent((short)splitValue);
      }
    }
  }
  
  /**
   * Under ser, sets the smoothed-line option of the last series. Under any other parent, the value
   * is passed to ChartModelUtils for the whole chart.
   */
  private class TagSmoothAction
    extends XMLPartImporter.TagAction
  {
    public void start(String localName, Attributes attributes)	throws SAXException{

     String smooth = attributes.getValue("val");
      boolean smoothBoolean = convertXMLSchemaBooleanToBoolean(smooth);
      if (getParent().equals("ser"))
      {
        SeriesDoc dataSeriesAt = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);
        if (dataSeriesAt.getSeriesFormat() == null)
          dataSeriesAt.setSeriesFormat(new DataFormatDoc(chartDoc));
        if (dataSeriesAt.getSeriesFormat().getDataSeriesOption() == null)
          dataSeriesAt.getSeriesFormat().setDataSeriesOption(new SerFmtRec());
        dataSeriesAt.getSeriesFormat().getDataSeriesOption().setSeriesSmoothedLine(smoothBoolean);
      }
      else
      {
        ChartModelUtils.setEntireDataLabelSmoothLine(chartDoc, smoothBoolean);
      }
    }
  }

    // Tag handlers that apply chart settings read from DrawingML:
    // data labels, data table borders and keys, bubble and marker options.

    /**
     * Chart being filled by all tag handlers in this importer.
     */
    /**
     * Parse state shared across handlers, such as the current chart group, the current data point
     * index and the pivot flag.
     */

    private class TagShowLegendKeyAction extends TagAction {
        public void start(String localName, Attributes atts) throws SAXException {
            // <c:showLegendKey ...>
            boolean keyShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // This lookup runs before the pivot check, so it happens for pivot charts as well.
            DataLabelDoc dLabelDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
                                             .getChartFormatItemAt(0)
                                             .getDataLabelDoc();
            // Data label settings are not applied to pivot charts.
            if (axisInformation.isPivot) {
                return;
            }
            // <c:dLbl><c:showLegendKey/></c:dLbl>
            if (getParent().equals("dLbl")) {
                // Recorded so later handling can tell a point-level legend key setting apart from
                // a series-level one.
                axisInformation.isDLblShowLegendKey = keyShown;
                // The data series count minus one is the series most recently read, so these tags
                // must arrive after their series has been added. currentDataIdx picks the point
                // inside that series.
                ChartModelUtils.setSeriesDataLabelShowLegendKey(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                axisInformation.currentDataIdx, keyShown);
            // <c:dLbls><c:showLegendKey/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    axisInformation.isDLblsShowLegendKey = keyShown;
                    // Passes -1 instead of currentDataIdx, so the setting is not tied to any
                    // single point.
                    ChartModelUtils.setSeriesDataLabelShowLegendKey(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                    -1, keyShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-wide labels are stored on the first format item of the current chart
                    // group, which is created here if the group has no DataLabelDoc yet.
                    if (dLabelDoc == null) {
                        dLabelDoc = new DataLabelDoc(chartDoc);
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
                                .getChartFormatItemAt(0)
                                .setDataLabelDoc(dLabelDoc);
                    }
                    if (dLabelDoc.getWrapDefaultTextDoc() == null) {
                        dLabelDoc.setWrapDefaultTextDoc(new DefaultTextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().setTextDoc(new TextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setDataLabelDoc(new DataLabelDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getDataLabelDoc().setDataLabelOptionRec( new DataLabelOptionRec());
                    } else if (dLabelDoc.getWrapDefaultTextDoc().getTextDoc() == null) {
                        dLabelDoc.getWrapDefaultTextDoc().setTextDoc(new TextDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setDataLabelDoc(new DataLabelDoc(chartDoc));
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getDataLabelDoc().setDataLabelOptionRec(new DataLabelOptionRec());
                    } else if (dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getTextOption() == null) {
                        dLabelDoc.getWrapDefaultTextDoc().getTextDoc().setTextOption(new TextRec());
                    }

                    dLabelDoc.getWrapDefaultTextDoc().getTextDoc().getTextOption().setKeyShown(keyShown);
                    ChartModelUtils.setVisibleEntireDataLabelLegendKey(chartDoc, true);
                }
            }
        }
    }

    private class TagShowHorzBorderAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <showHorzBorder ...> // (data table,value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // The chart must already have a data table, because this writes into its option record
           // directly.
           chartDoc.getDataTable().getDataTableOption().setHorizontalBorder(border);
        }
    }

    private class TagShowValAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <showVal ...> // (data label, value)
            if (axisInformation.isPivot) {
                return;
            }
            boolean valShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // <c:dLbl><c:showVal/></c:dLbl>
            if (getParent().equals("dLbl")) {
                // Applies to the single point at currentDataIdx in the latest series.
                ChartModelUtils.setSeriesDataLabelShowValue(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                            axisInformation.currentDataIdx, valShown);
            // <c:dLbls><c:showVal/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowValue(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                -1, valShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level labels apply to the whole chart, not to one series.
                    ChartModelUtils.setVisibleEntireDataLabelValue(chartDoc, valShown);
                }
            }
        }
    }

    private class TagShowSerNameAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showSerName ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean serNameShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            // <c:dLbl><c:showSerName/></c:dLbl>
            if (getParent().equals("dLbl")) {
                ChartModelUtils.setSeriesDataLabelShowSeriesName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                 axisInformation.currentDataIdx, serNameShown);
            // <c:dLbls><c:showSerName/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowSeriesName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                     -1, serNameShown);
                } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level setting, the same pattern as showVal.
                    ChartModelUtils.setVisibleEntireDataLabelSeriesName(chartDoc, serNameShown);
                }
            }
        }
    }

    private class TagShowPercentAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showPercent ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean percentShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

            // <c:dLbl><c:showPercent/></c:dLbl>
            if (getParent().equals("dLbl")) {
                ChartModelUtils.setSeriesDataLabelShowPercent(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                              axisInformation.currentDataIdx, percentShown);
            // <c:dLbls><c:showPercent/></c:dLbls>
            } else if (getParent().equals("dLbls")) { // dLbls tag
                if (getAncestor().equals("ser")) { // series tag
                    ChartModelUtils.setSeriesDataLabelShowPercent(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                  -1, percentShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                    // Chart-level setting, the same pattern as showVal.
                    ChartModelUtils.setVisibleEntireDataLabelPercent(chartDoc, percentShown);
                }
            }
        }
    }

    private class TagShowNegBubblesAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
           boolean bubbles = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // The last format item of the current chart group must hold a ScatterRec, or the cast
           // throws ClassCastException.
           ChartGroupDoc doc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
           ((ScatterRec)doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec())
                                                                                   .setNegativeBubblesShown(bubbles);
        }
    }

    private class TagShowOutlineAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showOutline ...> // (data table, value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setBorderOutline(border);
        }
    }

    private class TagShowLeaderLinesAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showLeaderLines ...> is ignored.
        }
    }

    private class TagShowKeysAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showKeys ...> // (data table, value)
           boolean keys = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setShowSeriesKey(keys);
        }
    }

    private class TagShowDLblsOverMaxAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showDLblsOverMax ...>
            if (axisInformation.isPivot) {
                return;
            }
        }
    }

    private class TagShowCatNameAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
             if (axisInformation.isPivot) {
                 return;
             }
             boolean catNameShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

             // <c:dLbl><c:showCatName/></c:dLbl>
             if (getParent().equals("dLbl")) {
                 ChartModelUtils.setSeriesDataLabelShowCategoryName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                    axisInformation.currentDataIdx, catNameShown);
             // <c:dLbls><c:showCatName/></c:dLbls>
             } else if (getParent().equals("dLbls")) { // dLbls tag
                 if (getAncestor().equals("ser")) { // series tag
                     ChartModelUtils.setSeriesDataLabelShowCategoryName(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                        -1, catNameShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                     // Chart-level setting, the same pattern as showVal.
                     ChartModelUtils.setVisibleEntireDataLabelCategoryName(chartDoc, catNameShown);
                 }
             }
        }
   }

    private class TagShowBubbleSizeAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:showBubbleSize ...>
            if (axisInformation.isPivot) {
                return;
            }
            boolean bubbleSizeShown = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

            // <c:dLbl><c:showBubbleSize/></c:dLbl>
            if (getParent().equals("dLbl")) {
                 ChartModelUtils.setSeriesDataLabelShowBubbleSize(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                  axisInformation.currentDataIdx, bubbleSizeShown);

             // <c:dLbls><c:showBubbleSize/></c:dLbls>
             } else if (getParent().equals("dLbls")) { // dLbls tag
                 if (getAncestor().equals("ser")) { // series tag
                     ChartModelUtils.setSeriesDataLabelShowBubbleSize(chartDoc, chartDoc.getDataSeriesCount()-1,
                                                                      -1, bubbleSizeShown);
                 } else if (getAncestor().length() > 5 &&
                    (getAncestor().substring(getAncestor().length()-5)).equals("Chart")) {
                      // Chart-level setting, the same pattern as showVal.
                      ChartModelUtils.setVisibleEntireDataLabelBubbleSize(chartDoc, bubbleSizeShown);
                 }
             }
        }
    }

    private class TagSideWallAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:sideWall ...> is ignored.
        }
    }

    private class TagShowVertBorderAction extends TagAction {
        public void start(String localName, Attributes atts)
                throws SAXException {
           // <c:showVertBorder ...> // (data table,value)
           boolean border = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
           // Needs an existing data table, as with the other data table flags.
           chartDoc.getDataTable().getDataTableOption().setVerticalBorder(border);
        }
    }

    private class TagSizeAction extends TagAction {
        public void start(String localName, Attributes atts)
        throws SAXException {
            // <c:size ...>
            short absoSize = 100;
            try {
                // A missing or non-numeric val makes parseShort throw NumberFormatException, and
                // the size then stays at 100.
                int iTempSize = (int) Short.parseShort(atts.getValue("val"));
                // The size is scaled by 20, so val="5" gives 100.
                absoSize = (short) (iTempSize * 20);
            } catch(NumberFormatException nfe) {
            }

            SeriesDoc serDoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
            DataFormatDoc dataFormat = null;
            // Only series-level and point-level sizes are applied. Any other ancestor returns
            // before anything is changed.
            if (getAncestor().equals("ser")) {
                // <c:ser>
                dataFormat = (serDoc).getSeriesFormat();
                if (dataFormat == null) {
                    dataFormat = new DataFormatDoc(chartDoc);
                    serDoc.setSeriesFormat(dataFormat);
                }
            } else if (getAncestor().equals("dPt")) {
                // <c:dPt>
        		dataFormat = serDoc.getElementFormatItemAt(axisInformation.currentDataIdx);
                // No format exists yet for this point index, so one is created for it through
                // makeDataPointFormat.
                if (dataFormat == null) {
                    dataFormat = makeDataPointFormat(serDoc);
                }
            } else {
                return;
            }

            // A marker record is needed before its color, type and size can be set.
            if (dataFormat.getDataMarkerFormat() == null) {
                dataFormat.setDataMarkerFormat( new MarkerFormatRec() );
            }
            // Automatic markers are switched to a manual default color, with a type picked from
            // the series position. Markers that already have a manual color keep their own type.
            if (dataFormat.getDataMarkerFormat().isMarkerAutoColor()) {
                setMarkerFormatManualDefaultColor(dataFormat);

                // Marker type cycles with the series index
                switch ( ((chartDoc.getDataSeriesCount()-1) % 9) ) {
                    case 0:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 2 );
                        break;
                    case 1:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 1 );
                        break;
                    case 2:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 3 );
                        break;
                    case 3:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 4 );
                        break;
                    case 4:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 5 );
                        break;
                    case 5:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 8 );
                        break;
                    case 6:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 9 );
                        break;
                    case 7:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 6 );
                        break;
                    case 8:
                        dataFormat.getDataMarkerFormat().setMarkerType( (short) 7 );
                        break;
                 }
            }
            // The size is set whether or not the marker was automatic.
            dataFormat.getDataMarkerFormat().setMarkerSize(absoSize);
        }
    }

    private class TagSizeRepresentsAction extends TagAction {
        public void start(String localName, Attributes atts)
            throws SAXException {

    	   String value = atts.getValue("val");
    	   ChartGroupDoc doc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

           // Anything other than "w", including a missing val, is treated as area (1).
           if( value != null && value.equals("w") ) {
                // <c:sizeRepresents val="w" /> // bubble size is the width
                ((ScatterRec)
                    doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec()).setSize( (short) 2 );
            } else {
                // <c:sizeRepresents val="area" /> // bubble size is the area
                ((ScatterRec)
                    doc.getChartFormatItemAt(doc.getChartFormatList().size()-1).getChartTypeRec()).setSize( (short) 1 );
            }
        }
    }


    private class TagShapeAction extends TagAction
    {
        // <c:shape>

        public void start(String localName, Attributes attributes) throws SAXException
        {
            String val = attributes.getValue("val");

            if (val == null)
                val = "box"; //default shape

            
            ExtraRec exRec;

            /*
             * There are two cases.
             * first. The shape is included in the c:ser.
             * second. The shape is included in the chart element.
             * 
             * In the former case, the shape is stored on the last dataSeries.
             * In the latter case, the shape is stored on the data format of the current chart format.
             */
            if (getParent().equals("ser")) //$NON-NLS-1$
            {
                // The last series is the one TagSerAction added when this c:ser opened, so it is
                // the enclosing series.
                exRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getExtraFormat();
                if (exRec == null)
                {
                    exRec = new ExtraRec();
                    chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().setExtraFormat(exRec);
                }
            }
            else
            {
                // chartOrder indexes the chart format of the chart element being read; it only
                // advances when that element ends.
                exRec = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat().getExtraFormat();
                if (exRec == null)
                {
                    exRec = new ExtraRec();
                    chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat().setExtraFormat(exRec);
                }
            }

            // Type picks the profile (0 flat, 1 pointed, 2 pointed to max) and circular picks
            // round or square. An unknown val leaves exRec as created or found.
            if (val.equals("box"))
            {
                exRec.setType((byte)0);
                exRec.setCircular(false);
            }
            else if (val.equals("cone"))
            {
                exRec.setType((byte)1);
                exRec.setCircular(true);
            }
            else if (val.equals("coneToMax"))
            {
                exRec.setType((byte)2);
                exRec.setCircular(true);
            }
            else if (val.equals("cylinder"))
            {
                exRec.setType((byte)0);
                exRec.setCircular(true);
            }
            else if (val.equals("pyramid"))
            {
                exRec.setType((byte)1);
                exRec.setCircular(false);
            }
            else if (val.equals("pyramidToMax"))
            {
                exRec.setType((byte)2);
                exRec.setCircular(false);
            }

            // Copies the shape to every earlier series whose chart format index matches the last
            // series. The last series is skipped because it is the series just configured, or, in
            // the chart-level case, it keeps its own format.
            for (int i = 0; i < chartDoc.getDataSeriesCount() - 1; ++i)
            {
                // the earlier series belongs to the same chart format as the last series.
                if (chartDoc.getDataSeriesAt(i).getChartFormatIndex() == chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getChartFormatIndex())
                {
                    // override shape info of the earlier series by the shape info just read.
                    chartDoc.getDataSeriesAt(i).getSeriesFormat().getExtraFormat().setCircular(exRec.isCircular());
                    chartDoc.getDataSeriesAt(i).getSeriesFormat().getExtraFormat().setType(exRec.getType());
                }
            }
        }
    }
    private class TagSerLinesAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            ChartLineDoc sl = new ChartLineDoc((short) 2);

            // One series line per chart format; a repeated tag replaces the previous one.
            chartDoc.getChartFormatDoc(axisInformation.chartOrder).setSeriesLine(sl);
        }
    }

    private class TagSerAxAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }

    private class TagSerAction extends TagAction
    {
     // You can get the tags which are in c:ser here.

        public void start(String localName, Attributes attributes) throws SAXException
        {
            //Series
            SeriesDoc series = new SeriesDoc(chartDoc);

            //DataFormat
            DataFormatDoc df = new DataFormatDoc(chartDoc);
            // Point index -1 is the same value passed below for series-level labels. It marks this
            // format as covering the whole series.
            df.getDataFormatRec().setPointIndex((short)-1);

            // Surface series get no area, line, marker or pie formats, so later code must not
            // assume those formats exist for surface series.
            if (!getParent().equals("surfaceChart") && !getParent().equals("surface3DChart")) // surface charts keep automatic colors for the entire series
            {
                df.setDataAreaFormat(new AreaFormatRec());
                df.setDataLineFormat(new LineFormatRec());
                // These flags come from style elements of the enclosing chart, which are read
                // before its c:ser children. Without them each series would ignore the chart's
                // line and marker style.
                if(axisInformation.chartLineVisible == false)
                {
                    df.getDataLineFormat().setLineAuto(false);
                    df.getDataLineFormat().setVisible(false);
                }
                if(axisInformation.chartMarkerVisible == false)
                {
                    df.setDataMarkerFormat(null);
                }
                else
                {
                    df.setDataMarkerFormat(new MarkerFormatRec());
                }
                df.setDataPieFormat(new PieFormatRec());
            }
            series.setSeriesFormat(df);
            
            // Ties the series to the chart format created by the enclosing chart element.
            series.getSerToCrtRec().setChartGroupIndex(axisInformation.chartOrder);
            
            if (getParent().equals("stockChart"))
            {
                series.getSeriesFormat().getDataLineFormat().setVisible(false); // Line
                series.getSeriesFormat().getDataMarkerFormat().setMarkerType((short)0); // No point
                series.getSeriesFormat().getDataMarkerFormat().setMarkerAutoColor(false);
                series.getSeriesFormat().getDataMarkerFormat().setNotShowBackColor(true);
                series.getSeriesFormat().getDataMarkerFormat().setNotShowForeColor(true);
            }
            
            // dataType
            series.getSeriesRec().setCategoryType((short)1); // Numerics
            series.getSeriesRec().setValueType((short)1); // Numerics
            if (axisInformation.chartLineSmooth) // Smooth Line
            {
                df.setDataSeriesOption(new SerFmtRec());
                df.getDataSeriesOption().setSeriesSmoothedLine(true);
            }
            // Appended last. Later handlers in this c:ser reach it as getDataSeriesCount() - 1.
            chartDoc.addDataSeries(series);
        }
        public void end(String localName) throws SAXException
        {
        }
    }

    private class TagSeparatorAction extends TagAction
    {
        StringBuilder separator = new StringBuilder();
        public void start(String localName, Attributes attributes) throws SAXException
        {
            // The same action object is reused for every separator element, so text from the
            // previous one is cleared.
            if (separator.length() > 0)
            {
                separator.delete(0, separator.length());
            }
        }

        public void characters(String ch) throws SAXException
        {
            // SAX may deliver text in several chunks, so pieces are appended and used only at end.
            separator.append(ch);
        }

        public void end(String localName) throws SAXException
        {
            if (!axisInformation.isPivot)
            {
                // A separator under dLbl applies to the single point whose index is
                // currentDataIdx.
                if (getParent().equals("dLbl"))
                {
                    ChartModelUtils.setSeriesDataLabelSeparator(chartDoc, chartDoc.getDataSeriesCount()-1, axisInformation.currentDataIdx, separator.toString());
                }
                else if (getParent().equals("dLbls"))
                {
                    if (getAncestor().equals("ser"))
                    {
                        // -1 applies the separator to every label of the last series.
                        ChartModelUtils.setSeriesDataLabelSeparator(chartDoc, chartDoc.getDataSeriesCount()-1, -1, separator.toString());
                    }
                    else if (getAncestor().length() > 5 && getAncestor().substring(getAncestor().length() - 5).equals("Chart"))
                    {
                        ChartModelUtils.setEntireDataLabelSeparator(chartDoc, separator.toString());
                    }
                }
            }
        }
    }


    private class TagSelectionAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }

    private class TagSecondPieSizeAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String str = attributes.getValue("val");
            // Kept when val is missing or is not a valid short, because parseShort throws
            // NumberFormatException on both.
            short value = 75;
            try
            {
                value = Short.parseShort(str);
            }
            catch (NumberFormatException e)
            {
                // keep the default size
            }

            Object bopPopRec = (BopPopRec)chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartTypeRec();
            ((BopPopRec)bopPopRec).setPie2Size(value);
        }
    }

    private class TagSecondPiePtAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                String str = attributes.getValue("val");
                // A missing or non-numeric val throws NumberFormatException, so nothing is marked.
                short value = Short.parseShort(str);
                
                BopPopCustomRec bopPopCustomRec = chartDoc.getChartFormatDoc(axisInformation.chartOrder).getBopPopCustom();
                
                short sliceCount = bopPopCustomRec.getPieSliceCount();
                
                // Bits are counted from the last slice. Example: with 10 slices, val 2 gives x =
                // 7, bit 7 of byte 10/8 - 7/8 = 1, and val 0 gives x = 9, bit 1 of byte 1 - 1 = 0.
                short x = (short)(sliceCount - 1 - value);
                
                short xBit = (short)(x % 8);
                short xByte = (short)(sliceCount / 8 - x / 8);

                byte[] sliceArray = bopPopCustomRec.getPieSliceArray();
                // A val outside the slice range lands outside the array; the exception is caught
                // below and the point is not marked.
                sliceArray[xByte] |= (1 << xBit);
            }
            // invalid attribute values are ignored.
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private class TagScatterStyleAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String style = attributes.getValue("val");
            
            if(style != null && style.length() != 0)
            {
                // The last chart format of the current group is the one the enclosing scatterChart
                // added in its start.
                ChartFormatDoc chartFormatDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
                        chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1);
                MarkerFormatRec dataMarkerFormat = chartFormatDoc.getChartGroupDataFormat().getDataMarkerFormat();
                // The checks below are independent. Together they give line: line, no marker;
                // lineMarker: line and marker; smooth: smoothed line, no marker; smoothMarker:
                // smoothed line and marker; marker: marker only.
                if(style.equals("line") || style.equals("lineMarker"))
                {
                    // The line should be visible if style is "line" or "lineMarker".
                    axisInformation.chartLineVisible = true;
                    axisInformation.chartLineSmooth = false;
                }
                if(style.equals("smoothMarker") || style.equals("smooth"))
                {
                    // The line should be visible and smoothed if smooth or smoothMarker.
                    
                    chartFormatDoc.getChartGroupDataFormat().getDataSeriesOption().setSeriesSmoothedLine(true);
                    
                    axisInformation.chartLineVisible = true;
                    axisInformation.chartLineSmooth = true;
                }
                if(style.equals("line") || style.equals("smooth"))
                {
                    // The marker should not be visible if style is "line" || style is "smooth".
                    axisInformation.chartMarkerVisible = false;
                    
                    if(dataMarkerFormat == null)
                    {
                        dataMarkerFormat = new MarkerFormatRec();
                        chartFormatDoc.getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                    }
                    
                    dataMarkerFormat.setMarkerType((short)0); // No marker
                    dataMarkerFormat.setMarkerAutoColor(false);
                    dataMarkerFormat.setNotShowBackColor(true);
                    dataMarkerFormat.setNotShowForeColor(true);
                }
                if(style.equals("marker") || style.equals("lineMarker") || style.equals("smoothMarker"))
                {
                    // The marker should be displayed if style is "marker" || style is "lineMarker" || style is "smoothMarker".
                    axisInformation.chartMarkerVisible = true;
                    
                    if(dataMarkerFormat == null)
                    {
                        dataMarkerFormat = new MarkerFormatRec();
                        chartFormatDoc.getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                    }
                    
                    // An existing visible marker type is kept; only "no marker" (0) is replaced by
                    // type 1.
                    if (dataMarkerFormat.getMarkerType() == 0) {
                        dataMarkerFormat.setMarkerType((short)1);
                    }
                }
                if(style.equals("marker"))
                {
                    // The line should not be visible if style is "marker".
                    axisInformation.chartLineVisible = false;
                }
            }
        }
    }

    private class TagScatterChartAction extends TagAction
    {
        /**
         * Advancing chartOrder on close gives the next chart element the next draw order and
         * format index.
         */
        public void end(String localName) throws SAXException
        {
            axisInformation.chartOrder += 1;
        }

        public void start(String localName, Attributes attributes) throws SAXException
        {
            // 5 is the scatter type, matching setType below.
            axisInformation.setChartGroupFormatIndex((byte) 5, null);
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            ScatterRec sr = new ScatterRec();
            chartFormatDoc.setChartTypeRec(sr);
            // Type 5 matches the value passed to setChartGroupFormatIndex above.
            chartFormatDoc.setType((byte) 5);
            
            // The group data format and its SerFmtRec must exist before the style and series tags
            // inside this element try to update them.
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));            
            // set line type and marker info for updating
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
            
        }
    }

    private class TagRoundedCornersAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
        }
    }
    
    private class TagRotYAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                axisInformation.rotY = Short.parseShort((attributes.getValue("val")));
                // The flag is set only after a successful parse; a missing or invalid val leaves
                // the rotation unset.
                axisInformation.isRotY = true;
            }
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    private class TagRotXAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            try
            {
                axisInformation.rotX = Short.parseShort((attributes.getValue("val")));
                // The flag is set only after a successful parse; a missing or invalid val leaves
                // the rotation unset.
                axisInformation.isRotX = true;
            }
            catch (NumberFormatException e)
            {
                if (com.tf.base.Debug.isDebug())
                {
                    e.printStackTrace();
                }
            }
        }
    }
    private class TagRichAction extends TagAction
    {
        public void start(String localName, Attributes attributes)
                throws SAXException
        {
        }

        public void end(String localName) throws SAXException
        {
        }
    }
    
    private class TagRAngAxAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            axisInformation.rAngAx = convertXMLSchemaBooleanToBoolean(attributes.getValue("val"));
            // The flag is set even when val is absent, so the converted value is always applied.
            axisInformation.isRAngAx = true;
        }
    }
    
    private class TagRadarStyleAction extends TagAction
    {
        public void start(String localName, Attributes attributes) throws SAXException
        {
            String val = attributes.getValue("val");
            if (val == null)
                val = "standard";

            ChartGroupDoc chartGroupInfo = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
            
            // A filled radar replaces the RadarRec set in TagRadarChartAction with an area type
            // and hides series lines.
            if (val.equals("filled"))
            {
                RadarAreaRec radarArea = new RadarAreaRec();
                radarArea.setAxisLabelExist(true);
                
                // set RadarAreaRec as the chartTypeRec of the last chartFormatDoc
                chartGroupInfo.getChartFormatItemAt(chartGroupInfo.getChartFormatList().size() - 1).setChartTypeRec(radarArea);
                axisInformation.chartLineVisible = false;
            }
            else if (val.equals("marker"))
            {
            	if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
            			.getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
            					getChartFormatList().size() - 1).getChartGroupDataFormat().getDataMarkerFormat() == null)
            	{
            		chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
						getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).
								getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(new MarkerFormatRec());
            	}
            }
            else if (val.equals("standard"))
            {
                MarkerFormatRec dataMarkerFormat = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().getDataMarkerFormat();
                if(dataMarkerFormat == null)
                {
                    dataMarkerFormat = new MarkerFormatRec();
                    chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(dataMarkerFormat);
                }
                dataMarkerFormat.setMarkerAutoColor(false);
                dataMarkerFormat.setNotShowBackColor(true);
                dataMarkerFormat.setNotShowForeColor(true);
                dataMarkerFormat.setMarkerType((short)0); // No marker
                // Series read after this style get no marker format, because TagSerAction checks
                // this flag.
                axisInformation.chartMarkerVisible = false;
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().setDataMarkerFormat(null);
            }
        }
    }

    private class TagRadarChartAction extends TagAction
    {
        public void end(String localName) throws SAXException
        {
            axisInformation.chartOrder += 1;
        }

        public void start(String localName, Attributes attributes) throws SAXException
        {
            // 9 is the radar type, matching setType below.
            axisInformation.setChartGroupFormatIndex((byte) 9, null);
            // Reset here because an earlier filled radar or marker-only scatter may have cleared
            // it; radarStyle may clear it again.
            axisInformation.chartLineVisible = true;
            
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            
            RadarRec radar = new RadarRec();
            radar.setAxisLabelExist(true);
            
            chartFormatDoc.setChartTypeRec(radar);
            chartFormatDoc.setType((byte) 9);
            
            // Created before any child tag, so radarStyle and the series tags can read and update
            // the data format.
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            // set line type and marker info for updating
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
        }
    }

    /**
     * Each Tag...Action handles one chart element during SAX parsing. Most of them write into the last
     * data series, trend line or chart format added so far, so they rely on the document's element
     * order.
     */


	/** this array will hold the value of data point */
	/**
	 * One inner list is opened for each numRef found under val or yVal.
	 */
	/**
	 * One inner list is opened for each numLit found under bubbleSize.
	 */

	/**
	 * Parse state shared by the actions: pivot flag, current chart group index, draw order,
	 * current data point index and perspective.
	 */

	private class TagPivotFmtAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	/**
	 * Marks that pivot formats are being parsed.
	 */
	private class TagPivotFmtsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// isPivot is a flag, not a counter, so ending either pivotFmts or pivotSource clears
			// it.
			axisInformation.isPivot = true;
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.isPivot = false;
		}
	}

	/**
	 * Marks that the pivot source is being parsed.
	 */
	private class TagPivotSourceAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			axisInformation.isPivot = true;
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.isPivot = false;
		}
	}


	/**
	 * Gets the information of the plot visible only.
	 */
	private class TagPlotVisOnlyAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String vis = attrs.getValue("val");
			boolean ret = convertXMLSchemaBooleanToBoolean(vis);
			chartDoc.getSheetProperty().setVisibleCellOnly(ret);
		}
	}

	private class TagPlusAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}


	private class TagProtectionAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}


	private class TagPtCountAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// A missing, non-numeric or out-of-range val makes parseShort throw, and no count is
			// changed.
			short ival = 0;
			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// the element four levels up names the series data this count belongs to
			if (trace.size() >= 4) {
				// The count goes to the last series added, so a series must already exist in
				// chartDoc.
				if (trace.get(trace.size() - 4).equals("bubbleSize")) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setBubbleCount(ival);
				} else if ((trace.get(trace.size() - 4).equals("val"))
						|| (trace.get(trace.size() - 4).equals("yVal"))) {
					// A val or yVal count sets both the value count and the category count.
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setValueCount(ival);
			
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryCount(ival);
				}
			}
		}
	}

	private class TagPerspectiveAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			try {
				// isPerspective is set only after a successful parse, so a bad val leaves both
				// fields as they were.
				axisInformation.perspective = Short.parseShort(attrs.getValue("val"));
				axisInformation.isPerspective = true;
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}

	private class TagPictureOptionsAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			
		}
	}

	private class TagPictureFormatAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");
			PICFRec picRec = null;

			// The ancestor picks the target record: the series, the current data point
			// (currentDataIdx), the floor (value axis of group 0) or a wall (category axis of group
			// 0). Each PICFRec is created on first use and reused after that. Any other ancestor
			// returns with no change.
			if (getAncestor().equals("ser")) {
				picRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getPictureFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat()
							.setPictureFormat(picRec);
				}
			} else if (getAncestor().equals("dPt")) {
				DataFormatDoc pointFormat = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getElementFormatItemAt(axisInformation.currentDataIdx);
				if (pointFormat == null) {
					pointFormat = makeDataPointFormat(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1));
				}
				picRec = pointFormat.getPictureFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					pointFormat.setPictureFormat(picRec);
				}
			} else if (getAncestor().equals("floor")) {
				AxisDoc axisDoc = chartDoc.getChartGroupAt(0).getValueAxis();
				picRec = axisDoc.getPicFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					axisDoc.setPicFormat(picRec);
				}
			}
			else if (getAncestor().equals("backWall") || getAncestor().equals("sideWall")) {
				AxisDoc axisDoc = chartDoc.getChartGroupAt(0).getCategoryAxis();
				picRec = axisDoc.getPicFormat();

				if (picRec == null) {
					picRec = new PICFRec();
					axisDoc.setPicFormat(picRec);
				}
			} else
				return;

			// An unknown val keeps whatever picture type the record already holds.
			if ("stretch".equals(val)) {
				picRec.setPictureType((short) 0x0001);
			} else if ("stack".equals(val)) {
				picRec.setPictureType((short) 0x0002);
			} else if ("stackScale".equals(val)) {
				picRec.setPictureType((short) 0x0003);
			}
		}
	}

	private class TagPictureStackUnitAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagPieChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// The same code 4 goes to the group format index and to setType. The 3D pie below uses
			// it too.
			axisInformation.setChartGroupFormatIndex((byte) 4, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			PieRec typeRec = new PieRec();
			cfDoc.setChartTypeRec(typeRec);
			cfDoc.setType((byte) 4);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);
		}

		@Override
		public void end(String localName) throws SAXException {
			// chartOrder advances only when the element ends, so the next chart format started
			// gets a draw order one higher.
			axisInformation.chartOrder++;
		}
	}

	private class TagPie3DChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			axisInformation.setChartGroupFormatIndex((byte) 4, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			PieRec typeRec = new PieRec();
			cfDoc.setChartTypeRec(typeRec);
			// A 3D pie has the same records as a flat pie, plus the 3D flag and a 3D option built
			// for type 4.
			cfDoc.set3DChart(true);
			cfDoc.set3DOption(create3DRec((byte) 4));
			cfDoc.setType((byte) 4);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);

			// if val and category axis are pointed by chart-group record
			// they should be disconnected.
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(null);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(null);
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	private class TagOfPieChartAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			// Of-pie uses code 15. The BopPop defaults set below are auto split, second pie size
			// 75 and gap 100. Later elements may overwrite them on this last format.
			axisInformation.setChartGroupFormatIndex((byte) 15, null);
			ChartFormatDoc cfDoc = new ChartFormatDoc(chartDoc);
			cfDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			BopPopRec bopRec = new BopPopRec();
			bopRec.setAutoSplit(true);
			bopRec.setPie2Size((short) 75);
			bopRec.setGap((short) 100);
			cfDoc.setChartTypeRec(bopRec);
			cfDoc.setType((byte) 15);

			DataFormatDoc dataFomatDoc = new DataFormatDoc(chartDoc);
			dataFomatDoc.setDataPieFormat(new PieFormatRec());
			dataFomatDoc.setDataSeriesOption(new SerFmtRec());

			cfDoc.setChartGroupDataFormat(dataFomatDoc);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfDoc);
		}

		@Override
		public void end(String localName) throws SAXException {
			axisInformation.chartOrder++;
		}
	}

	private class TagOfPieTypeAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			String val = attrs.getValue("val");

			// Default
			if (val == null || val.length() == 0)
				val = "pie";

			// The cast assumes the last format of the current group is the BopPopRec added by
			// ofPieChart. bar gives 2, pie or a missing val gives 1, and anything else gives 0.
			if (val.equals("bar"))
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x02);
			else if (val.equals("pie"))
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x01);
			else
				((BopPopRec) chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1)
						.getChartTypeRec()).setPieType((byte) 0x00);
		}
	}



	/**
	 * Gets the period of the trend line.
	 */
	private class TagPeriodAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;

			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			// The period is written to the equation order of the last trend line. The byte cast
			// keeps only the low 8 bits, so 200 becomes -56.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat()
					.setEquationOrder((byte) ival);
		}
	}

	private class TagOverlayAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagOverlapAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;

			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				
				return;
			}
			// The overlap is applied to the last chart format of the current group, and its type
			// record must be a BarRec or the cast throws. For example, val 25 is stored as -25.
			ChartGroupDoc grpdoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			ChartFormatDoc cfmtDoc = grpdoc.getChartFormatItemAt(grpdoc.getChartFormatList().size() - 1);
			// the overlap is stored with the opposite sign
			((BarRec) cfmtDoc.getChartTypeRec()).setOverlap((short) (-ival));
		}
	}

	/**
	 * Gets the order of the data series and trend line.
	 */
	private class TagOrderAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			short ival = 0;
			try {
				ival = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				
				return;
			}

			// Only the direct parent counts. Under ser this sets the series number, under
			// trendline it sets the equation order (cut to a byte), and under any other parent it
			// is ignored.
			if (getParent().equals("ser")) {
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataFormatRec()
						.setSeriesNumber(ival);
			} else if (getParent().equals("trendline")) {
				chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat()
						.setEquationOrder((byte) ival);
			}
		}
	}

	/**
	 * Gets the orientation of the axis.
	 */
	private class TagOrientationAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {
			boolean isTrue = false;

			String val = attrs.getValue("val");

			// A missing or empty val leaves the axis as it is. Only maxMin reverses; any other
			// value sets normal order.
			if (val == null || val.length() == 0)
				return;

			if (val.equals("maxMin"))
				isTrue = true;
			else
				isTrue = false;

			// catAx, dateAx and serAx all map to the category axis of the current group.
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")
					|| getAncestor().equals("serAx")) {
				AxisDoc cateAxisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
				cateAxisDoc.getCatSerRange().setReverseCategory(isTrue);
			} else if (getAncestor().equals("valAx")) {
				AxisDoc valueAxisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
				valueAxisDoc.getValueRange().setReverseOrder(isTrue);
			}
		}
	}

	private class TagOddHeaderAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}

	private class TagOddFooterAction extends TagAction {
		@Override
		public void start(String localName, Attributes attrs) throws SAXException {

		}
	}


	private class TagNumLitAction extends TagAction {
		@Override
		public void start(String qName, Attributes atts) throws SAXException {
			// Only a numLit under bubbleSize opens a list.
			if (getParent().equals("bubbleSize")) {
				chartDataBubble.add(new ArrayList<ChartDataCell>());
			}
		}
	}


    /**
     * Reads DrawingML chart elements into chartDoc. Most actions write into the chart group at
     * axisInformation.currentChartGroupIndex, so that index must be set before axis elements arrive.
     */

	// Reference to chart document

	// Sheet that owns the chart

	// Current axis, chart group and layout state

	/**
	 * Ignores <code>c:noMultiLvlLbl</code>.
	 */
	private class TagNoMultiLvlLblAction extends TagAction {

		/**
		 * Nothing is read from this element.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:multiLvlStrCache</code>.
	 */
	private class TagMultiLvlStrCacheAction extends TagAction {

		/**
		 * The cached multi-level strings are not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:multiLvlStrRef</code>.
	 */
	private class TagMultiLvlStrRefAction extends TagAction {

		/**
		 * The multi-level string reference is not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * Ignores <code>c:numCache</code>.
	 */
	private class TagNumCacheAction extends TagAction {

		/**
		 * Cached numbers are not read.
		 */
		public void start(String uri, Attributes atts) throws SAXException {
			return;
		}
	}

	/**
	 * <code>c:noEndCap</code>: sets whether the error bars of the last data
	 * series are drawn without end caps.
	 */
	private class TagNoEndCapAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			boolean noEndCap = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));

			// The end-cap flag goes only to the error bars of the most recently added data series,
			// so this element must be read after that series exists; turning off end caps clears
			// the T shape.
			ArrayList seriesList = chartDoc.getErrorBarListAt(chartDoc.getDataSeriesCount() - 1);

			for (int i = 0; i < seriesList.size(); i++) {
				SeriesDoc seriesDoc = (SeriesDoc) seriesList.get(i);
				seriesDoc.getErrorBarFormat().setTShaped(!noEndCap);
			}
			return;
		}
	}

	/**
	 * Acquires information about trend line attached to the Series.
	 * 
	 * <LI>Acquire following name of trend line.</LI>
	 * 
	 */
	private class TagNameAction extends TagAction {

		public void characters(String data) throws SAXException {
			// Pivot charts skip this text.
			if (axisInformation.isPivot) {
				return;
			}

			// Only a name inside a trendline is kept, and it labels the trend line added last.
			if (getParent().equals("trendline") && (data != null) && (data.length() != 0)) {
				SeriesDoc seriesDoc = (SeriesDoc) chartDoc.getTrendLineList().get(chartDoc.getTrendLineList().size() - 1);

				seriesDoc.setLegendText(new SeriesTextRec(data));
			}
		}
	}

	// <c:minorTickMark val="out"/>
	private class TagMinorTickMarkAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			String minorTickMark = atts.getValue("val");

			if ((minorTickMark == null) || (minorTickMark.length() == 0)) {
				return;
			}

			AxisDoc axisDoc = null;

			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (getParent().equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else if (getParent().equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else {
				// Minor ticks under any other parent are ignored.
				return;
			}

			// Mapping is none=0, in=1, out=2, cross=3; any other value leaves the tick type
			// unchanged.
			if (minorTickMark.equals("cross")) {
				axisDoc.getTickOption().setMinorTickType((byte) 3);
			} else if (minorTickMark.equals("in")) {
				axisDoc.getTickOption().setMinorTickType((byte) 1);
			} else if (minorTickMark.equals("none")) {
				axisDoc.getTickOption().setMinorTickType((byte) 0);
			} else if (minorTickMark.equals("out")) {
				axisDoc.getTickOption().setMinorTickType((byte) 2);
			}

			return;
		}
	}

	// <c:min val="0" />
	private class TagMinAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				// An unparsable value leaves the axis minimum on automatic.
				return;
			}

			// if axis type is CAT_AX, we can store it in CAT_MIN
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setCategoryMin((int) doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMin(false);
			}
			// if axis type is VALUE_AX, we can store it in valueRangeRec
			else if (getAncestor().equals("valAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMinimum(doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMin(false);
			}
			// the minimum of a series axis is ignored
			else if (getAncestor().equals("serAx")) {
				return;
			}
		}
	}

	// <c:max val="0"/>
	private class TagMaxAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				// An unparsable value leaves the axis maximum on automatic.
				return;
			}

			// if axis type is CAT_AX, we can store it in CAT_MAX
			if (getAncestor().equals("catAx") || getAncestor().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setCategoryMax((int) doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMax(false);
			}
			// if axis type is VALUE_AX, we can store it in valueRangeRec
			else if (getAncestor().equals("valAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMaximum(doubleValue);

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMax(false);
			}
			// the maximum of a series axis is ignored
			else if (getAncestor().equals("serAx")) {
				return;
			}
		}
	}

	// <c:minorGridlines>
	private class TagMinorGridlinesAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			AxisDoc axisDoc = null;

			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (getParent().equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else if (getParent().equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else {
				return;
			}

			// The minor gridline doc is created on first use so that several axes can each enable
			// their own.
			if (axisDoc.getMinorLine() == null) {
				axisDoc.setMinorLine(new AxisLineDoc((short) 2));
			}

			axisDoc.getMinorLine().setVisible(true);

			return;
		}
	}

	// <c:minorUnit val="2"/>
	private class TagMinorUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// Only date and value axes take a minor unit; the date-axis unit is truncated to
			// short, so 2.5 becomes 2.
			if (getParent().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setUnitMinor((short) doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMinor(false);
			} else if (getParent().equals("valAx")) {
				// The value range is created first so the increment and auto flag have a record to
				// go into.
				if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange() == null) {
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis()
							.setValueRange(new ValueRangeRec());
				}
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMinorIncrement(doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMinor(false);
			}

			return;
		}
	}

	// <c:majorUnit val="2"/>
	private class TagMajorUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			double doubleValue = 0;

			try {
				doubleValue = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// Only date and value axes take a major unit; the date-axis unit is truncated to
			// short, so 7.9 becomes 7.
			if (getParent().equals("dateAx")) {
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setUnitMajor((short) doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getAxisOption()
						.setAutoMajor(false);
			} else if (getParent().equals("valAx")) {
				// The value range is created first so the increment and auto flag have a record to
				// go into.
				if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange() == null) {
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis()
							.setValueRange(new ValueRangeRec());
				}

				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setMajorIncrement(doubleValue);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange()
						.setAutoMajor(false);
			}

			return;
		}
	}

	// <c:marker><attr>
	private class TagMarkerAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			if (getParent().equals("dPt") || getParent().equals("pivotFmt")
					|| getParent().equals("ser")) {
				return;
			}

			boolean isDisplay = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
			// Only the chart-group marker setting is handled; per-point, pivot and per-series
			// markers return early above.
			MarkerFormatRec markerFormat = chartDoc.getChartFormatDoc(axisInformation.chartOrder)
					.getChartGroupDataFormat().getDataMarkerFormat();

			if (markerFormat == null) {
				markerFormat = new MarkerFormatRec();
				chartDoc.getChartFormatDoc(axisInformation.chartOrder).getChartGroupDataFormat()
						.setDataMarkerFormat(markerFormat);
			}

			// Hiding markers sets type 0 and turns off auto colour. Showing them keeps an existing
			// type and only raises type 0 to 1, so an explicit symbol is not overwritten.
			if (!isDisplay) {
				markerFormat.setMarkerType((short) 0);
				markerFormat.setMarkerAutoColor(false);

			} else if (markerFormat.getMarkerType() == 0) { // if disabled
				markerFormat.setMarkerType((short) 1);
			}

			return;
		}
	}

	// <c:manualLayout>
	private class TagManualLayoutAction extends TagAction {

		public void end(String uri) throws SAXException {
		}

		public void start(String uri, Attributes atts) throws SAXException {
			// Starting a manual layout resets the layout state held in axisInformation.
			axisInformation.initializeLayout();
		}
	}

	// <c:minus>
	private class TagMinusAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
		}
	}

	// <c:minorTimeUnit>
	private class TagMinorTimeUnitAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			// <xsd:simpleType name="ST_TimeUnit">
			// <xsd:restriction base="xsd:string">
			// <xsd:enumeration value="days"/>
			// <xsd:enumeration value="months"/>
			// <xsd:enumeration value="years"/>
			// </xsd:restriction>
			// </xsd:simpleType>

			String unitMinorString = atts.getValue("val");

			// days, a missing value and any unknown value all give 0; months give 1 and years 2.
			int unit = 0;

			if (unitMinorString != null) {
				if (!unitMinorString.equals("days")) {
					if (unitMinorString.equals("months")) {
						unit = 1;
					} else if (unitMinorString.equals("years")) {
						unit = 2;
					}
				}
			}

			AxisDoc axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();

			// Without a category axis there is nowhere to store the unit.
			if (axisDoc == null) {
				return;
			}

			// The axis option record is created on demand before the unit is set.
			if (axisDoc.getAxisOption() == null) {
				axisDoc.setAxisOption(new AxcExtRec());
			}
			axisDoc.getAxisOption().setUnitMinor((short) unit);
		}
	}

	/**
	 * <code>c:numFmt</code> <BR>
	 * 
	 * This class is to specify number format. And then, it will be stored to
	 * IFMTRec.
	 * 
	 */
	private class TagNumFmtAction extends TagAction {

		public void start(String uri, Attributes atts) throws SAXException {
			// - c:numFmt
			//
			// ex) <c:numFmt formatCode="#,##0;[Red]-#,##0" .../>
			// -.

			if (axisInformation.isPivot) {
				return;
			}

			String rawFormat = atts.getValue("formatCode");

			if (rawFormat != null) {
				Format format = new Format();

				try {
					format.setFormat(rawFormat, sheet.getBook().getFormatHandler()
							.parseRawFormatHandleException(rawFormat));
				} catch (FormatException e) {
					e.printStackTrace();
				}

				// The index is looked up even when parsing threw above, so a format with a bad
				// code still gets an index.
				short formatIndex = sheet.getBook().getFormatStrMgr().findIndex(format);

				if (getParent().equals("catAx") || getParent().equals("dateAx")
						|| getParent().equals("valAx") || getParent().equals("serAx")) {

					ChartTypeRec chartRec = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex)
							.getChartFormatItemAt(axisInformation.currentChartFormatIndex).getChartTypeRec();

					// Axis number formats are dropped for 100% stacked bar, area and line groups,
					// so those axes keep their percent labels.
					if (((chartRec instanceof BarRec) && (((BarRec) chartRec).is100Percent()))
							|| ((chartRec instanceof AreaRec) && (((AreaRec) chartRec).is100Percent()))
							|| ((chartRec instanceof LineRec) && (((LineRec) chartRec).isLine100Percent()))) {
						// stacked100 or percent.
						return;
					}

					AxisDoc axisDoc = null;

					if (getParent().equals("valAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
					} else if (getParent().equals("serAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
					} else if (getParent().equals("catAx")
							|| getParent().equals("dateAx")) {
						axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
					} else {
						return;
					}

					// Add number format record
					if (axisDoc.getNumberFormat() == null) {
						axisDoc.setNumberFormat(new IFMTRec(formatIndex));
					} else {
						axisDoc.getNumberFormat().setNumberFormatIndex(formatIndex);
					}
				} else if (getParent().equals("dLbls") && getAncestor().equals("ser")) {
					// Data label formats always target the last data series read; a text doc
					// linked to that series is created on demand.
					TextDoc dataLabelText = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1);
					SeriesDoc seriesDoc = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1);

					if (dataLabelText == null) {
						// Link object 4 with the series number and -1 ties the label to the whole
						// series.
						dataLabelText = makeDataLabelTextDoc((short) 4,
								(short) seriesDoc.getSeriesNumber(), (short) -1);

					}

					if (dataLabelText.getAttachedInfo() == null) {
						dataLabelText.setAttachedInfo(new ObjectLinkRec());
						dataLabelText.getAttachedInfo().setLinkObject((short) 4);
						dataLabelText.getAttachedInfo().setLinkVariable1((short) seriesDoc.getSeriesNumber());
						dataLabelText.getAttachedInfo().setLinkVariable2((short) -1);
					}

					// The number format reaches the label through its text formula, flagged as a
					// custom formula so the format index is used.
					dataLabelText.getTextFormula().setID(AIRec.AI_LINKID_SERIESTITLE);
					dataLabelText.getTextFormula().setReferenceType(AIRec.AI_REFTYPE_DIRECTLY_FORMULABAR);
					dataLabelText.getTextFormula().setCustomFormula(true);
					dataLabelText.getTextFormula().setFormatIndex(formatIndex);
				}
			}
			return;
		}
	}

    /**
     * Imports a chart part through SAX, with one TagAction per element. All actions share the parse
     * state in axisInformation and write into chartDoc, so an action depends on what earlier elements
     * have already built.
     */


    private class TagHeaderFooterAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagHeaderFooterAction()
        {
            super();
        }

    }

    private class TagHoleSizeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            short holeSize;
            try
            {
                // A missing or unparsable val leaves the hole size as it was.
                holeSize = Short.parseShort(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            // The hole size goes to the chart format added most recently to the current group, and
            // only if that format is a pie. Other chart types ignore it.
            ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
            ChartFormatDoc chartFormatDoc = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size() - 1);
            if (chartFormatDoc.getChartTypeRec() instanceof PieRec)
                ((PieRec)chartFormatDoc.getChartTypeRec()).setHoleSize(holeSize);
        }

        private TagHoleSizeAction()
        {
            super();
        }

    }

    private class TagHModeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            if (val == null || val.length() == 0)
                return;
            // Any value other than edge or factor leaves isHEdge unchanged.
            if (val.equals("edge"))
                axisInformation.isHEdge = true;
            else
            if (val.equals("factor"))
                axisInformation.isHEdge = false;
        }

        private TagHModeAction()
        {
            super();
        }

    }

    private class TagHiLowLinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // The high-low line goes on the chart format chosen by draw order, not the last one in
            // the current group.
            ChartFormatDoc chartFormatDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
            chartFormatDoc.setHighLowLine(new ChartLineDoc((short)1));
        }

        private TagHiLowLinesAction()
        {
            super();
        }

    }

    private class TagHAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double dHeight;
            try
            {
                // A non-numeric height leaves the previous h in place.
                dHeight = Double.parseDouble(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            axisInformation.h = dHeight;
        }

        private TagHAction()
        {
            super();
        }

    }

    private class TagHPercentAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            try
            {
                // The percent flag is set only after the parse succeeds, so bad input leaves both
                // fields unchanged.
                axisInformation.hPercent = Short.parseShort(attrs.getValue("val"));
                axisInformation.isHPercent = true;
            }
            catch (NumberFormatException e)
            {
                if (Debug.isDebug())
                    e.printStackTrace();
                return;
            }
        }

        private TagHPercentAction()
        {
            super();
        }

    }

    private class TagIdxAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // In pivot mode every idx is ignored, so series keep their previous indices.
            if (axisInformation.isPivot)
                return;
            short val;
            try
            {
                // A missing or non-numeric val throws NumberFormatException, so nothing is
                // changed.
                val = Short.parseShort(attrs.getValue("val"));
            }
            catch (NumberFormatException e)
            {
                if (Debug.isDebug())
                    e.printStackTrace();
                return;
            }
            // What idx means depends on the enclosing element. Under ser it numbers the newest
            // series and the newest chart format of the current group. Under dPt or dLbl it picks
            // a data point, and under legendEntry it picks an entry. Other parents are ignored.
            if (getParent().equals("ser"))
            {
                axisInformation.currentIdx = val;
                chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataFormatRec().setSeriesIndex(val);
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatList().size() - 1).getChartGroupDataFormat().getDataFormatRec().setSeriesNumber(val);
            } else
            if (getParent().equals("dPt") || getParent().equals("dLbl"))
                axisInformation.currentDataIdx = val;
            else
            if (getParent().equals("legendEntry"))
                axisInformation.currentIdx = val;
        }

        private TagIdxAction()
        {
            super();
        }

    }

    private class TagInterceptAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double newIntercept;
            try
            {
                newIntercept = Double.parseDouble(attrs.getValue("val"));
            }
            catch (NumberFormatException exception)
            {
                if (Debug.isDebug())
                    exception.printStackTrace();
                return;
            }
            // The intercept applies to the trendline added most recently, so one must already
            // exist.
            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat().setInterceptNumber(newIntercept);
        }

        private TagInterceptAction()
        {
            super();
        }

    }

    private class TagInvertIfNegativeAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagInvertIfNegativeAction()
        {
            super();
        }

    }

    private class TagLangAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLangAction()
        {
            super();
        }

    }

    private class TagLayoutAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
        }

        private TagLayoutAction()
        {
            super();
        }

    }

    private class TagLayoutTargetAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            // A missing or empty target falls back to "outer".
            if (val != null && val.length() > 0)
                axisInformation.layoutTarget = val;
            else
                axisInformation.layoutTarget = "outer";
        }

        private TagLayoutTargetAction()
        {
            super();
        }

    }

    private class TagLblAlgnAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLblAlgnAction()
        {
            super();
        }

    }

    private class TagLblOffsetAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLblOffsetAction()
        {
            super();
        }

    }

    private class TagLeaderLinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLeaderLinesAction()
        {
            super();
        }

    }

    private class TagLegacyDrawingHFAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLegacyDrawingHFAction()
        {
            super();
        }

    }

    private class TagLegendAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // Only the first legend element builds a legend. Later ones keep the existing legend
            // and its settings.
            if (chartDoc.getLegendDoc() != null)
            {
                return;
            } else
            {
                LegendDoc legendDoc = new LegendDoc(chartDoc);
                legendDoc.setFrame(new FrameDoc(chartDoc));
                legendDoc.getFrame().getFrameAreaFormat().setAutomaticFormat(false);
                legendDoc.getFrame().getFrameAreaFormat().setPattern((short)0);
                legendDoc.getFrame().getFrameAreaFormat().setForeColorIndex((short)57);
                legendDoc.getFrame().getFrameLineFormat().setLineAuto(false);
                legendDoc.getFrame().getFrameLineFormat().setVisible(false);
                legendDoc.getLegendRecord().setOptionFlag((short)31);
                legendDoc.getLegendRecord().setLegendSpacing((byte)1);
                // These defaults match what the legendPos action sets for "r" (position 3,
                // vertical), so a legend without legendPos is docked right.
                legendDoc.getLegendRecord().setDockedPosition((byte)3);
                legendDoc.getLegendRecord().setLegendVertical(true);
                // The legend always goes on the first chart format of chart group 0, whatever
                // group is current, so that group and format must already exist.
                chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).setLegend(legendDoc);
                return;
            }
        }

        private TagLegendAction()
        {
            super();
        }

    }

    private class TagLegendEntryAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            
        }

        private TagLegendEntryAction()
        {
            super();
        }

    }

    private class TagLegendPosAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // A missing or unrecognised val keeps position 7, vertical. The mapping is b=0, tr=1,
            // t=2, r=3, l=4, and only b and t lay the legend out horizontally.
            byte dockedPos = 7;
            boolean bLegendVertical = true;
            String strspos = attrs.getValue("val");
            if ("tr".equals(strspos))
            {
                dockedPos = 1;
                bLegendVertical = true;
            } else
            if ("b".equals(strspos))
            {
                dockedPos = 0;
                bLegendVertical = false;
            } else
            if ("t".equals(strspos))
            {
                dockedPos = 2;
                bLegendVertical = false;
            } else
            if ("l".equals(strspos))
            {
                dockedPos = 4;
                bLegendVertical = true;
            } else
            if ("r".equals(strspos))
            {
                dockedPos = 3;
                bLegendVertical = true;
            }
            // A legend must already exist, so legendPos is expected to follow the legend element
            // that creates it.
            chartDoc.getLegendDoc().getLegendRecord().setDockedPosition(dockedPos);
            chartDoc.getLegendDoc().getLegendRecord().setLegendVertical(bLegendVertical);
        }

        private TagLegendPosAction()
        {
            super();
        }

    }

    private class TagLine3DChartAction extends TagAction
    {

        /**
         * Incremented on close for the same reason as the 2D line chart: children share one draw
         * order.
         */
        public void end(String uri) throws SAXException
        {
            axisInformation.chartOrder++;
        }

        public void start(String uri, Attributes attrs) throws SAXException
        {
            // Type 2 is used for line charts, both 2D and 3D.
            axisInformation.setChartGroupFormatIndex((byte)2, null);
            byte chartType = 2;
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            LineRec lineRec = new LineRec();
            chartFormatDoc.setChartTypeRec(lineRec);
            chartFormatDoc.set3DChart(true);
            chartFormatDoc.set3DOption(create3DRec(chartType));
            chartFormatDoc.setType(chartType);
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
        }

        private TagLine3DChartAction()
        {
            super();
        }

    }

    private class TagLineChartAction extends TagAction
    {

        /**
         * The counter moves on only when the element closes, so every child of this chart type
         * sees the same draw order and the next chart type gets the next one.
         */
        public void end(String uri) throws SAXException
        {
            axisInformation.chartOrder++;
        }

        public void start(String uri, Attributes attrs) throws SAXException
        {
            axisInformation.setChartGroupFormatIndex((byte)2, null);
            axisInformation.chartLineVisible = true;
            byte chartType = 2;
            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            LineRec lineRec = new LineRec();
            chartFormatDoc.setChartTypeRec(lineRec);
            chartFormatDoc.setType(chartType);
            chartFormatDoc.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
            // This replaces the group data format set above. The format object is already in the
            // group, so the replacement still takes effect there, and the kept format carries a
            // line of weight 1.
            DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
            chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);
            dataFormatDoc.setDataLineFormat(new LineFormatRec());
            dataFormatDoc.getDataLineFormat().setLineWeight((short)1);
        }

        private TagLineChartAction()
        {
            super();
        }

    }

    private class TagLogBaseAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            double dBase;
            try
            {
                dBase = Double.parseDouble(attrs.getValue("val"));
                // Bases below 2 are ignored, and the log scale stays off.
                if (dBase < 2D)
                    return;
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                return;
            }
            // The nearest axis ancestor picks the axis. The value axis range is used directly,
            // while category and series ranges may be null and are checked first.
            if (getAncestor().equals("valAx"))
            {
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange().setLogScaleUsed(true);
            } else
            if (getAncestor().equals("catAx"))
            {
                if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getValueRange() != null)
                    chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getValueRange().setLogScaleUsed(true);
            } else
            if (getAncestor().equals("serAx") && chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getValueRange() != null) 
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getValueRange().setLogScaleUsed(true);
        }

        private TagLogBaseAction()
        {
            super();
        }

    }

    private class TagLvlAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {

        }

        private TagLvlAction()
        {
            super();
        }

    }

    private class TagMajorGridlinesAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            AxisDoc axisDoc;
            // Date axes share the category axis. Gridlines under any other parent are ignored.
            if (getParent().equals("catAx") || getParent().equals("dateAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            } else
            if (getParent().equals("serAx"))
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
            else
            if (getParent().equals("valAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
            } else
            {
                return;
            }
            // An existing major line is reused and only made visible, so its format is kept.
            if (axisDoc.getMajorLine() == null)
                axisDoc.setMajorLine(new AxisLineDoc((short)1));
            axisDoc.getMajorLine().setVisible(true);
        }

        private TagMajorGridlinesAction()
        {
            super();
        }

    }

    private class TagMajorTickMarkAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            String val = attrs.getValue("val");
            if (val == null || val.length() == 0)
                return;
            AxisDoc axisDoc;
            if (getParent().equals("catAx") || getParent().equals("dateAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            } else
            if (getParent().equals("serAx"))
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
            else
            if (getParent().equals("valAx"))
            {
                axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
            } else
            {
                return;
            }
            // Mapping: none=0, in=1, out=2, cross=3. An unknown value leaves the tick type as it
            // was.
            if (val.equals("cross"))
                axisDoc.getTickOption().setMajorTickType((byte)3);
            else
            if (val.equals("in"))
                axisDoc.getTickOption().setMajorTickType((byte)1);
            else
            if (val.equals("none"))
                axisDoc.getTickOption().setMajorTickType((byte)0);
            else
            if (val.equals("out"))
                axisDoc.getTickOption().setMajorTickType((byte)2);
            
        }

        private TagMajorTickMarkAction()
        {
            super();
        }

    }

    private class TagMajorTimeUnitAction extends TagAction
    {

        public void start(String uri, Attributes attrs) throws SAXException
        {
            short baseUnitXpos = 0;
            String val = attrs.getValue("val");
            // A missing value, days, or any unknown unit gives 0; months gives 1, years 2.
            if (val == null || val.equals("days"))
                baseUnitXpos = 0;
            else
            if (val.equals("months"))
                baseUnitXpos = 1;
            else
            if (val.equals("years"))
                baseUnitXpos = 2;
            AxisDoc axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
            // With no category axis there is nothing to set.
            if (axisDoc == null)
                return;
            // The axis extension record is created on first use, so an existing one keeps its
            // other settings.
            if (axisDoc.getAxisOption() == null)
                axisDoc.setAxisOption(new AxcExtRec());
            axisDoc.getAxisOption().setUnitMajor(baseUnitXpos);
        }

        private TagMajorTimeUnitAction()
        {
            super();
        }

    }


    /**
     * Shared parse state: current chart group, draw order, indices and layout values carried
     * between elements.
     */


    /**
     * DrawingML import class
     */




	// <c:grouping val="...">
	private class TagGroupingAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			String group = attrs.getValue("val");

			if (group == null) {
				group = "";
			}

			// Settings apply to the chart format added last to the current chart group. The group
			// and its format list must not be empty.
			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The parent element decides which chart type record the cast expects. It must match
			// the record already created for this format.
			if (getParent().equals("area3DChart")
					|| getParent().equals("areaChart")) {
				// Only "stacked" and "percentStacked" change the format type. Any other value,
				// including a missing one, clears both flags and leaves the type as it is.
				if (group.equals("stacked")) {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 7);
				} else if (group.equals("percentStacked")) {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 7);
				} else {
					((AreaRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((AreaRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			} else if (getParent().equals("line3DChart")
					|| getParent().equals("lineChart")) {
				if (group.equals("stacked")) {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(true);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(false);
					chartFormatDoc.setType((byte) 3);
				} else if (group.equals("percentStacked")) {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(true);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(true);
					chartFormatDoc.setType((byte) 3);
				} else {
					((LineRec) chartFormatDoc.getChartTypeRec()).setLineStacked(false);
					((LineRec) chartFormatDoc.getChartTypeRec()).setLine100Percent(false);
				}
			} else if (getParent().equals("barChart")) {
				if (group.equals("stacked")) {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("percentStacked")) {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 1);
				} else {
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			} else if (getParent().equals("bar3DChart")) {
				// For 3D bars the cluster option is true only for "clustered". Every other
				// grouping clears it.
				if (group.equals("stacked")) {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("percentStacked")) {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(true);
					chartFormatDoc.setType((byte) 1);
				} else if (group.equals("clustered")) {
					chartGroupDoc.get3DOption().setCluster(true);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				} else {
					chartGroupDoc.get3DOption().setCluster(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).setStacked(false);
					((BarRec) chartFormatDoc.getChartTypeRec()).set100Percent(false);
				}
			}
		}
	}

	// <c:gapWidth val="..."/>
	private class TagGapWidthAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			// 150 is used when val is missing or is not a valid short.
			short gap = 150;
			try {
				gap = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				// keep the default gap
			}

			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The up/down bar gap is stored on axisInformation rather than on a chart type record.
			// Parents other than those listed change nothing.
			if (getParent().equals("upDownBars")) {
				axisInformation.upDownBarGap = gap;
			}

			else if (getParent().equals("ofPieChart")) {
				((BopPopRec) chartFormatDoc.getChartTypeRec()).setGap(gap);
			} else if (getParent().equals("barChart")
					|| getParent().equals("bar3DChart")) {
				((BarRec) chartFormatDoc.getChartTypeRec()).setGap(gap);
			}
		}
	}

	// <c:gapDepth val="..."/>
	private class TagGapDepthAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			// A val that is missing or not a valid short skips the element.
			short gap;
			try {
				gap = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// A view3D depth is only recorded, and isGap3d marks that it was given. Any other
			// parent sets the gap on the current chart format's 3D option.
			if (getParent().equals("view3D")) {
				axisInformation.gap3d = gap;
				axisInformation.isGap3d = true;
			} else {
				ChartGroupDoc chartGroupDoc = chartDoc
						.getChartGroupAt(axisInformation.currentChartGroupIndex);

				ChartFormatDoc chartFormatDoc = chartGroupDoc
						.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
								.size() - 1);

				chartFormatDoc.get3DOption().setGap(gap);
			}
		}
	}

	// <c:forward val="..."/>
	private class TagForwardAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			double forward;
			try {
				forward = Double.parseDouble(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// The forecast applies to the trendline added last, so at least one must exist.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
					.getTrendlineFormat().setForecastNumber(forward);
		}
	}

	// <c:formatting>
	private class TagFormattingAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:fmtId val="..."/>
	private class TagFmtIdAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			if (axisInformation.isPivot) {
			}
		}
	}

	// <c:formatCode>
	private class TagFormatCodeAction extends XMLPartImporter.TagAction {
		StringBuilder	formatString	= new StringBuilder();

		@Override
		public void characters(String s) throws SAXException {
			// Character data may arrive in several calls and is joined before end() uses it.
			formatString.append(s);
		}

		@Override
		public void end(String uri) throws SAXException {

			// format string
			String srcStr = formatString.toString();
			// Any "mm" in the code, such as "yyyy-mm-dd", resets the category or value type of the
			// last series to 0 below.
			boolean isOOXMLCommentMeasuredInMM = srcStr.indexOf("mm") >= 0;

			// get AIRec
			AIRec aiRec;
						
			// Category or value is decided by the element four entries back from the end of the
			// trace. The size check keeps that lookup in range, and a formatCode found anywhere
			// else is ignored.
			if ((trace.size() > 4) && ((trace.get(trace.size() - 4).equals("cat")) || (trace.get(trace.size() - 4).equals("xVal")))) {
				aiRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesCategoryAIRec();
				
				if(isOOXMLCommentMeasuredInMM) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryType((short) 0);
				}
			} else if ((trace.size() > 4) && ((trace.get(trace.size() - 4).equals("val")) || (trace.get(trace.size() - 4).equals("yVal")))) {
				aiRec = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesValueAIRec();
				
				if(isOOXMLCommentMeasuredInMM) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setValueType((short) 0);
				}
			} else {
				return;
			}

			// set format code
			Format format = new Format();
			try {
				// A FormatException is only printed. The format is still looked up and assigned.
				format.setFormat(srcStr, sheet.getBook().getFormatHandler().parseRawFormatHandleException(srcStr));
			} catch (FormatException ex) {
				ex.printStackTrace();
			}
			short formatIndex = sheet.getBook().getFormatStrMgr().findIndex(format);
			aiRec.setFormatIndex(formatIndex);
			// The index is also kept on axisInformation for later use.
			axisInformation.formatIndex = formatIndex;
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
			// One builder is reused for every formatCode element. Clearing it here keeps codes
			// from running together.
			if (formatString.length() > 0) {
				formatString.delete(0, formatString.length());
			}
		}
	}

	// <c:firstSliceAng val="..."/>
	private class TagFirstSliceAngAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			short firstSlice;
			try {
				firstSlice = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}
			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			ChartFormatDoc chartFormatDoc = chartGroupDoc
					.getChartFormatItemAt(chartGroupDoc.getChartFormatList()
							.size() - 1);

			// The cast needs the current chart format to hold a PieRec.
			PieRec pieRec = (PieRec) chartFormatDoc.getChartTypeRec();
			pieRec.setStartAngle(firstSlice);
		}
	}

	// <c:f>
	private class TagFAction extends XMLPartImporter.TagAction {
		
		private String strFormula;

		@Override
		public void characters(String chData) throws SAXException {
			// Text can arrive in several chunks, so it is appended. start() resets it for each
			// element.
			strFormula += chData;
		}

		@Override
		public void end(String uri) throws SAXException {

			AIRec	aiRec	= new AIRec(AIRec.AI_LINKID_SERIESVALUES);

			// set formula
			String strValue	= "=" + strFormula;
			byte[] formula;
			try {

				// If generation fails, nothing is attached and the series keeps whatever
				// references it already had.
				formula = getFormulaGenerator().generateReferenceLists(strValue, sheet.getSheetIndex(), true);

			} catch (Exception e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			// set Formula to AIRec
			aiRec.setFormula(formula);
			// The byte length is stored as a short alongside the formula.
			aiRec.setFormulaSize((short) formula.length);

			// set RefType
			aiRec.setReferenceType(AIRec.AI_REFTYPE_LINKWORKSHEET);

			// A string reference becomes the series title only under ser/tx. Under cat or xVal it
			// becomes the category, with category type 3. Under any other parent it is not
			// attached to the series.
			if (getParent().equals("strRef")) {
				if (trace.size() > 4 && trace.elementAt(trace.size() - 4).equals("ser") 
						&& getAncestor().equals("tx")) {
					aiRec.setID(AIRec.AI_LINKID_SERIESTITLE);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesTitleAIRec(aiRec);
				} else if (getAncestor().equals("cat") || getAncestor().equals("xVal")) {
					aiRec.setID(AIRec.AI_LINKID_SERIESCATEGORY);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesCategoryAIRec(aiRec);
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesRec().setCategoryType((short) 3);
				}
			}  else if (getAncestor().equals("plus") || getAncestor().equals("minus")) {
				// error bar references are not stored
			} else if (getAncestor().equals("xVal") || getAncestor().equals("cat")) {
				aiRec.setID(AIRec.AI_LINKID_SERIESCATEGORY);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesCategoryAIRec(aiRec);
			} else if (getAncestor().equals("bubbleSize")) {
				aiRec.setID(AIRec.AI_LINKID_BUBBLE);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setBubbleSizeAIRec(aiRec);
			} else {
				aiRec.setID(AIRec.AI_LINKID_SERIESVALUES);
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).setSeriesValueAIRec(aiRec);
			}
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
			strFormula = "";
		}
	}

	// <c:extLst>
	private class TagExtLstAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:externalData r:id="...">
	private class TagExternalDataAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:ext uri="...">
	private class TagExtAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:explosion val="..."/>
	private class TagExplosionAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

			short explosion;
			try {
				explosion = Short.parseShort(attrs.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) {
					e.printStackTrace();
				}
				return;
			}

			if (getParent().equals("dPt")) {
				// A data point's explosion goes into that point's format at
				// axisInformation.currentDataIdx. The format is created when the point has none yet.
				DataFormatDoc dataFormat = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getElementFormatItemAt(axisInformation.currentDataIdx);
				if (dataFormat == null) {
					dataFormat = makeDataPointFormat(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1));
				}
				
				if (dataFormat.getDataPieFormat() == null) {
					dataFormat.setDataPieFormat(new PieFormatRec());
				}
				
				dataFormat.getDataPieFormat().setRelativeSlicePosition(explosion);
			} else {
				// Without a data point parent, the explosion goes to the series format, which gets
				// a pie format created if it has none.
				if (chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().getDataPieFormat() == null) {
					chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getSeriesFormat().setDataPieFormat(new PieFormatRec());
				}
				
				chartDoc
						.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1)
						.getSeriesFormat().getDataPieFormat()
						.setRelativeSlicePosition(explosion);
			}

			ChartGroupDoc chartGroupDoc = chartDoc
					.getChartGroupAt(axisInformation.currentChartGroupIndex);

			// The group-level format is found through the last series' chart format index, so that
			// series must already be linked to a format in the current group.
			DataFormatDoc dataFormat = chartGroupDoc
					.getChartFormat(
							chartDoc.getDataSeriesAt(
									chartDoc.getDataSeriesCount() - 1)
									.getChartFormatIndex())
					.getChartGroupDataFormat();

			if (dataFormat.getDataPieFormat() == null) {
				dataFormat.setDataPieFormat(new PieFormatRec());
			}

			// The chart-group pie format keeps the largest explosion seen so far. For example,
			// series values 10, 25 and 5 leave 25.
			if (dataFormat.getDataPieFormat().getRelativeSlicePosition() < explosion) {
				dataFormat.getDataPieFormat().setRelativeSlicePosition(explosion);
			}
		}
	}

	// <c:evenHeader>
	private class TagEvenHeaderAction extends XMLPartImporter.TagAction {

		@Override
		public void characters(String chData) throws SAXException {
			super.characters(chData);
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:evenFooter>
	private class TagEvenFooterAction extends XMLPartImporter.TagAction {

		@Override
		public void characters(String chData) throws SAXException {
			super.characters(chData);
		}

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:firstHeader>
	private class TagFirstHeaderAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

	// <c:firstFooter>
	private class TagFirstFooterAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {
	
		}
	}

	// <c:floor>
	private class TagFloorAction extends XMLPartImporter.TagAction {

		@Override
		public void start(String uri, Attributes attrs) throws SAXException {

		}
	}

    /**
     * Imports DrawingML chart elements into a ChartDoc. All tag actions share axisInformation and read
     * the most recently added series, trend line or chart format, so the order of elements in the
     * document matters.
     */


    // ---- Tag Action

    private class TagErrValTypeAction extends TagAction {

        /**
         * Maps the error value type to a value source code, 1 to 5. An unknown value returns
         * without changing anything.
         */
        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                int valueSource = 0;

                if (val.equals("percentage")) {
                    valueSource = 1;

                } else if (val.equals("fixedVal")) {
                    valueSource = 2;

                } else if (val.equals("stdDev")) {
                    valueSource = 3;

                } else if (val.equals("cust")) {
                    valueSource = 4;

                } else if (val.equals("stdErr")) {
                    valueSource = 5;

                } else {
                    return;
                }

                // Only series that are in the list at this point are updated. A minus series added
                // later by "both" keeps the value source 3 given at its creation.
                ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);

                for (int i = 0; i < list.size(); i++) {
                    SeriesDoc series = (SeriesDoc) list.get(i);
                    series.getErrorBarFormat().setValueSource((byte) valueSource);
                }
            }
        }
    }

    private class TagErrDirAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                // Only "x" sets the flag. TagErrBarsAction resets it to false, so each errBars
                // element defaults to Y.
                if (val.equals("x")) {
                    axisInformation.isErrBarDirectionX = true;
                }
            }
        }
    }

    private class TagErrBarTypeAction extends TagAction {

        /**
         * Error bar codes come in plus/minus pairs: X uses 1 and 2, Y uses 3 and 4. The pair
         * depends on isErrBarDirectionX as it stands now, so errDir must come before errBarType.
         */
        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");
            if (val != null && val.length() != 0) {
                int errorBarType = 0;

                // plus type of the direction; the minus type follows it
                if (axisInformation.isErrBarDirectionX) {
                    errorBarType += 1;
                } else {
                    errorBarType += 3;
                }

                // For "both" the existing series takes the plus code and a second series takes the
                // minus code. With Y direction, the existing series gets 3 and the new one gets 4.
                if (val.equals("both")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);

                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);

                    series = new SeriesDoc(chartDoc);
                    series.setErrorBarFormat(new SerAuxErrBarRec());

                    errorBarType += 1;
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);

                    series.getErrorBarFormat().setTShaped(true);
                    series.getErrorBarFormat().setCustomNumber((short) 1);
                    series.getErrorBarFormat().setValueNumber(1.0);
                    series.getErrorBarFormat().setValueSource((byte) 3);

                    SerParentRec serParentRec = new SerParentRec();
                    // The parent is stored as currentIdx + 1, so currentIdx 0 is written as 1.
                    serParentRec.setSeriesIndex((short) (axisInformation.currentIdx + 1));
                    series.setSeriesErrBarTrendIndex(serParentRec);
                    series.getSeriesRec().setValueType((short) 1);
                    series.setSeriesFormat(new DataFormatDoc(chartDoc));
                    series.getSeriesFormat().getDataFormatRec().setPointIndex((short) -1);
                    series.getSeriesCategoryAIRec().setReferenceType((byte) 1);

                    chartDoc.addDataSeries(series);

                    // errorbarCount records how many series this error bar element produced: 2 for
                    // "both", 1 for "plus" or "minus".
                    axisInformation.errorbarCount = 2;

                } else if (val.equals("plus")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);
                    axisInformation.errorbarCount = 1;

                } else if (val.equals("minus")) {
                    ArrayList list = chartDoc.getErrorBarListAt(axisInformation.currentIdx);
                    SeriesDoc series = (SeriesDoc) list.get(0);
                    errorBarType += 1;
                    series.getErrorBarFormat().setErrorBarType((byte) errorBarType);
                    axisInformation.errorbarCount = 1;
                }
            }
        }
    }

    private class TagErrBarsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Every errBars element adds a new series that carries the error bar format and is
            // linked to the current chart group and its parent series.
            SeriesDoc series = new SeriesDoc(chartDoc);

            SerToCrtRec serToCrtRec = new SerToCrtRec();
            serToCrtRec.setChartGroupIndex(axisInformation.currentChartGroupIndex);
            series.setChartGroupIndex(serToCrtRec);

            SerAuxErrBarRec serErrBarRec = new SerAuxErrBarRec();
            serErrBarRec.setTShaped(true);
            serErrBarRec.setCustomNumber((short) 1);
            serErrBarRec.setValueNumber(1.0);
            serErrBarRec.setValueSource((byte) 3);
            series.setErrorBarFormat(serErrBarRec);

            SerParentRec serParentRec = new SerParentRec();
            serParentRec.setSeriesIndex((short) (axisInformation.currentIdx + 1));
            series.setSeriesErrBarTrendIndex(serParentRec);
            series.getSeriesRec().setValueType((short) 1);
            series.setSeriesFormat(new DataFormatDoc(chartDoc));
            series.getSeriesFormat().getDataFormatRec().setPointIndex((short) -1);
            series.getSeriesCategoryAIRec().setReferenceType((byte) 1);

            chartDoc.addDataSeries(series);
            // Resetting here keeps one error bar's direction from leaking into the next.
            axisInformation.isErrBarDirectionX = false;
        }
    }

    // ---- 데이터 테이블 정보를 설정한다.
    private class TagDTableAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Replaces any data table already set on the chart. The record values give its legend
            // a docked, vertical layout with no borders or series keys.
            DataTableDoc dataTable = new DataTableDoc(chartDoc);
            chartDoc.setDataTable(dataTable);

            LegendDoc dataTableLegendDoc = dataTable.getDataTableLegend();
            dataTableLegendDoc.getLegendRecord().setOptionFlag((short) 63);
            dataTableLegendDoc.getLegendRecord().setLegendSpacing((byte) 1);
            dataTableLegendDoc.getLegendRecord().setDockedPosition((byte) 7);
            dataTableLegendDoc.getLegendRecord().setLegendVertical(true);
            dataTableLegendDoc.getPosition().setRecordUsage((short) 3);
            dataTable.getDataTableOption().setBorderOutline(false);
            dataTable.getDataTableOption().setHorizontalBorder(false);
            dataTable.getDataTableOption().setVerticalBorder(false);
            dataTable.getDataTableOption().setShowSeriesKey(false);
            dataTable.getDataTableLegend().getText().getTextOption().setOptionFlag((short) 48);
            dataTableLegendDoc.setFrame(new FrameDoc(chartDoc));
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setAutomaticFormat(false);
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setPattern((short) 0);
            dataTableLegendDoc.getFrame().getFrameAreaFormat().setForeColorIndex((short) 57);

        }
    }

    private class TagDropLinesAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

            // The drop line is attached to the chart format at chartOrder, so it depends on the
            // draw order reached so far.
            ChartFormatDoc chartFormatDoc = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
            ChartLineDoc chartLineDoc = new ChartLineDoc((short) 0);
            chartFormatDoc.setDropLine(chartLineDoc);

        }
    }

    private class TagDPtAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDownBarsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // Down bars go on the last chart format in the current group, which is the one most
            // recently added by a chart type tag. The gap width must already be read into
            // upDownBarGap.
            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            DropBarDoc downDropBarDoc = new DropBarDoc(chartDoc);
            downDropBarDoc.getDropBarOption().setGapWidth(axisInformation.upDownBarGap);

            ChartFormatDoc chartFormatDoc = chartGroupDoc.getChartFormatItemAt(chartGroupDoc.getChartFormatList().size() - 1);
            chartFormatDoc.setDownDropBar(downDropBarDoc);

        }
    }

    private class TagDoughnutChartAction extends TagAction {

        /**
         * Advancing chartOrder at the end gives the next chart type element the next draw order.
         */
        public void end(String element) throws SAXException {
            axisInformation.chartOrder++;
        }

        public void start(String element, Attributes attributes) throws SAXException {
            // Registers type 8 for the current chart group before its format is built, and the
            // format gets the same type.
            axisInformation.setChartGroupFormatIndex((byte) 8, null);

            ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
            chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
            chartFormatDoc.setChartTypeRec(new PieRec());
            chartFormatDoc.setType((byte) 8);

            DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
            dataFormatDoc.setDataPieFormat(new PieFormatRec());

            chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);

            chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());

            ChartGroupDoc chartGroupDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);

            chartGroupDoc.addChartFormat(chartFormatDoc);

        }
    }

    private class TagDLblsAction extends TagAction {

        public void end(String element) throws SAXException {
            if (axisInformation.isDLblsShowLegendKey) {
                // Inside a series, the legend key is set for the last series added, with point
                // index -1 for all of its points.
                if (getParent().equals("ser")) {
                    ChartModelUtils.setSeriesDataLabelShowLegendKey(
                            chartDoc, chartDoc.getDataSeriesCount() - 1, -1, true);
                }
                // chart의 태그일 경우 (ex) barChart)
                else {
                    // 전체 데이터레이블의 레전드키 show value만 true로 한다.
                    if (getAncestor().length() > 5 && getAncestor().substring(getAncestor().length() - 5).equals("Chart")) {
                        ChartModelUtils.setVisibleEntireDataLabelLegendKey(chartDoc, true);
                    }
                }

                // The flag is cleared so it does not carry over to the next dLbls element.
                axisInformation.isDLblsShowLegendKey = false;
            }
        }

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDLblPosAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            TextDoc textDoc = null;

            // A label is looked up for the most recently added series and created only if none
            // exists, so repeated dLblPos elements reuse one TextDoc.
            if (getParent().equals("dLbls")) {
                textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1);
                if (textDoc == null) {
                    textDoc = new TextDoc(chartDoc);
                    textDoc.setAttachedInfo(new ObjectLinkRec());
                    textDoc.getAttachedInfo().setLinkObject((short) 4);
                    textDoc.getAttachedInfo().setLinkVariable1((short) (chartDoc.getDataSeriesCount() - 1));
                    // -1 as the second link variable marks the series-wide label, unlike a single
                    // point's index under dLbl.
                    textDoc.getAttachedInfo().setLinkVariable2((short) -1);

                    chartDoc.addDataLabelTextDoc(textDoc);
                }

            } else if (getParent().equals("dLbl")) {
                textDoc = chartDoc.getDataLabelTextAt(chartDoc.getDataSeriesCount() - 1,
                        axisInformation.currentDataIdx);
                if (textDoc == null) {
                    textDoc = new TextDoc(chartDoc);
                    textDoc.setAttachedInfo(new ObjectLinkRec());
                    textDoc.getAttachedInfo().setLinkObject((short) 4);
                    textDoc.getAttachedInfo().setLinkVariable1((short) (chartDoc.getDataSeriesCount() - 1));
                    textDoc.getAttachedInfo().setLinkVariable2(axisInformation.currentDataIdx);

                    chartDoc.addDataLabelTextDoc(textDoc);
                }

            } else {
                // A position under any other parent is ignored.
                return;
            }

            // An unlisted val leaves the label placement unchanged.
            String val = attributes.getValue("val");

            if (val.equals("b") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 6);

            } else if (val.equals("bestFit") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 9);

            } else if (val.equals("ctr") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 3);

            } else if (val.equals("inBase") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 4);

            } else if (val.equals("inEnd") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 2);

            } else if (val.equals("l") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 7);

            } else if (val.equals("outEnd") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 1);

            } else if (val.equals("r") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 8);

            } else if (val.equals("t") == true) {
                textDoc.getTextOption().setLabelPlacement((byte) 5);
            }
        }
    }

    private class TagDLblAction extends TagAction {

        public void end(String element) throws SAXException {
            if (axisInformation.isDLblShowLegendKey) {
                // Uses the last series and axisInformation.currentDataIdx, and then clears the flag
                // for the next dLbl.
                ChartModelUtils.setSeriesDataLabelShowLegendKey(
                        chartDoc, chartDoc.getDataSeriesCount() - 1, axisInformation.currentDataIdx, true);

                axisInformation.isDLblShowLegendKey = false;
            }
        }

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispUnitsLblAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispUnitsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {

        }
    }

    private class TagDispRSqrAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");

            // Applies to the most recently added trend line, so a trend line must already exist.
            boolean disp = convertXMLSchemaBooleanToBoolean(val);

            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
                    .getTrendlineFormat().setRSquaredValueShow(disp);

        }
    }

    private class TagDispEqAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // print equation option
            String val = attributes.getValue("val");

            boolean disp = convertXMLSchemaBooleanToBoolean(val);

            chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1)
                    .getTrendlineFormat().setEquationShow(disp);

            // Records the index of each trend line that shows its equation, for later use.
            if (disp) {
                axisInformation.trendlineEquation.add(Integer.valueOf(chartDoc.getTrendLineList().size() - 1));
            }

        }
    }

    // blank cells displayed as
    private class TagDispBlanksAsAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            String val = attributes.getValue("val");

            // "gap" maps to 0 and "span" to 2. Any other value, including a missing one, maps to
            // 1.
            if ("gap".equals(val)) {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 0);

            } else if ("span".equals(val)) {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 2);
            } else {
                chartDoc.getSheetProperty().setEmptyCellType((byte) 1);
            }

        }
    }

    private class TagDepthPercentAction extends TagAction {

        public void start(String element, Attributes attributes) throws SAXException {
            // A missing, non-numeric or out-of-short-range value, such as "40000", throws
            // NumberFormatException. In that case depth falls back to 100 and isDepthPercent stays
            // unchanged.
            try {
                axisInformation.depthPercent = Short.parseShort(attributes.getValue("val"));
                axisInformation.isDepthPercent = true;

            } catch (NumberFormatException numberFormatException) {
                axisInformation.depthPercent = 100;
            }
        }
    }


    /**
     * Imports DrawingML chart parts. The nested tag actions read chart axis, series, legend
     * and bubble settings from XML attributes and apply them to the chart document.
     */

	/** target sheet */
	/** axis options */
	/** Chart document created by this instance */
	/** Chart data - category data */
	/** Chart data - value data */
	/** Chart data - bubble data */

	private class TagDeleteAction extends TagAction {
		/**
		 * action for &lt;delete&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// Pivot charts and a delete whose val is false or missing change nothing; only an
			// explicit true hides the axis or legend entry.
			if(axisInformation.isPivot || !convertXMLSchemaBooleanToBoolean(attr.getValue("val"))) {
				return;
			}

			ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			final String parent = getParent();

			if (parent.equals("catAx") || parent.equals("dateAx")){
				int chartTypeRecSize = chartGroup.getChartFormatList().size();
				boolean isRadarChart = false;
				for(int i = 0; i < chartTypeRecSize; i++){
					// Any radar or radar-area format in the group makes the whole group count as
					// radar. Only the radar records then lose their axis labels, and the category
					// axis line and ticks are left as they are.
					if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec || chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec){
						isRadarChart = true;
					}
				}
				if(isRadarChart){
					for(int i = 0; i < chartTypeRecSize; i++){
						if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarRec){
							((RadarRec)chartGroup.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
						} else if(chartGroup.getChartFormatItemAt(i).getChartTypeRec() instanceof RadarAreaRec){
							((RadarAreaRec)chartGroup.getChartFormatItemAt(i).getChartTypeRec()).setAxisLabelExist(false);
						}
					}
				}else{
					AxisDoc axis = chartGroup.getCategoryAxis();
					axis.getAxisLine().setVisible(false);
					axis.getAxisLine().getLineFormat().setVisible(false);
					axis.getTickOption().setMajorTickType((byte) 0);
					axis.getTickOption().setMinorTickType((byte) 0);
				}
			} else if (parent.equals("valAx")) {
				AxisDoc axis = chartGroup.getValueAxis();
				axis.getAxisLine().setVisible(false);
				axis.getAxisLine().getLineFormat().setVisible(false);
				axis.getTickOption().setMajorTickType((byte) 0);
				axis.getTickOption().setMinorTickType((byte) 0);
			} else if (parent.equals("legendEntry")) {
				SeriesDoc series;
				if(axisInformation.currentIdx < chartDoc.getDataSeriesCount()) {
					series = chartDoc.getDataSeriesAt(axisInformation.currentIdx);
				} else {
					series = (SeriesDoc) chartDoc.getTrendLineList().get(axisInformation.currentIdx - chartDoc.getDataSeriesCount());
				}
				LegendExceptionDoc lxn = ChartModelUtils.createLegendException(chartDoc, -1);
				lxn.getLegendXnRecord().setLegendEntryDeleted(true);
				series.addLegendException(lxn);
			}
		}
	}
	private class TagDateAxAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagDate1904Action extends TagAction {
		/**
		 * action for &lt;date1904&gt; tag. put the value to the option model of containing document
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
			boolean date1904 = convertXMLSchemaBooleanToBoolean(attr.getValue("val"));
			// This is a workbook-wide option, so it affects every date in the book, not just this
			// chart.
			sheet.getBook().getOptions().set1904Date(date1904);
		}
	}

	private class TagDataAction extends TagAction {
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCustUnitAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	/** Processes custSplit tag. */
	private class TagCustSplitAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			BopPopCustomRec bopPopCustom = new BopPopCustomRec();
			chartDoc.getChartFormatDoc(axisInformation.chartOrder).setBopPopCustom(bopPopCustom);

			// This reads the series added most recently, so at least one series must exist here.
			SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
			// The slice array holds one entry more than the category count. For example, 4
			// categories give a 5-byte array and a count of 5. With no categories, the record
			// stays without an array.
			int nSize = series.getSeriesRec().getCategoryCount() + 1;
			if ( nSize>1 ){
				bopPopCustom.setPieSliceArray(new byte[nSize]);
				bopPopCustom.setPieSliceCount((short)nSize);
			}
		}
	}

	private class TagCrossesAtAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// A val that is missing or cannot be parsed leaves every axis unchanged.
			double crossAt = 0;
			try {
				crossAt = Double.parseDouble(attr.getValue("val"));
			} catch (NumberFormatException | NullPointerException e) {
				if (Debug.isDebug()) e.printStackTrace();
				return;
			}

			final String parent = getParent();
			if (parent.equals("catAx") || parent.equals("dateAx")){
				// The cast to short wraps large values. For example, 70000 becomes 4464.
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().getCatSerRange().setCrossPoint((short)crossAt);
			} else if (parent.equals("valAx")){
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis().getValueRange().setCrossValue(crossAt);
			} else if (parent.equals("serAx")){
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis().getCatSerRange().setCrossPoint((short)crossAt);	
			}
		}
	}

	private class TagCrossesAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			String val = attr.getValue("val");
			// A missing or empty val is ignored.
			if (val == null || val.length() == 0)
				return;

			AxisDoc axisDoc = null;
			final String parent = getParent();
			if (parent.equals("catAx") || parent.equals("dateAx")){
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			} else if (parent.equals("valAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
			} else if(parent.equals("serAx")) {
				axisDoc = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
			} else {
				return;
			}

			// Value axes always take the value-range branch. Category, date and series axes use
			// the cat/ser range when they have one, or when they have no value range either.
			if (!parent.equals("valAx") && (axisDoc.getCatSerRange() != null || axisDoc.getValueRange() == null)) {
				// The axis option is created on demand so the autoCross calls below always have a
				// target.
				if (axisDoc.getAxisOption() == null) {
					axisDoc.setAxisOption(new AxcExtRec(false));
				}
				if (val.equals("min")) {
					axisDoc.getCatSerRange().setMaxCross(false);
					axisDoc.getAxisOption().setAutoCross(false);
				} else if (val.equals("max")) {
					axisDoc.getCatSerRange().setMaxCross(true);
					axisDoc.getAxisOption().setAutoCross(false);
				} else if (val.equals("autoZero")) {
					axisDoc.getCatSerRange().setMaxCross(false);
					axisDoc.getAxisOption().setAutoCross(true);
				}
			} else {
				if (val.equals("min")) {
					axisDoc.getValueRange().setCrossedAtMaximum(false);
					axisDoc.getValueRange().setAutoCross(false);
				} else if (val.equals("max")) {
					axisDoc.getValueRange().setCrossedAtMaximum(true);
					axisDoc.getValueRange().setAutoCross(false);
				} else if (val.equals("autoZero")) {
					axisDoc.getValueRange().setCrossedAtMaximum(false);
					axisDoc.getValueRange().setAutoCross(true);
				}
			}
		}
	}

	private class TagCrossBetweenAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			String val = attr.getValue("val");
			if (val == null || val.length() == 0)
				return;

			if (val.equals("between")) {
				axisInformation.isAxisCrossBetween[axisInformation.currentChartGroupIndex] = true;
			} else if (val.equals("midCat")) {
				axisInformation.isAxisCrossBetween[axisInformation.currentChartGroupIndex] = false;
			}
		}
	}

	private class TagCrossAxAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagClrMapOvrAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagChartObjectAction extends TagAction {
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCatAxAction extends TagAction {
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagCatAction extends TagAction {
		/**
		 * action for &lt;cat&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			AIRec aiRec = new AIRec(AIRec.AI_LINKID_SERIESCATEGORY);
			// The category reference is attached to the series added most recently.
			chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).setSeriesCategoryAIRec(aiRec);
		}
	}

	private class TagBuiltInUnitAction extends TagAction {
		/**
		 * action for &lt;builtInUnit&gt; tag.
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
		}
	}

	private class TagBubbleSizeAction extends TagAction {
		/**
		 * action for &lt;bubbleSize&gt; tag.
		 */
		@Override
		public void end(String name) throws SAXException {
			// An existing bubble size reference that already has a formula is kept. Otherwise a
			// direct reference is created and the bubble count is copied from the value count.
			if (chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getBubbleSizeAIRec() == null || chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getBubbleSizeAIRec().getFormula() == null) {
				AIRec aiRec = new AIRec(AIRec.AI_LINKID_BUBBLE);
				aiRec.setReferenceType(AIRec.AI_REFTYPE_DIRECTLY_FORMULABAR);
				
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesRec().setBubbleCount(chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesRec().getValueCount());
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).setBubbleSizeAIRec(aiRec);
				// This replaces any series option already set on this series, and its flags start
				// at 0.
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesFormat().setDataSeriesOption(new SerFmtRec());
				chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1).getSeriesFormat().getDataSeriesOption().setOptionFlag((short)0);
			}
		}
	}

	private class TagBubbleScaleAction extends TagAction {
		/**
		 * action for &lt;bubbleScale&gt; tag.
		 */
		@Override public void start(final String tagName, final Attributes attr) throws SAXException {
			// 100 stays in effect when val is missing or cannot be parsed.
			short bubbleScale = 100;
			try {
				bubbleScale = Short.parseShort(attr.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug()) e.printStackTrace();
			}

			ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			ChartFormatDoc chartFormat = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size()-1);
			// The last format in the current group must be a ScatterRec, as added by bubbleChart
			// start; otherwise the cast throws.
			ScatterRec scatterRec = (ScatterRec)chartFormat.getChartTypeRec();
			scatterRec.setSizeRatio(bubbleScale);
		}
	}

	private class TagBubbleChartAction extends TagAction {
		/**
		 * Finds maximum column of chart data sheet.
		 * 
		 * @return maximum column
		 * 			maximum number of column of chart data sheet 
		 */
		private int findMaximumChartDataSheetColumn() {
			// Gives the widest list across category, value and bubble data. For example, lists of
			// sizes 3, 5 and 2 give 5. With no lists at all, the result is 0.
			int maximumColumn = 0;

			for (int i = 0; i < chartDataCategory.size(); i++) {
				maximumColumn = (maximumColumn < chartDataCategory.get(i).size()) ? chartDataCategory.get(i).size() : maximumColumn;
			}

			for (int i = 0; i < chartDataValue.size(); i++) {
				maximumColumn = (maximumColumn < chartDataValue.get(i).size()) ? chartDataValue.get(i).size() : maximumColumn;
			}

			for (int i = 0; i < chartDataBubble.size(); i++) {
				maximumColumn = (maximumColumn < chartDataBubble.get(i).size()) ? chartDataBubble.get(i).size() : maximumColumn;
			}

			return maximumColumn;
		}

		@Override public void end(String name) throws SAXException {
			// Bubble data is written only when some was collected. An existing data sheet is
			// reused, and a new one gets one row per bubble list and the widest column count.
			if (chartDataBubble.isEmpty() == false) {
				ChartDataSheet chartDataSheet = chartDoc.getChartDataSheet();
				if (chartDataSheet == null) {
					chartDataSheet = new ChartDataSheet(0, 0, chartDataBubble.size(), findMaximumChartDataSheetColumn());
					chartDoc.setChartDataSheet(chartDataSheet);
				}
				// set default row or column
				chartDataSheet.setOrientationType((byte) 0);
				for (int sIndex = 0; sIndex < chartDataBubble.size(); ++sIndex) {
					ArrayList<ChartDataCell> chartDataCellList = chartDataBubble.get(sIndex);
					for (int pIndex = 0; pIndex < chartDataCellList.size(); ++pIndex) {
						// Each bubble list is written as row sIndex, one cell per point.
						chartDataSheet.setCellData(3,sIndex,pIndex,chartDataCellList.get(pIndex).getNumber(), chartDataCellList.get(pIndex).getFormatIndex());
					}
				}
			}
			// The counter advances even without bubble data, so the next chart format gets the
			// next draw order.
			axisInformation.chartOrder++;
		}

		/**
		 * action for &lt;bubbleChart&gt; tag
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {

			// The group format index is set before the new format is added to the current group.
			axisInformation.setChartGroupFormatIndex((byte) 11, null);

			ChartFormatDoc chartFormatDoc = new ChartFormatDoc(chartDoc);
			chartFormatDoc.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			ScatterRec scatterRec = new ScatterRec();
			scatterRec.setBubbleSeries(true);
			scatterRec.setSize((short) 1);
			scatterRec.setSizeRatio((short) 100);
			chartFormatDoc.setChartTypeRec(scatterRec);
			chartFormatDoc.setType((byte) 11);

			DataFormatDoc dataFormatDoc = new DataFormatDoc(chartDoc);
			chartFormatDoc.setChartGroupDataFormat(dataFormatDoc);
			// The group data format always gets a series option, so bubble3D under bubbleChart can
			// set it without a null check.
			chartFormatDoc.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(chartFormatDoc);
		}
	}

	private class TagBubble3DAction extends TagAction {
		/**
		 * action for &lt;bubble3D&gt; tag.
		 */
		@Override
		public void start(final String tagName, final Attributes attr) throws SAXException {
			boolean bubble3D = convertXMLSchemaBooleanToBoolean(attr.getValue("val"));

			// Only bubbleChart, ser and dPt parents are applied; bubble3D under any other parent
			// is ignored.
			if (getParent().equals("bubbleChart")) {
				ChartGroupDoc chartGroup = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
				ChartFormatDoc chartFormat = chartGroup.getChartFormatItemAt(chartGroup.getChartFormatList().size()-1);
				chartFormat.getChartGroupDataFormat().getDataSeriesOption().setSeries3DBubble(bubble3D);
			} else if (getParent().equals("ser")) {
				SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
				DataFormatDoc dataFormat = series.getSeriesFormat();
				// Series formats may lack an option, so one is created on demand.
				if (dataFormat.getDataSeriesOption() == null) {
					dataFormat.setDataSeriesOption(new SerFmtRec());
				}
				dataFormat.getDataSeriesOption().setSeries3DBubble(bubble3D);
			} else if (getParent().equals("dPt")) {
				SeriesDoc series = chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount()-1);
				// The point format is looked up by currentDataIdx within the series added most
				// recently.
				DataFormatDoc dataFormat = series.getElementFormatItemAt(axisInformation.currentDataIdx);
				if (dataFormat == null) {
					dataFormat = makeDataPointFormat(series);
				}
				if (dataFormat.getDataSeriesOption() == null) {
					dataFormat.setDataSeriesOption(new SerFmtRec());
				}
				dataFormat.getDataSeriesOption().setSeries3DBubble(bubble3D);
			}
		}
	}

    /**
     * Chart class.
     */
	
	/**
	 * Parse state shared by all tag actions. axId sets the current group and format index, and
	 * later sibling elements read them.
	 */

	/*
	 * baseTimeUnit
	 */
	private class TagBaseTimeUnitAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			// days (default) = 0, months = 1, years = 2
			int baseValue = 0;
			// Any value other than "months" or "years", including a missing one, leaves the base
			// unit at days (0).
			if (val != null && !val.equals("days")) {
				if (val.equals("months")) {
					baseValue = 1;
				} else if (val.equals("years")) {
					baseValue = 2;
				}
			}
			AxisDoc ad = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
			// With no category axis yet the unit is dropped. The axis option is created when first
			// needed.
			if (ad != null) {
				if (ad.getAxisOption() == null) {
					ad.setAxisOption(new AxcExtRec());
				}
				ad.getAxisOption().setBaseUnit((short) baseValue);
			}
		}
	}
	
	/*
	 * barDir	
	 */
	private class TagBarDirAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			// A missing or empty direction is treated as column.
			if (val == null || val.length() == 0) {
				val = "col";
			}
			axisInformation.setChartGroupFormatIndex((byte) 0, val);
			ChartFormatDoc cfd = new ChartFormatDoc(chartDoc);
			// Draw order comes from how many bar charts have already ended.
			cfd.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);
			cfd.setChartTypeRec(new BarRec());
			if (getParent().equals("bar3DChart")) {
				cfd.set3DChart(true);
				cfd.set3DOption(create3DRec((byte) 0));
			}
			cfd.setType((byte) 0);
			cfd.setChartGroupDataFormat(new DataFormatDoc(chartDoc));
			cfd.getChartGroupDataFormat().setDataSeriesOption(new SerFmtRec());
			((BarRec) cfd.getChartTypeRec()).setGap((short) 150);
			chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(cfd);
			// BarDirection
			ChartGroupDoc cgd = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex);
			// The format just added is the last one in the list, so its BarRec is the one set
			// here.
			if (cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec() instanceof BarRec) {
				if (val.equals("col")) {
					((BarRec) cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec()).setHorizontalBar(false);
				} else if (val.equals("bar")) {
					((BarRec) cgd.getChartFormatItemAt(cgd.getChartFormatList().size() - 1).getChartTypeRec()).setHorizontalBar(true);
					// Only "bar" sets this flag. "col" and other values leave it unchanged.
					axisInformation.isBarDirectionX = true;
				}
			}
		}
	}

	/*
	 * barChart
	 */
	private class TagBarChartAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}

		public void end(String localname) throws SAXException {
			// The increment happens at the end of the chart, so a barDir in the next chart gets
			// the next draw order.
			++axisInformation.chartOrder;
		}
	}

	/*
	 * bar3DChart
	 */
	private class TagBar3DChartAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}

		public void end(String localname) throws SAXException {
			// The format is looked up by chartOrder before the increment at the end. Moving the
			// increment up would select the next chart's format.
			ChartFormatDoc cfd = chartDoc.getChartFormatDoc(axisInformation.chartOrder);
			ExtraRec extra = cfd.getChartGroupDataFormat().getExtraFormat();
			if (extra == null) {
				extra = new ExtraRec();
				cfd.getChartGroupDataFormat().setExtraFormat(extra);
			}
			// Every series that shares the last series' chart format gets the group's circular
			// flag and extra type.
			for (int k = 0; k < chartDoc.getDataSeriesCount(); ++k) {
				if (chartDoc.getDataSeriesAt(k).getChartFormatIndex() == chartDoc.getDataSeriesAt(chartDoc.getDataSeriesCount() - 1).getChartFormatIndex()) {
					chartDoc.getDataSeriesAt(k).getSeriesFormat().getExtraFormat().setCircular(extra.isCircular());
					chartDoc.getDataSeriesAt(k).getSeriesFormat().getExtraFormat().setType(extra.getType());
				}
			}
			// A plain 3D bar (not clustered, stacked or 100%) needs a series axis as a third axis.
			// One is only created if none exists. Its tick setup matches the 3D branch used for
			// axis elements.
			if (!cfd.get3DOption().isCluster() && !((BarRec) cfd.getChartTypeRec()).is100Percent() && !((BarRec) cfd.getChartTypeRec()).isStacked() && chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis() == null) {
				AxisDoc ad = new AxisDoc(chartDoc, (short) 2, new CatSerRangeRec(), null);
				chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxis(ad);
				ad.getTickOption().setBackgroundMode((byte) 0x01);
				ad.getTickOption().setLabelPosition((byte) 0x03);
				ad.getTickOption().setMajorTickType((byte) 0x02);
				ad.getTickOption().setMinorTickType((byte) 0x00);
				if (ad.get3DLine() == null) {
					ad.set3DLine(new AxisLineDoc((short) 3));
				}
				if (ad.get3DAreaFormat() == null) {
					ad.set3DAreaFormat(new AreaFormatRec());
				}
			}
			++axisInformation.chartOrder;
		}
	}

	/*
	 * bandFmts
	 */
	private class TagBandFmtsAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}
	}

	/*
	 * bandFmt
	 */
	private class TagBandFmtAction extends TagAction {
		public void start(String localname, Attributes atts) throws SAXException {
		}
	}

	/*
	 * backward
	 */
	private class TagBackwardAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			double val = 0;
			try {
				val = Double.parseDouble(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug())
					e.printStackTrace();
				return;
			}

			// The value applies to the most recently added trend line, so one must exist. An
			// unparseable value leaves it untouched.
			chartDoc.getTrendLineDoc(chartDoc.getTrendLineList().size() - 1).getTrendlineFormat().setBackcastNumber(val);
		}
	}

	/*
	 * backWall
	 */
	private class TagBackWallAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			// Do nothing...
		}
	}

	/*
	 * axPos
	 */
	private class TagAxPosAction extends TagAction {

		public void start(String localname, Attributes atts) throws SAXException {
			String val = atts.getValue("val");
			if (val == null || val.length() == 0) {
				return;
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx")) {
				// Only the first letter counts. "b" or "l" puts the axis at the minimum, "r" or
				// "t" at the maximum, and any other letter changes nothing.
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][1] = false;
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][1] = true;
				}
			} else if (getParent().equals("valAx")) {
				ChartTypeRec ctr = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getChartFormatItemAt(0).getChartTypeRec();
				int axisType;
				// The && binds before the ||. Slot 0 is used for horizontal bars or an "l"/"r"
				// position. Slot 1 is used only for "t"/"b" on other charts, so a column chart
				// valAx at "b" goes to slot 1.
				if (ctr instanceof BarRec && ((BarRec) ctr).isHorizontalBar() || val.charAt(0) != 't' && val.charAt(0) != 'b') {
					axisType = 0;
				} else {
					axisType = 1;
				}
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][axisType] = false;
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					axisInformation.isAxisAtMaximum[axisInformation.currentChartGroupIndex][axisType] = true;
				}
			} else if (getParent().equals("serAx")) {
				// The series axis must already exist, as created by the axId of this serAx.
				AxisDoc seriesAxis = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getSeriesAxis();
				if (val.charAt(0) == 'b' || val.charAt(0) == 'l') {
					seriesAxis.getCatSerRange().setMaxCross(false);
				} else if (val.charAt(0) == 'r' || val.charAt(0) == 't') {
					seriesAxis.getCatSerRange().setMaxCross(true);
				}
			}
			// The first letter goes to slot 0 while the group still lacks a category or value
			// axis, and to slot 1 once it has both.
			int axisType = 0;
			if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis() == null ||
					chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis() == null) {
				axisType = 0;
			} else {
				axisType = 1;
			}
			axisInformation.axPosition[axisInformation.currentChartGroupIndex][axisType] = val.charAt(0);
		}
	}

	/*
	 * axId
	 */
	private class TagAxIdAction extends TagAction {

		private void transfer3DFormat(AxisDoc axisDoc1, AxisDoc axisDoc2) {
			if (axisDoc2.get3DAreaFormat() != null) {
				axisDoc1.set3DAreaFormat(axisDoc2.get3DAreaFormat());
			}
			if (axisDoc2.get3DLine() != null) {
				axisDoc1.set3DLine(axisDoc2.get3DLine());
			}
			// The fill format is copied even when it is null, so a null in the source clears the
			// target. The other three formats are only copied when present.
			axisDoc1.set3DFillFormat(axisDoc2.get3DFillFormat());
			if (axisDoc2.getPicFormat() != null) {
				axisDoc1.setPicFormat(axisDoc2.getPicFormat());
			}
		}

		public void start(String localname, Attributes atts) throws SAXException {
			int val = -1;
			try {
				val = Integer.parseInt(atts.getValue("val"));
			} catch (NumberFormatException e) {
				if (Debug.isDebug())
					e.printStackTrace();
				return;
			}
			if (getParent().equals("catAx") || getParent().equals("dateAx") || getParent().equals("valAx") || getParent().equals("serAx")) {
				axisInformation.currentAxisId = val;
				// Axis ids must already have been registered by an axId inside a chart-type
				// element earlier in the part. Both table lookups are unboxed directly, so every
				// id has to be in both tables.
				axisInformation.currentChartGroupIndex = axisInformation.axIdChartGroupTable.get(val).shortValue();
				axisInformation.currentChartFormatIndex = axisInformation.axIdChartFormatTable.get(val).shortValue();
				// A negative group index means the id has no chart group. The axis element is then
				// skipped, with a message only in debug mode.
				if (axisInformation.currentChartGroupIndex >= 0) {
					AxisDoc axisDoc;
					if (getParent().equals("catAx") || getParent().equals("dateAx")) {
						// The flag passed to AxcExtRec records whether this is a date axis.
						AxcExtRec dar = (getParent().equals("dateAx")) ? new AxcExtRec(true) : new AxcExtRec(false);
						AxisDoc categoryAxis = new AxisDoc(chartDoc, (short) 0, new CatSerRangeRec(), dar);
						categoryAxis.setNumberFormat(null);
						categoryAxis.getCatSerRange().setCrossBetween(false);
						categoryAxis.getCatSerRange().setCrossPoint((short) 1);
						if (axisInformation.currentChartType == 10) {
							categoryAxis.getCatSerRange().setCrossBetween(false);
							categoryAxis.getCatSerRange().setCrossPoint((short) 1);
						}
						// In 3D the category axis made earlier carries 3D formatting, so that
						// formatting is moved onto the replacement axis.
						if (axisInformation.is3d) {
							AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis();
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(categoryAxis);
							transfer3DFormat(categoryAxis, tmp);
						} else {
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(categoryAxis);
						}
						axisDoc = categoryAxis;
					} else if (getParent().equals("valAx")) {
						AxisDoc valueAxis;
						if (axisInformation.currentChartType == 10) {
							valueAxis = new AxisDoc(chartDoc, (short) 1, new ValueRangeRec(), null, new TickRec(), null, new AxisLineDoc((short) 0), null, null, null, null, null, null);
							valueAxis.setAxisOption(null);
						} else {
							FillEffectFormat fillEffectformats = new FillEffectFormat();
							fillEffectformats.setShape(new DefaultShape());
							fillEffectformats.getShape().setContainer(sheet);
							valueAxis = new AxisDoc(chartDoc, (short) 1, new ValueRangeRec(), null, new TickRec(), null, new AxisLineDoc((short) 0), null, null, null, new AreaFormatRec(), fillEffectformats, null);
							valueAxis.get3DAreaFormat().setAutomaticFormat(false);
							valueAxis.get3DAreaFormat().setPattern((short) 0x00);
						}
						if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis() == null) {
							chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
						} else {
							// A second value axis in the same group replaces the first. In 3D the
							// new axis keeps the old one's 3D formatting. Otherwise the old axis
							// is demoted to category axis, taking its title with it and lowering
							// the axes count by one.
							if (axisInformation.is3d) {
								AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
								transfer3DFormat(valueAxis, tmp);
							} else {
								// the earlier value axis becomes the category axis
								AxisDoc tmp = chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxis();
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxis(valueAxis);
								tmp.setAxisType((short) 0);
								chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxis(tmp);
								chartDoc.getAxesUsed().setAxesNumber((short) (chartDoc.getAxesUsed().getAxesNumber() - 1));
								if (chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle() != null) {
									chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setCategoryAxisTitle(chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getValueAxisTitle());
									chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setValueAxisTitle(null);
								}
							}

						}
						axisDoc = valueAxis;
					} else if (getParent().equals("serAx")) {
						AxisDoc serAxis = new AxisDoc(chartDoc, (short) 2, new CatSerRangeRec(), null);
						if (axisInformation.currentChartType == 10 || (axisInformation.currentChartType == 6 && axisInformation.is3d)) {
							serAxis.setAxisOption(null);
						}
						chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).setSeriesAxis(serAxis);
						axisDoc = serAxis;
					} else {
						return;
					}
					if (axisInformation.currentChartType == 10) {
						axisDoc.getTickOption().setBackgroundMode((byte) 0x00);
						axisDoc.getTickOption().setLabelPosition((byte) 0x03);
						axisDoc.getTickOption().setMajorTickType((byte) 0x01);
						axisDoc.getTickOption().setMinorTickType((byte) 0x00);
					} else if (axisInformation.is3d) {
						axisDoc.getTickOption().setBackgroundMode((byte) 0x01);
						axisDoc.getTickOption().setLabelPosition((byte) 0x03);
						axisDoc.getTickOption().setMajorTickType((byte) 0x02);
						axisDoc.getTickOption().setMinorTickType((byte) 0x00);
						if (axisDoc.get3DLine() == null) {
							axisDoc.set3DLine(new AxisLineDoc((short) 3));
						}
						if (axisDoc.get3DAreaFormat() == null) {
							axisDoc.set3DAreaFormat(new AreaFormatRec());
						}
					} else {
						axisDoc.getTickOption().setMajorTickType((byte) 0x02);
					}
				} else {
					if (Debug.isDebug()) {
						System.out.println("axId : id mismatch.");
					}
				}
			} else {
				// Here axId sits inside a chart-type element rather than an axis element. The
				// first sighting of an id registers it for the current group.
				if (axisInformation.axIdChartGroupTable.get(val) == null) {
					axisInformation.registerAxId(val);
				} else if (axisInformation.axIdChartGroupTable.get(val).intValue() != axisInformation.currentChartGroupIndex) {
					// axis id already belongs to another chart group: merge the second group into the first
					chartDoc.getChartGroupAt(0).addChartFormat(chartDoc.getChartGroupAt(1).getChartFormatItemAt(0));
					chartDoc.getChartGroupList().remove(1);
					axisInformation.currentChartGroupIndex = 0;
					axisInformation.currentChartFormatIndex = (short) (chartDoc.getChartGroupAt(0).getChartFormatList().size() - 1);
				}
			}
		}
	}
	

    






    
    
    /**
     * Shared parse state for the chart being read. initialize() resets everything except the
     * layout fields, which initializeLayout() resets on its own.
     */
    private class AxisInformation {

        double x, y, w, h;

        String layoutTarget;

        boolean isXEdge, isYEdge, isWEdge, isHEdge;
        
        Hashtable<Integer, Short> axIdChartGroupTable = new Hashtable<Integer, Short>();
        
        Hashtable<Integer, Short> axIdChartFormatTable = new Hashtable<Integer, Short>();
        
        char[][] axPosition = new char[2][2];
        
        int currentAxisId;
        
        short seriesOrder;
        
        short currentIdx;
        
        short currentDataIdx;
        
        boolean isBarDirectionX;
        
        boolean isErrBarDirectionX;
        
        String separator;
        
        byte currentChartType;
        short currentChartGroupIndex;
        short currentChartFormatIndex;
        boolean[] isAxisCrossBetween = new boolean [2];
        boolean[][] isAxisAtMaximum = new boolean [2][2];
        boolean isDLblsShowLegendKey;
        boolean isDLblShowLegendKey;
        boolean isPivot;
        short formatIndex;
        
        boolean chartLineSmooth;
        boolean chartLineVisible;
        boolean chartMarkerVisible;
        int errorbarCount;
        short chartOrder;
        
        boolean is3d;
        short perspective;
        short depthPercent;
        short hPercent;
        short rotX, rotY;
        short gap3d;
        boolean rAngAx;

        // trendLine : 꼭 clear 해야함 !
        ArrayList<Integer> trendlineEquation;
        
        boolean isRotX;
        
        boolean isRotY;
        
        boolean isPerspective;
        
        boolean isRAngAx;
        
        boolean isGap3d;
        
        boolean isDepthPercent;
        
        boolean isHPercent;
        
        short upDownBarGap;

        public AxisInformation() {
            // Must be created before initialize(), which clears this list and would otherwise
            // throw a NullPointerException.
            trendlineEquation = new ArrayList<Integer>();
            initialize();
            initializeLayout();
        }
        
        /**
         * The check is symmetric in its two (type, horizontal) pairs. Type 0 is read as a BarRec
         * by callers, so only type 0 carries a meaningful horizontal flag. Outside identical
         * pairs, only types within {0, 6, 2, 5} or within {4, 15, 8} may share a group.
         */
        private boolean isChartTypeCompatible(byte beforeType, 
                boolean isChartGroupHorizontalBar, byte currentType, boolean isCurrentHorizontalBar) {
            
            //same type
            if(beforeType == currentType && isChartGroupHorizontalBar == isCurrentHorizontalBar) {
                return true;
            }
            // types 10 and 11 and horizontal bars never group with another type
            if(beforeType == 11 || currentType == 11
                    || beforeType == 10 || currentType == 10
                    || (beforeType == 0 && isChartGroupHorizontalBar)
                    || (currentType == 0 && isCurrentHorizontalBar)) {
                return false;
            }
            
            // both of them can group together.
            if(beforeType == 0 
                    || beforeType == 6 
                    || beforeType == 2 
                    || beforeType == 5){
                
                return (currentType == 0 
                                || currentType == 6 
                                || currentType == 2 
                                || currentType == 5);
            }
            
            if(beforeType == 4 
                    || beforeType == 15 
                    || beforeType == 8){
                
                return (currentType == 4 
                            || currentType == 15 
                            || currentType == 8);
            }
            
            return false;
        }

        /**
         * Resets the parsing state except the member variables regarding Layout instances.
         */
        public void initialize() {
            currentChartGroupIndex = 0;
            currentChartFormatIndex = 0;
            currentAxisId = 0;
            seriesOrder = 0;
            currentIdx = 0;
            currentDataIdx = 0;
            isBarDirectionX = false;
            isErrBarDirectionX = false;
            separator = null;
            currentChartType = 18;
            
            axIdChartFormatTable.clear();
            axIdChartGroupTable.clear();
            trendlineEquation.clear();

            is3d = false;
            perspective = 30;
            depthPercent = 100;
            hPercent = 94;

            rotX = 15;
            rotY = 20;
            gap3d = 150;
            rAngAx = false;
            
            isRAngAx = false;
            isGap3d = false;
            isDepthPercent = false;
            isHPercent = false;
            isRotY = false;
            isRotX = false;
            isPerspective = false;
            
            upDownBarGap = 150;
            chartOrder = 0;
            chartLineVisible = false;
            chartMarkerVisible = true;
            chartLineSmooth = false;
            
            for(int i=0;i<isAxisCrossBetween.length;i++) {
                isAxisCrossBetween[i] = false;
                for(int j=0;j<isAxisAtMaximum[i].length;j++) {
                    isAxisAtMaximum[i][j] = false;
                }
            }
            
            isDLblsShowLegendKey = false;
            isDLblShowLegendKey = false;
            isPivot = false;
            
            formatIndex = 0;
            
            // A space in every slot marks an axis position that has not been read yet.
            for(int i=0;i<axPosition.length;i++) {
                for(int j=0;j<axPosition[i].length;j++) {
                    axPosition[i][j] = ' ';
                }
            }
        }

        /**
         * initialize member variables regarding Layout instances.
         */
        public void initializeLayout() {
            isXEdge = false;
            isYEdge = false;
            isWEdge = false;
            isHEdge = false;

            layoutTarget = null;
            h = 0.0d;
            w = 0.0d;
            y = 0.0d;
            x = 0.0d;
        }
        
        /**
         * Records which group and format were current when the axis id was seen. A repeated id
         * overwrites the earlier mapping.
         */
        public void registerAxId(int axId) {
            axIdChartGroupTable.put(axId, currentChartGroupIndex);
            axIdChartFormatTable.put(axId, currentChartFormatIndex);
        }
        
        public void setChartGroupFormatIndex(byte type, String barDirection) {
            currentChartType = type;
            // While group 0 has no formats yet, the first chart type always goes into group 0 at
            // format index 0, and the type checks below are skipped.
            if(chartDoc.getChartGroupAt(0).getChartFormatList().size() == 0) {
                currentChartGroupIndex = 0;
                currentChartFormatIndex = 0;
                return;
            }
            // Bar, Column, StackedBar, PercentStackedBar, StackedColumn, PercentStackedColumn
            boolean isChartGroupHorizontalBar = false;
            // A null or empty direction, or "col", counts as vertical. Any other value, such as
            // "bar", marks a horizontal bar.
            if( (barDirection != null && barDirection.length() != 0) && !barDirection.equals("col")) {
                isChartGroupHorizontalBar = true;
            }
            
            if(chartDoc.getChartGroupList().size() == 1) {
                byte beforeType = chartDoc.getChartGroupAt(0).getChartFormatItemAt(0).getType();
                boolean isHorizontalBar = false;
                if(beforeType == 0) {
                    BarRec bar = (BarRec) chartDoc.getChartGroupAt(0).
                                                    getChartFormatItemAt(0).getChartTypeRec();
                    isHorizontalBar = bar.isHorizontalBar();
                }
                // Only a first group whose leading type is 4, 15 or 8 can take the new format. Any
                // other leading type, or an incompatible pair, opens a second group at index 1, so
                // this branch assumes exactly one group exists.
                if((beforeType != 4 &&  
                        beforeType != 15 
                        && beforeType != 8) ||
                        !isChartTypeCompatible(currentChartType, isChartGroupHorizontalBar, 
                                beforeType, isHorizontalBar)) {
                    currentChartGroupIndex = 1;
                    currentChartFormatIndex = 0;
                    addNewChartGroup();
                } else {
                    currentChartFormatIndex = (short) 
                                    chartDoc.getChartGroupAt(currentChartGroupIndex).
                                        getChartFormatList().size();
                }
            } else {
                boolean isGroupMatch = false;
                for(short i = 0, chartGroupCount = (short) chartDoc.getChartGroupList().size();
                        i < chartGroupCount; i++) {
                    byte beforeType = chartDoc.getChartGroupAt(i).
                                                getChartFormatItemAt(0).getType();
                    boolean isHorizontalBar = false;
                    if(beforeType == 0) {
                        BarRec bar = (BarRec)  
                                chartDoc.getChartGroupAt(i).
                                                    getChartFormatItemAt(0).getChartTypeRec();
                        isHorizontalBar = bar.isHorizontalBar();
                    }
                    if(isChartTypeCompatible(currentChartType, isChartGroupHorizontalBar, 
                                beforeType, isHorizontalBar)) {
                        isGroupMatch = true;
                        currentChartGroupIndex = i;
                        currentChartFormatIndex = (short) chartDoc.getChartGroupAt(i).
                                            getChartFormatList().size();
                        break;
                    }
                }
                // With several groups and no compatible one, no group is added and both current
                // indices keep their previous values, so the next format goes into whatever group
                // was current before.
                if(!isGroupMatch){
                    if(Debug.isDebug()) {
                        System.out.println("Chart type match problem occurred.");
                    }
                }
            }
        }
    }

    private class TagChartSpaceAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            
            // The per-chart data buffers are emptied at each chartSpace start, so cells from a
            // previously imported chart are not reused.
            chartDataValue.clear();
            chartDataCategory.clear();
            chartDataBubble.clear();
        }
        
        public void end(String qName) throws SAXException {
            if(Debug.isDebug()) System.out.println("breakpoint - chart parsing completed.");
        }
    }
    
    private class TagChartAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Applies only to the top-level chart element. It builds the preface and group 0,
            // which every later chart-type tag reads through getChartGroupAt(0).
            if(getParent().equals("chartSpace")) {
                ChartPrefaceDoc chartPreface = new ChartPrefaceDoc(chartDoc);
                
                FrameRec frame = new FrameRec();
                LineFormatRec lineFormat = new LineFormatRec();
                AreaFormatRec areaFormat = new AreaFormatRec();
                FrameDoc plotAreaFrame = new FrameDoc(chartDoc, frame, lineFormat, areaFormat);
                plotAreaFrame.getFrameLineFormat().setLineAuto(false);
                plotAreaFrame.getFrameLineFormat().setLineColorIndex((short) 
                        book.getPalette().getIndex(Color.BLUE));
                plotAreaFrame.getFrameLineFormat().setVisible(true);
                plotAreaFrame.getFrameOption().setOptionFlag((short) 0x2);
                
                chartPreface.setChartFrame(plotAreaFrame);
                chartPreface.getFontScale().setHorizontalGrowth(1);
                chartPreface.getFontScale().setVerticalGrowth(1);
                chartDoc.setChartPreface(chartPreface);
                
                chartDoc.getChartDefaultText().getTextIdentifier().setDefaultTextType((short) 2);
                
                // Group 0 has to exist before setChartGroupFormatIndex is called, since that
                // method reads group 0 unconditionally.
                addNewChartGroup();
                
                // addNewChartGroup may leave the plot-area frame or its line format unset, so both
                // are created here before the line is hidden.
                if(chartDoc.getChartGroupAt(0).getPlotAreaFrame() == null) {
                    chartDoc.getChartGroupAt(0).setPlotAreaFrame(new FrameDoc(chartDoc));
                }
                if(chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat() == null) {
                    chartDoc.getChartGroupAt(0).getPlotAreaFrame().setFrameLineFormat(
                                            new LineFormatRec());
                }
                chartDoc.getChartGroupAt(0).getPlotAreaFrame().getFrameLineFormat().setVisible(false);
                
                chartDoc.setPlotAreaDefaultText(new DefaultTextDoc(chartDoc));
                chartDoc.getPlotAreaDefaultText().getTextIdentifier().setDefaultTextType((short) 3);
                
                chartDoc.getSheetProperty().setAlwaysPlotAreaAuto(false);
                chartDoc.getSheetProperty().setChartTypeChangedManually(false);
                chartDoc.getSheetProperty().setNotResizable(false);
                chartDoc.getSheetProperty().setPlotAreaManual(false);
                chartDoc.getSheetProperty().setOptionFlag((short) 0x06);
                chartDoc.getSheetProperty().setEmptyCellType((byte) 0x01);
            }
        }
        
        public void end(String qName) throws SAXException {
            // Post-processing runs once, when the top-level chart closes, after all series and
            // axes have been read.
            if(getParent().equals("chartSpace")) {
                doPostProcessForChartDoc();
            }
        }
    }
    
    private class TagApplyToEndAction extends TagAction {

        /**
         * The element is accepted, but its value leaves the chart unchanged.
         */
        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagApplyToFrontAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagApplyToSidesAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }

    private class TagArea3DChartAction extends TagAction {
        
        public void start(String qName, Attributes atts) throws SAXException {
            // Must run before the format is built, because it chooses currentChartGroupIndex and
            // may append a new group that the addChartFormat call below relies on.
            axisInformation.setChartGroupFormatIndex((byte) 6, null);
            ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
            
            // Draw order comes from chartOrder, which end() bumps, so each chart-type element in
            // document order gets the next value.
            chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);

            AreaRec areaChart = new AreaRec();
            chartFormat.setChartTypeRec(areaChart);
            chartFormat.set3DChart(true);
            chartFormat.set3DOption(create3DRec((byte) 6));
            
            DataFormatDoc chartGroupDataFormat = new DataFormatDoc(chartDoc);
            chartGroupDataFormat.setDataSeriesOption(new SerFmtRec());
            chartFormat.setChartGroupDataFormat(chartGroupDataFormat);
            
            chartFormat.setType((byte) 6);
            
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(
                    chartFormat);
            
        }
        public void end(String qName) throws SAXException {
            // Incremented on close rather than open so that the format built in start() keeps the
            // current order.
            axisInformation.chartOrder++;
        }
    }

    private class TagAreaChartAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Type 6 with no bar direction is never treated as a horizontal bar, so it can share a
            // group with types 0, 2 and 5.
            axisInformation.setChartGroupFormatIndex((byte) 6, null);
            ChartFormatDoc chartFormat = new ChartFormatDoc(chartDoc);
            
            chartFormat.getChartFormatOption().setDrawOrder(axisInformation.chartOrder);

            AreaRec areaChart = new AreaRec();
            chartFormat.setChartTypeRec(areaChart);
            
            DataFormatDoc chartGroupDataFormat = new DataFormatDoc(chartDoc);
            chartGroupDataFormat.setDataSeriesOption(new SerFmtRec());
            chartFormat.setChartGroupDataFormat(chartGroupDataFormat);
            
            chartFormat.setType((byte) 6);

            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).addChartFormat(
                    chartFormat);
        }
        public void end(String qName) throws SAXException {
            axisInformation.chartOrder++;
        }

    }
    
    private class TagAutoAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // setAutoBase below is applied to the current group's category axis whatever the
            // parent is. Only a dateAx parent also sets the auto-date flag.
            boolean attribute = convertXMLSchemaBooleanToBoolean(atts.getValue("val"));
            if (getParent().equals("dateAx")) {
                chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().
                    getAxisOption().setAutoDate(attribute);
            }
            chartDoc.getChartGroupAt(axisInformation.currentChartGroupIndex).getCategoryAxis().
                getAxisOption().setAutoBase(attribute);
        }
    }

    private class TagAutoTitleDeletedAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
            // Acts only when val is true and a title already exists. The title then gets a fresh
            // frame, fixed position and link records and is marked as auto-deleted.
            if(convertXMLSchemaBooleanToBoolean(atts.getValue("val"))) {
                TextDoc chartTitle = chartDoc.getChartTitle();
                if(chartTitle != null) {
                    chartTitle.setTextFrame(new FrameDoc(chartDoc));
                    chartTitle.setPosition( new PosRec((short) 0x02, (short) 0x02));
                    chartTitle.setAttachedInfo(new ObjectLinkRec((short) 0x01, (short) 0, (short) 0));
                    
                    chartTitle.getTextOption().setAutoTextDeleted(true);
                }
            }
        }
    }

    private class TagAutoUpdateAction extends TagAction {

        public void start(String qName, Attributes atts) throws SAXException {
        }
    }
}
