/*
 * Resets a section's properties to defaults. For each property group that old_sectpr carries,
 * new_sectpr gets a fresh object of that type. Each field set in the old object is given a fixed
 * default in the new object, and fields left null in the old one stay unset. Both arguments must
 * be non-null: old_sectpr is read at once, and new_sectpr is written as soon as the old section
 * has any group.
 */
package com.tf.write.filter.xmlmodel.util;

import com.tf.write.filter.xmlmodel.w.W_cols;
import com.tf.write.filter.xmlmodel.w.W_lnNumType;
import com.tf.write.filter.xmlmodel.w.W_paperSrc;
import com.tf.write.filter.xmlmodel.w.W_pgBorders;
import com.tf.write.filter.xmlmodel.w.W_pgNumType;
import com.tf.write.filter.xmlmodel.w.W_pgSz;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_vAlign;

public class SectPropUtil {

    public static final void initOldProps(W_sectPr new_sectpr, W_sectPr old_sectpr){
        
        { // section type
            // Only presence is tested and the old value is never read, so any section type becomes
            // 0.
            Object old_type = old_sectpr.get_type();
            if(old_type != null){
                new_sectpr.set_type(0);
            }
        }
        { // page size
            W_pgSz old_pgsz = old_sectpr.get_pgSz();
            // A page size object is made only when the old one has an orientation, so an old pgSz
            // whose orient is null gives new_sectpr no pgSz at all.
            if(old_pgsz != null && old_pgsz.get_orient() != null){
                W_pgSz new_pgsz = new W_pgSz();
                new_sectpr.set_pgSz(new_pgsz);
                new_pgsz.set_orient(0);
            }
        }
        { // paper src
            W_paperSrc old_psrc = old_sectpr.get_paperSrc();
            // Unlike page size, the paper source object is created whenever the old one exists,
            // even when both first and other are null.
            if(old_psrc != null){
                W_paperSrc new_psrc = new W_paperSrc();
                new_sectpr.set_paperSrc(new_psrc);
                if(old_psrc.get_first() != null){
                    new_psrc.set_first(0);
                }
                if(old_psrc.get_other() != null){
                    new_psrc.set_other(0);
                }
            }
        }
        { // page borders
            W_pgBorders old_pgbrs = old_sectpr.get_pgBorders();
            // Each attribute present in the old borders gets a default in the new ones, but
            // offset_from is reset to 1 while the others are reset to 0.
            if(old_pgbrs != null){
                W_pgBorders new_pgbrs = new W_pgBorders();
                new_sectpr.set_pgBorders(new_pgbrs);
                if(old_pgbrs.get_display() != null){
                    new_pgbrs.set_display(0);
                }
                if(old_pgbrs.get_offset_from() != null){
                    new_pgbrs.set_offset_from(1);
                }
                if(old_pgbrs.get_z_order() != null){
                    new_pgbrs.set_z_order(0);
                }
                // A side border is made only for the sides the old borders have; for example, old
                // borders with only top and bottom give new borders with just those two.
                if(old_pgbrs.getTopBorder() != null){
                    new_pgbrs.makeTopBorder();
                }
                if(old_pgbrs.getLeftBorder() != null){
                    new_pgbrs.makeLeftBorder();
                }
                if(old_pgbrs.getBottomBorder() != null){
                    new_pgbrs.makeBottomBorder();
                }
                if(old_pgbrs.getRightBorder() != null){
                    new_pgbrs.makeRightBorder();
                }
            }
        }
        { // line number
            W_lnNumType old_lnum = old_sectpr.get_lnNumType();
            // Line numbering follows the same pattern, and each of its four attributes that is
            // present is reset to 0.
            if(old_lnum != null){
                W_lnNumType new_lnum = new W_lnNumType();
                new_sectpr.set_lnNumType(new_lnum);
                if(old_lnum.get_count_by() != null){
                    new_lnum.set_count_by(0);
                }
                if(old_lnum.get_distance() != null){
                    new_lnum.set_distance(0);
                }
                if(old_lnum.get_restart() != null){
                    new_lnum.set_restart(0);
                }
                if(old_lnum.get_start() != null){
                    new_lnum.set_start(0);
                }
            }
        }
        { // page number
            W_pgNumType old_pnum = old_sectpr.get_pgNumType();
            // Page numbering also resets each of its four present attributes to 0.
            if(old_pnum != null){
                W_pgNumType new_pnum = new W_pgNumType();
                new_sectpr.set_pgNumType(new_pnum);
                if(old_pnum.get_chap_sep() != null){
                    new_pnum.set_chap_sep(0);
                }
                if(old_pnum.get_chap_style() != null){
                    new_pnum.set_chap_style(0);
                }
                if(old_pnum.get_fmt() != null){
                    new_pnum.set_fmt(0);
                }
                if(old_pnum.get_start() != null){
                    new_pnum.set_start(0);
                }
            }
        }
        { // cols
            W_cols old_cols = old_sectpr.get_cols();
            // Column defaults differ from the 0 used elsewhere: equalWidth becomes true, num
            // becomes 1 and sep becomes false. For example, old cols with only num set give new
            // cols with num 1 and equalWidth and sep left unset.
            if(old_cols != null){
                W_cols new_cols = new W_cols();
                new_sectpr.set_cols(new_cols);
                
                if(old_cols.get_equalWidth() != null){
                    new_cols.set_equalWidth(true);
                }
                if(old_cols.get_num() != null){
                    new_cols.set_num(1);
                }
                if(old_cols.get_sep() != null){
                    new_cols.set_sep(false);
                }
            }
        }
        { // vertical align
            W_vAlign old_va = old_sectpr.get_vAlign();
            // The old alignment value is not read, so any old vAlign yields a new one with val 0.
            if(old_va != null){
                W_vAlign new_va = new W_vAlign();
                new_sectpr.set_vAlign(new_va);
                new_va.set_val(0);
            }
        }
        { // on/off flags
            // Each on/off flag present in the old section is turned off in the new one, and absent
            // flags are left untouched.
            Object old_eg = old_sectpr.get_noEndnote();
            if(old_eg != null){
                new_sectpr.set_noEndnote(false);
            }
            
            Object old_ot = old_sectpr.get_titlePg();
            if(old_ot != null){
                new_sectpr.set_titlePg(false);
            }
            
            Object old_otl = old_sectpr.get_bidi();
            if(old_otl != null){
                new_sectpr.set_bidi(false);
            }
            
            Object old_rg = old_sectpr.get_rtlGutter();
            if(old_rg != null){
                new_sectpr.set_rtlGutter(false);
            }
        }
    }

}
