/*
 * ActionActivity shows its loading dialog on LOADING and dismisses it otherwise.
 */
package app.aeps.scan

enum class LoadingState { LOADING, DISMISS }
