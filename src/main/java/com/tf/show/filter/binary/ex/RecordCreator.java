/*
 * Builds the binary record tree for a ShowDoc presentation, with createPptContainer as the entry
 * point. It first reconciles the notes master, then appends the Document record from
 * createDocument, one record per master, the notes master and handout, one Slide container per
 * slide, one notes record per slide with notes text, and the data of each embedded OLE object.
 * Persist references and drawing indices are not stored between methods but recomputed in several
 * places from the same counts (masters from 2, then notes master, handout, slides, notes), so the
 * append order in createPptContainer must match those formulas. createSlideList assigns each
 * slide's notes id, which createSlideAtom reads later, so createDocument must run before slide
 * containers are built. Record lengths are filled in at the end by recordLength, which sums child
 * sizes recursively.
 */
package com.tf.show.filter.binary.ex;

import com.tf.awt.Dimension;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.ex.TFConverter;
import com.tf.drawing.filter.record.MsofbtArcRule;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtConnectorRule;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.CustomShow;
import com.tf.show.doc.Master;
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
import com.tf.show.filter.binary.BinaryRecordUtilities;
import com.tf.show.filter.binary.record.BinaryTagData;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.Document;
import com.tf.show.filter.binary.record.DocumentAtom;
import com.tf.show.filter.binary.record.ExHyperlinkAtom;
import com.tf.show.filter.binary.record.ExHyperlinkFlags;
import com.tf.show.filter.binary.record.ExMediaAtom;
import com.tf.show.filter.binary.record.ExObjList;
import com.tf.show.filter.binary.record.ExObjListAtom;
import com.tf.show.filter.binary.record.ExOleObjAtom;
import com.tf.show.filter.binary.record.ExWavAudioEmbeddedAtom;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.HeaderFooterMCAtom;
import com.tf.show.filter.binary.record.HeadersFootersAtom;
import com.tf.show.filter.binary.record.MainMaster;
import com.tf.show.filter.binary.record.NamedShowSlides;
import com.tf.show.filter.binary.record.PointAtom;
import com.tf.show.filter.binary.record.RatioAtom;
import com.tf.show.filter.binary.record.SSDocInfoAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.binary.record.SlideAtom;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.binary.record.SoundCollAtom;
import com.tf.show.filter.binary.record.SoundData;
import com.tf.show.filter.binary.record.StyleTextPropAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.binary.record.anim.BRBuildList;
import com.tf.show.filter.binary.record.anim.BRHashCodeAtom;
import com.tf.show.filter.binary.record.anim.BRTimeNode;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.HyperLinkUtil;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.SlideLayoutUtil;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * show record creator
 */
public class RecordCreator {
    
    /**
     * Passed to every FilterUtilities.createRecord call and to each helper built here, such as
     * NotesCreator, ViewInfo, ExBullet and the converters.
     */
    private DocumentSession session = null;
    private ShowShapeConverter _shapeConverter;
    private ShowTextConverter _textConverter;
    private TFConverter _drawingConverter;

    /**
     * Wires the converters together: the shape converter receives this creator and the session,
     * the text converter only the session, and the drawing converter wraps the shape converter.
     * Shapes written through getDrawingConverter and through getShapeConverter therefore go
     * through one shape converter instance, which also supplies getPictureStream.
     */
    public RecordCreator(DocumentSession session) {
        this.session = session;
        
        _shapeConverter = new ShowShapeConverter(this, session);
        _textConverter = new ShowTextConverter(session);
        _drawingConverter = new TFConverter(_shapeConverter);
    }
    
    /**
     * For each placeholder that carries text, appends a text header atom followed by whichever
     * chars, style, header/footer and spec info atoms the text converter produced. Placeholders
     * are selected with the same test as getTextCount, so the headers written here line up with
     * the numberTexts value of the persist atom that createSlideList added just before.
     */
    private void addTextAtoms(ShowDoc doc, Slide slide, SlideListWithText slideListWithText) {
        SlideLayout layout = slide.getLayout();

        int placeholderCount = layout.getPlaceholderCount();
        // index counts only the selected placeholders, not every layout index: if the layout's
        // placeholders are a text title, a picture and a text body, the body uses index 1, not 2.
        int index = 0;
        for (int i = 0; i < placeholderCount; i++) {
            // only text placeholders and placeholder type 19 carry text atoms
            if (!PlaceholderUtil.isTextPlaceholderType(layout.getPlaceholderType(i)) &&
                layout.getPlaceholderType(i) != 19) {
                continue;
            }

            TextHeaderAtom textHeaderAtom = null;
            TextCharsAtom textCharsAtom = null;
            StyleTextPropAtom styleTextPropAtom = null;
            Object[] headerFooterAtoms = null;
            MAtom textSpecInfoAtom = null;
            
            DefaultStyledDocument text = null;
            
            // When the placeholder has no styled document, the else branch still writes a header
            // with the layout's text type, so the placeholder keeps its slot in the numbering.
            text = PlaceholderUtil.getDocument(SlideLayoutUtil.getPlaceholderByIndex(slide, i));
            
            if (text != null) {
                textHeaderAtom = _textConverter.createTextHeaderAtom(text.getTextType());
                textCharsAtom = _textConverter.createTextCharsAtom(text);
                styleTextPropAtom = _textConverter.createStyleTextPropAtom(text);
                headerFooterAtoms = _textConverter.createHeaderFooterMCAtom(text);
                textSpecInfoAtom = _textConverter.createTextSpecInfoAtom(text);
            } else {
                int textType = SlideLayoutUtil.getPlaceholderTextType(layout, i);
                textHeaderAtom = _textConverter.createTextHeaderAtom(textType);
            }

            if (textHeaderAtom != null) {
                // The running index is shifted by four, so the third text placeholder gets 2 << 4
                // = 0x20.
                textHeaderAtom.getHeader().setVerInstance(index << 4);
                slideListWithText.addChildren(textHeaderAtom);
            }

            if (textCharsAtom != null) {
                slideListWithText.addChildren(textCharsAtom);
            }

            if (styleTextPropAtom != null) {
                slideListWithText.addChildren(styleTextPropAtom);
            }

            // The converter returns header/footer atoms as an Object array, and each element is
            // cast and appended in array order. A null or empty array adds nothing.
            if (headerFooterAtoms != null && headerFooterAtoms.length > 0) {
                for (int j = 0; j < headerFooterAtoms.length; j++) {
                    slideListWithText.addChildren((HeaderFooterMCAtom)headerFooterAtoms[j]);
                }
            }
            
            if (textSpecInfoAtom != null) {
                slideListWithText.addChildren(textSpecInfoAtom);
            }
            // Text hyperlinks are written only in XSHOW mode. text can be null here when the
            // placeholder had no document.
            if (ShowSystemProperties.USE_XSHOW) {
                HyperLinkUtil.createTextHyperLink(doc, text, slideListWithText, session);
            }
            
            // Incremented only after a selected placeholder was handled, so skipped placeholders
            // leave no gap in the instance numbers.
            index++;
        }
    }

    /**
     * Makes the document's notes master agree with whether any slide has non-empty notes text. It
     * creates one through NotesCreator when notes exist but none is set, and clears the existing
     * one when no slide has notes. createPptContainer calls this first because createDocumentAtom,
     * createExObjList, createSlideList and createNotesList all count the notes master when
     * computing persist references.
     */
    private void checkNoteMaster(ShowDoc doc) {
        // see if there is note in this document
        boolean docHasNote = false;

        for (int i = 0; i < doc.getSlideCount(); i++) {
            String notesText = doc.getSlide(i).getNotesText();
            if (notesText != null && notesText.length() > 0) {
                docHasNote = true;
                break;
            }
        }

        MContainer noteMaster = null;

        noteMaster = doc.getNoteMaster();

        if (docHasNote && noteMaster == null) {
            // The offset handed to NotesCreator is masters + slides + 1. For example, 2 masters
            // and 5 slides give 8.
            int slideIDOffset = doc.getMasterCount();
            slideIDOffset += doc.getSlideCount();
            slideIDOffset++;

            NotesCreator notesCreator = new NotesCreator(slideIDOffset, session);
            // The new notes master is built with the drawing map's last cluster number.
            doc.setNoteMaster(notesCreator
                .createMasterNotes(doc.getDrawingIDMap().getLastClusterNumber()));
        } else if (!docHasNote && noteMaster != null) {
            // Clearing the notes master means it neither takes a persist reference nor gets
            // appended by createPptContainer.
            doc.setNoteMaster(null);
        }
    }

    /**
     * Creates the Background.
     * 
     * @param slide a slide.
     * @return container.
     */
    private MContainer createBackground(Slide slide) {
        // The background container holds an sp record for the slide's own background shape, with a
        // fixed instance and flag value, followed by that shape's OPT record from the shape
        // converter.
        MContainer backgroundContainer = (MContainer) FilterUtilities.createRecord(61444, session);
        IShape shape = slide.getOwnBackground();
        MsofbtSp sp = (MsofbtSp) FilterUtilities.createRecord(61450, session);
        sp.getHeader().setVerInstance(18);
        sp.spid = shape.getShapeID();
        sp.grfPersistent = 3072L;

        backgroundContainer.addChildren(sp);

        MsofbtOPT opt = _shapeConverter.createOPT(shape);
        // setChildren is called on the OPT before it is attached, so its children are in place
        // when the container is measured later.
        opt.setChildren();

        backgroundContainer.addChildren(opt);
        return backgroundContainer;
    }
    
    /**
     * Serialises the document's default character style with MasterStyle.CFRun.writeCFRun into a
     * CharArrayWriter, then copies the characters into the atom's int data.
     */
    private MAtom createCFStyleAtom(ShowDoc doc) {
        MAtom cfStyleAtom = (MAtom) FilterUtilities.createRecord(4004, session);
        MutableAttributeSet char_attr = doc
                .getDefaultCharacterStyle();
        
        CharArrayWriter baos = new CharArrayWriter();
        
        MasterStyle.CFRun.writeCFRun(baos, char_attr);

        // each character in a string represents a byte value
        int bytedata[] = new int[baos.size()];
        // Each char carries one byte value, so the length set below is a byte count. A run written
        // as 6 chars gives 6 ints in m_data and a length of 6.
        char carr[] = baos.toCharArray();
        
        for (int i = 0; i < baos.size(); i++)
            bytedata[i] = (int) carr[i];

        cfStyleAtom.m_data = bytedata;
        cfStyleAtom.setLength(baos.size());

        return cfStyleAtom;
    }
    
