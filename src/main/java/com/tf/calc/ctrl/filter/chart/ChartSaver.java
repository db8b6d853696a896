/*
 * Serializes a ChartDoc tree into a flat stream of binary records and copies that stream into
 * storage supplied by the caller. saveChart calls init, and then writeChartDoc walks the model
 * from the top down. Each writeXxxDoc method emits its own record, followed by its child records
 * bracketed by writeBegin and writeEnd, so the nesting in the stream mirrors the object tree. Each
 * record writer calls writeHeader with a fixed id, writes its fields in a fixed order and finishes
 * with writeAll. Wrapped data-label text goes through a second ChartSaver whose buffer is copied
 * into id-2129 records, and fill effects longer than 8224 bytes are split across several records.
 */
package com.tf.calc.ctrl.filter.chart;

import com.tf.calc.ctrl.filter.xls.RecordWriter;
import com.tf.calc.ctrl.formula.FormulaExporter;
import com.tf.common.i18n.CodePage;
import com.tf.common.i18n.TFCharset;
import com.tf.cvcalc.ctrl.filter.CVFormatStyler;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.AxisDoc;
import com.tf.cvcalc.doc.chart.AxisExtDoc;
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
import com.tf.cvcalc.doc.chart.constant.CVChartRecords;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRec;
import com.tf.cvcalc.doc.chart.rec.AxcExtRec;
import com.tf.cvcalc.doc.chart.rec.AxesUsedRec;
import com.tf.cvcalc.doc.chart.rec.AxisParentRec;
import com.tf.cvcalc.doc.chart.rec.BopPopCustomRec;
import com.tf.cvcalc.doc.chart.rec.CatSerRangeRec;
import com.tf.cvcalc.doc.chart.rec.CategoryAxisAutoRec;
import com.tf.cvcalc.doc.chart.rec.ChartFormatRec;
import com.tf.cvcalc.doc.chart.rec.ChartRec;
import com.tf.cvcalc.doc.chart.rec.DatRec;
import com.tf.cvcalc.doc.chart.rec.DataFormatRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelOptionRec;
import com.tf.cvcalc.doc.chart.rec.DataLabelRec;
import com.tf.cvcalc.doc.chart.rec.DefaultTextRec;
import com.tf.cvcalc.doc.chart.rec.DropBarRec;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.IFMTRec;
import com.tf.cvcalc.doc.chart.rec.LegendRec;
import com.tf.cvcalc.doc.chart.rec.LegendXnRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PieFormatRec;
import com.tf.cvcalc.doc.chart.rec.PlotGrowthRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SclRec;
import com.tf.cvcalc.doc.chart.rec.SecondBeginRec;
import com.tf.cvcalc.doc.chart.rec.SecondEndRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxErrBarRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.SerParentRec;
import com.tf.cvcalc.doc.chart.rec.SerToCrtRec;
import com.tf.cvcalc.doc.chart.rec.SeriesListRec;
import com.tf.cvcalc.doc.chart.rec.SeriesRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.ShtPropsRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;
import com.tf.cvcalc.doc.chart.rec.TickRec;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRec;
import com.tf.cvcalc.doc.chart.rec.WrapperBeginRec;
import com.tf.cvcalc.doc.chart.rec.WrapperEndRec;
import com.tf.cvcalc.doc.chart.rec.WrapperParentRec;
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
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ChartSaver extends RecordWriter implements CVChartRecords{

	/**
	 * Workbook handed to the FormulaExporter in init and to the wrapper saver when that saver is
	 * built.
	 */
	private CVBook book;
	/**
	 * Converts AIRec formulas to parsed bytes. It is null until init runs, so every write path
	 * needs init to have run first.
	 */
	private FormulaExporter m_formulaUnparser;
	/**
	 * Factory for the main record storage, the temporary storages used for fill effects and the
	 * wrapper saver's own storage.
	 */
	private ByteStorageFactory sf;
	/**
	 * Serializes FillEffectFormat objects into temporary storage; init creates it with the session
	 * inherited from RecordWriter.
	 */
	private ChartFillEffectWriter fillEffectWriter;
	
	/**
	 * Secondary saver built on the first wrapped data label and reused afterwards; between
	 * startWrapperRecord and endWrapperRecord its buffer holds one inner record at a time.
	 */
	private ChartSaver wrapperSaver;

	/**
	 * Records go to a fresh storage from the factory. init is not called here, so the buffer and
	 * exporters exist only after saveChart or init has run.
	 */
	public ChartSaver(CVBook book, ByteStorageFactory sf, DocumentSession ds) throws IOException{
		super(sf.create(), ds);
		this.book = book;
		this.sf = sf;
	}
	
	private final String getEncoding() {
		// Prefers the charset mapped from the application code page; when no mapping exists, the
		// application's Java charset name is used instead.
		String encoding = CodePage.toJavaCharsetName( CodePage.getApplicationCodePage() );
		if(encoding == null)
			encoding = TFCharset.getApplicationJavaCharsetName();
		return encoding; 
	}
	
	private void writeAxcExtRec( AxcExtRec axc ) throws IOException
	{
		// Null writes nothing. The min, max, major, minor and cross-date values go through
		// writeUnsignedShort, so values up to 65535 keep their low 16 bits.
		if( axc == null ) return;
		writeHeader( (short) 4194 );
		writeUnsignedShort( axc.getCategoryMin() );
		writeUnsignedShort( axc.getCategoryMax() );
		writeUnsignedShort( axc.getCategoryMajor() );
		write( axc.getUnitMajor() );	 
		writeUnsignedShort( axc.getCategoryMinor() );
		write( axc.getUnitMinor() );
		write( axc.getBaseUnit() );
		writeUnsignedShort( axc.getCategoryCrossDate() );
		write( axc.getOptionFlag() );
		writeAll();
	}

	private void writeAxisDoc( AxisDoc axisDoc ) throws IOException
	{
		// The axis is its type record followed by a begin/end block with the children in a fixed
		// order. The axis line and the major and minor lines are emitted only when their default
		// flags are false; the 3D line, area and fill are always passed on and are dropped only by
		// their own null checks.
		writeAxisRec(axisDoc.getAxisType());
		writeBegin();
		writeCatSerRangeRec(axisDoc.getCatSerRange());
		writeAxcExtRec(axisDoc.getAxisOption());
		writeAxisExtDoc(axisDoc.getAxisExtDoc());
		writeValueRangeRec(axisDoc.getValueRange());
		writeIFmtRec(axisDoc.getNumberFormat());
		writeTickRec(axisDoc.getTickOption());
		writeFontxRec(axisDoc.getFontIndex());
		if (!axisDoc.isAxisLineDefault() ) {
			writeAxisLineDoc(axisDoc.getAxisLine());
		}
		if (!axisDoc.isMajorLineDefault()) {
			writeAxisLineDoc(axisDoc.getMajorLine());
		}
		if (!axisDoc.isMinorLineDefault()) {
			writeAxisLineDoc(axisDoc.getMinorLine());
		}
		writeAxisLineDoc(axisDoc.get3DLine());
		writeAreaFormatRec(axisDoc.get3DAreaFormat());
		writeFillEffect(axisDoc.get3DFillFormat());
		writeEnd();
	}
	
	private void writeAxisDoc( ChartGroupDoc chartGroupDoc, byte axisIndex ) throws IOException
	{
		// Axis slots that return null are skipped, so a group with fewer than three axes still
		// writes a balanced sequence.
		AxisDoc axis = chartGroupDoc.getAxisDoc(axisIndex); 
		if ( axis != null ) {
			writeAxisDoc(axis);
		}
	}

	private void writeAxisExtDoc(AxisExtDoc axisExtDoc) throws IOException
	{
		// Nothing is written unless a DataLabelRec exists. After it come exactly three
		// SecondBeginRecs (indices 0 to 2), one CategoryAxisAutoRec and one SecondEndRec; those
		// writers have no null guard, so all of these must be present.
		if( axisExtDoc == null ) return;
		DataLabelRec dataLabelRec = axisExtDoc.getDataLabelRec();
		if ( dataLabelRec != null ) {
			writeDataLabelRec(dataLabelRec);
			for( int i=0; i< 3; i++ ) {
				SecondBeginRec secondBeginRec = axisExtDoc.getSecondBeginRec(i);
				writeSecondBeginRec(secondBeginRec);
			}
			CategoryAxisAutoRec categoryAxisAutoRec = axisExtDoc.getCategoryAxisAutoRec();
			writeCategoryAxisAutoRec(categoryAxisAutoRec);
			SecondEndRec secondEndRec = axisExtDoc.getSecondEndRec();
			writeSecondEndRec(secondEndRec);
		}
	}

	private void writeAxisRec( short type ) throws IOException
	{
		// The axis type is followed by 16 zero bytes.
		writeHeader((short) 4125);
		write(type);
		write(new byte[16]);
		writeAll();
	}

	private void writeAxisTitle( ChartGroupDoc chartGroupDoc, byte axisIndex ) throws IOException
	{
		// Titles use the same 0 to 2 index as the axes; a missing title writes nothing.
		TextDoc title=chartGroupDoc.getAxisTitle( axisIndex );
		if (title != null ) {
			writeTextDoc(title);
		}
	}

	private void writeCatSerRangeRec( CatSerRangeRec catSerRangeRec ) throws IOException
	{
		if( catSerRangeRec == null ) return;
		writeHeader( (short) 4128 );
		write( catSerRangeRec.getCrossPoint() );
		write( catSerRangeRec.getLabelFrequency() );
		write( catSerRangeRec.getTickFrequency() );
		write( catSerRangeRec.getOptionFlag() );
		writeAll();
	}

	/**
	 * Writes the line record for the type and then its LineFormatRec; a null document writes
	 * neither.
	 */
	private void writeChartLineDoc(ChartLineDoc drop) throws IOException {
		if ( drop != null ) {
			writeChartLineRec(drop.getType());
			writeLineFormatRec(drop.getLineFormat());
		}
	}

	private void writeChartTypeRec(ChartTypeRec chartTypeRec) throws IOException {
		// Dispatches on the runtime subclass. Null or a type outside this chain writes no
		// chart-type record, and the enclosing block simply goes on with its next child.
		if ( chartTypeRec instanceof BarRec ) {
			writeBarRec((BarRec)chartTypeRec);
		} else if ( chartTypeRec instanceof LineRec ) {
			writeLineRec((LineRec)chartTypeRec);
		} else if ( chartTypeRec instanceof PieRec ) {
			writePieRec((PieRec)chartTypeRec);
		} else if ( chartTypeRec instanceof BopPopRec ) {
			writeBopPopRec((BopPopRec)chartTypeRec);
		} else if ( chartTypeRec instanceof AreaRec ) {
			writeAreaRec((AreaRec)chartTypeRec);
		} else if ( chartTypeRec instanceof RadarRec ) {
			writeRadarRec((RadarRec)chartTypeRec);
		} else if ( chartTypeRec instanceof RadarAreaRec ) {
			writeRadarAreaRec((RadarAreaRec)chartTypeRec);
		} else if ( chartTypeRec instanceof SurfaceRec ) {
			writeSurfaceRec((SurfaceRec)chartTypeRec);
		} else if ( chartTypeRec instanceof ScatterRec ) {
			writeScatterRec((ScatterRec)chartTypeRec);
		}
	}
	
	protected void createBuffer() {
		// Replaces the inherited buffer with 8228 bytes, 4 more than the 8224-byte chunk that
		// writeFillEffect puts into each record.
		m_bBuf = new byte[8228];
	}

	protected void endWrapperRecord(ChartSaver docfile) throws IOException {
		// Copies the inner saver's just-written record into this stream. A 2129 record is started,
		// the value 2129 and a zero short are written as its first fields, and then the first
		// m_nOffset+1 bytes of the inner buffer follow; an inner offset of 11, for example, copies
		// 12 bytes. It must follow startWrapperRecord and exactly one inner write, so the buffer
		// holds only that record.
		writeHeader((short) 2129);
		
		int size = docfile.m_nOffset + 1 ;
		write((short) 2129);
		write((short)0);
		write( docfile.m_bBuf, 0, size );
		writeAll();
	}
	
	protected final byte[] getBytes(String destString) {
		byte[] ret;
		// Encodes with getEncoding. If the JVM rejects that charset, the stack trace is printed
		// and the platform default charset is used, so this method does not throw.
		String encoding = getEncoding();
		try {
			ret = destString.getBytes(encoding);
		} catch (UnsupportedEncodingException ex){
			ex.printStackTrace();
			ret = destString.getBytes();
		}
		return ret;
	}
	
	protected short getColorIndex(int color){
		// Looks the model colour up in CVFormatStyler.nConvertedColorMap and adds 8; a map entry
		// of 3, for example, gives 11. The colour must be a valid index into that array, or an
		// ArrayIndexOutOfBoundsException escapes.
		int colorIndex = CVFormatStyler.nConvertedColorMap[color]+8;
		return (short)colorIndex;
	}
	
	protected short getFontIndex(short originFontIndex) {
		// Indices 0 to 3 are kept and larger ones move up by one: 3 stays 3, 4 becomes 5 and 10
		// becomes 11.
		if( originFontIndex>3)
			return (short)(originFontIndex + 1);
		else
			return originFontIndex;
	}
	
	protected void init() {
		// Must run before any record is written, because it builds the formula exporter and
		// fill-effect writer and allocates the buffer. saveChart calls it, and writeDataLabelDoc
		// calls it on the wrapper saver.
		m_formulaUnparser = new FormulaExporter(isV5(), book);
		fillEffectWriter = new ChartFillEffectWriter(session);
		createBuffer();
	}
	
	protected boolean isV5() {
		// Passed to FormulaExporter in init; a subclass can override it to choose the other
		// formula form.
		return false;
	}
	
	public void saveChart(IByteStorage docfile, ChartDoc doc) throws IOException {
		// Writes the whole chart into this saver's record storage and then copies that storage
		// into docfile in 4096-byte chunks. Any exception is printed: an IOException is rethrown
		// as it is, and any other exception is wrapped in an IOException with the original as its
		// cause. The record storage is destroyed on success and on failure alike, so the output
		// survives only in docfile.
		init();
		IByteStorage tmpStorage = getRecordStorage();
		try {
			
			writeChartDoc(doc);
			
			InputStream is = tmpStorage.getBinary().createInputStream();
			try {
			byte[] buf = new byte[4096];
			int read;
		
			// read returns -1 at the end of the stream, and each pass writes only the number of
			// bytes actually read.
			while( (read = is.read(buf)) >= 0 ) {
				docfile.write(buf, read);
			}
			} finally {
				is.close();
			}
		} catch( Exception e ) {
			e.printStackTrace();
			if( e instanceof IOException )
				throw (IOException) e;
			IOException ioe = new IOException( e.toString() );
			ioe.initCause( e );
			throw ioe;
		} finally {
			tmpStorage.destory();
		}
	}

	protected void startWrapperRecord(ChartSaver docfile) throws IOException {
		// Rewinds the given saver's write offset to 0, so the next inner record starts at the
		// front of its buffer and endWrapperRecord copies only that record.
		docfile.m_nOffset = 0;
	}

	protected void write3DRec( _3DRec threeDRec ) throws IOException
	{
		// Null writes nothing; the seven 3D fields are written in the order of the getters below.
		if( threeDRec == null ) return;
		writeHeader( (short) 4154 );
		write( threeDRec.getRotationAngle() );	//rotation
		write( threeDRec.getElevationAngle() );	//elevation
		write( threeDRec.getDistance() );	//distance
		write( threeDRec.getHeight() );	//height
		write( threeDRec.getDepth() );
		write( threeDRec.getGap() );
		write( threeDRec.getOptionFlag() );
		writeAll();
	}

	protected void writeAIRec( AIRec AIRec ) throws IOException
	{
		// There is no null guard on the record itself, so every caller must supply an AIRec. When
		// the formula is null, or the exporter returns null, these two zero bytes stand as the
		// parsed formula.
		byte[] parsedFormat = new byte[2];
		writeHeader( (short) 4177 );
		write( AIRec.getID() );
		write( AIRec.getReferenceType() );
		write( AIRec.getOptionFlag() );
		write( AIRec.getFormatIndex() );
		if( AIRec.getFormula() != null ) {
			byte[] temp = m_formulaUnparser.getExcelParsedFormat(AIRec.getFormula());
			if( temp != null)
				parsedFormat = temp;
		}
		
		write(parsedFormat);
		writeAll();
	}

	protected void writeAreaFormatRec( AreaFormatRec areaFormatRec ) throws IOException
	{
		if( areaFormatRec == null ) return;
		writeHeader( (short) 4106 );
		// Both RGB colours come first, then the pattern and flags, then each colour's palette
		// index mapped through getColorIndex.
		writeRGB( areaFormatRec.getForeColor() );
		writeRGB( areaFormatRec.getBackColor() );
		write( areaFormatRec.getPattern() );
		write( areaFormatRec.getOptionFlag() );
		write(getColorIndex(areaFormatRec.getForeColorIndex()));
		write(getColorIndex(areaFormatRec.getBackColorIndex()));
		writeAll();
	}

	protected void writeAreaRec( AreaRec areaRec ) throws IOException
	{
		if( areaRec == null ) return;
		writeHeader( (short) 4122 );
		write( areaRec.getOptionFlag() );
		writeAll();
	}

	protected void writeAttachedLableRec( AttachedLabelRec attachedLabelRec) throws IOException
	{
		if( attachedLabelRec == null ) return;
		writeHeader( (short) 4108 );
		write( attachedLabelRec.getOptionFlag() );
		writeAll();
	}

	protected void writeAxeUsedRec( AxesUsedRec axesUsedRec ) throws IOException
	{
		// No null guard, so the ChartDoc must always supply an AxesUsedRec.
		writeHeader( (short) 4166 );
		write( axesUsedRec.getAxesNumber() );
		writeAll();
	}

	protected void writeAxisLineDoc( AxisLineDoc axisLineDoc ) throws IOException
	{
		// The line-type record comes first, and its LineFormatRec follows as a separate record;
		// null writes neither.
		if( axisLineDoc == null ) return;
		writeHeader( (short) 4129 );
		write( axisLineDoc.getType() );
		writeAll();
		writeLineFormatRec( axisLineDoc.getLineFormat() );
	}
	protected void writeAxisParentRec( AxisParentRec axisParentRec ) throws IOException
	{
		// No null guard, so each chart group must have an AxisParentRec.
		writeHeader( (short) 4161 );
		write( axisParentRec.getAxisIndex() );
		write( axisParentRec.getX() );
		write( axisParentRec.getY() );
		write( axisParentRec.getXLength() );
		write( axisParentRec.getYLength() );
		writeAll();
	}

	protected void writeBarRec( BarRec barRec ) throws IOException
	{
		if( barRec == null ) return;
		writeHeader( (short) 4119 );
		write( barRec.getOverlap() );
		write( barRec.getGap() );
		write( barRec.getOptionFlag() );
		writeAll();
	}

	protected void writeBegin() throws IOException
	{
		// writeBegin and writeEnd write header-only records that bracket a parent's children.
		// Every writeXxxDoc that calls one also calls the other, which keeps the pairs balanced.
		writeHeader( (short) 4147 );
		writeAll();
	}

	protected void writeBopPopCustom( BopPopCustomRec bopPopCustomRec ) throws IOException
	{
		if( bopPopCustomRec == null ) return;
		// Writes the slice count and then the slice array as given; the count is not checked
		// against the array length.
		writeHeader( (short) 4199 );
		write( bopPopCustomRec.getPieSliceCount() );
		write( bopPopCustomRec.getPieSliceArray() );
		writeAll();
	}

	protected void writeBopPopRec( BopPopRec bopPopRec ) throws IOException
	{
		if( bopPopRec == null ) return;
		
		writeHeader( (short) 4193 );
		write( bopPopRec.getPieType() );
		// Flags are stored as numbers: auto-split as a single byte of 1 or 0, and the shadow flag
		// below as a two-byte short.
		if( bopPopRec.isAutoSplit() ) {
			write((byte)1);
		} else {
			write((byte)0);
		}
		write( bopPopRec.getSplitType() );
		write( bopPopRec.getSplitPosition() );
		write( bopPopRec.getSplitPercent() );
		write( bopPopRec.getPie2Size() );
		write( bopPopRec.getGap() );
		write( bopPopRec.getSplitValue() );
		if( bopPopRec.isShadowExist() ) {
			write((short)1);
		} else {
			write((short)0);
		}

		writeAll();
	}

	protected void writeCategoryAxisAutoRec( CategoryAxisAutoRec categoryAxisAutoRec ) throws IOException
	{
		// No null guard; writeAxisExtDoc passes whatever the AxisExtDoc holds.
		writeHeader( (short) 2134 );
		write(categoryAxisAutoRec.getRecordID());
		write(categoryAxisAutoRec.getZeroField());
		write(categoryAxisAutoRec.getField1());
		write(categoryAxisAutoRec.getField2());
		write(categoryAxisAutoRec.getField3());
		write(categoryAxisAutoRec.getField4());
		writeAll();
	}

	protected void writeChartDataSheet( ChartDataSheet chartDataSheet ) throws IOException
	{
		if( chartDataSheet == null )
			return;
		
		// A header record carries the first and last row and column indices plus a trailing zero
		// short. Three blocks follow; each opens with a 4197 record holding a sheet index,
		// followed by that sheet's cells. The indices are written in the order 2, 1, 3.
		writeHeader( (short) 512 );		
		write( chartDataSheet.getFirstRowIndex());
		write( chartDataSheet.getLastRowIndex());
		write( (short) chartDataSheet.getFirstColIndex());
		write( (short) chartDataSheet.getLastColIndex());
		write( (short)0);
		writeAll();
		
		writeHeader( (short) 4197 );
		write( (short)2 );
		writeAll();

		writeSheet((byte)2, chartDataSheet);
		
		writeHeader( (short) 4197 );
		write( (short)1 );
		writeAll();
		
		writeSheet((byte)1, chartDataSheet);
		
		writeHeader( (short) 4197 );
		write( (short)3 );
		writeAll();
		
		writeSheet((byte)3, chartDataSheet);
	}

	protected void writeChartDoc( ChartDoc chartDoc ) throws IOException
	{
		// Top-level layout: the chart record, then one begin/end block holding the preface, frame,
		// all series (data series, then error bars, then trend lines, all through
		// writeDataSeriesDoc), sheet properties, both default texts, axes-used, each chart group,
		// the title, the data table, the data-label texts, the data labels and the remaining
		// texts. The data sheet comes after the closing end, outside that block.
		writeChartRec( chartDoc.getChartPreface().getChartRec() );
		writeBegin();
		writeChartPrefaceDoc( chartDoc.getChartPreface() );
		writeFrameDoc( chartDoc.getChartPreface().getChartFrame());

		ArrayList dataSeriesList = chartDoc.getDataSeriesList();
		for( int i = 0; i < dataSeriesList.size(); i++ )
			writeDataSeriesDoc( (SeriesDoc)dataSeriesList.get(i) );

		ArrayList errorBarList = chartDoc.getErrorBarList();
		for( int i = 0; i < errorBarList.size(); i++ )
			writeDataSeriesDoc( (SeriesDoc)errorBarList.get(i) );

		ArrayList trendLineList = chartDoc.getTrendLineList();
		for( int i = 0; i < trendLineList.size(); i++ )
			writeDataSeriesDoc( (SeriesDoc)trendLineList.get(i) );

		writeShtPropsRec( chartDoc.getSheetProperty() );
		writeDefaultTextDoc( chartDoc.getChartDefaultText() );
		writeDefaultTextDoc( chartDoc.getPlotAreaDefaultText() );
		
		writeAxeUsedRec( chartDoc.getAxesUsed() );
		ArrayList chartGroupList = chartDoc.getChartGroupList();
		
		// Groups are fetched by position, so the size of the list decides how many groups are
		// written.
		for( int i = 0; i < chartGroupList.size(); i++ ) {
			writeChartGroupDoc( chartDoc.getChartGroupAt( i ), chartDoc );
		}

		writeTextDoc( chartDoc.getChartTitle() );
		writeDataTableDoc( chartDoc.getDataTable() );

		ArrayList dataLableText = chartDoc.getDataLabelTextList();
		// Each text is fetched through getDataLabelTextByOrder by its index rather than read
		// directly from the list.
		for( int i = 0; i < dataLableText.size(); i++ ) {

			TextDoc textDoc = chartDoc.getDataLabelTextByOrder( i );
			writeTextDoc( textDoc );
		}

		ArrayList dataLables = chartDoc.getDataLabelList();
		for( int i = 0; i < dataLables.size(); i++ ) {
			DataLabelDoc dataLableDoc = chartDoc.getDataLabelAt(i);
			 writeDataLabelDoc(dataLableDoc);
		 }

		ArrayList textDocs = chartDoc.getTextDocList();
		for( int i = 0; i < textDocs.size(); i++ ) {
			TextDoc textDoc = chartDoc.getTextDocByOrder( i );
			writeTextDoc( textDoc );
		}

		writeEnd();
		
		writeChartDataSheet( chartDoc.getChartDataSheet());
	}

	protected void writeChartFormatDoc( ChartFormatDoc chartFormatDoc, ChartDoc chartDoc ) throws IOException
	{
		// One format entry: its option record, then a block with the chart-type record, custom pie
		// data, a header-only link record, 3D options, legend, series list, up and down drop bars,
		// three chart lines, two default texts, the data label and the group data format.
		writeChartFormatRec( chartFormatDoc.getChartFormatOption() );
		writeBegin();
		writeChartTypeRec( chartFormatDoc.getChartTypeRec() );
		writeBopPopCustom( chartFormatDoc.getBopPopCustom() );
		writeChartFormatLinkRec();
		write3DRec( chartFormatDoc.get3DOption() );
		writeLegendDoc( chartFormatDoc.getLegend() );
		writeSeriesListRec( chartFormatDoc.getSeriesList() );
		writeDropBarDoc( chartFormatDoc.getUpDropBar() );
		writeDropBarDoc( chartFormatDoc.getDownDropBar() );
		writeChartLineDoc( chartFormatDoc.getDropLine() );
		writeChartLineDoc( chartFormatDoc.getHighLowLine() );
		writeChartLineDoc( chartFormatDoc.getSeriesLine() );
		writeDefaultTextDoc( chartFormatDoc.getLabelDefaultText() );
		writeDefaultTextDoc( chartFormatDoc.getValueDefaultText() );
		writeDataLabelDoc( chartFormatDoc.getDataLabelDoc() );
		writeDataFormatDoc( chartFormatDoc.getChartGroupDataFormat() );
		writeEnd();
	}

	protected void writeChartFormatLinkRec() throws IOException
	{
		writeHeader( (short) 4130 );
		writeAll();
	}

	protected void writeChartFormatRec( ChartFormatRec chartFormatRec ) throws IOException
	{
		writeHeader( (short) 4116 );
		// Sixteen zero bytes come before the flags and the draw order.
		write( new byte[16] );
		write( chartFormatRec.getOptionFlag() );
		write( chartFormatRec.getDrawOrder() );
		writeAll();
	}

	protected void writeChartGroupDoc(ChartGroupDoc chartGroupDoc, ChartDoc chartDoc) throws IOException {
		// The group's axis-parent record comes first, then a block with its position, axes 0 to 2,
		// their titles, a header-only plot-area record, the plot frame and each chart format in
		// list order.
		writeAxisParentRec(chartGroupDoc.getAxisParent());
		writeBegin();
		writePosRec(chartGroupDoc.getGroupAreaPosition());//group area position
		writeAxisDoc(chartGroupDoc, (byte) 0);
		writeAxisDoc(chartGroupDoc, (byte) 1);
		writeAxisDoc(chartGroupDoc, (byte) 2);
		writeAxisTitle(chartGroupDoc, (byte) 0);
		writeAxisTitle(chartGroupDoc, (byte) 1);
		writeAxisTitle(chartGroupDoc, (byte) 2);
		writePlotAreaRec();
		writeFrameDoc(chartGroupDoc.getPlotAreaFrame());

		ArrayList chartFormatList = chartGroupDoc.getChartFormatList();
		for (int i = 0; i < chartFormatList.size(); i++) {
			ChartFormatDoc chartFormatDoc = chartGroupDoc.getChartFormatItemAt(i);
			// Null slots in the format list are skipped, and the rest of the group is still
			// written.
			if (chartFormatDoc != null) {
				writeChartFormatDoc(chartFormatDoc, chartDoc);
			}
		}

		writeEnd();
	}

	protected void writeChartLineRec( short type ) throws IOException
	{
		writeHeader( (short) 4124 );
		write(type);
		writeAll();
	}

	protected void writeChartPrefaceDoc( ChartPrefaceDoc chartPrefaceDoc ) throws IOException
	{
		// Writes the zoom ratio record and then the font-scale record; both must be present.
		writeSlcRec( chartPrefaceDoc.getWindowZoom() );
		writePlotGrowthRec( chartPrefaceDoc.getFontScale() );
	}

	protected void writeChartRec( ChartRec chartExr ) throws IOException
	{
		writeHeader( (short) 4098 );
		// X and Y are written unchanged, while width and height are multiplied by 65536, so a
		// width of 100 is written as 6,553,600.
		write( chartExr.getX() );
		write( chartExr.getY() );
		write( chartExr.getWidth() *65536);
		write( chartExr.getHeight() *65536);
		writeAll();
	}

	protected void writeDatRec( DatRec datRec ) throws IOException
	{
		writeHeader( (short) 4195 );
		write( datRec.getOptionFlag() );
		writeAll();
	}

	protected void writeDataFormatDoc( DataFormatDoc dataFormatDoc ) throws IOException
	{
		// A data format is its record plus a begin/end block. Each child writer skips its own null
		// part, except writeExtraRec, which requires an ExtraRec.
		if( dataFormatDoc == null ) return;
		writeDataFormatRec( dataFormatDoc.getDataFormatRec());
		writeBegin();
		writeExtraRec( dataFormatDoc.getExtraFormat());
		writeLineFormatRec( dataFormatDoc.getDataLineFormat());
		writeAreaFormatRec( dataFormatDoc.getDataAreaFormat());
		writePieFormatRec( dataFormatDoc.getDataPieFormat());
		writeSerFmtRec( dataFormatDoc.getDataSeriesOption());
		writeMarkerFormatRec( dataFormatDoc.getDataMarkerFormat());
		writeAttachedLableRec( dataFormatDoc.getAttachedLabelOption());
		writeFillEffect( dataFormatDoc.getDataFillFormat());
		writeEnd();
	}

	protected void writeDataFormatRec( DataFormatRec dataFormatRec) throws IOException
	{
		writeHeader( (short) 4102 );
		write( dataFormatRec.getPointNumber());
		write( dataFormatRec.getSeriesIndex());
		write( dataFormatRec.getSeriesNumber());
		write( dataFormatRec.getOptionFlag());
		writeAll();
	}

	protected void writeDataLabelDoc( DataLabelDoc dataLabelDoc ) throws IOException
	{
		// Writes the label record and opens each SecondBeginRec in list order. It then writes the
		// wrapped text or the option record, and finally closes the SecondBegin levels in reverse
		// order so the nesting stays balanced.
		if( dataLabelDoc == null) return;
		if ( dataLabelDoc.getDataLabelRec()!= null ) {
			writeDataLabelRec(dataLabelDoc.getDataLabelRec());
		}
		
		int size = dataLabelDoc.getSecondBeginRecs().size();
		for ( int i=0; i<size; i++ ) {
			writeSecondBeginRec( dataLabelDoc.getSecondBeginRec(i));
		}
		
		if ( dataLabelDoc.getWrapperParentRec() != null ) {
			writeWrapperParentRec(dataLabelDoc.getWrapperParentRec());
			if ( dataLabelDoc.getWrapperBeginRec() != null ) {
				writeWrapperBeginRec(dataLabelDoc.getWrapperBeginRec());
			}
			// Built on first use and reused for later labels. init is needed so the saver has a
			// buffer and its own exporter and fill writer.
			if(wrapperSaver == null) {
				wrapperSaver = new ChartSaver(this.book, this.sf, this.session);
				wrapperSaver.init();
			}
			if ( dataLabelDoc.getWrapDefaultTextDoc() != null ) {
				writeWrapDefaultTextDoc(wrapperSaver,dataLabelDoc,dataLabelDoc.getWrapDefaultTextDoc());
			}
			
			if ( dataLabelDoc.getWrapTextDoc() != null ) {
				writeWrapTextDoc(wrapperSaver,dataLabelDoc,dataLabelDoc.getWrapTextDoc());
			}
			// writeWrapTextDoc already writes the option record itself, so it is written here only
			// when neither wrapped text is present.
			if(dataLabelDoc.getWrapDefaultTextDoc() == null && dataLabelDoc.getWrapTextDoc() == null && dataLabelDoc.getDataLabelOptionRec() != null) {
				writeDataLabelOptionRec(dataLabelDoc.getDataLabelOptionRec());
			}
			// When there is a begin record but no explicit end record, a matching end is built
			// with the begin's id, so the wrapper block is still closed.
			if ( dataLabelDoc.getWrapperEndRec() != null ) {
				writeWrapperEndRec(dataLabelDoc.getWrapperEndRec());
			}else if ( dataLabelDoc.getWrapperBeginRec() != null ) {
				WrapperEndRec wrapperEndRec = new WrapperEndRec();
				wrapperEndRec.setEndID(dataLabelDoc.getWrapperBeginRec().getBeginID());
				writeWrapperEndRec(wrapperEndRec);
			}
		}else if( dataLabelDoc.getDataLabelOptionRec() != null ){
			writeDataLabelOptionRec( dataLabelDoc.getDataLabelOptionRec());
		}
		// A single SecondEndRec is reused, and each pass sets its end id from the matching begin;
		// begins with ids 5 and 7, for example, give ends 7 and then 5.
		SecondEndRec secondEnd = new SecondEndRec();
		for ( int i=size-1; i>=0; i-- ) {
			secondEnd.setEndID(dataLabelDoc.getSecondBeginRec(i).getBeginID());
			writeSecondEndRec(secondEnd);
		}
		
	}

	
	protected void writeDataLabelOptionRec(DataLabelOptionRec dataLabelOptionRec) throws IOException {
		// Writes the shared id fields, the flags and the separator. A null separator is written as
		// a zero short; otherwise writeUnicode is called with 2 as its last argument, as
		// writeSheet does for text cells.
		writeHeader( (short) 2155 );
		write(dataLabelOptionRec.getRecordID());
		write(dataLabelOptionRec.getZeroField());
		write(dataLabelOptionRec.getField1());
		write(dataLabelOptionRec.getField2());
		write(dataLabelOptionRec.getField3());
		write(dataLabelOptionRec.getField4());
		
		write(dataLabelOptionRec.getOptionFlag());
		if(dataLabelOptionRec.getSeparator() != null) {
			writeUnicode(dataLabelOptionRec.getSeparator(), getEncoding(), 2);
		} else {
			write((short)0);
		}
		
		writeAll();
	}

	protected void writeDataLabelRec( DataLabelRec dataLabelRec) throws IOException {
		// Writes the record id, the zero field and eight further fields in getter order. There is
		// no null guard, so callers check for null first.
		writeHeader( (short) 2128 );
		write(dataLabelRec.getRecordID());
		write(dataLabelRec.getZeroField());
		write(dataLabelRec.getField1());
		write(dataLabelRec.getField2());
		write(dataLabelRec.getField3());
		write(dataLabelRec.getField4());
		
		write(dataLabelRec.getField5());
		write(dataLabelRec.getField6());
		write(dataLabelRec.getField7());
		write(dataLabelRec.getField8());
		writeAll();
	}

	protected void writeDataSeriesDoc( SeriesDoc dataSeriesDoc ) throws IOException
	{
		// The series record comes first, then a block with the title, legend text, value, category
		// and bubble-size references, the series format, each point format, the group link, parent
		// index, error-bar and trend-line options and the legend exceptions. All four AIRecs must
		// be non-null because writeAIRec has no null guard.
		writeSeriesRec( dataSeriesDoc.getSeriesRec());
		writeBegin();
		writeAIRec( dataSeriesDoc.getSeriesTitleAIRec());
		writeSeriesTextRec( dataSeriesDoc.getLegendText());
		writeAIRec( dataSeriesDoc.getSeriesValueAIRec());
		writeAIRec( dataSeriesDoc.getSeriesCategoryAIRec());
		writeAIRec( dataSeriesDoc.getBubbleSizeAIRec());
		writeDataFormatDoc( dataSeriesDoc.getSeriesFormat());

		for( int i = 0; i < dataSeriesDoc.getDataFormatList().size(); i++ )
			writeDataFormatDoc( (DataFormatDoc)dataSeriesDoc.getDataFormatList().get(i));
		writeSerToCrtRec( dataSeriesDoc.getSerToCrtRec());
		writeSerParentRec( dataSeriesDoc.getSeriesErrBarTrendIndex());
		writeSerAuxErrBarRec( dataSeriesDoc.getErrorBarFormat());
		writeSerAuxTrendRec( dataSeriesDoc.getTrendlineFormat());
		ArrayList legendExceptionList = dataSeriesDoc.getLegendExceptionList();
		for( int i = 0; i < legendExceptionList.size(); i++ )
			writeLegendExceptionDoc( (LegendExceptionDoc)legendExceptionList.get(i));
		writeEnd();
	}

	protected void writeDataTableDoc( DataTableDoc dataTableDoc ) throws IOException
	{
		// A data table is its option record plus a block holding its legend.
		if( dataTableDoc == null ) return;
		writeDatRec( dataTableDoc.getDataTableOption());
		writeBegin();
		writeLegendDoc( dataTableDoc.getDataTableLegend());
		writeEnd();
	}

	protected void writeDefaultTextDoc( DefaultTextDoc defaultTextDoc ) throws IOException
	{
		// The identifier record comes before the text; a null TextDoc leaves only the identifier.
		if( defaultTextDoc == null ) return;
		writeDefaultTextRec( defaultTextDoc.getTextIdentifier());
		writeTextDoc( defaultTextDoc.getTextDoc());
	}

	protected void writeDefaultTextRec( DefaultTextRec defaultTextRec ) throws IOException
	{
		writeHeader( (short) 4132 );
		write( defaultTextRec.getDefaultTextType());
		writeAll();
	}

	
	protected void writeDoouble(double doubleValue) {
		
		// NaN is replaced by the fixed long bit pattern below; every other value, infinities
		// included, is written as a plain double.
		if (Double.isNaN(doubleValue)) {
			write( 0xFFFF0100FFFFFFFFL);
		} else {
			write( doubleValue );
		}
	}

	protected void writeDropBarDoc( DropBarDoc dropBarDoc ) throws IOException
	{
		// A drop bar is its gap-width record plus a block with its line and area formats.
		if( dropBarDoc == null ) return;
		writeDropBarRec( dropBarDoc.getDropBarOption());
		writeBegin();
		writeLineFormatRec( dropBarDoc.getDropBarLineFormat());
		writeAreaFormatRec( dropBarDoc.getDropBarAreaFormat());
		writeEnd();
	}

	protected void writeDropBarRec( DropBarRec dropBarRec ) throws IOException
	{
		writeHeader( (short) 4157 );
		write( dropBarRec.getGapWidth());
		writeAll();
	}

	protected void writeEnd() throws IOException
	{
		writeHeader( (short) 4148 );
		writeAll();
	}

	protected void writeExtraRec( ExtraRec extraRec) throws IOException
	{
		// No null guard, so every DataFormatDoc must hold an ExtraRec; the circular flag is
		// written through the boolean overload before the type.
		writeHeader( (short) 4191 );
		write( extraRec.isCircular() );
		write( extraRec.getType());
		writeAll();
	}

	protected void writeFillEffect( FillEffectFormat fe) throws IOException {
		// Serializes the effect into temporary storage and splits it by its length L, with
		// maxCount = L / 8224. When L is 8224 or less, the bytes go whole into one 4198 record.
		// Otherwise the first 8224 bytes go into a 4198 record, a second 4198 record may follow,
		// middle chunks use id 60, and a final id-60 record carries the rest.
		if(fe == null) return;
		
		IByteStorage tmpS = sf.create();
		// Counts the bytes already copied before the final record; it stays 8224 when only the
		// first record comes before it.
		int written = 8224;
		try {
			fillEffectWriter.writeFillEffect(tmpS, fe);
			int length = (int)tmpS.size();
			int maxCount = length / 8224;
			RoBinary rb = tmpS.getBinary();
			if (maxCount == 0 || (maxCount == 1 && length % 8224 == 0)) { // data fitting in one record is not split
				writeHeader((short) 4198);
				write(rb.getBytes());
				writeAll();
			} else {
				// The stream is read sequentially, so each read continues where the previous
				// record stopped.
				InputStream is = rb.createInputStream();
				byte[] data = new byte[8224];
				// first fill effect record
				writeHeader((short) 4198);
				is.read(data);
				this.write(data);
				writeAll();
	
				// second fill effect record, followed by continue records for the rest but the last part
				if(maxCount != 1 && !(maxCount == 2 && length % 8224 == 0)) {
					writeHeader((short) 4198);
					is.read(data);
					this.write(data);
					writeAll();
		
					// written starts at 16448 after two full records; the loop keeps each middle
					// record at 8224 bytes and leaves between 1 and 8224 bytes for the final
					// record.
					for (written = 2 * 8224; (length - written) > 8224; written += 8224) {
						writeHeader((short) 60);
						is.read(data);
						this.write(data);
						writeAll();
					}
				}
				// last continue record
				writeHeader((short) 60);
				
				// Reads only the remaining L - written bytes into the reused array and writes
				// exactly that many.
				is.read(data, 0, length - written);
				this.write(data, length - written);
				writeAll();
				
				is.close();
			}
		} finally {
			// The temporary storage is destroyed even when writing fails.
			tmpS.destory();
		}
	}

	protected void writeFontxRec( FontxRec fontxRec ) throws IOException
	{
		if( fontxRec == null ) return;
		writeHeader( (short) 4134 );
		// The stored index is remapped through getFontIndex before it is written.
		write( getFontIndex(fontxRec.getFontIndex()));
		writeAll();
	}

	protected void writeFrameDoc( FrameDoc frameDoc ) throws IOException
	{
		// Null frames and frames flagged as default are left out entirely, children included.
		if( frameDoc == null || frameDoc.isDefaultFrame()) return;
		writeFrameRec( frameDoc.getFrameOption());
		writeBegin();
		writeLineFormatRec( frameDoc.getFrameLineFormat());
		writeAreaFormatRec( frameDoc.getFrameAreaFormat());
		writeFillEffect( frameDoc.getFramePattern());
		writeEnd();
	}

	protected void writeFrameRec( FrameRec frameRec) throws IOException
	{
		writeHeader( (short) 4146 );
		write( frameRec.getFrameBorderType());
		write( frameRec.getOptionFlag());
		writeAll();
	}

	protected void writeIFmtRec( IFMTRec iFMTRec) throws IOException
	{
		if( iFMTRec == null ) return;
		writeHeader( (short) 4174 );
		write( iFMTRec.getNumberFormatIndex());
		writeAll();
	}

	protected void writeLegendDoc( LegendDoc legendDoc ) throws IOException
	{
		// A legend is its record plus a block; the position is required because writePosRec has no
		// guard, while the text and frame may be null.
		if( legendDoc == null ) return;
		writeLegendRec( legendDoc.getLegendRecord());
		writeBegin();
		writePosRec( legendDoc.getPosition());
		writeTextDoc( legendDoc.getText());
		writeFrameDoc( legendDoc.getFrame());
		writeEnd();
	}

	protected void writeLegendExRec( LegendXnRec legendXnRec ) throws IOException
	{
		writeHeader( (short) 4163 );
		write( legendXnRec.getLegendEntryIndex());
		write( legendXnRec.getOptionFlag());
		writeAll();
	}

	protected void writeLegendExceptionDoc( LegendExceptionDoc legendExceptionDoc ) throws IOException
	{
		// A legend exception is its entry record plus a block holding its optional text.
		if( legendExceptionDoc == null ) return;
		writeLegendExRec( legendExceptionDoc.getLegendXnRecord());
		writeBegin();
		writeTextDoc( legendExceptionDoc.getLegendXnText());
		writeEnd();
	}

	protected void writeLegendRec( LegendRec legendRec) throws IOException
	{
		writeHeader( (short) 4117 );
		write( legendRec.getX());
		write( legendRec.getY());
		write( legendRec.getWidth());
		write( legendRec.getHeight());
		write( legendRec.getDockedPosition());
		write( legendRec.getLegendSpacing());
		write( legendRec.getOptionFlag());
		writeAll();
	}

	protected void writeLineFormatRec( LineFormatRec lineFormatRec) throws IOException
	{
		// Writes the RGB colour, pattern, weight and flags, then the palette index mapped through
		// getColorIndex; null writes nothing.
		if( lineFormatRec == null ) return;
		writeHeader( (short) 4103 );
		writeRGB( lineFormatRec.getLineColor());
		write( lineFormatRec.getLinePattern());
		write( lineFormatRec.getLineWeight());
		write( lineFormatRec.getOptionFlag());
		write(getColorIndex(lineFormatRec.getLineColorIndex()));
		writeAll();
	}

	protected void writeLineRec( LineRec lineRec) throws IOException
	{
		if( lineRec == null ) return;
		writeHeader( (short) 4120 );
		write( lineRec.getOptionFlag());
		writeAll();
	}

	protected void writeMarkerFormatRec( MarkerFormatRec markerFormatRec) throws IOException
	{
		// Null writes nothing. Both colours and their mapped palette indices are written, with the
		// marker size last.
		if( markerFormatRec == null ) return;
		writeHeader( (short) 4105 );
		writeRGB( markerFormatRec.getForeColor());
		writeRGB( markerFormatRec.getBackColor());
		write( markerFormatRec.getMarkerType());
		write( markerFormatRec.getOptionFlag());
		write(getColorIndex(markerFormatRec.getForeColorIndex()));
		write(getColorIndex(markerFormatRec.getBackColorIndex()));
		write( markerFormatRec.getMarkerSize());
		writeAll();
	}

	protected void writeObjectLinkRec( ObjectLinkRec objectLinkRec ) throws IOException
	{
		// Null writes nothing; otherwise the linked object and its two variables are written.
		if( objectLinkRec == null ) return;
		writeHeader( (short) 4135 );
		write( objectLinkRec.getLinkObject());
		write( objectLinkRec.getLinkVariable1());
		write( objectLinkRec.getLinkVariable2());
		writeAll();
	}

	protected void writePieFormatRec( PieFormatRec pieFormatRec) throws IOException
	{
		if( pieFormatRec == null ) return;
		writeHeader( (short) 4107 );
		write( pieFormatRec.getRelativeSlicePosition());
		writeAll();
	}

	protected void writePieRec( PieRec pieRec ) throws IOException
	{
		if( pieRec == null ) return;
		writeHeader( (short) 4121 );
		write( pieRec.getStartAngle());
		write( pieRec.getHoleSize());
		write( pieRec.getOptionFlag());
		writeAll();
	}

	protected void writePlotAreaRec() throws IOException
	{
		writeHeader( (short) 4149 );
		writeAll();
	}

	protected void writePlotGrowthRec( PlotGrowthRec plotGrowthRec ) throws IOException
	{
		writeHeader( (short) 4196 );
		write( plotGrowthRec.getHorizontalGrowth());
		write( plotGrowthRec.getVerticalGrowth());
		writeAll();
	}

	protected void writePosRec( PosRec posRec ) throws IOException
	{
		// No null guard, so every text, legend and group that reaches this method must have a
		// PosRec.
		writeHeader( (short) 4175 );
		write( posRec.getRecordUsage());
		write( posRec.getAutosizeFlag());
		write( posRec.getX());
		write( posRec.getY());
		write( posRec.getWidth());
		write( posRec.getHeight());
		writeAll();
	}

	protected void writeRadarAreaRec( RadarAreaRec radarAreaRec ) throws IOException
	{
		if( radarAreaRec == null ) return;
		writeHeader( (short) 4160 );
		write( radarAreaRec.getOptionFlag());
		writeAll();
	}

	protected void writeRadarRec( RadarRec radarRec ) throws IOException
	{
		if( radarRec == null ) return;
		writeHeader( (short) 4158 );
		write( radarRec.getOptionFlag());
		writeAll();
	}

	protected void writeScatterRec( ScatterRec scatterRec ) throws IOException
	{
		if( scatterRec == null ) return;
		writeHeader( (short) 4123 );
		write( scatterRec.getSizeRatio());
		write( scatterRec.getSize());
		write( scatterRec.getOptionFlag());
		writeAll();
	}

	protected void writeSecondBeginRec( SecondBeginRec secondBeginRec) throws IOException {
		// Writes the begin record's id fields; writeDataLabelDoc later writes a SecondEndRec
		// carrying the same begin id to close it.
		writeHeader( (short) 2130 );
		write(secondBeginRec.getRecordID());
		write(secondBeginRec.getZeroField());
		write(secondBeginRec.getBeginID());
		write(secondBeginRec.getValue());
		write(secondBeginRec.getField3());
		write(secondBeginRec.getField4());
		writeAll();
	}

	protected void writeSecondEndRec( SecondEndRec secondEndRec) throws IOException {
		writeHeader( (short) 2131 );
		write(secondEndRec.getRecordID());
		write(secondEndRec.getZeroField());
		write(secondEndRec.getEndID());
		write(secondEndRec.getField2());
		write(secondEndRec.getField3());
		write(secondEndRec.getField4());
		writeAll();
	}
	
	protected void writeSerAuxErrBarRec( SerAuxErrBarRec serAuxErrBarRec ) throws IOException
	{
		if( serAuxErrBarRec == null ) return;
		writeHeader( (short) 4187 );
		write( serAuxErrBarRec.getErrorBarType());
		write( serAuxErrBarRec.getValueSource());
		// The T-shape flag is a byte of 1 or 0 and is followed by a constant byte of 1, then the
		// value and custom numbers.
		if( serAuxErrBarRec.isTShaped() ) {
			write((byte)1);
		} else {
			write((byte)0);
		}
		write((byte)1);
		write( serAuxErrBarRec.getValueNumber());
		write( serAuxErrBarRec.getCustomNumber());
		writeAll();
	}

	protected void writeSerAuxTrendRec( SerAuxTrendRec serAuxTrendRec ) throws IOException
	{
		// The intercept goes through writeDoouble, so NaN is stored as the fixed pattern; the
		// equation and value display flags are single bytes of 1 or 0.
		if( serAuxTrendRec == null ) return;
		writeHeader( (short) 4171 );
		write( serAuxTrendRec.getRegressionType());
		write( serAuxTrendRec.getEquationOrder());
		writeDoouble( serAuxTrendRec.getInterceptNumber());
		if( serAuxTrendRec.isEquationShow() ) {
			write((byte)1);
		} else {
			write((byte)0);
		}
		if( serAuxTrendRec.isValueShow() ) {
			write((byte)1);
		} else {
			write((byte)0);
		}
		write( serAuxTrendRec.getForecastNumber());
		write( serAuxTrendRec.getBackcastNumber());
		writeAll();
	}

	protected void writeSerFmtRec( SerFmtRec serFmtRec) throws IOException
	{
		if( serFmtRec == null ) return;
		writeHeader( (short) 4189 );
		write( serFmtRec.getOptionFlag());
		writeAll();
	}

	protected void writeSerParentRec( SerParentRec serParentRec) throws IOException
	{
		if( serParentRec == null ) return;
		writeHeader( (short) 4170 );
		write( serParentRec.getSeriesIndex());
		writeAll();
	}

	protected void writeSerToCrtRec( SerToCrtRec serToCrtRec) throws IOException
	{
		if( serToCrtRec == null ) return;
		writeHeader( (short) 4165 );
		write( serToCrtRec.getChartGroupIndex());
		writeAll();
	}

	protected void writeSeriesListRec( SeriesListRec seriesListRec) throws IOException
	{
		if( seriesListRec == null ) return;
		writeHeader( (short) 4118 );
		write( seriesListRec.getSeriesCount());
		write( seriesListRec.getSeriesListArray());
		writeAll();
	}

	protected void writeSeriesRec( SeriesRec seriesRec) throws IOException
	{
		// No null guard, so every SeriesDoc must hold a SeriesRec.
		writeHeader( (short) 4099 );
		write( seriesRec.getCategoryType());
		write( seriesRec.getValueType());
		write( seriesRec.getCategoryCount());
		write( seriesRec.getValueCount());
		write( seriesRec.getBubbleType());
		write( seriesRec.getBubbleCount());
		writeAll();
	}

	protected void writeSeriesTextRec( SeriesTextRec seriesTextRec) throws IOException
	{
		// Writes the text id and then the text through writeUnicode with the application encoding;
		// null writes nothing.
		if( seriesTextRec == null ) return;
		writeHeader( (short) 4109 );
		write( seriesTextRec.getTextID());
		writeUnicode( seriesTextRec.getText(), getEncoding() );
		writeAll();
	}

	protected void writeSheet(byte sheetIndex, ChartDataSheet sheet) throws IOException {
		
		// Walks the inclusive row and column range of the sheet for one sheet index and writes one
		// record per non-null cell. Numeric cells become 515 records with row, column, format
		// index and number; the others become 516 records with their text. Missing cells and text
		// cells with null text are skipped, and nothing at all is written when that sheet has no
		// data.
		if( sheet.getSheetData(sheetIndex) == null ) return;
		
		int r;
		int rowStart = sheet.getFirstRowIndex();
		int rowEnd = sheet.getLastRowIndex();
		
		int c;
		int colStart = sheet.getFirstColIndex();
		int colEnd = sheet.getLastColIndex();
		
		for( r = rowStart; r <= rowEnd; r++ ) {
			for( c = colStart; c <= colEnd; c++ ) {
				ChartDataCell cellData = sheet.getCellData(sheetIndex, r, c);
				if( cellData!=null ) {
					if( cellData.isNumeric() ) {
						writeHeader( (short) 515 );
						// Row and column are narrowed to short, so indices above 32767 wrap to
						// negative values.
						write( (short)r);
						write( (short)c);
						write( cellData.getFormatIndex());
						write( cellData.getNumber());
						writeAll();
					} else {
						if( cellData.getText()!=null ) {
							writeHeader( (short) 516 );
							write( (short)r);
							write( (short)c);
							write( cellData.getFormatIndex());
							writeUnicode( cellData.getText(), getEncoding(), 2);
							writeAll();
						}
					}
				}
			}
		}
	}
	
	protected void writeShtPropsRec( ShtPropsRec shtPropsRec) throws IOException
	{
		writeHeader( (short) 4164 );
		write( shtPropsRec.getOptionFlag());
		write( shtPropsRec.getEmptyCellType());
		writeAll();
	}

	protected void writeSlcRec( SclRec sclRec) throws IOException
	{
		// No null guard; the zoom ratio is written as numerator and then denominator.
		writeHeader( (short) 160 );
		write( sclRec.getNumerator());
		write( sclRec.getDenominator());
		writeAll();
	}

	protected void writeSurfaceRec( SurfaceRec surfaceRec ) throws IOException
	{
		if( surfaceRec == null ) return;
		writeHeader( (short) 4159 );
		write( surfaceRec.getOptionFlag());
		writeAll();
	}

	protected void writeTextDoc( TextDoc textDoc ) throws IOException
	{
		// The text's option record comes first, then a block with its position, font, formula
		// reference, text, frame, link and data label. The position and formula reference are
		// required because their writers have no null guard; the other children may be null.
		if( textDoc == null ) return;
		writeTextRec( textDoc.getTextOption());
		writeBegin();
		writePosRec( textDoc.getPosition());
		writeFontxRec( textDoc.getFontxRec());
		writeAIRec( textDoc.getTextFormula());
		writeSeriesTextRec( textDoc.getTextRec());
		writeFrameDoc( textDoc.getTextFrame());
		writeObjectLinkRec( textDoc.getAttachedInfo());
		writeDataLabelDoc( textDoc.getDataLabelDoc());
		writeEnd();
	}

	protected void writeTextRec( TextRec textRec ) throws IOException
	{
		// Writes the alignments, background mode, colour, bounds, flags, the mapped colour index,
		// the second flag word and the rotation in this order; there is no null guard.
		writeHeader( (short) 4133 );
		write( textRec.getHorizontalAlign());
		write( textRec.getVerticalAlign());
		write( textRec.getBackMode());
		writeRGB( textRec.getTextColor());
		write( textRec.getX());
		write( textRec.getY());
		write( textRec.getWidth());
		write( textRec.getHeight());
		write( textRec.getOptionFlag());
		write(getColorIndex(textRec.getTextColorIndex()));
		write( textRec.getOptionFlag2());
		write( textRec.getTextRotation());
		writeAll();
	}

	protected void writeTickRec( TickRec tickRec ) throws IOException
	{
		// Null writes nothing. The label colour is followed by 16 zero bytes, then the flags, the
		// mapped colour index and the rotation.
		if( tickRec == null ) return;
		writeHeader( (short) 4126 );
		write( tickRec.getMajorTickType());
		write( tickRec.getMinorTickType());
		write( tickRec.getLabelPosition());
		write( tickRec.getBackgroundMode());
		writeRGB( tickRec.getLabelColor());
		write( new byte[16]);
		write( tickRec.getOptionFlag());
		write(getColorIndex(tickRec.getLabelColorIndex()));
		write( tickRec.getRotation());
		writeAll();
	}

	protected void writeUnsignedShort( int value ) 
	{
		// Keeps the low 16 bits of the int; 40000, for example, has the bits 0x9C40 and is stored
		// as the short -25536, which has the same two bytes.
		if (value > Short.MAX_VALUE) {
			write((short)( value & 0xFFFF));
		} else {
			write ( (short)value);
		}
	}

	protected void writeValueRangeRec( ValueRangeRec valueRangeRec ) throws IOException
	{
		// Null writes nothing; the four range values and the cross value are written before the
		// flags.
		if( valueRangeRec == null ) return;
		writeHeader( (short) 4127 );
		
		write( valueRangeRec.getMinimum());
		write( valueRangeRec.getMaximum());
		write( valueRangeRec.getMajorIncrement());
		write( valueRangeRec.getMinorIncrement());
		write( valueRangeRec.getCrossValue());
		write( valueRangeRec.getOptionFlag());
		writeAll();
	}

	protected void writeWrapDefaultTextDoc(ChartSaver private_saver, DataLabelDoc dataLabelDoc, DefaultTextDoc wrapDefaultTextDoc) throws IOException{
		// Wraps the identifier record in its own 2129 record, then wraps the text itself through
		// writeWrapTextDoc, which also writes the option record.
		startWrapperRecord(private_saver);
		private_saver.writeDefaultTextRec( wrapDefaultTextDoc.getTextIdentifier());
		endWrapperRecord(private_saver);
		
		writeWrapTextDoc(private_saver,dataLabelDoc,wrapDefaultTextDoc.getTextDoc());
	}

	protected void writeWrapFrameDoc(ChartSaver saver, FrameDoc frameDoc) throws IOException {
		// Mirrors writeFrameDoc through the wrapper saver: each frame record (options, begin, line
		// format, area format, pattern and end) is written alone into the saver's buffer and
		// copied into its own 2129 record. Unlike writeFrameDoc, the default-frame flag is not
		// checked here.
		if( frameDoc == null ) return;
		startWrapperRecord(saver);
		saver.writeFrameRec( frameDoc.getFrameOption());
		endWrapperRecord(saver);

		startWrapperRecord(saver);
		saver.writeBegin();
		endWrapperRecord(saver);
		
		startWrapperRecord(saver);
		saver.writeLineFormatRec( frameDoc.getFrameLineFormat());
		endWrapperRecord(saver);

		startWrapperRecord(saver);
		saver.writeAreaFormatRec( frameDoc.getFrameAreaFormat());
		endWrapperRecord(saver);
		
		if (frameDoc.getFramePattern() != null) {
			// The pattern is first serialized into temporary storage so that its length can decide
			// whether it is wrapped.
			IByteStorage tmpS = sf.create();
			try {
				saver.fillEffectWriter.writeFillEffect(tmpS, frameDoc.getFramePattern());
				int length = (int)tmpS.size();
				int maxCount = length / 8224;
				if (maxCount == 0 || (maxCount == 1 && length % 8224 == 0)) { // only data fitting in one record is written
					startWrapperRecord(saver);
					saver.writeHeader((short) 4198);
					saver.write(tmpS.getBinary().getBytes());
					saver.writeAll();
					endWrapperRecord(saver);
				}
			} finally {
				tmpS.destory();
			}
		}
		startWrapperRecord(saver);
		saver.writeEnd();
		endWrapperRecord(saver);
		
	}

	protected void writeWrapTextDoc(ChartSaver saver, DataLabelDoc dataLabelDoc, TextDoc wrapTextDoc) throws IOException {
		// Writes a text block as a run of 2129 wrapper records, one per inner record, each
		// preceded by startWrapperRecord so the saver's buffer holds just that record. The font,
		// text, frame and link are wrapped only when present; the text option, begin, position,
		// formula reference and end are always written.
		startWrapperRecord(saver);
		saver.writeTextRec( wrapTextDoc.getTextOption());
		endWrapperRecord(saver);
		
		startWrapperRecord(saver);
		saver.writeBegin();
		endWrapperRecord(saver);
		
		startWrapperRecord(saver);
		saver.writePosRec( wrapTextDoc.getPosition());
		endWrapperRecord(saver);
		
		if( wrapTextDoc.getFontxRec() != null)
		{
			startWrapperRecord(saver);
			saver.writeFontxRec( wrapTextDoc.getFontxRec());
			endWrapperRecord(saver);
		}
		if( wrapTextDoc.getTextRuns()!=null ) {
		}
		startWrapperRecord(saver);
		saver.writeAIRec( wrapTextDoc.getTextFormula());
		endWrapperRecord(saver);

		if (wrapTextDoc.getTextRec() != null) {
			startWrapperRecord(saver);
			saver.writeSeriesTextRec( wrapTextDoc.getTextRec());
			endWrapperRecord(saver);
		}
		if (wrapTextDoc.getTextFrame() != null) {
			writeWrapFrameDoc(saver,wrapTextDoc.getTextFrame());
		}
		if (wrapTextDoc.getAttachedInfo() != null) {
			startWrapperRecord(saver);
			saver.writeObjectLinkRec( wrapTextDoc.getAttachedInfo());
			endWrapperRecord(saver);
		}
		
		// The option record is written straight into this stream rather than wrapped, between the
		// text's children and its closing end.
		if (dataLabelDoc.getDataLabelOptionRec() != null) {
			writeDataLabelOptionRec(dataLabelDoc.getDataLabelOptionRec());
		}
		
		startWrapperRecord(saver);
		saver.writeEnd();
		endWrapperRecord(saver);
	}

	protected void writeWrapperBeginRec(WrapperBeginRec wrapperBeginRec) throws IOException {
		// Its begin id is reused by writeDataLabelDoc to build a matching end record when the
		// document has none.
		writeHeader( (short) 2132 );
		write(wrapperBeginRec.getRecordID());
		write(wrapperBeginRec.getZeroField());
		write(wrapperBeginRec.getBeginID());
		write(wrapperBeginRec.getField2());
		write(wrapperBeginRec.getField3());
		write(wrapperBeginRec.getField4());
		writeAll();
	}

	protected void writeWrapperEndRec(WrapperEndRec wrapperEndRec) throws IOException {
		// Closes the wrapper block opened by the record with the same id, using the same id-field
		// layout as the begin record.
		writeHeader( (short) 2133 );
		write(wrapperEndRec.getRecordID());
		write(wrapperEndRec.getZeroField());
		write(wrapperEndRec.getEndID());
		write(wrapperEndRec.getField2());
		write(wrapperEndRec.getField3());
		write(wrapperEndRec.getField4());
		writeAll();
	}
	
	protected void writeWrapperParentRec(WrapperParentRec wrapperParentRec) throws IOException {
		// Opens the wrapped label section in writeDataLabelDoc and is written before any wrapper
		// begin record.
		writeHeader( (short) 2154 );
		write(wrapperParentRec.getRecordID());
		write(wrapperParentRec.getZeroField());
		write(wrapperParentRec.getField1());
		write(wrapperParentRec.getField2());
		write(wrapperParentRec.getField3());
		write(wrapperParentRec.getField4());
		writeAll();
	}
}
