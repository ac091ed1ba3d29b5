/*
 * Small message carrying a span status code and its presence bit, registered with ProtoMessage
 * through a default instance and dynamicMethod.
 */
package unnamed;

public final class SpanStatusMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static volatile ProtoParser PARSER;
    public static final SpanStatusMessage DEFAULT_INSTANCE = new SpanStatusMessage(0);
    /**
     * Bit 2 marks status as set; SpanFinishHandler sets this bit together with status.
     */
    public int bitField;
    /**
     * SpanFinishHandler writes 1 when a span finishes without a throwable and 2 when it finishes
     * with one.
     */
    public int status;

    static {
        ProtoMessage.registerDefaultInstance(SpanStatusMessage.class, DEFAULT_INSTANCE);
    }

    private SpanStatusMessage() {
    }

    // Message-lite dispatch: returns the message info, a new instance, a builder, the default instance or the parser.
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg2) {
        // Same shifted codes as SpanEventList: 5 yields a new ProtoBuilder, 6 the lazily created
        // parser, and unhandled codes throw NullPointerException through throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SpanStatusMessage(0);
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SpanStatusMessage.class) {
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

    /**
     * Used for DEFAULT_INSTANCE and for each new instance made by dynamicMethod.
     */
    public SpanStatusMessage(int unused) {
    }
}
