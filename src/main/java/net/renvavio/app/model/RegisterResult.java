/*
 * Register reply model, tied to Register by HttpUrl; Gson fills nickname.
 */
package net.renvavio.app.model;

import net.renvavio.app.Constants;
import net.renvavio.app.network.HttpUrl;

@HttpUrl(Constants.Interfaces.Register)
public class RegisterResult {
	private String nickname;

	public String getNickname() {
		return nickname;
	}
}
