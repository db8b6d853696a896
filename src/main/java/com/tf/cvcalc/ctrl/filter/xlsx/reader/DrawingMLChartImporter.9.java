package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.awt.Color;
import com.tf.base.Debug;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.ChartGroupDoc;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.FrameRec;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerFmtRec;
import com.tf.cvcalc.doc.chart.rec.charttype.BopPopRec;
import com.tf.cvcalc.doc.chart.util.ChartModelUtils;
import com.tf.drawing.AutoShape;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads DrawingML chart markup into the ChartDoc. Child tags of spPr set the has... flags and fill
 * in the shared shape and color contexts, and TagSpPrAction.end applies them to the chart element
 * that encloses the spPr.
 */
public class DrawingMLChartImporter
  extends XMLPartImporter
{
  /**
   * Each of these flags and contexts is set while one spPr is open and is cleared once applied, so
   * the next spPr starts clean.
   */
  FillFormatContext gradPatternFillFormatContext;
  protected boolean hasGradPatternFormatInformation;
  IShape shape;
  MSOColorContext solidFillColorContext;
  protected boolean hasBlipFillFormatInformation;
  protected boolean hasSolidFillFormatInformation;
  protected boolean hasNoFillInformation;
  protected boolean hasShadowFormatInformation;
  protected boolean hasLineFormatInformation;
  CVBook book;
  AxisInformation axisInformation;
  ChartDoc chartDoc;
  
  /**
   * Handles spPr. Start creates a fresh shape and end routes the collected information by the
   * parent element: a marker parent goes to processMarkerFormat, and any other parent goes through
   * the general branch.
   */
  private class TagSpPrAction
    extends XMLPartImporter.TagAction
  {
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
}
