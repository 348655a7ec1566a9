/*
 * Renders the root with all of a branch node's drawing, changing only the style key.
 */
package org.cysadex.web.view.controls.jsStyle.navigationTree;

/**
 * Root的呈现风格
 */

public class RootStyleImpl extends NodeStyleImpl{
    public RootStyleImpl() {
    }

    /**
     * @return java.lang.String
     */
    protected String getStyle() {
        return "ROOTSTYL";
    }
}
