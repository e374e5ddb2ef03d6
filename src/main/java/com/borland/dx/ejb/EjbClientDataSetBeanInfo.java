/*
 * Bean descriptor for EjbClientDataSet. The constructor loads the bean class by name once, keeps
 * it in a static cache, and declares the data set's properties with descriptions taken from
 * resources.
 */
package com.borland.dx.ejb;

import com.borland.jb.util.BasicBeanInfo;

public class EjbClientDataSetBeanInfo extends BasicBeanInfo {
  static Class beanClassCache;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // A missing class becomes an error rather than a checked exception, so the constructor needs
      // no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public EjbClientDataSetBeanInfo() {
    beanClass=beanClassCache!=null?beanClassCache:(beanClassCache=loadClass("com.borland.dx.ejb.EjbClientDataSet"));
    String[][] pd = {
      {"methodName",Res.ejbClientDataSetMethodName,"",""},
      {"parameterRow",Res.ejbClientDataSetParameterRow,"",""},
      {"executeOnOpen",Res.ejbClientDataSetExecuteOnOpen,"",""},
      {"resolver", Res.ejbClientDataSetResolver, "", ""},
      {"provider", Res.ejbClientDataSetProvider, "", ""},
      {"sessionBeanConnection",Res.ejbClientDataSetSbConnection,"",""}
    };
    propertyDescriptors=pd;
  }
}
