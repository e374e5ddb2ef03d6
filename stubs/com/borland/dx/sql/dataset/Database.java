// Stand-in for the dataset library's Database (that library is not in this repository): here only a
// type that resolvers name.
package com.borland.dx.sql.dataset;

public class Database {
}
