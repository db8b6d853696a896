package com.tf.show.doc;

import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.drawing.DrawingIDMap;
import com.tf.drawing.IBlipStore;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.SplitMenuColors;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.util.IntegerIdentityMap;
import com.tf.show.doc.external.ExternalObject;
import com.tf.show.doc.sound.Sound;
import com.tf.show.filter.binary.record.FontCollection;
import com.tf.show.filter.binary.record.SSDocInfoAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.image.DefaultImageDataManager;
import com.tf.show.image.IImageHandler;
import com.tf.show.image.StorageHandlerFactory;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowFontUtilities;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.Style;
import com.tf.show.util.ShowUtil;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * It holds all objects which is used when the document is playing.
 */
public class ShowDoc implements IDrawingGroupContainer {

    //---------------------------- members -----------------------------------//
   
    /** drawing ID mapping chart. */
    private DrawingIDMap _drawingIdMap = new DrawingIDMap();
    
    /** FontCollection. */
    private FontCollection _fontCollection;
    
    /** default properties.*/
    private Hashtable _defaultProps;
    private SplitMenuColors _menuColors; 
    
    /** external objects. */
    private IntegerIdentityMap<ExternalObject> externalObjectMap = new IntegerIdentityMap<ExternalObject>(false,true);
    
    /** CustomShow collection. */
    private IntegerIdentityMap<CustomShow> customShows = new IntegerIdentityMap<CustomShow>(false,false);
    
    /** Sound collection. */
    private IntegerIdentityMap<Sound> soundCollection = new IntegerIdentityMap<Sound>(false, true);
    
    /** image container. */
    private IImageHandler imageDataManager = null;
    
    /** default other text style. */
    private DefaultStyledDocument defaultOtherTextStyle = null;
        
    /** partial information of the slidshow. */
    private SSDocInfoAtom _slideShowInfo = null;
    
    /** slide show setting info. */
    private SlideShowSettings slideShowSettings;
    
    /** header footer of the slide. */
    private ShowHeaderFooter _slideHeaderFooter = null;

    /** note header footer. */
    private ShowHeaderFooter _noteHeaderFooter = null;
    
    /** document name. */
    private String _strDocName = "" ;
    /** working directory. */
    private String _strWorkDir = "" ;
    
    /** Not print title place. */
    private boolean _omitTitlePlace = false;
    
    /** Document setting time. */
    private long docSettingTime = 0L;
    
    /** default paragraph style */
    MutableAttributeSet defaultParagraphStyle = null;
    
    /** default character style */
    MutableAttributeSet defaultCharacterStyle = null;
    
    /** DefaultSpecInfo style. */
    MutableAttributeSet defaultSpecInfoStyle = null;

    /** For bullet image stroage */
    private DefaultImageDataManager _imageBullet = new DefaultImageDataManager();
      
    /** note master. */
    private MContainer _noteMaster = null;
    
    /** handout&view. */
    private MContainer _handout = null;
    private MContainer _handoutSlideViewInfo = null;
    private MContainer _slideViewInfo = null;

    /** import info. */
    private int _nImportInfo = 0;
    
    // Page setup
    protected PageSetup pageSet = PageSetup.getDefaultPageSetup();
    
    /** Master List */
    protected SlideList _masterList = new SlideList();
    
    /** SlideList */
    protected SlideList _slideList = new SlideList();
    
    //---------------------------- methods -----------------------------------//
    
    private void makeDefaultCharacterStyle() {
        // Built lazily by getDefaultCharacterStyle. The font list must be set through setFontList
        // first, since every font lookup goes through it.
        defaultCharacterStyle = new SimpleAttributeSet();
        
        //get Default Font name
        String fontName = ShowFontUtilities.getDefaultFontName();
        // A missing font is appended to the font collection, so building this style can grow the
        // font list.
        int latin = getFontIndex(fontName);
        if(latin == -1) {
            latin = addFontName(fontName);
        }
        
        // Stays -1 outside CJK locales, so no Asian font index is set for them.
        int asia = -1;
        if(TFLocale.isCJK(ShowUtil.getApplicationLocale())) {
            // CJK locales other than Korean use the default font for Asian text and Arial for
            // Latin text. Korean uses the default font in both slots.
            if(!TFLocale.isKindOf(ShowUtil.getApplicationLocale(), Locale.KOREAN)) {
                asia = latin;
                latin = getFontIndex("Arial");
                if(latin == -1) {
                    latin = addFontName("Arial");
                }
            } else {
                asia = latin;
            }
        }
                
        ShowStyleConstants.setFontIndexAsia(defaultCharacterStyle, asia);
        ShowStyleConstants.setFontIndexLatin(defaultCharacterStyle, latin);
        
        // font size
        ShowStyleConstants.setFontSize(defaultCharacterStyle, 18);
        // bold
        ShowStyleConstants.setBold(defaultCharacterStyle, false);
        // italic
        ShowStyleConstants.setItalic(defaultCharacterStyle, false);
        // underline
        ShowStyleConstants.setUnderline(defaultCharacterStyle, false);        
    }
    
