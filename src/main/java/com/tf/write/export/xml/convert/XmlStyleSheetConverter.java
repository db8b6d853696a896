/*
 * Converts the document model's lists, list definitions, list levels and styles into the XML model
 * objects used for export, through static methods that keep no state. Each value is read from a
 * model object by key and set on the XML object only when present, so missing keys leave that XML
 * field unset. Integer ids are resolved through the document's PropertiesPool, and paragraph, run
 * and table property sets are handed to XmlPropertyConverter. convertListDef either links a list
 * style by name or converts each level through convertListLevel. convertStyle asks the builder to
 * handle any based-on style and stores the value the builder returns.
 */
package com.tf.write.export.xml.convert;

import com.tf.write.export.ExportUtil;
import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.w.HTabVector;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.StyleList;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.model.Document;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.properties.CharacterStyle;
import com.tf.write.model.properties.List;
import com.tf.write.model.properties.ListDef;
import com.tf.write.model.properties.ListStyle;
import com.tf.write.model.properties.Lvl;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphStyle;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.properties.TableStyle;
import com.tf.write.model.struct.Tab;
import com.tf.write.model.struct.Tabs;

import java.util.ArrayList;
import java.util.Iterator;

public class XmlStyleSheetConverter {

    /**
     * Returns null for a null list; otherwise copies ILFO and ILST only when each key holds a
     * value.
     */
    public static W_list convertList(List list) {

        if (list == null) return null;

        W_list wlist = new W_list();
        Integer ilfo = (Integer)list.get(List.ILFO);
        if (ilfo != null) {
            wlist.set_ilfo(ilfo);
        }

        Integer ilst = (Integer)list.get(List.ILST);
        if (ilst != null) {
            wlist.set_ilst(ilst);
        }
        return wlist;
    }

    public static W_listDef convertListDef(XmlModelBuilder xmlModelBuilder,
                                           ListDef listDef,
                                           int listDefId,
                                           Document document) {

        W_listDef wlistDef = new W_listDef();

        wlistDef.set_listDefId(listDefId);


        // LSID is held as a hex string and parsed as a long before narrowing to int, so
        // eight-digit values above 7FFFFFFF wrap to negative ints, e.g. "FFFFFFFF" becomes -1; a
        // non-hex string throws NumberFormatException.
        Object obj = listDef.get(ListDef.LSID);
        if (obj != null) {
            wlistDef.set_lsid((int)Long.parseLong((String)obj, 16));
        }

        obj = listDef.get(ListDef.PLT);
        if (obj != null) {
            wlistDef.set_plt((String)obj);
        }

        obj = listDef.get(ListDef.TMPL);
        if (obj != null) {

            // TMPL is parsed the same way as LSID: hex text read as a long, then narrowed to int.
            wlistDef.set_tmpl((int)Long.parseLong((String)obj, 16));
        }

        // The key is ListStyle.BASED_ON even though it is read from a ListDef; when it is set, the
        // definition only links the style by name and no levels are exported, because levels are
        // read only in the else branch.
        obj = listDef.get(ListStyle.BASED_ON);
        if (obj != null) {
            int styleId = (Integer)obj;

            PropertiesPool pool = document.getPropertiesPool();
            Style styleValue = pool.getStyle(styleId);
            // If the style id does not resolve or the style has no name, neither a link nor any
            // levels are written.
            if (styleValue != null) {
                String name = (String)styleValue.get(Style.NAME);
                if (name != null) {
                    wlistDef.set_listStyleLink(name);
                    // The linked style is handed to the builder here so the style it names is
                    // handled as well.
                    xmlModelBuilder.handleStyle(styleValue);
                }
            }
        } else {
            obj = listDef.get(ListDef.LVL);
            if (obj != null) {
                // LVL holds an ArrayList of Lvl objects; each is converted in list order, so
                // output levels keep the model's order.
                ArrayList levels = (ArrayList)obj;
                for (Iterator iter = levels.iterator(); iter.hasNext();) {
                    Lvl lvl = (Lvl)iter.next();

                    wlistDef.addLVL(convertListLevel(lvl, document));
                }
            }
        }

        return wlistDef;
    }


