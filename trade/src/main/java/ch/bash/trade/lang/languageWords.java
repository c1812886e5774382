/*
 * Names the translatable texts. Each constant's name is the key that setup writes and the
 * getTranslation methods look up in every language section.
 */
package ch.bash.trade.lang;

public enum languageWords {
	itemBuyItems,
	itemSellItems,
	Earnings,
	itemNextPage,
	itemBack,
	itemPreviousPage,
	itemBuy,
	itemsellAddItem,
	itemsellAddTrade,
	itemsellStockUP,
	itemsellDelete,
	
	invbuyWhatDoYouWannaBuy,
	invbuyChooseAmount,
	invbuyChooseTrade,
	invbuyItsPayTime,
	invsellWhatDoYouWannaSell,
	invsellChoosePrize,
	invsellStock,
	invsellYourShop,
	itemDelete,
	itemDontDelete,
	invDelete,

	Prize,
	TradeCreatedStockUp,
	Language

}
