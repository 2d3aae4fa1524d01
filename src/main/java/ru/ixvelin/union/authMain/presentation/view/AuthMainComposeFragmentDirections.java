package ru.ixvelin.union.authMain.presentation.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.ixvelin.union.R;

public class AuthMainComposeFragmentDirections {
  private AuthMainComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections toDocumentsMenu() {
    // This action carries no arguments, so the destination receives an empty bundle.
    return new ActionOnlyNavDirections(R.id.to_documentsMenu);
  }
}
