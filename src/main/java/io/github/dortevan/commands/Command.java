package io.github.dortevan.commands;

import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * an interface that represents a command.
 */
public interface Command {

  /**
   * gets and returns sub-command names of this command as string.
   *
   * @return sub-command names of this command as string.
   */
  @NotNull
  default List<String> getSubCommandsAsString() {
    // Lists only the direct sub-commands' primary names, in the order getSubCommands returns them.
    // Aliases and deeper nested sub-commands are left out. A command with no sub-commands yields
    // an empty list.
    return this.getSubCommands().stream()
        .map(Command::getName)
        .collect(Collectors.toList());
  }

  /**
   * gets and returns the name of this command.
   *
   * @return the name of this command.
   */
  @NotNull
  String getName();

  /**
   * gets and returns aliases of this command.
   *
   * @return aliases of this command.
   */
  @NotNull
  List<String> getAliases();

  /**
   * gets and returns sub-commands of this command.
   *
   * @return sub-commands of this command.
   */
  @NotNull
  List<Command> getSubCommands();

  /**
   * gets and returns the parent command.
   *
   * @return parent command or {@code null}.
   */
  @Nullable
  Command getParent();

  /**
   * executes this command.
   *
   * @param source the source of this command.
   * @param arguments the arguments that follow the command's name.
   */
  void execute(@NotNull CommandSource<?> source, @NotNull String[] arguments);
}
