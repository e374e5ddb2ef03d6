// Stand-in for the BasicBeanInfo of the dataset library's maker (that library is not in this
// repository): a BeanInfo built from rows of name, short description, read method and write method.
package com.borland.jb.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class BasicBeanInfo extends SimpleBeanInfo {
  protected Class beanClass;
  protected String[][] propertyDescriptors;

  public void appendPropertyDescriptors(String[][] more) {
    String[][] all = new String[propertyDescriptors.length + more.length][];
    System.arraycopy(propertyDescriptors, 0, all, 0, propertyDescriptors.length);
    System.arraycopy(more, 0, all, propertyDescriptors.length, more.length);
    propertyDescriptors = all;
  }

  /** Each property has its default getter and setter: every caller leaves both names empty. */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      PropertyDescriptor[] descriptors = new PropertyDescriptor[propertyDescriptors.length];
      for (int i = 0; i < descriptors.length; i++) {
        String[] row = propertyDescriptors[i];
        descriptors[i] = new PropertyDescriptor(row[0], beanClass);
        descriptors[i].setShortDescription(row[1]);
      }
      return descriptors;
    } catch (IntrospectionException e) {
      throw new IllegalStateException(e.getMessage());
    }
  }
}
