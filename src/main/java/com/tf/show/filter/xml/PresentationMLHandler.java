/*
 * Builds a ShowDoc from PresentationML parts by receiving SAX start, characters and end events and
 * dispatching each one, by local name alone, to a PptxTagAction from a map filled in the
 * constructor; those actions call back into the public methods here. Slides, layouts and masters
 * are parsed one part at a time between startMakeSlideList, which pushes a SlideData, and
 * endMakeSlideList, which pops it, and most builders work on the top of that stack. The current
 * shape, text document, group stack and table data are single pieces of shared state that later
 * calls read. makeShowMaster and makeShapeProperty look up masters and layouts registered earlier
 * by URI. The class also serves as the blip manager, turning relationship ids and pattern indexes
 * into blip store image indexes.
 */
package com.tf.show.filter.xml;

import com.tf.awt.Insets;
import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;
import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.common.imageutil.TFPictureBoard;
import com.tf.common.imageutil.util.TFImageFormatManager;
import com.tf.common.openxml.NSHandler;
import com.tf.common.openxml.TagAction;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.ST_ContentType;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.Rule;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.TextFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLBlipManager;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLThemeOverride;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGroupTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnection;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextRun;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextIndentLevelType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;
import com.tf.drawing.util.DrawingUtil;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideShowSettings;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.doc.drawing.ShowMediaShape;
import com.tf.show.doc.table.Grid;
import com.tf.show.doc.table.GridModel;
import com.tf.show.doc.table.GridValues;
import com.tf.show.doc.table.TableConstants;
import com.tf.show.doc.table.TableShape;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.xml.type.TextFieldType;
import com.tf.show.image.StorageHandlerFactory;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowFontUtilities;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.Style;
import com.tf.show.text.TextDocumentUtilities;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.SlideLayoutUtil;
import com.tf.show.util.UnitConverter;
import com.tf.xcom.control.TFPatternFillEffect;
import com.seltatec.io.RoBinary;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for PresentationML parsing
 */
class PresentationMLHandler implements NSHandler, IDrawingMLBlipManager {
    
    /** DocumentHandler for PresentationML */
    private PptxHandler pptxHandler;

    /** current shape data */
    private ShapeData currentShapeData;

    /** hashtable for tag action */
    private HashMap<String, PptxTagAction> tagActionList;

    /** placeholder text inserted into empty style documents */
    private String tempString = "     ";

    /** current slide data stack */
    private Stack<SlideData> currentSlideData;

    /** parsed slide layouts by part name */
    private Hashtable<URI, SlideData> slideLayoutList;

    /** parsed slide masters by part name */
    private Hashtable<URI, SlideData> slideMasterList;

    /** make slide index in slide */
    private int makedSlideIndex = 0;

    /** make slide index in slide master */
    private int masterIndex = -2147483647;

    /** current sldId slide */
    private int currentSlideId = -1;

    /**
     * Groups currently open, innermost on top: setCurrentShape pushes a GroupShape's data and
     * endGroupShape pops it; the top is the container that receives newly created shapes.
     */
    private Stack<ShapeData> groupShapeStack = new Stack<ShapeData>();

    /**
     * Theme override for the part being parsed; getCurrentTheme applies it only while a slide, not
     * a layout or master, is on top of the slide stack.
     */
    private IDrawingMLThemeOverride currentThemeOverride = null;

    /**
     * Local name of the most recent start tag, cleared by end; characters routes text only to this
     * element's action, so text arriving after a child element has ended is dropped.
     */
    private String lastLocalName = null;

    /**
     * Created before initTagActions runs, because the XShow mapping stores this single instance
     * under many animation tag names.
     */
    private DocElementReader elementReader;

    /**
     * Opaque object held for the tag actions; this class only stores it and hands it back.
     */
    private Object drawingObject;

    /**
     * Character attributes for the next paragraph break. convertParagraphText sets it at each
     * paragraph end and uses it when the following paragraph inserts its "\n"; createShowText and
     * clearCurrentAttribue reset it.
     */
    private SimpleAttributeSet newLineCharAttribute = null;

    /**
     * One flag per paragraph level 0 to 4; convertParagraphText asks for a style search only the
     * first time a level appears in the current text body. Cleared whenever a new text body
     * starts.
     */
    private boolean[] rulerPrLvl = new boolean[5];

    /**
     * Maps each slide id to the relationship id of its part, so makeSlideList can parse slides by
     * id.
     */
    private Hashtable<String, String> slideRidList = new Hashtable<String, String>();

    /**
     * Slide ids in the order addSlideIdList received them; makeSlideList parses slides in this
     * order, and an empty list switches it to master-only output.
     */
    private ArrayList<String> slideIdList = new ArrayList<String>();

    /**
     * Relationship ids of the slide masters in document order, consumed by makeMasterList and
     * makeSlideList.
     */
    private ArrayList<String> slideMasterRidList = new ArrayList<String>();

    /**
     * Reverse lookup from a slide part URI to its slide id, used by getCurrentRelationSlideId.
     */
    private Hashtable<URI, String> slideTargetIdList = new Hashtable<URI, String>();

    /**
     * Returned as is by getCurrentCustomShowSlideRIDs, so callers that add to the returned list
     * fill this same instance.
     */
    private List<String> customShowSlideRIDs = new ArrayList<String>();

    /**
     * Properties gathered from the shape's spPr; makeShapeProperty merges the style context into
     * it, applies it and then sets it back to null.
     */
    private ShapeContext currentSpprContext;
    
    /**
     * Properties gathered from the shape's style element; makeShapeProperty uses it only to fill
     * gaps in the spPr context and then clears it.
     */
    private ShapeContext currentStyleContext;

    /**
     * Font color from the shape style, passed into every run conversion in convertParagraphText so
     * runs without an explicit color can use it.
     */
    private MSOColor currentStyleFontColor;

    /**
     * Typeface from the shape style, passed alongside the style font color into run conversion.
     */
    private String currentStyleFontValue;
    
    /**
     * Text document being filled; a non-null value makes isInMakeText true, which stops
     * createShowText from starting a second document for the same shape.
     */
    private DefaultStyledDocument currentText;

    /**
     * Slide show settings held for the show-related tag actions; this class only stores and
     * returns them.
     */
    private SlideShowSettings slideShowSettings;

    /**
     * Non-null only between makeTableData and makeShowTableData; while set, fills go to table
     * cells and isInTableMaking reports true.
     */
    TableData tableData = null;
    
	/**
	 * The reader and every collection are created before initTagActions, because the action map
	 * stores this handler and the shared reader. XShow entries are added afterwards, so a key
	 * present in both sets would end up with the XShow action, since HashMap.put replaces.
	 */
	public PresentationMLHandler(PptxHandler pptxHandler) {
		super();
		this.elementReader = new DocElementReader(this);
		this.tagActionList = new HashMap<String, PptxTagAction>();
		this.currentSlideData = new Stack<SlideData>();
		this.slideLayoutList = new Hashtable<URI, SlideData>();
		this.slideMasterList = new Hashtable<URI, SlideData>();

		this.pptxHandler = pptxHandler;

		initTagActions();

		if (ShowSystemProperties.USE_XSHOW) {
			initTagActionsOnXShowMode();
		}
	}

	/**
	 * Keys are element local names; start and end look them up without the namespace uri, so
	 * elements with the same local name in different namespaces share one action.
	 */
	private void initTagActions() {
        tagActionList.put("id", new IdAction(this));
        tagActionList.put("r:id", new RIdAction(this));
        
		tagActionList.put("bold", new BoldAction(this));
		tagActionList.put("boldItalic", new BoldItalicAction(this));
		tagActionList.put("browse", new BrowseAction(this));
		tagActionList.put("clrMru", new ClrMruAction(this));
		tagActionList.put("defaultTextStyle", new DefaultTextStyleAction(this));
		tagActionList.put("embeddedFont", new EmbeddedFontAction(this));
		tagActionList.put("embeddedFontLst", new EmbeddedFontLstAction(this));
		tagActionList.put("font", new FontAction(this));
		tagActionList.put("handoutMasterId", new HandoutMasterIdAction(this));
		tagActionList.put("handoutMasterIdLst", new HandoutMasterIdLstAction(this));
		tagActionList.put("htmlPubPr", new HtmlPubPrAction(this));
		tagActionList.put("italic", new ItalicAction(this));
		tagActionList.put("kinsoku", new KinsokuAction(this));
		tagActionList.put("kiosk", new KioskAction(this));
		tagActionList.put("modifyVerifier", new ModifyVerifierAction(this));
		tagActionList.put("notesMasterId", new NotesMasterIdAction(this));
		tagActionList.put("notesMasterIdLst", new NotesMasterIdLstAction(this));
		tagActionList.put("notesSz", new NotesSzAction(this));
		tagActionList.put("penClr", new PenClrAction(this));
		tagActionList.put("photoAlbum", new PhotoAlbumAction(this));
		tagActionList.put("present", new PresentAction(this));
		tagActionList.put("presentation", new PresentationAction(this));
		tagActionList.put("presentationPr", new PresentationPrAction(this));
		tagActionList.put("prnPr", new PrnPrAction(this));
		tagActionList.put("regular", new RegularAction(this));
		tagActionList.put("showPr", new ShowPrAction(this));
		tagActionList.put("sldId", new SldIdAction(this));
		tagActionList.put("sldIdLst", new SldIdLstAction(this));
		tagActionList.put("sldLst", new SldLstAction(this));
		tagActionList.put("sldMasterId", new SldMasterIdAction(this));
		tagActionList.put("sldMasterIdLst", new SldMasterIdLstAction(this));
		tagActionList.put("sldSz", new SldSzAction(this));
		tagActionList.put("smartTags", new SmartTagAction(this));
		tagActionList.put("webPr", new WebPrAction(this));
		
		// Slide, layout and master structure: backgrounds, shape tree, non-visual properties,
		// placeholders, text bodies and transforms.
		tagActionList.put("bg", new BgAction(this));
		tagActionList.put("bgPr", new BgPrAction(this));
		tagActionList.put("bgRef", new BgRefAction(this));
		tagActionList.put("blipFill", new BlipFillAction(this));
		tagActionList.put("bodyStyle", new BodyStyleAction(this));
		tagActionList.put("clrMap", new ClrMapAction(this));
		tagActionList.put("clrMapOvr", new ClrMapOvrAction(this));
		tagActionList.put("cNvCxnSpPr", new CNvCxnSpPrAction(this));
		tagActionList.put("cNvGraphicFramePr", new CNvGraphicFramePrAction(this));
		tagActionList.put("cNvGrpSpPr", new CNvGrpSpPrAction(this));
		tagActionList.put("cNvPicPr", new CNvPicPrAction(this));
		tagActionList.put("cNvPr", new CNvPrAction(this));
		tagActionList.put("cNvSpPr", new CNvSpPrAction(this));
		tagActionList.put("controls", new ControlsAction(this));
		tagActionList.put("cSld", new CSldAction(this));
		tagActionList.put("custDataLst", new CustDataLstAction(this));
		tagActionList.put("cxnSp", new CxnSpAction(this));
		tagActionList.put("graphicFrame", new GraphicFrameAction(this));
		tagActionList.put("grpSp", new GrpSpAction(this));
		tagActionList.put("grpSpPr", new GrpSpPrAction(this));
		tagActionList.put("handoutMaster", new HandoutMasterAction(this));
		tagActionList.put("hf", new HfAction(this));
		tagActionList.put("notes", new NotesAction(this));
		tagActionList.put("notesMaster", new NotesMasterAction(this));
		tagActionList.put("notesStyle", new NotesStyleAction(this));
		tagActionList.put("nvCxnSpPr", new NvCxnSpPrAction(this));
		tagActionList.put("nvGraphicFramePr", new NvGraphicFramePrAction(this));
		tagActionList.put("nvGrpSpPr", new NvGrpSpPrAction(this));
		tagActionList.put("nvPicPr", new NvPicPrAction(this));
		tagActionList.put("nvPr", new NvPrAction(this));
		tagActionList.put("nvSpPr", new NvSpPrAction(this));
		tagActionList.put("otherStyle", new OtherStyleAction(this));
		tagActionList.put("ph", new PhAction(this));
		tagActionList.put("pic", new PicAction(this));
		tagActionList.put("sld", new SldAction(this));
		tagActionList.put("sldLayout", new SldLayoutAction(this));
		tagActionList.put("sldLayoutId", new SldLayoutIdAction(this));
		tagActionList.put("sldLayoutIdLst", new SldLayoutIdLstAction(this));
		tagActionList.put("sldMaster", new SldMasterAction(this));
		tagActionList.put("sp", new SpAction(this));
		tagActionList.put("spPr", new SpPrAction(this));
		tagActionList.put("spTree", new SpTreeAction(this));
		tagActionList.put("style", new StyleAction(this));
		tagActionList.put("timing", new TimingAction(this));
		tagActionList.put("titleStyle", new TitleStyleAction(this));
		tagActionList.put("transition", new TransitionAction(this));
		tagActionList.put("txBody", new TxBodyAction(this));
		tagActionList.put("txStyles", new TxStylesAction(this));
		tagActionList.put("xfrm", new XfrmAction(this));
		
		// Color map handling for layouts and slides, plus group fill that makes a shape take its
		// fill from the enclosing group.
		tagActionList.put("masterClrMapping", new MasterClrMappingAction(this));
		tagActionList.put("overrideClrMapping", new OverrideClrMappingAction(this));
		tagActionList.put("grpFill", new GrpFillAction(this));
		
		// Table elements; their actions build the row, cell and column width lists in tableData
		// that makeShowTableData turns into a TableShape.
		tagActionList.put("tbl", new TblAction(this));
		tagActionList.put("tr", new TrAction(this));
		tagActionList.put("tc", new TcAction(this));
		tagActionList.put("tcPr", new TcPrAction(this));
		tagActionList.put("gridCol", new GridColAction(this));
		
	}

