package net.renvavio.app.model;

/**
 * An entry of HomeResult.
 */
public class NewsItem {
}
