package io.github.dortevan.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * tests for {@link Command}.
 */
final class CommandTest {

  /**
   * lists the direct sub-commands' names in order, without aliases or deeper sub-commands.
   */
  @Test
  void getSubCommandsAsString() {
    final Command deep = new TestCommand("deep", Collections.emptyList());
    final Command command = new TestCommand("give", Collections.singletonList("g"),
      new TestCommand("item", Collections.singletonList("i"), deep),
      new TestCommand("info", Collections.emptyList()));
    assertEquals(Arrays.asList("item", "info"), command.getSubCommandsAsString());
  }
}
