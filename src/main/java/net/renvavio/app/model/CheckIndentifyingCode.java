/*
 * Result carrying one int data field, annotated with HttpUrl.
 */
package net.renvavio.app.model;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/users/checkIndentifyingCode.do")
public class CheckIndentifyingCode extends BaseResult {
	public int data;
}
