// Stand-in for Compose foundation's Interaction under the renamed name the project's
// MutableInteractionSource copy (app.events) uses.
package app.events

interface CallbackTask