    /**
     * Creates the ColorSchemeAtom.
     * 
     * @return a copy of the slide's color scheme.
     */
    private ColorSchemeAtom createColorSchemeAtom(Slide slide) {
        // Callers such as createSlide and createMainMaster call setVerInstance(16) on the returned
        // clone, not on the slide's own atom.
        ColorSchemeAtom colorSchemeAtom = slide.getColorScheme();
        return (ColorSchemeAtom) colorSchemeAtom.clone();
    }
    
    /**
     * Fills the document atom from the page setup: the slide size converted with
     * UnitConverter.logToPpt, a notes size derived from it, a 5/10 zoom, persist references for
     * the notes master and handout, the first slide number, the paper type and a few fixed flags.
     */
    private DocumentAtom createDocumentAtom(ShowDoc document) {
        Dimension pageSize = document.getPageSet().getPaperSize();
        int px = UnitConverter.logToPpt(pageSize.width);
        int py = UnitConverter.logToPpt(pageSize.height);

        DocumentAtom documentAtom = (DocumentAtom) FilterUtilities.createRecord(1001, session);
        documentAtom.getHeader().setVerInstance(1);
        documentAtom.slideSize = new PointAtom();
        documentAtom.slideSize.x = px;
        documentAtom.slideSize.y = py;
        documentAtom.noteSize = new PointAtom();
        
        // After this step x holds the shorter side and y the longer one. A 5760 x 4320 landscape
        // slide gives x = 4320 and y = 5760, while a portrait slide keeps its own order.
        int x = documentAtom.slideSize.x;
        int y = documentAtom.slideSize.y;
        if (documentAtom.slideSize.x >= documentAtom.slideSize.y) {
            // landscape
            x = py;
            y = px;
        }
        
        // Portrait other views use (shorter, longer) as the notes size, and the else branch swaps
        // them. The example slide therefore gives 4320 x 5760 or 5760 x 4320. The notes size is
        // set before the paper type 7 adjustment below, so that adjustment changes only the slide
        // size.
        if (document.getPageSet().isOtherViewsPortrait()) {
            documentAtom.noteSize.x = x;
            documentAtom.noteSize.y = y;
        } else {
            documentAtom.noteSize.x = y;
            documentAtom.noteSize.y = x;
        }

        documentAtom.serverZoom = new RatioAtom();
        documentAtom.serverZoom.numer = 5;
        documentAtom.serverZoom.denom = 10;

        documentAtom.notesMasterPersist = 0; // no notes master. set later.
        documentAtom.handoutMasterPersist = 0; // no handout. set later

        // persist of master is determined when masters are exported.
        // but we prepare it for notes master and handout master
        
        int persistID = 2;
    	// Masters take persist references 2, 3 and so on, and the notes master and handout take
    	// the next ones in that order. createSlideList, createNotesList and createExObjList use
    	// the same numbering. With 3 masters, a notes master and a handout, the notes master gets
    	// 5 and the handout 6. A missing notes master or handout leaves its field at 0.
    	persistID += document.getMasterList().size();

        if (document.getNoteMaster() != null) {
            documentAtom.notesMasterPersist = persistID++;
        }

        if (document.getHandout() != null) {
            documentAtom.handoutMasterPersist = persistID++;
        }

        documentAtom.firstSlideNum = document.getPageSet().getSlideNumber();
        documentAtom.slideSizeType = (short)document.getPageSet().getPaperType();

        // paper type 7 is written as type 6 with a fixed slide size
        if (documentAtom.slideSizeType == 7) {
            documentAtom.slideSizeType = 6;
            // Orientation is taken from the converted sizes. A square slide takes the else branch
            // and becomes 6048 wide and 8064 high.
            if (documentAtom.slideSize.x > documentAtom.slideSize.y) {
                documentAtom.slideSize.x = 8064;
                documentAtom.slideSize.y = 6048;
            } else {
                documentAtom.slideSize.y = 8064;
                documentAtom.slideSize.x = 6048;
            }
        }
                
        // The save-with-fonts, right-to-left and show-comment flags are fixed values that do not
        // depend on the document.
        documentAtom.saveWithFonts = false;
        documentAtom.omitTitlePlace = document.getOmitTitlePlace();
        documentAtom.rightToLeft = false;
        documentAtom.showComment = true;
        
        return documentAtom;
    }
    

    /**
     * Creates the Drawing Container.
     * 
     * @param slide a slide.
     * @param apSpid drawing index.
     * @return container.
     */
    private MContainer createDrawing(Slide slide, int apSpid) {
        // Builds the drawing container from the drawing converter's dg container for this slide
        // and index. The background container is appended after the dg container's own content,
        // and then the solver container if there is one.
        MContainer drawingContainer = (MContainer) FilterUtilities.createRecord(1036, session);

        MContainer background = createBackground(slide);
        MContainer dgr = getDrawingConverter().createDgContainer(slide, apSpid);
        
        if (slide.isMaster()) {
            createMasterShape((Master) slide, dgr);
        }

        dgr.addChildren(background);

        // createSolverContainer returns null when the slide has no connector rules and no type-19
        // shapes, so a solver is only attached when there is something to write.
        MContainer solverContainer = createSolverContainer(slide);
        if (solverContainer != null) {
        dgr.addChildren(solverContainer);
        }

        drawingContainer.addChildren(dgr);

        return drawingContainer;
    }
    
    /**
     * Creates the DrawingGroup.
     * @param document show document.
     * @return drawing group container.
     */
    private MContainer createDrawingGroup(ShowDoc document) {
        // Wraps the drawing converter's document-wide drawing group records in a new container,
        // which createDocument places after the environment and sound records.
        MContainer drawingGroupContainer = (MContainer) FilterUtilities.createRecord(1035, session);

        drawingGroupContainer.addChildren(getDrawingConverter().createDrawingGroup(document));

        return drawingGroupContainer;
    }
    
    /**
     * Creates end document.
     * @return end document record.
     */
    private MAtom createEndDocument() {
        // createDocument appends this atom as the last child of the Document record.
        return (MAtom) FilterUtilities.createRecord(1002, session);
    }
    
    /**
     * Creates the Environment.
     * 
     * @param document ShowDoc.
     * @return container Environment container that is added.
     */
    private MContainer createEnvironment(ShowDoc document) {
        // Children are added in a fixed order: kinsoku container, font collection, the default CF,
        // PF and SI style atoms, and last the master style atom built with index 4 and no master.
        MContainer envContainer = (MContainer) FilterUtilities.createRecord(1010, session);

        MContainer srKinsoku = createSrKinsoku();

        FontCollection fontCollection = createFontCollection(document);

        MAtom cfStyleAtom = createCFStyleAtom(document);
        MAtom pfStyleAtom = createPFStyleAtom(document);
        MAtom siStyleAtom = createSIStyleAtom(document);
        MAtom masterStyleAtom = MasterStyle.createMasterStyleAtom(document, null, 4, session);

        envContainer.addChildren(srKinsoku);
        envContainer.addChildren(fontCollection);
        envContainer.addChildren(cfStyleAtom);
        envContainer.addChildren(pfStyleAtom);
        envContainer.addChildren(siStyleAtom);
        envContainer.addChildren(masterStyleAtom);

        return envContainer;
    }

