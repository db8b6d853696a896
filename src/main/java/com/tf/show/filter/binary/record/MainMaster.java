/*
 * Master-slide container that splits its ColorSchemeAtom children into one master scheme and a
 * list of the others, and looks up bullet-style atoms by level through nested records. setChildren
 * must run once the children are in place, because getColorSchemeList and getMasterScheme return
 * only what it last collected.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.MRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the container for the main master slide.
 */
public class MainMaster
    extends PContainer
{
    List<ColorSchemeAtom> m_schemeList = new ArrayList<ColorSchemeAtom>();
    ColorSchemeAtom   m_masterColor = null;

    public MainMaster(MHeader header)  {
        super(header);
    }
            
    /**
     * Return the List for SchemeList
     * , a master may have differents color sets
     */
    public List<ColorSchemeAtom> getColorSchemeList() {
        return m_schemeList;       
    }
       
    /**
     * Walks the type-5000 record and checks each child of type 5002 whose first two children are
     * of types 4026 and 5003. Inside that 5003 container it returns the first type-4013 record
     * whose header instance equals level. It returns null if no step matches.
     */
    public MAtom getExMasterBullet(int level) {
        MContainer main = (MContainer) this.searchRecord(5000);
        if (main != null) {
            MRecord[] records = main.getChildren();

            for (int i = 0; i < main.getChildCount(); i++) {
                if (records[i].getRecordType() == 5002) {
                    MContainer container = (MContainer) records[i];
                    MRecord[] elements = container.getChildren();

                    if ((container.getChildCount() > 1) && (elements[0].getRecordType() == 4026)
                            && (elements[1].getRecordType() == 5003)) {
                        MContainer styles = (MContainer) elements[1];
                        elements = styles.getChildren();

                        for (int j = 0; j < styles.getChildCount(); j++) {
                            if (elements[j].getRecordType() == 4013 && elements[j].getHeader().getInstantce() == level) {
                                return (MAtom)elements[j];
                            }
                        }
                    }
                }
            }
        }

        return null;        
    }    
    
    /**
     * Return the color scheme for resolving the color index.
     * The default should be the last ColorSchemeAtom in m_schemeList
     */
    public ColorSchemeAtom getMasterScheme()
    {
        return m_masterColor;
    }   
    
    @Override
	public void setChildren() {
        // Clearing first keeps repeated calls from adding the same schemes twice.
        m_schemeList.clear();
        for( int i=0; i<m_nChildren; i++ )
        {
            MRecord rec = m_children[i];
            if( rec instanceof ColorSchemeAtom )
                m_schemeList.add( (ColorSchemeAtom)rec );
        }
       
        // default Scheme is the last element
        if( m_schemeList.size() != 0 )
        {
           // For example, with scheme atoms A, B and C in child order, C becomes m_masterColor and
           // the list keeps A and B. With no scheme children, the list is empty and m_masterColor
           // keeps its earlier value.
           m_masterColor = m_schemeList.get( m_schemeList.size()-1 ) ;

           // remove the last element
           m_schemeList.remove( m_schemeList.size() - 1 );
        }
    }    
}
