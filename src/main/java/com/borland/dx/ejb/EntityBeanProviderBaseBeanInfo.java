/*
 * Bean descriptor for EntityBeanProviderBase. It loads the bean class by name once into a static
 * cache and declares the column-selection and parameter properties with descriptions from
 * resources.
 */
package com.borland.dx.ejb;

import com.borland.jb.util.BasicBeanInfo;

public class EntityBeanProviderBaseBeanInfo extends BasicBeanInfo {
  static Class beanClassCache;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public EntityBeanProviderBaseBeanInfo() {
    beanClass=beanClassCache!=null?beanClassCache:(beanClassCache=loadClass("com.borland.dx.ejb.EntityBeanProviderBase"));
    String[][] pd = {
      {"fields",Res.entityProviderFields,"",""},
      {"parameterRow", Res.entityProviderParameterRow, "", ""},
      {"provideCollections",Res.entityProviderProvideCol,"",""}
    };
    propertyDescriptors=pd;
  }
}
