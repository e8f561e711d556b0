// Stand-in for the Essentials economy: prints each payment.
package com.earth2me.essentials.api;

public class Economy {
	public static void add(String player, java.math.BigDecimal amount) {
		System.out.println(player + " is paid " + amount);
	}
}
