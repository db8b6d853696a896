/*
 * Gives access to registered user details through a shared manager that is created on first use
 * and chosen by install mode. Also defines the key names for the registration values.
 */
package com.tf.common.manager;

/** 
 * 사용자 정보를 얻어오는 매니저.
 */
public abstract class NaggingManagerAbstract {

	public static String KEY_USERNAME = "RegisteredName";
	public static String KEY_ORGNAME = "RegisteredOrg";
	public static String KEY = "RegisteredKey";
	public static String KEY_EMAIL = "RegisteredEMail";
    
    static NaggingManagerAbstract manager = null; 
    
    public static NaggingManagerAbstract getManager(){
        // Applet mode gets AppletNaggingManager and any other mode gets NullNaggingManager; after
        // that, the same instance is returned.
        if(manager == null){
            if(ApplicationManager.isAppletMode()){
                manager = new AppletNaggingManager();
            }else{
                manager = new NullNaggingManager();
		    }
		}
		return manager;
    }
    
	public abstract String getOrgName();
	public abstract String getUserName();
}