    /**
     * Creates the ExObjList.
     * 
     * @param document ShowDoc.
     * @return exObjList returns ExObjList that is made, but If there is no need for ExObjList, return null.
     */
    private ExObjList createExObjList(ShowDoc document) {
        // Returns null when the document has no external objects. Otherwise it returns a list
        // headed by an atom holding the last id of the sorted id list, followed by one child per
        // OLE object, MCI movie, MIDI audio, embedded WAV audio and resolvable hyperlink, in
        // sorted id order.
        ExObjList exObjList = null;
        ExternalObject exObj = null;
        IntegerIdentityMap<ExternalObject> exObjMap = document.getExternalObjectMap();
        if (exObjMap.size() == 0) {
            return exObjList;
        } else {
            // index starts at the last persist reference used before OLE storage: masters + 1,
            // plus slides, notes master, handout and one per slide with notes text. With 3
            // masters, a notes master and 4 slides of which 2 have notes, index = 4 + 4 + 1 + 2 =
            // 11, the reference of the last notes record.
            int index = 0;

            index = document.getMasterList().size() + 1;
            index += document.getSlideCount();
            
            if (document.getNoteMaster() != null) {
                index++; // notes master
            }
            
            if (document.getHandout() != null) {
                index++; // handout
            }

            for (int i = 0, length = document.getSlideCount(); i < length; i++) {

                String notesText = document.getSlide(i).getNotesText();
                if (notesText != null && notesText.length() > 0) {
                    // notes shape drawing index per slide
                    index ++;
                }
            }
            
            // This sorted order sets both the order of the list here and the order in which
            // createPptContainer appends OLE data, which keeps the objStgDataRef numbering in step
            // with where the data lands.
            List<Integer> sortedIDList = exObjMap.sortedIDList();
            exObjList = (ExObjList) FilterUtilities.createRecord(1033, session);

            ExObjListAtom atom = (ExObjListAtom) FilterUtilities.createRecord(1034, session);
            
            // The map is known to be non-empty here because the size check above has already
            // returned for an empty map.
            atom.ObjectID = sortedIDList.get(sortedIDList.size() - 1).intValue();            
            exObjList.addChildren(atom);
            
            for (Iterator itr = sortedIDList.iterator(); itr.hasNext();) {
                Integer id = (Integer) itr.next();
                exObj = exObjMap.get(id);
                if (exObj instanceof ExternalOLEObject) {
                    MContainer exEmbed = ((ExternalOLEObject) exObj).getExEmbed();
                    // index is incremented before use, so in the example above the first OLE
                    // object gets objStgDataRef 12 and the next 13. This matches
                    // createPptContainer, which appends OLE data right after the notes records.
                    // The ExOleObjAtom inside the object's stored ExEmbed container is changed in
                    // place.
                    index++;
                    ((ExOleObjAtom) exEmbed.searchRecord(4035)).objStgDataRef = index;
                    exObjList.addChildren(exEmbed);
                } else if (exObj instanceof ExternalMCIMovieObject) {
                    // Movie paths go through getExObjFilePath, so a URI path of /home/a/clip.avi
                    // is written as home\a\clip.avi.
                    String filepath = getExObjFilePath(((ExternalMCIMovieObject) exObj).getURI().getPath());
                    MContainer exMCIMovieContainer = (MContainer) FilterUtilities.createRecord(4103, session);
                    MContainer exMediaContainer = (MContainer) FilterUtilities.createRecord(4101, session);
                    exMCIMovieContainer.addChildren(exMediaContainer);
                    ExMediaAtom exMediaAtom = (ExMediaAtom) FilterUtilities.createRecord(4100, session);
                    exMediaAtom.exObjId = id.intValue();
                    CString cstring = (CString) FilterUtilities.createRecord(4026, session);
                    cstring.text = filepath;
                    // CString lengths are byte counts at two per character, so an 8-character path
                    // gives 16.
                    cstring.setLength(filepath.length() * 2);
                    exMediaContainer.addChildren(exMediaAtom);
                    exMediaContainer.addChildren(cstring);
                    exObjList.addChildren(exMCIMovieContainer);
                } else if (exObj instanceof ExternalMIDIAudioObject) {
                    String filepath = getExObjFilePath(((ExternalMIDIAudioObject) exObj).getURI().getPath());
                    // MIDI audio uses the same ExMediaAtom and CString pair as a movie, but places
                    // them directly in its own container rather than in a nested one.
                    MContainer exMIDIAudioContainer = (MContainer) FilterUtilities.createRecord(4109, session);
                    ExMediaAtom exMediaAtom = (ExMediaAtom) FilterUtilities.createRecord(4100, session);
                    exMediaAtom.exObjId = id.intValue();
                    CString cstring = (CString) FilterUtilities.createRecord(4026, session);
                    cstring.text = filepath;
                    cstring.setLength(filepath.length() * 2);
                    exMIDIAudioContainer.addChildren(exMediaAtom);
                    exMIDIAudioContainer.addChildren(cstring);
                    exObjList.addChildren(exMIDIAudioContainer);
                } else if (exObj instanceof ExternalEmbeddedWavAudioObject) {
                    // Embedded WAV audio stores the sound id and sound length instead of a file
                    // path.
                    MContainer exWavAudioEmbeddedContainer = (MContainer) FilterUtilities.createRecord(4111, session);
                    ExMediaAtom exMediaAtom = (ExMediaAtom) FilterUtilities.createRecord(4100, session);
                    exMediaAtom.exObjId = id.intValue();
                    ExWavAudioEmbeddedAtom wavAudioEmbeddedAtom = (ExWavAudioEmbeddedAtom) FilterUtilities.createRecord(4115, session);
                    wavAudioEmbeddedAtom.soundID = ((ExternalEmbeddedWavAudioObject)exObj).getSoundID();
                    wavAudioEmbeddedAtom.soundLength = ((ExternalEmbeddedWavAudioObject)exObj).getSoundLength();
                    exWavAudioEmbeddedContainer.addChildren(exMediaAtom);
                    exWavAudioEmbeddedContainer.addChildren(wavAudioEmbeddedAtom);
                    exObjList.addChildren(exWavAudioEmbeddedContainer);
                } else if (exObj instanceof ExternalHyperlinkObject) {
                    MContainer exHyperlinkContainer = (MContainer) FilterUtilities.createRecord(4055, session);
                    ExHyperlinkAtom exHyperlinkAtom = (ExHyperlinkAtom) FilterUtilities.createRecord(4051, session);
                    exHyperlinkAtom.ObjectID = new Integer(id.intValue());
                    exHyperlinkContainer.addChildren(exHyperlinkAtom);
                    // createHyperlinkPath returns null for actions it cannot express. Such
                    // hyperlinks hit the continue below and get no container in the list, although
                    // their ids still count in the sorted list used for the header atom.
                    CString[] cstringAry = createHyperlinkPath(document, ((ExternalHyperlinkObject) exObj).getHyperlink());
                    if (cstringAry != null) {
                        for (int idx = 0; idx < cstringAry.length; idx++) {
                            exHyperlinkContainer.addChildren(cstringAry[idx]);                            
                        }                        
                    } else {
                        continue;
                    }
                    exObjList.addChildren(exHyperlinkContainer);
                }
            }
            // Lengths of the finished list are computed here with DFUtil.recordLength.
            // createPptContainer measures the whole tree again at the end.
            DFUtil.recordLength(exObjList);
        }
        
        return exObjList;
    }
    
    private FontCollection createFontCollection(ShowDoc document) {
        // The document's font list is cloned rather than placed directly into the Environment
        // record.
        return (FontCollection)document.getFontList().clone();
    }
    
    /**
     * Creates the Headers and Footers Container.
     * 
     * @param sheadf header and footer settings.
     * @param type headers/footers instance type.
     * @return headers/footers container, or null if sheadf is null.
     */
    private MContainer createHeadersFooters(ShowHeaderFooter sheadf, int type) {
        // Returns null for missing settings. Otherwise it returns a container whose instance is
        // type << 4 | 0xf: type 3 gives 0x3F, type 4 gives 0x4F and type 0, used for a slide's own
        // settings, gives 0x0F.
        if (sheadf == null) {
            return null;
        }

        MContainer headersFootersContainer = (MContainer) FilterUtilities.createRecord(4057, session);
        headersFootersContainer.getHeader().setVerInstance(type << 4 | 0xf);

        HeadersFootersAtom atom = (HeadersFootersAtom) FilterUtilities.createRecord(4058, session);

        atom.setDateFormatID(sheadf.getDateFormatID());
        // The first argument is the bit for each item: date 1, today's date 2, user date 4, slide
        // number 8, header 16, footer 32.
        atom.setVisibleItem(16, sheadf.isHeaderVisible());
        atom.setVisibleItem(32, sheadf.isFooterVisible());
        atom.setVisibleItem(1, sheadf.isDateVisible());
        atom.setVisibleItem(8, sheadf.isSlideNumberVisible());

        atom.setVisibleItem(2, sheadf.isTodayDateVisible());
        atom.setVisibleItem(4, sheadf.isUserDateVisible());

        headersFootersContainer.addChildren(atom);

        // The footer, date/time and header strings get instances 32, 0 and 16 and are appended in
        // that order. The length check skips any empty string, so no zero-length CString is
        // written.
        if (null != sheadf.getFooterString() && "" != sheadf.getFooterString()) {
            CString footerString = (CString) FilterUtilities.createRecord(4026, session);
            footerString.getHeader().setVerInstance(32);
            footerString.text = sheadf.getFooterString();
            if(footerString.text.length() > 0)
            {
            	// The length is two bytes per character, so the footer "Draft" gives 10.
            	footerString.setLength(sheadf.getFooterString().length() * 2);
                headersFootersContainer.addChildren(footerString);
            }
        }
        
        if (null != sheadf.getDateAndTimeString() && "" != sheadf.getDateAndTimeString()) {
            CString dateAndTimeString = (CString) FilterUtilities.createRecord(4026, session);
            dateAndTimeString.getHeader().setVerInstance(0);
            dateAndTimeString.text = sheadf.getDateAndTimeString();
            if(dateAndTimeString.text.length() > 0)
            {
            	dateAndTimeString.setLength(sheadf.getDateAndTimeString().length() * 2);
                headersFootersContainer.addChildren(dateAndTimeString);
            }
        }
        if (null != sheadf.getHeaderString() && "" != sheadf.getHeaderString()) {
            CString headerString = (CString) FilterUtilities.createRecord(4026, session);
            headerString.getHeader().setVerInstance(16);
            headerString.text = sheadf.getHeaderString();
            if(headerString.text.length() > 0)
            {
            	headerString.setLength(sheadf.getHeaderString().length() * 2);
                headersFootersContainer.addChildren(headerString);
            }
        }
        return headersFootersContainer;
    }
    
