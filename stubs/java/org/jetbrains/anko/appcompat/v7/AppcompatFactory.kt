// Stand-in for Anko's appcompat-v7 dialogs (org.jetbrains.anko.appcompat.v7): the same factory as
// Appcompat under the lower-case name some callers import.
package org.jetbrains.anko.appcompat.v7

import android.support.v7.app.AlertDialog
import org.jetbrains.anko.AlertBuilderFactory

val appcompat: AlertBuilderFactory<AlertDialog> = Appcompat
