// Stand-in for the dataset library's DataSetException (that library is not in this repository).
package com.borland.dx.dataset;

import java.lang.reflect.InvocationTargetException;

public class DataSetException extends RuntimeException {
  public DataSetException(String message) {
    super(message);
  }

  /** Throws a DataSetException as it is, the cause of an InvocationTargetException by this rule, and any other wrapped. */
  public static void throwExceptionChain(Throwable e) {
    if (e instanceof InvocationTargetException)
      throwExceptionChain(((InvocationTargetException)e).getTargetException());
    if (e instanceof DataSetException)
      throw (DataSetException)e;
    DataSetException wrapped = new DataSetException(e.toString());
    wrapped.initCause(e);
    throw wrapped;
  }
}
