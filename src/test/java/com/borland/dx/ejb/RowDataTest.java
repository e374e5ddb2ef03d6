/*
 * Checks that RowData, the form parameter rows travel in, survives Java serialization and rebuilds
 * a ParameterRow with the same column names, types and values, including a column left null and a
 * byte array. roundTrip writes and reads it through an in-memory object stream. The second part
 * checks that loading a subset of columns by name and extracting into an existing row fills
 * matching columns by name.
 */
package com.borland.dx.ejb;

import static org.junit.Assert.*;

import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.Variant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Test;

public class RowDataTest {
  /**
   * Serializes into a byte buffer and reads the copy back, so the test sees only what RowData
   * writes and restores.
   */
  static RowData roundTrip(RowData data) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(data);
    return (RowData)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  @Test
  public void rowTravelsSerializedAndComesBackAsParameterRow() throws Exception {
    ParameterRow row = new ParameterRow();
    row.addColumn("Name", 16);
    row.addColumn("Qty", 4);
    row.addColumn("Price", 10);
    row.addColumn("Day", 13);
    row.addColumn("Weight", 6);
    row.addColumn("Bytes", 18);
    row.addColumn("Note", 16);
    Variant v = new Variant();
    row.setString("Name", "bolt");
    row.setInt("Qty", 12);
    row.setBigDecimal("Price", new BigDecimal("1.25"));
    v.setDate(Date.valueOf("2026-12-17"));
    row.setVariant("Day", v);
    v.setFloat(2.5f);
    row.setVariant("Weight", v);
    // The array's length, 3, is passed along with it, and the check below expects the same length
    // after the round trip.
    v.setByteArray(new byte[] { 1, 2, 3 }, 3);
    row.setVariant("Bytes", v);
    RowData data = new RowData();
    data.load(row);

    ParameterRow back = roundTrip(data).extract();
    assertEquals(row.getColumnCount(), back.getColumnCount());
    Variant a = new Variant(), b = new Variant();
    for (int i = 0; i < row.getColumnCount(); i++) {
      assertEquals(row.getColumn(i).getColumnName(), back.getColumn(i).getColumnName());
      row.getVariant(i, a);
      back.getVariant(i, b);
      assertEquals(a.getType(), b.getType());
      // The rebuilt column's data type must equal the type of the value stored in it.
      assertEquals(a.getType(), back.getColumn(i).getDataType());
      // The column of type 18 holds the byte array here; it is compared by content further down,
      // since two arrays are equal only by identity.
      if (a.getType() != 18)
        assertEquals(a.getObject(), b.getObject());
    }
    // Note was never set, so it must come back null rather than as an empty value.
    assertTrue(back.isNull("Note"));
    back.getVariant(5, b);
    assertArrayEquals(new byte[] { 1, 2, 3 }, b.getByteArray());
    assertEquals(3, b.getArrayLength());

    ParameterRow into = new ParameterRow();
    into.addColumn("Qty", 4);
    into.addColumn("Name", 16);
    RowData some = new RowData();
    // Only Name and Qty are loaded. The target row lists them in the other order, so the values
    // must be matched to columns by name, not by position.
    some.load(new String[] { "Name", "Qty" }, row);
    roundTrip(some).extract(into);
    assertEquals("bolt", into.getObject("Name"));
    assertEquals(Integer.valueOf(12), into.getObject("Qty"));
  }
}
