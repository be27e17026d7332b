/*
 * Drives the plugin through the scripted Server stub: each test captures stdout, deletes
 * config.yml and builds a new Server, which enables the plugin named in plugin.yml. run feeds
 * script lines and returns only what was printed for them. The assertions then read Ana's
 * inventory and open screen, the static Main.itens map and config.yml.
 */
package cysadex.boladex;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class CysaDexTest {
	/**
	 * Resolved against the working directory. start deletes it so that no prizes are left over
	 * from an earlier test.
	 */
	private static final File CONFIG = new File("plugins/CysaDex/config.yml");
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Player and Server messages both go to System.out, so capturing it lets tests check the
		// chat text.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		// The file is deleted before the Server is built, so enabling starts from the defaults.
		CONFIG.delete();
		restart();
	}

	private void restart() throws Exception {
		// The map is static, so unless it is cleared it keeps entries from the previous Server's
		// plugin.
		Main.itens.clear();
		server = new Server();
	}

	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString("UTF-8");
	}

	private ItemStack slot(int slot) { return server.getPlayer("Ana").getInventory().getItem(slot); }

	private Inventory screen() { return server.getPlayer("Ana").getOpenInventory(); }

	// Saves prizes in slots 0, 2 and 5, then restarts.
	private void savePrizes() throws Exception {
		// put writes straight into Op's open screen, and close fires the close event. restart then
		// reloads the prizes from config.yml.
		run("join Op op", "Op /cysadex additem", "put Op 0 DIAMOND", "put Op 2 EMERALD", "put Op 5 APPLE", "close Op");
		restart();
		run("join Ana");
	}

	@Test
	void startWritesDefaultsAndLoadsSavedPrizes() throws Exception {
		assertEquals("&6[CysaDex]&r", YamlConfiguration.loadConfiguration(CONFIG).getString("Prefixo"));
		savePrizes();
		// Screen slots 0, 2 and 5 come back as keys 0, 1 and 2, so loaded prizes are numbered
		// without gaps.
		assertEquals(Arrays.asList(0, 1, 2), new ArrayList<>(Main.itens.keySet()));
	}

	@Test
	void votarListsSites() throws Exception {
		assertTrue(run("join Ana", "Ana /votar").contains("[Ana] §6[CysaDex]§r §eAna, vote"));
	}

	@Test
	void additemShowsAndSavesPrizes() throws Exception {
		assertTrue(run("join Ana op", "Ana /cysadex additem", "put Ana 3 DIAMOND", "close Ana").contains("[Ana] §aItens salvos!"));
		// The file keeps the screen slot, 3, while the map holds the same diamond at key 0.
		assertEquals(DIAMOND, YamlConfiguration.loadConfiguration(CONFIG).getItemStack("Itens.3").getType());
		assertEquals(DIAMOND, Main.itens.get(0).getType());
		run("Ana /cysadex additem");
		assertEquals(DIAMOND, screen().getItem(3).getType());
	}

	@Test
	void darchaveGivesKeyFromOpAndConsole() throws Exception {
		// Op gives one key and the console gives one more. The lowercase ana still finds Ana, and
		// the equal keys merge into one stack of 2.
		run("join Op op", "join Ana", "Op /cysadex darchave Ana", "/cysadex darchave ana");
		assertEquals(2, slot(0).getAmount());
		assertEquals("§6Chave de Voto", slot(0).getItemMeta().getDisplayName());
		assertEquals("§7Chave de Ana", slot(0).getItemMeta().getLore().get(0));
	}

	@Test
	void keySpinsRouletteAndGivesPrize() throws Exception {
		savePrizes();
		run("/cysadex darchave Ana", "/cysadex darchave Ana", "use Ana");
		assertEquals(1, slot(0).getAmount());
		// After 410 ticks the roulette has finished. The prize lands in slot 1 because slot 0
		// still holds the second key.
		String out = run("tick 410");
		assertTrue(out.contains("[Ana] §aParabéns! Você ganhou um prêmio!\n[Ana] (sound ENTITY_PLAYER_LEVELUP)"));
		assertNull(screen());
		assertTrue(EnumSet.of(DIAMOND, EMERALD, APPLE).contains(slot(1).getType()));
		run("use Ana");
		assertNull(slot(0));
	}

	@Test
	void rouletteClickIsCancelled() throws Exception {
		savePrizes();
		assertTrue(run("/cysadex darchave Ana", "use Ana", "click Ana 4").contains("click cancelled"));
		assertNotNull(screen().getItem(4));
		assertNull(slot(0));
	}

	@Test
	void voteIsBroadcastAndGivesOnlineVoterAKey() throws Exception {
		String out = run("join Ana", "vote Ana", "vote Bob");
		assertTrue(out.contains("[Ana] §6[CysaDex]§r §aVocê votou e ganhou"));
		assertTrue(out.contains("[Ana] §6[CysaDex]§r §eBob votou no servidor! Vote você também"));
		assertEquals(1, slot(0).getAmount());
	}

	@Test
	void errorPathsAnswerWithoutActing() throws Exception {
		assertTrue(run("/cysadex darchave Zed").contains("[Server] §cEsse player não está online!"));
		assertTrue(run("/cysadex darchave").contains("[Server] §cUse /cysadex darchave <player>"));
		assertTrue(run("/cysadex additem").contains("[Server] §cSomente players"));
		assertTrue(run("/cysadex foo").contains("[Server] §4Comando inválido!"));
		assertTrue(run("/cysadex").contains("[Server] §cUse /cysadex additem"));
		// Ana is not op, so the command is refused without a single line of output.
		assertEquals("", run("join Ana", "Ana /cysadex darchave Ana"));
		run("/cysadex darchave Ana", "use Ana");
		assertEquals(1, slot(0).getAmount());
		Main.itens.put(0, slot(0));
		server.getPlayer("Ana").getInventory().setItem(0, new ItemStack(TRIPWIRE_HOOK));
		run("use Ana");
		assertNull(screen());
		server.getPlayer("Ana").openInventory(Bukkit.createInventory(null, 54, "Outro"));
		// Closing a screen with a different title saves nothing and prints nothing.
		assertEquals("", run("close Ana"));
		assertNull(YamlConfiguration.loadConfiguration(CONFIG).get("Itens"));
	}
}
