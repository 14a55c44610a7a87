/*
 * Declares how a resolved object is handled against a scope and how a value is iterated.
 */
package com.jalvolia.mustache;

import java.util.Iterator;

public interface ObjectHandler {
  Object handleObject(Object resolved, Scope scope, String name);

  Iterator iterate(Object value);
}
