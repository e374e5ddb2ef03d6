// Stand-in for the dataset library's ResolveError (that library is not in this repository): here
// only a type that ResolutionManager hands to initError.
package com.borland.dx.sql.dataset;

public class ResolveError {
}
