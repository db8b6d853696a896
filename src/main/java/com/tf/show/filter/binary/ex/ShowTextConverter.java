/*
 * Converts a drawing shape's styled text into the tree of binary text-box records used on export.
 * createClientTextbox picks a builder by placeholder kind. Each builder creates a container record
 * and appends child atoms in a fixed order, using the public create*Atom methods. Those methods
 * walk the DefaultStyledDocument's paragraphs and character runs and serialize counts, masks and
 * attribute values through DFUtil into a CharArrayWriter. They then copy the chars into the atom's
 * int array and set its length. The DocumentSession given to the constructor is passed to every
 * FilterUtilities.createRecord call made here.
 */
package com.tf.show.filter.binary.ex;

import com.tf.drawing.IShape;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.util.DrawingUtil;
import com.tf.show.ShowLogger;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.binary.record.BaseTextPropAtom;
import com.tf.show.filter.binary.record.DateTimeMCAtom;
import com.tf.show.filter.binary.record.HeaderFooterMCAtom;
import com.tf.show.filter.binary.record.OutlineTextRefAtom;
import com.tf.show.filter.binary.record.StyleTextPropAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.HyperLinkUtil;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.TabSet;
import com.tf.show.text.TabStop;
import com.tf.show.util.PlaceholderUtil;
import com.tf.show.util.UnitConverter;
import com.seltatec.io.DocumentSession;

import java.io.CharArrayWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * @hiddenInDocument
 */
public class ShowTextConverter {
  
  /** session */
  private DocumentSession session;
  
  /**
   * Stores the session that every record this converter creates is built with; nothing in this
   * class reassigns it.
   */
  public ShowTextConverter(DocumentSession session){
    this.session = session;
  }
  
  /**
   * create a blank text box
   * @param shape
   * @return
   */
  private MContainer createBlankTextbox(IShape shape){
    //create text header atom
    PlaceholderProperty placeholderType = PlaceholderUtil.getPlaceholderProperty(shape);
    // The text type comes from the placeholder property rather than from a textbox document, so
    // the result holds only a header atom, with no characters, styles or ruler.
    int txType = PlaceholderUtil.getMatchedTextType(placeholderType);
    TextHeaderAtom textHeaderAtom = createTextHeaderAtom(txType);
    
    // Every builder wraps its atoms in a container created with record type 0xF00D.
    MContainer clientTextboxContainer = (MContainer)FilterUtilities.createRecord(0xF00D, session);
    clientTextboxContainer.addChildren(textHeaderAtom);
    
    return clientTextboxContainer;
  }
  
  /**
   * create a default text box
   * @param shape
   * @return
   */
  private MContainer createDefaultTextbox(IShape shape){
    // Returns null when the shape has no client textbox or its text type is -1, and
    // createClientTextbox then returns null too. Otherwise children are appended in this order:
    // text header, text chars, style props, ruler, header/footer field atoms, special info and,
    // when ShowSystemProperties.USE_XSHOW is set, hyperlink records. The char, style, ruler and
    // special-info atoms are each left out when their builder yields null.
    ShowClientTextbox textbox = (ShowClientTextbox) shape.getClientTextbox();
    MContainer clientTextboxContainer = null;
    if(null == textbox ||
       textbox.getTextType() == -1){
    
      //No text is exported
      return null;
    }
    DefaultStyledDocument doc = textbox.getDoc();

    clientTextboxContainer = (MContainer)FilterUtilities.createRecord(0xF00D, session);

    //create text header atom
    int txType = textbox.getTextType();
    TextHeaderAtom textHeaderAtom = createTextHeaderAtom(txType);
    clientTextboxContainer.addChildren(textHeaderAtom);
    
    //create text chars atom
    TextCharsAtom textCharsAtom = createTextCharsAtom(doc);
    // createTextCharsAtom gives null for an empty document, so an empty box keeps only its header
    // atom.
    if (textCharsAtom != null) clientTextboxContainer.addChildren(textCharsAtom);
    
    //create style text prop atom
    StyleTextPropAtom styleTextPropAtom = createStyleTextPropAtom(doc);
    if(styleTextPropAtom != null){
      clientTextboxContainer.addChildren(styleTextPropAtom);
    }
   
    //create Text Ruler Atom
    MAtom textRulerAtom = createTextRulerAtom(doc);
    if (textRulerAtom != null) clientTextboxContainer.addChildren(textRulerAtom);

    //create Header/Footer MCAtom
    createHeaderFooterMCAtom(doc, clientTextboxContainer);
    
    //create Text Special Info Atom
    createTextSpecInfoAtom(doc, clientTextboxContainer);

    if(ShowSystemProperties.USE_XSHOW){
      HyperLinkUtil.createTextHyperLink(shape, doc, clientTextboxContainer, session);
    }

    return clientTextboxContainer;
  }
  
