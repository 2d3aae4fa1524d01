/*
 * Supplies the argument-free navigation action that leads from the malfunction detail screen to
 * the list through action id to_list.
 */
package ru.ixvelin.union.malfunctionDetail.presentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.ixvelin.union.R;

public class MalfunctionDetailFragmentDirections {
  private MalfunctionDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections toList() {
    return new ActionOnlyNavDirections(R.id.to_list);
  }
}
