/*
 * Drives the plug-in through Start's typed lines and checks the messages, inventories, effects,
 * locations and saved config that follow. Before every test, join() brings Alex online as an
 * operator and Bob as a plain player, and the tests then read those players' public fields
 * directly. Most checks look at the newest entries of a player's message list, so a test that
 * expects a notice one before the last also expects one more message after it.
 * itemNamesAndNumbersGiveIDs alone calls the item lookup directly, without the server.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.Start;

/** Runs the plug-in in the stand-in server, with lines as typed into its start. */
public class FolumeCraftTest {
	/**
	 * Gives every test its own root folder, which JUnit deletes afterwards, so config.yml or
	 * blacklist.txt saved by one test never reaches another.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private Start start;
	private Player alex, bob;

	/**
	 * Alex joins before Bob, so Alex's message list already holds Bob's join broadcast. op only
	 * sets a flag, so its place after join does not matter. Bob is looked up as "bob", which works
	 * because getPlayer ignores case.
	 */
	@Before public void join() throws Exception {
		start = new Start(folder.getRoot());
		start.line("join Alex");
		start.line("op Alex");
		start.line("join Bob");
		alex = start.server.getPlayer("Alex");
		bob = start.server.getPlayer("bob");
	}

	/**
	 * The newest message; throws IndexOutOfBoundsException when the player has received none.
	 */
	private static String last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	/**
	 * Remaining confusion in ticks, or 0 when there is none; at 20 ticks per second, 1200 is one
	 * minute and 600 is 30 seconds.
	 */
	private static int confusion(Player p) {
		PotionEffect effect = p.effects.get(PotionEffectType.CONFUSION);
		return effect == null ? 0 : effect.duration;
	}

	@Test public void enableWritesDefaultsKeepsSetValuesAndLoadsBlacklist() throws Exception {
		// Uses a second temporary folder so that this test enables a fresh plug-in over files it
		// wrote itself, apart from the one join() enabled.
		File data = new File(folder.newFolder(), "plugins/FolumeCraft");
		data.mkdirs();
		Files.write(new File(data, "config.yml").toPath(), "Config:\n  commands:\n    player:\n      join: is here!\n".getBytes());
		Files.write(new File(data, "blacklist.txt").toPath(), "noob\n\nidiot\n".getBytes());
		// The root is two levels above the data folder, because Start appends plugins/FolumeCraft
		// to it.
		Start other = new Start(data.getParentFile().getParentFile());
		// The empty middle line of the file must survive as an empty entry between the two words.
		assertEquals(Arrays.asList("noob", "", "idiot"), ((FolumeCraft) other.plugin).blacklist);
		String config = new String(Files.readAllBytes(new File(data, "config.yml").toPath()));
		// The join value already in the file must be kept while every missing default is written
		// alongside it.
		assertTrue(config, config.contains("join: is here!") && config.contains("leave: left the game!")
				&& config.contains("fail: Argruments are false!") && config.contains("line5: '-'"));
	}

	@Test public void ciClearsTheInventory() {
		// ItemStack(1, 64) is a full stack of type 1.
		alex.getInventory().addItem(new ItemStack(1, 64));
		start.line("Alex /ci");
		assertTrue(alex.getInventory().items.isEmpty());
		assertTrue(last(alex).startsWith(ChatColor.RED.toString()));
		// An extra argument makes the command fail, so Start sends the usage declared in
		// plugin.yml.
		start.line("Alex /ci now");
		assertEquals("/ci", last(alex));
	}

	@Test public void playerWithoutPermissionGetsUsage() {
		// Start checks no permission, so the plug-in itself must refuse Bob; he is expected to
		// keep his stack and get the usage line.
		bob.getInventory().addItem(new ItemStack(1, 64));
		start.line("Bob /ci");
		assertEquals(1, bob.getInventory().items.size());
		assertEquals("/ci", last(bob));
	}

	@Test public void drinkallGivesEveryoneOneMinuteOfConfusion() {
		start.line("Alex /drinkall");
		assertEquals(1200, confusion(alex));
		// Amplifier 1 is confusion level 2.
		assertEquals(1, bob.effects.get(PotionEffectType.CONFUSION).amplifier);
		assertEquals(ChatColor.RED + "You have drink a beer by Alex", last(bob));
		assertEquals(ChatColor.RED + "You have give all Players a beer!", last(alex));
	}

