/*
 * Holds the ruby properties of a run in a string-keyed table and writes them out as a w:rubyPr
 * element. Setters store boxed values, and exportXML reads them back through the getters.
 * exportXML writes each child that is present, in a fixed order: rubyAlign, hps, hpsRaise,
 * hpsBaseText, lid. Properties that are not set are skipped, though debug builds assert that each
 * one was assigned. The three size values are doubled and truncated to an int on output.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

public class W_rubyPr implements IXMLExporter
{
    /**
     * Keys are "rubyAlign", "hps", "hpsRaise", "hpsBaseText" and "lid". A missing key means the
     * property was never set, and its child element is omitted.
     */
    private Hashtable __properties = new Hashtable();
    
    /**
     * Accepts exactly the codes 0 to 5 that exportXML maps to alignment names. It is consulted
     * only by the debug assertion in set_rubyAlign.
     */
    private boolean isValidRubyAlign(int align)
    {
        boolean valid;
        switch(align)
        {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
                valid = true;
                break;
            default :
                valid = false;
        }

        return valid;
    }

    /**
     * @see com.tf.write.filter.xmlmodel.IXMLExporter#exportXML(com.tf.write.filter.xmlmodel.w.W_wordDocument, com.tf.io.xml.SimpleXmlSerializer)
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException
    {
        serializer.writeStartElement("w:rubyPr");

        // ruby alignment
        if (JDebug.DEBUG) JDebug.ASSERT(get_rubyAlign() != null, "rubyAlign must be assigned...", true);
        if (get_rubyAlign() != null)
        {
            serializer.writeStartElement("w:rubyAlign");
            // An out-of-range code matches no case and leaves alignValue null. That null is still
            // handed to writeAttribute.
            String alignValue = null;
            switch(get_rubyAlign().intValue())
            {
                case 0 :
                    alignValue = "center";
                    break;
                case 1 :
                    alignValue = "distributeLetter";
                    break;
                case 2 :
                    alignValue = "distributeSpace";
                    break;
                case 3 :
                    alignValue = "left";
                    break;
                case 4 :
                    alignValue = "right";
                    break;
                case 5 :
                    alignValue = "rightVertical";
                    break;
                default :
                    if (JDebug.DEBUG){
                        JDebug.ASSERT(false, "Invalid rubyAlign...", true);
                    }
            }
            serializer.writeAttribute("w:val", alignValue);
            serializer.writeEndElement();
        }

        // height of ruby
        if (JDebug.DEBUG) JDebug.ASSERT(get_hps() != null, "hps must be assigned...", true);
        if (get_hps() != null)
        {
            serializer.writeStartElement("w:hps");
            // The stored float is doubled and the cast truncates toward zero. For example, 10.5f
            // writes "21" and 10.25f writes "20", because 20.5 is cut down to 20.
            serializer.writeAttribute("w:val", Integer.toString((int)(get_hps().floatValue() * 2)));
            serializer.writeEndElement();
        }

        // vertical raise of ruby point
        if (JDebug.DEBUG) JDebug.ASSERT(get_hpsRaise() != null, "hpsRaise must be assigned...", true);
        if (get_hpsRaise() != null)
        {
            serializer.writeStartElement("w:hpsRaise");
            serializer.writeAttribute("w:val", Integer.toString( (int)(get_hpsRaise().floatValue() * 2)));
            serializer.writeEndElement();
        }

        // size of base text
        if (JDebug.DEBUG) JDebug.ASSERT(get_hpsBaseText() != null, "hps must be assigned...", true);
        if (get_hpsBaseText() != null)
        {
            serializer.writeStartElement("w:hpsBaseText");
            serializer.writeAttribute("w:val", Integer.toString((int)(get_hpsBaseText().floatValue() * 2)));
            serializer.writeEndElement();
        }

        // language identifier of ruby text
        if (JDebug.DEBUG) JDebug.ASSERT(get_lid() != null, "lid must be assigned...", true);
        if (get_lid() != null)
        {
            serializer.writeStartElement("w:lid");
            serializer.writeAttribute("w:val", get_lid());
            serializer.writeEndElement();
        }

        // Closes w:rubyPr. The element is written even when no property is set, and is then empty.
        serializer.writeEndElement();
    }
    
    public Float get_hps()
    {
        return (Float)__properties.get("hps");
    }
    
    public Float get_hpsBaseText()
    {
        return (Float)__properties.get("hpsBaseText");
    }
    
    public Float get_hpsRaise()
    {
        return (Float)__properties.get("hpsRaise");
    }
    
    public String get_lid()
    {
        return (String)__properties.get("lid");
    }
    
    public Integer get_rubyAlign()
    {
        return (Integer)__properties.get("rubyAlign");
    }
    
    public void set_hps(float hps)
    {
        __properties.put("hps",new Float(hps));
    }
    
    public void set_hpsBaseText(float hpsBaseText)
    {
        __properties.put("hpsBaseText",new Float(hpsBaseText));
    }
    
    public void set_hpsRaise(float hpsRaise)
    {
        __properties.put("hpsRaise",new Float(hpsRaise));
    }
    
    /**
     * Stores the language string from HLangCode.getLang only when HLangCode reports the id as not
     * empty. Otherwise any earlier lid is kept, and if none was ever set the lid child is left
     * out.
     */
    public void set_lid(int lid)
    {
        if (HLangCode.isEmptyLangID(lid) == false) {
            __properties.put("lid",HLangCode.getLang(lid));
        }
    }
    
    public void set_rubyAlign(int rubyAlign)
    {
        // Validity is checked only in debug builds. Any int is stored, and an invalid one reaches
        // the default branch of the switch in exportXML.
        if (JDebug.DEBUG) JDebug.ASSERT(isValidRubyAlign(rubyAlign), "Invalid rubyAlign value...", true);
        __properties.put("rubyAlign",new Integer(rubyAlign));
    }
}
