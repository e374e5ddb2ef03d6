// Stand-in for the dataset library's DefaultResolver (that library is not in this repository).
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Resolver;

public interface DefaultResolver {
  Resolver getResolver(DataSet dataSet);
}
