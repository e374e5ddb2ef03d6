/*
 * Checks that JavaBeans introspection of EjbClientDataSet and EntityBeanProvider finds each named
 * property, and that its short description is the matching Res text.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;

import org.junit.Test;

public class BeanInfoTest {
  /**
   * Maps each property name the Introspector reports to its short description; the map is what
   * both checks below look up by property name.
   */
  static HashMap descriptions(Class beanClass) throws Exception {
    HashMap map = new HashMap();
    PropertyDescriptor[] pds = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
    for (int i = 0; i < pds.length; i++)
      map.put(pds[i].getName(), pds[i].getShortDescription());
    return map;
  }

  @Test
  public void introspectorFindsTheNamedPropertiesWithTheirDescriptions() throws Exception {
    HashMap client = descriptions(EjbClientDataSet.class);
    assertEquals(Res.ejbClientDataSetMethodName, client.get("methodName"));
    assertEquals(Res.ejbClientDataSetParameterRow, client.get("parameterRow"));
    assertEquals(Res.ejbClientDataSetExecuteOnOpen, client.get("executeOnOpen"));
    assertEquals(Res.ejbClientDataSetResolver, client.get("resolver"));
    assertEquals(Res.ejbClientDataSetProvider, client.get("provider"));
    assertEquals(Res.ejbClientDataSetSbConnection, client.get("sessionBeanConnection"));

    HashMap provider = descriptions(EntityBeanProvider.class);
    assertEquals(Res.entityProviderFields, provider.get("fields"));
    assertEquals(Res.entityProviderParameterRow, provider.get("parameterRow"));
    assertEquals(Res.entityProviderProvideCol, provider.get("provideCollections"));
    assertEquals(Res.entityProviderEjbHome, provider.get("ejbHome"));
    // Also pins the literal text, so a change to the resource wording fails here even when the Res
    // constant and the descriptor still match each other.
    assertEquals("EJBHome of entity beans being provided", provider.get("ejbHome"));
  }
}
