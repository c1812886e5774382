/*
 * Works the plug-in's static stores directly, without a server: trades, stock and earnings, keyed
 * here by short strings such as a and b. The stores are static maps, so empty clears all three
 * before each test; otherwise entries from other tests in the same JVM would carry over.
 */
package ch.bash.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import ch.bash.trade.inventory.invEinnahmen;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.inventory.sell.invLager;

/** The stores the jobs rest on, each keyed by a player's UUID and holding "id,amount,data" strings. */
public class RulesTest {
	private final ItemStack redWool = new ItemStack(Material.WOOL, 16, (short) 14);
	private final ItemStack emeralds = new ItemStack(Material.EMERALD, 5);

	@Before
	public void empty(){
		trades.trades.clear();
		invLager.lager.clear();
		invEinnahmen.contents.clear();
	}

	@Test
	public void aTradeMatchesOnTypeAmountAndDataAndIsRemovedByItsItem(){
		trades.addTrade("a", redWool, emeralds);
		// A trade is kept as the item's id, amount and data, then the price's, joined by <->.
		assertEquals(Arrays.asList("35,16,14<->388,5,0"), trades.getTradingItems("a"));
		assertTrue(trades.sells("a", new ItemStack(Material.WOOL, 16, (short) 14)));
		// The same wool with a different amount or a different data value does not count as the
		// sold item, and another key has no trades at all.
		assertFalse(trades.sells("a", new ItemStack(Material.WOOL, 32, (short) 14)));
		assertFalse(trades.sells("a", new ItemStack(Material.WOOL, 16, (short) 1)));
		assertFalse(trades.sells("b", redWool));
		trades.removeTrades("a", redWool);
		assertFalse(trades.sells("a", redWool));
	}

	@Test
	public void stockIsSetNotAddedAndCountsOnlyItsOwnKindAboveZero(){
		invLager.set("a", redWool, 32);
		// The second set replaces 32 with 20 rather than adding up to 52.
		invLager.set("a", redWool, 20);
		assertEquals(20, (int) invLager.getLagerBestand("a", redWool));
		assertEquals(0, (int) invLager.getLagerBestand("a", new ItemStack(Material.WOOL, 16, (short) 1)));
		// Setting 0 drops the entry but leaves an empty list under the key.
		invLager.set("a", redWool, 0);
		assertFalse(invLager.hasItem("a", redWool));
		assertEquals(Arrays.asList(), invLager.lager.get("a"));
	}

	@Test
	public void earningsOfTwoSalesAddUpAndAreSetWhenTaken(){
		invEinnahmen.give("a", emeralds);
		invEinnahmen.give("a", emeralds);
		// Two gifts of 5 add up to 10, and a one-emerald stack still finds them, so the amount of
		// the asked stack plays no part in the lookup.
		assertEquals(10, (int) invEinnahmen.getEinnahmenBestand("a", new ItemStack(Material.EMERALD)));
		// Unlike stock, earnings set to 0 keep their entry, with amount 0.
		invEinnahmen.set("a", emeralds, 0);
		assertEquals(Arrays.asList("388,0,0"), invEinnahmen.contents.get("a"));
		// an entry kept twice, as an older file may hold it, is set both times
		invEinnahmen.contents.put("b", new ArrayList<>(Arrays.asList("388,5,0", "388,5,0")));
		invEinnahmen.set("b", emeralds, 0);
		assertEquals(Arrays.asList("388,0,0", "388,0,0"), invEinnahmen.contents.get("b"));
	}
}
