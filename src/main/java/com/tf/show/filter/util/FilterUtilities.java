/*
 * Builds empty binary presentation records from a numeric record type and converts color values
 * between two encodings. createRecord first asks createHeader for a header whose verInstance
 * depends on the type. It then picks a concrete record class for the same type and presets a fixed
 * body length for some of them. When the type has no case, it falls back to a generic container or
 * atom. The two color methods undo each other for the values they produce: one tags a color in its
 * top byte, the other reads that byte back. All four methods are static and share no state,
 * working only on their arguments.
 */
package com.tf.show.filter.util;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtArcRule;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.show.filter.binary.record.AnimationInfoAtom;
import com.tf.show.filter.binary.record.BaseTextPropAtom;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.ExHyperlinkAtom;
import com.tf.show.filter.binary.record.ExHyperlinkFlags;
import com.tf.show.filter.binary.record.ExMediaAtom;
import com.tf.show.filter.binary.record.ExObjList;
import com.tf.show.filter.binary.record.ExObjListAtom;
import com.tf.show.filter.binary.record.ExObjRefAtom;
import com.tf.show.filter.binary.record.ExWavAudioEmbeddedAtom;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.FontEntityAtom;
import com.tf.show.filter.binary.record.FooterMCAtom;
import com.tf.show.filter.binary.record.GenericDateMCAtom;
import com.tf.show.filter.binary.record.GuideAtom;
import com.tf.show.filter.binary.record.HeaderMCAtom;
import com.tf.show.filter.binary.record.HeadersFootersAtom;
import com.tf.show.filter.binary.record.ImageBulletDataAtom;
import com.tf.show.filter.binary.record.InteractiveInfoAtom;
import com.tf.show.filter.binary.record.MainMaster;
import com.tf.show.filter.binary.record.MsofbtClientData;
import com.tf.show.filter.binary.record.MsofbtClientTextbox;
import com.tf.show.filter.binary.record.NamedShowSlides;
import com.tf.show.filter.binary.record.NotesAtom;
import com.tf.show.filter.binary.record.OEExInfoAtom;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.binary.record.OutlineTextRefAtom;
import com.tf.show.filter.binary.record.PersistPtrIncrementalBlock;
import com.tf.show.filter.binary.record.ProgBinaryTag;
import com.tf.show.filter.binary.record.SSDocInfoAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.binary.record.SSlideLayoutAtom;
import com.tf.show.filter.binary.record.SlideAtom;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlideNumberMCAtom;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.binary.record.SlideViewInfoAtom;
import com.tf.show.filter.binary.record.SoundCollAtom;
import com.tf.show.filter.binary.record.SoundData;
import com.tf.show.filter.binary.record.StyleTextPropAtom;
import com.tf.show.filter.binary.record.TextBytesAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.binary.record.TxInteractiveInfoAtom;
import com.tf.show.filter.binary.record.UserEditAtom;
import com.tf.show.filter.binary.record.ViewInfoAtom;
import com.seltatec.io.DocumentSession;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance.
 */
public class FilterUtilities implements PPTConstant {

    /**
     * record type에 맞는 verInstance를 설정한 MHeader를 생성한다.
     * 목록에 없는 type이면 verInstance는 설정하지 않는다.
     *
     * @param type header의 record type
     * @return 생성된 header
     */
    public static final MHeader createHeader(int type) {
        // Every header starts with the given type and the other two constructor arguments at zero,
        // and verInstance changes below only for the listed types.
        MHeader h = new MHeader(0, type, 0);

        // Types fall into three groups: the first block of labels gets 15, the second gets 0, and
        // any other type keeps what the constructor gave. For example, 1000 gets 15, 1034 gets 0,
        // and 1001 is left untouched.
        switch (type) {
            case 1000:
            case 1004:
            case 1006:
            case 1008:
            case 1010:
            case 1014:
            case 1016:
            case 1018:
            case 1020:
            case 1023:
            case 1028:
            case 1031:
            case 1032:
            case 1033:
            case 1035:
            case 1036:
            case 1040:
            case 1041:
            case 1043:
            case 1044:
            case 2000:
            case 2005:
            case 2020:
            case 2022:
            case 2026:
            case 2028:
            case 2040:
            case 4014:
            case 4040:
            case 4041:
            case 4044:
            case 4046:
            case 4055:
            case 4057:
            case 4068:
            case 4080:
            case 4082:
            case 4084:
            case 4101:
            case 4103:
            case 4109:
            case 4111:
            case 4116:
            case 5000:
            case 5002:
            case 6000:
            case 61440:
            case 61441:
            case 61442:
            case 61443:
            case 61444:
            case 61445:
            case 61452:
            case 61453:
            case 61457:
                // Every label from 1000 down to 61457 falls through to this single assignment.
                h.setVerInstance(15);
                break;
            // These types get an explicit 0, which replaces whatever value the constructor may
            // have stored.
            case 1034:
            case 1042:
            case 2021:
            case 2023:
            case 3009:
            case 4051:
            case 4056:
            case 4058:
            case 4063:
            case 4083:
            case 4088:
            case 4089:
            case 4090:
            case 4100:
            case 4115:
            case 4120:
            case 5003:
                h.setVerInstance(0);
                break;
        }
        // A new MHeader is made on each call, so a caller that changes the returned header affects
        // no other record.
        return h;
    }

