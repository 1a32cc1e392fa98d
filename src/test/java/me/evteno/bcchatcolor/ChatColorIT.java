/*
 * Runs the built plugin jar end to end: start() copies it into a fresh temporary plugins folder
 * and starts the Server from the org.bukkit test classes, which prints all output as UTF-8 into
 * bytes. Each test then feeds console lines through type(), which clears bytes first and returns
 * only what those lines printed. It compares that text with the expected messages, menu slot lines
 * and chat lines. Player messages arrive as "[name] ...", console messages bare, chat as "<name>
 * ..." and each filled menu slot as one "  slot: TYPE:data \"name\" [lore]" line.
 */
package me.evteno.bcchatcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the packaged plugin in the stand-in server and types console lines, as a user would.
 */
public class ChatColorIT {
	/**
	 * Starts every plugin message the tests expect, whether sent to a player or to the console.
	 */
	static final String PREFIX = "§8[§bChatColor§8] ";
	/**
	 * A new folder for every test, so a config.yml written by one test never reaches the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	File plugins;
	Server server;

	@Before
	public void start() throws Exception{
		plugins = tmp.newFolder("plugins");
		// Needs the jar built first; without it Files.copy throws and every test fails in setup.
		Files.copy(Paths.get("target/ChatColor-2.0.jar"), new File(plugins, "ChatColor-2.0.jar").toPath());
		// Autoflush, so each println lands in bytes before the next console line is handled.
		server = new Server(plugins, new PrintStream(bytes, true, "UTF-8"));
		server.start();
	}

	/**
	 * Reset first, so output from start() or earlier lines never leaks into the returned text.
	 */
	String type(String... lines) throws Exception{
		bytes.reset();
		for(String line : lines){
			server.handle(line);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	public void startWritesConfigAndStopSaysGoodbye() throws Exception{
		// Nothing has reset bytes yet, so it still holds what onEnable printed during start().
		assertTrue(bytes.toString("UTF-8").contains("§a  Activated"));
		String config = new String(Files.readAllBytes(new File(plugins, "ChatColor/config.yml").toPath()), "UTF-8");
		assertTrue(config.contains("prefix:") && config.contains("no-permission:"));
		// A line starting with "/" runs with the console as sender, which prints without the
		// "[name] " prefix.
		assertEquals(PREFIX + "§cOnly players can use this command!\n", type("/cc"));
		// Cleared so the check below sees only what onDisable prints.
		bytes.reset();
		server.stop();
		assertTrue(bytes.toString("UTF-8").contains("§c  Dectivated"));
	}

	@Test
	public void menuShowsEveryColourInOrder() throws Exception{
		// The word "op" is taken out of the node set and makes Steve an operator with no other
		// nodes.
		String out = type("join Steve op", "Steve /chatcolor");
		assertTrue(out.startsWith("[Steve] opens \"§bChatColor\" (45 slots)\n  10: WOOL:15 \"§0Black\" [§7Change your chat color to black]\n"));
		for(String slot : new String[]{"11: WOOL:11 \"§1Dark Blue\"", "16: GOLD_BLOCK:0 \"§6Gold\"", "19: WOOL:8 \"§7Gray\"", "25: WOOL:4 \"§eYellow\"", "31: WOOL:11 \"§9Blue\"",
				"39: MAP:0 \"§6Status\" [  | §6Status: §2Enabled", "40: BARRIER:0 \"§cClose Menu\"", "41: THIN_GLASS:0 \"§fReset\""}){
			assertTrue(slot, out.contains("\n  " + slot));
		}
		// One header line plus 18 slot lines; split drops the trailing empty piece after the last
		// newline.
		assertEquals(18, out.split("\n").length - 1);
	}

	@Test
	public void menuLocksColoursWithoutTheirNode() throws Exception{
		String out = type("join Alex chatcolor.command chatcolor.red", "Alex /cc");
		assertTrue(out.contains("  10: STAINED_GLASS_PANE:14 \"§4§lLocked!\""));
		assertTrue(out.contains("  23: WOOL:14 \"§cRed\""));
		// hasPermission matches nodes exactly, so this passes only if the plugin itself honours
		// the literal chatcolor.* node.
		assertFalse(type("join All chatcolor.*", "All /cc").contains("Locked"));
		// Bob lacks chatcolor.command, so even the colour he holds doesn't let him open the menu.
		assertEquals("[Bob] " + PREFIX + "§cYou don't have permission to do that!\n", type("join Bob chatcolor.red", "Bob /cc"));
	}

	@Test
	public void clickingAColourPicksIt() throws Exception{
		assertEquals("[Steve] closes the inventory\n[Steve] " + PREFIX + "§aChanged chat color to §cRed§a!\n<Steve> §chi\n",
				type("join Steve op", "Steve /cc", "Steve click 23", "Steve hi").replaceAll(".* opens .*\n|  \\d+: .*\n", ""));
		assertTrue(type("Steve /cc").contains("  23: WOOL:14 \"§cRed\" [§aSELECTED] enchanted"));
		assertTrue(type("Steve click 23").endsWith("[Steve] " + PREFIX + "§cYou already have this chat color active!\n"));
	}

	@Test
	public void aSecondColourReplacesTheFirst() throws Exception{
		type("join Steve op", "Steve /cc", "Steve click 19");
		String menu = type("Steve /cc");
		assertTrue(menu.contains("  19: WOOL:8 \"§7Gray\" [§aSELECTED] enchanted"));
		// An unselected colour keeps its plain lore and no enchantment.
		assertTrue(menu.contains("  13: WOOL:9 \"§3Dark Aqua\" [§7Change your chat color to dark aqua]\n"));
		assertTrue(type("Steve click 16").endsWith("§aChanged chat color to §6Gold§a!\n"));
		assertEquals("<Steve> §6hi\n", type("Steve hi"));
	}

	@Test
	public void lockedAndDisabledPlayersCannotPick() throws Exception{
		type("join Steve op", "join Alex chatcolor.command chatcolor.red chatcolor.gold");
		// Slot 10 is black, which Alex has no node for.
		assertTrue(type("Alex /cc", "Alex click 10").endsWith("[Alex] " + PREFIX + "§cYou haven't unlocked this chat color!\n"));
		type("Steve /cc disable Alex");
		assertTrue(type("Alex /cc", "Alex click 23").endsWith("[Alex] " + PREFIX + "§cYour chat color has been disabled!\n"));
		// Disabling blocks every colour, not only the one last picked.
		assertTrue(type("Alex /cc", "Alex click 16").endsWith("[Alex] " + PREFIX + "§cYour chat color has been disabled!\n"));
		assertEquals("<Alex> hi\n", type("Alex hi"));
	}

	@Test
	public void menuButtonsResetCloseAndShowStatus() throws Exception{
		type("join Steve op", "Steve /cc", "Steve click 22", "Steve /cc");
		// Empty output means the Status click was cancelled; an uncancelled click on an item would
		// print "takes".
		assertEquals("", type("Steve click 39"));
		assertEquals("[Steve] closes the inventory\n", type("Steve click 40"));
		assertEquals("[Steve] closes the inventory\n[Steve] " + PREFIX + "§aYou have reset your chat color!\n<Steve> hi\n",
				type("Steve /cc", "Steve click 41", "Steve hi").replaceAll(".* opens .*\n|  \\d+: .*\n", ""));
		// Clicking empty slot 0 with WOOL on the cursor prints nothing, so the click was
		// cancelled; the second click confirms slot 0 stayed empty.
		assertEquals("", type("Steve /cc", "Steve click 0 WOOL", "Steve click 0").replaceAll(".* opens .*\n|  \\d+: .*\n", ""));
	}

	@Test
	public void chatIsPlainUntilAColourIsPicked() throws Exception{
		assertEquals("<Steve> hello there\n", type("join Steve op", "Steve hello there"));
		type("Steve /cc", "Steve click 11");
		assertEquals("<Steve> §1hello there\n", type("Steve hello there"));
		type("Steve /cc", "Steve click 31");
		assertEquals("<Steve> §9hi\n", type("Steve hi"));
	}

	@Test
	public void quittingDropsTheColourButNotADisable() throws Exception{
		// Alex rejoins without chatcolor.black, yet the check below shows the picked colour was
		// dropped on quit.
		type("join Steve op", "join Alex chatcolor.command chatcolor.black", "Alex /cc", "Alex click 10", "quit Alex", "join Alex chatcolor.command");
		assertEquals("<Alex> hi\n", type("Alex hi"));
		type("Steve /cc disable Alex", "quit Alex", "join Alex chatcolor.command");
		assertTrue(type("Alex /cc").contains("§6Status: §4Disabled"));
	}

	@Test
	public void staffResetAnotherPlayersColour() throws Exception{
		type("join Steve chatcolor.*", "join Mod chatcolor.command chatcolor.command.reset", "join Half chatcolor.command.reset", "Steve /cc", "Steve click 10");
		// The reset node alone is not enough without chatcolor.command.
		assertEquals("[Half] " + PREFIX + "§cYou don't have permission to do that!\n", type("Half /cc reset Steve"));
		assertEquals("[Mod] " + PREFIX + "§cUsage: /cc reset <player>\n", type("Mod /cc reset"));
		assertEquals("[Mod] " + PREFIX + "§eZed §cis not online!\n", type("Mod /cc reset Zed"));
		// "st" misses an exact name, so getPlayer takes the first name starting with it ignoring
		// case, which is Steve.
		assertEquals("<Steve> hi\n", type("Mod /cc reset st", "Steve hi"));
	}

	@Test
	public void staffDisableAnotherPlayersColour() throws Exception{
		type("join Mod chatcolor.command chatcolor.command.disable", "join Op op", "join Vip chatcolor.disable.override", "join Alex chatcolor.*",
				"join Bob chatcolor.command chatcolor.red", "Bob /cc", "Bob click 23");
		assertEquals("[Mod] " + PREFIX + "§cUsage: /cc disable <player>\n", type("Mod /cc disable"));
		assertEquals("[Mod] " + PREFIX + "§eZed §cis not online!\n", type("Mod /cc disable Zed"));
		for(String name : new String[]{"Op", "Vip", "Alex"}){
			// An operator, a holder of chatcolor.disable.override and a holder of chatcolor.* are
			// each refused.
			assertEquals("[Mod] " + PREFIX + "§e" + name + "'s §cchat color can't be disabled!\n", type("Mod /cc disable " + name));
		}
		assertEquals("[Mod] " + PREFIX + "§cYou have disabled §eBob's §cchat color!\n", type("Mod /cc disable Bob"));
		assertEquals("<Bob> hi\n", type("Bob hi"));
		assertEquals("[Mod] " + PREFIX + "§eBob's §cchat color already disabled!\n", type("Mod /cc disable Bob"));
	}

	@Test
	public void staffEnableAnotherPlayersColour() throws Exception{
		type("join Mod chatcolor.command chatcolor.command.disable chatcolor.command.enable", "join Bob chatcolor.command chatcolor.red");
		assertEquals("[Mod] " + PREFIX + "§cUsage: /cc enable <player>\n", type("Mod /cc enable"));
		assertEquals("[Mod] " + PREFIX + "§eZed §cis not online!\n", type("Mod /cc enable Zed"));
		assertEquals("[Mod] " + PREFIX + "§eBob's §cchat color is not disabled!\n", type("Mod /cc enable Bob"));
		type("Mod /cc disable Bob");
		assertEquals("[Mod] " + PREFIX + "§aYou have enabled §eBob's §achat color!\n", type("Mod /cc enable Bob"));
		// After enable, Bob can pick red again.
		assertTrue(type("Bob /cc", "Bob click 23").endsWith("§aChanged chat color to §cRed§a!\n"));
	}
}
