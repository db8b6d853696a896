/*
 * Turns a binary presentation record stream into a tree of typed record objects. createRecord
 * reads a header's type code and hands it to one private create method per record kind, or to
 * generic MContainer or createAtom handling for codes it does not list. Each atom reader pulls its
 * fields from the shared stream through the inherited
 * readUInt4/readSInt4/readUInt2/readSInt2/readUByte helpers, so fields must be read in exactly the
 * order they are stored. Any record that is an MContainer is then filled by the inherited
 * createContainer. Most atom readers log read failures and return a partly filled record instead
 * of throwing.
 */
package com.tf.show.filter.binary;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordReader;
import com.tf.show.ShowLogger;
import com.tf.show.filter.binary.record.AnimationInfoAtom;
import com.tf.show.filter.binary.record.BaseTextPropAtom;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.CommentAtom;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.ExEmbedAtom;
import com.tf.show.filter.binary.record.ExHyperlinkAtom;
import com.tf.show.filter.binary.record.ExHyperlinkFlags;
import com.tf.show.filter.binary.record.ExMasterStyleAtom;
import com.tf.show.filter.binary.record.ExMediaAtom;
import com.tf.show.filter.binary.record.ExObjList;
import com.tf.show.filter.binary.record.ExObjListAtom;
import com.tf.show.filter.binary.record.ExObjRefAtom;
import com.tf.show.filter.binary.record.ExOleObjAtom;
import com.tf.show.filter.binary.record.ExOleObjStg;
import com.tf.show.filter.binary.record.ExWavAudioEmbeddedAtom;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.FontEmbedData;
import com.tf.show.filter.binary.record.FontEntityAtom;
import com.tf.show.filter.binary.record.FooterMCAtom;
import com.tf.show.filter.binary.record.GScalingAtom;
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
import com.tf.show.filter.binary.record.PContainer;
import com.tf.show.filter.binary.record.PersistPtrIncrementalBlock;
import com.tf.show.filter.binary.record.PointAtom;
import com.tf.show.filter.binary.record.ProgBinaryTag;
import com.tf.show.filter.binary.record.RatioAtom;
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
import com.tf.show.filter.binary.record.TxMasterStyleAtom;
import com.tf.show.filter.binary.record.UserEditAtom;
import com.tf.show.filter.binary.record.ViewInfoAtom;
import com.tf.show.filter.binary.record.anim.BRBuildList;
import com.tf.show.filter.binary.record.anim.BRHashCodeAtom;
import com.tf.show.filter.binary.record.anim.BRTimeNode;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

/**
 * A reader, reads records from a binary PowerPoint stream.
 */
public class ShowRecordReader extends RecordReader implements PPTConstant {

    /**
     * Passes everything to the base reader. The inherited session is later given to the records
     * whose constructors take it: notes, slides, the font collection and slide lists.
     */
    public ShowRecordReader(InputStream stream, RoBinary binary, DocumentSession session) {
        super(stream, binary, session);
    }

    /**
     * The body has a fixed layout: three unsigned 32-bit values, one signed 32-bit value, two
     * unsigned 16-bit values, six single bytes and a last 16-bit value, 28 bytes in all. Java
     * evaluates the setAttribute arguments left to right, which keeps them in stream order.
     */
    private AnimationInfoAtom createAnimationInfoAtom(MHeader header) {
        AnimationInfoAtom animationInfoAtom = new AnimationInfoAtom(header);

        try {
            animationInfoAtom.setAttribute(readUInt4(), readUInt4(), readUInt4(), readSInt4(),
                    readUInt2(), readUInt2(), readUByte(), readUByte(), readUByte(), readUByte(),
                    readUByte(), readUByte(), readUInt2());
        } catch (Exception ex) {
            // If a read fails, setAttribute never runs, so the atom comes back with none of these
            // attributes set.
            ShowLogger.warning(ex);
        }

        return animationInfoAtom;
    }

