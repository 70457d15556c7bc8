// Replacement for Anko's TextView.textColor property (org.jetbrains.anko), written for this
// project.
package org.jetbrains.anko

import android.widget.TextView

/** The text colour: set calls setTextColor, get reads currentTextColor. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
