/*
 * BRC holds one border description decoded from a binary Struct in one of two layouts. setData
 * unpacks two 16-bit words into line width, type, color index, space and flag bits, while
 * setNewData reads a 4-byte color followed by width and type bytes. setBorderColor fills only the
 * RGB color. The getters then translate the raw fields: the color index becomes an XColor, type
 * codes become a compact numbering, and width is scaled to points for simple line types.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.XColor;

/**
 * <pre>
 * Border Code 문단, section의 border를 나타내는 클래스
 * </pre>
 */
public class BRC {
    /**
     * Kept exactly as read; get_dptLineWidth divides it by 8 only for the type codes it lists and
     * returns it unchanged otherwise.
     */
    private short _dptLineWidth; /* in 1/8 points */
    private short _brcType; /* border type */
    private short _ico; /* color */
    private byte _dptSpace; /* border space */
    private byte _fShadow; /* shadow flag */
    private byte _fFrame; /* frame flag */
    private byte _reserved; /* reserved */

    /**
     * Stays null until setBorderColor, setNewData or set_icoRGB assigns it, and dump and isValid
     * both check for null before using it.
     */
    private XColor _icoRGB;

    private boolean _fSetted = false;

    /**
     * Copies all nine fields into a fresh instance, but _icoRGB is assigned by reference, so the
     * copy and the original share one XColor object.
     */
    public BRC clone() {
        BRC b = new BRC();

        b.set_dptLineWidth(_dptLineWidth);
        b.set_brcType(_brcType);
        b.set_ico(_ico);
        b.set_dptSpace(_dptSpace);
        b.set_fShadow(_fShadow);
        b.set_fFrame(_fFrame);
        b.set_reserved(_reserved);
        b.set_icoRGB(_icoRGB);
        b.set_fSetted(_fSetted);

        return b;
    }

    public void dump(String msg) {
        // Nothing is printed unless JDebug.DUMP is set; level 1 is the heading and level 2 the
        // field lines under it.
        if (JDebug.DUMP) {
            JDebug.dump_println(1, msg + " : ");
            JDebug.dump_println(2, "dptLineWidth : " + (int) _dptLineWidth);
            JDebug.dump_println(2, "brcType : " + (int) _brcType);
            JDebug.dump_println(2, "ico : " + (int) _ico);
            JDebug.dump_println(2, "dptSpace : " + (int) _dptSpace);
            JDebug.dump_println(2, "fShadow : " + (int) _fShadow);
            JDebug.dump_println(2, "fFrame : " + (int) _fFrame);

            if (_icoRGB != null) {
                JDebug.dump_println(2, "icoRGB : " + _icoRGB.toRGBString());
            }
        }
    }

    /**
     * Unlike dump, this prints without checking JDebug.DUMP.
     */
    public void dumpSect(String msg) {
        JDebug.dump_println(1, msg);

        // bdrwidth is the width times 2.5, truncated to int; for example, a width of 6 prints 15.
        String s = "val : " + (int) _brcType + "\t" + "sz : " + (int) _dptLineWidth
                + "\tbdrwidth : "
                + (int) (_dptLineWidth * 2.5) + "\tspace : " + (int) _dptSpace + "\t"
                + "color : "
                + (int) _ico + "\tshadow : " + (int) _fShadow;

        JDebug.dump_println(2, s);
    }

    public XColor getBorderColor() {

        XColor color;

        // Indices 0 to 16 select a fixed palette entry, and both 0 and 255 give AUTO.
        switch (_ico) {
            case 0:
                color = XColor.AUTO;
                break;
            case 1:
                color = XColor.BLACK;
                break;
            case 2:
                color = XColor.BLUE;
                break;
            case 3:
                color = XColor.AQUA;
                break;
            case 4:
                color = XColor.LIME;
                break;
            case 5:
                color = XColor.FUCHSIA;
                break;
            case 6:
                color = XColor.RED;
                break;
            case 7:
                color = XColor.YELLOW;
                break;
            case 8:
                color = XColor.WHITE;
                break;
            case 9:
                color = XColor.NAVY;
                break;
            case 10:
                color = XColor.TEAL;
                break;
            case 11:
                color = XColor.GREEN;
                break;
            case 12:
                color = XColor.PURPLE;
                break;
            case 13:
                color = XColor.MAROON;
                break;
            case 14:
                color = XColor.OLIVE;
                break;
            case 15:
                color = XColor.GRAY;
                break;
            case 16:
                color = XColor.SILVER;
                break;

            case 255:
                color = XColor.AUTO;
                break;

            default:
                // After the assert the method still returns AUTO, so callers always get a non-null
                // color.
                JDebug.ASSERT(false, "Invalid Value - border color: " + _ico, true);
                color = XColor.AUTO;
                break;
        }
        return color;
    }

