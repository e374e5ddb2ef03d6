/*
 * Event from an EntityBeanResolver that carries an entity remote class and goes to
 * EntityBeanRelationListener.updatingRelation. The listener can store an EJBHome on the event,
 * which stays null until set.
 */
package com.borland.dx.ejb;

import java.util.EventObject;

import javax.ejb.EJBHome;

public class EntityBeanRelationEvent extends EventObject {
  private EJBHome ejbHome=null;
  private Class entityRemoteClass;

  public Class getEntityRemoteClass() {
    return this.entityRemoteClass;
  }

  public void setEjbHome(EJBHome ejbHome) {
    this.ejbHome=ejbHome;
  }

  public EJBHome getEjbHome() {
    return this.ejbHome;
  }

  public EntityBeanResolver getEntityBeanResolver() { return (EntityBeanResolver)this.source; }

  EntityBeanRelationEvent(EntityBeanResolver entityBeanResolver, Class entityRemoteClass) {
    super(entityBeanResolver);
    this.entityRemoteClass=entityRemoteClass;
  }
}
