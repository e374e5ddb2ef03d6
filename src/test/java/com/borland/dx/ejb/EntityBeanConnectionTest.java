/*
 * Exercises the static calls a session bean makes on the server. They turn provided data sets into
 * DataSetData for a client, and apply a client's extracted changes while handing back the rows
 * that could not be applied. Parameters travel as RowData built by parameter, and each result is
 * checked by loading it into a fresh StorageDataSet with loaded.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetData;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.StorageDataSet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EntityBeanConnectionTest {
  /**
   * Builds a one-column row named Key holding the given value and wraps it in RowData, the form a
   * client sends parameters in.
   */
  static RowData parameter(Object key) {
    ParameterRow row = new ParameterRow();
    row.addColumn("Key", 16);
    row.setObject("Key", key);
    RowData data = new RowData();
    data.load(row);
    return data;
  }

  static StorageDataSet loaded(DataSetData data) {
    StorageDataSet ds = new StorageDataSet();
    data.loadDataSet(ds);
    return ds;
  }

  @Test
  public void provideDataSetsHandsTheParameterRowToTheFindListener() throws Exception {
    Beans beans = new Beans();
    StorageDataSet[] dataSets = { beans.dataSet() };
    DataSetData[] data = EntityBeanConnection.provideDataSets(dataSets, new RowData[] { parameter("C1") }, null);
    assertEquals("C1", beans.parameterRow.getObject("Key"));
    // The server's own data set stays empty; the provided rows exist only in the returned
    // DataSetData.
    assertEquals(0, dataSets[0].getRowCount());
    StorageDataSet ds = loaded(data[0]);
    // Both customers come back, because found is still the whole collection; the Key parameter is
    // recorded by the listener but not used to filter.
    assertEquals(2, ds.getRowCount());
    assertEquals("Oslo", ds.getObject("Address.City"));
    assertTrue(ds.getColumn("ejbPrimaryKey").isHidden());

    // The same request through EntityBeanProviderBase.getDataSets records the new parameter and
    // yields the same two rows.
    data = EntityBeanProviderBase.getDataSets(dataSets, new RowData[] { parameter("C2") }, null);
    assertEquals("C2", beans.parameterRow.getObject("Key"));
    assertEquals(2, loaded(data[0]).getRowCount());
  }

  @Test
  public void saveChangesAppliesTheRowsThatResolveAndReturnsTheOthers() throws Exception {
    Beans beans = new Beans();
    StorageDataSet client = beans.dataSet();
    client.open();
    client.setString("Name", "Annie");
    client.goToRow(1);
    client.setString("Name", "Bobby");
    client.insertRow();
    client.setString("Name", "Cid");
    DataSetData[] changes = { DataSetData.extractDataSetChanges(client) };
    // C2 is removed only after the changes were extracted, so the pending update of C2's name now
    // targets a bean that no longer exists.
    beans.customers.remove("C2");

    // Standard error is captured to check the removed-entity message and is restored in finally,
    // so a failing save cannot leave it redirected for later tests.
    PrintStream err = System.err;
    ByteArrayOutputStream trace = new ByteArrayOutputStream();
    System.setErr(new PrintStream(trace, true));
    DataSetData[] errors;
    try {
      errors = EntityBeanConnection.saveChanges(changes, new DataSet[] { beans.dataSet() });
    } finally {
      System.setErr(err);
    }
    assertTrue(trace.toString().contains(Res.entityDeleted));
    assertEquals("Annie", beans.customer("C1").getName());
    // One error DataSetData comes back for the one target data set. It holds the two rows that did
    // not resolve, the update of C2 and the insert of Cid, while the update of C1 was applied.
    assertEquals(1, errors.length);
    StorageDataSet failed = loaded(errors[0]);
    assertEquals(2, failed.getRowCount());
    assertEquals("Bobby", failed.getObject("Name"));
    failed.goToRow(1);
    assertEquals("Cid", failed.getObject("Name"));

    client = beans.dataSet();
    client.open();
    client.setString("Name", "Anna");
    // When every row resolves the result is null; EntityBeanResolver2.saveChanges is checked here
    // to behave the same way.
    assertNull(EntityBeanResolver2.saveChanges(new DataSetData[] { DataSetData.extractDataSetChanges(client) }, new DataSet[] { beans.dataSet() }));
    assertEquals("Anna", beans.customer("C1").getName());
  }
}