    /**
     * Returns two CStrings for a hyperlink: the first with instance 0, the second with instance 48
     * for slide jumps and custom shows or 16 for a URI target. It returns null when the action or
     * target cannot be expressed. The branch is chosen from the action text: slide jump, show
     * jump, custom show, any other action, or no action at all.
     */
    private CString[] createHyperlinkPath(ShowDoc document, CTHyperlink hyperlink) {

        CString cPath = null;
        CString cB = null;

        CString linkai = null;
        CString infoar = null;
        String action = hyperlink.getAction();

        linkai = (CString) FilterUtilities.createRecord(4026, session);
        infoar = (CString) FilterUtilities.createRecord(4026, session);
        Object obj = hyperlink.getCustomObject();
        if (action != null) {
        // For hlinksldjump the slide id is the text after "id=" in the custom URI, so "...?id=260"
        // gives 260. The matching slide's number plus one becomes the displayed slide number.
        if(action.contains("ppaction://hlinksldjump") || action.contains("ppaction://hlinkshowjump")) {

            String slideId = null;
            Integer slideNumber = null;
            
            if (action.contains("ppaction://hlinksldjump")) {
                if(obj != null) {
                    slideId = ((URI) obj).toString();
                    slideId = slideId.substring(slideId.indexOf("id=") + "id=".length());
                    
                    Iterator iterator = document.getSlideList().iterator();
                    while (iterator.hasNext()) {
                        Slide slide = (Slide) iterator.next();
                        // The id text is parsed on each comparison, and the loop stops at the
                        // first slide whose id matches.
                        if (slide.getSlideId() == Integer.valueOf(slideId).intValue()) {
                            slideNumber = slide.getSlideNumber();
                            break;
                        }
                    }
                }
                // With no matching slide, or no URI at all, the number defaults to 1 before the
                // increment below. Without a URI, the first slide's id is used.
                if (slideNumber == null) {
                    slideNumber = new Integer(1);
                }
                if (slideId == null) {
                    slideId = new Integer(document.getSlide(0).getSlideId()).toString();
                }
                // For example, a slide with id 258 whose getSlideNumber() returns 2 yields "Slide
                // 3" and "258,3,Slide 3".
                slideNumber = slideNumber.intValue() + 1;
                linkai.text = "Slide " + slideNumber;
                infoar.text = slideId + "," + slideNumber + "," + linkai.text;
            } else {
            // Show jumps map the end of the action to a keyword, and the second string becomes
            // "-1,-1," plus that keyword, e.g. "-1,-1,NEXT". An ending not in the list makes the
            // method return null.
            String indexofSlide = null;
            if (action.endsWith("firstslide")) {
                    indexofSlide = "FIRST";
            } else if (action.endsWith("lastslide")) {
                    indexofSlide = "LAST";
            } else if (action.endsWith("nextslide")) {
                    indexofSlide = "NEXT";
            } else if (action.endsWith("previousslide")) {
                    indexofSlide = "PREV";
            } else if (action.endsWith("lastslideviewed")) {
                    indexofSlide = "LASTSLIDEVIEWED";
            } else if (action.endsWith("endshow")) {
                    indexofSlide = "ENDSHOW";
            } else {
                    return null;
            }
                linkai.text = indexofSlide;
            infoar.text = "-1" + "," + "-1" + "," + indexofSlide;
            }

            linkai.getHeader().setVerInstance(0);
            infoar.getHeader().setVerInstance(48);
        } else if(action.startsWith("ppaction://customshow")) {
            String customShowID = action.substring(action.indexOf("id=") + 3);
            int paramEnd = customShowID.indexOf('&');
            if (paramEnd >= 0) {
                customShowID = customShowID.substring(0, paramEnd);
            }
            try {
                CustomShow customshow = document.getCustomShow(Integer.valueOf(customShowID));
                linkai.getHeader().setVerInstance(0);
                String customshowTt = customshow.getName();
                linkai.text = customshowTt;

                infoar.getHeader().setVerInstance(48);
                infoar.text = customshowTt;
            } catch (NumberFormatException e) {
                ShowLogger.info(e.getMessage());
                return null;
            }
        } else {
            // Other actions, like a missing action below, need a URI target, and its string form
            // is written into both CStrings.
            if ( obj == null || !(obj instanceof URI)) {
                return null;
            }
            String stringURI = ((URI) obj).toString();
            linkai.getHeader().setVerInstance(0);
            linkai.text = stringURI;

            infoar.getHeader().setVerInstance(16);
            infoar.text = stringURI;
        } 
        } else {
            if ( obj == null  || !(obj instanceof URI)) {
                return null;
            }
            String stringURI = ((URI) obj).toString();
            linkai.getHeader().setVerInstance(0);
            linkai.text = stringURI;

            infoar.getHeader().setVerInstance(16);
            infoar.text = stringURI;
        }

        // Lengths are set only here, once both texts are final, at two bytes per character.
        if (action != null || (action == null && obj != null)) {
            linkai.setLength(linkai.text.length() * 2);
            infoar.setLength(infoar.text.length() * 2);
            cPath = linkai;
            cB = infoar;
        } else {
            return null;
        }
        return new CString[] {cPath, cB};
    }    
    
    /**
     * Creates the List.
     * 
     * @param document ShowDoc. 
     * @return list container.
     */
    private MContainer createList(ShowDoc document) {
        // Builds the list container: slide and outline view info from ViewInfo, the stored handout
        // view if present, and at most one extra container that collects image bullets, per-slide
        // bullets and hyperlink tooltips.
        MContainer listContainer = (MContainer) FilterUtilities.createRecord(2000, session);

        ViewInfo viewInfo = new ViewInfo(session);
        listContainer.addChildren(viewInfo.createSlideViewInfo(document));

        listContainer.addChildren(viewInfo.createOutlineViewInfo(document));

        if (document.getHandoutView() != null) {
            listContainer.addChildren(document.getHandoutView());
        }

        ExBullet exBullet = new ExBullet(session);
        MContainer mContainer = null;

        // The extra container is created lazily by whichever of image bullets or slide bullets
        // needs it first. When only tooltips exist, it is a record created directly with type 5000
        // instead of through createExBulletContainer.
        if (document.getImageBulletContainer().size() != 0) {
            mContainer = exBullet.createExBulletContainer();
            exBullet.addExBulletContainer(mContainer, exBullet
                    .createImageBulletCollection(document.getImageBulletContainer(),
                            this._shapeConverter));
        }

        MContainer slideBullets = null;
        // slideBullets gathers what exBullet.createSlideBullet adds for each slide, and is
        // attached only when at least one child was added.
        slideBullets = (MContainer) FilterUtilities.createRecord(4014, session);

        for (int i = 0, length = document.getSlideCount(); i < length; i++) {
            Slide slide = document.getSlide(i);
            exBullet.createSlideBullet(slide, slideBullets, this._shapeConverter);
        }

        if (slideBullets.getChildCount() != 0) {
            if (mContainer == null) {
                mContainer = exBullet.createExBulletContainer();
            }
            exBullet.addExBulletContainer(mContainer, slideBullets);
        }
        
        // hyperlink tooltips
        MContainer mtPersistDirectoryAtomContainer = createMasterText(document);
        if (mtPersistDirectoryAtomContainer != null) {            
            if (mContainer == null) {
                mContainer = (MContainer) FilterUtilities.createRecord(5000, session);
            }            
            mContainer.addChildren(mtPersistDirectoryAtomContainer);
        }
        
        if (mContainer != null) {
            listContainer.addChildren(mContainer);
        }


        return listContainer;
    }
    
    
    
    /**
     * Builds the master link flags of a SlideAtom.
     * @param slideLinkInfo link information of the slide
     * @return flags
     */
    private static int createMasterFlags(SlideLinkInfo slideLinkInfo) {
        // Combines the link settings into bits: master objects 0x01, master scheme 0x02, master
        // background 0x04. A slide that follows all three gets 7, and one that follows only the
        // background gets 4.
        int flags = 0;
    
        if (slideLinkInfo.useMasterScheme()) {
            flags |= 0x02;
        }
    
        if (slideLinkInfo.useMasterBackground()) {
            flags |= 0x04;
        }
    
        if (slideLinkInfo.useMasterObject()) {
            flags |= 0x01;
        }
        
        return flags;
    }
      
    /**
     * Creates the master SlideListWithText.
     */
    private SlideListWithText createMasterList(ShowDoc document) {
        // Writes one persist atom per master, with references from 2 upward. This starts the
        // numbering that createDocumentAtom, createSlideList, createNotesList and createExObjList
        // continue. This list uses instance 31, while the slide list uses 15 and the notes list
        // 47.
        int psrID = 2; // persist reference of the first master
        SlideListWithText slideListWithText = (SlideListWithText) FilterUtilities.createRecord(4080, session);
        slideListWithText.getHeader().setVerInstance(31);
        
        SlidePersistAtom slidePersistAtom = null;
        Master master = null;
        
        ArrayList masterList = document.getMasterList();
        int size = masterList.size();

            for (int i = 0; i < size; i++, psrID++) {
                master = (Master) masterList.get(i);
                int slideID = master.getSlideId();
                // Each master keeps its own slide id. getTextCount returns 0 for masters, so their
                // persist atoms report no texts.
                slidePersistAtom = createSlidePersistAtom(master, slideID, psrID);
                slideListWithText.addChildren(slidePersistAtom);
            }
        
        return slideListWithText;
    }
    
    private void createMasterShape(Master master, MContainer dgc) {
    }

    /**
     * Creates the container holding the tooltips of hyperlinks.
     * 
     * @return MContainer the container, or null if no hyperlink has a tooltip
     */
    private MContainer createMasterText(ShowDoc document) {
        
        // Walks the external objects in sorted id order, and only hyperlinks with a non-null
        // tooltip produce entries. The outer container, its "___PPT9" string and the inner
        // hyperlink container are created once, on the first tooltip, so a null result means no
        // tooltips.
        MContainer commentArrayContainer = null;
        MContainer exHyperlinkContainer = null;
        IntegerIdentityMap<ExternalObject> exObjMap = document.getExternalObjectMap();
        for (Integer id : exObjMap.sortedIDList()) {
            ExternalObject exObj = exObjMap.get(id);
            if (exObj instanceof ExternalHyperlinkObject) {
                String tooltip = ((ExternalHyperlinkObject) exObj).getTooltip();
                if (tooltip == null) {
                    continue;
                } else {
                    if (commentArrayContainer == null) {
                        // _PPT9
                        commentArrayContainer = (MContainer) FilterUtilities.createRecord(5002, session);
                        CString cstring = (CString) FilterUtilities.createRecord(4026, session);
                        cstring.text = "___PPT9";
                        // 14 is the byte length of the seven-character "___PPT9" at two bytes per
                        // character.
                        cstring.setLength(14L);
                        exHyperlinkContainer = (MContainer) FilterUtilities.createRecord(5003, session);
                        commentArrayContainer.addChildren(cstring);
                        commentArrayContainer.addChildren(exHyperlinkContainer);
                    }

                    MContainer comment = (MContainer) FilterUtilities.createRecord(4068, session);
                    ExHyperlinkAtom exHyperlinkAtom =     (ExHyperlinkAtom) FilterUtilities.createRecord(4051, session);
                    // Each entry uses the same object id as that hyperlink's ExHyperlinkAtom in
                    // createExObjList, followed by the tooltip text and a flags record.
                    exHyperlinkAtom.ObjectID = id;

                    CString cstring = (CString) FilterUtilities.createRecord(4026, session);
                    cstring.text = tooltip;
                    cstring.setLength(tooltip.length() * 2);
                    
                    ExHyperlinkFlags exHyperlinkFlags = (ExHyperlinkFlags) FilterUtilities.createRecord(4120, session);
                    String action = ((ExternalHyperlinkObject)exObj).getHyperlink().getAction();
                    // Custom show hyperlinks get flag value 4 and all others get 1, including
                    // hyperlinks with a null action.
                    if (action != null && action.startsWith("ppaction://customshow")) {
                        exHyperlinkFlags.flags = 4L;
                    } else {
                        exHyperlinkFlags.flags = 1L;
                    }
                    comment.addChildren(exHyperlinkAtom);
                    comment.addChildren(cstring);
                    comment.addChildren(exHyperlinkFlags);
                    exHyperlinkContainer.addChildren(comment);
                }
            }
        }

        return commentArrayContainer;
    }

