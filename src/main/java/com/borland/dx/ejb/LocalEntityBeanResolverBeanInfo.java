/*
 * Describes LocalEntityBeanResolver to bean tools: the constructor sets the described class and
 * two property entries, ejbLocalHome and ejbLocal, each with its second element taken from Res.
 */
package com.borland.dx.ejb;

import com.borland.jb.util.BasicBeanInfo;

/**
 * BeanInfo for the LocalEntityBeanResolver.
 */
public class LocalEntityBeanResolverBeanInfo extends BasicBeanInfo {

    static Class resolverClass;

    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so the constructor
     * declares no checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Creates the BeanInfo for a LocalEntityBeanResolver.
     */
    public LocalEntityBeanResolverBeanInfo() {

        // The class is loaded by name on first construction and kept in a static field for later
        // ones.
        beanClass = ( resolverClass == null ? (resolverClass = loadClass("com.borland.dx.ejb.LocalEntityBeanResolver")) : resolverClass);

        propertyDescriptors = new String[][] {
            {
            "ejbLocalHome",
            Res.localEntityResolverEjbLocalHome  ,
            "",
            "" },
            {
            "ejbLocal",
            Res.localEntityResolverEjbLocal  ,
            "",
            "" } };
    }

}
