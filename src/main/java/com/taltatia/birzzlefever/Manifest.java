/*
 * Exposes the package's C2D_MESSAGE permission name as a string constant.
 */
package com.taltatia.birzzlefever;

public final class Manifest {
	public Manifest() {
	}

	public static final class permission {
		public static final String C2D_MESSAGE = "com.taltatia.birzzlefever.permission.C2D_MESSAGE";

		public permission() {
		}
	}
}
