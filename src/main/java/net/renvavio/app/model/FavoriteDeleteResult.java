/*
 * Has no members, so the HttpUrl annotation is its only content.
 */
package net.renvavio.app.model;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/favorite/delete.do")
public class FavoriteDeleteResult {
}
