/*
 * Resolves the application, package and configuration directories from system properties, and uses
 * the Mac subclass when the OS name contains "mac". getPackageDirectory builds on
 * getApplicationDirectory, and the extra parameter and install DB paths build on
 * getPackageDirectory, with directories created along the way. The constants are fixed when the
 * class loads, while getApplicationDirectory reads its properties again on every call.
 */
package com.tf.common.manager;

import java.io.File;
import java.util.Locale;

public class SystemEnv{
    /**
     * This relative name is placed under the application directory unless tfo.lib.path is set.
     */
    public static final String PACKAGE_DIR = System.getProperty("tfo.pkg.path", "package");
    /**
     * When set, this path is used as the package directory as is, and it is not created.
     */
    public static final String PACKAGE_USERDIR = System.getProperty("tfo.lib.path");    
    public static final String CONFIG_DIR = System.getProperty("tfo.configfolder", ".tfo3");
    private static SystemEnv current = null;
    static{
        String os = System.getProperty("os.name");
        // Using Locale.US keeps the lowercase match independent of the default locale.
        if(os != null && os.toLowerCase(java.util.Locale.US).indexOf("mac") > -1){
            current = new MacSystemEnv();
        }else{
            current = new SystemEnv();
        }
    }
    public static SystemEnv getCurrent(){
        return current;
    }
    /**
     * 디렉토리를 만든다. 
     */
    protected static boolean makeSureDirectoryExists(File f){
        // Also returns true when f exists as an ordinary file.
        if(f.exists()){
            return true;
        }
        
        // mkdirs creates any missing parent directories; false means the directory could not be
        // made.
        return f.mkdirs();
    }
    protected static boolean makeSureDirectoryExists(String filename){
        return makeSureDirectoryExists(new File(filename));
    }
    protected String userConfigDirectory = null;
    
    SystemEnv(){
    }
    
    public String getApplicationDirectory(){
        
        // Properties are read on every call. Example: tfo.home "/opt/tfo" gives
        // "/opt/tfo/.seltatec"; a separator is added only if the home lacks one. The directory is
        // created, but a failure to create it is not reported.
        String essential_dir = System.getProperty("tfo.home", ".");
        String secondDir_str = System.getProperty("tfo.sysfolder", ".seltatec");
        
        secondDir_str = essential_dir + (essential_dir.endsWith("" + File.separator)?"":File.separator) + secondDir_str;
        
        File main_folder = new File(secondDir_str);
        
        String name = main_folder.getAbsolutePath();
        
        makeSureDirectoryExists(name);    
        
        return name;
    }
    
    public String getExtraParameterPath(){
        String p = getPackageDirectory();
        // Null when no package directory is available.
        return (p == null ? null : p + File.separator + "tfo.txp");
    }    
    
    public String getLocalInstallDBPath(){
        String p = getPackageDirectory();
        return (p == null ? null : p + File.separator + "lpinfo.dat");
    }
    
    public String getPackageDirectory(){        

        /* user directory given by system property takes precedence */
        String dir = null;
        // For example, with tfo.home set to "/opt/tfo" and no tfo.lib.path, the result is
        // "/opt/tfo/.seltatec/package".
        if(PACKAGE_USERDIR != null){
            dir = PACKAGE_USERDIR;
        }else{
            dir = getApplicationDirectory() + File.separator + PACKAGE_DIR;
            // If the directory cannot be created, the result is null, and the path getters pass
            // that null on.
            if(!makeSureDirectoryExists(dir)){
                dir = null;
            }
        }
        return dir;
    }    
}
