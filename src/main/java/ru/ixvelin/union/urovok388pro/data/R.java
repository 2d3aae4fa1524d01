package ru.ixvelin.union.urovok388pro.data;

public final class R {
  private R() {}
}
