package com.selrebex.moments;

/**
 * Sink for the tags recorded on the trail, such as the power events of PowerReceiver.
 */
interface MomentsHandler {
    /**
     * Each tag is passed on exactly as given; nothing here rejects null or empty tags.
     */
    void recordTag(String tag);
}
