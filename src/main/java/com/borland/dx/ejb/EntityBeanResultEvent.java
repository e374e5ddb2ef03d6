/*
 * An event that carries an entity bean result as an Enumeration, as a Collection, or both. The two
 * are stored independently, and each stays null until its setter is called.
 */
package com.borland.dx.ejb;

import java.util.Collection;
import java.util.Enumeration;
import java.util.EventObject;

abstract class EntityBeanResultEvent extends EventObject
{
  private Enumeration enumeration;
  private Collection collection = null;

  /**
   * Set an EntityBean enumeration.
   * @param enumeration The Java Enumeration
   */
  public void setEntityBeanEnumeration(Enumeration enumeration)
  {
    this.enumeration = enumeration;
  }

  /**
   * Return an EntityBean enumeration.
   */
  public Enumeration getEntityBeanEnumeration()
  {
    return enumeration;
  }

  public Collection getEntityBeanCollection()
  {
    return this.collection;
  }

  public void setEntityBeanCollection(Collection coll)
  {
    this.collection = coll;
  }

  /**
   * Only the source is needed; the results are set afterwards.
   */
  EntityBeanResultEvent(Object source)
  {
    super(source);
    this.enumeration = null;
  }
}
