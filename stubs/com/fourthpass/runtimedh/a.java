// Stand-in for a helper that the code imports from another library (not in this repository): a
// plain lookup of a class's field by name.
package com.fourthpass.runtimedh;

import java.lang.reflect.Field;

public class a {
  public static Field a(Class cl, String name) throws NoSuchFieldException {
    return cl.getDeclaredField(name);
  }
}
