/*
 * Builds the shared fixture for the entity-bean tests: remote and local homes for customers and
 * addresses, each filled with addresses A1 and A2 and customers C1 and C2. Only C1 gets a rating
 * and a home address (A1); C2 has a name only. Beans is also the find listener for both the remote
 * and the local provider. Tests decide what a provider loads by assigning found before open or
 * refresh, and the remote listener records the provider's parameter row so tests can check that it
 * arrived.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.dataset.StorageDataSet;

import container.EjbContainer;

import java.util.Collection;
import java.util.Enumeration;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;

/**
 * Latitude has a getter but no setter, so the provider tests can check a column that only a getter
 * feeds.
 */
interface Address extends EJBObject {
  String getCity();
  void setCity(String city);
  double getLatitude();
}

/**
 * Mixes getter-setter pairs with getters alone (code, orders) and a reference to another bean
 * (homeAddress); the provider tests rely on each of these shapes.
 */
interface Customer extends EJBObject {
  String getName();
  void setName(String name);
  float getRating();
  void setRating(float rating);
  String getCode();
  Collection getOrders();
  Address getHomeAddress();
  void setHomeAddress(Address address);
}

/**
 * Creates and finds with Object keys and results, so one home interface serves both entity types;
 * call sites cast to Customer or Address.
 */
interface Home extends EJBHome {
  Object create(Object primaryKey);
  Object findByPrimaryKey(Object primaryKey) throws Exception;
  Collection findAll();
}

interface LocalAddress extends EJBLocalObject {
  String getCity();
  void setCity(String city);
}

interface LocalCustomer extends EJBLocalObject {
  String getName();
  void setName(String name);
  LocalAddress getHomeAddress();
  void setHomeAddress(LocalAddress address);
}

interface LocalHome extends EJBLocalHome {
  Object create(Object primaryKey);
  Object findByPrimaryKey(Object primaryKey) throws Exception;
  Collection findAll();
}

/** Homes from the container stand-in, with two addresses and two customers, and a find listener. */
class Beans implements EntityBeanFindListener, LocalEntityBeanFindListener {
  /**
   * Remote and local homes are separate, so the constructor fills the local ones with their own
   * copies of the same keys.
   */
  Home customers = (Home)EjbContainer.entityHome(Home.class, Customer.class);
  Home addresses = (Home)EjbContainer.entityHome(Home.class, Address.class);
  LocalHome localCustomers = (LocalHome)EjbContainer.entityHome(LocalHome.class, LocalCustomer.class);
  LocalHome localAddresses = (LocalHome)EjbContainer.entityHome(LocalHome.class, LocalAddress.class);
  /** What the find listener hands on: one bean, a Collection or an Enumeration. */
  Object found;
  /**
   * Set only by the remote find listener; it holds whatever parameter row the provider had at the
   * last find.
   */
  ReadWriteRow parameterRow;

  Beans() throws Exception {
    ((Address)addresses.create("A1")).setCity("Oslo");
    ((Address)addresses.create("A2")).setCity("Rome");
    Customer ann = (Customer)customers.create("C1");
    ann.setName("Ann");
    ann.setRating(4.5f);
    // Looks A1 up again by key so the customer refers to the bean the address home holds.
    ann.setHomeAddress((Address)addresses.findByPrimaryKey("A1"));
    ((Customer)customers.create("C2")).setName("Bob");
    // By default the listener returns all remote customers. Local tests must replace found with
    // local beans, because fill hands a Collection over whatever its contents.
    found = customers.findAll();

    ((LocalAddress)localAddresses.create("A1")).setCity("Oslo");
    ((LocalAddress)localAddresses.create("A2")).setCity("Rome");
    LocalCustomer local = (LocalCustomer)localCustomers.create("C1");
    local.setName("Ann");
    local.setHomeAddress((LocalAddress)localAddresses.findByPrimaryKey("A1"));
    ((LocalCustomer)localCustomers.create("C2")).setName("Bob");
  }

  /**
   * Finds a customer by key; tests rely on this throwing ObjectNotFoundException after a customer
   * has been removed.
   */
  Customer customer(Object key) throws Exception {
    return (Customer)customers.findByPrimaryKey(key);
  }

  /** A data set whose provider is an EntityBeanProvider on the customers' home, this its find listener. */
  StorageDataSet dataSet() throws Exception {
    EntityBeanProvider provider = new EntityBeanProvider();
    provider.setEjbHome(customers);
    provider.addEntityBeanFindListener(this);
    StorageDataSet ds = new StorageDataSet();
    ds.setProvider(provider);
    return ds;
  }

  /**
   * setEjbLocal names the local interface the provider introspects for columns; the local tests
   * show it rejects a type that is not an EJBLocalObject.
   */
  StorageDataSet localDataSet() throws Exception {
    LocalEntityBeanProvider provider = new LocalEntityBeanProvider();
    provider.setEjbLocal(LocalCustomer.class);
    provider.setEjbLocalHome(localCustomers);
    provider.addLocalEntityBeanFindListener(this);
    StorageDataSet ds = new StorageDataSet();
    ds.setProvider(provider);
    return ds;
  }

  /**
   * A single bean is handed over here, and fill then covers collections and enumerations; since
   * found holds one value, at most one of these calls fires.
   */
  public void findEntityBeans(EntityBeanFindEvent e) {
    parameterRow = e.getEntityBeanProvider().getParameterRow();
    if (found instanceof EJBObject)
      e.setEntityBeanRemote((EJBObject)found);
    fill(e);
  }

  public void findEntityBeans(LocalEntityBeanFindEvent e) {
    if (found instanceof EJBLocalObject)
      e.setEntityBeanLocal((EJBLocalObject)found);
    fill(e);
  }

  /**
   * Shared by both listeners through their common EntityBeanResultEvent. A found value that is
   * neither a Collection nor an Enumeration leaves the event untouched here. An Enumeration can be
   * walked only once, so tests assign a fresh one before each refresh.
   */
  void fill(EntityBeanResultEvent e) {
    if (found instanceof Collection)
      e.setEntityBeanCollection((Collection)found);
    if (found instanceof Enumeration)
      e.setEntityBeanEnumeration((Enumeration)found);
  }
}
