/*
 * Groups the nested types of the default application manager. ExecutionData adds an application ID
 * to AppData, and EXIT_DATA is one shared instance with all three fields set to "EXIT_DATA".
 */
package com.tf.common.manager;

class DefaultApplicationManager extends ApplicationManager {
    
    static class ExecutionData extends AppData {
        
        String appID;
        static ExecutionData EXIT_DATA = new ExecutionData("EXIT_DATA", "EXIT_DATA", "EXIT_DATA");
        
        ExecutionData(String className, String document, String appID) {
            super(className, document);
            this.appID = appID;
        }
    }
    
    static class ApplicationInvokeUnit {
    }
    
    static class ExecutionJobThread extends Thread {
    }
}
