/*
 * Weakly cached bytes regenerated from a constant string whenever the cache is cleared.
 */
package unnamed;

final class EmptyLazyBytesTwo extends WeakLazyBytes {
   @Override
   protected final byte[] computeBytes() {
      return ByteSource.fromString("");
   }

   public EmptyLazyBytesTwo(final byte bytes[]) {
      super(bytes);
   }
}
