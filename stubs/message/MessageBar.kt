// Stand-in for Material Components Snackbar under the renamed name the code uses.
package message

typealias MessageBar = com.google.android.material.snackbar.Snackbar
