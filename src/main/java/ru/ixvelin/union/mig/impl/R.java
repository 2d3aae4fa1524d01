package ru.ixvelin.union.mig.impl;

public final class R {
  private R() {
  }
}
