package io.github.dortevan.commands.dispatcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.dortevan.commands.CommandSource;
import io.github.dortevan.commands.TestCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

/**
 * tests for {@link CommandDispatcher}.
 */
final class CommandDispatcherTest {

  /**
   * the number of runnables that the manager ran.
   */
  private final AtomicInteger runs = new AtomicInteger();

  /**
   * the dispatcher, with a manager that runs each runnable on a new thread.
   */
  private final CommandDispatcher<String> dispatcher = new CommandDispatcher<>(runnable -> {
    this.runs.incrementAndGet();
    new Thread(runnable).start();
  });

  /**
   * the source.
   */
  private final Source source = new Source();

  /**
   * ctor.
   */
  CommandDispatcherTest() {
    this.dispatcher.addCommand(new TestCommand("give", Collections.singletonList("g"),
      new TestCommand("item", Collections.emptyList()), new TestCommand("info", Collections.emptyList())));
    this.dispatcher.addCommand(new TestCommand("help", Collections.emptyList()));
  }

  /**
   * runs the command that the input names, by name, alias or sub-command, with the rest of the words.
   */
  @Test
  void exec() {
    this.dispatcher.exec(this.source, "give", new String[] {"a", "b"}).join();
    this.dispatcher.exec(this.source, new String[] {"give", "a", "b"}).join();
    this.dispatcher.exec(this.source, "g item sword 2").join();
    this.dispatcher.exec(this.source, "give").join();
    assertEquals(Arrays.asList("give[a, b]", "give[a, b]", "item[sword, 2]", "give[]"), this.source.messages);
    assertEquals(4, this.runs.get());
  }

  /**
   * runs nothing for an unknown or empty input.
   */
  @Test
  void execUnknown() {
    this.dispatcher.exec(this.source, "take x").join();
    this.dispatcher.exec(this.source, "").join();
    assertEquals(Collections.emptyList(), this.source.messages);
  }

  /**
   * completes the future exceptionally when the command throws.
   */
  @Test
  void execThrows() {
    final Source failing = new Source() {
      @Override
      public void sendMessage(@NotNull final String message) {
        throw new IllegalStateException(message);
      }
    };
    assertThrows(CompletionException.class, () -> this.dispatcher.exec(failing, "help").join());
  }

  /**
   * gives each addition a new id, and replaces the command under an id already used.
   */
  @Test
  void addCommand() {
    final TestCommand hello = new TestCommand("hello", Collections.emptyList());
    final UUID uniqueId = this.dispatcher.addCommand(hello);
    assertNotEquals(uniqueId, this.dispatcher.addCommand(hello));
    final UUID replaced = this.dispatcher.addCommand(new TestCommand("bye", Collections.emptyList()));
    this.dispatcher.addCommand(replaced, new TestCommand("later", Collections.emptyList()));
    this.dispatcher.exec(this.source, "bye").join();
    this.dispatcher.exec(this.source, "later").join();
    assertEquals(Collections.singletonList("later[]"), this.source.messages);
  }

  /**
   * a source that keeps the messages it is sent.
   */
  private static class Source implements CommandSource<String> {

    /**
     * the messages.
     */
    private final List<String> messages = new ArrayList<>();

    @NotNull
    @Override
    public String getWrap() {
      return "tester";
    }

    @Override
    public void sendMessage(@NotNull final String message) {
      this.messages.add(message);
    }
  }
}
