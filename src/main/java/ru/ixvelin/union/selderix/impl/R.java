package ru.ixvelin.union.selderix.impl;

public final class R {
  private R() {}
}
