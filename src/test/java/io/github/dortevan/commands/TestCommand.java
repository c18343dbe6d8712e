package io.github.dortevan.commands;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a command for tests, that sends its name and arguments to the source.
 */
public final class TestCommand implements Command {

  /**
   * the name.
   */
  @NotNull
  private final String name;

  /**
   * the aliases.
   */
  @NotNull
  private final List<String> aliases;

  /**
   * the sub-commands.
   */
  @NotNull
  private final List<Command> subCommands;

  /**
   * ctor.
   *
   * @param name the name.
   * @param aliases the aliases.
   * @param subCommands the sub-commands.
   */
  public TestCommand(@NotNull final String name, @NotNull final List<String> aliases,
                     @NotNull final Command... subCommands) {
    this.name = name;
    this.aliases = aliases;
    this.subCommands = Arrays.asList(subCommands);
  }

  @NotNull
  @Override
  public String getName() {
    return this.name;
  }

  @NotNull
  @Override
  public List<String> getAliases() {
    return this.aliases;
  }

  @NotNull
  @Override
  public List<Command> getSubCommands() {
    return this.subCommands;
  }

  @Nullable
  @Override
  public Command getParent() {
    return null;
  }

  @Override
  public void execute(@NotNull final CommandSource<?> source, @NotNull final String[] arguments) {
    source.sendMessage(this.name + Arrays.toString(arguments));
  }
}
