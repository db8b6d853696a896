package com.tf.show.doc;

import com.tf.awt.Color;
import com.tf.awt.Dimension;
import com.tf.drawing.AutoShape;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.show.ShowLogger;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.ShowUtil;
import com.tf.show.util.SlideLayoutUtil;
import com.tf.show.util.UnitConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents slide object of PPT.
 * This object has all attributes and Object of the slide.
 * 
 */
public class Slide implements PPTConstant, IDrawingContainer {

    /**
     * this slide's color scheme
     */
    protected ColorSchemeAtom _colorScheme;

    /**
     * own background shape
     */
    protected IShape _background;

    /**
     * own slide show info
     */
    protected SSlideInfoAtom _transition;

    /**
     * the attribute list for effected DrawingObjects of this slide
     */
    protected SolverContainer _solver;

    /**
     * Representing a Notes of this slide
     */
    private Notes _notes = null;

    /**
     * the list of own objects
     */
    protected ShapeRange _objList;

    /**
     * whether this slide displays or not. 
     */
    protected boolean visible = true;

    /**
     * whether the place holder body text of slide are hidden
     */
    private boolean bHideBody = false;

    /**
     * the ID of initialized slide
     */
    protected int _slideId;

    /**
     * the latest shape's ID
     */
    private long _nLastSpid;

    /**
     * Show object
     */
    protected ShowDoc _doc;

    /**
     * slide transition info
     */
    protected SlideTransition transition;

    /**
     * slide timing info
     */
    protected SlideTiming timing;

    /**
     * a slide information that inherits from a title master.
     */
    protected SlideLinkInfo linkInfo;

    /**
     * a slide layout information that inherits from a title slide master.
     */
    protected SlideLayout layout;

    /**
     * slide headers and footers when this is not null.
     */
    protected ShowHeaderFooter _headersFooters;

    /**
     * create an instance
     */
    public Slide() {
        // This constructor leaves _doc, linkInfo and layout null. Calls that reach them, such as
        // getMasterId, setLayoutType or getBackground, need them set first.
        _objList = new ShapeRange();
    }

    /**
     * create an instance
     * 
     * @param showDoc ShowDoc
     */
    public Slide(ShowDoc showDoc) {
        _objList = new ShapeRange();
        this._doc = showDoc;
        this.linkInfo = new SlideLinkInfo();
        this.layout = new SlideLayout();
        // The default own background is a filled shape with a color of type 8 and value 0,
        // contained by this slide.
        _background = new DefaultShape();
        FillFormat ff = new FillFormat();
        ff.setFilled(true);
        MSOColor color = new MSOColor(0x00);
        color.setType(8);
        color.setValue(0);
        ff.setColor(color);
        _background.setFillFormat(ff);
        _background.setContainer(this);
        // A transition atom always exists after this constructor, so setVisible can record the
        // hidden flag at once.
        _transition = new SSlideInfoAtom();
    }

    /**
     * give the shapes in the list, and in their groups, new shape IDs
     * 
     * @param shapeList the shapes to renumber
     * @param idHatch receives the old ID mapped to the new ID
     */
    private void updateIDs(IShapeList shapeList, Map<Long, Long> idHatch) {

        // IDs are handed out depth first: a group gets its ID before its children. For example,
        // with last ID 1024 and shapes A, then group G holding c, the result is A=1025, G=1026,
        // c=1027.
        for (int i = 0; i < shapeList.size(); i++) {
            IShape shape = shapeList.get(i);
            long nOldShapeID = shape.getShapeID();
            increaseLastShapeID();
            int nNewShapeID = getLastShapeID();
            shape.setShapeID(nNewShapeID);
            // The old-to-new map is what later lets rules and timing follow the renumbered shapes.
            idHatch.put(new Long(nOldShapeID), new Long(nNewShapeID));

            if (shape instanceof GroupShape) {
                IShapeList list = ((GroupShape) shape).getChildren();
                updateIDs(list, idHatch);
            }
        }

    }

