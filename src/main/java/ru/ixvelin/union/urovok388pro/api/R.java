package ru.ixvelin.union.urovok388pro.api;

public final class R {
  private R() {}
}
