/*
 * Page model tied to SearchProduct by HttpUrl; pageList holds that page's goods and stays null if
 * the reply lacks it.
 */
package net.renvavio.app.model;

import java.util.List;

import net.renvavio.app.Constants;
import net.renvavio.app.network.HttpUrl;

/**
 * One page of the product search.
 */
@HttpUrl(Constants.Interfaces.SearchProduct)
public class SearchResultModel {
	private List<GoodsResultModel> pageList;

	public List<GoodsResultModel> getPageList() {
		return pageList;
	}
}
