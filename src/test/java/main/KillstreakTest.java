/*
 * Runs the plug-in end to end through Server.run, feeding lines such as "ann kills bob" or "bob
 * /killstreaks" and checking the printed messages or the files under the temporary Killstreak
 * folder. Runs within one test share that folder, so streaks and config.yml saved by one run are
 * loaded by the next.
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class KillstreakTest {
	private static final String FIVE_KILLS = "ann kills bob\nann kills bob\nann kills bob\nann kills bob\nann kills bob\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(folder.getRoot(), new ByteArrayInputStream(lines.getBytes()), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	@Test
	public void streaksAreKeptAndListedToPlayersOnly() throws Exception {
		run("ann kills bob\ncat kills dan");
		String out = run("bob /killstreaks\nconsole /killstreaks");
		assertTrue(out.contains("[bob] | §cann§f | §e1§f |\n[bob] | §ccat§f | §e1§f |") && !out.contains("[console]"));
	}

	@Test
	public void killsRaiseTheKillersStreakAndDeathsEndTheVictims() throws Exception {
		run("ann kills bob\nbob kills dan\ncat kills dan\nann kills cat\nbob dies");
		// The test expects ann at 1, bob 1, cat 1, then ann 2 while cat's streak ends; dan never
		// kills and bob dies, so only ann is saved.
		assertEquals("[ann 2]", Files.readAllLines(folder.getRoot().toPath().resolve("Killstreak/killstreak.txt")).toString());
	}

	@Test
	public void fromTheFifthKillEachIsAnnouncedToEveryone() throws Exception {
		String out = run("cat dies\n" + FIVE_KILLS + "ann kills bob");
		// "cat dies" only puts cat online; kills five and six each reach three players, six
		// messages, so the split gives seven parts.
		assertEquals(7, out.split("has a killstreak").length);
		assertTrue(out.contains("[cat] §6ann§f has a killstreak of §c5§f!"));
	}

	@Test
	public void everyFifthKillGivesADiamondOrMoney() throws Exception {
		assertEquals(2, run(FIVE_KILLS + "ann kills bob").split("\\[ann\\] \\+1 DIAMOND\n\\[ann\\] §aYou got a diamond!").length);
		Path config = folder.getRoot().toPath().resolve("Killstreak/config.yml");
		Files.write(config, new String(Files.readAllBytes(config)).replace("false", "true").getBytes());
		String out = run(FIVE_KILLS);
		assertTrue(out.contains("[ann] §aYou got money!") && !out.contains("DIAMOND"));
	}
}
