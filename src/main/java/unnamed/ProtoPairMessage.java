package unnamed;

public final class ProtoPairMessage extends byk implements bzp {

    private static volatile bzu parser;
    public static final ProtoPairMessage defaultInstance;
    public int firstValue;
    public int secondValue;

    private ProtoPairMessage() {
    }

    // Message-lite operation dispatch; the operation is selected by (selector - 1).
    @Override
    public final Object a(int selector, Object arg) {
        switch (selector - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", ""};
                ProtoPairMessage defaultInstanceRef = defaultInstance;
                return new bzy(defaultInstanceRef, "", objects);
            }
            case 3:
                return new ProtoPairMessage(0);
            case 4:
                return new byf(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                bzu parserRef = parser;
                if (parserRef == null) {
                    synchronized (ProtoPairMessage.class) {
                        parserRef = parser;
                        if (parserRef == null) {
                            parserRef = new byg(defaultInstance);
                            parser = parserRef;
                        }
                    }
                }
                return parserRef;
            default:
                throw null;
        }
    }

    public ProtoPairMessage(int unused) {
    }

    static {
        defaultInstance = new ProtoPairMessage(0);
        byk.y(ProtoPairMessage.class, defaultInstance);
    }
}
