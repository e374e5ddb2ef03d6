// Stand-in for the dataset library's Designable (that library is not in this repository): a marker
// for objects a designer may edit.
package com.borland.dx.dataset;

public interface Designable {
}
