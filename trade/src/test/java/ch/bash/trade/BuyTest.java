package ch.bash.trade;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Alice offers 16 red wool for 5 emeralds; Bob may open the shop. */
public class BuyTest {
	/**
	 * From the main menu Bob opens the buy page (3), Alice's trade (9), the first amount (4) and
	 * the offer (9). In the 9-slot pay menu raw 36 is his first hotbar slot, so he picks up the
	 * emeralds given there, drops them in slot 0 and presses Buy at 8.
	 */
	private static final String[] BOB_PAYS = {"Bob /shop", "click Bob 3", "click Bob 9", "click Bob 4", "click Bob 9", "click Bob 36",
			"click Bob 0", "click Bob 8"};
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandIn server;

	@Before
	public void start() throws Exception{
		server = new StandIn(tmp.getRoot());
		server.run(StandIn.ALICE_SELLS_WOOL);
		// Bob gets only the permission to open the shop, not op as Alice has.
		server.run("join Bob", "perm Bob EasyTrade.openshop");
	}

	@Test
	public void shopPagesListWhatIsInStock() throws Exception{
		server.run("Bob /shop", "click Bob 3");
		// Nothing is stocked yet, so slot 9, the first slot under the button row, stays empty.
		assertNull("wool not in stock yet", server.menu("Bob").getItem(9));

		server.run(StandIn.ALICE_STOCKS_32);
		// Going back (4) and in again (3) reopens the first page after the stocking.
		server.run("click Bob 4", "click Bob 3");
		List<String> first = server.show("Bob");
		assertEquals("Bob sees \"§bWhat do you wanna buy? - 1\" (54 slots)", first.get(0));
		assertThat(first, hasItem("4: GHAST_TEAR x1 data 0 name \"§1Back!\""));
		assertThat(first, hasItem("8: REDSTONE x1 data 0 name \"§bNext Page\" lore [§f------------>]"));
		assertThat(first, hasItem("9: WOOL x1 data 14"));

		// Next Page at 8 and Previous Page at 0 step through pages whose number is in the title,
		// and page 3 is reachable even with a single trade; Back at 4 leads to the main menu.
		server.run("click Bob 8");
		List<String> second = server.show("Bob");
		assertEquals("Bob sees \"§bWhat do you wanna buy? - 2\" (54 slots)", second.get(0));
		assertThat(second, hasItem("0: REDSTONE x1 data 0 name \"§bPrevious Page\" lore [§f<--------------]"));
		assertThat(second, hasItem("8: REDSTONE x1 data 0 name \"§bNext Page\" lore [§f------------>]"));
		server.run("click Bob 8");
		List<String> third = server.show("Bob");
		assertEquals("Bob sees \"§bWhat do you wanna buy? - 3\" (54 slots)", third.get(0));
		assertThat(third, hasItem("0: REDSTONE x1 data 0 name \"§bPrevious Page\" lore [§f<--------------]"));
		server.run("click Bob 0");
		assertEquals("§bWhat do you wanna buy? - 2", server.menu("Bob").getTitle());
		server.run("click Bob 4");
		assertEquals("§bEasyTrade", server.menu("Bob").getTitle());
	}

	@Test
	public void bobPaysAndGetsTheWool() throws Exception{
		server.run(StandIn.ALICE_STOCKS_32);
		// The 4 emeralds land in Bob's first hotbar slot, which is raw 36 under the 9-slot menus
		// that follow.
		server.run("give Bob EMERALD 4", "Bob /shop", "click Bob 3", "click Bob 9");
		List<String> amounts = server.show("Bob");
		assertEquals("Bob sees \"§bChoose Amount:\" (9 slots)", amounts.get(0));
		assertThat(amounts, hasItem("4: WOOL x16 data 14 lore [§f1 Trades]"));
		assertThat(amounts, hasItem("5: WOOL x0 data 14"));
		server.run("click Bob 4");
		List<String> offers = server.show("Bob");
		assertThat(offers, hasItem("0: WOOL x16 data 14 lore [§f1 Trades]"));
		assertThat(offers, hasItem("9: EMERALD x5 data 0 lore [§fTrade by:, §fAlice]"));
		server.run("click Bob 9");
		List<String> pay = server.show("Bob");
		assertEquals("Bob sees \"§bIt's Paytime!\" (9 slots)", pay.get(0));
		assertThat(pay, hasItem("4: WOOL x16 data 14 name \"§fTrade by: §fAlice\" lore [§fPrize: 5x EMERALD]"));
		assertThat(pay, hasItem("8: EMERALD x1 data 0 name \"§aBuy!\""));

		// 4 emeralds are not the price
		server.run("click Bob 36", "click Bob 0", "click Bob 8");
		// Buy still showing at 8 means the menu did not move on to the paid view.
		assertThat(server.show("Bob"), hasItem("8: EMERALD x1 data 0 name \"§aBuy!\""));

		server.run("close Bob", "give Bob EMERALD 5");
		server.run(BOB_PAYS);
		Inventory paid = server.menu("Bob");
		assertEquals("WOOL x16", paid.getItem(8).getType() + " x" + paid.getItem(8).getAmount());
		for(int slot = 0; slot < 8; slot++){
			assertEquals("§1Back!", paid.getItem(slot).getItemMeta().getDisplayName());
		}
		// Shift-clicking slot 8 moves the wool into Bob's inventory, where it shows at raw 36
		// under the 9-slot main menu. Alice's stock menu then shows 16: the 32 stocked less the 16
		// sold.
		server.run("shift Bob 8", "click Bob 1");
		List<String> after = server.show("Bob");
		assertEquals("Bob sees \"§bEasyTrade\" (9 slots)", after.get(0));
		assertThat(after, hasItem("36: WOOL x16 data 14"));
		server.run("Alice /shop", "click Alice 5", "click Alice 9", "click Alice 1");
		assertThat(server.show("Alice"), hasItem("9: WOOL x16 data 14"));
	}

