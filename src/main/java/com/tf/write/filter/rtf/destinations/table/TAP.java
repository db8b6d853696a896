/*
 * Collects table-level properties from RTF control words into one of two targets: a W_tblPr, or a
 * W_tblPrEx when defineTblPr is set (getTblPrToSet shows that a W_tblPrEx can be used as a
 * W_tblPr). The caller sets defineTblPr, then calls init() to create the chosen target with
 * defaults and clear the per-table state, then feeds control words through the two
 * handleControlWord methods, which return true for the keys they recognise. Shading, borders and
 * cell margins are built lazily in separate fields and are attached to the target only by
 * makeCompleteProperties(). Border words also pass each new border object to the BRC supplied at
 * construction.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_tblBorders;
import com.tf.write.filter.xmlmodel.w.W_tblCellMar;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;

/**
 * The destination for the table properties.
 */
public class TAP extends Destination {
    
    /**
     * Receives, through setBorder, each table border object that a border word creates in
     * handleControlWord.
     */
    private BRC brc = null;
    
    /**
     * Each init() rebuilds only one of these two, chosen by defineTblPr; the other keeps whatever
     * it held before.
     */
    private W_tblPr tblPr = null;
    private W_tblPrEx tblPrEx = null;
    
    /**
     * These three are built lazily by the make_ helpers and set back to null by init().
     * makeCompleteProperties copies them onto the target, so any of them is still null there if no
     * matching word arrived.
     */
    private W_tblBorders tblBorders = null;
    private W_shd shd = null;
    private W_tblCellMar tblCellMar = null;
    
    /**
     * Running sum of look bits. Each look word adds its bit value, and the whole sum is rewritten
     * to the target. init() resets it to 0. Example: the 0x0080 word followed by the 0x0020 word
     * leaves 0x00A0. Because the value is added, the same word seen twice adds its value twice.
     */
    private long tblLook;

    /**
     * Chooses tblPrEx over tblPr in both init() and getTblPrToSet(), so set it with setDefineTblPr
     * before calling init().
     */
    private boolean defineTblPr = false;
	
	/**
	 * Last left cell-margin width seen with key 1249. init() does not clear it, so it carries over
	 * from one table to the next.
	 */
	private int marginLeft = 0;
	
	/**
	 * Indent width stored by key 10038 and written only when key 10039 arrives. tblIndDefined
	 * records that 10039 has been seen since the last init().
	 */
	private int tblInd = 0;
	private boolean tblIndDefined = false;
    
    /**
     * Leaves tblPr and tblPrEx null, so init() must run before any control word that writes to
     * them.
     */
    public TAP(RTFReader reader, BRC brc) {
        super(reader);
        this.brc = brc;
    }

    /**
     * Returns the pending shading object, creating it on first use; after init() a fresh object is
     * created again.
     */
    private W_shd make_shd()
    {
        if (shd == null)
        {
            shd = new W_shd();
        }
        
        return shd;
    }
    
    private W_tblBorders make_tblBorders()
    {
        if (tblBorders == null)
        {
            tblBorders = new W_tblBorders();
        }
        
       return tblBorders;
    }
    
    /**
     * A new margin set starts with type 3 and width 0 on every side, so any side whose words never
     * arrive keeps those values.
     */
    private W_tblCellMar make_tblCellMar()
    {
        if (tblCellMar == null)
        {
            tblCellMar = new W_tblCellMar();
            tblCellMar.set_all_type(3);
            tblCellMar.set_all_w(0);
        }
        
        return tblCellMar;
    }
    
    /**
     * Applies jc 0, text wrapping and layout 1 to the new target. The borders are set through
     * getTblPrToSet(), which returns this same object because init() chooses the target with the
     * same defineTblPr flag.
     */
    private void setTblPrDefault(W_tblPr _tblPr)
    {
        _tblPr.set_jc(0);
        _tblPr.set_tblTextwrapping(true);
        _tblPr.set_tblLayout(1);
        
        //현재까지 Routine 상에서 기본적으로 모두 Border를 가지고 있게 함.
        getTblPrToSet().set_tblBorders(W_tblBorders.DefaultTblBorders);
    }
    
