package com.jalvolia.mustache;

import com.jalvolia.util.FutureWriter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Compiled mustache code.
 */
public interface Code {
  /**
   * Template line this compiled code element is associated with.
   */
  int getLine();

  /**
   * Writes the code's identity.
   *
   * @param w
   * @throws com.jalvolia.mustache.MustacheException
   *
   */
  void identity(FutureWriter w) throws MustacheException;

  /**
   * Execute the code block.
   *
   * @param writer
   * @param scope
   */
  void execute(FutureWriter writer, Scope scope) throws MustacheException;

  /**
   * Undo the scope modification.
   *
   * @param scope
   * @param variable
   * @param counter
   * @param mementos
   */
  Scope unexecute(Scope scope, String variable, AtomicInteger counter, Code[] mementos) throws MustacheException;
}
