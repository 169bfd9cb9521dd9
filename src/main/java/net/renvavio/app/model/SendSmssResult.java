/*
 * Empty reply model whose HttpUrl selects the SendSmss request.
 */
package net.renvavio.app.model;

import net.renvavio.app.Constants;
import net.renvavio.app.network.HttpUrl;

@HttpUrl(Constants.Interfaces.SendSmss)
public class SendSmssResult {
}
