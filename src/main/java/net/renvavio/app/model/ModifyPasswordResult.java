package net.renvavio.app.model;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/users/modifyPassword.do")
public class ModifyPasswordResult {
}
