/*
 * Protobuf-lite message that holds a repeated list of PlatformClaimMessage entries; the runtime
 * calls dynamicMethod with a code whose value minus one picks the action, and the static block
 * registers the shared default instance.
 */
package unnamed;

public final class PlatformClaimListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   public static final PlatformClaimListMessage DEFAULT_INSTANCE;
   public ProtobufList claims = ProtobufArrayList.EMPTY_LIST;

   private PlatformClaimListMessage() {
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, Object arg0) {
      // For example, code 1 reaches case 0 and returns byte 1, while code 2 has no case and, like
      // any unlisted code, reaches throw null, which raises a NullPointerException.
      switch(methodToInvoke - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objs = new Object[]{"", PlatformClaimMessage.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new PlatformClaimListMessage();
         case 4:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile field is read once without the lock and read
            // again inside it, so only one parser is created even if threads race.
            Parser current = PlatformClaimListMessage.parser;
            if (current == null) {
               synchronized (PlatformClaimListMessage.class) {
                  current = PlatformClaimListMessage.parser;
                  if (current == null) {
                     current = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PlatformClaimListMessage.parser = current;
                  }
               }
            }

            return current;
         default:
            throw null;
      }
   }

   static {
      DEFAULT_INSTANCE = new PlatformClaimListMessage();
      GeneratedMessageLite.registerDefaultInstance(PlatformClaimListMessage.class, DEFAULT_INSTANCE);
   }
}
