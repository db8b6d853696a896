/*
 * Holds a chart marker's type, size, fore and back colors with their color indexes, and three
 * flags that are packed into a short option word and read back from one. A bare instance is filled
 * through the nine-argument constructor. clone starts from such an instance and overwrites all
 * nine fields, so any field added later must be copied there as well. getOptionFlag and
 * setOptionFlag use the same three masks and must stay in step.
 */
package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.Node;

public class MarkerFormatRec extends Node {

  /**
   * If true, the marker colors are automatic
   */
  private boolean isAuto;

  /**
   * If true, the back color is not shown
   */
  private boolean notShowBackColor;

  /**
   * If true, the fore color is not shown
   */
  private boolean notShowForeColor;
  private short    markerType;
  private int   foreColor;
  private int   backColor;
  private short    foreColorIndex;
  private short    backColorIndex;

  /**
   * Set to 100 by the no-argument constructor; no range is checked here or in setMarkerSize.
   */
  private int markerSize;

  /** Construct a MarkerFormatRec */
  public MarkerFormatRec() {
    // Both colors get the same value; marker type and both color indexes are 0, isAuto is true and
    // both hide flags are false.
    this(0xff000000, 0xff000000, (short) 0, (short) 0, (short) 0, 100, true, false, false);
  }

  /**
   * Parameter order is foreColor, backColor, markerType, foreColorIndex, backColorIndex,
   * markerSize, then the three flags; the two ints and the three shorts sit side by side, so
   * swapped arguments still compile.
   */
  public MarkerFormatRec(int foreColor, int backColor, short markerType, short foreColorIndex,
      short backColorIndex, int markerSize, boolean isAuto, boolean notShowBackColor,
      boolean notShowForeColor) {
    this.foreColor = foreColor;
    this.backColor = backColor;
    this.markerType = markerType;
    this.foreColorIndex = foreColorIndex;
    this.backColorIndex = backColorIndex;
    this.markerSize = markerSize;
    this.isAuto = isAuto;
    this.notShowBackColor = notShowBackColor;
    this.notShowForeColor = notShowForeColor;
  }

  @Override
  public Object clone() {
    // Every default set by this constructor is overwritten below, so none of them reaches the
    // copy.
    MarkerFormatRec markerFormatRec = new MarkerFormatRec();
    markerFormatRec.foreColor = foreColor;
    markerFormatRec.backColor = backColor;
    markerFormatRec.markerType = markerType;
    markerFormatRec.isAuto = isAuto;
    markerFormatRec.notShowBackColor = notShowBackColor;
    markerFormatRec.notShowForeColor = notShowForeColor;
    markerFormatRec.foreColorIndex = foreColorIndex;
    markerFormatRec.backColorIndex = backColorIndex;
    markerFormatRec.markerSize = markerSize;
    return markerFormatRec;
  }

  public final int getBackColor() {
    return backColor;
  }

  public final short getBackColorIndex() {
    return backColorIndex;
  }

  public final int getForeColor() {
    return foreColor;
  }

  public final short getForeColorIndex() {
    return foreColorIndex;
  }

  public final int getMarkerSize() {
    return markerSize;
  }

  /**
   * the type of marker
   */
  public final short getMarkerType() {
    return markerType;
  }

  public final short getOptionFlag() {
    short optionFlag = 0;
    // Masks 1, 0x10 and 0x20 carry isAuto, notShowBackColor and notShowForeColor, in that order.
    optionFlag = CVDocChartMathUtils.setMaskValue(optionFlag, (short) 1, isAuto);
    optionFlag = CVDocChartMathUtils.setMaskValue(optionFlag, (short) 0x10, notShowBackColor);
    optionFlag = CVDocChartMathUtils.setMaskValue(optionFlag, (short) 0x20, notShowForeColor);
    return optionFlag;
  }

  public final boolean isMarkerAutoColor() {
    return isAuto;
  }

  public final boolean isNotShowBackColor() {
    return notShowBackColor;
  }

  public final boolean isNotShowForeColor() {
    return notShowForeColor;
  }

  public final void setBackColor(int param) {
    backColor = param;
  }

  public final void setBackColorIndex(short param) {
    backColorIndex = param;
  }

  public final void setForeColor(int param) {
    foreColor = param;
  }

  public final void setForeColorIndex(short param) {
    foreColorIndex = param;
  }

  public final void setMarkerAutoColor(boolean param) {
    isAuto = param;
  }

  public final void setMarkerSize(int markerSize) {
    this.markerSize = markerSize;
  }

  public final void setMarkerType(short markerType) {
    this.markerType = markerType;
  }

  public final void setNotShowBackColor(boolean notShowBackColor) {
    this.notShowBackColor = notShowBackColor;
  }

  public final void setNotShowForeColor(boolean notShowForeColor) {
    this.notShowForeColor = notShowForeColor;
  }

  public final void setOptionFlag(short param) {
    // The third argument is each mask's bit position: 1 is bit 0, 0x10 is bit 4 and 0x20 is bit 5;
    // other bits of the word affect no field.
    isAuto = CVDocChartMathUtils.isMaskValue(param, (short) 1, 0);
    notShowBackColor = CVDocChartMathUtils.isMaskValue(param, (short) 0x10, 4);
    notShowForeColor = CVDocChartMathUtils.isMaskValue(param, (short) 0x20, 5);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("[MarkerFormatRec constructor(");

    sb.append("foreColor:");
    sb.append(foreColor);

    sb.append(", backColor:");
    sb.append(backColor);

    sb.append(", markerType:");
    sb.append(markerType);

    sb.append(", foreColorIndex:");
    sb.append(foreColorIndex);

    sb.append(", backColorIndex:");
    sb.append(backColorIndex);

    sb.append(", markerSize:");
    sb.append(markerSize);

    sb.append(", isAuto:");
    sb.append(isAuto);

    sb.append(", notShowBackColor:");
    sb.append(notShowBackColor);

    sb.append(", notShowForeColor:");
    sb.append(notShowForeColor);

    sb.append("]");
    return sb.toString();
  }

}