    /**
     * @param type record type
     * @return 생성된 record. 알려진 type이 아니면 container나 atom으로 생성된다.
     */
    public static final MRecord createRecord(int type, DocumentSession session) {
        // The header is built first, so each record constructor below receives one that already
        // carries the type-based verInstance. For example, createRecord(1000, s) wraps a header
        // with verInstance 15 in a Document.
        MHeader h = createHeader(type);
        // Stays null for any type without a case below, which the check after the switch handles.
        MRecord record = null;
        // Each case does one of three things: builds a specific record class, builds one and
        // presets a fixed body length, or builds a plain MContainer or MAtom. Only SlideAtom,
        // NotesAtom, FontCollection, SlideListWithText, MsofbtOPT and MsofbtExOPT receive the
        // session.
        switch (type) {
            case 1000:
                record = new Document(h);
                break;
            case 1001:
                record = new DocumentAtom(h);
                // The length is set after construction, so it replaces any length the constructor
                // gave. The same pattern repeats for the other fixed-size records; for example,
                // 1025 gets 80, 4023 gets 68 and 61458 gets 24.
                record.setLength(40);
                break;
            case 1002:
                // Types 1002, 4003 and 4013 always become plain atoms here, whatever isContainer
                // would report for their headers.
                record = new MAtom(h);
                break;
            case 1007:
                record = new SlideAtom(h, session);
                record.setLength(24);
                break;
            case 1009:
                record = new NotesAtom(h, session);
                break;
            case 1011:
                record = new SlidePersistAtom(h);
                break;
            case 1015:
                record = new SSlideLayoutAtom(h);
                break;
            case 1016:
                record = new MainMaster(h);
                break;
            case 1017:
                record = new SSlideInfoAtom(h);
                break;
            case 1019:
                record = new GuideAtom(h);
                break;
            case 1021:
                record = new ViewInfoAtom(h);
                break;
            case 1022:
                record = new SlideViewInfoAtom(h);
                break;
            case 1025:
                record = new SSDocInfoAtom(h);
                record.setLength(80);
                break;
            case 1033:
                record = new ExObjList(h);
                break;
            case 1034:
                record = new ExObjListAtom(h);
                record.setLength(4);
                break;
            case 1042:
                record = new NamedShowSlides(h);
                break;
            case 2005:
                record = new FontCollection(h, session);
                break;
            case 2020:
                // Types 2020, 2022, 4055, 4057, 4101, 4103, 4109 and 5000 are made plain
                // MContainer objects directly, so for them the result does not depend on
                // isContainer.
                record = new MContainer(h);
                break;
            case 2021:
                record = new SoundCollAtom(h);
                record.setLength(4);
                break;
            case 2022:
                record = new MContainer(h);
                break;
            case 2023:
                record = new SoundData(h);
                break;
            case 2032:
                record = new ColorSchemeAtom(h);
                record.setLength(32);
                break;
            case 2041:
                record = new ImageBulletDataAtom(h);
                break;
            case 3009:
                record = new ExObjRefAtom(h);
                record.setLength(4);
                break;
            case 3011:
                record = new OEPlaceholderAtom(h);
                break;
            case 3998:
                record = new OutlineTextRefAtom(h);
                record.setLength(4);
                break;
            case 3999:
                record = new TextHeaderAtom(h);
                record.setLength(4);
                break;
            case 4000:
                record = new TextCharsAtom(h);
                break;
            case 4001:
                record = new StyleTextPropAtom(h);
                break;
            case 4002:
                record = new BaseTextPropAtom(h);
                break;
            case 4003:
                record = new MAtom(h);
                break;
            case 4008:
                record = new TextBytesAtom(h);
                break;
            case 4012:
                record = new ExBulletInfoAtom(h);
                break;
            case 4013:
                record = new MAtom(h);
                break;
            case 4015:
                record = new OEExInfoAtom(h);
                break;
            case 4023:
                record = new FontEntityAtom(h);
                record.setLength(68);
                break;
            case 4026:
                record = new CString(h);
                break;
            case 4051:
                record = new ExHyperlinkAtom(h);
                record.setLength(4);
                break;
            case 4055:
                record = new MContainer(h);
                break;
            case 4056:
                record = new SlideNumberMCAtom(h);
                record.setLength(4);
                break;
            case 4057:
                record = new MContainer(h);
                break;
            case 4058:
                record = new HeadersFootersAtom(h);
                record.setLength(4);
                break;
            case 4063:
                record = new TxInteractiveInfoAtom(h);
                record.setLength(8);
                break;
            case 4080:
                record = new SlideListWithText(h, session);
                break;
            case 4081:
                record = new AnimationInfoAtom(h);
                record.setLength(28);
                break;
            case 4083:
                record = new InteractiveInfoAtom(h);
                record.setLength(16);
                break;
            case 4085:
                record = new UserEditAtom(h);
                break;
            case 4086:
                record = new CurrentUserAtom(h);
                break;
            case 4087:
                record = new DateTimeMCAtom(h);
                record.setLength(8);
                break;
            case 4088:
                record = new GenericDateMCAtom(h);
                record.setLength(4);
                break;
            case 4089:
                record = new HeaderMCAtom(h);
                record.setLength(4);
                break;
            case 4090:
                record = new FooterMCAtom(h);
                record.setLength(4);
                break;
            case 4100:
                record = new ExMediaAtom(h);
                record.setLength(8);
                break;
            case 4101:
                record = new MContainer(h);
                break;
            case 4103:
                record = new MContainer(h);
                break;
            case 4109:
                record = new MContainer(h);
                break;
            case 4115:
                record = new ExWavAudioEmbeddedAtom(h);
                record.setLength(8);
                break;
            case 4120:
                record = new ExHyperlinkFlags(h);
                record.setLength(4);
                break;
            case 5000:
                record = new MContainer(h);
                break;
            case 5002:
                record = new ProgBinaryTag(h);
                break;
            case 5003:
                record = new BinaryTagData(h);
                break;
            case 6002:
                record = new PersistPtrIncrementalBlock(h);
                break;
            case 61446:
                record = new MsofbtDgg(h);
                break;
            case 61447:
                record = new MsofbtBSE(h);
                // 61447 is not listed in createHeader, so this is the only verInstance it is
                // given, set through the record's header after the record is built.
                record.getHeader().setVerInstance(2);
                break;
            case 61448:
                record = new MsofbtDg(h);
                record.setLength(8);
                break;
            case 61449:
                record = new MsofbtSpgr(h);
                record.setLength(16);
                break;
            case 61450:
                record = new MsofbtSp(h);
                record.setLength(8);
                break;
            case 61451:
                record = new MsofbtOPT(h, session);
                break;
            case 61453:
                record = new MsofbtClientTextbox(h);
                break;
            case 61455:
                record = new MsofbtChildAnchor(h);
                record.setLength(16);
                break;
            case 61456:
                record = new MsofbtClientAnchor(h);
                record.setLength(8);
                break;
            case 61457:
                record = new MsofbtClientData(h);
                break;
            case 61458:
                record = new MsofbtConnectorRule(h);
                record.setLength(24);
                break;
            case 61460:
                record = new MsofbtArcRule(h);
                record.setLength(8);
                break;
            case 61730:
                record = new MsofbtExOPT(h, session);
                break;
        }

        // Any type with no case ends here, including ones like 1004 that createHeader does give a
        // verInstance, so the method never returns null.
        if (record == null) {
            // The choice between container and atom is left to the header's isContainer, asked
            // after createHeader has already set verInstance for the listed types.
            record = h.isContainer() ? new MContainer(h) : new MAtom(h);
        }
        return record;
    }

