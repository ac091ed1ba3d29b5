/*
 * Keeps subclass-computed bytes only through a weak reference, so garbage collection may drop them
 * and getBytes rebuilds them on demand.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class WeakLazyBytes extends ByteSource {
   public WeakLazyBytes(final byte bytes[]) {
      super(bytes);
   }

   private static final WeakReference emptyRef;
   private WeakReference cachedRef;

   protected abstract byte[] computeBytes();

   // Recomputes the bytes once the previously cached array has been garbage collected.
   @Override
   public final byte[] getBytes() {
      synchronized(this) {
         // The strong local reference stops the array from being collected before it is returned.
         byte[] bytes = (byte[]) this.cachedRef.get();
         if(bytes == null) {
            bytes = this.computeBytes();
            this.cachedRef = new WeakReference(bytes);
         }

         return bytes;
      }
   }

   static {
      emptyRef = new WeakReference((Object)null);
   }

   {
      // Starting from the shared null reference makes the first getBytes call compute.
      this.cachedRef = emptyRef;
   }
}