    public static W_lvl convertListLevel(Lvl lvl, Document document) {
        W_lvl wlvl = new W_lvl();

        wlvl.set_ilvl((Integer)lvl.get(Lvl.ILVL));

        String tplc = (String)lvl.get(Lvl.TPLC);
        if (tplc != null) {
            // TPLC is hex text parsed like LSID: read as a long, then narrowed to int.
            wlvl.set_tplc((int)Long.parseLong(tplc, 16));
        }

        Integer start = (Integer)lvl.get(Lvl.START);
        if (start != null) {
            wlvl.set_start(start);
        }

        Integer nfc = (Integer)lvl.get(Lvl.NFC);
        if (nfc != null) {
            wlvl.set_nfc(nfc);
        }

        String suff = (String)lvl.get(Lvl.SUFF);
        if (suff != null) {
            wlvl.set_suff(suff);
        }

        String levelText = (String)lvl.get(Lvl.LVL_TEXT);
        if (levelText != null) {
            wlvl.set_lvlText(levelText);
        }

        // optional
        String lvlJcStr = (String)lvl.get(Lvl.LVL_JC);
        if (lvlJcStr != null) {
            // Matching ignores case, so "Center" gives 1.
            boolean isLeft = lvlJcStr.equalsIgnoreCase("left");
            boolean isRight = lvlJcStr.equalsIgnoreCase("right");
            boolean isCenter = lvlJcStr.equalsIgnoreCase("center");

            // "right" maps to 2, "center" to 1, and every other text, including "left" or an
            // unknown word, maps to 0.
            wlvl.set_lvlJc(isRight ? 2 : (isCenter ? 1 : 0));
        }

        // optional
        Integer pPropId = (Integer)lvl.get(Lvl.PARAGRAPH_PROPERTIES);
        // The pool is fetched before both optional branches because the run-property lookup below
        // needs it too.
        PropertiesPool pool = document.getPropertiesPool();

        if (pPropId != null) {
            ParagraphProperties propValue = pool.getParagraphProperties(pPropId);

            //Should check if there're tabs defined.
            W_pPr pPr = XmlPropertyConverter.convertParagraphProperties(pool, propValue, null, true, false);

            // Of the source tab stops only the first is exported: a new one-element tab vector
            // with its position converted by ExportUtil.getIntValue and val 5 replaces the
            // converted tabs, so any further tab stops are dropped.
            Tabs tabs = (Tabs)propValue.get(ParagraphProperties.TABS);
            if (tabs != null && tabs.getTabCount() > 0) {
                Tab tab = tabs.getTab(0);

                HTabVector newTabs = new HTabVector();
                W_tab newTab = new W_tab();
                newTab.set_pos(ExportUtil.getIntValue(tab.getPosition()));
                newTab.set_val(5);
                newTabs.addElement(newTab);
                pPr.set_tabs(newTabs);
            }

            wlvl.set_pPr(pPr);
        }

        Integer rPropId = (Integer)lvl.get(Lvl.RUN_PROPERTIES);
        if (rPropId != null) {
            RunProperties propValue = pool.getRunProperties(rPropId);
            // Run properties are converted with no builder and a false flag.
            wlvl.set_rPr(XmlPropertyConverter.convertRunProperties(pool, propValue, null, false));
        }
        return wlvl;
    }


