package app.ui.progress;

/**
 * Empty marker interface that SweepArcIndicator implements; it declares no methods.
 */
public interface ProgressIndicator {
}
