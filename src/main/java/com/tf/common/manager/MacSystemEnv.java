/*
 * Mac environment that chooses the name of the extra parameter file by install type.
 */
package com.tf.common.manager;

import java.io.File;

/**
 * 맥 os에서 사용하는 system env. 
 * 
 */
public class MacSystemEnv extends SystemEnv{
    
    MacSystemEnv() {
        
    }

    public String getExtraParameterPath() {

        String p = getPackageDirectory();
        String filename = null;
        
        if(p == null){
            return null;
        }
        else if(ApplicationManager.getInstallType() == 3){
           filename = "tfo.txp_mac";
        }
        else{
            filename = "tfo.txp";
        }
        
        return p + File.separator + filename;    
    }
}
