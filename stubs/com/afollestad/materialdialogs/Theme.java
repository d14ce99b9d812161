/* Stand-in for the Material Dialogs library (no registry serves it): the dialog's light or dark look. */
package com.afollestad.materialdialogs;

public enum Theme {
	LIGHT, DARK
}
