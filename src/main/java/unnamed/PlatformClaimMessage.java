/*
 * Protobuf-lite message that carries one claim object plus an integer claimType; it is dispatched
 * through dynamicMethod like its list counterpart and registered as a default instance when the
 * class loads.
 */
package unnamed;

public final class PlatformClaimMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static volatile Parser parser;
   public static final PlatformClaimMessage DEFAULT_INSTANCE;
   /**
    * Starts null on a new instance, with claimType 0.
    */
   public Object claim;
   public int claimType = 0;

   private PlatformClaimMessage() {
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, Object arg0) {
      switch(methodToInvoke - 1) {
         case 0:
            return (byte)1;
         case 2:
            // The object list names the PlatformClaimListMessage and PlatformClaim classes for the
            // runtime's schema lookup.
            Object[] objs = new Object[]{"", "", PlatformClaimListMessage.class, PlatformClaim.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
         case 3:
            return new PlatformClaimMessage();
         case 4:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Lazily creates one parser under the class lock; the volatile field lets later
            // callers skip the lock.
            Parser current = PlatformClaimMessage.parser;
            if (current == null) {
               synchronized (PlatformClaimMessage.class) {
                  current = PlatformClaimMessage.parser;
                  if (current == null) {
                     current = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PlatformClaimMessage.parser = current;
                  }
               }
            }

            return current;
         default:
            throw null;
      }
   }

   static {
      DEFAULT_INSTANCE = new PlatformClaimMessage();
      GeneratedMessageLite.registerDefaultInstance(PlatformClaimMessage.class, DEFAULT_INSTANCE);
   }
}
