/*
 * An event that carries a DataRow beside its source and hands it back unchanged.
 */
package com.borland.dx.ejb;

import com.borland.dx.dataset.DataRow;

import java.util.EventObject;

abstract class DataRowEvent extends EventObject
{
  private DataRow dataRow;


  public DataRow getDataRow()
  {
    return dataRow;
  }

  DataRowEvent(Object source, DataRow dataRow)
  {
    super(source);
    this.dataRow = dataRow;
  }
}
