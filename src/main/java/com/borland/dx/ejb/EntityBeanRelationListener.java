/*
 * Callback that receives an EntityBeanRelationEvent from an EntityBeanResolver.
 */
package com.borland.dx.ejb;

import java.util.EventListener;

public interface EntityBeanRelationListener extends EventListener {
  public void updatingRelation(EntityBeanRelationEvent e);
}
