/*
 * Copies key=value lines from the extra parameter file into system properties, then creates the
 * single shared instance. The file is read only in stand-alone mode and only in the static
 * initializer, so those properties exist only after this class has been initialized.
 */
package com.tf.common.manager;

import com.tf.base.Debug;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;

public class ProductInfoHandler{
    /**  singleton하게 사용되는 instance */
    protected static final ProductInfoHandler handler;
    
    protected Hashtable<Object, Object> objcache = new Hashtable<Object, Object>();    
    /** 지원되는 확장자 전체 리스트 */
    protected NameList support_ext_list = new NameList();
    static{
        if(ApplicationManager.isStandAlone()){
            // The path is null when no package directory is available, and then nothing is read.
            String filename = SystemEnv.getCurrent().getExtraParameterPath();
            if(filename != null){
                readProductInfoFile(filename);
            }
        }
        handler = new ProductInfoHandler();
    }
    
    protected ProductInfoHandler(){
    }
    
    private static void readProductInfoFile(String filename){
        // common파라메터를 가지고 있는 tfo.txp를 읽어서 system properties에 set한다.
        LineNumberReader reader = null;
        try{
            reader = new LineNumberReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"));
            
            while(reader.ready()){
                String line = reader.readLine();
                if(line != null){
                    line = line.trim();
                    // Lines starting with # and lines without = are skipped. The split is at the
                    // first =, so "a=b=c" sets key a to "b=c". Text around the = is not trimmed,
                    // so "a = b" gives key "a " and value " b".
                    if(!line.startsWith("#") && line.indexOf("=") > -1){
                        int idx = line.indexOf("=");
                        String key = line.substring(0, idx);
                        String value = line.substring(idx+1);
                        
                        // An existing property with the same key is overwritten.
                        System.getProperties().setProperty(key, value);
                    }
                }
            }
            reader.close();
        }catch(Exception e){
            // Any failure stops the reading, but properties already set from earlier lines are
            // kept.
            if (Debug.isDebug()) {
            	e.printStackTrace();
            }
        }finally{
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
