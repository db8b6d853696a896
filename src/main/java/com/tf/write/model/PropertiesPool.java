package com.tf.write.model;

import com.tf.write.model.properties.CharacterStyle;
import com.tf.write.model.properties.CustomProperties;
import com.tf.write.model.properties.DocPr;
import com.tf.write.model.properties.DocumentProperties;
import com.tf.write.model.properties.EdnDocProperties;
import com.tf.write.model.properties.FntEdnProperties;
import com.tf.write.model.properties.Fonts;
import com.tf.write.model.properties.FtnDocProperties;
import com.tf.write.model.properties.ListStyle;
import com.tf.write.model.properties.Lists;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphStyle;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TablePositioningProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.model.struct.RFonts;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A pool to manage properties and styles
 *
 */
public final class PropertiesPool {

  /**
   * For Paragraph properties
   */
  private int last_pPr_id, pPr_id;
  private HashMap<Integer, ParagraphProperties> pPrs;
  private int defaultParagraph;
  
  /**
   * For Run properties
   */
  private int last_rPr_id, rPr_id;
  public HashMap<Integer, RunProperties> rPrs;
  private int defaultCharacter;
  private int defaultList;
  
  /**
   * For Table properties
   */
  private int last_tblPr_id, tblPr_id;
  private HashMap<Integer, TableProperties> tblPrs;
  
  /**
   * For Table Positioning properties
   */
  private int last_tblpPr_id, tblpPr_id;
  private HashMap<Integer, TablePositioningProperties> tblpPrs;
  
  /**
   * For Table Row properties
   */
  private int last_trPr_id, trPr_id;
  private HashMap<Integer, TableRowProperties> trPrs;
  
  /**
   * For Table Cell properties
   */
  private int last_tcPr_id, tcPr_id;
  private HashMap<Integer, TableCellProperties> tcPrs;
  private int defaultTable;
  
  /**
   * For section properties
   */
  private int sectPr_id, last_sectPr_id;
  private HashMap<Integer, SectionProperties> sectPrs;
  
  /**
   * For styles
   */
  private int style_id;
  private HashMap<Integer, Style> styles;
  
  /**
   * For RunFonts
   */
  private int rfonts_id, last_rfonts_id;
  private HashMap<Integer, RFonts> rFonts;
  private RFonts defaultFonts;
  
  /**
   * For Endnote docs
   */
  private int ednDocPr_id, last_ednDocPr_id;
  private HashMap<Integer, EdnDocProperties> ednDocPrs;
  
  /**
   * For footnote docs
   */
  private int fntDocPr_id, last_fntDocPr_id;
  private HashMap<Integer, FtnDocProperties> fntDocPrs;
  
  /**
   * end noted footnote properties
   */
  private int fntEdnPr_id, last_fntEdnPr_id;
  private HashMap<Integer, FntEdnProperties> fntEndPrs;

  /**
   * document properties
   */
  private DocumentProperties documentProperties;
  
  /**
   * docPr
   */
  private DocPr docPr;
  
 /**
   * Custom properties
   */
  private CustomProperties customPr;
  
  /**
   * For fonts
   */
  private Fonts fonts;
  
  /**
   * lists
   */
  private Lists lists;
  
