/*
 * Describes EntityBeanResolver to bean tools: the constructor sets the described class and one
 * property entry, ejbHome, whose second element comes from Res.
 */
package com.borland.dx.ejb;

import com.borland.jb.util.BasicBeanInfo;

/**
 * BeanInfo for the EntityBeanResolver.
 */
public class EntityBeanResolverBeanInfo extends BasicBeanInfo {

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
     * Creates the BeanInfo for an EntityBeanResolver.
     */
    public EntityBeanResolverBeanInfo() {
        // The class is loaded by name on first construction and kept in a static field for later
        // ones.
        beanClass = ( resolverClass == null ? (resolverClass = loadClass("com.borland.dx.ejb.EntityBeanResolver")) : resolverClass);

        propertyDescriptors = new String[][] {
                {
            "ejbHome",
            Res.entityResolverEjbHome ,
            "",
            "" }};
    }


}
