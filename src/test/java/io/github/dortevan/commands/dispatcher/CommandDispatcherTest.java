/*
 * tests the dispatcher through a source that stores every message in a list and a manager that
 * counts the runnables it gets before starting each one on a new thread. Each test uses the
 * commands give, with alias g and sub-commands item (alias i) and info, and help. Commands run on
 * other threads, so every exec is joined before its messages or counts are asserted.
 */
package io.github.dortevan.commands.dispatcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import io.github.dortevan.commands.Command;
import io.github.dortevan.commands.CommandSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.Test;

/**
 * tests for {@link CommandDispatcher} and {@link Command}.
 */
final class CommandDispatcherTest {

  /**
   * the number of runnables that the manager was given.
   */
  private int runs;

  /**
   * the dispatcher, with a manager that runs each runnable on a new thread.
   */
  private final CommandDispatcher<String> dispatcher = new CommandDispatcher<>(runnable -> {
    // the exec test expects one runnable per exec call, which makes four.
    this.runs++;
    new Thread(runnable).start();
  });

  /**
   * the messages that the commands sent.
   */
  private final List<String> messages = new ArrayList<>();

  /**
   * the source, that keeps the messages.
   */
  private final CommandSource<String> source = new CommandSource<String>() {
    @NotNull
    @Override
    public String getWrap() {
      return "tester";
    }

    @Override
    public void sendMessage(@NotNull final String message) {
      // the commands' threads call this, which is why the tests read the list only after join.
      CommandDispatcherTest.this.messages.add(message);
    }
  };

  /**
   * ctor.
   */
  CommandDispatcherTest() {
    this.dispatcher.addCommand(new TestCommand("give g", new TestCommand("item i"), new TestCommand("info")));
    this.dispatcher.addCommand(new TestCommand("help"));
  }

  /**
   * lists the direct sub-commands' names in order, without aliases or deeper sub-commands.
   */
  @Test
  void getSubCommandsAsString() {
    // item's alias i and the deeper command deep must both be left out of the result.
    final Command command = new TestCommand("give", new TestCommand("item i", new TestCommand("deep")));
    assertEquals(Collections.singletonList("item"), command.getSubCommandsAsString());
  }

  /**
   * runs the command that the input names, by name, alias or sub-command, with the rest of the words.
   */
  @Test
  void exec() {
    // the three calling forms are a name with an argument array, a word array, and a whole line
    // that is split on spaces.
    this.dispatcher.exec(this.source, "give", new String[] {"a", "b"}).join();
    this.dispatcher.exec(this.source, new String[] {"give", "a", "b"}).join();
    // g resolves to give through the alias, item picks the sub-command, and "sword 2" are its
    // arguments, so the message names item and not give.
    this.dispatcher.exec(this.source, "g item sword 2").join();
    this.dispatcher.exec(this.source, "give").join();
    assertEquals(Arrays.asList("give[a, b]", "give[a, b]", "item[sword, 2]", "give[]"), this.messages);
    assertEquals(4, this.runs);
  }

  /**
   * runs nothing for an unknown or empty input.
   */
  @Test
  void execUnknown() {
    // take is not registered and the empty line names nothing, so no command should send a
    // message.
    this.dispatcher.exec(this.source, "take x").join();
    this.dispatcher.exec(this.source, "").join();
    assertEquals(Collections.emptyList(), this.messages);
  }

  /**
   * suggests the registered names or the sub-commands' names that start with the last word.
   */
  @Test
  void suggest() {
    assertEquals(Collections.singletonList("give"), this.dispatcher.suggest(this.source, "g"));
    // g resolves to give, and i is matched against its sub-commands' names in order, which gives
    // item and then info.
    assertEquals(Arrays.asList("item", "info"), this.dispatcher.suggest(this.source, "g i"));
    assertEquals(Collections.emptyList(), this.dispatcher.suggest(this.source, "take "));
    // x is not a sub-command of give, so nothing is suggested for i.
    assertEquals(Collections.emptyList(), this.dispatcher.suggest(this.source, "give x i"));
  }

  /**
   * gives each addition a new id, and replaces the command under an id already used.
   */
  @Test
  void addCommand() {
    final Command bye = new TestCommand("bye");
    final UUID uniqueId = this.dispatcher.addCommand(bye);
    // adding the same object again still returns a different id.
    assertNotEquals(uniqueId, this.dispatcher.addCommand(bye));
    // the id returned for hi is reused as the key for later, which replaces hi, so running "hi"
    // sends nothing.
    this.dispatcher.addCommand(this.dispatcher.addCommand(new TestCommand("hi")), new TestCommand("later"));
    this.dispatcher.exec(this.source, "hi").join();
    this.dispatcher.exec(this.source, "later").join();
    assertEquals(Collections.singletonList("later[]"), this.messages);
  }

  /**
   * a command that sends its name and arguments to the source.
   */
  private static final class TestCommand implements Command {

    /**
     * the name, then the aliases.
     */
    @NotNull
    private final List<String> names;

    /**
     * the sub-commands.
     */
    @NotNull
    private final List<Command> subCommands;

    /**
     * ctor.
     *
     * @param names the name and the aliases, split by spaces.
     * @param subCommands the sub-commands.
     */
    private TestCommand(@NotNull final String names, @NotNull final Command... subCommands) {
      // "item i" gives [item, i]; the first word is the name and any words after it are aliases.
      this.names = Arrays.asList(names.split(" "));
      this.subCommands = Arrays.asList(subCommands);
    }

    @NotNull
    @Override
    public String getName() {
      return this.names.get(0);
    }

    @NotNull
    @Override
    public List<String> getAliases() {
      // a command with a single name gets an empty list of aliases.
      return this.names.subList(1, this.names.size());
    }

    @NotNull
    @Override
    public List<Command> getSubCommands() {
      return this.subCommands;
    }

    @Nullable
    @Override
    public Command getParent() {
      // always null here, so these tests never follow a parent link.
      return null;
    }

    @Override
    public void execute(@NotNull final CommandSource<?> source, @NotNull final String[] arguments) {
      // for example, give with the arguments a and b sends "give[a, b]".
      source.sendMessage(this.names.get(0) + Arrays.toString(arguments));
    }
  }
}