  /**
   * Every counter starts at -1, so the first id handed out is counter + 1 = 0. The default style
   * ids also start at -1, which no generated style id uses.
   */
  PropertiesPool(){
    last_rPr_id = rPr_id = -1;
    rPrs = new HashMap<Integer, RunProperties>();
    last_pPr_id = pPr_id = -1;
    pPrs = new HashMap<Integer, ParagraphProperties>();
    last_tblPr_id = tblPr_id= -1;
    tblPrs = new HashMap<Integer, TableProperties>();
    last_tblpPr_id = tblpPr_id= -1;
    tblpPrs = new HashMap<Integer, TablePositioningProperties>();
    last_trPr_id = trPr_id = -1;
    trPrs = new HashMap<Integer, TableRowProperties>();
    last_tcPr_id = tcPr_id = -1;
    tcPrs = new HashMap<Integer, TableCellProperties>();
    last_sectPr_id = sectPr_id = -1;
    sectPrs = new HashMap<Integer, SectionProperties>();
    defaultParagraph = defaultCharacter  = defaultTable = defaultList = -1;
    style_id = -1;
    styles = new HashMap<Integer, Style>();
    last_rfonts_id = rfonts_id = -1;
    rFonts = new HashMap<Integer, RFonts>();
    last_ednDocPr_id = ednDocPr_id = -1;
    ednDocPrs = new HashMap<Integer, EdnDocProperties>();
    last_fntDocPr_id = fntDocPr_id = -1;
    fntDocPrs = new HashMap<Integer, FtnDocProperties>();
    last_fntEdnPr_id = fntEdnPr_id = -1;
    fntEndPrs = new HashMap<Integer, FntEdnProperties>();
    // Fallback font names. getDefaultFonts returns this same instance, so edits made through it
    // change the pool's defaults.
    defaultFonts = new RFonts();
    defaultFonts.ascii = "Times New Roman";
    defaultFonts.fareast = "Batang";
    defaultFonts.hansi = "Times New Roman";
    defaultFonts.cs = "Times New Roman";
    fonts = new Fonts();
    documentProperties = new DocumentProperties();
    docPr = new DocPr();
    customPr = new CustomProperties();
  }
  
  /**
   * Returns the key of an equal object already in the map, checking the
   * last used key first; otherwise stores the object under id and returns id.
   */
  private int addIntegerAndObjectMap(int last_id, int id,
      HashMap map, Object object, String tag) {
    // The last returned id is tried first because runs of equal properties are often added one
    // after another. Equality depends on each property class's equals(). Example: adding A, A, B
    // gives ids 0, 0, 1. The second A hits the fast path, and B is stored under 1 after a full
    // scan.
    int key;
    if((last_id <= -1) || !(map.get(Integer.valueOf(last_id)).equals(object))) {
      Iterator it = map.keySet().iterator();
      while(it.hasNext()) {
        last_id = key = ((Integer)it.next()).intValue();
        if(map.get(Integer.valueOf(key)).equals(object))
          return key;
      }
      // No equal object was found, so the object is stored under the caller's next id. Because of
      // this, a map never holds two equal values.
      map.put(Integer.valueOf(id), object);
      return id;
    }else
      return last_id;
  }
  
  /**
   * add the fntEdnProperties into fntEndProperties set
   * @param fntEdnProperties
   * @return an index
   */
  public int addFntEdnProperties(FntEdnProperties fntEdnProperties) {
    last_fntEdnPr_id = addIntegerAndObjectMap(last_fntEdnPr_id, fntEdnPr_id + 1, fntEndPrs, fntEdnProperties, "fntEdnPr");
    // Existing keys run from 0 to the counter, so only a newly stored object can come back as
    // counter + 1. The counter therefore advances only on a real insert. The same rule holds for
    // every add*Properties method below.
    if(fntEdnPr_id + 1 == last_fntEdnPr_id)
      fntEdnPr_id++;
    return last_fntEdnPr_id;
  }
  
  /**
   * add the paragraph property into paragraph properties set
   * @param pPr
   * @return an index
   */
  public int addParagraphProperties(ParagraphProperties pPr) {
    // Returns the shared id of an equal paragraph-properties object if one is already pooled. The
    // id stays valid for getParagraphProperties.
    last_pPr_id = addIntegerAndObjectMap(last_pPr_id, pPr_id + 1, pPrs, pPr, "pPr");
    if(pPr_id + 1 == last_pPr_id)
      pPr_id++;
    return last_pPr_id;
  }
  
  /**
   * add the RunFonts into RunFonts set
   * @param fonts
   * @return an index
   */
  public int addRunFonts(RFonts fonts) {
    last_rfonts_id = addIntegerAndObjectMap(last_rfonts_id, rfonts_id + 1, rFonts, fonts, "fonts");
    if(rfonts_id + 1 == last_rfonts_id)
      rfonts_id++;
    return last_rfonts_id;
  }
  