    /**
     * Returns null when there are no custom shows. Otherwise it returns one container per show,
     * holding the show's name and its slide ids. Ids from getCustomShowIDList whose show lookup
     * returns null are skipped.
     */
    private MContainer createNamedShows(ShowDoc document) {
        MContainer namedShowsContainer = null;
        if (document.getCustomShowCount() > 0) {
            namedShowsContainer = (MContainer) FilterUtilities.createRecord(1040, session);
            for (Integer id : document.getCustomShowIDList()) {
                CustomShow customShow = document.getCustomShow(id);
                if (customShow != null) {
                    MContainer namedShowContainer = (MContainer) FilterUtilities.createRecord(1041, session);
                    CString cstring = (CString) FilterUtilities.createRecord(4026, session);
                    cstring.text = customShow.getName();
                    cstring.setLength(customShow.getName().length() * 2);
                    List<Integer> slideIDList = customShow.getSlideIDs();
                    NamedShowSlides namedShowSlides = (NamedShowSlides) FilterUtilities.createRecord(1042, session);
                    int slideIDCount = slideIDList.size();
                    // Four bytes per slide id, so a show of 3 slides gets a length of 12.
                    namedShowSlides.setLength(slideIDCount * 4); // slideID_count * Integer_length
                    namedShowSlides.slideIDs = new Integer[slideIDCount];
                    for (int i = 0; i < slideIDCount; i++) {
                        namedShowSlides.slideIDs[i] = slideIDList.get(i);
                    }
                    namedShowContainer.addChildren(cstring);
                    namedShowContainer.addChildren(namedShowSlides);
                    namedShowsContainer.addChildren(namedShowContainer);
                }
            }            
        }
        return namedShowsContainer;
    }

    /**
     * Uses the notes-level settings with type 4, i.e. instance 0x4F, or returns null when the
     * document has none.
     */
    private MContainer createNoteHeadersFooters(ShowDoc document) {
        ShowHeaderFooter noteHeaderFooter = document.getNoteHeaderFooter();
        if (noteHeaderFooter == null) {
            return null;
        }
        
        return createHeadersFooters(noteHeaderFooter, 4);
    }

    /**
     * Creates the NotesList.
     * 
     * @param document show document.
     * @return notes list, or null if the document has no notes.
     */
    private SlideListWithText createNotesList(ShowDoc document) {
        // Returns null when the document reports no notes. The first notes persist reference
        // follows masters, notes master, handout and slides. For example, 3 masters, a notes
        // master, no handout and 4 slides give 2 + 3 + 1 + 4 = 10.
        if (!document.isNotes()) {
            return null;
        }
        
        int psrID = 2;
        psrID += document.getMasterCount();

        if (document.getNoteMaster() != null) {
            psrID++; 
        }
        
        if (document.getHandout() != null) {
            psrID++; 
        }
        
        // skip slide drawing index per slide is added
        psrID += document.getSlideCount();

        // slideID advances for every slide, including skipped ones, so the notes record of slide i
        // gets 256 + i. That is the same value createSlideList stored with setId on that slide's
        // notes.
        int slideID = 256;

        SlideListWithText notesList = (SlideListWithText) FilterUtilities.createRecord(4080, session);
        notesList.getHeader().setVerInstance(47);

        for (int i = 0, length = document.getSlideCount(); i < length; i++) {

            Slide slide = document.getSlide(i);

            String notesText = slide.getNotesText();
            if (notesText == null || notesText.length() <= 0) {
                // we only export notes for slide which has notes text.
                slideID ++;
                continue;
            }

            SlidePersistAtom slidePersistAtom = createSlidePersistAtom(slide, slideID, psrID);
            // Overrides the count that createSlidePersistAtom took from the slide's layout, so
            // notes entries report no texts.
            slidePersistAtom.numberTexts = 0;
            notesList.addChildren(slidePersistAtom);
            slideID ++;
            // psrID advances only for exported notes, so notes persist references are consecutive,
            // in the same slide order in which createPptContainer appends the notes records.
            psrID ++;
        }
        
        return notesList;
    }
    
    /**
     * Creates the PFStyleAtom.
     * 
     * @param document
     */
    private MAtom createPFStyleAtom(ShowDoc document) {
        // A two-byte zero is written before the paragraph run and counts toward the length, so a
        // run of 20 chars gives a length of 22.
        MAtom pfStyleAtom = (MAtom) FilterUtilities.createRecord(4005, session);
        MutableAttributeSet par_attr = document.getDefaultParagraphStyle();
        
        CharArrayWriter baos = new CharArrayWriter();
        
        DFUtil.writeSInt2(baos, 0);
        MasterStyle.PFRun.writePFRun(baos, par_attr, -1);

        int len = baos.size();
        int bytedata[] = new int[len];
        char carr[] = baos.toCharArray();
        
        for (int i = 0; i <len; i++)
            bytedata[i] = (int) carr[i];
        pfStyleAtom.m_data = bytedata;
        pfStyleAtom.setLength(len);

        return pfStyleAtom;
    }
    
    /**
     * Builds the eight placeholder ids of a SlideAtom.
     * 
     * @param layout slide layout
     * @param isMaster whether title and body types are folded for a slide master
     */
    private static short[] createPlaceholderIds(SlideLayout layout, boolean isMaster) {
        // Always returns eight entries, one per layout placeholder index. For a slide master,
        // types 3 and 15 become 1 and types 4 and 16 become 2. Ordinary slides and title masters
        // keep the layout's values.
        short[] idArray = new short[8];

        for (int i = 0; i < idArray.length; i++) {
            int placeholderId = layout.getPlaceholderType(i);
            if (isMaster) {
                if (placeholderId == 3 || placeholderId == 15) {
                    placeholderId = 1;
                } else if (placeholderId == 4 || placeholderId == 16) {
                    placeholderId = 2;
                }
            }
            idArray[i] = (short) (layout != null ? placeholderId : 0);
        }

        return idArray;
    }
    
    /**
     * Looks up available language codes for the default field date language and its alternate,
     * then writes a spec info run with them through the text converter. An alternate of -1 becomes
     * 0, while the primary code is passed on unchanged.
     */
    private MAtom createSIStyleAtom(ShowDoc document) {
        MAtom siStyleAtom = (MAtom) FilterUtilities.createRecord(4009, session);
        MutableAttributeSet char_attr = document.getDefaultSpecInfoStyle();
        
        CharArrayWriter baos = new CharArrayWriter();
        
        int lang_code = ShowExportUtil.getAvailableLanguageCode(ShowStyleConstants.getFieldDateLanguageID(char_attr));
        int lang_alt = ShowExportUtil.getAvailableLanguageCode(ShowStyleConstants.getFieldDateAltLanguageID(char_attr));
        
        if (lang_alt == -1) {
            lang_alt = 0;
        }

    	_textConverter.createSpecInfoRun(baos, 2, lang_code, lang_alt);
            
        int len = baos.size();
        int bytedata[] = new int[len];
        char carr[] = baos.toCharArray();
        
        for (int i = 0; i < len; i++)
            bytedata[i] = (int) carr[i];
            
        siStyleAtom.m_data = bytedata;
        siStyleAtom.setLength(len);

        return siStyleAtom;
    }

    /**
     * Create SSDocInfoAtom
     * @param document ShowDoc
     * @return ssDocInfoAtom if it is not edited in old pp.It will be null.
     */
    private SSDocInfoAtom createSSDocInfoAtom(ShowDoc document) {
        // In XSHOW mode, builds a new atom from the SlideShowSettings. Otherwise it clones the
        // stored slide show info only when it is marked edited, and returns null so that
        // createDocument leaves the record out.
        SSDocInfoAtom ssDocInfoAtom = null;
        if (ShowSystemProperties.USE_XSHOW) {
            SlideShowSettings settings = document.getSlideShowSettings();
            ssDocInfoAtom = (SSDocInfoAtom) FilterUtilities.createRecord(1025, session);
                        
            // Only the browse and kiosk show types set a mode flag, and the scroll bar is hidden
            // only in browse mode when the settings do not show it.
            switch (settings.getShowType()) {
                case BROWSE:
                    ssDocInfoAtom.setBrowseModeOn(true);
                    if (!settings.getShowScrollBarOnBrowseMode()) {
                        ssDocInfoAtom.setHideScrollbar(true);
                    }
                    break;
                case KIOSK:
                    ssDocInfoAtom.setKioskModeOn(true);
                    break;
                default:
                    break;
            }
            
            ssDocInfoAtom.setLoopContinously(settings.getLoop());
            ssDocInfoAtom.setSkipNarration(!settings.getShowNarration());
            ssDocInfoAtom.setAnimationSkip(!settings.getShowAnimation());
            
            switch (settings.getSlideListChoice()) {
                case ALL_SLIDES:
                    ssDocInfoAtom.setSlideRange(false);
                    ssDocInfoAtom.setNamedShow(false);
                    break;
                case SLIDE_RANGE:
                    ssDocInfoAtom.setSlideRange(true);
                    ssDocInfoAtom.setNamedShow(false);
                    break;
                case CUSTOM_SHOW:
                    ssDocInfoAtom.setSlideRange(false);
                    ssDocInfoAtom.setNamedShow(true);
                    break;
                default:
                    break;            
            }
            
            int slideCount = document.getSlideCount();
            
            // The start slide is used only when 1 <= start < slideCount, else 1. The end slide is
            // used only when 1 <= end < slideCount, else slideCount. With 10 slides, start 3 and
            // end 12 give 3 and 10, and a start of 10 falls back to 1.
            if (slideCount == 0) {
                ssDocInfoAtom.setStartSlide(0);
                ssDocInfoAtom.setEndSlide(0);
            } else {
                Integer startSlide = settings.getSlideRangeStartIndex();            
                if (startSlide > 0 && slideCount > startSlide) {
                    ssDocInfoAtom.setStartSlide(startSlide);
                } else {
                    ssDocInfoAtom.setStartSlide(1);
                }
                
                Integer endSlide = settings.getSlideRangeEndIndex();
                if (endSlide > 0 && endSlide < slideCount) {
                    ssDocInfoAtom.setEndSlide(endSlide);
                } else {                    
                    ssDocInfoAtom.setEndSlide(slideCount);
                }
            }
            
            // A positive custom show id writes that show's name, and any other id writes an empty
            // name.
            Integer customShowId = settings.getCustomShowID();
            if (customShowId > 0) {
                ssDocInfoAtom.setNamedShow(document.getCustomShow(customShowId.intValue()).getName());
            } else {
                ssDocInfoAtom.setNamedShow("");
            }
            
            ssDocInfoAtom.setAutoAdvance(settings.getUseTiming());
            ssDocInfoAtom.setPenColor(settings.getPenColor().getValue());            
        } else {
            if (document.getSlideShowInfo(session).isEdited()) {
                ssDocInfoAtom = (SSDocInfoAtom) document.getSlideShowInfo(session).clone();
            }
        }
        
        return ssDocInfoAtom;
    }
    
