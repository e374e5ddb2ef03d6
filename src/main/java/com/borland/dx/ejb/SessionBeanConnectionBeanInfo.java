/*
 * Describes the three editable properties of SessionBeanConnection, jndiName, sessionBeanRemote
 * and contextEnvironment, to a bean builder, taking each description from Res.
 */
package com.borland.dx.ejb;

import com.borland.jb.util.BasicBeanInfo;

public class SessionBeanConnectionBeanInfo
  extends BasicBeanInfo
{
  static Class beanClassCache;
  
  static Class classForName(String className)
  {
    try {
      return Class.forName(className); } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  public SessionBeanConnectionBeanInfo() {
    // The bean class is resolved once and cached in a static field shared by all instances.
    beanClass = (beanClassCache != null ? beanClassCache : (beanClassCache = classForName("com.borland.dx.ejb.SessionBeanConnection")));
    



    String[][] pd = { { "jndiName", Res.sessionBeanJndiName, "", "" }, { "sessionBeanRemote", Res.sessionBeanRemote, "", "" }, { "contextEnvironment", Res.sessionBeanContextEnv, "", "" } };
    


    propertyDescriptors = pd;
  }
}
