package ru.ixvelin.union.inventories.presentation.store