    /**
     * Creates the SlideAtom.
     */
    private SlideAtom createSlideAtom(Slide slide) {
        // Collects the layout type, eight placeholder ids, master id, link flags and notes id into
        // a new SlideAtom. It is used for ordinary slides, title masters through createSlide, and
        // main masters through createMainMaster.
        SlideAtom slideAtom = (SlideAtom) FilterUtilities.createRecord(1007, session);

        slideAtom.Geom = slide.getLayoutType();

        // Placeholder folding is turned on only for a Master that is also a slide master.
        boolean master = slide.isMaster() && ((Master)slide).isSlideMaster() ? true : false;
        slideAtom.PlaceHolderId = createPlaceholderIds(slide.getLayout(), master);

        slideAtom.masterId = slide.getMasterId();
        slideAtom.Flags = createMasterFlags(slide.getLinkInfo());

        // The notes id comes from slide.getNotes(), which createSlideList set to the slide's id,
        // so this has to run after createDocument, as createPptContainer arranges. Slides without
        // notes text get 0.
        String notesText = slide.getNotesText();
        if (notesText != null && notesText.length() > 0) {
            slideAtom.notesId = slide.getNotes().getId();
        } else {
            slideAtom.notesId = 0;
        }

        return slideAtom;
        }

    /**
     * Uses the document-wide slide settings with type 3, i.e. instance 0x3F, or returns null when
     * there are none.
     */
    private MContainer createSlideHeadersFooters(ShowDoc document) {
        ShowHeaderFooter slideHeaderFooter = document.getSlideHeaderFooter();
        if (slideHeaderFooter == null) {
            return null;
        }         
        
        return createHeadersFooters(slideHeaderFooter, 3);
    }

    /**
     * In XSHOW mode the atom is built from the slide's transition and visibility by
     * TransitionRecordCreator; otherwise the stored transition atom is cloned. It returns null
     * when isDefaultTransition holds, so createSlide writes no transition record for a slide with
     * only default settings.
     */
    private SSlideInfoAtom createSlideInfoAtom(Slide slide) {
        SSlideInfoAtom slideInfoAtom;
        if (ShowSystemProperties.USE_XSHOW) {
            slideInfoAtom = 
                TransitionRecordCreator.create(slide.getTransition(), slide.isVisible());
        } else {
            slideInfoAtom = (SSlideInfoAtom) slide.getTransitionAtom().clone();
    
       }
        
        if (isDefaultTransition(slideInfoAtom)) {
            return null;
        }
        
        return slideInfoAtom;
    }

    /**
     * Creates the SlideList.
     */
    private SlideListWithText createSlideList(ShowDoc document) {
        // persist references of slides follow the masters, notes master and handout
        int slideIDoffset = 2;

        Slide slide = null;
        SlidePersistAtom slidePersistAtom = null;
        SlideListWithText slideListWithText = (SlideListWithText) FilterUtilities.createRecord(4080, session);
        
        // Instance 15 marks the slide list, as 31 marks the master list and 47 the notes list.
        slideListWithText.getHeader().setVerInstance(15);
        
        slideIDoffset += document.getMasterList().size();
        if (document.getNoteMaster() != null) {
            slideIDoffset += 1;
        }

        if (document.getHandout() != null) {
            slideIDoffset += 1;
        }
        
        // Slide ids start at 256 and rise by one per slide. createNotesList repeats the same
        // sequence to find each slide's id.
        int slideID = 256;
        for (int i = 0, length = document.getSlideCount(); i < length; i++, slideID++) {
            slide = document.getSlide(i);

            // Persist references continue after masters, notes master and handout: with 3 masters,
            // a notes master and no handout, the slides get 6, 7, 8 and so on.
            slidePersistAtom = createSlidePersistAtom(slide, slideID, slideIDoffset++);
            
            if(slide.getNotes() != null) {
                // This id is what createSlideAtom later writes as notesId when the slide container
                // is built.
                slide.getNotes().setId(slideID);
            }
            

            slideListWithText.addChildren(slidePersistAtom);
            
            // Text atoms follow a slide's persist atom only when its layout has text placeholders.
            // This relies on addTextAtoms selecting the same placeholders that getTextCount
            // counted.
            if (slidePersistAtom.numberTexts != 0) {
                addTextAtoms(document, slide, slideListWithText);
            }
            
        }
        
        return slideListWithText;
    }
    
    /**
     * Creates the SlidePersistAtom.
     */
    private SlidePersistAtom createSlidePersistAtom(Slide abstractLayout, int slideID,
            int slideIDoffset) {
        // Flags and reserved are always 0, and numberTexts comes from getTextCount, which gives 0
        // for masters and null.
        SlidePersistAtom slidePersistAtom = (SlidePersistAtom) FilterUtilities.createRecord(1011, session);
        slidePersistAtom.psrReference = slideIDoffset;
        
        slidePersistAtom.flags = 0x00000000L;
        slidePersistAtom.numberTexts = getTextCount(abstractLayout);
        
        slidePersistAtom.slideId = slideID;

        slidePersistAtom.reserved = 0;

        return slidePersistAtom;
    }

    /**
     * Returns null when the slide has neither connector rules nor type-19 shapes. Otherwise
     * connector rules are written first, then one arc rule per type-19 shape in shape list order.
     */
    private MContainer createSolverContainer(Slide slide) {
	Rule[] rules = slide.getSolverContainer().getRules();
	int[] arcRules = getArcRule(slide);

	if ((rules != null && rules.length != 0) || arcRules != null) {
            MContainer solver = (MContainer) FilterUtilities.createRecord(61445, session);

	    int shapeIdA = 0;
            if (rules != null) {
		for (int i = 0, size = rules.length; i < size; i++) {
                    if (rules[i] instanceof Rule.ConnectorRule) {
			Rule.ConnectorRule iConnectorRule = (Rule.ConnectorRule) rules[i];
                	MsofbtConnectorRule msofbtRule = (MsofbtConnectorRule) FilterUtilities.createRecord(61458, session);
                        msofbtRule.ruid = iConnectorRule.getRuleID();
                        // Shape ids are narrowed from long to int for the record fields.
                        msofbtRule.spidA = (int) iConnectorRule.getShapeIDA();
                        msofbtRule.spidB = (int) iConnectorRule.getShapeIDB();
                        msofbtRule.spidC = (int) iConnectorRule.getConnectorID();
                        msofbtRule.cptiA = iConnectorRule.getConnectionSiteIDA();
                        msofbtRule.cptiB = iConnectorRule.getConnectionSiteIDB();

                        solver.addChildren(msofbtRule);
			// shapeIdA ends as the rule id of the last connector rule written. Rules of other
			// kinds are skipped.
			shapeIdA = msofbtRule.ruid;
                    }
                }
            }

            // Arc rule ids continue from that id plus 2: connector rule ids 1 and 3 give arc rules
            // 5, 6 and so on, and with no connector rules they start at 2.
            shapeIdA += 0x02;

	    if (arcRules != null) {
		for (int i = 0, size = arcRules.length; i < size; i++) {
		    MsofbtArcRule msofbtRule = (MsofbtArcRule) FilterUtilities.createRecord(61460, session);
		    msofbtRule.ruid = shapeIdA++;
		    msofbtRule.spid = arcRules[i];
		    solver.addChildren(msofbtRule);
		}
	    }

	   return solver;
        }

	return null;
    }

    /**
     * Creates sound collection for export.
     * @param doc ShowDoc.
     * @return container sound collection.
     */
    private MContainer createSoundCollection(ShowDoc doc) {
        // Returns null for a missing or empty collection. The header atom takes the last id of the
        // sorted id list, while the entries follow the order of keySet, not the sorted list.
        MContainer soundCollectionContainer = null;
        
        IntegerIdentityMap<Sound> soundColl = doc.getSoundCollection();
        
        if (soundColl == null || soundColl.size() <= 0) { // there's no sounds
            return soundCollectionContainer;
        }

        // only export sounds if there is at least one sound in the collection    
        soundCollectionContainer = (MContainer) FilterUtilities.createRecord(2020, session);
        
        SoundCollAtom atom = (SoundCollAtom) FilterUtilities.createRecord(2021, session);
        List<Integer> sortedIDList = soundColl.sortedIDList();
        
        atom.refID = sortedIDList.get(sortedIDList.size() - 1).intValue();
                                
        soundCollectionContainer.addChildren(atom);
                            
        Iterator iterator = soundColl.keySet().iterator();        
        while (iterator.hasNext()) {
            MContainer collectionEntry = (MContainer) FilterUtilities.createRecord(2022, session);
            Sound sound = soundColl.get(iterator.next());
            
            CString name = (CString) FilterUtilities.createRecord(4026, session);
            name.text = sound.name;
            name.setLength(sound.name.length() * 2);
            collectionEntry.addChildren(name);
            
            // The type, refID and built-in sound strings are built directly with new MHeader(0, n,
            // 4026, 0L), where n is 1, 2 and 3. The name string comes from createRecord.
            CString type = new CString(
                    new MHeader(0, 1, 4026, 0L));
            
            type.text = sound.type;
            type.setLength(sound.type.length() * 2);
            collectionEntry.addChildren(type);
            
            CString refID = new CString(
                    new MHeader(0, 2, 4026, 0L));
            
            refID.text = sound.refID.toString();
            refID.setLength(sound.refID.toString().length() * 2);
            collectionEntry.addChildren(refID);
            
            // The built-in sound string is written only when the sound has one.
            if (sound.builtInSound != null) {
                CString builtInSound = new CString(
                        new MHeader(0, 3, 4026, 0L));
    
                builtInSound.text = sound.builtInSound.toString();
                builtInSound.setLength(sound.builtInSound.toString().length() * 2);
                collectionEntry.addChildren(builtInSound);
            }
            
            SoundData soundData = (SoundData) FilterUtilities.createRecord(2023, session);
            // If reading the sound data throws IOException, the stack trace is printed and a
            // one-byte array is written, so the entry still ends with a SoundData record of length
            // 1.
            try {
                soundData.data = sound.getSoundData();
                soundData.setLength(soundData.data.length);
            } catch (IOException e) {
                e.printStackTrace();
                soundData.data = new byte[1];
                soundData.setLength(1);
            }
            collectionEntry.addChildren(soundData);
            soundCollectionContainer.addChildren(collectionEntry);
        }

        return soundCollectionContainer;
    }
    