	@Test public void drinkForSelfOtherAndSeconds() {
		start.line("Alex /drink");
		assertEquals(1200, confusion(alex));
		start.line("Alex /drink Bob");
		assertEquals(1200, confusion(bob));
		assertEquals(ChatColor.RED + "You have drunk a beer by Alex", last(bob));
		// Clearing first lets the next check see only what the 30-second drink sets, since a
		// running effect of the same type is kept unless forced.
		bob.effects.clear();
		start.line("Alex /drink Bob 30");
		// 30 seconds times 20 ticks gives 600.
		assertEquals(600, confusion(bob));
		start.line("Alex /drink Bob beer");
		// A non-numeric seconds value is reported to the sender, with the bad word quoted in the
		// message.
		assertEquals(ChatColor.RED + "beer is not a Number", last(alex));
		start.line("Alex /drink Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", last(alex));
		start.line("Alex /drink Carl 30");
		assertEquals(Arrays.asList(ChatColor.BLUE + "Carlis not online!", ChatColor.BLUE + "Carlis not online!"), alex.messages.subList(alex.messages.size() - 2, alex.messages.size()));
	}

	@Test public void undrinkEndsConfusionOfSelfAndOther() {
		start.line("Alex /drinkall");
		// Ending Bob's effect must leave Alex's one-minute confusion untouched.
		start.line("Alex /undrink Bob");
		assertEquals(0, confusion(bob));
		assertEquals(1200, confusion(alex));
		start.line("Alex /undrink");
		assertEquals(0, confusion(alex));
		// Two names is one too many, so the usage line comes back.
		start.line("Alex /undrink Bob Alex");
		assertEquals("/undrink [player]", last(alex));
		start.line("Alex /undrink Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
	}

	@Test public void invisAndUninvisForAllAndForOne() {
		// Hiding from everyone is expected to send a yellow leave line without "!", while hiding
		// from one player sends that player a green one ending in "!".
		start.line("Alex /invis");
		assertTrue(bob.hidden.contains(alex));
		assertEquals(ChatColor.YELLOW + "Alex left the game", last(bob));
		start.line("Alex /uninvis");
		assertFalse(bob.hidden.contains(alex));
		assertEquals(ChatColor.GREEN + "Alex joint the game!", last(bob));
		start.line("Alex /invis Bob");
		assertTrue(bob.hidden.contains(alex));
		// Checked with contains rather than last, so later messages to Bob do not matter.
		assertTrue(bob.messages.contains(ChatColor.GREEN + "Alex left the game!"));
		start.line("Alex /uninvis Bob");
		assertFalse(bob.hidden.contains(alex));
		assertEquals(ChatColor.RED + "Yo are now visible for Bob!", last(alex));
		start.line("Alex /invis Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
		start.line("Alex /uninvis Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
	}

	@Test public void folumecraftListsTheCommands() {
		start.line("Alex /folumecraft");
		// The header must be among the messages, and the /uninvis line is expected to be the final
		// entry of the list.
		assertTrue(alex.messages.contains("[FolumeCraft]"));
		assertEquals(ChatColor.BLUE + "/uninvis [player] Make you visible for a Player or for all Players.", last(alex));
	}

	@Test public void kiKicksWithReasonAndChecksArguments() {
		// A kick sets Bob offline, so he also drops out of getPlayer and getOnlinePlayers.
		start.line("Alex /ki Bob spam");
		assertFalse(bob.isOnline());
		assertEquals("spam", bob.kickReason);
		start.line("Alex /ki");
		List<String> m = alex.messages;
		// With no arguments, the configured fail text comes first and the usage line last.
		assertEquals(ChatColor.RED + "Argruments are false!", m.get(m.size() - 2));
		assertEquals("/ki <player> [reason]", last(alex));
		start.line("Alex /ki Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
		start.line("Alex /ki Carl spam");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
	}

	@Test public void voteShowsTheConfiguredLines() {
		// The value is set in memory only, so the vote lines must be read from config when the
		// command runs.
		start.plugin.getConfig().set("Config.commands.vote.message.line1", "Vote at example.org");
		start.line("Bob /vote");
		List<String> m = bob.messages;
		// Five lines are expected: line1 is five from the end and line5, whose default is "-", is
		// last, each in red.
		assertEquals(ChatColor.RED + "Vote at example.org", m.get(m.size() - 5));
		assertEquals(ChatColor.RED + "-", last(bob));
	}

	@Test public void gtGoesToTheTargetsBlockOrSaysOffline() {
		// Block coordinates are floored: 10.7 gives 10, 64.5 gives 64 and -3.2 gives -4, not -3,
		// and Alex is expected to stand exactly there.
		bob.teleport(new Location(bob.getWorld(), 10.7, 64.5, -3.2));
		start.line("Alex /gt Bob");
		Location at = alex.getLocation();
		assertEquals(Arrays.asList(10.0, 64.0, -4.0), Arrays.asList(at.x, at.y, at.z));
		assertEquals(ChatColor.BLUE + "you have successful go to Bob", last(alex));
		start.line("Alex /gt Carl");
		assertTrue(alex.messages.contains(ChatColor.BLUE + "Carlis not online!"));
	}

	@Test public void giGivesAStackAnAmountOrSaysUnknown() {
		// A name with no amount gives a stack of 64; two numbers are type then amount, so "5 10"
		// gives ten of type 5.
		start.line("Alex /gi stone");
		start.line("Alex /gi 5 10");
		List<ItemStack> items = alex.getInventory().items;
		assertEquals(Arrays.asList(1, 64, 5, 10), Arrays.asList(items.get(0).type, items.get(0).amount, items.get(1).type, items.get(1).amount));
		start.line("Alex /gi cake");
		// An unknown name adds nothing, leaving the two stacks from before.
		assertTrue(alex.messages.contains(ChatColor.BLUE + "This item is not exist!"));
		assertEquals(2, items.size());
	}

	@Test public void listenersAnnounceJoinQuitRespawnAndBed() {
		// This holds from join() alone, since Alex joined before Bob.
		assertTrue(alex.messages.contains(ChatColor.GREEN + "Bob joint the game!"));
		start.line("respawn Bob");
		assertEquals(ChatColor.GREEN + "Bob respawnt!", last(alex));
		start.line("bed Bob");
		assertEquals(ChatColor.GREEN + "Bob go in bed!", last(alex));
		start.line("wake Bob");
		assertEquals(ChatColor.GREEN + "Bob leave the bed!", last(alex));
		start.line("quit Bob");
		assertEquals(ChatColor.GREEN + "Bob left the game!", last(alex));
		// After quit, getPlayer finds only online players, so Bob is gone.
		assertNull(start.server.getPlayer("Bob"));
	}

	@Test public void klKillsWithoutUsageAndChecksArguments() {
		start.line("Alex /kl Bob");
		assertEquals(0, bob.health);
		assertEquals(ChatColor.GREEN + "Alex has killt Bob", last(alex));
		// The success note to the sender comes before the green broadcast, which is last.
		assertEquals(ChatColor.DARK_AQUA + "successful killt!", alex.messages.get(alex.messages.size() - 2));
		start.line("Alex /kl");
		assertEquals(ChatColor.RED + "Argruments are false!", alex.messages.get(alex.messages.size() - 2));
		assertEquals("/kl <player>", last(alex));
		start.line("Alex /kl Carl");
		assertEquals(ChatColor.BLUE + "Carlis not online!", alex.messages.get(alex.messages.size() - 2));
	}

	@Test public void thirdWarningBans() throws Exception {
		// Warning n expects 3 - n warnings left, giving 2, 1 and then 0, and the ban comes only
		// with the third.
		for (int level = 1; level <= 3; level++) {
			assertFalse(bob.banned);
			start.line("Alex /warning Bob spam");
			assertEquals(level, start.plugin.getConfig().getInt("Config.commands.warning.players.Bob"));
			assertTrue(bob.messages.contains(ChatColor.RED + "Warnings before ban: " + (3 - level) + "!"));
		}
		assertTrue(bob.banned);
		assertEquals(ChatColor.RED + "Bob wars banned for too much warnings!", last(alex));
		// The count must also be saved to disk, not only held in memory.
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/FolumeCraft/config.yml").toPath()));
		assertTrue(config, config.contains("Bob: 3"));
		start.line("Alex /warning Bob");
		// Without a reason, the count comes third from last and the usage line last.
		assertEquals(ChatColor.RED + "Warnings of Player Bob 3", alex.messages.get(alex.messages.size() - 3));
		assertEquals("/warning <player> <[reason]>", last(alex));
	}

	@Test public void itemNamesAndNumbersGiveIDs() {
		itemgive items = new itemgive();
		// Numbers map to themselves, names ignore case, cleanstone is another name for 1, and
		// unknown names give -1.
		assertEquals(Arrays.asList(17, 1, 1, 2, 3, -1), Arrays.asList(items.getItemID("17"), items.getItemID("Stone"),
				items.getItemID("cleanstone"), items.getItemID("GRASS"), items.getItemID("dirt"), items.getItemID("cake")));
	}
}
