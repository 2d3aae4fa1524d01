package ru.ixvelin.union.quariza.impl;

public final class R {
    private R() { }
}
