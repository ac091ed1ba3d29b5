/*
 * Weakly cached bytes, rebuilt on demand from a constant string.
 */
package unnamed;

final class EmptyLazyBytesOne extends WeakLazyBytes {
   @Override
   protected final byte[] computeBytes() {
      return ByteSource.fromString("");
   }

   public EmptyLazyBytesOne(final byte bytes[]) {
      super(bytes);
   }
}
