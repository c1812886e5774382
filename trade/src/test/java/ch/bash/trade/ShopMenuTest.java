package ch.bash.trade;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShopMenuTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandIn server;

	@Before
	public void start() throws Exception{
		server = new StandIn(tmp.getRoot());
	}

	@Test
	public void shopOpensTheMainMenuInEnglishForAPlayerWhoJoins() throws Exception{
		server.run("join Alice", "op Alice", "join Bob", "perm Bob EasyTrade.openshop", "Alice /shop", "Bob /shop");
		for(String player : new String[]{"Alice", "Bob"}){
			List<String> shown = server.show(player);
			assertEquals(player + " sees \"§bEasyTrade\" (9 slots)", shown.get(0));
			assertThat(shown, hasItem("0: BOOK x1 data 0 name \"§bLanguages\""));
			assertThat(shown, hasItem("3: EMERALD x1 data 0 name \"§aBuy Items!\""));
			assertThat(shown, hasItem("5: ENDER_CHEST x1 data 0 name \"§aSell Items!\""));
			assertThat(shown, hasItem("8: CHEST x1 data 0 name \"§bEarnings\""));
		}
	}

	@Test
	public void shopIsRefusedWithoutPermissionAndAtTheConsole() throws Exception{
		// A player without the permission gets a red message and no menu.
		assertEquals("[Carl] §cYou don't have permission to do this!\n", server.run("join Carl", "Carl /shop"));
		assertNull(server.server.getPlayer("Carl").getOpenInventory());
		// The console opens no menu and is answered with the single message /shop.
		assertEquals("[Console] /shop\n", server.run("/shop"));
	}

	@Test
	public void choosingDeutschInTheLanguageMenuTurnsTheMenusGerman() throws Exception{
		// slot 8 of the language menu is empty: the click does nothing
		server.run("join Alice", "op Alice", "Alice /shop", "click Alice 0", "click Alice 8");
		List<String> languages = server.show("Alice");
		assertEquals("Alice sees \"§bLanguages:\" (9 slots)", languages.get(0));
		// Deutsch takes slot 0 and English slot 1.
		assertThat(languages, hasItem("0: BOOK x1 data 0 name \"Deutsch\""));
		assertThat(languages, hasItem("1: BOOK x1 data 0 name \"English\""));

		// Picking Deutsch brings back the main menu with German labels.
		server.run("click Alice 0");
		List<String> main = server.show("Alice");
		assertThat(main, hasItem("3: EMERALD x1 data 0 name \"§bItems kaufen!\""));
		assertThat(main, hasItem("5: ENDER_CHEST x1 data 0 name \"§bItems verkaufen!\""));
		assertThat(main, hasItem("8: CHEST x1 data 0 name \"§bEinnahmen\""));
		server.run("click Alice 5");
		assertEquals("§bDein Shop", server.menu("Alice").getTitle());
		// Back (4) from Dein Shop, then Buy (3), shows the German page buttons too.
		server.run("click Alice 4", "click Alice 3");
		assertThat(server.show("Alice"), hasItem("8: REDSTONE x1 data 0 name \"§bNächste Seite\" lore [§f------------>]"));
	}
}