    /**
     * add a shape
     * 
     * @param obj IShape
     */
    public void addObject(IShape obj) {
        _objList.add(obj);
    }

    /**
     * clear this instance
     */
    public void clear() {
        // After clear the slide is unusable: _objList, layout and linkInfo are null, so methods
        // such as findShape or getMasterId will throw.
        layout = null;
        linkInfo = null;
        _colorScheme = null;
        _background = null;
        _transition = null;
        _solver = null;
        _notes = null;
        _doc = null;
        if (_objList != null) {
            for (int i = 0; i < _objList.size(); i++) {
            }
        }
        _objList = null;
    }

    /**
     * create a shape that has the ID set if {@code needId} is true. {@code needDefaultValue} is
     * also for drawing properties of the shape.
     */
    public IShape create(int shapeType, boolean needId, boolean needDefaultValue) {
        AutoShape shape = new ShowAutoShape();
        // Taking an ID advances the slide's counter even if the shape is never added.
        if (needId) {
            increaseLastShapeID();
            // 새로운 ID값을 기록함.
            shape.setShapeID(getLastShapeID());
        }

        if (needDefaultValue) {
            // The defaults are put into a new map, so removing the text format for callouts
            // changes only this shape's properties.
            Map<String, Object> properties = new HashMap<String, Object>();
            Format.copyMap(getDrawingGroupContainer().getDefaultProperties(), properties);
            if (ShapeTypeUtils.isCalloutShape(shapeType)) {
                properties.remove(IShape.TEXT_FORMAT); // remove the internal text format
            }

            shape.putAll(properties);
        }
        // The type and container are set whether or not defaults were applied.
        shape.setShapeType(shapeType);
        shape.setContainer(this);

        return shape;
    }

