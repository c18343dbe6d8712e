package io.github.dortevan.commands;

import org.jetbrains.annotations.NotNull;

/**
 * an interface that represents a wrapper, that wraps a object with generic.
 *
 * @param <W> the generic type of wrapped object's type.
 */
public interface Wrap<W> {

  /**
   * gets and returns the wrapped object.
   *
   * @return wrapped object.
   */
  @NotNull
  W getWrap();
}
