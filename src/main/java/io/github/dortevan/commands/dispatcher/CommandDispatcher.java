package io.github.dortevan.commands.dispatcher;

import io.github.dortevan.commands.Command;
import io.github.dortevan.commands.CommandManager;
import io.github.dortevan.commands.CommandSource;
import io.github.dortevan.common.Optionals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

/**
 * a class that represents command dispatcher.
 *
 * @param <S> the generic type of user object.
 */
@SuppressWarnings({"unused", "rawtypes", "java:S1192"})
public final class CommandDispatcher<S> {

  /**
   * the commands.
   */
  @NotNull
  private final Map<UUID, Command> commands = new ConcurrentHashMap<>();

  /**
   * the manager.
   */
  @NotNull
  private final CommandManager manager;

  /**
   * ctor.
   *
   * @param manager the manager.
   */
  public CommandDispatcher(@NotNull final CommandManager manager) {
    this.manager = manager;
  }

  /**
   * adds the given {@code command} to the dispatcher.
   *
   * @param command the command to add.
   *
   * @return unique id of the command.
   */
  @NotNull
  public UUID addCommand(@NotNull final Command command) {
    // A fresh random id is generated for each call, so adding the same command twice registers it
    // under two different ids.
    return Optionals.useAndGet(UUID.randomUUID(), uniqueId -> this.addCommand(uniqueId, command));
  }

  /**
   * adds the given {@code command} to the dispatcher.
   *
   * @param uniqueId the unique id of command to register.
   * @param command the command to add.
   */
  public void addCommand(@NotNull final UUID uniqueId, @NotNull final Command command) {
    // Putting under an id that is already present replaces the earlier command. The concurrent map
    // rejects a null id or command with an exception.
    this.commands.put(uniqueId, command);
  }

  /**
   * executes the command in async.
   *
   * @param source the source of this command.
   * @param command the command of user message.
   * @param arguments the arguments of command.
   *
   * @return a completable future.
   */
  @NotNull
  public CompletableFuture<Void> exec(
    @NotNull final CommandSource<S> source,
    @NotNull final String command,
    @NotNull final String[] arguments
  ) {
    // The array is one slot longer than the arguments so the command name sits at index 0,
    // followed by the arguments in order. For example, "give" with ["a", "b"] becomes ["give",
    // "a", "b"].
    return this.exec(source, Optionals.useAndGet(new String[arguments.length + 1], input -> {
      input[0] = command;
      System.arraycopy(arguments, 0, input, 1, arguments.length);
    }));
  }

  /**
   * executes the command in async.
   *
   * @param source the source of this command.
   * @param input the message of command.
   *
   * @return a completable future.
   */
  @NotNull
  public CompletableFuture<Void> exec(@NotNull final CommandSource<S> source, @NotNull final String[] input) {
    // Parts are joined with single spaces, so ["give", "a", "b"] becomes "give a b" and an empty
    // array becomes an empty string. An argument that itself contains a space can no longer be
    // told apart from two arguments.
    return this.exec(source, String.join(" ", input));
  }

  /**
   * executes the command in async.
   *
   * @param source the source of this command.
   * @param input the message of command.
   *
   * @return a completable future.
   */
  @NotNull
  public CompletableFuture<Void> exec(
    @NotNull final CommandSource<S> source,
    @NotNull final String input
  ) {
    final String[] words = input.split(" ", -1);
    final List<Command> found = this.find(words, words.length);
    if (found.isEmpty()) {
      return CompletableFuture.completedFuture(null);
    }
    final String[] arguments = Arrays.copyOfRange(words, found.size(), words.length);
    return CompletableFuture.runAsync(() -> found.get(found.size() - 1).execute(source, arguments),
        this.manager::runAsync);
  }

  /**
   * gives command suggestions to user.
   *
   * @param source the source of this command.
   * @param input the message of command.
   *
   * @return command suggestions.
   */
  @NotNull
  public List<String> suggest(@NotNull final CommandSource<S> source, @NotNull final String input) {
    final String[] words = input.split(" ", -1);
    final List<Command> found = this.find(words, words.length - 1);
    if (found.size() != words.length - 1) {
      return Collections.emptyList();
    }
    final List<String> names = found.isEmpty()
        ? this.commands.values().stream().map(Command::getName).collect(Collectors.toList())
        : found.get(found.size() - 1).getSubCommandsAsString();
    return names.stream()
        .filter(name -> name.startsWith(words[words.length - 1]))
        .collect(Collectors.toList());
  }

  /**
   * finds the commands that the given {@code words} name, by name or alias, word by word from a
   * registered command down its sub-commands.
   *
   * @param words the words of the input.
   * @param limit the number of words that may name commands.
   *
   * @return the commands that the leading words name, one a word.
   */
  @NotNull
  private List<Command> find(@NotNull final String[] words, final int limit) {
    final List<Command> found = new ArrayList<>();
    Collection<Command> candidates = this.commands.values();
    for (int index = 0; index < limit; index++) {
      final String word = words[index];
      final Optional<Command> next = candidates.stream()
          .filter(command -> command.getName().equals(word) || command.getAliases().contains(word))
          .findFirst();
      if (!next.isPresent()) {
        break;
      }
      found.add(next.get());
      candidates = next.get().getSubCommands();
    }
    return found;
  }
}
