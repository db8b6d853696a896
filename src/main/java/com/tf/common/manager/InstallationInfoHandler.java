/*
 * Loads installation properties from the local install DB file into a single instance, which is
 * created when the class loads. The path comes from
 * SystemEnv.getCurrent().getLocalInstallDBPath(). If that path is null, or the file cannot be
 * opened or read, the properties stay empty and no error is reported.
 */
package com.tf.common.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class InstallationInfoHandler{
    private Properties localprop;
    
    private Properties remoteprop = null;
    
    private Hashtable<String, Object> localobjcache = new Hashtable<String, Object>();
    private Hashtable<String, Object> remoteobjcache = new Hashtable<String, Object>();
    private static String PROP_HEADER = "Application and Package Installation Information DB of SeltaTec Office(TM)";
        
    private static InstallationInfoHandler handler = null;
    private InstallationInfoHandler(){
        this.localprop = new Properties();
        
        String filename = SystemEnv.getCurrent().getLocalInstallDBPath();
        if(filename != null){
            FileInputStream inputStream = null;
            try{
                File f =  new File(filename);
                inputStream = new FileInputStream(f);
                localprop.load(inputStream);
                // The finally block closes the stream again, so a successful load is followed by a
                // second close whose errors are ignored.
                inputStream.close();
            }catch(FileNotFoundException e){
            }catch(IOException e){
            }finally{
                if (inputStream != null) {
                	try {
                		inputStream.close();
                	}catch(IOException e){
                	}
                }
            }
        }
    }
    static{
        // Because the instance is built in the static initializer, the file is read once, when the
        // class is first initialized.
        handler = new InstallationInfoHandler();
    }
}