  /**
   * add the RunProperties into RunProperties set
   * @param rPr
   * @return an index
   */
  public int addRunProperties(RunProperties rPr) {
    last_rPr_id = addIntegerAndObjectMap(last_rPr_id, rPr_id + 1, rPrs, rPr, "rPr");
    if(rPr_id + 1 == last_rPr_id)
      rPr_id++;
    return last_rPr_id;
  }
  
  /**
   * add the SectionProperties into SectionProperties set
   * @param sectProps
   * @return an index
   */
  public int addSectionProperties(SectionProperties sectProps) {
    last_sectPr_id = addIntegerAndObjectMap(last_sectPr_id, sectPr_id + 1, sectPrs, sectProps, "sectPr");
    if(sectPr_id + 1 == last_sectPr_id)
      sectPr_id++;
    return last_sectPr_id;
  }
  
  /**
   * add a new style into style set
   * @param id
   * @param style
   * @return an index
   */
  public int addStyle(int id, Style style) {
    // Any style already stored under this id is replaced.
    styles.put(Integer.valueOf(id), style);
    // Type codes 0 to 3 map to paragraph, character, table and list. A later default of the same
    // type replaces the earlier one. Other codes are stored but never become a default.
    if(style.isDefault(true))
      switch(style.getType()) {
      case 0: // paragraph
        this.defaultParagraph = id;
        break;
      case 1: // character
        this.defaultCharacter = id;
        break;
      case 2: // table
        this.defaultTable = id;
        break;
      case 3: // list
        this.defaultList = id;
        break;
      default:
      }
    return id;
  }
  
  /**
   * add the style into style set
   * @param style
   * @return an index
   */
  public int addStyle(Style style) {
    // A style with the same name and type reuses that style's id, so re-adding it replaces the
    // entry instead of duplicating it.
    int id = getStyleID(style.getName(false), style.getType());
    if(id == -1)
      id = newStyleID();
    return addStyle(id, style);
  }
  
  /**
   * add tableCellPro into tableCellPro set
   * @param tcPr
   * @return an index
   */
  public int addTableCellProperties(TableCellProperties tcPr) {
    last_tcPr_id = addIntegerAndObjectMap(last_tcPr_id, tcPr_id + 1, tcPrs, tcPr, "tcPr");
    if(tcPr_id + 1 == last_tcPr_id)
      tcPr_id++;
    return last_tcPr_id;
  }
  
  /**
   * add tableLayoutProp into tableLayoutProp set
   * @param tableLayoutProp
   * @return an index
   */
  public int addTablePositioningProperties(TablePositioningProperties tableLayoutProp) {
    last_tblpPr_id = addIntegerAndObjectMap(last_tblpPr_id, tblpPr_id + 1, tblpPrs, tableLayoutProp, "tblpPr");
    if(tblpPr_id + 1 == last_tblpPr_id)
      tblpPr_id++;
    return last_tblpPr_id;
  }
  
  /**
   * add tableProps into tableProps set
   * @param tableProps
   * @return an index
   */
  public int addTableProperties(TableProperties tableProps) {
    last_tblPr_id = addIntegerAndObjectMap(last_tblPr_id, tblPr_id + 1, tblPrs, tableProps, "tblPr");
    if(tblPr_id + 1 == last_tblPr_id)
      tblPr_id++;
    return last_tblPr_id;
  }
  
  /**
   * add tableRowProps into tableRowProps set
   * @param tableRowProps
   * @return an index
   */
  public int addTableRowProperties(TableRowProperties tableRowProps) {
    last_trPr_id = addIntegerAndObjectMap(last_trPr_id, trPr_id + 1, trPrs, tableRowProps, "trPr");
    if(trPr_id + 1 == last_trPr_id)
      trPr_id++;
    return last_trPr_id;
  }
  
  /**
   * getter
   * @return
   */
  public CustomProperties getCustomProperties() {
    return customPr;
  }
  
  /**
   * get the default character style
   * @return
   */
  public CharacterStyle getDefaultCharacterStyle() {
    // Returns null while no default character style has been added. The cast assumes the style
    // marked as the default character style is a CharacterStyle. The other getDefault*Style
    // methods follow the same rule for their own type.
    return (CharacterStyle)styles.get(Integer.valueOf(this.defaultCharacter));
  }
  
