/*
 * Collects Android helpers: a Koin-backed lazy ViewModel lookup for fragments, keyboard hiding, px
 * and dp conversion, and fetching a StateSaver from a Koin scope whose id comes from a type. The
 * two StateSaver helpers resolve the same scope and qualifier; one returns the saver itself, and
 * the other returns what its restore call gives.
 */
package com.pritatro.core.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.pritatro.core.state.StateSaver

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.java.KoinJavaComponent

/**
 * The owner lambda is evaluated once through ownerValue for the store and extras, but the factory
 * lambda calls owner again when the ViewModel is first created.
 */
inline fun <reified T : ViewModel> Fragment.koinViewModel(
    qualifier: Qualifier? = null, noinline owner: () -> ViewModelStoreOwner = { this },
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> {
    val scope = getKoinScope()
    val getViewModelInstance = {
        getViewModelFactory(owner(), T::class, qualifier, parameters, scope = scope)
    }
    val ownerValue = lazy(LazyThreadSafetyMode.NONE) { owner() }
    return createViewModelLazy(
        T::class,
        { ownerValue.value.viewModelStore },
        {
            (ownerValue.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        getViewModelInstance
    )
}

fun Activity.closeKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = currentFocus
    // With no focused view the token passed is null; flags 0 requests no special hide behaviour.
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Both conversions truncate toward zero; for example, 10 at density 2.75 gives 27 px.
 */
val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * The scope id is the qualifier value of HolderFeatureModule's type.
 */
inline fun <State, reified HolderFeatureModule : Any> getSavedState(stateSaverQualifier: Qualifier): State =
    KoinJavaComponent.getKoin().getScope(TypeQualifier(HolderFeatureModule::class).value).get<StateSaver<State>>(
        stateSaverQualifier
    ).restore()

inline fun <State, reified HolderFeatureModule : Any> getExternalStateSaver(stateSaverQualifier: Qualifier): StateSaver<State> =
    KoinJavaComponent.getKoin().getScope(TypeQualifier(HolderFeatureModule::class).value).get<StateSaver<State>>(
        stateSaverQualifier
    )
