/*
 * Message-lite type holding two int values, with a default instance registered at class load. Its
 * dispatch method returns initialization status, two-entry schema info, new instances, builders,
 * the default and a parser created on first request.
 */
package unnamed;

public final class ProtoPairMessage extends ProtoMessage implements ProtoMessageOrBuilder {

    private static volatile ProtoParser parser;
    public static final ProtoPairMessage defaultInstance;
    public int firstValue;
    public int secondValue;

    private ProtoPairMessage() {
    }

    // Message-lite operation dispatch; the operation is selected by (selector - 1).
    @Override
    public final Object dynamicMethod(int selector, Object arg) {
        switch (selector - 1) {
            case 0:
                // Selector 1 reports the message as initialized.
                return (byte) 1;
            case 2: {
                // Selector 3 returns schema info over two entries, matching the two int fields.
                Object[] objects = {"", ""};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 3:
                // Selector 4 returns a fresh message with both values at zero.
                return new ProtoPairMessage(0);
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Selector 7 uses a volatile field and a class-lock recheck, so exactly one parser
                // is published.
                ProtoParser parserRef = parser;
                if (parserRef == null) {
                    synchronized (ProtoPairMessage.class) {
                        parserRef = parser;
                        if (parserRef == null) {
                            parserRef = new DefaultInstanceParser(defaultInstance);
                            parser = parserRef;
                        }
                    }
                }
                return parserRef;
            default:
                throw null;
        }
    }

    /**
     * The int argument is ignored; the message starts with both values at zero.
     */
    public ProtoPairMessage(int unused) {
    }

    static {
        // Created and registered once when the class initializes, before any dispatch call can
        // return it.
        defaultInstance = new ProtoPairMessage(0);
        ProtoMessage.registerDefaultInstance(ProtoPairMessage.class, defaultInstance);
    }
}
