// Stand-in for Glide's Transition (the stand-in never animates).
package com.bumptech.glide.request.transition

interface Transition<R>
