/*
 * Index-based Iterator over an ArrayMap's keys or values, or over an ArraySet's elements, chosen
 * by kind: 0 means keys, 1 means values, and any other value means the set. The element count is
 * captured at construction and only changed by remove. Changes made to the owner by other code are
 * therefore not seen.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.Iterator;

public final class ElementIterator implements Iterator {

   public int cursor;
   public boolean canRemove;
   public int size;
   public int kind;
   public Object owner;


   public ElementIterator(ArrayMap owner, int kind) {
      this(owner.size());
      this.kind = kind;
      this.owner = owner;
   }

   public ElementIterator(ArraySet owner) {
      this(owner.size());
      this.kind = 2;
      this.owner = owner;
   }

   public ElementIterator(int size) {
      this.size = size;
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int cursor = this.cursor;
         int kind = this.kind;
         Object owner = this.owner;
         Object value;
         switch (kind) {
            case 0:
               value = ((ArrayMap) owner).keyAt(cursor);
               break;
            case 1:
               value = ((ArrayMap) owner).valueAt(cursor);
               break;
            default:
               value = ((ArraySet) owner).valueAt(cursor);
         }

         ++this.cursor;
         canRemove = true;
         return value;
      } else {
         Assertions.noSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      // canRemove allows one remove per next. Moving the cursor back and removing at it lets the
      // following element shift into that index, so the next call to next returns it. For kinds 0
      // and 1, removeAt drops the whole map entry, key and value together.
      if (canRemove) {
         this.cursor -= 1;
         int kind = this.kind;
         Object owner = this.owner;
         switch (kind) {
            case 0:
               ((ArrayMap)owner).removeAt(this.cursor);
               break;
            case 1:
               ((ArrayMap)owner).removeAt(this.cursor);
               break;
            default:
               ((ArraySet)owner).removeAt(this.cursor);
         }

         --this.size;
         canRemove = false;
      } else {
         Assert.fail("Call next() before removing an element.");
      }
   }
}
