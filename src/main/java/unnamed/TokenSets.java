/*
 * Collects Codecs byte sources into an array, and builds two ByteSets once when the class is
 * initialized.
 */
package unnamed;

final class TokenSets {
   static final ByteSource[] entries = new ByteSource[]{Codecs.firstEntry, Codecs.secondEntry};
   static final ByteSets primarySet;
   static final ByteSets fullSet;

   static {
      // The primary set takes the first entry with its part and tail; the full set adds the second
      // entry's three arrays.
      primarySet = ByteSets.ofThree(Codecs.firstEntry.computeBytes(), Codecs.primaryPart.computeBytes(), Codecs.primaryTail.computeBytes());
      fullSet = ByteSets.ofSix(Codecs.firstEntry.computeBytes(), Codecs.primaryPart.computeBytes(), Codecs.primaryTail.computeBytes(), Codecs.secondEntry.computeBytes(), Codecs.extraPart.computeBytes(), Codecs.extraTail.computeBytes());
   }
}
