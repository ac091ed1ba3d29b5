/*
 * Message holding a list of span events, hooked into ProtoMessage through a registered default
 * instance and the dynamicMethod dispatch.
 */
package unnamed;

public final class SpanEventList extends ProtoMessage implements ProtoMessageOrBuilder {
    private static volatile ProtoParser PARSER;
    public static final SpanEventList DEFAULT_INSTANCE = new SpanEventList();
    /**
     * Every new instance starts with ProtoArrayList.EMPTY, DEFAULT_INSTANCE included.
     */
    public ProtoList events = ProtoArrayList.EMPTY;

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already assigned when it
        // is registered here.
        ProtoMessage.registerDefaultInstance(SpanEventList.class, DEFAULT_INSTANCE);
    }

    private SpanEventList() {
    }

    // Message-lite dispatch: returns the message info, a new instance, a builder, the default instance or the parser.
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg2) {
        // Codes are shifted by one: dynamicMethod(5, null) lands in case 4 and returns a new
        // ProtoBuilder, while unhandled codes such as 2 reach throw null and raise
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", SpanEventKind.class};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SpanEventList();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser messageParser = PARSER;
                // Double-checked locking on a volatile field: at most one DefaultInstanceParser is
                // published, and other threads see it fully built.
                if (messageParser == null) {
                    synchronized (SpanEventList.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