	/**
	 * Slide show ranges, custom shows and timing tags; all animation tags share the one
	 * DocElementReader, while the media file tags get their own actions.
	 */
	private void initTagActionsOnXShowMode() {
		// slide show
		tagActionList.put("sldAll", new SldAllAction(this));
		tagActionList.put("sldRg", new SldRgAction(this));
		tagActionList.put("custShow", new CustShowAction(this));
		tagActionList.put("custShowLst", new CustShowLstAction(this));

		// slide show animation
		tagActionList.put("anim", elementReader);
		tagActionList.put("animClr", elementReader);
		tagActionList.put("animEffect", elementReader);
		tagActionList.put("animMotion", elementReader);
		tagActionList.put("animRot", elementReader);
		tagActionList.put("animScale", elementReader);
		tagActionList.put("attrName", elementReader);
		tagActionList.put("attrNameLst", elementReader);
		tagActionList.put("audio", elementReader);
		tagActionList.put("bldAsOne", elementReader);
		tagActionList.put("bldDgm", elementReader);
		tagActionList.put("bldGraphic", elementReader);
		tagActionList.put("bldLst", elementReader);
		tagActionList.put("bldOleChart", elementReader);
		tagActionList.put("bldP", elementReader);
		tagActionList.put("bldSub", elementReader);
		tagActionList.put("blinds", elementReader);
		tagActionList.put("boolVal", elementReader);
		tagActionList.put("by", elementReader);
		tagActionList.put("cBhvr", elementReader);
		tagActionList.put("charRg", elementReader);
		tagActionList.put("checker", elementReader);
		tagActionList.put("childTnLst", elementReader);
		tagActionList.put("circle", elementReader);
		tagActionList.put("clrVal", elementReader);
		tagActionList.put("cmd", elementReader);
		tagActionList.put("cMediaNode", elementReader);
		tagActionList.put("comb", elementReader);
		tagActionList.put("cond", elementReader);
		tagActionList.put("cover", elementReader);
		tagActionList.put("cTn", elementReader);
		tagActionList.put("cut", elementReader);
		tagActionList.put("diamond", elementReader);
		tagActionList.put("dissolve", elementReader);
		tagActionList.put("endCondLst", elementReader);
		tagActionList.put("endSnd", elementReader);
		tagActionList.put("endSync", elementReader);
		tagActionList.put("excl", elementReader);
		tagActionList.put("fade", elementReader);
		tagActionList.put("fltVal", elementReader);
		tagActionList.put("from", elementReader);
		tagActionList.put("graphicEl", elementReader);
		tagActionList.put("hsl", elementReader);
		tagActionList.put("inkTgt", elementReader);
		tagActionList.put("intVal", elementReader);
		tagActionList.put("iterate", elementReader);
		tagActionList.put("newsflash", elementReader);
		tagActionList.put("nextCondLst", elementReader);
		tagActionList.put("oleChartEl", elementReader);
		tagActionList.put("par", elementReader);
		tagActionList.put("plus", elementReader);
		tagActionList.put("prevCondLst", elementReader);
		tagActionList.put("pRg", elementReader);
		tagActionList.put("progress", elementReader);
		tagActionList.put("pull", elementReader);
		tagActionList.put("push", elementReader);
		tagActionList.put("random", elementReader);
		tagActionList.put("randomBar", elementReader);
		tagActionList.put("rCtr", elementReader);
		tagActionList.put("rgb", elementReader);
		tagActionList.put("rtn", elementReader);
		tagActionList.put("seq", elementReader);
		tagActionList.put("set", elementReader);
		tagActionList.put("sldTgt", elementReader);
		tagActionList.put("snd", elementReader);
		tagActionList.put("sndAc", elementReader);
		tagActionList.put("sndTgt", elementReader);
		tagActionList.put("split", elementReader);
		tagActionList.put("spTgt", elementReader);
		tagActionList.put("stCondLst", elementReader);
		tagActionList.put("strips", elementReader);
		tagActionList.put("strVal", elementReader);
		tagActionList.put("stSnd", elementReader);
		tagActionList.put("subSp", elementReader);
		tagActionList.put("subTnLst", elementReader);
		tagActionList.put("tav", elementReader);
		tagActionList.put("tavLst", elementReader);
		tagActionList.put("tgtEl", elementReader);
		tagActionList.put("tmAbs", elementReader);
		tagActionList.put("tmPct", elementReader);
		tagActionList.put("tmpl", elementReader);
		tagActionList.put("tmplLst", elementReader);
		tagActionList.put("tn", elementReader);
		tagActionList.put("tnLst", elementReader);
		tagActionList.put("to", elementReader);
		tagActionList.put("txEl", elementReader);
		tagActionList.put("val", elementReader);
		tagActionList.put("video", elementReader);
		tagActionList.put("wedge", elementReader);
		tagActionList.put("wheel", elementReader);
		tagActionList.put("wipe", elementReader);
		tagActionList.put("zoom", elementReader);
		tagActionList.put("videoFile", new VideoFileAction(this));
		tagActionList.put("audioFile", new AudioFileAction(this));
		tagActionList.put("wavAudioFile", new WavAudioFileAction(this));
	}
	
	/**
	 * @return whether the current property belongs to a group shape
	 */
	private boolean isGroupChildProperty() {
		// The fill setters use this test to store a fill on the group's ShapeData instead of
		// applying it to a shape or a slide.
		return getPptxHandler().getParentTag().equals("grpSp");
	}
	
	/**
	 * Applies a level-1 paragraph property set to the whole current text: paragraph attributes
	 * first, then the default run attributes. An empty document first gets tempString, so the
	 * character attributes cover real text; convertParagraphText later recognizes and removes that
	 * text.
	 */
	private void makeExtraLayoutShapeType(DefaultStyledDocument doc, DrawingMLCTTextParagraphProperties pPr, int lvl) {
		if (pPr != null) {
			SimpleAttributeSet pAttrSet = new SimpleAttributeSet();
			PptxUtilities.convertParagraphTextStyle(doc, pAttrSet, pPr, getPptxHandler().getTheme(),
					getShowDocument().getFontList(), getPptxHandler(),false, false, true);

			int pLength = doc.getLength();

			doc.setParagraphAttributes1(0, pLength, pAttrSet, false);

			DrawingMLCTTextCharacterProperties rPr = pPr.getDefRPr();
			SimpleAttributeSet rAttrSet = new SimpleAttributeSet();
			PptxUtilities.convertRunTextStyle(rAttrSet, rPr, getPptxHandler()
					.getTheme(), getShowDocument().getFontList(), null, null, false);

			// Character attributes need a non-empty range; with tempString of five spaces the run
			// attributes cover offsets 0 to 5.
			if (pLength == 0) {
				TextDocumentUtilities.insertDocumentText(doc, 0, tempString);
				pLength = tempString.length();
			}
			doc.setCharacterAttributes1(0, pLength, rAttrSet, true);
		}
	}

	/**
	 * Shorthand that converts both the paragraph and the run parts of the level.
	 */
	private void makeMasterStyle(DefaultStyledDocument doc, DrawingMLCTTextParagraphProperties pPr, int lvl) {
		makeMasterStyle(doc, pPr, lvl, true, true);
	}

	/**
	 * Each level is stored as a named style whose parent is the previous level's style, so level 2
	 * inherits from level 1 and level 1 from level 0. Levels are converted in ascending order by
	 * the callers, so the parent already exists; an absent parent leaves getStyle returning null
	 * and the new style parentless. Without a theme only the level number is recorded.
	 */
	private void makeMasterStyle(DefaultStyledDocument doc, DrawingMLCTTextParagraphProperties pPr, int lvl, boolean para, boolean run) {
		
		if (pPr != null) {
			String name = Master.getStyleName(lvl);
			Style style = doc.getStyle(name);
			if (style == null) {
				style = doc.addStyle(name, lvl > 0 ? doc.getStyle(Master.getStyleName(lvl - 1))
						: null);
			}
			
			ShowStyleConstants.setLevel(style, lvl);
			
			PptxHandler handler = getPptxHandler();
			IDrawingMLTheme drawingMLTheme = handler.getTheme();
			if(drawingMLTheme != null) {
			
				FontCollection fontList = getShowDocument().getFontList();
		
				PptxUtilities.convertParagraphTextStyle(doc, style, pPr,
						drawingMLTheme, fontList, handler, para, run, true);
				
				PptxUtilities.convertRunTextStyle(style, pPr.getDefRPr(), drawingMLTheme,
						fontList, null, null, para);
			}
		}

	}
	
	/**
	 * Replaces the current shape data with a fresh ShapeData, so any connection or group fill data
	 * of the previous shape is no longer current. The new shape joins the open group if there is
	 * one, otherwise the slide.
	 */
	private void setCurrentShape(IShape shape) {
	    currentShapeData = new ShapeData(shape);
        
        IDrawingContainer container = getCurrentContainer();        
        shape.setContainer(container);
        
	    if (container instanceof GroupShape) {
            ((GroupShape) container).addChild(shape);
        } else if (container instanceof Slide) {
            // Layout shapes are only recorded in the SlideData; makeShowMaster later copies them
            // onto the layout Master.
            if (!isLayoutParse()) {
                ((Slide) container).addObject(shape);
            }
            // Only top-level shapes reach objList; group children do not, so placeholder matching
            // against layouts and masters never sees them.
            getCurrentSlideData().getObjList().add(currentShapeData);
        }
	    
	    // Later shapes become children of this group until endGroupShape pops it.
	    if (shape instanceof GroupShape) {
	    	groupShapeStack.push(currentShapeData);
	    }
	}
	
	/**
	 * When the group itself inherits, the lookup moves to another group on the stack; indexOf
	 * returns -1 for a group not on the stack, and then nothing is applied. Only one fill kind is
	 * applied: solid color first, then gradient or pattern fill, then blip. A solid color is
	 * skipped on a shape whose fill format reports isConstant().
	 */
	private void setPropertiesFromParent(ShapeData groupShapeData, IShape shape) {
	    if (groupShapeData.useParentFillProperties()) {
            int index = groupShapeStack.indexOf(groupShapeData);
            // Example: with groups A, B, C on the stack and C inheriting, B is tried next; if A,
            // at index 0, also inherits, the recursion stops with nothing applied.
            if (index > 0)
                setPropertiesFromParent(groupShapeStack.get(index - 1),
                        shape);            
        } else {
            MSOColor groupSolidColor = groupShapeData.getGroupSolidColor();
            FillFormat fillFormat = groupShapeData.getGroupFill();
            BlipFormat blipFormat = groupShapeData.getGroupBlip();
            
            if (groupSolidColor != null || fillFormat != null || blipFormat != null) {
                if (groupSolidColor != null) {
                    if (!shape.getFillFormat().isConstant()) {
                    	shape.getFillFormat().setColor(groupSolidColor);
                    	shape.getFillFormat().setFilled(true);
                    }
                } else if (fillFormat != null) {
                	shape.setFillFormat(fillFormat);
                } else if (blipFormat != null) {
                    shape.setBlipFormat(blipFormat);
                }
            }
        }
	}
	
	// cell data of the table being built
	class CellData {

		/**
		 * Cell text, attached by createShowText while a tbl element is being handled.
		 */
		private DefaultStyledDocument tcText;

		/**
		 * Column span from the gridSpan attribute; -1 means the attribute was absent, and
		 * makeShowTableData treats -1 as no span.
		 */
		private int gridSpan = -1;

		/**
		 * Row span from the rowSpan attribute, with -1 meaning absent.
		 */
		private int rowSpan = -1;

		/**
		 * Cell margins from setTableMargin; null leaves the text box margins untouched.
		 */
		private Insets margin = null;

		/**
		 * Solid cell fill set by setSolidFill while a table is being built; null leaves the cell
		 * unfilled.
		 */
		MSOColor color = null;

		public MSOColor getFill() {
			return color;
		}

		public int getGridSpan() {
			return gridSpan;
		}

		public Insets getMargin() {
			return margin;
		}

		public int getRowSpan() {
			return rowSpan;
		}

		public DefaultStyledDocument getTcText() {
			return tcText;
		}

		public void setFill(MSOColor fillForeColor) {
			color = fillForeColor;

		}

		public void setGridSpan(int gridSpan) {
			this.gridSpan = gridSpan;
		}

		public void setMargin(Insets insets) {
			this.margin = insets;

		}

		public void setRowSpan(int rowSpan) {
			this.rowSpan = rowSpan;
		}

		public void setTcText(DefaultStyledDocument tcText) {
			this.tcText = tcText;
		}

	};

