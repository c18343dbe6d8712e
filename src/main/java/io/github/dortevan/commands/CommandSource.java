package io.github.dortevan.commands;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that represents command source.
 *
 * @param <W> the generic type of wrapped object's type.
 */
public interface CommandSource<W> extends Wrap<W> {

  /**
   * sends the given {@code message} to the command source.
   *
   * @param message the message to send.
   */
  void sendMessage(@NotNull String message);
}
