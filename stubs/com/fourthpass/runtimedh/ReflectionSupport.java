// Stand-in for the reflection helper that the code imports from another library (not in this
// repository).
package com.fourthpass.runtimedh;

import java.lang.reflect.Method;

public class ReflectionSupport {
  /** The public method of that name and those parameter types (none when null). */
  public static Method findMethod(Class cl, String name, Class[] parameterTypes) throws NoSuchMethodException {
    return cl.getMethod(name, parameterTypes);
  }

  public static Class loadClass(String className) throws ClassNotFoundException {
    return Class.forName(className);
  }
}
