package unnamed;

public final class SpanList extends ProtoMessage implements ProtoMessageOrBuilder {
    public static final SpanList DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    public ProtoList spans = ProtoArrayList.EMPTY;

    static {
        DEFAULT_INSTANCE = new SpanList();
        ProtoMessage.registerDefaultInstance(SpanList.class, DEFAULT_INSTANCE);
    }

    private SpanList() {
    }

    @Override
    public final Object dynamicMethod(int method, Object obj) {
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (index != 6) {
                            throw null;
                        }
                        ProtoParser parser = PARSER;
                        if (parser == null) {
                            synchronized (SpanList.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new SpanList();
            }
            Object[] objects = {"", SpanProto.class};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        throw null;
    }
}