  /**
   * get the default font
   * @return
   */
  public RFonts getDefaultFonts() {
    return defaultFonts;
  }
  /**
   * get the default list style
   * @return
   */
  public ListStyle getDefaultListStyle() {
    return (ListStyle)styles.get(Integer.valueOf(this.defaultList));
  }
  /**
   * get the default paragraph style
   * @return
   */
  public ParagraphStyle getDefaultParagraphStyle() {
    return (ParagraphStyle)styles.get(Integer.valueOf(this.defaultParagraph));
  }
  
  /**
   * get the default table style
   * @return
   */
  public TableStyle getDefaultTableStyle() {
    return (TableStyle)styles.get(Integer.valueOf(this.defaultTable));
  }
  
  /**
   * get the docPr
   * @return
   */
  public DocPr getDocPr() {
    return docPr;
  }
  
  /**
   * get the docProperty
   * @return
   */
  public DocumentProperties getDocumentProperties() {
    return documentProperties;
  }
  
  /**
   * getFntEndProperties
   * @param id
   * @return
   */
  public FntEdnProperties getFntEndProperties(int id) {
    return fntEndPrs.get(Integer.valueOf(id));
  }
  
  /**
   * get the list
   * @return
   */
  public Lists getLists() {
    // Null until setLists is called, because the constructor never creates a Lists.
    return lists;
  }

  /**
   * get the pPr
   * @return
   */
  public ParagraphProperties getParagraphProperties(int id) {
    return pPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getRunFonts
   * @param id
   * @return
   */
  public RFonts getRunFonts(int id) {
    return rFonts.get(Integer.valueOf(id));
  }
  
  /**
   * 
   * getRunProperties
   * @param id
   * @return
   */
  public RunProperties getRunProperties(int id) {
    return rPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getSectionProperties
   * @param id
   * @return
   */
  public SectionProperties getSectionProperties(int id) {
    return sectPrs.get(Integer.valueOf(id));
  }
  
  /**
   * get Style
   * @param id
   * @return
   */
  public Style getStyle(int id) {
    return styles.get(Integer.valueOf(id));
  }
  
  /**
   * getStyleID
   * @param name
   * @param type
   * @return
   */
  public int getStyleID(String name, int type) { 
    int key;
    Style style;
    // This is a linear scan over all styles. It returns the first match in map iteration order, or
    // -1.
    Iterator it = styles.keySet().iterator();
    while(it.hasNext()) {
      key = ((Integer)it.next()).intValue();
      style = getStyle(key);
      // A null name matches only styles whose name is also null. Otherwise names are compared with
      // equals(). The type must match in both cases.
      if(style != null
        && (style.getName(false) == name
          ? style.getType() == type
          : style.getName(false) != null
            && style.getName(false).equals(name)
            && style.getType() == type))
        return key;
    }
    return -1;
  }
  
  /**
   * getTableCellProperties
   * @param id
   * @return
   */
  public TableCellProperties getTableCellProperties(int id) {
    return tcPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getTablePositioningProperties
   * @param id
   * @return
   */
  public TablePositioningProperties getTablePositioningProperties(int id) {
    return tblpPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getTableProperties
   * @param id
   * @return
   */
  public TableProperties getTableProperties(int id) {
    return tblPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getTableRowProperties
   * @param id
   * @return
   */
  public TableRowProperties getTableRowProperties(int id) {
    return trPrs.get(Integer.valueOf(id));
  }
  
  /**
   * getter
   * @return id
   */
  public int newStyleID() {
    // Pre-increment, so the first id is 0. Ids passed directly to addStyle(int, Style) do not move
    // this counter.
    return ++style_id;
  }
  
  /**
   * setter
   * @param docPr
   */
  public void setDocPr(DocPr docPr) {
    this.docPr = docPr;
  }
  
  /**
   * setter
   * @param m_docProperties
   */
  public void setDocumentProperties(DocumentProperties m_docProperties) {
    this.documentProperties = m_docProperties;
  }
  
  public void setFonts(Fonts fonts) {
    this.fonts = fonts;
  }
  /**
   * setter
   * @param lists
   */
  public void setLists(Lists lists) {
    this.lists = lists;
  }
}
