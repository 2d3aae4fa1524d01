package ru.ixvelin.union.mig.api;

public final class R {
  private R() {
  }
}