    /**
     * Stores the position plus one, so 0 becomes 1 and 720 becomes 721. It writes tblPr even when
     * defineTblPr is set.
     */
    private void set_tblpPr_tblpX(int x)
    {
        tblPr.set_tblpPr_tblpX(x + 1);
    }
    
    private void set_tblpPr_tblpY(int y)
    {
        tblPr.set_tblpPr_tblpY(y + 1);
    }
    
    /**
     * Overrides the Destination 
     */
    @Override
    public void close()
    {
    }

    @Override
    public void open()
    {
    }
    
    /**
     * Overrides the Destination 
     */
    @Override
    public void begingroup()
    {
    }
    
    /**
     * Overrides the Destination 
     */
    @Override
    public void endgroup()
    {
    }
    
	/**
	 * Returns 0 until a key 1249 word has been handled.
	 */
	public int getTblCellMarginLeft() 
	{
		return marginLeft;
	}

    /**
     * 
     * @return W_tblPr  table property
     */
    public W_tblPr getTblPr()
    {
        return tblPr;
    }
    
    /**
     * 
     * @return W_tblPrEx table property
     */
    public W_tblPrEx getTblPrEx()
    {
        return tblPrEx;
    }
    
    // tblPrEx when defineTblPr is set, otherwise tblPr.
    public W_tblPr getTblPrToSet()
    {
        return (defineTblPr)? tblPrEx : tblPr;
    }

    /**
     * Returns null until a cell-margin word has created the set since the last init().
     */
    public W_tblCellMar get_tblCellMar()
    {
        return tblCellMar;
    }
    
    /**
     * Overrides the Destination 
     */
    @Override
    public boolean handleControlWord(ControlWord cw)
    {
        // Handles parameterless words. Each recognised key writes one fixed value and sets result
        // to true; any other key reaches default and returns false.
        boolean result = false;
        
        switch(cw.getKey())
        {
            case 1155:
            {
                // Writes tblPr directly rather than through getTblPrToSet(), so with defineTblPr
                // set it changes tblPr, not tblPrEx.
                tblPr.set_tblOverlap(1);
                result = true;
                
                break;
            }
            
            case 1162:
            {
                // Adds this word's bit to the running sum and rewrites the whole sum to the
                // current target; see the tblLook field.
                tblLook += 0x0080L;
                getTblPrToSet().set_tblLook(tblLook);
                result = true;
                
                break;
            }
            
            case 1163:
            {
                tblLook += 0x0020L;
                getTblPrToSet().set_tblLook(tblLook);
                result = true;
                
                break;
            }
            
            case 1164:
            {
                tblLook += 0x0100L;
                getTblPrToSet().set_tblLook(tblLook);
                result = true;
                
                break;
            }
            
            case 1165:
            {
                tblLook += 0x0040L;
                getTblPrToSet().set_tblLook(tblLook);
                result = true;
                
                break;
            }
            
            case 1188:
            {
                // Anchor and position-spec words each set one fixed code on the current target,
                // passing the code through unchanged.
                getTblPrToSet().set_tblpPr_horzAnchor(0);
                result = true;
                
                break;
            }
            
            case 1189:
            {
                getTblPrToSet().set_tblpPr_horzAnchor(1);
                result = true;
                
                break;
            }
            
            case 1190:
            {
                getTblPrToSet().set_tblpPr_horzAnchor(2);
                result = true;
                
                break;
            }
            
            case 1193:
            {
                getTblPrToSet().set_tblpPr_tblpXSpec(1);
                result = true;
                
                break;
            }
            
            case 1194:
            {
                getTblPrToSet().set_tblpPr_tblpXSpec(3);
                result = true;
                
                break;
            }
            
            case 1195:
            {
                getTblPrToSet().set_tblpPr_tblpXSpec(0);
                result = true;
                
                break;
            }
            
            case 1197:
            {
                getTblPrToSet().set_tblpPr_tblpXSpec(4);
                result = true;
                
                break;
            }
            
            case 1198:
            {
                getTblPrToSet().set_tblpPr_tblpXSpec(2);
                result = true;
                
                break;
            }
            
            case 1200:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(3);
                result = true;
                
                break;
            }
            
            case 1201:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(2);
                result = true;
                
                break;
            }
            
