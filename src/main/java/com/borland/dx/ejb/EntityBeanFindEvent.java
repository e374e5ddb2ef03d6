/*
 * Event an EntityBeanProvider passes to its find listener. The listener sets the found beans on
 * it, either as one remote object here or through the base event, and the provider then stores
 * them as rows.
 */
package com.borland.dx.ejb;

import javax.ejb.EJBObject;

public class EntityBeanFindEvent extends EntityBeanResultEvent {
  private EJBObject entityBeanRemote=null;

  public EntityBeanProvider getEntityBeanProvider() {
    return (EntityBeanProvider)this.source;
  }

  public void setEntityBeanRemote(EJBObject entityBeanRemote) {
    this.entityBeanRemote=entityBeanRemote;
  }

  public EJBObject getEntityBeanRemote() {
    return this.entityBeanRemote;
  }

  EntityBeanFindEvent(EntityBeanProvider source) {
    super(source);
  }
}
