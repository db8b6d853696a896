/*
 * Collects paragraph properties while an RTF stream is read. The reader passes keyed control words
 * to the two handleControlWord methods, which write into the current W_pPr or into side objects
 * for shading, frame, list, borders and tabs that are created on first use. begingroup pushes a
 * completed copy of the properties and saves the tab vector, and endgroup pops back to the
 * enclosing level, so changes made inside a group are dropped when it closes.
 * makeCompleteProperties folds the side objects, and the tabs of a style set through setPStyle,
 * into the W_pPr before it is cloned or handed out. A tab stop is built in two steps: type and
 * leader keys only set pending fields, and a position key adds the tab and resets those fields.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.list.Dst_LISTLEVEL;
import com.tf.write.filter.rtf.destinations.list.Dst_LISTTEXT;
import com.tf.write.filter.rtf.destinations.list.Dst_PN;
import com.tf.write.filter.rtf.destinations.list.Dst_PNTEXT;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.w.BorderSide;
import com.tf.write.filter.xmlmodel.w.HTabVector;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.W_framePr;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_lvlOverride;
import com.tf.write.filter.xmlmodel.w.W_pBdr;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tab;

import java.util.Stack;

public class PAP extends Destination {
    /**
     * Boxed flags passed to W_pPr setters that take Boolean values, as setDefaultValues and the
     * bidi keys do.
     */
    public static final Boolean TRUE = Boolean.TRUE;

    public static final Boolean FALSE = Boolean.FALSE;

    /**
     * One W_pPr per open group, with the top being the current level. init replaces the top entry
     * instead of pushing, so the depth follows begingroup and endgroup only.
     */
    private Stack pPrStack = new Stack();

    /**
     * After init, begingroup or endgroup this is the same object as the top of pPrStack; set_pPr
     * can point it elsewhere without touching the stack.
     */
    private W_pPr pPr = null;

    /**
     * Created by make_shd and copied into pPr only by makeCompleteProperties. On each group change
     * it is reloaded from pPr.
     */
    private W_shd shade = null;

    private W_framePr framePr = null;

    /**
     * Handed to list text destinations through make_listPr, so those destinations and the ilvl and
     * ilfo keys all edit this one object.
     */
    private W_listPr listPr = null;

    private W_pBdr pBdr = null;

    /**
     * Null until a tab is collected. begingroup saves this vector on tabStack and continues with a
     * clone, so tabs added inside a group do not reach the outer vector.
     */
    private HTabVector tabs = null;

    /**
     * Runs alongside pPrStack and may hold null entries for levels that had no tabs; endgroup
     * restores tabs from it.
     */
    private Stack tabStack = new Stack();

    /**
     * Last signed line-spacing value. The rule key reads it again, and a value of 0 is treated as
     * 240 there.
     */
    private int line = 0;

    /**
     * Last value of the rule key; init resets it to 1.
     */
    private int line_rule = 1;

    private int para_depth = 1;

    private boolean rtlpar = false;

    /**
     * Receives through setBorder each border side made by the border keys in handleControlWord.
     */
    private BRC brc = null;

    /**
     * Set only by the box-border key and cleared by init; read through isBoxBorder.
     */
    private boolean boxBorder = false;

    /**
     * List that the reader returned for the last ilfo value. It is null when no such key was seen
     * or the lookup found nothing, and then the ilvl key copies no list-level properties.
     */
    private W_list list = null;

    /**
     * Set only by setPStyle and cleared by init. While it is non-null, makeCompleteProperties
     * merges this style's tabs.
     */
    private StyleParagraph pStyle = null;

    // Operação do tabs
    private int tabPos;

    /**
     * Pending tab type and leader. A value of -1 means unset, until a position key fills in
     * defaults and _addCurrentTab consumes them.
     */
    private int tabType;

    private int leaderType;

    /**
     * Builds its own BRC on the same reader.
     */
    public PAP(RTFReader reader) {
        this(reader, new BRC(reader));
    }

    /**
     * Starts from defaults with no style and no pending tab; afterwards pPrStack holds exactly one
     * entry.
     */
    public PAP(RTFReader reader, BRC brc) {
        super(reader);
        this.brc = brc;
        initParaProps(false);
        _initTab();
    }

    /**
     * Appends a W_tab from the pending fields and creates the vector on first use. Callers fill in
     * defaults for unset fields first and call _initTab afterwards, so values never carry over to
     * the next tab.
     */
    private void _addCurrentTab() {
        if (tabs == null) {
            tabs = new HTabVector();
        }

        W_tab tab = new W_tab();
        tab.set_val(tabType);
        tab.set_pos(tabPos);
        tab.set_leader(leaderType);
        tabs.addElement(tab);
    }

    private void _initTab() {
        tabPos = -1;
        tabType = -1;
        leaderType = -1;
    }

    /**
     * Resets to a fresh paragraph. It reuses the existing W_pPr after clearing it, sets the given
     * style on it, applies the defaults and replaces the stack top. Every side object is dropped,
     * so later make_* calls start new ones. The pStyle field is cleared even when a style is
     * passed, so style tabs are not merged until setPStyle is called.
     */
    private void init(StyleParagraph pStyle) {
        if (pPr == null) {
            pPr = new W_pPr();
        } else {
            pPr.clear();
        }

        pPr.set_pStyle(pStyle);
        setDefaultValues();

        // Popping before pushing keeps one entry per open group instead of growing the stack.
        if (!pPrStack.empty()) {
            pPrStack.pop();
        }

        pPrStack.push(pPr);

        line = 0;
        line_rule = 1;
        para_depth = 1;
        rtlpar = false;
        shade = null;
        framePr = null;
        listPr = null;
        pBdr = null;
        tabs = null;
        boxBorder = false;
        list = null;
        this.pStyle = null;
    }

    /**
     * A new frame starts with wrap 2, hanchor 0 and vanchor 1, and any frame key then overrides
     * single fields. Keys that never call this leave framePr null, so no frame is written.
     */
    private W_framePr make_framePr() {
        if (framePr == null) {
            framePr = new W_framePr();
            framePr.set_wrap(2);
            framePr.set_hanchor(0);
            framePr.set_vanchor(1);
        }
        return framePr;
    }

    /**
     * A new border set gets makeBoxBorders called on it before any single side is made or edited.
     */
    private W_pBdr make_pBdr() {
        if (pBdr == null) {
            pBdr = new W_pBdr();
            pBdr.makeBoxBorders();
        }
        return pBdr;
    }

    private W_shd make_shd() {
        if (shade == null)
            shade = new W_shd();
        return shade;
    }

    /**
     * Copies list-level paragraph properties into pPr and requires list to be non-null. If the
     * list has an override for this level, only that override is used, and nothing is copied when
     * it carries no level. Otherwise the level comes from the document's list definition whose id
     * is the list's ilst, when both exist.
     */
    private void setList_pPr(int index) {
        W_lvlOverride lstOverride = list.get_lvlOverride(index);
        if (lstOverride != null) {
            if (lstOverride.getLvl() != null) {
                pPr.setListStyle_pPr(lstOverride.getLvl().get_pPr());
            }
        } else {
            if (list.get_ilst() != null) {
                W_listDef listDef = getReader().getWordDocument().get_lists().get_listDef(list.get_ilst().intValue());
                if (listDef != null && listDef.getLVL(index) != null) {
                    pPr.setListStyle_pPr(listDef.getLVL(index).get_pPr());
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void begingroup() {
        // Completes the current properties before cloning, so side objects edited at this level
        // are carried into the new group.
        pPr = clone_pPr();

        pPrStack.push(pPr);

        // A null entry is pushed as well, so tabStack stays in step with pPrStack. The outer
        // vector is kept aside and the group works on a copy.
        if (tabs == null) {
            tabStack.push(null);
        } else {
            tabStack.push(tabs);
            tabs = (HTabVector) this.tabs.clone();
        }
        // The side references now point into the clone, so edits inside the group do not alter the
        // saved outer level.
        shade = pPr.get_shd();
        framePr = pPr.get_framePr();
        listPr = pPr.get_listPr();
        pBdr = pPr.get_pBdr();
    }

    /**
     * Copies val, sz, color, frame, shadow and space from the top side onto the bottom, left and
     * right sides. It needs pBdr to be set and all four sides to be non-null.
     */
    public void cloneBoxBorders() {
        BorderSide leftSide = pBdr.getLeftBorder();
        BorderSide rightSide = pBdr.getRightBorder();
        BorderSide topSide = pBdr.getTopBorder();
        BorderSide bottomSide = pBdr.getBottomBorder();

        // 모든 변의 border 속성이 같다고 가정하고 첫번째변 속성을 설정한다.
        int val = topSide.get_val();
        double sz = topSide.get_sz();
        XColor color = topSide.get_color();
        boolean frame = topSide.get_frame();
        boolean shadow = topSide.get_shadow();
        int space = topSide.get_space();

        bottomSide.set_val(val);
        bottomSide.set_sz(sz);
        bottomSide.set_color(color);
        bottomSide.set_frame(frame);
        bottomSide.set_shadow(shadow);
        bottomSide.set_space(space);

        leftSide.set_val(val);
        leftSide.set_sz(sz);
        leftSide.set_color(color);
        leftSide.set_frame(frame);
        leftSide.set_shadow(shadow);
        leftSide.set_space(space);

        rightSide.set_val(val);
        rightSide.set_sz(sz);
        rightSide.set_color(color);
        rightSide.set_frame(frame);
        rightSide.set_shadow(shadow);
        rightSide.set_space(space);

    }

    /**
     * Calls makeCompleteProperties first, which writes the side objects into the current pPr
     * itself, and then returns a clone of that pPr.
     */
    public W_pPr clone_pPr() {
        W_pPr endPpr = makeCompleteProperties();
        W_pPr newPpr = (W_pPr) endPpr.clone();

        return newPpr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endgroup() {
        // Drops this group's entry and resumes the enclosing one. If the stack is empty, a new
        // W_pPr is used without setDefaultValues being applied.
        if (!pPrStack.empty())
            pPrStack.pop();

        if (!pPrStack.empty())
            pPr = (W_pPr) pPrStack.peek();
        else
            pPr = new W_pPr();

        // Restores the vector saved by begingroup, which may be null; an empty tabStack gives an
        // empty vector instead.
        if (!tabStack.empty())
            tabs = (HTabVector) tabStack.pop();
        else
            tabs = new HTabVector();

        // The side references are reloaded from the restored pPr, so later make_* calls edit its
        // objects rather than those of the closed group.
        shade = pPr.get_shd();
        framePr = pPr.get_framePr();
        listPr = pPr.get_listPr();
        pBdr = pPr.get_pBdr();
    }

    public StyleParagraph getPStyle() {
        return pStyle;
    }

    public W_listPr get_listPr() {
        return listPr;
    }

    public W_pPr get_pPr() {
        return pPr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        // Handles keys that carry no parameter and returns false for any key not listed. Frame
        // keys create framePr on demand, and tab type and leader keys only record pending values.
        boolean bret = true;

        switch (controlWord.getKey()) {
        case 1373:
            pPr.set_widowControl(true);
            break;
        case 714:
            pPr.set_widowControl(false);
            break;
        case 588:
            pPr.set_keepLines(true);
            break;
        case 589:
            pPr.set_keepNext(true);
            break;
        case 759:
            pPr.set_pageBreakBefore(true);
            break;
        case 702:
            pPr.set_supressLineNumbers(true);
            break;
        case 695:
            pPr.set_kinsoku(false);
            break;
        case 716:
            pPr.set_wordWrap(false);
            break;
        case 706:
            pPr.set_overflowPunct(false);
            break;
        case 571:
            pPr.set_suppressAutoHyphens(false);
            break;
        case 1187:
            pPr.set_topLinePunct(true);
            break;
        case 21:
            pPr.set_adjustRightInd(true);
            break;
        case 709:
            pPr.set_snapToGrid(false);
            break;
        case 421:
            pPr.set_textAlignment(4);
            break;
        case 422:
            pPr.set_textAlignment(1);
            break;
        case 424:
            pPr.set_textAlignment(0);
            break;
        case 426:
            pPr.set_textAlignment(2);
            break;
        case 427:
            pPr.set_textAlignment(3);
            break;
        case 496:
            pPr.set_textDirection(4);
            break;
        case 495:
            pPr.set_textDirection(1);
            break;
        case 494:
            pPr.set_textDirection(3);
            break;
        case 493:
            pPr.set_textDirection(0);
            break;
        case 492:
            pPr.set_textDirection(2);
            break;
        case 953:
            pPr.set_jc(1);
            break;
        case 955:
            pPr.set_jc(3);
            break;
        case 954:
            pPr.set_jc(5);
            break;
        // rtlpar is set by the bidi word below and cleared by the left-to-right word and in init.
        case 957:
            if (rtlpar) // alignment is mirrored for right-to-left paragraphs
                pPr.set_jc(2);
            else
                pPr.set_jc(0);
            break;
        case 959:
            if (rtlpar)
                pPr.set_jc(0);
            else
                pPr.set_jc(2);
            break;
        case 960:
            pPr.set_jc(9);
            break;
        case 664:
            pPr.set_bidi(FALSE);
            rtlpar = false;
            break;
        case 1006:
            pPr.set_bidi(TRUE);
            rtlpar = true;
            break;
        case 927:
            make_framePr().set_x_align(1);
            break;
        case 930:
            make_framePr().set_x_align(4);
            break;
        case 931:
            make_framePr().set_x_align(2);
            break;
        case 929:
            make_framePr().set_x_align(0);
            break;
        case 928:
            make_framePr().set_x_align(3);
            break;
        case 935:
            make_framePr().set_y_align(0);
            break;
        case 938:
            make_framePr().set_y_align(1);
            break;
        case 937:
            make_framePr().set_y_align(5);
            break;
        case 936:
            make_framePr().set_y_align(4);
            break;
        case 933:
            make_framePr().set_y_align(3);
            break;
        case 934:
            make_framePr().set_y_align(2);
            break;
        case 949:
            make_framePr().set_vanchor(0);
            break;
        case 948:
            make_framePr().set_vanchor(1);
            break;
        case 950:
            make_framePr().set_vanchor(2);
            break;
        case 823:
            make_framePr().set_hanchor(0);
            break;
        case 824:
            make_framePr().set_hanchor(1);
            break;
        case 825:
            make_framePr().set_hanchor(2);
            break;
        case 715:
            make_framePr().set_wrap(1);
            break;
        case 757:
            make_framePr().set_wrap(5);
            break;
        // No tab is added here. The pending type or leader waits for a position key in the valued
        // handler.
        case 1181:
            leaderType = 1;
            break;
        case 1210:
            tabType = 3;
            break;
        case 1211:
            tabType = 2;
            break;
        case 1209:
            tabType = 1;
            break;
        case 10021:
            tabType = 5;
            break;
        case 1185:
            leaderType = 5;
            break;
        case 1184:
            leaderType = 4;
            break;
        case 1183:
            leaderType = 2;
            break;
        case 1186:
            leaderType = 3;
            break;
        // The new destination shares this paragraph's listPr, which is created if needed, and
        // becomes the reader's current destination.
        case 654:
            Destination dst = new Dst_LISTTEXT(getReader(), make_listPr());
            getReader().changeDestination(dst);
            break;
        case 905:
            Dst_PNTEXT dst1 = new Dst_PNTEXT(getReader(), make_listPr());
            getReader().changeDestination(dst1);
            break;
        case 843:
            dst = new Dst_PN(getReader(), make_listPr());
            getReader().changeDestination(dst);
            break;
        // Each border key creates pBdr if needed and passes the side returned by the make call to
        // brc.
        case 127:
            brc.setBorder(make_pBdr().makeBarBorder());
            break;
        case 128:
            brc.setBorder(make_pBdr().makeBetweenBorder());
            break;
        case 142:
            brc.setBorder(make_pBdr().makeLeftBorder());
            break;
        case 145:
            brc.setBorder(make_pBdr().makeRightBorder());
            break;
        case 148:
            brc.setBorder(make_pBdr().makeTopBorder());
            break;
        case 126:
            brc.setBorder(make_pBdr().makeBottomBorder());
            break;
        case 124: // box border on all sides
            make_pBdr().makeBoxBorders();
            // brc gets the top side. cloneBoxBorders can later copy its settings to the other
            // three sides.
            brc.setBorder(pBdr.getTopBorder());
            boxBorder = true;
            break;
        // Pattern keys set the shd val, and the value written is not always the key. For example,
        // key 99 writes 112 and key 104 writes 101.
        case 99:
            make_shd().set_val(112);
            break;
        case 100:
            make_shd().set_val(104);
            break;
        case 103:
            make_shd().set_val(103);
            break;
        case 101:
            make_shd().set_val(105);
            break;
        case 102:
            make_shd().set_val(106);
            break;
        case 104:
            make_shd().set_val(101);
            break;
        case 105:
            make_shd().set_val(102);
            break;
        case 98:
            make_shd().set_val(111);
            break;
        case 97:
            make_shd().set_val(110);
            break;
        case 108:
            make_shd().set_val(108);
            break;
        case 107:
            make_shd().set_val(107);
            break;
        case 106:
            make_shd().set_val(109);
            break;
        default:
            bret = false;
        }

        return bret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleControlWord(ControlWord controlWord, int value) {
        // Handles keys that carry a numeric parameter and returns false for any other key. Outside
        // a list-level destination, the indent keys change pPr only while the paragraph's listPr
        // has a null t.
        boolean bret = true;

        switch (controlWord.getKey()) {
        case 272:
            pPr.set_first_line(value, 1);
            break;
        case 455:
            pPr.set_first_line(value, 0);
            break;
        case 621:
        case 634:
            if (getReader().currentDestination() instanceof Dst_LISTLEVEL) {
                pPr.set_left(value, 0);
            } else {
                // setDefaultValues installs an empty W_listPr, so after init or setPStyle this
                // call has an object to read.
                if (pPr.get_listPr().get_t() == null) {
                    pPr.set_left(value, 0);
                }
            }
            break;
        case 988:
        case 989:
            if (getReader().currentDestination() instanceof Dst_LISTLEVEL) {
                pPr.set_right(value, 0);
            } else {
                if (pPr.get_listPr().get_t() == null) {
                    pPr.set_right(value, 0);
                }
            }
            break;
        case 571:
            // Zero turns suppression on and any other value turns it off; the form of this key
            // without a parameter also turns it off.
            if (value == 0) {
                pPr.set_suppressAutoHyphens(true);
            } else {
                pPr.set_suppressAutoHyphens(false);
            }
            break;
        case 289:
            make_framePr().set_hspace(value);
            break;
        case 290:
            make_framePr().set_vspace(value);
            break;
        case 1157:
            // The tab type is forced to 4, and the leader defaults to 0 when unset. For example,
            // key 1181 followed by this key with 720 adds val 4, pos 720 and leader 1.
            tabPos = value;
            tabType = 4;
            if (leaderType == -1) {
                leaderType = 0;
            }
            _addCurrentTab();
            _initTab();
            break;
        case 1325:
            // Keeps any pending type, with type and leader defaulting to 0. For example, key 1210
            // followed by value 1440 adds val 3, pos 1440 and leader 0, and the pending fields are
            // then reset.
            tabPos = value;
            if (tabType == -1) {
                tabType = 0;
            }
            if (leaderType == -1) {
                leaderType = 0;
            }
            _addCurrentTab();
            _initTab();
            break;
        case 1038:
            pPr.set_before(value, 0);
            break;
        case 1011:
            pPr.set_after(value, 0);
            break;
        case 1118: // line spacing rule
            line_rule = value;
            if (line_rule == 0) {
                if (line >= 0) {
                    if (line == 0)
                        line = 240;
                    pPr.set_line(line);
                    pPr.set_line_rule(1);
                } else {
                    if (line == 0)
                        line = 240;
                    pPr.set_line(Math.abs(line));
                    pPr.set_line_rule(2);
                }
            } else {
                if (line == 0)
                    line = 240;
                pPr.set_line(line);
                pPr.set_line_rule(0);
            }
            break;
        case 1117: // line spacing; negative means exact
            line = value;
            if (line >= 0)
                pPr.set_line_rule(1);
            else
                pPr.set_line_rule(2);

            pPr.set_line(Math.abs(line));
            break;
        case 574:
            // Levels are accepted only from 0 to 8. When the preceding ilfo key found a list, that
            // level's properties are copied in.
            if (0 <= value && value <= 8) {
                make_listPr().set_ilvl(value);

                if (list != null) {
                    setList_pPr(value);
                }
            }
            break;
        case 660:
            make_listPr().set_ilfo(value);
            // With a list found, properties of the current ilvl are copied, or those of level 0
            // while ilvl is negative.
            list = getReader().getList(value);

            if (list != null) {
                setList_pPr(Math.max(listPr.get_ilvl(), 0));
            }
            break;
        case 172:
            make_shd().set_fill(getReader().getColor(value));
            break;
        case 177:
            make_shd().set_color(getReader().getColor(value));
            break;
        case 1089:
            // Integer division: 2500 and 2599 both store 25.
            make_shd().set_val(value / 100);
            break;
        case 756:
            pPr.set_outlineLvl(value);
            break;
        case 925:
            // Positions are stored plus one, so 0 is stored as 1 and 720 as 721.
            make_framePr().set_y(value + 1);
            break;
        case 924:
            make_framePr().set_x(value + 1);
            break;
        case 932:

            // The same +1 offset applies. Negative values only produce a debug notice and leave
            // framePr unchanged, not even created.
            if (value >= 0) {
                make_framePr().set_y(value + 1);
            } else {
                Debug.NOTIFY("\\posyN control word don't have negative value");
            }
            break;
        case 926:

            if (value >= 0) {
                make_framePr().set_x(value + 1);
            } else {
                Debug.NOTIFY("\\posxN control word don't have negative value");
            }
            break;
        case 956:
            // The parameter is bucketed: below 10 gives jc 8, 10 to 19 gives 4, and 20 or more
            // gives 7.
            if (value < 10)
                pPr.set_jc(8);
            else if (value < 20)
                pPr.set_jc(4);
            else
                pPr.set_jc(7);
            break;
        case 11: // frame height; negative means auto
            // For example, 300 gives h 300 with rule 1 and -300 gives h 300 with rule 0. Zero
            // changes nothing and does not create framePr.
            if (value > 0) {
                make_framePr().set_h(value);
                make_framePr().set_h_rule(1);
            } else if (value < 0) {
                make_framePr().set_h(Math.abs(value));
                make_framePr().set_h_rule(0);
            }
            break;
        case 405:
            make_framePr().set_hspace(value);
            make_framePr().set_vspace(value);
            break;
        case 402:
            // Values outside 1 to 10 are ignored and framePr is not created.
            if (value >= 1 && value <= 10) // Value range  : 1 ~ 10
                make_framePr().set_lines(value);
            break;
        case 403:
            // Zero or negative gives 0, 1 gives 1, and anything larger gives 2.
            if (value <= 0)
                make_framePr().set_drop_cap(0);
            else if (value == 1)
                make_framePr().set_drop_cap(1);
            else
                // 2
                make_framePr().set_drop_cap(2);
            break;
        case 12:
            if (value == 0)
                make_framePr().set_anchor_lock(false);
            else
                make_framePr().set_anchor_lock(true);
            break;
        case 14:
            make_framePr().set_w(value);
            break;
        case 13:
            if (value == 0) {
                pPr.set_suppressOverlap(false);
            } else {
                pPr.set_suppressOverlap(true);
            }
            break;
        case 274:
            // Same guard as the other indent keys, with 1 as the second argument to set_right.
            if (getReader().currentDestination() instanceof Dst_LISTLEVEL) {
                pPr.set_right(value, 1);
            } else {
                if (pPr.get_listPr().get_t() == null) {
                    pPr.set_right(value, 1);
                }
            }
            break;
        case 273:
            if (getReader().currentDestination() instanceof Dst_LISTLEVEL) {
                pPr.set_left(value, 1);
            } else {
                if (pPr.get_listPr().get_t() == null) {
                    pPr.set_left(value, 1);
                }
            }
            break;
        case 74:
            // For these flag keys, 0 means false and any other value means true.
            if (value == 0)
                pPr.set_autoSpaceDE(false);
            else
                pPr.set_autoSpaceDE(true);
            break;
        case 75:
            if (value == 0)
                pPr.set_autoSpaceDN(false);
            else
                pPr.set_autoSpaceDN(true);
            break;
        case 1012:
            if (value == 0)
                pPr.set_after_autospacing(false);
            else
                pPr.set_after_autospacing(true);
            break;
        case 1040:
            if (value == 0)
                pPr.set_before_autospacing(false);
            else
                pPr.set_before_autospacing(true);
            break;
        default:
            bret = false;
        }

        return bret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void handleText(String text) {
    }

    /**
     * When ignoreTS is true, reader style 0 is applied if it is a StyleParagraph. When ignoreTS is
     * false, or style 0 is absent or another kind, the paragraph starts with no style.
     */
    public void initParaProps(boolean ignoreTS) {
        if (ignoreTS) {
            StyleParagraph pSty;
            W_style styl = getReader().getStyle(0);
            if (styl != null && styl instanceof StyleParagraph) {
                pSty = (StyleParagraph) styl;
                init(pSty);
            } else {
                init(null);
            }
        } else {
            init(null);
        }
    }

    public boolean isBoxBorder() {
        return boxBorder;
    }

    /**
     * Writes each non-null side object into pPr and returns pPr itself, not a copy. With a style
     * set, each style tab for which hasEqualTab finds no match is added with val 6 at the style
     * tab's pos and leader. For example, style tabs at 720 and 1440 with a matching local tab at
     * 720 add only 1440.
     */
    public W_pPr makeCompleteProperties() {

        if (shade != null)
            pPr.set_shd(shade);

        if (listPr != null)
            pPr.set_listPr(listPr);

        if (framePr != null)
            pPr.set_framePr(framePr);

        if (pBdr != null)
            pPr.set_pBdr(pBdr);

        if (pStyle != null) {
            // tabs element 중첩여부 확인.
            HTabVector parent = pStyle.get_pPr().get_tabs();
            if (parent != null) {

                if (tabs == null)
                    tabs = new HTabVector();

                for (int linx = 0; linx < parent.size(); linx++) {
                    W_tab obj = parent.elementAt(linx);
                    if (!tabs.hasEqualTab(obj)) {
                        W_tab tab = new W_tab();
                        tab.set_val(6);
                        tab.set_pos(obj.get_pos());
                        tab.set_leader(obj.get_leader());
                        tabs.addElement(tab);
                    }
                }
            }
        }

        if (tabs != null) {
            pPr.set_tabs(tabs);
        }

        return pPr;
    }

    /**
     * Created on demand and attached to pPr only by makeCompleteProperties. The list destinations
     * and the ilvl and ilfo keys share it.
     */
    public W_listPr make_listPr() {
        if (listPr == null)
            listPr = new W_listPr();
        return listPr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void open() {
    }

    public void setDefaultValues() {
        pPr.set_keepNext(FALSE);
        pPr.set_widowControl(FALSE);
        pPr.set_keepLines(FALSE);
        pPr.set_pageBreakBefore(FALSE);
        pPr.set_supressLineNumbers(FALSE);
        pPr.set_kinsoku(true);
        pPr.set_wordWrap(true);
        pPr.set_overflowPunct(true);
        pPr.set_topLinePunct(FALSE);
        pPr.set_autoSpaceDE(FALSE);
        pPr.set_autoSpaceDN(FALSE);
        pPr.set_textAlignment(4);
        pPr.set_jc(3);
        pPr.set_outlineLvl(9);
        pPr.set_bidi(FALSE);
        pPr.set_adjustRightInd(FALSE);
        pPr.set_before(0, 0);
        pPr.set_after(0, 0);
        pPr.set_before_autospacing(FALSE);
        pPr.set_after_autospacing(FALSE);
        pPr.set_snapToGrid(TRUE);
        pPr.set_line(240);
        pPr.set_line_rule(0);
        pPr.set_ind_first_line(0);
        pPr.set_listPr(new W_listPr());
        W_pBdr defaultValue = (W_pBdr) W_pPr.PROP_KEY_pBdr.getDefaultValue();
        W_pBdr clone = (W_pBdr) defaultValue.clone();
        pPr.set_pBdr(clone);
    }

    /**
     * Sets both the style object and its id on pPr and then reapplies the defaults, which
     * overwrite properties set earlier on this paragraph. The style's tabs are merged later by
     * makeCompleteProperties.
     */
    public void setPStyle(StyleParagraph pStyle) {
        this.pStyle = pStyle;

        pPr.set_pStyle(pStyle);
        pPr.set_pStyle(pStyle.get_styleId());
        setDefaultValues();
    }

    /**
     * Adopts another W_pPr as current without touching pPrStack and reloads every side reference,
     * tabs included, from it.
     */
    public void set_pPr(W_pPr pPr) {
        this.pPr = pPr;
        shade = pPr.get_shd();
        listPr = pPr.get_listPr();
        framePr = pPr.get_framePr();
        pBdr = pPr.get_pBdr();
        tabs = pPr.get_tabs();
    }
}
