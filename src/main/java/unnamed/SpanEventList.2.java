package unnamed;

public final class SpanEventList extends byk implements bzp {
    private static volatile bzu PARSER;
    public static final SpanEventList DEFAULT_INSTANCE = new SpanEventList();
    public byv events = bzx.a;

    static {
        byk.y(SpanEventList.class, DEFAULT_INSTANCE);
    }

    private SpanEventList() {
    }

    // Message-lite dispatch: returns the message info, a new instance, a builder, the default instance or the parser.
    @Override
    public final Object a(int methodToInvoke, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", SpanEventKind.class};
                SpanEventList spanEventList = DEFAULT_INSTANCE;
                return new bzy(spanEventList, "", objArr);
            case 3:
                return new SpanEventList();
            case 4:
                return new byf(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                bzu messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SpanEventList.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new byg(DEFAULT_INSTANCE);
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
