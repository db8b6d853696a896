/*
 * Models a hyperlink that wraps a sequence of runs and writes it as a w:hlink element. Runs are
 * appended with addRunLevelElement and exported inside the element in that order. Each optional
 * attribute (bookmark, target, screen tip, arbitrary location, no-history flag, destination) is
 * written only when it has been set. Two flags can place StartFragment and EndFragment processing
 * instructions around the element.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;

import java.io.IOException;
import java.util.Vector;

public class W_hlink implements IRunLevelElement,IRunLevelElementContainer
{
    private String _bookmark;
    
    private String _target;
    
    private String _screenTip;
    
    private String _arbLocation;
    
    /**
     * A Boolean rather than a boolean, so that null means unset and no w:noHistory attribute is
     * written; a set value is written as "true" or "false".
     */
    private Boolean _noHistory;
    
    private String _dest;
    
    protected Vector<IRunLevelElement> _runs = new Vector<IRunLevelElement>();
    
    /**
     * When true, a StartFragment processing instruction is written just before the w:hlink start
     * tag.
     */
    private boolean startFragment = false;
    
    /**
     * When true, an EndFragment processing instruction is written just after the w:hlink end tag,
     * outside the element.
     */
    private boolean endFragment = false;
    
    public void addRunLevelElement(IRunLevelElement runLevelElement)
    {
        _runs.addElement(runLevelElement);
    }
   
    public void exportXML(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
          
        // Written before writeStartElement so that the instruction sits outside the hyperlink
        // element.
        if(startFragment == true) {
            serializer.writeProcessingInstruction("StartFragment");
        }
        serializer.writeStartElement("w:hlink");
        // The attributes follow the start tag and come before every run; a null getter skips its
        // attribute, while an empty string would still be written.
        if (get_bookmark() != null)
            serializer.writeAttribute("w:bookmark", get_bookmark());
        
        if (get_target() != null)
            serializer.writeAttribute("w:target", get_target());
        
        if (get_screenTip() != null)
            serializer.writeAttribute("w:screenTip", get_screenTip());
        
        if (get_arbLocation() != null)
            serializer.writeAttribute("w:arbLocation", get_arbLocation());
        
        if (get_noHistory() != null)
            if (get_noHistory().booleanValue())
                serializer.writeAttribute("w:noHistory", "true");
            else
                serializer.writeAttribute("w:noHistory", "false");
        
        if (get_dest() != null)
            serializer.writeAttribute("w:dest", get_dest());
            
        // This is only asserted in debug builds; with no runs, release builds still write an empty
        // w:hlink element.
        if (Debug.DEBUG) {
            // w:hlink는 적어도 하나의 run을 가져야 한다.
            Debug.ASSERT (_runs.size() >= 1, true);
        }
        for (int i = 0; i < _runs.size(); i++)
        {
            IRunLevelElement runelt =_runs.elementAt(i);            
            runelt.exportXML(export_context,serializer);            
        }
                
        serializer.writeEndElement();
        
        if(this.endFragment == true) {
            serializer.writeProcessingInstruction("EndFragment");
        }
    }
    
    
    /**
     * run 객체 개수를 리턴한다.
     *  
     * @return run객체 개수 
     */
    public int getRunCount()
    {
    	return _runs.size();
    }
    
    /**
     * run 객체를 리턴한다.    
     * 
     * @param index
     * @return run 객체
     */
    public IRunLevelElement getRunElt(int index)
    {
    	if (Debug.DEBUG) {
    		Debug.ASSERT (index < getRunCount(), "run 갯수보다 index가 크면 안됩니다!!!!", true);
    	}
    	// An index at or past the count yields null instead of throwing; with two runs, index 2
    	// returns null.
    	return (index < getRunCount() ? _runs.elementAt(index) : null);
    }

    /**
     * @return the _arbLocation
     */
    public String get_arbLocation() {
        return _arbLocation;
    }

    /**
     * @return the _bookmark
     */
    public String get_bookmark() {
        return _bookmark;
    }


    /**
     * @return the _dest
     */
    public String get_dest() {
        return _dest;
    }


    /**
     * @return the _noHistory
     */
    public Boolean get_noHistory() {
        return _noHistory;
    }


    /**
     * @return the _screenTip
     */
    public String get_screenTip() {
        return _screenTip;
    }


    /**
     * @return the _target
     */
    public String get_target() {
        return _target;
    }
    
    public void setEndFragment(boolean endFragment) {
        this.endFragment = endFragment;
    }

    /* (non-Javadoc)
     * @see com.tf.write.filter.xmlmodel.w.IRunLevelElement#setStartFragment(boolean)
     */
    public void setStartFragment(boolean startFragment) {
        this.startFragment = startFragment;
    }

    /**
     * @param location the _arbLocation to set
     */
    public void set_arbLocation(String location) {
        _arbLocation = location;
    }

    /**
     * @param bookmark the _bookmark to set
     */
    public void set_bookmark(String bookmark) {
        _bookmark = bookmark;
    }

    /**
     * @param dest the _dest to set
     */
    public void set_dest(String dest) {
        _dest = dest;
    }


    /**
     * @param screenTip the _screenTip to set
     */
    public void set_screenTip(String screenTip) {
        _screenTip = screenTip;
    }


    /**
     * @param target the _target to set
     */
    public void set_target(String target) {
        _target = target;
    }
}