	@Test
	public void aliceTakesHerEarnings() throws Exception{
		server.run(StandIn.ALICE_STOCKS_32);
		server.run("give Bob EMERALD 5");
		server.run(BOB_PAYS);
		// Alice already holds 5 emeralds from setting up the trade, so 57 more make the stack of
		// 62. Shift-click on slot 9 and number key 3 are both tried on the earnings. The console
		// turns key 3 into hotbar button 2, which is raw 83 (54 + 27 + 2). The 5 still at slot 9
		// and nothing at 83 show that neither move took anything.
		server.run("give Alice EMERALD 57", "Alice /shop", "click Alice 8", "shift Alice 9", "key Alice 9 3");
		List<String> earnings = server.show("Alice");
		assertEquals("Alice sees \"§bEarnings\" (54 slots)", earnings.get(0));
		assertThat(earnings, hasItem("4: GHAST_TEAR x1 data 0 name \"§1Back!\""));
		assertThat(earnings, hasItem("9: EMERALD x5 data 0"));
		assertThat(earnings, not(hasItem("83: EMERALD x5 data 0")));

		// one by a right click and two onto her stack of 62: the other two stay earnings
		server.run("click Alice 9", "right Alice 60", "click Alice 82", "close Alice", "Alice /shop", "click Alice 8");
		// Of the 5, 1 went onto raw 60 by the right click, and 2 filled the 62 at raw 82 up to 64,
		// which leaves 2.
		assertThat(server.show("Alice"), hasItem("9: EMERALD x2 data 0"));
		// Dropping the last 2 onto the single emerald at raw 60 makes 3 there and empties slot 9.
		server.run("click Alice 9", "click Alice 60", "close Alice", "Alice /shop", "click Alice 8");
		List<String> taken = server.show("Alice");
		assertThat(taken, hasItem("60: EMERALD x3 data 0"));
		assertThat(taken, not(hasItem("9: EMERALD x2 data 0")));
	}

	@Test
	public void tradesStockEarningsAndLanguagesAreBackAfterARestart() throws Exception{
		server.run(StandIn.ALICE_STOCKS_32);
		server.run("give Bob EMERALD 5");
		server.run(BOB_PAYS);
		// Bob picks the first language entry, Deutsch, before the stop, so the restart shows
		// whether the choice was kept.
		server.run("close Bob", "Bob /shop", "click Bob 0", "click Bob 0");
		// Stopping through the Server field skips the console; start then builds a new Server on
		// the same folder.
		server.server.stop();

		server.start();
		// Alice, the seller, has not joined yet: her name is known from the earlier run
		server.run("join Bob", "perm Bob EasyTrade.openshop", "give Bob EMERALD 5", "Bob /shop", "click Bob 3", "click Bob 9", "click Bob 4");
		assertThat(server.show("Bob"), hasItem("9: EMERALD x5 data 0 lore [§fTrade by:, §fAlice]"));
		server.run("click Bob 9");
		// The German price label shows that Bob's language came back after the restart.
		assertThat(server.show("Bob"), hasItem("4: WOOL x16 data 14 name \"§fTrade by: §fAlice\" lore [§fPreis: 5x EMERALD]"));
		server.run("click Bob 36", "click Bob 0", "click Bob 8", "shift Bob 8", "close Bob");
		assertThat(server.show("Bob"), hasItem("0: WOOL x16 data 14"));
		server.run("join Alice", "op Alice", "Alice /shop", "click Alice 5");
		assertThat(server.show("Alice"), hasItem("9: WOOL x16 data 14 lore [§f5 EMERALD]"));
		server.run("click Alice 9", "click Alice 1");
		assertNull("both stocked stacks are sold", server.menu("Alice").getItem(9));
		server.run("Alice /shop", "click Alice 8");
		// 5 emeralds from the sale before the restart, 5 from Bob's after it
		assertThat(server.show("Alice"), hasItem("9: EMERALD x10 data 0"));
		server.run("Bob /shop");
		assertThat(server.show("Bob"), hasItem("3: EMERALD x1 data 0 name \"§bItems kaufen!\""));
	}
}
