/*
 * Runs the staged loading text for BucketMediaFragment. Action 0 shows the long-wait message, sets
 * mode to 1 and queues fallbackRunnable 7000 ms later. Any other action sets mode to 2 and shows
 * the final message.
 */
package app.gallery.picker

class DialogLoadingMessageRunnable(val fragment: BucketMediaFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val bind = fragment.mBinding;
                val builder = fragment.builder;
                var message = builder.bucketProgressDialogBuilder.loadingLongTimeMessage;
                // An empty configured message falls back to the text p gives for a fixed id.
                if (message.isEmpty()) {
                    message = fragment.p(2131952017);
                }
                bind.titleText.text = message;
                // MediaLoadTask.onPostExecute reads mode 1 as meaning fallbackRunnable is still
                // queued.
                fragment.mode = 1;
                fragment.handler.postDelayed(fragment.fallbackRunnable, 7000L);
            }
            else -> {
                fragment.mode = 2;
                val binding = fragment.mBinding;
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