    /**
     * <pre>
     * brcType 값을 연속된 border type 번호로 변환한다.
     * 6~27은 2를, 64~227은 38을 뺀 값이 된다.
     * </pre>
     */
    public int getBorderType() {
        int borderType;

        // Code 255 is returned as the literal 66535 rather than through either range rule below.
        switch (_brcType) {
            case 0:
                borderType = 0;
                break;
            case 1:
                borderType = 1;
                break;
            case 3:
                borderType = 3;
                break;
            case 255:
                borderType = 66535;
                break;
            default:
                // The offsets make the ranges follow each other: 6 maps to 4 and 27 to 25, then 64
                // maps to 26 and 227 to 189. Codes 2, 4, 5 and 28 to 63 fall through to 0.
                if (_brcType >= 6 && _brcType <= 27) {
                    borderType = _brcType - 2;
                } else if (_brcType >= 64 && _brcType <= 227) {
                    borderType = _brcType - 38;
                } else {
                    // The assert fires only in DEBUG builds, but the result is 0 either way.
                    if (JDebug.DEBUG) {
                        JDebug.ASSERT(false, "Border Type Invaild Value : " + _brcType, true);
                    }
                    borderType = 0;
                }
                break;
        }

        return borderType;
    }

    /**
     * Border Type
     */
    public int get_brcType() {
        return _brcType;
    }

    /**
     * <pre>
     * Line Width of border(In spec, dptLineWidth's unit is 1/8 points)
     * 선종류가 단순한 선일 경우에만 dptLineWidth의 값을 8로 나누어 준다.  
     * </pre>
     */
    public double get_dptLineWidth() {
        double w;
        // The listed codes are treated as simple lines whose width is stored in eighths of a
        // point; for example, a raw width of 12 gives 1.5. Any other type returns the raw number
        // unchanged.
        switch (_brcType) {
            case 0:
            case 1:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 255:
                w = _dptLineWidth / 8.0;
                break;
            default:
                w = _dptLineWidth;
        }
        return w;
    }

    /**
     * Border Space
     */
    public int get_dptSpace() {
        return _dptSpace;
    }

    /**
     * Color of Border
     */
    public XColor get_icoRGB() {
        return _icoRGB;
    }

    /**
     * Is it Shadow
     */
    public boolean isShadow() {
        return Util.isONOrOFF(_fShadow);
    }

    /**
     * <pre>
     * Valid check
     * dptLineWidth, brcType, fShadow, dptSpace, ico 중
     * 하나라고 zero가 아니면 valid
     * </pre>
     */
    public boolean isValid() {
        // _fFrame and _reserved are ignored here, and an RGB color counts only when it is set and
        // differs from XColor.AUTO.
        return (_dptLineWidth != 0 || _brcType != 0 || _dptSpace != 0 || _fShadow != 0 || _ico != 0 || (_icoRGB != null && !_icoRGB
                .equals(XColor.AUTO)));
    }

    /**
     * <pre>
     * Color of border is changed to XColor
     * </pre>
     * 
     * @param s
     *            structure holding the color bytes
     * @param i
     *            offset of the color
     */
    public void setBorderColor(Struct s, int i) {
        int red, green, blue;

        // A zero fourth byte means the first three bytes are red, green and blue, packed as
        // red<<16 | green<<8 | blue; for example, bytes 0x12 0x34 0x56 0x00 give 0x123456.
        if (s.getUINT8At(i + 3) == 0) {
            // bytes are stored as red, green, blue
            red = s.getUINT8At(i++);
            green = s.getUINT8At(i++);
            blue = s.getUINT8At(i++);
            _icoRGB = new XColor((green << 8) | (red << 16) | (blue));
        } else {
            long rgbColor = s.getINT32At(i);

            // Only an exact 0xff000000 value sets AUTO; any other value with a nonzero fourth byte
            // leaves _icoRGB as it was.
            if (rgbColor == 0xff000000) {
                _icoRGB = XColor.AUTO;
            }
        }

    }

