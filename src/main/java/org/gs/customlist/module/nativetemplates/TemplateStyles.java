/*
 * An empty style object whose Builder only returns a new instance; it carries no settings of its
 * own.
 */
package org.gs.customlist.module.nativetemplates;

/**
 * Look of a TemplateView. The callers build only the default styles, which keep the template
 * layout's own look.
 */
public class TemplateStyles {

    public static class Builder {

        public TemplateStyles build() {
            return new TemplateStyles();
        }
    }
}