	// row data of the table being built
	class RowData {
		/**
		 * Cells of the row in the order tc elements arrived; makeShowTableData reads them by
		 * column index.
		 */
		private ArrayList<CellData> cols = new ArrayList<CellData>();

		private int rowHeight;

		public ArrayList<CellData> getCols() {
			return cols;
		}

		public int getRowHeight() {
			return rowHeight;
		}

		public void setRowHeight(int rowHeight) {
			// The raw attribute value is converted with UnitConverter.convert(value, 3, 2) and
			// truncated to int before being stored.
			rowHeight = (int) UnitConverter.convert((double) rowHeight, 3, 2);
			this.rowHeight = rowHeight;
		}

	};

	// table data being built
	class TableData {
		/**
		 * Rows in document order; addRowData appends and getCurrentRowData reads the last one.
		 */
		ArrayList<RowData> tableRows = new ArrayList<RowData>();
		/**
		 * Converted widths, one per gridCol element, indexed by column in makeShowTableData.
		 */
		ArrayList<Integer> tableColWidth = new ArrayList<Integer>();

		public void clear() {
			tableColWidth.clear();
			tableRows.clear();
		}

		public ArrayList<Integer> getTableColWidth() {
			return tableColWidth;
		}

		public ArrayList<RowData> getTableRows() {
			return tableRows;
		}
	}

	// shape data collected while parsing a shape
	class ShapeData {

		/**
		 * Shape described by this data; for a group it is also the entry found on groupShapeStack.
		 */
		IShape shape;

		/**
		 * Shape id at the connector's end, set from endCxn by makeConnectionData and read by
		 * makeConnection; 0 if never set.
		 */
		int endId;

		/**
		 * Shape id at the connector's start, set from stCxn.
		 */
		int startId;

		/**
		 * Connection site index at the end shape.
		 */
		int endIdx;

		/**
		 * Connection site index at the start shape.
		 */
		int startIdx;

		/**
		 * Picture fill of a group, handed to children by setPropertiesFromParent.
		 */
		BlipFormat groupBlip;

		/**
		 * Gradient or pattern fill of a group, handed to children by setPropertiesFromParent.
		 */
		FillFormat groupFill;
		
		/**
		 * Solid fill of a group, preferred over the other group fills when children inherit.
		 */
		MSOColor groupSolidColor;

		int shapeId;
		
		/**
		 * Child coordinate rectangle of a group, set by setGroupBounds and used by endGroupShape
		 * to convert child bounds into ratios.
		 */
		Rectangle2D groupChildBounds;
		
		/**
		 * True when the shape asked to inherit the enclosing group's fill; makeShapeProperty then
		 * calls setPropertiesFromParent.
		 */
		boolean useParentFillProperties = false;

		public ShapeData(IShape shape) {
			setShape(shape);
		}

		/**
		 * @return Returns the endId.
		 */
		public int getEndId() {
			return endId;
		}

		/**
		 * @return Returns the endIdx.
		 */
		public int getEndIdx() {
			return endIdx;
		}

		/**
		 * @return Returns the groupBlip.
		 */
		public BlipFormat getGroupBlip() {
			return groupBlip;
		}

		/*
		 * return groupChildBounds
		 */
		public Rectangle2D getGroupChildBounds() {
			return groupChildBounds;
		}
		
		/**
		 * @return Returns the groupFill.
		 */
		public FillFormat getGroupFill() {
			return groupFill;
		}
		
		/**
		 * @return Returns the groupSolidColor.
		 */
		public MSOColor getGroupSolidColor() {
			return groupSolidColor;
		}

		/**
		 * @return Returns the shape.
		 */
		public IShape getShape() {
			return shape;
		}

		/**
		 * @return Returns the startId.
		 */
		public int getStartId() {
			return startId;
		}

		/**
		 * @return Returns the startIdx.
		 */
		public int getStartIdx() {
			return startIdx;
		}

		/**
		 * @param endId
		 *            The endId to set.
		 */
		public void setEndId(int endId) {
			this.endId = endId;
		}

		/**
		 * @param endIdx
		 *            The endIdx to set.
		 */
		public void setEndIdx(int endIdx) {
			this.endIdx = endIdx;
		}

		/**
		 * @param groupBlip
		 *            The groupBlip to set.
		 */
		public void setGroupBlip(BlipFormat groupBlip) {
			this.groupBlip = groupBlip;
		}
		
		/*
		 * set groupChildBounds
		 */
		public void setGroupChildBounds(Rectangle2D groupChildBounds) {
			this.groupChildBounds = groupChildBounds;
		}

		/**
	     * @param groupFill The groupFill to set.
		 */
		public void setGroupFill(FillFormat groupFill) {
			this.groupFill = groupFill;
		}
		
		public void setGroupSolidColor(MSOColor groupSolidColor) {
			this.groupSolidColor = groupSolidColor;
		}

		/**
		 * @param shape
		 *            The shape to set.
		 */
		public void setShape(IShape shape) {
			this.shape = shape;
		}

		/**
		 * @param shapeId
		 *            The shapeId to set.
		 */
		public void setShapeId(int shapeId) {
			this.shapeId = shapeId;
		}

		/**
		 * @param startId
		 *            The startId to set.
		 */
		public void setStartId(int startId) {
			this.startId = startId;
		}

		/**
		 * @param startIdx
		 *            The startIdx to set.
		 */
		public void setStartIdx(int startIdx) {
			this.startIdx = startIdx;
		}
		
		/*
		 * set whether the fill properties come from the parent group
		 */
		public void setUseParentFillProperties(boolean useBackground) {
		    useParentFillProperties  = useBackground;
		}
		
		/*
		 * whether the fill properties come from the parent group
		 */
		public boolean useParentFillProperties() {
		    return useParentFillProperties ;
		}
	}

	/**
	 * Applies a blip fill to the current group data or shape.
	 */
	public void setBlipFill(BlipFormat fillFormat) {
	    // Ignored while a table is built. For group properties the blip is stored on the current
	    // ShapeData, which is the group's data when the group is the most recently created shape.
	    if (!isInTableMaking()) {
    		if (isGroupChildProperty()) {
    			if (getCurrentGroupShape() != null) 
    				getCurrentShapeData().setGroupBlip(fillFormat);
    		} else {
    			if (getCurrentShape() != null) 
    				getCurrentShape().setBlipFormat(fillFormat);
    		}
	    }
	}
	
	/**
	 * Applies a blip fill to the current group data, shape or slide.
	 */
	public void setBlipFill(FillFormat fillFormat) {
		// Only the image index is carried into a new BlipFormat. Unlike the BlipFormat overload,
		// when no shape is current the fill goes to the slide data instead of being dropped.
		if (!isInTableMaking()) {
			BlipFormat blipFormat = new BlipFormat();
	  		blipFormat.setImageIndex(fillFormat.getImageIndex());
	  		
			if (isGroupChildProperty()) {
				if (getCurrentGroupShape() != null) 
					getCurrentShapeData().setGroupBlip(blipFormat);
			} else {
			    if (getCurrentShape() != null) {
	        		getCurrentShape().setBlipFormat(blipFormat);
			    } else {
			    	getCurrentSlideData().setBlipFill(fillFormat);
			    }
			}
		}
	}

	/**
	 * Outside a group the gradient goes to the slide data, never to the current shape.
	 */
	public void setGradFill(FillFormat lineGradient) {
		if (!isInTableMaking()) {
			if (isGroupChildProperty()) {
				if (getCurrentGroupShape() != null) 
					getCurrentShapeData().setGroupFill(lineGradient);
			}
			else {
				getCurrentSlideData().setGradFill(lineGradient);
			}
		}
	}

	/**
	 * Same routing as setGradFill: group data when the property belongs to a group, otherwise the
	 * slide data.
	 */
	public void setPattFill(FillFormat lineGradient) {
		if (!isInTableMaking()) {
			if (isGroupChildProperty()) {
				if (getCurrentGroupShape() != null) 
					getCurrentShapeData().setGroupFill(lineGradient);
			}
			else {
				getCurrentSlideData().setPattFill(lineGradient);
			}
		}		
	}

	/**
	 * Applies a solid fill color to the current cell, group data or slide.
	 */
	public void setSolidFill(MSOColor color, int alpha) {
		// The table check comes first, so inside a table the color goes to the most recent cell
		// and alpha is discarded, as it is for group colors.
		if (isInTableMaking()) {
			getCurrentCellData().setFill(color);			
		} else if (isGroupChildProperty()) {
			if (getCurrentGroupShape() != null)
				getCurrentShapeData().setGroupSolidColor(color);
		} else {
			getCurrentSlideData().setSolidFill(color, alpha);
		}
	}

	/**
	 * Appends a cell to the last row, so addRowData must have run for this row. Absent spans stay
	 * -1, and a non-numeric span throws NumberFormatException.
	 */
	public void addColData(String attGridSpan, String attRowSpan) {
		CellData cellData = new CellData();

		if (attGridSpan != null) {
			cellData.setGridSpan(Integer.valueOf(attGridSpan));
		}

		if (attRowSpan != null) {
			cellData.setRowSpan(Integer.valueOf(attRowSpan));
		}

		RowData rowData = getCurrentRowData();

		ArrayList<CellData> cols = rowData.getCols();

		cols.add(cellData);
	}

	/**
	 * Rows without a height keep the default 0, which makeShowTableData replaces with its minimum
	 * row height.
	 */
	public void addRowData(String heightStr) {
		RowData rowData = new RowData();
		if (heightStr != null)
			rowData.setRowHeight(Integer.valueOf(heightStr));
		tableData.getTableRows().add(rowData);
	}

	/**
	 * A repeated slide id is appended to the list twice while the maps keep only the last
	 * relation, so makeSlideList would parse that part twice.
	 */
	public void addSlideIdList(String slideId, String rId) {
		slideIdList.add(slideId);
		slideRidList.put(slideId, rId);
		slideTargetIdList.put(getPptxHandler().getPartName(rId, PptxConstants.TYPE_SLIDE,
				PptxConstants.CONTENT_SLIDE), slideId);
	}

	/**
	 * Gives the master text types 7 and 8 as clones of type 1, then registers the SlideData under
	 * the part URI. It must run before endMakeSlideList pops that SlideData.
	 */
	public void addSlideMaster(URI uri) {
		Master slide = (Master)getCurrentSlide();
		slide
				.addMasterStyle(slide.getMasterText(1).cloneDocument(),
						7);
		slide
				.addMasterStyle(slide.getMasterText(1).cloneDocument(),
						8);
		slideMasterList.put(uri, getCurrentSlideData());
	}

	public void addSlideMasterIdList(String attribute) {
		slideMasterRidList.add(attribute);
	}

	/**
	 * The width is parsed as an integer, converted with UnitConverter.convert(value, 3, 2) and
	 * truncated.
	 */
	public void addTableColWidth(String width) {
		int col = (int) UnitConverter.convert((double) Integer.valueOf(width)
				.intValue(), 3, 2);
		tableData.getTableColWidth().add(new Integer(col));
	}

	/**
	 * Text goes to the action of the innermost open element only; text with no open element is
	 * ignored, and a name with no action is logged.
	 */
	@Override
	public void characters(String s) throws SAXException {
		if (lastLocalName != null) {
			PptxTagAction action = tagActionList.get(lastLocalName);
			if(action != null) {
				action.characters(s);
			} else {
				ShowLogger.warning(" no mapped action !!! " + lastLocalName);
			}
		}

	}
	
	/**
	 * clear last Attribue
	 */
	public void clearCurrentAttribue(){
		if (newLineCharAttribute != null) {
			DefaultStyledDocument doc = this.getCurrentShowText();
			int length = doc.getLength();
			this.getCurrentShowText().setCharacterAttributes1(length, 1,
					newLineCharAttribute, false);
			newLineCharAttribute = null;
			}
			
			for(int i = 0; i < rulerPrLvl.length; i++) 
				rulerPrLvl[i] = false;
	}
	
	/**
	 * Clears the text together with the shape, so the next shape's txBody starts a new document.
	 */
	public void clearCurrentShapeData(){
		currentText = null;
		currentShapeData = null;
	}
	
	/**
	 * Ends text collection for the current shape while keeping the shape current.
	 */
	public void clearCurrentText(){
		currentText = null;
	}
	
