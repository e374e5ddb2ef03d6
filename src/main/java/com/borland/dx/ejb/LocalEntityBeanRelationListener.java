package com.borland.dx.ejb;

import java.util.EventListener;

/**
 * Implement this interface to control the actual location of EntityBeanHomes.
 */
public interface LocalEntityBeanRelationListener extends EventListener {

  /**
   * This is the method in your code used to locate the target EJBLocalHome instance in question.
   * @param ev LocalEntityBeanRelationEvent
   */
  public void updatingRelation(LocalEntityBeanRelationEvent ev);

}
