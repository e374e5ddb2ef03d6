/*
 * Carries one row of column names and values between a client and a session bean as a Serializable
 * object. load copies values from a ReadRow into reusable Variant slots. Serialization writes the
 * names through the default mechanism and writes each Variant by hand, because the Variant array
 * is transient. extract rebuilds a ParameterRow or writes the values into an existing row. The
 * names and variants arrays stay parallel, so index i of one belongs to index i of the other.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ParameterRow;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.ReadWriteRow;
import com.borland.dx.dataset.Variant;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class RowData
  implements Serializable
{
  /**
   * Transient because writeVariant writes these values by hand. The field is null until load or
   * readObject runs, so calling extract or writeObject before then throws NullPointerException.
   */
  private transient Variant[] variants;
  private String[] columnNames;
  private static final long version = 201L;
  
  /**
   * Reads columnNames through the default mechanism, then the count that writeObject wrote, and
   * fills fresh Variants in the same order.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    stream.defaultReadObject();
    
    int count = stream.readInt();
    allocateVariants(count);
    for (int i = 0; i < variants.length; i++) {
      readVariant(stream, variants[i]);
    }
  }
  
  private void writeObject(ObjectOutputStream stream) throws IOException
  {
    stream.defaultWriteObject();
    
    stream.writeInt(variants.length);
    for (int i = 0; i < variants.length; i++) {
      writeVariant(stream, variants[i]);
    }
  }
  
  // each value is preceded by its Variant type code
  private final void readVariant(ObjectInputStream stream, Variant variant) throws IOException, ClassNotFoundException
  {
    // Codes not listed read no payload and leave the Variant in its newly constructed state,
    // matching writeVariant, which writes only the code for them.
    switch (stream.readInt()) {
    case 18: 
      // The length is read before the array, so setByteArray receives the length that writeVariant
      // recorded along with the array.
      int len = stream.readInt();
      byte[] ba = (byte[])stream.readObject();
      variant.setByteArray(ba, len);
      break;
    case 2: 
      variant.setByte(stream.readByte());
      break;
    case 3: 
      variant.setShort(stream.readShort());
      break;
    case 4: 
      variant.setInt(stream.readInt());
      break;
    case 5: 
      variant.setLong(stream.readLong());
      break;
    case 6: 
      variant.setFloat(stream.readFloat());
      break;
    case 7: 
      variant.setDouble(stream.readDouble());
      break;
    case 10: 
      variant.setBigDecimal((BigDecimal)stream.readObject());
      break;
    case 11: 
      variant.setBoolean(stream.readBoolean());
      break;
    case 12: 
      variant.setInputStream((InputStream)stream.readObject());
      break;
    case 13: 
      variant.setDate((Date)stream.readObject());
      break;
    case 14: 
      variant.setTime((Time)stream.readObject());
      break;
    case 15: 
      variant.setTimestamp((Timestamp)stream.readObject());
      break;
    case 16: 
      variant.setString(stream.readUTF());
      break;
    case 17: 
      variant.setObject(stream.readObject());
    }
  }
  
  private final void writeVariant(ObjectOutputStream stream, Variant variant) throws IOException {
    stream.writeInt(variant.getType());
    switch (variant.getType()) {
    case 18: 
      stream.writeInt(variant.getArrayLength());
      stream.writeObject(variant.getByteArray());
      break;
    case 2: 
      stream.writeByte(variant.getByte());
      break;
    case 3: 
      stream.writeShort(variant.getShort());
      break;
    case 4: 
      stream.writeInt(variant.getInt());
      break;
    case 5: 
      stream.writeLong(variant.getLong());
      break;
    case 6: 
      stream.writeFloat(variant.getFloat());
      break;
    case 7: 
      stream.writeDouble(variant.getDouble());
      break;
    case 10: 
      stream.writeObject(variant.getBigDecimal());
      break;
    case 11: 
      stream.writeBoolean(variant.getBoolean());
      break;
    case 12: 
      stream.writeObject(variant.getInputStream());
      break;
    case 13: 
      stream.writeObject(variant.getDate());
      break;
    case 14: 
      stream.writeObject(variant.getTime());
      break;
    case 15: 
      stream.writeObject(variant.getTimestamp());
      break;
    case 16: 
      // writeUTF throws UTFDataFormatException for strings whose encoded form exceeds 65535 bytes.
      stream.writeUTF(variant.getString());
      break;
    case 17: 
      stream.writeObject(variant.getObject());
    }
  }
  
  /**
   * Adds every column, typed by its Variant's type code, before setting any value, then copies
   * each value by name; names {id, name} holding an int and a string give a two-column
   * ParameterRow.
   */
  public ParameterRow extract()
  {
    ParameterRow row = new ParameterRow();
    for (int i = 0; i < variants.length; i++) {
      row.addColumn(columnNames[i], variants[i].getType());
    }
    for (int i = 0; i < variants.length; i++) {
      row.setVariant(columnNames[i], variants[i]);
    }
    return row;
  }
  
  /**
   * Writes values by column name, so dataRow must have a column for every stored name; its other
   * columns are left unchanged.
   */
  public void extract(ReadWriteRow dataRow) throws DataSetException
  {
    for (int i = 0; i < variants.length; i++) {
      dataRow.setVariant(columnNames[i], variants[i]);
    }
  }
  
  /**
   * Copies only the named columns in the order given, so the stored order follows columns, not
   * dataRow.
   */
  public void load(String[] columns, ReadRow dataRow) throws DataSetException
  {
    int n = columns.length;
    ensureCapacity(n);
    Column col;
    for (int i = 0; i < n; i++) {
      col = dataRow.getColumn(columns[i]);
      loadColumn(i, dataRow, col);
    }
  }
  
  /**
   * Copies every column of dataRow in ordinal order.
   */
  public void load(ReadRow dataRow) throws DataSetException
  {
    int n = dataRow.getColumnCount();
    ensureCapacity(n);
    Column col;
    for (int i = 0; i < n; i++) {
      col = dataRow.getColumn(i);
      loadColumn(i, dataRow, col);
    }
  }
  
  private final void loadColumn(int ix, ReadRow dataRow, Column col) throws DataSetException
  {
    columnNames[ix] = col.getColumnName();
    // Copies into the existing Variant at ix rather than allocating a new one, so slots are reused
    // across loads of the same width.
    dataRow.getVariant(col.getOrdinal(), variants[ix]);
  }
  
  private final void allocateVariants(int n) {
    variants = new Variant[n];
    for (int i = 0; i < n; i++)
      variants[i] = new Variant();
  }
  
  /**
   * Reallocates both arrays only when the width changes. Loading a 3-column row after another
   * 3-column row reuses the slots, while a 4-column row replaces them and discards the old values.
   */
  private final void ensureCapacity(int n)
  {
    if ((columnNames == null) || (columnNames.length != n)) {
      columnNames = new String[n];
      allocateVariants(n);
    }
  }
  
  public RowData() {}
}
