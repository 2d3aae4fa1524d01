package ru.ixvelin.union.chainway.api;

public final class R {
    private R() {
    }
}
