/*
 * Message-lite type with a public boolean and a private int, plus a default instance registered
 * when the class loads. Dispatch selectors return initialization status, two-entry schema info,
 * new instances, builders, the default and a parser created once.
 */
package unnamed;

public final class ProtoFlagMessage extends ProtoMessage implements ProtoMessageOrBuilder {

    private static volatile ProtoParser parser;
    public static final ProtoFlagMessage defaultInstance;
    public boolean ready;
    private int mode;

    private ProtoFlagMessage() {
    }

    // Message-lite operation dispatch; the operation is selected by (selector - 1).
    @Override
    public final Object dynamicMethod(int selector, Object arg) {
        switch (selector - 1) {
            case 0:
                // Selector 1 reports the message as initialized.
                return (byte) 1;
            case 2: {
                // Selector 3 returns schema info whose table has two entries, one for each field.
                Object[] objects = {"", ""};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 3:
                // Selector 4 builds a new message through the int constructor, which ignores its
                // argument.
                return new ProtoFlagMessage(0);
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Selector 7 creates the parser only on first use; the recheck under the class
                // lock keeps it single even when threads race.
                ProtoParser parserRef = parser;
                if (parserRef == null) {
                    synchronized (ProtoFlagMessage.class) {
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
     * The argument is unused; this gives the same zero-valued instance as the private constructor.
     */
    public ProtoFlagMessage(int unused) {
    }

    static {
        // Set at class load, so the default exists before selectors 5 to 7 rely on it.
        defaultInstance = new ProtoFlagMessage(0);
        ProtoMessage.registerDefaultInstance(ProtoFlagMessage.class, defaultInstance);
    }
}
