/*
 * Advances the staged loading text of GalleryFragment. Action 0 shows the long-wait message, sets
 * loadState to 1 and queues showMoreRunnable 7000 ms later. Any other action sets loadState to 2
 * and shows the final message, queuing nothing.
 */
package app.gallery.picker

class LoadingMessageRunnable(val fragment: GalleryFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val binding = fragment.binding;
                val builder = fragment.builder;
                var message = builder.bucketProgressDialogBuilder.loadingLongTimeMessage;
                // An empty configured message falls back to the text p gives for a fixed id.
                if (message.isEmpty()) {
                    message = fragment.p(2131952017);
                }
                binding.titleText.text = message;
                fragment.loadState = 1;
                fragment.handler.postDelayed(fragment.showMoreRunnable, 7000L);
            }
            else -> {
                fragment.loadState = 2;
                val binding = fragment.binding;
                val builder = fragment.builder;
                var message = builder.bucketProgressDialogBuilder.loadingMoreTimeMessage;
                if (message.isEmpty()) {
                    message = fragment.p(2131952018);
                }
                binding.titleText.text = message;
            }
        }
    }


}
