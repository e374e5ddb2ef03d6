/*
 * Event handed to listeners just before a session bean is created, carrying the bean's EJBHome,
 * with the SessionBeanConnection from the package-private constructor as its source.
 */
package com.borland.dx.ejb;

import java.util.EventObject;

import javax.ejb.EJBHome;

public class CreateSessionBeanEvent extends EventObject {
  private EJBHome ejbHome;

  public EJBHome getEjbHome() {
    return this.ejbHome;
  }

  public SessionBeanConnection getSessionBeanConnection() {
    return (SessionBeanConnection)this.source;
  }

  CreateSessionBeanEvent(SessionBeanConnection source, EJBHome ejbHome) {
    super(source);
    this.ejbHome=ejbHome;
  }
}
