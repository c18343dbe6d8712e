/*
 * reads standard input one line at a time until it ends, and sends each line to a dispatcher that
 * has a single hello command registered. A line ending in a question mark has that mark cut off,
 * and the dispatcher's suggestions for the rest are printed. Any other line is executed, and the
 * loop waits for it to finish before it reads the next line. The source answers with the wrap
 * "console" and prints every message it is sent.
 */
import io.github.dortevan.commands.Command;
import io.github.dortevan.commands.CommandSource;
import io.github.dortevan.commands.dispatcher.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * an example caller, that runs the lines typed on standard input through a dispatcher.
 */
public final class Example {

  /**
   * suggests for a line that ends in {@code ?}, and executes any other line.
   *
   * @param args not used.
   *
   * @throws Exception when standard input can't be read.
   */
  public static void main(final String[] args) throws Exception {
    final CommandSource<String> source = new CommandSource<String>() {
      @Override
      public String getWrap() {
        return "console";
      }

      @Override
      public void sendMessage(final String message) {
        System.out.println(message);
      }
    };
    // each runnable the dispatcher hands over is started on its own new thread, so a command may
    // still be running after exec returns.
    final CommandDispatcher<String> dispatcher = new CommandDispatcher<>(runnable -> new Thread(runnable).start());
    // a null parent makes this the top-level hello, which builds its loud sub-command itself.
    dispatcher.addCommand(new Hello(null));
    final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      if (line.endsWith("?")) {
        // for example, "hello lo?" asks for suggestions for "hello lo".
        System.out.println(dispatcher.suggest(source, line.substring(0, line.length() - 1)));
      } else {
        // join blocks until the command has run on its thread, so its output comes before the next
        // line is handled.
        dispatcher.exec(source, line).join();
      }
    }
  }

  /**
   * the command hello, alias hi, or its sub-command loud when it has a parent.
   */
  private static final class Hello implements Command {

    /**
     * the parent command, or {@code null} for hello.
     */
    private final Command parent;

    /**
     * ctor.
     *
     * @param parent the parent command, or {@code null} for hello.
     */
    private Hello(final Command parent) {
      this.parent = parent;
    }

    @Override
    public String getName() {
      return this.parent == null ? "hello" : "loud";
    }

    @Override
    public List<String> getAliases() {
      return this.parent == null ? Collections.singletonList("hi") : Collections.emptyList();
    }

    @Override
    public List<Command> getSubCommands() {
      // every call builds a new loud command whose parent is this hello, so the list is never the
      // same object twice.
      return this.parent == null ? Collections.singletonList(new Hello(this)) : Collections.emptyList();
    }

    @Override
    public Command getParent() {
      return this.parent;
    }

    @Override
    public void execute(final CommandSource<?> source, final String[] arguments) {
      // with the arguments a and b this gives "console says hello a b"; with no arguments the
      // greeting ends in a space.
      final String greeting = source.getWrap() + " says hello " + String.join(" ", arguments);
      // loud upper-cases the whole greeting, including the source's wrap.
      source.sendMessage(this.parent == null ? greeting : greeting.toUpperCase());
    }
  }
}
