/*
 * Reads the install type from the system property tfo.install.type once, when the class loads, and
 * exposes it through static queries. 0, the default, counts as stand-alone and 2 as applet mode.
 */
package com.tf.common.manager;

public abstract class ApplicationManager {

    static int installType = 0;
    
    static{
        // need  tfo.install.type property
        try{
            String t = System.getProperty("tfo.install.type");
            if(t != null){
                // A non-numeric value throws; the error is printed and the type stays 0.
                installType = Integer.valueOf(t);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    public static int getInstallType(){
        return installType;
    }
    
    public static boolean isStandAlone(){
        return installType == 0;
    }
    
    public static boolean isAppletMode(){
        return installType == 2;
    }
    
    public static interface ContextListener{
        
    }
}
