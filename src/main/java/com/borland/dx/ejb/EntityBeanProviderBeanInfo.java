/*
 * Bean descriptor for EntityBeanProvider. The inherited constructor first sets the base class and
 * its properties; this constructor then replaces the bean class with its own cached one and
 * appends the ejbHome property.
 */
package com.borland.dx.ejb;

public class EntityBeanProviderBeanInfo extends EntityBeanProviderBaseBeanInfo {
  static Class beanClassCache;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public EntityBeanProviderBeanInfo() {
    beanClass=beanClassCache!=null?beanClassCache:(beanClassCache=loadClass("com.borland.dx.ejb.EntityBeanProvider"));
    appendPropertyDescriptors(
      new String[][] {
        {"ejbHome",Res.entityProviderEjbHome,"",""}
      }
    );
  }
}