    /**
     * If bit 0x08000000 is set, only the color's low byte is kept and moved into the top byte.
     * Otherwise the input is ORed into a value with 0xFE in bits 24 to 31. For example, 0x08000005
     * gives 0x05000000, and 0x00123456 gives 0xFE123456 in its low 32 bits.
     */
    public static final long msoColorToTextColor(long msoColor) {
        // Bits 8 to 23 of a flagged color are dropped here, as is the flag itself. The top byte
        // alone then carries the low byte that textColorToMsoColor later reads back.
        if ((msoColor & 0x08000000L) == 0x08000000L)
            return (msoColor & 0xFFL) << 24;
        // The shift is done in int arithmetic and gives 0xFE000000, which is negative. It
        // therefore widens to a long with every bit above 31 set before the OR with msoColor.
        return (0xFFFFFFFE << 24) | msoColor;
    }

    /**
     * Reverses msoColorToTextColor by looking only at bits 24 to 31. A value of 0xFE there marks a
     * direct color, and any other value is taken as the byte to restore under the flag.
     */
    public static final long textColorToMsoColor(long textColor) {
        // Example: 0xFE123456 has top byte 0xFE and returns 0x123456, dropping the tag and every
        // bit above 23.
        if (((textColor >> 24) & 0xFF) == 0xFE)
            return textColor & 0x00FFFFFF;
        // Example: 0x05000000 yields 5 | 0x08000000 = 0x08000005, so flagged colors whose middle
        // bytes are zero round-trip exactly. A text color whose top byte is 0 gives 0x08000000.
        return ((textColor >> 24) & 0xFF) | 0x08000000;
    }
}
