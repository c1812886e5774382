/*
 * Plays a seller's path with Alice as op: making a trade from an item and a price, the refusals,
 * stocking, the limit on trades shown per page, and deleting. Items move by clicking raw slots:
 * one click picks a stack onto the cursor and the next drops it. The first hotbar slot is the top
 * size plus 27, so it is raw 32 under 5-slot menus, 36 under 9-slot ones and 81 under 54-slot
 * ones.
 */
package ch.bash.trade;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SellTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandIn server;

	@Before
	public void start() throws Exception{
		server = new StandIn(tmp.getRoot());
	}

	@Test
	public void aTradeIsCreatedFromTheItemAndThePrice() throws Exception{
		server.run("join Alice", "op Alice", "give Alice WOOL 16 14", "give Alice EMERALD 5", "Alice /shop", "click Alice 5");
		List<String> shop = server.show("Alice");
		assertEquals("Alice sees \"§bYour Shop\" (54 slots)", shop.get(0));
		assertThat(shop, hasItem("3: HOPPER x1 data 0 name \"§bAdd Items\""));
		assertThat(shop, hasItem("4: GHAST_TEAR x1 data 0 name \"§1Back!\""));
		assertThat(shop, hasItem("5: HOPPER x1 data 0 name \"§bAdd Items\""));

		server.run("click Alice 3");
		assertEquals("§bWhat do you wanna sell?", server.menu("Alice").getTitle());
		// Raw 32 is Alice's first hotbar slot; the stack goes into slot 0, and 4 confirms and
		// opens the price menu, where the wool shows back at 32.
		server.run("click Alice 32", "click Alice 0", "click Alice 4");
		List<String> prize = server.show("Alice");
		assertEquals("Alice sees \"§bChoose prize:!\" (5 slots)", prize.get(0));
		assertThat(prize, hasItem("32: WOOL x16 data 14"));

		// The second hotbar slot, 33, gives the price. run returns everything printed, and here
		// that is only the one message to Alice.
		String said = server.run("click Alice 33", "click Alice 0", "click Alice 4");
		assertEquals("[Alice] §cTrade created! Now, it's time to stock up!\n", said);
		List<String> conf = server.show("Alice");
		assertEquals("Alice sees \"§bItemCfg\" (9 slots)", conf.get(0));
		// ItemCfg shows the traded wool at 5 and the emeralds at raw 37, the second hotbar slot
		// under its 9 slots.
		assertThat(conf, hasItem("5: WOOL x16 data 14"));
		assertThat(conf, hasItem("37: EMERALD x5 data 0"));
		// Back (3) returns to Your Shop, where the new trade takes slot 9 with its price as lore.
		server.run("click Alice 3");
		assertThat(server.show("Alice"), hasItem("9: WOOL x16 data 14 lore [§f5 EMERALD]"));
	}

	@Test
	public void aTradeIsRefusedForAWrongAmountATradeAlreadyThereOrTooManyTrades() throws Exception{
		server.run(StandIn.ALICE_SELLS_WOOL);
		server.run("close Alice", "Alice /shop", "click Alice 5", "click Alice 3", "click Alice 32", "click Alice 0", "click Alice 4");
		// Offering wool in the same amount again is refused with an error item in slot 2.
		assertThat(server.show("Alice"), hasItem("2: REDSTONE_BLOCK x1 data 0 name \"§cERROR:\" lore [§fYou are selling this Item already in this amount.]"));

		server.run("close Alice", "give Alice DIAMOND 7", "Alice /shop", "click Alice 5", "click Alice 3", "click Alice 32", "click Alice 0", "click Alice 4");
		// 7 is not one of the stack sizes listed in the error.
		assertThat(server.show("Alice"), hasItem("2: REDSTONE_BLOCK x1 data 0 name \"§cERROR:\" lore [§fWrong Amount!, "
				+ "§fThe Stack has to have an amount of, §f1, 5, 10, 16, 32 or 64]"));

		// Bob's maxtrades.1 permission allows one trade: stone for a diamond goes through, and a
		// second with cobblestone is refused.
		server.run("join Bob", "perm Bob EasyTrade.openshop", "perm Bob easytrade.maxtrades.1", "give Bob STONE 5", "give Bob DIAMOND 1",
				"Bob /shop", "click Bob 5", "click Bob 3", "click Bob 32", "click Bob 0", "click Bob 4", "click Bob 33", "click Bob 0", "click Bob 4",
				"close Bob", "give Bob COBBLESTONE 1", "Bob /shop", "click Bob 5", "click Bob 3", "click Bob 32", "click Bob 0", "click Bob 4");
		assertThat(server.show("Bob"), hasItem("2: REDSTONE_BLOCK x1 data 0 name \"§cERROR:\" lore [§fYou aren't allowed to have more than 1 trades!]"));

		// Carl may open the shop but has no maxtrades permission, so he gets a chat message and
		// his menu is closed, with no error item.
		String said = server.run("join Carl", "perm Carl EasyTrade.openshop", "give Carl STONE 1", "Carl /shop", "click Carl 5",
				"click Carl 3", "click Carl 32", "click Carl 0", "click Carl 4");
		assertEquals("[Carl] You aren't allowed to have shops!\n", said);
		assertNull(server.server.getPlayer("Carl").getOpenInventory());
	}

	@Test
	public void stockIsPutInAndShownAgain() throws Exception{
		server.run(StandIn.ALICE_SELLS_WOOL);
		// Button 1 of ItemCfg opens the trade's stock.
		server.run("give Alice STONE 3", "click Alice 1");
		Inventory stock = server.menu("Alice");
		assertEquals("§bStock:", stock.getTitle());
		assertEquals("WOOL", stock.getItem(0).getType().name());
		// stone is not the traded item: picking it up is cancelled
		server.run("click Alice 83");
		assertNull(server.server.getPlayer("Alice").getItemOnCursor());

		// Raw 81 is the first hotbar slot under the 54-slot stock menu; the wool dropped into slot
		// 9 raises the stock to 32, as reopening shows.
		server.run("give Alice WOOL 16 14", "click Alice 81", "click Alice 9", "close Alice", "Alice /shop", "click Alice 5", "click Alice 9", "click Alice 1");
		assertThat(server.show("Alice"), hasItem("9: WOOL x32 data 14"));
		server.run("close Alice");
		// Stopping writes the stores, and the stock line keeps the id, amount 32 and data 14.
		server.server.stop();
		assertThat(Files.readAllLines(server.file("DontEdit/inventories.yml").toPath(), StandardCharsets.UTF_8), hasItem("- 35,32,14"));
	}

	@Test
	public void theShopShowsTheFirst45Of46Trades() throws Exception{
		// Trades are filed under Alice's UUID. This writes 46 trades of wool for one emerald:
		// amount 1 for trades 0 to 15, 5 for 16 to 31 and 10 for 32 to 45, with data trade % 16.
		StringBuilder yml = new StringBuilder(server.server.getOfflinePlayer("Alice").getUniqueId() + ":\n");
		for(int trade = 0; trade < 46; trade++){
			yml.append("- 35,").append(new int[]{1, 5, 10}[trade / 16]).append(",").append(trade % 16).append("<->388,1,0\n");
		}
		// The file is written between stop and start, so the save on stop comes before it and the
		// next start reads it.
		server.server.stop();
		Files.write(server.file("DontEdit/trades.yml").toPath(), yml.toString().getBytes(StandardCharsets.UTF_8));
		server.start();
		server.run("join Alice", "op Alice", "Alice /shop", "click Alice 5");
		List<String> shop = server.show("Alice");
		assertEquals("Alice sees \"§bYour Shop\" (54 slots)", shop.get(0));
		// Trade 44 (amount 10, data 44 % 16 = 12) lands in slot 9 + 44 = 53, the last of the 54,
		// so trade 45 has no slot.
		assertThat(shop, hasItem("53: WOOL x10 data 12 lore [§f1 EMERALD]"));
	}

	@Test
	public void aTradeIsKeptOrDeletedFromTheDeleteMenu() throws Exception{
		server.run(StandIn.ALICE_SELLS_WOOL);
		// Button 7 of ItemCfg asks before deleting.
		server.run("click Alice 7");
		List<String> delete = server.show("Alice");
		assertEquals("Alice sees \"§4Delete?\" (9 slots)", delete.get(0));
		assertThat(delete, hasItem("2: EMERALD_BLOCK x1 data 0 name \"§aNo. Don't delete!\""));
		assertThat(delete, hasItem("4: WOOL x16 data 14"));
		assertThat(delete, hasItem("6: REDSTONE_BLOCK x1 data 0 name \"§4Yes. Delete Trade!\""));

		// No (2) keeps the trade and returns to Your Shop; the trade at 9 is then opened again,
		// and Yes (6) deletes it.
		server.run("click Alice 2");
		assertThat(server.show("Alice"), hasItem("9: WOOL x16 data 14 lore [§f5 EMERALD]"));
		server.run("click Alice 9", "click Alice 7", "click Alice 6");
		List<String> shop = server.show("Alice");
		assertEquals("Alice sees \"§bYour Shop\" (54 slots)", shop.get(0));
		assertThat(shop, not(hasItem("9: WOOL x16 data 14 lore [§f5 EMERALD]")));
	}
}