    /**
     * <pre>
     * BorderType을 설정한다.
     * </pre>
     */
    public void setBorderType(int type) {
        // The int is narrowed to short, so values above 32767 wrap around.
        _brcType = (short) type;
    }

    /**
     * <pre>
     * BRC(WORD) 값 설정
     * </pre>
     * 
     * @param s
     * @param i
     */
    public void setData(Struct s, int i) {
        // In the first word, the low byte is the width and the high byte is the type; for example,
        // 0x0308 gives width 8 and type 3. The masks clear any sign extension from getINT16At.
        int temp = s.getINT16At(i);
        _dptLineWidth = (short) (temp & 0x00FF);
        _brcType = (short) ((temp & 0xFF00) >> 8);

        // In the second word, bits 0 to 7 hold ico, bits 8 to 12 hold space (0 to 31), bit 13 is
        // shadow, bit 14 is frame and bit 15 is reserved; for example, 0x2501 gives ico 1, space 5
        // and shadow 1.
        temp = s.getINT16At(i + 2);
        _ico = (short) (temp & 0x00FF);
        _dptSpace = (byte) ((temp & 0x1F00) >> 8);
        _fShadow = (byte) ((temp & 0x2000) >> 13);
        _fFrame = (byte) ((temp & 0x4000) >> 14);
        _reserved = (byte) ((temp & 0x8000) >> 15);
    }

    /**
     * <pre>
     * 4바이트 색상 뒤에 line width와 border type이 오는 BRC 값 설정
     * </pre>
     * 
     * @param s
     * @param i
     */
    public void setNewData(Struct s, int i) {
        // The color bytes are read with the same fourth-byte rule as setBorderColor, except that a
        // nonzero fourth byte always yields AUTO here.
        if (s.getUINT8At(i + 3) == 0) {
            // bytes are stored as red, green, blue
            int red, green, blue;

            red = s.getUINT8At(i++);
            green = s.getUINT8At(i++);
            blue = s.getUINT8At(i++);
            _icoRGB = new XColor((green << 8) | (red << 16) | (blue));
            // This skips the zero fourth byte, so that both branches leave i four bytes past the
            // start, where the width byte sits.
            i += 1;
        } else {
            _icoRGB = XColor.AUTO;
            i += 4;
        }
        // Only width and type follow the color; ico, space and the flags keep whatever values they
        // had before.
        _dptLineWidth = (short) s.getUINT8At(i++);
        _brcType = (short) s.getUINT8At(i++);
    }

    /**
     * Border Type
     */
    public void set_brcType(short _brctype) {
        this._brcType = _brctype;
    }

    /**
     * Line Width of border(In spec, dptLineWidth's unit is 1/8 points)
     */
    public void set_dptLineWidth(short _dptlinewidth) {
        this._dptLineWidth = _dptlinewidth;
    }

    /**
     * Border Space
     */
    public void set_dptSpace(byte space) {
        this._dptSpace = space;
    }

    /**
     * Frame
     */
    public void set_fFrame(byte _fframe) {
        this._fFrame = _fframe;
    }

    /**
     * Set flag of setted
     */
    public void set_fSetted(boolean setted) {
        this._fSetted = setted;
    }

    /**
     * Set flag of shadow
     */
    public void set_fShadow(byte shadow) {
        this._fShadow = shadow;
    }

    public void set_ico(short _ico) {
        this._ico = _ico;
    }

    public void set_icoRGB(XColor icorgb) {
        this._icoRGB = icorgb;
    }

    public void set_reserved(byte _reserved) {
        this._reserved = _reserved;
    }

    public String toString() {
        // Shadow, frame and the RGB color are left out of this summary.
        return "dptLineWidth : " + (int) _dptLineWidth + " brcType : " + (int) _brcType + " ico : " + (int) _ico
                + " dptSpace : " + (int) _dptSpace;
    }
}