    /**
     * Alignment 0 and bullets off; built lazily by getDefaultParagraphStyle.
     */
    private void makeDefaultParaGraphStyle() {
        defaultParagraphStyle = new SimpleAttributeSet();
        
        // paragraph alignment - null --> default 0
        ShowStyleConstants.setAlignment(defaultParagraphStyle, 0);
        
        // bullet check
        ShowStyleConstants.setBulletOn(defaultParagraphStyle, false);
    }
    
    /** 
     * idx 번째 위치에 customShow를 추가한다
     * 
     * @param idx           위치
     * @param customShow    CustomShow  
     * @return CustomShow  같은 key로 이전에 등록되어있던 CustomShow
     */
    public CustomShow addCustomShow(int idx, CustomShow customShow){
        // Replaces any custom show already stored under idx and returns the one it replaced, or
        // null.
        return customShows.put(idx, customShow);
    }
    
    /** 
     * customShow를 추가한다
     * 
     * @param customShow    CustomShow  
     * @return CustomShow  에 매핑된 key (Integer) 값 
     */
    public Integer addCustomShow(CustomShow customShow){
        // The map picks the key, so keep the returned key to look the show up again.
        return customShows.put(customShow);
    }

    /**
     * 
     * @param externalObject
     * @return the new key
     */
    public Integer addExternalObject(ExternalObject externalObject){
        // The map picks the key, so keep the returned key to find the object again.
        return externalObjectMap.put(externalObject);
    }
    
    /**
     * idx 번째 위치에 externalObject를 추가한다
     * 
     * @param idx           위치
     * @param externalObject    ExternalObject  
     */
    public void addExternalObject(Integer idx, ExternalObject externalObject){
        // Overwrites whatever object was stored under idx.
        externalObjectMap.put(idx, externalObject);
    }
    
    /**
     * Returns the index the font collection assigns to the name, which is what the style setters
     * store.
     */
    public int addFontName(String fontName){
        return getFontList().addFont(fontName);
    }

    public void addHandout(MContainer text) {     _handout = text;}
    public void addHandoutView(MContainer text) {     _handoutSlideViewInfo = text;}
    public void addImageBullet(int imageId, int blipType, RoBinary rBinary) {
        _imageBullet.addImage(imageId,blipType,rBinary);
    }
    /**
     * Flags are OR-ed in and never cleared, so repeating a value has no further effect.
     */
    public void addImportInfo(int importInfo) {  _nImportInfo |= importInfo; }

    /**
     * Add Slide to slide-list. Master slides go to the master list.     <p>
     * 
     * @param slide  target slide
     */    
    public void addSlide(Slide slide){
        // Masters and normal slides live in separate lists, so an index from one list never
        // addresses the other.
        if(slide.isMaster()) {
            _masterList.addSlide(slide);            
        } else {
            _slideList.addSlide(slide);
        }
        // IDs are refreshed only after the slide is in its list, so the refresh sees its final
        // position.
        slide.updateIDs();
    }   
    
    /**
     * return master object corresponding to masterId from masterList <p>
     * 
     * @param masterId - MASTER ID
     * @return Master object corresponding to 'masterId'
     */
    public Master findMaster(int masterId){
    	// Returns null when no master carries masterId.
    	return (Master)findSlide(_masterList,masterId);
    }
    
    /**
     * Always returns null.
     * @param shapeId
     * @return null
     */
    @Override
    public IShape findShape(long shapeId)
    {   
        // Shapes are never resolved at document level, so every id yields null.
        return null;
    }
    
    /**
     * return slide corresponding to slideId from slideList
     * 
     * @param slideId - SLIDE ID
     * @return Slide object corresponding to 'slideId'
     */
    public Slide findSlide(int slideId){
        return findSlide(_slideList,slideId);
    }
    
