/*
 * Turns the parsed record tree of a binary slide presentation into the ShowDoc model. initDocument
 * reads the document-wide records once: page setup, custom shows, external objects, default text
 * styles, sounds, drawing defaults, list records, show settings, headers and footers, the notes
 * master and import flags. Per slide, initSlide reads layout, transition, colour scheme, animation
 * timing, drawing, and headers and footers. initShowDrawingList then loads every image a shape
 * references into the document's blip store through addImage and rotates shape bounds. initPFRun
 * and initCFRun decode masked property runs, reading fields in a fixed order from the record's
 * current position, so each read moves the position for the next; the ShowParser supplies the
 * drawing and text converters and the document session.
 */
package com.tf.show.filter.binary;

import com.tf.awt.Dimension;
import com.tf.awt.Rectangle;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.filter.DFConverter;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.drawing.util.TransformUtil;
import com.tf.io.ISeekable;
import com.tf.io.SeekableFileInputStream;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.CustomShow;
import com.tf.show.doc.Master;
import com.tf.show.doc.Notes;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowHeaderFooter;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLinkInfo;
import com.tf.show.doc.SlideShowSettings;
import com.tf.show.doc.anim.CTHyperlink;
import com.tf.show.doc.external.ExternalEmbeddedWavAudioObject;
import com.tf.show.doc.external.ExternalHyperlinkObject;
import com.tf.show.doc.external.ExternalMCIMovieObject;
import com.tf.show.doc.external.ExternalMIDIAudioObject;
import com.tf.show.doc.external.ExternalOLEObject;
import com.tf.show.doc.external.ExternalObject;
import com.tf.show.doc.sound.Sound;
import com.tf.show.doc.sound.Sounds;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExHyperlinkAtom;
import com.tf.show.filter.binary.record.ExHyperlinkFlags;
import com.tf.show.filter.binary.record.ExMediaAtom;
import com.tf.show.filter.binary.record.ExObjList;
import com.tf.show.filter.binary.record.ExOleObjAtom;
import com.tf.show.filter.binary.record.ExOleObjStg;
import com.tf.show.filter.binary.record.ExWavAudioEmbeddedAtom;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.ImageBulletDataAtom;
import com.tf.show.filter.binary.record.MainMaster;
import com.tf.show.filter.binary.record.NamedShowSlides;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.binary.record.PContainer;
import com.tf.show.filter.binary.record.SSDocInfoAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.binary.record.SlideAtom;
import com.tf.show.filter.binary.record.SoundData;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.image.StorageHandlerFactory;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowFontUtilities;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.Style;
import com.tf.show.text.TabSet;
import com.tf.show.text.TabStop;
import com.tf.show.text.TextDocumentUtilities;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.URIUtilities;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.FileRoBinary;
import com.seltatec.io.PartialRoBinary;
import com.seltatec.io.RoBinary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DocumentRecordConverter implements PPTConstant {
    /**
     * Shape property key holding a Rectangle; when a shape defines it, rotateBounds rotates that
     * rectangle too and stores it back.
     */
    public static final IShape.Key PPT_BOUNDS = new IShape.Key("TempKey", "PptBounds");

    /**
     * Source of the drawing converter, the text converter and the document session; set once in
     * the constructor.
     */
    private ShowParser _parser;


    /**
     * Constructor
     */
    public DocumentRecordConverter(ShowParser _parser) {
        this._parser = _parser;
    }

    /**
     * Reads extended bullet settings for each level of master text type `type`: a 2-byte level
     * count, then per level a 4-byte mask followed by the fields its bits select, in this order:
     * image index (2 bytes), numbering kind (4), numbering start (2), then a 4-byte value read on
     * every level. The styles it changes come from master.getMasterStyle(type, level), so
     * addMasterStyleText must have built them first, as initMasterStyle does. `cont` is searched
     * for the image bullet atoms that the image indexes point at.
     */
    private void addExMasterText(ShowDoc doc, Master master, int type, MContainer cont, MAtom in) {
        int count = in.readSInt2();

        for (int level = 0; level < count; ++level) {
            Style iStyle = master.getMasterStyle(type, level);
            int bmask = in.readSInt4();

            // The image index is stored whenever this bit is set, but the image is only switched
            // on and registered when `cont` has an ImageBulletDataAtom at that index. Example:
            // imageId 2 with children[2] an ImageBulletDataAtom registers its data with the
            // document under id 2; imageId 5 with only 3 children stores index 5 and leaves the
            // image setting untouched.
            if (TextConverter.compareAttr(bmask, 8388608)) {
                int imageId = in.readSInt2();

                ShowStyleConstants.setBulletImageIndex(iStyle, imageId);

                if (imageId != -1 && cont != null) {
                    MRecord[] children = cont.getChildren();

                    if (children != null && imageId >= 0 && imageId < children.length
                            && children[imageId] instanceof ImageBulletDataAtom) {
                        ShowStyleConstants.setBulletImageOn(iStyle, true);
                        ImageBulletDataAtom imageBullet = (ImageBulletDataAtom) children[imageId];
                        doc.addImageBullet(imageId, DFUtil.getTFImageType(imageBullet.winType),
                                imageBullet.getImageData());
                    }
                }
            } else {
                ShowStyleConstants.setBulletImageOn(iStyle, false);
            }

            if (TextConverter.compareAttr(bmask, 16777216)) {
                int buType = in.readSInt4();

                // Numbering is turned on for kind 0 or any odd kind; kind -1 or an even kind
                // leaves the on flag as it was, yet the kind is still stored. Example: 3 turns
                // numbering on, 2 does not.
                if (buType != -1 && ((buType & 1) == 1 || buType == 0)) {
                    ShowStyleConstants.setBulletNumberOn(iStyle, true);
                }

                ShowStyleConstants.setBulletNumberKind(iStyle, buType);
            } else {
                ShowStyleConstants.setBulletNumberOn(iStyle, false);
            }

            if (TextConverter.compareAttr(bmask, 33554432)) {
                int startAt = in.readSInt2();
                ShowStyleConstants.setBulletNumberStart(iStyle, startAt);
            }

            // Consuming this value every time keeps the reader lined up with the next level's
            // mask.
            in.readSInt4(); // skipped value
        }
    }

    /**
     * Registers the image for `key` in the store. A BSE of size zero, or a picture stream shorter
     * than foDelay + size, registers type -1 with null data, so the key still exists. Otherwise
     * the BSE's own blip is used; failing that, one is built from the stream bytes starting at
     * foDelay for `size` bytes. Example: foDelay 1000, size 500 and a stream of 1400 bytes gives
     * 1400 < 1500 and a null entry. Any exception is logged and nothing is added.
     */
    private void addImage(IBlipStore imageStore, MsofbtBSE bse, InputStream isBip, int key,
            boolean master) {
        try {
            // Checked first, so an empty BSE never touches the stream.
            if (bse.size == 0)
                imageStore.addImage(key, -1, null);
            else if (((ISeekable) isBip).size() < (bse.foDelay + bse.size)) {
                // no picture data
                imageStore.addImage(key, -1, null);
            } else {
                //.. if bse already has blip data, blip record will be generated from that
                MsofbtBlip blip = bse.getBlipData();

                //.. if blip not found from bse, blip record will be generated from stream data.
                if (blip == null) {
                    ((ISeekable) isBip).seek(bse.foDelay);
                    // The offset after the seek marks where the blip bytes begin; it and the size
                    // are turned into ints for PartialRoBinary.
                    int foStart = (int) ((ISeekable) isBip).getPointer();
                    // The partial binary reads from the stream's source file, so building a blip
                    // this way needs the picture stream to be a SeekableFileInputStream.
                    FileRoBinary frb = RoBinary
                            .createFileRoBinary(((SeekableFileInputStream) isBip).getSource());
                    PartialRoBinary prb = new PartialRoBinary(frb, foStart, (int) bse.size);
                    blip = getDrawingConverter().setBlip2Bse(prb, bse);
                }

                if (blip != null) {
                    imageStore.addImage(key, blip.getTFImageType(), bse.getTFImageData());
                }
            }
        } catch (Exception e) {
            // If error occurs getting blip data by any reason, just log it.
            ShowLogger.warning(e);
        }
    }

    /**
     * The header instance gives the master text type and a 2-byte value gives the number of
     * levels; each level becomes one style in a fresh DefaultStyledDocument through
     * initMasterStyleTextPara. Reading past the atom's end throws ArrayIndexOutOfBoundsException,
     * which ends the loop but keeps the levels already built.
     */
    private void addMasterStyleText(ShowDoc doc, Master master, MAtom cont2) {

        int masterType = cont2.getHeader().getInstantce();
        int iCount = cont2.readSInt2();
        int hc = 0;

        DefaultStyledDocument styleText = new DefaultStyledDocument();

        try {
            for (hc = 0; hc < iCount; ++hc) {
                initMasterStyleTextPara(doc, cont2, styleText, hc, masterType, master);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // the remaining levels are not set.
        }

        // Type 4 is stored as the document's other-text style rather than on a master;
        // initEnvironment relies on this when it passes a null master.
        if (masterType == 4) {
            doc.setOhterTextStyle(styleText);
        } else {
            master.addMasterStyle(styleText, masterType);
        }
    }

    /**
     * create <code>SlideLayout</code>.
     * 
     * @param slide a slide atom.
     * @return a slide layout.
     * @see #createSlideLinkInfo(SlideAtom)
     */
    private static SlideLayout createSlideLayout(SlideAtom slide) {
        // Keeps the layout geometry and the non-zero placeholder IDs in their original order.
        // Example: raw IDs [13, 0, 2] give placeholders [13, 2]. A null raw array gives a null
        // placeholder array; an all-zero array gives an empty one.
        final int layout = slide.Geom;
        final short rawPlaceHolders[] = slide.PlaceHolderId;
        int[] placeHolders = null;
        final List placeHolderList = new ArrayList();

        if (rawPlaceHolders != null) {
            for (int i = 0; i < rawPlaceHolders.length; i++) {
                if (rawPlaceHolders[i] != 0) {
                    placeHolderList.add(new Short(rawPlaceHolders[i]));
                }
            }

            placeHolders = new int[placeHolderList.size()];

            for (int i = 0; i < placeHolderList.size(); i++) {
                placeHolders[i] = ((Short) placeHolderList.get(i)).intValue();
            }
        }

        return new SlideLayout(layout, placeHolders);
    }

    /**
     * create <code>SlideLinkInfo</code>.
     * 
     * @param slide a slide atom.
     * @return a slide link info.
     * @see #createSlideLayout(SlideAtom)
     */
    private static SlideLinkInfo createSlideLinkInfo(SlideAtom slide) {
        // Master and notes IDs and the three flags that say whether the slide uses the master's
        // colour scheme, background and shapes are copied as they are.
        final int masterId = slide.masterId, notesId = slide.notesId;
        final boolean isUsedMasterColorScheme = slide.useMasterScheme(), isUsedMasterBackground = slide
                .useMasterBackground(), isUsedMasterShape = slide.useMasterObject();

        return new SlideLinkInfo(masterId, notesId, isUsedMasterColorScheme,
                isUsedMasterBackground, isUsedMasterShape);
    }

    private DFConverter getDrawingConverter() {
        return _parser.getDrawingConverter();
    }

    /**
     * Every indent, tab position and default tab stop passes through this one conversion to
     * logical units.
     */
    private int getIndentValue(int indentVal) {
        return UnitConverter.pptToLog(indentVal);
    }

    private TextRecordConverter getTextConverter() {
        return _parser.getTextConverter();
    }

    /**
     * Sets the slide timing only when the reader finds an effect. The return value tells initSlide
     * whether the older reader should also run. The reader is given the slide's colour scheme, so
     * initColorScheme must run before this.
     */
    private boolean initAnimationEffect2003(ShowDoc doc, Slide slide, MContainer slideContainer) {
        AnimationRecordReader animReader = new AnimationRecordReader(slideContainer, doc
                .getSoundCollection(), slide.getColorScheme());

        if (animReader.hasAnimationEffect())
            slide.setTiming(animReader.getSlideTiming());
        return animReader.hasAnimationEffect();
    }

    /**
     * Builds the timing from the slide alone and replaces any timing already on it.
     */
    private void initAnimationEffect97(ShowDoc doc, Slide slide, MContainer slideContainer) {
        AnimationInfoAtomReader animInfoReader = new AnimationInfoAtomReader(slide);
        slide.setTiming(animInfoReader.getSlideTiming());
    }

    /**
     * Reads a 4-byte character mask, then a value for each set bit in this order: style flags,
     * Latin, Asian, complex-script and symbol font indexes, size, colour, script percent. Style
     * flags are read when any of the low eight bits or bit 1024 is set. Example: mask 0x30000 sets
     * bits 65536 and 131072, so a Latin font index and then a font size are read, 2 bytes each.
     */
    private void initCFRun(MAtom record, MutableAttributeSet para, ShowDoc doc) {
        int cfMask = record.readSInt4();
        if ((cfMask & 0xFF) != 0 || TextConverter.compareAttr(cfMask, 1024)) {
            TextConverter.setFontStyleOn(para, cfMask, record.readSInt2());
        }

        if (TextConverter.compareAttr(cfMask, 65536)) {
            ShowStyleConstants.setFontIndexLatin(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(cfMask, 2097152)) {
            int fontIndex = record.readSInt2();

            // A font index in the Asian slot that does not name a CJK font is swapped for the
            // default font name; addFontName gives the index to store.
            if (!ShowFontUtilities.isCJKFont(doc.getFontName(fontIndex))) {
                fontIndex = doc.addFontName(ShowFontUtilities.getDefaultFontName());
            }

            ShowStyleConstants.setFontIndexAsia(para, fontIndex);
        }

        if (TextConverter.compareAttr(cfMask, 4194304)) {
            ShowStyleConstants.setFontIndexCs(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(cfMask, 8388608)) {
            ShowStyleConstants.setFontIndexSymbol(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(cfMask, 131072)) {
            ShowStyleConstants.setFontSize(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(cfMask, 262144)) {
            // The raw 4-byte colour goes through textColorToMsoColor before it is stored as the
            // font colour.
            ShowStyleConstants.setFontColorIndex(para, FilterUtilities.textColorToMsoColor(record
                    .readUInt4()));
        }

        if (TextConverter.compareAttr(cfMask, 524288)) {
            ShowStyleConstants.setScriptPercent(para, record.readSInt2()); //superscript/subscript
        }
    }

    /**
     * A main master that is not a title master takes the scheme held by its MainMaster container.
     * Every other slide takes the record of type 2032 in its container. Both are cloned, so later
     * changes to the slide's scheme leave the records untouched.
     */
    private void initColorScheme(Slide slide, MContainer slideContainer) {
        if (slide.isMaster() && !((Master) slide).isTitleMaster()) {
            ColorSchemeAtom masterColor = ((MainMaster) slideContainer).getMasterScheme();

            slide.setColorScheme((ColorSchemeAtom) masterColor.clone());
        } else {
            ColorSchemeAtom slideColor = (ColorSchemeAtom) slideContainer
                    .searchRecord(2032);

            slide.setColorScheme((ColorSchemeAtom) slideColor.clone());
        }
    }

    /**
     * Each type 1041 container under record 1040 becomes a custom show only if it holds both a
     * CString name and a NamedShowSlides list. If several appear, the last of each kind wins; a
     * container missing either is skipped.
     */
    private void initCustomShow(ShowDoc doc, Document documentRecord) {
        MRecord slideShowsRecord = documentRecord.searchRecord(1040);

        if (slideShowsRecord != null && slideShowsRecord instanceof MContainer) {
            MRecord[] children = ((MContainer) slideShowsRecord).getChildren();
            String name;
            Integer[] slideIDs;

            for (MRecord child : children) {
                if (child != null && child instanceof MContainer
                        && child.getRecordType() == 1041) {
                    name = null;
                    slideIDs = null;
                    MRecord[] grandChildren = ((MContainer) child).getChildren();
                    for (MRecord grandChild : grandChildren) {
                        if (grandChild instanceof CString) {
                            name = ((CString) grandChild).text;
                        } else if (grandChild instanceof NamedShowSlides) {
                            slideIDs = ((NamedShowSlides) grandChild).slideIDs;
                        }
                    }
                    if (name != null && slideIDs != null) {
                        doc.addCustomShow(new CustomShow(name, slideIDs));
                    }
                }
            }
        }
    }

    /**
     * Converts the slide size to logical units. Notes orientation is true when the note width is
     * at most its height. firstSlideNum sets the starting slide number. The record of type 1001
     * must be present.
     */
    private void initDocumentAtom(ShowDoc doc, Document documentRecord) {
        DocumentAtom documentAtom = (DocumentAtom) documentRecord.searchRecord(1001);

        final double w = documentAtom.slideSize.x, h = documentAtom.slideSize.y;
        short pageSize = documentAtom.slideSizeType;
        final boolean isNoteOrientation = documentAtom.noteSize.x <= documentAtom.noteSize.y, isOmitTitlePlace = documentAtom.omitTitlePlace;
        final Dimension slideSize = new Dimension(UnitConverter.pptToLog((long) w), UnitConverter
                .pptToLog((long) h));

        // these slide sizes are treated as size type 7
        if (w == 8064 && h == 6048 || w == 6048 && h == 8064) {
            // Example: a slide of 6048 by 8064 is stored as size type 7 whatever type the atom
            // gave.
            pageSize = 7;
        }

        doc.getPageSet().setPageProperty(pageSize, slideSize, isNoteOrientation);
        doc.getPageSet().setSlideNumber(documentAtom.firstSlideNum);
        doc.setOmitTitlePlace(isOmitTitlePlace);
    }

    /**
     * Follows record 1035, then 61440 inside it, and takes the first MsofbtOPT child. Its
     * properties become the document's default shape properties, converted with the parser's
     * document session. With no OPT child the defaults are left unchanged.
     */
    private void initDrawingGroup(ShowDoc doc, Document documentRecord) {
        MRecord tmpRecord = (MContainer) documentRecord.searchRecord(1035);

        tmpRecord = (MContainer) ((MContainer) tmpRecord)
                .searchRecord(61440);

        MsofbtOPT msofbtOpt = null;
        MRecord[] children = ((MContainer) tmpRecord).getChildren();

        for (int i = 0; i < ((MContainer) tmpRecord).getChildCount(); i++) {
            if (children[i] instanceof MsofbtOPT) {
                msofbtOpt = (MsofbtOPT) children[i];
                break;
            }
        }

        if (msofbtOpt != null) {
            DocumentSession docsession = _parser.getDocumentSession();
            ShapeRecordConverter.convertOpt(msofbtOpt, doc.getDefaultProperties(), docsession);
        }
    }

    /**
     * Builds the document defaults from environment record 1010: the font list is cloned from the
     * collection under 2005; the character style comes from 4004 through initCFRun; the paragraph
     * style from 4005 through initPFRun; special-info settings from 4009. Record 4003 is then
     * parsed with a null master, which stores it as the other-text style. Its first level fills in
     * bold, italic, underline, shadow, size and alignment where the defaults have none.
     */
    private void initEnvironment(ShowDoc doc, Document documentRecord) {
        MContainer environmentRecord = (MContainer) documentRecord
                .searchRecord(1010);

        FontCollection originFontCollection = (FontCollection) environmentRecord
                .searchRecord(2005), fontList = (FontCollection) originFontCollection
                .clone();

        doc.setFontList(fontList);

        MutableAttributeSet defaultCharacterStyle = new SimpleAttributeSet(), defaultParagraphStyle = new SimpleAttributeSet();
        SimpleAttributeSet defaultSpecInfoStyle;
        MAtom textCharAtom = (MAtom) environmentRecord.searchRecord(4004);
        MAtom defaultParaTextPropAtom = (MAtom) environmentRecord
                .searchRecord(4005);
        MAtom defaultSISetAtom;

        if (textCharAtom != null)
            initCFRun(textCharAtom, defaultCharacterStyle, doc);

        doc.setDefaultCharacterStyle(defaultCharacterStyle);

        if (defaultParaTextPropAtom != null) {
            // Reading starts two bytes into the atom, so the paragraph mask is taken from offset
            // 2. Type -1 never selects the outline indent case in initPFRun.
            defaultParaTextPropAtom.setOffset(2);
            initPFRun(defaultParaTextPropAtom, defaultParagraphStyle, doc, -1);
        }

        doc.setDefaultParagraphStyle(defaultParagraphStyle);

        defaultSpecInfoStyle = new SimpleAttributeSet();
        defaultSISetAtom = (MAtom) environmentRecord.searchRecord(4009);

        if (defaultSISetAtom != null) {
            TextConverter.parseSIRun(defaultSISetAtom, defaultSpecInfoStyle, 0);

            doc.setDefaultSpecInfoStyle(defaultSpecInfoStyle);
        }

        // The otherStyle lookup below depends on this call having stored the other-text document.
        addMasterStyleText(doc, null, (MAtom) environmentRecord.searchRecord(4003));

        Style otherStyle = doc.getOtherText().getStyle(Master.getStyleName(0));

        // A flag is copied only when the default style has no value for it and the other-text
        // style has it true. Example: Bold absent from the defaults and true in otherStyle makes
        // the default bold; an explicit false in the defaults is kept.
        if (defaultCharacterStyle.getAttribute(ShowStyleConstants.Bold) == null
                && ((Boolean) otherStyle.getAttribute(ShowStyleConstants.Bold)).booleanValue())
            ShowStyleConstants.setBold(defaultCharacterStyle, true);
        if (defaultCharacterStyle.getAttribute(ShowStyleConstants.Italic) == null
                && ((Boolean) otherStyle.getAttribute(ShowStyleConstants.Italic)).booleanValue())
            ShowStyleConstants.setItalic(defaultCharacterStyle, true);
        if (defaultCharacterStyle.getAttribute(ShowStyleConstants.Underline) == null
                && ((Boolean) otherStyle.getAttribute(ShowStyleConstants.Underline))
                        .booleanValue())
            ShowStyleConstants.setUnderline(defaultCharacterStyle, true);
        if (defaultCharacterStyle.getAttribute(ShowStyleConstants.Shadow) == null
                && ((Boolean) otherStyle.getAttribute(ShowStyleConstants.Shadow)).booleanValue())
            ShowStyleConstants.setShadow(defaultCharacterStyle, true);

        // Size and alignment are copied whenever the defaults lack them, whatever their value.
        if (defaultCharacterStyle.getAttribute(ShowStyleConstants.FontSize) == null)
            ShowStyleConstants.setFontSize(defaultCharacterStyle, ((Integer) otherStyle
                    .getAttribute(ShowStyleConstants.FontSize)).intValue());

        if (defaultParagraphStyle.getAttribute(ShowStyleConstants.Alignment) == null)
            ShowStyleConstants.setAlignment(defaultParagraphStyle, ((Integer) otherStyle
                    .getAttribute(ShowStyleConstants.Alignment)).intValue());
    }

    /**
     * Reads the ExOleObjAtom of type 4035, fetches the storage its data reference points to
     * through the persist directory, and registers an ExternalOLEObject under the atom's object
     * ID. A read failure is logged and no object is added; with no atom, nothing happens.
     */
    private void initExEmbed(ShowDoc doc, MContainer extEmbeddedContainer,
            PersistDirectory pdirectory) {
        ExOleObjAtom oleObjAtom = (ExOleObjAtom) extEmbeddedContainer
                .searchRecord(4035);

        if (oleObjAtom != null) {
            int dataRef = oleObjAtom.objStgDataRef;
            ExOleObjStg stg = null;

            try {
                stg = pdirectory.getOleData(dataRef);
            } catch (IOException e) {
                ShowLogger.warning(e);
            }

            if (stg != null) {
                int objID = oleObjAtom.objID;
                ExternalOLEObject eoo = new ExternalOLEObject(extEmbeddedContainer, stg);

                doc.addExternalObject(objID, eoo);
            }
        }
    }

    /**
     * Nested containers are handled first, recursively, with the same type. Then this level's
     * children supply the last media atom ID (4100), path string (4026) and wav atom (4115). An
     * object is made only when this level has an ID. The type selects a movie object from a file
     * URI (4074, 4102, 4103), an embedded wav object (4111) or a MIDI audio object from a file URI
     * (4109, 4110, 4112). A null URI adds nothing.
     */
    private void initExObj(ShowDoc doc, MContainer rootContainer, int type) {
        MRecord[] children = rootContainer.getChildren();
        MRecord child;
        Long obj = null;
        ExWavAudioEmbeddedAtom wav = null;
        String mediaPath = null;
        String file = null;

        for (MRecord child1 : children) {
            child = child1;

            if (child == null)
                continue;

            if (child instanceof MContainer) {
                initExObj(doc, (MContainer) child, type);
            }

            if (child.getHeader().getType() == 4100) {
                obj = ((ExMediaAtom) child).exObjId;
            } else if (child.getHeader().getType() == 4026) {
                mediaPath = ((CString) child).text;
            } else if (child.getHeader().getType() == 4115) {
                wav = (ExWavAudioEmbeddedAtom) child;
            }
        }

        if (obj != null) {
            if (mediaPath != null) {
                // Backslashes become the platform separator, then a leading separator is added if
                // missing. Example with '/' as separator: "media\clip.avi" becomes
                // "/media/clip.avi".
                if (mediaPath.indexOf('\\') > 0) {
                    mediaPath = mediaPath.replace('\\', File.separatorChar);
                }

                if (!mediaPath.startsWith(File.separator)) {
                    mediaPath = File.separator + mediaPath;
                }
            }

            if (mediaPath != null || wav != null) {
                ExternalObject eo = null;

                switch (type) {
                case 4074:
                case 4102:
                case 4103:
                    file = mediaPath;

                    URI u = URIUtilities.getFileURI(file);

                    if (u != null)
                        eo = new ExternalMCIMovieObject(u);

                    break;

                case 4111:
                    if (wav != null)
                        eo = new ExternalEmbeddedWavAudioObject(wav.soundID, wav.soundLength);

                    break;

                case 4109:
                case 4110:
                case 4112:
                    file = mediaPath;
                    u = URIUtilities.getFileURI(file);

                    if (u != null)
                        eo = new ExternalMIDIAudioObject(u);

                    break;
                }

                if (eo != null)
                    doc.addExternalObject(obj.intValue(), eo);
            }
        }
    }

    /**
     * Dispatches each child of the ExObjList (1033) by record type. Embedded OLE objects (4044)
     * are always read; hyperlinks (4055) and the media types only when USE_XSHOW is set.
     * initDocument calls this before initList, so the hyperlink objects already exist when
     * initMasterTextRecord looks them up by ID.
     */
    private void initExObjList(ShowDoc doc, PersistDirectory pdirectory) {
        Document document = pdirectory.getDocument();
        ExObjList ext;

        if (document.searchRecord(1033) != null) {
            ext = (ExObjList) document.searchRecord(1033);

            for (MRecord rc : ext.getChildren()) {
                if (rc == null)
                    continue;

                switch (rc.getHeader().getType()) {
                case 4055:
                    if (ShowSystemProperties.USE_XSHOW) {
                        initHyperLink(doc, (MContainer) rc);
                    }

                    break;

                case 4044:
                    initExEmbed(doc, (MContainer) rc, pdirectory);

                    break;

                case 4111:
                case 4109:
                case 4110:
                case 4112:
                case 4074:
                case 4102:
                case 4103:
                    if (ShowSystemProperties.USE_XSHOW) {
                        initExObj(doc, (MContainer) rc, rc.getHeader().getType());
                    }

                    break;
                }
            }
        }
    }

    /**
     * Atom 4051 gives the object ID. Each 4026 string goes into the slot given by its header
     * instance, 0 to 3; other instances are dropped and unfilled slots stay null. Example: a
     * string with instance 1 lands in hyperLinks[1]. The array is kept as the custom object of a
     * "hlinkClick" hyperlink registered under the ID.
     */
    private void initHyperLink(ShowDoc doc, MContainer rootContainer) {
        ExHyperlinkAtom hlinkAtom = (ExHyperlinkAtom) rootContainer
                .searchRecord(4051);

        if (hlinkAtom != null) {
            Integer objectID = hlinkAtom.ObjectID;
            String[] hyperLinks = { null, null, null, null };
            String tmp;
            MRecord[] children = rootContainer.getChildren();

            for (MRecord t : children) {
                if (t == null)
                    continue;

                if (t.getRecordType() == 4026) {
                    tmp = ((CString) t).text;
                    int instance = t.getHeader().getInstantce();

                    if (instance >= 0 && instance < hyperLinks.length) {
                        hyperLinks[instance] = tmp;
                    }
                }
            }

            // save the hyperlink strings
            CTHyperlink lnk = new CTHyperlink("hlinkClick");
            lnk.setCustomObject(hyperLinks);

            doc.addExternalObject(objectID, new ExternalHyperlinkObject(lnk));
        }
    }

    /**
     * Adds a style named "level" + level to styleText. Its parent depends on master type: for 0,
     * 1, 2 and 4 it is the previous level's style in the same document (none for level 0); for 5,
     * 7 and 8 the master's type-1 style at this level; for 6 the master's type-0 level-0 style.
     * Types 5 to 8 first consume a 2-byte value and need a non-null master. The paragraph run is
     * then read, followed by the character run, from the same atom.
     */
    private void initMasterStyleTextPara(ShowDoc doc, MAtom record, DefaultStyledDocument styleText,
            int level, int masterType, Master master) {
        Style iStyle = null;
        String tag = "level" + level;

        switch (masterType) {
        case 0:
        case 1:
        case 2:
        case 4:
            // each level inherits from the previous level
            if (level != 0)
                iStyle = styleText.getStyle(Master.getStyleName(level - 1));
            break;

        case 5:
        case 7:
        case 8:
            iStyle = master.getMasterStyle(1, level);
            record.readSInt2();
            break;

        case 6:
            record.readSInt2();
            iStyle = master.getMasterStyle(0, 0);
            break;

        default:
            break;
        }

        // apply template.
        iStyle = styleText.addStyle(tag, iStyle);
        ShowStyleConstants.setLevel(iStyle, level);

        switch (masterType) {
        case 0:
        case 1:
        case 2:
        case 4:
            //force bullet list of element 0 to be bullet list with no bullet.
            if (level == 0) {
                ShowStyleConstants.setBulletNumberOn(iStyle, false);
            }

            break;

        default:
            break;
        }

        initPFRun(record, iStyle, doc, masterType); //init paragraph property
        initCFRun(record, iStyle, doc); // init character property
    }

    /**
     * Descends 5002 containers, then 5003 containers inside them, and passes each 4068 container
     * found to initMasterTextRecord; null entries are skipped at every depth.
     */
    private void initMasterText(ShowDoc doc, MContainer rootContainer) {
        MRecord[] children = rootContainer.getChildren();

        for (int i = 0; i < children.length; i++) {
            if (children[i] != null && children[i].getRecordType() == 5002) {
                MRecord[] grandChildren = ((MContainer) children[i]).getChildren();

                for (int j = 0; j < grandChildren.length; j++) {
                    if (grandChildren[j] != null
                            && grandChildren[j].getRecordType() == 5003) {
                        MRecord[] subGrandChildren = ((MContainer) grandChildren[j]).getChildren();

                        for (int k = 0; k < subGrandChildren.length; k++) {
                            if (subGrandChildren[k] != null
                                    && subGrandChildren[k].getRecordType() == 4068) {
                                initMasterTextRecord(doc, (MContainer) subGrandChildren[k]);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The last 4051 atom whose ID resolves to a hyperlink object picks that hyperlink, and the
     * last 4026 string becomes its tooltip. Both are needed. Hyperlinks exist only if
     * initExObjList registered them, which happens only under USE_XSHOW.
     */
    private void initMasterTextRecord(ShowDoc doc, MContainer rootContainer) {
        String slideHint = null;
        MRecord[] children = rootContainer.getChildren();
        MRecord tmpChild = null;
        ExternalHyperlinkObject eho = null;

        for (MRecord child : children) {
            tmpChild = child;

            if (tmpChild != null) {
                if (tmpChild.getRecordType() == 4051) {
                    ExternalObject externalObject = doc.getExternalObject(((ExHyperlinkAtom) child)
                            .ObjectID);

                    if (externalObject instanceof ExternalHyperlinkObject) {
                        eho = (ExternalHyperlinkObject) externalObject;
                    }
                } else if (tmpChild.getRecordType() == 4026) {
                    slideHint = ((CString) child).text;
                } else if (tmpChild.getRecordType() == 4120) {
                    switch ((int) ((ExHyperlinkFlags) tmpChild).flags) {
                    default:
                        //do nothing at the moment.
                    }
                }
            }
        }

        if (eho != null && slideHint != null) {
            eho.getHyperlink().setTooltip(slideHint);
        }
    }

    /**
     * Reads a 4-byte paragraph mask, then a value for each set bit in a fixed order: bullet flags
     * (any of the low four bits), bullet char, font, size, colour, alignment, line spacing, space
     * above and below, indents, default tab stop, tabs, a skipped value, line-break settings and
     * bidi level. Every read moves the record position, so this order must not change.
     */
    private void initPFRun(MAtom record, MutableAttributeSet para, ShowDoc doc, int type) {
        int pfMask = record.readSInt4();

        if ((pfMask & 15) != 0) {
            TextConverter.setBulletOn(para, pfMask, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 128)) {
            ShowStyleConstants.setBulletChar(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 16)) {
            ShowStyleConstants.setBulletFontIndex(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 64)) {
            ShowStyleConstants.setBulletSize(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 32)) {
            ShowStyleConstants.setBulletColorIndex(para,
                    FilterUtilities.textColorToMsoColor(record.readUInt4()));
        }

        if (TextConverter.compareAttr(pfMask, 2048)) {
            ShowStyleConstants.setAlignment(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 4096)) {
            ShowStyleConstants.setLineSpacing(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 8192)) {
            ShowStyleConstants.setSpaceAbove(para, record.readSInt2());
        }

        if (TextConverter.compareAttr(pfMask, 16384)) {
            ShowStyleConstants.setSpaceBelow(para, record.readSInt2());
        }

        // For type 5 with bit 256 set and bit 1024 clear, the one value read becomes the left
        // indent. Otherwise bit 1024 gives the left indent and bit 256 the first-line indent.
        // Example: mask 0x100 sets the left indent for type 5 and the first-line indent for type
        // 1.
        if (type == 5 && TextConverter.compareAttr(pfMask, 256)
                && !TextConverter.compareAttr(pfMask, 1024)) {
            ShowStyleConstants.setLeftIndent(para, getIndentValue(record.readSInt2())); //outline scheme...
        } else {
            if (TextConverter.compareAttr(pfMask, 1024)) {
                ShowStyleConstants.setLeftIndent(para, getIndentValue(record.readSInt2()));
            }

            if (TextConverter.compareAttr(pfMask, 256)) { //indent
                ShowStyleConstants.setFirstLineIndent(para, getIndentValue(record.readSInt2()));
            }
        }

        if (TextConverter.compareAttr(pfMask, 32768)) {
            ShowStyleConstants.setDefaultTabStop(para, getIndentValue(record.readSInt2()));
        }

        if (TextConverter.compareAttr(pfMask, 1048576)) {
            int tabCount = record.readSInt2();

            // A tab count of zero or less reads no pairs and leaves the tab set untouched. Each
            // tab is a 2-byte position, converted to logical units, followed by a 2-byte
            // alignment.
            if (tabCount > 0) {
                TabStop[] ts = new TabStop[tabCount];
                int tabPosition, tabAlign;

                for (int i = 0; i < tabCount; ++i) {
                    tabPosition = record.readSInt2();
                    tabAlign = record.readSInt2();

                    ts[i] = new TabStop(getIndentValue(tabPosition), tabAlign);
                }

                ShowStyleConstants.setTabSet(para, new TabSet(ts));
            }
        }

        // This value is read only to keep the following fields aligned.
        if (TextConverter.compareAttr(pfMask, 65536)) {
            record.readSInt2();
        }

        if (TextConverter.compareAttr(pfMask, 131072) || TextConverter.compareAttr(pfMask, 262144)
                || TextConverter.compareAttr(pfMask, 524288)) {
            //////////////////////////
            // Advanced Linebreaking
            //////////////////////////
            final int linebreakSetting = record.readSInt2(), LineBreakOnMask = 1 << 0, NoWordBreakMask = 1 << 1, HangingPunctuationLatinMask = 1 << 2;

            // Any of the three bits makes one 2-byte setting be read. Its bit 0 turns line
            // breaking on, bit 1 disallows Korean word breaks, and bit 2 turns on hanging
            // punctuation. Example: 0b101 gives line break on, Korean word break allowed and
            // hanging punctuation on.
            if ((linebreakSetting & LineBreakOnMask) == LineBreakOnMask)
                ShowStyleConstants.setLineBreak(para, true);
            else
                ShowStyleConstants.setLineBreak(para, false);

            if ((linebreakSetting & NoWordBreakMask) == NoWordBreakMask)
                ShowStyleConstants.setAllowKoreanWordBreak(para, false);
            else
                ShowStyleConstants.setAllowKoreanWordBreak(para, true);

            if ((linebreakSetting & HangingPunctuationLatinMask) == HangingPunctuationLatinMask)
                ShowStyleConstants.setHangingPunctuation(para, true);
            else
                ShowStyleConstants.setHangingPunctuation(para, false);
        }

        if (TextConverter.compareAttr(pfMask, 2097152)) {
            ShowStyleConstants.setBidiLevel(para, record.readSInt2());
        }
    }

    /**
     * With USE_XSHOW the atom (1025) fills SlideShowSettings. Otherwise a clone of the atom is
     * stored on the document. Browse mode takes priority over kiosk mode, and presenter is the
     * fallback. The scroll-bar setting is written only in browse mode. The slide list is a range
     * if one is used, else a custom show, else all slides.
     */
    private void initSSDocInfo(ShowDoc doc, Document documentRecord) {
        SSDocInfoAtom record = (SSDocInfoAtom) documentRecord
                .searchRecord(1025);

        if (record != null) {
            if (ShowSystemProperties.USE_XSHOW) {
                SlideShowSettings settings = doc.getSlideShowSettings();

                SlideShowSettings.ShowType type;

                if (record.isBrowseModeOn()) { //1
                    type = SlideShowSettings.ShowType.BROWSE;

                    if (record.isHideScrollbar()) {
                        settings.setShowScrollBarOnBrowseMode(false);
                    } else {
                        settings.setShowScrollBarOnBrowseMode(true);
                    }
                } else if (record.isKioskModeOn()) { //2
                    type = SlideShowSettings.ShowType.KIOSK;
                } else { //3
                    type = SlideShowSettings.ShowType.PRESENTER;
                }

                settings.setShowType(type);
                settings.setLoop(record.isLoopContinously());
                settings.setShowNarration(!record.isSkipNarration());
                settings.setShowAnimation(!record.isAnimationSkip());

                if (record.useSlideRange()) {
                    settings.setSlideListChoice(SlideShowSettings.SlideListChoice.SLIDE_RANGE);
                    settings.setSlideRangeStartIndex(record.getStartSlide());
                    settings.setSlideRangeEndIndex(record.getEndSlide());
                } else if (record.useNamedShow()) {
                    settings.setSlideListChoice(SlideShowSettings.SlideListChoice.CUSTOM_SHOW);
                } else {
                    settings.setSlideListChoice(SlideShowSettings.SlideListChoice.ALL_SLIDES);
                }

                // The named show is matched by prefix against custom show names in
                // getCustomShowIDList order, taking the first. Example: "Demo" selects a show
                // named "Demo 2". This needs initCustomShow to have run first.
                String namedShow = record.getNamedShow().trim();
                if (namedShow != null && namedShow.length() > 0) {
                    for (Integer id : doc.getCustomShowIDList()) {
                        if (doc.getCustomShow(id).getName().startsWith(namedShow)) {
                            settings.setCustomShowID(id);
                            break;
                        }
                    }
                }

                settings.setUseTiming(record.isAutoAdvance());

                // The pen colour's raw value is taken directly as an MSOColor.
                settings.setPenColor(new MSOColor((int) record.getPenColor()));
            } else {
                doc.setSlideShowInfo((SSDocInfoAtom) record.clone());
            }
        }
    }

    /**
     * Recurses through nested groups. For each leaf shape, a picture, fill or line image index
     * above zero that has a BSE in the document is loaded through addImage under that index.
     * Shapes that share an index call addImage again for the same key. Unlike the top-level loop,
     * nothing here resets the line type or rotates bounds.
     */
    private void initShowGroupShape(GroupShape shape, Document doc, InputStream is,
            IBlipStore imageStore, boolean isMaster) {

        int cnt = shape.getShapeList().size();

        for (int i = 0; i < cnt; i++) {
            IShape tmpShape = shape.getShapeList().get(i);

            if (tmpShape instanceof GroupShape) {
                initShowGroupShape((GroupShape) tmpShape, doc, is, imageStore, isMaster);
            } else {
                // picture shape
                int pictureOffset = tmpShape.getBlipFormat().getImageIndex();

                if (pictureOffset > 0) {
                    MsofbtBSE blipStore = doc.getBlipStore(pictureOffset);

                    if (blipStore != null) {
                        addImage(imageStore, blipStore, is, pictureOffset, isMaster);
                    }
                }

                // fill opt
                int fillBlipId = tmpShape.getFillFormat().getImageIndex();

                if (fillBlipId > 0) {
                    MsofbtBSE blipStore = doc.getBlipStore(fillBlipId);

                    if (blipStore != null) {
                        addImage(imageStore, blipStore, is, fillBlipId, isMaster);
                    }
                }

                // line opt
                int lineImageIndex = tmpShape.getLineFormat().getImageIndex();

                if (lineImageIndex > 0) {
                    MsofbtBSE blipStore = doc.getBlipStore(lineImageIndex);

                    if (blipStore != null) {
                        addImage(imageStore, blipStore, is, lineImageIndex, isMaster);
                    }
                }
            }
        }
    }

    /**
     * The slide atom (1007) supplies both the layout and the link information and must be present.
     */
    private void initSlideAtom(Slide slide, MContainer slideContainer) {
        // Layout & Placeholder Information
        final SlideAtom slideAtom = (SlideAtom) slideContainer.searchRecord(1007);

        slide.setLayout(createSlideLayout(slideAtom));
        slide.setLinkInfo(createSlideLinkInfo(slideAtom));
    }

    /**
     * A 1017 record gives the transition: parsed into a transition object under USE_XSHOW, else
     * set on the slide's transition atom. Its hide flag sets visibility. Without the record,
     * transition and visibility stay as they were.
     */
    private void initSlideShow(Slide slide, MContainer slideContainer) {
        SSlideInfoAtom info = (SSlideInfoAtom) slideContainer.searchRecord(1017);

        if (info != null) {
            if (ShowSystemProperties.USE_XSHOW) {
                slide.setTransition(TransitionRecordParser.parse(info));
            } else {
                slide.getTransitionAtom().setTransition(info);
            }

            slide.setVisible(!info.isHideSlide());
        }
    }

    /**
     * Each 2022 container becomes a Sound whose CString children give, by header instance, name
     * (0), type (1), reference ID (2) and built-in ID (3). The IDs are parsed with
     * Integer.valueOf, which throws NumberFormatException on non-numeric text. Only sounds holding
     * a 2023 data record are stored, keyed by reference ID. The document's collection is replaced
     * only when record 2020 exists.
     */
    private void initSoundCollection(ShowDoc doc, Document documentRecord) {
        MContainer container = (MContainer) documentRecord.searchRecord(2020);

        if (container != null) {
            final IntegerIdentityMap<Sound> ret = new IntegerIdentityMap<Sound>(false, false);

            for (MRecord child : container.getChildren()) {
                if (child == null || child.getHeader().getType() != 2022)
                    continue;

                final Sound sound = new Sound();

                for (MRecord sub : ((MContainer) child).getChildren()) {
                    if (sub == null || !(sub instanceof CString))
                        continue;

                    final CString str = (CString) sub;
                    switch (str.getHeader().getInstantce()) {
                    case 0:
                        sound.name = str.text;

                        break;

                    case 1:
                        sound.type = str.text;

                        break;

                    case 2:
                        sound.refID = Integer.valueOf(str.text);

                        break;

                    case 3:
                        sound.builtInSound = Integer.valueOf(str.text);

                        break;
                    }
                }

                // Marked for import when Sounds does not know the name or a built-in ID was given.
                if (Sounds.indexOf(sound.name) == null || sound.builtInSound != null) //builtin sound
                {
                    sound.setImportFile(true);
                }

                MRecord data = ((MContainer) child).searchRecord(2023);

                if (data != null) {
                    try {
                        sound.setSoundData(((SoundData) data).getSoundData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A sound whose data failed to load is still stored, without data.
                    ret.put(sound.refID, sound);
                }
            }

            doc.setSoundCollection(ret);
        }
    }

    /**
     * When the shape's rotation needs it, a copy of the bounds is rotated by TransformUtil and
     * stored back. A shape with no pivot gets RectangularBounds. A child gets ChildBounds as a
     * ratio of its parent's rotated rectangle. A defined PPT_BOUNDS is rotated as well. Group
     * children then recurse with this shape's rectangle as their pivot. That rectangle is the
     * unrotated copy when this shape needed no rotation.
     */
    private void rotateBounds(IShape shape, Rectangle bounds, Rectangle pivot) {
        double rotation = shape.getRotation();
        Rectangle rot90Bounds = new Rectangle(bounds);

        // first rotation phase
        if (TransformUtil.needBoundsRotation(rotation)) {
            TransformUtil.rotateBounds(rot90Bounds);

            if (shape.isDefined(PPT_BOUNDS)) {
                final Rectangle pptBounds = (Rectangle) shape.get(PPT_BOUNDS);

                TransformUtil.rotateBounds(pptBounds);

                // A new Rectangle is stored, so the shape's value is separate from the one rotated
                // here.
                shape.put(PPT_BOUNDS, new Rectangle(pptBounds));
            }

            if (pivot == null) {
                shape.setBounds(new RectangularBounds(rot90Bounds));
            } else {
                shape.setBounds(new ChildBounds(DrawingUtil.createRatioBounds(pivot, rot90Bounds)));
            }
        }

        // second rotation phase(apply children)
        if (shape instanceof GroupShape) {
            ShapeRange children = ((GroupShape) shape).getChildren();

            for (int i = 0; i < children.size(); ++i) {
                IShape child = children.get(i);
                Rectangle childBounds = ShowUtil.getBounds(child);

                rotateBounds(child, childBounds, rot90Bounds);
            }
        }
    }

    /**
     * this method is for the setting import information of the document
     */
    private void setImportInfo(ShowDoc doc, Document documentRecord) {
        // Records import flags from the presence of records, and only without USE_XSHOW: sound
        // collection 2020 adds 64, custom shows 1040 add 128, and inside ExObjList 1033 types 4109
        // and 4103 add 512 and 1024.
        if (!ShowSystemProperties.USE_XSHOW) {
            if (documentRecord.searchRecord(2020) != null) {
                doc.addImportInfo(64);
            }
            if (documentRecord.searchRecord(1040) != null) {
                doc.addImportInfo(128);
            }

            MContainer tmpContainer = (MContainer) documentRecord
                    .searchRecord(1033);

            if (tmpContainer != null) {
                if (tmpContainer.searchRecord(4109) != null) {
                    doc.addImportInfo(512);
                }

                if (tmpContainer.searchRecord(4103) != null) {
                    doc.addImportInfo(1024);
                }
            }
        }
    }

    /**
     * A text box whose placeholder ID is 12 supplies notes text; each match replaces the text set
     * by an earlier one. A notes page written without that placeholder keeps its notes in a text
     * box of no placeholder, whose text is taken while no other is.
     */
    private void setNotesText(Notes notes, MContainer noteData) {
        MContainer tmpContainer = (MContainer) noteData.searchRecord(61457);
        OEPlaceholderAtom place = tmpContainer != null
                ? (OEPlaceholderAtom) tmpContainer.searchRecord(3011) : null;

        // Example: a no-placeholder box with "X" followed by a placeholder-12 box with "Y" sets
        // the text to "X", then to "Y".
        if (place != null ? place.placeholderID == 12 : notes.getText() == null) {
            MContainer clientTextBox = (MContainer) noteData
                    .searchRecord(61453);

            if (clientTextBox != null) {
                notes.setText(TextConverter.getText(clientTextBox));
            }
        }
    }

    /**
     * Builds one styled text document per text header container, in list order, through the text
     * converter, and stamps each with its text type. Extended bullet data from the document is
     * used only when slideIdx is not -1. It decides the flag passed to createShapeText and is
     * applied to the result afterwards. The list is also handed to the text converter before it is
     * returned.
     */
    public ArrayList createSlideText(int slideIdx, List<MContainer> children, ShowDoc doc,
            PersistDirectory pdirectory) {
        Document documentRecord = pdirectory.getDocument();
        ArrayList ret = new ArrayList();
        MContainer textHeaderContainer;

        boolean isExBullet = false;

        for (int ii = 0; ii < children.size(); ++ii) {
            textHeaderContainer = children.get(ii);

            BinaryTagData exBullet;

            if (slideIdx != -1 && ii != -1
                    && (exBullet = documentRecord.getExBulletData()) != null) {
                isExBullet = exBullet.isExBullet(slideIdx, ii, TextConverter
                        .getTextType(textHeaderContainer), doc);
            } else {
                isExBullet = false;
            }

            DefaultStyledDocument text = getTextConverter().createShapeText(textHeaderContainer,
                    null, isExBullet);
            text.setTextType(TextConverter.getTextType(textHeaderContainer));

            if (slideIdx != -1 && ii != -1) {
                if ((exBullet = documentRecord.getExBulletData()) != null) {
                    exBullet.setExBullet(slideIdx, ii, TextConverter
                            .getTextType(textHeaderContainer), text, doc);

                    // A container without a 4001 record gets extended bullet index 0 across its
                    // whole text.
                    if (textHeaderContainer.searchRecord(4001) == null) {

                        final SimpleAttributeSet attr = new SimpleAttributeSet();

                        ShowStyleConstants.setExBulletIndex(attr, 0);

                        text.setCharacterAttributes1(0, text.getLength(), attr, false);
                    }
                }
            }
            ret.add(text);
        }

        // keep the parsed text list in the text converter
        getTextConverter().setSlideText(ret);

        return ret;
    }

    /**
     * The master takes the colour scheme list that the main master record holds.
     */
    protected void initColorSchemeList(ShowDoc doc, Master master, MainMaster mainMaster) {
        master.setSchemeList(mainMaster.getColorSchemeList());
    }

    /**
     * Calls run in an order that later steps depend on. The storage factory gets the picture
     * stream and slide count first. External objects come before initList, so hyperlink tooltips
     * can resolve. Custom shows come before initSSDocInfo, so named shows can match. The notes
     * master is fetched by persist ID only when it is non-zero; a read failure is logged and a
     * null master is set. Import flags are set last.
     */
    protected void initDocument(ShowDoc doc, PersistDirectory pdirectory) {
        Document root = pdirectory.getDocument();

        StorageHandlerFactory.setUseStorage((ISeekable) pdirectory.getPictureStream());

        int slideSize = pdirectory.getDocument().getSlideCount();

        StorageHandlerFactory.setUseStorage(slideSize);

        // init document properties
        initDocumentAtom(doc, root);
        //import custom show
        if (ShowSystemProperties.USE_XSHOW) {
            initCustomShow(doc, root);
        }
        // embedded resource infomation
        initExObjList(doc, pdirectory);
        // document format information
        initEnvironment(doc, root);
        //import sound collection record
        if (ShowSystemProperties.USE_XSHOW) {
            initSoundCollection(doc, root);
        }

        // document drawing group information
        initDrawingGroup(doc, root);
        initList(doc, root);
        initSSDocInfo(doc, root);

        // header and footer information 
        initHeadersFooters(doc, root);

        // get note master instance
        DocumentAtom atom = (DocumentAtom) root.searchRecord(1001);
        if (atom.notesMasterPersist != 0L) {
            MContainer noteMaster = null;

            try {
                noteMaster = pdirectory.getNotesMaster((int) atom.notesMasterPersist);
            } catch (IOException e) {
                ShowLogger.warning(e);
            }

            doc.setNoteMaster(noteMaster);

        }

        setImportInfo(doc, root);
    }

    /**
     * Follows 1036 and then 61442 to the drawing container. Converting it fills the slide's shape
     * list, which initShowDrawingList then walks to load images, so the two run in this order.
     */
    public void initDrawingList(ShowDoc doc, Slide slide, PersistDirectory pdirectory,
            MContainer slideContainer) {
        MContainer tmpContainer = (MContainer) slideContainer.searchRecord(1036);
        MContainer tmpShapeContainer = (MContainer) tmpContainer
                .searchRecord(61442);

        // convert the drawing container
        getDrawingConverter().convertDgContainer(tmpShapeContainer, slide);

        initShowDrawingList(doc, slide, pdirectory);
    }

    /**
     * Among the document's 4057 children, instance 3 sets the slide header and footer and instance
     * 4 the notes one; a later match replaces an earlier one.
     */
    protected void initHeadersFooters(ShowDoc doc, Document root) {
        MRecord[] children = root.getChildren();

        for (int i = 0; i < root.getChildCount(); i++) {
            if (children[i].getRecordType() == 4057) {
                if (children[i].getHeader().getInstantce() == 3)
                    doc.setSlideHeaderFooter(new ShowHeaderFooter((MContainer) children[i]));
                else if (children[i].getHeader().getInstantce() == 4)
                    doc.setNoteHeaderFooter(new ShowHeaderFooter((MContainer) children[i]));
            }
        }
    }

    /**
     * Only instance 0 of a 4057 child applies to a slide; a later match replaces an earlier one.
     */
    protected void initHeadersFooters(Slide slide, MContainer slideC) {
        MRecord[] children = slideC.getChildren();

        for (int i = 0; i < slideC.getChildCount(); i++) {
            if (children[i].getRecordType() == 4057
                    && children[i].getHeader().getInstantce() == 0) {
                slide.setSlideHeadersFooters(new ShowHeaderFooter((MContainer) children[i]));
            }
        }
    }

    /**
     * In list container 2000, 1018 children with version/instance 0x00F become the slide view info
     * and those with 0x01F are added as handout views. 5000 children are read for master text
     * hyperlink tooltips.
     */
    protected void initList(ShowDoc doc, Document root) {
        MContainer container = (MContainer) root.searchRecord(2000);
        MRecord radecord[] = container.getChildren();

        for (int i = 0; i < container.getChildCount(); i++) {
            if (radecord[i].getRecordType() == 1018) {
                if (radecord[i].getHeader().getVerInstance() == 0x00F) {
                    doc.setSlideViewInfo((MContainer) radecord[i]);
                } else if (radecord[i].getHeader().getVerInstance() == 0x01F) {
                    doc.addHandoutView((MContainer) radecord[i]);
                }
            } else if (radecord[i].getRecordType() == 5000) {
                initMasterText(doc, (MContainer) radecord[i]);
            }
        }
    }

    /**
     * Each 4003 atom except instance 4 is parsed into the master's style for that instance. Then
     * the main master's extended bullet atom for the same instance is applied, using
     * slideContainer for bullet images. Bullets must come second because they change the styles
     * just built. Instance 4 is skipped because initEnvironment stores it for the whole document.
     */
    protected void initMasterStyle(ShowDoc doc, Master master, MainMaster mainsheet,
            MContainer slideContainer) {
        MRecord[] grandChildren = mainsheet.getChildren();
        MAtom atom;
        int type;

        for (int ii = 0; ii < mainsheet.getChildCount(); ii++) {
            if (grandChildren[ii].getRecordType() != 4003) {
                continue;
            }

            atom = (MAtom) grandChildren[ii];

            type = atom.getHeader().getInstantce();

            if (type == 4) {
                continue;
            }

            addMasterStyleText(doc, master, atom);

            atom = mainsheet.getExMasterBullet(type);

            if (atom != null) {
                addExMasterText(doc, master, type, slideContainer, atom);
            }
        }
    }

    /**
     * The slide atom's notesId locates the notes container. Its shapes are found under 1036, then
     * 61442, then 61443, and each shape is passed to setNotesText in order. A read failure is
     * logged and the slide gets no notes.
     */
    public void initNotes(Slide slide, MContainer slideContainer, PersistDirectory pdirectory) {
        // get slide atom.
        SlideAtom atom = (SlideAtom) slideContainer.searchRecord(1007);
        MContainer noteContainer = null;

        try {
            noteContainer = pdirectory.getNotes(atom.notesId);
        } catch (IOException e) {
            ShowLogger.warning(e);
        }

        if (noteContainer != null) {
            Notes notes = new Notes();
            MContainer shapeContainer = (MContainer) noteContainer.searchRecord(1036);
            shapeContainer = (MContainer) shapeContainer.searchRecord(61442);
            shapeContainer = (MContainer) shapeContainer.searchRecord(61443);

            MRecord radecord[] = shapeContainer.getChildren();

            for (int ii = 0; ii < shapeContainer.getChildCount(); ii++) {
                setNotesText(notes, (MContainer) radecord[ii]);
            }

            slide.setNotes(notes);
        }
    }

    /**
     * Loads the images of top-level shapes, recursing into groups, plus the background fill image,
     * all into the document's blip store keyed by image index. Every top-level shape's bounds must
     * be RectangularBounds for the rotation step. updateIDs runs once all shapes are processed.
     */
    public void initShowDrawingList(ShowDoc doc, Slide slide, PersistDirectory pdirectory) {
        Document documentRecord = pdirectory.getDocument();
        InputStream is = pdirectory.getPictureStream();
        IBlipStore imageStore = doc.getBlipStore();

        int cnt = slide.getShapeList().size();
        final boolean isMaster = slide.isMaster();

        for (int i = 0; i < cnt; i++) {
            IShape tmpShape = slide.getShapeList().get(i);

            if (tmpShape instanceof GroupShape) {
                initShowGroupShape((GroupShape) tmpShape, documentRecord, is, imageStore, isMaster);
            } else {
                // picture shape
                int pictureOffset = tmpShape.getBlipFormat().getImageIndex();

                if (pictureOffset > 0) {
                    MsofbtBSE bse = documentRecord.getBlipStore(pictureOffset);

                    if (bse != null) {
                        addImage(imageStore, bse, is, pictureOffset, isMaster);
                    }
                }

                // fill blip
                int fillBlipId = tmpShape.getFillFormat().getImageIndex();

                if (fillBlipId > 0) {
                    MsofbtBSE bse = documentRecord.getBlipStore(fillBlipId);

                    if (bse != null) {
                        addImage(imageStore, bse, is, fillBlipId, isMaster);
                    }
                }

                // line blip
                int lineImageIndex = tmpShape.getLineFormat().getImageIndex();

                if (lineImageIndex > 0) {
                    MsofbtBSE bse = documentRecord.getBlipStore(lineImageIndex);

                    if (bse != null) {
                        addImage(imageStore, bse, is, lineImageIndex, isMaster);
                    }
                } else if (tmpShape.getLineFormat().getType() != 0) {
                    tmpShape.getLineFormat().setType(0);
                }
            }

            // adjust the bounds of rotated shapes and their children
            rotateBounds(tmpShape, ((RectangularBounds) tmpShape.getBounds()).getBounds(), null);
        }

        int backgroundBlipID = slide.getBackground().getFillFormat().getImageIndex();

        if (backgroundBlipID > 0) {
            MsofbtBSE bse = documentRecord.getBlipStore(backgroundBlipID);

            if (bse != null) {
                addImage(imageStore, bse, is, backgroundBlipID, isMaster);
            }
        }

        slide.updateIDs();
    }

    /**
     * Steps run in a set order. The colour scheme comes before the 2003 animation reader, which
     * uses it. The drawing list is built before the 97 timing, which runs only under USE_XSHOW
     * when no 2003 effect was found. Headers and footers, field marking and slide import flags
     * follow.
     */
    public void initSlide(ShowDoc doc, Slide slide, PersistDirectory pdirectory,
            MContainer slideContainer) {
        if (slideContainer instanceof PContainer) {
            slide.setSlideId(((PContainer) slideContainer).getId());
        }
        initSlideAtom(slide, slideContainer);
        initSlideShow(slide, slideContainer);
        initColorScheme(slide, slideContainer);

        // Without USE_XSHOW this is false and the later check also fails, so no timing is set.
        boolean isPaOn = ShowSystemProperties.USE_XSHOW ? initAnimationEffect2003(doc, slide,
                slideContainer) : false;

        initDrawingList(doc, slide, pdirectory, slideContainer);

        if (ShowSystemProperties.USE_XSHOW && !isPaOn) {
            initAnimationEffect97(doc, slide, slideContainer);
        }

        initHeadersFooters(slide, slideContainer);

        TextDocumentUtilities.markFieldData(slide, -1);

        if (slideContainer instanceof PContainer) {
            slide.setSlideId(((PContainer) slideContainer).getId());
        }

        // gets information whether current slide contains specific records.
        setImportInfo(doc, slideContainer);

    }

    /**
     * Under list 5000, then 5002, then 5003 tag containers, a 12000 record adds flag 32. A 61764
     * record adds flag 1 only without USE_XSHOW. initDocument's call with a Document resolves to
     * the other overload.
     */
    protected void setImportInfo(ShowDoc doc, MContainer slideC) {
        MContainer masterC = (MContainer) slideC.searchRecord(5000);

        if (masterC != null) {
            MRecord[] children = masterC.getChildren();

            for (int i = 0; i < masterC.getChildCount(); i++) {
                if (children[i].getRecordType() == 5002) {
                    MContainer listC = (MContainer) children[i];
                    MRecord[] grandChildren = listC.getChildren();

                    for (int j = 0; j < listC.getChildCount(); j++) {
                        if (grandChildren[j].getRecordType() == 5003) {
                            MContainer tagC = (MContainer) grandChildren[j];

                            if ((MContainer) tagC.searchRecord(12000) != null) {
                                doc.addImportInfo(32);
                            }

                            if (!ShowSystemProperties.USE_XSHOW
                                    && (MContainer) tagC.searchRecord(61764) != null) {
                                doc.addImportInfo(1);
                            }
                        }
                    }
                }
            }
        }
    }
}