            case 1202:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(0);
                result = true;
                
                break;
            }
            
            case 1203:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(4);
                result = true;
                
                break;
            }
            
            case 1204:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(5);
                result = true;
                
                break;
            }
            
            case 1205:
            {
                getTblPrToSet().set_tblpPr_tblpYSpec(1);
                result = true;
                
                break;
            }
            
            case 1206:
            {
                getTblPrToSet().set_tblpPr_vertAnchor(1);
                result = true;
                
                break;
            }
            
            case 1207:
            {
                getTblPrToSet().set_tblpPr_vertAnchor(0);
                result = true;
                
                break;
            }
            
            case 1208:
            {
                getTblPrToSet().set_tblpPr_vertAnchor(2);
                result = true;
                
                break;
            }
            
            ///////////////////////////////////////////////////////////////////////////////////////////////
            //표 배경 무늬
            ///////////////////////////////////////////////////////////////////////////////////////////////
            case 1215:
            {
                // Pattern words create the shading on demand and set its val. The shading reaches
                // the target only when makeCompleteProperties() runs.
                make_shd().set_val(109);
                result = true;
                
                break;
            }
            
            case 1216:
            {
                make_shd().set_val(111);
                result = true;
                
                break;
            }
            
            case 1217:
            {
                make_shd().set_val(112);
                result = true;
                
                break;
            }
            
            case 1218:
            {
                make_shd().set_val(103);
                result = true;
                
                break;
            }
            
            case 1219:
            {
                make_shd().set_val(105);
                result = true;
                
                break;
            }
            
            case 1220:
            {
                make_shd().set_val(106);
                result = true;
                
                break;
            }
            
            case 1221:
            {
                make_shd().set_val(104);
                result = true;
                
                break;
            }
            
            case 1222:
            {
                make_shd().set_val(101);
                result = true;
                
                break;
            }
            
            case 1223:
            {
                make_shd().set_val(102);
                result = true;
                
                break;
            }
            
            case 1224:
            {
                make_shd().set_val(110);
                result = true;
                
                break;
            }
            
            case 1225:
            {
                make_shd().set_val(107);
                result = true;
                
                break;
            }
            
            case 1226:
            {
                make_shd().set_val(108);
                result = true;
                
                break;
            }
            
            case 1227:
            {
                // makeBottomBorder() runs first, then the bottom border is read back from
                // tblBorders and handed to brc.
                make_tblBorders().makeBottomBorder();
                brc.setBorder(tblBorders.getBottomBorder());
                result = true;
                
                break;
            }
            
            case 1228:
            {
                make_tblBorders().makeInsideHBorder();
                brc.setBorder(tblBorders.getInsideHBorder());
                result = true;
                
                break;
            }
            
            case 1229:
            {
                make_tblBorders().makeLeftBorder();
                brc.setBorder(tblBorders.getLeftBorder());
                result = true;
                
                break;
            }
            
            case 1230:
            {
                make_tblBorders().makeRightBorder();
                brc.setBorder(tblBorders.getRightBorder());
                result = true;   
                
                break;
            }                                   
            
            case 1231:
            {
                make_tblBorders().makeTopBorder();
                brc.setBorder(tblBorders.getTopBorder());
                result = true;
                
                break;
            }
            
            case 1232:
            {
                make_tblBorders().makeInsideVBorder();
                brc.setBorder(tblBorders.getInsideVBorder());
                result = true;
                
                break;
            }
            
            //표 정렬 방식
            case 1253:
            {
                // Alignment words write jc to the current target, replacing the 0 that
                // setTblPrDefault wrote.
                getTblPrToSet().set_jc(1);
                result = true;
                
                break;
            }
            
            //표 정렬 방식
            case 1254:
            {
                getTblPrToSet().set_jc(0);
                result = true;
                
                break;
            }
            
            //표 정렬 방식
            case 1255:
            {
                getTblPrToSet().set_jc(2);
                result = true;
                
                break;
            }
            
            default:
                break;
        }
        
        return result;
    }
    
    /**
     * Overrides the Destination 
     */
    @Override
    public boolean handleControlWord(ControlWord cw, int marginLeft)
    {
        // Handles words that carry a numeric parameter. For every key, marginLeft holds that
        // number, for example a color index for 1233 or a percentage times 100 for 1257.
        boolean result = false;
        
        int tmp = 0;
        
        switch(cw.getKey())
        {
            case 1173:
            {
                // All four from-text distances write tblPr directly, whatever the value of
                // defineTblPr.
                tblPr.set_tblpPr_bottomFromText(marginLeft);
                result = true;
                
                break;
            }
            
            case 1174:
            {
                tblPr.set_tblpPr_leftFromText(marginLeft);
                result = true;
                
                break;
            }
            
            case 1175:
            {
                tblPr.set_tblpPr_rightFromText(marginLeft);
                result = true;
                
                break;
            }
            
            case 1176:
            {
                tblPr.set_tblpPr_topFromText(marginLeft);
                result = true;
                
                break;
            }
            
            case 1191:
            case 1196:
            {
                // Two keys share each axis, and both go through the plus-one helper, so a
                // parameter of 100 stores 101.
                set_tblpPr_tblpX(marginLeft);
                result = true;
                
                break;
            }
            
            case 1192:
            case 1199:
            {
                set_tblpPr_tblpY(marginLeft);
                result = true;
                
                break;
            }
            
            case 1214:
            {
                // A parameter of 0 or below gives layout 1, and any positive value gives 0: -1
                // gives 1, 2 gives 0. The result is written to tblPr directly.
                tmp = (marginLeft <= 0) ? 1 : 0;
                tblPr.set_tblLayout(tmp);
                result = true;
                
                break;
            }
            
            case 1233:
            {
                // The parameter is a color-table index resolved through the reader. Fill (1233)
                // and color (1234) both go to the same lazily made shading object.
                make_shd().set_fill(getReader().getColor(marginLeft));
                result = true;
                
                break;
            }
            
            case 1234:
            {
                make_shd().set_color(getReader().getColor(marginLeft));
                result = true;
                
                break;
            }
            
            case 1238:
            {
                // A type outside 0..3 falls back to 0, so 7 gives 0 and 2 stays 2.
                tmp = (marginLeft >= 0 && marginLeft <= 3) ? marginLeft : 0;
                getTblPrToSet().set_tblW_type(tmp);
                result = true;
                
                break;
            }
            
            case 1244:
            {
                // Each width word sets one side of the lazily made margin set; the other sides
                // keep the starting type 3 and width 0.
                make_tblCellMar().bottom.set_w(marginLeft);
                result = true;
                
                break;
            }
            
            case 1245:
            {
                // Only type 3 is kept and every other parameter becomes 0, so 1 gives 0.
                tmp = (marginLeft == 3) ? 3 : 0;
                make_tblCellMar().bottom.set_type(tmp);
                result = true;
                
                break;
            }
            
            case 1246:
            {
                tmp = (marginLeft == 3) ? 3 : 0;
                make_tblCellMar().left.set_type(tmp);
                result = true;
                
                break;
            }
            
            case 1247:
            {
                tmp = (marginLeft == 3) ? 3 : 0;
                make_tblCellMar().right.set_type(tmp);
                result = true;
                
                break;
            }
            
            case 1248:
            {
                tmp = (marginLeft == 3) ? 3 : 0;
                make_tblCellMar().top.set_type(tmp);
                result = true;
                
                break;
            }
            
            case 1249:
            {
                make_tblCellMar().left.set_w(marginLeft);
                // Also stored for getTblCellMarginLeft(), and it outlives init().
                this.marginLeft = marginLeft;
                result = true;
                
                break;
            }
            
            case 1250:
            {
                make_tblCellMar().right.set_w(marginLeft);
                result = true;
                
                break;
            }
            
            case 1251:
            {
                make_tblCellMar().top.set_w(marginLeft);
                result = true;
                
                break;
            }
            
            case 1252:
            {
                // The word is recognised and consumed, but it changes no property.
                result = true;
                
                break;
            }
            
            ///////////////////////////////////////////////////////////////////////////////////////////////
            //표 배경 무늬
            ///////////////////////////////////////////////////////////////////////////////////////////////
            case 1257:
            {
                // Integer division by 100 picks the value: 2500 and 2550 both give 25. A result
                // not listed, such as 13, leaves the shading untouched and does not even create
                // it, yet the word is still reported as handled.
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
            
            //twips
            case 1269:
            {
                // The width is written exactly as given. Its type is set separately by key 1238,
                // so the two words can arrive in either order.
                getTblPrToSet().set_tblW_w(marginLeft);
                result = true;
                
                break;
            }
            
            case 10038:
            {
                // The value is only stored here; nothing reaches the target until key 10039
                // arrives.
                tblInd = marginLeft;
                result = true;
                
                break;
            }
            
            case 10039:
            {
                // The type is limited to 0..3 as for the width type. The width written is whatever
                // key 10038 stored since init(), or 0 if 10038 did not come first. Both values go
                // to tblPr directly.
                tmp = (marginLeft >= 0 && marginLeft <= 3) ? marginLeft : 0;
                tblPr.set_tblInd_type(tmp);
                tblPr.set_tblInd_w(tblInd);
                tblIndDefined = true;
                result = true;
                
                break;
            }
                
            default:
            {
                // Any unrecognised key returns false.
                result = false;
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
     * Creates a fresh target chosen by defineTblPr and applies defaults to it. It then drops
     * shading, borders, margins, look bits and the indent so nothing carries over from the
     * previous table; the marginLeft field is not cleared.
     */
    public void init()
    {
		if( defineTblPr )
		{
			tblPrEx = new W_tblPrEx();
			
			setTblPrDefault(tblPrEx);
		}
		else
		{
			tblPr = new W_tblPr();
			
			setTblPrDefault(tblPr);
		}
        
        shd = null;
        tblBorders = null;
        tblCellMar = null;
		tblLook = 0L;
		tblInd = 0;
		tblIndDefined = false;
    }
    
    public boolean isDefineTblPr() 
    {
        return defineTblPr;
    }
    
    public boolean isTblIndDefined()
    {
        return tblIndDefined;
    }

    /**
     * Copies the remind properties.
     */
    public void makeCompleteProperties()
    {
        // Attaches the lazily built shading, borders and cell margins to the current target,
        // passing null for any of them not created since init(), then calls
        // setAllPropertiesAgain() on it. If the current target is null, the whole step is skipped.
        W_tblPr cur_tblPR = getTblPrToSet();
        
        if(cur_tblPR != null)
        {
            cur_tblPR.set_tblBorders(tblBorders);
            cur_tblPR.set_shd(shd);
            cur_tblPR.set_tblCellMar(tblCellMar);
            
            cur_tblPR.setAllPropertiesAgain();
        }
    }
    
    /**
     * Changes the result of getTblPrToSet() at once, but the chosen object exists only after the
     * next init().
     */
    public void setDefineTblPr(boolean defineTblPr) 
    {
        this.defineTblPr = defineTblPr;
    }
}
