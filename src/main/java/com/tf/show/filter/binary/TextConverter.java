package com.tf.show.filter.binary;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.FooterMCAtom;
import com.tf.show.filter.binary.record.GenericDateMCAtom;
import com.tf.show.filter.binary.record.HeaderMCAtom;
import com.tf.show.filter.binary.record.ImageBulletDataAtom;
import com.tf.show.filter.binary.record.OutlineTextRefAtom;
import com.tf.show.filter.binary.record.SlideNumberMCAtom;
import com.tf.show.filter.binary.record.TextBytesAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.Style;
import com.tf.show.text.TabSet;
import com.tf.show.text.TabStop;
import com.tf.show.util.UnitConverter;

import java.lang.reflect.Array;

/**
 * PPT 문자열과 관련된 레코드를 읽고 쓸 때 편의 기능을 제공한다.<br>
 */
public class TextConverter implements PPTConstant {

    /**
     * PPT의 줄바꿈 문자('\r')와 수직 탭 문자를 Show에서 사용하는 값으로 바꾼다.
     * 
     * @param text 변환할 문자 배열 (그 자리에서 변경된다)
     * @return char[] 변환된 문자 배열
     */
    public static char[] convertPptEnterToShow(char[] text) {
        for (int count = 0; count < Array.getLength(text); count++) {
            if (text[count] == '\r') {
                text[count] = (char) 10;
            } else if (text[count] == '\u000B') {
                text[count] = (char) 176;
            }
        }
        return text;
    }

    /**
     * Show의 줄바꿈 문자들을 PPT에서 사용하는 값으로 바꾼 문자 배열을 리턴한다.
     */
    public static char[] convertShowEnterToPpt(String text) {
        char[] tempText = text.toCharArray();
        for (int count = 0; count < text.length(); count++) {
            if (tempText[count] == 10) {
                tempText[count] = (char) 13;
            } else if (tempText[count] == (char) 176) {
                tempText[count] = (char) 0x000B;
            }
        }
        return tempText;
    }

    /*******************************************************************************************
     * 파일을 읽기 위해서 사용되는 메소드들
     ******************************************************************************************/

