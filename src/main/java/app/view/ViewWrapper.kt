/*
 * Wraps an Android View as a ViewHost, adding no members of its own.
 */
package app.view

import android.view.View

class ViewWrapper(private val view: View) : ViewHost
