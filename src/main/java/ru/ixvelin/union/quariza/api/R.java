package ru.ixvelin.union.quariza.api;

public final class R {

    private R() { }
}