    /**
     * Keeps the whole body as raw unsigned bytes, one int per byte, for later interpretation by
     * the atom class.
     */
    private BaseTextPropAtom createBaseTextPropAtom(MHeader header) {

        BaseTextPropAtom baseTextPropAtom = new BaseTextPropAtom(header);
        // The header length decides the array size. For example, a 20-byte record gives 20
        // entries, each from 0 to 255.
        int propertiesLength = (int) baseTextPropAtom.getLength();
        baseTextPropAtom.m_data = new int[propertiesLength];

        // A failed read breaks out of the loop, so entries after the failure keep their default 0
        // and no further bytes are consumed.
        for (int i = 0; i < propertiesLength; i++) {
            try {
                baseTextPropAtom.m_data[i] = readUByte();
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }

        return baseTextPropAtom;
    }

    /**
     * Repackages the drawing-layer header as a BinaryRecordHeader with the same version, instance,
     * type and length. BinaryRecordReader then parses the body from this reader's own stream, so
     * the stream position moves on exactly as it does for the other readers.
     */
    private BinaryRecord createBinaryRecord(MHeader header) throws Exception {
        BinaryRecordHeader binaryheader = new BinaryRecordHeader(header.getVersion(),
                header.getInstantce(), header.getType(), header.getLength());
        return BinaryRecordReader.read(_stream, binaryheader);
    }

    /**
     * Reads this tag's children itself, in a loop that stops once the counted bytes reach the
     * tag's declared length. Each child costs its 8-byte header plus its body length. For example,
     * a 40-byte tag holding one 32-byte time node ends after one pass, because 8 + 32 = 40.
     */
    private BinaryTagData createBinaryTagData(MHeader header) throws IOException {

        BinaryTagData binaryTagData = new BinaryTagData(header);
        // Counts child bytes as a long, the same type as the tag length it is compared against.
        long childLength = 0;
        long tagDataLength = binaryTagData.getLength();

        while (childLength < tagDataLength) {
            MHeader _header = readHeader();
            // Every child header takes 8 bytes in the stream and is counted before its body.
            childLength += 8;
            int type = _header.getType();

            // Hash code, time node and build list children go through BinaryRecordReader and are
            // stored in dedicated slots on the tag rather than in the child list.
            if (BinaryRecordType.HASH_CODE.getID() == type) {
                try {
                    BRHashCodeAtom hashCodeAtom = (BRHashCodeAtom) createBinaryRecord(_header);
                    binaryTagData.setHashCode(hashCodeAtom);
                    childLength += hashCodeAtom.getLength();
                } catch (Exception ex) {
                    ShowLogger.warning(ex);
                    // When the specialised parse throws, the header's declared length is added
                    // instead, so the byte count still advances by the size the child claimed.
                    childLength += _header.getLength();
                }
            } else if (BinaryRecordType.TIME_NODE.getID() == type) {
                try {
                    BRTimeNode timeRoot = (BRTimeNode) createBinaryRecord(_header);
                    binaryTagData.setTimingRoot(timeRoot, false);
                    childLength += timeRoot.getLength();
                } catch (Exception ex) {
                    ShowLogger.warning(ex);
                    childLength += _header.getLength();
                }
            } else if (BinaryRecordType.BUILD_LIST.getID() == type) {
                try {
                    BRBuildList tagBuildList = (BRBuildList) createBinaryRecord(_header);
                    binaryTagData.setBuildList(tagBuildList);
                    childLength += tagBuildList.getLength();
                } catch (Exception ex) {
                    ShowLogger.warning(ex);
                    childLength += _header.getLength();
                }
            } else {
                // Every other child goes through the general createRecord, so nested containers
                // inside the tag are filled the same way as anywhere else in the tree.
                MRecord record = createRecord(_header);
                childLength += record.getLength();
                binaryTagData.addChildren(record);
                // setChildren is called again after each added child, so the tag's child state is
                // current after every iteration.
                binaryTagData.setChildren();
            }
        }

        return binaryTagData;
    }

    /**
     * The body holds UTF-16 code units, two bytes each.
     */
    private CString createCString(MHeader header) {

        CString cStringAtom = new CString(header);
        try {
            // Integer division drops an odd trailing byte. A 10-byte record gives 5 characters,
            // and an 11-byte record also gives 5, leaving the last byte unread.
            int stringLength = (int) cStringAtom.getLength() / 2;

            char[] tempChar = new char[stringLength];

            for (int i = 0; i < stringLength; i++) {
                tempChar[i] = (char) readUInt2();
            }

            // text is set only after every unit has been read. A failure part-way leaves text
            // unset, not truncated.
            cStringAtom.text = new String(tempChar);
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return cStringAtom;
    }

    /**
     * Reads a fixed set of colours whatever the header length says.
     */
    private ColorSchemeAtom createColorSchemeAtom(MHeader header) {

        ColorSchemeAtom colorSchemeAtom = new ColorSchemeAtom(header);
        // Slots 0 to 7 each take one 32-bit colour value, 32 bytes in total. A failed read stops
        // the loop and leaves the later slots untouched.
        int colors = 8;
        for (int i = 0; i < colors; i++) {
            try {
                colorSchemeAtom.setColor(i, readUInt4());
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return colorSchemeAtom;
    }

    /**
     * Field order in the stream: signed memo index, four 16-bit date parts, a raw block read into
     * the atom's preset _unknown array, then signed x and y positions.
     */
    private CommentAtom createCommentAtom(MHeader header) {

        CommentAtom commentAtom = new CommentAtom(header);
        try {
            commentAtom._memoIndex = readSInt4();
            commentAtom._year = readUInt2();
            commentAtom._month = readUInt2();
            commentAtom._date = readUInt2();
            commentAtom._day = readUInt2();
            readByteArray(commentAtom._unknown);
            commentAtom._x = readSInt4();
            commentAtom._y = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return commentAtom;
    }

    /**
     * The body is two signed 32-bit values: a position, then an index.
     */
    private DateTimeMCAtom createDateTimeMCAtom(MHeader header) {

        DateTimeMCAtom dateTimeMCAtom = new DateTimeMCAtom(header);
        try {
            dateTimeMCAtom.setPosition(readSInt4());
            // Only the low 8 bits of the second value are kept as the index. For example,
            // 0x00000102 gives index 2.
            dateTimeMCAtom.setIndex(readSInt4() & 0xFF);
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return dateTimeMCAtom;
    }

    /**
     * Reads the slide-show settings. The pen colour is converted by
     * FilterUtilities.textColorToMsoColor before it is stored, so the field holds the converted
     * form, not the raw stream value.
     */
    private SSDocInfoAtom createDocInfoAtom(MHeader header) {
        SSDocInfoAtom docInfoAtom = new SSDocInfoAtom(header);
        try {
            docInfoAtom.penColor = FilterUtilities.textColorToMsoColor(readUInt4());
            docInfoAtom.restartTime = readSInt4();
            docInfoAtom.startSlide = readSInt2();
            docInfoAtom.endSlide = readSInt2();

            StringBuffer sb = new StringBuffer(16);
            // The named show is a fixed field of exactly 32 UTF-16 units, read in full including
            // any trailing zero characters. After a successful read, namedShow is therefore always
            // 32 characters long. The StringBuffer's initial capacity of 16 only affects growth.
            for (int i = 0; i < 32; i++) {
                sb.append((char) readUInt2());
            }
            docInfoAtom.namedShow = sb.toString();

            docInfoAtom.Flags = readUInt2();
            docInfoAtom.unknown = readUInt2();
            docInfoAtom.setEdit(true);
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return docInfoAtom;
    }

    /**
     * Starts with three nested structures: slide size, notes size and zoom ratio.
     */
    private DocumentAtom createDocumentAtom(MHeader header) {

        DocumentAtom documentAtom = new DocumentAtom(header);
        // Each helper catches and logs its own read failure, so a failure in one of them does not
        // stop the later fields from being attempted.
        documentAtom.slideSize = createPointAtom();
        documentAtom.noteSize = createPointAtom();
        documentAtom.serverZoom = createRatioAtom();

        // After the nested structures come two unsigned 32-bit persist references, the first slide
        // number, the size type, and four one-byte flags.
        try {
            documentAtom.notesMasterPersist = readUInt4();
            documentAtom.handoutMasterPersist = readUInt4();
            documentAtom.firstSlideNum = readUInt2();
            documentAtom.slideSizeType = readSInt2();
            // Each of these four flags takes one byte in the stream.
            documentAtom.saveWithFonts = readBool1();
            documentAtom.omitTitlePlace = readBool1();
            documentAtom.rightToLeft = readBool1();
            documentAtom.showComment = readBool1();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return documentAtom;
    }

    /**
     * The body is one signed 32-bit value followed by four single bytes, 8 bytes in all, read in
     * the order stored.
     */
    private ExEmbedAtom createExEmbedAtom(MHeader header) {
        ExEmbedAtom exEmbedAtom = new ExEmbedAtom(header);

        try {
            exEmbedAtom.followColorScheme = readSInt4();
            exEmbedAtom.cantLockServerB = readUByte();
            exEmbedAtom.noSizeToServerB = readUByte();
            exEmbedAtom.isTable = readUByte();
            exEmbedAtom.unknown = readUByte();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exEmbedAtom;
    }

    /**
     * The body is a single signed 32-bit object ID.
     */
    private ExHyperlinkAtom createExHyperlinkAtom(MHeader header) {
        ExHyperlinkAtom exHyperlinkAtom = new ExHyperlinkAtom(header);

        try {
            exHyperlinkAtom.ObjectID = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exHyperlinkAtom;
    }

    /**
     * The body is a single unsigned 32-bit flags word.
     */
    private ExHyperlinkFlags createExHyperlinkFlags(MHeader header) {
        ExHyperlinkFlags exHyperlinkFlags = new ExHyperlinkFlags(header);

        try {
            exHyperlinkFlags.flags = readUInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exHyperlinkFlags;
    }

    /**
     * The body is two signed 32-bit values, the slide ID then the text index.
     */
    private OEExInfoAtom createExInfoAtom(MHeader header) {
        OEExInfoAtom exInfoAtom = new OEExInfoAtom(header);
        try {
            exInfoAtom.slideId = readSInt4();
            exInfoAtom.textIndex = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exInfoAtom;
    }

    /**
     * Same raw-byte pattern as createBaseTextPropAtom: one unsigned byte per int, sized by the
     * header length, and a failed read stops the loop.
     */
    private ExMasterStyleAtom createExMasterStyleAtom(MHeader header) {

        ExMasterStyleAtom exMasterStyleAtom = new ExMasterStyleAtom(header);
        int propertiesLength = (int) exMasterStyleAtom.getLength();
        exMasterStyleAtom.m_data = new int[propertiesLength];

        for (int i = 0; i < propertiesLength; i++) {
            try {
                exMasterStyleAtom.m_data[i] = readUByte();
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return exMasterStyleAtom;
    }

    /**
     * Reads an unsigned 32-bit object ID and two 16-bit values. Only IOException is caught here;
     * any other exception passes to the caller of createRecord.
     */
    private ExMediaAtom createExMediaAtom(MHeader header) {
        ExMediaAtom exMediaAtom = new ExMediaAtom(header);
        try {
            exMediaAtom.exObjId = readUInt4();
            exMediaAtom.flags = readUInt2();
            exMediaAtom.unknown = readUInt2();
        } catch (IOException ex) {
            ShowLogger.warning(ex);
        }
        return exMediaAtom;
    }

    /**
     * The body is a single signed 32-bit object ID.
     */
    private ExObjListAtom createExObjListAtom(MHeader header) {
        ExObjListAtom exObjListAtom = new ExObjListAtom(header);
        try {
            exObjListAtom.ObjectID = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exObjListAtom;
    }

    /**
     * The body is a single signed 32-bit index.
     */
    private ExObjRefAtom createExObjRefAtom(MHeader header) {
        ExObjRefAtom exObjRefAtom = new ExObjRefAtom(header);
        try {
            exObjRefAtom.index = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return exObjRefAtom;
    }

    /**
     * The body is five 32-bit values followed by two 16-bit values, 24 bytes in all.
     */
    private ExOleObjAtom createExOleObjAtom(MHeader header) {
        ExOleObjAtom exOleObjAtom = new ExOleObjAtom(header);

        try {
            exOleObjAtom.drawAspect = readUInt4();
            exOleObjAtom.type = readSInt4();
            exOleObjAtom.objID = readSInt4();
            exOleObjAtom.subType = readSInt4();
            exOleObjAtom.objStgDataRef = readSInt4();
            exOleObjAtom.isBlank = readSInt2();
            exOleObjAtom.unknown = readSInt2();

        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }

        return exOleObjAtom;
    }

    /**
     * The first 4 bytes hold the storage length. The rest of the body is kept raw.
     */
    private ExOleObjStg createExOleObjStg(MHeader header) {

        ExOleObjStg exOleObjStg = new ExOleObjStg(header);
        try {
            int storage_length = readSInt4();
            // The raw part is the record length minus the 4 bytes already read. A 100-byte record
            // gives a 96-byte array. A record shorter than 4 bytes gives a negative size, which
            // throws and is logged, so setAttribute is not called.
            byte[] tempData = new byte[(int) exOleObjStg.getLength() - 4];
            readByteArray(tempData);
            exOleObjStg.setAttribute(storage_length, tempData);
        } catch (Exception e) {
            ShowLogger.warning(e);
        }

        return exOleObjStg;
    }

    private ExWavAudioEmbeddedAtom createExWavAudioEmbeddedAtom(MHeader header) {

        ExWavAudioEmbeddedAtom exWavAudioEmbeddedAtom = new ExWavAudioEmbeddedAtom(header);

        try {
            exWavAudioEmbeddedAtom.soundID = readSInt4();
            exWavAudioEmbeddedAtom.soundLength = readSInt4();
        } catch (IOException ex) {
            ShowLogger.warning(ex);
        }

        return exWavAudioEmbeddedAtom;
    }

    /**
     * Copies the whole body byte by byte into m_data, sized by the header length.
     */
    private ExBulletInfoAtom createExbulletInfoAtom(MHeader header) {
        ExBulletInfoAtom atom = new ExBulletInfoAtom(header);
        try {
            // Here the loop sits inside the try, so a failed read ends the method. Entries not yet
            // read stay 0.
            atom.m_data = new int[(int) atom.getLength()];
            for (int i = 0; i < atom.getLength(); i++) {
                atom.m_data[i] = readUByte();
            }
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * Embedded font data is not parsed; the record body is skipped.
     */
    private FontEmbedData createFontEmbedData(MHeader header) {
        FontEmbedData fontEntityAtom = new FontEmbedData(header);

        long propLength = fontEntityAtom.getLength();

        fontEntityAtom.m_data = null;
        try {
            // Skips exactly the declared body length so that the next header is read from the
            // right place. A skip error is printed to standard error instead of going through
            // ShowLogger.
            _stream.skip(propLength);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This notice is printed on every call, whether or not the skip succeeded.
        System.err.println("[ShowRecordReader] Cannot create a record: FontEmbedData");
        return fontEntityAtom;
    }

    /**
     * Keeps every body byte in m_data and also decodes the font name from the start of the body.
     */
    private FontEntityAtom createFontEntityAtom(MHeader header) {
        FontEntityAtom fontEntityAtom = new FontEntityAtom(header);

        try {
            // The whole body is read first, so the name decoding below works only on the in-memory
            // copy and does not touch the stream.
            int propLength = (int) fontEntityAtom.getLength();
            int[] tempData = new int[propLength];

            for (int i = 0; i < propLength; i++) {
                tempData[i] = readUByte();
            }

            // the font name is a zero-terminated UTF-16 string
            StringWriter sb = new StringWriter();
            // Bytes are taken two at a time and combined by DFUtil.readSInt2 into one character.
            // With an odd byte count, the last pair reaches past the array end; that exception is
            // caught below and leaves both m_data and fontName unset.
            for (int i = 0; i < propLength; i += 2) {
                int hi = tempData[i];
                int lo = tempData[i + 1];

                // A pair of zero bytes ends the name. Bytes after it are kept only in m_data.
                if (hi == 0x00 && lo == 0x00) {
                    break;
                }

                sb.write(DFUtil.readSInt2(hi, lo));
            }

            // Both fields are assigned only after decoding finishes, so a failure leaves the atom
            // without either.
            fontEntityAtom.m_data = tempData;
            fontEntityAtom.fontName = sb.toString();

        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }

        return fontEntityAtom;
    }

    /**
     * The body is one signed 32-bit position.
     */
    private FooterMCAtom createFooterMCAtom(MHeader header) {

        FooterMCAtom footerMCAtom = new FooterMCAtom(header);
        try {
            footerMCAtom.setPosition(readSInt4());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return footerMCAtom;
    }

    /**
     * Takes no header because it reads an embedded sub-structure of the view info atom. It reads
     * four signed 32-bit values in the order x1, x2, y1, y2, 16 bytes in all.
     */
    private GScalingAtom createGScalingAtom() {
        GScalingAtom gScalingAtom = new GScalingAtom();
        try {
            gScalingAtom.x1 = readSInt4();
            gScalingAtom.x2 = readSInt4();
            gScalingAtom.y1 = readSInt4();
            gScalingAtom.y2 = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return gScalingAtom;
    }

    /**
     * The body is one signed 32-bit position.
     */
    private GenericDateMCAtom createGenericDateMCAtom(MHeader header) {

        GenericDateMCAtom genericDateMCAtom = new GenericDateMCAtom(header);
        try {
            genericDateMCAtom.setPosition(readSInt4());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return genericDateMCAtom;
    }

    /**
     * The body is a signed 32-bit guide type followed by a signed 32-bit position.
     */
    private GuideAtom createGuideAtom(MHeader header) {
        GuideAtom guideAtom = new GuideAtom(header);
        try {
            guideAtom.type = readSInt4();
            guideAtom.position = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return guideAtom;
    }

    /**
     * The body is one signed 32-bit position.
     */
    private HeaderMCAtom createHeaderMCAtom(MHeader header) {

        HeaderMCAtom headerMCAtom = new HeaderMCAtom(header);
        try {
            headerMCAtom.setPosition(readSInt4());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return headerMCAtom;
    }

    /**
     * The body is two signed 16-bit values, passed to setAttribute in stream order.
     */
    private HeadersFootersAtom createHeadersFootersAtom(MHeader header) {

        HeadersFootersAtom headersFootersAtom = new HeadersFootersAtom(header);
        try {
            headersFootersAtom.setAttribute(readSInt2(), readSInt2());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return headersFootersAtom;
    }

    /**
     * Reads two type bytes, and then, unless the record is the short form, a nested blip record
     * that follows in the same body.
     */
    private ImageBulletDataAtom createImageBulletDataAtom(MHeader header) {
        ImageBulletDataAtom atom = new ImageBulletDataAtom(header);

        try {
            atom.winType = readUByte();
            atom.macType = readUByte();

            // A record of length 4 is treated as having no blip data. Any other length means a
            // nested blip header comes next in the stream.
            if (header.getLength() != 4) {
                switch (atom.winType) {
                    // metafile blip types
                    case 2:
                    case 3:
                    case 4:
                        // Types 2 to 4 go to createMsofbtBlipMeta and every other type goes to
                        // createMsofbtBlip. In both cases the header they receive is read here,
                        // right after the two type bytes.
                        atom.setBlipData(createMsofbtBlipMeta(readHeader()));
                        break;
                    default:
                        atom.setBlipData(createMsofbtBlip(readHeader()));
                }
            }

        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * The body is two signed 32-bit values followed by eight single bytes, 16 bytes in all. The
     * arguments are evaluated left to right, which keeps them in stream order.
     */
    private InteractiveInfoAtom createInteractiveInfoAtom(MHeader header) {
        InteractiveInfoAtom interactiveInfoAtom = new InteractiveInfoAtom(header);

        try {
            interactiveInfoAtom.setAttribute(readSInt4(), readSInt4(), readUByte(), readUByte(),
                    readUByte(), readUByte(), readUByte(), readUByte(), readUByte(), readUByte());

        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return interactiveInfoAtom;
    }

    /**
     * The body is a flat list of 4-byte slide IDs.
     */
    private NamedShowSlides createNamedShowSlides(MHeader header) {
        NamedShowSlides namedShowSlides = new NamedShowSlides(header);

        int length = (int) header.getLength();
        // A 12-byte record gives three IDs. Integer division drops any trailing 1 to 3 bytes,
        // which are left unread.
        namedShowSlides.slideIDs = new Integer[length / 4];

        for (int i = 0; i < length / 4; i++) {
            try {
                // The failure handling is inside the loop, so a failed read leaves that slot null
                // and the loop goes on to try the next one.
                Long tempLong = readUInt4();
                // intValue narrows the unsigned value, so IDs above Integer.MAX_VALUE become
                // negative.
                namedShowSlides.slideIDs[i] = tempLong.intValue();
            } catch (IOException ex) {
                ShowLogger.warning(ex);
            }

        }

        return namedShowSlides;
    }

    /**
     * Reads a signed 32-bit value and two signed 16-bit values. The atom is also given the
     * session.
     */
    private NotesAtom createNotesAtom(MHeader header) {
        NotesAtom notesAtom = new NotesAtom(header, session);
        try {
            notesAtom.setAttribute(readSInt4(), readSInt2(), readSInt2());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return notesAtom;
    }

    /**
     * create OEPlaceholderAtom with MHeader
     */
    private OEPlaceholderAtom createOEPlaceholderAtom(MHeader header) {

        // The body is 8 bytes: an unsigned 32-bit placement ID, a one-byte placeholder ID, a
        // one-byte size and a 16-bit trailing value.
        OEPlaceholderAtom oePlaceholderAtom = new OEPlaceholderAtom(header);

        try {
            oePlaceholderAtom.placementID = readUInt4();
            oePlaceholderAtom.placeholderID = readUByte();
            oePlaceholderAtom.size = readUByte();
            oePlaceholderAtom.unknown = readUInt2();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return oePlaceholderAtom;
    }

    /**
     * Takes no header because it reads an embedded pair inside document and view info atoms:
     * signed x then signed y, 8 bytes. On failure, whatever was read before the error stays in
     * place.
     */
    private PointAtom createPointAtom() {
        PointAtom pointAtom = new PointAtom();
        try {
            pointAtom.x = readSInt4();
            pointAtom.y = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return pointAtom;
    }

    /**
     * Also an embedded structure with no header: a signed numerator then a signed denominator, 8
     * bytes. No check is made for a zero denominator here.
     */
    private RatioAtom createRatioAtom() {
        RatioAtom ratioAtom = new RatioAtom();
        try {
            ratioAtom.numer = readSInt4();
            ratioAtom.denom = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return ratioAtom;
    }

    /**
     * Same 16-byte layout as createInteractiveInfoAtom: two signed 32-bit values, then eight
     * single bytes.
     */
    private SSlideInfoAtom createSSlideInfoAtom(MHeader header) {
        SSlideInfoAtom atom = new SSlideInfoAtom(header);
        try {
            atom.setAttribute(readSInt4(), readSInt4(), readUByte(), readUByte(), readUByte(),
                    readUByte(), readUByte(), readUByte(), readUByte(), readUByte());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * create SlideLayoutAtom with MHeader
     */
    private SSlideLayoutAtom createSSlideLayoutAtom(MHeader header) {

        SSlideLayoutAtom atom = new SSlideLayoutAtom(header);
        // The array is created before reading, so the atom always has eight placeholder slots even
        // if a read fails. Unread slots stay 0.
        atom.PlaceHolderId = new short[8];

        try {
            atom.Geom = readSInt4();
            for (int i = 0; i < 8; i++) {
                atom.PlaceHolderId[i] = (short) readUByte();
            }
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * create SlideAtom with MHeader
     */
    private SlideAtom createSlideAtom(MHeader header) {

        // Starts with the same 12-byte layout as createSSlideLayoutAtom: a 32-bit geometry value
        // plus eight placeholder bytes. The atom is also given the session.
        SlideAtom atom = new SlideAtom(header, session);
        atom.PlaceHolderId = new short[8];

        try {
            atom.Geom = readSInt4();
            for (int i = 0; i < 8; i++) {
                atom.PlaceHolderId[i] = (short) readUByte();
            }
            // After the layout part come the master ID, notes ID and flags, three signed 32-bit
            // values, making 24 bytes in all.
            atom.masterId = readSInt4();
            atom.notesId = readSInt4();
            atom.Flags = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * The body is one signed 32-bit position.
     */
    private SlideNumberMCAtom createSlideNumberMCAtom(MHeader header) {

        SlideNumberMCAtom slideNumberMCAtom = new SlideNumberMCAtom(header);
        try {
            slideNumberMCAtom.setPosition(readSInt4());
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return slideNumberMCAtom;
    }

    /**
     * The body is five 32-bit fields, 20 bytes: the persist reference, flags, text count, slide ID
     * and a reserved value.
     */
    private SlidePersistAtom createSlidePersistAtom(MHeader header) {

        SlidePersistAtom slidePersistAtom = new SlidePersistAtom(header);

        try {
            slidePersistAtom.psrReference = readUInt4();
            slidePersistAtom.flags = readUInt4();
            slidePersistAtom.numberTexts = readSInt4();
            slidePersistAtom.slideId = readSInt4();
            slidePersistAtom.reserved = readUInt4();

        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }

        return slidePersistAtom;
    }

    /**
     * The body is three single-byte view flags, read in the order stored.
     */
    private SlideViewInfoAtom createSlideViewInfoAtom(MHeader header) {
        SlideViewInfoAtom slideViewInfoAtom = new SlideViewInfoAtom(header);
        try {
            slideViewInfoAtom.showGuides = readUByte();
            slideViewInfoAtom.snapToGrid = readUByte();
            slideViewInfoAtom.snapToShape = readUByte();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return slideViewInfoAtom;
    }

    /**
     * Unlike most readers here, a read failure is not caught. The IOException passes up through
     * createRecord to its caller.
     */
    private SoundCollAtom createSoundCollAtom(MHeader header) throws IOException {
        SoundCollAtom soundCollAtom = new SoundCollAtom(header);
        soundCollAtom.refID = readSInt4();
        return soundCollAtom;
    }

    /**
     * Keeps the entire body as raw bytes, sized by the header length.
     */
    private SoundData createSoundData(MHeader header) throws IOException {
        SoundData soundData = new SoundData(header);

        // A read failure is not caught here and passes up through createRecord.
        soundData.data = new byte[(int) soundData.getLength()];
        readByteArray(soundData.data);

        return soundData;
    }

    /**
     * Same raw-byte pattern as createBaseTextPropAtom: one unsigned int per body byte, and the
     * loop stops at the first failed read.
     */
    private StyleTextPropAtom createStyleTextPropAtom(MHeader header) {

        StyleTextPropAtom styleTextPropAtom = new StyleTextPropAtom(header);
        int propertiesLength = (int) styleTextPropAtom.getLength();
        styleTextPropAtom.m_data = new int[propertiesLength];

        for (int i = 0; i < propertiesLength; i++) {
            try {
                styleTextPropAtom.m_data[i] = readUByte();
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return styleTextPropAtom;
    }

    /**
     * Each body byte becomes one char, so a 15-byte record gives 15 characters.
     */
    private TextBytesAtom createTextBytesAtom(MHeader header) {

        TextBytesAtom textBytesAtom = new TextBytesAtom(header);
        int textLength = (int) textBytesAtom.getLength();
        textBytesAtom.textBytes = new char[textLength];

        for (int i = 0; i < textLength; i++) {
            try {
                textBytesAtom.textBytes[i] = (char) readUByte();
                // Carriage returns are turned into line feeds, so later code sees paragraph breaks
                // as \n.
                if (textBytesAtom.textBytes[i] == '\r') {
                    textBytesAtom.textBytes[i] = '\n';
                } else if (textBytesAtom.textBytes[i] == '\u2018'
                        || textBytesAtom.textBytes[i] == '\u2019') {
                    textBytesAtom.textBytes[i] = '\'';
                } else if (textBytesAtom.textBytes[i] == '\u201c'
                        || textBytesAtom.textBytes[i] == '\u201d') {
                    textBytesAtom.textBytes[i] = '"';
                }
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return textBytesAtom;
    }

    /**
     * Reads UTF-16 text and normalises some characters as it goes.
     */
    private TextCharsAtom createTextCharsAtom(MHeader header) {

        TextCharsAtom textCharsAtom = new TextCharsAtom(header);
        // Two bytes per character: a 24-byte body gives 12 characters.
        int textLength = (int) textCharsAtom.getLength() / 2;
        textCharsAtom.textChars = new char[textLength];
        for (int i = 0; i < textLength; i++) {
            try {
                textCharsAtom.textChars[i] = (char) readUInt2();
                // Carriage returns become line feeds. Typographic single quotes (U+2018, U+2019)
                // and double quotes (U+201C, U+201D) are replaced with their ASCII forms, so
                // downstream text only sees plain quotes.
                if (textCharsAtom.textChars[i] == '\r') {
                    textCharsAtom.textChars[i] = '\n';
                } else if (textCharsAtom.textChars[i] == '\u2018'
                        || textCharsAtom.textChars[i] == '\u2019') {
                    textCharsAtom.textChars[i] = '\'';
                } else if (textCharsAtom.textChars[i] == '\u201c'
                        || textCharsAtom.textChars[i] == '\u201d') {
                    textCharsAtom.textChars[i] = '"';
                }

            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return textCharsAtom;
    }

    /**
     * The body is one signed 32-bit text type.
     */
    private TextHeaderAtom createTextHeaderAtom(MHeader header) {
        TextHeaderAtom textHeaderAtom = new TextHeaderAtom(header);
        try {
            textHeaderAtom.TxType = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return textHeaderAtom;
    }

    /**
     * The body is one signed 32-bit index.
     */
    private OutlineTextRefAtom createTextOrderAtom(MHeader header) {
        OutlineTextRefAtom textOrderAtom = new OutlineTextRefAtom(header);
        try {
            textOrderAtom.index = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return textOrderAtom;
    }

    /**
     * The body is a signed 32-bit begin offset and a signed 32-bit end offset. Read failures are
     * printed to standard error rather than sent to ShowLogger.
     */
    private TxInteractiveInfoAtom createTxInteractiveInfoAtom(MHeader header) {
        TxInteractiveInfoAtom txInfoAtom = new TxInteractiveInfoAtom(header);
        try {
            txInfoAtom.begin = readSInt4();
            txInfoAtom.end = readSInt4();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return txInfoAtom;
    }

    /**
     * Same raw-byte pattern as createBaseTextPropAtom: the whole body is kept as unsigned ints,
     * and the loop stops at the first failed read.
     */
    private TxMasterStyleAtom createTxMasterStyleAtom(MHeader header) {

        TxMasterStyleAtom txMasterStyleAtom = new TxMasterStyleAtom(header);
        int propertiesLength = (int) txMasterStyleAtom.getLength();
        txMasterStyleAtom.m_data = new int[propertiesLength];

        for (int i = 0; i < propertiesLength; i++) {
            try {
                txMasterStyleAtom.m_data[i] = readUByte();
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return txMasterStyleAtom;
    }

    /**
     * create ViewInfoAtom with MHeader
     */
    private ViewInfoAtom createViewInfoAtom(MHeader header) {

        // The nested structures come first: two 16-byte scaling blocks and two 8-byte points, 48
        // bytes. Each helper logs its own failures, so later reads are still attempted.
        ViewInfoAtom atom = new ViewInfoAtom(header);
        atom.CurScale = createGScalingAtom();
        atom.PrevScale = createGScalingAtom();
        atom.ViewSize = createPointAtom();
        atom.Origin = createPointAtom();

        // Then come two single bytes and a 16-bit padding value, making 52 bytes in all.
        try {
            atom.varScale = readUByte();
            atom.draftMode = readUByte();
            atom.padding = readUInt2();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return atom;
    }

    /**
     * Reads the fields in the order stored: three 32-bit values, two 16-bit values, two
     * single-byte version numbers and a signed 16-bit value. A failure part-way keeps the fields
     * already read.
     */
    public CurrentUserAtom createCurrentUserAtom(MHeader header) {
        CurrentUserAtom currentUserAtom = new CurrentUserAtom(header);

        try {
            currentUserAtom.Size = readUInt4();
            currentUserAtom.Magic = readSInt4();
            currentUserAtom.OffsettoCurrentEdit = readUInt4();
            currentUserAtom.LenUserName = readUInt2();
            currentUserAtom.DocFileVersion = readUInt2();
            currentUserAtom.majorVersion = readUByte();
            currentUserAtom.minorVersion = readUByte();
            currentUserAtom.unknown = readSInt2();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return currentUserAtom;
    }

    /**
     * Keeps the body as unparsed unsigned bytes, one int each and sized by the header length,
     * leaving interpretation to the block class. The loop stops at the first failed read.
     */
    public PersistPtrIncrementalBlock createPersistPtrIncrementalBlock(MHeader header) {

        PersistPtrIncrementalBlock persistPtrIncrementalBlock = new PersistPtrIncrementalBlock(
                header);
        int propertiesLength = (int) persistPtrIncrementalBlock.getLength();
        persistPtrIncrementalBlock.m_data = new int[propertiesLength];

        for (int i = 0; i < propertiesLength; i++) {
            try {
                persistPtrIncrementalBlock.m_data[i] = readUByte();
            } catch (Exception ex) {
                ShowLogger.warning(ex);
                break;
            }
        }
        return persistPtrIncrementalBlock;
    }

    /*
     * Creates the record for the given header; containers are filled with
     * their children.
     */
    @Override
    protected MRecord createRecord(MHeader header) throws IOException {

        MRecord record;

        // Atom readers cast the header length to int to size their arrays, so an atom's length
        // must lie in 0..Integer.MAX_VALUE. Containers skip this check. A bad length throws
        // IOException before any body byte is read.
        if (!header.isContainer()
                && (header.getLength() < 0 || header.getLength() > Integer.MAX_VALUE)) {
            throw new IOException("Invalid record length: " + header.getLength());
        }

        // Dispatches on the type code. Codes without a case fall through to the default branch, so
        // no header is left without a record.
        switch (header.getType()) {

            case 0x03E8:
                record = new Document(header);
                break;
            case 0x03E9:
                record = createDocumentAtom(header);
                break;
            case 0x03EE:
                record = new PContainer(header);
                break;
            case 0x03EF:
                record = createSlideAtom(header);
                break;
            case 0x03F1:
                record = createNotesAtom(header);
                break;
            case 0x03F3:
                record = createSlidePersistAtom(header);
                break;
            case 0x03F7:
                record = createSSlideLayoutAtom(header);
                break;
            case 0x03F8:
                record = new MainMaster(header);
                break;
            case 0x03F9:
                record = createSSlideInfoAtom(header);
                break;
            case 0x03FB:
                record = createGuideAtom(header);
                break;
            case 0x03FD:
                record = createViewInfoAtom(header);
                break;
            case 0x03FE:
                record = createSlideViewInfoAtom(header);
                break;
            case 0x0401:
                record = createDocInfoAtom(header);
                break;
            case 0x0409:
                record = new ExObjList(header);
                break;
            case 0x040A:
                record = createExObjListAtom(header);
                break;
            // These four codes have no dedicated class and are read by the inherited generic
            // createAtom.
            case 0x040E:
            case 0x040F:
            case 0x0427:
            case 0x0428:
                record = createAtom(header);
                break;
            case 0x0412:
                record = createNamedShowSlides(header);
                break;
            case 0x07D5:
                // The font collection is created as an object directly, with the session, instead
                // of through a reader method.
                record = new FontCollection(header, session);
                break;
            case 0x07E5:
                record = createSoundCollAtom(header);
                break;
            case 0x07E6:
                // A plain MContainer is used for codes whose children need no special wrapper. It
                // is filled by the container step at the end of this method.
                record = new MContainer(header);
                break;
            case 0x07E7:
                record = createSoundData(header);
                break;
            case 0x07F0:
                record = createColorSchemeAtom(header);
                break;
            case 0x07F9:
                record = createImageBulletDataAtom(header);
                break;
            case 0x0BC1:
                record = createExObjRefAtom(header);
                break;
            case 0x0BC3:
                record = createOEPlaceholderAtom(header);
                break;
            case 0x0F9E:
                record = createTextOrderAtom(header);
                break;
            case 0x0F9F:
                record = createTextHeaderAtom(header);
                break;
            case 0x0FA0:
                record = createTextCharsAtom(header);
                break;
            case 0x0FA1:
                record = createStyleTextPropAtom(header);
                break;
            case 0x0FA2:
                record = createBaseTextPropAtom(header);
                break;
            case 0x0FA3:
                record = createTxMasterStyleAtom(header);
                break;
            case 0x0FA8:
                record = createTextBytesAtom(header);
                break;
            case 0x0FAC:
                record = createExbulletInfoAtom(header);
                break;
            case 0x0FAD:
                record = createExMasterStyleAtom(header);
                break;
            case 0x0FAF:
                record = createExInfoAtom(header);
                break;
            case 0x0FB7:
                record = createFontEntityAtom(header);
                break;
            case 0x0FB8:
                record = createFontEmbedData(header);
                break;
            case 0x0FBA:
                record = createCString(header);
                break;
            case 0x0FC3:
                record = createExOleObjAtom(header);
                break;
            case 0x0FCD:
                record = createExEmbedAtom(header);
                break;
            case 0x0FD3:
                record = createExHyperlinkAtom(header);
                break;
            case 0x0FD8:
                record = createSlideNumberMCAtom(header);
                break;
            case 0x0FDA:
                record = createHeadersFootersAtom(header);
                break;
            case 0x0FDF:
                record = createTxInteractiveInfoAtom(header);
                break;
            case 0x0FF0:
                record = new SlideListWithText(header, session);
                break;
            case 0x0FF1:
                record = createAnimationInfoAtom(header);
                break;
            case 0x0FF3:
                record = createInteractiveInfoAtom(header);
                break;
            case 0x0FF5:
                record = createUserEditAtom(header);
                break;
            case 0x0FF6:
                record = createCurrentUserAtom(header);
                break;
            case 0x0FF7:
                record = createDateTimeMCAtom(header);
                break;
            case 0x0FF8:
                record = createGenericDateMCAtom(header);
                break;
            case 0x0FF9:
                record = createHeaderMCAtom(header);
                break;
            case 0x0FFA:
                record = createFooterMCAtom(header);
                break;
            case 0x1004:
                record = createExMediaAtom(header);
                break;
            case 0x1011:
                record = createExOleObjStg(header);
                break;
            case 0x1013:
                record = createExWavAudioEmbeddedAtom(header);
                break;
            case 0x1018:
                record = createExHyperlinkFlags(header);
                break;
            case 0x1388:
                record = new MContainer(header);
                break;
            case 0x138A:
                record = new ProgBinaryTag(header);
                break;
            case 0x138B:
                // BinaryTagData reads its own children
                return createBinaryTagData(header);
            case 0x1772:
                record = createPersistPtrIncrementalBlock(header);
                break;
            case 0x2EE1:
                record = createCommentAtom(header);
                break;

            // Escher drawing records
            case 0xF006:
                // The drawing-record creators called from here on are not defined in this class,
                // so they come from RecordReader.
                record = createMsofbtDgg(header);
                break;
            case 0xF007:
                record = createMsofbtBSE(header);
                break;
            case 0xF008:
                record = createMsofbtDg(header);
                break;
            case 0xF009:
                record = createMsofbtSpgr(header);
                break;
            case 0xF00A:
                record = createMsofbtSp(header);
                break;
            case 0xF00B:
                record = createMsofbtOPT(header);
                break;
            case 0xF00D:
                record = new MsofbtClientTextbox(header);
                break;
            case 0xF00F:
                record = createMsofbtChildAnchor(header);
                break;
            case 0xF010:
                record = createMsofbtClientAnchor(header);
                break;
            case 0xF011:
                record = new MsofbtClientData(header);
                break;
            case 0xF012:
                record = createMsofbtConnectorRule(header);
                break;
            case 0xF11E:
                record = createSplitMenuColors(header);
                break;
            case 0xF122:
                record = createMsofbtExOPT(header);
                break;
            default:

                // Unlisted codes are still turned into records: containers become a plain
                // MContainer and are filled below, and atoms go to createAtom.
                if (header.isContainer()) {
                    record = new MContainer(header);
                } else {
                    record = createAtom(header);
                }

                break;
        }

        // Any record that is an MContainer, from whichever case created it, has its children read
        // by the inherited createContainer before setChildren is called. Atoms skip this step.
        if (record instanceof MContainer) {
            createContainer((MContainer) record);
            ((MContainer) record).setChildren();
        }

        return record;
    }

    /**
     * Reads seven 4-byte fields, 28 bytes, in the order stored: last slide ID, version, two
     * offsets, document reference, maximum persist written and last view type. A failure part-way
     * keeps the fields already read.
     */
    public UserEditAtom createUserEditAtom(MHeader header) {
        UserEditAtom userEditAtom = new UserEditAtom(header);

        try {
            userEditAtom.LastSlideID = readSInt4();
            userEditAtom.Version = readUInt4();
            userEditAtom.OffsetLastEdit = readUInt4();
            userEditAtom.OffsetPersistDirectory = readUInt4();
            userEditAtom.DocumentRef = readUInt4();
            userEditAtom.MaxPersistWritten = readUInt4();
            userEditAtom.LastViewType = readSInt4();
        } catch (Exception ex) {
            ShowLogger.warning(ex);
        }
        return userEditAtom;
    }
}
