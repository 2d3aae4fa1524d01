package ru.ixvelin.union.chainway.impl;

public final class R {
    private R() {
    }
}
