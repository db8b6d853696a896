/*
 * Builds a ShowDoc from a PersistDirectory of binary presentation records, handing the actual
 * record translation to the document, text, shape and drawing converters created in the
 * constructor. Callers drive the build in stages: makeDocument, then makeMasterList, then
 * makeSlideList, with addTitleSlideAtDefaultDocument and checkExObjList working on the
 * already-filled document. makeMasterList needs a main master to be added before title masters
 * fall back to the default master, and checkExObjList needs slides in place to turn slide indexes
 * into ids. Each stage fires a numbered ShowParserEvent to the registered listeners, and
 * makeSlideList advances progressValue, which getValue, getMin and getMax expose as a progress
 * range.
 */
package com.tf.show.filter.binary;

import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.drawing.filter.DFConverter;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayoutTemplate;
import com.tf.show.doc.SlideList;
import com.tf.show.doc.TitleMaster;
import com.tf.show.doc.anim.CTHyperlink;
import com.tf.show.doc.external.ExternalHyperlinkObject;
import com.tf.show.doc.external.ExternalObject;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.MainMaster;
import com.tf.show.filter.binary.record.SlideListWithText;
import com.tf.show.filter.binary.record.SlidePersistAtom;
import com.tf.show.filter.event.ShowParserEvent;
import com.tf.show.filter.event.ShowParserListener;
import com.tf.show.filter.exception.ShowFilterException;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.Style;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.SlideFactory;
import com.seltatec.io.DocumentSession;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class ShowParser {	
    
	/**
	 * Converters receive this parser, so they can reach the shared ShowDoc, the PersistDirectory
	 * and each other through its getters.
	 */
	protected DocumentRecordConverter	_documentConverter;
	protected DFConverter 		_drawingConverter;
	protected ShapeRecordConverter		_shapeConverter;
	protected TextRecordConverter		_textConverter;
	/**
	 * Stays null until setParserListeners is called; while it is null, events are dropped
	 * silently.
	 */
	protected List<ShowParserListener> parserListeners = null;
	
	/**
	 * Counts the slides added by the current makeSlideList run and is reset to 0 at its start.
	 */
	private int progressValue;
	
	private DocumentSession session;
	
    protected ShowDoc _showDoc;

    /**
     * Source records; makeSlideList closes its stream when it finishes, whether it succeeds or
     * fails.
     */
    protected PersistDirectory _pptDoc;

    public ShowParser(PersistDirectory document, DocumentSession session) {
    	this.session = session;
    	
        _showDoc = new ShowDoc();
        _pptDoc = document;
        
        // Building the event reads _pptDoc.getDocument().getSlideCount(), so the document must be
        // non-null here.
        fireParserEvent(0);
        createConverter();
    }

    /**
     * Holds the listener list's lock for the whole dispatch; the size is read once before the
     * loop. Type 3 goes to slideLoaded and every other type goes to parsePPT.
     */
    private void fireParserEvent(ShowParserEvent parserEvent) {
        if (parserListeners == null)
            return;

        synchronized (parserListeners) {
            for (int i = 0, n = parserListeners.size(); i < n; i++) {
                ShowParserListener listener = parserListeners.get(i);
                switch (parserEvent.getEventType()) {
                case 3:
                    listener.slideLoaded(parserEvent);
                    break;
                default:
                    listener.parsePPT(parserEvent);
                }
            }
        }
    }

    /**
     * An IOException while reading the handout master is only logged, so a broken handout never
     * stops slide loading.
     */
    private void makeHandoutMaster() {
    	MContainer handoutMaster = null;
    	
    	try {
    		handoutMaster = _pptDoc.getHandoutMaster();
    	} catch(IOException e) {
    		ShowLogger.warning(e);
    	}
    	
    	
    	if (handoutMaster != null) {
        	_showDoc.addHandout(handoutMaster);
    	}
    } 

    /**
     * Does nothing when masterList2 is empty. Otherwise it builds a title-layout slide on the
     * first master, appends it and reports it to slideLoaded with index 0.
     */
    public void addTitleSlideAtDefaultDocument() {
        SlideList masterList2 = _showDoc.getMasterList2();
        Slide titleSlide = null;
        if (masterList2.getSlideCount() != 0) {
            Master defaultMaster = (Master) masterList2.getSlide(0);
            titleSlide = SlideFactory.createSlide(_showDoc, defaultMaster, SlideLayoutTemplate.SLTEMP_TITLESLIDE);
            _showDoc.addSlide(titleSlide);
            fireParserEvent(3, titleSlide, 0);
        }
    }

    /**
     * 문서내의 Hyperlink(ExternalObjectList)를 파싱하여, 문서안의 있는 slide를 가리키고 있는 Hyperlink 객체에 들어 있는
     * slide index 를 slideId 로 변경한다.
     */
    public void checkExObjList() {
        IntegerIdentityMap<ExternalObject> objMap = _showDoc.getExternalObjectMap();
        List<Integer> keys = objMap.sortedIDList();
        for (Integer key : keys) {
            ExternalObject exObj = objMap.get(key);
            if (exObj instanceof ExternalHyperlinkObject) {
                CTHyperlink cth = ((ExternalHyperlinkObject) exObj).getHyperlink();
                if (cth.getCustomObject() instanceof URI) {
                    URI uri = (URI) cth.getCustomObject();
                    String sUri = uri.toString();
                    if (sUri.startsWith("presentation://slide?id=*")) {
                        Integer index = Integer.valueOf(sUri.substring(sUri.indexOf("*") + 1));
                        Slide slide = _showDoc.getSlide(index - 1);
                        if (slide != null) {
                            try {
                                cth.setCustomObject(new URI("presentation://slide?id=" + slide.getSlideId()));
                            } catch (URISyntaxException e) {
                                ShowLogger.warning(e);
                            }
                        } else {
                            // The index named no loaded slide, so the link target is cleared
                            // instead of left pointing at a position.
                            cth.setCustomObject(null);
                        }
                    }
                }
            }
        }
    }

	/**
	 * The order matters: the drawing converter is built from getShapeConverter(), so the shape
	 * converter must already exist or DFConverter receives null.
	 */
	protected void createConverter() {
		_documentConverter = createDocumentConverter();
		_textConverter = createTextConverter();
		_shapeConverter = createShapeConverter();
        _drawingConverter = createDrawingConverter();
    }

	protected DocumentRecordConverter createDocumentConverter() {
		return new DocumentRecordConverter(this);
	}
	
    protected DFConverter createDrawingConverter() {
        return new DFConverter(getShapeConverter());
    }
	
	protected ShapeRecordConverter createShapeConverter() {
		return new ShapeRecordConverter(this);
	}
	
    protected Slide createSlide(int slideID, List<MContainer> mTextRecordList, MContainer mSLWT) {
        Slide slide = new Slide(_showDoc);
        try {
            // Text is created on the ShowDoc before initSlide, so the slide init can find text for
            // this slideID.
            _documentConverter.createSlideText(slideID, mTextRecordList, _showDoc, _pptDoc);
            _documentConverter.initSlide(_showDoc, slide, _pptDoc, mSLWT);
            _documentConverter.initNotes(slide, mSLWT, _pptDoc);
        } catch (RuntimeException e) {// 슬라이드 파싱에 실패하면 빈 슬라이드로 대체한다.
            ShowLogger.warning("Failed to load slide(id=" + slideID + "). Empty slide will be placed instead.");
            ShowLogger.warning(e);
			// The partly filled slide is thrown away. The replacement takes the current slide
			// count as its position and the title-and-text layout.
			slide = SlideFactory.createSlide(_showDoc, _showDoc.getSlideCount(), SlideLayoutTemplate.SLTEMP_TITLEANDTEXT);
        }
        return slide;
	}
	
	protected TextRecordConverter createTextConverter() {
		return new TextRecordConverter(_showDoc, _pptDoc);
	}
	
	protected void fireParserEvent(int eventType) {
		ShowParserEvent event = new ShowParserEvent(eventType, _showDoc);
		// Every event carries the total slide count from the source document, so listeners can
		// compute progress.
		event.setMaxSlideCount(_pptDoc.getDocument().getSlideCount());
		fireParserEvent(event);
	} 
	
	protected void fireParserEvent(int eventType, Slide slide, int slideIndex) {
		ShowParserEvent event = new ShowParserEvent (eventType, slide, slideIndex);
		event.setMaxSlideCount(_pptDoc.getDocument().getSlideCount());
		fireParserEvent(event);
	}

	public ShowDoc getDocument() {
		return _showDoc;
	}
    
	public DocumentRecordConverter getDocumentConverter() {
		return _documentConverter;
	}
	
	public final DocumentSession getDocumentSession() {
		return session;
	}

	public DFConverter getDrawingConverter() {
		return _drawingConverter;
	}

	/**
	 * With getMin, gives the range for getValue: 0 up to the source slide count, or 0 when there
	 * is no source document.
	 */
	public int getMax() {
		return (_pptDoc != null) ? _pptDoc.getDocument().getSlideCount() : 0;
	}
	
	public int getMin() {
		return 0;
	}
	
	public ShapeRecordConverter getShapeConverter() {
		return _shapeConverter;
	}
	
	public TextRecordConverter getTextConverter() {
		return _textConverter;
	}
	
	public int getValue() {
		return progressValue;
	}
	
	public void initDefaultStyleForLocale() {
		// The style named by Master.getStyleName(0) is the default text style set up below.
		Style defaultTextStyle = _showDoc.getOtherText().getStyle(Master.getStyleName(0));
		
		ShowStyleConstants.setFontSize(defaultTextStyle, 18);
		
		ShowStyleConstants.setFontSize(_showDoc.getDefaultCharacterStyle(), 18);
		
		// For CJK locales the font list is reduced to Arial alone, so font index 0 below always
		// means Arial. Other locales keep the existing list, where index 0 is whatever font comes
		// first.
		if (TFLocale.isCJK(ShowUtil.getApplicationLocale())) {
			FontCollection fontCollection = _showDoc.getFontList();
			fontCollection.removeAll();
			fontCollection.addFont("Arial");
			
			ShowStyleConstants.setFontIndexLatin(defaultTextStyle, 0);
			ShowStyleConstants.setFontIndexAsia(defaultTextStyle, 0);  
			ShowStyleConstants.setFontIndexCs(defaultTextStyle, 0);
		} else {
			ShowStyleConstants.setFontIndexLatin(defaultTextStyle, 0);  
			ShowStyleConstants.setFontIndexAsia(defaultTextStyle, 0);   
			ShowStyleConstants.setFontIndexCs(defaultTextStyle, 0);
		}
		
		MutableAttributeSet specInfoSet = _showDoc.getDefaultSpecInfoStyle();
		
		if (TFLocale.isCJK(ShowUtil.getApplicationLocale())) {
			// Both branches take the date field language from the application locale; they differ
			// only in the alternate language id.
			ShowStyleConstants.setFieldDateLanguageID(specInfoSet, LanguageCode.getLanguageCode(ShowUtil.getApplicationLocale()));
			ShowStyleConstants.setFieldDateAltLanguageID(specInfoSet, 1033);
		} else {
			ShowStyleConstants.setFieldDateLanguageID(specInfoSet, LanguageCode.getLanguageCode(ShowUtil.getApplicationLocale()));
			ShowStyleConstants.setFieldDateAltLanguageID(specInfoSet, 0);
		}

		ShowStyleConstants.setAllowKoreanWordBreak(_showDoc.getDefaultParagraphStyle(), true);
		
	}
	
	public boolean isAsynchronous() {
		return true;
	}
			
	/**
	 * Document-level setup runs first and then fires event 1.
	 */
	public void makeDocument() {
		getDocumentConverter().initDocument(_showDoc, _pptDoc);
		fireParserEvent(1);
	}
	
	public void makeMasterList() throws ShowFilterException {
		SlideListWithText masterList = _pptDoc.getDocument().getMasterList();
        int recordCount = masterList.getChildCount();
        MRecord[] masterRecords = masterList.getChildren();
        for (int i = 0; i < recordCount; i++) {
            // Only records of this type are treated as slide persist atoms and cast; other
            // children of the master list are skipped.
            if (masterRecords[i].getRecordType() == 1011) {
                MContainer mLayoutSLWT = null;
                try {
                    mLayoutSLWT = _pptDoc.createContainer((SlidePersistAtom) masterRecords[i]);
                } catch (IOException e) {
                	ShowLogger.warning(e);
                    // The IOException is logged but not passed into the ShowFilterException, so
                    // callers see no cause.
                    throw new ShowFilterException();
                }
                if (mLayoutSLWT == null)
                    continue;
                if (mLayoutSLWT instanceof MainMaster) {
                    Master master = new Master(_showDoc, 3);
                    master.setSlideId(((SlidePersistAtom) masterRecords[i]).slideId);
                    // The master is added before its styles, color schemes and shapes are set up,
                    // so converters can look it up in the ShowDoc during init.
                    _showDoc.addSlide(master);
                    _documentConverter.initMasterStyle(_showDoc, master, (MainMaster) mLayoutSLWT, _pptDoc.getDocument().getImageBulletCollection());
                    _documentConverter.initColorSchemeList(_showDoc, master, (MainMaster) mLayoutSLWT);
                    _documentConverter.initSlide(_showDoc, master, _pptDoc, mLayoutSLWT);
                } else {
                    TitleMaster titleMaster = new TitleMaster(_showDoc, 2);
                    _documentConverter.initSlide(_showDoc, titleMaster, _pptDoc, mLayoutSLWT);
                    // A title master whose init resolved no master is tied to the default master.
                    // That requires a main master to have been added earlier in this loop or
                    // before.
                    if (_showDoc.getMaster(titleMaster) == null)
                        titleMaster.setMasterId(_showDoc.getDefaultMaster().getSlideId());
                    // Unlike a main master, the title master is added only after its init.
                    _showDoc.addSlide(titleMaster);
                }
            }
        }
		fireParserEvent(2);
	}
	
	public void makeSlideList() throws ShowFilterException {
		Slide slide = null;
		List<MContainer> textRecordList = null;
		int numSlides = 0;
		try {
			progressValue = 0;
			MContainer mSLWT = null;
			SlidePersistAtom slidePersAtom = null;
			numSlides = _pptDoc.getDocument().getSlideCount();
			SlideListWithText slwt  = _pptDoc.getDocument().getSlideList();
			// Text records, persist atom and container are all fetched by the same index i, so the
			// slide list's entries must line up with the slide count.
			for (int i = 0; i < numSlides; i++) {
				textRecordList = slwt.getSlide(i);
				slidePersAtom = slwt.getPersistAtom(i);
				mSLWT = _pptDoc.createContainer(slidePersAtom, 1006);
				// createSlide turns RuntimeExceptions into an empty slide. Failures that reach the
				// catch below come from fetching records or building the container, and they end
				// the whole loop.
				slide = createSlide(slidePersAtom.slideId, textRecordList, mSLWT);
									
				_showDoc.addSlide(slide);
	
				fireParserEvent(3, slide, i);
				progressValue++;
			}
			// The handout master is read after all slides, while the stream is still open.
			makeHandoutMaster();
		} catch (Exception e) {
			ShowLogger.warning(e);
			throw new ShowFilterException(e);
		} finally {
			_pptDoc.closeStream();
			// Runs even after a failure, so listeners always get event 4 once the stream is
			// closed.
			fireParserEvent(4);
		}
	}
	
	/**
	 * The list is stored as given, and fireParserEvent locks on this same object.
	 */
	public void setParserListeners(List<ShowParserListener> parserListener) {
		this.parserListeners = parserListener;
	}
}
