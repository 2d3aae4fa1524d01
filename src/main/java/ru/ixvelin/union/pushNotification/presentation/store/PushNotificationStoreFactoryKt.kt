package ru.ixvelin.union.pushNotification.presentation.store
