// Stand-in for Glide's Transition and its cross-fade factory under renamed names (never animates).
package transition

interface ImageTransition : com.bumptech.glide.request.transition.Transition<Any?>

class SnapHolder