    @Override
    public IBlipStore getBlipStore(){
         // The image store is created on first use and reused afterwards.
         if(imageDataManager == null) {
            imageDataManager = StorageHandlerFactory.createImageDataManager();
        }
        
        return imageDataManager;
    }
    
    public CustomShow getCustomShow(int idx){
        return customShows.get(idx);
    }
    
    public int getCustomShowCount(){
        return customShows.size();
    }
    
    public List<Integer> getCustomShowIDList(){
        // IDs come back sorted, whatever order the shows were added in.
        return customShows.sortedIDList();
    }
    
    /**
     * @return MutableAttributeSet
     */
    public MutableAttributeSet getDefaultCharacterStyle(){
        if(defaultCharacterStyle == null) {
            makeDefaultCharacterStyle();
        }
        return defaultCharacterStyle;
    }

    public Master getDefaultMaster() {
        // The default master is whichever master sits at index 0 of the master list.
        return (Master) _masterList.getSlide(0);
    }

    /**
     * @return MutableAttributeSet
     */
    public MutableAttributeSet getDefaultParagraphStyle(){
        if(defaultParagraphStyle == null) {
            makeDefaultParaGraphStyle();
        }
        return defaultParagraphStyle;
    }
    
    @Override
    public Hashtable getDefaultProperties(){        
        // Created on first use, so this never returns null.
        if(_defaultProps == null){
            _defaultProps = new Hashtable();
        }
        return _defaultProps;
    }
    
    /**
     * @return MutableAttributeSet
     */
    public MutableAttributeSet getDefaultSpecInfoStyle(){
        if(defaultSpecInfoStyle == null) {
            defaultSpecInfoStyle = new SimpleAttributeSet();
            
            Locale locale = ShowUtil.getApplicationLocale();
            // CJK locales get 1033 as the alternate date language, while all other locales get 0.
            if(TFLocale.isCJK(locale)) {
                ShowStyleConstants.setFieldDateLanguageID(defaultSpecInfoStyle,
                        LanguageCode.getLanguageCode(locale));
                // English (US)
                ShowStyleConstants.setFieldDateAltLanguageID(defaultSpecInfoStyle,
                        1033);
            } else {
                ShowStyleConstants.setFieldDateLanguageID(defaultSpecInfoStyle,
                        LanguageCode.getLanguageCode(locale));
                ShowStyleConstants.setFieldDateAltLanguageID(defaultSpecInfoStyle,
                        0);
            }                
        }
        return defaultSpecInfoStyle;
    }
    
    @Override
    public IDrawingContainer getDrawingContainer(int shapeID){
        // shapeID is used as an index into the normal slide list, not as a shape id. Master slides
        // are never returned here, and a negative value gives null.
        return getSlide(shapeID);
    }
    
    /**
     * return Drawing ID for searching shape
     * 
     * @return
     */    
    public DrawingIDMap getDrawingIDMap(){
        return _drawingIdMap;
    }

    public ExternalObject getExternalObject(Integer idx){
        return externalObjectMap.get(idx);
    }   
    
    public IntegerIdentityMap<ExternalObject> getExternalObjectMap(){
        return externalObjectMap;
    }
    
    /**
     * makeDefaultCharacterStyle treats a result of -1 as "font not present".
     */
    public int getFontIndex(String fontName){
        return getFontList().getFontIndex(fontName);
    }
    
    /**
     * @return FontCollection
     */
    public FontCollection getFontList(){
        // Null until setFontList is called, and every font helper in this class dereferences it.
        return _fontCollection;
    }
    
    public String getFontName(int nFontIdx){
    	return getFontList().getFont(nFontIdx);
    }
    
    public MContainer getHandout() {     return this._handout;}
    
    public MContainer getHandoutView() {     return this._handoutSlideViewInfo;}
    
    /**
     * @return ImageBulletContainer
     */
    public DefaultImageDataManager getImageBulletContainer() {     return _imageBullet; }
    
    public int getInitialShapeID(Slide slide){
        return _drawingIdMap.getInitialShapeID(slide);
    }