    /**
     * create Text for table-part, with bullets off and stepped left indents.
     * 
     * @return the client textbox holding the document
     */
    public IClientTextbox createTableHalfbodyText() {

        // Bullets are switched off for the paragraph range starting at 0 with length 1.
        DefaultStyledDocument doc = ShowUtil.createTextDoc(_doc, 7, -1);

        SimpleAttributeSet attr = new SimpleAttributeSet();
        ShowStyleConstants.setBulletOn(attr, false);
        doc.setParagraphAttributes1(0, 1, attr, false);

        // Indent levels 0 to 4 step by 288 PPT units: 0, 288, 576, 864 and 1152, each converted to
        // logical units.
        doc.setLeftIndent(0, UnitConverter.pptToLog(0L));
        doc.setLeftIndent(1, UnitConverter.pptToLog(288L));
        doc.setLeftIndent(2, UnitConverter.pptToLog(576L));
        doc.setLeftIndent(3, UnitConverter.pptToLog(864L));
        doc.setLeftIndent(4, UnitConverter.pptToLog(1152L));

        IClientTextbox table_text = new ShowClientTextbox(doc);

        return table_text;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    public void finalize() throws Throwable {

        clear();
        super.finalize();
    }

    /**
     * find object
     * 
     * @param id ID to find
     */
    public IShape findShape(long id) {

        IShape obj = null;
        // Null entries are skipped. At each position the shape itself is checked before the shapes
        // inside a group, and the first match in list order is returned.
        for (int i = 0; i < _objList.size(); i++) {
            obj = _objList.get(i);
            if (obj != null) {
                if (obj.getShapeID() == id) {
                    return obj;
                }
            }

            if (obj instanceof GroupShape) {
                obj = ((GroupShape) obj).findShape(id);
                if (obj != null) {
                    return obj;
                }
            }
        }

        return null;
    }

    /**
     * @return the master's background if this slide uses it, otherwise its own.
     */
    public IShape getBackground() {
        // When the master background is used, _doc must be set and must return a master for this
        // slide.
        return (useMasterBackground()) ? _doc.getMaster(this).getBackground() : _background;
    }

    /**
     * @return returns a color scheme of this slide.
     */
    public ColorSchemeAtom getColorScheme() {
        // Same rule as getBackground: using the master scheme needs _doc and its master.
        return (useMasterScheme()) ? _doc.getMaster(this).getColorScheme() : _colorScheme;
    }

    /**
     * @return the number of own objects
     */
    public int getCountOfAll() {
        return _objList.size();
    }

    /**
     * @return Returns the doc.
     */
    public ShowDoc getDocument() {
        return _doc;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.IShape#getDrawingGroupContainer()
     */
    public IDrawingGroupContainer getDrawingGroupContainer() {
        return _doc;
    }

    /**
     * @return Returns the _nLastSpid.
     */
    public int getLastShapeID() {
        // The counter is a long, but IDs are returned as int.
        return (int) _nLastSpid;
    }

    /**
     * @return Returns the layout.
     */
    public SlideLayout getLayout() {
        return layout;
    }

    /**
     * get the layout type of this slide.
     */
    public int getLayoutType() {
        return layout.getType();
    }

    /**
     * @return Returns the linkInfo.
     */
    public SlideLinkInfo getLinkInfo() {
        return linkInfo;
    }

    /**
     * get master drawing format
     * 
     * @param shape 
     * @return Format
     */
    public Format getMasterDrawingFormat(IShape shape) {
        // Only role 0, taken as the title, and role 1, taken as the body, map to a master shape.
        // Every other role gives null, as does a missing document or master.
        if (_doc == null) {
            return null;
        }
        Master master = _doc.getMaster(this);

        if (master != null) {
            switch (PlaceholderUtil.getPlaceholderRole(shape)) {
                case 0:
                    return (Format) master.getTitleShape();
                case 1:
                    return (Format) master.getBodyShape();
                default:
                    // do nothing.
            }
        }
        return null;
    }

    /**
     * get the id of master this slide belongs to.
     * 
     * @return a master id.
     */
    public int getMasterId() {
        return linkInfo.getMasterId();
    }

    /**
     * @return Returns the _notes.
     */
    public Notes getNotes() {
        // Created on first access. getNotesText, by contrast, never creates notes and returns null
        // when there are none.
        if (_notes == null) {
            _notes = new Notes();
        }
        return _notes;
    }

    /**
     * get the note text of this slide.
     * 
     * @return the note text.
     */
    public String getNotesText() {
        return _notes != null ? _notes.getText() : null;
    }

    /**
     * get the text inside title place holder
     * 
     * @return DefaultStyledDocument.
     */
    public DefaultStyledDocument getOutlineText(final int phRole) {

        IShape ph = SlideLayoutUtil.getPlaceholderByIndex(this, phRole);

        // The fallback search runs only for roles 0 and 1. It takes the first overflowed
        // placeholder whose type is a text type with the same role.
        if (ph == null) {
            int targetPhRole = -1;
            switch (phRole) {
                case 0:
                    targetPhRole = 0;
                    break;
                case 1:
                    targetPhRole = 1;
                    break;
                default:
                    // do nothing => targetPhRole = -1;
            }
            if (targetPhRole != -1) {
                // if it has to find body but the shape is a graphic place holder with text, find it.
                IShapeList overflows = SlideLayoutUtil.getOverflowedPlaceholders(this);
                if (overflows != null && overflows.size() > 0) {
                    for (int i = 0; i < overflows.size(); i++) {
                        int shapePhType = PlaceholderUtil.getPlaceholderType(overflows.get(i));
                        boolean isPhRole = PlaceholderUtil.getPlaceholderRole(shapePhType) == targetPhRole
                                & PlaceholderUtil.isTextPlaceholderType(shapePhType);
                        if (PlaceholderUtil.getPlaceholderRole(shapePhType) == targetPhRole && PlaceholderUtil.isTextPlaceholderType(shapePhType)) {
                            ph = overflows.get(i);
                            break;
                        }
                    }
                }
            }
        }       
        // A null document is produced when no text placeholder was found.
        return PlaceholderUtil.getDocument((PlaceholderUtil.isTextPlaceholder(ph))?ph:null);
    }

    /**
     * get Own shape object containing background information.
     * 
     * @return the own background shape
     */
    public IShape getOwnBackground() {
        return _background;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.IDrawingContainer#getSchemeColor(int)
     */
    public Color getSchemeColor(int ordinal) {
        return getColorScheme().getColor(ordinal);
    }

    /**
     * @return the headers and footers set on this slide itself, or null
     */
    public ShowHeaderFooter getSelfSlideHeaderFooter() {
        return _headersFooters;
    }

    /**
     * @see com.tf.drawing.IDrawingContainer#getShapeList()
     */
    public IShapeList getShapeList() {
        return _objList;
    }

    /**
     * get a paper size
     */
    public Dimension getSize() {
        if (_doc == null) {
            ShowLogger.warning(" :::: doc is null");
            // Without a document the size falls back to the slide size for index 0.
            int[] sizes = ShowUtil.getSlideSize(0);
            return new Dimension(sizes[0], sizes[1]);
        }
        return _doc.getPageSet().getPaperSize();
    }

    /**
     * @return the own headers and footers of this slide, or those of the document if it has none.
     */
    public ShowHeaderFooter getSlideHeaderFooter() {
        // The slide's own headers and footers take precedence; otherwise the document's are used.
        // getSelfSlideHeaderFooter returns null in that case.
        return _headersFooters != null ? _headersFooters : getDocument().getSlideHeaderFooter();
    }

    /**
     * @return Returns the slideId.
     */
    public int getSlideId() {
        return _slideId;
    }

    /**
     * @return Returns the slideNo.
     */
    public int getSlideNumber() {
        // -1 means the slide has no document.
        return _doc == null ? -1 : _doc.getSlide(this);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.IDrawingContainer#getSolverContainer()
     */
    public SolverContainer getSolverContainer() {
        if (_solver == null) {
            _solver = new SolverContainer();
        }
        return _solver;
    }

    /**
     * @return Returns the timing.
     */
    public SlideTiming getTiming() {
        return timing;
    }

    /**
     * @return Returns the transition.
     */
    public SlideTransition getTransition() {
        // With no own transition the master's is used. This needs _doc to be set, and the result
        // is null when there is no master.
        if (transition == null) {
            Master master = _doc.getMaster(this);
            return master == null ? null : master.getTransition();
        }
        return transition;
    }

    /**
     * @return transition atom
     */
    public SSlideInfoAtom getTransitionAtom() {
        return _transition;
    }

    /**
     * increase the ID
     */
    public long increaseLastShapeID() {
        // Pre-increment returns the new value, for example 1024 becomes 1025.
        return ++_nLastSpid;
    }

    /**
     * @return whether this slide represents master or not. 
     */
    public boolean isMaster() {
        return false;
    }

    /**
     * @return Returns the visible.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * set the background shape.
     * 
     * @param background the background shape
     */
    public void setBackground(IShape background) {
        _background = background;
    }

    /**
     * 
     * @param colorScheme
     */
    public void setColorScheme(ColorSchemeAtom colorScheme) {
        _colorScheme = colorScheme;
    }

    /**
     * @param document The doc to set.
     */
    public void setDocument(ShowDoc document) {
        this._doc = document;
    }

    /**
     * @param lastSpid
     */
    public void setLastShapeID(int lastSpid) {
        _nLastSpid = lastSpid;
    }

    /**
     * @param layout The layout to set.
     */
    public void setLayout(SlideLayout layout) {
        this.layout = layout;
    }

    /**
     * set the layout type of this slide.
     */
    public void setLayoutType(int layoutType) {
        layout.setType(layoutType);
    }

    /**
     * @param linkInfo The linkInfo to set.
     */
    public void setLinkInfo(SlideLinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    /**
     * set the id of master this slide belongs to.
     * 
     * @param masterId the id of master
     */
    public void setMasterId(int masterId) {
        linkInfo.setMasterId(masterId);
    }

    /**
     * @param notes The _notes to set.
     */
    public void setNotes(Notes notes) {
        this._notes = notes;
    }

    /**
     * set the note text of this slide
     * 
     * @param text a note text
     */
    public void setNotesText(String text) {
        if (_notes == null) {
            _notes = new Notes();
        }
        _notes.setText(text);
    }

    /**
     * @param headersFooters
     */
    public void setSlideHeadersFooters(ShowHeaderFooter headersFooters) {
        this._headersFooters = headersFooters;
    }

    /**
     * @param slideId The slideId to set.
     */
    public void setSlideId(int slideId) {
        this._slideId = slideId;
    }

    /**
     * @param timing The timing to set.
     */
    public void setTiming(SlideTiming timing) {
        this.timing = timing;
    }

    /**
     * @param transition The transition to set.
     */
    public void setTransition(SlideTransition transition) {
        this.transition = transition;
    }

    /**
     * set transition instance
     * 
     * @param transition
     */
    public void setTransitionAtom(SSlideInfoAtom transition) {
        this._transition = transition;
    }

    /**
     * set whether this slide uses master background or not.
     * 
     * @param use 
     */
    public void setUseMasterBackground(boolean use) {
        linkInfo.setUseMasterBackground(use);
    }

    /**
     * set whether this slide uses master shapes or not.
     * 
     * @param use
     */
    public void setUseMasterObject(boolean use) {
        linkInfo.setUseMasterObject(use);
    }

    /**
     * set whether this slide uses master scheme or not.
     * 
     * @param use
     */
    public void setUseMasterScheme(boolean use) {
        linkInfo.setUseMasterScheme(use);
    }

    /**
     * @param visible The visible to set.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        // if slide is invisible, _transition is needed
        if (_transition == null && visible == false) {
            _transition = new SSlideInfoAtom();
        }
        // SSlideInfoAtom has info about slide visibility.
        if (_transition != null) {
            // The atom stores the inverse of visible.
            _transition.setHideSlide(!visible);
        }

    }

    /**
     * update the IDs of shapes
     */
    public void updateIDs() {
        // put id
        if (_doc.getDrawingIDMap().contains(this) == false) {
            // The slide is registered in the drawing ID map before its initial shape ID is
            // requested.
            _doc.getDrawingIDMap().put(this);
        }

        // put & get id
        this.setLastShapeID(_doc.getInitialShapeID(this));
        this.increaseLastShapeID();
        // The background always takes the first ID after the initial one, so the shapes start one
        // higher. For example, with initial ID 2048 the background gets 2049 and the first shape
        // 2050.
        _background.setShapeID(getLastShapeID());

        // put & get shape id -- the internal shapes
        Map<Long, Long> idListHatch = new HashMap<Long, Long>();
        updateIDs(_objList, idListHatch);
        // update shape id which is referred by rules
        DrawingUtil.changeShapeID(getSolverContainer().getRules(), idListHatch);
        if (this.timing != null) {
            timing.shapeIDChanged(idListHatch);
        }
    }

    /**
     * 
     * @return whether this slide uses master background or not.
     */
    public boolean useMasterBackground() {
        return linkInfo.useMasterBackground();
    }

    /**
     * @return whether this slide uses master shapes or not.
     */
    public boolean useMasterObject() {
        return linkInfo.useMasterObject();
    }

    /**
     * 
     * @return whether this slide uses master scheme or not.
     */
    public boolean useMasterScheme() {
        return linkInfo.useMasterScheme();
    }
}
