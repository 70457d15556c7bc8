// Replacement for Anko's Fragment.startActivity (org.jetbrains.anko.support.v4), written for this
// project for androidx fragments: starts an activity with the given pairs as intent extras.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent

/** Starts activity [T] from this fragment with each pair as an extra. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(requireActivity(), T::class.java, params))
