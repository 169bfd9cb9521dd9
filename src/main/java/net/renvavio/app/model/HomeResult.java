/*
 * Home page data annotated with HttpUrl. It holds four ImageInfo lists, two URL strings, news
 * items and themes, each with a plain getter and setter. Fields stay null until set. Setters store
 * the given reference and getters return it, so changing a returned list changes this object.
 */
package net.renvavio.app.model;

import java.util.List;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/page/homeInfo.do")
public class HomeResult {
	private List<ImageInfo> carousel;
	private List<ImageInfo> posters;
	/**
	 * The field and its accessors all use the picutres spelling, so renaming it means changing
	 * getPicutres and setPicutres as well.
	 */
	private List<ImageInfo> picutres;
	private List<ImageInfo> explosions;
	/**
	 * Both URL fields are plain strings that are neither parsed nor checked here.
	 */
	private String futuresurl;
	private String spotgoodsurl;
	private List<NewsItem> news;
	private List<ThemeItem> themes;

	public List<ImageInfo> getCarousel() {
		return carousel;
	}

	public void setCarousel(List<ImageInfo> carousel) {
		this.carousel = carousel;
	}

	public List<ImageInfo> getPosters() {
		return posters;
	}

	public void setPosters(List<ImageInfo> posters) {
		this.posters = posters;
	}

	public List<ImageInfo> getPicutres() {
		return picutres;
	}

	public void setPicutres(List<ImageInfo> picutres) {
		this.picutres = picutres;
	}

	public List<ImageInfo> getExplosions() {
		return explosions;
	}

	public void setExplosions(List<ImageInfo> explosions) {
		this.explosions = explosions;
	}

	public String getFuturesurl() {
		return futuresurl;
	}

	public void setFuturesurl(String futuresurl) {
		this.futuresurl = futuresurl;
	}

	public String getSpotgoodsurl() {
		return spotgoodsurl;
	}

	public void setSpotgoodsurl(String spotgoodsurl) {
		this.spotgoodsurl = spotgoodsurl;
	}

	public List<NewsItem> getNews() {
		return news;
	}

	public void setNews(List<NewsItem> news) {
		this.news = news;
	}

	public List<ThemeItem> getThemes() {
		return themes;
	}

	public void setThemes(List<ThemeItem> themes) {
		this.themes = themes;
	}

}
