package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.text.IFontMan;
import com.seltatec.io.DocumentSession;

import java.lang.reflect.Array;

public class FontCollection
    extends MContainer
    implements IFontMan
{
    private DocumentSession session;
    
    public FontCollection(MHeader header, DocumentSession session) {
        super(header);
        this.session = session;
    }
    
    /**
     * Fallback for getFont: the first non-empty name in child order, or "unknown" when every entry
     * is null or empty.
     */
    private String findFirstValidFontName() {
        for(int i=0; i<m_nChildren; i++){
            if(m_children[i] instanceof FontEntityAtom){
                FontEntityAtom fea = (FontEntityAtom) m_children[i];
                
                if(fea.fontName != null && !fea.fontName.equals("")){
                    return fea.fontName;
                }
            }
        }
        
        return "unknown";
    }
    
    /**
     * Returns the name of the font whose instance is fontInstantce among the
     * children from startIdx up to count, or null if there is none.
     */
    private String getFontName(int fontInstantce, int startIdx, int count){
        String fontName = null;

        for(int i=startIdx; i<count; i++){
            if(m_children[i] instanceof FontEntityAtom){
                FontEntityAtom fea = (FontEntityAtom) m_children[i];
                
                // Matching is by header instance, not by child position.
                if(fea.getHeader().getInstantce() == fontInstantce){ //Instantce is font ID
                    fontName = fea.fontName;
                    break;
                }
            }
        }
        
        return fontName;
    }
    
    /**
     * Returns the header instance of an existing font of the same name; a new font gets an instance
     * equal to its child index.
     */
    public int addFont(String fontName) {
        /**
         * If the font name exists, returns its header instance.
         */
        for(int i=0; i<m_nChildren; i++){
            MRecord rec = m_children[i];
            if(rec instanceof FontEntityAtom){
                FontEntityAtom fea = (FontEntityAtom) rec;
                
                if(fea.fontName.equals(fontName)){
                    return fea.getHeader().getInstantce();
                }
            }
        }
        
        /**
         * Create FontEntityAtom
         */
        FontEntityAtom fea = (FontEntityAtom) FilterUtilities.createRecord(4023, session);
        int[] data = new int[68];
        
        fea.fontName = fontName;
        // The instance is the child count taken before addChildren, so it equals the new child's
        // index. Shifting left by 4 leaves the low 4 bits at 0.
        fea.getHeader().setVerInstance(m_nChildren << 4); // set instantce is total count.

        // Each char becomes two slots, low byte then high byte, e.g. 'A' (0x41) gives 0x41, 0x00.
        // The 68 slots fit a name of at most 34 chars.
        char[] ch = fea.fontName.toCharArray();        
        for(int i=0,idx=0; i<Array.getLength(ch) && idx + 1 < data.length; i++,idx+=2){
            data[idx]     = (ch[i]&0xff);
            data[idx + 1] = (ch[i]>>8);
        }
                
        fea.m_data = data;
        fea.setLength(68L);
        addChildren(fea);
        // update length of fontCollection
        setLength(getLength() + 68L + 8L);

        return fea.getHeader().getInstantce(); 
    }
    
    @Override
    public Object clone() {
        FontCollection fc = new FontCollection((MHeader)getHeader().clone(), session);

        for(int i = 0; i < m_nChildren; i++) {
            fc.addChildren((m_children[i].getHeader().isContainer()) ? (MContainer) ((MContainer) m_children[i]).clone()
                           : (MAtom) ((MAtom) m_children[i]).clone());
        }

        return fc;
    }
    
    /**
     * @see com.tf.show.text.IFontMan#getFont(int)
     */
    public String getFont(int fontInstantce) {
        // Lookup order: exact instance, then instance minus 128 among children from index 128 on,
        // then the first valid name. Example: 130 is retried as 2 from child 128.
        String face = getFontName(fontInstantce, 0, m_nChildren);
        
        if(face == null && fontInstantce >= 128){ // retry with instance - 128 among the children from index 128 on
            face = getFontName(fontInstantce - 128, 128, m_nChildren); 
        }
        
        if(face == null || face.equals("")){
            face = findFirstValidFontName();
        }
        
        return face;
    }    
    
    /**
     * @see com.tf.show.text.IFontMan#getFontIndex(java.lang.String)
     */
    public int getFontIndex(String face) {
        // Returns the header instance, not the child index; -1 when no name matches.
        for(int i=0; i<m_nChildren; i++){
            MRecord rec = m_children[i];
            if(rec instanceof FontEntityAtom){
                FontEntityAtom fea = (FontEntityAtom) rec;
                
                if(fea.fontName.equals(face)){
                    return fea.getHeader().getInstantce();
                }
            }
        }
        
        return -1;
    }
}