    /**
     * Character Attribute의 속성을 알아오기 위해서 사용된다. <br>
     * 이 메소드는 TextCharacterRun을 읽고, 이것을 SimpleAttributeSet으로 <br>
     * 변환하여 이 String에 적용한다.<br>
     * 
     */
    public static void parseCharacterAttribute(final String text, final int[] properties,
            final DefaultStyledDocument _document, boolean isMaster) {
        if (properties == null) {
            return;
        }

        try {
            int count2 = 0;
            int count3 = 0;
            int length = 0;

            if (text == null) {
                length = 1;
            } else {
                length = text.length() + 1;
            }
            /*
             * count2 : 문단 run이 차지하는 문자의 위치를 체크<br>
             * count3 : PPT파일의 바이너리 데이터 위치를 체크<br>
             * count4 : 문자 run이 차지하는 문자의 위치를 체크<br>
             */

            // 앞에 있는 문단 속성 run들을 건너뛴다.
            while (count2 < length) {
                count2 += DFUtil.readSInt4(properties, count3);
                count3 += 4;

                int type = DFUtil.readSInt4(properties, count3 + 2);
                count3 += 6;

                if ((type & 0x000F) != 0) {
                    count3 += 2;
                }
                if (compareAttr(type & 128, 128)) {
                    count3 += 2;
                }
                if (compareAttr(type & 16, 16)) {
                    count3 += 2;
                }
                if (compareAttr(type & 64, 64)) {
                    count3 += 2;
                }
                if (compareAttr(type & 32, 32)) {
                    count3 += 4;
                }
                if (compareAttr(type & 2048, 2048)) {
                    count3 += 2;
                }
                if (compareAttr(type & 4096, 4096)) {
                    count3 += 2;
                }
                if (compareAttr(type & 8192, 8192)) {
                    count3 += 2;
                }
                if (compareAttr(type & 16384, 16384)) {
                    count3 += 2;
                }
                // left margin and indent
                if (compareAttr(type & 256, 256)) {
                    count3 += 2;
                }
                if (compareAttr(type & 1024, 1024)) {
                    count3 += 2;
                }
                if (compareAttr(type & 32768, 32768)) {
                    count3 += 2;
                }
                if (compareAttr(type & 1048576, 1048576)) {
                    count3 += 2;
                }
                if (compareAttr(type & 65536, 65536)) {
                    count3 += 2;
                }
                if (compareAttr(type & 131072, 131072) || compareAttr(type & 262144, 262144)
                        || compareAttr(type & 524288, 524288)) {
                    count3 += 2;
                }
                if (compareAttr(type & 2097152, 2097152)) {
                    count3 += 2;
                }
            }

            int count4 = 0;
            int beforeFontSize = -1;
            while (count4 < length) {
                SimpleAttributeSet _style = new SimpleAttributeSet();

                int runLength = DFUtil.readSInt4(properties, count3);
                count4 += runLength;
                count3 += 4;

                int type = DFUtil.readSInt4(properties, count3);
                count3 += 4;

                if ((type & 0xFFFF) != 0) {
                    int propertiesData = DFUtil.readSInt2(properties, count3);

                    TextConverter.setFontStyleOn(_style, type, propertiesData);
                    if ((type & 0xFC00) != 0) {
                        ShowStyleConstants.setExBulletIndex(_style, ((propertiesData & 0xFC00) >> 8) / 4);
                    } else if (isMaster) {
                        ShowStyleConstants.setExBulletIndex(_style, 0);
                    }
                    count3 += 2;
                } else if (isMaster) {
                    ShowStyleConstants.setExBulletIndex(_style, 0);
                }

                if (compareAttr(type & 65536, 65536)) {
                    ShowStyleConstants.setFontIndexLatin(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }
                if (compareAttr(type & 2097152, 2097152)) {
                    ShowStyleConstants.setFontIndexAsia(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }
                if (compareAttr(type & 4194304, 4194304)) {
                    ShowStyleConstants.setFontIndexCs(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }
                if (compareAttr(type & 8388608, 8388608)) {
                    ShowStyleConstants.setFontIndexSymbol(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }
                if (compareAttr(type & 131072, 131072)) {
                    ShowStyleConstants.setFontSize(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }
                if (compareAttr(type & 262144, 262144)) {
                    ShowStyleConstants.setFontColorIndex(_style,
                            FilterUtilities.textColorToMsoColor(DFUtil.readUInt4(properties, count3)));
                    count3 += 4;
                }
                if (compareAttr(type & 524288, 524288)) {
                    ShowStyleConstants.setScriptPercent(_style, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (text == null) {
                    _document.setEmptyCharacterAttributes(_style);
                    continue;
                }

                int criterionPos = count4 - runLength;

                // 줄바꿈 한 글자로 된 run이나 문자열 끝의 run은 앞 run의 폰트 크기를 상속 받는다.
                if (runLength == 1 && text.length() > criterionPos && text.charAt(criterionPos) == '\n'
                        && beforeFontSize != -1 && count4 > 0 && text.charAt(criterionPos - 1) != '\n') {
                    ShowStyleConstants.setFontSize(_style, beforeFontSize);
                } else if (text.length() == criterionPos && beforeFontSize != -1) {
                    ShowStyleConstants.setFontSize(_style, beforeFontSize);
                }

                _document.setCharacterAttributes1(criterionPos, runLength, _style, true);

                if (_style.isDefined(ShowStyleConstants.FontSize)) {
                    beforeFontSize = ShowStyleConstants.getFontSize(_style);
                } else {
                    beforeFontSize = -1;
                }

                if (_style.isDefined(ShowStyleConstants.FontIndexSymbol)) {
                    // 심볼 영역(0xF000)의 문자인지 체크하고 심볼 비트 적용
                    SimpleAttributeSet tfsi = new SimpleAttributeSet();
                    int tfsiLength = 0;
                    int tfsiCriterionPos = criterionPos;
                    boolean beforeTfsi = false;
                    for (int tfsiCount = criterionPos; tfsiCount < count4; tfsiCount++) {
                        boolean tmpTfsi = text.length() > tfsiCount ? (text.charAt(tfsiCount) & 0xF000) == 0xF000
                                : false;
                        if (tfsiCount == 0) {
                            beforeTfsi = tmpTfsi;
                        }
                        if (beforeTfsi != tmpTfsi) {
                            // 플래그가 바뀐경우 현재까지의 정보를 적용한다.
                            ShowStyleConstants.setSymbol(tfsi, beforeTfsi);
                            _document.setCharacterAttributes1(tfsiCriterionPos, tfsiLength, tfsi, false);
                            tfsiLength = 1;
                            tfsiCriterionPos = tfsiCount;
                            beforeTfsi = tmpTfsi;
                        } else {
                            tfsiLength++;
                        }
                    }
                    if (tfsiLength > 0) {
                        // 루프를 나가면서 남은 정보를 적용한다.
                        ShowStyleConstants.setSymbol(tfsi, beforeTfsi);
                        _document.setCharacterAttributes1(tfsiCriterionPos, tfsiLength, tfsi, false);
                    }
                }
            }

        } catch (Exception e) {
            ShowLogger.warning(e);
        }
    }

    /**
     * 저장할 때 사용할 문자 속성 마스크를 AttributeSet으로부터 만든다.
     */
    public static int getCharAttrStyleTextProp(DefaultStyledDocument _document, AttributeSet _as) {
        int styleTextProp = 0;

        if (_as.isDefined(ShowStyleConstants.Bold)) {
            styleTextProp |= 0x0001;
        }
        if (_as.isDefined(ShowStyleConstants.Italic)) {
            styleTextProp |= 0x0002;
        }
        if (_as.isDefined(ShowStyleConstants.Underline)) {
            styleTextProp |= 0x0004;
        }
        if (_as.isDefined(ShowStyleConstants.Shadow)) {
            styleTextProp |= 0x0010;
        }
        if (_as.isDefined(ShowStyleConstants.Emboss)) {
            styleTextProp |= 0x0200;
        }
        if (_as.isDefined(ShowStyleConstants.FontIndexLatin)) {
            styleTextProp |= 0x10000;
        }
        if (_as.isDefined(ShowStyleConstants.FontIndexAsia)) {
            styleTextProp |= 0x200000;
        }
        if (_as.isDefined(ShowStyleConstants.FontIndexCs)) {
            styleTextProp |= 0x400000;
        }
        if (_as.isDefined(ShowStyleConstants.FontIndexSymbol)) {
            styleTextProp |= 0x800000;
        }
        if (_as.isDefined(ShowStyleConstants.FontSize) || _as.isDefined(ShowStyleConstants.FontSizeLevel)) {
            styleTextProp |= 0x20000;
        }
        if (_as.isDefined(ShowStyleConstants.FontColorIndex)) {
            styleTextProp |= 0x40000;
        }
        if (_as.isDefined(ShowStyleConstants.ScriptPercent)) {
            styleTextProp |= 0x80000;
        }
        if (_as.isDefined(ShowStyleConstants.ExBulletIndex)) {
            int exBulletIndex = ShowStyleConstants.getExBulletIndex(_as);
            if (exBulletIndex != -1) {
                int exIndexForExport = _document.getExIndexForExport(exBulletIndex);
                if (exIndexForExport != -1) {
                    // 개별 불릿 인덱스는 0xFC00 영역에 4배 값으로 저장된다.
                    styleTextProp |= exIndexForExport * 4 << 8;
                }
            }
        }

        return styleTextProp;
    }

    /*******************************************************************************************
     * Outline, MasterTextProp 정보를 설정하는 메소드들
     ******************************************************************************************/

    public static int getOutlineIndex(final MContainer childrenTree) {
        OutlineTextRefAtom atom = (OutlineTextRefAtom) childrenTree.searchRecord(3998);
        return (atom != null) ? atom.index : -1;
    }

    /**
     * 마스터의 StyleTextProp을 읽어 각 문단에 Level을 설정하고,<br>
     * Level에 맞는 마스터 스타일을 논리 스타일로 적용한다.<br>
     * 
     */

    public static void parseMasterTextAttribute(final int versionNumber, final String newString, final int[] properties,
            final DefaultStyledDocument _document, ShowDoc _ShowDoc) {
        if (properties == null) {
            return;
        }

        try {

            int contentTextCount = 0;
            int count = 0;
            int count2 = 0;

            int length = 0;

            if (newString == null) {
                length = 1;
            } else {
                length = newString.length();
                _document.insertString(0, newString, null);
            }

            /*
             * contentTextCount : 지나가는 문자의 위치를 체크<br>
             * count2 : PPT파일의 바이너리 데이터 위치를 체크<br>
             */

            while (contentTextCount < length) {
                SimpleAttributeSet _style = new SimpleAttributeSet();

                count = DFUtil.readSInt4(properties, count2);
                contentTextCount += count;
                count2 += 4;

                // use the paragraph Attribute for level.
                int para_level = DFUtil.readSInt2(properties, count2);
                // set the Level to Show's Paragraph Attribute
                Master curMaster = (Master) _ShowDoc.getMasterList().get(_ShowDoc.getMasterList().size() - 1);
                if (curMaster.isTitleMaster()) {
                    curMaster = _ShowDoc.getMaster(curMaster);
                }

                Style cpAttr = null;
                if (versionNumber == 4) {
                    cpAttr = _ShowDoc.getOtherText().getMasterStyle(versionNumber, para_level);
                } else {
                    cpAttr = curMaster.getMasterStyle(versionNumber, para_level);
                }

                ShowStyleConstants.setLevel(_style, para_level);
                count2 = count2 + 2;
                int start = contentTextCount - count;

                _document.setParagraphAttributes1(start, count, _style, true);

                Element dElement = _document.getDefaultRootElement();
                int maxElementNumber = dElement.getElementCount();

                for (int count1 = 0; count1 < maxElementNumber; count1++) {
                    Element element = dElement.getElement(count1);

                    // 이 run 범위 안에서 시작하는 문단에만 스타일을 적용한다.
                    if (start <= element.getStartOffset()) {
                        if (element.getStartOffset() >= start + count) {
                            break;
                        }
                        _document.setLogicalStyle(element.getStartOffset(), cpAttr);
                    }
                }
            }// while end;

            SimpleAttributeSet _simple2 = new SimpleAttributeSet();
            ShowStyleConstants.setDocument(_simple2, _document);

            _document.setParagraphAttributes1(0, _document.getLength(), _simple2, false);

        } catch (Exception e) {
            ShowLogger.warning(e);
        }
    }

    /*******************************************************************************************
     * Paragraph , Indent Attribute 속성을 알아오기 위한 메소드들
     ******************************************************************************************/

    public static int getIndentValue(int value) {
        return UnitConverter.pptToLog(value);
    }

    /**
     * TextRuler 데이터를 읽어 기본 탭, 탭 목록과 레벨별 들여쓰기를 문서에 설정한다.
     */
    public static void parseIndentAttribute(final DefaultStyledDocument _document, final int[] properties) {
        // Indent ruler
        if (properties == null) {
            return;
        }

        int flag = 0;
        int leftMargin = 0xFFFFFFFF;
        int firstLineIndent = 0xFFFFFFFF;
        int idValue = 0;
        int count = 0;

        flag = DFUtil.readSInt4(properties, count);
        count += 4;

        if (compareAttr(flag & 0x0002, 2)) {
            // levels count: not used
            count += 2;
        }

        if (compareAttr(flag & 0x0001, 1) || compareAttr(flag & 0x0001, 1)) {

            idValue = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
            _document.setDefaultTabStop(idValue);
        }

        if (compareAttr(flag & 0x0004, 4)) {
            // Tab의 속성을 얻어온다.
            int tabCount = DFUtil.readSInt2(properties, count);
            count += 2;

            if (tabCount < 0 || tabCount > (properties.length - count) / 4) {
                ShowLogger.warning("Invalid tab count", String.valueOf(tabCount));
                return;
            }

            int[][] tabValue = new int[tabCount][2];

            if (tabCount > 0) {
                TabStop[] value = new TabStop[tabCount];
                for (int tabNum = 0; tabNum < tabCount; tabNum++) {
                    tabValue[tabNum][0] = DFUtil.readSInt2(properties, count);
                    count += 2;
                    tabValue[tabNum][1] = DFUtil.readSInt2(properties, count);
                    count += 2;

                    value[tabNum] = new TabStop(getIndentValue(tabValue[tabNum][0]), tabValue[tabNum][1]);
                }

                _document.setTabSet(new TabSet(value));
            } else {
                // tab이 없는 경우에는 null이 넘어가도록 한다.
                _document.setTabSet(new TabSet(null));
            }
        }

        // if the paragraph property sets the indent, parse the indent style as
        // paragraph attribute.

        if (compareAttr(flag & 0x0008, 8)) {
            leftMargin = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (compareAttr(flag & 0x0100, 256)) {
            firstLineIndent = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (firstLineIndent != 0xFFFFFFFF) {
            _document.setFirstLineIndent(0, firstLineIndent);
            firstLineIndent = 0xFFFFFFFF;
        }
        if (leftMargin != 0xFFFFFFFF) {
            _document.setLeftIndent(0, leftMargin);
            leftMargin = 0xFFFFFFFF;
        }

        if (compareAttr(flag & 0x0010, 16)) {
            leftMargin = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (compareAttr(flag & 0x0200, 512)) {
            firstLineIndent = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (firstLineIndent != 0xFFFFFFFF) {
            _document.setFirstLineIndent(1, firstLineIndent);
            firstLineIndent = 0xFFFFFFFF;
        }
        if (leftMargin != 0xFFFFFFFF) {
            _document.setLeftIndent(1, leftMargin);
            leftMargin = 0xFFFFFFFF;
        }

        /////
        if (compareAttr(flag & 0x0020, 32)) {
            leftMargin = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (compareAttr(flag & 0x0400, 1024)) {
            firstLineIndent = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (firstLineIndent != 0xFFFFFFFF) {
            _document.setFirstLineIndent(2, firstLineIndent);
            firstLineIndent = 0xFFFFFFFF;
        }
        if (leftMargin != 0xFFFFFFFF) {
            _document.setLeftIndent(2, leftMargin);
            leftMargin = 0xFFFFFFFF;
        }

        /////
        if (compareAttr(flag & 0x0040, 64)) {
            leftMargin = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (compareAttr(flag & 0x0800, 2048)) {
            firstLineIndent = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (firstLineIndent != 0xFFFFFFFF) {
            _document.setFirstLineIndent(3, firstLineIndent);
            firstLineIndent = 0xFFFFFFFF;
        }
        if (leftMargin != 0xFFFFFFFF) {
            _document.setLeftIndent(3, leftMargin);
            leftMargin = 0xFFFFFFFF;
        }

        /////
        if (compareAttr(flag & 0x0080, 128)) {
            leftMargin = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (compareAttr(flag & 0x1000, 4096)) {
            firstLineIndent = getIndentValue(DFUtil.readSInt2(properties, count));
            count += 2;
        }

        if (firstLineIndent != 0xFFFFFFFF) {
            _document.setFirstLineIndent(4, firstLineIndent);
        }
        if (leftMargin != 0xFFFFFFFF) {
            _document.setLeftIndent(4, leftMargin);
        }

    }

    public static int getParaAttrStyleTextProp(AttributeSet _as) {
        int styleTextProp = 0;

        if (_as.isDefined(ShowStyleConstants.BulletOn)) {
            styleTextProp |= 0x0001;
        }
        if (_as.isDefined(ShowStyleConstants.BulletFontOn)) {
            styleTextProp |= 0x0002;
        }
        if (_as.isDefined(ShowStyleConstants.BulletSizeOn)) {
            styleTextProp |= 0x0008;
        }
        if (_as.isDefined(ShowStyleConstants.BulletColorOn)) {
            styleTextProp |= 0x0004;
        }
        if (_as.isDefined(ShowStyleConstants.BulletChar)) {
            styleTextProp |= 0x0080;
        }
        if (_as.isDefined(ShowStyleConstants.BulletFontIndex)) {
            styleTextProp |= 0x0010;
        }
        if (_as.isDefined(ShowStyleConstants.BulletSize)) {
            styleTextProp |= 0x0040;
        }
        if (_as.isDefined(ShowStyleConstants.BulletColorIndex)) {
            styleTextProp |= 0x0020;
        }
        if (_as.isDefined(ShowStyleConstants.Alignment)) {
            styleTextProp |= 0x0800;
        }
        if (_as.isDefined(ShowStyleConstants.LineSpacing)) {
            styleTextProp |= 0x1000;
        }
        if (_as.isDefined(ShowStyleConstants.SpaceAbove)) {
            styleTextProp |= 0x2000;
        }
        if (_as.isDefined(ShowStyleConstants.SpaceBelow)) {
            styleTextProp |= 0x4000;
        }
        if (_as.isDefined(ShowStyleConstants.FontAlignment)) {
            styleTextProp |= 0x10000;
        }
        if (_as.isDefined(ShowStyleConstants.IsLineBreak)) {
            styleTextProp |= 0x20000;
        }
        if (_as.isDefined(ShowStyleConstants.AllowKoreanWordBreak)) {
            styleTextProp |= 0x40000;
        }
        if (_as.isDefined(ShowStyleConstants.IsHangingPunctuation)) {
            styleTextProp |= 0x80000;
        }

        return styleTextProp;
    }

    /**
     * 이 메소드는 문단 속성 run을 읽고, 이것을 SimpleAttributeSet으로 변환하여 이 String에 적용한다.<br>
     * <br>
     * StyleTextProp 데이터에서 불릿, 정렬, 줄간격 등 문단 관련 정보를 얻는다.
     */
    public static void parseParagraphAttribute(final String newString, final int[] properties,
            final DefaultStyledDocument _document) {
        int contentTextCount = 0;
        int count = 0;
        int count2 = 0;

        int length = 0;

        if (newString == null) {
            length = 1;
        } else {
            length = newString.length() + 1;
        }
        // / contentTextCount : 지나가는 문자의 위치를 체크<br>
        // / count2 : PPT파일의 바이너리 데이터 위치를 체크<br>
        try {
            while (contentTextCount < length) {
                SimpleAttributeSet _simple = new SimpleAttributeSet();
                ShowStyleConstants.setDocument(_simple, _document);

                count = DFUtil.readSInt4(properties, count2);

                contentTextCount += count;

                count2 = count2 + 4;

                int count3 = count2 + 6;

                int _level = properties[count2];

                ShowStyleConstants.setLevel(_simple, _level);

                int flag = DFUtil.readSInt4(properties, count2 + 2);

                if ((flag & 0x000F) != 0) {
                    setBulletOn(_simple, flag, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x0080, 128)) {
                    ShowStyleConstants.setBulletChar(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x0010, 16)) {
                    ShowStyleConstants.setBulletFontIndex(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x0040, 64)) {
                    ShowStyleConstants.setBulletSize(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x0020, 32)) {
                    ShowStyleConstants.setBulletColorIndex(_simple, FilterUtilities.textColorToMsoColor(DFUtil
                            .readUInt4(properties, count3)));
                    count3 += 4;
                }

                if (compareAttr(flag & 0x0800, 2048)) {
                    ShowStyleConstants.setAlignment(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x1000, 4096)) {
                    ShowStyleConstants.setLineSpacing(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x2000, 8192)) {
                    ShowStyleConstants.setSpaceAbove(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x4000, 16384)) {
                    ShowStyleConstants.setSpaceBelow(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                // left margin and indent: the text ruler gives the indents
                if (compareAttr(flag & 0x0100, 256)) {
                    count3 += 2;
                }
                if (compareAttr(flag & 0x0400, 1024)) {
                    count3 += 2;
                }

                if (compareAttr(flag & 0x8000, 32768)) {
                    /** do not parse tabStops here. **/
                    count3 += 2;
                }

                if (compareAttr(flag & 0x100000, 1048576)) {
                    count3 += 2;
                }

                if (compareAttr(flag & 0x10000, 65536)) {
                    ShowStyleConstants.setFontAlignment(_simple, DFUtil.readSInt2(properties, count3));
                    count3 += 2;
                }

                if (compareAttr(flag & 0x20000, 131072) || compareAttr(flag & 0x40000, 262144)
                        || compareAttr(flag & 0x80000, 524288)) {
                    int textwrap = DFUtil.readSInt2(properties, count3);
                    if (compareAttr(textwrap & 0x1, 1)) {
                        ShowStyleConstants.setLineBreak(_simple, true);
                    } else {
                        ShowStyleConstants.setLineBreak(_simple, false);
                    }

                    if (compareAttr(textwrap & 0x2, 2)) {
                        ShowStyleConstants.setAllowKoreanWordBreak(_simple, false);
                    } else {
                        ShowStyleConstants.setAllowKoreanWordBreak(_simple, true);
                    }

                    if (compareAttr(textwrap & 0x4, 4)) {
                        ShowStyleConstants.setHangingPunctuation(_simple, true);
                    } else {
                        ShowStyleConstants.setHangingPunctuation(_simple, false);
                    }

                    count3 += 2;
                }

                if (compareAttr(flag & 0x200000, 2097152)) {
                    count2 = count3 + 2;
                } else {
                    count2 = count3;
                }

                if (newString == null) {
                    _document.setEmptyParagraphAttributes(_simple);
                } else {
                    _document.setParagraphAttributes1(contentTextCount - count, count, _simple, true);
                }
            }
        } catch (Exception e) {
            ShowLogger.warning("Text Error", newString);
            ShowLogger.warning(e);
        }

    }

    /**
     * individual Bullet의 속성을 알아오기 위한 메소드들 Handle individual Bullet Attribute
     */
    public static int getExBulletAttr(AttributeSet _as) {

        int value = 0;

        if (_as.isDefined(ShowStyleConstants.BulletImageOn)) {
            value |= 0x00800000;

        }
        if (_as.isDefined(ShowStyleConstants.BulletNumberKind)) {
            value |= 0x01000000;
            value |= 0x02000000;
        }
        if (_as.isDefined(ShowStyleConstants.BulletNumberStart)) {
            value |= 0x02000000;
        }
        return value;
    }

    public static void parseExBulletAttribute(final DefaultStyledDocument _document,
            final ExBulletInfoAtom info, final MContainer rootChildren,
            ShowDoc showDoc) {
        if (_document == null || info == null) {
            return;
        }

        try {

            int newValue;
            int count3 = 0;

            int[] properties = info.getData();
            int maxPos = (int) info.getLength();

            int exCount = 0;
            while (count3 < maxPos) {
                int value = 0;
                /**
                 * individual Bullet Platform
                 */
                SimpleAttributeSet _bullet = _document.makeExBulletStyle(exCount);

                value = DFUtil.readSInt4(properties, count3);
                count3 += 4;

                if (compareAttr(value & 0x00800000, 0x00800000)) {
                    newValue = DFUtil.readSInt2(properties, count3);
                    ShowStyleConstants.setBulletImageIndex(_bullet, newValue);

                    if (newValue != -1 && rootChildren != null) {
                        MRecord[] rootChildArray = rootChildren.getChildren();

                        ShowStyleConstants.setBulletImageOn(_bullet, true);
                        ImageBulletDataAtom image = (ImageBulletDataAtom) rootChildArray[newValue];
                        showDoc.addImageBullet(newValue, DFUtil.getTFImageType(image.winType),
                                image.getImageData());
                    }

                    count3 += 2;
                }

                if (compareAttr(value & 0x01000000, 0x01000000)) {
                    newValue = DFUtil.readSInt4(properties, count3);

                    if (newValue != -1 && (((newValue & 0x01) == 0x01) || (newValue == 0))) {
                        ShowStyleConstants.setBulletNumberOn(_bullet, true);
                    }
                    ShowStyleConstants.setBulletNumberKind(_bullet, DFUtil.readSInt4(properties, count3));

                    count3 += 4;
                }

                if (compareAttr(value & 0x02000000, 0x02000000)) {

                    newValue = DFUtil.readSInt2(properties, count3);
                    ShowStyleConstants.setBulletNumberStart(_bullet, DFUtil.readSInt2(properties, count3));
                    count3 += 2;

                    if ((value == 0x02000000 || value == 0x02800000) && newValue == 0x01) {
                        ShowStyleConstants.setBulletNumberOn(_bullet, true);
                    }
                }

                // 불릿 정보 뒤에 따라오는 데이터를 건너뛴다.
                if (count3 < maxPos) {
                    newValue = DFUtil.readSInt4(properties, count3);
                    count3 += 4;

                    if (compareAttr(newValue & 0x100000, 0x100000)) {
                        count3 += 4;
                    } else {
                        newValue = DFUtil.readSInt4(properties, count3);
                        if (compareAttr(newValue & 0x20, 0x20)) {
                            count3 += 4;
                        }
                    }
                    count3 += 4;
                }

                exCount++;
            }
        } catch (Exception e) {
            ShowLogger.warning(e);
        }
    }

    /**
     * SIRun Attribute의 속성을 알아오기 위해서 사용된다.<br>
     * 날짜 필드의 언어 정보를 설정하고, 다음 읽을 위치를 리턴한다.
     * 
     * 
     */
    public static int parseSIRun(MAtom _atom, MutableAttributeSet _simple, int count2) {
        int flag = DFUtil.readSInt4(_atom, count2);
        count2 += 4;
        int returnInt = 0;

        if (compareAttr(flag, 0x0001)) {
            count2 += 2;
        }
        if (compareAttr(flag, 0x0002)) {
            returnInt = DFUtil.readSInt2(_atom, count2);
            count2 += 2;
            ShowStyleConstants.setFieldDateLanguageID(_simple, returnInt);
        }
        if (compareAttr(flag, 0x0004)) {
            returnInt = DFUtil.readSInt2(_atom, count2);
            count2 += 2;
            ShowStyleConstants.setFieldDateAltLanguageID(_simple, returnInt);
        }

        return count2;
    }

    public static void setBulletOn(MutableAttributeSet _simple, int flag, int temp) {
        if (TextConverter.compareAttr(flag, 0x0001)) {
            ShowStyleConstants.setBulletOn(_simple, TextConverter.compareAttr(temp, 0x0001));
        }
        if (TextConverter.compareAttr(flag, 0x0002)) {
            ShowStyleConstants.setBulletFontOn(_simple, TextConverter.compareAttr(temp, 0x0002));
        }
        if (TextConverter.compareAttr(flag, 0x0004)) {
            ShowStyleConstants.setBulletColorOn(_simple, TextConverter.compareAttr(temp, 0x0004));
        }
        if (TextConverter.compareAttr(flag, 0x0008)) {
            ShowStyleConstants.setBulletSizeOn(_simple, TextConverter.compareAttr(temp, 0x0008));
        }
    }

    public static void setFontStyleOn(MutableAttributeSet _simple, int flag, int temp) {
        if (TextConverter.compareAttr(flag, 0x0001)) {
            ShowStyleConstants.setBold(_simple, TextConverter.compareAttr(temp, 0x0001));
        }

        if (TextConverter.compareAttr(flag, 0x0002)) {
            ShowStyleConstants.setItalic(_simple, TextConverter.compareAttr(temp, 0x0002));
        }

        if (TextConverter.compareAttr(flag, 0x0004)) {
            ShowStyleConstants.setUnderline(_simple, TextConverter.compareAttr(temp, 0x0004));
        }

        if (TextConverter.compareAttr(flag, 0x0010)) {
            ShowStyleConstants.setShadow(_simple, TextConverter.compareAttr(temp, 0x0010));
        }

        if (TextConverter.compareAttr(flag, 0x0200)) {
            ShowStyleConstants.setEmboss(_simple, TextConverter.compareAttr(temp, 0x0200));
        }

        if (compareAttr(flag, 0x0080)) {
            ShowStyleConstants.setVerticalTextNumber(_simple, compareAttr(temp, 0x0080));
        }
    }

    public static int[] getStyleTextProp(final MContainer rootChildren) {
        // search StyleTextPropAtom
        MAtom atom = (MAtom) rootChildren.searchRecord(4001);
        return (atom != null) ? atom.getData() : null;
    }

    public static int[] getTextRuler(final MContainer rootChildren) {
        MAtom atom = (MAtom) rootChildren.searchRecord(4006);
        return (atom != null) ? atom.getData() : null;
    }

    public static DateTimeMCAtom getDateTimeMCAtom(final MContainer childrenTree) {
        return (DateTimeMCAtom) childrenTree.searchRecord(4087);
    }

    public static GenericDateMCAtom getGenericDateMCAtom(final MContainer childrenTree) {
        return (GenericDateMCAtom) childrenTree.searchRecord(4088);
    }

    public static HeaderMCAtom getHeaderMCAtom(final MContainer childrenTree) {
        return (HeaderMCAtom) childrenTree.searchRecord(4089);
    }

    public static FooterMCAtom getFooterMCAtom(final MContainer childrenTree) {
        return (FooterMCAtom) childrenTree.searchRecord(4090);
    }

    public static SlideNumberMCAtom getSlideNumberMCAtom(final MContainer childrenTree) {
        return (SlideNumberMCAtom) childrenTree.searchRecord(4056);
    }

    /**
     * TextBytesAtom 또는 TextCharsAtom에 저장된 문자열을 리턴한다.<br>
     * 둘 다 있으면 TextCharsAtom의 문자열이 사용된다.
     * 
     * 
     */
    public static String getText(final MContainer childrenTree) {
        // char[], Ascii
        TextBytesAtom atom = (TextBytesAtom) childrenTree.searchRecord(4008);
        String rtnString = null;
        if (atom != null) {

            int textType = getTextType(childrenTree);
            if (textType == 0 || textType == 6) {
                // 이 text type에서는 '\n'을 수직 탭 문자로 바꾼다.
                for (int i = 0; i < Array.getLength(atom.textBytes); i++) {
                    if (atom.textBytes[i] == '\n') {
                        atom.textBytes[i] = (char) 11;
                    }
                }
            }
            rtnString = new String(atom.textBytes);
        }

        // char[], unicode
        TextCharsAtom atomChars = (TextCharsAtom) childrenTree.searchRecord(4000);

        if (atomChars != null) {
            int textType = getTextType(childrenTree);
            if (textType == 0 || textType == 6) {
                // 이 text type에서는 '\n'을 수직 탭 문자로 바꾼다.
                for (int i = 0; i < Array.getLength(atomChars.textChars); i++) {
                    if (atomChars.textChars[i] == '\n') {
                        atomChars.textChars[i] = (char) 11;
                    }
                }
            }
            rtnString = new String(atomChars.textChars);
        }

        return rtnString;
    }

    /**
     * 해당 아톰이 텍스트를 가지고 있으면 true를 아니면 false를 return
     * 
     * @param childrenTree
     * @return
     */
    public static boolean isText(final MContainer childrenTree) {
        TextBytesAtom atom = (TextBytesAtom) childrenTree.searchRecord(4008);
        TextCharsAtom atomChars = (TextCharsAtom) childrenTree.searchRecord(4000);

        return ((atomChars != null) || (atom != null));
    }

    /**
     * Type을 읽을 때에 사용한다
     */
    public static int getTextType(final MContainer sub_childrenTextTree) {
        if (sub_childrenTextTree == null) {
            return -1;
        }
        TextHeaderAtom atom = (TextHeaderAtom) sub_childrenTextTree.searchRecord(3999);
        return (atom != null) ? atom.TxType : -1;
    }

    /*******************************************************************************************
     * 파일을 읽기 위해서 필요한 메소드
     ******************************************************************************************/

    /**
     * 문자열과 속성과의 엑세스를 위해서 사용되며, mask를 이용하여 특정 속성값이 유효한지를 체크한다.<br>
     * <br>
     * 
     * @param fileValue
     *            비교할 값(파일로 부터 읽은 값)
     * @param value
     *            원하는 속성 값
     * @return 만일 fileValue에 원하는 value가 들어있는지 여부
     */
    public static boolean compareAttr(int fileValue, int value) {
        return ((fileValue & value) == value);
    }

}
