/*
 * Provides a single shared manager, a DefaultPackageManager created when the class loads, that
 * resolves class names to Class objects.
 */
package com.tf.common.manager;

public abstract class PackageManager {
    
    private static PackageManager manager = null;
    
    static {
        manager = new DefaultPackageManager();
    }
    
    public static PackageManager getManager(){
        return manager;
    }
    
    public abstract Class<?> getClass(String name) throws ClassNotFoundException;
}