	/**
	 * Appends one paragraph to the current text: paragraph attributes, then each run, field or
	 * line break, then the attributes for the break that will start the next paragraph.
	 */
	public void convertParagraphText(
			DrawingMLImportCTTextParagraph importTextPara) {

		IDrawingMLTheme drawingMLTheme = getCurrentTheme();

		DrawingMLCTTextParagraph textPara = importTextPara.getImplObject();
		DrawingMLCTTextParagraphProperties paraPr = textPara.getPPr();
		DefaultStyledDocument doc = getCurrentShowText();

		// Levels are clamped to 4 to index rulerPrLvl and the five level styles; a level of 7 is
		// treated as 4.
		int lvl = 0;
		if (paraPr != null) {
			DrawingMLSTTextIndentLevelType lvlType = paraPr.getLvl();
			if (lvlType != null) {
				lvl = lvlType.getValue();
				if (lvl > 4)
					lvl = 4;
			}
		}
		
		// The search is requested only for the first paragraph of each level in this text body;
		// the flag is then set until the body ends.
		boolean search = !rulerPrLvl[lvl];
		rulerPrLvl[lvl] = true;

		SimpleAttributeSet pAttrSet = new SimpleAttributeSet();
		// ex is an index returned by the conversion; -1 means none, otherwise it is stored on
		// every run of the paragraph.
		int ex = PptxUtilities.convertParagraphTextStyle(doc, pAttrSet, paraPr,
				drawingMLTheme, getShowDocument().getFontList(), getPptxHandler(), false, false,search);

		int length = doc.getLength();

		//non first line.
		if (length > 0 || newLineCharAttribute != null) {
			TextDocumentUtilities.insertDocumentText(doc, length, "\n",
					newLineCharAttribute);

			if (newLineCharAttribute != null) {
				doc.setCharacterAttributes1(length, 1, newLineCharAttribute,
						false);
			}
		}

		// The paragraph attribute set refers back to its document.
		ShowStyleConstants.setDocument(pAttrSet, doc);

		// The attributes go at the end offset, covering the paragraph just started; the final flag
		// differs for an empty document.
		if (doc.getLength() == 0) {
			doc.setParagraphAttributes1(doc.getLength(), 1, pAttrSet, false);
		} else {
			doc.setParagraphAttributes1(doc.getLength(), 1, pAttrSet, true);
		}
		
		Iterator<DrawingMLEGTextRun> iter = textPara.getEGTextRuns();
		while (iter.hasNext()) {
			DrawingMLEGTextRun next = iter.next();

			Object nextObj = next.getObject();
			AttributeSet rAttrSet = null;
			// Detects the tempString placeholder followed by one break. Its character attributes
			// become the base for the runs and the placeholder is removed; with five spaces the
			// length is 6 and six characters are removed.
			if (doc.getLength() == tempString.length() +1 && TextDocumentUtilities.getDocumentText(doc, 0, tempString.length()).equals(tempString)) {
				rAttrSet = doc.getCharacterElement(0).getAttributes();
				int removeTemp = tempString.length() + 1;
				TextDocumentUtilities.removeDocumentText(doc, 0, removeTemp);
			}

			// A field is stored as a single "*" character that carries all field attributes.
			if ((nextObj instanceof DrawingMLCTTextField)) {
				
				SimpleAttributeSet rAttrSet2 = null;
				if (rAttrSet != null) {
					rAttrSet2 = new SimpleAttributeSet(rAttrSet);
				} else {
					rAttrSet2 = new SimpleAttributeSet();
				}

				ShowStyleConstants.setField(rAttrSet2, true);

				DrawingMLCTTextField textField = (DrawingMLCTTextField) nextObj;
				String fieldType = textField.getType();

				if (fieldType.equals(TextFieldType.SLIDE_NUMBER.value())) {
					ShowStyleConstants.setFieldType(rAttrSet2,
							4056);
				} else if (fieldType.equals(TextFieldType.DATETIME_FIGURE_OUT.value())){
					ShowStyleConstants.setFieldType(rAttrSet2,
							4088);
				} else {
					// Other field types are looked up in TextFieldType; a negative tag leaves only
					// the general field flag set.
					int tag = TextFieldType.fromValue(fieldType).IntValue();
					
					if (tag >= 0) {
						ShowStyleConstants.setFieldType(rAttrSet2,
								4087);
						ShowStyleConstants.setFieldDateType(rAttrSet2, tag);
					}
				}

				DrawingMLCTTextCharacterProperties rPr = textField.getRPr();
				PptxUtilities.convertRunTextStyle(rAttrSet2, rPr, drawingMLTheme,
						getShowDocument().getFontList(),
						getCurrentStyleFontColor(),
						getCurrentStyleFontValue(), false);

				// Only tags with exactly two parts are used: "en-US" becomes Locale("en", "US"),
				// while a single "en" or three parts are skipped.
				DrawingMLSTTextLanguageID languageID = rPr != null ? rPr.getLang() : null;
				if (languageID != null) {
					String[] lang = languageID.getValue().split("-");
					if (lang.length == 2) {
						int languageCode = LanguageCode.getLanguageCode(new Locale(lang[0], lang[1]));
						ShowStyleConstants.setFieldDateLanguageID(rAttrSet2, languageCode);
					}
				}

				DrawingMLSTTextLanguageID altLanguageID = rPr != null ? rPr.getAltLang() : null;
				if (altLanguageID != null) {
					String[] lang = altLanguageID.getValue().split("-");
					if (lang.length == 2) {
						int languageCode = LanguageCode.getLanguageCode(new Locale(lang[0], lang[1]));
						ShowStyleConstants.setFieldDateAltLanguageID(rAttrSet2, languageCode);
					}
				}

				// Fields also carry the paragraph's bullet index when one was found.
				if(ex != -1)
					ShowStyleConstants.setExBulletIndex(rAttrSet2, ex);
				
				int pos = doc.getLength();
				String text = "*";
				TextDocumentUtilities.insertDocumentText(doc, pos, text);

				doc.setCharacterAttributes1(pos, text.length(), rAttrSet2, false);
			} else if (nextObj instanceof DrawingMLCTRegularTextRun) {
				DrawingMLCTRegularTextRun textRun = (DrawingMLCTRegularTextRun) nextObj;
				SimpleAttributeSet rAttrSet2 = null;
				if (rAttrSet != null) {
					rAttrSet2 = new SimpleAttributeSet(rAttrSet);
				} else {
					rAttrSet2 = new SimpleAttributeSet();
				}
					

				DrawingMLCTTextCharacterProperties rPr = textRun.getRPr();
				
				PptxUtilities.convertRunTextStyle(rAttrSet2, rPr, drawingMLTheme,
						getShowDocument().getFontList(),
						getCurrentStyleFontColor(),
						getCurrentStyleFontValue(), false);
				
				if(ex != -1)
					ShowStyleConstants.setExBulletIndex(rAttrSet2, ex);
				
				int pos = doc.getLength();
				String text = textRun.getT();
				TextDocumentUtilities.insertDocumentText(doc, pos, text);
				
				// Only the first character is tested; a run starting with a CJK character is
				// marked CJK as a whole.
				if (text.length() > 0 && ShowFontUtilities.isCharCJK(text.charAt(0))) {
					ShowStyleConstants.setFontCharType(rAttrSet2, 1);
				}

				// Hyperlinks on runs are read only in XShow mode.
				if (ShowSystemProperties.USE_XSHOW) { 
					DrawingMLCTHyperlink link = rPr != null ? rPr.getHlinkClick() : null;
					if (link != null) {
						HyperlinkElementReader.readHyperlinkOnText(this, rAttrSet2, link,
								false);
					}
				}

				doc.setCharacterAttributes1(pos, text.length(), rAttrSet2, false);
			} else if (nextObj instanceof DrawingMLCTTextLineBreak) {
				DrawingMLCTTextLineBreak textBr = (DrawingMLCTTextLineBreak) nextObj;

				SimpleAttributeSet rAttrSet2 = new SimpleAttributeSet();
				PptxUtilities.convertRunTextStyle(rAttrSet2, textBr.getRPr(), drawingMLTheme,
						getShowDocument().getFontList(),
						getCurrentStyleFontColor(),
						getCurrentStyleFontValue(), false);

				int pos = doc.getLength();
				String text = String.valueOf((char)0x000B);
				TextDocumentUtilities.insertDocumentText(doc, pos, text);
				ShowStyleConstants.setSoftBreak(rAttrSet2, true);

				doc.setCharacterAttributes1(pos, text.length(), rAttrSet2, false);
			}
		}

		// endParaRPr gives the break attributes directly. Otherwise the last character's
		// attributes are copied with the field keys removed, so the next break is not a field.
		// With an empty document and no endParaRPr, the previous value stays.
		DrawingMLCTTextCharacterProperties defRPr = textPara.getEndParaRPr();
		if (defRPr != null) {
			newLineCharAttribute = new SimpleAttributeSet();
			PptxUtilities.convertRunTextStyle(newLineCharAttribute, defRPr, drawingMLTheme,
					getShowDocument().getFontList(),
					getCurrentStyleFontColor(), getCurrentStyleFontValue(), false);
		} else {
			if (doc.getLength() > 0) {
				newLineCharAttribute = new SimpleAttributeSet(doc.getCharacterElement(
						doc.getLength() - 1).getAttributes());

				if (ShowStyleConstants.isField(newLineCharAttribute)) {
					newLineCharAttribute.removeAttribute(ShowStyleConstants.Field);
					newLineCharAttribute.removeAttribute(ShowStyleConstants.FieldDateType);
					newLineCharAttribute.removeAttribute(ShowStyleConstants.FieldType);
					newLineCharAttribute.removeAttribute(ShowStyleConstants.FieldDateLanguageID);
					newLineCharAttribute.removeAttribute(ShowStyleConstants.FieldDateAltLanguageID);
				}
			}

		}
	}

	/**
	 * Fills the shape's TextFormat from bodyPr. For placeholders, missing attributes leave values
	 * unset so they can be inherited; other shapes get explicit defaults.
	 */
	public void convertTextBodyProperty(
			DrawingMLImportCTTextBodyProperties importTextBodyProperties) {
		boolean placeholder = PlaceholderUtil.isPlaceholder(getCurrentShape());

		// A TextFormat is created on first use, so later paragraphs of the same shape reuse it.
		if(!getCurrentShape().isDefined(IShape.TEXT_FORMAT)) {
			TextFormat textFormat = new TextFormat(false);
			textFormat.setDefaultValuePreserved(true);
			
			getCurrentShape().setTextFormat(textFormat);
		}
		
		
		TextFormat textFormat = getCurrentShape().getTextFormat();

		textFormat.setDefaultValuePreserved(true);

		DrawingMLCTTextBodyProperties bodyPr = importTextBodyProperties.getImplObject();
		
        // Autofit is on only when the autofit choice is the shape autofit type; any other autofit
        // element turns it off.
        if (bodyPr.getEGTextAutofit() != null) {
        	textFormat.setFitTextToShape(bodyPr.getEGTextAutofit().getObject() instanceof DrawingMLCTTextShapeAutofit);
        } else if (!placeholder) {
        	textFormat.setFitTextToShape(false);
        }
		
		// square and any unlisted value map to wrap mode 0, none to 2.
		DrawingMLSTTextWrappingType wrappingType = bodyPr.getWrap();
		if (wrappingType != null) {
			if (wrappingType.equals(DrawingMLSTTextWrappingType.square))
				textFormat.setWrapMode(0);
			else if (wrappingType.equals(DrawingMLSTTextWrappingType.none))
				textFormat.setWrapMode(2);
			else
				textFormat.setWrapMode(0);
		} else if (!placeholder) {
			textFormat.setWrapMode(0);
		}

		DrawingMLSTTextAnchoringType anchorType = bodyPr.getAnchor();
		// t, ctr and b map to 0, 1 and 2, or to 3, 4 and 5 when anchorCtr is true; for example b
		// with anchorCtr true gives 5. Other anchor values give 0.
		if (anchorType != null) {
			int anchorIdx = 0;
			if (bodyPr.getAnchorCtr() != null) {
				if (bodyPr.getAnchorCtr()) {
					if (anchorType.equals(DrawingMLSTTextAnchoringType.t))
						anchorIdx = 3;
					else if (anchorType.equals(DrawingMLSTTextAnchoringType.ctr))
						anchorIdx = 4;
					else if (anchorType.equals(DrawingMLSTTextAnchoringType.b))
						anchorIdx = 5;
				} else {
					if (anchorType.equals(DrawingMLSTTextAnchoringType.t))
						anchorIdx = 0;
					else if (anchorType.equals(DrawingMLSTTextAnchoringType.ctr))
						anchorIdx = 1;
					else if (anchorType.equals(DrawingMLSTTextAnchoringType.b))
						anchorIdx = 2;
				}
			} else {
				if (anchorType.equals(DrawingMLSTTextAnchoringType.t))
					anchorIdx = 0;
				else if (anchorType.equals(DrawingMLSTTextAnchoringType.ctr))
					anchorIdx = 1;
				else if (anchorType.equals(DrawingMLSTTextAnchoringType.b))
					anchorIdx = 2;
			}
			textFormat.setAnchorType(anchorIdx);
		} else if (!placeholder && anchorType == null && bodyPr.getAnchorCtr() == null) {
			textFormat.setAnchorType(0);
		}
	}

	/**
	 * Creates a new group shape and makes it the current shape.
	 * 
	 * @return New Group Shape
	 */
	public DefaultShape createGroupShape() {
	    // The group is also pushed on groupShapeStack, so shapes created next become its children.
	    DefaultShape shape = new GroupShape();
	    setCurrentShape(shape);
	    return shape;
	}
	
	/**
	 * The media shape keeps the given id and joins the current container like any other shape.
	 */
	public DefaultShape createMediaShape(long shapeID) {
		ShowMediaShape shape = new ShowMediaShape(pptxHandler.getDocumentSession());
		shape.setShapeID(shapeID);
		setCurrentShape(shape);
		return shape;
	}
	
	/**
	 * Creates a new shape of the given type and makes it the current shape.
	 * 
	 * @param shapeType
	 * shape type
	 * @return New Shape
	 */
	public DefaultShape createShape(int shapeType) {
		// The current slide's factory creates the shape, which is then attached to the open group
		// or the slide.
		DefaultShape shape = (DefaultShape) getCurrentSlideData().getSlide().create(shapeType,
				false, true);
		setCurrentShape(shape);
		return shape;
	}