    /**
     * @param slide
     * @return
     */
    public Master getMaster(Slide slide) {
        Master master = (Master)_masterList.getSlideByID(slide.getMasterId());
        // A normal slide whose master id matches no master falls back to the default master. A
        // master with no matching parent yields null.
        if (master == null && !slide.isMaster()) {
            master = this.getDefaultMaster();
        }
        if (master != null && master.isTitleMaster() && 
                slide.equals(master)) {
            // If TitleMaster pull OtherTextMaster here
            // TitleMaster always has Title and Body.
            // When TitleMaster is equal to Slide TitleMaster controlled by Slide can't be used.
            // Because Title and Body should be placed on TitleMaster. <- Master(holding ParagraphList)
            master = this.getDefaultMaster();
        }
        return master;
    }
    
    /** return Master count. */
    public int getMasterCount(){
        return _masterList.getSlideCount();
    }
    
    /** return Master ArrayList. */
    public ArrayList getMasterList() { 
        return _masterList.getSlideList();
    }
    
    /** return Master SlideList. */
    public SlideList getMasterList2() { 
        return _masterList;
    }
    
    /**
     * get Master style
     * @param slide
     * @param textType
     * @param level
     * @return
     */
    public Style getMasterStyle(Slide slide,int textType,int level){
        DefaultStyledDocument textStyle = this.getMasterText(slide, textType);
        return textStyle.getStyle(Master.getStyleName(level));
    }

    public DefaultStyledDocument getMasterText(Slide paPage, int textType) {
        DefaultStyledDocument txtDoc;
        // Text type 4 reads the document-wide other-text style, which stays null until
        // setOhterTextStyle is called.
        if(textType==4) { 	//Most Oter shaps' text styles are befined on OtherText global variable
            txtDoc=getOtherText();
        } else {
            Master master;
            // A non-title master supplies its own text. Title masters and normal slides are
            // resolved through getMaster instead.
            if (paPage.isMaster() && !((Master)paPage).isTitleMaster()) {    // paPage is self Master
                master = (Master) paPage;
            } else {
                master = getMaster(paPage);
                if (master.isTitleMaster()) {
                    // If master is TitleMaster pull OtherTextMaster here.
                    master = getMaster(master);
                }
            }
            txtDoc = master.getMasterText(textType);
        }
        return txtDoc;
    }
    
    /** return note header footer. */
    public ShowHeaderFooter getNoteHeaderFooter() {
        return _noteHeaderFooter;
    }
    
    /** return note master. */
    public MContainer getNoteMaster() {     return _noteMaster;  }
    
    /** return omit title place. */
    public boolean getOmitTitlePlace() { return _omitTitlePlace; }
    
    /** return OtherTextStyle as a paragraph style. */
    public DefaultStyledDocument getOtherText() { return defaultOtherTextStyle; }

    /** Get PageSetup */
    public PageSetup getPageSet(){
        // Restores the default if the protected field was cleared, so this never returns null.
        if (pageSet == null)
            pageSet = PageSetup.getDefaultPageSetup();			
        return pageSet;		
    }
    
    /**
     * @param paPage
     * @return
     */
    public int getSlide(Slide paPage){
        // A null slide gives -1 without touching either list.
        if(paPage == null) {
            return -1;
        }

        // The returned index is within the list matching the slide's kind, the master list for
        // masters.
        if (paPage.isMaster())
            return _masterList.getSlide(paPage);
        else
            return _slideList.getSlide(paPage);

    }   
        
    /** return have slide-object of 'nPage' index */
    public Slide getSlide(int nPage){
        // Negative indices return null instead of reaching the list.
        return nPage > -1 ? _slideList.getSlide(nPage) : null;
    }
    
    /** return have slide's count in list */
    public int getSlideCount() {
        return _slideList.getSlideCount();
    }         
    
    /**
     * Returns slide header footer.
     *
     * @return slide header footer
     */
    public ShowHeaderFooter getSlideHeaderFooter() {
        ShowHeaderFooter hf = null;
        // The default is stored on the first call, so later calls return the same instance and
        // edits to it persist.
        if (_slideHeaderFooter != null) {
            hf = _slideHeaderFooter;
        } else {
            hf = ShowHeaderFooter.getDefaultShowHeaderFooter();
            setSlideHeaderFooter(hf);
        }
        
        return hf;
    }

    /**
     * return the ArrayList containing slide-object
     */
    public ArrayList getSlideList(){       
        return _slideList == null ? null : _slideList.getSlideList();
    }

    /**
     * when DocInfo not imported
     * @return
     */
    public SSDocInfoAtom getSlideShowInfo(DocumentSession ds) {
        if (_slideShowInfo == null) {
            // Record type 1025 is created through the session only when no record has been set.
            // Later calls return that same record.
            _slideShowInfo= (SSDocInfoAtom)FilterUtilities.createRecord(1025,ds);
        }
        return _slideShowInfo;
    }        