  /**
   * Create the Header/Footer MCAtom
   * @param doc
   * @param clientTextboxContainer
   */
  private void createHeaderFooterMCAtom(DefaultStyledDocument doc,
                                        MContainer clientTextboxContainer){
    // Walks every character run of every paragraph and appends one atom for each field run whose
    // field type is one of the five handled values, positioned at the run's start offset;
    // non-field runs and other field types add nothing. The record type created is the field type
    // itself. The Object[] overload below applies the same selection but collects the atoms
    // instead of appending them.
    Element root = doc.getDefaultRootElement();
    int paraCount = root.getElementCount();
    for (int i = 0; i < paraCount; i++){
      Element paragraph = root.getElement(i);
      int charCount = paragraph.getElementCount();
      for (int j = 0; j < charCount; j++){
        Element charRun = paragraph.getElement(j);
        if(ShowStyleConstants.isField(charRun.getAttributes())){
          int type = ShowStyleConstants.getFieldType(charRun.getAttributes());
          if(type == 0xFF9){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFF9, session);
            hfAtom.setPosition(charRun.getStartOffset());
            clientTextboxContainer.addChildren(hfAtom);
          }else if(type == 0xFFA){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFFA, session);
            hfAtom.setPosition(charRun.getStartOffset());
            clientTextboxContainer.addChildren(hfAtom);
          }
          else if(type == 0xFD8){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFD8, session);
            hfAtom.setPosition(charRun.getStartOffset());
            clientTextboxContainer.addChildren(hfAtom);
          }
          else if(type == 0xFF8){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFF8, session);
            hfAtom.setPosition(charRun.getStartOffset());
            clientTextboxContainer.addChildren(hfAtom);
          }
          else if(type == 0xFF7){
            // This field type alone gets a DateTimeMCAtom, which also carries the field's date
            // format index from getFieldDateType.
            DateTimeMCAtom dateTimeMCAtom = (DateTimeMCAtom)FilterUtilities.createRecord(0xFF7, session);
            dateTimeMCAtom.setPosition(charRun.getStartOffset());
            dateTimeMCAtom.setIndex(ShowStyleConstants.getFieldDateType(charRun.getAttributes()));
            clientTextboxContainer.addChildren(dateTimeMCAtom);
          }
        }
      }//end j for

    }//end i for
  }

  /**
   * create master text box
   * @param shape
   * @return
   */
  private MContainer createMasterTextbox(IShape shape){
    // Reads shape.getClientTextbox() without a null check; createClientTextbox only reaches this
    // after PlaceholderUtil.getClientTextbox(shape) returned non-null. Unlike the default box, no
    // style, ruler or field atoms are added: only header, chars and, for most placeholder types, a
    // BaseTextPropAtom.
    MContainer clientTextboxContainer = null;
    ShowClientTextbox textbox = (ShowClientTextbox) shape.getClientTextbox();
    DefaultStyledDocument doc = textbox.getDoc();

    clientTextboxContainer = (MContainer)FilterUtilities.createRecord(0xF00D, session);

    //create text header atom
    TextHeaderAtom textHeaderAtom = createTextHeaderAtom(textbox.getTextType());
    clientTextboxContainer.addChildren(textHeaderAtom);
    
    //create text chars atom
    TextCharsAtom textCharsAtom = createTextCharsAtom(doc);
    if (textCharsAtom != null) clientTextboxContainer.addChildren(textCharsAtom);
    
    //create BaseTextPropAtom
    int type = PlaceholderUtil.getPlaceholderType(shape);
    // Placeholder types 7 through 10 get no BaseTextPropAtom; every other type gets one holding
    // each paragraph's length and indent level.
    switch(type){
      case 7:
      case 8:
      case 9:
      case 10:
        break;
      default:
        BaseTextPropAtom baseTextPropAtom = createBaseTextPropAtom(doc);
        if(baseTextPropAtom != null){
          clientTextboxContainer.addChildren(baseTextPropAtom);
        }
    }
    
    return clientTextboxContainer;
  
  }
  
  /**
   * create text box of a slide
   * @param shape
   * @return
   */
  private MContainer createSlideTextbox(IShape shape){
    // This box gets no text header or characters; an outline reference atom points at the
    // placeholder's text by index, followed by the ruler atom when there is one.
    MContainer clientTextboxContainer = (MContainer)FilterUtilities.createRecord(0xF00D, session);

    //create outlinetext refatom
    OutlineTextRefAtom outlineTextRefAtom = (OutlineTextRefAtom)FilterUtilities.createRecord(0xF9E, session);
    Slide slide = (Slide) DrawingUtil.getTopLevelShape(shape).getContainer();
    int slidePhIndex = PlaceholderUtil.getPlaceholderIndex(shape);
    // The index counts the layout's placeholders before this one whose type is a text type or 19.
    // Example: placeholder index 3 with layout types at 0, 1, 2 of text, non-text, text gives
    // index 2; placeholder index 0 always gives 0.
    int outlineCount = 0;
    for(int i = 0; i< slidePhIndex; i++){
      int holderType = slide.getLayout().getPlaceholderType(i);
      if(PlaceholderUtil.isTextPlaceholderType(holderType) ||
         holderType == 19){
        outlineCount++;
      }
    }
    outlineTextRefAtom.index = outlineCount;
    clientTextboxContainer.addChildren(outlineTextRefAtom);
    
    //create Text Ruler Atom
    MAtom textRulerAtom = createTextRulerAtom(((ShowClientTextbox) shape.getClientTextbox()).getDoc());
    if (textRulerAtom != null) clientTextboxContainer.addChildren(textRulerAtom);
    
    return clientTextboxContainer;
  }
  
  /**
   * create text special info atom
   * @param doc
   * @param clientTextboxContainer
   */
  private void createTextSpecInfoAtom(DefaultStyledDocument doc,
                                      MContainer clientTextboxContainer) {
    
    // Delegates to the public builder and appends its result only when at least one field had a
    // usable language, since otherwise it returns null.
    MAtom textSpecInfoAtom = createTextSpecInfoAtom(doc);
    if(textSpecInfoAtom != null)
      clientTextboxContainer.addChildren(textSpecInfoAtom);
    
  }

  //=========================================================================//
  // below are some help methods
  //=========================================================================//
  private int getBulletOn(AttributeSet attrS){
    // Builds the bullet flag word: bit 0 bullet on, bit 1 bullet font, bit 2 bullet color, bit 3
    // bullet size, each set only when the attribute is both defined and true. Example: bullet on
    // plus bullet size gives 1 | 8 = 9.
    int mask = 0;
    if(attrS.isDefined(ShowStyleConstants.BulletOn)){
      if(ShowStyleConstants.isBulletOn(attrS)){
        mask |= (1 << 0);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.BulletFontOn)){
      if(ShowStyleConstants.isBulletFontOn(attrS)){
        mask |= (1 << 1);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.BulletSizeOn)){
      if(ShowStyleConstants.isBulletSizeOn(attrS)){
        mask |= (1 << 3);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.BulletColorOn)){
      if(ShowStyleConstants.isBulletColorOn(attrS)){
        mask |= (1 << 2);
      }
    }
    return mask;
  }
  
  private int getFontStyle(DefaultStyledDocument doc,
                             AttributeSet attrS){
    // Builds the character style word from bold (bit 0), italic (bit 1), underline (bit 2), shadow
    // (bit 4) and emboss (bit 9), each only when defined and true. An extended bullet index is
    // added as (export index * 4) << 8: export index 1 gives 4 << 8 = 0x400, and 3 gives 12 << 8 =
    // 0xC00.
    int mask = 0;
    if(attrS.isDefined(ShowStyleConstants.Bold)){
      if(ShowStyleConstants.isBold(attrS)){
        mask |= (1 << 0);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.Italic)){
      if(ShowStyleConstants.isItalic(attrS)){
        mask |= (1 << 1);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.Underline)){
      if(ShowStyleConstants.isUnderline(attrS)){
        mask |= (1 << 2);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.Shadow)){
      if(ShowStyleConstants.isShadow(attrS)){
        mask |= (1 << 4);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.Emboss)){
      if(ShowStyleConstants.isEmboss(attrS)){
        mask |= (1 << 9);
      }
    }
    if(attrS.isDefined(ShowStyleConstants.ExBulletIndex)){
      int exIdx = ShowStyleConstants.getExBulletIndex(attrS);
      if( exIdx != -1){
        int idxForePPT = doc.getExIndexForExport(exIdx);
        // -1 from getExIndexForExport means the index has no export counterpart, and the style
        // word is left without it.
        if(idxForePPT != -1)
          mask |= (idxForePPT * 4 << 8);
      }
    }
    return mask;
  }
  
  /**
   * add locale info in charRun
   * @param writer
   * @param localeData1
   * @param localeData2
   * @param localeData4
   */
  public void createSpecInfoRun(Writer writer, int localeData1, int localeData2, int localeData4){
    // Writes a mask with bits 0, 1 and 2 for whichever of the three values is not -1, then only
    // those values, in that order, with writeSInt2. Example: (-1, 5, 7) writes mask 6, then 5,
    // then 7. With all three -1 only mask 0 is written.
    int mask = 0;
    if(localeData1 != -1){
      mask |= (1 << 0);
    }
    if(localeData2 != -1){
      mask |= (1 << 1);
    }
    if(localeData4 != -1){
      mask |= (1 << 2);
    }
    DFUtil.writeSInt4(writer, mask);
    if(mask != 0){
      if(localeData1 != -1){
        DFUtil.writeSInt2(writer, localeData1);
      }
      if(localeData2 != -1){
        DFUtil.writeSInt2(writer, localeData2);
      }
      if(localeData4 != -1){
        DFUtil.writeSInt2(writer, localeData4);
      }
    }
  }

  class CharacterAttribute {
  }
  
  //=========================================================================//
  // / below are some methods to create the atoms
  //=========================================================================//
  
  /**
   * create BaseTextPropAtom
   * @param doc
   * @return
   */
  public BaseTextPropAtom createBaseTextPropAtom(DefaultStyledDocument doc){
    // Writes one entry per paragraph: its character count (end minus start offset) with writeSInt4
    // and its indent level with writeSInt2. Paragraphs are reached by offset: each pass looks up
    // the paragraph at the current offset and then moves to its end offset, which is where the
    // next paragraph starts. Unlike the style and ruler builders this one does not return null; a
    // document with no paragraphs yields an atom of length 0.
    BaseTextPropAtom atom = (BaseTextPropAtom)FilterUtilities.createRecord(0xFA2, session);
    CharArrayWriter writer = new CharArrayWriter();


    Element root = doc.getDefaultRootElement();
    int paraCount = root.getElementCount();
    int paraOffset = 0;
    for (int i = 0; i < paraCount; i++){
      //para property
      int begin = doc.getParagraphElement(paraOffset).getStartOffset();
      int end = doc.getParagraphElement(paraOffset).getEndOffset();
      int level = ShowStyleConstants.getLevel(doc.getParagraphElement(paraOffset).getAttributes());

      DFUtil.writeSInt4(writer, end - begin);     // ParagraphCharCount
      DFUtil.writeSInt2(writer, level);           // IndentLevel

      paraOffset = doc.getParagraphElement(paraOffset).getEndOffset();
    }//end i for

    int[] atomData = null;
    // The atom holds one int for each char the writer produced, and its length is that char count.
    int length = writer.size();
    atomData = new int[length];

    char[] cs = writer.toCharArray();
    for (int i = 0; i < length; i++){
      atomData[i] = cs[i];
    }
    atom.m_data = atomData;
    atom.setLength(length);
    return atom;
  }
  
  /**
   * create MRecord Client Textbox
   * 
   * @param shape
   * @return an MRecord Client Textbox
   */
  protected MRecord createClientTextbox(IShape shape){
    // Only top-level shapes recognised as placeholders are sorted by type; child shapes and
    // non-placeholders get the default box. Master types use the master builder, except
    // header/footer types, which use the default box. Text types use the slide builder unless the
    // placeholder is overflowed. Other placeholders get a blank box when empty and a default box
    // otherwise. Returns null when PlaceholderUtil finds no client textbox or when
    // createDefaultTextbox returns null.
    MContainer clientTextboxContainer = null;
    if(null != PlaceholderUtil.getClientTextbox(shape)){
      //if shape is a Placeholder, we should take notice of Placeholder type.
      if(PlaceholderUtil.isPlaceholderByType(shape) && !shape.isChild()){
        //get Placeholder type
        int type = PlaceholderUtil.getPlaceholderType(shape);
        if(PlaceholderUtil.isMasterPlaceholderType(type)){
          if(PlaceholderUtil.isHeaderFooterPlaceholderType(type)){
            //Header/Footer
            clientTextboxContainer = createDefaultTextbox(shape);
          }else{
            //Master
            clientTextboxContainer = createMasterTextbox(shape);
          }
        }else if(PlaceholderUtil.isTextPlaceholderType(type)){
          
          if(PlaceholderUtil.isOverflowedPlaceholder(shape)){
            //Overflow
            clientTextboxContainer = createDefaultTextbox(shape);
          }else{
            //Slide
            clientTextboxContainer = createSlideTextbox(shape);
          }
        }else{
          
          if(PlaceholderUtil.isEmptyPlaceholder(shape)){
            //Blank
            clientTextboxContainer = createBlankTextbox(shape);
          }else{
            clientTextboxContainer = createDefaultTextbox(shape);
          }
        }

      }else{
        clientTextboxContainer = createDefaultTextbox(shape);
      }
    }
    return clientTextboxContainer;
  }
  
  /**
   * create array of HeaderFooterMCAtom
   * @param doc
   * @return
   */
  public Object[] createHeaderFooterMCAtom(DefaultStyledDocument doc){
    
    // Same field walk as the private overload, but it collects the atoms in document order and
    // returns an empty array when no run is a handled field.
    ArrayList headerFooterMCAtomList = new ArrayList();
    
    Element root = doc.getDefaultRootElement();
    int paraCount = root.getElementCount();
    for (int i = 0; i < paraCount; i++){
      Element paragraph = root.getElement(i);
      int charCount = paragraph.getElementCount();
      for (int j = 0; j < charCount; j++){
        Element charRun = paragraph.getElement(j);
        if(ShowStyleConstants.isField(charRun.getAttributes())){
          int type = ShowStyleConstants.getFieldType(charRun.getAttributes());
          if(type == 0xFF9){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFF9, session);
            hfAtom.setPosition(charRun.getStartOffset());
            headerFooterMCAtomList.add(hfAtom);
          }else if(type == 0xFFA){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFFA, session);
            hfAtom.setPosition(charRun.getStartOffset());
            headerFooterMCAtomList.add(hfAtom);
          }
          else if(type == 0xFD8){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFD8, session);
            hfAtom.setPosition(charRun.getStartOffset());
            headerFooterMCAtomList.add(hfAtom);
          }
          else if(type == 0xFF8){
            HeaderFooterMCAtom hfAtom = (HeaderFooterMCAtom)FilterUtilities.createRecord(0xFF8, session);
            hfAtom.setPosition(charRun.getStartOffset());
            headerFooterMCAtomList.add(hfAtom);
          }
          else if(type == 0xFF7){
            DateTimeMCAtom dateTimeMCAtom = (DateTimeMCAtom)FilterUtilities.createRecord(0xFF7, session);
            dateTimeMCAtom.setPosition(charRun.getStartOffset());
            dateTimeMCAtom.setIndex(ShowStyleConstants.getFieldDateType(charRun.getAttributes()));
            headerFooterMCAtomList.add(dateTimeMCAtom);
          }
        }
      }//end j for

    }//end i for
    
    return headerFooterMCAtomList.toArray();
  }
  
  /**
   * create StyleTextPropAtom
   * @param doc the text content
   * @return an StyleTextPropAtom, null if no any StyleTextProp will be stored
   */
  public StyleTextPropAtom createStyleTextPropAtom(DefaultStyledDocument doc){
    // Writes two lists into one writer: first one record per paragraph, then one per character
    // run, paragraph by paragraph. A paragraph record is its char count (writeSInt4), indent level
    // (writeSInt2), the mask from TextConverter.getParaAttrStyleTextProp, then only the values
    // whose mask bits are set. A character record is run length, mask, then its selected values.
    // Because values are present only when their bit is set, they can be told apart only by
    // position, so the write order below matters.
    StyleTextPropAtom atom = null;
    CharArrayWriter writer = new CharArrayWriter();


    int paraOffset = 0;
    int combinedParaMask = 0;
    int combinedCharMask = 0;
    // Export paragraph styles.
    
    Element root = doc.getDefaultRootElement();
    int paraCount = root.getElementCount();
    for (int i = 0; i < paraCount; i++){
      //para property
      int begin = doc.getParagraphElement(paraOffset).getStartOffset();
      int end = doc.getParagraphElement(paraOffset).getEndOffset();
      AttributeSet attrS = doc.getParagraphElement(paraOffset).getAttributes();
      
      int level = ShowStyleConstants.getLevel(attrS);
      int mask = TextConverter.getParaAttrStyleTextProp(attrS);
      // The combined masks only decide whether an atom is returned; the per-paragraph and per-run
      // masks are what get written. Both stay 0 only when every paragraph has mask 0 and level 0
      // and every run has mask 0. The written chars are then dropped and null is returned.
      combinedParaMask |= mask;
      combinedParaMask |= level;

      DFUtil.writeSInt4(writer, end - begin);     // ParagraphCharCount
      DFUtil.writeSInt2(writer, level);           // IndentLevel

      // write Mask
      DFUtil.writeSInt4(writer, mask);            //Mask
      
      //BulletOn FLAG
      if((mask & 0x0000000F) != 0){
        int bulletFlag = getBulletOn(attrS);
        DFUtil.writeSInt2(writer, bulletFlag);
      }        
      
      // BulletChar
      if(TextConverter.compareAttr(mask, 128)){
        int bulletChar = ShowStyleConstants.getBulletChar(attrS);
        DFUtil.writeSInt2(writer, bulletChar);
      }
      
      // BulletFontIndex
      if(TextConverter.compareAttr(mask, 16)){
        int fontIndex = ShowStyleConstants.getBulletFontIndex(attrS);
        DFUtil.writeSInt2(writer, fontIndex);
      }
      
      // BulletSize
      if(TextConverter.compareAttr(mask, 64)){
        int bulletSize = ShowStyleConstants.getBulletSize(attrS);
        DFUtil.writeSInt2(writer, bulletSize);
      }
      
      // BulletColorIndex
      if(TextConverter.compareAttr(mask, 32)){        
        long bulletColorIndex = ShowStyleConstants.getBulletColorIndex(attrS);
        // The colour index is converted by FilterUtilities.msoColorToTextColor and written with
        // writeUInt4, unlike the other paragraph values, which use writeSInt2.
        DFUtil.writeUInt4(writer, FilterUtilities.msoColorToTextColor(bulletColorIndex));
      }
      
      // Alignment
      if(TextConverter.compareAttr(mask, 2048)){
        int alignment = ShowStyleConstants.getAlignment(attrS);
        DFUtil.writeSInt2(writer, alignment);
      }
      
      // LineSpacing
      if(TextConverter.compareAttr(mask, 4096)){
        
        int lineSpacing = ShowStyleConstants.getLineSpacing(attrS);
        DFUtil.writeSInt2(writer, lineSpacing);
      }
      
      // SpaceAbove
      if(TextConverter.compareAttr(mask, 8192)){
        
        int spaceAbove = ShowStyleConstants.getSpaceAbove(attrS);
        DFUtil.writeSInt2(writer, spaceAbove);
      }
      
      // SpaceBelow
      if(TextConverter.compareAttr(mask, 16384)){
        
        int spaceBelow = ShowStyleConstants.getSpaceBelow(attrS);
        DFUtil.writeSInt2(writer, spaceBelow);
      }
      
      // FontAlignment
      if(TextConverter.compareAttr(mask, 65536)){
        
        int fontAlignment = ShowStyleConstants.getFontAlignment(attrS);
        DFUtil.writeSInt2(writer, fontAlignment);
      }
      
      // AsianAttributes
      if(TextConverter.compareAttr(mask, 131072)
         || TextConverter.compareAttr(mask, 262144)
         || TextConverter.compareAttr(mask, 524288)
      ){
        int asianAttributesMask = 0;
        if(ShowStyleConstants.isLineBreak(attrS)){
          asianAttributesMask |= (1 << 0);
        }
        if(!ShowStyleConstants.allowKoreanWordBreak(attrS)){
          asianAttributesMask |= (1 << 1);
        }
        if(ShowStyleConstants.isHangingPunctuation(attrS)){
          asianAttributesMask |= (1 << 2);
        }
        DFUtil.writeSInt2(writer, asianAttributesMask);
      }      
      

      paraOffset = doc.getParagraphElement(paraOffset).getEndOffset();
    }//end i for

    // character property
    paraCount = root.getElementCount();
    // The character pass restarts at offset 0, so its runs follow the same paragraphs as the
    // records written above.
    paraOffset = 0;
    for (int i = 0; i < paraCount; i++){
      int charCount = doc.getParagraphElement(paraOffset).getElementCount();
      for (int j = 0; j < charCount; j++){
        Element charRun = doc.getParagraphElement(paraOffset).getElement(j);
        int begin = charRun.getStartOffset();
        int end = charRun.getEndOffset();
        AttributeSet attrS = charRun.getAttributes();
        // write Mask
        int mask = TextConverter.getCharAttrStyleTextProp(doc, attrS);
        combinedCharMask |= mask;
        DFUtil.writeSInt4(writer, end - begin);     // CharCount
        DFUtil.writeSInt4(writer, mask);
        
        
        // FontStyle
        if((mask & 0x0000FFFF) != 0){
          int fontStyle = getFontStyle(doc, attrS);
          fontStyle |= 0x0080;
          DFUtil.writeSInt2(writer, fontStyle);
        }
        
        // FontIndex
        if(TextConverter.compareAttr(mask, 65536)){          
          int fontIndex = ShowStyleConstants.getFontIndex(attrS);
          DFUtil.writeSInt2(writer, fontIndex);
        }
        
        // FontIndexAsia
        if(TextConverter.compareAttr(mask, 2097152)){          
          int fontIndexAsia = ShowStyleConstants.getFontIndexAsia(attrS);
          DFUtil.writeSInt2(writer, fontIndexAsia);
        }
        
        // FontIndexCS
        if(TextConverter.compareAttr(mask, 4194304)){          
          int fontIndexCS = ShowStyleConstants.getFontIndexCs(attrS);
          DFUtil.writeSInt2(writer, fontIndexCS);
        }
        
        // FontIndexSymbol
        if(TextConverter.compareAttr(mask, 8388608)){          
          int fontIndexSymbol = ShowStyleConstants.getFontIndexSymbol(attrS);
          DFUtil.writeSInt2(writer, fontIndexSymbol);
        }
        
        // FontSize
        if(TextConverter.compareAttr(mask, 131072)){          
          int fontSize = ShowStyleConstants.getFontSize(attrS);
          DFUtil.writeSInt2(writer, fontSize);
        }
        
        // Foreground
        if(TextConverter.compareAttr(mask, 262144)){          
          long foreground = ShowStyleConstants.getFontColorIndex(attrS);
          DFUtil.writeUInt4(writer, FilterUtilities.msoColorToTextColor(foreground));
        }
        
        // Script
        if(TextConverter.compareAttr(mask, 524288)){          
          int script =  ShowStyleConstants.getScriptPercent(attrS);
          DFUtil.writeSInt2(writer, script);
        }
      }//end j for

      paraOffset = doc.getParagraphElement(paraOffset).getEndOffset();
    }//end i for
    
    if(combinedParaMask != 0 || combinedCharMask != 0){
      // Only created when something is set; the record for 0xFA1 receives every char written by
      // both passes.
      atom = (StyleTextPropAtom)FilterUtilities.createRecord(0xFA1, session);
      // the atom data and size ........
      int[] atomData = null;
      int length = writer.size();
      atomData = new int[length];
      char[] cs = writer.toCharArray();
      for (int i = 0; i < length; i++){
        atomData[i] = cs[i];
      }
      atom.m_data = atomData;
      atom.setLength(length);
    }
    return atom;
  }
  
  /**
   * create Text Chars Atom
   * @param doc
   * @return TextCharsAtom, null if content of DefaultStyledDocument is null or empty
   */
  public TextCharsAtom createTextCharsAtom(DefaultStyledDocument doc){
    TextCharsAtom atom = null;
    String content;
    try {
      // Reads the whole document text; null and empty content both give null. Exceptions are
      // logged through ShowLogger, not thrown.
      content = doc.getText(0, doc.getLength());
      if(content == null || content.length() == 0){
        return null;
      }
      atom = (TextCharsAtom)FilterUtilities.createRecord(0xFA0, session);
      // Line breaks are converted by TextConverter.convertShowEnterToPpt before storing, and the
      // length is taken from the converted array, not from the original string.
      atom.textChars = TextConverter.convertShowEnterToPpt(content);
      // Array.getLength reads the length reflectively from the array textChars holds, and the
      // length is twice that count: 5 characters give 10.
      atom.setLength(2 * Array.getLength(atom.textChars));
    } catch (Exception e) {
      
      ShowLogger.warning(e);
    }  
    return atom;
  }
  
  /**
   * create Text Header Atom
   * @param txType Text Type
   * @return
   */
  public TextHeaderAtom createTextHeaderAtom(int txType){
    TextHeaderAtom atom = (TextHeaderAtom)FilterUtilities.createRecord(0xF9F, session);
    // Only the text type is set here; callers supply it from the textbox or from the placeholder
    // property.
    atom.TxType = txType;
    return atom;
  }
  
  /**
   * create Text Ruler Atom
   * @param doc the text content
   * @return a text ruler atom, null if no any RulerProp will be stored
   */
  public MAtom createTextRulerAtom(DefaultStyledDocument doc){
    MAtom atom = null;
    // getRulerAttr decides which values exist; a zero mask means no ruler value is set and no atom
    // is made.
    int mask = getRulerAttr(doc);
    if(mask == 0x0000){
      return null;
    }
    
    // The mask is written first, then the values: default tab size, tab list, then for levels 0
    // through 4 the left margin followed by the first-line indent. This order does not follow the
    // bit order, where left margins are bits 0x8 to 0x80 and indents 0x100 to 0x1000. Every length
    // goes through getIndentValue.
    CharArrayWriter writer = new CharArrayWriter();
    // write Mask
    DFUtil.writeSInt4(writer, mask);
    
    // DefaultTabSize
    if((mask & 0x00000001) == 0x0001){
      int defaultTabSize = doc.getDefaultTabStop();
      DFUtil.writeSInt2(writer, getIndentValue(defaultTabSize));
    }
    
    // TabStop
    if((mask & 0x00000004) == 0x0004){
      TabSet tabSet = doc.getTabSet();
      // The tab count comes first, then a position and alignment pair per stop. getTabSet is
      // non-null here because getRulerAttr sets bit 0x4 only for a non-null set with at least one
      // tab.
      DFUtil.writeSInt2(writer, doc.getTabSet().getTabCount());
      TabSet set = tabSet;
      int tabCount = set.getTabCount();
      for(int idx = 0; idx < tabCount; idx++){
        TabStop tab = set.getTab(idx);
        DFUtil.writeSInt2(writer, getIndentValue((int)tab.getPosition()));
        DFUtil.writeSInt2(writer, tab.getAlignment());        
      }
    }
    
    //LeftMargin0
    if((mask & 0x00000008) == 0x0008){
      int level = 0;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getLeftIndent(level)));
    }
    //Indent0
    if((mask & 0x00000100) == 0x0100){
      int level = 0;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getFirstLineIndent(level)));
    }
    //LeftMargin1
    if((mask & 0x00000010) == 0x0010){
      int level = 1;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getLeftIndent(level)));
    }
    //Indent1
    if((mask & 0x00000200) == 0x0200){
      int level = 1;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getFirstLineIndent(level)));
    }
    //LeftMargin2
    if((mask & 0x00000020) == 0x0020){
      int level = 2;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getLeftIndent(level)));
    }
    //Indent2
    if((mask & 0x00000400) == 0x0400){
      int level = 2;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getFirstLineIndent(level)));
    }
    //LeftMargin3
    if((mask & 0x00000040) == 0x0040){
      int level = 3;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getLeftIndent(level)));
    }
    //Indent3
    if((mask & 0x00000800) == 0x0800){
      int level = 3;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getFirstLineIndent(level)));
    }
    //LeftMargin4
    if((mask & 0x00000080) == 0x0080){
      int level = 4;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getLeftIndent(level)));
    }
    //Indent4
    if((mask & 0x00001000) == 0x1000){
      int level = 4;
      DFUtil.writeSInt2(writer, getIndentValue(doc.getFirstLineIndent(level)));
    }
    
    // The record is created only after all values are written, so its length matches the data.
    atom = (MAtom)FilterUtilities.createRecord(0xFA6, session);
    // the atom data and size ........
    int[] atomData = null;
    int length = writer.size();
    atomData = new int[length];
    char[] cs = writer.toCharArray();
    for (int i = 0; i < length; i++){
      atomData[i] = cs[i];
    }
    atom.m_data = atomData;
    atom.setLength(length);
    
    return atom;
  }
  
  /**
   * create Text Special Info Atom
   * @param doc the text content
   * @return a text special info atom, null if no special info will be stored
   */
  public MAtom createTextSpecInfoAtom(DefaultStyledDocument doc){
   
    // Builds runs over the text for each field whose date language maps to a usable code. Each run
    // entry is a length followed by a spec-info block. A gap before a field gets mask 0, and the
    // field itself gets createSpecInfoRun(-1, lang, altLang), so its mask is 6. Returns null when
    // no field qualifies, because then nothing is written.
    Element root = doc.getDefaultRootElement();
    int paraCount = root.getElementCount();
    CharArrayWriter writer = new CharArrayWriter();
    
    // character property
    Element charRun;
    int charRunBegin;
    int charRunEnd;
    int charRunTo = 0;          // for text begin from 0
      
    
    for (int i = 0; i < paraCount; i++){
      
      Element paragraph = root.getElement(i);
      int charCount = paragraph.getElementCount();
      for (int j = 0; j < charCount; j++){
        charRun = paragraph.getElement(j);
        if (ShowStyleConstants.isField(charRun.getAttributes())){
          int bullet1 = ShowStyleConstants.getFieldDateLanguageID(
              charRun.getAttributes());
          int bullet2 = ShowStyleConstants.getFieldDateAltLanguageID(
              charRun.getAttributes());
          // We must translate the languageID to localeID
          bullet1 = ShowExportUtil.getAvailableLanguageCode(bullet1);
          bullet2 = ShowExportUtil.getAvailableLanguageCode(bullet2);
          
          if (bullet1 != -1){
            if (bullet2 == -1){
              bullet2 = 0;
            }
            charRunBegin = charRun.getStartOffset();
            charRunEnd = charRun.getEndOffset(); 
            // A gap run is written only when the field does not start at 0 and does not start
            // exactly where the previous run ended. Example with text ending at 20 and one field
            // at 5..8: writes 5 with mask 0, then 3 with mask 6 and both languages; the tail step
            // below then writes 12 with mask 0.
            if (charRunBegin != 0 && !(charRunBegin == charRunTo)){             
              int textlength = charRunBegin - charRunTo;
              DFUtil.writeSInt4(writer, textlength);    // NextCharIndex
              DFUtil.writeSInt4(writer, 0);             // default SpecInfo mask
            }        
            int length = charRunEnd - charRunBegin;
            DFUtil.writeSInt4(writer, length);          // NextCharIndex
            createSpecInfoRun(writer, -1, bullet1, bullet2);
            charRunTo = charRunEnd;
          }
        }
      }//end j for

    }//end i for
    
    
    // for the case field is added to the end of text
    if (charRunTo > 0){
      // The tail run covers the span from the last field's end to the root element's end offset.
      // It is skipped when no field was written, since charRunTo then stays 0.
      int endTo = doc.getDefaultRootElement().getEndOffset();
      DFUtil.writeSInt4(writer, endTo-charRunTo);    // NextCharIndex
      DFUtil.writeSInt4(writer, 0);
    }
    
    MAtom atom = null;
    int length = writer.size();
    if (length > 0){
      atom = (MAtom)FilterUtilities.createRecord(0xFAA, session);
      // the atom data and size ........
      int[] atomData = null;
      atomData = new int[length];
      char[] cs = writer.toCharArray();
      for (int i = 0; i < length; i++){
        atomData[i] = cs[i];
      }
      atom.m_data = atomData;
      atom.setLength(length);
    }
    return atom;
  }

  /**
   * get ruler mask from document
   * @param doc
   * @return
   */
  private int getRulerAttr(DefaultStyledDocument doc) {
    // Sets one bit per level 0 to 4 for each first-line indent and left margin that is not -1
    // (indent 0x100 << level, margin 0x8 << level). It adds 0x1 for a default tab stop and 0x4 for
    // a non-empty tab set. Example: only a level-0 indent and a default tab stop give 0x0101.
    int mask = 0x0000;
    for (int i = 0; i < 5; i++){
      int indent = doc.getFirstLineIndent(i);
      int leftMargin = doc.getLeftIndent(i);
      switch (i){
        case 0:
          if (indent != -1)
            mask |= 0x0100;
          if (leftMargin != -1)
            mask |= 0x0008;
          break;
        case 1:
          if (indent != -1)
            mask |= 0x0200;
          if (leftMargin != -1)
            mask |= 0x0010;
          break;
        case 2:
          if (indent != -1)
            mask |= 0x0400;
          if (leftMargin != -1)
            mask |= 0x0020;
          break;
        case 3:
          if (indent != -1)
            mask |= 0x0800;
          if (leftMargin != -1)
            mask |= 0x0040;
          break;
        case 4:
          if (indent != -1)
            mask |= 0x1000;
          if (leftMargin != -1)
            mask |= 0x0080;
          break;
        default :
      }
    }
    if (doc.getDefaultTabStop() != -1){
      mask |= 0x0001;
    }
    if (doc.getTabSet() != null && doc.getTabSet().getTabCount() > 0){
      mask |= 0x0004;
    }
    return mask;
  }
  
  private int getIndentValue(int value){
    // Converts a document length with UnitConverter.logToPpt; used for the default tab size, tab
    // positions, margins and indents.
    return UnitConverter.logToPpt(value);
  }

}
