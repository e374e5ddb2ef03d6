/*
 * Describes LocalEntityBeanProvider to bean tools, giving it the ejbLocalHome and ejbLocal
 * property entries, each with its second element taken from Res.
 */
package com.borland.dx.ejb;

/**
 * BeanInfo for the LocalEntityBeanProvider.
 */
public class LocalEntityBeanProviderBeanInfo extends EntityBeanProviderBaseBeanInfo {

    static Class providerClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Creates the BeanInfo for a LocalEntityBeanProvider.
     */
    public LocalEntityBeanProviderBeanInfo() {

        // The provider class is loaded by name on first construction and kept in a static field
        // for later ones.
        beanClass = ( providerClass == null ? (providerClass = loadClass("com.borland.dx.ejb.LocalEntityBeanProvider")) : providerClass);

        final String[][] localPropertyDescriptors = {
            {
            "ejbLocalHome",
            Res.localEntityProviderEjbLocalHome ,
            "",
            "" },
            {
            "ejbLocal",
            Res.localEntityProviderEjbLocal ,
            "",
            "" }};
        // Passed to appendPropertyDescriptors instead of being assigned to propertyDescriptors, as
        // the resolver BeanInfo classes do.
        appendPropertyDescriptors(localPropertyDescriptors);
    }

}
