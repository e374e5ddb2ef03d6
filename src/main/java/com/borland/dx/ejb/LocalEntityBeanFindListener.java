package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Entity bean find listener is used to pass retrieve information when getting DataSet changes from a EntityBean.
 */
public interface LocalEntityBeanFindListener extends EventListener {

  /**
   * Implement this method in order to control the actual Bean find.
   * @param ef  LocalEntityBeanFindEvent that describes the entity bean collection
   */
  public void findEntityBeans(LocalEntityBeanFindEvent ef);

}