	/**
	 * Resets the break attributes and level flags for the new body. Inside a tbl a cell document
	 * of text type 4 is attached to the last cell without a text box, and textType is not used.
	 * Outside a table a new document and text box are created only if none is in progress;
	 * otherwise the current document is returned.
	 */
	public DefaultStyledDocument createShowText(int textType) {
		
		newLineCharAttribute = null;
		for (int i = 0; i < rulerPrLvl.length; i++) {
			rulerPrLvl[i] = false;
		}
		
		if(isStartMakeTableData()) {
			currentText = ShowUtil.createTextDoc(getShowDocument(), 4, -1);
			currentText.setShapeObject(getCurrentShape());
			getCurrentCellData().setTcText(currentText);
		} else if (!isInMakeText() ) {
			currentText = ShowUtil.createTextDoc(getShowDocument(), textType, 0);
			currentText.setShapeObject(getCurrentShape());
	
			ShowClientTextbox textBox = new ShowClientTextbox(
					currentText);
			getCurrentShape().setClientTextbox(textBox);
		}
		
		return currentText;
	}
	
    /**
     * The last element name is cleared even for unmapped tags, so trailing text is not sent to an
     * outer element.
     */
    @Override
    public void end(String uri, String localName) throws SAXException {      
	  TagAction action = tagActionList.get(localName);
	  if(action != null) {
	  	action.end(localName);
	  }
    	
	  lastLocalName = null;    
	  
  }
  
  /**
   * Converts every child's absolute bounds into bounds relative to the group's child coordinate
   * rectangle, then closes the group. Call it only while this group is on top of the stack.
   */
  public void endGroupShape() {
  	GroupShape groupShape = (GroupShape)getCurrentGroupShape();
  	Rectangle2D r2 = getCurrentGroupShapeData().getGroupChildBounds();
  	int childCount = groupShape.countChildren();
  	for (int i = 0; i < childCount; i++) {
  		IShape child = groupShape.getChild(i);
  		IClientBounds clientBounds = child.getBounds();
  		Rectangle2D rectangle2D = null;
  		// Only the two float bound types yield a rectangle; any other child bounds pass null into
  		// createRatioBounds.
  		if (clientBounds instanceof DrawingMLImportCTTransform2D.FloatRectangularBounds) {
  			rectangle2D = ((DrawingMLImportCTTransform2D.FloatRectangularBounds)clientBounds).getBounds2D();
  		} else if (clientBounds instanceof DrawingMLImportCTGroupTransform2D.FloatRectangularBounds) {
  			rectangle2D = ((DrawingMLImportCTGroupTransform2D.FloatRectangularBounds)clientBounds).getBounds2D();
  		}
  		ChildBounds childBounds = new ChildBounds(DrawingUtil.createRatioBounds(r2, rectangle2D));
  		child.setBounds(childBounds);
    	}
    	
    	groupShapeStack.pop();
    
	}
  
  	/**
  	 * Pops the SlideData pushed by startMakeSlideList; calls must pair up.
  	 */
  	public void endMakeSlideList() {
  		currentSlideData.pop();
  	}
  
	/**
	 * The last cell of the last row; it throws if no row or cell has been added.
	 */
	public CellData getCurrentCellData() {
		ArrayList<CellData> cols = getCurrentRowData().getCols();

		return cols.get(cols.size() - 1);
	}

	/**
	 * The innermost open group, otherwise the slide on top of the slide stack.
	 */
	public IDrawingContainer getCurrentContainer() {
		IDrawingContainer container = (GroupShape)getCurrentGroupShape();
		if(container == null) {
		    container = getCurrentSlide();
		}
		return container;
	}

	public List<String> getCurrentCustomShowSlideRIDs() {
		return customShowSlideRIDs;
	}
    
    public IShape getCurrentGroupShape()  {
    	if (groupShapeStack.isEmpty() ) return null; 
    	return groupShapeStack.peek().getShape();
    }
    
    public ShapeData getCurrentGroupShapeData() {
    	if (groupShapeStack.isEmpty() ) return null; 
    	return groupShapeStack.peek();
    }
    
    // slide id of the slide the relation id points to
    public String getCurrentRelationSlideId(String rId) {
        URI uri = getPptxHandler().getPartName(rId, PptxConstants.TYPE_SLIDE,
                PptxConstants.CONTENT_SLIDE);

        if (uri == null) {
            return null;
        }

        return slideTargetIdList.get(uri);
    }

	/**
	 * The last row added; it throws if the table has no rows.
	 */
	public RowData getCurrentRowData() {
		return tableData.getTableRows().get(
				tableData.getTableRows().size() - 1);
	}

	/**
	 * Get Current Shape. Current Shape is last Shape which make start tag.
	 * 
	 * @return CurrentShape
	 */
	public IShape getCurrentShape() {
		return currentShapeData != null ? currentShapeData.getShape() : null;
	}

	public ShapeData getCurrentShapeData() {
	    return currentShapeData;
	}
	
	/**
	 * Current making Showtext
	 */
	public DefaultStyledDocument getCurrentShowText() {
	    return currentText;
	}

	public Slide getCurrentSlide() {
		return getCurrentSlideData().getSlide();
	}

	/**
	 * Throws EmptyStackException when no part is being parsed.
	 */
	public SlideData getCurrentSlideData() {
		return currentSlideData.peek();
	}
	
	public SlideShowSettings getCurrentSlideShowSettings() {
		return slideShowSettings;
	}
	
	public MSOColor getCurrentStyleFontColor() {
		return currentStyleFontColor;
	}

	public String getCurrentStyleFontValue() {
		return currentStyleFontValue;
	}

	/**
	 * The size check keeps isSlideParse from peeking an empty stack. The override applies only to
	 * slides, and each call builds a new wrapper.
	 */
	public IDrawingMLTheme getCurrentTheme() {
		IDrawingMLTheme theme = getPptxHandler().getTheme();

		if(currentSlideData.size() > 0 && isSlideParse() && getCurrentThemeOverride() != null) {
			theme = new ShowDrawingMLTheme(theme, getCurrentThemeOverride());
		}
		
		return theme;
	}

	public IDrawingMLThemeOverride getCurrentThemeOverride() {
		return currentThemeOverride;
	}

	public Object getDrawingObject() {
		return drawingObject;
	}
	
	public DocElementReader getElementReader() {
		return elementReader;
	}

	/**
	 * Get image index of image document from pattern index.
	 * 
	 * @param index
	 * pattern index
	 * @return image index
	 */
	@Override
	public int getImageIndexFromPatternIndex(int index) {
		// Renders the pattern into a picture board and adds it to the blip store, so each call
		// stores a new image.
		TFPatternFillEffect pff = new TFPatternFillEffect(index, null, null);

		TFPictureBoard board = pff.getPictureBoard();

		return getShowDocument().getBlipStore().addImage(board);
	}

	/**
	 * Returns 0 when the relation is missing, is not an image, has no binary, or reading it
	 * throws; failures are logged.
	 */
	@Override
	public int getImageIndexFromRelationId(String rId) {
		
		int imageIndex = 0;
		
		CT_Relationships rels = getPptxHandler().getCurrentStreamRelationships();
		CT_Relationship relation = rels.getByID(rId);
		
		if(relation != null) {
			
			try {
				if(relation.getType().equals(PptxConstants.TYPE_IMAGE)) {
					RoBinary rb = getPptxHandler().getPackageReader().getCache().getRoBinary(rels, rId);
					
					if(rb != null) {
						TFPictureBoard board = new TFPictureBoard(rb, TFImageFormatManager.getImageFormatType(rb));
						imageIndex = getShowDocument().getBlipStore().addImage(board);
					}
				}
			} catch (Throwable t) {
				ShowLogger.warning(t);
			}
		}
		
		return imageIndex;
	}
	
	/**
	 * Returns the layout table, the same map as getSlideLayoutList.
	 */
	public Hashtable<URI, SlideData> getMakeMasterList() {
	    return slideLayoutList;
	}
	
	/**
	 * Follows the current part's layout to its master and returns the master's color map, so the
	 * layout must already be in slideLayoutList.
	 */
	public String[] getMasterClrMapIndex() {
		URI temp = getPptxHandler().getPartName(PptxConstants.TYPE_SLIDELAYOUT,
				PptxConstants.CONTENT_SLIDELAYOUT);
		temp = slideLayoutList.get(temp).getTargetMaster();
		return slideMasterList.get(temp).getMasterClrMapIndex();
	}

	public PptxHandler getPptxHandler() {
		return pptxHandler;
	}
	
	ShowDoc getShowDocument() {
		return pptxHandler.getShowDoc();
	}

	/**
	 * Counts slide parts started with data type 0.
	 */
	public int getSlideIndex() {
		return makedSlideIndex;
	}
	
    public Hashtable<URI, SlideData> getSlideLayoutList() {
        return slideLayoutList;
    }

    public Hashtable<URI, SlideData> getSlideMasterList() {
        return slideMasterList;
    }
    
	public ShapeContext getSpprContext() {
		return currentSpprContext;
	}

	public ShapeContext getStyleContext() {
		return currentStyleContext;
	}

	public boolean isInMakeText() {
	    return currentText != null;
	}
	
	public boolean isInTableMaking() {
	    return tableData != null;
	}
	
	/**
	 * @return Returns the isLayoutParse.
	 */
	public boolean isLayoutParse() {
		// Data types match the debug text in startMakeSlideList: 0 slide, 1 layout, 2 master.
		return getCurrentSlideData().getDataType() == 1;
	}

	/**
	 * @return Returns the isMasterParse.
	 */
	public boolean isMasterParse() {
		return getCurrentSlideData().getDataType() == 2;
	}

	/**
	 * @return Returns the isSlideParse.
	 */
	public boolean isSlideParse() {
		return getCurrentSlideData().getDataType() == 0;
	}
	
	/**
	 * @return whether a tcPr tag is being handled
	 */
    public boolean isStartMakeTableColor(){
        // Asks the default handler whether a tcPr element is open.
        return getPptxHandler().getDefaultPptxHandler().isTagHanding("tcPr");
    }
	
	/**
	 * @return whether a tbl tag is being handled
	 */
	public boolean isStartMakeTableData(){
	    // Asks the default handler whether a tbl element is open; createShowText uses this to
	    // route text to table cells.
	    return getPptxHandler().getDefaultPptxHandler().isTagHanding("tbl");
	}
	
    /**
     * Turns the connection data stored by makeConnectionData into a connector rule on the slide's
     * solver container. Ends never set stay at shape id 0 and site 0.
     */
    public void makeConnection() {
        ShapeData shapeData = getCurrentShapeData();
        SolverContainer solverContainer = getCurrentSlide().getSolverContainer();

        Rule.ConnectorRule rule = new Rule.ConnectorRule(0);
        rule.setConnectorID(shapeData.getShape().getShapeID());
        
        int startId = shapeData.getStartId();
        int endId = shapeData.getEndId();
        
        rule.setShapeIDA(startId);
        rule.setConnectionSiteIDA(shapeData.getStartIdx());
        
        rule.setShapeIDB(endId);
        rule.setConnectionSiteIDB(shapeData.getEndIdx());

        // The container assigns the rule's id.
        solverContainer.addRuleWithNewID(rule);

    }
	
	/**
	 * "stCxn" sets the start; any other type sets the end.
	 */
	public void makeConnectionData(String type,
			DrawingMLImportCTConnection importConnection) {
		
		DrawingMLCTConnection connection = importConnection.getImplObject();
		
		if(type.equals("stCxn")) {
			getCurrentShapeData().setStartId(connection.getId().getValue());
			getCurrentShapeData().setStartIdx(connection.getIdx());
		} else {
			getCurrentShapeData().setEndId(connection.getId().getValue());
			getCurrentShapeData().setEndIdx(connection.getIdx());
		}

	}
	
	/**
	 * Parses each master in order: push a master SlideData, let the tag actions fill it, register
	 * it by URI, pop it.
	 */
	public void makeMasterList() {
		URI partType = PptxConstants.TYPE_SLIDEMASTER;
		ST_ContentType contentType = PptxConstants.CONTENT_SLIDEMASTER;
		
		for (int index = 0; index < slideMasterRidList.size(); index++) {
		    String rId = slideMasterRidList.get(index);
		    
		    startMakeSlideList(2);
		    getPptxHandler().parsePart(rId,partType, contentType);
		    
		    URI uri = getPptxHandler().getPartName(rId, partType, contentType);
		    addSlideMaster(uri);
		    
		    endMakeSlideList();
		}
	}
	
