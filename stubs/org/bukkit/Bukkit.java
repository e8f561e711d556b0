// Stand-in for Bukkit's static access to the server.
package org.bukkit;

public class Bukkit {
	public static Server getServer() { return Server.server; }
}