    public SlideShowSettings getSlideShowSettings() {
        // Created on first use, so this never returns null.
        if (slideShowSettings == null) {
            slideShowSettings = new SlideShowSettings();
        }
        return slideShowSettings;
    }
    
    public MContainer getSlideViewInfo() {     return this._slideViewInfo;}
    
    public IntegerIdentityMap<Sound> getSoundCollection(){
        return soundCollection;
    }
    
    /**
     * @see com.tf.drawing.IDrawingGroupContainer#getSplitMenuColors()
     */
    @Override
    public SplitMenuColors getSplitMenuColors() {
        return _menuColors;
    }
        
    /**
     * Insert Slide inot slide ArrayList.   <p>
     * Master slides are inserted into the master slide list.
     * @param slide  target slide
     */    
    public void insertSlide(Slide slide, int nIdx){
        if(slide.isMaster()) {          
            _masterList.insertSlide(slide, nIdx); 
        } else {
            _slideList.insertSlide(slide, nIdx);
        }
        // nIdx counts within the list matching the slide's kind, so for a master it is a position
        // in the master list.
        slide.updateIDs();
    }          

    public boolean isNotes(){
        // Only normal slides are checked. Returns true at the first slide with notes text, and
        // false for a show with no slides.
        int size = getSlideCount();
        for(int i=0; i<size; i++){
            if (getSlide(i).getNotesText()!= null){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Remove Slide from slideList.   
     * Master slides are removed from the master slide list.
     * @param        slide  target slide
     */    
    public void removeSlide(Slide slide){
        if(slide.isMaster()) {
            _masterList.removeSlide(slide);
        } else {
            _slideList.removeSlide(slide);
        }    
    }                        

    /**
     * @param style
     */
    public void setDefaultCharacterStyle(MutableAttributeSet style){
        // Setting null here makes the next getDefaultCharacterStyle call rebuild the default
        // style. The paragraph and spec-info setters behave the same way.
        defaultCharacterStyle = style;
    }
    
    /**
     * @param defaultParagraphStyle
     */
    public void setDefaultParagraphStyle(MutableAttributeSet defaultParagraphStyle){
        this.defaultParagraphStyle = defaultParagraphStyle;
    }
    
    /**
     * @param defaultSpecInfoStyle
     */
    public void setDefaultSpecInfoStyle(MutableAttributeSet defaultSpecInfoStyle){
        this.defaultSpecInfoStyle = defaultSpecInfoStyle;
    } 
    
    public void setFontList(FontCollection fontList){
        this._fontCollection = fontList;
    }
    
    /** set note header footer. */
    public void setNoteHeaderFooter(ShowHeaderFooter headerFooter) {
        _noteHeaderFooter = headerFooter;
    }

    public void setNoteMaster(MContainer global) { this._noteMaster = global;  }

    public void setOhterTextStyle(DefaultStyledDocument otherTextStyle){
        this.defaultOtherTextStyle = otherTextStyle;
    }
    
    public void setOmitTitlePlace(boolean omit) {    _omitTitlePlace = omit;    } 

    /**
     * Sets slide header footer.
     *
     * @param hf slide header footer to set
     */
    public void setSlideHeaderFooter(ShowHeaderFooter hf) {
        _slideHeaderFooter = hf;
    }

    public void setSlideShowInfo(SSDocInfoAtom sAtom) {
        this._slideShowInfo = sAtom;
    }
    
    public void setSlideShowSettings(SlideShowSettings slideShowSettings) {
        this.slideShowSettings = slideShowSettings;
    }
    
    public void setSlideViewInfo(MContainer globalMaster) { this._slideViewInfo = globalMaster;  }
    
    public void setSoundCollection(IntegerIdentityMap<Sound> soundCollection){
        this.soundCollection = soundCollection;
    }
    
    /** return slide corresponding to slideId from the given slide list. */
    private Slide findSlide(SlideList slideList, int slideId){
        // Linear scan in list order. The first slide with a matching id wins, and null is returned
        // when none matches.
        Slide slide = null;
        int slideCount = slideList.getSlideCount();
        for(int i=0;i<slideCount;i++){
            slide = slideList.getSlide(i);
            if(slide.getSlideId() == slideId)
                return slide;
        }
        return null;
    }
}
