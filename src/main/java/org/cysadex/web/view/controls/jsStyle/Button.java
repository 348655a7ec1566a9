/*
 * Abstract base for button controls; it adds nothing to WebControl.
 */
package org.cysadex.web.view.controls.jsStyle;

import org.cysadex.web.view.controls.WebControl;

abstract public class Button extends WebControl {
}
