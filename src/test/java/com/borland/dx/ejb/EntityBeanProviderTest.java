/*
 * Checks how an EntityBeanProvider turns the customers' remote interface into columns and the
 * found beans into rows. It covers which getters become columns, which columns are read-only or
 * hidden, how a referenced address is flattened into columns, and how a single bean, a Collection
 * and an Enumeration each load. It also checks the fields and provideCollections options and the
 * errors for a second listener and a missing home.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.StorageDataSet;

import java.util.TooManyListenersException;
import java.util.Vector;

import javax.ejb.EJBException;

import org.junit.Test;

public class EntityBeanProviderTest {
  /**
   * Name of the hidden column that holds the referenced address's key: the qualified interface
   * name, then the property, then ejbPrimaryKey.
   */
  static final String ADDRESS_KEY = "com.borland.dx.ejb.Address.HomeAddress.ejbPrimaryKey";

  @Test
  public void providesAColumnPerGetterAndARowPerBean() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    ds.setMetaDataUpdate(2);
    ds.open();

    // Seven columns: Name, Rating, Code, Address.City, Address.Latitude, the hidden address key
    // and the hidden ejbPrimaryKey; Orders is left out by default.
    assertEquals(7, ds.getColumnCount());
    Column name = ds.getColumn("Name");
    assertEquals(16, name.getDataType());
    assertFalse(name.isReadOnly());
    assertEquals(6, ds.getColumn("Rating").getDataType());
    // Code has only a getter, so its column is read-only. City is read-only too even though
    // Address has setCity, because the reference changes only through the hidden key column.
    assertTrue(ds.getColumn("Code").isReadOnly());
    assertNull(ds.getColumn("Orders"));
    Column city = ds.getColumn("Address.City");
    assertTrue(city.isReadOnly());
    assertFalse(city.isHidden());
    assertEquals(7, ds.getColumn("Address.Latitude").getDataType());
    Column addressKey = ds.getColumn(ADDRESS_KEY);
    assertEquals(17, addressKey.getDataType());
    assertTrue(addressKey.isHidden());
    assertTrue(ds.getColumn("ejbPrimaryKey").isHidden());
    assertTrue(ds.getColumn("ejbPrimaryKey").isRowId());

    assertEquals(2, ds.getRowCount());
    assertEquals("Ann", ds.getObject("Name"));
    assertEquals(Float.valueOf(4.5f), ds.getObject("Rating"));
    assertEquals("Oslo", ds.getObject("Address.City"));
    assertEquals("A1", ds.getObject(ADDRESS_KEY));
    assertEquals("C1", ds.getObject("ejbPrimaryKey"));
    ds.goToRow(1);
    assertEquals("Bob", ds.getObject("Name"));
    // C2 has no home address, so both the flattened city and the address key are null.
    assertTrue(ds.isNull("Address.City"));
    assertTrue(ds.isNull(ADDRESS_KEY));

    // A single bean as the find result replaces the collection, so the refresh yields one row.
    beans.found = beans.customer("C2");
    ds.refresh();
    assertEquals(1, ds.getRowCount());
    assertEquals("Bob", ds.getObject("Name"));

    Vector v = new Vector();
    v.addElement(beans.customer("C2"));
    v.addElement(beans.customer("C1"));
    // The enumeration lists C2 before C1, and the rows keep that order, so the first row is C2.
    beans.found = v.elements();
    ds.refresh();
    assertEquals(2, ds.getRowCount());
    assertEquals("Bob", ds.getObject("Name"));
  }

  @Test
  public void fieldsChooseTheColumnsAndCollectionsComeWhenAsked() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    EntityBeanProvider provider = (EntityBeanProvider)ds.getProvider();
    // Fields are property names. Name and homeAddress give three columns: Name, the address key
    // and ejbPrimaryKey; the address's own flattened columns are dropped while its key stays.
    provider.setFields(new String[] { "name", "homeAddress" });
    ds.open();
    assertEquals(3, ds.getColumnCount());
    assertNotNull(ds.getColumn("Name"));
    assertNull(ds.getColumn("Address.City"));
    assertEquals("A1", ds.getObject(ADDRESS_KEY));

    ds = beans.dataSet();
    ((EntityBeanProvider)ds.getProvider()).setProvideCollections(true);
    ds.open();
    assertEquals(17, ds.getColumn("Orders").getDataType());
  }

  @Test
  public void refusesASecondListenerAndAMissingHome() throws Exception {
    Beans beans = new Beans();
    StorageDataSet ds = beans.dataSet();
    try {
      ((EntityBeanProvider)ds.getProvider()).addEntityBeanFindListener(beans);
      fail();
    } catch (TooManyListenersException expected) {
    }
    ((EntityBeanProvider)ds.getProvider()).setEjbHome(null);
    try {
      ds.open();
      fail();
    } catch (EJBException e) {
      assertEquals(Res.noHome, e.getCausedByException().getMessage());
    }
  }
}
