package ru.ixvelin.union.selderix.api;

public final class R {
  private R() {}
}
