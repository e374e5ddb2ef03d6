package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Entity bean create listener is used to pass insert information when resolving DataSet changes to a EntityBean.
 */
public interface LocalEntityBeanCreateListener extends EventListener {

  /**
   * Implement this method in order to control the actual bean Creation. This cleanly separates create behavior and
   * update behavior.
   * @param ec LocalEntityBeanCreateEvent that describes the insert
   */
  public void create(LocalEntityBeanCreateEvent ec);

}
