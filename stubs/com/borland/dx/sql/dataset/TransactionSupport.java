// Stand-in for the dataset library's TransactionSupport (that library is not in this repository).
package com.borland.dx.sql.dataset;

public interface TransactionSupport {
  void start();
  void commit();
  void rollback();
}
