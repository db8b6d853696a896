/*
 * Loads classes by name through the class loader that loaded this manager class.
 */
package com.tf.common.manager;

class DefaultPackageManager extends PackageManager {
    public Class<?> getClass(String classname) throws ClassNotFoundException{
        ClassLoader loader = this.getClass().getClassLoader();
        return loader.loadClass(classname);
    }
}