    /*
     * KSS generation. 
     */
    private MContainer createSrKinsoku() {
        // The content is fixed and does not depend on the document: a container with instance 0x2F
        // holding one atom with instance 0x30, four zero values and length 4.
        MContainer srKinsoku = (MContainer) FilterUtilities.createRecord(4040, session);
        srKinsoku.getHeader().setVerInstance(0x002F);

        MAtom kssAtom = (MAtom) FilterUtilities.createRecord(4050, session);
        kssAtom.m_data = new int[] {0x0000, 0x0000, 0x0000, 0x0000};
        kssAtom.setLength(4);
        kssAtom.getHeader().setVerInstance(0x0030);
        
        srKinsoku.addChildren(kssAtom);
        return srKinsoku;
    }

    /**
     * Collects the shape ids of the arc shapes of the slide.
     * @return the ids, or null if the slide has no arc shape
     */
    private int[] getArcRule(Slide slide) {

        // Makes two passes over the slide's shape list: the first counts shapes of type 19, the
        // second fills an array of exactly that size with their shape ids in list order. It
        // returns null rather than an empty array when there are none, which is what
        // createSolverContainer tests.
        IShapeList shapeList = slide.getShapeList();
	int result = 0;
	final int size = shapeList.size();
	for (int z = 0; z < size; z++) {
	    IShape iShape = shapeList.get(z);
	    if (iShape.getShapeType() == 19) {
	        result++;
	    }
        }

        int[] arcTypeZIndex = null;

        if (result == 0) {
            return arcTypeZIndex;
        }

	arcTypeZIndex = new int[result];
        result = 0;
	for (int z = 0; z < size; z++) {
	    IShape iShape = shapeList.get(z);
	    if (iShape.getShapeType() == 19) {
		arcTypeZIndex[result++] = (int) iShape.getShapeID();
	    }
        }

	return arcTypeZIndex;
    }


    /**
     * A path starting with "//" is kept as is, while any other path loses all leading
     * File.separator and '/' characters. In both cases '/' then becomes '\'. So
     * "//srv/share/a.mid" becomes "\\srv\share\a.mid" and "/home/a.mid" becomes "home\a.mid".
     */
    private String getExObjFilePath(String path) {

        String objPath = "";
        if (path.startsWith("//")) {
            objPath = path;
        }
        else {
            objPath = path;
            while (objPath.startsWith(File.separator) || objPath.startsWith("/")) { objPath = objPath.substring(1); }
        }        
        return objPath.replace('/', '\\');
    }

    /**
     * Count slide atom's text property
     * 
     */
    private static int getTextCount(Slide slide) {

        // Uses the same placeholder test as addTextAtoms, so a layout with two text placeholders
        // and one other placeholder gives 2. A null slide or a master gives 0.
        int textCount = 0;
        
        if (slide == null || slide.isMaster()) {
            return 0;
        }
        
        // check placeholder and count
        SlideLayout layout = slide.getLayout();

        int placeholderCount = layout.getPlaceholderCount();
        
        for (int i = 0; i < placeholderCount; i++) {
            if (PlaceholderUtil.isTextPlaceholderType(layout.getPlaceholderType(i)) || layout.getPlaceholderType(i) == 19) {
            	textCount++; // text-counter
            }
        }
        
        return textCount;
    }    
    
    /**
     * @param transition slide transition
     * @return whether the transition has only default settings
     */
    private static boolean isDefaultTransition(SSlideInfoAtom transition) {
        // Holds only when there is no transition effect, the speed is the default, advancing is by
        // mouse click, timed advance is off and the slide is not hidden. Any other setting keeps
        // the atom.
        return !transition.isTransition() && transition.isDefaultSpeed()
                && transition.isMouseClickMode() && !transition.isTimeMode()
                && !transition.isHideSlide();
    }
    
    /**
     * Sets lengths bottom-up. A container's length is the sum of its children's totals, an atom
     * keeps its own length, and each total adds 8 for the record header. A container with atoms of
     * 10 and 4 bytes gets length 10 + 8 + 4 + 8 = 30 and returns 38.
     */
    private static long recordLength(MRecord record) {
        long length = 0L;
        
        if (record instanceof MContainer) {
            MRecord[] records = ((MContainer) record).getChildren();
            int count = ((MContainer) record).getChildCount();
            for (int i = 0; i < count; i++) {
                length += recordLength(records[i]);
            }
        } else {
            length = record.getLength();
        }
        // For BinaryTagData with animation, the lengths of the hash code atom, timing root and
        // build list from BinaryRecordUtilities are added. The timing root counts only when a hash
        // code exists, and the build list only when both do.
        if (record instanceof BinaryTagData) {
            BinaryTagData btd = (BinaryTagData)record;
            if (btd.hasAnimation()) {
                BRHashCodeAtom atom = btd.getHashCode();
                BRTimeNode root = btd.getTimingRoot();
                BRBuildList list = btd.getBuildList();
                
                if (atom != null) {
                    length += BinaryRecordUtilities.calculateLength(atom);

                    if (root != null) {
                        length += BinaryRecordUtilities.calculateLength(root);

                        if (list != null) {
                            length += BinaryRecordUtilities.calculateLength(list);
                        }
                    }
                }
            }
        }    
        
        // The stored length is overwritten, so a value set by an earlier pass, such as
        // DFUtil.recordLength in createPptContainer, is replaced by this sum.
        record.setLength(length);
        
        // body length plus the 8 byte record header
        return length + 8L;
    }
    

    /**
     * rewrite dg index in the given container(handoutContainer or masterContainer)
     * @param handoutOrMaster handout or master container
     * @param index drawingID
     */
    private void setDg(MContainer handoutOrMaster, int index){
        // Walks the nested records of types 1036 and 61442 down to the one cast to MsofbtDg, and
        // returns silently if any level is missing. The dg instance becomes (index + 1) << 4, so
        // index 3 gives 0x40. If the shape group container of type 61443 is missing, only the dg
        // instance changes.
        MContainer drawingContainer = (MContainer) handoutOrMaster.searchRecord(1036);
        if (drawingContainer == null) {
            return;
        }
        
        MContainer dgContainer = (MContainer) drawingContainer.searchRecord(61442);
        if (dgContainer == null) {
            return;
        }
        
        MsofbtDg dg = (MsofbtDg) dgContainer.searchRecord(61448);
        if (dg == null) {
            return;
        }
        
        dg.getHeader().setVerInstance( (index + 1) << 4);
        
        MContainer spgrContainer = (MContainer) dgContainer.searchRecord(61443);
        if (spgrContainer == null) {
            return;
        }
        // Marks the anchors of shapes in the stored container as master shapes.
        setShapeAnchor(spgrContainer);
    }

    /**
     * manipulate ClientAnchor if shape is on master shape.
     * @param spgr shape group container
     */
    private void setShapeAnchor(MContainer spgr) {
        // Starts at child 1, so the first child of each group is never examined. Children of type
        // 61444 get masterShape set on whichever client and child anchor they contain, and nested
        // children of type 61443 are handled recursively.
        final MRecord[] children = spgr.getChildren();
        final int childCount = spgr.getChildCount();
        
        for (int a = 1; a < childCount; a++) {
            if (children[a].getRecordType() == 61444) {
                final MContainer spContainer = (MContainer) children[a];
                MsofbtClientAnchor anchor = 
                    (MsofbtClientAnchor)spContainer.searchRecord(61456);
                MsofbtChildAnchor childAnchor = 
                    (MsofbtChildAnchor)spContainer.searchRecord(61455);
                if (anchor != null) {
                    anchor.masterShape = true;
                }
                if (childAnchor != null) {
                    childAnchor.masterShape = true;
                }
            } else if (children[a].getRecordType() == 61443) {
                setShapeAnchor((MContainer)children[a]);
            }
        }
    }
    

