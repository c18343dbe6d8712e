package io.github.dortevan.commands;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that represents command manager.
 */
public interface CommandManager {

  /**
   * runs the given {@code runnable} in async.
   *
   * @param runnable the runnable to run.
   */
  void runAsync(@NotNull Runnable runnable);
}
