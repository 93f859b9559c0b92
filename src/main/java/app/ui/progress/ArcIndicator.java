/*
 * Empty marker interface that DashedArcIndicator implements; it declares no methods.
 */
package app.ui.progress;

public interface ArcIndicator {
}
