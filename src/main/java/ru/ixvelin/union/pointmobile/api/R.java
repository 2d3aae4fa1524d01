package ru.ixvelin.union.pointmobile.api;

public final class R {

	private R() {
		// utility class constructor; do not instantiate this class
	}
}
