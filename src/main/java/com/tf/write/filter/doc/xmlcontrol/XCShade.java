package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.SHD;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tcPr;

/**
 * .doc Shade 를 Oox로 변환하기 위한 함수들
 */
public class XCShade {

    /**
     * Shade 를 컨트롤하기 위한 메소드
     * @param shd
     * @param shade
     */
    private void setShadeProperties(W_shd shd, SHD shade) {
    	
    	// The pattern is always copied; only the colors have a fallback.
    	shd.set_val(shade.getShadePattern());
    	
    	// An explicit RGB foreground wins over the indexed color; the index is used only when no
    	// RGB value is present.
    	if(shade.get_icoForeRGB() != null){
    		shd.set_color(shade.get_icoForeRGB());
    	}else{
    		shd.set_color(shade.getIcoFore());
    	}
    	
    	// Fill follows the same rule: RGB background first, indexed background otherwise.
    	if(shade.get_icoBackRGB() != null){
            shd.set_fill(shade.get_icoBackRGB());
    	}else{
    	    shd.set_fill(shade.getIcoBack());
    	}
    }

    /**
     * PAP로 부터 Shade 정보를 얻는 메소드
     * @param pPr
     * @param pap
     */
    public void controlShadeParagraph(W_pPr pPr, PAP pap) {
    	W_shd shd = new W_shd();
    	setShadeProperties(shd, pap.get_shd());
    	pPr.set_shd(shd);
    	
    	if(JDebug.DUMP){
    		JDebug.dump_print(0, "PAP - ");
    		pap.get_shd().dump();
    	}
    }

    /**
     * 테이블의 Shade정보는 tblPr(w_tblPr.set_shd)
     * @param tblPr
     * @param shade
     */
    public void controlShadeTable(W_tblPr tblPr, SHD shade) {
    	W_shd shd = new W_shd();
    	setShadeProperties(shd, shade);
    	tblPr.set_shd(shd);
    }
    
    /**
     * 테이블 셀의 Shade정보는 tcPr(w_tcPr.set_shd)에 저장한다.
     * @param tcPr
     * @param shade
     */
    public void controlShadeTableCell(W_tcPr tcPr, SHD shade){
    	// Unlike paragraph, table and text shading, a cell gets a w:shd only when isShade()
    	// reports shading, so unshaded cells carry no element.
    	if(shade.isShade()){
	        W_shd shd = new W_shd();
	        setShadeProperties(shd, shade);
	        tcPr.set_shd(shd);
    	}
    }

    /**
     * CHP를 가지고 Shade 정보를 설정하는 메소드
     * @param rPr
     * @param chp
     */
    public void controlShadeText(W_rPr rPr, CHP chp){
    	W_shd shd = new W_shd();
    	setShadeProperties( shd, chp.get_shd() );
    	rPr.set_shd(shd);
    	
		if(JDebug.DUMP){
			JDebug.dump_print(0, "CHP - ");
			chp.get_shd().dump();
		}
    }
}
