/*
 * A Code that can also take text appended to it.
 */
package com.jalvolia.mustache.code;

import com.jalvolia.mustache.Code;

public interface WriteCode extends Code {
  void append(String text);
}
