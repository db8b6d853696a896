/*
 * Paragraph border set: it adds between and bar sides to the four box sides inherited from Borders
 * and writes them all in a w:pBdr element. Sides are created lazily by the make* methods, which
 * record the sides that already exist as bits in the inherited __flag; bit 4 marks between and bit
 * 5 marks bar. Export writes the inherited sides first, then between, then bar.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;

import java.io.IOException;

public class W_pBdr extends Borders implements Cloneable 
{
    protected BorderSide    __between_bdr = null;
    protected BorderSide    __bar_bdr     = null;
    
    /**
     * The returned border has all six sides created, because makeAllBorders here also makes the
     * between and bar sides.
     */
    public static W_pBdr makeDefault() {
    	W_pBdr bdr = new W_pBdr();
    	bdr.makeAllBorders();
    	
    	return bdr;
    }
    
    /**
     * The sides are deep-copied, so changing a clone's sides leaves the original unchanged. The
     * flags are copied too, so make* on the clone returns its copied sides.
     */
    @Override
    public Object clone ()
    {
    	W_pBdr pbdr = new W_pBdr();
    	pbdr.__flag = __flag;
    	
    	if(__top_bdr!=null) {
    		pbdr.setTopBorder((BorderSide)__top_bdr.clone());
    	}
    	if(__bottom_bdr!=null) {
    		pbdr.setBottomBorder((BorderSide)__bottom_bdr.clone());
    	}
    	if(__left_bdr!=null) {
    		pbdr.setLeftBorder((BorderSide)__left_bdr.clone());
    	}
    	if(__right_bdr!=null) {
    		pbdr.setRightBorder((BorderSide)__right_bdr.clone());
    	}
		if(__between_bdr!=null) {
			pbdr.__between_bdr = (BorderSide)__between_bdr.clone();
		}    	
		if(__bar_bdr!=null) {
			pbdr.__bar_bdr = (BorderSide)__bar_bdr.clone();
		}
        return pbdr;
    }
    
    /**
     * This is an overload taking W_pBdr rather than Object, so it applies only when the argument's
     * static type is W_pBdr. A null side matches only another null side, and the inherited
     * comparison must hold as well.
     */
    public boolean equals(W_pBdr other){

        if(other == null) return false;

        boolean betweenBorderEqual =
            __between_bdr == null ? other.__between_bdr == null : __between_bdr.equals(other.__between_bdr);

        boolean barBorderEqual = 
            __bar_bdr == null ? other.__bar_bdr == null : __bar_bdr.equals(other.__bar_bdr);

        return super.equals(other) && betweenBorderEqual && barBorderEqual;
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) 
    throws IOException {

        output.writeStartElement("w:pBdr");
            super.exportXML(doc, output);
            
            // The between and bar sides are written only if they have been made, and always after
            // the four box sides.
            if (getBetweenBorder() != null)
            	getBetweenBorder().exportXML(doc, output);
            if (getBarBorder() != null)
            	getBarBorder().exportXML(doc, output);
        output.writeEndElement();

    }

    public BorderSide getBarBorder    (){ return __bar_bdr;     }

    public BorderSide getBetweenBorder(){ return __between_bdr; }
    
    @Override
    public void makeAllBorders(){
    	super.makeAllBorders();
        makeBetweenBorder();
        makeBarBorder();        
    }
    public BorderSide makeBarBorder(){
        // The bar side is created only when bit 5 (value 32) of __flag is clear; that call sets
        // the bit, so later calls return the same object.
        if((__flag&(1<<5))==0) {
            __flag |= 1<<5;
            __bar_bdr = new BorderSide("bar");
        }
        return __bar_bdr;
    }

    public BorderSide makeBetweenBorder(){
        // The between side is created only when bit 4 (value 16) is clear; after that first call
        // the existing side is returned.
        if((__flag&(1<<4))==0) {
            __flag |= 1<<4;
            __between_bdr = new BorderSide("between");
        }
        return __between_bdr;
    }

    /**
     * This calls the superclass version instead of this class's override, so only the four box
     * sides are created and between and bar stay unset.
     */
    public void makeBoxBorders(){
        super.makeAllBorders();
    }

}
