/*
 * runs a consumer on an object for its side effects and then returns that same object, so setup
 * can be done inside a single expression.
 */
package io.github.dortevan.common;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * a class that contains utility methods for objects.
 */
public final class Optionals {

  /**
   * ctor.
   */
  private Optionals() {
  }

  /**
   * uses the given {@code object} with the given {@code consumer} and returns it.
   *
   * @param object the object to use.
   * @param consumer the consumer to use the object.
   * @param <T> the generic type of the object.
   *
   * @return the given object.
   */
  @NotNull
  public static <T> T useAndGet(@NotNull final T object, @NotNull final Consumer<T> consumer) {
    consumer.accept(object);
    // what comes back is always the reference that was passed in, even if the consumer changed
    // that object's state.
    return object;
  }
}
