/*
 * Holds a 58-entry colour palette and maps arbitrary colours to palette indices. Each entry keeps
 * an HSB copy beside its Color so the nearest-colour search does not convert the palette on every
 * call; getIndex(Color) tries an exact RGB hit, then that search, and caches the answer per Color
 * until setRGB changes an entry. The modify flag does not follow the colours and is only raised by
 * setModify.
 */
package com.tf.cvcalc.base.format;

import com.tf.awt.Color;

import java.util.Hashtable;
import java.util.Map;

public class Palette
  implements ColorValues
{
  private boolean modify = false;
  private Color[] colors = new Color[58];
  private float[][] hsbColors = new float[58][];
  
  private Map<Color, Byte> indexMap;
  
  public Palette() {
      // setDefaultColors runs before indexMap exists, which works because it only touches colors
      // and hsbColors.
      setDefaultColors();
      indexMap = new Hashtable<>();
  }
  
  /**
   * Picks the entry with the smallest getHSBDelta2 distance, keeping the first on ties; if every
   * entry scores MAX_VALUE, as for a grey against an all-coloured palette, index 0 is returned.
   */
  private byte findColorIndex(Color color)
  {
    float[] hsb = getHSBColor(color);
    int matchIdx = 0;
    double minVal = Double.MAX_VALUE;
    for (byte i = 0; i < this.hsbColors.length; i++) {
      double val = getHSBDelta2(hsb, this.hsbColors[i]);
      if (val < minVal) {
        minVal = val;
        matchIdx = i;
      }
    }
    return (byte)matchIdx;
  }
  
  private float[] getHSBColor(Color color)
  {
    float[] hsb = new float[3];
    Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
    return hsb;
  }
  
  private double getHSBDelta2(float[] hsb1, float[] hsb2)
  {
    double val;
    if (((hsb1[1] == 0.0F) && (hsb2[1] > 0.0F)) || ((hsb1[1] > 0.0F) && (hsb2[1] == 0.0F)))
    {
      // never match a grey against a coloured entry
      val = Double.MAX_VALUE;
    }
    else
    {
      float tmp = Math.abs(hsb1[0] - hsb2[0]);
      // Hue is circular, so a raw difference of 0.9 counts as 0.1.
      float dh = tmp > 0.5F ? 1.0F - tmp : tmp;
      float ds = Math.abs(hsb1[1] - hsb2[1]);
      float db = Math.abs(hsb1[2] - hsb2[2]);
      // Example (0.95, 0.5, 0.5) against (0.05, 0.5, 0.6): dh 0.1, ds 0, db 0.1, so val = 0.08 + 0
      // + 0.1 + 0.05 = 0.23.
      val = ds * 0.15D + dh * 0.8D + db + 0.05D;
    }
    return val;
  }
  
  public final Color getColor(byte wIndex)
  {
    if (wIndex == 72) {
      return new Color(-31);
    }
    Color pColor;
    // Indices outside 0..57 return entry 56 instead of throwing.
    if ((wIndex >= 58) || (wIndex < 0)) {
      pColor = this.colors[56];
    } else {
      pColor = this.colors[wIndex];
    }
    return pColor;
  }
  
  public final byte getIndex(int rgb)
  {
    // Returns the first entry with exactly this RGB value, or -1 when none has it.
    for (int i = 0; i < 58; i++) {
      if (this.colors[i].getRGB() == rgb) {
        return (byte)i;
      }
    }
    return -1;
  }
  
  public final byte getIndex(Color pColor)
  {
    // Results are cached per Color: an exact RGB match is tried first, then the nearest entry.
    // setRGB clears this cache; setDefaultColors leaves it unchanged.
    Byte wIndex = this.indexMap.get(pColor);
    if (wIndex == null)
    {
      wIndex = new Byte(getIndex(pColor.getRGB()));
      if (wIndex.byteValue() == -1) {
        wIndex = new Byte(findColorIndex(pColor));
      }
      this.indexMap.put(pColor, wIndex);
    }
    return wIndex.byteValue();
  }
  
  public final int getRGB(byte index)
  {
    // No range check here, unlike getColor: an index outside 0..57 throws
    // ArrayIndexOutOfBoundsException.
    return this.colors[index].getRGB();
  }
  
  public boolean isModify()
  {
    return this.modify;
  }
  
  public final void setDefaultColors()
  {
    for (int i = 0; i < DEFAULT_PALETTE.length; i++)
    {
      this.colors[i] = new Color(DEFAULT_PALETTE[i]);
      this.hsbColors[i] = getHSBColor(this.colors[i]);
    }
  }
  
  public void setModify()
  {
    this.modify = true;
  }
  
  public final void setRGB(byte dwIndex, int nColor)
  {
    this.colors[dwIndex] = new Color(nColor);
    // The HSB copy is refreshed and the cached lookups dropped, so that matching sees the new
    // value.
    this.hsbColors[dwIndex] = getHSBColor(this.colors[dwIndex]);
    this.indexMap.clear();
  }
}