    /**
     * Builds the XML style subclass that matches the style type, fills it with the property sets
     * that type carries, then sets the attributes shared by every type. Returns null for an
     * unknown type.
     */
    public static W_style convertStyle(PropertiesPool pool, Style style, String id, XmlModelBuilder xmlModelBuilder) {

        W_style figure;

        // style types: 0 paragraph, 1 character, 2 table, 3 list
        switch (style.getType()) {
        case 0:
            figure = new StyleParagraph();
            ParagraphStyle paraStyle = (ParagraphStyle)style;

            // The local paragraphProperties serves as the id holder for every property set read in
            // this switch, not only paragraph ones.
            Integer paragraphProperties = (Integer)paraStyle.get(ParagraphStyle.PARAGRAPH_PROPERTIES);
            if (paragraphProperties != null) {

                ParagraphProperties prop = pool.getParagraphProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleParagraph)figure).set_pPr(XmlPropertyConverter.convertParagraphProperties(pool, prop, xmlModelBuilder, true, false));

                    // Run properties are set here only when paragraph properties resolve; the read
                    // at the next block does not depend on them, so a paragraph style that has run
                    // properties but no paragraph properties still gets rPr.
                    paragraphProperties = (Integer)paraStyle.get(ParagraphStyle.RUN_PROPERTIES);
                    if (paragraphProperties != null) {
                    RunProperties runProperties = pool.getRunProperties(paragraphProperties);
                    if (runProperties != null) {
                            ((StyleParagraph)figure).set_rPr(XmlPropertyConverter.convertRunProperties(pool, runProperties, xmlModelBuilder, false));
                    }
                    }

                }
            }

            paragraphProperties = (Integer)paraStyle.get(ParagraphStyle.RUN_PROPERTIES);
            if (paragraphProperties != null) {
                RunProperties prop = pool.getRunProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleParagraph)figure).set_rPr(XmlPropertyConverter.convertRunProperties(pool, prop, xmlModelBuilder, false));
                }
            }
            break;

        case 1:
            figure = new StyleCharacter();
            CharacterStyle charStyle = (CharacterStyle)style;

            // A character style carries only run properties.
            paragraphProperties = (Integer)charStyle.get(CharacterStyle.RUN_PROPERTIES);
            if (paragraphProperties != null) {

                RunProperties prop = pool.getRunProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleCharacter)figure).set_rPr(XmlPropertyConverter.convertRunProperties(pool, prop, xmlModelBuilder, false));
                }
            }
            break;

        // A table style may carry table, row, cell, paragraph and run properties; each is set only
        // when its id is present and resolves in the pool.
        case 2:
            figure = new StyleTable();
            TableStyle tableStyle = (TableStyle)style;

            paragraphProperties = (Integer)tableStyle.get(TableStyle.TABLE_PROPERTIES);
            if (paragraphProperties != null) {

                TableProperties prop = pool.getTableProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleTable)figure).set_tblPr(XmlPropertyConverter.convertTableProperties(pool, prop, xmlModelBuilder, false));
                }
            }
            Integer rowProperties = (Integer)tableStyle.get(TableStyle.TABLE_ROW_PROPERTIES);
            if (rowProperties != null) {
                TableRowProperties prop = pool.getTableRowProperties(rowProperties);
                if (prop != null) {
                    ((StyleTable)figure).set_trPr(XmlPropertyConverter.convertRowProperties(pool, prop));
                }
            }
            Integer cellProperties = (Integer)tableStyle.get(TableStyle.TABLE_CELL_PROPERTIES);
            if (cellProperties != null) {
                TableCellProperties prop = pool.getTableCellProperties(cellProperties);
                if (prop != null) {
                    ((StyleTable)figure).set_tcPr(XmlPropertyConverter.convertCellProperties(pool, prop));
                }
            }
            paragraphProperties = (Integer)tableStyle.get(TableStyle.PARAGRAPH_PROPERTIES);
            if (paragraphProperties != null) {
                ParagraphProperties prop = pool.getParagraphProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleTable)figure).set_pPr(XmlPropertyConverter.convertParagraphProperties(pool, prop, xmlModelBuilder, true, false));
                }
            }
            paragraphProperties = (Integer)tableStyle.get(TableStyle.RUN_PROPERTIES);
            if (paragraphProperties != null) {
                RunProperties prop = pool.getRunProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleTable)figure).set_rPr(XmlPropertyConverter.convertRunProperties(pool, prop, xmlModelBuilder, false));
                }
            }
            break;

        // A list style exports only its paragraph properties.
        case 3:
            figure = new StyleList();
            ListStyle listStyle = (ListStyle)style;

            paragraphProperties = (Integer)listStyle.get(ListStyle.PARAGRAPH_PROPERTIES);
            if (paragraphProperties != null) {
                ParagraphProperties prop = pool.getParagraphProperties(paragraphProperties);
                if (prop != null) {
                    ((StyleList)figure).set_pPr(XmlPropertyConverter.convertParagraphProperties(pool, prop, xmlModelBuilder, true, false));
                }
            }
            break;

        default:
            if (Debug.DEBUG) {
                Debug.ASSERT(false, "invalid style type : " + style.getType());
            }
            // Returning here skips the shared attributes below, so callers receive null rather
            // than a partly built style.
            return null;
        }

        // basedOn is set to the value returned by the builder for the base style, and is left
        // unset when the base id does not resolve in the pool.
        Integer basedOnId = (Integer)style.get(Style.BASED_ON);
        if (basedOnId != null) {
            Style basedOnStyle = pool.getStyle(basedOnId);
            if (basedOnStyle != null) {
                //basedOnStyle ID
                figure.set_basedOn(xmlModelBuilder.handleStyle(pool, basedOnStyle));
            }
        }


        //w:styleId
        if (id != null) {
        	// The default flag is written only when an id is given and the stored value is
        	// Boolean.TRUE; false or missing leaves it unset.
        	figure.set_styleId(id);
        	
        	//style default
        	Boolean defaultValue = (Boolean)style.get(Style.DEFAULT);
        	if(defaultValue != null && defaultValue){
        		figure.set_default(true);
        	}
        }

        //w:name
        Object obj = style.get(Style.NAME);
        // Name, next, semiHidden and uiName are each copied only when present; next is copied as a
        // String as stored.
        if (obj != null) {
            figure.set_name((String)obj);
        }

        //w:next
        obj = style.get(Style.NEXT);
        if (obj != null) {
            figure.set_next((String)obj);
        }

        //w:semiHidden
        obj = style.get(Style.SEMI_HIDDEN);
        if (obj != null) {
            figure.set_semiHidden((Boolean)obj);
        }

        //w:uiName
        obj = style.get(Style.UI_NAME);
        if (obj != null) {
            figure.set_uiName((String)obj);
        }


        return figure;
    }
}
