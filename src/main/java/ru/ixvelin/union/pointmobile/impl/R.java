package ru.ixvelin.union.pointmobile.impl;

public final class R {

	private R() {
		// utility class constructor; do not instantiate this class
	}
}
