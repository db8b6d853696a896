/*
 * Collects the properties of one table cell from RTF control words into a W_tcPr. The constructor
 * calls init(), so a fresh W_tcPr exists before the first word arrives. Shading, cell borders and
 * cell margins are built lazily in separate fields and attached by makeCompleteProperties(), which
 * supplies defaults when borders or shading are missing. Border words hand each new border object
 * to the BRC given at construction. Key 1169 calls init() partway through, discarding everything
 * gathered so far for the cell.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_tcBorders;
import com.tf.write.filter.xmlmodel.w.W_tcMar;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_textFlow;

public class TCP extends Destination
{
    /**
     * Created by init() and replaced on each init(). Direct cell settings go into it at once,
     * while shading, borders and margins wait for makeCompleteProperties().
     */
    private W_tcPr cur_tcPr;
    private W_tcBorders tcBorders;
    private W_shd shd;
    private W_tcMar tcMar;
    
    /**
     * Width type carried from key 229 to key 254; it starts at 3 and init() sets it back to 3.
     */
    private int widthType = 3;

    private BRC brc;

    public TCP(RTFReader reader, BRC brc)
    {
        super(reader);
        this.brc = brc;
        
        init();
    }
    
    /**
     * Creates the border set on first use; init() drops it, so the next cell starts with no
     * borders of its own.
     */
    private W_tcBorders make_tcBorders()
    {
        if(tcBorders == null)
            tcBorders = new W_tcBorders();
            
        return tcBorders;
    }
    
    private W_tcMar make_tcMar()
    {
        if(tcMar == null)
            tcMar = new W_tcMar();
            
        return tcMar;
    }

    /**
     * Overrides the Destination.
     */
    @Override
    public void close()
    {
    }
    
    /**
     * Overrides the Destination. 
     */
    @Override
    public void begingroup()
    {
    	
    }
    
    /**
     * Overrides the Destination. 
     */
    @Override
    public void endgroup()
    {
    }

    /**
     * Returns the current object, which makeCompleteProperties() completes in place.
     */
    public W_tcPr get_tcPr()
    {
        return cur_tcPr;
    }
    
    
    /**
     * Overrides the Destination. 
     */
    @Override
    public boolean handleControlWord(ControlWord cw)
    {
        // Handles parameterless words. There is no default case, so any unrecognised key returns
        // false.
        boolean result = false;
        
        switch(cw.getKey())
        {
            case 143:
            {
                // Gives every border the same value, 66535, in a single call.
                make_tcBorders().setAllSameVal(66535);
                
                result = true;
                
                break;
            }
            
            //////////////////////////////////////////////////////////////////////
            //Cell Color
            //////////////////////////////////////////////////////////////////////
            case 206:
            case 961:
            {
                // Two keys share each pattern value. The shading is created on demand and attached
                // only by makeCompleteProperties().
                make_shd().set_val(110);
                
                result = true;
                
                break;
            }
            
            case 207:
            case 962:
            {
                make_shd().set_val(111);
                
                result = true;
                
                break;
            }
            
            case 208:
            case 963:
            {
                make_shd().set_val(112);
                
                result = true;
                
                break;
            }
            
            case 209:
            case 964:
            {
                make_shd().set_val(104);
                
                result = true;
                
                break;
            }
            
            case 210:
            case 965:
            {
                make_shd().set_val(105);
                
                result = true;
                
                break;
            }
            
            case 211:
            case 966:
            {
                make_shd().set_val(106);
                
                result = true;
                
                break;
            }
            
            case 212:
            case 967:
            {
                make_shd().set_val(103);
                
                result = true;
                
                break;
            }
            
            case 213:
            case 968:
            {
                make_shd().set_val(101);
                
                result = true;
                
                break;
            }
            
            case 214:
            case 969:
            {
                make_shd().set_val(102);
                
                result = true;
                
                break;
            }
            
            case 215:
            case 970:
            {
                make_shd().set_val(109);
                
                result = true;
                
                break;
            }
            
            case 216:
            case 971:
            {
                make_shd().set_val(107);
                
                result = true;
                
                break;
            }
            
            case 217:
            case 972:
            {
                make_shd().set_val(108);
                
                result = true;
                
                break;
            }
            
        	case 218:
        	{
                // The make call both creates the border and returns it, so brc receives the border
                // just made.
                brc.setBorder(make_tcBorders().makeBottomBorder());
                    
        		result = true;
        		break;
        	}
        	
       		case 219: 
       		{
                brc.setBorder(make_tcBorders().makeLeftBorder());
                    
       			result = true;
           		break;
        	}
        	
        	case 220:
        	{
                brc.setBorder(make_tcBorders().makeRightBorder());
                    
        		result = true;
        		break;
        	}
        	
        	case 221: 
        	{
                brc.setBorder(make_tcBorders().makeTopBorder());
                    
        		result = true;
        		break;
        	}
        	
        	case 226:
        	{
                brc.setBorder(make_tcBorders().makeTr2blBorder());
                    
        		result = true;
        		break;
        	}
        	
        	case 227:
        	{
                brc.setBorder(make_tcBorders().makeTl2brBorder());
                    
        		result = true;
        		break;
        	}
        	
            case 228:
            {
                make_tcPr().set_tcFitText(true);
                
                result = true;
                
                break;
            }
            
            case 230:
            {
                // The two merge words set hmerge to 1 and to 2, written straight into the current
                // W_tcPr; the vmerge words below follow the same pattern.
                make_tcPr().set_hmerge(1);
                
                result = true;
                
                break;
            }
            
            case 231:
            {
                make_tcPr().set_hmerge(2);
                
                result = true;
                break;
            }
            
            case 232:
            {
                make_tcPr().set_noWrap(true);
                
                result = true;
                
                break;
            }
            
            case 243:
            {
                // Sets val 0 on the same lazily made shading that the pattern words use.
                make_shd().set_val(0);
                
                result = true;
                
                break;
            }
            
			case 244:
			{
			    // Each text-flow word stores a new W_textFlow with its own code, replacing any
			    // earlier one.
			    make_tcPr().set_textFlow(new W_textFlow(2));
				
				result = true;
				
				break;
			}
			
			case 245:
			{
			    make_tcPr().set_textFlow(new W_textFlow(0));
				
				result = true;
				
				break;
			}
			
			case 246:
			{
			    make_tcPr().set_textFlow(new W_textFlow(3));
				
				result = true;
				
				break;
			}
			
			case 247:
			{
			    make_tcPr().set_textFlow(new W_textFlow(1));
				
				result = true;
				
				break;
			}
			
			case 248:
			{
			    make_tcPr().set_textFlow(new W_textFlow(4));
				
				result = true;
				
				break;
			}
			
			case 249:
			{
			    make_tcPr().set_vAlign_val(2);
				
				result = true;
				
				break;
			}
			
			case 250:
			{
			    make_tcPr().set_vAlign_val(1);
				
				result = true;
				
				break;
			}
			
			case 251:
			{
			    make_tcPr().set_vAlign_val(0);
				
				result = true;
				
				break;
			}
		
			case 252:
			{
			    make_tcPr().set_vmerge(1);
				
				result = true;
				
				break;
			}
		
			case 253:
			{
			    make_tcPr().set_vmerge(2);
			        
				result = true;
				
				break;
			}
            
            case 1169:
            {
                // Discards everything gathered for the cell, including widthType, and starts a
                // fresh W_tcPr.
                init();
                
                result = true;
                
                break;
            }
        }
            
        return result;
    }
    
    /**
     * Overrides the Destination. 
     */
    @Override
    public boolean handleControlWord(ControlWord cw, int marginLeft)
    {
        // Handles words that carry a numeric parameter. There is no default case, so any
        // unrecognised key returns false.
        boolean result = false;
        
        switch(cw.getKey())
        { 
            case 222:
            case 223:
            {
                // The parameter is a color index resolved by the reader; both keys in each pair
                // write the same shading field.
                make_shd().set_fill(getReader().getColor(marginLeft));
                
                result = true;
                
                break;
            }
            
            case 224:
            case 225:
            {
                make_shd().set_color(getReader().getColor(marginLeft));
                
                result = true;
                
                break;
            }
            
            case 229:
            {
                // A type outside 0..3 becomes 0, so 5 gives 0. The value is also kept in widthType
                // for key 254.
                if (marginLeft >= 0 && marginLeft <= 3)
                    widthType = marginLeft;
                else
                    widthType = 0;
                
                make_tcPr().set_tcW_type(widthType);
                
                result = true;
                
                break;
            }
            
            case 233: 
            {
                // Margin words create the margin set on demand and set the width or type of one
                // side.
                make_tcMar().bottom.set_w(marginLeft);
                
                result = true;
            	break;
           	}  
            
            case 234:
            {
                // Only 3 survives; any other parameter becomes 0.
                int type = (marginLeft == 3) ? 3 : 0;
                make_tcMar().bottom.set_type(type);
                
                result = true;
                break;
            }
            
            case 235:
            {
                int type = (marginLeft == 3) ? 3 : 0;
                make_tcMar().top.set_type(type);
                
                result = true;
                break;
            }
            
            case 236:
            {
                int type = (marginLeft == 3) ? 3 : 0;
                make_tcMar().right.set_type(type);
                
                result = true;
                break;
            }
            
            case 237:
            {
                int type = (marginLeft == 3) ? 3 : 0;
                make_tcMar().left.set_type(type);
                
                result = true;
                break;
            }
            
            case 238: 
            {
                make_tcMar().top.set_w(marginLeft);
                
                result = true;
            	break;
           	}  
            
            case 239: 
            {
                make_tcMar().right.set_w(marginLeft);
                
                result = true;
            	break;
           	}
            
            case 240: 
            {
                make_tcMar().left.set_w(marginLeft);
                
                result = true;
            	break;
           	} 
            
            case 241:
            case 242:
            {
                // This uses the same percent-by-100 mapping as TAP. A value not listed leaves shd
                // unchanged, but the word still counts as handled.
                switch(marginLeft / 100)
                {
                    case 5:
                    case 10:
                    case 12:
                    case 15:
                    case 20:
                    case 25:
                    case 30:
                    case 35:
                    case 37:
                    case 40:
                    case 45:
                    case 50:
                    case 55:
                    case 60:
                    case 62:
                    case 65:
                    case 70:
                    case 75:
                    case 80:
                    case 85:
                    case 87:
                    case 90:
                    case 95:
                    case 100:
                    {
                        make_shd().set_val(marginLeft / 100);
                        
                        break;
                    }
                    
                    default:
                    {
                        break;
                    }
                }
                
                result = true;
                
                break;
            }
            
            case 254:
            {
                // Writes the stored type again together with the width, so the type is 3 unless
                // key 229 changed it since init().
                make_tcPr().set_tcW_type(widthType);
                make_tcPr().set_tcW_w(marginLeft);
                    
                result = true;
                
                break;
            }
        }
        return result;
    }

	@Override
	public void handleText(String text) {
		// not used
	}
	
    /**
     * Called by the constructor and by key 1169. It resets widthType to 3 and drops the lazily
     * built shading, borders and margins.
     */
    public void init()
    {
        cur_tcPr = new W_tcPr();   
        tcBorders = null;        
        shd = null;
        tcMar = null; 
        
        widthType = 3;
    }
    
    /**
     * setAllPropertiesAgain() runs before borders, margins and shading are attached. Missing
     * borders fall back to W_tcBorders.DefaultTcBorders and missing shading to W_shd.DefaultShd,
     * while missing margins leave the W_tcPr as it is.
     */
    public void makeCompleteProperties()
    {
        if(cur_tcPr != null)
        {
            cur_tcPr.setAllPropertiesAgain();            
            
            if(tcBorders != null)
            {
                cur_tcPr.set_cellBorder(tcBorders);
            }
            else
            {
                //Default값으로 board를 가지고 있자. 
                cur_tcPr.set_cellBorder(W_tcBorders.DefaultTcBorders);
            }
            
            if(tcMar != null)
            {
                cur_tcPr.set_tcMar(tcMar);
            }
            
            if(shd != null)
                cur_tcPr.set_shd(shd);
            else
                cur_tcPr.set_shd(W_shd.DefaultShd);
        }
    }
    
    /**
     * Public, unlike make_tcBorders and make_tcMar. It creates the shading on first use, and
     * init() sets it back to null.
     */
    public W_shd make_shd()
    {
        if(shd == null)
            shd = new W_shd();
            
        return shd;
    }
    
    /**
     * Returns cur_tcPr, first creating one with W_tcBorders.DefaultTcBorders if it is null.
     */
    public W_tcPr make_tcPr()
    {
        if(cur_tcPr == null)
        {
            cur_tcPr = new W_tcPr();
            cur_tcPr.set_cellBorder(W_tcBorders.DefaultTcBorders);
        }
            
        return cur_tcPr;
    }

    @Override
    public void open()
    {
    }
}
