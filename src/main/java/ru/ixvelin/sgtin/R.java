package ru.ixvelin.sgtin;

public final class R {
    private R() {}
}