    /**
     * Creates a document record tree.
     * 
     */
    public Document createDocument(ShowDoc document) {
        // Appends children in a fixed order: document atom, optional external object list,
        // environment, optional sound collection, drawing group, master list, list container,
        // optional slide and notes headers/footers, slide list, optional notes list, optional
        // slide show info, optional named shows, and the end atom.
        Document showDocumentRecord = null;
        showDocumentRecord = (Document) FilterUtilities.createRecord(1000, session);
        
        DocumentAtom documentAtom = createDocumentAtom(document);
        MContainer environment = createEnvironment(document);
        MContainer soundCollection = null;
        soundCollection = createSoundCollection(document);
        
        MContainer dgInfoContainer = createDrawingGroup(document);
        SlideListWithText dgSlideList = createMasterList(document);
        MContainer viewInfoContainer = createList(document);
        // createSlideList sets the notes ids that createSlideAtom reads later. createNotesList
        // then reuses the same slide id sequence for the notes entries.
        SlideListWithText slideList = createSlideList(document);
        SlideListWithText notesList = createNotesList(document);
        
        showDocumentRecord.addChildren(documentAtom);

        ExObjList exObjl = createExObjList(document);
        if (exObjl != null) {
            showDocumentRecord.addChildren(exObjl);
        }
        
        showDocumentRecord.addChildren(environment);
        if (soundCollection != null) {
            showDocumentRecord.addChildren(soundCollection);
        }
        showDocumentRecord.addChildren(dgInfoContainer);
        showDocumentRecord.addChildren(dgSlideList);
        showDocumentRecord.addChildren(viewInfoContainer);

        // add slide headers/footers in slide master
        MContainer slideHeaderFooter = createSlideHeadersFooters(document);
        if (slideHeaderFooter != null) {
            showDocumentRecord.addChildren(slideHeaderFooter);
        }

        // add notes headers/footers in notes master
        MContainer noteHeaderFooter = createNoteHeadersFooters(document);
        if (noteHeaderFooter != null) {
            showDocumentRecord.addChildren(noteHeaderFooter);
        }
        showDocumentRecord.addChildren(slideList);
        if (notesList != null) {
            showDocumentRecord.addChildren(notesList);
        }
        
        SSDocInfoAtom ssDocInfoAtom = createSSDocInfoAtom(document);        
        if (ssDocInfoAtom != null) {
            showDocumentRecord.addChildren(ssDocInfoAtom);
        }
        
        MContainer namedShows = createNamedShows(document);
        if (namedShows != null) {            
            showDocumentRecord.addChildren(namedShows);
        }
        
        showDocumentRecord.addChildren(createEndDocument());
        
        return showDocumentRecord;
    }
    
    /**
     * Creates a MainMaster record tree.
     */
    public MainMaster createMainMaster(ShowDoc document, Master master, int index) {
        // Appends the slide atom, a clone of each scheme in the master's scheme list, master style
        // atoms for seven style indices, the drawing, and the current color scheme with instance
        // 16. If any extended master style exists, an ExBullet container holding those styles for
        // the same indices follows.
        MainMaster mainMaster = (MainMaster) FilterUtilities.createRecord(1016, session);
        SlideAtom slideAtom = createSlideAtom(master);

        mainMaster.addChildren(slideAtom);
        List<ColorSchemeAtom> list = master.getSchemeList();
        int schemeCount = list.size(); 
        
        for (int i = 0; i < schemeCount; i++) {
            ColorSchemeAtom colorSchemeAtom = (ColorSchemeAtom) list.get(i).clone();
            mainMaster.addChildren(colorSchemeAtom);
        }
        
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 0, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 1, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 2, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 5, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 6, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 7, session));
        mainMaster.addChildren(MasterStyle.createMasterStyleAtom
                (document, master, 8, session));
        
        // index is the drawing index that createDrawing passes on to createDgContainer.
        MContainer drawing = createDrawing(master, index);
        mainMaster.addChildren(drawing);
        
        ColorSchemeAtom colorSchemeAtom = createColorSchemeAtom(master);
        colorSchemeAtom.getHeader().setVerInstance(16);
        mainMaster.addChildren(colorSchemeAtom);

        MAtom titleStyle = MasterStyle.createExMasterStyleAtom(document, master, 0,
                session);
        MAtom bodyStyle = MasterStyle.createExMasterStyleAtom(document, master, 1, session);
        MAtom sbuTitleStyle = MasterStyle.createExMasterStyleAtom(document, master,
                2, session);
        MAtom notesStyle = MasterStyle.createExMasterStyleAtom(document, master,
                5, session);
        MAtom dateStyle = MasterStyle.createExMasterStyleAtom(document, master,
                6, session);
        MAtom footerStyle = MasterStyle.createExMasterStyleAtom(document, master,
                7, session);
        MAtom slideNumStyle = MasterStyle.createExMasterStyleAtom(document, master,
                8, session);
        
        // The container is created by the first non-null extended style, and null styles are
        // skipped. If all seven are null, no ExBullet container is added.
        ExBullet exBullet = new ExBullet(session);
        MContainer exBulletContainer = null;
        if (titleStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, titleStyle);
        }
        
        if (bodyStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, bodyStyle);
        }
        
        if (sbuTitleStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, sbuTitleStyle);
        }
        
        if (notesStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, notesStyle);
        }
        
        if (dateStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, dateStyle);
        }
        
        if (footerStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, footerStyle);
        }
        
        if (slideNumStyle != null) {
            if (exBulletContainer == null) {
                exBulletContainer = exBullet.createExBulletContainer();
            }

            exBullet.addExBulletContainer(exBulletContainer, slideNumStyle);
        }        
                
        if (exBulletContainer != null) {
            mainMaster.addChildren(exBulletContainer);
        }
        
        return mainMaster;
    }
    
    /**
     * Creates a container record tree of pptDocument.
     */
    public MContainer createPptContainer(ShowDoc document) {
        // The outer container uses a default header. index counts drawings across masters, notes
        // master, handout, slides and notes, in the order their containers are appended.
        MContainer pptDocContainer = new MContainer(new MHeader());
        int index = 0;
        
        // Must come before createDocument, whose persist numbering depends on whether a notes
        // master exists.
        checkNoteMaster(document);
        
        Document showDocumentRecord = createDocument(document);
        // The Document's lengths are computed here, before the other containers are appended.
        // recordLength at the end measures the whole tree again.
        DFUtil.recordLength(showDocumentRecord);
        pptDocContainer.addChildren(showDocumentRecord);

        int size = document.getMasterCount();
        ArrayList list = document.getMasterList();
        for (int i = 0; i < size; i++) {
            Master master = (Master) list.get(i);
            // Title masters are written as ordinary slide containers through createSlide, and
            // other masters as MainMaster records. Both take the next drawing index.
            if (master.isTitleMaster()) {
                MContainer slideContainer = createSlide(master, index++);
                pptDocContainer.addChildren(slideContainer);
            } else {
                MainMaster mainMaster = createMainMaster(document, master, index++);
                DFUtil.recordLength(mainMaster);
                pptDocContainer.addChildren(mainMaster);
            }
        }
        
        // drawingID starts at the drawing map's last cluster number, rises by one for the notes
        // master and for the handout if present, and is then passed to each NotesCreator and
        // advanced per notes record.
        int drawingID = document.getDrawingIDMap().getLastClusterNumber();
        
        MContainer notesMaster = document.getNoteMaster();
        if (notesMaster != null) {
            // The stored notes master and handout containers are changed in place with their
            // drawing index before being appended.
            setDg(notesMaster, index++);
            pptDocContainer.addChildren(notesMaster);
            drawingID++;
        }

        MContainer handout = document.getHandout();
        if (handout != null) {
            setDg(handout, index++);
            pptDocContainer.addChildren(handout);
            drawingID++;
        }
        
        MContainer slideContainer;
        for (int i = 0, length = document.getSlideCount(); i < length; i++) {
            slideContainer = createSlide(document.getSlide(i), index++);

            // Each slide container gets its lengths here as soon as it is built.
            recordLength(slideContainer);

            pptDocContainer.addChildren(slideContainer);
        }

        Slide slide;
        for (int i = 0, length = document.getSlideCount(); i < length; i++) {
            slide = document.getSlide(i);
            String notesText = slide.getNotesText();
            // Only slides with notes text get a notes record, the same test that createNotesList
            // and createExObjList use when counting persist references.
            if (notesText == null || notesText.length() <= 0) {
                continue;
            }

            pptDocContainer.addChildren(new NotesCreator(drawingID, session).createSlideNotes(slide, index++));
            drawingID++;
        }
        
        
        IntegerIdentityMap<ExternalObject> exObjMap = document.getExternalObjectMap();
        // OLE data is appended after the notes, in sorted id order, which is the order in which
        // createExObjList assigned objStgDataRef values.
        for (Iterator itr = exObjMap.sortedIDList().iterator(); itr.hasNext();) {
            Integer id = (Integer) itr.next();
            ExternalObject exObj = exObjMap.get(id);
            if (exObj instanceof ExternalOLEObject) {
                pptDocContainer.addChildren(((ExternalOLEObject) exObj).getData());
            } 
        }

    // Sets the lengths of the whole tree, including every container appended above.
    recordLength(pptDocContainer);
    
        return pptDocContainer;
    }

    /**
     * Creates a Slide record tree from a layout.
     */
    public MContainer createSlide(Slide slide, int index) {
        // Appends the slide atom, the slide's own headers/footers with type 0, a transition record
        // unless it has only default settings, the drawing and a color scheme copy with instance
        // 16. Animation records follow only in XSHOW mode. It is also used for title masters.
        MContainer slideContainer = (MContainer) FilterUtilities.createRecord(1006, session);
        SlideAtom slideAtom = createSlideAtom(slide);

        MContainer headerFooter = createHeadersFooters(slide.getSelfSlideHeaderFooter(), 0);
        
        SSlideInfoAtom slideInfoAtom = createSlideInfoAtom(slide);

        MContainer drawing = createDrawing(slide, index);

        ColorSchemeAtom colorSchemeAtom = createColorSchemeAtom(slide);
        colorSchemeAtom.getHeader().setVerInstance(16);

        slideContainer.addChildren(slideAtom);
        
        if (headerFooter != null) {
            slideContainer.addChildren(headerFooter);
        }

        if (slideInfoAtom != null) {
            slideContainer.addChildren(slideInfoAtom); 
        }
                
        slideContainer.addChildren(drawing);
        slideContainer.addChildren(colorSchemeAtom);
                
        if (ShowSystemProperties.USE_XSHOW) {
            slideContainer.addChildren((new AnimationRecordWriter(slide, session).createAnimationRecord()));
        }
        
        return slideContainer;
    }

	
    /**
     * Getter for the DrawingConverter
     */
    public TFConverter getDrawingConverter() {
        // createDrawing and createDrawingGroup obtain the drawing converter through this getter.
        return _drawingConverter;
    }
    
    /**
     * Getter for the BStoreContainer's picture stream
     */
    public IByteStorage getPictureStream() {
        // Delegated to the shape converter created in the constructor.
        return _shapeConverter.getPictureStream();
    }
    public ShowShapeConverter getShapeConverter() {
	return _shapeConverter;
    }
    
    public ShowTextConverter getTextConverter() {
        return _textConverter;
    }
}
