package unnamed;

public final class MessageHandler implements ObjectConsumer {

    /**
     * Both arguments are ignored, and no state is kept.
     */
    public MessageHandler(AdLoadRequest request, AdLoadListener listener) {
    }

    @Override
    public final void accept(Object obj) {
        // The value is only checked for its type; nothing else is done with it.
        AdLoadResult result = (AdLoadResult) obj;
    }
}