	/**
	 * Routes a text list style by name: titleStyle and bodyStyle build master text, lstStyle
	 * changes a placeholder's text, and defaultTextStyle sets the document defaults. Style names
	 * not listed are ignored.
	 */
	public void makeMasterTextStyles(String style, DrawingMLImportCTTextListStyle importDoc) {
	    DrawingMLCTTextListStyle textListStyle = importDoc.getImplObject();

	    DefaultStyledDocument doc = new DefaultStyledDocument();
		DrawingMLCTTextParagraphProperties temp = textListStyle.getLvl1pPr();
		
		// The document is stored as master text 0 and then retyped; a separate document holding
		// one level-0 style whose parent is the title style is stored as type 6.
		if (style.equals("titleStyle")) {
			doc.setTextType(0);
			makeMasterStyle(doc, temp, 0);
			Master slide = (Master)getCurrentSlide();
			slide.addMasterStyle(doc, 0);
			doc.setTextType(6);
			DefaultStyledDocument imageDoc = new DefaultStyledDocument();
			String styleName = Master.getStyleName(0);
			Style showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 0);
			slide.addMasterStyle(imageDoc, 6);
		} else if (style.equals("bodyStyle")) {
			// All five body levels are built in ascending order so each level's parent exists.
			doc.setTextType(1);
			
			makeMasterStyle(doc, temp, 0);
			makeMasterStyle(doc, textListStyle.getLvl2pPr(), 1);
			makeMasterStyle(doc, textListStyle.getLvl3pPr(), 2);
			makeMasterStyle(doc, textListStyle.getLvl4pPr(), 3);
			makeMasterStyle(doc, textListStyle.getLvl5pPr(), 4);
			
			Master slide = (Master)getCurrentSlide();
			slide.addMasterStyle(doc, 1);
			
			// A second document with five styles, each inheriting the matching body level, is
			// stored as text type 5.
			DefaultStyledDocument imageDoc = new DefaultStyledDocument();
			String styleName = "level" + 0;
			Style showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 0);
			styleName = "level" + 1;
			showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 1);
			styleName = "level" + 2;
			showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 2);
			styleName = "level" + 3;
			showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 3);
			styleName = "level" + 4;
			showStyle = imageDoc.addStyle(styleName, doc.getStyle(styleName));
			ShowStyleConstants.setLevel(showStyle, 4);
			
			slide.addMasterStyle(imageDoc, 5);
			
		} else if (style.equals("otherStyle")) {
		    // other styles are not imported
		} else if (style.equals("lstStyle")) {
		    // Needs a current text document; its type decides the handling.
		    int textType = getCurrentShowText().getTextType();
		    doc.setTextType(0);
			int ph = PlaceholderUtil.getPlaceholderIndex(getCurrentShape());
			
			if (isLayoutParse()) {
				
				boolean restylesMaster = false;
				
				// For layouts, text types 5 and 6, and type 7 with placeholder index 1, restyle
				// the target master's text of that type, run attributes only; other layout
				// placeholders style their own text.
				if (textType == 5 || textType == 6) {
					restylesMaster = true;
				}else if (textType == 7 && ph == 1) {
					restylesMaster = true;
				}

				if (restylesMaster) {
					DefaultStyledDocument masterDoc = ((Master)getSlideMasterList().get(getCurrentSlideData().getTargetMaster()).getSlide()).getMasterText(textType);
					makeMasterStyle(masterDoc, temp, 0 ,false ,true);
					makeMasterStyle(masterDoc, textListStyle.getLvl2pPr(), 1 ,false ,true);
					makeMasterStyle(masterDoc, textListStyle.getLvl3pPr(), 2 ,false ,true);
					makeMasterStyle(masterDoc, textListStyle.getLvl4pPr(), 3 ,false ,true);
					makeMasterStyle(masterDoc, textListStyle.getLvl5pPr(), 4 ,false ,true);	
				} else {
				    DrawingMLCTTextParagraphProperties lStyle = textListStyle.getLvl1pPr();
					makeExtraLayoutShapeType(getCurrentShowText(), lStyle, 0);
				}
			}
			
			// For masters, the level-1 properties become paragraph and run attributes of the
			// current text; empty text first receives tempString.
			if (isMasterParse()&&temp != null) {
                	DefaultStyledDocument currentShowText = getCurrentShowText();
                	SimpleAttributeSet pAttrSet = new SimpleAttributeSet();

        			PptxUtilities.convertParagraphTextStyle(currentShowText, pAttrSet, temp, getPptxHandler().getTheme(),
        					getShowDocument().getFontList(), getPptxHandler(),false, false, true);
        			
        			int length = currentShowText.getLength();
        			
        			if (length == 0) {
        				TextDocumentUtilities.insertDocumentText(currentShowText, 0,
        						tempString);
        				length = tempString.length();
        			}
        			
        			
        			// The paragraph range is one longer than the text so it also covers the final
        			// paragraph end.
        			currentShowText.setParagraphAttributes1(0, length + 1,
        					pAttrSet, true);
        			
        			
        			PptxUtilities.convertRunTextStyle(pAttrSet, temp.getDefRPr(), getPptxHandler()
        					.getTheme(), getShowDocument().getFontList(), null,
        					null, true);
        			
        			
        			currentShowText.setCharacterAttributes1(0, length,
        					pAttrSet, false);
			}
		} else if (style.equals("defaultTextStyle")) {
		    // Builds the five default levels, then derives document-wide character, paragraph and
		    // language defaults from level 0.
		    doc.setTextType(4);
            
			makeMasterStyle(doc, temp, 0);
			makeMasterStyle(doc, textListStyle.getLvl2pPr(), 1);
			makeMasterStyle(doc, textListStyle.getLvl3pPr(), 2);
			makeMasterStyle(doc, textListStyle.getLvl4pPr(), 3);
			makeMasterStyle(doc, textListStyle.getLvl5pPr(), 4);

			SimpleAttributeSet characterAttr = new SimpleAttributeSet();
			SimpleAttributeSet paragraphAttr = new SimpleAttributeSet();

			Style paraStyle = doc.getStyle(Master.getStyleName(0));

			if(paraStyle != null) {
				// Flags missing from the level-0 style are stored as false, not left unset.
				Object bold =  paraStyle.getAttribute(ShowStyleConstants.Bold);           
				ShowStyleConstants.setBold(characterAttr, Boolean.TRUE.equals(bold));
				
				Object italic =  paraStyle.getAttribute(ShowStyleConstants.Italic);           
				ShowStyleConstants.setItalic(characterAttr,Boolean.TRUE.equals(italic));
				
				Object underlined =  paraStyle.getAttribute(ShowStyleConstants.Underline);           
				ShowStyleConstants.setUnderline(characterAttr, Boolean.TRUE.equals(underlined));
				
				Object shadow =  paraStyle.getAttribute(ShowStyleConstants.Shadow);           
				ShowStyleConstants.setShadow(characterAttr,Boolean.TRUE.equals(shadow));
				
				// A missing size is filled into the style with 18; the character defaults then
				// carry no size.
				Object fontSize = paraStyle.getAttribute(ShowStyleConstants.FontSize);
				if(fontSize != null) {
					ShowStyleConstants.setFontSize(characterAttr, (Integer)fontSize);
				} else {
					paraStyle.addAttribute(ShowStyleConstants.FontSize,18);
				}
				
				Object horizontalAlignment = paraStyle.getAttribute(ShowStyleConstants.Alignment);
				if(horizontalAlignment != null) {
					ShowStyleConstants.setAlignment(paragraphAttr, (Integer)horizontalAlignment);
				}
			}

			getShowDocument().setOhterTextStyle(doc);
			getShowDocument().setDefaultCharacterStyle(characterAttr);
			getShowDocument().setDefaultParagraphStyle(paragraphAttr);

            DrawingMLCTTextParagraphProperties paragraphProperties = textListStyle.getDefPPr();
            if(paragraphProperties != null) {
               DrawingMLCTTextCharacterProperties textCharacterProperties = paragraphProperties.getDefRPr();
               if(textCharacterProperties != null) {
                    // Tags with at least two parts are used; "en-US" becomes Locale("en", "US").
                    // Unlike fields, a third part is ignored here.
                    DrawingMLSTTextLanguageID textLanguageID = textCharacterProperties.getLang();
                    if(textLanguageID != null) {
                        String[] seperatedStrings = textLanguageID.getValue().split("-");
                        if (seperatedStrings.length >= 2) {
                            Locale locale = new Locale(seperatedStrings[0], seperatedStrings[1]);
                            int languageCode = LanguageCode.getLanguageCode(locale);

                            SimpleAttributeSet language = new SimpleAttributeSet();
                            // CJK locales get 1033 as the alternate language id, others get 0.
                            if(TFLocale.isCJK(locale)) {
                            	ShowStyleConstants.setFieldDateLanguageID(language, languageCode);
                            	ShowStyleConstants.setFieldDateAltLanguageID(language, 1033);
                            } else {
                            	ShowStyleConstants.setFieldDateLanguageID(language, languageCode);
                            	ShowStyleConstants.setFieldDateAltLanguageID(language, 0);
                            }
                            
                            getShowDocument().setDefaultSpecInfoStyle(language);
                        }
                    }
               }
            }
		}
	}
	
	/**
	 * Applies the collected style and shape properties to the current shape.
	 */
	@SneakyThrows
	public void makeShapeProperty() {
		// Completes the current shape once its properties are read: merge style into spPr, apply,
		// pick bounds, take group fill, resolve a slide placeholder from its layout or master,
		// then clear both contexts. A style context with a line format expects an spPr context to
		// exist.
		IShape shape = getCurrentShape();

		if (getStyleContext() != null) {
			// The style line format is merged with the spPr one and then replaces it, so both
			// sources contribute.
			if (getStyleContext().getLineFormatContext() != null) {
				if (getSpprContext().getLineFormatContext() != null) {
					getStyleContext()
							.getLineFormatContext()
							.merge(getSpprContext().getLineFormatContext());
				}
				getSpprContext().setLineFormatContext(
						getStyleContext().getLineFormatContext());
			}
			// Fill and shadow come from the style only when spPr has none.
			if (getStyleContext().getFillFormatContext() != null
					&& getSpprContext().getFillFormatContext() == null) {
				getSpprContext().setFillFormatContext(
						getStyleContext().getFillFormatContext());
			}

			if (getStyleContext().getShadowFormatContext() != null
					&& getSpprContext().getShadowFormatContext() == null) {
				getSpprContext().setShadowFormatContext(
						getStyleContext().getShadowFormatContext());
			}

		}

		if (getSpprContext() != null) {
		    
		    // The shape is cast to AutoShape when the properties are applied.
		    getSpprContext().applyProperties((AutoShape)shape);
		    
		    // Slide placeholders are excluded, so they can still inherit line and fill; other
		    // shapes without a line or fill are given explicit no line and no fill.
		    if (isSlideParse() && !PlaceholderUtil.isPlaceholder(shape) || isMasterParse() || isLayoutParse()) {
		        if(getSpprContext().getLineFormatContext() == null) {
		        	LineFormat lineFormat = new LineFormat();	        	
		        	lineFormat.setStroked(false);
		        	
		        	shape.setLineFormat(lineFormat);
		        }
	
		        if(getSpprContext().getFillFormatContext() == null) {
		        	FillFormat fillFormat = new FillFormat();	        	
		        	fillFormat.setFilled(false);
		        	
		        	shape.setFillFormat(fillFormat);
		        }
			}
		}

		boolean isSetShapeBounds = false;
		// spPr bounds are used except during master parsing, where this method sets no bounds at
		// all.
		if (isMasterParse() || getSpprContext() == null || getSpprContext().getBounds() == null) {
			if (isLayoutParse()) {
				// A layout shape without bounds takes the bounds and text format of the first
				// master shape with the same placeholder type.
				if (shape.getBounds() == null) {
					int type = PlaceholderUtil.getPlaceholderType(shape);

					URI targetMaster = getCurrentSlideData().getTargetMaster();
					ArrayList<ShapeData> objList = getSlideMasterList().get(targetMaster).getObjList();

					for (int index = 0; index < objList.size(); index++) {
						
						IShape destinationShape = objList.get(index).getShape();
						if (PlaceholderUtil.getPlaceholderType(destinationShape) == type) {
						    IClientBounds bounds = destinationShape.getBounds();
						    if (bounds != null) {
						        shape.setBounds(bounds);
						        isSetShapeBounds = true;
						    }
							shape.setTextFormat(destinationShape.getTextFormat());
							break;
						}
					}
				} 
			}
			
		}  else {
			shape.setBounds(getSpprContext().getBounds());
			isSetShapeBounds = true;
		}

		// Group fill inheritance reads the top of the group stack.
		if (getCurrentShapeData() != null && getCurrentShapeData().useParentFillProperties()) {
		    setPropertiesFromParent(getCurrentGroupShapeData(), shape);
		}

		
		// A slide placeholder is matched to a source: types 7, 9 and 8 by type among the master
		// shapes, others by index and size among the layout shapes. The first match wins.
		if (isSlideParse() && PlaceholderUtil.isPlaceholder(shape)) {
		    
			IShape destinationShape = null;

			IClientTextbox orgClientTextbox = shape.getClientTextbox();

			URI targetLayout = getCurrentSlideData().getTargetLayout();
			SlideData layout = getSlideLayoutList().get(targetLayout);
			// The layout type is read here but the result is not used.
			layout.getSlide().getLayoutType();

			int idx = PlaceholderUtil.getPlaceholderIndex(shape);
			int phType = PlaceholderUtil.getPlaceholderType(shape);
			int phSize = PlaceholderUtil.getPlaceholderSize(shape);
			boolean master = false;

			if ((phType == 7) || (phType == 9)
					|| (phType == 8)) {
				master = true;
			}

			if (master) {
				URI targetMaster = layout.getTargetMaster();
				ArrayList<ShapeData> objList = slideMasterList.get(targetMaster).getObjList();

				for (int index = 0; index < objList.size(); index++) {

					destinationShape = objList.get(index).getShape();

					if (phType != PlaceholderUtil.getPlaceholderType(destinationShape)) {
						// no match, so nothing is left over when the list runs out
						destinationShape = null;
						continue;
					}

					if(!isSetShapeBounds) {
						IClientBounds bounds = destinationShape.getBounds();
						// Master bounds are cloned so the slide shape does not share the master's
						// object.
						shape.setBounds((IClientBounds) bounds.clone());
						isSetShapeBounds = true;
					}
					break;
				}
			} else {
				ArrayList<ShapeData> objList = layout.getObjList();
				for (int index = 0; index < objList.size(); index++) {

					destinationShape = objList.get(index).getShape();

					int destIdx = PlaceholderUtil.getPlaceholderIndex(destinationShape);
					int destPhSize = PlaceholderUtil.getPlaceholderSize(destinationShape);
					if (destIdx != idx || destPhSize != phSize) {
						// no match, so nothing is left over when the list runs out
						destinationShape = null;
						continue;
					}

					IClientBounds bounds = destinationShape.getBounds();
					if (bounds != null) {
						// Layout bounds are copied into a new RectangularBounds; they are expected
						// to be rectangular.
						Rectangle rect = ((RectangularBounds)bounds).toRectangle();					
						
						if (!isSetShapeBounds) {
							shape.setBounds(new RectangularBounds(rect));
							isSetShapeBounds = true;
						}
					}
										
					break;
				}
			}

			// Without a match or source bounds, bounds come from the template for the slide's
			// layout type and placeholder index.
			if (!isSetShapeBounds) {
			    shape.setBounds(SlideLayoutUtil.getPlaceholderBoundsTemplate(getCurrentSlide().getLayoutType(),
			            idx).createPlaceholderBounds());
			}

			if (destinationShape != null) {
				
			    DefaultStyledDocument destDoc = null;
			    
				// textbox
				if (orgClientTextbox != null) {
					
					// Every paragraph and run of the slide text takes the source's first paragraph
					// and first character attributes as a base, with its own attributes added on
					// top so they win.
					DefaultStyledDocument orgDoc = ((ShowClientTextbox) orgClientTextbox).getDoc();

					IClientTextbox destClientTextbox = destinationShape.getClientTextbox();
					if (destClientTextbox != null) {
					    destDoc = ((ShowClientTextbox)destClientTextbox).getDoc();
					    Element root = orgDoc.getDefaultRootElement();
						                        
						for (int paraIndex = 0; paraIndex < root.getElementCount(); paraIndex++) {
							Element orgPara = root.getElement(paraIndex);
							
							SimpleAttributeSet paraAttrSet = new SimpleAttributeSet(destDoc.getParagraphElement(0).getAttributes());
							paraAttrSet.addAttributes(new SimpleAttributeSet(orgPara.getAttributes()));
							ShowStyleConstants.setDocument(paraAttrSet, orgDoc);
							
							int pLength = orgPara.getEndOffset() - orgPara.getStartOffset();

							orgDoc.setParagraphAttributes1(orgPara.getStartOffset(),
									pLength, paraAttrSet, false);
							for (int charIndex = 0; charIndex < orgPara.getElementCount(); charIndex++) {
								Element orgChar = orgPara.getElement(charIndex);
								SimpleAttributeSet charAttrSet = new SimpleAttributeSet(
										destDoc.getCharacterElement(0).getAttributes());
								charAttrSet.addAttributes(new SimpleAttributeSet(orgChar.getAttributes()));
								int cLength = orgChar.getEndOffset() - orgChar.getStartOffset();

								orgDoc.setCharacterAttributes1(orgChar.getStartOffset(),
										cLength, charAttrSet, false);
							}
						}

						// indents left undefined take the layout's values
						for (int lvl = 0; lvl < 5; lvl++) {
							if (orgDoc.getFirstLineIndent(lvl) == -1) {
								orgDoc.setFirstLineIndent(lvl,
										destDoc.getFirstLineIndent(lvl));
							}
							if (orgDoc.getLeftIndent(lvl) == -1) {
								orgDoc.setLeftIndent(lvl, destDoc.getLeftIndent(lvl));
							}
						}
					} 
				} 
				
				// The source text format replaces the shape's when it is undefined or holds fewer
				// than two entries, so a format with a single value is replaced as a whole.
				if(!shape.isDefined(IShape.TEXT_FORMAT)) {
				    shape.setTextFormat(destinationShape.getTextFormat());
				} else if(shape.getTextFormat().getMap().size() < 2){
				    shape.setTextFormat(destinationShape.getTextFormat());
				}
				
			    // Fill, line, shadow and rotation are copied only when the slide shape did not
			    // define them.
			    if(!shape.isDefined(IShape.FILL_FORMAT))
			        shape.setFillFormat(destinationShape.getFillFormat());
	
			    if(!shape.isDefined(IShape.LINE_FORMAT))
			        shape.setLineFormat(destinationShape.getLineFormat());
	
			    if(!shape.isDefined(IShape.SHADOW_FORMAT))
			        shape.setShadowFormat(destinationShape.getShadowFormat());
			    
			    if(!shape.isDefined(IShape.ROTATION))
			        shape.setRotation(destinationShape.getRotation());
			}
		}
		
		// Clearing both contexts keeps them from leaking into the next shape.
		setSpprContext(null);
 		setStyleContext(null);
	}
	
	/**
	 * Returns the id of the Master for the current part's layout, building it on first use and
	 * caching it by URI. Building parses the layout, copies master shapes and matching
	 * placeholders onto it, inherits text styles, scheme and background, and adds the Master to
	 * the document if it is not there yet.
	 */
	public int makeShowMaster() {
		URI temp = getPptxHandler().getPartName(PptxConstants.TYPE_SLIDELAYOUT,
                PptxConstants.CONTENT_SLIDELAYOUT);
		
		SlideData slideData =  slideLayoutList.get(temp);
		
		if (slideData == null) {

			startMakeSlideList(1);

			getPptxHandler().parsePart(PptxConstants.TYPE_SLIDELAYOUT,
					PptxConstants.CONTENT_SLIDELAYOUT);

			SlideData currentSlideData = getCurrentSlideData();
			slideLayoutList.put(temp, currentSlideData);

			Master currentSlide = (Master) currentSlideData.getSlide();

			URI targetMaster = currentSlideData.getTargetMaster();
			// The layout's master must already be registered by makeMasterList or makeSlideList.
			SlideData masterSlideData = slideMasterList.get(targetMaster);
			Master master = (Master) masterSlideData.getSlide();

			IShapeList objs = master.getShapeList();

			for (int index = 0; index < objs.size(); index++) {
				IShape shape = objs.get(index).copy();
				
				// From the master, only placeholders of types 7, 9 and 8 are copied; other master
				// shapes are copied only when the layout uses master objects.
				if (PlaceholderUtil.isPlaceholder(shape)) {
					// skip other placeholders
					int type = PlaceholderUtil.getPlaceholderType(shape);					
					if(!((type == 7) ||
							(type == 9) ||
							(type == 8)))
						continue;

					currentSlide.addObject(shape);
					continue;
				} else {
				    if (currentSlide.useMasterObject()) {
				        currentSlide.addObject(shape);
				    } else {
				        continue;
				    }
				}
			}
			
			ArrayList<ShapeData> layoutObjs = currentSlideData
					.getObjList();
			for (int index = 0; index < layoutObjs.size(); index++) {
				IShape shape = layoutObjs.get(index).getShape().copy();
				
				boolean ignore = false;

				// Layout placeholders of types 7, 9 and 8 are not added, because the master copies
				// are already there; they are still matched below.
				if (PlaceholderUtil.isPlaceholder(shape)) {
					int type = PlaceholderUtil.getPlaceholderType(shape);
					if ((type == 7)
							|| (type == 9)
							|| (type == 8)) {
						ignore = true;
					}
					
					if (!ignore) {
						currentSlide.addObject(shape);
					}
				} else {
					currentSlide.addObject(shape);
				}

				if (PlaceholderUtil.isPlaceholder(shape)) {
					int phType = PlaceholderUtil.getPlaceholderType(shape);
					int idx = PlaceholderUtil.getPlaceholderIndex(shape);
					int size = PlaceholderUtil.getPlaceholderSize(shape);

					IShape sourceShape = null;

					for (int index2 = 0; index2 < objs.size(); index2++) {
						sourceShape = objs.get(index2);
						
						if(PlaceholderUtil.isPlaceholder(sourceShape)) {
							int sourceIdx = PlaceholderUtil.getPlaceholderIndex(sourceShape);
							int sourcePHType = PlaceholderUtil.getPlaceholderType(sourceShape);
							int sourceSize = PlaceholderUtil.getPlaceholderSize(sourceShape);
							
							 // A skipped placeholder matches a master placeholder of the same
							 // type. Others need equal index and size, and either equal type or
							 // the pairs 1 to 3 and 2 to 4.
							 if ((ignore && (sourcePHType == phType))
									 || ((sourceIdx == idx) && (sourceSize == size) &&
												((phType == sourcePHType) ||
												((sourcePHType == 1) && (phType == 3)) ||
												(sourcePHType == 2 && phType == 4))))
								 break;
						}
						// no match, so nothing is left over when the list runs out
						sourceShape = null;
					}

					if (sourceShape != null) {
						IClientTextbox srcClientTextbox = shape.getClientTextbox();
						if (false && (srcClientTextbox != null)) {
							
							DefaultStyledDocument srcDoc = ((ShowClientTextbox)srcClientTextbox).getDoc();

							IClientTextbox clientTextbox = sourceShape.getClientTextbox();
							if (clientTextbox != null) {
								DefaultStyledDocument destDoc = ((ShowClientTextbox)clientTextbox).getDoc();
								
								int paraLength = srcDoc.getLength() == 0 ? 1 : srcDoc
										.getLength();

								SimpleAttributeSet paraAttrSet = new SimpleAttributeSet(
										destDoc.getParagraphElement(0).getAttributes());
								paraAttrSet.addAttributes(srcDoc
										.getParagraphElement(0).getAttributes());

								ShowStyleConstants.setDocument(paraAttrSet,
										srcDoc);

								int pStart = 0;

								int pEnd = paraLength;

								srcDoc.setParagraphAttributes1(pStart,
										pEnd - pStart, paraAttrSet, false);

								SimpleAttributeSet charAttrSet = new SimpleAttributeSet(
										destDoc.getCharacterElement(0).getAttributes());
								charAttrSet.addAttributes(srcDoc.getCharacterElement(0).getAttributes());
								int start = 0;
								int end = paraLength;

								srcDoc.setCharacterAttributes1(start, end - start,
										charAttrSet, false);
							}
						}

						// Bounds come from the master only when the layout shape has none.
						if (shape.getBounds() == null) {
							shape.setBounds(sourceShape.getBounds());
						}

						// Formats resolve missing values through the master's formats instead of
						// copying them.
						shape.getTextFormat().setResolveParent(sourceShape.getTextFormat());
						shape.getFillFormat().setResolveParent(sourceShape.getFillFormat());
						shape.getLineFormat().setResolveParent(sourceShape.getLineFormat());

						shape.setRotation(sourceShape.getRotation());
					}
				}
			}

			currentSlide.addMasterStyle(master.getMasterText(0), 0);
			currentSlide.addMasterStyle(master.getMasterText(1), 1);
			currentSlide.addMasterStyle(master.getMasterText(6), 6);
			currentSlide.addMasterStyle(master.getMasterText(5), 5);
			currentSlide.addMasterStyle(master.getMasterText(7), 7);
			currentSlide.addMasterStyle(master.getMasterText(8), 8);
			// The master's type 8 text also serves as type 2.
			currentSlide.addMasterStyle(master.getMasterText(8), 2);
			
			if (currentSlide.useMasterScheme()) {
				currentSlide.setColorScheme(master.getColorScheme());
			}
			
			// The scheme list gains the master's scheme or the layout's own, depending on
			// useMasterScheme.
			List<ColorSchemeAtom> schemeList = currentSlide.getSchemeList();
            
            if (currentSlide.useMasterScheme()) {
                schemeList.add(masterSlideData.getColorScheme());
            } else {
                schemeList.add(currentSlideData.getColorScheme());
            }
            
            currentSlide.setSchemeList(schemeList);
			
			if (currentSlide.useMasterBackground())
				currentSlide.setBackground(master.getBackground());

			// The layout SlideData is popped and the cached entry is read back for the shared code
			// below.
			endMakeSlideList();
			slideData = slideLayoutList.get(temp);
		}
			
		Master slide = (Master)slideData.getSlide();
		
		if(!getShowDocument().getMasterList().contains(slide)) {
			getShowDocument().addSlide(slide);
		}
		return slide.getSlideId();
	}
	
	/**
	 * Replaces the current shape, which is the table frame, with a TableShape that keeps its id
	 * and bounds, merges spanned cells, sets grid sizes and puts each cell's text into the table's
	 * text boxes. tableData is discarded at the end.
	 */
	public void makeShowTableData() {
	    ArrayList<RowData> tableRows = tableData.getTableRows();
	    int rowCnt = tableRows.size();
	    // The column count comes from the first row.
	    int colCnt = tableRows.get(0).getCols().size();
	    
	    IShape temp = getCurrentShape();

	    IClientBounds bounds = temp.getBounds();

        Slide currentSlide = getCurrentSlide();
        long shapeId = temp.getShapeID();
        currentSlide.getShapeList().remove(temp);
        
        TableShape tableShape = new TableShape();
        tableShape.setShapeID(shapeId);
        currentSlide.addObject(tableShape);

        GridModel gridModel = new GridModel(rowCnt, colCnt, TableConstants.DEFAULT_CELL_ATTRIBUTE);

        tableShape.put(TableShape.GRID_MODEL, gridModel);
        
        int[] rowHeightGrids = new int[rowCnt];
        		
        int[] colWidthGrids = new int[colCnt];
        
        for (int rowIndex = 0; rowIndex < rowCnt; rowIndex++) {
            // Rows start at 250 and columns at 350; a row keeps its own height only when it
            // exceeds 250.
            rowHeightGrids[rowIndex] = 250;
        }
        
        for (int colIndex = 0; colIndex < colCnt; colIndex++) {
            colWidthGrids[colIndex] = 350;
        }
        
        tableShape.setContainer(currentSlide);
		
        for (int rowIndex = 0; rowIndex < rowCnt; rowIndex++) {

        	RowData currentRow = tableRows.get(rowIndex);        	
            int rowHeight = currentRow.getRowHeight();
        	
        	if(rowHeight > 250)
        	    rowHeightGrids[rowIndex] = rowHeight;
        	
            int divIndex = 0;
	        ArrayList<CellData> cols = currentRow.getCols();

        	for (int colIndex = 0; colIndex < colCnt; colIndex++) {
        	    
        	    int vMergeValue = Integer.valueOf(((Integer)gridModel.getGridAttribute(new Grid(rowIndex,
                        colIndex), TableConstants.V_MERGE)));
        	    int hMergeValue = Integer.valueOf(((Integer)gridModel.getGridAttribute(new Grid(rowIndex,
                        colIndex), TableConstants.H_MERGE)));			
                
                // Only cells not already covered by an earlier merge, with both merge values -1 or
                // 0, are processed.
                if ((vMergeValue == -1 || vMergeValue == 0) && (hMergeValue == -1 || hMergeValue == 0)) {
	                
        			// divIndex counts processed cells whose vertical merge value is 0 and is added
        			// to the column used for the span target.
        			if (vMergeValue != -1) {
        				divIndex++;
        			}
        			
        			Grid index = Grid.getInstance(rowIndex, colIndex);
        			CellData cellData = cols.get(colIndex);

        			LineFormat defBorder = TableConstants.DEFAULT_CELL_BORDER;

        			gridModel.setGridBorder(index, TableConstants.TOP_BORDER, defBorder);
        			gridModel.setGridBorder(index, TableConstants.BOTTOM_BORDER, defBorder);
        			gridModel.setGridBorder(index, TableConstants.LEFT_BORDER, defBorder);
        			gridModel.setGridBorder(index, TableConstants.RIGHT_BORDER, defBorder);
        			
        			// Column widths are read again for every row from tableColWidth, which needs
        			// one gridCol per column.
        			colWidthGrids[colIndex] = tableData.getTableColWidth().get(colIndex).intValue();
	            	
        			int rowSpan = cellData.getRowSpan();
        			int gridSpan = cellData.getGridSpan();

        			// Example: with divIndex 0, a cell at row 0, column 1 with gridSpan 2 and
        			// rowSpan 3 targets row 2, column 2. The merge happens only when the target
        			// lies inside the grid and not before the cell.
        			if (gridSpan > 1 || rowSpan > 1) {

        				int row = rowIndex;
        				if (rowSpan != -1) {
        					row = (rowIndex + rowSpan) - 1;
        				}

        				int col = colIndex + divIndex;
        				if (gridSpan != -1) {
        					col = (col + gridSpan) - 1;
        				}

        				Grid dstIndex = Grid.getInstance(row, col);

        				if ((!((rowCnt - 1 < row) || (colCnt - 1 < col)) && (colIndex + divIndex <= col) && (rowIndex <= row))) {
        					gridModel.merge(index, dstIndex);
        				}
        			}
                }
        	}
        }
		        
        tableShape.setBounds(bounds);
        tableShape.setMinRowGridValues(new GridValues(rowHeightGrids));
        tableShape.setRowGridValues(new GridValues(rowHeightGrids));
        tableShape.setColGridValues(new GridValues(colWidthGrids));
        // Text boxes are created after the grid sizes are set.
        tableShape.initTextboxes(currentSlide);
        
        // cell texts
        for (int rowIndex = 0; rowIndex < tableShape.getRowCount(); rowIndex++) {
        	    	
	    	RowData currentRow = tableRows.get(rowIndex);

            for (int colIndex = 0; colIndex < tableShape.getColCount(); colIndex++) {
                
                CellData cellData = currentRow.getCols().get(colIndex);

                
		        int v = Integer.valueOf(((Integer)gridModel.getGridAttribute(new Grid(rowIndex, colIndex), TableConstants.V_MERGE)));
		        int h = Integer.valueOf(((Integer)gridModel.getGridAttribute(new Grid(rowIndex, colIndex), TableConstants.H_MERGE)));
		        
		        // Covered cells are skipped, so only the top-left cell of a merge gets text.
		        if ((v == -1 || v == 0) && (h == -1 || h == 0)) {
	                DefaultStyledDocument text = cellData.getTcText();
	    			if(text != null) {
	
	                try {
			    			// a cell holding a single space is left empty
			    			if(text.getText(0, text.getLength()).equals(" ") ) {
			    				// A cell whose text is a single space keeps the text box created
			    				// by initTextboxes.
			    				continue;
			    			}
		                } catch(Exception e) {
		                    ShowLogger.warning(e);
	                }

			            IShape tmp = tableShape.getTextboxOf(rowIndex,
                                colIndex);
			            tmp.setClientTextbox(new ShowClientTextbox( text));

                        // Cell text boxes are anchored at 0, and margins and fill are applied only
                        // when the cell recorded them.
                        tmp.getTextFormat().setAnchorType(0);
                        CellData cell = tableData.getTableRows().get(rowIndex).getCols().get(colIndex);
                            
                        if (null != cell.getMargin()) {
                            tmp.getTextFormat().setMargin(cell.getMargin());
                        }
                    
                        if (null != cell.getFill()) {
                            tmp.getFillFormat().setFilled(true);
                            tmp.getFillFormat().setColor(cell.getFill());
                        }
                }
            }
        }
	    }						

	    // data reset.
	    tableData.clear();
	    tableData = null;
	}

	/**
	 * Tells StorageHandlerFactory the slide count. With no slides, each master is parsed and added
	 * to the document as a slide, with text types 7 and 8 cloned from type 1 and type 2 from the
	 * new type 8. Otherwise slides are parsed in slideIdList order.
	 */
	public void makeSlideList() {

		StorageHandlerFactory.setUseStorage(slideIdList.size());

		if (slideIdList.size() == 0) {
		    URI partType = PptxConstants.TYPE_SLIDEMASTER;
		    ST_ContentType contentType = PptxConstants.CONTENT_SLIDEMASTER;
		    
			for (int index = 0; index < slideMasterRidList.size(); index++) {
				String rId = slideMasterRidList.get(index);

                startMakeSlideList(2);

				getPptxHandler().parsePart(rId,partType, contentType);
				
				Master currentSlide = (Master)getCurrentSlide();
				currentSlide.addMasterStyle(currentSlide.getMasterText(1).cloneDocument(), 7);
				currentSlide.addMasterStyle(currentSlide.getMasterText(1).cloneDocument(), 8);
				currentSlide.addMasterStyle(currentSlide.getMasterText(8).cloneDocument(), 2);
				
				getShowDocument().addSlide(currentSlide);
				
				endMakeSlideList();
			}
		} else {
			for (int index = 0; index < slideIdList.size(); index++) {
				String slideId = slideIdList.get(index);

				// Set before parsing so a startMakeSlideList(0) during the parse stamps this id;
				// non-numeric ids throw.
				currentSlideId = Integer.valueOf(slideId).intValue();

				String rId = slideRidList.get(slideId);
				getPptxHandler().parsePart(rId, PptxConstants.TYPE_SLIDE, PptxConstants.CONTENT_SLIDE);
			}
		}
	}
	
	/**
	 * Any unfinished table data is dropped, so only one table is built at a time.
	 */
	public void makeTableData() {
		
		if(tableData != null) {
			tableData.clear();
			tableData = null;
		}

		tableData = new TableData();

	}

	public void setCurrentStyleFontColor(MSOColor color) {
		currentStyleFontColor = color;
	}

	public void setCurrentStyleFontValue(String typeface) {
		currentStyleFontValue = typeface;
	}
	
	public void setCurrentSlideShowSettings(SlideShowSettings settings) {
		slideShowSettings = settings;
	}

	public void setCurrentThemeOverride(IDrawingMLThemeOverride themeOverride) {
		currentThemeOverride = themeOverride;
	}
	
	public void setDrawingObject(Object obj) {
		this.drawingObject = obj;
	}
    
    /**
     * For an open group, its rotation, bounds and child coordinate rectangle are set; the
     * rectangle is kept for endGroupShape. Otherwise, inside a graphicFrame the transform goes to
     * the current shape; in all other cases it is ignored.
     */
    public void setGroupBounds(DrawingMLImportCTGroupTransform2D transform) {
        
        IShape groupShape = getCurrentGroupShape();
        
        if (groupShape != null) {
			ShapeContext shapeContext = transform.getResultShapeContext();
			Double drawingMLRotation = shapeContext.getDrawingMLRotation();
			if (drawingMLRotation != null) {
				groupShape.setRotation(drawingMLRotation);
			}
			groupShape.setBounds(shapeContext.getBounds());
			Rectangle2D childBounds = ((Rectangle2D)(shapeContext.getCoordSpace().getCooridnateRectangle()));
			getCurrentGroupShapeData().setGroupChildBounds(childBounds);
        } else if (getPptxHandler().getDefaultPptxHandler().isGraphicFrameTagHanding()) {
        	IShape currentShape = getCurrentShape();
        	if (currentShape != null) {
        		ShapeContext shapeContext = transform.getResultShapeContext();
    			Double drawingMLRotation = transform.getResultShapeContext().getDrawingMLRotation();
    			if (drawingMLRotation != null) {
    				currentShape.setRotation(drawingMLRotation);
    			}
    			currentShape.setBounds(shapeContext.getBounds());
        	}
        }
    }

	public void setMasterClrMapIndex(String[] masterClrMapIndex) {
		getCurrentSlideData().setMasterClrMapIndex(masterClrMapIndex);
	}

	public void setSpprContext(ShapeContext context) {
		currentSpprContext = context;
	}
	
	public void setStyleContext(ShapeContext context) {
		currentStyleContext = context;
	}

	public void setTableMargin(String leftStr, String rightStr,
			String topStr, String bottomStr) {

		// Each side is converted with UnitConverter.convert(value, 3, 2) when present, else taken
		// from the default TextFormat margin.
		int top = topStr != null ? UnitConverter.convert(Integer
				.valueOf(topStr).intValue(), 3,
				2) : ((Insets)TextFormat.MARGIN.getDefaultValue()).top;
		
		int left = leftStr != null ? UnitConverter.convert(Integer
				.valueOf(leftStr).intValue(), 3,
				2) : ((Insets)TextFormat.MARGIN.getDefaultValue()).left;
		
		int bottom = bottomStr != null ? UnitConverter.convert(
				Integer.valueOf(bottomStr).intValue(),
				3, 2) : ((Insets)TextFormat.MARGIN.getDefaultValue()).bottom;
		
		int right = rightStr != null ? UnitConverter.convert(Integer
				.valueOf(rightStr).intValue(), 3,
				2) : ((Insets)TextFormat.MARGIN.getDefaultValue()).right;

		// The sides are passed in top, left, bottom, right order to the cell.
		Insets margin = new Insets(top, left, bottom, right);

		getCurrentCellData().setMargin(margin);

	}

	@Override
	public void start(String uri, String localName, Attributes attributes) throws SAXException {
        // Recorded before dispatch so characters reach this element's action.
        lastLocalName = localName;
		PptxTagAction action = tagActionList.get(localName);
		if(action != null) {
			action.start(localName, attributes);
		} else {
			if (ShowSystemProperties.DEBUG_XML)
				ShowLogger.info(" tag [" + localName + "] is not exist mapped action !!! ");
		}	
	}

	public void startMakeSlideList(int dataType) {
	    
		if(ShowSystemProperties.DEBUG_XML) ShowLogger.info(" startMakeSlideList state is ( 0:slide 1:layout 2:master ) " + dataType);

		// Slides take the id from currentSlideId and increase the slide count. Masters and layouts
		// share masterIndex, so the first such part gets -2147483647 and the next -2147483646.
		SlideData mark = new SlideData(this, dataType);
		Slide slide = mark.getSlide();

		if (dataType == 0) {
			slide.setSlideId(currentSlideId);
			makedSlideIndex++;
		} else if (dataType == 2) {
			slide.setSlideId(masterIndex);
			masterIndex++;
		} else {
			slide.setSlideId(masterIndex);
			masterIndex++;
		}
		currentSlideData.push(mark);
	}

}
